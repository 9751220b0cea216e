/*
 * Maps one row of PARAM_COD_AUX_PRODUTO_ESPECIE that links a ParamCodAuxProduto to an Especie. It
 * is the owning side of the parent's especies list through its ID_PARAM_COD_AUX_PRODUTO column.
 * The annotations are on the getters, so Hibernate uses property access. The id comes from the
 * GEN_PARAM_COD_AUX_PRODUTO_ESPEC sequence on first persist, and equality, hashing and toString
 * all depend on that id.
 */
package selverio.model.vo;

import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "PARAM_COD_AUX_PRODUTO_ESPECIE")
@DinamycReportClass(name = "Param Cod Aux Produto Especie")
@QueryClassFinder(name = "Param Cod Aux Produto Especie")
public class ParamCodAuxProdutoEspecie implements Serializable {

	private Long identificador;
	private ParamCodAuxProduto paramCodAuxProduto;
	private Especie especie;

	/**
	 * The column and sequence names are cut to 31 characters. Hibernate uses them exactly as
	 * written, so they must match the schema, not the entity name.
	 */
	@Id
	@Column(name = "ID_PARAM_COD_AUX_PRODUTO_ESPECI", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PARAM_COD_AUX_PRODUTO_ESPEC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = ParamCodAuxProduto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PARAM_COD_AUX_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "paramCodAuxProduto.identificador", name = "Param Cod Aux Produto") })
	@DinamycReportMethods(name = "Param Cod Aux Produto")
	public ParamCodAuxProduto getParamCodAuxProduto() {
		return paramCodAuxProduto;
	}

	/**
	 * Setting this is what fills ID_PARAM_COD_AUX_PRODUTO. Only adding the instance to the
	 * parent's especies list leaves that column empty.
	 */
	public void setParamCodAuxProduto(ParamCodAuxProduto paramCodAuxProduto) {
		this.paramCodAuxProduto = paramCodAuxProduto;
	}

	/**
	 * Lazy, so the getter may hand back an uninitialized proxy whose state loads on first use,
	 * which needs an open session.
	 */
	@ManyToOne(targetEntity = Especie.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ESPECIE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "especie.identificador", name = "Especie") })
	@DinamycReportMethods(name = "Especie")
	public Especie getEspecie() {
		return especie;
	}

	public void setEspecie(Especie especie) {
		this.especie = especie;
	}

	/**
	 * An unsaved instance prints "null", because String.valueOf renders a null reference that way.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ParamCodAuxProdutoEspecie))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ParamCodAuxProdutoEspecie castOther = (ParamCodAuxProdutoEspecie) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 17*37 = 629 and id 12 to 629+12 = 641, so the value shifts once the
		// instance is saved.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps one row of PARAM_COD_AUX_PRODUTO_SUB_ESPEC that links a ParamCodAuxProduto to a SubEspecie.
 * It is the owning side behind the parent's subEspecies list. Hibernate works through the
 * annotated getters and setters. The id comes from GEN_PARAM_COD_AUX_PRODUTO_SUB_E on first
 * persist, and until then the instance is equal only to itself and prints as "null".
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
@Table(name = "PARAM_COD_AUX_PRODUTO_SUB_ESPEC")
@DinamycReportClass(name = "Param Cod Aux Produto Sub Especie")
@QueryClassFinder(name = "Param Cod Aux Produto Sub Especie")
public class ParamCodAuxProdutoSubEspecie implements Serializable {

	private Long identificador;
	private ParamCodAuxProduto paramCodAuxProduto;
	private SubEspecie subEspecie;

	/**
	 * Like the table name, the id column name is trimmed to 31 characters and must be kept exactly
	 * as the schema spells it.
	 */
	@Id
	@Column(name = "ID_PARAM_COD_AUX_PRODUTO_SUB_ES", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PARAM_COD_AUX_PRODUTO_SUB_E")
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
	 * This reference alone fills ID_PARAM_COD_AUX_PRODUTO on flush. The parent's list is the
	 * inverse side and writes nothing for it.
	 */
	public void setParamCodAuxProduto(ParamCodAuxProduto paramCodAuxProduto) {
		this.paramCodAuxProduto = paramCodAuxProduto;
	}

	/**
	 * Fetched lazily, so reading the returned object's fields outside an open session can fail.
	 */
	@ManyToOne(targetEntity = SubEspecie.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SUB_ESPECIE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "subEspecie.identificador", name = "Sub Especie") })
	@DinamycReportMethods(name = "Sub Especie")
	public SubEspecie getSubEspecie() {
		return subEspecie;
	}

	public void setSubEspecie(SubEspecie subEspecie) {
		this.subEspecie = subEspecie;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument fails instanceof, so equals(null) returns false before the cast is
		// reached.
		if (!(other instanceof ParamCodAuxProdutoSubEspecie))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ParamCodAuxProdutoSubEspecie castOther = (ParamCodAuxProdutoSubEspecie) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes only the id: id 3 gives 17*37+3 = 632 and a null id gives 629. An instance put in
		// a HashSet before saving may not be found there after its id is set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

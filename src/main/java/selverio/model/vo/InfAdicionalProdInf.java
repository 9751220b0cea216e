/*
 * Entity for INF_ADICIONAL_PROD_INF that joins a generated id to two lazily loaded many-to-one
 * references, one to InfAdicionalProduto and one to ModeloFichaTecnica, each through its own
 * foreign key column. The references are set independently, and either may be null. equals,
 * hashCode and toString use the id alone, so none of them load either reference.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "INF_ADICIONAL_PROD_INF")
@DinamycReportClass(name = "Inf Adicional Prod Inf")
@QueryClassFinder(name = "Inf Adicional Prod Inf")
public class InfAdicionalProdInf implements Serializable {

	/**
	 * Drawn from GEN_INF_ADICIONAL_PROD_INF on persist; null until then.
	 */
	private Long identificador;
	/**
	 * Held in column ID_INF_ADICIONAL_PRODUTO, which is nullable because the join column sets no
	 * constraint.
	 */
	private InfAdicionalProduto infAdicionalProduto;
	/**
	 * Held in column ID_MODELO_FICHA and set independently of infAdicionalProduto.
	 */
	private ModeloFichaTecnica modeloFicha;

	@Id
	@Column(name = "ID_INF_ADICIONAL_PROD_INF", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_INF_ADICIONAL_PROD_INF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * May return an uninitialised proxy whose fields load on first access, which needs the entity
	 * to still be attached to an open session.
	 */
	@ManyToOne(targetEntity = InfAdicionalProduto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INF_ADICIONAL_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "infAdicionalProduto.identificador", name = "Inf Adicional Produto") })
	@DinamycReportMethods(name = "Inf Adicional Produto")
	public InfAdicionalProduto getInfAdicionalProduto() {
		return infAdicionalProduto;
	}

	public void setInfAdicionalProduto(InfAdicionalProduto infAdicionalProduto) {
		this.infAdicionalProduto = infAdicionalProduto;
	}

	/**
	 * Lazy like the other reference; the finder path targets ModeloFichaTecnica's identificador
	 * rather than the object itself.
	 */
	@ManyToOne(targetEntity = ModeloFichaTecnica.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_FICHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloFicha.identificador", name = "Modelo Ficha") })
	@DinamycReportMethods(name = "Modelo Ficha")
	public ModeloFichaTecnica getModeloFicha() {
		return modeloFicha;
	}

	public void setModeloFicha(ModeloFichaTecnica modeloFicha) {
		this.modeloFicha = modeloFicha;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof InfAdicionalProdInf))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		InfAdicionalProdInf castOther = (InfAdicionalProdInf) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Only ids are compared, so rows with ids 2 and 3 are unequal even when their
			// references are identical.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 2 hashes to 631, and every instance without an id hashes to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

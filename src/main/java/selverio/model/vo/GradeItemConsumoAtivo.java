/*
 * Persists a GRADE_ITEM_CONSUMO_ATIVO row that holds nothing but its sequence id and a lazy link
 * to one GradeCor. The provider reads and writes through the annotated getters and setters, and
 * the GEN_GRADE_ITEM_CONSUMO_ATIVO sequence fills the id on persist. Equality and hashing use only
 * that id.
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
@Table(name = "GRADE_ITEM_CONSUMO_ATIVO")
@DinamycReportClass(name = "Grade Item Consumo Ativo")
@QueryClassFinder(name = "Grade Item Consumo Ativo")
public class GradeItemConsumoAtivo implements Serializable {

	/**
	 * Null until persist, so before saving, two instances for the same grade are still unequal.
	 */
	private Long identificador;
	private GradeCor gradeCor;

	/**
	 * No-argument constructor, required by JPA for loading rows.
	 */
	public GradeItemConsumoAtivo() {
	}

	/**
	 * Sets only the grade. The id stays null until the entity is persisted.
	 */
	public GradeItemConsumoAtivo(GradeCor gradeCor) {
		this.gradeCor = gradeCor;
	}

	@Id
	@Column(name = "ID_GRADE_ITEM_CONSUMO_ATIVO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRADE_ITEM_CONSUMO_ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy: the getter may return an uninitialised proxy, which needs an open session before its
	 * fields beyond the id are read.
	 */
	@ManyToOne(targetEntity = GradeCor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRADE_COR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gradeCor.identificador", name = "Grade Cor") })
	@DinamycReportMethods(name = "Grade Cor")
	public GradeCor getGradeCor() {
		return gradeCor;
	}

	public void setGradeCor(GradeCor gradeCor) {
		this.gradeCor = gradeCor;
	}

	@Override
	public String toString() {
		// Shows only the id, or "null" for an unsaved instance.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GradeItemConsumoAtivo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GradeItemConsumoAtivo castOther = (GradeItemConsumoAtivo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// An id-only hash: 629 for a null id, and 17 * 37 plus the id's hash once it is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps ALTERACAO_ESTOQUE_TERCEIROS to a JPA entity consisting of its generated id and a lazy
 * many-to-one link to an EstoqueTerceiros. State flows through the annotated getters under
 * property access, and the id alone drives equals, hashCode and toString.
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
@Table(name = "ALTERACAO_ESTOQUE_TERCEIROS")
@DinamycReportClass(name = "Alteracao Estoque Terceiros")
@QueryClassFinder(name = "Alteracao Estoque Terceiros")
public class AlteracaoEstoqueTerceiros implements Serializable {

	private Long identificador;
	/**
	 * This is the many-to-one side, so this entity's row carries the foreign key in
	 * ID_ESTOQUE_TERCEIROS. Null is accepted and leaves that column null.
	 */
	private EstoqueTerceiros estoqueTerceiros;

	/**
	 * Filled from sequence GEN_ALTERACAO_ESTOQUE_TERCEIROS when persisted; null before then.
	 */
	@Id
	@Column(name = "ID_ALTERACAO_ESTOQUE_TERCEIROS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ALTERACAO_ESTOQUE_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * With lazy fetch, the returned object may be a proxy whose state loads on first access, which
	 * needs an open persistence context.
	 */
	@ManyToOne(targetEntity = EstoqueTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ESTOQUE_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "estoqueTerceiros.identificador", name = "Estoque Terceiros") })
	@DinamycReportMethods(name = "Estoque Terceiros")
	public EstoqueTerceiros getEstoqueTerceiros() {
		return estoqueTerceiros;
	}

	public void setEstoqueTerceiros(EstoqueTerceiros estoqueTerceiros) {
		this.estoqueTerceiros = estoqueTerceiros;
	}

	@Override
	public String toString() {
		// Gives null for an unsaved instance and the id's digits otherwise.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AlteracaoEstoqueTerceiros))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AlteracaoEstoqueTerceiros castOther = (AlteracaoEstoqueTerceiros) other;
		// Saved instances with equal ids are equal regardless of which EstoqueTerceiros each one
		// points to.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash follows only the id, so every unsaved instance hashes the same.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps one row of the PNEU table to a JPA entity that holds a generated id, lazily loaded links to
 * an Empresa and a Recap, and the numeric SULCO column. The mapping annotations sit on the
 * getters, so the persistence provider reads and writes each column through its getter and setter
 * pair. The identity methods share one rule. Two instances are equal by id when both ids are set
 * and by reference otherwise, and the hash is taken from the id alone.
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
@Table(name = "PNEU")
@DinamycReportClass(name = "Pneu")
@QueryClassFinder(name = "Pneu")
public class Pneu implements Serializable {

	/**
	 * Null until the provider fills it from sequence GEN_PNEU when the entity is persisted, or
	 * until it is set by hand.
	 */
	private Long identificador;
	private Empresa empresa;
	private Recap recap;
	private Double sulco;

	@Id
	@Column(name = "ID_PNEU", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PNEU")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * With lazy fetching the Empresa is loaded on first access, which needs an open persistence
	 * session; its key lives in ID_EMPRESA.
	 */
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@ManyToOne(targetEntity = Recap.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_RECAP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "recap.identificador", name = "Recap") })
	@DinamycReportMethods(name = "Recap")
	public Recap getRecap() {
		return recap;
	}

	public void setRecap(Recap recap) {
		this.recap = recap;
	}

	@Column(name = "SULCO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "sulco", name = "Sulco") })
	@DinamycReportMethods(name = "Sulco")
	public Double getSulco() {
		return sulco;
	}

	public void setSulco(Double sulco) {
		this.sulco = sulco;
	}

	@Override
	public String toString() {
		// String.valueOf turns a null id into the text "null", so every unsaved tyre prints the
		// same way.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Pneu))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Pneu castOther = (Pneu) other;
		// Example: two separate objects with id 7 are equal, while ids 7 and null fall through to
		// the reference check and are unequal unless both are the same object.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With the builder's default seed, a null id hashes to 629 and id 5 hashes to 634, so the
		// hash changes once the id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps PLANO_CONTA_CONTABIL_SPED rows, with ids from GEN_PLANO_CONTA_CONTABIL_SPED. Each row links
 * two PlanoConta accounts through separate lazy foreign keys. The planoConta side owns
 * PlanoConta.planoContaContabilSped, so saving or deleting that parent cascades to these rows.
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
@Table(name = "PLANO_CONTA_CONTABIL_SPED")
@DinamycReportClass(name = "Plano Conta Contabil Sped")
@QueryClassFinder(name = "Plano Conta Contabil Sped")
public class PlanoContaContabilSped implements Serializable {

	private Long identificador;
	/**
	 * Owning side of the parent's list: the value set here, not membership in that list, is what
	 * gets written to ID_PLANO_CONTA.
	 */
	private PlanoConta planoConta;
	/**
	 * This is a second, independent reference to PlanoConta. A row appears in the collection of
	 * the account named here only if that same account is also its planoConta.
	 */
	private PlanoConta planoContaSped;

	@Id
	@Column(name = "ID_PLANO_CONTA_CONTABIL_SPED", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PLANO_CONTA_CONTABIL_SPED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoConta.identificador", name = "Plano Conta") })
	@DinamycReportMethods(name = "Plano Conta")
	public PlanoConta getPlanoConta() {
		return planoConta;
	}

	/**
	 * Set this whenever the row is added to a parent's list, or the stored foreign key will not
	 * match the list.
	 */
	public void setPlanoConta(PlanoConta planoConta) {
		this.planoConta = planoConta;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_SPED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaSped.identificador", name = "Plano Conta Sped") })
	@DinamycReportMethods(name = "Plano Conta Sped")
	public PlanoConta getPlanoContaSped() {
		return planoContaSped;
	}

	public void setPlanoContaSped(PlanoConta planoContaSped) {
		this.planoContaSped = planoContaSped;
	}

	@Override
	public String toString() {
		// Prints only the id, and "null" for a row not yet persisted.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PlanoContaContabilSped))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PlanoContaContabilSped castOther = (PlanoContaContabilSped) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes only the id, starting from 629 for null, so rows with equal ids land in the same
		// bucket.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

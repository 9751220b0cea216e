/*
 * Maps rows of TIPO_AJUSTE_APURACAO_ICMS to an entity holding a generated identificador and two
 * optional links to PlanoConta, one through ID_PLANO_CONTA_CREDITO and one through
 * ID_PLANO_CONTA_DEBITO. JPA reaches all three properties through the getters and setters, because
 * the @Id annotation sits on a getter. Equality, hashing and the string form depend only on the
 * id, and the two accounts play no part in them.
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
@Table(name = "TIPO_AJUSTE_APURACAO_ICMS")
@DinamycReportClass(name = "Tipo Ajuste Apuracao Icms")
@QueryClassFinder(name = "Tipo Ajuste Apuracao Icms")
public class TipoAjusteApuracaoIcms implements Serializable {

	/**
	 * Null on a new instance until the sequence-backed generator fills it when the entity is
	 * persisted.
	 */
	private Long identificador;
	/**
	 * Either account reference may be null, because neither join column overrides the JPA default
	 * of nullable.
	 */
	private PlanoConta planoContaCredito;
	private PlanoConta planoContaDebito;

	@Id
	@Column(name = "ID_TIPO_AJUSTE_APURACAO_ICMS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TIPO_AJUSTE_APURACAO_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * LAZY fetch lets the provider return an uninitialized proxy that loads on first access, so
	 * read the account's fields while the persistence context is still open. The finder path
	 * points at the account's identificador rather than at the account itself.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaCredito.identificador", name = "Plano Conta Credito") })
	@DinamycReportMethods(name = "Plano Conta Credito")
	public PlanoConta getPlanoContaCredito() {
		return planoContaCredito;
	}

	public void setPlanoContaCredito(PlanoConta planoContaCredito) {
		this.planoContaCredito = planoContaCredito;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DEBITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDebito.identificador", name = "Plano Conta Debito") })
	@DinamycReportMethods(name = "Plano Conta Debito")
	public PlanoConta getPlanoContaDebito() {
		return planoContaDebito;
	}

	public void setPlanoContaDebito(PlanoConta planoContaDebito) {
		this.planoContaDebito = planoContaDebito;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TipoAjusteApuracaoIcms))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TipoAjusteApuracaoIcms castOther = (TipoAjusteApuracaoIcms) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With HashCodeBuilder's defaults of 17 and 37, id 5 hashes to 17*37+5 = 634, and every
		// instance without an id hashes to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps rows of MODELO_FISCAL_CTE: a generated id, a Short accounting option, seven links to
 * PlanoConta, and one link to IncidenciaPisCofins. The PlanoConta links are Credor and Devedor
 * pairs for COFINS, ICMS and PIS plus a single Devedora account. Annotations on the getters give
 * property access, and every association is a lazily fetched many-to-one with its own ID_ join
 * column. Each association is registered for search through the related row's identificador, so a
 * finder filters on the linked id rather than on its other columns. Equality and hashing depend on
 * the id alone.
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
@Table(name = "MODELO_FISCAL_CTE")
@DinamycReportClass(name = "Modelo Fiscal Cte")
@QueryClassFinder(name = "Modelo Fiscal Cte")
public class ModeloFiscalCte implements Serializable {

	private Long identificador;
	/**
	 * Nullable wrapper: an unset value maps to SQL NULL, and unboxing it into a short throws
	 * NullPointerException.
	 */
	private Short opcaoContabilizacao;
	/**
	 * Each of the seven PlanoConta fields has a separate join column, so one account can fill
	 * several roles at once.
	 */
	private PlanoConta planoContaCofinsCredor;
	private PlanoConta planoContaCofinsDevedor;
	private PlanoConta planoContaDevedora;
	private PlanoConta planoContaIcmsCredor;
	private PlanoConta planoContaIcmsDevedor;
	private PlanoConta planoContaPisCredor;
	private PlanoConta planoContaPisDevedor;
	private IncidenciaPisCofins incidenciaPisCofins;

	@Id
	@Column(name = "ID_MODELO_FISCAL_CTE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MODELO_FISCAL_CTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "OPCAO_CONTABILIZACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "opcaoContabilizacao", name = "Opcao Contabilizacao") })
	@DinamycReportMethods(name = "Opcao Contabilizacao")
	public Short getOpcaoContabilizacao() {
		return opcaoContabilizacao;
	}

	public void setOpcaoContabilizacao(Short opcaoContabilizacao) {
		this.opcaoContabilizacao = opcaoContabilizacao;
	}

	/**
	 * Lazy: where the provider honors the hint, the account is loaded on first access, which needs
	 * an open persistence context. The finder path planoContaCofinsCredor.identificador matches on
	 * the account's id.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_COFINS_CREDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaCofinsCredor.identificador", name = "Plano Conta Cofins Credor") })
	@DinamycReportMethods(name = "Plano Conta Cofins Credor")
	public PlanoConta getPlanoContaCofinsCredor() {
		return planoContaCofinsCredor;
	}

	public void setPlanoContaCofinsCredor(PlanoConta planoContaCofinsCredor) {
		this.planoContaCofinsCredor = planoContaCofinsCredor;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_COFINS_DEVEDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaCofinsDevedor.identificador", name = "Plano Conta Cofins Devedor") })
	@DinamycReportMethods(name = "Plano Conta Cofins Devedor")
	public PlanoConta getPlanoContaCofinsDevedor() {
		return planoContaCofinsDevedor;
	}

	public void setPlanoContaCofinsDevedor(PlanoConta planoContaCofinsDevedor) {
		this.planoContaCofinsDevedor = planoContaCofinsDevedor;
	}

	/**
	 * The only PlanoConta link without a Credor partner; its column ends in DEVEDORA rather than
	 * DEVEDOR, so hand-written SQL must use that exact name.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DEVEDORA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDevedora.identificador", name = "Plano Conta Devedora") })
	@DinamycReportMethods(name = "Plano Conta Devedora")
	public PlanoConta getPlanoContaDevedora() {
		return planoContaDevedora;
	}

	public void setPlanoContaDevedora(PlanoConta planoContaDevedora) {
		this.planoContaDevedora = planoContaDevedora;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_ICMS_CREDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaIcmsCredor.identificador", name = "Plano Conta Icms Credor") })
	@DinamycReportMethods(name = "Plano Conta Icms Credor")
	public PlanoConta getPlanoContaIcmsCredor() {
		return planoContaIcmsCredor;
	}

	public void setPlanoContaIcmsCredor(PlanoConta planoContaIcmsCredor) {
		this.planoContaIcmsCredor = planoContaIcmsCredor;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_ICMS_DEVEDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaIcmsDevedor.identificador", name = "Plano Conta Icms Devedor") })
	@DinamycReportMethods(name = "Plano Conta Icms Devedor")
	public PlanoConta getPlanoContaIcmsDevedor() {
		return planoContaIcmsDevedor;
	}

	public void setPlanoContaIcmsDevedor(PlanoConta planoContaIcmsDevedor) {
		this.planoContaIcmsDevedor = planoContaIcmsDevedor;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_PIS_CREDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaPisCredor.identificador", name = "Plano Conta Pis Credor") })
	@DinamycReportMethods(name = "Plano Conta Pis Credor")
	public PlanoConta getPlanoContaPisCredor() {
		return planoContaPisCredor;
	}

	public void setPlanoContaPisCredor(PlanoConta planoContaPisCredor) {
		this.planoContaPisCredor = planoContaPisCredor;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_PIS_DEVEDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaPisDevedor.identificador", name = "Plano Conta Pis Devedor") })
	@DinamycReportMethods(name = "Plano Conta Pis Devedor")
	public PlanoConta getPlanoContaPisDevedor() {
		return planoContaPisDevedor;
	}

	public void setPlanoContaPisDevedor(PlanoConta planoContaPisDevedor) {
		this.planoContaPisDevedor = planoContaPisDevedor;
	}

	/**
	 * The only association whose target is not PlanoConta, joined through
	 * ID_INCIDENCIA_PIS_COFINS.
	 */
	@ManyToOne(targetEntity = IncidenciaPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INCIDENCIA_PIS_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidenciaPisCofins.identificador", name = "Incidencia Pis Cofins") })
	@DinamycReportMethods(name = "Incidencia Pis Cofins")
	public IncidenciaPisCofins getIncidenciaPisCofins() {
		return incidenciaPisCofins;
	}

	public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
		this.incidenciaPisCofins = incidenciaPisCofins;
	}

	@Override
	public String toString() {
		// String.valueOf turns a null id into the text null instead of throwing.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ModeloFiscalCte))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ModeloFiscalCte castOther = (ModeloFiscalCte) other;
		// Two unsaved instances with identical fields are still unequal, because both null ids
		// send the check to Object.equals.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Uses only the id, matching equals; for example id 10 gives 629 + 10 = 639.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

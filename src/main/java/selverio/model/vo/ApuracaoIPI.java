/*
 * Maps one row of the APURACAO_IPI table through JPA. Because @Id sits on a getter, the provider
 * uses property access and reads and writes state only through these getters and setters, never
 * the fields directly. A row links one Empresa, a month and a start/end date range to a set of
 * Double totals. It owns two child lists that are saved, deleted and orphan-pruned along with it.
 * The report and query-finder annotations give each property its label for those frameworks. The
 * generated id alone drives equals, hashCode and toString.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "APURACAO_IPI")
@DinamycReportClass(name = "Apuracao IPI")
@QueryClassFinder(name = "Apuracao IPI")
public class ApuracaoIPI implements Serializable {

	/**
	 * This stays null until the first flush fills it from the GEN_APURACAO_IPI sequence. Once it
	 * is set, hashCode and equals switch to comparing by id. An instance added to a HashSet or
	 * used as a HashMap key before it is persisted should be re-added after saving, or it won't be
	 * found.
	 */
	private Long identificador;
	/**
	 * It starts as an empty list so children can be added without a null check. The setter can
	 * still replace it with null, and getters then return that null.
	 */
	private List<AgrupamentoValorIpi> agrupamentoValorIpi = new ArrayList<AgrupamentoValorIpi>();
	private List<AjusteApuracaoIpi> ajustesApuracaoIpi = new ArrayList<AjusteApuracaoIpi>();
	private Date anoMes;
	private Date dataFinal;
	private Date dataInicial;
	private Empresa empresa;
	/**
	 * Each Double total starts at 0.0 instead of null, so a new row saved without touching these
	 * properties stores zeros. Passing null to a setter still writes a SQL null.
	 */
	private Double saldoCreditoAnterior = 0.0;
	private Double saldoCredor = 0.0;
	private Double saldoCredorAntOutSis = 0.0;
	private Double saldoDevedor = 0.0;
	/**
	 * Unlike the totals, this has no default, so it persists as null until a value is set.
	 */
	private Short tipoApuracao;
	private Double vrCredito = 0.0;
	private Double vrDebito = 0.0;
	private Double vrEstornoCredito = 0.0;
	private Double vrEstornoDebito = 0.0;
	private Double vrOutroCredito = 0.0;
	private Double vrOutroDebito = 0.0;
	private Double vrTotalCredito = 0.0;
	private Double vrTotalDedito = 0.0;

	/**
	 * AUTO strategy with the named generator draws ids from GEN_APURACAO_IPI. The finder's field
	 * string repeats the property name, so renaming the property also means updating that string.
	 */
	@Id
	@Column(name = "ID_APURACAO_IPI", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APURACAO_IPI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * With mappedBy, each AgrupamentoValorIpi's apuracaoIPI property holds the foreign key, so
	 * adding an element here links it only if that back-reference is also set. CascadeType.ALL
	 * persists, merges and deletes the children with this row. orphanRemoval deletes any element
	 * removed from the list. LAZY with FetchMode.SELECT loads the list with its own select on
	 * first access.
	 */
	@OneToMany(mappedBy = "apuracaoIPI", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Agrupamento Valor Ipi")
	public List<AgrupamentoValorIpi> getAgrupamentoValorIpi() {
		return agrupamentoValorIpi;
	}

	/**
	 * On a managed instance, change the returned list rather than swapping in a new one, because
	 * orphan removal tracks the collection instance Hibernate loaded.
	 */
	public void setAgrupamentoValorIpi(List<AgrupamentoValorIpi> agrupamentoValorIpi) {
		this.agrupamentoValorIpi = agrupamentoValorIpi;
	}

	/**
	 * This uses the same ownership, cascade and lazy-loading rules as the other child list, keyed
	 * by each AjusteApuracaoIpi's apuracaoIPI property.
	 */
	@OneToMany(mappedBy = "apuracaoIPI", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Ajustes Apuracao Ipi")
	public List<AjusteApuracaoIpi> getAjustesApuracaoIpi() {
		return ajustesApuracaoIpi;
	}

	public void setAjustesApuracaoIpi(List<AjusteApuracaoIpi> ajustesApuracaoIpi) {
		this.ajustesApuracaoIpi = ajustesApuracaoIpi;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day on the Date is lost on
	 * save. A value set as 15:30 on some day reloads as midnight of that day.
	 */
	@Column(name = "ANO_MES")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "anoMes", name = "Ano Mes") })
	@DinamycReportMethods(name = "Ano Mes")
	public Date getAnoMes() {
		return anoMes;
	}

	public void setAnoMes(Date anoMes) {
		this.anoMes = anoMes;
	}

	/**
	 * This is stored as a date only, like ANO_MES, and nothing in this class compares it with
	 * dataInicial.
	 */
	@Column(name = "DATA_FINAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinal", name = "Data Final") })
	@DinamycReportMethods(name = "Data Final")
	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	@Column(name = "DATA_INICIAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicial", name = "Data Inicial") })
	@DinamycReportMethods(name = "Data Inicial")
	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	/**
	 * LAZY loading means this getter may return an uninitialised Hibernate proxy, whose fields can
	 * be read only while the persistence session is open. The finder path targets
	 * empresa.identificador, not the whole entity.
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

	/**
	 * This and the other Double columns have no nullable flag and no default in the mapping, so
	 * the only zero default comes from the field initialisers.
	 */
	@Column(name = "SALDO_CREDITO_ANTERIOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "saldoCreditoAnterior", name = "Saldo Credito Anterior") })
	@DinamycReportMethods(name = "Saldo Credito Anterior")
	public Double getSaldoCreditoAnterior() {
		return saldoCreditoAnterior;
	}

	public void setSaldoCreditoAnterior(Double saldoCreditoAnterior) {
		this.saldoCreditoAnterior = saldoCreditoAnterior;
	}

	@Column(name = "SALDO_CREDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "saldoCredor", name = "Saldo Credor") })
	@DinamycReportMethods(name = "Saldo Credor")
	public Double getSaldoCredor() {
		return saldoCredor;
	}

	public void setSaldoCredor(Double saldoCredor) {
		this.saldoCredor = saldoCredor;
	}

	@Column(name = "SALDO_CREDOR_ANT_OUT_SIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "saldoCredorAntOutSis", name = "Saldo Credor Ant Out Sis") })
	@DinamycReportMethods(name = "Saldo Credor Ant Out Sis")
	public Double getSaldoCredorAntOutSis() {
		return saldoCredorAntOutSis;
	}

	public void setSaldoCredorAntOutSis(Double saldoCredorAntOutSis) {
		this.saldoCredorAntOutSis = saldoCredorAntOutSis;
	}

	@Column(name = "SALDO_DEVEDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "saldoDevedor", name = "Saldo Devedor") })
	@DinamycReportMethods(name = "Saldo Devedor")
	public Double getSaldoDevedor() {
		return saldoDevedor;
	}

	public void setSaldoDevedor(Double saldoDevedor) {
		this.saldoDevedor = saldoDevedor;
	}

	/**
	 * A Short code with no range check here; any value the setter receives, including null, is
	 * written as is.
	 */
	@Column(name = "TIPO_APURACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoApuracao", name = "Tipo Apuracao") })
	@DinamycReportMethods(name = "Tipo Apuracao")
	public Short getTipoApuracao() {
		return tipoApuracao;
	}

	public void setTipoApuracao(Short tipoApuracao) {
		this.tipoApuracao = tipoApuracao;
	}

	@Column(name = "VR_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrCredito", name = "Vr Credito") })
	@DinamycReportMethods(name = "Vr Credito")
	public Double getVrCredito() {
		return vrCredito;
	}

	public void setVrCredito(Double vrCredito) {
		this.vrCredito = vrCredito;
	}

	@Column(name = "VR_DEBITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrDebito", name = "Vr Debito") })
	@DinamycReportMethods(name = "Vr Debito")
	public Double getVrDebito() {
		return vrDebito;
	}

	public void setVrDebito(Double vrDebito) {
		this.vrDebito = vrDebito;
	}

	@Column(name = "VR_ESTORNO_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrEstornoCredito", name = "Vr Estorno Credito") })
	@DinamycReportMethods(name = "Vr Estorno Credito")
	public Double getVrEstornoCredito() {
		return vrEstornoCredito;
	}

	public void setVrEstornoCredito(Double vrEstornoCredito) {
		this.vrEstornoCredito = vrEstornoCredito;
	}

	@Column(name = "VR_ESTORNO_DEBITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrEstornoDebito", name = "Vr Estorno Debito") })
	@DinamycReportMethods(name = "Vr Estorno Debito")
	public Double getVrEstornoDebito() {
		return vrEstornoDebito;
	}

	public void setVrEstornoDebito(Double vrEstornoDebito) {
		this.vrEstornoDebito = vrEstornoDebito;
	}

	@Column(name = "VR_OUTRO_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrOutroCredito", name = "Vr Outro Credito") })
	@DinamycReportMethods(name = "Vr Outro Credito")
	public Double getVrOutroCredito() {
		return vrOutroCredito;
	}

	public void setVrOutroCredito(Double vrOutroCredito) {
		this.vrOutroCredito = vrOutroCredito;
	}

	@Column(name = "VR_OUTRO_DEBITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrOutroDebito", name = "Vr Outro Debito") })
	@DinamycReportMethods(name = "Vr Outro Debito")
	public Double getVrOutroDebito() {
		return vrOutroDebito;
	}

	public void setVrOutroDebito(Double vrOutroDebito) {
		this.vrOutroDebito = vrOutroDebito;
	}

	@Column(name = "VR_TOTAL_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrTotalCredito", name = "Vr Total Credito") })
	@DinamycReportMethods(name = "Vr Total Credito")
	public Double getVrTotalCredito() {
		return vrTotalCredito;
	}

	public void setVrTotalCredito(Double vrTotalCredito) {
		this.vrTotalCredito = vrTotalCredito;
	}

	/**
	 * The column name, finder field and report label all keep the spelling Dedito. The column name
	 * is explicit, so renaming the Java property would leave the column alone but would require
	 * updating the finder field string.
	 */
	@Column(name = "VR_TOTAL_DEDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrTotalDedito", name = "Vr Total Dedito") })
	@DinamycReportMethods(name = "Vr Total Dedito")
	public Double getVrTotalDedito() {
		return vrTotalDedito;
	}

	public void setVrTotalDedito(Double vrTotalDedito) {
		this.vrTotalDedito = vrTotalDedito;
	}

	@Override
	public String toString() {
		// String.valueOf(Object) turns a null id into the text "null", so an unsaved instance
		// prints as "null" and id 42 prints as "42".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof is false for null, so equals(null) returns false. Subclasses such as
		// Hibernate proxies pass the check.
		if (!(other instanceof ApuracaoIPI))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoIPI castOther = (ApuracaoIPI) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// The other id is read through its getter, so a lazy proxy is compared by id without
			// being loaded. For two Longs, EqualsBuilder reduces to Long.equals: ids 7 and 7 match
			// even if every total differs.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// This is Object.equals, meaning identity, so two fresh instances with identical values
		// are unequal.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder's defaults are 17 and 37. A null id hashes to 17*37 = 629, and id 5
		// hashes to 629 + 5 = 634, so every unsaved instance shares one bucket.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

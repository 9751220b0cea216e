/*
 * Maps LANCAMENTO as a JPA entity for one entry inside a LoteContabil. The entry holds a value
 * with a debit PlanoConta and a credit PlanoConta, a free-text historico, an optional
 * HistoricoPadrao, two dates and a Short gerado value. Persistence goes through the annotated
 * getters. The six-argument constructor fills only the core fields and leaves dataCadastro,
 * dataLancamento, gerado and historicoPadrao null for later setters. Equality and hashing use
 * identificador alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "LANCAMENTO")
@DinamycReportClass(name = "Lancamento")
@QueryClassFinder(name = "Lancamento")
public class Lancamento implements Serializable {

	private Long identificador;
	private LoteContabil loteContabil;
	/**
	 * Both account references target PlanoConta but use separate columns, ID_PLANO_CONTA_CRED and
	 * ID_PLANO_CONTA_DEB, so either may be null independently.
	 */
	private PlanoConta planoContaCred;
	private PlanoConta planoContaDeb;
	/**
	 * A boxed Double, so it may be null and carries binary rounding: adding 0.1 and 0.2 gives
	 * 0.30000000000000004, not 0.3.
	 */
	private Double valor;
	private Date dataCadastro;
	private Date dataLancamento;
	/**
	 * A Short code left uninterpreted here; the constructor does not set it, so it starts null.
	 */
	private Short gerado;
	private String historico;
	private HistoricoPadrao historicoPadrao;

	@Id
	@Column(name = "ID_LANCAMENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LANCAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy and not cascaded: the LoteContabil must already be persistent when this entry is
	 * flushed.
	 */
	@ManyToOne(targetEntity = LoteContabil.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LOTE_CONTABIL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "loteContabil.identificador", name = "Lote Contabil") })
	@DinamycReportMethods(name = "Lote Contabil")
	public LoteContabil getLoteContabil() {
		return loteContabil;
	}

	public void setLoteContabil(LoteContabil loteContabil) {
		this.loteContabil = loteContabil;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_CRED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaCred.identificador", name = "Plano Conta Cred") })
	@DinamycReportMethods(name = "Plano Conta Cred")
	public PlanoConta getPlanoContaCred() {
		return planoContaCred;
	}

	public void setPlanoContaCred(PlanoConta planoContaCred) {
		this.planoContaCred = planoContaCred;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DEB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDeb.identificador", name = "Plano Conta Deb") })
	@DinamycReportMethods(name = "Plano Conta Deb")
	public PlanoConta getPlanoContaDeb() {
		return planoContaDeb;
	}

	public void setPlanoContaDeb(PlanoConta planoContaDeb) {
		this.planoContaDeb = planoContaDeb;
	}

	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	/**
	 * Two independent DATE columns. Nothing in this class fills either one, and both drop the time
	 * of day.
	 */
	@Column(name = "DATA_CADASTRO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCadastro", name = "Data Cadastro") })
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	@Column(name = "DATA_LANCAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataLancamento", name = "Data Lancamento") })
	@DinamycReportMethods(name = "Data Lancamento")
	public Date getDataLancamento() {
		return dataLancamento;
	}

	public void setDataLancamento(Date dataLancamento) {
		this.dataLancamento = dataLancamento;
	}

	@Column(name = "GERADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerado", name = "Gerado") })
	@DinamycReportMethods(name = "Gerado")
	public Short getGerado() {
		return gerado;
	}

	public void setGerado(Short gerado) {
		this.gerado = gerado;
	}

	/**
	 * Free text limited to 100 characters in the generated column, stored alongside the optional
	 * HistoricoPadrao reference.
	 */
	@Column(name = "HISTORICO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historico", name = "Historico") })
	@DinamycReportMethods(name = "Historico")
	public String getHistorico() {
		return historico;
	}

	public void setHistorico(String historico) {
		this.historico = historico;
	}

	@ManyToOne(targetEntity = HistoricoPadrao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HISTORICO_PADRAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historicoPadrao.identificador", name = "Historico Padrao") })
	@DinamycReportMethods(name = "Historico Padrao")
	public HistoricoPadrao getHistoricoPadrao() {
		return historicoPadrao;
	}

	public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
		this.historicoPadrao = historicoPadrao;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Returns false for null or for any object that is not a Lancamento or a subclass of it.
		if (!(other instanceof Lancamento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Lancamento castOther = (Lancamento) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Two entries with equal ids hash alike whatever their values; id 7 gives 17*37+7 = 636.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * JPA needs a no-argument constructor to instantiate loaded rows. It must be declared here
	 * because the six-argument constructor below removes the implicit default.
	 */
	public Lancamento() {
	}

	/**
	 * Takes the debit account before the credit account, the reverse of the field order. For
	 * example, new Lancamento(null, lote, a, b, 150.0, "x") stores a in planoContaDeb and b in
	 * planoContaCred. Pass null as identificador for a row not yet stored so the sequence can
	 * assign it.
	 */
	public Lancamento(Long identificador, LoteContabil loteContabil, PlanoConta planoContaDeb, PlanoConta planoContaCred, Double valor, String historico) {
		this.identificador = identificador;
		this.loteContabil = loteContabil;
		this.planoContaDeb = planoContaDeb;
		this.planoContaCred = planoContaCred;
		this.valor = valor;
		this.historico = historico;
	}

}

/*
 * JPA entity for one row of CONTRA_PART_MOVIMENTO_BANCARIO. It holds a value, a debit/credit flag,
 * a free-text history and lazy many-to-one links to a bank movement, a standard history, two
 * account plans and a managerial ledger entry. Mapping annotations sit on the getters, so the
 * persistence provider reads and writes state through these getters and setters. Each property
 * also carries a display name for the query-finder and report annotations. Equality and hashing
 * rest on the generated identifier.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.CascadeType;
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
@Table(name = "CONTRA_PART_MOVIMENTO_BANCARIO")
@DinamycReportClass(name = "Contra Part Movimento Bancario")
@QueryClassFinder(name = "Contra Part Movimento Bancario")
public class ContraPartMovimentoBancario implements Serializable {

	/**
	 * Plain backing fields with no mapping of their own; any logic added to a getter or setter
	 * runs whenever the provider loads or flushes the entity.
	 */
	private Long identificador;
	private Short buscaTitulos;
	private Short contraPartidaGeradaModeloLancamentoBancario;
	private Short debCred;
	private String historico;
	private HistoricoPadrao historicoPadrao;
	private LancamentoCtbGerencial lancamentoCtbGerencial;
	private MovimentoBancario movimentoBancario;
	private PlanoConta planoConta;
	private PlanoContaGerencial planoContaGerencial;
	private Double valor;

	/**
	 * The id stays null until the entity is persisted and the generator named "sequence", tied to
	 * GEN_CONTRA_PART_MOVIMENTO_BANCA, supplies a value; equals, hashCode and toString all depend
	 * on that moment.
	 */
	@Id
	@Column(name = "ID_CONTRA_PART_MOVIMENTO_BANCAR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONTRA_PART_MOVIMENTO_BANCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "BUSCA_TITULOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "buscaTitulos", name = "Busca Titulos") })
	@DinamycReportMethods(name = "Busca Titulos")
	public Short getBuscaTitulos() {
		return buscaTitulos;
	}

	public void setBuscaTitulos(Short buscaTitulos) {
		this.buscaTitulos = buscaTitulos;
	}

	@Column(name = "CONT_PART_GERA_MODE_LANC_BANC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contraPartidaGeradaModeloLancamentoBancario", name = "Contra Partida Gerada Modelo Lancamento Bancario") })
	@DinamycReportMethods(name = "Contra Partida Gerada Modelo Lancamento Bancario")
	public Short getContraPartidaGeradaModeloLancamentoBancario() {
		return contraPartidaGeradaModeloLancamentoBancario;
	}

	public void setContraPartidaGeradaModeloLancamentoBancario(Short contraPartidaGeradaModeloLancamentoBancario) {
		this.contraPartidaGeradaModeloLancamentoBancario = contraPartidaGeradaModeloLancamentoBancario;
	}

	/**
	 * Nullable Short with no range check here; any value the caller sets is stored as is.
	 */
	@Column(name = "DEB_CRED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "debCred", name = "Deb Cred") })
	@DinamycReportMethods(name = "Deb Cred")
	public Short getDebCred() {
		return debCred;
	}

	public void setDebCred(Short debCred) {
		this.debCred = debCred;
	}

	/**
	 * The length of 100 shapes the column definition only; this class does not truncate or reject
	 * longer text before it reaches the database.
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

	/**
	 * Lazy fetch means the getter may return an unloaded proxy, whose fields can only be read
	 * while a persistence context is open.
	 */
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

	/**
	 * CascadeType.ALL makes persist, merge, remove, refresh and detach on this row apply to the
	 * linked ledger entry too, so deleting a contra-part also deletes that LancamentoCtbGerencial.
	 */
	@ManyToOne(targetEntity = LancamentoCtbGerencial.class, fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "ID_LANCAMENTO_CTB_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "lancamentoCtbGerencial.identificador", name = "Lancamento Ctb Gerencial") })
	@DinamycReportMethods(name = "Lancamento Ctb Gerencial")
	public LancamentoCtbGerencial getLancamentoCtbGerencial() {
		return lancamentoCtbGerencial;
	}

	public void setLancamentoCtbGerencial(LancamentoCtbGerencial lancamentoCtbGerencial) {
		this.lancamentoCtbGerencial = lancamentoCtbGerencial;
	}

	/**
	 * With insertable and updatable both false, this entity never writes ID_MOVIMENTO_BANCARIO;
	 * calling the setter changes only the in-memory link, and the column value is read back on
	 * load.
	 */
	@ManyToOne(targetEntity = MovimentoBancario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MOVIMENTO_BANCARIO", insertable = false, updatable = false)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "movimentoBancario.identificador", name = "Movimento Bancario") })
	@DinamycReportMethods(name = "Movimento Bancario")
	public MovimentoBancario getMovimentoBancario() {
		return movimentoBancario;
	}

	public void setMovimentoBancario(MovimentoBancario movimentoBancario) {
		this.movimentoBancario = movimentoBancario;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoConta.identificador", name = "Plano Conta") })
	@DinamycReportMethods(name = "Plano Conta")
	public PlanoConta getPlanoConta() {
		return planoConta;
	}

	public void setPlanoConta(PlanoConta planoConta) {
		this.planoConta = planoConta;
	}

	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencial.identificador", name = "Plano Conta Gerencial") })
	@DinamycReportMethods(name = "Plano Conta Gerencial")
	public PlanoContaGerencial getPlanoContaGerencial() {
		return planoContaGerencial;
	}

	public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
		this.planoContaGerencial = planoContaGerencial;
	}

	/**
	 * Stored as a binary floating-point Double with no rounding or scale applied here.
	 */
	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	@Override
	public String toString() {
		// String.valueOf turns a null id into the text "null", so every unsaved instance prints
		// the same.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// The instanceof check also rejects null, and it accepts subclasses such as provider
		// proxies, whose ids are read through the getter so they compare correctly.
		if (!(other instanceof ContraPartMovimentoBancario))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ContraPartMovimentoBancario castOther = (ContraPartMovimentoBancario) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Example: two new instances with null ids are unequal unless they are the same object,
		// and a saved one never equals an unsaved copy of the same data.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashing only the id gives every unsaved instance the same hash. Once persist assigns the
		// id, the hash changes, so an entity added to a HashSet before persisting may not be found
		// there afterwards.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

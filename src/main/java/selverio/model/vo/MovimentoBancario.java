/*
 * Maps one MOVIMENTO_BANCARIO row to a JPA entity holding a valor, three date-only columns,
 * historico text and Short flag columns, plus lazy many-to-one links to BaixaChequeTerceiros,
 * Cheque, ContaValores, Empresa, GrupoDeBaixa, ModeloLancBancario and ImpressoraFiscal. It owns a
 * list of ContraPartMovimentoBancario rows through a foreign key kept in their table, and every
 * persistence operation cascades to them. DATA_ATUALIZACAO serves as the optimistic-lock version,
 * so of two transactions that start from the same value, only the first to update the row
 * succeeds. Equality, hashing and toString depend only on the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "MOVIMENTO_BANCARIO")
@DinamycReportClass(name = "Movimento Bancario")
@QueryClassFinder(name = "Movimento Bancario")
public class MovimentoBancario implements Serializable {

	private Long identificador;
	private BaixaChequeTerceiros baixaChequeTerceiros;
	private Cheque cheque;
	private ContaValores contaValor;
	/**
	 * contabilizado, debCred and naoContabilizarMov are plain Short columns; no method in this
	 * class reads them or limits them to particular values, and each may be null.
	 */
	private Short contabilizado;
	/**
	 * Starts as an empty ArrayList so children can be added to a new instance before it is saved;
	 * on load the provider sets its own collection through the setter.
	 */
	private List<ContraPartMovimentoBancario> contraPartMovimentoBancario = new ArrayList<ContraPartMovimentoBancario>();
	private Timestamp dataAtualizacao;
	private Date dataCadastro;
	private Date dataCompensacao;
	private Short debCred;
	private Empresa empresa;
	private GrupoDeBaixa grupoDeBaixa;
	private String historico;
	private Short naoContabilizarMov;
	/**
	 * Stored as set; nothing in this class ties its sign to debCred or checks it against the
	 * contrapart rows.
	 */
	private Double valor;
	private Date dataLancamento;
	private ModeloLancBancario modeloLancamentoBancario;
	private ImpressoraFiscal impressoraFiscal;

	/**
	 * The id is null on a new instance until the provider draws it from the GEN_MOVIMENTO_BANCARIO
	 * sequence at persist time.
	 */
	@Id
	@Column(name = "ID_MOVIMENTO_BANCARIO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MOVIMENTO_BANCARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy fetch means this getter may return an uninitialised proxy; reading its fields after the
	 * session is closed makes Hibernate throw a lazy initialization exception, and the same holds
	 * for each lazy link below.
	 */
	@ManyToOne(targetEntity = BaixaChequeTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BAIXA_CHEQUE_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "baixaChequeTerceiros.identificador", name = "Baixa Cheque Terceiros") })
	@DinamycReportMethods(name = "Baixa Cheque Terceiros")
	public BaixaChequeTerceiros getBaixaChequeTerceiros() {
		return baixaChequeTerceiros;
	}

	public void setBaixaChequeTerceiros(BaixaChequeTerceiros baixaChequeTerceiros) {
		this.baixaChequeTerceiros = baixaChequeTerceiros;
	}

	@ManyToOne(targetEntity = Cheque.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CHEQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cheque.identificador", name = "Cheque") })
	@DinamycReportMethods(name = "Cheque")
	public Cheque getCheque() {
		return cheque;
	}

	public void setCheque(Cheque cheque) {
		this.cheque = cheque;
	}

	@ManyToOne(targetEntity = ContaValores.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONTA_VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contaValor.identificador", name = "Conta Valor") })
	@DinamycReportMethods(name = "Conta Valor")
	public ContaValores getContaValor() {
		return contaValor;
	}

	public void setContaValor(ContaValores contaValor) {
		this.contaValor = contaValor;
	}

	@Column(name = "CONTABILIZADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contabilizado", name = "Contabilizado") })
	@DinamycReportMethods(name = "Contabilizado")
	public Short getContabilizado() {
		return contabilizado;
	}

	public void setContabilizado(Short contabilizado) {
		this.contabilizado = contabilizado;
	}

	/**
	 * Unidirectional one-to-many: the ID_MOVIMENTO_BANCARIO column lives in the child table but is
	 * written from this side, so adding a child to this list and flushing fills in its foreign
	 * key. CascadeType.ALL passes persist, merge, remove, refresh and detach on to the children,
	 * orphanRemoval deletes a child dropped from the list, and FetchMode.SELECT loads the list
	 * with its own query on first access.
	 */
	@OneToMany(fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@JoinColumn(name = "ID_MOVIMENTO_BANCARIO")
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Contra Part Movimento Bancario")
	public List<ContraPartMovimentoBancario> getContraPartMovimentoBancario() {
		return contraPartMovimentoBancario;
	}

	/**
	 * On a managed instance, change the existing list rather than passing a new one: with
	 * orphanRemoval, Hibernate refuses to flush when the collection it loaded is no longer
	 * referenced by the entity.
	 */
	public void setContraPartMovimentoBancario(List<ContraPartMovimentoBancario> contraPartMovimentoBancario) {
		this.contraPartMovimentoBancario = contraPartMovimentoBancario;
	}

	@Version
	@Column(name = "DATA_ATUALIZACAO")
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	/**
	 * dataCadastro, dataCompensacao and dataLancamento are DATE columns, so any time of day in the
	 * Date is dropped when saved; a value set at 18:45 reads back at the start of that day.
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

	@Column(name = "DATA_COMPENSACAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCompensacao", name = "Data Compensacao") })
	@DinamycReportMethods(name = "Data Compensacao")
	public Date getDataCompensacao() {
		return dataCompensacao;
	}

	public void setDataCompensacao(Date dataCompensacao) {
		this.dataCompensacao = dataCompensacao;
	}

	@Column(name = "DEB_CRED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "debCred", name = "Deb Cred") })
	@DinamycReportMethods(name = "Deb Cred")
	public Short getDebCred() {
		return debCred;
	}

	public void setDebCred(Short debCred) {
		this.debCred = debCred;
	}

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

	@ManyToOne(targetEntity = GrupoDeBaixa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_DE_BAIXA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoDeBaixa.identificador", name = "Grupo De Baixa") })
	@DinamycReportMethods(name = "Grupo De Baixa")
	public GrupoDeBaixa getGrupoDeBaixa() {
		return grupoDeBaixa;
	}

	public void setGrupoDeBaixa(GrupoDeBaixa grupoDeBaixa) {
		this.grupoDeBaixa = grupoDeBaixa;
	}

	/**
	 * The length of 250 sizes the column in generated schema only; the setter accepts longer text,
	 * so the database decides what happens to, say, a 300-character historico.
	 */
	@Column(name = "HISTORICO", length = 250)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historico", name = "Historico") })
	@DinamycReportMethods(name = "Historico")
	public String getHistorico() {
		return historico;
	}

	public void setHistorico(String historico) {
		this.historico = historico;
	}

	@Column(name = "NAO_CONTABILIZAR_MOV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naoContabilizarMov", name = "Nao Contabilizar Mov") })
	@DinamycReportMethods(name = "Nao Contabilizar Mov")
	public Short getNaoContabilizarMov() {
		return naoContabilizarMov;
	}

	public void setNaoContabilizarMov(Short naoContabilizarMov) {
		this.naoContabilizarMov = naoContabilizarMov;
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

	@ManyToOne(targetEntity = ModeloLancBancario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_LANCAMENTO_BANCARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloLancamentoBancario.identificador", name = "Modelo Lancamento Bancario") })
	@DinamycReportMethods(name = "Modelo Lancamento Bancario")
	public ModeloLancBancario getModeloLancamentoBancario() {
		return modeloLancamentoBancario;
	}

	public void setModeloLancamentoBancario(ModeloLancBancario modeloLancamentoBancario) {
		this.modeloLancamentoBancario = modeloLancamentoBancario;
	}

	@ManyToOne(targetEntity = ImpressoraFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_IMPRESSORA_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "impressoraFiscal.identificador", name = "Impressora Fiscal") })
	@DinamycReportMethods(name = "Impressora Fiscal")
	public ImpressoraFiscal getImpressoraFiscal() {
		return impressoraFiscal;
	}

	public void setImpressoraFiscal(ImpressoraFiscal impressoraFiscal) {
		this.impressoraFiscal = impressoraFiscal;
	}

	@Override
	public String toString() {
		// Prints the id, or the text null when it is unset, so an unsaved movement shows up as
		// null in logs.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Returns false for null and for unrelated types before the cast; a subclass instance
		// passes.
		if (!(other instanceof MovimentoBancario))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		MovimentoBancario castOther = (MovimentoBancario) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Long ids compare with equals, so two movements both holding id 10 are equal even as
			// different objects, such as copies loaded in two sessions.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With HashCodeBuilder's 17 and 37, id 10 hashes to 17*37+10 = 639 and a null id to 629;
		// the value changes when the sequence assigns the id, so add unsaved instances to
		// hash-based collections only after the id is set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

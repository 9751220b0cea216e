/*
 * Maps one BAIXA_TITULO row as a JPA entity with property access, since all mapping annotations
 * sit on the getters. Beside many amount columns that start at 0.0, it references a Titulo,
 * Cheque, ContasBaixa, GrupoDeBaixa and a single LancamentoCtbGerencial. It owns two child lists
 * that point back through their baixaTitulo property. A further list of LancamentoCtbGerencial
 * rows is linked through the BAIXA_TITULO_LANC_GER_LIQ join table. Every entity operation cascades
 * to the two child lists, the ContasBaixa, the single LancamentoCtbGerencial and the joined
 * entries, but not to Titulo, Cheque or GrupoDeBaixa.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "BAIXA_TITULO")
@DinamycReportClass(name = "Baixa Titulo")
@QueryClassFinder(name = "Baixa Titulo")
public class BaixaTitulo implements Serializable {

	/**
	 * Null until a value from GEN_BAIXA_TITULO is assigned on persist. Equals, hashCode and
	 * toString all depend on it.
	 */
	private Long identificador;
	/**
	 * Both child lists start empty, so children can be added to a new instance at once. On load,
	 * the provider replaces them through the setters with its own lazy collections.
	 */
	private List<BaixaTituloSpedCofins> baixaTituloSpedCofins = new ArrayList<BaixaTituloSpedCofins>();
	private List<BaixaTituloSpedPis> baixaTituloSpedPis = new ArrayList<BaixaTituloSpedPis>();
	private Cheque cheque;
	private ContasBaixa contasBaixa;
	private GrupoDeBaixa grupodeBaixa;
	/**
	 * Holds the entries reached through the join table. This is separate from
	 * lancamentoCtbGerencial below, which is a single foreign key in this table.
	 */
	private List<LancamentoCtbGerencial> lancCTbGerencialLiquidacao = new ArrayList<LancamentoCtbGerencial>();
	private LancamentoCtbGerencial lancamentoCtbGerencial;
	private String observacao;
	/**
	 * Every Double amount starts at 0.0 on a new instance. A NULL column read from the database
	 * sets the property to null through its setter, so sums over these getters must guard against
	 * null.
	 */
	private Double saldoBaixa = 0.0;
	private Titulo titulo;
	private Double totalOperacao = 0.0;
	private Double valor = 0.0;
	private Double vrAbatimento = 0.0;
	private Double vrAtualizacaoMonetaria = 0.0;
	private Double vrConfins = 0.0;
	private Double vrContribSocial = 0.0;
	private Double vrDesconto = 0.0;
	private Double vrDespBancariaPaga = 0.0;
	private Double vrDespBancariaRecebida = 0.0;
	private Double vrDespesaCartorio = 0.0;
	private Double vrIOFPago = 0.0;
	private Double vrIOFRecebido = 0.0;
	private Double vrIR = 0.0;
	private Double vrJuros = 0.0;
	private Double vrJurosEmbutido = 0.0;
	private Double vrMulta = 0.0;
	private Double vrMultaEmbutido = 0.0;
	private Double vrPis = 0.0;

	@Id
	@Column(name = "ID_BAIXA_TITULO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_BAIXA_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The children own the foreign key through their baixaTitulo property, so each child added
	 * here must also point at this entity. With orphan removal, dropping a child from this list
	 * deletes its row at the next flush, and deleting this entity deletes all its children. Edit
	 * the list in place rather than passing a new list to the setter. Hibernate rejects a managed
	 * entity whose orphan-removal collection has been replaced.
	 */
	@OneToMany(mappedBy = "baixaTitulo", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Baixa Titulo Sped Cofins")
	public List<BaixaTituloSpedCofins> getBaixaTituloSpedCofins() {
		return baixaTituloSpedCofins;
	}

	public void setBaixaTituloSpedCofins(List<BaixaTituloSpedCofins> baixaTituloSpedCofins) {
		this.baixaTituloSpedCofins = baixaTituloSpedCofins;
	}

	/**
	 * Same rules as the BaixaTituloSpedCofins list. Children point back through baixaTitulo,
	 * removing one from the list deletes its row, and the list should be changed in place.
	 */
	@OneToMany(mappedBy = "baixaTitulo", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Baixa Titulo Sped Pis")
	public List<BaixaTituloSpedPis> getBaixaTituloSpedPis() {
		return baixaTituloSpedPis;
	}

	public void setBaixaTituloSpedPis(List<BaixaTituloSpedPis> baixaTituloSpedPis) {
		this.baixaTituloSpedPis = baixaTituloSpedPis;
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

	/**
	 * Cascade ALL reaches the referenced ContasBaixa. Saving or merging this entity also saves it,
	 * and removing this entity also removes that ContasBaixa row. Cheque, GrupoDeBaixa and Titulo
	 * have no cascade, so they must already be persisted when this entity is flushed.
	 */
	@ManyToOne(targetEntity = ContasBaixa.class, fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "ID_CONTAS_BAIXA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contasBaixa.identificador", name = "Contas Baixa") })
	@DinamycReportMethods(name = "Contas Baixa")
	public ContasBaixa getContasBaixa() {
		return contasBaixa;
	}

	public void setContasBaixa(ContasBaixa contasBaixa) {
		this.contasBaixa = contasBaixa;
	}

	@ManyToOne(targetEntity = GrupoDeBaixa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_BAIXA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupodeBaixa.identificador", name = "Grupode Baixa") })
	@DinamycReportMethods(name = "Grupode Baixa")
	public GrupoDeBaixa getGrupodeBaixa() {
		return grupodeBaixa;
	}

	public void setGrupodeBaixa(GrupoDeBaixa grupodeBaixa) {
		this.grupodeBaixa = grupodeBaixa;
	}

	/**
	 * This side owns the link rows in BAIXA_TITULO_LANC_GER_LIQ, keyed by ID_BAIXA_TITULO and
	 * ID_LANCAMENTO_CTB_GERENCIAL. There is no orphan removal, so taking an entry out of the list
	 * deletes only its join row and keeps the entry. Removing this entity cascades the remove to
	 * every listed entry.
	 */
	@OneToMany(fetch = FetchType.LAZY, cascade = { CascadeType.ALL })
	@JoinTable(name = "BAIXA_TITULO_LANC_GER_LIQ", joinColumns = { @JoinColumn(name = "ID_BAIXA_TITULO") }, inverseJoinColumns = { @JoinColumn(name = "ID_LANCAMENTO_CTB_GERENCIAL") })
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Lanc CTb Gerencial Liquidacao")
	public List<LancamentoCtbGerencial> getLancCTbGerencialLiquidacao() {
		return lancCTbGerencialLiquidacao;
	}

	public void setLancCTbGerencialLiquidacao(List<LancamentoCtbGerencial> lancCTbGerencialLiquidacao) {
		this.lancCTbGerencialLiquidacao = lancCTbGerencialLiquidacao;
	}

	/**
	 * This ID_LANCAMENTO_CTB_GERENCIAL column lives in BAIXA_TITULO itself. It is apart from the
	 * same-named column of the join table above. Because of cascade ALL, removing this entity also
	 * removes the referenced LancamentoCtbGerencial.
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
	 * The length of 500 shapes only a generated schema. The setter does no length check, so any
	 * limit is enforced by the database when the row is written.
	 */
	@Column(name = "OBSERVACAO", length = 500)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	@Column(name = "SALDO_BAIXA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "saldoBaixa", name = "Saldo Baixa") })
	@DinamycReportMethods(name = "Saldo Baixa")
	public Double getSaldoBaixa() {
		return saldoBaixa;
	}

	public void setSaldoBaixa(Double saldoBaixa) {
		this.saldoBaixa = saldoBaixa;
	}

	@ManyToOne(targetEntity = Titulo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "titulo.identificador", name = "Titulo") })
	@DinamycReportMethods(name = "Titulo")
	public Titulo getTitulo() {
		return titulo;
	}

	public void setTitulo(Titulo titulo) {
		this.titulo = titulo;
	}

	@Column(name = "TOTAL_OPERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "totalOperacao", name = "Total Operacao") })
	@DinamycReportMethods(name = "Total Operacao")
	public Double getTotalOperacao() {
		return totalOperacao;
	}

	public void setTotalOperacao(Double totalOperacao) {
		this.totalOperacao = totalOperacao;
	}

	/**
	 * Only this amount declares numeric(15,2). It therefore reads back with at most two decimals,
	 * so a value such as 1234.5678 set here is stored to two places. The other amounts use the
	 * database default for a Double. The declaration affects generated schemas only.
	 */
	@Column(name = "VALOR", columnDefinition = "numeric(15,2)")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	@Column(name = "VR_ABATIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrAbatimento", name = "Vr Abatimento") })
	@DinamycReportMethods(name = "Vr Abatimento")
	public Double getVrAbatimento() {
		return vrAbatimento;
	}

	public void setVrAbatimento(Double vrAbatimento) {
		this.vrAbatimento = vrAbatimento;
	}

	@Column(name = "VR_ATUALIZACAO_MONETARIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrAtualizacaoMonetaria", name = "Vr Atualizacao Monetaria") })
	@DinamycReportMethods(name = "Vr Atualizacao Monetaria")
	public Double getVrAtualizacaoMonetaria() {
		return vrAtualizacaoMonetaria;
	}

	public void setVrAtualizacaoMonetaria(Double vrAtualizacaoMonetaria) {
		this.vrAtualizacaoMonetaria = vrAtualizacaoMonetaria;
	}

	@Column(name = "VR_CONFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrConfins", name = "Vr Confins") })
	@DinamycReportMethods(name = "Vr Confins")
	public Double getVrConfins() {
		return vrConfins;
	}

	public void setVrConfins(Double vrConfins) {
		this.vrConfins = vrConfins;
	}

	@Column(name = "VR_CONTRIB_SOCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrContribSocial", name = "Vr Contrib Social") })
	@DinamycReportMethods(name = "Vr Contrib Social")
	public Double getVrContribSocial() {
		return vrContribSocial;
	}

	public void setVrContribSocial(Double vrContribSocial) {
		this.vrContribSocial = vrContribSocial;
	}

	@Column(name = "VR_DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrDesconto", name = "Vr Desconto") })
	@DinamycReportMethods(name = "Vr Desconto")
	public Double getVrDesconto() {
		return vrDesconto;
	}

	public void setVrDesconto(Double vrDesconto) {
		this.vrDesconto = vrDesconto;
	}

	@Column(name = "VR_DESP_BANCARIA_PAGA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrDespBancariaPaga", name = "Vr Desp Bancaria Paga") })
	@DinamycReportMethods(name = "Vr Desp Bancaria Paga")
	public Double getVrDespBancariaPaga() {
		return vrDespBancariaPaga;
	}

	public void setVrDespBancariaPaga(Double vrDespBancariaPaga) {
		this.vrDespBancariaPaga = vrDespBancariaPaga;
	}

	@Column(name = "VR_DESP_BANCARIA_RECEBIDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrDespBancariaRecebida", name = "Vr Desp Bancaria Recebida") })
	@DinamycReportMethods(name = "Vr Desp Bancaria Recebida")
	public Double getVrDespBancariaRecebida() {
		return vrDespBancariaRecebida;
	}

	public void setVrDespBancariaRecebida(Double vrDespBancariaRecebida) {
		this.vrDespBancariaRecebida = vrDespBancariaRecebida;
	}

	@Column(name = "VR_DESPESA_CARTORIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrDespesaCartorio", name = "Vr Despesa Cartorio") })
	@DinamycReportMethods(name = "Vr Despesa Cartorio")
	public Double getVrDespesaCartorio() {
		return vrDespesaCartorio;
	}

	public void setVrDespesaCartorio(Double vrDespesaCartorio) {
		this.vrDespesaCartorio = vrDespesaCartorio;
	}

	@Column(name = "VR_IOF_PAGO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIOFPago", name = "Vr IOFPago") })
	@DinamycReportMethods(name = "Vr IOFPago")
	public Double getVrIOFPago() {
		return vrIOFPago;
	}

	public void setVrIOFPago(Double vrIOFPago) {
		this.vrIOFPago = vrIOFPago;
	}

	@Column(name = "VR_IOF_RECEBIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIOFRecebido", name = "Vr IOFRecebido") })
	@DinamycReportMethods(name = "Vr IOFRecebido")
	public Double getVrIOFRecebido() {
		return vrIOFRecebido;
	}

	public void setVrIOFRecebido(Double vrIOFRecebido) {
		this.vrIOFRecebido = vrIOFRecebido;
	}

	@Column(name = "VR_IR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIR", name = "Vr IR") })
	@DinamycReportMethods(name = "Vr IR")
	public Double getVrIR() {
		return vrIR;
	}

	public void setVrIR(Double vrIR) {
		this.vrIR = vrIR;
	}

	@Column(name = "VR_JUROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrJuros", name = "Vr Juros") })
	@DinamycReportMethods(name = "Vr Juros")
	public Double getVrJuros() {
		return vrJuros;
	}

	public void setVrJuros(Double vrJuros) {
		this.vrJuros = vrJuros;
	}

	@Column(name = "VR_JUROS_EMBUTIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrJurosEmbutido", name = "Vr Juros Embutido") })
	@DinamycReportMethods(name = "Vr Juros Embutido")
	public Double getVrJurosEmbutido() {
		return vrJurosEmbutido;
	}

	public void setVrJurosEmbutido(Double vrJurosEmbutido) {
		this.vrJurosEmbutido = vrJurosEmbutido;
	}

	@Column(name = "VR_MULTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrMulta", name = "Vr Multa") })
	@DinamycReportMethods(name = "Vr Multa")
	public Double getVrMulta() {
		return vrMulta;
	}

	public void setVrMulta(Double vrMulta) {
		this.vrMulta = vrMulta;
	}

	@Column(name = "VR_MULTA_EMBUTIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrMultaEmbutido", name = "Vr Multa Embutido") })
	@DinamycReportMethods(name = "Vr Multa Embutido")
	public Double getVrMultaEmbutido() {
		return vrMultaEmbutido;
	}

	public void setVrMultaEmbutido(Double vrMultaEmbutido) {
		this.vrMultaEmbutido = vrMultaEmbutido;
	}

	@Column(name = "VR_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrPis", name = "Vr Pis") })
	@DinamycReportMethods(name = "Vr Pis")
	public Double getVrPis() {
		return vrPis;
	}

	public void setVrPis(Double vrPis) {
		this.vrPis = vrPis;
	}

	@Override
	public String toString() {
		// An unsaved instance prints as "null", because String.valueOf receives a null Long.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// The instanceof test also rejects null. It accepts subclasses, so a lazy proxy of a
		// BaixaTitulo, such as one reached through an association, still compares by id.
		if (!(other instanceof BaixaTitulo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		BaixaTitulo castOther = (BaixaTitulo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Built only from the id, so it matches equals: saved instances with id 7 hash alike. All
		// unsaved instances share one constant hash. The value changes when the id is assigned, so
		// add instances to hash-based sets only after saving.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

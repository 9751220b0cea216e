/*
 * Maps a Titulo row as a JPA entity. It holds amounts, percentages, date-only columns, text
 * columns and Short flag columns, plus lazy many-to-one links to source documents and registers,
 * each through its own foreign-key column. Three child lists (BoletoTitulo, LogTituloCnab,
 * TituloRepresentante) are owned by the children's titulo property and cascade with orphan
 * removal, while LancamentoCtbGerencial entries hang off a join table. The provider reads and
 * writes all state through the annotated getters, assigns the id from a sequence on persist and
 * leaves saldo unmapped. Equality and hashing follow the id once it is set.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "TITULO")
@DinamycReportClass(name = "Titulo")
@QueryClassFinder(name = "Titulo")
public class Titulo implements Serializable {

	private Long identificador;
	private AdiantamentoViagem adiantamentoViagem;
	private Short antecipado;
	private ApuracaoLocacaoContrato apuracaoLocacaoContrato;
	private ArquivamentoDoc arquivoDoc;
	/**
	 * The child lists start empty so that a new Titulo can take children before its first save
	 * without null checks. After a load the provider replaces each list with its own lazy
	 * collection.
	 */
	private List<BoletoTitulo> boletoTitulo = new ArrayList<BoletoTitulo>();
	private CarteiraCobranca cartCobrancaDestino;
	private CarteiraCobranca carteiraCobranca;
	private String codigoDeBarras;
	private CompensacaoChequeTerceiros compensacaoChequeTerceiros;
	private ConfiguracaoCnab configuracaoCnab;
	private ContratoLocacao contratoLocacao;
	private ControleCaixaFiscal controleCaixaFiscal;
	private Cte cte;
	private CupomFiscal cupomFiscal;
	/**
	 * Every Date field below maps with TemporalType.DATE, so only the calendar day survives a
	 * save. A value carrying a time of day comes back with the time cleared after a reload.
	 */
	private Date dataAplicacaoMulta;
	private Date dataCadastro;
	private Date dataCompetencia;
	private Date dataEmissao;
	private Date dataInicioJuros;
	private Date dataLimiteDesconto;
	private Date dataVencimento;
	private Date dataVencimentoBase;
	/**
	 * Money and percentage fields are nullable Doubles. Nothing in the entity keeps them positive,
	 * rounds them or ties one to another, so callers must treat null as a possible value on each
	 * of them.
	 */
	private Double descontoFinanceiro;
	private DevolucaoPedComercio devolucaoPedComercio;
	private DevolucaoVendas devolucaoVendas;
	private Empresa empresa;
	private FaturaCte faturaCte;
	private FaturaTitulos faturaTitulos;
	private LancContAdicDocFinanc lancContAdicDocFinanc;
	private LancamentoEventoCooperado lancamentoCooperado;
	private String linhaDigitavel;
	private List<LogTituloCnab> logTituloCnab = new ArrayList<LogTituloCnab>();
	private LoteContabil loteAdLancamentos;
	/**
	 * Short flag columns such as naoCompoeFluxo, pagRec, provisao, antecipado and tipoPessoa are
	 * stored exactly as set, null included. The entity gives their values no meaning and no range
	 * of its own.
	 */
	private Short naoCompoeFluxo;
	private NotaContratoLocacao notaContratoLocacao;
	private NotaFiscalPropria notaFiscalPropria;
	private NotaFiscalTerceiros notaFiscalTerceiros;
	private Short numParcTituloEstnota;
	private Short numeroParcelas;
	private String observacao;
	private OrdemCompra ordemCompra;
	private OrdemServicoInspecao ordemServicoInspecao;
	private Short pagRec;
	private Pedido pedido;
	private PedidoComercio pedidoComercio;
	private Double percDescontoMes;
	private Double percJurosMes;
	private Double percMulta;
	private Pessoa pessoa;
	private PlanoConta planoConta;
	private Short provisao;
	private RenegociacaoTitulos renegociacaoTitulos;
	private List<TituloRepresentante> representantes = new ArrayList<TituloRepresentante>();
	private Rps rps;
	private Double saldo;
	private TipoDoc tipoDoc;
	private Short tipoPessoa;
	private Double valor;
	private Double valorAdicional;
	private Double valorDescontosEmbutido;
	private Double valorDespBancPaga;
	private Double valorDespesaBancariaEmbutida;
	private Double valorJurosEmbutido;
	private Double valorMultaEmbutida;
	private Double vrAbatimento;
	private Double vrDescontoCondicional;
	private Double vrIofPago;
	private Double vrJurosDia;

	/**
	 * Stays null on a new Titulo until persist, when the provider takes the next value of sequence
	 * GEN_TITULO. toString, equals and hashCode all read this value, so it must not change while
	 * the instance sits in a hashed collection.
	 */
	@Id
	@Column(name = "ID_TITULO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy and optional, through ID_ADIANTAMENTO_VIAGEM. Like every many-to-one in this class, the
	 * getter may return an uninitialized proxy, a null column yields null, and reading the proxy's
	 * state after the session closes fails with Hibernate's lazy-initialization error.
	 */
	@ManyToOne(targetEntity = AdiantamentoViagem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ADIANTAMENTO_VIAGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "adiantamentoViagem.identificador", name = "Adiantamento Viagem") })
	@DinamycReportMethods(name = "Adiantamento Viagem")
	public AdiantamentoViagem getAdiantamentoViagem() {
		return adiantamentoViagem;
	}

	public void setAdiantamentoViagem(AdiantamentoViagem adiantamentoViagem) {
		this.adiantamentoViagem = adiantamentoViagem;
	}

	@Column(name = "ANTECIPADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "antecipado", name = "Antecipado") })
	@DinamycReportMethods(name = "Antecipado")
	public Short getAntecipado() {
		return antecipado;
	}

	public void setAntecipado(Short antecipado) {
		this.antecipado = antecipado;
	}

	@ManyToOne(targetEntity = ApuracaoLocacaoContrato.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_LOCACAO_CONTRATO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoLocacaoContrato.identificador", name = "Apuracao Locacao Contrato") })
	@DinamycReportMethods(name = "Apuracao Locacao Contrato")
	public ApuracaoLocacaoContrato getApuracaoLocacaoContrato() {
		return apuracaoLocacaoContrato;
	}

	public void setApuracaoLocacaoContrato(ApuracaoLocacaoContrato apuracaoLocacaoContrato) {
		this.apuracaoLocacaoContrato = apuracaoLocacaoContrato;
	}

	/**
	 * The property is arquivoDoc, the type is ArquivamentoDoc and the column is ID_ARQUIVO_DOC.
	 * JPQL and the QueryFieldFinder path use the property name, while native SQL must use the
	 * column name.
	 */
	@ManyToOne(targetEntity = ArquivamentoDoc.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ARQUIVO_DOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "arquivoDoc.identificador", name = "Arquivo Doc") })
	@DinamycReportMethods(name = "Arquivo Doc")
	public ArquivamentoDoc getArquivoDoc() {
		return arquivoDoc;
	}

	public void setArquivoDoc(ArquivamentoDoc arquivoDoc) {
		this.arquivoDoc = arquivoDoc;
	}

	/**
	 * mappedBy makes BoletoTitulo.titulo the owning side, so adding an element here writes no
	 * foreign key by itself; the child's titulo must also point at this Titulo. Cascade ALL
	 * carries persist, merge and remove to the children, and orphan removal deletes a child once
	 * it is dropped from the list. FetchMode.SELECT loads the list with its own query on first
	 * access.
	 */
	@OneToMany(mappedBy = "titulo", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Boleto Titulo")
	public List<BoletoTitulo> getBoletoTitulo() {
		return boletoTitulo;
	}

	/**
	 * On a managed Titulo, change the existing list in place. Hibernate rejects at flush an
	 * orphan-removal collection that has been swapped for a different list object.
	 */
	public void setBoletoTitulo(List<BoletoTitulo> boletoTitulo) {
		this.boletoTitulo = boletoTitulo;
	}

	/**
	 * One of two separate CarteiraCobranca links. This one uses ID_CART_COBRANCA_DESTINO and the
	 * next uses ID_CARTEIRA_COBRANCA. The entity keeps no rule between them, so either may be null
	 * or both may name the same row.
	 */
	@ManyToOne(targetEntity = CarteiraCobranca.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CART_COBRANCA_DESTINO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cartCobrancaDestino.identificador", name = "Cart Cobranca Destino") })
	@DinamycReportMethods(name = "Cart Cobranca Destino")
	public CarteiraCobranca getCartCobrancaDestino() {
		return cartCobrancaDestino;
	}

	public void setCartCobrancaDestino(CarteiraCobranca cartCobrancaDestino) {
		this.cartCobrancaDestino = cartCobrancaDestino;
	}

	@ManyToOne(targetEntity = CarteiraCobranca.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CARTEIRA_COBRANCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "carteiraCobranca.identificador", name = "Carteira Cobranca") })
	@DinamycReportMethods(name = "Carteira Cobranca")
	public CarteiraCobranca getCarteiraCobranca() {
		return carteiraCobranca;
	}

	public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
		this.carteiraCobranca = carteiraCobranca;
	}

	/**
	 * Kept as text with a length of 100 in the generated schema, the same as linhaDigitavel. The
	 * entity stores the String as given, with no format check.
	 */
	@Column(name = "CODIGO_DE_BARRAS", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoDeBarras", name = "Codigo De Barras") })
	@DinamycReportMethods(name = "Codigo De Barras")
	public String getCodigoDeBarras() {
		return codigoDeBarras;
	}

	public void setCodigoDeBarras(String codigoDeBarras) {
		this.codigoDeBarras = codigoDeBarras;
	}

	@ManyToOne(targetEntity = CompensacaoChequeTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COMPENSACAO_CHEQUE_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "compensacaoChequeTerceiros.identificador", name = "Compensacao Cheque Terceiros") })
	@DinamycReportMethods(name = "Compensacao Cheque Terceiros")
	public CompensacaoChequeTerceiros getCompensacaoChequeTerceiros() {
		return compensacaoChequeTerceiros;
	}

	public void setCompensacaoChequeTerceiros(CompensacaoChequeTerceiros compensacaoChequeTerceiros) {
		this.compensacaoChequeTerceiros = compensacaoChequeTerceiros;
	}

	@ManyToOne(targetEntity = ConfiguracaoCnab.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONFIGURACAO_CNAB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "configuracaoCnab.identificador", name = "Configuracao Cnab") })
	@DinamycReportMethods(name = "Configuracao Cnab")
	public ConfiguracaoCnab getConfiguracaoCnab() {
		return configuracaoCnab;
	}

	public void setConfiguracaoCnab(ConfiguracaoCnab configuracaoCnab) {
		this.configuracaoCnab = configuracaoCnab;
	}

	@ManyToOne(targetEntity = ContratoLocacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONTRATO_LOCACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contratoLocacao.identificador", name = "Contrato Locacao") })
	@DinamycReportMethods(name = "Contrato Locacao")
	public ContratoLocacao getContratoLocacao() {
		return contratoLocacao;
	}

	public void setContratoLocacao(ContratoLocacao contratoLocacao) {
		this.contratoLocacao = contratoLocacao;
	}

	@ManyToOne(targetEntity = ControleCaixaFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONTROLE_CAIXA_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "controleCaixaFiscal.identificador", name = "Controle Caixa Fiscal") })
	@DinamycReportMethods(name = "Controle Caixa Fiscal")
	public ControleCaixaFiscal getControleCaixaFiscal() {
		return controleCaixaFiscal;
	}

	public void setControleCaixaFiscal(ControleCaixaFiscal controleCaixaFiscal) {
		this.controleCaixaFiscal = controleCaixaFiscal;
	}

	@ManyToOne(targetEntity = Cte.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cte.identificador", name = "Cte") })
	@DinamycReportMethods(name = "Cte")
	public Cte getCte() {
		return cte;
	}

	public void setCte(Cte cte) {
		this.cte = cte;
	}

	@ManyToOne(targetEntity = CupomFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CUPOM_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cupomFiscal.identificador", name = "Cupom Fiscal") })
	@DinamycReportMethods(name = "Cupom Fiscal")
	public CupomFiscal getCupomFiscal() {
		return cupomFiscal;
	}

	public void setCupomFiscal(CupomFiscal cupomFiscal) {
		this.cupomFiscal = cupomFiscal;
	}

	@Column(name = "DATA_APLICACAO_MULTA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataAplicacaoMulta", name = "Data Aplicacao Multa") })
	@DinamycReportMethods(name = "Data Aplicacao Multa")
	public Date getDataAplicacaoMulta() {
		return dataAplicacaoMulta;
	}

	public void setDataAplicacaoMulta(Date dataAplicacaoMulta) {
		this.dataAplicacaoMulta = dataAplicacaoMulta;
	}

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

	@Column(name = "DATA_COMPETENCIA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCompetencia", name = "Data Competencia") })
	@DinamycReportMethods(name = "Data Competencia")
	public Date getDataCompetencia() {
		return dataCompetencia;
	}

	public void setDataCompetencia(Date dataCompetencia) {
		this.dataCompetencia = dataCompetencia;
	}

	@Column(name = "DATA_EMISSAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEmissao", name = "Data Emissao") })
	@DinamycReportMethods(name = "Data Emissao")
	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	@Column(name = "DATA_INICIO_JUROS")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicioJuros", name = "Data Inicio Juros") })
	@DinamycReportMethods(name = "Data Inicio Juros")
	public Date getDataInicioJuros() {
		return dataInicioJuros;
	}

	public void setDataInicioJuros(Date dataInicioJuros) {
		this.dataInicioJuros = dataInicioJuros;
	}

	@Column(name = "DATA_LIMITE_DESCONTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataLimiteDesconto", name = "Data Limite Desconto") })
	@DinamycReportMethods(name = "Data Limite Desconto")
	public Date getDataLimiteDesconto() {
		return dataLimiteDesconto;
	}

	public void setDataLimiteDesconto(Date dataLimiteDesconto) {
		this.dataLimiteDesconto = dataLimiteDesconto;
	}

	/**
	 * dataVencimento and dataVencimentoBase are independent columns. Setting one never updates the
	 * other, so code that moves one date must set the other itself.
	 */
	@Column(name = "DATA_VENCIMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataVencimento", name = "Data Vencimento") })
	@DinamycReportMethods(name = "Data Vencimento")
	public Date getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	@Column(name = "DATA_VENCIMENTO_BASE")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataVencimentoBase", name = "Data Vencimento Base") })
	@DinamycReportMethods(name = "Data Vencimento Base")
	public Date getDataVencimentoBase() {
		return dataVencimentoBase;
	}

	public void setDataVencimentoBase(Date dataVencimentoBase) {
		this.dataVencimentoBase = dataVencimentoBase;
	}

	@Column(name = "DESCONTO_FINANCEIRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descontoFinanceiro", name = "Desconto Financeiro") })
	@DinamycReportMethods(name = "Desconto Financeiro")
	public Double getDescontoFinanceiro() {
		return descontoFinanceiro;
	}

	public void setDescontoFinanceiro(Double descontoFinanceiro) {
		this.descontoFinanceiro = descontoFinanceiro;
	}

	@ManyToOne(targetEntity = DevolucaoPedComercio.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DEVOLUCAO_PED_COMERCIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "devolucaoPedComercio.identificador", name = "Devolucao Ped Comercio") })
	@DinamycReportMethods(name = "Devolucao Ped Comercio")
	public DevolucaoPedComercio getDevolucaoPedComercio() {
		return devolucaoPedComercio;
	}

	public void setDevolucaoPedComercio(DevolucaoPedComercio devolucaoPedComercio) {
		this.devolucaoPedComercio = devolucaoPedComercio;
	}

	@ManyToOne(targetEntity = DevolucaoVendas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DEVOLUCAO_VENDAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "devolucaoVendas.identificador", name = "Devolucao Vendas") })
	@DinamycReportMethods(name = "Devolucao Vendas")
	public DevolucaoVendas getDevolucaoVendas() {
		return devolucaoVendas;
	}

	public void setDevolucaoVendas(DevolucaoVendas devolucaoVendas) {
		this.devolucaoVendas = devolucaoVendas;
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

	@ManyToOne(targetEntity = FaturaCte.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FATURA_CTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "faturaCte.identificador", name = "Fatura Cte") })
	@DinamycReportMethods(name = "Fatura Cte")
	public FaturaCte getFaturaCte() {
		return faturaCte;
	}

	public void setFaturaCte(FaturaCte faturaCte) {
		this.faturaCte = faturaCte;
	}

	@ManyToOne(targetEntity = FaturaTitulos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FATURA_TITULOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "faturaTitulos.identificador", name = "Fatura Titulos") })
	@DinamycReportMethods(name = "Fatura Titulos")
	public FaturaTitulos getFaturaTitulos() {
		return faturaTitulos;
	}

	public void setFaturaTitulos(FaturaTitulos faturaTitulos) {
		this.faturaTitulos = faturaTitulos;
	}

	@ManyToOne(targetEntity = LancContAdicDocFinanc.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LANC_CONT_ADIC_DOC_FINANC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "lancContAdicDocFinanc.identificador", name = "Lanc Cont Adic Doc Financ") })
	@DinamycReportMethods(name = "Lanc Cont Adic Doc Financ")
	public LancContAdicDocFinanc getLancContAdicDocFinanc() {
		return lancContAdicDocFinanc;
	}

	public void setLancContAdicDocFinanc(LancContAdicDocFinanc lancContAdicDocFinanc) {
		this.lancContAdicDocFinanc = lancContAdicDocFinanc;
	}

	/**
	 * The property is lancamentoCooperado, the type is LancamentoEventoCooperado and the column is
	 * ID_LANCAMENTO_COOPERADO. Queries use whichever of these names their language expects.
	 */
	@ManyToOne(targetEntity = LancamentoEventoCooperado.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LANCAMENTO_COOPERADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "lancamentoCooperado.identificador", name = "Lancamento Cooperado") })
	@DinamycReportMethods(name = "Lancamento Cooperado")
	public LancamentoEventoCooperado getLancamentoCooperado() {
		return lancamentoCooperado;
	}

	public void setLancamentoCooperado(LancamentoEventoCooperado lancamentoCooperado) {
		this.lancamentoCooperado = lancamentoCooperado;
	}

	@Column(name = "LINHA_DIGITAVEL", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "linhaDigitavel", name = "Linha Digitavel") })
	@DinamycReportMethods(name = "Linha Digitavel")
	public String getLinhaDigitavel() {
		return linhaDigitavel;
	}

	public void setLinhaDigitavel(String linhaDigitavel) {
		this.linhaDigitavel = linhaDigitavel;
	}

	/**
	 * Follows the same ownership as the BoletoTitulo list: LogTituloCnab.titulo holds the key, and
	 * a removed Titulo takes its log rows with it through cascade ALL. Dropping an entry from the
	 * list deletes that log row through orphan removal.
	 */
	@OneToMany(mappedBy = "titulo", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Log Titulo Cnab")
	public List<LogTituloCnab> getLogTituloCnab() {
		return logTituloCnab;
	}

	/**
	 * Replacing this list on a managed Titulo trips the same Hibernate check as setBoletoTitulo,
	 * so edit the list in place instead.
	 */
	public void setLogTituloCnab(List<LogTituloCnab> logTituloCnab) {
		this.logTituloCnab = logTituloCnab;
	}

	/**
	 * This is the only many-to-one here with a cascade. Cascade ALL sends persist, merge and
	 * remove from this Titulo to its LoteContabil, so saving a Titulo with a new lot saves the lot
	 * as well, and removing the Titulo also issues a remove for the lot.
	 */
	@ManyToOne(targetEntity = LoteContabil.class, fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "ID_LOTE_AD_LANCAMENTOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "loteAdLancamentos.identificador", name = "Lote Ad Lancamentos") })
	@DinamycReportMethods(name = "Lote Ad Lancamentos")
	public LoteContabil getLoteAdLancamentos() {
		return loteAdLancamentos;
	}

	public void setLoteAdLancamentos(LoteContabil loteAdLancamentos) {
		this.loteAdLancamentos = loteAdLancamentos;
	}

	@Column(name = "NAO_COMPOE_FLUXO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naoCompoeFluxo", name = "Nao Compoe Fluxo") })
	@DinamycReportMethods(name = "Nao Compoe Fluxo")
	public Short getNaoCompoeFluxo() {
		return naoCompoeFluxo;
	}

	public void setNaoCompoeFluxo(Short naoCompoeFluxo) {
		this.naoCompoeFluxo = naoCompoeFluxo;
	}

	@ManyToOne(targetEntity = NotaContratoLocacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_CONTRATO_LOCACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaContratoLocacao.identificador", name = "Nota Contrato Locacao") })
	@DinamycReportMethods(name = "Nota Contrato Locacao")
	public NotaContratoLocacao getNotaContratoLocacao() {
		return notaContratoLocacao;
	}

	public void setNotaContratoLocacao(NotaContratoLocacao notaContratoLocacao) {
		this.notaContratoLocacao = notaContratoLocacao;
	}

	@ManyToOne(targetEntity = NotaFiscalPropria.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaFiscalPropria.identificador", name = "Nota Fiscal Propria") })
	@DinamycReportMethods(name = "Nota Fiscal Propria")
	public NotaFiscalPropria getNotaFiscalPropria() {
		return notaFiscalPropria;
	}

	public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
		this.notaFiscalPropria = notaFiscalPropria;
	}

	/**
	 * The property is notaFiscalTerceiros but the column is ID_NOTA_TERCEIROS. Native SQL has to
	 * use the column name.
	 */
	@ManyToOne(targetEntity = NotaFiscalTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaFiscalTerceiros.identificador", name = "Nota Fiscal Terceiros") })
	@DinamycReportMethods(name = "Nota Fiscal Terceiros")
	public NotaFiscalTerceiros getNotaFiscalTerceiros() {
		return notaFiscalTerceiros;
	}

	public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
		this.notaFiscalTerceiros = notaFiscalTerceiros;
	}

	/**
	 * Short values top out at 32767. A count such as 40000 cast to short becomes 40000 - 65536 =
	 * -25536 before it reaches the column, so larger counts need a wider type.
	 */
	@Column(name = "NUM_PARC_TITULO_ESTNOTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numParcTituloEstnota", name = "Num Parc Titulo Estnota") })
	@DinamycReportMethods(name = "Num Parc Titulo Estnota")
	public Short getNumParcTituloEstnota() {
		return numParcTituloEstnota;
	}

	public void setNumParcTituloEstnota(Short numParcTituloEstnota) {
		this.numParcTituloEstnota = numParcTituloEstnota;
	}

	@Column(name = "NUMERO_PARCELAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroParcelas", name = "Numero Parcelas") })
	@DinamycReportMethods(name = "Numero Parcelas")
	public Short getNumeroParcelas() {
		return numeroParcelas;
	}

	public void setNumeroParcelas(Short numeroParcelas) {
		this.numeroParcelas = numeroParcelas;
	}

	/**
	 * The length of 500 shapes only the generated column. The setter takes a String of any length.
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

	@ManyToOne(targetEntity = OrdemCompra.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ORDEM_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ordemCompra.identificador", name = "Ordem Compra") })
	@DinamycReportMethods(name = "Ordem Compra")
	public OrdemCompra getOrdemCompra() {
		return ordemCompra;
	}

	public void setOrdemCompra(OrdemCompra ordemCompra) {
		this.ordemCompra = ordemCompra;
	}

	@ManyToOne(targetEntity = OrdemServicoInspecao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ORDEM_SERVICO_INSPECAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ordemServicoInspecao.identificador", name = "Ordem Servico Inspecao") })
	@DinamycReportMethods(name = "Ordem Servico Inspecao")
	public OrdemServicoInspecao getOrdemServicoInspecao() {
		return ordemServicoInspecao;
	}

	public void setOrdemServicoInspecao(OrdemServicoInspecao ordemServicoInspecao) {
		this.ordemServicoInspecao = ordemServicoInspecao;
	}

	@Column(name = "PAG_REC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pagRec", name = "Pag Rec") })
	@DinamycReportMethods(name = "Pag Rec")
	public Short getPagRec() {
		return pagRec;
	}

	public void setPagRec(Short pagRec) {
		this.pagRec = pagRec;
	}

	@ManyToOne(targetEntity = Pedido.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PEDIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pedido.identificador", name = "Pedido") })
	@DinamycReportMethods(name = "Pedido")
	public Pedido getPedido() {
		return pedido;
	}

	public void setPedido(Pedido pedido) {
		this.pedido = pedido;
	}

	/**
	 * Pedido and PedidoComercio are separate links through ID_PEDIDO and ID_PEDIDO_COMERCIO. The
	 * entity lets both be set together or both be null.
	 */
	@ManyToOne(targetEntity = PedidoComercio.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PEDIDO_COMERCIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pedidoComercio.identificador", name = "Pedido Comercio") })
	@DinamycReportMethods(name = "Pedido Comercio")
	public PedidoComercio getPedidoComercio() {
		return pedidoComercio;
	}

	public void setPedidoComercio(PedidoComercio pedidoComercio) {
		this.pedidoComercio = pedidoComercio;
	}

	@Column(name = "PERC_DESCONTO_MES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percDescontoMes", name = "Perc Desconto Mes") })
	@DinamycReportMethods(name = "Perc Desconto Mes")
	public Double getPercDescontoMes() {
		return percDescontoMes;
	}

	public void setPercDescontoMes(Double percDescontoMes) {
		this.percDescontoMes = percDescontoMes;
	}

	@Column(name = "PERC_JUROS_MES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percJurosMes", name = "Perc Juros Mes") })
	@DinamycReportMethods(name = "Perc Juros Mes")
	public Double getPercJurosMes() {
		return percJurosMes;
	}

	public void setPercJurosMes(Double percJurosMes) {
		this.percJurosMes = percJurosMes;
	}

	@Column(name = "PERC_MULTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percMulta", name = "Perc Multa") })
	@DinamycReportMethods(name = "Perc Multa")
	public Double getPercMulta() {
		return percMulta;
	}

	public void setPercMulta(Double percMulta) {
		this.percMulta = percMulta;
	}

	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoa.identificador", name = "Pessoa") })
	@DinamycReportMethods(name = "Pessoa")
	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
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

	@Column(name = "PROVISAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "provisao", name = "Provisao") })
	@DinamycReportMethods(name = "Provisao")
	public Short getProvisao() {
		return provisao;
	}

	public void setProvisao(Short provisao) {
		this.provisao = provisao;
	}

	@ManyToOne(targetEntity = RenegociacaoTitulos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_RENEGOCIACAO_TITULOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "renegociacaoTitulos.identificador", name = "Renegociacao Titulos") })
	@DinamycReportMethods(name = "Renegociacao Titulos")
	public RenegociacaoTitulos getRenegociacaoTitulos() {
		return renegociacaoTitulos;
	}

	public void setRenegociacaoTitulos(RenegociacaoTitulos renegociacaoTitulos) {
		this.renegociacaoTitulos = renegociacaoTitulos;
	}

	/**
	 * Owned by TituloRepresentante.titulo, with cascade ALL and orphan removal. The child must
	 * point back at this Titulo for the key to be written, and a dropped entry is deleted.
	 */
	@OneToMany(mappedBy = "titulo", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Representantes")
	public List<TituloRepresentante> getRepresentantes() {
		return representantes;
	}

	/**
	 * On a managed Titulo, edit the returned list instead of passing a new one. Hibernate rejects
	 * a replaced orphan-removal collection at flush.
	 */
	public void setRepresentantes(List<TituloRepresentante> representantes) {
		this.representantes = representantes;
	}

	@ManyToOne(targetEntity = Rps.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_RPS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "rps.identificador", name = "Rps") })
	@DinamycReportMethods(name = "Rps")
	public Rps getRps() {
		return rps;
	}

	public void setRps(Rps rps) {
		this.rps = rps;
	}

	@Transient
	@DinamycReportMethods(name = "Saldo")
	public Double getSaldo() {
		return saldo;
	}

	public void setSaldo(Double saldo) {
		this.saldo = saldo;
	}

	/**
	 * The property is tipoDoc but the column is ID_DOC_FINANCEIRO. Native SQL joins on that column
	 * name.
	 */
	@ManyToOne(targetEntity = TipoDoc.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DOC_FINANCEIRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoDoc.identificador", name = "Tipo Doc") })
	@DinamycReportMethods(name = "Tipo Doc")
	public TipoDoc getTipoDoc() {
		return tipoDoc;
	}

	public void setTipoDoc(TipoDoc tipoDoc) {
		this.tipoDoc = tipoDoc;
	}

	@Column(name = "TIPO_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoPessoa", name = "Tipo Pessoa") })
	@DinamycReportMethods(name = "Tipo Pessoa")
	public Short getTipoPessoa() {
		return tipoPessoa;
	}

	public void setTipoPessoa(Short tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
	}

	/**
	 * valor is the only field with a columnDefinition. numeric(15,2) in the generated schema holds
	 * two decimal places and up to thirteen digits before the point, so the largest value is
	 * 9999999999999.99. Extra decimals on the Double are cut to two places by the database, and
	 * the other money columns declare no such precision.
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

	/**
	 * The amount columns from here on are plain Doubles with no declared precision. The entity
	 * sums none of them into valor or saldo, so any total is worked out outside this class.
	 */
	@Column(name = "VALOR_ADICIONAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorAdicional", name = "Valor Adicional") })
	@DinamycReportMethods(name = "Valor Adicional")
	public Double getValorAdicional() {
		return valorAdicional;
	}

	public void setValorAdicional(Double valorAdicional) {
		this.valorAdicional = valorAdicional;
	}

	@Column(name = "VALOR_DESCONTOS_EMBUTIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDescontosEmbutido", name = "Valor Descontos Embutido") })
	@DinamycReportMethods(name = "Valor Descontos Embutido")
	public Double getValorDescontosEmbutido() {
		return valorDescontosEmbutido;
	}

	public void setValorDescontosEmbutido(Double valorDescontosEmbutido) {
		this.valorDescontosEmbutido = valorDescontosEmbutido;
	}

	@Column(name = "VALOR_DESP_BANC_PAGA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDespBancPaga", name = "Valor Desp Banc Paga") })
	@DinamycReportMethods(name = "Valor Desp Banc Paga")
	public Double getValorDespBancPaga() {
		return valorDespBancPaga;
	}

	public void setValorDespBancPaga(Double valorDespBancPaga) {
		this.valorDespBancPaga = valorDespBancPaga;
	}

	@Column(name = "VALOR_DESPESA_BANCARIA_EMBUTIDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDespesaBancariaEmbutida", name = "Valor Despesa Bancaria Embutida") })
	@DinamycReportMethods(name = "Valor Despesa Bancaria Embutida")
	public Double getValorDespesaBancariaEmbutida() {
		return valorDespesaBancariaEmbutida;
	}

	public void setValorDespesaBancariaEmbutida(Double valorDespesaBancariaEmbutida) {
		this.valorDespesaBancariaEmbutida = valorDespesaBancariaEmbutida;
	}

	@Column(name = "VALOR_JUROS_EMBUTIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorJurosEmbutido", name = "Valor Juros Embutido") })
	@DinamycReportMethods(name = "Valor Juros Embutido")
	public Double getValorJurosEmbutido() {
		return valorJurosEmbutido;
	}

	public void setValorJurosEmbutido(Double valorJurosEmbutido) {
		this.valorJurosEmbutido = valorJurosEmbutido;
	}

	@Column(name = "VALOR_MULTA_EMBUTIDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorMultaEmbutida", name = "Valor Multa Embutida") })
	@DinamycReportMethods(name = "Valor Multa Embutida")
	public Double getValorMultaEmbutida() {
		return valorMultaEmbutida;
	}

	public void setValorMultaEmbutida(Double valorMultaEmbutida) {
		this.valorMultaEmbutida = valorMultaEmbutida;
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

	@Column(name = "VR_DESCONTO_CONDICIONAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrDescontoCondicional", name = "Vr Desconto Condicional") })
	@DinamycReportMethods(name = "Vr Desconto Condicional")
	public Double getVrDescontoCondicional() {
		return vrDescontoCondicional;
	}

	public void setVrDescontoCondicional(Double vrDescontoCondicional) {
		this.vrDescontoCondicional = vrDescontoCondicional;
	}

	@Column(name = "VR_IOF_PAGO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIofPago", name = "Vr Iof Pago") })
	@DinamycReportMethods(name = "Vr Iof Pago")
	public Double getVrIofPago() {
		return vrIofPago;
	}

	public void setVrIofPago(Double vrIofPago) {
		this.vrIofPago = vrIofPago;
	}

	@Column(name = "VR_JUROS_DIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrJurosDia", name = "Vr Juros Dia") })
	@DinamycReportMethods(name = "Vr Juros Dia")
	public Double getVrJurosDia() {
		return vrJurosDia;
	}

	public void setVrJurosDia(Double vrJurosDia) {
		this.vrJurosDia = vrJurosDia;
	}

	@Override
	public String toString() {
		// Prints only the id, for example "42", or "null" before persist. Logging a Titulo
		// therefore never loads its many lazy links or child lists.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof turns away null and unrelated types but accepts subclasses, so a Hibernate
		// proxy of a Titulo can compare equal. Ids are read through getters because a proxy
		// answers through its methods, not its fields.
		if (!(other instanceof Titulo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Titulo castOther = (Titulo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes only the id with HashCodeBuilder's seeds 17 and 37. Id 5 gives 17*37+5 = 634, and
		// every unsaved Titulo gives 629. The hash changes when the sequence assigns an id, so an
		// instance placed in a hashed set before saving has to be re-added afterwards.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Starts empty so that entries can be attached before the first save. Cascade ALL then
	 * persists new LancamentoCtbGerencial rows together with the Titulo.
	 */
	private List<LancamentoCtbGerencial> lancCtbGerencial = new ArrayList<LancamentoCtbGerencial>();

	// Managerial entries of the title, linked through TITULO_LANC_CTB_GERENCIAL (native SQL reads that table).
	@OneToMany(fetch = FetchType.LAZY, cascade = { CascadeType.ALL })
	@JoinTable(name = "TITULO_LANC_CTB_GERENCIAL", joinColumns = { @JoinColumn(name = "ID_TITULO") }, inverseJoinColumns = { @JoinColumn(name = "ID_LANCAMENTO_CTB_GERENCIAL") })
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Lanc Ctb Gerencial")
	public List<LancamentoCtbGerencial> getLancCtbGerencial() {
		return lancCtbGerencial;
	}

	/**
	 * No orphan removal is set: dropping an entry from this list deletes only its join-table row,
	 * and the LancamentoCtbGerencial row stays. Removing the Titulo cascades a remove to each
	 * listed entry. Hibernate's generated schema puts a unique key on ID_LANCAMENTO_CTB_GERENCIAL
	 * for a join-table one-to-many, so through this table an entry belongs to one Titulo. That
	 * link is independent of the entry's own ID_TITULO column.
	 */
	public void setLancCtbGerencial(List<LancamentoCtbGerencial> lancCtbGerencial) {
		this.lancCtbGerencial = lancCtbGerencial;
	}

}

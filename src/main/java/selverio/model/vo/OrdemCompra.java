/*
 * Maps one row of ORDEM_COMPRA: a header with dates, a status value, free-text fields, many tax
 * and amount columns, single links to related rows, four owned child lists and one join-table
 * list. All mapping annotations sit on getters, so the provider loads and saves every value
 * through these getter and setter pairs, including the list declared after the methods. Item,
 * Titulo, vencimento and e-mail children point back at this order through their own ordemCompra
 * property, and saving or deleting the order carries through to them. DATA_ATUALIZACAO is the
 * optimistic-lock version, and equality, hashing and toString rest on the generated identifier
 * alone.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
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
@Table(name = "ORDEM_COMPRA")
@DinamycReportClass(name = "Ordem Compra")
@QueryClassFinder(name = "Ordem Compra")
public class OrdemCompra implements Serializable {

	private Long identificador;
	private Double bcIcmsSt;
	private Timestamp dataAtualizacao;
	private Date dataCadastro;
	private Date dataEmissao;
	private Date dataPrevChegada;
	private Empresa empresa;
	/**
	 * Stored as a plain Short; this class sets no default and checks no range of values.
	 */
	private Short fechada;
	/**
	 * The child lists start as empty ArrayLists, so a new order can be filled before saving
	 * without a null check; a setter can still replace one with null.
	 */
	private List<ItemOrdemCompra> itemOrdemCompra = new ArrayList<ItemOrdemCompra>();
	private LiberacaoOrdemCompra liberacaoOrdemCompra;
	private String observacao;
	private String parcelas;
	/**
	 * A number kept apart from prazoEntrega, which holds free text; neither is derived from the
	 * other here.
	 */
	private Long prazoMaxEntregaItens;
	private TipoFrete tipoFrete;
	private List<Titulo> titulos = new ArrayList<Titulo>();
	private Usuario usuario;
	private Double valorCofins;
	private Double valorContSoc;
	private Double valorDesconto;
	private Double valorDespAcess;
	private Double valorFrete;
	private Double valorFunrural;
	private Double valorIcms;
	private Double valorIcmsIsento;
	private Double valorIcmsOutros;
	private Double valorIcmsSa;
	private Double valorIcmsSt;
	private Double valorIcmsTributado;
	private Double valorInss;
	private Double valorIpiIndustria;
	private Double valorIpiIsento;
	private Double valorIpiObservacao;
	private Double valorIpiOutros;
	private Double valorIpiTributado;
	private Double valorIrrf;
	private Double valorIss;
	private Double valorLei10833;
	private Double valorOutros;
	private Double valorPis;
	private Double valorProduto;
	private Double valorSeguro;
	private Double valorServico;
	private Double valorSestSenat;
	private Double valorTotal;
	private List<OrdemCompraVencimentos> vencimentosOrdemCompra = new ArrayList<OrdemCompraVencimentos>();
	private CotacaoCompra cotacaoCompra;
	private Date dataPrevFaturamento;
	private List<EmailsOrdemCompra> emailsOrdemCompra = new ArrayList<EmailsOrdemCompra>();
	private UnidadeFatFornecedor unidadeFatFornecedor;
	private String prazoEntrega;
	private CondicoesPagamento condicaoPagamento;

	/**
	 * The id is taken from the sequence GEN_ORDEM_COMPRA when the order is first persisted, so it
	 * is null on a new order until then.
	 */
	@Id
	@Column(name = "ID_ORDEM_COMPRA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ORDEM_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "BC_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bcIcmsSt", name = "Bc Icms St") })
	@DinamycReportMethods(name = "Bc Icms St")
	public Double getBcIcmsSt() {
		return bcIcmsSt;
	}

	public void setBcIcmsSt(Double bcIcmsSt) {
		this.bcIcmsSt = bcIcmsSt;
	}

	/**
	 * As the version column, this timestamp is set by the provider on each update and checked in
	 * the update's WHERE clause, so saving a copy read before another session committed fails with
	 * an optimistic-lock error instead of overwriting that change. Leave the setter to the
	 * provider.
	 */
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
	 * TemporalType.DATE keeps only the calendar date, so any time of day on the Date passed in is
	 * dropped when it is saved.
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

	@Column(name = "DATA_PREV_CHEGADA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataPrevChegada", name = "Data Prev Chegada") })
	@DinamycReportMethods(name = "Data Prev Chegada")
	public Date getDataPrevChegada() {
		return dataPrevChegada;
	}

	public void setDataPrevChegada(Date dataPrevChegada) {
		this.dataPrevChegada = dataPrevChegada;
	}

	/**
	 * Lazy link: the getter may return an uninitialized proxy, and touching its fields after the
	 * session has closed fails. The finder entry targets the path empresa.identificador, the id of
	 * the linked row.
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

	@Column(name = "FECHADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fechada", name = "Fechada") })
	@DinamycReportMethods(name = "Fechada")
	public Short getFechada() {
		return fechada;
	}

	public void setFechada(Short fechada) {
		this.fechada = fechada;
	}

	/**
	 * Through mappedBy the child side owns ID_ORDEM_COMPRA, so each ItemOrdemCompra needs its own
	 * ordemCompra set to this order; the key follows that reference, not this list.
	 * CascadeType.ALL persists, merges and deletes items along with the order, and orphanRemoval
	 * deletes an item's row once it is taken out of the list.
	 */
	@OneToMany(mappedBy = "ordemCompra", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Ordem Compra")
	public List<ItemOrdemCompra> getItemOrdemCompra() {
		return itemOrdemCompra;
	}

	/**
	 * With orphan removal the provider tracks the loaded collection instance, so on a managed
	 * order change the existing list; replacing it with a new list can make the flush fail.
	 */
	public void setItemOrdemCompra(List<ItemOrdemCompra> itemOrdemCompra) {
		this.itemOrdemCompra = itemOrdemCompra;
	}

	@ManyToOne(targetEntity = LiberacaoOrdemCompra.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LIBERACAO_ORDEM_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "liberacaoOrdemCompra.identificador", name = "Liberacao Ordem Compra") })
	@DinamycReportMethods(name = "Liberacao Ordem Compra")
	public LiberacaoOrdemCompra getLiberacaoOrdemCompra() {
		return liberacaoOrdemCompra;
	}

	public void setLiberacaoOrdemCompra(LiberacaoOrdemCompra liberacaoOrdemCompra) {
		this.liberacaoOrdemCompra = liberacaoOrdemCompra;
	}

	/**
	 * The column is sized for 100 characters, so longer text does not fit it.
	 */
	@Column(name = "OBSERVACAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	/**
	 * Kept as text of up to 100 characters; nothing here parses or checks it against
	 * vencimentosOrdemCompra.
	 */
	@Column(name = "PARCELAS", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "parcelas", name = "Parcelas") })
	@DinamycReportMethods(name = "Parcelas")
	public String getParcelas() {
		return parcelas;
	}

	public void setParcelas(String parcelas) {
		this.parcelas = parcelas;
	}

	@Column(name = "PRAZO_MAX_ENTREGA_ITENS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "prazoMaxEntregaItens", name = "Prazo Max Entrega Itens") })
	@DinamycReportMethods(name = "Prazo Max Entrega Itens")
	public Long getPrazoMaxEntregaItens() {
		return prazoMaxEntregaItens;
	}

	public void setPrazoMaxEntregaItens(Long prazoMaxEntregaItens) {
		this.prazoMaxEntregaItens = prazoMaxEntregaItens;
	}

	/**
	 * Lazy many-to-one on ID_TIPO_FRETE; the same proxy and open-session rules as empresa apply.
	 */
	@ManyToOne(targetEntity = TipoFrete.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_FRETE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoFrete.identificador", name = "Tipo Frete") })
	@DinamycReportMethods(name = "Tipo Frete")
	public TipoFrete getTipoFrete() {
		return tipoFrete;
	}

	public void setTipoFrete(TipoFrete tipoFrete) {
		this.tipoFrete = tipoFrete;
	}

	/**
	 * Titulo rows follow the same ownership and cascade rules as the items, so deleting the order
	 * or removing a Titulo from this list deletes that Titulo's row.
	 */
	@OneToMany(mappedBy = "ordemCompra", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Titulos")
	public List<Titulo> getTitulos() {
		return titulos;
	}

	public void setTitulos(List<Titulo> titulos) {
		this.titulos = titulos;
	}

	/**
	 * Lazy link through ID_USUARIO; it is null until a caller sets it, since no default is set
	 * here.
	 */
	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuario.identificador", name = "Usuario") })
	@DinamycReportMethods(name = "Usuario")
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	/**
	 * Each tax and amount column from here to VALOR_TOTAL is an independent, nullable Double; this
	 * class never adds them up or checks them against one another.
	 */
	@Column(name = "VALOR_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorCofins", name = "Valor Cofins") })
	@DinamycReportMethods(name = "Valor Cofins")
	public Double getValorCofins() {
		return valorCofins;
	}

	public void setValorCofins(Double valorCofins) {
		this.valorCofins = valorCofins;
	}

	@Column(name = "VALOR_CONT_SOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorContSoc", name = "Valor Cont Soc") })
	@DinamycReportMethods(name = "Valor Cont Soc")
	public Double getValorContSoc() {
		return valorContSoc;
	}

	public void setValorContSoc(Double valorContSoc) {
		this.valorContSoc = valorContSoc;
	}

	/**
	 * A null discount stays null rather than becoming zero; callers doing arithmetic must handle
	 * that before unboxing.
	 */
	@Column(name = "VALOR_DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDesconto", name = "Valor Desconto") })
	@DinamycReportMethods(name = "Valor Desconto")
	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	@Column(name = "VALOR_DESP_ACESS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDespAcess", name = "Valor Desp Acess") })
	@DinamycReportMethods(name = "Valor Desp Acess")
	public Double getValorDespAcess() {
		return valorDespAcess;
	}

	public void setValorDespAcess(Double valorDespAcess) {
		this.valorDespAcess = valorDespAcess;
	}

	@Column(name = "VALOR_FRETE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorFrete", name = "Valor Frete") })
	@DinamycReportMethods(name = "Valor Frete")
	public Double getValorFrete() {
		return valorFrete;
	}

	public void setValorFrete(Double valorFrete) {
		this.valorFrete = valorFrete;
	}

	@Column(name = "VALOR_FUNRURAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorFunrural", name = "Valor Funrural") })
	@DinamycReportMethods(name = "Valor Funrural")
	public Double getValorFunrural() {
		return valorFunrural;
	}

	public void setValorFunrural(Double valorFunrural) {
		this.valorFunrural = valorFunrural;
	}

	@Column(name = "VALOR_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIcms", name = "Valor Icms") })
	@DinamycReportMethods(name = "Valor Icms")
	public Double getValorIcms() {
		return valorIcms;
	}

	public void setValorIcms(Double valorIcms) {
		this.valorIcms = valorIcms;
	}

	@Column(name = "VALOR_ICMS_ISENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIcmsIsento", name = "Valor Icms Isento") })
	@DinamycReportMethods(name = "Valor Icms Isento")
	public Double getValorIcmsIsento() {
		return valorIcmsIsento;
	}

	public void setValorIcmsIsento(Double valorIcmsIsento) {
		this.valorIcmsIsento = valorIcmsIsento;
	}

	@Column(name = "VALOR_ICMS_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIcmsOutros", name = "Valor Icms Outros") })
	@DinamycReportMethods(name = "Valor Icms Outros")
	public Double getValorIcmsOutros() {
		return valorIcmsOutros;
	}

	public void setValorIcmsOutros(Double valorIcmsOutros) {
		this.valorIcmsOutros = valorIcmsOutros;
	}

	@Column(name = "VALOR_ICMS_SA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIcmsSa", name = "Valor Icms Sa") })
	@DinamycReportMethods(name = "Valor Icms Sa")
	public Double getValorIcmsSa() {
		return valorIcmsSa;
	}

	public void setValorIcmsSa(Double valorIcmsSa) {
		this.valorIcmsSa = valorIcmsSa;
	}

	/**
	 * Stored next to the base value in BC_ICMS_ST, but neither is computed from the other here.
	 */
	@Column(name = "VALOR_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIcmsSt", name = "Valor Icms St") })
	@DinamycReportMethods(name = "Valor Icms St")
	public Double getValorIcmsSt() {
		return valorIcmsSt;
	}

	public void setValorIcmsSt(Double valorIcmsSt) {
		this.valorIcmsSt = valorIcmsSt;
	}

	@Column(name = "VALOR_ICMS_TRIBUTADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIcmsTributado", name = "Valor Icms Tributado") })
	@DinamycReportMethods(name = "Valor Icms Tributado")
	public Double getValorIcmsTributado() {
		return valorIcmsTributado;
	}

	public void setValorIcmsTributado(Double valorIcmsTributado) {
		this.valorIcmsTributado = valorIcmsTributado;
	}

	@Column(name = "VALOR_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorInss", name = "Valor Inss") })
	@DinamycReportMethods(name = "Valor Inss")
	public Double getValorInss() {
		return valorInss;
	}

	public void setValorInss(Double valorInss) {
		this.valorInss = valorInss;
	}

	@Column(name = "VALOR_IPI_INDUSTRIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIpiIndustria", name = "Valor Ipi Industria") })
	@DinamycReportMethods(name = "Valor Ipi Industria")
	public Double getValorIpiIndustria() {
		return valorIpiIndustria;
	}

	public void setValorIpiIndustria(Double valorIpiIndustria) {
		this.valorIpiIndustria = valorIpiIndustria;
	}

	@Column(name = "VALOR_IPI_ISENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIpiIsento", name = "Valor Ipi Isento") })
	@DinamycReportMethods(name = "Valor Ipi Isento")
	public Double getValorIpiIsento() {
		return valorIpiIsento;
	}

	public void setValorIpiIsento(Double valorIpiIsento) {
		this.valorIpiIsento = valorIpiIsento;
	}

	@Column(name = "VALOR_IPI_OBSERVACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIpiObservacao", name = "Valor Ipi Observacao") })
	@DinamycReportMethods(name = "Valor Ipi Observacao")
	public Double getValorIpiObservacao() {
		return valorIpiObservacao;
	}

	public void setValorIpiObservacao(Double valorIpiObservacao) {
		this.valorIpiObservacao = valorIpiObservacao;
	}

	@Column(name = "VALOR_IPI_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIpiOutros", name = "Valor Ipi Outros") })
	@DinamycReportMethods(name = "Valor Ipi Outros")
	public Double getValorIpiOutros() {
		return valorIpiOutros;
	}

	public void setValorIpiOutros(Double valorIpiOutros) {
		this.valorIpiOutros = valorIpiOutros;
	}

	@Column(name = "VALOR_IPI_TRIBUTADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIpiTributado", name = "Valor Ipi Tributado") })
	@DinamycReportMethods(name = "Valor Ipi Tributado")
	public Double getValorIpiTributado() {
		return valorIpiTributado;
	}

	public void setValorIpiTributado(Double valorIpiTributado) {
		this.valorIpiTributado = valorIpiTributado;
	}

	@Column(name = "VALOR_IRRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIrrf", name = "Valor Irrf") })
	@DinamycReportMethods(name = "Valor Irrf")
	public Double getValorIrrf() {
		return valorIrrf;
	}

	public void setValorIrrf(Double valorIrrf) {
		this.valorIrrf = valorIrrf;
	}

	@Column(name = "VALOR_ISS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIss", name = "Valor Iss") })
	@DinamycReportMethods(name = "Valor Iss")
	public Double getValorIss() {
		return valorIss;
	}

	public void setValorIss(Double valorIss) {
		this.valorIss = valorIss;
	}

	@Column(name = "VALOR_LEI10833")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorLei10833", name = "Valor Lei10833") })
	@DinamycReportMethods(name = "Valor Lei10833")
	public Double getValorLei10833() {
		return valorLei10833;
	}

	public void setValorLei10833(Double valorLei10833) {
		this.valorLei10833 = valorLei10833;
	}

	@Column(name = "VALOR_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorOutros", name = "Valor Outros") })
	@DinamycReportMethods(name = "Valor Outros")
	public Double getValorOutros() {
		return valorOutros;
	}

	public void setValorOutros(Double valorOutros) {
		this.valorOutros = valorOutros;
	}

	@Column(name = "VALOR_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorPis", name = "Valor Pis") })
	@DinamycReportMethods(name = "Valor Pis")
	public Double getValorPis() {
		return valorPis;
	}

	public void setValorPis(Double valorPis) {
		this.valorPis = valorPis;
	}

	/**
	 * Like the other amounts, it is saved exactly as given, with no rounding or sign check.
	 */
	@Column(name = "VALOR_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorProduto", name = "Valor Produto") })
	@DinamycReportMethods(name = "Valor Produto")
	public Double getValorProduto() {
		return valorProduto;
	}

	public void setValorProduto(Double valorProduto) {
		this.valorProduto = valorProduto;
	}

	@Column(name = "VALOR_SEGURO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorSeguro", name = "Valor Seguro") })
	@DinamycReportMethods(name = "Valor Seguro")
	public Double getValorSeguro() {
		return valorSeguro;
	}

	public void setValorSeguro(Double valorSeguro) {
		this.valorSeguro = valorSeguro;
	}

	@Column(name = "VALOR_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorServico", name = "Valor Servico") })
	@DinamycReportMethods(name = "Valor Servico")
	public Double getValorServico() {
		return valorServico;
	}

	public void setValorServico(Double valorServico) {
		this.valorServico = valorServico;
	}

	@Column(name = "VALOR_SEST_SENAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorSestSenat", name = "Valor Sest Senat") })
	@DinamycReportMethods(name = "Valor Sest Senat")
	public Double getValorSestSenat() {
		return valorSestSenat;
	}

	public void setValorSestSenat(Double valorSestSenat) {
		this.valorSestSenat = valorSestSenat;
	}

	/**
	 * Not computed from the item list or the tax columns; whatever code fills the order has to set
	 * it itself.
	 */
	@Column(name = "VALOR_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotal", name = "Valor Total") })
	@DinamycReportMethods(name = "Valor Total")
	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	/**
	 * Each OrdemCompraVencimentos links back through its ordemCompra property, which owns the key,
	 * so set that reference as well as adding the entry here. Cascade and orphan removal work as
	 * they do for the items.
	 */
	@OneToMany(mappedBy = "ordemCompra", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Vencimentos Ordem Compra")
	public List<OrdemCompraVencimentos> getVencimentosOrdemCompra() {
		return vencimentosOrdemCompra;
	}

	public void setVencimentosOrdemCompra(List<OrdemCompraVencimentos> vencimentosOrdemCompra) {
		this.vencimentosOrdemCompra = vencimentosOrdemCompra;
	}

	/**
	 * Lazy link on ID_COTACAO_COMPRA; the finder filters on the linked row's id, not on the whole
	 * object.
	 */
	@ManyToOne(targetEntity = CotacaoCompra.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COTACAO_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cotacaoCompra.identificador", name = "Cotacao Compra") })
	@DinamycReportMethods(name = "Cotacao Compra")
	public CotacaoCompra getCotacaoCompra() {
		return cotacaoCompra;
	}

	public void setCotacaoCompra(CotacaoCompra cotacaoCompra) {
		this.cotacaoCompra = cotacaoCompra;
	}

	/**
	 * Date-only column like dataCadastro, so time of day is lost on save.
	 */
	@Column(name = "DATA_PREV_FATURAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataPrevFaturamento", name = "Data Prev Faturamento") })
	@DinamycReportMethods(name = "Data Prev Faturamento")
	public Date getDataPrevFaturamento() {
		return dataPrevFaturamento;
	}

	public void setDataPrevFaturamento(Date dataPrevFaturamento) {
		this.dataPrevFaturamento = dataPrevFaturamento;
	}

	/**
	 * E-mail rows are owned through their ordemCompra property and are created, merged and deleted
	 * with the order.
	 */
	@OneToMany(mappedBy = "ordemCompra", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Emails Ordem Compra")
	public List<EmailsOrdemCompra> getEmailsOrdemCompra() {
		return emailsOrdemCompra;
	}

	public void setEmailsOrdemCompra(List<EmailsOrdemCompra> emailsOrdemCompra) {
		this.emailsOrdemCompra = emailsOrdemCompra;
	}

	/**
	 * Lazy link on ID_UNIDADE_FAT_FORNECEDOR; reading it outside an open session works only if it
	 * has already been loaded.
	 */
	@ManyToOne(targetEntity = UnidadeFatFornecedor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_FAT_FORNECEDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeFatFornecedor.identificador", name = "Unidade Fat Fornecedor") })
	@DinamycReportMethods(name = "Unidade Fat Fornecedor")
	public UnidadeFatFornecedor getUnidadeFatFornecedor() {
		return unidadeFatFornecedor;
	}

	public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
		this.unidadeFatFornecedor = unidadeFatFornecedor;
	}

	/**
	 * Free-text delivery term of up to 100 characters, kept apart from the numeric
	 * prazoMaxEntregaItens.
	 */
	@Column(name = "PRAZO_ENTREGA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "prazoEntrega", name = "Prazo Entrega") })
	@DinamycReportMethods(name = "Prazo Entrega")
	public String getPrazoEntrega() {
		return prazoEntrega;
	}

	public void setPrazoEntrega(String prazoEntrega) {
		this.prazoEntrega = prazoEntrega;
	}

	/**
	 * The property is named condicaoPagamento, while its type is CondicoesPagamento and its column
	 * is ID_CONDICAO_PAGAMENTO; finder paths use the property name.
	 */
	@ManyToOne(targetEntity = CondicoesPagamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONDICAO_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "condicaoPagamento.identificador", name = "Condicao Pagamento") })
	@DinamycReportMethods(name = "Condicao Pagamento")
	public CondicoesPagamento getCondicaoPagamento() {
		return condicaoPagamento;
	}

	public void setCondicaoPagamento(CondicoesPagamento condicaoPagamento) {
		this.condicaoPagamento = condicaoPagamento;
	}

	@Override
	public String toString() {
		// Returns only the id, e.g. "105", or "null" before the first save, so the text form shows
		// no other field.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A lazy OrdemCompra proxy is a subclass and passes this test; the getters below are used
		// instead of fields because a proxy's own fields stay empty.
		if (!(other instanceof OrdemCompra))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		OrdemCompra castOther = (OrdemCompra) other;
		// Example: a loaded order with id 105 and a proxy for order 105 compare equal; two new
		// orders with null ids are equal only if they are the same instance.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash depends only on the id, so it changes when a saved order receives its generated
		// id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Declared after the methods, but mapped the same way, since the provider works through the
	 * annotated getter.
	 */
	private List<ObsFaturamento> observacoes = new ArrayList<ObsFaturamento>();

	/**
	 * This side owns the link through the join table ORDEM_COMPRA_OBSERVACOES, and no cascade is
	 * set, so each ObsFaturamento must already be persisted; saving the order writes only the join
	 * rows.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "ORDEM_COMPRA_OBSERVACOES", joinColumns = { @JoinColumn(name = "ID_ORDEM_COMPRA") }, inverseJoinColumns = { @JoinColumn(name = "ID_OBS_FATURAMENTO") })
	@DinamycReportMethods(name = "Observacoes")
	public List<ObsFaturamento> getObservacoes() {
		return observacoes;
	}

	/**
	 * Replacing or changing the list alters only the join rows; the ObsFaturamento rows themselves
	 * are never created or deleted through this property.
	 */
	public void setObservacoes(List<ObsFaturamento> observacoes) {
		this.observacoes = observacoes;
	}

}

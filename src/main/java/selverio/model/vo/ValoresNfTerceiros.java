/*
 * Maps one row of VALORES_NF_TERCEIROS to a JPA entity with a generated Long key and a lazy
 * many-to-one link to a NotaFiscalTerceiros through ID_NOTA_FISCAL_TERCEIROS. It also holds a flat
 * set of nullable Double amounts in separate columns. Several amounts have an Inf-suffixed twin,
 * such as valorFrete and valorFreteInf, and each twin is its own column. No method here computes,
 * copies or compares amounts, and every setter stores its argument as given. Access goes through
 * the annotated getters, and only the id decides equals, hashCode and toString.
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
@Table(name = "VALORES_NF_TERCEIROS")
@DinamycReportClass(name = "Valores Nf Terceiros")
@QueryClassFinder(name = "Valores Nf Terceiros")
public class ValoresNfTerceiros implements Serializable {

	/**
	 * Null until persisting draws a value from GEN_VALORES_NF_TERCEIROS or a caller sets one.
	 */
	private Long identificador;
	/**
	 * Amounts are boxed Doubles: a null column stays null, distinct from 0.0, and unboxing a null
	 * into a double throws NullPointerException.
	 */
	private Double bcIcmsSt;
	/**
	 * The entity's only association; everything else maps to plain columns of this table.
	 */
	private NotaFiscalTerceiros notaFiscalTerceiros;
	/**
	 * Each Inf-suffixed field is stored independently of the field without the suffix, so filling
	 * one leaves the other unchanged.
	 */
	private Double valorAgregadoInf;
	private Double valorBCCofins;
	private Double valorBCPis;
	private Double valorCofins;
	private Double valorCofinsST;
	private Double valorContSoc;
	private Double valorDesconto;
	private Double valorDescontoInf;
	private Double valorDespAcess;
	private Double valorDespAcessoriaInf;
	private Double valorDifAliquota;
	private Double valorFrete;
	private Double valorFreteCtrc;
	private Double valorFreteInf;
	private Double valorFunrural;
	private Double valorIPIComercio;
	private Double valorIcms;
	private Double valorIcmsDesonerado;
	private Double valorIcmsInf;
	private Double valorIcmsIsento;
	private Double valorIcmsOutros;
	private Double valorIcmsSa;
	private Double valorIcmsSt;
	private Double valorIcmsTributado;
	private Double valorImpImportacao;
	private Double valorInss;
	private Double valorInssNaoRetido;
	private Double valorIpiIndustria;
	private Double valorIpiInf;
	private Double valorIpiIsento;
	private Double valorIpiObservacao;
	private Double valorIpiOutros;
	private Double valorIpiTributado;
	private Double valorIrrf;
	private Double valorIss;
	private Double valorLei10833;
	private Double valorOutros;
	private Double valorPis;
	private Double valorPisSt;
	private Double valorProduto;
	private Double valorSeguro;
	private Double valorSeguroInf;
	private Double valorServico;
	private Double valorSestSenat;
	private Double valorTotal;
	private Double valorTotalInf;

	@Id
	@Column(name = "ID_VALORES_NF_TERCEIROS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_VALORES_NF_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * A hand-set id makes this instance equal to any other that holds the same id.
	 */
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Shares the column name BC_ICMS_ST with ValoresNfPropria, but the two entities map different
	 * tables and nothing here links their values.
	 */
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
	 * LAZY fetch may leave an unloaded reference here, whose fields may only be readable while the
	 * persistence context that loaded this row is open; the query path goes through to the related
	 * identificador.
	 */
	@ManyToOne(targetEntity = NotaFiscalTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_FISCAL_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaFiscalTerceiros.identificador", name = "Nota Fiscal Terceiros") })
	@DinamycReportMethods(name = "Nota Fiscal Terceiros")
	public NotaFiscalTerceiros getNotaFiscalTerceiros() {
		return notaFiscalTerceiros;
	}

	/**
	 * Null clears ID_NOTA_FISCAL_TERCEIROS at the next flush of a managed instance.
	 */
	public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
		this.notaFiscalTerceiros = notaFiscalTerceiros;
	}

	@Column(name = "VALOR_AGREGADO_INF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorAgregadoInf", name = "Valor Agregado Inf") })
	@DinamycReportMethods(name = "Valor Agregado Inf")
	public Double getValorAgregadoInf() {
		return valorAgregadoInf;
	}

	public void setValorAgregadoInf(Double valorAgregadoInf) {
		this.valorAgregadoInf = valorAgregadoInf;
	}

	/**
	 * The property is valorBCCofins, from getValorBCCofins, while the column is VALOR_BC_COFINS;
	 * the report label keeps the run of capitals as BCCofins.
	 */
	@Column(name = "VALOR_BC_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorBCCofins", name = "Valor BCCofins") })
	@DinamycReportMethods(name = "Valor BCCofins")
	public Double getValorBCCofins() {
		return valorBCCofins;
	}

	public void setValorBCCofins(Double valorBCCofins) {
		this.valorBCCofins = valorBCCofins;
	}

	/**
	 * Same naming split as above: property valorBCPis, column VALOR_BC_PIS, whereas
	 * ValoresNfPropria maps its like-named amount as vrBcPis in column VR_BC_PIS.
	 */
	@Column(name = "VALOR_BC_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorBCPis", name = "Valor BCPis") })
	@DinamycReportMethods(name = "Valor BCPis")
	public Double getValorBCPis() {
		return valorBCPis;
	}

	public void setValorBCPis(Double valorBCPis) {
		this.valorBCPis = valorBCPis;
	}

	@Column(name = "VALOR_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorCofins", name = "Valor Cofins") })
	@DinamycReportMethods(name = "Valor Cofins")
	public Double getValorCofins() {
		return valorCofins;
	}

	public void setValorCofins(Double valorCofins) {
		this.valorCofins = valorCofins;
	}

	/**
	 * The ST suffix is upper case in the property valorCofinsST while valorPisSt below uses St, so
	 * the two are spelled differently even though their columns follow one pattern.
	 */
	@Column(name = "VALOR_COFINS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorCofinsST", name = "Valor Cofins ST") })
	@DinamycReportMethods(name = "Valor Cofins ST")
	public Double getValorCofinsST() {
		return valorCofinsST;
	}

	public void setValorCofinsST(Double valorCofinsST) {
		this.valorCofinsST = valorCofinsST;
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

	@Column(name = "VALOR_DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDesconto", name = "Valor Desconto") })
	@DinamycReportMethods(name = "Valor Desconto")
	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	@Column(name = "VALOR_DESCONTO_INF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDescontoInf", name = "Valor Desconto Inf") })
	@DinamycReportMethods(name = "Valor Desconto Inf")
	public Double getValorDescontoInf() {
		return valorDescontoInf;
	}

	public void setValorDescontoInf(Double valorDescontoInf) {
		this.valorDescontoInf = valorDescontoInf;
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

	@Column(name = "VALOR_DESP_ACESSORIA_INF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDespAcessoriaInf", name = "Valor Desp Acessoria Inf") })
	@DinamycReportMethods(name = "Valor Desp Acessoria Inf")
	public Double getValorDespAcessoriaInf() {
		return valorDespAcessoriaInf;
	}

	public void setValorDespAcessoriaInf(Double valorDespAcessoriaInf) {
		this.valorDespAcessoriaInf = valorDespAcessoriaInf;
	}

	/**
	 * A single column of its own; nothing here derives it from the other amounts.
	 */
	@Column(name = "VALOR_DIF_ALIQUOTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDifAliquota", name = "Valor Dif Aliquota") })
	@DinamycReportMethods(name = "Valor Dif Aliquota")
	public Double getValorDifAliquota() {
		return valorDifAliquota;
	}

	public void setValorDifAliquota(Double valorDifAliquota) {
		this.valorDifAliquota = valorDifAliquota;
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

	/**
	 * valorFrete, valorFreteCtrc and valorFreteInf are three separate columns with no code here
	 * tying them together.
	 */
	@Column(name = "VALOR_FRETE_CTRC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorFreteCtrc", name = "Valor Frete Ctrc") })
	@DinamycReportMethods(name = "Valor Frete Ctrc")
	public Double getValorFreteCtrc() {
		return valorFreteCtrc;
	}

	public void setValorFreteCtrc(Double valorFreteCtrc) {
		this.valorFreteCtrc = valorFreteCtrc;
	}

	@Column(name = "VALOR_FRETE_INF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorFreteInf", name = "Valor Frete Inf") })
	@DinamycReportMethods(name = "Valor Frete Inf")
	public Double getValorFreteInf() {
		return valorFreteInf;
	}

	public void setValorFreteInf(Double valorFreteInf) {
		this.valorFreteInf = valorFreteInf;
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

	/**
	 * JavaBeans rules turn getValorIPIComercio into the property valorIPIComercio, matching the
	 * field string, while ValoresNfPropria exposes the same column name VALOR_IPI_COMERCIO as
	 * valorIpiComercio, so the two entities use differently cased property names.
	 */
	@Column(name = "VALOR_IPI_COMERCIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIPIComercio", name = "Valor IPIComercio") })
	@DinamycReportMethods(name = "Valor IPIComercio")
	public Double getValorIPIComercio() {
		return valorIPIComercio;
	}

	public void setValorIPIComercio(Double valorIPIComercio) {
		this.valorIPIComercio = valorIPIComercio;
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

	/**
	 * Has no counterpart among the amounts of ValoresNfPropria.
	 */
	@Column(name = "VALOR_ICMS_DESONERADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIcmsDesonerado", name = "Valor Icms Desonerado") })
	@DinamycReportMethods(name = "Valor Icms Desonerado")
	public Double getValorIcmsDesonerado() {
		return valorIcmsDesonerado;
	}

	public void setValorIcmsDesonerado(Double valorIcmsDesonerado) {
		this.valorIcmsDesonerado = valorIcmsDesonerado;
	}

	@Column(name = "VALOR_ICMS_INF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIcmsInf", name = "Valor Icms Inf") })
	@DinamycReportMethods(name = "Valor Icms Inf")
	public Double getValorIcmsInf() {
		return valorIcmsInf;
	}

	public void setValorIcmsInf(Double valorIcmsInf) {
		this.valorIcmsInf = valorIcmsInf;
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

	@Column(name = "VALOR_IMP_IMPORTACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorImpImportacao", name = "Valor Imp Importacao") })
	@DinamycReportMethods(name = "Valor Imp Importacao")
	public Double getValorImpImportacao() {
		return valorImpImportacao;
	}

	public void setValorImpImportacao(Double valorImpImportacao) {
		this.valorImpImportacao = valorImpImportacao;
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

	@Column(name = "VALOR_INSS_NAO_RETIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorInssNaoRetido", name = "Valor Inss Nao Retido") })
	@DinamycReportMethods(name = "Valor Inss Nao Retido")
	public Double getValorInssNaoRetido() {
		return valorInssNaoRetido;
	}

	public void setValorInssNaoRetido(Double valorInssNaoRetido) {
		this.valorInssNaoRetido = valorInssNaoRetido;
	}

	/**
	 * Spelled with Ipi while its sibling above uses IPI, though the columns VALOR_IPI_INDUSTRIA
	 * and VALOR_IPI_COMERCIO follow one pattern.
	 */
	@Column(name = "VALOR_IPI_INDUSTRIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIpiIndustria", name = "Valor Ipi Industria") })
	@DinamycReportMethods(name = "Valor Ipi Industria")
	public Double getValorIpiIndustria() {
		return valorIpiIndustria;
	}

	public void setValorIpiIndustria(Double valorIpiIndustria) {
		this.valorIpiIndustria = valorIpiIndustria;
	}

	@Column(name = "VALOR_IPI_INF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIpiInf", name = "Valor Ipi Inf") })
	@DinamycReportMethods(name = "Valor Ipi Inf")
	public Double getValorIpiInf() {
		return valorIpiInf;
	}

	public void setValorIpiInf(Double valorIpiInf) {
		this.valorIpiInf = valorIpiInf;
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

	/**
	 * Typed as a Double like the other amounts, so it holds a number rather than text.
	 */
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

	/**
	 * The digits stay part of the property, the column and the label alike.
	 */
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

	@Column(name = "VALOR_PIS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorPisSt", name = "Valor Pis St") })
	@DinamycReportMethods(name = "Valor Pis St")
	public Double getValorPisSt() {
		return valorPisSt;
	}

	public void setValorPisSt(Double valorPisSt) {
		this.valorPisSt = valorPisSt;
	}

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

	/**
	 * valorSeguro and valorSeguroInf are independent; an update to one leaves the other as it was.
	 */
	@Column(name = "VALOR_SEGURO_INF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorSeguroInf", name = "Valor Seguro Inf") })
	@DinamycReportMethods(name = "Valor Seguro Inf")
	public Double getValorSeguroInf() {
		return valorSeguroInf;
	}

	public void setValorSeguroInf(Double valorSeguroInf) {
		this.valorSeguroInf = valorSeguroInf;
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
	 * Set on its own; nothing here adds the other amounts into it, and valorTotalInf below is a
	 * separate column.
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

	@Column(name = "VALOR_TOTAL_INF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotalInf", name = "Valor Total Inf") })
	@DinamycReportMethods(name = "Valor Total Inf")
	public Double getValorTotalInf() {
		return valorTotalInf;
	}

	public void setValorTotalInf(Double valorTotalInf) {
		this.valorTotalInf = valorTotalInf;
	}

	@Override
	public String toString() {
		// Shows only the id; an unsaved instance prints null, and amounts never appear.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Rejects null and other types; subclass instances pass.
		if (!(other instanceof ValoresNfTerceiros))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ValoresNfTerceiros castOther = (ValoresNfTerceiros) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Object.equals compares references, so two unsaved instances with identical amounts stay
		// unequal.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// 629 while the id is null, otherwise 629 plus the id's hash, e.g. 671 for id 42; amounts
		// and the link never affect it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

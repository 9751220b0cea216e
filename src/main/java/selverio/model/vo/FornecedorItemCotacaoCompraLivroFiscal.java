/*
 * Holds, for each row of FORN_ITEM_COT_COMPRA_LIVRO_FISC, a flat set of rates, reduction
 * percentages, calculation bases and amounts, plus four lazily loaded references to CategoriaSt,
 * Cfop, ModalidadeIcmsSt and UnidadeFederativa. The class computes nothing: every value comes in
 * through a setter, from the application or from the JPA provider loading the row, and goes out
 * through the matching getter. The mapping, finder and report metadata sit on the getters, which
 * makes property access the rule for the whole entity. Equality, hashing and toString use only the
 * generated identificador.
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
@Table(name = "FORN_ITEM_COT_COMPRA_LIVRO_FISC")
@DinamycReportClass(name = "Fornecedor Item Cotacao Compra Livro Fiscal")
@QueryClassFinder(name = "Fornecedor Item Cotacao Compra Livro Fiscal")
public class FornecedorItemCotacaoCompraLivroFiscal implements Serializable {

	private Long identificador;
	/**
	 * All numeric properties use wrapper types, so a NULL column loads as null rather than 0. Code
	 * that unboxes a getter result, as in double v = getAliquotaCofins(), throws
	 * NullPointerException for a row where that column was never filled.
	 */
	private Double aliquotaCofins;
	private Double aliquotaContribuicaoSocial;
	private Double aliquotaFunrural;
	private Double aliquotaIcms;
	private Double aliquotaIcmsST;
	private Double aliquotaInss;
	private Double aliquotaIpi;
	private Double aliquotaIrrf;
	private Double aliquotaIss;
	private Double aliquotaLei10833;
	private Double aliquotaOutros;
	private Double aliquotaPis;
	private Double aliquotaSestSenat;
	/**
	 * A Short, not a Boolean. Nothing in this class restricts it to particular codes, so any value
	 * from -32768 to 32767 is stored as given.
	 */
	private Short calcularIcmsST;
	/**
	 * While the loading persistence context is open, these entity-typed properties may hold
	 * proxies rather than plain instances, so getClass on them need not return the entity class
	 * itself.
	 */
	private CategoriaSt categoriaSt;
	private Cfop cfop;
	private Double descontoPadraoIcmsST;
	/**
	 * Declared as Double, like the amounts around it, and mapped to INDICADOR_ALTERACAO_ICMS_ST
	 * without conversion; the class never reads or interprets its value.
	 */
	private Double indicadorAlteracaoIcmsST;
	private ModalidadeIcmsSt modalidadeIcmsSt;
	private Double percentualReducaoBaseCalculoIcms;
	private Double percentualReducaoBaseCalculoInss;
	private Double percentualReducaoContribuicaoSocial;
	private Double percentualReducaoFunrural;
	private Double percentualReducaoIrrf;
	private Double percentualReducaoLei10833;
	private Double percentualReducaoOutros;
	private Double percentualReducaoSestSenat;
	private UnidadeFederativa unidadeFederativaIcmsSt;
	private Double valorBaseCalculoCofins;
	private Double valorBaseCalculoIcms;
	private Double valorBaseCalculoIcmsSt;
	private Double valorBaseCalculoPis;
	private Double valorCofins;
	private Double valorCofinsSt;
	private Double valorContribuicaoSocial;
	private Double valorDespesaAduaneira;
	private Double valorDiferencaAliquota;
	private Double valorFunrural;
	private Double valorIcms;
	private Double valorIcmsDispensado;
	private Double valorIcmsIsento;
	private Double valorIcmsOutros;
	private Double valorIcmsSemAproveitamento;
	private Double valorIcmsSt;
	private Double valorIcmsTributado;
	private Double valorImpostoImportacao;
	private Double valorInss;
	private Double valorIof;
	private Double valorIpiComercio;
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
	private Double valorPisSt;
	private Double valorSestSenat;
	private Double valorTotal;

	@Id
	@Column(name = "ID_FORN_ITEM_COT_COMPRA_LIVRO_F", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_FORN_ITEM_COT_COMPRA_LIVRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * Assigning an id by hand changes how this instance compares and hashes, since equals and
	 * hashCode read nothing else.
	 */
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Each mapped getter carries three pieces of metadata: a column name, a finder entry whose
	 * field string repeats the Java property name, and a report label. The finder name and the
	 * report label hold the same text but are separate strings, so editing one leaves the other
	 * unchanged.
	 */
	@Column(name = "ALIQUOTA_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaCofins", name = "Aliquota Cofins") })
	@DinamycReportMethods(name = "Aliquota Cofins")
	public Double getAliquotaCofins() {
		return aliquotaCofins;
	}

	/**
	 * Under property access the provider calls this setter, like every other one, when it loads a
	 * row. Any logic added to a setter therefore also runs during loading, with the raw column
	 * value, including null.
	 */
	public void setAliquotaCofins(Double aliquotaCofins) {
		this.aliquotaCofins = aliquotaCofins;
	}

	@Column(name = "ALIQUOTA_CONTRIBUICAO_SOCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaContribuicaoSocial", name = "Aliquota Contribuicao Social") })
	@DinamycReportMethods(name = "Aliquota Contribuicao Social")
	public Double getAliquotaContribuicaoSocial() {
		return aliquotaContribuicaoSocial;
	}

	public void setAliquotaContribuicaoSocial(Double aliquotaContribuicaoSocial) {
		this.aliquotaContribuicaoSocial = aliquotaContribuicaoSocial;
	}

	@Column(name = "ALIQUOTA_FUNRURAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaFunrural", name = "Aliquota Funrural") })
	@DinamycReportMethods(name = "Aliquota Funrural")
	public Double getAliquotaFunrural() {
		return aliquotaFunrural;
	}

	public void setAliquotaFunrural(Double aliquotaFunrural) {
		this.aliquotaFunrural = aliquotaFunrural;
	}

	/**
	 * Rates are kept exactly as set, with no scaling, rounding or range check. Whether a rate is
	 * written as 18 or as 0.18 is settled only by the code that fills and reads it.
	 */
	@Column(name = "ALIQUOTA_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaIcms", name = "Aliquota Icms") })
	@DinamycReportMethods(name = "Aliquota Icms")
	public Double getAliquotaIcms() {
		return aliquotaIcms;
	}

	public void setAliquotaIcms(Double aliquotaIcms) {
		this.aliquotaIcms = aliquotaIcms;
	}

	/**
	 * The casing differs here: this property and its finder string end in capital ST, while
	 * valorIcmsSt, valorBaseCalculoIcmsSt and unidadeFederativaIcmsSt end in St. Each finder field
	 * string has to match its own getter's spelling letter for letter.
	 */
	@Column(name = "ALIQUOTA_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaIcmsST", name = "Aliquota Icms ST") })
	@DinamycReportMethods(name = "Aliquota Icms ST")
	public Double getAliquotaIcmsST() {
		return aliquotaIcmsST;
	}

	public void setAliquotaIcmsST(Double aliquotaIcmsST) {
		this.aliquotaIcmsST = aliquotaIcmsST;
	}

	@Column(name = "ALIQUOTA_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaInss", name = "Aliquota Inss") })
	@DinamycReportMethods(name = "Aliquota Inss")
	public Double getAliquotaInss() {
		return aliquotaInss;
	}

	public void setAliquotaInss(Double aliquotaInss) {
		this.aliquotaInss = aliquotaInss;
	}

	@Column(name = "ALIQUOTA_IPI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaIpi", name = "Aliquota Ipi") })
	@DinamycReportMethods(name = "Aliquota Ipi")
	public Double getAliquotaIpi() {
		return aliquotaIpi;
	}

	public void setAliquotaIpi(Double aliquotaIpi) {
		this.aliquotaIpi = aliquotaIpi;
	}

	@Column(name = "ALIQUOTA_IRRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaIrrf", name = "Aliquota Irrf") })
	@DinamycReportMethods(name = "Aliquota Irrf")
	public Double getAliquotaIrrf() {
		return aliquotaIrrf;
	}

	public void setAliquotaIrrf(Double aliquotaIrrf) {
		this.aliquotaIrrf = aliquotaIrrf;
	}

	@Column(name = "ALIQUOTA_ISS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaIss", name = "Aliquota Iss") })
	@DinamycReportMethods(name = "Aliquota Iss")
	public Double getAliquotaIss() {
		return aliquotaIss;
	}

	public void setAliquotaIss(Double aliquotaIss) {
		this.aliquotaIss = aliquotaIss;
	}

	@Column(name = "ALIQUOTA_LEI10833")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaLei10833", name = "Aliquota Lei10833") })
	@DinamycReportMethods(name = "Aliquota Lei10833")
	public Double getAliquotaLei10833() {
		return aliquotaLei10833;
	}

	public void setAliquotaLei10833(Double aliquotaLei10833) {
		this.aliquotaLei10833 = aliquotaLei10833;
	}

	@Column(name = "ALIQUOTA_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaOutros", name = "Aliquota Outros") })
	@DinamycReportMethods(name = "Aliquota Outros")
	public Double getAliquotaOutros() {
		return aliquotaOutros;
	}

	public void setAliquotaOutros(Double aliquotaOutros) {
		this.aliquotaOutros = aliquotaOutros;
	}

	@Column(name = "ALIQUOTA_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaPis", name = "Aliquota Pis") })
	@DinamycReportMethods(name = "Aliquota Pis")
	public Double getAliquotaPis() {
		return aliquotaPis;
	}

	public void setAliquotaPis(Double aliquotaPis) {
		this.aliquotaPis = aliquotaPis;
	}

	@Column(name = "ALIQUOTA_SEST_SENAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaSestSenat", name = "Aliquota Sest Senat") })
	@DinamycReportMethods(name = "Aliquota Sest Senat")
	public Double getAliquotaSestSenat() {
		return aliquotaSestSenat;
	}

	public void setAliquotaSestSenat(Double aliquotaSestSenat) {
		this.aliquotaSestSenat = aliquotaSestSenat;
	}

	@Column(name = "CALCULAR_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "calcularIcmsST", name = "Calcular Icms ST") })
	@DinamycReportMethods(name = "Calcular Icms ST")
	public Short getCalcularIcmsST() {
		return calcularIcmsST;
	}

	public void setCalcularIcmsST(Short calcularIcmsST) {
		this.calcularIcmsST = calcularIcmsST;
	}

	/**
	 * Lazy many-to-one on ID_CATEGORIA_ST. The getter may hand back an uninitialized proxy that
	 * loads CategoriaSt on first access to its state, which needs the persistence context that
	 * loaded this row to still be open. The finder entry uses the dotted path
	 * categoriaSt.identificador.
	 */
	@ManyToOne(targetEntity = CategoriaSt.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CATEGORIA_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "categoriaSt.identificador", name = "Categoria St") })
	@DinamycReportMethods(name = "Categoria St")
	public CategoriaSt getCategoriaSt() {
		return categoriaSt;
	}

	public void setCategoriaSt(CategoriaSt categoriaSt) {
		this.categoriaSt = categoriaSt;
	}

	/**
	 * This side owns the join column ID_CFOP, so setting null here writes NULL on flush, and a
	 * NULL column loads as a null cfop.
	 */
	@ManyToOne(targetEntity = Cfop.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CFOP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cfop.identificador", name = "Cfop") })
	@DinamycReportMethods(name = "Cfop")
	public Cfop getCfop() {
		return cfop;
	}

	public void setCfop(Cfop cfop) {
		this.cfop = cfop;
	}

	@Column(name = "DESCONTO_PADRAO_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descontoPadraoIcmsST", name = "Desconto Padrao Icms ST") })
	@DinamycReportMethods(name = "Desconto Padrao Icms ST")
	public Double getDescontoPadraoIcmsST() {
		// Stored as a plain Double; this class does not apply it to any base or amount.
		return descontoPadraoIcmsST;
	}

	public void setDescontoPadraoIcmsST(Double descontoPadraoIcmsST) {
		this.descontoPadraoIcmsST = descontoPadraoIcmsST;
	}

	@Column(name = "INDICADOR_ALTERACAO_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorAlteracaoIcmsST", name = "Indicador Alteracao Icms ST") })
	@DinamycReportMethods(name = "Indicador Alteracao Icms ST")
	public Double getIndicadorAlteracaoIcmsST() {
		return indicadorAlteracaoIcmsST;
	}

	public void setIndicadorAlteracaoIcmsST(Double indicadorAlteracaoIcmsST) {
		this.indicadorAlteracaoIcmsST = indicadorAlteracaoIcmsST;
	}

	/**
	 * Follows the same lazy pattern as the other references. This class enforces no link between
	 * the referenced ModalidadeIcmsSt and the ST rate, base or amount columns.
	 */
	@ManyToOne(targetEntity = ModalidadeIcmsSt.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODALIDADE_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modalidadeIcmsSt.identificador", name = "Modalidade Icms St") })
	@DinamycReportMethods(name = "Modalidade Icms St")
	public ModalidadeIcmsSt getModalidadeIcmsSt() {
		return modalidadeIcmsSt;
	}

	public void setModalidadeIcmsSt(ModalidadeIcmsSt modalidadeIcmsSt) {
		this.modalidadeIcmsSt = modalidadeIcmsSt;
	}

	/**
	 * Long column names are cut short here and in PERC_REDUCAO_CONTRIB_SOCIAL, while others keep
	 * the full PERCENTUAL_REDUCAO_ prefix. The Java names stay in full, so this string is the only
	 * tie between property and column.
	 */
	@Column(name = "PERC_REDUCAO_BASE_CALCULO_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percentualReducaoBaseCalculoIcms", name = "Percentual Reducao Base Calculo Icms") })
	@DinamycReportMethods(name = "Percentual Reducao Base Calculo Icms")
	public Double getPercentualReducaoBaseCalculoIcms() {
		return percentualReducaoBaseCalculoIcms;
	}

	public void setPercentualReducaoBaseCalculoIcms(Double percentualReducaoBaseCalculoIcms) {
		this.percentualReducaoBaseCalculoIcms = percentualReducaoBaseCalculoIcms;
	}

	/**
	 * Reduction percentages are stored apart from the bases they share a name with, and no method
	 * applies them. Setting 20 here leaves every stored base exactly as it was.
	 */
	@Column(name = "PERC_REDUCAO_BASE_CALCULO_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percentualReducaoBaseCalculoInss", name = "Percentual Reducao Base Calculo Inss") })
	@DinamycReportMethods(name = "Percentual Reducao Base Calculo Inss")
	public Double getPercentualReducaoBaseCalculoInss() {
		return percentualReducaoBaseCalculoInss;
	}

	public void setPercentualReducaoBaseCalculoInss(Double percentualReducaoBaseCalculoInss) {
		this.percentualReducaoBaseCalculoInss = percentualReducaoBaseCalculoInss;
	}

	@Column(name = "PERC_REDUCAO_CONTRIB_SOCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percentualReducaoContribuicaoSocial", name = "Percentual Reducao Contribuicao Social") })
	@DinamycReportMethods(name = "Percentual Reducao Contribuicao Social")
	public Double getPercentualReducaoContribuicaoSocial() {
		return percentualReducaoContribuicaoSocial;
	}

	public void setPercentualReducaoContribuicaoSocial(Double percentualReducaoContribuicaoSocial) {
		this.percentualReducaoContribuicaoSocial = percentualReducaoContribuicaoSocial;
	}

	@Column(name = "PERCENTUAL_REDUCAO_FUNRURAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percentualReducaoFunrural", name = "Percentual Reducao Funrural") })
	@DinamycReportMethods(name = "Percentual Reducao Funrural")
	public Double getPercentualReducaoFunrural() {
		// Percentages are not limited to 0..100 here; a value of 150 or -5 is stored as given.
		return percentualReducaoFunrural;
	}

	public void setPercentualReducaoFunrural(Double percentualReducaoFunrural) {
		this.percentualReducaoFunrural = percentualReducaoFunrural;
	}

	@Column(name = "PERCENTUAL_REDUCAO_IRRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percentualReducaoIrrf", name = "Percentual Reducao Irrf") })
	@DinamycReportMethods(name = "Percentual Reducao Irrf")
	public Double getPercentualReducaoIrrf() {
		return percentualReducaoIrrf;
	}

	public void setPercentualReducaoIrrf(Double percentualReducaoIrrf) {
		this.percentualReducaoIrrf = percentualReducaoIrrf;
	}

	@Column(name = "PERCENTUAL_REDUCAO_LEI10833")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percentualReducaoLei10833", name = "Percentual Reducao Lei10833") })
	@DinamycReportMethods(name = "Percentual Reducao Lei10833")
	public Double getPercentualReducaoLei10833() {
		return percentualReducaoLei10833;
	}

	public void setPercentualReducaoLei10833(Double percentualReducaoLei10833) {
		this.percentualReducaoLei10833 = percentualReducaoLei10833;
	}

	@Column(name = "PERCENTUAL_REDUCAO_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percentualReducaoOutros", name = "Percentual Reducao Outros") })
	@DinamycReportMethods(name = "Percentual Reducao Outros")
	public Double getPercentualReducaoOutros() {
		return percentualReducaoOutros;
	}

	public void setPercentualReducaoOutros(Double percentualReducaoOutros) {
		this.percentualReducaoOutros = percentualReducaoOutros;
	}

	@Column(name = "PERCENTUAL_REDUCAO_SEST_SENAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percentualReducaoSestSenat", name = "Percentual Reducao Sest Senat") })
	@DinamycReportMethods(name = "Percentual Reducao Sest Senat")
	public Double getPercentualReducaoSestSenat() {
		return percentualReducaoSestSenat;
	}

	public void setPercentualReducaoSestSenat(Double percentualReducaoSestSenat) {
		this.percentualReducaoSestSenat = percentualReducaoSestSenat;
	}

	/**
	 * The property name unidadeFederativaIcmsSt differs from its target type UnidadeFederativa.
	 * The key sits in ID_UNIDADE_FEDERATIVA_ICMS_ST, and the finder path uses the property name,
	 * not the type.
	 */
	@ManyToOne(targetEntity = UnidadeFederativa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_FEDERATIVA_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeFederativaIcmsSt.identificador", name = "Unidade Federativa Icms St") })
	@DinamycReportMethods(name = "Unidade Federativa Icms St")
	public UnidadeFederativa getUnidadeFederativaIcmsSt() {
		return unidadeFederativaIcmsSt;
	}

	public void setUnidadeFederativaIcmsSt(UnidadeFederativa unidadeFederativaIcmsSt) {
		this.unidadeFederativaIcmsSt = unidadeFederativaIcmsSt;
	}

	/**
	 * Calculation bases are stored, not derived. Setting valorBaseCalculoCofins and aliquotaCofins
	 * does not fill valorCofins, and changing one of them later leaves the others unchanged.
	 */
	@Column(name = "VALOR_BASE_CALCULO_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorBaseCalculoCofins", name = "Valor Base Calculo Cofins") })
	@DinamycReportMethods(name = "Valor Base Calculo Cofins")
	public Double getValorBaseCalculoCofins() {
		return valorBaseCalculoCofins;
	}

	public void setValorBaseCalculoCofins(Double valorBaseCalculoCofins) {
		this.valorBaseCalculoCofins = valorBaseCalculoCofins;
	}

	@Column(name = "VALOR_BASE_CALCULO_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorBaseCalculoIcms", name = "Valor Base Calculo Icms") })
	@DinamycReportMethods(name = "Valor Base Calculo Icms")
	public Double getValorBaseCalculoIcms() {
		return valorBaseCalculoIcms;
	}

	public void setValorBaseCalculoIcms(Double valorBaseCalculoIcms) {
		this.valorBaseCalculoIcms = valorBaseCalculoIcms;
	}

	@Column(name = "VALOR_BASE_CALCULO_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorBaseCalculoIcmsSt", name = "Valor Base Calculo Icms St") })
	@DinamycReportMethods(name = "Valor Base Calculo Icms St")
	public Double getValorBaseCalculoIcmsSt() {
		// Kept apart from valorBaseCalculoIcms: the ordinary base and the ST base are two columns,
		// and filling one does not fill the other.
		return valorBaseCalculoIcmsSt;
	}

	public void setValorBaseCalculoIcmsSt(Double valorBaseCalculoIcmsSt) {
		this.valorBaseCalculoIcmsSt = valorBaseCalculoIcmsSt;
	}

	@Column(name = "VALOR_BASE_CALCULO_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorBaseCalculoPis", name = "Valor Base Calculo Pis") })
	@DinamycReportMethods(name = "Valor Base Calculo Pis")
	public Double getValorBaseCalculoPis() {
		return valorBaseCalculoPis;
	}

	public void setValorBaseCalculoPis(Double valorBaseCalculoPis) {
		this.valorBaseCalculoPis = valorBaseCalculoPis;
	}

	/**
	 * Amounts are binary doubles, so sums taken elsewhere can carry tiny errors; 0.1 + 0.2, for
	 * instance, evaluates to 0.30000000000000004, which affects any exact comparison between
	 * stored amounts.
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

	@Column(name = "VALOR_COFINS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorCofinsSt", name = "Valor Cofins St") })
	@DinamycReportMethods(name = "Valor Cofins St")
	public Double getValorCofinsSt() {
		return valorCofinsSt;
	}

	public void setValorCofinsSt(Double valorCofinsSt) {
		this.valorCofinsSt = valorCofinsSt;
	}

	@Column(name = "VALOR_CONTRIBUICAO_SOCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorContribuicaoSocial", name = "Valor Contribuicao Social") })
	@DinamycReportMethods(name = "Valor Contribuicao Social")
	public Double getValorContribuicaoSocial() {
		return valorContribuicaoSocial;
	}

	public void setValorContribuicaoSocial(Double valorContribuicaoSocial) {
		this.valorContribuicaoSocial = valorContribuicaoSocial;
	}

	/**
	 * Stored beside the tax amounts but, like them, never added into valorTotal by this class.
	 */
	@Column(name = "VALOR_DESPESA_ADUANEIRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDespesaAduaneira", name = "Valor Despesa Aduaneira") })
	@DinamycReportMethods(name = "Valor Despesa Aduaneira")
	public Double getValorDespesaAduaneira() {
		// For every amount here, null and 0.0 are different states: null means the column holds
		// NULL, while 0.0 is a stored zero. Code that sums amounts has to choose how to treat
		// null.
		return valorDespesaAduaneira;
	}

	public void setValorDespesaAduaneira(Double valorDespesaAduaneira) {
		this.valorDespesaAduaneira = valorDespesaAduaneira;
	}

	@Column(name = "VALOR_DIFERENCA_ALIQUOTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDiferencaAliquota", name = "Valor Diferenca Aliquota") })
	@DinamycReportMethods(name = "Valor Diferenca Aliquota")
	public Double getValorDiferencaAliquota() {
		return valorDiferencaAliquota;
	}

	public void setValorDiferencaAliquota(Double valorDiferencaAliquota) {
		this.valorDiferencaAliquota = valorDiferencaAliquota;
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
	 * valorIcms and the split ICMS amounts after it (dispensado, isento, outros, sem
	 * aproveitamento, st, tributado) are separate columns. This class never adds them up or checks
	 * one against another.
	 */
	@Column(name = "VALOR_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIcms", name = "Valor Icms") })
	@DinamycReportMethods(name = "Valor Icms")
	public Double getValorIcms() {
		return valorIcms;
	}

	public void setValorIcms(Double valorIcms) {
		this.valorIcms = valorIcms;
	}

	@Column(name = "VALOR_ICMS_DISPENSADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIcmsDispensado", name = "Valor Icms Dispensado") })
	@DinamycReportMethods(name = "Valor Icms Dispensado")
	public Double getValorIcmsDispensado() {
		return valorIcmsDispensado;
	}

	public void setValorIcmsDispensado(Double valorIcmsDispensado) {
		this.valorIcmsDispensado = valorIcmsDispensado;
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

	@Column(name = "VALOR_ICMS_SEM_APROVEITAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIcmsSemAproveitamento", name = "Valor Icms Sem Aproveitamento") })
	@DinamycReportMethods(name = "Valor Icms Sem Aproveitamento")
	public Double getValorIcmsSemAproveitamento() {
		return valorIcmsSemAproveitamento;
	}

	public void setValorIcmsSemAproveitamento(Double valorIcmsSemAproveitamento) {
		this.valorIcmsSemAproveitamento = valorIcmsSemAproveitamento;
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

	@Column(name = "VALOR_IMPOSTO_IMPORTACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorImpostoImportacao", name = "Valor Imposto Importacao") })
	@DinamycReportMethods(name = "Valor Imposto Importacao")
	public Double getValorImpostoImportacao() {
		return valorImpostoImportacao;
	}

	public void setValorImpostoImportacao(Double valorImpostoImportacao) {
		this.valorImpostoImportacao = valorImpostoImportacao;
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

	@Column(name = "VALOR_IOF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIof", name = "Valor Iof") })
	@DinamycReportMethods(name = "Valor Iof")
	public Double getValorIof() {
		return valorIof;
	}

	public void setValorIof(Double valorIof) {
		this.valorIof = valorIof;
	}

	/**
	 * The IPI amounts likewise live in six independent columns, from VALOR_IPI_COMERCIO through
	 * VALOR_IPI_TRIBUTADO, and none of them is computed from aliquotaIpi.
	 */
	@Column(name = "VALOR_IPI_COMERCIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIpiComercio", name = "Valor Ipi Comercio") })
	@DinamycReportMethods(name = "Valor Ipi Comercio")
	public Double getValorIpiComercio() {
		return valorIpiComercio;
	}

	public void setValorIpiComercio(Double valorIpiComercio) {
		this.valorIpiComercio = valorIpiComercio;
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

	/**
	 * The digits stay the same across the Java name, the column name and the finder string, and
	 * the three Lei10833 columns are ALIQUOTA_LEI10833, PERCENTUAL_REDUCAO_LEI10833 and
	 * VALOR_LEI10833.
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

	/**
	 * valorPisSt and valorCofinsSt sit in their own columns beside valorPis and valorCofins. The
	 * class holds no separate ST rate or base for either, so nothing here pairs with them.
	 */
	@Column(name = "VALOR_PIS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorPisSt", name = "Valor Pis St") })
	@DinamycReportMethods(name = "Valor Pis St")
	public Double getValorPisSt() {
		return valorPisSt;
	}

	/**
	 * Setters accept any Double, including negative values, NaN and infinities; this class
	 * validates nothing before the provider writes them.
	 */
	public void setValorPisSt(Double valorPisSt) {
		this.valorPisSt = valorPisSt;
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
	 * valorTotal is kept exactly as set, and no method sums the other amounts into it. A total of
	 * 100.0 stays 100.0 even if every other amount changes afterwards.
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

	@Override
	public String toString() {
		// An unsaved item prints the text "null", and a saved one prints only its id, never any
		// amount.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof also accepts subclasses, such as a proxy made for a lazy reference, and
		// returns false for null. The other object's id is read through its getter so that a proxy
		// reports its real id.
		if (!(other instanceof FornecedorItemCotacaoCompraLivroFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		FornecedorItemCotacaoCompraLivroFiscal castOther = (FornecedorItemCotacaoCompraLivroFiscal) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Falling back to Object.equals means an unsaved item equals only itself and never equals
		// a saved one, even when every amount matches.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash: HashCodeBuilder starts at 17 and multiplies by 37, so a null
		// id gives 629 and id 5 gives 634. The value changes when the generated id is first
		// assigned, and unsaved items all share 629 while staying unequal.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

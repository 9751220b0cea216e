/*
 * Maps one row of the ITEM_NOTA_LIVRO_FISCAL table to a JPA entity. The entity holds a flat set of
 * rates, bases, reduction percentages and amounts, one string, and three lazy many-to-one links to
 * other entities. Because the mapping annotations sit on the getters, the persistence provider
 * reads and writes every value through the getter and setter pairs rather than through the private
 * fields. Each getter also carries a label for the imported report and query-finder annotations.
 * Numeric fields start at 0.0 on a new instance. The id comes from a database sequence on persist,
 * and equals, hashCode and toString are driven by that id alone.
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
@Table(name = "ITEM_NOTA_LIVRO_FISCAL")
@DinamycReportClass(name = "Item Nota Livro Fiscal")
@QueryClassFinder(name = "Item Nota Livro Fiscal")
public class ItemNotaLivroFiscal implements Serializable {

	/**
	 * Null on a new instance until the provider assigns a sequence value at persist. equals,
	 * hashCode and toString all read it through the getter, not directly.
	 */
	private Long identificador;
	/**
	 * Every Double field here starts at 0.0, so a newly built item reports zero rather than null
	 * for amounts nobody set. The default applies only to objects created with new. When a row is
	 * loaded, the provider passes each column value to the setter, so a NULL column replaces the
	 * zero with null, and unboxing that getter into a double then throws NullPointerException.
	 */
	private Double aliqImpostosEstimada = 0.0;
	private Double aliquotaCIDE = 0.0;
	private Double aliquotaCofins = 0.0;
	private Double aliquotaContSoc = 0.0;
	private Double aliquotaFunrural = 0.0;
	private Double aliquotaICMSSimples = 0.0;
	private Double aliquotaImpostoImportacao = 0.0;
	private Double aliquotaInss = 0.0;
	private Double aliquotaIpi = 0.0;
	private Double aliquotaIrrf = 0.0;
	private Double aliquotaIss = 0.0;
	private Double aliquotaLei10833 = 0.0;
	private Double aliquotaOutros = 0.0;
	private Double aliquotaPis = 0.0;
	private Double aliquotaSestSenat = 0.0;
	private Double freteIcmsST = 0.0;
	private Double indiceICMSCalcImportacao = 0.0;
	private ItemNotaTerceiros itemNotaTerceiros;
	/**
	 * Each percRed* value sits beside the rate or amount whose name it shares. This class only
	 * stores it: no getter applies a reduction to a base or amount.
	 */
	private Double percRedBcInss = 0.0;
	private Double percRedContSoc = 0.0;
	private Double percRedFunrural = 0.0;
	private Double percRedIrrf = 0.0;
	private Double percRedLei10833 = 0.0;
	private Double percRedOutros = 0.0;
	private Double percRedSestSenat = 0.0;
	private Double percReducaoBCIcms = 0.0;
	/**
	 * The only value field apart from the id that has no default, so it stays null until set. The
	 * 100-character limit applies only to the column definition; the setter checks no length.
	 */
	private String ufIcmsSt;
	private Double valorCIDE = 0.0;
	private Double valorFundoPobreza = 0.0;
	private Double valorIcmsPartilhaDest = 0.0;
	private Double valorIcmsPartilhaRem = 0.0;
	private Double valorSestSenat = 0.0;
	private Double valorTotal = 0.0;
	private Double vrBCCofins = 0.0;
	private Double vrBCCustoICMSST = 0.0;
	private Double vrBCImpostoImp = 0.0;
	private Double vrBCPis = 0.0;
	private Double vrBcCalculoIcms = 0.0;
	private Double vrBcCalculoIcmsSt = 0.0;
	private Double vrCofins = 0.0;
	private Double vrContSoc = 0.0;
	private Double vrCustoICMSST = 0.0;
	private Double vrDevICMSST = 0.0;
	private Double vrDifAliquota = 0.0;
	private Double vrFunrural = 0.0;
	private Double vrICMSDispensado = 0.0;
	private Double vrIcms = 0.0;
	private Double vrIcmsDesonerado = 0.0;
	private Double vrIcmsIsento = 0.0;
	private Double vrIcmsOutros = 0.0;
	private Double vrIcmsSemAprov = 0.0;
	private Double vrIcmsSt = 0.0;
	private Double vrIcmsTributado = 0.0;
	private Double vrInss = 0.0;
	private Double vrInssNaoRetido = 0.0;
	private Double vrIpiComercio = 0.0;
	private Double vrIpiIndustria = 0.0;
	private Double vrIpiIsento = 0.0;
	private Double vrIpiObservacao = 0.0;
	private Double vrIpiOutros = 0.0;
	private Double vrIpiTributado = 0.0;
	private Double vrIrrf = 0.0;
	private Double vrIss = 0.0;
	private Double vrLei10833 = 0.0;
	private Double vrNaoTribICMS = 0.0;
	private Double vrOutros = 0.0;
	private Double vrPis = 0.0;
	/**
	 * These later fields follow the same 0.0 default. Their declaration order has no effect on the
	 * mapping, because each getter names its own column.
	 */
	private Double aliquotaCofinsQtde = 0.0;
	private Double aliquotaFundoPobreza = 0.0;
	private Double aliquotaIcms = 0.0;
	private Double aliquotaIcmsST = 0.0;
	private Double aliquotaInterestadual = 0.0;
	private Double aliquotaInternaUFDest = 0.0;
	private Double aliquotaPisQtde = 0.0;
	private Double baseCalcIcmsFreteST = 0.0;
	/**
	 * Holds a Cfop entity, not a raw key. The foreign key written to ID_CFOP comes from that
	 * entity's id when the item is flushed.
	 */
	private Cfop cfop;
	private Double descontoPadraoIcmsST = 0.0;
	private Double indiceAlteracaoIcmsST = 0.0;
	/**
	 * An independent optional reference alongside itemNotaTerceiros. Nothing in this class
	 * requires either link, forbids both being set, or keeps the two consistent with each other.
	 */
	private ItemNotaFiscalPropria itemNotaFiscalPropria;
	private Double percPartilhaIcms = 0.0;
	private Double quantidadeBCCIDE = 0.0;
	private Double valorBcIcmsUfDest = 0.0;
	private Double valorICMSSimples = 0.0;
	private Double vlrImpostosEstimado = 0.0;
	private Double vrCofinsSt = 0.0;
	private Double vrImpostoImportacao = 0.0;
	private Double vrPisSt = 0.0;

	@Id
	@Column(name = "ID_ITEM_NOTA_LIVRO_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_NOTA_LIVRO_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		// Returns null before the entity is persisted. That is the case the null checks in equals
		// and the text "null" from toString account for.
		return identificador;
	}

	/**
	 * Setting the id by hand immediately changes what equals and hashCode return for this object,
	 * because both read this value.
	 */
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Every getter names its column explicitly. Renaming a getter therefore changes the property
	 * name used in JPQL and in the finder field string, but leaves the database column the same.
	 */
	@Column(name = "ALIQ_IMPOSTOS_ESTIMADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliqImpostosEstimada", name = "Aliq Impostos Estimada") })
	@DinamycReportMethods(name = "Aliq Impostos Estimada")
	public Double getAliqImpostosEstimada() {
		// vlrImpostosEstimado and valorTotal are stored independently of this rate. Changing the
		// rate does not recompute the estimated amount, so a caller that changes one must set the
		// other itself.
		return aliqImpostosEstimada;
	}

	/**
	 * Accepts null and any number, negative or very large; no range is checked here or in any
	 * other setter of this class.
	 */
	public void setAliqImpostosEstimada(Double aliqImpostosEstimada) {
		this.aliqImpostosEstimada = aliqImpostosEstimada;
	}

	/**
	 * As on every scalar getter here, the finder field string matches the Java property name. Only
	 * the three reference getters use a dotted path ending in identificador.
	 */
	@Column(name = "ALIQUOTA_CIDE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaCIDE", name = "Aliquota CIDE") })
	@DinamycReportMethods(name = "Aliquota CIDE")
	public Double getAliquotaCIDE() {
		// Returns a boxed Double. Double keeps no value cache, so comparing two of these getters
		// with == tests object identity and is normally false even when the numbers match; use
		// equals or compare doubleValue() results instead.
		return aliquotaCIDE;
	}

	public void setAliquotaCIDE(Double aliquotaCIDE) {
		this.aliquotaCIDE = aliquotaCIDE;
	}

	/**
	 * Kept separate from aliquotaCofinsQtde, which is mapped further down. Both can hold nonzero
	 * values at once, because nothing here makes them exclusive.
	 */
	@Column(name = "ALIQUOTA_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaCofins", name = "Aliquota Cofins") })
	@DinamycReportMethods(name = "Aliquota Cofins")
	public Double getAliquotaCofins() {
		return aliquotaCofins;
	}

	public void setAliquotaCofins(Double aliquotaCofins) {
		this.aliquotaCofins = aliquotaCofins;
	}

	@Column(name = "ALIQUOTA_CONT_SOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaContSoc", name = "Aliquota Cont Soc") })
	@DinamycReportMethods(name = "Aliquota Cont Soc")
	public Double getAliquotaContSoc() {
		return aliquotaContSoc;
	}

	public void setAliquotaContSoc(Double aliquotaContSoc) {
		this.aliquotaContSoc = aliquotaContSoc;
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
	 * The column is exactly what the annotation says: aliquotaICMSSimples maps to
	 * ALIQUOTA_ICMS_SIMPLES, even though the label reads Aliquota ICMSSimples.
	 */
	@Column(name = "ALIQUOTA_ICMS_SIMPLES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaICMSSimples", name = "Aliquota ICMSSimples") })
	@DinamycReportMethods(name = "Aliquota ICMSSimples")
	public Double getAliquotaICMSSimples() {
		return aliquotaICMSSimples;
	}

	public void setAliquotaICMSSimples(Double aliquotaICMSSimples) {
		this.aliquotaICMSSimples = aliquotaICMSSimples;
	}

	@Column(name = "ALIQUOTA_IMPOSTO_IMPORTACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaImpostoImportacao", name = "Aliquota Imposto Importacao") })
	@DinamycReportMethods(name = "Aliquota Imposto Importacao")
	public Double getAliquotaImpostoImportacao() {
		return aliquotaImpostoImportacao;
	}

	public void setAliquotaImpostoImportacao(Double aliquotaImpostoImportacao) {
		this.aliquotaImpostoImportacao = aliquotaImpostoImportacao;
	}

	/**
	 * aliquotaInss, percRedBcInss, vrInss and vrInssNaoRetido are four independent columns.
	 * Changing the rate or the reduction leaves the stored amounts as they were until a caller
	 * writes them.
	 */
	@Column(name = "ALIQUOTA_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaInss", name = "Aliquota Inss") })
	@DinamycReportMethods(name = "Aliquota Inss")
	public Double getAliquotaInss() {
		return aliquotaInss;
	}

	public void setAliquotaInss(Double aliquotaInss) {
		this.aliquotaInss = aliquotaInss;
	}

	/**
	 * Stands apart from the six vrIpi* amounts mapped later. None of those amounts is derived from
	 * this rate, and this class does not check that they add up to anything.
	 */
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

	/**
	 * Pairs by name with percRedLei10833 and vrLei10833. The digits are part of both the property
	 * and the column names, and ALIQUOTA_LEI10833 has no underscore before them.
	 */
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

	/**
	 * Related by name to baseCalcIcmsFreteST near the end of the class. Both are plain stored
	 * values, and neither is derived from the other here.
	 */
	@Column(name = "FRETE_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "freteIcmsST", name = "Frete Icms ST") })
	@DinamycReportMethods(name = "Frete Icms ST")
	public Double getFreteIcmsST() {
		return freteIcmsST;
	}

	public void setFreteIcmsST(Double freteIcmsST) {
		this.freteIcmsST = freteIcmsST;
	}

	@Column(name = "INDICE_ICMS_CALC_IMPORTACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indiceICMSCalcImportacao", name = "Indice ICMSCalc Importacao") })
	@DinamycReportMethods(name = "Indice ICMSCalc Importacao")
	public Double getIndiceICMSCalcImportacao() {
		return indiceICMSCalcImportacao;
	}

	public void setIndiceICMSCalcImportacao(Double indiceICMSCalcImportacao) {
		this.indiceICMSCalcImportacao = indiceICMSCalcImportacao;
	}

	/**
	 * Lazy many-to-one through ID_ITEM_NOTA_TERCEIROS. It is optional by default, so the join
	 * column may be NULL. The finder entry reaches into the related entity with the dotted path
	 * itemNotaTerceiros.identificador instead of naming the association alone.
	 */
	@ManyToOne(targetEntity = ItemNotaTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_NOTA_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemNotaTerceiros.identificador", name = "Item Nota Terceiros") })
	@DinamycReportMethods(name = "Item Nota Terceiros")
	public ItemNotaTerceiros getItemNotaTerceiros() {
		// With FetchType.LAZY the provider may defer loading the referenced row until it is first
		// accessed. This getter can therefore return an object whose state has not yet been
		// fetched.
		return itemNotaTerceiros;
	}

	/**
	 * Changes only this side of the link. At flush the ID_ITEM_NOTA_TERCEIROS column takes the
	 * referenced entity's id, and passing null writes NULL there.
	 */
	public void setItemNotaTerceiros(ItemNotaTerceiros itemNotaTerceiros) {
		this.itemNotaTerceiros = itemNotaTerceiros;
	}

	/**
	 * A stored percentage only. vrInss and the other INSS values are not adjusted when this
	 * changes.
	 */
	@Column(name = "PERC_RED_BC_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percRedBcInss", name = "Perc Red Bc Inss") })
	@DinamycReportMethods(name = "Perc Red Bc Inss")
	public Double getPercRedBcInss() {
		return percRedBcInss;
	}

	public void setPercRedBcInss(Double percRedBcInss) {
		this.percRedBcInss = percRedBcInss;
	}

	@Column(name = "PERC_RED_CONT_SOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percRedContSoc", name = "Perc Red Cont Soc") })
	@DinamycReportMethods(name = "Perc Red Cont Soc")
	public Double getPercRedContSoc() {
		return percRedContSoc;
	}

	public void setPercRedContSoc(Double percRedContSoc) {
		this.percRedContSoc = percRedContSoc;
	}

	@Column(name = "PERC_RED_FUNRURAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percRedFunrural", name = "Perc Red Funrural") })
	@DinamycReportMethods(name = "Perc Red Funrural")
	public Double getPercRedFunrural() {
		return percRedFunrural;
	}

	public void setPercRedFunrural(Double percRedFunrural) {
		this.percRedFunrural = percRedFunrural;
	}

	@Column(name = "PERC_RED_IRRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percRedIrrf", name = "Perc Red Irrf") })
	@DinamycReportMethods(name = "Perc Red Irrf")
	public Double getPercRedIrrf() {
		return percRedIrrf;
	}

	public void setPercRedIrrf(Double percRedIrrf) {
		this.percRedIrrf = percRedIrrf;
	}

	@Column(name = "PERC_RED_LEI10833")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percRedLei10833", name = "Perc Red Lei10833") })
	@DinamycReportMethods(name = "Perc Red Lei10833")
	public Double getPercRedLei10833() {
		return percRedLei10833;
	}

	public void setPercRedLei10833(Double percRedLei10833) {
		this.percRedLei10833 = percRedLei10833;
	}

	@Column(name = "PERC_RED_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percRedOutros", name = "Perc Red Outros") })
	@DinamycReportMethods(name = "Perc Red Outros")
	public Double getPercRedOutros() {
		return percRedOutros;
	}

	public void setPercRedOutros(Double percRedOutros) {
		this.percRedOutros = percRedOutros;
	}

	@Column(name = "PERC_RED_SEST_SENAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percRedSestSenat", name = "Perc Red Sest Senat") })
	@DinamycReportMethods(name = "Perc Red Sest Senat")
	public Double getPercRedSestSenat() {
		return percRedSestSenat;
	}

	public void setPercRedSestSenat(Double percRedSestSenat) {
		this.percRedSestSenat = percRedSestSenat;
	}

	/**
	 * Not applied to vrBcCalculoIcms. Any reduced base must be written to that property
	 * separately.
	 */
	@Column(name = "PERC_REDUCAO_BC_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percReducaoBCIcms", name = "Perc Reducao BCIcms") })
	@DinamycReportMethods(name = "Perc Reducao BCIcms")
	public Double getPercReducaoBCIcms() {
		return percReducaoBCIcms;
	}

	public void setPercReducaoBCIcms(Double percReducaoBCIcms) {
		this.percReducaoBCIcms = percReducaoBCIcms;
	}

	@Column(name = "UF_ICMS_ST", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ufIcmsSt", name = "Uf Icms St") })
	@DinamycReportMethods(name = "Uf Icms St")
	public String getUfIcmsSt() {
		// Unlike the numeric getters, this can return null even on a new instance, so callers
		// comparing it need a null guard.
		return ufIcmsSt;
	}

	public void setUfIcmsSt(String ufIcmsSt) {
		this.ufIcmsSt = ufIcmsSt;
	}

	/**
	 * Kept independently of aliquotaCIDE and quantidadeBCCIDE. For example, setting a rate of 2.0
	 * and a quantity of 100.0 leaves this at its 0.0 default until it is set explicitly.
	 */
	@Column(name = "VALOR_CIDE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorCIDE", name = "Valor CIDE") })
	@DinamycReportMethods(name = "Valor CIDE")
	public Double getValorCIDE() {
		return valorCIDE;
	}

	public void setValorCIDE(Double valorCIDE) {
		this.valorCIDE = valorCIDE;
	}

	@Column(name = "VALOR_FUNDO_POBREZA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorFundoPobreza", name = "Valor Fundo Pobreza") })
	@DinamycReportMethods(name = "Valor Fundo Pobreza")
	public Double getValorFundoPobreza() {
		return valorFundoPobreza;
	}

	public void setValorFundoPobreza(Double valorFundoPobreza) {
		this.valorFundoPobreza = valorFundoPobreza;
	}

	/**
	 * valorIcmsPartilhaDest, valorIcmsPartilhaRem, percPartilhaIcms and the two UF rates mapped
	 * later are stored side by side. None is computed from the others in this class.
	 */
	@Column(name = "VALOR_ICMS_PARTILHA_DEST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIcmsPartilhaDest", name = "Valor Icms Partilha Dest") })
	@DinamycReportMethods(name = "Valor Icms Partilha Dest")
	public Double getValorIcmsPartilhaDest() {
		return valorIcmsPartilhaDest;
	}

	public void setValorIcmsPartilhaDest(Double valorIcmsPartilhaDest) {
		this.valorIcmsPartilhaDest = valorIcmsPartilhaDest;
	}

	@Column(name = "VALOR_ICMS_PARTILHA_REM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIcmsPartilhaRem", name = "Valor Icms Partilha Rem") })
	@DinamycReportMethods(name = "Valor Icms Partilha Rem")
	public Double getValorIcmsPartilhaRem() {
		return valorIcmsPartilhaRem;
	}

	public void setValorIcmsPartilhaRem(Double valorIcmsPartilhaRem) {
		this.valorIcmsPartilhaRem = valorIcmsPartilhaRem;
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
	 * Stored as a binary Double, so totals built by adding these amounts carry rounding. For
	 * example, 0.1 + 0.2 yields 0.30000000000000004, so round before comparing or displaying.
	 */
	@Column(name = "VALOR_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotal", name = "Valor Total") })
	@DinamycReportMethods(name = "Valor Total")
	public Double getValorTotal() {
		return valorTotal;
	}

	/**
	 * Does not touch any tax amount. A caller that changes the total and relies on the amounts
	 * matching must update those amounts as well.
	 */
	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	/**
	 * The Cofins and Pis bases are separate properties. Setting vrBCCofins does not copy the value
	 * into vrBCPis, or the other way round.
	 */
	@Column(name = "VR_BC_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrBCCofins", name = "Vr BCCofins") })
	@DinamycReportMethods(name = "Vr BCCofins")
	public Double getVrBCCofins() {
		return vrBCCofins;
	}

	public void setVrBCCofins(Double vrBCCofins) {
		this.vrBCCofins = vrBCCofins;
	}

	@Column(name = "VR_BC_CUSTO_ICMSST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrBCCustoICMSST", name = "Vr BCCusto ICMSST") })
	@DinamycReportMethods(name = "Vr BCCusto ICMSST")
	public Double getVrBCCustoICMSST() {
		return vrBCCustoICMSST;
	}

	public void setVrBCCustoICMSST(Double vrBCCustoICMSST) {
		this.vrBCCustoICMSST = vrBCCustoICMSST;
	}

	@Column(name = "VR_BC_IMPOSTO_IMP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrBCImpostoImp", name = "Vr BCImposto Imp") })
	@DinamycReportMethods(name = "Vr BCImposto Imp")
	public Double getVrBCImpostoImp() {
		return vrBCImpostoImp;
	}

	public void setVrBCImpostoImp(Double vrBCImpostoImp) {
		this.vrBCImpostoImp = vrBCImpostoImp;
	}

	@Column(name = "VR_BC_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrBCPis", name = "Vr BCPis") })
	@DinamycReportMethods(name = "Vr BCPis")
	public Double getVrBCPis() {
		return vrBCPis;
	}

	public void setVrBCPis(Double vrBCPis) {
		this.vrBCPis = vrBCPis;
	}

	/**
	 * In JPQL this base is addressed by the property name vrBcCalculoIcms, which comes from the
	 * getter, not by the column name VR_BC_CALCULO_ICMS.
	 */
	@Column(name = "VR_BC_CALCULO_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrBcCalculoIcms", name = "Vr Bc Calculo Icms") })
	@DinamycReportMethods(name = "Vr Bc Calculo Icms")
	public Double getVrBcCalculoIcms() {
		return vrBcCalculoIcms;
	}

	public void setVrBcCalculoIcms(Double vrBcCalculoIcms) {
		this.vrBcCalculoIcms = vrBcCalculoIcms;
	}

	@Column(name = "VR_BC_CALCULO_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrBcCalculoIcmsSt", name = "Vr Bc Calculo Icms St") })
	@DinamycReportMethods(name = "Vr Bc Calculo Icms St")
	public Double getVrBcCalculoIcmsSt() {
		return vrBcCalculoIcmsSt;
	}

	public void setVrBcCalculoIcmsSt(Double vrBcCalculoIcmsSt) {
		this.vrBcCalculoIcmsSt = vrBcCalculoIcmsSt;
	}

	@Column(name = "VR_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrCofins", name = "Vr Cofins") })
	@DinamycReportMethods(name = "Vr Cofins")
	public Double getVrCofins() {
		return vrCofins;
	}

	public void setVrCofins(Double vrCofins) {
		this.vrCofins = vrCofins;
	}

	@Column(name = "VR_CONT_SOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrContSoc", name = "Vr Cont Soc") })
	@DinamycReportMethods(name = "Vr Cont Soc")
	public Double getVrContSoc() {
		return vrContSoc;
	}

	public void setVrContSoc(Double vrContSoc) {
		this.vrContSoc = vrContSoc;
	}

	@Column(name = "VR_CUSTO_ICMSST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrCustoICMSST", name = "Vr Custo ICMSST") })
	@DinamycReportMethods(name = "Vr Custo ICMSST")
	public Double getVrCustoICMSST() {
		return vrCustoICMSST;
	}

	public void setVrCustoICMSST(Double vrCustoICMSST) {
		this.vrCustoICMSST = vrCustoICMSST;
	}

	@Column(name = "VR_DEV_ICMSST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrDevICMSST", name = "Vr Dev ICMSST") })
	@DinamycReportMethods(name = "Vr Dev ICMSST")
	public Double getVrDevICMSST() {
		return vrDevICMSST;
	}

	public void setVrDevICMSST(Double vrDevICMSST) {
		this.vrDevICMSST = vrDevICMSST;
	}

	@Column(name = "VR_DIF_ALIQUOTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrDifAliquota", name = "Vr Dif Aliquota") })
	@DinamycReportMethods(name = "Vr Dif Aliquota")
	public Double getVrDifAliquota() {
		return vrDifAliquota;
	}

	public void setVrDifAliquota(Double vrDifAliquota) {
		this.vrDifAliquota = vrDifAliquota;
	}

	@Column(name = "VR_FUNRURAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrFunrural", name = "Vr Funrural") })
	@DinamycReportMethods(name = "Vr Funrural")
	public Double getVrFunrural() {
		return vrFunrural;
	}

	public void setVrFunrural(Double vrFunrural) {
		this.vrFunrural = vrFunrural;
	}

	@Column(name = "VR_ICMS_DISPENSADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrICMSDispensado", name = "Vr ICMSDispensado") })
	@DinamycReportMethods(name = "Vr ICMSDispensado")
	public Double getVrICMSDispensado() {
		return vrICMSDispensado;
	}

	public void setVrICMSDispensado(Double vrICMSDispensado) {
		this.vrICMSDispensado = vrICMSDispensado;
	}

	/**
	 * Independent of vrIcmsTributado, vrIcmsIsento, vrIcmsOutros and vrNaoTribICMS. No getter sums
	 * or cross-checks them, so an item can hold 10.0 tributado and 5.0 isento while vrIcms is
	 * still 0.0.
	 */
	@Column(name = "VR_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcms", name = "Vr Icms") })
	@DinamycReportMethods(name = "Vr Icms")
	public Double getVrIcms() {
		return vrIcms;
	}

	public void setVrIcms(Double vrIcms) {
		this.vrIcms = vrIcms;
	}

	@Column(name = "VR_ICMS_DESONERADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcmsDesonerado", name = "Vr Icms Desonerado") })
	@DinamycReportMethods(name = "Vr Icms Desonerado")
	public Double getVrIcmsDesonerado() {
		return vrIcmsDesonerado;
	}

	public void setVrIcmsDesonerado(Double vrIcmsDesonerado) {
		this.vrIcmsDesonerado = vrIcmsDesonerado;
	}

	@Column(name = "VR_ICMS_ISENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcmsIsento", name = "Vr Icms Isento") })
	@DinamycReportMethods(name = "Vr Icms Isento")
	public Double getVrIcmsIsento() {
		return vrIcmsIsento;
	}

	public void setVrIcmsIsento(Double vrIcmsIsento) {
		this.vrIcmsIsento = vrIcmsIsento;
	}

	@Column(name = "VR_ICMS_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcmsOutros", name = "Vr Icms Outros") })
	@DinamycReportMethods(name = "Vr Icms Outros")
	public Double getVrIcmsOutros() {
		return vrIcmsOutros;
	}

	public void setVrIcmsOutros(Double vrIcmsOutros) {
		this.vrIcmsOutros = vrIcmsOutros;
	}

	@Column(name = "VR_ICMS_SEM_APROV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcmsSemAprov", name = "Vr Icms Sem Aprov") })
	@DinamycReportMethods(name = "Vr Icms Sem Aprov")
	public Double getVrIcmsSemAprov() {
		return vrIcmsSemAprov;
	}

	public void setVrIcmsSemAprov(Double vrIcmsSemAprov) {
		this.vrIcmsSemAprov = vrIcmsSemAprov;
	}

	@Column(name = "VR_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcmsSt", name = "Vr Icms St") })
	@DinamycReportMethods(name = "Vr Icms St")
	public Double getVrIcmsSt() {
		return vrIcmsSt;
	}

	public void setVrIcmsSt(Double vrIcmsSt) {
		this.vrIcmsSt = vrIcmsSt;
	}

	@Column(name = "VR_ICMS_TRIBUTADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcmsTributado", name = "Vr Icms Tributado") })
	@DinamycReportMethods(name = "Vr Icms Tributado")
	public Double getVrIcmsTributado() {
		return vrIcmsTributado;
	}

	public void setVrIcmsTributado(Double vrIcmsTributado) {
		this.vrIcmsTributado = vrIcmsTributado;
	}

	@Column(name = "VR_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrInss", name = "Vr Inss") })
	@DinamycReportMethods(name = "Vr Inss")
	public Double getVrInss() {
		return vrInss;
	}

	public void setVrInss(Double vrInss) {
		this.vrInss = vrInss;
	}

	@Column(name = "VR_INSS_NAO_RETIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrInssNaoRetido", name = "Vr Inss Nao Retido") })
	@DinamycReportMethods(name = "Vr Inss Nao Retido")
	public Double getVrInssNaoRetido() {
		return vrInssNaoRetido;
	}

	public void setVrInssNaoRetido(Double vrInssNaoRetido) {
		this.vrInssNaoRetido = vrInssNaoRetido;
	}

	/**
	 * One of six separate vrIpi* columns. Each keeps whatever its own setter last received.
	 */
	@Column(name = "VR_IPI_COMERCIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIpiComercio", name = "Vr Ipi Comercio") })
	@DinamycReportMethods(name = "Vr Ipi Comercio")
	public Double getVrIpiComercio() {
		return vrIpiComercio;
	}

	public void setVrIpiComercio(Double vrIpiComercio) {
		this.vrIpiComercio = vrIpiComercio;
	}

	@Column(name = "VR_IPI_INDUSTRIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIpiIndustria", name = "Vr Ipi Industria") })
	@DinamycReportMethods(name = "Vr Ipi Industria")
	public Double getVrIpiIndustria() {
		return vrIpiIndustria;
	}

	public void setVrIpiIndustria(Double vrIpiIndustria) {
		this.vrIpiIndustria = vrIpiIndustria;
	}

	@Column(name = "VR_IPI_ISENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIpiIsento", name = "Vr Ipi Isento") })
	@DinamycReportMethods(name = "Vr Ipi Isento")
	public Double getVrIpiIsento() {
		return vrIpiIsento;
	}

	public void setVrIpiIsento(Double vrIpiIsento) {
		this.vrIpiIsento = vrIpiIsento;
	}

	@Column(name = "VR_IPI_OBSERVACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIpiObservacao", name = "Vr Ipi Observacao") })
	@DinamycReportMethods(name = "Vr Ipi Observacao")
	public Double getVrIpiObservacao() {
		return vrIpiObservacao;
	}

	public void setVrIpiObservacao(Double vrIpiObservacao) {
		this.vrIpiObservacao = vrIpiObservacao;
	}

	@Column(name = "VR_IPI_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIpiOutros", name = "Vr Ipi Outros") })
	@DinamycReportMethods(name = "Vr Ipi Outros")
	public Double getVrIpiOutros() {
		return vrIpiOutros;
	}

	public void setVrIpiOutros(Double vrIpiOutros) {
		this.vrIpiOutros = vrIpiOutros;
	}

	@Column(name = "VR_IPI_TRIBUTADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIpiTributado", name = "Vr Ipi Tributado") })
	@DinamycReportMethods(name = "Vr Ipi Tributado")
	public Double getVrIpiTributado() {
		return vrIpiTributado;
	}

	public void setVrIpiTributado(Double vrIpiTributado) {
		this.vrIpiTributado = vrIpiTributado;
	}

	/**
	 * Stored beside aliquotaIrrf and percRedIrrf but never derived from them here. A loaded NULL
	 * makes this getter return null rather than 0.0.
	 */
	@Column(name = "VR_IRRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIrrf", name = "Vr Irrf") })
	@DinamycReportMethods(name = "Vr Irrf")
	public Double getVrIrrf() {
		return vrIrrf;
	}

	public void setVrIrrf(Double vrIrrf) {
		this.vrIrrf = vrIrrf;
	}

	@Column(name = "VR_ISS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIss", name = "Vr Iss") })
	@DinamycReportMethods(name = "Vr Iss")
	public Double getVrIss() {
		return vrIss;
	}

	public void setVrIss(Double vrIss) {
		this.vrIss = vrIss;
	}

	@Column(name = "VR_LEI10833")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrLei10833", name = "Vr Lei10833") })
	@DinamycReportMethods(name = "Vr Lei10833")
	public Double getVrLei10833() {
		return vrLei10833;
	}

	public void setVrLei10833(Double vrLei10833) {
		this.vrLei10833 = vrLei10833;
	}

	@Column(name = "VR_NAO_TRIB_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrNaoTribICMS", name = "Vr Nao Trib ICMS") })
	@DinamycReportMethods(name = "Vr Nao Trib ICMS")
	public Double getVrNaoTribICMS() {
		return vrNaoTribICMS;
	}

	public void setVrNaoTribICMS(Double vrNaoTribICMS) {
		this.vrNaoTribICMS = vrNaoTribICMS;
	}

	/**
	 * vrOutros, aliquotaOutros and percRedOutros are three separate columns. This class performs
	 * no arithmetic between them.
	 */
	@Column(name = "VR_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrOutros", name = "Vr Outros") })
	@DinamycReportMethods(name = "Vr Outros")
	public Double getVrOutros() {
		return vrOutros;
	}

	public void setVrOutros(Double vrOutros) {
		this.vrOutros = vrOutros;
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

	/**
	 * Lives next to aliquotaCofins, just as aliquotaPisQtde lives next to aliquotaPis. This class
	 * does not choose between the two rates for either tax.
	 */
	@Column(name = "ALIQUOTA_COFINS_QTDE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaCofinsQtde", name = "Aliquota Cofins Qtde") })
	@DinamycReportMethods(name = "Aliquota Cofins Qtde")
	public Double getAliquotaCofinsQtde() {
		return aliquotaCofinsQtde;
	}

	public void setAliquotaCofinsQtde(Double aliquotaCofinsQtde) {
		this.aliquotaCofinsQtde = aliquotaCofinsQtde;
	}

	@Column(name = "ALIQUOTA_FUNDO_POBREZA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaFundoPobreza", name = "Aliquota Fundo Pobreza") })
	@DinamycReportMethods(name = "Aliquota Fundo Pobreza")
	public Double getAliquotaFundoPobreza() {
		return aliquotaFundoPobreza;
	}

	public void setAliquotaFundoPobreza(Double aliquotaFundoPobreza) {
		this.aliquotaFundoPobreza = aliquotaFundoPobreza;
	}

	/**
	 * aliquotaIcms, aliquotaIcmsST, aliquotaInterestadual and aliquotaInternaUFDest are four
	 * separate rates. vrIcms, vrIcmsSt and vrDifAliquota are not recomputed when any of them
	 * changes.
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

	@Column(name = "ALIQUOTA_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaIcmsST", name = "Aliquota Icms ST") })
	@DinamycReportMethods(name = "Aliquota Icms ST")
	public Double getAliquotaIcmsST() {
		return aliquotaIcmsST;
	}

	public void setAliquotaIcmsST(Double aliquotaIcmsST) {
		this.aliquotaIcmsST = aliquotaIcmsST;
	}

	@Column(name = "ALIQUOTA_INTERESTADUAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaInterestadual", name = "Aliquota Interestadual") })
	@DinamycReportMethods(name = "Aliquota Interestadual")
	public Double getAliquotaInterestadual() {
		return aliquotaInterestadual;
	}

	public void setAliquotaInterestadual(Double aliquotaInterestadual) {
		this.aliquotaInterestadual = aliquotaInterestadual;
	}

	@Column(name = "ALIQUOTA_INTERNA_UF_DEST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaInternaUFDest", name = "Aliquota Interna UFDest") })
	@DinamycReportMethods(name = "Aliquota Interna UFDest")
	public Double getAliquotaInternaUFDest() {
		return aliquotaInternaUFDest;
	}

	public void setAliquotaInternaUFDest(Double aliquotaInternaUFDest) {
		this.aliquotaInternaUFDest = aliquotaInternaUFDest;
	}

	@Column(name = "ALIQUOTA_PIS_QTDE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaPisQtde", name = "Aliquota Pis Qtde") })
	@DinamycReportMethods(name = "Aliquota Pis Qtde")
	public Double getAliquotaPisQtde() {
		return aliquotaPisQtde;
	}

	public void setAliquotaPisQtde(Double aliquotaPisQtde) {
		this.aliquotaPisQtde = aliquotaPisQtde;
	}

	@Column(name = "BASE_CALC_ICMS_FRETE_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "baseCalcIcmsFreteST", name = "Base Calc Icms Frete ST") })
	@DinamycReportMethods(name = "Base Calc Icms Frete ST")
	public Double getBaseCalcIcmsFreteST() {
		return baseCalcIcmsFreteST;
	}

	public void setBaseCalcIcmsFreteST(Double baseCalcIcmsFreteST) {
		this.baseCalcIcmsFreteST = baseCalcIcmsFreteST;
	}

	/**
	 * Lazy link through ID_CFOP. The finder entry uses the dotted path cfop.identificador to reach
	 * the related row's id.
	 */
	@ManyToOne(targetEntity = Cfop.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CFOP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cfop.identificador", name = "Cfop") })
	@DinamycReportMethods(name = "Cfop")
	public Cfop getCfop() {
		// Like the other lazy getters, this may return an object whose state the provider has not
		// loaded yet.
		return cfop;
	}

	/**
	 * The foreign key in ID_CFOP follows whatever Cfop is set here at flush, and null clears it.
	 */
	public void setCfop(Cfop cfop) {
		this.cfop = cfop;
	}

	@Column(name = "DESCONTO_PADRAO_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descontoPadraoIcmsST", name = "Desconto Padrao Icms ST") })
	@DinamycReportMethods(name = "Desconto Padrao Icms ST")
	public Double getDescontoPadraoIcmsST() {
		return descontoPadraoIcmsST;
	}

	public void setDescontoPadraoIcmsST(Double descontoPadraoIcmsST) {
		this.descontoPadraoIcmsST = descontoPadraoIcmsST;
	}

	@Column(name = "INDICE_ALTERACAO_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indiceAlteracaoIcmsST", name = "Indice Alteracao Icms ST") })
	@DinamycReportMethods(name = "Indice Alteracao Icms ST")
	public Double getIndiceAlteracaoIcmsST() {
		return indiceAlteracaoIcmsST;
	}

	public void setIndiceAlteracaoIcmsST(Double indiceAlteracaoIcmsST) {
		this.indiceAlteracaoIcmsST = indiceAlteracaoIcmsST;
	}

	/**
	 * Lazy link through ID_ITEM_NOTA_FISCAL_PROPRIA. It uses the same dotted-path finder pattern
	 * as the other two references.
	 */
	@ManyToOne(targetEntity = ItemNotaFiscalPropria.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_NOTA_FISCAL_PROPRIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemNotaFiscalPropria.identificador", name = "Item Nota Fiscal Propria") })
	@DinamycReportMethods(name = "Item Nota Fiscal Propria")
	public ItemNotaFiscalPropria getItemNotaFiscalPropria() {
		// May return a lazily loaded reference, or null when no row is linked.
		return itemNotaFiscalPropria;
	}

	/**
	 * Only the ID_ITEM_NOTA_FISCAL_PROPRIA column follows this change. itemNotaTerceiros keeps its
	 * own value.
	 */
	public void setItemNotaFiscalPropria(ItemNotaFiscalPropria itemNotaFiscalPropria) {
		this.itemNotaFiscalPropria = itemNotaFiscalPropria;
	}

	@Column(name = "PERC_PARTILHA_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percPartilhaIcms", name = "Perc Partilha Icms") })
	@DinamycReportMethods(name = "Perc Partilha Icms")
	public Double getPercPartilhaIcms() {
		return percPartilhaIcms;
	}

	public void setPercPartilhaIcms(Double percPartilhaIcms) {
		this.percPartilhaIcms = percPartilhaIcms;
	}

	/**
	 * Stored as a Double like the amounts, so fractional quantities are accepted as given.
	 */
	@Column(name = "QUANTIDADE_BCCIDE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadeBCCIDE", name = "Quantidade BCCIDE") })
	@DinamycReportMethods(name = "Quantidade BCCIDE")
	public Double getQuantidadeBCCIDE() {
		return quantidadeBCCIDE;
	}

	public void setQuantidadeBCCIDE(Double quantidadeBCCIDE) {
		this.quantidadeBCCIDE = quantidadeBCCIDE;
	}

	@Column(name = "VALOR_BC_ICMS_UF_DEST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorBcIcmsUfDest", name = "Valor Bc Icms Uf Dest") })
	@DinamycReportMethods(name = "Valor Bc Icms Uf Dest")
	public Double getValorBcIcmsUfDest() {
		return valorBcIcmsUfDest;
	}

	public void setValorBcIcmsUfDest(Double valorBcIcmsUfDest) {
		this.valorBcIcmsUfDest = valorBcIcmsUfDest;
	}

	@Column(name = "VALOR_ICMS_SIMPLES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorICMSSimples", name = "Valor ICMSSimples") })
	@DinamycReportMethods(name = "Valor ICMSSimples")
	public Double getValorICMSSimples() {
		return valorICMSSimples;
	}

	public void setValorICMSSimples(Double valorICMSSimples) {
		this.valorICMSSimples = valorICMSSimples;
	}

	/**
	 * Paired by name with aliqImpostosEstimada near the top of the class. Neither value is
	 * computed from the other.
	 */
	@Column(name = "VLR_IMPOSTOS_ESTIMADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrImpostosEstimado", name = "Vlr Impostos Estimado") })
	@DinamycReportMethods(name = "Vlr Impostos Estimado")
	public Double getVlrImpostosEstimado() {
		return vlrImpostosEstimado;
	}

	public void setVlrImpostosEstimado(Double vlrImpostosEstimado) {
		this.vlrImpostosEstimado = vlrImpostosEstimado;
	}

	/**
	 * vrCofinsSt and vrPisSt are separate from vrCofins and vrPis. Setting one pair does not
	 * change the other.
	 */
	@Column(name = "VR_COFINS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrCofinsSt", name = "Vr Cofins St") })
	@DinamycReportMethods(name = "Vr Cofins St")
	public Double getVrCofinsSt() {
		return vrCofinsSt;
	}

	public void setVrCofinsSt(Double vrCofinsSt) {
		this.vrCofinsSt = vrCofinsSt;
	}

	@Column(name = "VR_IMPOSTO_IMPORTACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrImpostoImportacao", name = "Vr Imposto Importacao") })
	@DinamycReportMethods(name = "Vr Imposto Importacao")
	public Double getVrImpostoImportacao() {
		return vrImpostoImportacao;
	}

	public void setVrImpostoImportacao(Double vrImpostoImportacao) {
		this.vrImpostoImportacao = vrImpostoImportacao;
	}

	@Column(name = "VR_PIS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrPisSt", name = "Vr Pis St") })
	@DinamycReportMethods(name = "Vr Pis St")
	public Double getVrPisSt() {
		return vrPisSt;
	}

	public void setVrPisSt(Double vrPisSt) {
		this.vrPisSt = vrPisSt;
	}

	@Override
	public String toString() {
		// String.valueOf on a null Long yields the text "null", so an unsaved item prints as null.
		// A saved item prints its id, so id 42 becomes "42".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof is false for null and for unrelated types, so equals(null) returns false
		// without reaching the id checks. Any subclass instance passes this test.
		if (!(other instanceof ItemNotaLivroFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemNotaLivroFiscal castOther = (ItemNotaLivroFiscal) other;
		// For example, ids 5 and 5 give true even for two separate objects, while ids 5 and 6 give
		// false.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// EqualsBuilder compares the two Long objects with equals, so equal values held in
			// different Long instances still match.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Object.equals is reference identity. An unsaved item equals only itself, and a saved
		// item never equals an unsaved item holding the same values.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37 before adding each appended value's
		// hash. A null id therefore yields 17 * 37 = 629, and an id of 5 yields 629 + 5 = 634.
		// Items that are equal by id share a hash, and the hash changes when the id is first
		// assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

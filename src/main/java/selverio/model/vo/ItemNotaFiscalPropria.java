/*
 * Maps one row of ITEM_NOTA_PROPRIA to a JPA entity holding Double amounts and percentages, Short
 * flag and type columns, and lazily loaded foreign keys to a NotaFiscalPropria, a Produto and a
 * range of tax, account and unit records. Its GradeItemNotaFiscalPropria children are stored on
 * their own side and follow this item through persist, merge and remove, while save and update
 * also flow to the linked ItemNotaLivroFiscal. The mapping annotations sit on the getters, so the
 * provider fills and reads the entity through the accessors, and field initialisers only shape
 * freshly constructed instances. Equality, hashing and toString use the generated identificador
 * alone.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "ITEM_NOTA_PROPRIA")
@DinamycReportClass(name = "Item Nota Fiscal Propria")
@QueryClassFinder(name = "Item Nota Fiscal Propria")
public class ItemNotaFiscalPropria implements Serializable {

	/**
	 * Null for a new item until persist draws a value from GEN_ITEM_NOTA_PROPRIA; equals and
	 * hashCode switch behaviour on that.
	 */
	private Long identificador;
	private CentroEstoque centroEstoque;
	private Short descontoItem;
	private Short despAcessItem;
	private Short freteItem;
	private Short gerarFinanceiro;
	/**
	 * Starts as an empty ArrayList so a new item can take grades without a null check; a load
	 * replaces it through the setter with the provider's own collection.
	 */
	private List<GradeItemNotaFiscalPropria> gradesNotaFiscalPropria = new ArrayList<GradeItemNotaFiscalPropria>();
	private IncidenciaIcms incidenciaIcms;
	private IncidenciaIpi incidenciaIpi;
	private IncidenciaPisCofins incidenciaPisCofins;
	/**
	 * The 0 here, like the other initialisers, holds only for objects built with new; a loaded row
	 * passes its column value, possibly null, through the setter.
	 */
	private Short infVrCustoManual = 0;
	private ItemNotaLivroFiscal itemNotaLivroFiscal;
	private ModeloFiscal modeloFiscal;
	private Short naoCalcularIcms;
	private Short naoCalcularIpi;
	private Short naoCalcularPisCofins;
	private NotaFiscalPropria notaFiscalPropria;
	/**
	 * The five percentages start at 0.0, so a new item reports no percentage until one is set,
	 * while quantidadeTotal and valorUnitario start as null.
	 */
	private Double percComissao = 0.0;
	private Double percDesconto = 0.0;
	private Double percDespAcessoria = 0.0;
	private Double percFrete = 0.0;
	private Double percSeguro = 0.0;
	private PlanoConta planoContaCred;
	/**
	 * A different entity type from the two PlanoConta links, held under its own
	 * ID_PLANO_CONTA_GERENCIAL column.
	 */
	private PlanoContaGerencial planoContaGerencial;
	private Produto produto;
	private Double quantidadeTotal;
	private Representante representante;
	private Short seguroItem;
	/**
	 * The four tipo columns default to 0 on a new item; this class puts no range on them.
	 */
	private Short tipoDesconto = 0;
	private Short tipoDespAcessoria = 0;
	private Short tipoFrete = 0;
	private Short tipoSeguro = 0;
	/**
	 * valorDesconto, valorDespAcessoria and valorFrete also begin at 0.0, like their perc
	 * counterparts.
	 */
	private Double valorDesconto = 0.0;
	private Double valorDespAcessoria = 0.0;
	private Double valorFrete = 0.0;
	private Double valorUnitario;
	/**
	 * The NaoDest amounts here and vrSeguroNaoDest below have no initialiser, so unlike vrProduto
	 * or vrSeguro they are null on a new item, and unboxing them before they are set throws
	 * NullPointerException.
	 */
	private Double vrDescontoNaoDest;
	private Double vrDespAcessoriaNaoDest;
	private Double vrFreteNaoDest;
	/**
	 * vrProduto, vrSeguro and vrServico begin at 0.0, so unboxing them on a new item yields 0.0
	 * rather than throwing.
	 */
	private Double vrProduto = 0.0;
	private Double vrSeguro = 0.0;
	private Double vrSeguroNaoDest;
	private Double vrServico = 0.0;
	private ClasseEnquadramentoIPI classeEnquadramentoIpi;
	/**
	 * Has no initialiser, so it is null until a value is set or loaded.
	 */
	private Double fatorConversao;
	/**
	 * A Short with no initialiser, so it reads null on a new item, unlike the tipo columns.
	 */
	private Short indicadorTotal;
	private ModalidadeIcms modalidadeIcms;
	private ModalidadeIcmsSt modalidadeIcmsSt;
	/**
	 * A second PlanoConta reference alongside planoContaCred; each has its own join column, so the
	 * two can point at different PlanoConta rows or at the same one.
	 */
	private PlanoConta planoContaDeb;
	private UnidadeMedida unidadeMedida;
	/**
	 * Integer rather than int, so an item without NUMERO_ITEM reads back as null.
	 */
	private Integer numeroItem;

	@Id
	@Column(name = "ID_ITEM_NOTA_PROPRIA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_NOTA_PROPRIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Like the other many-to-one links here, this is fetched lazily: the getter may return an
	 * uninitialised proxy whose state can only be loaded while a persistence context is open.
	 */
	@ManyToOne(targetEntity = CentroEstoque.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroEstoque.identificador", name = "Centro Estoque") })
	@DinamycReportMethods(name = "Centro Estoque")
	public CentroEstoque getCentroEstoque() {
		return centroEstoque;
	}

	public void setCentroEstoque(CentroEstoque centroEstoque) {
		this.centroEstoque = centroEstoque;
	}

	/**
	 * The Short columns such as DESCONTO_ITEM are wrappers with no default, so they read null on a
	 * new item and whenever the column is empty; this class gives them no range.
	 */
	@Column(name = "DESCONTO_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descontoItem", name = "Desconto Item") })
	@DinamycReportMethods(name = "Desconto Item")
	public Short getDescontoItem() {
		return descontoItem;
	}

	public void setDescontoItem(Short descontoItem) {
		this.descontoItem = descontoItem;
	}

	@Column(name = "DESP_ACESS_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "despAcessItem", name = "Desp Acess Item") })
	@DinamycReportMethods(name = "Desp Acess Item")
	public Short getDespAcessItem() {
		return despAcessItem;
	}

	public void setDespAcessItem(Short despAcessItem) {
		this.despAcessItem = despAcessItem;
	}

	@Column(name = "FRETE_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "freteItem", name = "Frete Item") })
	@DinamycReportMethods(name = "Frete Item")
	public Short getFreteItem() {
		return freteItem;
	}

	public void setFreteItem(Short freteItem) {
		this.freteItem = freteItem;
	}

	@Column(name = "GERAR_FINANCEIRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarFinanceiro", name = "Gerar Financeiro") })
	@DinamycReportMethods(name = "Gerar Financeiro")
	public Short getGerarFinanceiro() {
		return gerarFinanceiro;
	}

	public void setGerarFinanceiro(Short gerarFinanceiro) {
		this.gerarFinanceiro = gerarFinanceiro;
	}

	/**
	 * mappedBy makes GradeItemNotaFiscalPropria.itemNotaFiscalPropria the owning side, so a grade
	 * added to this list gets its foreign key only if that back reference is also set. Cascade ALL
	 * passes persist, merge and remove down to the grades, and orphanRemoval deletes a grade once
	 * it leaves the list.
	 */
	@OneToMany(mappedBy = "itemNotaFiscalPropria", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Grades Nota Fiscal Propria")
	public List<GradeItemNotaFiscalPropria> getGradesNotaFiscalPropria() {
		// Hibernate's FetchMode.SELECT loads the grades with a separate query the first time the
		// list is touched. With no OrderBy or OrderColumn, the loaded order is whatever that query
		// returns. This is the only mapped getter without a QueryFieldsFinder entry.
		return gradesNotaFiscalPropria;
	}

	/**
	 * Hibernate keeps orphan tracking on the collection it installed, so handing a managed item a
	 * new list object here can make the next flush fail; changing the existing list in place keeps
	 * removals working.
	 */
	public void setGradesNotaFiscalPropria(List<GradeItemNotaFiscalPropria> gradesNotaFiscalPropria) {
		this.gradesNotaFiscalPropria = gradesNotaFiscalPropria;
	}

	/**
	 * The three incidencia links each have their own join column and no cascade, so the referenced
	 * rows must already be persisted when this item is saved.
	 */
	@ManyToOne(targetEntity = IncidenciaIcms.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INCIDENCIA_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidenciaIcms.identificador", name = "Incidencia Icms") })
	@DinamycReportMethods(name = "Incidencia Icms")
	public IncidenciaIcms getIncidenciaIcms() {
		return incidenciaIcms;
	}

	public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
		this.incidenciaIcms = incidenciaIcms;
	}

	@ManyToOne(targetEntity = IncidenciaIpi.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INCIDENCIA_IPI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidenciaIpi.identificador", name = "Incidencia Ipi") })
	@DinamycReportMethods(name = "Incidencia Ipi")
	public IncidenciaIpi getIncidenciaIpi() {
		return incidenciaIpi;
	}

	public void setIncidenciaIpi(IncidenciaIpi incidenciaIpi) {
		this.incidenciaIpi = incidenciaIpi;
	}

	@ManyToOne(targetEntity = IncidenciaPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INCIDENCIA_PIS_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidenciaPisCofins.identificador", name = "Incidencia Pis Cofins") })
	@DinamycReportMethods(name = "Incidencia Pis Cofins")
	public IncidenciaPisCofins getIncidenciaPisCofins() {
		return incidenciaPisCofins;
	}

	public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
		this.incidenciaPisCofins = incidenciaPisCofins;
	}

	@Column(name = "INF_VR_CUSTO_MANUAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "infVrCustoManual", name = "Inf Vr Custo Manual") })
	@DinamycReportMethods(name = "Inf Vr Custo Manual")
	public Short getInfVrCustoManual() {
		return infVrCustoManual;
	}

	/**
	 * There is no guard here: passing null stores null and replaces the 0 default.
	 */
	public void setInfVrCustoManual(Short infVrCustoManual) {
		this.infVrCustoManual = infVrCustoManual;
	}

	/**
	 * Hibernate's SAVE_UPDATE cascade makes save and update of this item reach the
	 * ItemNotaLivroFiscal as well, so a new one can be attached without saving it first; delete is
	 * not cascaded.
	 */
	@ManyToOne(targetEntity = ItemNotaLivroFiscal.class, fetch = FetchType.LAZY)
	@Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
	@JoinColumn(name = "ID_ITEM_NOTA_LIVRO_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemNotaLivroFiscal.identificador", name = "Item Nota Livro Fiscal") })
	@DinamycReportMethods(name = "Item Nota Livro Fiscal")
	public ItemNotaLivroFiscal getItemNotaLivroFiscal() {
		return itemNotaLivroFiscal;
	}

	/**
	 * Setting null clears ID_ITEM_NOTA_LIVRO_FISCAL on the next update, but with only a
	 * SAVE_UPDATE cascade the ItemNotaLivroFiscal row itself stays in place.
	 */
	public void setItemNotaLivroFiscal(ItemNotaLivroFiscal itemNotaLivroFiscal) {
		this.itemNotaLivroFiscal = itemNotaLivroFiscal;
	}

	@ManyToOne(targetEntity = ModeloFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloFiscal.identificador", name = "Modelo Fiscal") })
	@DinamycReportMethods(name = "Modelo Fiscal")
	public ModeloFiscal getModeloFiscal() {
		return modeloFiscal;
	}

	public void setModeloFiscal(ModeloFiscal modeloFiscal) {
		this.modeloFiscal = modeloFiscal;
	}

	/**
	 * The three NaoCalcular flags are plain stored values; nothing in this class reads them or
	 * recomputes anything from them.
	 */
	@Column(name = "NAO_CALCULAR_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naoCalcularIcms", name = "Nao Calcular Icms") })
	@DinamycReportMethods(name = "Nao Calcular Icms")
	public Short getNaoCalcularIcms() {
		return naoCalcularIcms;
	}

	public void setNaoCalcularIcms(Short naoCalcularIcms) {
		this.naoCalcularIcms = naoCalcularIcms;
	}

	@Column(name = "NAO_CALCULAR_IPI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naoCalcularIpi", name = "Nao Calcular Ipi") })
	@DinamycReportMethods(name = "Nao Calcular Ipi")
	public Short getNaoCalcularIpi() {
		return naoCalcularIpi;
	}

	public void setNaoCalcularIpi(Short naoCalcularIpi) {
		this.naoCalcularIpi = naoCalcularIpi;
	}

	@Column(name = "NAO_CALCULAR_PIS_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naoCalcularPisCofins", name = "Nao Calcular Pis Cofins") })
	@DinamycReportMethods(name = "Nao Calcular Pis Cofins")
	public Short getNaoCalcularPisCofins() {
		return naoCalcularPisCofins;
	}

	public void setNaoCalcularPisCofins(Short naoCalcularPisCofins) {
		this.naoCalcularPisCofins = naoCalcularPisCofins;
	}

	/**
	 * ID_NOTA_FISCAL_PROPRIA lives in this table, so setting this reference is what stores the
	 * item's link to its NotaFiscalPropria; no cascade is declared, so saving the item does not
	 * save the NotaFiscalPropria.
	 */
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

	@Column(name = "PERC_COMISSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percComissao", name = "Perc Comissao") })
	@DinamycReportMethods(name = "Perc Comissao")
	public Double getPercComissao() {
		return percComissao;
	}

	/**
	 * Any Double, including a negative value or null, is accepted; no range is enforced here.
	 */
	public void setPercComissao(Double percComissao) {
		this.percComissao = percComissao;
	}

	@Column(name = "PERC_DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percDesconto", name = "Perc Desconto") })
	@DinamycReportMethods(name = "Perc Desconto")
	public Double getPercDesconto() {
		return percDesconto;
	}

	public void setPercDesconto(Double percDesconto) {
		this.percDesconto = percDesconto;
	}

	@Column(name = "PERC_DESP_ACESSORIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percDespAcessoria", name = "Perc Desp Acessoria") })
	@DinamycReportMethods(name = "Perc Desp Acessoria")
	public Double getPercDespAcessoria() {
		return percDespAcessoria;
	}

	public void setPercDespAcessoria(Double percDespAcessoria) {
		this.percDespAcessoria = percDespAcessoria;
	}

	@Column(name = "PERC_FRETE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percFrete", name = "Perc Frete") })
	@DinamycReportMethods(name = "Perc Frete")
	public Double getPercFrete() {
		return percFrete;
	}

	public void setPercFrete(Double percFrete) {
		this.percFrete = percFrete;
	}

	@Column(name = "PERC_SEGURO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percSeguro", name = "Perc Seguro") })
	@DinamycReportMethods(name = "Perc Seguro")
	public Double getPercSeguro() {
		return percSeguro;
	}

	public void setPercSeguro(Double percSeguro) {
		this.percSeguro = percSeguro;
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

	@ManyToOne(targetEntity = Produto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "produto.identificador", name = "Produto") })
	@DinamycReportMethods(name = "Produto")
	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	/**
	 * Has no initialiser, so on a new item this returns null and unboxing it throws
	 * NullPointerException.
	 */
	@Column(name = "QUANTIDADE_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadeTotal", name = "Quantidade Total") })
	@DinamycReportMethods(name = "Quantidade Total")
	public Double getQuantidadeTotal() {
		return quantidadeTotal;
	}

	public void setQuantidadeTotal(Double quantidadeTotal) {
		this.quantidadeTotal = quantidadeTotal;
	}

	/**
	 * Joined lazily through ID_REPRESENTANTE; percComissao is stored on this item rather than on
	 * the Representante, and nothing here links the two values.
	 */
	@ManyToOne(targetEntity = Representante.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REPRESENTANTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "representante.identificador", name = "Representante") })
	@DinamycReportMethods(name = "Representante")
	public Representante getRepresentante() {
		return representante;
	}

	public void setRepresentante(Representante representante) {
		this.representante = representante;
	}

	@Column(name = "SEGURO_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "seguroItem", name = "Seguro Item") })
	@DinamycReportMethods(name = "Seguro Item")
	public Short getSeguroItem() {
		return seguroItem;
	}

	public void setSeguroItem(Short seguroItem) {
		this.seguroItem = seguroItem;
	}

	@Column(name = "TIPO_DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoDesconto", name = "Tipo Desconto") })
	@DinamycReportMethods(name = "Tipo Desconto")
	public Short getTipoDesconto() {
		return tipoDesconto;
	}

	public void setTipoDesconto(Short tipoDesconto) {
		this.tipoDesconto = tipoDesconto;
	}

	@Column(name = "TIPO_DESP_ACESSORIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoDespAcessoria", name = "Tipo Desp Acessoria") })
	@DinamycReportMethods(name = "Tipo Desp Acessoria")
	public Short getTipoDespAcessoria() {
		return tipoDespAcessoria;
	}

	public void setTipoDespAcessoria(Short tipoDespAcessoria) {
		this.tipoDespAcessoria = tipoDespAcessoria;
	}

	@Column(name = "TIPO_FRETE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoFrete", name = "Tipo Frete") })
	@DinamycReportMethods(name = "Tipo Frete")
	public Short getTipoFrete() {
		return tipoFrete;
	}

	public void setTipoFrete(Short tipoFrete) {
		this.tipoFrete = tipoFrete;
	}

	@Column(name = "TIPO_SEGURO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoSeguro", name = "Tipo Seguro") })
	@DinamycReportMethods(name = "Tipo Seguro")
	public Short getTipoSeguro() {
		return tipoSeguro;
	}

	public void setTipoSeguro(Short tipoSeguro) {
		this.tipoSeguro = tipoSeguro;
	}

	/**
	 * valorDesconto is stored as given and never derived from percDesconto here, so keeping the
	 * two in step is left to the code that sets them; the same holds for the frete and
	 * despAcessoria pairs.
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

	@Column(name = "VALOR_DESP_ACESSORIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDespAcessoria", name = "Valor Desp Acessoria") })
	@DinamycReportMethods(name = "Valor Desp Acessoria")
	public Double getValorDespAcessoria() {
		return valorDespAcessoria;
	}

	public void setValorDespAcessoria(Double valorDespAcessoria) {
		this.valorDespAcessoria = valorDespAcessoria;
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
	 * Returned exactly as stored, with no rounding or derivation; nothing in this class ties it to
	 * quantidadeTotal.
	 */
	@Column(name = "VALOR_UNITARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorUnitario", name = "Valor Unitario") })
	@DinamycReportMethods(name = "Valor Unitario")
	public Double getValorUnitario() {
		return valorUnitario;
	}

	public void setValorUnitario(Double valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	@Column(name = "VR_DESCONTO_NAO_DEST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrDescontoNaoDest", name = "Vr Desconto Nao Dest") })
	@DinamycReportMethods(name = "Vr Desconto Nao Dest")
	public Double getVrDescontoNaoDest() {
		return vrDescontoNaoDest;
	}

	public void setVrDescontoNaoDest(Double vrDescontoNaoDest) {
		this.vrDescontoNaoDest = vrDescontoNaoDest;
	}

	@Column(name = "VR_DESP_ACESSORIA_NAO_DEST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrDespAcessoriaNaoDest", name = "Vr Desp Acessoria Nao Dest") })
	@DinamycReportMethods(name = "Vr Desp Acessoria Nao Dest")
	public Double getVrDespAcessoriaNaoDest() {
		return vrDespAcessoriaNaoDest;
	}

	public void setVrDespAcessoriaNaoDest(Double vrDespAcessoriaNaoDest) {
		this.vrDespAcessoriaNaoDest = vrDespAcessoriaNaoDest;
	}

	@Column(name = "VR_FRETE_NAO_DEST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrFreteNaoDest", name = "Vr Frete Nao Dest") })
	@DinamycReportMethods(name = "Vr Frete Nao Dest")
	public Double getVrFreteNaoDest() {
		return vrFreteNaoDest;
	}

	public void setVrFreteNaoDest(Double vrFreteNaoDest) {
		this.vrFreteNaoDest = vrFreteNaoDest;
	}

	/**
	 * Stored as given; this class never recomputes it from quantidadeTotal and valorUnitario.
	 */
	@Column(name = "VR_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrProduto", name = "Vr Produto") })
	@DinamycReportMethods(name = "Vr Produto")
	public Double getVrProduto() {
		return vrProduto;
	}

	public void setVrProduto(Double vrProduto) {
		this.vrProduto = vrProduto;
	}

	@Column(name = "VR_SEGURO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrSeguro", name = "Vr Seguro") })
	@DinamycReportMethods(name = "Vr Seguro")
	public Double getVrSeguro() {
		return vrSeguro;
	}

	public void setVrSeguro(Double vrSeguro) {
		this.vrSeguro = vrSeguro;
	}

	@Column(name = "VR_SEGURO_NAO_DEST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrSeguroNaoDest", name = "Vr Seguro Nao Dest") })
	@DinamycReportMethods(name = "Vr Seguro Nao Dest")
	public Double getVrSeguroNaoDest() {
		return vrSeguroNaoDest;
	}

	public void setVrSeguroNaoDest(Double vrSeguroNaoDest) {
		this.vrSeguroNaoDest = vrSeguroNaoDest;
	}

	@Column(name = "VR_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrServico", name = "Vr Servico") })
	@DinamycReportMethods(name = "Vr Servico")
	public Double getVrServico() {
		return vrServico;
	}

	public void setVrServico(Double vrServico) {
		this.vrServico = vrServico;
	}

	@ManyToOne(targetEntity = ClasseEnquadramentoIPI.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLASSE_ENQUADRAMENTO_IPI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "classeEnquadramentoIpi.identificador", name = "Classe Enquadramento Ipi") })
	@DinamycReportMethods(name = "Classe Enquadramento Ipi")
	public ClasseEnquadramentoIPI getClasseEnquadramentoIpi() {
		return classeEnquadramentoIpi;
	}

	public void setClasseEnquadramentoIpi(ClasseEnquadramentoIPI classeEnquadramentoIpi) {
		this.classeEnquadramentoIpi = classeEnquadramentoIpi;
	}

	/**
	 * Nothing here checks fatorConversao for zero or null, so code that divides or multiplies by
	 * it must handle those cases itself.
	 */
	@Column(name = "FATOR_CONVERSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fatorConversao", name = "Fator Conversao") })
	@DinamycReportMethods(name = "Fator Conversao")
	public Double getFatorConversao() {
		return fatorConversao;
	}

	public void setFatorConversao(Double fatorConversao) {
		this.fatorConversao = fatorConversao;
	}

	@Column(name = "INDICADOR_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorTotal", name = "Indicador Total") })
	@DinamycReportMethods(name = "Indicador Total")
	public Short getIndicadorTotal() {
		return indicadorTotal;
	}

	public void setIndicadorTotal(Short indicadorTotal) {
		this.indicadorTotal = indicadorTotal;
	}

	/**
	 * ID_MODALIDADE_ICMS and ID_MODALIDADE_ICMS_ST are separate lazy links, and each may be null,
	 * because neither optional=false nor nullable=false is given.
	 */
	@ManyToOne(targetEntity = ModalidadeIcms.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODALIDADE_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modalidadeIcms.identificador", name = "Modalidade Icms") })
	@DinamycReportMethods(name = "Modalidade Icms")
	public ModalidadeIcms getModalidadeIcms() {
		return modalidadeIcms;
	}

	public void setModalidadeIcms(ModalidadeIcms modalidadeIcms) {
		this.modalidadeIcms = modalidadeIcms;
	}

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

	@ManyToOne(targetEntity = UnidadeMedida.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_MEDIDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeMedida.identificador", name = "Unidade Medida") })
	@DinamycReportMethods(name = "Unidade Medida")
	public UnidadeMedida getUnidadeMedida() {
		return unidadeMedida;
	}

	public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
		this.unidadeMedida = unidadeMedida;
	}

	@Column(name = "NUMERO_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroItem", name = "Numero Item") })
	@DinamycReportMethods(name = "Numero Item")
	public Integer getNumeroItem() {
		return numeroItem;
	}

	/**
	 * No uniqueness or ordering is enforced, so two items can carry the same number.
	 */
	public void setNumeroItem(Integer numeroItem) {
		this.numeroItem = numeroItem;
	}

	@Override
	public String toString() {
		// An unsaved item prints as "null", and a saved one as its id, for example "15".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A Hibernate proxy of this class passes this instanceof test, because proxies subclass
		// the entity.
		if (!(other instanceof ItemNotaFiscalPropria))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemNotaFiscalPropria castOther = (ItemNotaFiscalPropria) other;
		// The ids are read through getters, so a lazy proxy on either side answers with its
		// identifier instead of an unset field.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// EqualsBuilder compares the Longs with equals, so equal ids held in different Long
			// objects match.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37, so id 15 gives 629+15 = 644 and an
		// unsaved item 629. The hash moves when persist assigns the id, so an item placed in a
		// HashSet before that is filed under the old value.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps each row of ITEM_NOTA_TERCEIROS to an object through JPA property access, because the
 * mapping annotations sit on the getters, so the persistence provider reads and writes state
 * through these getters and setters. The entity holds numeric amounts and flags, lazy many-to-one
 * links to NotaFiscalTerceiros, Produto, tax, account and stock entities, and two child lists it
 * owns through cascading one-to-many mappings. Each mapped getter also carries labels that name
 * the property in the dynamic report and query-finder tools. Equality and hashing rest on the
 * generated identificador, so an item behaves differently before and after it is first persisted.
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
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * The class-level labels name the entity in the report and query-finder tools, while each getter's
 * own label names that property there.
 */
@Entity
@Table(name = "ITEM_NOTA_TERCEIROS")
@DinamycReportClass(name = "Item Nota Terceiros")
@QueryClassFinder(name = "Item Nota Terceiros")
public class ItemNotaTerceiros implements Serializable {

	/**
	 * Stays null until the entity is persisted, when it is filled from the GEN_ITEM_NOTA_TERCEIROS
	 * sequence; equals and hashCode switch behaviour at that point.
	 */
	private Long identificador;
	private Double fatorConversao;
	private Short gerarFinanceiro;
	/**
	 * Both child lists, this one and lancCtoEntrada, start empty rather than null, so callers can
	 * add children to a new item at once; passing null to a setter removes that guarantee.
	 */
	private List<GradeItemNotaTerceiros> grade = new ArrayList<GradeItemNotaTerceiros>();
	private IncidenciaIcms incidenciaIcms;
	private IncidenciaIpi incidenciaIpi;
	private IncidenciaPisCofins incidenciaPisCofins;
	private ItemNotaLivroFiscal itemNotaLivroFiscal;
	private ModeloFiscal modeloFiscal;
	private NaturezaOperacao naturezaOperacao;
	private NotaFiscalTerceiros notaFiscalTerceiros;
	private PlanoConta planoContaDeb;
	private PlanoContaGerencial planoContaGerencial;
	private Produto produto;
	/**
	 * All numeric fields are wrapper types, so a NULL column loads as null rather than 0, and
	 * unboxing such a value in arithmetic throws NullPointerException.
	 */
	private Double quantidadeTotal;
	private Double valorDesconto;
	private Double valorDespAcessoria;
	private Double valorFrete;
	private Double vrProduto;
	private Double vrSeguro;
	private Double vrServico;
	private CentroEstoque centroEstoque;
	private Short indicadorTotal;
	private List<LancCtoItemNota> lancCtoEntrada = new ArrayList<LancCtoItemNota>();
	private ModalidadeIcms modalidadeIcms;
	private ModalidadeIcmsSt modalidadeIcmsSt;
	private NaturezaBCCredito naturezaBCCredito;
	private PlanoConta planoContaCred;
	private UnidadeMedida unidadeMedida;
	private Double valorUnitario;
	private Integer numeroItem;

	/**
	 * The id column is the only one here declared non-null and unique; with GenerationType.AUTO
	 * and the named generator, the provider draws its values from GEN_ITEM_NOTA_TERCEIROS.
	 */
	@Id
	@Column(name = "ID_ITEM_NOTA_TERCEIROS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_NOTA_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * Setting the id by hand changes hashCode and makes equals compare by id, so do not change it
	 * on an instance already held in a hash-based collection.
	 */
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "FATOR_CONVERSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fatorConversao", name = "Fator Conversao") })
	@DinamycReportMethods(name = "Fator Conversao")
	public Double getFatorConversao() {
		return fatorConversao;
	}

	public void setFatorConversao(Double fatorConversao) {
		this.fatorConversao = fatorConversao;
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
	 * mappedBy makes GradeItemNotaTerceiros.itemNotaTerceiros the owning side, so each child must
	 * point back at this item or its foreign key is not written. Cascade ALL carries persist,
	 * merge and remove to the children, and orphanRemoval deletes a child row once it leaves this
	 * list. LAZY with FetchMode.SELECT loads the list by its own query on first access, which
	 * needs an open session.
	 */
	@OneToMany(mappedBy = "itemNotaTerceiros", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Grade")
	public List<GradeItemNotaTerceiros> getGrade() {
		return grade;
	}

	/**
	 * Hibernate tracks the collection instance it loaded for orphan removal, so editing the
	 * contents of the list from getGrade is the usual way to change children; giving a managed
	 * entity a different list object can make Hibernate reject the flush.
	 */
	public void setGrade(List<GradeItemNotaTerceiros> grade) {
		this.grade = grade;
	}

	/**
	 * Like the other many-to-one links here, this one is lazy and has no cascade, so the
	 * referenced row must already be persistent; the getter may return an uninitialized proxy that
	 * loads on first use. The query-finder entry searches by the linked row's identificador.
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

	/**
	 * Unlike the other many-to-one links, the Hibernate SAVE_UPDATE cascade means that saving or
	 * updating this item through the session's save, update or saveOrUpdate also saves or updates
	 * the linked ItemNotaLivroFiscal; deletes are not cascaded.
	 */
	@ManyToOne(targetEntity = ItemNotaLivroFiscal.class, fetch = FetchType.LAZY)
	@org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
	@JoinColumn(name = "ID_ITEM_NOTA_LIVRO_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemNotaLivroFiscal.identificador", name = "Item Nota Livro Fiscal") })
	@DinamycReportMethods(name = "Item Nota Livro Fiscal")
	public ItemNotaLivroFiscal getItemNotaLivroFiscal() {
		return itemNotaLivroFiscal;
	}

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

	@ManyToOne(targetEntity = NaturezaOperacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NATUREZA_OPERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naturezaOperacao.identificador", name = "Natureza Operacao") })
	@DinamycReportMethods(name = "Natureza Operacao")
	public NaturezaOperacao getNaturezaOperacao() {
		return naturezaOperacao;
	}

	public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
		this.naturezaOperacao = naturezaOperacao;
	}

	/**
	 * ID_NOTA_TERCEIROS holds the foreign key to the parent note, so setting this field is what
	 * ties the item to that row when it is saved.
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
	 * planoContaDeb and planoContaCred both point at PlanoConta through separate columns,
	 * ID_PLANO_CONTA_DEB and ID_PLANO_CONTA_CRED, so they may name the same account or different
	 * ones.
	 */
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

	@Column(name = "QUANTIDADE_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadeTotal", name = "Quantidade Total") })
	@DinamycReportMethods(name = "Quantidade Total")
	public Double getQuantidadeTotal() {
		return quantidadeTotal;
	}

	public void setQuantidadeTotal(Double quantidadeTotal) {
		this.quantidadeTotal = quantidadeTotal;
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

	@Column(name = "VR_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrServico", name = "Vr Servico") })
	@DinamycReportMethods(name = "Vr Servico")
	public Double getVrServico() {
		return vrServico;
	}

	public void setVrServico(Double vrServico) {
		this.vrServico = vrServico;
	}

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
	 * Mapped the same way as grade: LancCtoItemNota.itemNotaTerceiros owns the foreign key, and
	 * every change cascades, including deletion of entries dropped from the list.
	 */
	@OneToMany(mappedBy = "itemNotaTerceiros", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Lanc Cto Entrada")
	public List<LancCtoItemNota> getLancCtoEntrada() {
		return lancCtoEntrada;
	}

	/**
	 * As with setGrade, edit the existing list rather than replacing it on a managed entity.
	 */
	public void setLancCtoEntrada(List<LancCtoItemNota> lancCtoEntrada) {
		this.lancCtoEntrada = lancCtoEntrada;
	}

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

	@ManyToOne(targetEntity = NaturezaBCCredito.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NATUREZA_BC_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naturezaBCCredito.identificador", name = "Natureza BCCredito") })
	@DinamycReportMethods(name = "Natureza BCCredito")
	public NaturezaBCCredito getNaturezaBCCredito() {
		return naturezaBCCredito;
	}

	public void setNaturezaBCCredito(NaturezaBCCredito naturezaBCCredito) {
		this.naturezaBCCredito = naturezaBCCredito;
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

	@Column(name = "VALOR_UNITARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorUnitario", name = "Valor Unitario") })
	@DinamycReportMethods(name = "Valor Unitario")
	public Double getValorUnitario() {
		return valorUnitario;
	}

	public void setValorUnitario(Double valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	@Column(name = "NUMERO_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroItem", name = "Numero Item") })
	@DinamycReportMethods(name = "Numero Item")
	public Integer getNumeroItem() {
		return numeroItem;
	}

	public void setNumeroItem(Integer numeroItem) {
		this.numeroItem = numeroItem;
	}

	@Override
	public String toString() {
		// Returns only the id as text, or "null" for an unsaved item, so toString output cannot
		// tell unsaved items apart.
		return String.valueOf(this.getIdentificador());
	}

	/**
	 * instanceof rather than getClass accepts subclasses, so a Hibernate proxy of this entity can
	 * compare equal to a loaded instance with the same id; ids are read through getIdentificador
	 * because a proxy answers the getter, not its own fields.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemNotaTerceiros))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemNotaTerceiros castOther = (ItemNotaTerceiros) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// EqualsBuilder compares the two Long values with equals, so ids such as 1000 and 1000
			// held in separate Long objects still match, which == would not guarantee.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// super.equals is Object.equals, so two unsaved items are equal only when they are the
		// same object, and a saved item never equals a different unsaved one.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37: a null id gives 17 × 37 = 629 for
		// every unsaved item, and id 5 gives 629 + 5 = 634. Equal items always share a hash, but
		// an item's hash changes once its id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

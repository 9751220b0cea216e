/*
 * Maps one row of ITEM_ORDEM_COMPRA to a JPA entity whose annotations sit on the getters, so the
 * provider reads and writes each column through the getter and setter pair, and any code added to
 * them also runs while rows load and flush. Scalar values are nullable wrapper fields and single
 * references are lazy many-to-one links. Three child lists are owned by the child rows through
 * their itemOrdemCompra property; every operation cascades to them from this item, and a child
 * dropped from a list is deleted. toString, equals and hashCode all read the generated
 * identificador, so their results change once the provider assigns it.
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
 * No constructor is declared, so the provider builds instances through the implicit public
 * no-argument one. Adding a constructor with parameters would need an explicit no-argument one
 * beside it.
 */
@Entity
@Table(name = "ITEM_ORDEM_COMPRA")
@DinamycReportClass(name = "Item Ordem Compra")
@QueryClassFinder(name = "Item Ordem Compra")
public class ItemOrdemCompra implements Serializable {

	private Long identificador;
	/**
	 * Starts empty rather than null so a new item can take grade rows before it is saved. The
	 * other two lists start the same way.
	 */
	private List<GradeItemOrdemCompra> gradeItemOrdemCompra = new ArrayList<GradeItemOrdemCompra>();
	private ItemOrdemCompraLivroFiscal itemOrdemCompraLF;
	private List<ItemOrdemCompraNecCompra> itemOrdemCompraNecCompra = new ArrayList<ItemOrdemCompraNecCompra>();
	private Integer nrSequencial;
	private OrdemCompra ordemCompra;
	private Long prazoEntrega;
	private Produto produto;
	/**
	 * Like every numeric field here it is a wrapper, so a NULL column loads as null. Unboxing it,
	 * as in getQuantidadeTotal() * getValorUnitario(), throws NullPointerException when either
	 * value is unset.
	 */
	private Double quantidadeTotal;
	private Double valorDesconto;
	private Double valorDespAcessoria;
	private Double valorFrete;
	private Double valorUnitario;
	private Double vrProduto;
	private Double vrSeguro;
	private Double vrServico;
	private CentroCusto centroCustoReq;
	private Double fatorConversao;
	private Short fechado;
	private Short gerarReqLancarNota;
	private String marca;
	private ModeloFiscal modeloFiscal;
	private NaturezaOperacao naturezaOperacao;
	private NaturezaRequisicao naturezaRequisicao;
	private PlanoConta planoContaDeb;
	private PlanoContaGerencial planoContaGerencial;
	private UnidadeMedida unidadeMedida;
	private Double valorAgregado;
	private List<ItemRecepcaoMercadorias> itemRecepcaoMercadorias = new ArrayList<ItemRecepcaoMercadorias>();

	/**
	 * The id is null on a new instance. It is drawn from the GEN_ITEM_ORDEM_COMPRA sequence,
	 * through the generator named sequence, when the item is persisted and no later than flush.
	 * The mapped column is non-null and unique.
	 */
	@Id
	@Column(name = "ID_ITEM_ORDEM_COMPRA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_ORDEM_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * Normally left to the provider. An id set by hand on a new object makes persist treat it as
	 * an existing row instead of inserting it, and Hibernate refuses a changed id on a managed
	 * item.
	 */
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Because of mappedBy, the foreign key lives in each child's itemOrdemCompra property. A grade
	 * added here is linked only once its own itemOrdemCompra is set to this item. The list is
	 * loaded by a separate select on first access, which needs an open session.
	 */
	@OneToMany(mappedBy = "itemOrdemCompra", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Grade Item Ordem Compra")
	public List<GradeItemOrdemCompra> getGradeItemOrdemCompra() {
		return gradeItemOrdemCompra;
	}

	/**
	 * On a managed item, change the current list in place. With orphanRemoval, Hibernate rejects a
	 * flush after the original collection instance has been swapped out through this setter.
	 */
	public void setGradeItemOrdemCompra(List<GradeItemOrdemCompra> gradeItemOrdemCompra) {
		this.gradeItemOrdemCompra = gradeItemOrdemCompra;
	}

	/**
	 * The item row holds the ID_ITEM_ORDEM_COMPRA_LF key. CascadeType.ALL makes persisting,
	 * merging or removing the item do the same to the referenced record, which has no field
	 * pointing back here.
	 */
	@ManyToOne(targetEntity = ItemOrdemCompraLivroFiscal.class, fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "ID_ITEM_ORDEM_COMPRA_LF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemOrdemCompraLF.identificador", name = "Item Ordem Compra LF") })
	@DinamycReportMethods(name = "Item Ordem Compra LF")
	public ItemOrdemCompraLivroFiscal getItemOrdemCompraLF() {
		return itemOrdemCompraLF;
	}

	public void setItemOrdemCompraLF(ItemOrdemCompraLivroFiscal itemOrdemCompraLF) {
		this.itemOrdemCompraLF = itemOrdemCompraLF;
	}

	/**
	 * Follows the same ownership, cascade and orphan-removal rules as the grade list. The child's
	 * itemOrdemCompra must point here, and removing an entry deletes its row on flush.
	 */
	@OneToMany(mappedBy = "itemOrdemCompra", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Ordem Compra Nec Compra")
	public List<ItemOrdemCompraNecCompra> getItemOrdemCompraNecCompra() {
		return itemOrdemCompraNecCompra;
	}

	public void setItemOrdemCompraNecCompra(List<ItemOrdemCompraNecCompra> itemOrdemCompraNecCompra) {
		this.itemOrdemCompraNecCompra = itemOrdemCompraNecCompra;
	}

	@Column(name = "NR_SEQUENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrSequencial", name = "Nr Sequencial") })
	@DinamycReportMethods(name = "Nr Sequencial")
	public Integer getNrSequencial() {
		return nrSequencial;
	}

	public void setNrSequencial(Integer nrSequencial) {
		this.nrSequencial = nrSequencial;
	}

	/**
	 * This link and the other single references, except itemOrdemCompraLF, set no cascade. The
	 * order assigned here must therefore already be persistent, and an order that has not been
	 * loaded comes back as a lazy proxy.
	 */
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

	@Column(name = "PRAZO_ENTREGA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "prazoEntrega", name = "Prazo Entrega") })
	@DinamycReportMethods(name = "Prazo Entrega")
	public Long getPrazoEntrega() {
		return prazoEntrega;
	}

	public void setPrazoEntrega(Long prazoEntrega) {
		this.prazoEntrega = prazoEntrega;
	}

	/**
	 * The finder path produto.identificador is plain text that no compiler checks. Renaming this
	 * property, or the identificador property it reaches, must be mirrored in the string, as for
	 * every dotted path in this class.
	 */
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

	@Column(name = "VALOR_UNITARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorUnitario", name = "Valor Unitario") })
	@DinamycReportMethods(name = "Valor Unitario")
	public Double getValorUnitario() {
		return valorUnitario;
	}

	public void setValorUnitario(Double valorUnitario) {
		this.valorUnitario = valorUnitario;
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

	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO_REQ")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCustoReq.identificador", name = "Centro Custo Req") })
	@DinamycReportMethods(name = "Centro Custo Req")
	public CentroCusto getCentroCustoReq() {
		return centroCustoReq;
	}

	public void setCentroCustoReq(CentroCusto centroCustoReq) {
		this.centroCustoReq = centroCustoReq;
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

	@Column(name = "FECHADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fechado", name = "Fechado") })
	@DinamycReportMethods(name = "Fechado")
	public Short getFechado() {
		return fechado;
	}

	public void setFechado(Short fechado) {
		this.fechado = fechado;
	}

	@Column(name = "GERAR_REQ_LANCAR_NOTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarReqLancarNota", name = "Gerar Req Lancar Nota") })
	@DinamycReportMethods(name = "Gerar Req Lancar Nota")
	public Short getGerarReqLancarNota() {
		return gerarReqLancarNota;
	}

	public void setGerarReqLancarNota(Short gerarReqLancarNota) {
		this.gerarReqLancarNota = gerarReqLancarNota;
	}

	/**
	 * length = 100 only describes the column, and the setter does not check it. Longer text is
	 * first met by the database when the row is written.
	 */
	@Column(name = "MARCA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "marca", name = "Marca") })
	@DinamycReportMethods(name = "Marca")
	public String getMarca() {
		return marca;
	}

	public void setMarca(String marca) {
		this.marca = marca;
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

	@ManyToOne(targetEntity = NaturezaRequisicao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NATUREZA_REQUISICAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naturezaRequisicao.identificador", name = "Natureza Requisicao") })
	@DinamycReportMethods(name = "Natureza Requisicao")
	public NaturezaRequisicao getNaturezaRequisicao() {
		return naturezaRequisicao;
	}

	public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
		this.naturezaRequisicao = naturezaRequisicao;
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

	@Column(name = "VALOR_AGREGADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorAgregado", name = "Valor Agregado") })
	@DinamycReportMethods(name = "Valor Agregado")
	public Double getValorAgregado() {
		return valorAgregado;
	}

	public void setValorAgregado(Double valorAgregado) {
		this.valorAgregado = valorAgregado;
	}

	/**
	 * Follows the grade-list rules too. None of the three collection getters carries a finder
	 * annotation, only the report one.
	 */
	@OneToMany(mappedBy = "itemOrdemCompra", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Recepcao Mercadorias")
	public List<ItemRecepcaoMercadorias> getItemRecepcaoMercadorias() {
		return itemRecepcaoMercadorias;
	}

	public void setItemRecepcaoMercadorias(List<ItemRecepcaoMercadorias> itemRecepcaoMercadorias) {
		this.itemRecepcaoMercadorias = itemRecepcaoMercadorias;
	}

	/**
	 * An unsaved item prints as the text null, because String.valueOf receives a null Long. A
	 * saved one prints just its id, e.g. 42.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and accepts subclasses such as Hibernate proxies. The id is read
		// through the getter, so a proxy, whose own fields stay unset, still reports its real id.
		if (!(other instanceof ItemOrdemCompra))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemOrdemCompra castOther = (ItemOrdemCompra) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37, so every unsaved item hashes to 17 *
		// 37 = 629 and one with id 7 hashes to 629 + 7 = 636. The hash moves when the id is
		// assigned, so keep items out of hash-based sets and maps until then.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

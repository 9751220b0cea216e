/*
 * Maps one product row. It holds many scalar columns (Double rates and reduction values, weights,
 * quantities, strings of up to 100 characters and Short flag-like values), seventeen lazy
 * many-to-one links to reference entities and five child lists whose rows point back through their
 * produto property. The class computes nothing: every value arrives through the setters, which the
 * provider also uses because the mapping sits on the getters. dataAtualizacao is the
 * optimistic-lock version, so concurrent edits of one product are detected at flush. Equality and
 * hashing use only the generated key, and toString prints the key and the description.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "PRODUTO")
@DinamycReportClass(name = "Produto")
@QueryClassFinder(name = "Produto")
public class Produto implements Serializable {

	/**
	 * The key is generated from a sequence and is the only value used by equals and hashCode.
	 */
	private Long identificador;
	/**
	 * All numeric columns use wrapper types, so a field can be null, matching an empty column.
	 * Unboxing a null into a primitive double throws NullPointerException, so callers must check
	 * before doing arithmetic.
	 */
	private Double aliqImpEstimada;
	private Double aliquotaCofins;
	private Double aliquotaCofinsQtde;
	private Double aliquotaContSoc;
	private Double aliquotaFunrural;
	private Double aliquotaIcms;
	private Double aliquotaInss;
	private Double aliquotaIpi;
	private Double aliquotaIrrf;
	private Double aliquotaIss;
	private Double aliquotaLei10833;
	private Double aliquotaOutros;
	private Double aliquotaPis;
	private Double aliquotaPisQtde;
	/**
	 * The five child lists start empty, so a new product can take children before it is saved.
	 * Each list's cascade carries saves and deletes from the product to its children.
	 */
	private List<ProdutoAliquotaUF> aliquotasUF = new ArrayList<ProdutoAliquotaUF>();
	private List<CaracteristicaProduto> caracteristicasProdutos = new ArrayList<CaracteristicaProduto>();
	/**
	 * Many-to-one references begin as null and map to nullable foreign-key columns, so a product
	 * may be saved without any of them.
	 */
	private CategoriaSt categoriaSutr;
	private ClasseEnquadramentoIPI classeEnqIpi;
	private List<CodigoBarras> codigoBarras = new ArrayList<CodigoBarras>();
	private Empresa empresa;
	private Fabricante fabricante;
	private GrupoProdutos grupoProdutos;
	/**
	 * Short columns such as this one hold codes whose meaning is defined elsewhere. The class
	 * accepts any Short value, including null.
	 */
	private Short ipiTributadoQuantidade;
	private List<ItemUnidadeMedida> itemUnidadeMedida = new ArrayList<ItemUnidadeMedida>();
	private Short loteUnico;
	private Ncm ncm;
	private String nome;
	private String observacao;
	private Double percRedBCINSS;
	private Double percRedContSoc;
	private Double percRedFunrural;
	private Double percRedIrrf;
	private Double percRedLei10833;
	private Double percRedOutros;
	private Double percRedSestSenat;
	private Double percSestSenat;
	private Double pesoEmbalagem;
	private Double pesoUnitario;
	private Short pisCofinsTributadoQuantidade;
	private PlanoConta planoConta;
	private PlanoContaGerencial planoContaGerencial;
	private Double pontoRessupEstoque;
	private ProdutoTipoCompra produtoTipoCompra;
	private Double qtdMax;
	private Double qtdMin;
	private Double qtdVolume;
	private Double reducaoBaseCalcIcms;
	private RegraExcecaoNCM regraExcecaoNCM;
	private SubEspecie subEspecie;
	private TipoItemSped tipoIemSped;
	private Short tipoProduto;
	private List<TributacaoItemProduto> tributacaoItemProd = new ArrayList<TributacaoItemProduto>();
	private UnidadeMedida unidadeMedida;
	private Double valorTabICMSST;
	private Double volume;
	private String codigoAuxiliar;
	private String codigoReferencia;
	private Localizacao localizacao;
	private Especie especie;
	private Short ativo;
	private String nomeAuxiliar;
	private Short entradaSaida;
	private Timestamp dataAtualizacao;
	private Defensivo defensivo;
	private ClassificacaoProdutos classificacaoProdutos;
	private String descricao;

	/**
	 * Mapping the key on the getter switches the whole entity to property access, so every getter
	 * and setter pair below is part of the mapping. The sequence supplies the key on first
	 * persist.
	 */
	@Id
	@Column(name = "ID_PRODUTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * A plain nullable Double column. The class stores whatever is set, without range checks or
	 * rounding.
	 */
	@Column(name = "ALIQ_IMP_ESTIMADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliqImpEstimada", name = "Aliq Imp Estimada") })
	@DinamycReportMethods(name = "Aliq Imp Estimada")
	public Double getAliqImpEstimada() {
		return aliqImpEstimada;
	}

	public void setAliqImpEstimada(Double aliqImpEstimada) {
		this.aliqImpEstimada = aliqImpEstimada;
	}

	/**
	 * Rates are stored as given. Whether 5 means five percent or five hundred percent is decided
	 * by the code that reads them.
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

	/**
	 * The ...Qtde variants are separate columns from the plain rates, and no code here keeps them
	 * consistent with each other.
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

	@Column(name = "ALIQUOTA_CONT_SOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaContSoc", name = "Aliquota Cont Soc") })
	@DinamycReportMethods(name = "Aliquota Cont Soc")
	public Double getAliquotaContSoc() {
		return aliquotaContSoc;
	}

	public void setAliquotaContSoc(Double aliquotaContSoc) {
		this.aliquotaContSoc = aliquotaContSoc;
	}

	/**
	 * Like every rate getter in this group, it maps one column one-to-one with no computed value
	 * behind it.
	 */
	@Column(name = "ALIQUOTA_FUNRURAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaFunrural", name = "Aliquota Funrural") })
	@DinamycReportMethods(name = "Aliquota Funrural")
	public Double getAliquotaFunrural() {
		return aliquotaFunrural;
	}

	public void setAliquotaFunrural(Double aliquotaFunrural) {
		this.aliquotaFunrural = aliquotaFunrural;
	}

	@Column(name = "ALIQUOTA_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaIcms", name = "Aliquota Icms") })
	@DinamycReportMethods(name = "Aliquota Icms")
	public Double getAliquotaIcms() {
		return aliquotaIcms;
	}

	public void setAliquotaIcms(Double aliquotaIcms) {
		this.aliquotaIcms = aliquotaIcms;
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

	/**
	 * The column and report names keep the suffix Lei10833 as written. Renaming the property alone
	 * would change the query path used by the query annotation.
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

	@Column(name = "ALIQUOTA_PIS_QTDE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaPisQtde", name = "Aliquota Pis Qtde") })
	@DinamycReportMethods(name = "Aliquota Pis Qtde")
	public Double getAliquotaPisQtde() {
		return aliquotaPisQtde;
	}

	public void setAliquotaPisQtde(Double aliquotaPisQtde) {
		this.aliquotaPisQtde = aliquotaPisQtde;
	}

	/**
	 * ProdutoAliquotaUF.produto owns the foreign key. A row added here is saved only if its
	 * produto is also set to this instance. orphanRemoval deletes rows that leave the list, and
	 * FetchMode.SELECT loads the list with its own query on first access.
	 */
	@OneToMany(mappedBy = "produto", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Aliquotas UF")
	public List<ProdutoAliquotaUF> getAliquotasUF() {
		return aliquotasUF;
	}

	/**
	 * On a managed product, edit the list in place. Replacing a collection that has orphan removal
	 * makes Hibernate fail at flush, because the old collection is no longer referenced. The other
	 * four collection setters follow the same rule.
	 */
	public void setAliquotasUF(List<ProdutoAliquotaUF> aliquotasUF) {
		this.aliquotasUF = aliquotasUF;
	}

	/**
	 * Same ownership and cascade as the other child lists. Removing a characteristic from this
	 * list deletes its row at flush.
	 */
	@OneToMany(mappedBy = "produto", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Caracteristicas Produtos")
	public List<CaracteristicaProduto> getCaracteristicasProdutos() {
		return caracteristicasProdutos;
	}

	public void setCaracteristicasProdutos(List<CaracteristicaProduto> caracteristicasProdutos) {
		this.caracteristicasProdutos = caracteristicasProdutos;
	}

	/**
	 * The property is named categoriaSutr, and its type is CategoriaSt. Queries must use the
	 * property name, as in categoriaSutr.identificador.
	 */
	@ManyToOne(targetEntity = CategoriaSt.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CATEGORIA_SUTR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "categoriaSutr.identificador", name = "Categoria Sutr") })
	@DinamycReportMethods(name = "Categoria Sutr")
	public CategoriaSt getCategoriaSutr() {
		return categoriaSutr;
	}

	public void setCategoriaSutr(CategoriaSt categoriaSutr) {
		this.categoriaSutr = categoriaSutr;
	}

	@ManyToOne(targetEntity = ClasseEnquadramentoIPI.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLASSE_ENQ_IPI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "classeEnqIpi.identificador", name = "Classe Enq Ipi") })
	@DinamycReportMethods(name = "Classe Enq Ipi")
	public ClasseEnquadramentoIPI getClasseEnqIpi() {
		return classeEnqIpi;
	}

	public void setClasseEnqIpi(ClasseEnquadramentoIPI classeEnqIpi) {
		this.classeEnqIpi = classeEnqIpi;
	}

	/**
	 * Removing a barcode from this list deletes its row. Adding one requires setting its produto
	 * back to this product.
	 */
	@OneToMany(mappedBy = "produto", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Codigo Barras")
	public List<CodigoBarras> getCodigoBarras() {
		return codigoBarras;
	}

	public void setCodigoBarras(List<CodigoBarras> codigoBarras) {
		this.codigoBarras = codigoBarras;
	}

	/**
	 * Lazy fetch means the getter may return a proxy, and reading anything but its key after the
	 * session closes fails in Hibernate. The same applies to each many-to-one link in this class.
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

	@ManyToOne(targetEntity = Fabricante.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FABRICANTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fabricante.identificador", name = "Fabricante") })
	@DinamycReportMethods(name = "Fabricante")
	public Fabricante getFabricante() {
		return fabricante;
	}

	public void setFabricante(Fabricante fabricante) {
		this.fabricante = fabricante;
	}

	@ManyToOne(targetEntity = GrupoProdutos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_PRODUTOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoProdutos.identificador", name = "Grupo Produtos") })
	@DinamycReportMethods(name = "Grupo Produtos")
	public GrupoProdutos getGrupoProdutos() {
		return grupoProdutos;
	}

	public void setGrupoProdutos(GrupoProdutos grupoProdutos) {
		this.grupoProdutos = grupoProdutos;
	}

	/**
	 * Stored as a nullable Short, with no restriction in this class on which values are used.
	 */
	@Column(name = "IPI_TRIBUTADO_QUANTIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ipiTributadoQuantidade", name = "Ipi Tributado Quantidade") })
	@DinamycReportMethods(name = "Ipi Tributado Quantidade")
	public Short getIpiTributadoQuantidade() {
		return ipiTributadoQuantidade;
	}

	public void setIpiTributadoQuantidade(Short ipiTributadoQuantidade) {
		this.ipiTributadoQuantidade = ipiTributadoQuantidade;
	}

	/**
	 * The list of unit-of-measure items is owned from the child side, like the other lists, so its
	 * rows are saved and removed through the cascade.
	 */
	@OneToMany(mappedBy = "produto", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Unidade Medida")
	public List<ItemUnidadeMedida> getItemUnidadeMedida() {
		return itemUnidadeMedida;
	}

	public void setItemUnidadeMedida(List<ItemUnidadeMedida> itemUnidadeMedida) {
		this.itemUnidadeMedida = itemUnidadeMedida;
	}

	@Column(name = "LOTE_UNICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "loteUnico", name = "Lote Unico") })
	@DinamycReportMethods(name = "Lote Unico")
	public Short getLoteUnico() {
		return loteUnico;
	}

	public void setLoteUnico(Short loteUnico) {
		this.loteUnico = loteUnico;
	}

	/**
	 * Links to Ncm through ID_NCM. A product and its regraExcecaoNCM link are set independently,
	 * and nothing here checks that they agree.
	 */
	@ManyToOne(targetEntity = Ncm.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NCM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ncm.identificador", name = "Ncm") })
	@DinamycReportMethods(name = "Ncm")
	public Ncm getNcm() {
		return ncm;
	}

	public void setNcm(Ncm ncm) {
		this.ncm = ncm;
	}

	/**
	 * nome and descricao are separate columns. toString uses descricao, not nome.
	 */
	@Column(name = "NOME", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nome", name = "Nome") })
	@DinamycReportMethods(name = "Nome")
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * A length of 100 affects only the generated schema. A longer text is passed unchanged to the
	 * database.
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
	 * The reduction values below are plain columns, and none of them is applied to the matching
	 * rate inside this class.
	 */
	@Column(name = "PERC_RED_BCINSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percRedBCINSS", name = "Perc Red BCINSS") })
	@DinamycReportMethods(name = "Perc Red BCINSS")
	public Double getPercRedBCINSS() {
		return percRedBCINSS;
	}

	public void setPercRedBCINSS(Double percRedBCINSS) {
		this.percRedBCINSS = percRedBCINSS;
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
	 * percSestSenat and percRedSestSenat are separate columns with no computed link between them.
	 */
	@Column(name = "PERC_SEST_SENAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percSestSenat", name = "Perc Sest Senat") })
	@DinamycReportMethods(name = "Perc Sest Senat")
	public Double getPercSestSenat() {
		return percSestSenat;
	}

	public void setPercSestSenat(Double percSestSenat) {
		this.percSestSenat = percSestSenat;
	}

	/**
	 * Weight values are stored as given, with no unit conversion or non-negative check.
	 */
	@Column(name = "PESO_EMBALAGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pesoEmbalagem", name = "Peso Embalagem") })
	@DinamycReportMethods(name = "Peso Embalagem")
	public Double getPesoEmbalagem() {
		return pesoEmbalagem;
	}

	public void setPesoEmbalagem(Double pesoEmbalagem) {
		this.pesoEmbalagem = pesoEmbalagem;
	}

	@Column(name = "PESO_UNITARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pesoUnitario", name = "Peso Unitario") })
	@DinamycReportMethods(name = "Peso Unitario")
	public Double getPesoUnitario() {
		return pesoUnitario;
	}

	public void setPesoUnitario(Double pesoUnitario) {
		this.pesoUnitario = pesoUnitario;
	}

	@Column(name = "PIS_COFINS_TRIBUTADO_QUANTIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pisCofinsTributadoQuantidade", name = "Pis Cofins Tributado Quantidade") })
	@DinamycReportMethods(name = "Pis Cofins Tributado Quantidade")
	public Short getPisCofinsTributadoQuantidade() {
		return pisCofinsTributadoQuantidade;
	}

	public void setPisCofinsTributadoQuantidade(Short pisCofinsTributadoQuantidade) {
		this.pisCofinsTributadoQuantidade = pisCofinsTributadoQuantidade;
	}

	/**
	 * The two account-plan links use different columns and types and are set independently.
	 */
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

	/**
	 * A nullable Double that this class does not compare with qtdMin or qtdMax.
	 */
	@Column(name = "PONTO_RESSUP_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pontoRessupEstoque", name = "Ponto Ressup Estoque") })
	@DinamycReportMethods(name = "Ponto Ressup Estoque")
	public Double getPontoRessupEstoque() {
		return pontoRessupEstoque;
	}

	public void setPontoRessupEstoque(Double pontoRessupEstoque) {
		this.pontoRessupEstoque = pontoRessupEstoque;
	}

	@ManyToOne(targetEntity = ProdutoTipoCompra.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRODUTO_TIPO_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "produtoTipoCompra.identificador", name = "Produto Tipo Compra") })
	@DinamycReportMethods(name = "Produto Tipo Compra")
	public ProdutoTipoCompra getProdutoTipoCompra() {
		return produtoTipoCompra;
	}

	public void setProdutoTipoCompra(ProdutoTipoCompra produtoTipoCompra) {
		this.produtoTipoCompra = produtoTipoCompra;
	}

	/**
	 * Nothing here enforces qtdMin <= qtdMax. Both may be null or set in either order.
	 */
	@Column(name = "QTD_MAX")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "qtdMax", name = "Qtd Max") })
	@DinamycReportMethods(name = "Qtd Max")
	public Double getQtdMax() {
		return qtdMax;
	}

	public void setQtdMax(Double qtdMax) {
		this.qtdMax = qtdMax;
	}

	@Column(name = "QTD_MIN")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "qtdMin", name = "Qtd Min") })
	@DinamycReportMethods(name = "Qtd Min")
	public Double getQtdMin() {
		return qtdMin;
	}

	public void setQtdMin(Double qtdMin) {
		this.qtdMin = qtdMin;
	}

	@Column(name = "QTD_VOLUME")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "qtdVolume", name = "Qtd Volume") })
	@DinamycReportMethods(name = "Qtd Volume")
	public Double getQtdVolume() {
		return qtdVolume;
	}

	public void setQtdVolume(Double qtdVolume) {
		this.qtdVolume = qtdVolume;
	}

	/**
	 * Stored as given. Any use of it in tax base calculations happens outside this class.
	 */
	@Column(name = "REDUCAO_BASE_CALC_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "reducaoBaseCalcIcms", name = "Reducao Base Calc Icms") })
	@DinamycReportMethods(name = "Reducao Base Calc Icms")
	public Double getReducaoBaseCalcIcms() {
		return reducaoBaseCalcIcms;
	}

	public void setReducaoBaseCalcIcms(Double reducaoBaseCalcIcms) {
		this.reducaoBaseCalcIcms = reducaoBaseCalcIcms;
	}

	@ManyToOne(targetEntity = RegraExcecaoNCM.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REGRA_EXCECAO_NCM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "regraExcecaoNCM.identificador", name = "Regra Excecao NCM") })
	@DinamycReportMethods(name = "Regra Excecao NCM")
	public RegraExcecaoNCM getRegraExcecaoNCM() {
		return regraExcecaoNCM;
	}

	public void setRegraExcecaoNCM(RegraExcecaoNCM regraExcecaoNCM) {
		this.regraExcecaoNCM = regraExcecaoNCM;
	}

	@ManyToOne(targetEntity = SubEspecie.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SUB_ESPECIE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "subEspecie.identificador", name = "Sub Especie") })
	@DinamycReportMethods(name = "Sub Especie")
	public SubEspecie getSubEspecie() {
		return subEspecie;
	}

	public void setSubEspecie(SubEspecie subEspecie) {
		this.subEspecie = subEspecie;
	}

	/**
	 * The property keeps the spelling tipoIemSped, and its query path is
	 * tipoIemSped.identificador. Renaming the property breaks that string and any queries written
	 * against it.
	 */
	@ManyToOne(targetEntity = TipoItemSped.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_ITEM_SPED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoIemSped.identificador", name = "Tipo Iem Sped") })
	@DinamycReportMethods(name = "Tipo Iem Sped")
	public TipoItemSped getTipoIemSped() {
		return tipoIemSped;
	}

	public void setTipoIemSped(TipoItemSped tipoIemSped) {
		this.tipoIemSped = tipoIemSped;
	}

	/**
	 * A Short code with no mapping to named values in this class. Any Short value, or null, is
	 * stored.
	 */
	@Column(name = "TIPO_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoProduto", name = "Tipo Produto") })
	@DinamycReportMethods(name = "Tipo Produto")
	public Short getTipoProduto() {
		return tipoProduto;
	}

	public void setTipoProduto(Short tipoProduto) {
		this.tipoProduto = tipoProduto;
	}

	/**
	 * The child rows' produto property owns this link. Cascade ALL plus orphan removal ties each
	 * row's life to its place in this list.
	 */
	@OneToMany(mappedBy = "produto", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Tributacao Item Prod")
	public List<TributacaoItemProduto> getTributacaoItemProd() {
		return tributacaoItemProd;
	}

	public void setTributacaoItemProd(List<TributacaoItemProduto> tributacaoItemProd) {
		this.tributacaoItemProd = tributacaoItemProd;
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

	/**
	 * A single Double column. The class does not combine it with aliquotaIcms or
	 * reducaoBaseCalcIcms.
	 */
	@Column(name = "VALOR_TAB_ICMSST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTabICMSST", name = "Valor Tab ICMSST") })
	@DinamycReportMethods(name = "Valor Tab ICMSST")
	public Double getValorTabICMSST() {
		return valorTabICMSST;
	}

	public void setValorTabICMSST(Double valorTabICMSST) {
		this.valorTabICMSST = valorTabICMSST;
	}

	@Column(name = "VOLUME")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "volume", name = "Volume") })
	@DinamycReportMethods(name = "Volume")
	public Double getVolume() {
		return volume;
	}

	public void setVolume(Double volume) {
		this.volume = volume;
	}

	/**
	 * codigoAuxiliar and codigoReferencia are separate 100-character columns, and no uniqueness is
	 * declared on either.
	 */
	@Column(name = "CODIGO_AUXILIAR", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoAuxiliar", name = "Codigo Auxiliar") })
	@DinamycReportMethods(name = "Codigo Auxiliar")
	public String getCodigoAuxiliar() {
		return codigoAuxiliar;
	}

	public void setCodigoAuxiliar(String codigoAuxiliar) {
		this.codigoAuxiliar = codigoAuxiliar;
	}

	@Column(name = "CODIGO_REFERENCIA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoReferencia", name = "Codigo Referencia") })
	@DinamycReportMethods(name = "Codigo Referencia")
	public String getCodigoReferencia() {
		return codigoReferencia;
	}

	public void setCodigoReferencia(String codigoReferencia) {
		this.codigoReferencia = codigoReferencia;
	}

	@ManyToOne(targetEntity = Localizacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LOCALIZACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "localizacao.identificador", name = "Localizacao") })
	@DinamycReportMethods(name = "Localizacao")
	public Localizacao getLocalizacao() {
		return localizacao;
	}

	public void setLocalizacao(Localizacao localizacao) {
		this.localizacao = localizacao;
	}

	@ManyToOne(targetEntity = Especie.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ESPECIE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "especie.identificador", name = "Especie") })
	@DinamycReportMethods(name = "Especie")
	public Especie getEspecie() {
		return especie;
	}

	public void setEspecie(Especie especie) {
		this.especie = especie;
	}

	/**
	 * A flag-like Short that the class stores as given. Filtering by it is left to queries that
	 * use the ativo path.
	 */
	@Column(name = "ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ativo", name = "Ativo") })
	@DinamycReportMethods(name = "Ativo")
	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

	@Column(name = "NOME_AUXILIAR", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nomeAuxiliar", name = "Nome Auxiliar") })
	@DinamycReportMethods(name = "Nome Auxiliar")
	public String getNomeAuxiliar() {
		return nomeAuxiliar;
	}

	public void setNomeAuxiliar(String nomeAuxiliar) {
		this.nomeAuxiliar = nomeAuxiliar;
	}

	/**
	 * A Short code stored unchanged. This class has no logic that depends on its value.
	 */
	@Column(name = "ENTRADA_SAIDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "entradaSaida", name = "Entrada Saida") })
	@DinamycReportMethods(name = "Entrada Saida")
	public Short getEntradaSaida() {
		return entradaSaida;
	}

	public void setEntradaSaida(Short entradaSaida) {
		this.entradaSaida = entradaSaida;
	}

	@Version
	@Column(name = "DATA_ATUALIZACAO")
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	/**
	 * The provider calls this setter when loading and after each versioned update. Setting it by
	 * hand changes which version the next update expects to find.
	 */
	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	@ManyToOne(targetEntity = Defensivo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DEFENSIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "defensivo.identificador", name = "Defensivo") })
	@DinamycReportMethods(name = "Defensivo")
	public Defensivo getDefensivo() {
		return defensivo;
	}

	public void setDefensivo(Defensivo defensivo) {
		this.defensivo = defensivo;
	}

	@ManyToOne(targetEntity = ClassificacaoProdutos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLASSIFICACAO_PRODUTOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "classificacaoProdutos.identificador", name = "Classificacao Produtos") })
	@DinamycReportMethods(name = "Classificacao Produtos")
	public ClassificacaoProdutos getClassificacaoProdutos() {
		return classificacaoProdutos;
	}

	public void setClassificacaoProdutos(ClassificacaoProdutos classificacaoProdutos) {
		this.classificacaoProdutos = classificacaoProdutos;
	}

	/**
	 * Shares the column name DESCRICAO with Procedimento's field, but it is a separate table. The
	 * value also feeds toString.
	 */
	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Override
	public String toString() {
		// Concatenation prints missing parts as null: key 100 with description Parafuso gives
		// "100-Parafuso", and an unsaved product without a description gives "null-null". Calling
		// it does not load any lazy link.
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and unrelated types but accepts Hibernate proxy subclasses, and
		// the getter call reads the key even from a proxy.
		if (!(other instanceof Produto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Produto castOther = (Produto) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the key feeds the hash, so editing any of the other columns leaves it unchanged.
		// Key 100 gives 17 * 37 + 100 = 729, and a null key gives 629. The value changes when the
		// key is first assigned at persist.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps table PLANEJ_VENDAS_PROD: dates, Short codes and percentualEficiencia, lazy many-to-one
 * links to AnaliseCustoProd, Empresa, Moeda and TabelaPrecoBase, and two cascaded child lists. The
 * two lists are mapped differently: itens has no mappedBy, so this side writes the items' foreign
 * key, while planejamentos is owned by each child's planejVendasProd property. All mappings are on
 * getters, so the provider works through the accessors. Equality and hash come from the generated
 * id alone.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "PLANEJ_VENDAS_PROD")
@DinamycReportClass(name = "Planej Vendas Prod")
@QueryClassFinder(name = "Planej Vendas Prod")
public class PlanejVendasProd implements Serializable {

	private Long identificador;
	private AnaliseCustoProd analiseCustoProd;
	/**
	 * Short code column; its values are not interpreted anywhere in this class.
	 */
	private Short carregarTabPrecosMatPrima;
	private Date dataBase;
	private Date dataProdFinal;
	private Date dataProdInicial;
	private Empresa empresa;
	/**
	 * Both lists start as empty ArrayLists, so a new instance never returns null from either
	 * getter unless a setter passes null.
	 */
	private List<PlanejVendasProdItens> itens = new ArrayList<PlanejVendasProdItens>();
	private Moeda moedaMatPrima;
	private Double percentualEficiencia;
	private List<PlanejVendasProdPlanLinProd> planejamentos = new ArrayList<PlanejVendasProdPlanLinProd>();
	private TabelaPrecoBase tabelaPrecosBase;
	private Short tipoAnaliseCustoPCPLinha;
	private Short tipoCapacidadeProdutiva;
	private Short tipoPesqCusto;

	/**
	 * Assigned from GEN_PLANEJ_VENDAS_PROD on persist; null before that.
	 */
	@Id
	@Column(name = "ID_PLANEJ_VENDAS_PROD", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PLANEJ_VENDAS_PROD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy link through ID_ANALISE_CUSTO_PROD; the getter may return a proxy that needs an open
	 * session to load.
	 */
	@ManyToOne(targetEntity = AnaliseCustoProd.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ANALISE_CUSTO_PROD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "analiseCustoProd.identificador", name = "Analise Custo Prod") })
	@DinamycReportMethods(name = "Analise Custo Prod")
	public AnaliseCustoProd getAnaliseCustoProd() {
		return analiseCustoProd;
	}

	public void setAnaliseCustoProd(AnaliseCustoProd analiseCustoProd) {
		this.analiseCustoProd = analiseCustoProd;
	}

	@Column(name = "CARREGAR_TAB_PRECOS_MAT_PRIMA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "carregarTabPrecosMatPrima", name = "Carregar Tab Precos Mat Prima") })
	@DinamycReportMethods(name = "Carregar Tab Precos Mat Prima")
	public Short getCarregarTabPrecosMatPrima() {
		return carregarTabPrecosMatPrima;
	}

	public void setCarregarTabPrecosMatPrima(Short carregarTabPrecosMatPrima) {
		this.carregarTabPrecosMatPrima = carregarTabPrecosMatPrima;
	}

	/**
	 * TemporalType.DATE stores only the date part; any time of day is dropped.
	 */
	@Column(name = "DATA_BASE")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataBase", name = "Data Base") })
	@DinamycReportMethods(name = "Data Base")
	public Date getDataBase() {
		return dataBase;
	}

	public void setDataBase(Date dataBase) {
		this.dataBase = dataBase;
	}

	/**
	 * dataProdInicial and dataProdFinal are separate columns, and nothing in this class requires
	 * the start to come before the end.
	 */
	@Column(name = "DATA_PROD_FINAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataProdFinal", name = "Data Prod Final") })
	@DinamycReportMethods(name = "Data Prod Final")
	public Date getDataProdFinal() {
		return dataProdFinal;
	}

	public void setDataProdFinal(Date dataProdFinal) {
		this.dataProdFinal = dataProdFinal;
	}

	@Column(name = "DATA_PROD_INICIAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataProdInicial", name = "Data Prod Inicial") })
	@DinamycReportMethods(name = "Data Prod Inicial")
	public Date getDataProdInicial() {
		return dataProdInicial;
	}

	public void setDataProdInicial(Date dataProdInicial) {
		this.dataProdInicial = dataProdInicial;
	}

	/**
	 * Lazy link through ID_EMPRESA; like the other links it may be null, since no nullable = false
	 * is declared.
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

	/**
	 * No mappedBy: this side owns the join column ID_PLANEJ_VENDAS_PROD in the items' table, so
	 * adding an item to the list is enough for the link to be written on flush, and Hibernate may
	 * write that key with an UPDATE after inserting the item. Cascade ALL with orphanRemoval
	 * deletes an item's row once it leaves the list, and SELECT fetching loads the list with its
	 * own query on first access.
	 */
	@OneToMany(fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@JoinColumn(name = "ID_PLANEJ_VENDAS_PROD")
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens")
	public List<PlanejVendasProdItens> getItens() {
		return itens;
	}

	/**
	 * After loading, modify the existing list in place rather than passing a new one, since
	 * Hibernate tracks the loaded collection instance to find orphans.
	 */
	public void setItens(List<PlanejVendasProdItens> itens) {
		this.itens = itens;
	}

	/**
	 * The field name moedaMatPrima and the column ID_MOEDA_MAT_PRIMA differ from the target type
	 * Moeda; the query path uses the field name.
	 */
	@ManyToOne(targetEntity = Moeda.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MOEDA_MAT_PRIMA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "moedaMatPrima.identificador", name = "Moeda Mat Prima") })
	@DinamycReportMethods(name = "Moeda Mat Prima")
	public Moeda getMoedaMatPrima() {
		return moedaMatPrima;
	}

	public void setMoedaMatPrima(Moeda moedaMatPrima) {
		this.moedaMatPrima = moedaMatPrima;
	}

	/**
	 * A plain Double stored as given; nothing here fixes whether it is a fraction or a percentage,
	 * or bounds its range.
	 */
	@Column(name = "PERCENTUAL_EFICIENCIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percentualEficiencia", name = "Percentual Eficiencia") })
	@DinamycReportMethods(name = "Percentual Eficiencia")
	public Double getPercentualEficiencia() {
		return percentualEficiencia;
	}

	public void setPercentualEficiencia(Double percentualEficiencia) {
		this.percentualEficiencia = percentualEficiencia;
	}

	/**
	 * Unlike itens, mappedBy makes PlanejVendasProdPlanLinProd.planejVendasProd the owner, so each
	 * added entry must also have that property set or no link is written. Cascade and orphan
	 * removal still apply from this side.
	 */
	@OneToMany(mappedBy = "planejVendasProd", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Planejamentos")
	public List<PlanejVendasProdPlanLinProd> getPlanejamentos() {
		return planejamentos;
	}

	/**
	 * The same in-place rule as for itens applies, because this list also uses orphanRemoval.
	 */
	public void setPlanejamentos(List<PlanejVendasProdPlanLinProd> planejamentos) {
		this.planejamentos = planejamentos;
	}

	/**
	 * The field is tabelaPrecosBase while the type is TabelaPrecoBase; the query path string uses
	 * the field name, so renaming the field means editing that string too.
	 */
	@ManyToOne(targetEntity = TabelaPrecoBase.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TABELA_PRECOS_BASE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tabelaPrecosBase.identificador", name = "Tabela Precos Base") })
	@DinamycReportMethods(name = "Tabela Precos Base")
	public TabelaPrecoBase getTabelaPrecosBase() {
		return tabelaPrecosBase;
	}

	public void setTabelaPrecosBase(TabelaPrecoBase tabelaPrecosBase) {
		this.tabelaPrecosBase = tabelaPrecosBase;
	}

	/**
	 * Short code stored in TIPO_ANALISE_CUSTO_PCP_LINHA; its values carry no meaning defined here.
	 */
	@Column(name = "TIPO_ANALISE_CUSTO_PCP_LINHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoAnaliseCustoPCPLinha", name = "Tipo Analise Custo PCPLinha") })
	@DinamycReportMethods(name = "Tipo Analise Custo PCPLinha")
	public Short getTipoAnaliseCustoPCPLinha() {
		return tipoAnaliseCustoPCPLinha;
	}

	public void setTipoAnaliseCustoPCPLinha(Short tipoAnaliseCustoPCPLinha) {
		this.tipoAnaliseCustoPCPLinha = tipoAnaliseCustoPCPLinha;
	}

	@Column(name = "TIPO_CAPACIDADE_PRODUTIVA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCapacidadeProdutiva", name = "Tipo Capacidade Produtiva") })
	@DinamycReportMethods(name = "Tipo Capacidade Produtiva")
	public Short getTipoCapacidadeProdutiva() {
		return tipoCapacidadeProdutiva;
	}

	public void setTipoCapacidadeProdutiva(Short tipoCapacidadeProdutiva) {
		this.tipoCapacidadeProdutiva = tipoCapacidadeProdutiva;
	}

	@Column(name = "TIPO_PESQ_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoPesqCusto", name = "Tipo Pesq Custo") })
	@DinamycReportMethods(name = "Tipo Pesq Custo")
	public Short getTipoPesqCusto() {
		return tipoPesqCusto;
	}

	public void setTipoPesqCusto(Short tipoPesqCusto) {
		this.tipoPesqCusto = tipoPesqCusto;
	}

	@Override
	public String toString() {
		// Prints only the id, so neither child list nor any link is loaded.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PlanejVendasProd))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PlanejVendasProd castOther = (PlanejVendasProd) other;
		// Ids are compared by value through the getters, which also works when the other object is
		// a lazy proxy.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash moves from 629 (no id) to 629 plus the id's low bits once persisted, so add the
		// entity to hash-based collections after it has an id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

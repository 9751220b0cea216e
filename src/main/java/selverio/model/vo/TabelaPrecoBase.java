/*
 * Maps a base price table to the tabela_preco_base table through JPA and Hibernate annotations
 * placed on the getters, so persistence reads and writes state through these accessors rather than
 * the fields. Each row carries validity dates, the owning Empresa and Moeda, percentage bounds for
 * value and commission, a profit margin, price tolerances and a decimal count. It also holds four
 * child collections whose elements point back through their tabelaPrecoBase property. The
 * constructor fills the numeric columns with zero and the collections with empty lists, so a new
 * instance can be saved and children added without null checks. Identity for equals and hashCode
 * rests solely on the generated identifier.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "tabela_preco_base")
@QueryClassFinder(name="Tabela Base de Preços")
@DinamycReportClass(name="Tabela Base Precos")
public class TabelaPrecoBase implements Serializable {
	

	private Long identificador;
	private Date dataCadastro;
	private Empresa empresa;
	private Date dataInicial;
	private Date dataFinal;
	private String descricao;
	private Double percValorMin;
	private Double percValorMax;
	private Double percComissaoMin;
	private Double percComissaoMax;
	private Double percComissaoPad;
	private Double margemLucro;
	private Short nrCasasDec;
	private Timestamp dataAtualizacao;
	private List<TabelaPrecoBaseProduto> produtos;
	private Integer tabelaPrincipal;
	private List<TabelaPrecoBaseUF> ufs;
	private List<TabelaPrecoBaseGrupoProdutos> grupoProdutos;
	private List<TabelaPrecoBasePadAnaPr> padroesAnaPreco;
	private Moeda moeda;
	
	/**
	 * Both tolerances start at 0.0 here, but the constructor repeats this only for
	 * toleranciaPrecoAbaixo, so toleranciaPrecoAcima gets its default from this initializer alone.
	 */
	private Double toleranciaPrecoAbaixo = 0.0;
	private Double toleranciaPrecoAcima  = 0.0;

	/**
	 * The zero defaults matter because the percentage, margin and decimal-count columns are mapped
	 * nullable=false, so an instance saved without setting them stores 0 instead of failing the
	 * insert. dataInicial, dataFinal, descricao, empresa and moeda are left null.
	 */
	public TabelaPrecoBase() {

		this.toleranciaPrecoAbaixo = 0.0;
		this.percValorMin = 0.0;
		this.percValorMax = 0.0;
		this.percComissaoMin = 0.0;
		this.percComissaoMax = 0.0;
		this.percComissaoPad = 0.0;
		this.margemLucro = 0.0;
		this.nrCasasDec = 0;
		this.produtos = new ArrayList<TabelaPrecoBaseProduto>();
		this.tabelaPrincipal = 0;
		this.ufs = new ArrayList<TabelaPrecoBaseUF>();
		this.grupoProdutos = new ArrayList<TabelaPrecoBaseGrupoProdutos>();
		this.padroesAnaPreco = new ArrayList<TabelaPrecoBasePadAnaPr>();
	}
	
	/**
	 * The identifier comes from the GEN_TABELA_PRECO_base sequence and stays null until the entity
	 * is persisted, and equals and hashCode depend on it.
	 */
	@Id
	@Column(name = "ID_TABELA_PRECO_base")
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TABELA_PRECO_base")
	@QueryFieldsFinder(fields = {@QueryFieldFinder(field="identificador", name = "Identificador")})
	@DinamycReportMethods(name="Id. Tabela Base Precos")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}
	
	/**
	 * Stored as a date only, so any time of day held in the Date is dropped when written.
	 */
	@Column(name = "data_cadastro")
	@Temporal(TemporalType.DATE)
	@DinamycReportMethods(name="Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	/**
	 * Loaded lazily, so outside an open Hibernate session this may return an uninitialized proxy
	 * that fails when accessed.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_empresa")
	@DinamycReportMethods(name="Empresa")
	@ForeignKey(name = "FK_TABELA_PRECO_BASE_EMPRESA")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@Column(name = "data_inicial")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = {@QueryFieldFinder(field="dataInicial", name = "Data Inicial")})
	@DinamycReportMethods(name="Data Inicial")
	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}
	
	@Column(name = "data_final")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = {@QueryFieldFinder(field="dataFinal", name = "Data Final")})
	@DinamycReportMethods(name="Data Final")
	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}
	
	@Column(name = "descricao", length = 60)
	@QueryFieldsFinder(fields = {@QueryFieldFinder(field="descricao", name = "Descrição")})
	@DinamycReportMethods(name="Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Every persistence operation cascades to the products, and with DELETE_ORPHAN a product
	 * removed from this list is deleted from the database on flush. The product side owns the
	 * relationship, so each element's tabelaPrecoBase must point to this table for the foreign key
	 * to be written.
	 */
	@OneToMany(mappedBy="tabelaPrecoBase", cascade = CascadeType.ALL)
	@Cascade({org.hibernate.annotations.CascadeType.ALL,
			  org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@DinamycReportMethods(name="Produtos")
	public List<TabelaPrecoBaseProduto> getProdutos() {
		return produtos;
	}

	/**
	 * Hibernate tracks orphans through the collection instance it manages. On a loaded entity, add
	 * or remove products by changing the returned list's contents, because replacing the list with
	 * a new instance can make Hibernate reject the flush.
	 */
	public void setProdutos(List<TabelaPrecoBaseProduto> produtos) {
		this.produtos = produtos;
	}

	/**
	 * Hibernate uses this timestamp for optimistic locking. It sets the value on each update, and
	 * an update from a copy holding an older value fails instead of overwriting newer data.
	 */
	@Column(name = "data_atualizacao")
	@Version
	@DinamycReportMethods(name="Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}
	
	/**
	 * Two instances are equal only when their identifiers match, so a loaded row and its detached
	 * copy compare equal. Two unsaved instances both have a null identifier and therefore also
	 * compare equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TabelaPrecoBase))
			return false;

		TabelaPrecoBase castOther = (TabelaPrecoBase) other;

		if (castOther == null)
			return false;

		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	/**
	 * Mirrors equals by hashing only the identifier, so the hash changes when persisting assigns
	 * an id. An unsaved instance placed in a HashSet may not be found after it is saved.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().

				append(getIdentificador())

				.toHashCode();
	}	

	/**
	 * This and the following percentage columns are nullable=false, so a null passed through the
	 * setter makes the insert or update fail.
	 */
	@Column(name="perc_valor_min", scale=15, precision=2,nullable=false)
	@DinamycReportMethods(name="Perc. Valor Minimo")
	public Double getPercValorMin() {
		return percValorMin;
	}

	public void setPercValorMin(Double percValorMin) {
		this.percValorMin = percValorMin;
	}

	@Column(name="perc_valor_max", scale=15, precision=2,nullable=false)
	@DinamycReportMethods(name="Perc. Valor Max.")
	public Double getPercValorMax() {
		return percValorMax;
	}

	public void setPercValorMax(Double percValorMax) {
		this.percValorMax = percValorMax;
	}

	@Column(name="tabela_principal")
	@DinamycReportMethods(name="Tabela Principal")
	public Integer getTabelaPrincipal() {
		return tabelaPrincipal;
	}

	public void setTabelaPrincipal(Integer tabelaPrincipal) {
		this.tabelaPrincipal = tabelaPrincipal;
	}
	
	/**
	 * Returns the description unchanged, so it yields null while descricao is unset.
	 */
	public String toString(){
		return this.getDescricao();
	}

	@OneToMany(mappedBy="tabelaPrecoBase")
	@DinamycReportMethods(name="Unidades Federativas")
	@Cascade({org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	public List<TabelaPrecoBaseUF> getUfs() {
		return ufs;
	}

	public void setUfs(List<TabelaPrecoBaseUF> ufs) {
		this.ufs = ufs;
	}

	@OneToMany(mappedBy="tabelaPrecoBase", cascade = CascadeType.ALL)
	@Cascade({org.hibernate.annotations.CascadeType.ALL,
			  org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	@DinamycReportMethods(name="Grupo Produtos")
	public List<TabelaPrecoBaseGrupoProdutos> getGrupoProdutos() {
		return grupoProdutos;
	}

	public void setGrupoProdutos(List<TabelaPrecoBaseGrupoProdutos> grupoProdutos) {
		this.grupoProdutos = grupoProdutos;
	}
	
	/**
	 * Lazy like empresa, and the join column ID_MOEDA holds the foreign key.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MOEDA")
	@DinamycReportMethods(name="Moeda")
	@ForeignKey(name = "FK_TABELA_PRECO_BASE_MOEDA")
	public Moeda getMoeda() {
		return moeda;
	}

	public void setMoeda(Moeda moeda) {
		this.moeda = moeda;
	}
	
	
	@OneToMany(mappedBy="tabelaPrecoBase")
	@DinamycReportMethods(name="Padroes Analise")
	@Cascade({org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	public List<TabelaPrecoBasePadAnaPr> getPadroesAnaPreco() {
		return padroesAnaPreco;
	}


	public void setPadroesAnaPreco(List<TabelaPrecoBasePadAnaPr> padroesAnaPreco) {
		this.padroesAnaPreco = padroesAnaPreco;
	}
	
	@Column(name="perc_comissao_min", scale=15, precision=2,nullable=false)
	@DinamycReportMethods(name="Perc. Comissao Min.")
	public Double getPercComissaoMin() {
		return percComissaoMin;
	}
	

	public void setPercComissaoMin(Double percComissaoMin) {
		this.percComissaoMin = percComissaoMin;
	}

	@Column(name="perc_comissao_max", scale=15, precision=2,nullable=false)
	@DinamycReportMethods(name="Perc. Comissao Max.")
	public Double getPercComissaoMax() {
		return percComissaoMax;
	}

	public void setPercComissaoMax(Double percComissaoMax) {
		this.percComissaoMax = percComissaoMax;
	}

	@Column(name="perc_comissao_pad", scale=15, precision=2,nullable=false)
	@DinamycReportMethods(name="Perc. Comissao Pad.")
	public Double getPercComissaoPad() {
		return percComissaoPad;
	}

	public void setPercComissaoPad(Double percComissaoPad) {
		this.percComissaoPad = percComissaoPad;
	}

	@Column(name="margem_lucro", scale=15, precision=2,nullable=false)
	@DinamycReportMethods(name="Margem Lucro")
	public Double getMargemLucro() {
		return margemLucro;
	}

	public void setMargemLucro(Double margemLucro) {
		this.margemLucro = margemLucro;
	}

	/**
	 * Mapped as a Short in a non-null column, and the constructor defaults it to 0.
	 */
	@Column(name="nr_casas_decimais", scale=15, precision=2,nullable=false)
	@DinamycReportMethods(name="Nr. Casas Decimais")
	public Short getNrCasasDec() {
		return nrCasasDec;
	}

	public void setNrCasasDec(Short nrCasasDec) {
		this.nrCasasDec = nrCasasDec;
	}
	
	/**
	 * Like toleranciaPrecoAcima below, this is a non-null column whose value defaults to 0.0.
	 */
	@Column(name="tolerancia_preco_abaixo", scale=15, precision=2,nullable=false)
	@DinamycReportMethods(name="Tolerancia Preco Abaixo")
	public Double getToleranciaPrecoAbaixo() {
		return toleranciaPrecoAbaixo;
	}

	public void setToleranciaPrecoAbaixo(Double toleranciaPrecoAbaixo) {
		this.toleranciaPrecoAbaixo = toleranciaPrecoAbaixo;
	}

	@Column(name="tolerancia_preco_acima", scale=15, precision=2,nullable=false)
	@DinamycReportMethods(name="Tolerancia Preco Acima")
	public Double getToleranciaPrecoAcima() {
		return toleranciaPrecoAcima;
	}

	public void setToleranciaPrecoAcima(Double toleranciaPrecoAcima) {
		this.toleranciaPrecoAcima = toleranciaPrecoAcima;
	}
	
	
	
	
}

/*
 * Maps one row of TABELA_PRECO_BASE_PROD to an object holding a product's entry in a
 * TabelaPrecoBase. The entry carries cost, sale, minimum and maximum values, percentage bounds,
 * commission and bonus percentages and an active flag, plus lazy links to the product, the base
 * table and an AnalisePrVendaProd. JPA reads and writes every value through the annotated getters
 * and their setters, and the same getters carry the query-finder and dynamic-report labels. No
 * method computes or checks a price; each value is stored exactly as given. Equality, hashing and
 * text output all come from identificador alone.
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

/**
 * Mapping annotations sit on the getters rather than the fields, so JPA uses property access: each
 * value reaches the database through its getter and comes back through the matching setter, so a
 * getter renamed without its setter changes or breaks the mapping.
 */
@Entity
@Table(name = "TABELA_PRECO_BASE_PROD")
@DinamycReportClass(name = "Tabela Preco Base Produto")
@QueryClassFinder(name = "Tabela Preco Base Produto")
public class TabelaPrecoBaseProduto implements Serializable {

	/**
	 * Stays null until JPA assigns it from the sequence on persist, loads it, or a caller sets it;
	 * equals, hashCode and toString all depend on it.
	 */
	private Long identificador;
	private AnalisePrVendaProd analisePrecoVendaProd;
	/**
	 * A nullable Short, so a row whose ATIVO column is NULL loads as null rather than as zero.
	 */
	private Short ativo;
	/**
	 * Every numeric field is a boxed Double, so a NULL column loads as null and unboxing it into a
	 * primitive double throws NullPointerException; no setter compares minimum with maximum or
	 * percentages with values.
	 */
	private Double margemLucro;
	private Double percBonusRep;
	private Double percComissaoPadrao;
	private Double percMaximo;
	private Double percMaximoComissao;
	private Double percMinimo;
	private Double percMinimoComissao;
	/**
	 * Like analisePrecoVendaProd and tabelaPrecoBase, this lazy link may hold a proxy whose other
	 * attributes load only on first access, which needs an open persistence context.
	 */
	private Produto produto;
	private TabelaPrecoBase tabelaPrecoBase;
	private Double valorCusto;
	private Double valorMaximo;
	private Double valorMinimo;
	private Double valorVenda;

	/**
	 * JPA fills this id from GEN_TABELA_PRECO_BASE_PROD through the generator named sequence when
	 * the entity is persisted; the column is declared non-null and unique.
	 */
	@Id
	@Column(name = "ID_TABELA_PRECO_BASE_PROD", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TABELA_PRECO_BASE_PROD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * ID_ANALISE_PRECO_VENDA_PROD holds the foreign key; the finder path names the linked row's
	 * identificador as plain text, so renaming either property leaves this string untouched.
	 */
	@ManyToOne(targetEntity = AnalisePrVendaProd.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ANALISE_PRECO_VENDA_PROD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "analisePrecoVendaProd.identificador", name = "Analise Preco Venda Prod") })
	@DinamycReportMethods(name = "Analise Preco Venda Prod")
	public AnalisePrVendaProd getAnalisePrecoVendaProd() {
		return analisePrecoVendaProd;
	}

	public void setAnalisePrecoVendaProd(AnalisePrVendaProd analisePrecoVendaProd) {
		this.analisePrecoVendaProd = analisePrecoVendaProd;
	}

	@Column(name = "ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ativo", name = "Ativo") })
	@DinamycReportMethods(name = "Ativo")
	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

	@Column(name = "MARGEM_LUCRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "margemLucro", name = "Margem Lucro") })
	@DinamycReportMethods(name = "Margem Lucro")
	public Double getMargemLucro() {
		return margemLucro;
	}

	public void setMargemLucro(Double margemLucro) {
		this.margemLucro = margemLucro;
	}

	@Column(name = "PERC_BONUS_REP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percBonusRep", name = "Perc Bonus Rep") })
	@DinamycReportMethods(name = "Perc Bonus Rep")
	public Double getPercBonusRep() {
		return percBonusRep;
	}

	public void setPercBonusRep(Double percBonusRep) {
		this.percBonusRep = percBonusRep;
	}

	@Column(name = "PERC_COMISSAO_PADRAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percComissaoPadrao", name = "Perc Comissao Padrao") })
	@DinamycReportMethods(name = "Perc Comissao Padrao")
	public Double getPercComissaoPadrao() {
		return percComissaoPadrao;
	}

	public void setPercComissaoPadrao(Double percComissaoPadrao) {
		this.percComissaoPadrao = percComissaoPadrao;
	}

	@Column(name = "PERC_MAXIMO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percMaximo", name = "Perc Maximo") })
	@DinamycReportMethods(name = "Perc Maximo")
	public Double getPercMaximo() {
		return percMaximo;
	}

	public void setPercMaximo(Double percMaximo) {
		this.percMaximo = percMaximo;
	}

	@Column(name = "PERC_MAXIMO_COMISSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percMaximoComissao", name = "Perc Maximo Comissao") })
	@DinamycReportMethods(name = "Perc Maximo Comissao")
	public Double getPercMaximoComissao() {
		return percMaximoComissao;
	}

	public void setPercMaximoComissao(Double percMaximoComissao) {
		this.percMaximoComissao = percMaximoComissao;
	}

	@Column(name = "PERC_MINIMO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percMinimo", name = "Perc Minimo") })
	@DinamycReportMethods(name = "Perc Minimo")
	public Double getPercMinimo() {
		return percMinimo;
	}

	public void setPercMinimo(Double percMinimo) {
		this.percMinimo = percMinimo;
	}

	@Column(name = "PERC_MINIMO_COMISSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percMinimoComissao", name = "Perc Minimo Comissao") })
	@DinamycReportMethods(name = "Perc Minimo Comissao")
	public Double getPercMinimoComissao() {
		return percMinimoComissao;
	}

	public void setPercMinimoComissao(Double percMinimoComissao) {
		this.percMinimoComissao = percMinimoComissao;
	}

	/**
	 * ID_PRODUTO holds the foreign key; the finder path reaches the product through its
	 * identificador property by name.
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

	/**
	 * ID_TABELA_PRECO_BASE holds the foreign key to the owning base table; the finder again uses
	 * the linked identificador.
	 */
	@ManyToOne(targetEntity = TabelaPrecoBase.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TABELA_PRECO_BASE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tabelaPrecoBase.identificador", name = "Tabela Preco Base") })
	@DinamycReportMethods(name = "Tabela Preco Base")
	public TabelaPrecoBase getTabelaPrecoBase() {
		return tabelaPrecoBase;
	}

	public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
		this.tabelaPrecoBase = tabelaPrecoBase;
	}

	@Column(name = "VALOR_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorCusto", name = "Valor Custo") })
	@DinamycReportMethods(name = "Valor Custo")
	public Double getValorCusto() {
		return valorCusto;
	}

	public void setValorCusto(Double valorCusto) {
		this.valorCusto = valorCusto;
	}

	@Column(name = "VALOR_MAXIMO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorMaximo", name = "Valor Maximo") })
	@DinamycReportMethods(name = "Valor Maximo")
	public Double getValorMaximo() {
		return valorMaximo;
	}

	public void setValorMaximo(Double valorMaximo) {
		this.valorMaximo = valorMaximo;
	}

	@Column(name = "VALOR_MINIMO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorMinimo", name = "Valor Minimo") })
	@DinamycReportMethods(name = "Valor Minimo")
	public Double getValorMinimo() {
		return valorMinimo;
	}

	public void setValorMinimo(Double valorMinimo) {
		this.valorMinimo = valorMinimo;
	}

	@Column(name = "VALOR_VENDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorVenda", name = "Valor Venda") })
	@DinamycReportMethods(name = "Valor Venda")
	public Double getValorVenda() {
		return valorVenda;
	}

	public void setValorVenda(Double valorVenda) {
		this.valorVenda = valorVenda;
	}

	@Override
	public String toString() {
		// String.valueOf gives the text null for an unset id and 42 for an id of 42, so no other
		// field ever appears in the result.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TabelaPrecoBaseProduto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TabelaPrecoBaseProduto castOther = (TabelaPrecoBaseProduto) other;
		// With ids 7 and 7 the result is true even for two separate instances, and with 7 and 8 it
		// is false.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Object.equals compares references, so an unsaved entity equals only itself.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37: a null id gives 17 * 37 = 629, and an
		// id of 5 gives 629 + 5 = 634, so equal ids always hash alike, but a hashed set holding
		// the object before its id is assigned keeps it under 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps PRE_TABELA_PRECO_BASE_PRODUTO as a JPA entity holding one Produto's price values within a
 * PreTabelaPrecoBase header. It keeps cost, sale, minimum and maximum amounts and several
 * percentages as nullable Doubles, each stored exactly as set. No method here derives one value
 * from another or checks that a minimum stays below its maximum. It is the owning side of the
 * header's produtos list, so preTabelaPrecoBase decides which header the row belongs to. Identity
 * rests on the generated identificador.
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
@Table(name = "PRE_TABELA_PRECO_BASE_PRODUTO")
@DinamycReportClass(name = "Pre Tabela Preco Base Produto")
@QueryClassFinder(name = "Pre Tabela Preco Base Produto")
public class PreTabelaPrecoBaseProduto implements Serializable {

	/**
	 * The ID column and sequence names in the mapping are ID_PRE_TABELA_PRECO_BASE_PRODUT and
	 * GEN_PRE_TABELA_PRECO_BASE_PRODU; queries and scripts must use them exactly as spelled. The
	 * value stays null until persist.
	 */
	private Long identificador;
	/**
	 * Not computed from valorCusto and valorVenda; whatever is set is what gets stored, and null
	 * writes NULL.
	 */
	private Double margemLucro;
	private Double percBonusRep;
	private Double percComissaoPadrao;
	/**
	 * percMaximo and percMinimo, like vlrMaximo and vlrMinimo, are independent columns. Setting
	 * one bound changes neither its pair nor the amount fields.
	 */
	private Double percMaximo;
	private Double percMinimo;
	private Produto produto;
	/**
	 * valorCusto and valorVenda are separate values; nothing in this class ties valorVenda to
	 * valorCusto or margemLucro.
	 */
	private Double valorCusto;
	private Double valorVenda;
	private Double vlrMaximo;
	private Double vlrMinimo;
	private PreTabelaPrecoBase preTabelaPrecoBase;

	@Id
	@Column(name = "ID_PRE_TABELA_PRECO_BASE_PRODUT", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PRE_TABELA_PRECO_BASE_PRODU")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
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

	@Column(name = "PERC_MINIMO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percMinimo", name = "Perc Minimo") })
	@DinamycReportMethods(name = "Perc Minimo")
	public Double getPercMinimo() {
		return percMinimo;
	}

	public void setPercMinimo(Double percMinimo) {
		this.percMinimo = percMinimo;
	}

	/**
	 * Lazy and without cascade, so the Produto must already be persistent, and reading it through
	 * a proxy needs an open session.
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

	@Column(name = "VALOR_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorCusto", name = "Valor Custo") })
	@DinamycReportMethods(name = "Valor Custo")
	public Double getValorCusto() {
		return valorCusto;
	}

	public void setValorCusto(Double valorCusto) {
		this.valorCusto = valorCusto;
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

	@Column(name = "VLR_MAXIMO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrMaximo", name = "Vlr Maximo") })
	@DinamycReportMethods(name = "Vlr Maximo")
	public Double getVlrMaximo() {
		return vlrMaximo;
	}

	public void setVlrMaximo(Double vlrMaximo) {
		this.vlrMaximo = vlrMaximo;
	}

	@Column(name = "VLR_MINIMO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrMinimo", name = "Vlr Minimo") })
	@DinamycReportMethods(name = "Vlr Minimo")
	public Double getVlrMinimo() {
		return vlrMinimo;
	}

	public void setVlrMinimo(Double vlrMinimo) {
		this.vlrMinimo = vlrMinimo;
	}

	/**
	 * Setting this writes ID_PRE_TABELA_PRECO_BASE; adding the row to the header's produtos list
	 * without it leaves the row unattached. Deleting the header, or removing the row from that
	 * list, deletes this row.
	 */
	@ManyToOne(targetEntity = PreTabelaPrecoBase.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRE_TABELA_PRECO_BASE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "preTabelaPrecoBase.identificador", name = "Pre Tabela Preco Base") })
	@DinamycReportMethods(name = "Pre Tabela Preco Base")
	public PreTabelaPrecoBase getPreTabelaPrecoBase() {
		return preTabelaPrecoBase;
	}

	public void setPreTabelaPrecoBase(PreTabelaPrecoBase preTabelaPrecoBase) {
		this.preTabelaPrecoBase = preTabelaPrecoBase;
	}

	@Override
	public String toString() {
		// Prints only the id, "null" before the first save.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof is false for null, so equals(null) returns false without a separate check.
		if (!(other instanceof PreTabelaPrecoBaseProduto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PreTabelaPrecoBaseProduto castOther = (PreTabelaPrecoBaseProduto) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Uses the id alone, matching equals. Every unsaved row hashes the same, and the hash
		// changes after persist, so don't keep rows in hash-based collections across a save.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

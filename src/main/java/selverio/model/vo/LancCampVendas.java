/*
 * Maps LANC_CAMP_VENDAS as a JPA entity that records one dated entry against a CampanhaPontVendas.
 * The entry holds a description, a Short debCred value, item and point quantities, and lazy links
 * to the ItemPedido, Pessoa and Produto involved. Each link is a nullable foreign-key column that
 * is read only when its getter is first used inside an open persistence context. Its text form
 * joins identificador and descricao, while equality and hashing still depend on identificador
 * alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "LANC_CAMP_VENDAS")
@DinamycReportClass(name = "Lanc Camp Vendas")
@QueryClassFinder(name = "Lanc Camp Vendas")
public class LancCampVendas implements Serializable {

	private Long identificador;
	private CampanhaPontVendas campanhaPontVendas;
	private Date dataLancamento;
	/**
	 * Kept as a Short code whose values this class does not interpret. Being a wrapper, null is
	 * stored as NULL rather than 0.
	 */
	private Short debCred;
	private String descricao;
	private ItemPedido itemPedido;
	private Pessoa pessoa;
	private Produto produto;
	/**
	 * Both quantities are boxed Doubles, so they may be null and carry binary floating-point
	 * rounding; for example, 0.1 + 0.2 sums to 0.30000000000000004.
	 */
	private Double qtdItem;
	private Double qtdPontos;

	@Id
	@Column(name = "ID_LANC_CAMP_VENDAS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LANC_CAMP_VENDAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy and not cascaded, so the campaign must already be persistent when this row is flushed.
	 * The finder exposes it only by its identificador.
	 */
	@ManyToOne(targetEntity = CampanhaPontVendas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CAMPANHA_PONT_VENDAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "campanhaPontVendas.identificador", name = "Campanha Pont Vendas") })
	@DinamycReportMethods(name = "Campanha Pont Vendas")
	public CampanhaPontVendas getCampanhaPontVendas() {
		return campanhaPontVendas;
	}

	public void setCampanhaPontVendas(CampanhaPontVendas campanhaPontVendas) {
		this.campanhaPontVendas = campanhaPontVendas;
	}

	/**
	 * Only the calendar day is stored; the time part of the Date is discarded.
	 */
	@Column(name = "DATA_LANCAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataLancamento", name = "Data Lancamento") })
	@DinamycReportMethods(name = "Data Lancamento")
	public Date getDataLancamento() {
		return dataLancamento;
	}

	public void setDataLancamento(Date dataLancamento) {
		this.dataLancamento = dataLancamento;
	}

	@Column(name = "DEB_CRED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "debCred", name = "Deb Cred") })
	@DinamycReportMethods(name = "Deb Cred")
	public Short getDebCred() {
		return debCred;
	}

	public void setDebCred(Short debCred) {
		this.debCred = debCred;
	}

	/**
	 * Declared with length 100 for schema generation; toString also uses this value.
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

	/**
	 * None of the three references below cascades. Any ItemPedido, Pessoa or Produto assigned here
	 * must already be persistent when this row is flushed, or left null.
	 */
	@ManyToOne(targetEntity = ItemPedido.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_PEDIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemPedido.identificador", name = "Item Pedido") })
	@DinamycReportMethods(name = "Item Pedido")
	public ItemPedido getItemPedido() {
		return itemPedido;
	}

	public void setItemPedido(ItemPedido itemPedido) {
		this.itemPedido = itemPedido;
	}

	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoa.identificador", name = "Pessoa") })
	@DinamycReportMethods(name = "Pessoa")
	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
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

	@Column(name = "QTD_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "qtdItem", name = "Qtd Item") })
	@DinamycReportMethods(name = "Qtd Item")
	public Double getQtdItem() {
		return qtdItem;
	}

	public void setQtdItem(Double qtdItem) {
		this.qtdItem = qtdItem;
	}

	@Column(name = "QTD_PONTOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "qtdPontos", name = "Qtd Pontos") })
	@DinamycReportMethods(name = "Qtd Pontos")
	public Double getQtdPontos() {
		return qtdPontos;
	}

	public void setQtdPontos(Double qtdPontos) {
		this.qtdPontos = qtdPontos;
	}

	@Override
	public String toString() {
		// String concatenation turns nulls into text: id 12 with descricao "Bonus" gives
		// "12-Bonus", and a fresh instance gives "null-null".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LancCampVendas))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LancCampVendas castOther = (LancCampVendas) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Ignores descricao and every other field; only the id feeds the hash, which is 629 when
		// the id is null.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

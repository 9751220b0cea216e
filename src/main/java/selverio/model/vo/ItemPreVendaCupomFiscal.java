/*
 * Maps a row of ITEM_PRE_VENDA_CUPOM_FISCAL to a JPA entity. It holds a generated id, six Double
 * amounts and quantities, and lazy many-to-one links to PreVendaCupomFiscal, Produto,
 * Representante, TributacaoItemProduto and Usuario, each kept in its own foreign key column.
 * Mappings sit on the getters, so JPA uses property access and moves state through the getter and
 * setter pairs. No method here computes one amount from another; each holds whatever was set.
 * Equality, hash and text form all derive from the id.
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
@Table(name = "ITEM_PRE_VENDA_CUPOM_FISCAL")
@DinamycReportClass(name = "Item Pre Venda Cupom Fiscal")
@QueryClassFinder(name = "Item Pre Venda Cupom Fiscal")
public class ItemPreVendaCupomFiscal implements Serializable {

	private Long identificador;
	/**
	 * Amounts are boxed Doubles with no initial value, so each is null until it is set or loaded.
	 * Unboxing a null one in arithmetic throws NullPointerException.
	 */
	private Double valorAcrescimo;
	private Double valorDesconto;
	private Double valorTotal;
	private Double percentualDescontoAtacado;
	private PreVendaCupomFiscal preVendaCupomFiscal;
	private Produto produto;
	private Double quantidade;
	private Representante representante;
	private TributacaoItemProduto tributacaoItemProduto;
	private Usuario usuario;
	private Double valorUnitario;

	/**
	 * The named generator points at the SequenceGenerator below, which draws ids from
	 * GEN_ITEM_PRE_VENDA_CUPOM_FISCAL. The column is declared non-null and unique.
	 */
	@Id
	@Column(name = "ID_ITEM_PRE_VENDA_CUPOM_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_PRE_VENDA_CUPOM_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The field string in QueryFieldFinder repeats the property name valorAcrescimo as plain text,
	 * so renaming the getter leaves that string unchanged.
	 */
	@Column(name = "VALOR_ACRESCIMO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorAcrescimo", name = "Valor Acrescimo") })
	@DinamycReportMethods(name = "Valor Acrescimo")
	public Double getValorAcrescimo() {
		return valorAcrescimo;
	}

	public void setValorAcrescimo(Double valorAcrescimo) {
		this.valorAcrescimo = valorAcrescimo;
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

	@Column(name = "VALOR_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotal", name = "Valor Total") })
	@DinamycReportMethods(name = "Valor Total")
	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	/**
	 * No check limits this value's range; the setter stores whatever it is given, including null
	 * or negative numbers.
	 */
	@Column(name = "PERCENTUAL_DESCONTO_ATACADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percentualDescontoAtacado", name = "Percentual Desconto Atacado") })
	@DinamycReportMethods(name = "Percentual Desconto Atacado")
	public Double getPercentualDescontoAtacado() {
		return percentualDescontoAtacado;
	}

	public void setPercentualDescontoAtacado(Double percentualDescontoAtacado) {
		this.percentualDescontoAtacado = percentualDescontoAtacado;
	}

	/**
	 * The link to PreVendaCupomFiscal is lazy and lives in ID_PRE_VENDA_CUPOM_FISCAL. The search
	 * label points at its id through the path preVendaCupomFiscal.identificador rather than at the
	 * whole object.
	 */
	@ManyToOne(targetEntity = PreVendaCupomFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRE_VENDA_CUPOM_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "preVendaCupomFiscal.identificador", name = "Pre Venda Cupom Fiscal") })
	@DinamycReportMethods(name = "Pre Venda Cupom Fiscal")
	public PreVendaCupomFiscal getPreVendaCupomFiscal() {
		return preVendaCupomFiscal;
	}

	public void setPreVendaCupomFiscal(PreVendaCupomFiscal preVendaCupomFiscal) {
		this.preVendaCupomFiscal = preVendaCupomFiscal;
	}

	/**
	 * Like the other four links, Produto is LAZY, so the provider may defer loading it until it is
	 * first accessed.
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

	@Column(name = "QUANTIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidade", name = "Quantidade") })
	@DinamycReportMethods(name = "Quantidade")
	public Double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}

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

	@ManyToOne(targetEntity = TributacaoItemProduto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TRIBUTACAO_ITEM_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tributacaoItemProduto.identificador", name = "Tributacao Item Produto") })
	@DinamycReportMethods(name = "Tributacao Item Produto")
	public TributacaoItemProduto getTributacaoItemProduto() {
		return tributacaoItemProduto;
	}

	public void setTributacaoItemProduto(TributacaoItemProduto tributacaoItemProduto) {
		this.tributacaoItemProduto = tributacaoItemProduto;
	}

	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuario.identificador", name = "Usuario") })
	@DinamycReportMethods(name = "Usuario")
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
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

	@Override
	public String toString() {
		// String.valueOf yields the id as text, such as "42", or the text "null" while the id is
		// unset.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemPreVendaCupomFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemPreVendaCupomFiscal castOther = (ItemPreVendaCupomFiscal) other;
		// Example: two loaded rows with id 42 are equal even as distinct objects. A saved item and
		// an unsaved one with the same amounts are equal only if they are the same reference.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 with multiplier 37, so a null id hashes to 629 and id 42
		// hashes to 671. Because the hash changes when the id is set, assign the id before storing
		// the instance in a hash-based set or map.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

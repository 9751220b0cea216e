/*
 * Maps TABELA_PRECO_PROMO_CUPOM_ITEM, a row that attaches a sale value to a
 * TabelaPrecoCupomFiscalProduto within a TabelaPrecoPromoCupom. Both references are lazy
 * many-to-one links written through ID_TABELA_PRECO_PROMO_CUPOM and ID_TABELA_PRODUTO.
 * TabelaPrecoPromoCupom keeps no collection of items, so an item joins its header only by setting
 * that reference here. Equality, hashing and toString all come from the generated identificador.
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
@Table(name = "TABELA_PRECO_PROMO_CUPOM_ITEM")
@DinamycReportClass(name = "Tabela Preco Promo Cupom Item")
@QueryClassFinder(name = "Tabela Preco Promo Cupom Item")
public class TabelaPrecoPromoCupomItem implements Serializable {

	private Long identificador;
	private TabelaPrecoPromoCupom tabelaPrecoPromoCupom;
	private TabelaPrecoCupomFiscalProduto tabelaProduto;
	/**
	 * A nullable Double read from VALOR_VENDA; a missing value stays null instead of becoming 0.0.
	 */
	private Double valorVenda;

	/**
	 * The key comes from the GEN_TABELA_PRECO_PROMO_CUPOM_IT sequence on persist.
	 */
	@Id
	@Column(name = "ID_TABELA_PRECO_PROMO_CUPOM_ITE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TABELA_PRECO_PROMO_CUPOM_IT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This link is lazy: the header row is loaded only when used, so access it inside a session.
	 * The finder entry names its identificador.
	 */
	@ManyToOne(targetEntity = TabelaPrecoPromoCupom.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TABELA_PRECO_PROMO_CUPOM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tabelaPrecoPromoCupom.identificador", name = "Tabela Preco Promo Cupom") })
	@DinamycReportMethods(name = "Tabela Preco Promo Cupom")
	public TabelaPrecoPromoCupom getTabelaPrecoPromoCupom() {
		return tabelaPrecoPromoCupom;
	}

	public void setTabelaPrecoPromoCupom(TabelaPrecoPromoCupom tabelaPrecoPromoCupom) {
		this.tabelaPrecoPromoCupom = tabelaPrecoPromoCupom;
	}

	/**
	 * The property tabelaProduto holds a TabelaPrecoCupomFiscalProduto, and its column is
	 * ID_TABELA_PRODUTO.
	 */
	@ManyToOne(targetEntity = TabelaPrecoCupomFiscalProduto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TABELA_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tabelaProduto.identificador", name = "Tabela Produto") })
	@DinamycReportMethods(name = "Tabela Produto")
	public TabelaPrecoCupomFiscalProduto getTabelaProduto() {
		return tabelaProduto;
	}

	public void setTabelaProduto(TabelaPrecoCupomFiscalProduto tabelaProduto) {
		this.tabelaProduto = tabelaProduto;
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

	/**
	 * Gives "null" for an item not yet saved.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument, or an argument of any other type, fails this test and yields false.
		if (!(other instanceof TabelaPrecoPromoCupomItem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TabelaPrecoPromoCupomItem castOther = (TabelaPrecoPromoCupomItem) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Two saved items with id 9 hash alike, and all unsaved items hash to one shared value.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

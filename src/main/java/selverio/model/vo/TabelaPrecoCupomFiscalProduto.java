/*
 * Maps one row of TABELA_PRECO_CUPOM_FISCAL_PRODU: a sale value and commission percentage under
 * one TabelaPrecoCupomFiscal, linked lazily to a Produto and to a KitProdutos. JPA reads and
 * writes every value through the annotated getters and setters, which also carry finder and report
 * labels. Nothing in the class computes or checks the price, and equality, hashing and text depend
 * only on identificador.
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
 * Getter annotations make JPA use property access, so each mapped getter needs a setter.
 */
@Entity
@Table(name = "TABELA_PRECO_CUPOM_FISCAL_PRODU")
@DinamycReportClass(name = "Tabela Preco Cupom Fiscal Produto")
@QueryClassFinder(name = "Tabela Preco Cupom Fiscal Produto")
public class TabelaPrecoCupomFiscalProduto implements Serializable {

	/**
	 * Null until persist or load assigns it, or a caller sets it.
	 */
	private Long identificador;
	/**
	 * Boxed Double like valorVenda, so a NULL column loads as null.
	 */
	private Double percComissao;
	/**
	 * Produto and kitProdutos are separate optional joins here; setting one neither clears nor
	 * checks the other.
	 */
	private Produto produto;
	/**
	 * Lazy links may hold proxies that load their rows on first access to non-id attributes.
	 */
	private TabelaPrecoCupomFiscal tabPrecoCupomFiscal;
	private Double valorVenda;
	private KitProdutos kitProdutos;

	/**
	 * Filled from GEN_TABELA_PRECO_CUPOM_FISCAL_P through the generator named sequence; non-null
	 * and unique.
	 */
	@Id
	@Column(name = "ID_TABELA_PRECO_CUPOM_FISCAL_PR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TABELA_PRECO_CUPOM_FISCAL_P")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "PERC_COMISSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percComissao", name = "Perc Comissao") })
	@DinamycReportMethods(name = "Perc Comissao")
	public Double getPercComissao() {
		return percComissao;
	}

	public void setPercComissao(Double percComissao) {
		this.percComissao = percComissao;
	}

	/**
	 * ID_PRODUTO holds the foreign key; the finder names the product's identificador as text.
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
	 * The property is tabPrecoCupomFiscal while the column is ID_TAB_PRECO_CUPOM_FISCAL; the
	 * finder path uses the property name.
	 */
	@ManyToOne(targetEntity = TabelaPrecoCupomFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TAB_PRECO_CUPOM_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tabPrecoCupomFiscal.identificador", name = "Tab Preco Cupom Fiscal") })
	@DinamycReportMethods(name = "Tab Preco Cupom Fiscal")
	public TabelaPrecoCupomFiscal getTabPrecoCupomFiscal() {
		return tabPrecoCupomFiscal;
	}

	public void setTabPrecoCupomFiscal(TabelaPrecoCupomFiscal tabPrecoCupomFiscal) {
		this.tabPrecoCupomFiscal = tabPrecoCupomFiscal;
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
	 * ID_KIT_PRODUTOS holds the foreign key, addressed in the finder through the kit's
	 * identificador.
	 */
	@ManyToOne(targetEntity = KitProdutos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_KIT_PRODUTOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "kitProdutos.identificador", name = "Kit Produtos") })
	@DinamycReportMethods(name = "Kit Produtos")
	public KitProdutos getKitProdutos() {
		return kitProdutos;
	}

	public void setKitProdutos(KitProdutos kitProdutos) {
		this.kitProdutos = kitProdutos;
	}

	@Override
	public String toString() {
		// Gives null for an unset id and 15 for an id of 15.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TabelaPrecoCupomFiscalProduto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TabelaPrecoCupomFiscalProduto castOther = (TabelaPrecoCupomFiscalProduto) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Ids 15 and 15 compare equal on distinct instances; 15 and 16 do not.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Reference comparison, so an unsaved row equals only itself.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 17 * 37 = 629 and an id of 5 to 634, so the hash changes when the id
		// is first assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

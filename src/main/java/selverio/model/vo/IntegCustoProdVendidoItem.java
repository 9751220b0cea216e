/*
 * Maps INTEG_CUSTO_PROD_VENDIDO_ITEM, one line under an IntegCustoProdVendidoData holding a
 * product, quantity, average price and total value. It also links to a credit and a debit account
 * from PlanoConta and to a PlanoContaGerencial. Every association is a lazy many-to-one, so a
 * loaded instance may hold proxies that need an open persistence context before their fields are
 * read. The parent link here owns the foreign key behind the parent's item list, and equality,
 * hashing and toString depend on the id alone.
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
@Table(name = "INTEG_CUSTO_PROD_VENDIDO_ITEM")
@DinamycReportClass(name = "Integ Custo Prod Vendido Item")
@QueryClassFinder(name = "Integ Custo Prod Vendido Item")
public class IntegCustoProdVendidoItem implements Serializable {

	private Long identificador;
	/**
	 * Credit and debit both reference PlanoConta but through separate columns, ID_PC_CREDITO and
	 * ID_PC_DEBITO, so they may name the same account or different ones.
	 */
	private PlanoConta pcCredito;
	private PlanoConta pcDebito;
	/**
	 * A separate account type from PlanoConta, joined on ID_PLANO_CONTA_GERENCIAL; it may be null,
	 * since the join column is nullable by default.
	 */
	private PlanoContaGerencial planoContaGerencial;
	/**
	 * The three numeric values are boxed Doubles, so each may be null. No method here derives
	 * valorTotal from quantidade and precoMedio; each holds whatever the caller sets.
	 */
	private Double precoMedio;
	private Produto produto;
	private Double quantidade;
	private Double valorTotal;
	private IntegCustoProdVendidoData integCustoProdVendidoData;

	@Id
	@Column(name = "ID_INTEG_CUSTO_PROD_VENDIDO_ITE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_INTEG_CUSTO_PROD_VENDIDO_IT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PC_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pcCredito.identificador", name = "Pc Credito") })
	@DinamycReportMethods(name = "Pc Credito")
	public PlanoConta getPcCredito() {
		return pcCredito;
	}

	public void setPcCredito(PlanoConta pcCredito) {
		this.pcCredito = pcCredito;
	}

	/**
	 * Same target type as pcCredito; the query paths differ only in the property prefix, so a
	 * query on pcDebito.identificador filters by the debit account alone.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PC_DEBITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pcDebito.identificador", name = "Pc Debito") })
	@DinamycReportMethods(name = "Pc Debito")
	public PlanoConta getPcDebito() {
		return pcDebito;
	}

	public void setPcDebito(PlanoConta pcDebito) {
		this.pcDebito = pcDebito;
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

	@Column(name = "PRECO_MEDIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "precoMedio", name = "Preco Medio") })
	@DinamycReportMethods(name = "Preco Medio")
	public Double getPrecoMedio() {
		return precoMedio;
	}

	public void setPrecoMedio(Double precoMedio) {
		this.precoMedio = precoMedio;
	}

	/**
	 * Uses the same ID_PRODUTO column name as InfAdicionalProduto, but in this table; the two
	 * mappings are independent.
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
	 * Owning side of the parent's integCustoProdVendItem list: setting this writes
	 * ID_INTEG_CUSTO_PROD_VENDIDO_DAT. The item should also be added to that list so the in-memory
	 * parent matches what is stored.
	 */
	@ManyToOne(targetEntity = IntegCustoProdVendidoData.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INTEG_CUSTO_PROD_VENDIDO_DAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "integCustoProdVendidoData.identificador", name = "Integ Custo Prod Vendido Data") })
	@DinamycReportMethods(name = "Integ Custo Prod Vendido Data")
	public IntegCustoProdVendidoData getIntegCustoProdVendidoData() {
		return integCustoProdVendidoData;
	}

	/**
	 * No cascade is declared on this side, so the parent must already be persistent, or be saved
	 * through its own cascade, when this item is flushed.
	 */
	public void setIntegCustoProdVendidoData(IntegCustoProdVendidoData integCustoProdVendidoData) {
		this.integCustoProdVendidoData = integCustoProdVendidoData;
	}

	@Override
	public String toString() {
		// Prints the id alone, so an unsaved line shows as null whatever product or values it
		// holds.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof IntegCustoProdVendidoItem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		IntegCustoProdVendidoItem castOther = (IntegCustoProdVendidoItem) other;
		// Getters are used so a Hibernate proxy, whose own fields stay unset, still yields the id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Amounts and accounts are left out of the hash, so editing them while the item sits in a
		// hash-based set keeps it findable.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

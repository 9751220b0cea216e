/*
 * Maps ITEM_CONSUMO_ATIVO, one line of a ConsumoAtivo that names a Produto with a unit value, a
 * discount and a total, each stored as a nullable Double. The three amounts are independent
 * columns: this class never derives valorTotal from valorUnitario or valorDesconto, and it has no
 * quantity field to multiply by. Both associations are lazy many-to-one references, and equality
 * and hashing follow the generated id.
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
@Table(name = "ITEM_CONSUMO_ATIVO")
@DinamycReportClass(name = "Item Consumo Ativo")
@QueryClassFinder(name = "Item Consumo Ativo")
public class ItemConsumoAtivo implements Serializable {

	/**
	 * Null until persist, when the provider takes a value from GEN_ITEM_CONSUMO_ATIVO.
	 * ItemConsumoPagtoTranspAgregado refers to rows of this table through ID_ITEM_CONSUMO_ATIVO.
	 */
	private Long identificador;
	private ConsumoAtivo consumoAtivo;
	private Produto produto;
	private Double valorDesconto;
	private Double valorTotal;
	private Double valorUnitario;

	@Id
	@Column(name = "ID_ITEM_CONSUMO_ATIVO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_CONSUMO_ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy, so reading the ConsumoAtivo's state needs an open persistence context. The finder
	 * filters through consumoAtivo.identificador.
	 */
	@ManyToOne(targetEntity = ConsumoAtivo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONSUMO_ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "consumoAtivo.identificador", name = "Consumo Ativo") })
	@DinamycReportMethods(name = "Consumo Ativo")
	public ConsumoAtivo getConsumoAtivo() {
		return consumoAtivo;
	}

	public void setConsumoAtivo(ConsumoAtivo consumoAtivo) {
		this.consumoAtivo = consumoAtivo;
	}

	/**
	 * Written through ID_PRODUTO, and the getter may return an uninitialized proxy.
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
	 * Stored as given and may be null, so arithmetic on it must handle the missing value first,
	 * since unboxing a null Double throws NullPointerException.
	 */
	@Column(name = "VALOR_DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDesconto", name = "Valor Desconto") })
	@DinamycReportMethods(name = "Valor Desconto")
	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	/**
	 * Not recomputed when valorUnitario or valorDesconto change; setting one leaves the others as
	 * they were.
	 */
	@Column(name = "VALOR_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotal", name = "Valor Total") })
	@DinamycReportMethods(name = "Valor Total")
	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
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
		// An unsaved line prints as "null", because String.valueOf maps a null Long to that text.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemConsumoAtivo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemConsumoAtivo castOther = (ItemConsumoAtivo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, so none of the amounts or references affect it, and it
		// changes when the id is first set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

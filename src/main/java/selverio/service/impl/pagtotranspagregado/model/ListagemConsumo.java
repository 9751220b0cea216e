/*
 * A mutable bean for one consumption row: a date, a product text and three Double amounts. The
 * amounts start at 0 rather than null, so a row whose amounts were never set reads as zero.
 */
package selverio.service.impl.pagtotranspagregado.model;

import java.util.Date;

/**
 * A consumption of the carrier's asset discounted in the payment.
 */
public class ListagemConsumo {

	private Date data;
	private String produto;
	/**
	 * The setters accept null, which replaces the zero default.
	 */
	private Double valorUnitario = 0D;
	private Double valorDesconto = 0D;
	private Double valorTotal = 0D;

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public String getProduto() {
		return produto;
	}

	public void setProduto(String produto) {
		this.produto = produto;
	}

	public Double getValorUnitario() {
		return valorUnitario;
	}

	public void setValorUnitario(Double valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}
}

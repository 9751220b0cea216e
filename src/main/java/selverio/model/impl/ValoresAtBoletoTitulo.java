/*
 * Holds one slip's due date, rates and amounts side by side, and derives none of them from
 * another, so the interest and fine amounts, the total and the slip value are only as consistent
 * as the code that sets them. Every field starts null.
 */
package selverio.model.impl;

import java.util.Date;

/**
 * Updated values of a bank slip for a title: base, interest, fine, discount and charges.
 */
public class ValoresAtBoletoTitulo {

	private Date dataVenc;
	/**
	 * A Short flag rather than a boolean; this class gives its values no meaning and never reads
	 * it.
	 */
	private Short informarManual;
	/**
	 * The percentages are kept apart from the amounts valorJuros and valorMulta, so changing a
	 * rate does not update its amount.
	 */
	private Double percJuros;
	private Double percMulta;
	private Double valorBase;
	private Double valorBoleto;
	private Double valorDesconto;
	private Double valorDespBanc;
	private Double valorJuros;
	private Double valorMulta;
	/**
	 * Stored as set, not summed from the base, interest, fine, discount and charges.
	 */
	private Double valorTotal;

	public Date getDataVenc() {
		return dataVenc;
	}

	public void setDataVenc(Date dataVenc) {
		this.dataVenc = dataVenc;
	}

	public Short getInformarManual() {
		return informarManual;
	}

	public void setInformarManual(Short informarManual) {
		this.informarManual = informarManual;
	}

	public Double getPercJuros() {
		return percJuros;
	}

	public void setPercJuros(Double percJuros) {
		this.percJuros = percJuros;
	}

	public Double getPercMulta() {
		return percMulta;
	}

	public void setPercMulta(Double percMulta) {
		this.percMulta = percMulta;
	}

	public Double getValorBase() {
		return valorBase;
	}

	public void setValorBase(Double valorBase) {
		this.valorBase = valorBase;
	}

	public Double getValorBoleto() {
		return valorBoleto;
	}

	public void setValorBoleto(Double valorBoleto) {
		this.valorBoleto = valorBoleto;
	}

	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	public Double getValorDespBanc() {
		return valorDespBanc;
	}

	public void setValorDespBanc(Double valorDespBanc) {
		this.valorDespBanc = valorDespBanc;
	}

	public Double getValorJuros() {
		return valorJuros;
	}

	public void setValorJuros(Double valorJuros) {
		this.valorJuros = valorJuros;
	}

	public Double getValorMulta() {
		return valorMulta;
	}

	public void setValorMulta(Double valorMulta) {
		this.valorMulta = valorMulta;
	}

	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

}

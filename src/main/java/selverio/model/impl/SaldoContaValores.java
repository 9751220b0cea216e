/*
 * Ties one ContaValores to a date and an amount; all three start null, are set independently, and
 * the Date held is the same mutable object the caller passed.
 */
package selverio.model.impl;

import java.util.Date;

import selverio.model.vo.ContaValores;

/**
 * Balance of a cash or bank account on a date.
 */
public class SaldoContaValores {

	private ContaValores conta;
	private Date dataSaldo;
	private Double valor;

	public ContaValores getConta() {
		return conta;
	}

	public void setConta(ContaValores conta) {
		this.conta = conta;
	}

	public Date getDataSaldo() {
		return dataSaldo;
	}

	public void setDataSaldo(Date dataSaldo) {
		this.dataSaldo = dataSaldo;
	}

	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

}

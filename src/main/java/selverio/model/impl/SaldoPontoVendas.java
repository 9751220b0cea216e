/*
 * Describes one person's points between dataInicial and dataFinal with opening and closing
 * balances and total credits and debits; every field starts null and setters store values
 * unchanged.
 */
package selverio.model.impl;

import java.util.Date;

/**
 * Points balance of a person in a sales campaign over a period.
 */
public class SaldoPontoVendas {

	/**
	 * Nothing checks that dataFinal is not before dataInicial; the two dates are independent
	 * mutable references.
	 */
	private Date dataFinal;
	private Date dataInicial;
	private Long idPessoa;
	/**
	 * saldoFinal is stored as given and is not worked out here from saldoInicial and the two
	 * totals.
	 */
	private Double saldoFinal;
	private Double saldoInicial;
	private Double totalCreditos;
	private Double totalDebitos;

	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	public Long getIdPessoa() {
		return idPessoa;
	}

	public void setIdPessoa(Long idPessoa) {
		this.idPessoa = idPessoa;
	}

	public Double getSaldoFinal() {
		return saldoFinal;
	}

	public void setSaldoFinal(Double saldoFinal) {
		this.saldoFinal = saldoFinal;
	}

	public Double getSaldoInicial() {
		return saldoInicial;
	}

	public void setSaldoInicial(Double saldoInicial) {
		this.saldoInicial = saldoInicial;
	}

	public Double getTotalCreditos() {
		return totalCreditos;
	}

	public void setTotalCreditos(Double totalCreditos) {
		this.totalCreditos = totalCreditos;
	}

	public Double getTotalDebitos() {
		return totalDebitos;
	}

	public void setTotalDebitos(Double totalDebitos) {
		this.totalDebitos = totalDebitos;
	}

}

/*
 * Pairs each amount with a provisioned twin suffixed Prov (current balance, credit, debit) for one
 * account identified by codigo and idPlanoConta; setters store values with no check or derivation.
 */
package selverio.model.impl;

/**
 * Balance of a management account, realized and provisioned.
 */
public class SaldoContaGerencial {

	private String codigo;
	/**
	 * An Integer id, unlike the Long used by the accounting balance class.
	 */
	private Integer idPlanoConta;
	private Double saldoAtual;
	/**
	 * The Prov fields are independent of their plain twins; nothing here sums or compares them,
	 * and any left unset stay null.
	 */
	private Double saldoAtualProv;
	private Double valorCredito;
	private Double valorCreditoProv;
	private Double valorDebito;
	private Double valorDebitoProv;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public Integer getIdPlanoConta() {
		return idPlanoConta;
	}

	public void setIdPlanoConta(Integer idPlanoConta) {
		this.idPlanoConta = idPlanoConta;
	}

	public Double getSaldoAtual() {
		return saldoAtual;
	}

	public void setSaldoAtual(Double saldoAtual) {
		this.saldoAtual = saldoAtual;
	}

	public Double getSaldoAtualProv() {
		return saldoAtualProv;
	}

	public void setSaldoAtualProv(Double saldoAtualProv) {
		this.saldoAtualProv = saldoAtualProv;
	}

	public Double getValorCredito() {
		return valorCredito;
	}

	public void setValorCredito(Double valorCredito) {
		this.valorCredito = valorCredito;
	}

	public Double getValorCreditoProv() {
		return valorCreditoProv;
	}

	public void setValorCreditoProv(Double valorCreditoProv) {
		this.valorCreditoProv = valorCreditoProv;
	}

	public Double getValorDebito() {
		return valorDebito;
	}

	public void setValorDebito(Double valorDebito) {
		this.valorDebito = valorDebito;
	}

	public Double getValorDebitoProv() {
		return valorDebitoProv;
	}

	public void setValorDebitoProv(Double valorDebitoProv) {
		this.valorDebitoProv = valorDebitoProv;
	}

}

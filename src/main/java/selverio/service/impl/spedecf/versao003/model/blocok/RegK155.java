/*
 * Holds one account balance line keyed by account and cost-centre codes. It stores the initial and
 * final balances, the debit and credit totals, and the linked PlanoConta. The D/C indicators have
 * private setters, so they are set only as a side effect of setting the matching balance.
 */
package selverio.service.impl.spedecf.versao003.model.blocok;

import selverio.model.vo.PlanoConta;

public class RegK155 {

	private String codConta;
	private String codCC;
	private Double saldoInicial;
	private String indSaldoInicial;
	private Double valorDebito;
	private Double valorCredito;
	private Double saldoFinal;
	private String indSaldoFinal;
	private PlanoConta planoConta;


	public String getCodConta() {
		return codConta;
	}

	public void setCodConta(String codConta) {
		this.codConta = codConta;
	}

	public String getCodCC() {
		return codCC;
	}

	public void setCodCC(String codCC) {
		this.codCC = codCC;
	}

	public Double getSaldoInicial() {
		return saldoInicial;
	}

	/**
	 * A positive balance sets "D". Zero, a negative value or null sets "C": 150.0 gives "D" and
	 * -20.0 gives "C". Until this setter is called, the indicator stays null.
	 */
	public void setSaldoInicial(Double saldoInicial) {
		this.saldoInicial = saldoInicial;
		if(saldoInicial != null && saldoInicial > 0){
			setIndSaldoInicial("D");
		}else {
			setIndSaldoInicial("C");
		}
	}

	public String getIndSaldoInicial() {
		return indSaldoInicial;
	}

	private void setIndSaldoInicial(String indSaldoInicial) {
		this.indSaldoInicial = indSaldoInicial;
	}

	public Double getValorDebito() {
		return valorDebito;
	}

	public void setValorDebito(Double valorDebito) {
		this.valorDebito = valorDebito;
	}

	public Double getValorCredito() {
		return valorCredito;
	}

	public void setValorCredito(Double valorCredito) {
		this.valorCredito = valorCredito;
	}

	public Double getSaldoFinal() {
		return saldoFinal;
	}

	/**
	 * Uses the same rule as the initial balance: only a value above zero gives "D", so 0.0 gives
	 * "C".
	 */
	public void setSaldoFinal(Double saldoFinal) {
		this.saldoFinal = saldoFinal;
		if(saldoFinal != null && saldoFinal > 0){
			setIndSaldoFinal("D");
		}else {
			setIndSaldoFinal("C");
		}
	}

	public String getIndSaldoFinal() {
		return indSaldoFinal;
	}

	private void setIndSaldoFinal(String indSaldoFinal) {
		this.indSaldoFinal = indSaldoFinal;
	}

	public PlanoConta getPlanoConta() {
		return planoConta;
	}

	public void setPlanoConta(PlanoConta planoConta) {
		this.planoConta = planoConta;
	}

}

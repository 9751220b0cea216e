/*
 * Carries one account's balance line: code, cost center, opening and closing balances with their
 * debit/credit indicators, period debit and credit totals, and the linked PlanoConta. The
 * indicator setters are private and are only called from setSaldoInicial and setSaldoFinal, so the
 * indicators stay in step with balances set through those methods.
 */
package selverio.service.impl.spedecf.versao002.model.blocok;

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
	public void setSaldoInicial(Double saldoInicial) {
		this.saldoInicial = saldoInicial;
		// Only a strictly positive balance is marked "D"; zero, negative and null give "C". For
		// example, 150.0 gives "D", and -20.0 or 0.0 gives "C", while the stored balance keeps its
		// sign.
		if (saldoInicial != null && saldoInicial > 0D){
			setIndSaldoInicial("D");
		}
		else{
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
	public void setSaldoFinal(Double saldoFinal) {
		this.saldoFinal = saldoFinal;
		// Same rule as the opening balance: only a value above zero is marked "D".
		if (saldoFinal != null && saldoFinal > 0D){
			setIndSaldoFinal("D");
		}
		else{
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

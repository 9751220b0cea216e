/*
 * Holds one D205 row's values exactly as set, with no arithmetic between them; each field is null
 * until its setter runs.
 */
package selverio.service.impl.spedpiscofins.versao003.model.blocod;

/**
 * The D205 record: the COFINS of a D200 group by situation and rate; planoConta is the account code.
 */
public class RegD205 {

	private String codIncidenciaCofins;
	private Double valorTotal;
	/**
	 * The COFINS base, rate and amount are independent fields; valorCofins stays whatever the
	 * caller set, and this class never computes it as base times rate.
	 */
	private Double valorBcCofins;
	private Double aliquotaCofins;
	private Double valorCofins;
	/**
	 * Holds the account as a code string rather than a Reg500 object, so the link to an account is
	 * only by equal text with that account's codigo.
	 */
	private String planoConta;

	public String getCodIncidenciaCofins() {
		return codIncidenciaCofins;
	}

	public void setCodIncidenciaCofins(String codIncidenciaCofins) {
		this.codIncidenciaCofins = codIncidenciaCofins;
	}

	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	public Double getValorBcCofins() {
		return valorBcCofins;
	}

	public void setValorBcCofins(Double valorBcCofins) {
		this.valorBcCofins = valorBcCofins;
	}

	public Double getAliquotaCofins() {
		return aliquotaCofins;
	}

	public void setAliquotaCofins(Double aliquotaCofins) {
		this.aliquotaCofins = aliquotaCofins;
	}

	public Double getValorCofins() {
		return valorCofins;
	}

	public void setValorCofins(Double valorCofins) {
		this.valorCofins = valorCofins;
	}

	public String getPlanoConta() {
		return planoConta;
	}

	public void setPlanoConta(String planoConta) {
		this.planoConta = planoConta;
	}

}

/*
 * Holds one D201 row's values exactly as set, with no arithmetic between them; each field is null
 * until its setter runs.
 */
package selverio.service.impl.spedpiscofins.versao003.model.blocod;

/**
 * The D201 record: the PIS of a D200 group by situation and rate; planoConta is the account code.
 */
public class RegD201 {

	private String codIncidenciaPis;
	private Double valorTotal;
	private Double valorBcPis;
	/**
	 * The base, rate and PIS amount are stored side by side, and this class never derives one from
	 * the others; valorPis is whatever the caller set, not base times rate.
	 */
	private Double aliquotaPis;
	private Double valorPis;
	/**
	 * Holds the account as a code string, not as a Reg500, so it matches an account only when this
	 * text equals that account's codigo.
	 */
	private String planoConta;

	public String getCodIncidenciaPis() {
		return codIncidenciaPis;
	}

	public void setCodIncidenciaPis(String codIncidenciaPis) {
		this.codIncidenciaPis = codIncidenciaPis;
	}

	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	public Double getValorBcPis() {
		return valorBcPis;
	}

	public void setValorBcPis(Double valorBcPis) {
		this.valorBcPis = valorBcPis;
	}

	public Double getAliquotaPis() {
		return aliquotaPis;
	}

	public void setAliquotaPis(Double aliquotaPis) {
		this.aliquotaPis = aliquotaPis;
	}

	public Double getValorPis() {
		return valorPis;
	}

	public void setValorPis(Double valorPis) {
		this.valorPis = valorPis;
	}

	public String getPlanoConta() {
		return planoConta;
	}

	public void setPlanoConta(String planoConta) {
		this.planoConta = planoConta;
	}

}

/*
 * Holds one D505 row's values exactly as set, with no arithmetic between them; each field is null
 * until its setter runs.
 */
package selverio.service.impl.spedpiscofins.versao003.model.blocod;

/**
 * The D505 record: the COFINS of a D500 note by situation, rate and credit base.
 */
public class RegD505 {

	private String codIncidenciaCofins;
	private Double valorTotal;
	/**
	 * The credit-base nature is a String code, kept exactly as given, with any leading zeros.
	 */
	private String natBCCredito;
	/**
	 * Base, rate and COFINS amount are stored side by side and never derived from each other here;
	 * valorCofins stays whatever the caller set.
	 */
	private Double valorBcCofins;
	private Double aliquotaCofins;
	private Double valorCofins;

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

	public String getNatBCCredito() {
		return natBCCredito;
	}

	public void setNatBCCredito(String natBCCredito) {
		this.natBCCredito = natBCCredito;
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

}

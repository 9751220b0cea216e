/*
 * Holds one D501 row's values exactly as set, with no arithmetic between them; each field is null
 * until its setter runs.
 */
package selverio.service.impl.spedpiscofins.versao003.model.blocod;

/**
 * The D501 record: the PIS of a D500 note by situation, rate and credit base.
 */
public class RegD501 {

	private String codIncidenciaPis;
	private Double valorTotal;
	/**
	 * The credit-base nature is a String code, kept as given with any leading zeros.
	 */
	private String natBCCredito;
	/**
	 * Base, rate and PIS amount are independent fields; valorPis is whatever the caller set, and
	 * this class does not multiply base by rate to get it.
	 */
	private Double valorBcPis;
	private Double aliquotaPis;
	private Double valorPis;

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

	public String getNatBCCredito() {
		return natBCCredito;
	}

	public void setNatBCCredito(String natBCCredito) {
		this.natBCCredito = natBCCredito;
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

}

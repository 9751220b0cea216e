/*
 * Flat holder for one account row: plan-account identity (id, code, nature code, description),
 * marca and four amounts. No logic links the fields, so no balance is derived from credits and
 * debits here.
 */
package selverio.model.impl;

/**
 * Balance of an accounting account over a period, as the balance queries return it.
 */
public class SaldoContaContabil {

	private String codigoNatPlanoConta;
	private String codigoPlanoConta;
	private String descricaoPlanoConta;
	/**
	 * A Long here, while the management-account balance class types its idPlanoConta as Integer,
	 * so moving an id between the two needs a conversion.
	 */
	private Long idPlanoConta;
	private Integer marca;
	/**
	 * All four amounts are boxed Doubles with no default, so any left unset is null and unboxing
	 * it in arithmetic throws NullPointerException.
	 */
	private Double saldoAnterior;
	private Double saldoAtual;
	private Double valorCredito;
	private Double valorDebito;

	public String getCodigoNatPlanoConta() {
		return codigoNatPlanoConta;
	}

	public void setCodigoNatPlanoConta(String codigoNatPlanoConta) {
		this.codigoNatPlanoConta = codigoNatPlanoConta;
	}

	public String getCodigoPlanoConta() {
		return codigoPlanoConta;
	}

	public void setCodigoPlanoConta(String codigoPlanoConta) {
		this.codigoPlanoConta = codigoPlanoConta;
	}

	public String getDescricaoPlanoConta() {
		return descricaoPlanoConta;
	}

	public void setDescricaoPlanoConta(String descricaoPlanoConta) {
		this.descricaoPlanoConta = descricaoPlanoConta;
	}

	public Long getIdPlanoConta() {
		return idPlanoConta;
	}

	public void setIdPlanoConta(Long idPlanoConta) {
		this.idPlanoConta = idPlanoConta;
	}

	public Integer getMarca() {
		return marca;
	}

	public void setMarca(Integer marca) {
		this.marca = marca;
	}

	public Double getSaldoAnterior() {
		return saldoAnterior;
	}

	public void setSaldoAnterior(Double saldoAnterior) {
		this.saldoAnterior = saldoAnterior;
	}

	public Double getSaldoAtual() {
		return saldoAtual;
	}

	public void setSaldoAtual(Double saldoAtual) {
		this.saldoAtual = saldoAtual;
	}

	public Double getValorCredito() {
		return valorCredito;
	}

	public void setValorCredito(Double valorCredito) {
		this.valorCredito = valorCredito;
	}

	public Double getValorDebito() {
		return valorDebito;
	}

	public void setValorDebito(Double valorDebito) {
		this.valorDebito = valorDebito;
	}

}

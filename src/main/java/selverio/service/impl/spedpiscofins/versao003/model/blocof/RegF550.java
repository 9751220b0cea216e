/*
 * Holds one F550 record as a mutable bean whose private fields pass through their getter and
 * setter pairs unchanged. Unlike RegF600, whose amounts start at 0.0 so they can be added to,
 * every field here starts null, so the caller sets each amount before summing or writing it.
 */
package selverio.service.impl.spedpiscofins.versao003.model.blocof;

/**
 * The F550 record: revenue of a company taxed on presumed profit, by PIS and COFINS situation, rate and
 * account.
 */
public class RegF550 {

	private Double valorReceitaAuferida;
	private String cstPis;
	private Double valorDescontoPis;
	/**
	 * Base, rate, discount and amount are independent fields: valorPis is not derived from
	 * valorBCPis and aliqPis, and valorDescontoPis is not subtracted from anything here, so the
	 * caller keeps them consistent; the COFINS fields work the same way.
	 */
	private Double valorBCPis;
	private Double aliqPis;
	private Double valorPis;
	private String cstCofins;
	private Double valorDescontoCofins;
	private Double valorBCCofins;
	private Double aliqCofins;
	private Double valorCofins;
	/**
	 * The account is held only as its code text, not as a linked account object as in RegF150.
	 */
	private String codConta;

	public Double getValorReceitaAuferida() {
		return valorReceitaAuferida;
	}

	public void setValorReceitaAuferida(Double valorReceitaAuferida) {
		this.valorReceitaAuferida = valorReceitaAuferida;
	}

	public String getCstPis() {
		return cstPis;
	}

	public void setCstPis(String cstPis) {
		this.cstPis = cstPis;
	}

	public Double getValorDescontoPis() {
		return valorDescontoPis;
	}

	public void setValorDescontoPis(Double valorDescontoPis) {
		this.valorDescontoPis = valorDescontoPis;
	}

	public Double getValorBCPis() {
		return valorBCPis;
	}

	public void setValorBCPis(Double valorBCPis) {
		this.valorBCPis = valorBCPis;
	}

	public Double getAliqPis() {
		return aliqPis;
	}

	public void setAliqPis(Double aliqPis) {
		this.aliqPis = aliqPis;
	}

	public Double getValorPis() {
		return valorPis;
	}

	public void setValorPis(Double valorPis) {
		this.valorPis = valorPis;
	}

	public String getCstCofins() {
		return cstCofins;
	}

	public void setCstCofins(String cstCofins) {
		this.cstCofins = cstCofins;
	}

	public Double getValorDescontoCofins() {
		return valorDescontoCofins;
	}

	public void setValorDescontoCofins(Double valorDescontoCofins) {
		this.valorDescontoCofins = valorDescontoCofins;
	}

	public Double getValorBCCofins() {
		return valorBCCofins;
	}

	public void setValorBCCofins(Double valorBCCofins) {
		this.valorBCCofins = valorBCCofins;
	}

	public Double getAliqCofins() {
		return aliqCofins;
	}

	public void setAliqCofins(Double aliqCofins) {
		this.aliqCofins = aliqCofins;
	}

	public Double getValorCofins() {
		return valorCofins;
	}

	public void setValorCofins(Double valorCofins) {
		this.valorCofins = valorCofins;
	}

	public String getCodConta() {
		return codConta;
	}

	public void setCodConta(String codConta) {
		this.codConta = codConta;
	}

}

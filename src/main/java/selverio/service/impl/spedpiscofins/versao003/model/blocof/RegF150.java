/*
 * Holds one F150 record as a mutable bean: every field is private and passes through its getter
 * and setter unchanged, with no check, rounding or derived value. No field has an initializer, so
 * anything the caller has not set reads as null.
 */
package selverio.service.impl.spedpiscofins.versao003.model.blocof;

import selverio.service.impl.spedpiscofins.versao003.model.Reg500;

/**
 * The F150 record: the presumed credit on the opening stock. planoConta is null when the stock entry
 * has no account.
 */
public class RegF150 {

	private String codNatBcCredito;
	/**
	 * Amounts and rates are Double wrappers, so an unset value is null and unboxing it in
	 * arithmetic throws NullPointerException; check it before computing.
	 */
	private Double valorTotalEstoque;
	private Double parcelaEstoqueImp;
	private Double valorBcEstoque;
	private Double valorBcMensalEstoque;
	/**
	 * Incidence codes are kept as text exactly as set, with no check against any list of valid
	 * codes.
	 */
	private String codIncidenciaPis;
	private Double aliquotaPis;
	/**
	 * valorCredPis is stored, not computed: nothing here ties it to valorBcMensalEstoque and
	 * aliquotaPis, so the caller keeps the three consistent, and the COFINS fields work the same
	 * way.
	 */
	private Double valorCredPis;
	private String codIncidenciaCofins;
	private Double aliquotaCofins;
	private Double valorCredCofins;
	private String descricaoEstoque;
	/**
	 * Holds the account object itself, where RegF550 keeps only an account code.
	 */
	private Reg500 planoConta;

	public String getCodNatBcCredito() {
		return codNatBcCredito;
	}

	public void setCodNatBcCredito(String codNatBcCredito) {
		this.codNatBcCredito = codNatBcCredito;
	}

	public Double getValorTotalEstoque() {
		return valorTotalEstoque;
	}

	public void setValorTotalEstoque(Double valorTotalEstoque) {
		this.valorTotalEstoque = valorTotalEstoque;
	}

	public Double getParcelaEstoqueImp() {
		return parcelaEstoqueImp;
	}

	public void setParcelaEstoqueImp(Double parcelaEstoqueImp) {
		this.parcelaEstoqueImp = parcelaEstoqueImp;
	}

	public Double getValorBcEstoque() {
		return valorBcEstoque;
	}

	public void setValorBcEstoque(Double valorBcEstoque) {
		this.valorBcEstoque = valorBcEstoque;
	}

	public Double getValorBcMensalEstoque() {
		return valorBcMensalEstoque;
	}

	public void setValorBcMensalEstoque(Double valorBcMensalEstoque) {
		this.valorBcMensalEstoque = valorBcMensalEstoque;
	}

	public String getCodIncidenciaPis() {
		return codIncidenciaPis;
	}

	public void setCodIncidenciaPis(String codIncidenciaPis) {
		this.codIncidenciaPis = codIncidenciaPis;
	}

	public Double getAliquotaPis() {
		return aliquotaPis;
	}

	public void setAliquotaPis(Double aliquotaPis) {
		this.aliquotaPis = aliquotaPis;
	}

	public Double getValorCredPis() {
		return valorCredPis;
	}

	public void setValorCredPis(Double valorCredPis) {
		this.valorCredPis = valorCredPis;
	}

	public String getCodIncidenciaCofins() {
		return codIncidenciaCofins;
	}

	public void setCodIncidenciaCofins(String codIncidenciaCofins) {
		this.codIncidenciaCofins = codIncidenciaCofins;
	}

	public Double getAliquotaCofins() {
		return aliquotaCofins;
	}

	public void setAliquotaCofins(Double aliquotaCofins) {
		this.aliquotaCofins = aliquotaCofins;
	}

	public Double getValorCredCofins() {
		return valorCredCofins;
	}

	public void setValorCredCofins(Double valorCredCofins) {
		this.valorCredCofins = valorCredCofins;
	}

	public String getDescricaoEstoque() {
		return descricaoEstoque;
	}

	public void setDescricaoEstoque(String descricaoEstoque) {
		this.descricaoEstoque = descricaoEstoque;
	}

	public Reg500 getPlanoConta() {
		return planoConta;
	}

	public void setPlanoConta(Reg500 planoConta) {
		this.planoConta = planoConta;
	}

}

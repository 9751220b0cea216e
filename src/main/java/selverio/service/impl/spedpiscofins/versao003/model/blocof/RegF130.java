/*
 * Data holder for one F130 asset-credit row, with no computation: every field is null until set
 * and is returned unchanged. Identification fields describe the asset and how its credit arises.
 * Value fields carry the operation amount, the part outside the credit base and the credit base.
 * Two parallel groups carry the PIS and COFINS situation, base, rate and amount, and the processes
 * list starts empty so F139 rows can be appended through its getter.
 */
package selverio.service.impl.spedpiscofins.versao003.model.blocof;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The F130 record: the PIS and COFINS credit on the acquisition value of a fixed asset, with its
 * referenced processes (F139). The account and cost centre are codes.
 */
public class RegF130 {

	/**
	 * The credit-base nature, asset identification, credit origin and asset-use codes are Strings
	 * kept exactly as given, leading zeros included.
	 */
	private String codNatBcCredito;
	private String codIdenBemImobilizado;
	private String codIndOrigemCredito;
	private String codIndUtilizacaoBemImobilizado;
	/**
	 * A full Date is stored even though the name speaks of month and year, so the day and time are
	 * kept as passed in, and the object is shared by reference.
	 */
	private Date mesAnoOperacao;
	/**
	 * Operation value, excluded part and credit base are independent fields. For an operation of
	 * 10000.00 with an excluded part of 2000.00, vrBcCredito is still only what the caller sets,
	 * for example 8000.00, because this class subtracts nothing.
	 */
	private Double valorOperacao;
	private Double parcelaOperNaoBcCred;
	private Double vrBcCredito;
	/**
	 * Kept as a String code, not as a number.
	 */
	private String codIndNrParcelas;
	/**
	 * The PIS fields here and the COFINS fields below mirror each other but are independent, so a
	 * row can carry different situations, bases or rates for the two; no amount is computed from
	 * its base and rate.
	 */
	private String codIncidenciaPis;
	private Double valorBcPis;
	private Double aliquotaPis;
	private Double valorPis;
	private String codIncidenciaCofins;
	private Double valorBcCofins;
	private Double aliquotaCofins;
	private Double valorCofins;
	/**
	 * Account and cost centre are plain codes rather than Reg500 or Reg600 objects, and they
	 * connect to BlocoF's lists only by equal code text.
	 */
	private String codPlanoConta;
	private String codCentroCusto;
	private String descricaoBemImobilizado;
	/**
	 * Starts empty, not null, and getProcessosReferenciados returns this same list, so adding
	 * through it attaches processes to this row; the setter puts the caller's list in its place.
	 */
	private List<RegF139> processosReferenciados = new ArrayList<RegF139>();

	public String getCodNatBcCredito() {
		return codNatBcCredito;
	}

	public void setCodNatBcCredito(String codNatBcCredito) {
		this.codNatBcCredito = codNatBcCredito;
	}

	public String getCodIdenBemImobilizado() {
		return codIdenBemImobilizado;
	}

	public void setCodIdenBemImobilizado(String codIdenBemImobilizado) {
		this.codIdenBemImobilizado = codIdenBemImobilizado;
	}

	public String getCodIndOrigemCredito() {
		return codIndOrigemCredito;
	}

	public void setCodIndOrigemCredito(String codIndOrigemCredito) {
		this.codIndOrigemCredito = codIndOrigemCredito;
	}

	public String getCodIndUtilizacaoBemImobilizado() {
		return codIndUtilizacaoBemImobilizado;
	}

	public void setCodIndUtilizacaoBemImobilizado(String codIndUtilizacaoBemImobilizado) {
		this.codIndUtilizacaoBemImobilizado = codIndUtilizacaoBemImobilizado;
	}

	public Date getMesAnoOperacao() {
		return mesAnoOperacao;
	}

	public void setMesAnoOperacao(Date mesAnoOperacao) {
		this.mesAnoOperacao = mesAnoOperacao;
	}

	public Double getValorOperacao() {
		return valorOperacao;
	}

	public void setValorOperacao(Double valorOperacao) {
		this.valorOperacao = valorOperacao;
	}

	public Double getParcelaOperNaoBcCred() {
		return parcelaOperNaoBcCred;
	}

	public void setParcelaOperNaoBcCred(Double parcelaOperNaoBcCred) {
		this.parcelaOperNaoBcCred = parcelaOperNaoBcCred;
	}

	public Double getVrBcCredito() {
		return vrBcCredito;
	}

	public void setVrBcCredito(Double vrBcCredito) {
		this.vrBcCredito = vrBcCredito;
	}

	public String getCodIndNrParcelas() {
		return codIndNrParcelas;
	}

	public void setCodIndNrParcelas(String codIndNrParcelas) {
		this.codIndNrParcelas = codIndNrParcelas;
	}

	public String getCodIncidenciaPis() {
		return codIncidenciaPis;
	}

	public void setCodIncidenciaPis(String codIncidenciaPis) {
		this.codIncidenciaPis = codIncidenciaPis;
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

	public String getCodIncidenciaCofins() {
		return codIncidenciaCofins;
	}

	public void setCodIncidenciaCofins(String codIncidenciaCofins) {
		this.codIncidenciaCofins = codIncidenciaCofins;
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

	public String getCodPlanoConta() {
		return codPlanoConta;
	}

	public void setCodPlanoConta(String codPlanoConta) {
		this.codPlanoConta = codPlanoConta;
	}

	public String getCodCentroCusto() {
		return codCentroCusto;
	}

	public void setCodCentroCusto(String codCentroCusto) {
		this.codCentroCusto = codCentroCusto;
	}

	public String getDescricaoBemImobilizado() {
		return descricaoBemImobilizado;
	}

	public void setDescricaoBemImobilizado(String descricaoBemImobilizado) {
		this.descricaoBemImobilizado = descricaoBemImobilizado;
	}

	public List<RegF139> getProcessosReferenciados() {
		return processosReferenciados;
	}

	public void setProcessosReferenciados(List<RegF139> processosReferenciados) {
		this.processosReferenciados = processosReferenciados;
	}

}

/*
 * Keeps the same summary-line shape as model.RegC190, but the key uses String codes for incidence
 * and CFOP, and the observation is a Long id rather than an entity object. Amounts start at 0.0
 * and the key strings start null, so the key must be set before equals is called.
 */
package selverio.service.impl.spedfiscal.versao011.model2.blococ;

import java.util.Objects;

public class RegC190{

	/**
	 * Compared with String.equals, so "00" and "0" are different keys, and case and spaces matter.
	 */
	private String incidenciaIcms;
	private String cfop;
	/**
	 * Only the exact double counts: 12.0 and 12.01 yield two distinct lines.
	 */
	private Double aliquotaIcms = 0.0;
	private Double valorOperacao = 0.0;
	private Double bcCalculoIcms = 0.0;
	private Double valorIcms = 0.0;
	private Double bcCalculoIcmsSt = 0.0;
	private Double valorIcmsST = 0.0;
	private Double valorNaoTribIcms = 0.0;
	private Double valorIpi = 0.0;
	/**
	 * An id rather than an object, outside the equality key, and null until set.
	 */
	private Long observacoesLv;

	/**
	 * Leaves every amount at 0.0 and the key and observation null.
	 */
	public RegC190() {
		valorNaoTribIcms = 0.0;
	}

	public String getIncidenciaIcms() {
		return incidenciaIcms;
	}

	public void setIncidenciaIcms(String incidenciaIcms) {
		this.incidenciaIcms = incidenciaIcms;
	}

	public String getCfop() {
		return cfop;
	}

	public void setCfop(String cfop) {
		this.cfop = cfop;
	}

	public Double getAliquotaIcms() {
		return aliquotaIcms;
	}

	public void setAliquotaIcms(Double aliquotaIcms) {
		this.aliquotaIcms = aliquotaIcms;
	}

	public Double getValorOperacao() {
		return valorOperacao;
	}

	public void setValorOperacao(Double valorOperacao) {
		this.valorOperacao = valorOperacao;
	}

	public Double getBcCalculoIcms() {
		return bcCalculoIcms;
	}

	public void setBcCalculoIcms(Double bcCalculoIcms) {
		this.bcCalculoIcms = bcCalculoIcms;
	}

	public Double getValorIcms() {
		return valorIcms;
	}

	public void setValorIcms(Double valorIcms) {
		this.valorIcms = valorIcms;
	}

	public Double getBcCalculoIcmsSt() {
		return bcCalculoIcmsSt;
	}

	public void setBcCalculoIcmsSt(Double bcCalculoIcmsSt) {
		this.bcCalculoIcmsSt = bcCalculoIcmsSt;
	}

	public Double getValorIcmsST() {
		return valorIcmsST;
	}

	public void setValorIcmsST(Double valorIcmsST) {
		this.valorIcmsST = valorIcmsST;
	}

	public Double getValorNaoTribIcms() {
		return valorNaoTribIcms;
	}

	/**
	 * Stores the argument under valorNaoTribIcms whatever the parameter is called.
	 */
	public void setValorNaoTribIcms(Double valorRedBC) {
		this.valorNaoTribIcms = valorRedBC;
	}

	public Double getValorIpi() {
		return valorIpi;
	}

	public void setValorIpi(Double valorIpi) {
		this.valorIpi = valorIpi;
	}

	/**
	 * Key is incidence, CFOP and the exact double rate; amounts are ignored. A null incidence,
	 * CFOP or rate throws. hashCode uses the same key.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RegC190))
			return false;

		RegC190 r = (RegC190) obj;

		return this.getIncidenciaIcms().equals(r.getIncidenciaIcms()) && this.getCfop().equals(r.getCfop())
						&& this.getAliquotaIcms().doubleValue() == r.getAliquotaIcms().doubleValue();
	}

	@Override
	public int hashCode() {
		// adding 0.0 folds -0.0 into 0.0, which equals treats as the same rate
		return Objects.hash(incidenciaIcms, cfop, aliquotaIcms == null ? null : aliquotaIcms + 0.0);
	}

	public Long getObservacoesLv() {
		return observacoesLv;
	}

	public void setObservacoesLv(Long observacoesLv) {
		this.observacoesLv = observacoesLv;
	}
}

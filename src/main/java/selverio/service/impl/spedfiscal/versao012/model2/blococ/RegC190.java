/*
 * Holds one ICMS summary line whose key is an incidence code string, a CFOP string and a rate. It
 * also carries amounts for operation value, ICMS and ICMS-ST bases and values, the non-taxed
 * amount and IPI, plus a Long observation id. Only the key takes part in equality and hashing, so
 * a hash-based collection treats two instances with the same key as one entry, whatever their
 * amounts.
 */
package selverio.service.impl.spedfiscal.versao012.model2.blococ;

import java.util.Objects;

public class RegC190 {
	/**
	 * Codes are compared by exact text, so a code with a trailing space or a leading zero is a
	 * different key from the trimmed code.
	 */
	private String incidenciaIcms;
	private String cfop;
	/**
	 * Rate and amounts start at 0d, so they can be summed and compared without null checks.
	 */
	private Double aliquotaIcms = 0d;
	private Double valorOperacao = 0d;
	private Double bcCalculoIcms = 0d;
	private Double valorIcms = 0d;
	private Double bcCalculoIcmsSt = 0d;
	private Double valorIcmsST = 0d;
	private Double valorNaoTribIcms = 0d;
	private Double valorIpi = 0d;
	
	/**
	 * Only an id, whereas the RegC190 in the model package holds the observation object; equality
	 * ignores it.
	 */
	private Long observacoesLv;


	public RegC190() {
		// Sets valorNaoTribIcms to 0d again, matching its initializer.
		this.valorNaoTribIcms = 0d;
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
	 * The value arrives as valorRedBC and is stored as valorNaoTribIcms.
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
	 * Matches on incidence code, CFOP code and exact double rate only. Amounts are not compared;
	 * hashCode uses the same key. A null code or rate throws NullPointerException.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RegC190)) {
			return false;
		}

		RegC190 r = (RegC190) obj;

		return this.getIncidenciaIcms().equals(r.getIncidenciaIcms()) &&
		this.getCfop().equals(r.getCfop()) && 
		this.getAliquotaIcms().doubleValue() == r.getAliquotaIcms().doubleValue();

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

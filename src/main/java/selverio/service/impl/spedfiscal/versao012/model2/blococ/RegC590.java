/*
 * Holds one ICMS summary line under a RegC500 document, keyed by incidence code, CFOP and rate. It
 * carries operation value, ICMS and ICMS-ST bases and values, a non-taxed amount and a Long
 * observation id. Unlike the RegC190 classes, it has no IPI amount.
 */
package selverio.service.impl.spedfiscal.versao012.model2.blococ;

public class RegC590 {

	private String incidenciaIcms;
	private String cfop;
	/**
	 * Rate and amounts start at 0d, so a fresh line can be summed into without null checks.
	 */
	private Double aliquotaIcms = 0d;
	private Double valorOperacao = 0d;
	private Double bcCalculoIcms = 0d;
	private Double valorIcms = 0d;
	private Double bcCalculoIcmsSt = 0d;
	private Double valorIcmsST = 0d;
	private Double valorNaoTribIcms = 0d;
	/**
	 * Observation id only; equality ignores it.
	 */
	private Long observacoesLv;

public RegC590(){
	// Resets valorNaoTribIcms to 0d, which its initializer already set.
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
	 * The parameter valorRedBC is stored as valorNaoTribIcms.
	 */
	public void setValorNaoTribIcms(Double valorRedBC) {
		this.valorNaoTribIcms = valorRedBC;
	}

	/**
	 * Two lines are equal when incidence code, CFOP and rate all match; amounts and the
	 * observation id are ignored. A null code on this side throws NullPointerException, and so
	 * does a null rate on either side once the codes match. For example, rate 7.0 against 7.0
	 * matches, but 7.0 against 7.01 does not.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RegC590)) {
			return false;
		}

		RegC590 r = (RegC590) obj;

		return this.getIncidenciaIcms().equals(r.getIncidenciaIcms()) && this.getCfop().equals(r.getCfop()) && this.getAliquotaIcms().doubleValue() == r.getAliquotaIcms().doubleValue();

	}

	public Long getObservacoesLv() {
		return observacoesLv;
	}

	public void setObservacoesLv(Long observacoesLv) {
		this.observacoesLv = observacoesLv;
	}
}

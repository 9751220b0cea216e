/*
 * Holds one summary line under a RegD500, with amounts that default to 0.0 instead of null and an
 * equals that matches on incidenciaIcms, cfop and aliquotaIcms only.
 */
package selverio.service.impl.spedfiscal.versao004.model2.blocod;

public class RegD590 {

	private String incidenciaIcms;

	private String cfop;

	/**
	 * Each Double starts at 0.0, so sums over unset lines add nothing rather than fail on unboxing
	 * null; incidenciaIcms, cfop and idObservacoesLv still start null.
	 */
	private Double aliquotaIcms = 0.0;

	private Double valorOperacao = 0.0;

	private Double bcCalculoIcms = 0.0;

	private Double valorIcms = 0.0;

	private Double bcCalculoIcmsSt = 0.0;

	private Double valorIcmsST = 0.0;

	private Double valorNaoTribIcms = 0.0;
	
	private Long idObservacoesLv;

	public RegD590() {
		this.valorNaoTribIcms = 0.0;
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
	 * The parameter named valorRedBC is stored in valorNaoTribIcms; no other field changes.
	 */
	public void setValorNaoTribIcms(Double valorRedBC) {
		this.valorNaoTribIcms = valorRedBC;
	}

	@Override
	public boolean equals(Object obj) {
		// instanceof is false for null, so equals(null) returns false before any field is read.
		if (!(obj instanceof RegD590))
			return false;
		RegD590 r = (RegD590) obj;
		// Calls equals on this record's incidenciaIcms and cfop and reads doubleValue of both
		// rates, so those must be non-null; rates compare by primitive ==, so 12.0 and 12.0 match
		// even as distinct Double objects.
		return this.getIncidenciaIcms().equals(r.getIncidenciaIcms()) && this.getCfop().equals(r.getCfop()) && this.getAliquotaIcms().doubleValue() == r.getAliquotaIcms().doubleValue();
	}

	/**
	 * Reads idObservacoesLv; the getter and setter names leave out the id prefix.
	 */
	public Long getObservacoesLv() {
		return idObservacoesLv;
	}

	public void setObservacoesLv(Long idObservacoesLv) {
		this.idObservacoesLv = idObservacoesLv;
	}

}

/*
 * Holds one summary line under a RegD100: incidence, CFOP, rate and amounts, plus an observation
 * id, all stored as given. Unlike RegD590, no field has a default and equals is not overridden, so
 * two lines with the same values are still different objects to List.contains or remove.
 */
package selverio.service.impl.spedfiscal.versao004.model2.blocod;

public class RegD190 {

	private String incidenciaIcms;

	private String cfop;

	/**
	 * Boxed Double fields start null here, so reading getAliquotaIcms() into a double before
	 * setting it throws NullPointerException.
	 */
	private Double aliquotaIcms;

	private Double valorOperacao;

	private Double bcCalculoIcms;

	private Double valorIcms;

	private Double valorNaoTribIcms;
	
	
	private Long observacoesLv;

	public RegD190() {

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

	public Double getValorNaoTribIcms() {
		return valorNaoTribIcms;
	}

	public void setValorNaoTribIcms(Double valorNaoTribIcms) {
		this.valorNaoTribIcms = valorNaoTribIcms;
	}

	public Long getObservacoesLv() {
		return observacoesLv;
	}

	public void setObservacoesLv(Long observacoesLv) {
		this.observacoesLv = observacoesLv;
	}

}

/*
 * Holds one ICMS summary line keyed by incidence, CFOP and rate, with amounts for operation value,
 * ICMS and ICMS-ST bases and values, the non-taxed amount and IPI, plus a book observation.
 * Because equals and hashCode cover only the key, a hash-based collection treats two instances
 * with the same key as one entry, whatever their amounts.
 */
package selverio.service.impl.spedfiscal.versao012.model;

import java.util.Objects;

import selverio.model.vo.Cfop;
import selverio.model.vo.IncidenciaIcms;
import selverio.model.vo.ObservacaoLivroFiscal;

public class RegC190
{
	private IncidenciaIcms incidenciaIcms;
	private Cfop cfop;
	/**
	 * The rate and every amount start at 0d, not null, so a fresh instance can be added to and
	 * compared without unboxing failures; incidenciaIcms and cfop start null and must be set
	 * before equals is called.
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
	 * Book observation for this line; equality ignores it.
	 */
	private ObservacaoLivroFiscal observacoesLv;


	
	public RegC190()
	{
		// Sets valorNaoTribIcms to 0d again, the value its initializer already gave it.
		this.valorNaoTribIcms = 0d;
	}
	
		public IncidenciaIcms getIncidenciaIcms() {
		return incidenciaIcms;
	}

	public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
		this.incidenciaIcms = incidenciaIcms;
	}

		public Cfop getCfop() {
		return cfop;
	}

	public void setCfop(Cfop cfop) {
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
	 * The parameter is named valorRedBC, but it is stored in valorNaoTribIcms.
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
	 * Groups match on incidence, CFOP and exact rate only; the amounts are ignored. hashCode uses
	 * the same key. A null incidence, CFOP or rate throws NullPointerException.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof RegC190))
			return false;
		
		RegC190 r = (RegC190) obj;
		
		return
			this.getIncidenciaIcms().equals(r.getIncidenciaIcms()) &&
			this.getCfop().equals(r.getCfop()) &&
			this.getAliquotaIcms().doubleValue() == r.getAliquotaIcms().doubleValue();
		
	}

	@Override
	public int hashCode() {
		// adding 0.0 folds -0.0 into 0.0, which equals treats as the same rate
		return Objects.hash(incidenciaIcms, cfop, aliquotaIcms == null ? null : aliquotaIcms + 0.0);
	}

	public ObservacaoLivroFiscal getObservacoesLv() {
		return observacoesLv;
	}

	public void setObservacoesLv(ObservacaoLivroFiscal observacoesLv) {
		this.observacoesLv = observacoesLv;
	}

	
}

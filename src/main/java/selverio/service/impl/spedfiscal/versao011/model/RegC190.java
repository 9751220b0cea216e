/*
 * Holds one summary line keyed by ICMS incidence, CFOP and rate, with totals for operation value,
 * ICMS and ICMS-ST bases and amounts, untaxed value, IPI and a fiscal-book observation. Amount
 * fields start at 0.0, so a caller can add into them without a null check, while the key objects
 * and the observation start null. Because equals and hashCode use only the key, a set or map can
 * hold one line per key.
 */
package selverio.service.impl.spedfiscal.versao011.model;

import java.util.Objects;

import selverio.model.vo.Cfop;
import selverio.model.vo.IncidenciaIcms;
import selverio.model.vo.ObservacaoLivroFiscal;

public class RegC190{
    
	private IncidenciaIcms incidenciaIcms;
	private Cfop cfop;
	/**
	 * Rate is part of the equality key and is compared as a double, so 18.0 and 18.0000001 count
	 * as different lines.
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
	 * Not part of equality, so two lines with the same key but different observations are equal.
	 */
	private ObservacaoLivroFiscal observacoesLv;

    /**
     * Assigns the same 0.0 the field initializer already gave, so a new instance has every amount
     * at 0.0 and the key fields null.
     */
    public RegC190() {
        valorNaoTribIcms = 0.0;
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

    public void setAliquotaIcms( Double aliquotaIcms ) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Double getValorOperacao() {
        return valorOperacao;
    }

    public void setValorOperacao( Double valorOperacao ) {
        this.valorOperacao = valorOperacao;
    }

    public Double getBcCalculoIcms() {
        return bcCalculoIcms;
    }

    public void setBcCalculoIcms( Double bcCalculoIcms ) {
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

    public void setBcCalculoIcmsSt( Double bcCalculoIcmsSt ) {
        this.bcCalculoIcmsSt = bcCalculoIcmsSt;
    }

    public Double getValorIcmsST() {
        return valorIcmsST;
    }

    public void setValorIcmsST( Double valorIcmsST ) {
        this.valorIcmsST = valorIcmsST;
    }

    public Double getValorNaoTribIcms() {
        return valorNaoTribIcms;
    }

    /**
     * The parameter name differs from the field, but the value is stored in valorNaoTribIcms as
     * given.
     */
    public void setValorNaoTribIcms( Double valorRedBC ) {
        this.valorNaoTribIcms = valorRedBC;
    }

    public Double getValorIpi() {
        return valorIpi;
    }

    public void setValorIpi( Double valorIpi ) {
        this.valorIpi = valorIpi;
    }

    /**
     * Equality uses only incidence, CFOP and rate, so lines with the same key and different
     * amounts are equal. A null incidence or CFOP on this side throws NullPointerException.
     * hashCode is built from the same three fields, so equal instances share a hash bucket.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RegC190))
            return false;

        RegC190 r = (RegC190) obj;

        return this.getIncidenciaIcms().equals(r.getIncidenciaIcms()) 
            && this.getCfop().equals(r.getCfop())
            && this.getAliquotaIcms().doubleValue() == r.getAliquotaIcms().doubleValue();
    }

    @Override
    public int hashCode() {
        // Adding 0.0 maps -0.0 to 0.0, matching the == comparison in equals.
        return Objects.hash(incidenciaIcms, cfop,
            aliquotaIcms == null ? null : Double.valueOf(aliquotaIcms.doubleValue() + 0.0));
    }

	public ObservacaoLivroFiscal getObservacoesLv() {
		return observacoesLv;
	}

	public void setObservacoesLv(ObservacaoLivroFiscal observacoesLv) {
		this.observacoesLv = observacoesLv;
	}
}

/*
 * Holds one summary line of the kind kept in RegC500's regC590 list, with the same String-keyed
 * shape as model2 RegC190 minus the IPI total. Amounts start at 0.0, and the key codes and the
 * Long observation id start null. equals matches on incidence, CFOP and exact rate and ignores
 * every amount and the observation.
 */
package selverio.service.impl.spedfiscal.versao011.model2.blococ;

public class RegC590 {

    private String incidenciaIcms;
    private String cfop;
    /**
     * Compared with == on the double value, so 7.0 and 7.00001 do not match; it is boxed but
     * starts at 0.0, so equals can unbox it.
     */
    private Double aliquotaIcms = 0.0;
    private Double valorOperacao = 0.0;
    private Double bcCalculoIcms = 0.0;
    private Double valorIcms = 0.0;
    private Double bcCalculoIcmsSt = 0.0;
    private Double valorIcmsST = 0.0;
    private Double valorNaoTribIcms = 0.0;
    private Long observacoesLv;

    public RegC590() {
        valorNaoTribIcms = 0.0;
    }

    public String getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(final String incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public String getCfop() {
        return cfop;
    }

    public void setCfop(final String cfop) {
        this.cfop = cfop;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(final Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Double getValorOperacao() {
        return valorOperacao;
    }

    public void setValorOperacao(final Double valorOperacao) {
        this.valorOperacao = valorOperacao;
    }

    public Double getBcCalculoIcms() {
        return bcCalculoIcms;
    }

    public void setBcCalculoIcms(final Double bcCalculoIcms) {
        this.bcCalculoIcms = bcCalculoIcms;
    }

    public Double getValorIcms() {
        return valorIcms;
    }

    public void setValorIcms(final Double valorIcms) {
        this.valorIcms = valorIcms;
    }

    public Double getBcCalculoIcmsSt() {
        return bcCalculoIcmsSt;
    }

    public void setBcCalculoIcmsSt(final Double bcCalculoIcmsSt) {
        this.bcCalculoIcmsSt = bcCalculoIcmsSt;
    }

    public Double getValorIcmsST() {
        return valorIcmsST;
    }

    public void setValorIcmsST(final Double valorIcmsST) {
        this.valorIcmsST = valorIcmsST;
    }

    public Double getValorNaoTribIcms() {
        return valorNaoTribIcms;
    }

    /**
     * Whatever the parameter is called, the value lands in valorNaoTribIcms.
     */
    public void setValorNaoTribIcms(final Double valorRedBC) {
        this.valorNaoTribIcms = valorRedBC;
    }

    /**
     * Calls this side's getters first, so a null incidence or CFOP here throws
     * NullPointerException, as does a null rate on either side. A null obj fails the instanceof
     * test and returns false before any cast.
     */
    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof RegC590)) {
            return false;
        }

        final RegC590 r = (RegC590) obj;

        return this.getIncidenciaIcms().equals(r.getIncidenciaIcms()) && this.getCfop().equals(r.getCfop()) && this.getAliquotaIcms().doubleValue() == r.getAliquotaIcms().doubleValue();
    }

    public Long getObservacoesLv() {
        return observacoesLv;
    }

    public void setObservacoesLv(Long observacoesLv) {
        this.observacoesLv = observacoesLv;
    }
}

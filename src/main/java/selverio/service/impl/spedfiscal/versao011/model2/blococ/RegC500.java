/*
 * Describes one document header with its summary lines: direction and issuer indicators,
 * participant id, model, situation, series and number, consumption class, dates, totals for
 * document, discount, charges, ICMS and ICMS-ST bases and amounts, PIS and COFINS, connection
 * type, voltage group and a billing observation. The regC590 list holds its summary lines, which
 * use incidence, CFOP and rate as their key. Nothing is computed here: totals are stored as given
 * and are not summed from regC590. Without equals or hashCode, instances compare by identity.
 */
package selverio.service.impl.spedfiscal.versao011.model2.blococ;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.model.vo.ObsFaturamento;

public class RegC500 {

    /**
     * Boxed id, null until set; idParticipante, by contrast, is a primitive long and reads 0 until
     * set.
     */
    private Long identificador;
    /**
     * Primitive int indicators default to 0, so an unset value cannot be told apart from a set 0.
     */
    private int entSaiNatOP;
    private int indTipoEmitente;
    private long idParticipante;
    private String codModDocFiscal;
    /**
     * String codes are kept as given, with no check of length or allowed values.
     */
    private String codSituacaoDoc;
    private String serie;
    /**
     * Integer, so an unset number is null, and unboxing it to int throws NullPointerException.
     */
    private Integer numeroDoc;
    private String codConsumoEnergia;
    /**
     * java.util.Date is mutable and the setter stores the reference, so changing the passed Date
     * later also changes this record.
     */
    private Date dataEmissao;
    private Date dataEntSaida;
    /**
     * Unlike the RegC190 and RegC590 amounts, these Double totals have no initializer and stay
     * null until set, so using them in arithmetic without a check throws.
     */
    private Double valorDoc;
    private Double valorDesconto;
    private Double valorDespAcessorias;
    private Double valorBCIcms;
    private Double valorICMS;
    private Double valorBCIcmsST;
    private Double valorIcmsST;
    private Double valorPis;
    private Double valorCofins;
    private String tipoLigacao;
    private String grupoTensao;
    /**
     * An object reference, unlike the Long observation ids on the summary lines.
     */
    private ObsFaturamento obsFaturamento;
    /**
     * Starts empty, and getRegC590 hands out this same list, so summary lines are added in place;
     * setRegC590 replaces the reference, null included.
     */
    private List<RegC590> regC590 = new ArrayList<RegC590>();

    public int getEntSaiNatOP() {
        return entSaiNatOP;
    }

    public void setEntSaiNatOP(final int entSaiNatOP) {
        this.entSaiNatOP = entSaiNatOP;
    }

    public int getIndTipoEmitente() {
        return indTipoEmitente;
    }

    public void setIndTipoEmitente(final int indTipoEmitente) {
        this.indTipoEmitente = indTipoEmitente;
    }

    public long getIdParticipante() {
        return idParticipante;
    }

    public void setIdParticipante(final long idParticipante) {
        this.idParticipante = idParticipante;
    }

    public String getCodModDocFiscal() {
        return codModDocFiscal;
    }

    public void setCodModDocFiscal(final String codModDocFiscal) {
        this.codModDocFiscal = codModDocFiscal;
    }

    public String getCodSituacaoDoc() {
        return codSituacaoDoc;
    }

    public void setCodSituacaoDoc(final String codSituacaoDoc) {
        this.codSituacaoDoc = codSituacaoDoc;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(final String serie) {
        this.serie = serie;
    }

    public Integer getNumeroDoc() {
        return numeroDoc;
    }

    public void setNumeroDoc(final Integer numeroDoc) {
        this.numeroDoc = numeroDoc;
    }

    public String getCodConsumoEnergia() {
        return codConsumoEnergia;
    }

    public void setCodConsumoEnergia(final String codConsumoEnergia) {
        this.codConsumoEnergia = codConsumoEnergia;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(final Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataEntSaida() {
        return dataEntSaida;
    }

    public void setDataEntSaida(final Date dataEntSaida) {
        this.dataEntSaida = dataEntSaida;
    }

    public Double getValorDoc() {
        return valorDoc;
    }

    public void setValorDoc(final Double valorDoc) {
        this.valorDoc = valorDoc;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(final Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorDespAcessorias() {
        return valorDespAcessorias;
    }

    public void setValorDespAcessorias(final Double valorDespAcessorias) {
        this.valorDespAcessorias = valorDespAcessorias;
    }

    public Double getValorBCIcms() {
        return valorBCIcms;
    }

    public void setValorBCIcms(final Double valorBCIcms) {
        this.valorBCIcms = valorBCIcms;
    }

    public Double getValorICMS() {
        return valorICMS;
    }

    public void setValorICMS(final Double valorICMS) {
        this.valorICMS = valorICMS;
    }

    public Double getValorBCIcmsST() {
        return valorBCIcmsST;
    }

    public void setValorBCIcmsST(final Double valorBCIcmsST) {
        this.valorBCIcmsST = valorBCIcmsST;
    }

    public Double getValorIcmsST() {
        return valorIcmsST;
    }

    public void setValorIcmsST(final Double valorIcmsST) {
        this.valorIcmsST = valorIcmsST;
    }

    public Double getValorPis() {
        return valorPis;
    }

    public void setValorPis(final Double valorPis) {
        this.valorPis = valorPis;
    }

    public Double getValorCofins() {
        return valorCofins;
    }

    public void setValorCofins(final Double valorCofins) {
        this.valorCofins = valorCofins;
    }

    public String getTipoLigacao() {
        return tipoLigacao;
    }

    public void setTipoLigacao(final String tipoLigacao) {
        this.tipoLigacao = tipoLigacao;
    }

    public String getGrupoTensao() {
        return grupoTensao;
    }

    public void setGrupoTensao(final String grupoTensao) {
        this.grupoTensao = grupoTensao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(final Long identificador) {
        this.identificador = identificador;
    }

    public List<RegC590> getRegC590() {
        return regC590;
    }

    public void setRegC590(final List<RegC590> regC590) {
        this.regC590 = regC590;
    }

    public ObsFaturamento getObsFaturamento() {
        return obsFaturamento;
    }

    public void setObsFaturamento(ObsFaturamento obsFaturamento) {
        this.obsFaturamento = obsFaturamento;
    }

}

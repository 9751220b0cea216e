/*
 * Holds the header of one fiscal document: its entry or exit and issuer indicators, participant
 * id, model, situation, series and number, energy consumption class, issue and entry or exit
 * dates, and totals for the document, discount, expenses, ICMS, ICMS-ST, PIS and COFINS. It also
 * holds a connection type, a voltage group, a billing observation and the RegC590 summary lines
 * that belong to it. It only stores values: no total is derived from the RegC590 lines. The fields
 * mix primitives and wrappers, which changes what an unset field reads as.
 */
package selverio.service.impl.spedfiscal.versao012.model2.blococ;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.model.vo.ObsFaturamento;

public class RegC500 {

	/**
	 * A Long wrapper, so an unset identifier reads as null, unlike idParticipante.
	 */
	private Long identificador;

	/**
	 * A primitive int, so an unset indicator reads as 0, which looks the same as a deliberate 0.
	 */
	private int entSaiNatOP;

	/**
	 * Also a primitive int that reads as 0 when never set.
	 */
	private int indTipoEmitente;

	/**
	 * A primitive long, so no null can mean "no participant"; an unset value is 0.
	 */
	private long idParticipante;

	private String codModDocFiscal;

	private String codSituacaoDoc;

	private String serie;

	/**
	 * An Integer wrapper, so it may be null, and unboxing it as in int n = getNumeroDoc() then
	 * throws NullPointerException.
	 */
	private Integer numeroDoc;

	private String codConsumoEnergia;

	/**
	 * Date is mutable, and the getter and setter pass the same object, so changing a returned date
	 * changes this record.
	 */
	private Date dataEmissao;

	private Date dataEntSaida;

	/**
	 * These amount wrappers start null, unlike the RegC190 and RegC590 amounts that start at 0d,
	 * so adding to one before it is set throws NullPointerException on unboxing.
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
	 * Billing observation for the whole document, separate from the Long observation ids on each
	 * RegC590 line.
	 */
	private ObsFaturamento obsFaturamento;

	/**
	 * Starts empty, so summary lines can be appended through getRegC590(), which returns this same
	 * list.
	 */
	private List<RegC590> regC590 = new ArrayList<RegC590>();


	public int getEntSaiNatOP() {
		return entSaiNatOP;
	}


	public void setEntSaiNatOP(int entSaiNatOP) {
		this.entSaiNatOP = entSaiNatOP;
	}


	public int getIndTipoEmitente() {
		return indTipoEmitente;
	}


	public void setIndTipoEmitente(int indTipoEmitente) {
		this.indTipoEmitente = indTipoEmitente;
	}


	public long getIdParticipante() {
		return idParticipante;
	}


	public void setIdParticipante(long idParticipante) {
		this.idParticipante = idParticipante;
	}


	public String getCodModDocFiscal() {
		return codModDocFiscal;
	}


	public void setCodModDocFiscal(String codModDocFiscal) {
		this.codModDocFiscal = codModDocFiscal;
	}


	public String getCodSituacaoDoc() {
		return codSituacaoDoc;
	}


	public void setCodSituacaoDoc(String codSituacaoDoc) {
		this.codSituacaoDoc = codSituacaoDoc;
	}


	public String getSerie() {
		return serie;
	}


	public void setSerie(String serie) {
		this.serie = serie;
	}


	public Integer getNumeroDoc() {
		return numeroDoc;
	}


	public void setNumeroDoc(Integer numeroDoc) {
		this.numeroDoc = numeroDoc;
	}


	public String getCodConsumoEnergia() {
		return codConsumoEnergia;
	}


	public void setCodConsumoEnergia(String codConsumoEnergia) {
		this.codConsumoEnergia = codConsumoEnergia;
	}


	public Date getDataEmissao() {
		return dataEmissao;
	}


	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}


	public Date getDataEntSaida() {
		return dataEntSaida;
	}


	public void setDataEntSaida(Date dataEntSaida) {
		this.dataEntSaida = dataEntSaida;
	}


	public Double getValorDoc() {
		return valorDoc;
	}


	public void setValorDoc(Double valorDoc) {
		this.valorDoc = valorDoc;
	}


	public Double getValorDesconto() {
		return valorDesconto;
	}


	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}


	public Double getValorDespAcessorias() {
		return valorDespAcessorias;
	}


	public void setValorDespAcessorias(Double valorDespAcessorias) {
		this.valorDespAcessorias = valorDespAcessorias;
	}


	public Double getValorBCIcms() {
		return valorBCIcms;
	}


	public void setValorBCIcms(Double valorBCIcms) {
		this.valorBCIcms = valorBCIcms;
	}


	public Double getValorICMS() {
		return valorICMS;
	}


	public void setValorICMS(Double valorICMS) {
		this.valorICMS = valorICMS;
	}


	public Double getValorBCIcmsST() {
		return valorBCIcmsST;
	}


	public void setValorBCIcmsST(Double valorBCIcmsST) {
		this.valorBCIcmsST = valorBCIcmsST;
	}


	public Double getValorIcmsST() {
		return valorIcmsST;
	}


	public void setValorIcmsST(Double valorIcmsST) {
		this.valorIcmsST = valorIcmsST;
	}


	public Double getValorPis() {
		return valorPis;
	}


	public void setValorPis(Double valorPis) {
		this.valorPis = valorPis;
	}


	public Double getValorCofins() {
		return valorCofins;
	}


	public void setValorCofins(Double valorCofins) {
		this.valorCofins = valorCofins;
	}


	public String getTipoLigacao() {
		return tipoLigacao;
	}


	public void setTipoLigacao(String tipoLigacao) {
		this.tipoLigacao = tipoLigacao;
	}


	public String getGrupoTensao() {
		return grupoTensao;
	}


	public void setGrupoTensao(String grupoTensao) {
		this.grupoTensao = grupoTensao;
	}


	public Long getIdentificador() {
		return identificador;
	}


	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}


	public List<RegC590> getRegC590() {
		return regC590;
	}


	/**
	 * Replaces the list with the caller's own object; if null is passed, getRegC590() then returns
	 * null.
	 */
	public void setRegC590(List<RegC590> regC590) {
		this.regC590 = regC590;
	}


	public ObsFaturamento getObsFaturamento() {
		return obsFaturamento;
	}


	public void setObsFaturamento(ObsFaturamento obsFaturamento) {
		this.obsFaturamento = obsFaturamento;
	}

}

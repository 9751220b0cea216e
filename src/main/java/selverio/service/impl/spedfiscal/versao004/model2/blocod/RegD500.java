/*
 * Holds one document record of the second kind kept by BlocoD, with header values, tax amounts,
 * codTipoAssinante and a list of RegD590 summary lines, each stored and returned as given. Boxed
 * fields start null, idParticipante is a primitive that reads 0 when unset, and the obsFaturamento
 * link is the same object the caller passed in.
 */
package selverio.service.impl.spedfiscal.versao004.model2.blocod;

import java.util.Date;
import java.util.List;

import selverio.model.vo.ObsFaturamento;

public class RegD500 {

	private Long identificador;
	/**
	 * Primitive long defaults to 0, so a record never given a participant id reads 0 rather than
	 * null.
	 */
	private long idParticipante;
	private String codModDocFiscal;
	private String codSituacaoDoc;
	private String serie;
	/**
	 * Integer, not Long as in RegD100; setNumeroDoc accepts null and getNumeroDoc returns it
	 * unchanged, so unboxing an unset number throws NullPointerException.
	 */
	private Integer numeroDoc;
	/**
	 * Both Date fields hold the caller's instance, so later changes to that Date object show up in
	 * this record.
	 */
	private Date dataEmissao;
	private Date dataEntSaida;
	private Double valorDoc;
	private Double valorDesconto;
	private Double valorTotMercadorias;
	/**
	 * valorDespAcessorias, valorPis and valorCofins appear here and not in RegD100; like the other
	 * amounts they are null until set.
	 */
	private Double valorDespAcessorias;
	private Double valorBCIcms;
	private Double valorICMS;
	private Double valorPis;
	private Double valorCofins;
	/**
	 * Plain String with no check on length or allowed values.
	 */
	private String codTipoAssinante;
	/**
	 * RegD590 overrides equals on incidenciaIcms, cfop and aliquotaIcms, so List.contains, indexOf
	 * and remove on this list match any line sharing those three, whatever its amounts; a line
	 * with incidence "b", cfop "a" and rate 12.0 matches another with the same three values but a
	 * different valorOperacao.
	 */
	private List<RegD590> livrosFiscais;
	private Long planoConta;
	private ObsFaturamento obsFaturamento;

	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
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

	public Double getValorTotMercadorias() {
		return valorTotMercadorias;
	}

	public void setValorTotMercadorias(Double valorTotMercadorias) {
		this.valorTotMercadorias = valorTotMercadorias;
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

	public String getCodTipoAssinante() {
		return codTipoAssinante;
	}

	public void setCodTipoAssinante(String codTipoAssinante) {
		this.codTipoAssinante = codTipoAssinante;
	}

	public List<RegD590> getLivrosFiscais() {
		return livrosFiscais;
	}

	public void setLivrosFiscais(List<RegD590> livrosFiscais) {
		this.livrosFiscais = livrosFiscais;
	}

	public Long getPlanoConta() {
		return planoConta;
	}

	public void setPlanoConta(Long planoConta) {
		this.planoConta = planoConta;
	}

	public ObsFaturamento getObsFaturamento() {
		return obsFaturamento;
	}

	public void setObsFaturamento(ObsFaturamento obsFaturamento) {
		this.obsFaturamento = obsFaturamento;
	}

}

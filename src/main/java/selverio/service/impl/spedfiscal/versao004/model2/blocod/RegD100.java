/*
 * Holds one document record with its header values and three child lists, each stored and returned
 * as given with no validation or derived value. Boxed fields start null and stay null until set,
 * while idParticipante is a primitive and reads 0 when never set. Links to an ObsFaturamento and a
 * Ctrc object sit beside the plain values, and callers fill the RegD190, RegD130 and RegD160 lists
 * to nest records under this one.
 */
package selverio.service.impl.spedfiscal.versao004.model2.blocod;

import java.util.Date;
import java.util.List;

import selverio.model.vo.Ctrc;
import selverio.model.vo.ObsFaturamento;

public class RegD100 {

	private Long identificador;
	/**
	 * Primitive long, so an unset participant reads as 0, not null, and 0 cannot be told apart
	 * from a missing value here.
	 */
	private long idParticipante;
	private String codModDocFiscal;
	private String codSituacaoDoc;
	private String serie;
	/**
	 * Long here, while RegD500 keeps its document number as Integer, so values moved from this
	 * field into RegD500 must fit the int range.
	 */
	private Long numeroDoc;
	private String chaveNfe;
	/**
	 * Date is mutable and the getter returns the stored instance, so changing the returned object
	 * changes this record too; the same holds for dataEntSaida.
	 */
	private Date dataEmissao;
	private Date dataEntSaida;
	private String codTipoCTe;
	/**
	 * Money values are boxed Double: getValorDoc() returns null when unset, and unboxing that in
	 * arithmetic throws NullPointerException.
	 */
	private Double valorDoc;
	private Double valorDesconto;
	private Double valorTotMercadorias;
	/**
	 * Short rather than short, so a missing indicator is null instead of 0.
	 */
	private Short indicadorTipoFrete;
	private Double valorBCIcms;
	private Double valorICMS;
	private Double valorNaoTributado;
	private Long planoConta;
	/**
	 * The record keeps the given ObsFaturamento and Ctrc objects themselves, so changes made
	 * through either reference are seen through the other.
	 */
	private ObsFaturamento obsFaturamento;
	private Ctrc ctrc;

	// Filhos
	private List<RegD190> livrosFiscais;

	/**
	 * Child lists start null; code that iterates livrosFiscais, registrosD130 or registrosD160
	 * must check for null when no children were set.
	 */
	private List<RegD130> registrosD130;

	private List<RegD160> registrosD160;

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

	public Long getNumeroDoc() {
		return numeroDoc;
	}

	public void setNumeroDoc(Long numeroDoc) {
		this.numeroDoc = numeroDoc;
	}

	public String getChaveNfe() {
		return chaveNfe;
	}

	public void setChaveNfe(String chaveNfe) {
		this.chaveNfe = chaveNfe;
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

	public String getCodTipoCTe() {
		return codTipoCTe;
	}

	public void setCodTipoCTe(String codTipoCTe) {
		this.codTipoCTe = codTipoCTe;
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

	public Short getIndicadorTipoFrete() {
		return indicadorTipoFrete;
	}

	public void setIndicadorTipoFrete(Short indicadorTipoFrete) {
		this.indicadorTipoFrete = indicadorTipoFrete;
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

	public Double getValorNaoTributado() {
		return valorNaoTributado;
	}

	public void setValorNaoTributado(Double valorNaoTributado) {
		this.valorNaoTributado = valorNaoTributado;
	}

	public List<RegD190> getLivrosFiscais() {
		return livrosFiscais;
	}

	public void setLivrosFiscais(List<RegD190> livrosFiscais) {
		this.livrosFiscais = livrosFiscais;
	}

	public List<RegD130> getRegistrosD130() {
		return registrosD130;
	}

	public void setRegistrosD130(List<RegD130> registrosD130) {
		this.registrosD130 = registrosD130;
	}

	public List<RegD160> getRegistrosD160() {
		return registrosD160;
	}

	public void setRegistrosD160(List<RegD160> registrosD160) {
		this.registrosD160 = registrosD160;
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

	public Ctrc getCtrc() {
		return ctrc;
	}

	public void setCtrc(Ctrc ctrc) {
		this.ctrc = ctrc;
	}

}

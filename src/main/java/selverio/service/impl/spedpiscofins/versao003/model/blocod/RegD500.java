/*
 * Data holder for one D500 note: header fields identify the supplier and the document, value
 * fields carry its totals and taxes, and three child lists hold the PIS, COFINS and process rows
 * beneath it. Every field is null until set except the three lists, which start empty so rows can
 * be appended through the getters at once. The supplier is held only as the person's id, so this
 * note links to a participant by value rather than by reference.
 */
package selverio.service.impl.spedpiscofins.versao003.model.blocod;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.model.vo.ObsFaturamento;

/**
 * The D500 record: a communication or telecommunication note received from a supplier (the
 * identificador is the note's), with its PIS (D501), COFINS (D505) and referenced processes (D509).
 * idParticipante is the supplier's person, written as the participant code.
 */
public class RegD500 {

	/**
	 * Boxed Long, so it is null until set; it is the note's own identifier and stays separate from
	 * the participant id below.
	 */
	private Long identificador;
	/**
	 * Holds only the id, not a Reg150, so the link is by equal value: a note whose idParticipante
	 * is 42 refers to the Reg150 whose idPessoa is 42.
	 */
	private Long idParticipante;
	private String codModDocFiscal;
	private String codSituacaoDoc;
	private String serie;
	/**
	 * An Integer, unlike the Long bounds in RegD200, so a document number can be at most
	 * 2,147,483,647.
	 */
	private Integer numeroDoc;
	/**
	 * Issue date and entry or exit date are separate mutable Date objects, each stored by
	 * reference as passed in.
	 */
	private Date dataEmissao;
	private Date dataEntSaida;
	/**
	 * Document total, discount, goods total, accessory expenses, ICMS base and ICMS amount are
	 * stored independently, and this class does no arithmetic between them.
	 */
	private Double valorDoc;
	private Double valorDesconto;
	private Double valorTotalMercadorias;
	private Double valorDespAcess;
	private Double valorBcIcms;
	private Double valorICMS;
	/**
	 * These note-level PIS and COFINS amounts are separate from the D501 and D505 rows, and this
	 * class does not sum the rows into them.
	 */
	private Double valorPis;
	private Double valorCofins;
	/**
	 * Stores the reference it is given, so changes made to that object elsewhere are seen through
	 * the getter.
	 */
	private ObsFaturamento obsFaturamento;
	/**
	 * getPis, getCofins and getProcessosReferenciados return these live lists, so rows added
	 * through them belong to this note. A setter replaces the list, and rows added before are then
	 * no longer reachable from this note.
	 */
	private List<RegD501> pis = new ArrayList<RegD501>();
	private List<RegD505> cofins = new ArrayList<RegD505>();
	private List<RegD509> processosReferenciados = new ArrayList<RegD509>();

	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	public Long getIdParticipante() {
		return idParticipante;
	}

	public void setIdParticipante(Long idParticipante) {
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

	public Double getValorTotalMercadorias() {
		return valorTotalMercadorias;
	}

	public void setValorTotalMercadorias(Double valorTotalMercadorias) {
		this.valorTotalMercadorias = valorTotalMercadorias;
	}

	public Double getValorDespAcess() {
		return valorDespAcess;
	}

	public void setValorDespAcess(Double valorDespAcess) {
		this.valorDespAcess = valorDespAcess;
	}

	public Double getValorBcIcms() {
		return valorBcIcms;
	}

	public void setValorBcIcms(Double valorBcIcms) {
		this.valorBcIcms = valorBcIcms;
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

	public ObsFaturamento getObsFaturamento() {
		return obsFaturamento;
	}

	public void setObsFaturamento(ObsFaturamento obsFaturamento) {
		this.obsFaturamento = obsFaturamento;
	}

	public List<RegD501> getPis() {
		return pis;
	}

	public void setPis(List<RegD501> pis) {
		this.pis = pis;
	}

	public List<RegD505> getCofins() {
		return cofins;
	}

	public void setCofins(List<RegD505> cofins) {
		this.cofins = cofins;
	}

	public List<RegD509> getProcessosReferenciados() {
		return processosReferenciados;
	}

	public void setProcessosReferenciados(List<RegD509> processosReferenciados) {
		this.processosReferenciados = processosReferenciados;
	}

}

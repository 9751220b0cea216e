/*
 * Data holder for one D200 group: the header fields describe the day and the range of document
 * numbers, and two child lists hold the PIS and COFINS rows beneath it. The child lists start
 * empty rather than null, so a caller can add rows through the getters straight away. The setters
 * put the caller's own list in place instead.
 */
package selverio.service.impl.spedpiscofins.versao003.model.blocod;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The D200 record: the transport documents issued on one day with the same model, situation,
 * series and CFOP, as a range of numbers, with their PIS (D201) and COFINS (D205) records.
 */
public class RegD200 {

	private String codModDocFiscal;
	private String codSituacaoDocumento;
	private String serie;
	/**
	 * The range is stored as two separate bounds, and this class keeps no link between them; for
	 * documents 101 to 150, numeroInicial is 101 and numeroFinal is 150.
	 */
	private Long numeroInicial;
	private Long numeroFinal;
	private String cfop;
	/**
	 * Date is mutable and is kept by reference, so a later change to the caller's Date object
	 * shows up here.
	 */
	private Date dataRef;
	private Double valorTotal;
	private Double valorDescontos;
	/**
	 * getPis and getCofins return these live lists, so adding to a returned list adds to this
	 * record. Calling a setter replaces the list, and rows added before are then no longer
	 * reachable from here.
	 */
	private List<RegD201> pis = new ArrayList<RegD201>();
	private List<RegD205> cofins = new ArrayList<RegD205>();

	public String getCodModDocFiscal() {
		return codModDocFiscal;
	}

	public void setCodModDocFiscal(String codModDocFiscal) {
		this.codModDocFiscal = codModDocFiscal;
	}

	public String getCodSituacaoDocumento() {
		return codSituacaoDocumento;
	}

	public void setCodSituacaoDocumento(String codSituacaoDocumento) {
		this.codSituacaoDocumento = codSituacaoDocumento;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public Long getNumeroInicial() {
		return numeroInicial;
	}

	public void setNumeroInicial(Long numeroInicial) {
		this.numeroInicial = numeroInicial;
	}

	public Long getNumeroFinal() {
		return numeroFinal;
	}

	public void setNumeroFinal(Long numeroFinal) {
		this.numeroFinal = numeroFinal;
	}

	public String getCfop() {
		return cfop;
	}

	public void setCfop(String cfop) {
		this.cfop = cfop;
	}

	public Date getDataRef() {
		return dataRef;
	}

	public void setDataRef(Date dataRef) {
		this.dataRef = dataRef;
	}

	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	public Double getValorDescontos() {
		return valorDescontos;
	}

	public void setValorDescontos(Double valorDescontos) {
		this.valorDescontos = valorDescontos;
	}

	public List<RegD201> getPis() {
		return pis;
	}

	public void setPis(List<RegD201> pis) {
		this.pis = pis;
	}

	public List<RegD205> getCofins() {
		return cofins;
	}

	public void setCofins(List<RegD205> cofins) {
		this.cofins = cofins;
	}

}

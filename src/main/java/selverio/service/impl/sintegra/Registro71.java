/*
 * Holds one type-71 Sintegra line as a bean with no declared constructor, so it is built empty and
 * filled wholly by setters. Its fields fall into two groups: the CT-e with its tomador, from cnpj
 * to nrCTe, and the carried note with its sender or recipient, from ufRemetenteDestinatario to
 * valorTotalNotaFiscal. Any field left unset stays null.
 */
package selverio.service.impl.sintegra;

import java.util.Date;

/**
 * One type-71 line of the Sintegra file: a fiscal document carried by a CT-e, with the tomador and
 * the CT-e (cnpj, inscEst, uf, model, series, number) and the note and its sender or recipient.
 */
public class Registro71 {

	/**
	 * cnpj, inscEst and uf belong to the tomador, while the Remetente fields belong to the note's
	 * other party; mixing the two groups would swap the parties on the line.
	 */
	private String cnpj;
	private String inscEst;
	private Date dataEmissao;
	private String uf;
	private String codigoModeloDocFiscal;
	/**
	 * Unlike the type-50 and type-70 lines, which hold the note number as an Integer, this class
	 * holds both the CT-e number and the note number as Long.
	 */
	private String serieCTe;
	private Long nrCTe;
	/**
	 * Despite the Remetente names, these three fields may hold either the sender or the recipient
	 * of the note.
	 */
	private String ufRemetenteDestinatario;
	private String cnpjRemetente;
	private String inscEstRemetente;
	/**
	 * Kept apart from dataEmissao, so a CT-e and the note it carries may have different dates.
	 */
	private Date dataEmissaoNotaFiscal;
	private String codigoModeloDocFiscalNotaFiscal;
	private String serieNotaFiscal;
	private Long nrNotaFiscal;
	/**
	 * Total of the carried note only; this line holds no CT-e amount.
	 */
	private Double valorTotalNotaFiscal;

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getInscEst() {
		return inscEst;
	}

	public void setInscEst(String inscEst) {
		this.inscEst = inscEst;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public String getCodigoModeloDocFiscal() {
		return codigoModeloDocFiscal;
	}

	public void setCodigoModeloDocFiscal(String codigoModeloDocFiscal) {
		this.codigoModeloDocFiscal = codigoModeloDocFiscal;
	}

	public String getSerieCTe() {
		return serieCTe;
	}

	public void setSerieCTe(String serieCTe) {
		this.serieCTe = serieCTe;
	}

	public Long getNrCTe() {
		return nrCTe;
	}

	public void setNrCTe(Long nrCTe) {
		this.nrCTe = nrCTe;
	}

	public String getUfRemetenteDestinatario() {
		return ufRemetenteDestinatario;
	}

	public void setUfRemetenteDestinatario(String ufRemetenteDestinatario) {
		this.ufRemetenteDestinatario = ufRemetenteDestinatario;
	}

	public String getCnpjRemetente() {
		return cnpjRemetente;
	}

	public void setCnpjRemetente(String cnpjRemetente) {
		this.cnpjRemetente = cnpjRemetente;
	}

	public String getInscEstRemetente() {
		return inscEstRemetente;
	}

	public void setInscEstRemetente(String inscEstRemetente) {
		this.inscEstRemetente = inscEstRemetente;
	}

	public Date getDataEmissaoNotaFiscal() {
		return dataEmissaoNotaFiscal;
	}

	public void setDataEmissaoNotaFiscal(Date dataEmissaoNotaFiscal) {
		this.dataEmissaoNotaFiscal = dataEmissaoNotaFiscal;
	}

	public String getCodigoModeloDocFiscalNotaFiscal() {
		return codigoModeloDocFiscalNotaFiscal;
	}

	public void setCodigoModeloDocFiscalNotaFiscal(String codigoModeloDocFiscalNotaFiscal) {
		this.codigoModeloDocFiscalNotaFiscal = codigoModeloDocFiscalNotaFiscal;
	}

	public String getSerieNotaFiscal() {
		return serieNotaFiscal;
	}

	public void setSerieNotaFiscal(String serieNotaFiscal) {
		this.serieNotaFiscal = serieNotaFiscal;
	}

	public Long getNrNotaFiscal() {
		return nrNotaFiscal;
	}

	public void setNrNotaFiscal(Long nrNotaFiscal) {
		this.nrNotaFiscal = nrNotaFiscal;
	}

	public Double getValorTotalNotaFiscal() {
		return valorTotalNotaFiscal;
	}

	public void setValorTotalNotaFiscal(Double valorTotalNotaFiscal) {
		this.valorTotalNotaFiscal = valorTotalNotaFiscal;
	}

}

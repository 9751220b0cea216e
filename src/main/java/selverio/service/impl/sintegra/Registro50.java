/*
 * Holds the fields of one type-50 Sintegra line as a plain mutable bean with no logic of its own.
 * The fifteen-argument constructor is what the listing queries fill, so its parameter order is
 * tied to their select new clauses. The no-argument constructor and the setters serve lines built
 * in code. Every field is a nullable wrapper or a String, so code reading the amounts must allow
 * for null.
 */
package selverio.service.impl.sintegra;

import java.util.Date;

/**
 * One type-50 line of the Sintegra file: a note (own or third-party) summed by CFOP and ICMS rate.
 * Built by the HQL "select new" of the listings, or by hand for unused (inutilized) numbers.
 */
public class Registro50 {

	/**
	 * Tax number and state registration of the note's counterpart, in the constructor's order,
	 * kept as text exactly as the query or setter gives them.
	 */
	private String cnpj;
	private String inscEst;
	private Date dataMovimento;
	private String uf;
	private String codigoModeloDocFiscal;
	private String serie;
	/**
	 * Integer note number; a line built in code, such as one for an unused number, sets it through
	 * setNrNota.
	 */
	private Integer nrNota;
	/**
	 * Each line carries one CFOP and one ICMS rate, so a note with several of either yields
	 * several objects that repeat the same note fields.
	 */
	private String cfop;
	private Double valorTotal;
	private Double valorIcmsTributado;
	private Double valorIcms;
	private Double valorIcmsIsento;
	private Double valorIcmsOutra;
	private Double aliquotaIcms;
	private String situacaoDoc;

	/**
	 * Leaves every field null; each value must be set before the line is written, since nothing
	 * here fills defaults.
	 */
	public Registro50() {
	}

	/**
	 * Order of the select new of the type-50 queries: the counterpart, the note, the CFOP, the book sums,
	 * the ICMS rate and the situation code.
	 */
	public Registro50(String cnpj, String inscEst, Date dataMovimento, String uf, String codigoModeloDocFiscal, String serie, Integer nrNota, String cfop, Double valorTotal, Double valorIcmsTributado, Double valorIcms, Double valorIcmsIsento, Double valorIcmsOutra, Double aliquotaIcms, String situacaoDoc) {
		// The assignments follow the parameter order; swapping two same-typed parameters, such as
		// the six Double amounts, would still compile but misplace values.
		this.cnpj = cnpj;
		this.inscEst = inscEst;
		this.dataMovimento = dataMovimento;
		this.uf = uf;
		this.codigoModeloDocFiscal = codigoModeloDocFiscal;
		this.serie = serie;
		this.nrNota = nrNota;
		this.cfop = cfop;
		this.valorTotal = valorTotal;
		this.valorIcmsTributado = valorIcmsTributado;
		this.valorIcms = valorIcms;
		this.valorIcmsIsento = valorIcmsIsento;
		this.valorIcmsOutra = valorIcmsOutra;
		this.aliquotaIcms = aliquotaIcms;
		this.situacaoDoc = situacaoDoc;
	}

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

	public Date getDataMovimento() {
		return dataMovimento;
	}

	public void setDataMovimento(Date dataMovimento) {
		this.dataMovimento = dataMovimento;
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

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public Integer getNrNota() {
		return nrNota;
	}

	public void setNrNota(Integer nrNota) {
		this.nrNota = nrNota;
	}

	public String getCfop() {
		return cfop;
	}

	public void setCfop(String cfop) {
		this.cfop = cfop;
	}

	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	public Double getValorIcmsTributado() {
		return valorIcmsTributado;
	}

	public void setValorIcmsTributado(Double valorIcmsTributado) {
		this.valorIcmsTributado = valorIcmsTributado;
	}

	public Double getValorIcms() {
		return valorIcms;
	}

	public void setValorIcms(Double valorIcms) {
		this.valorIcms = valorIcms;
	}

	public Double getValorIcmsIsento() {
		return valorIcmsIsento;
	}

	public void setValorIcmsIsento(Double valorIcmsIsento) {
		this.valorIcmsIsento = valorIcmsIsento;
	}

	public Double getValorIcmsOutra() {
		return valorIcmsOutra;
	}

	public void setValorIcmsOutra(Double valorIcmsOutra) {
		this.valorIcmsOutra = valorIcmsOutra;
	}

	public Double getAliquotaIcms() {
		return aliquotaIcms;
	}

	public void setAliquotaIcms(Double aliquotaIcms) {
		this.aliquotaIcms = aliquotaIcms;
	}

	public String getSituacaoDoc() {
		return situacaoDoc;
	}

	public void setSituacaoDoc(String situacaoDoc) {
		this.situacaoDoc = situacaoDoc;
	}

}

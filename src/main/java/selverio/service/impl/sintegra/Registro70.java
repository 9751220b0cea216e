/*
 * Holds one type-70 Sintegra line as a mutable bean. Third-party notes arrive through the
 * fifteen-argument constructor in the order of their select new, while lines not built by that
 * query start from the empty constructor and are filled by setters. The ICMS base lives in
 * valorIcmsTributado, which has no setter under its own name: setBcIcms is its only writer after
 * construction.
 */
package selverio.service.impl.sintegra;

import java.util.Date;

/**
 * One type-70 line of the Sintegra file: a transport document (third-party note or own CT-e) summed
 * by CFOP.
 */
public class Registro70 {

	private String cnpj;
	private String inscEst;
	private Date dataMovimento;
	private String uf;
	private String codigoModeloDocFiscal;
	private String serie;
	private Integer nrNota;
	private String cfop;
	private Double valorTotal;
	/**
	 * Filled by the constructor or by setBcIcms; getValorIcmsTributado returns whichever of the
	 * two wrote last.
	 */
	private Double valorIcmsTributado;
	private Double valorIcms;
	private Double valorIcmsIsento;
	private Double valorIcmsOutros;
	private String situacaoDoc;
	/**
	 * Short taken from the note's freight type; null when the note has none, so unboxing it
	 * without a check throws NullPointerException.
	 */
	private Short tipoFrete;

	/**
	 * Leaves all fields null, tipoFrete included, until the setters run.
	 */
	public Registro70() {
	}

	/**
	 * Order of the select new of the third-party transport query; tipoFrete is the fretePorConta of the
	 * note's freight type, null when the note has none.
	 */
	public Registro70(String cnpj, String inscEst, Date dataMovimento, String uf, String codigoModeloDocFiscal, String serie, Integer nrNota, String cfop, Double valorTotal, Double valorIcmsTributado, Double valorIcms, Double valorIcmsIsento, Double valorIcmsOutros, String situacaoDoc, Short tipoFrete) {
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
		this.valorIcmsOutros = valorIcmsOutros;
		this.situacaoDoc = situacaoDoc;
		this.tipoFrete = tipoFrete;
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

	/**
	 * No setter of the same name; after construction the value changes only through setBcIcms.
	 */
	public Double getValorIcmsTributado() {
		return valorIcmsTributado;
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

	public Double getValorIcmsOutros() {
		return valorIcmsOutros;
	}

	public void setValorIcmsOutros(Double valorIcmsOutros) {
		this.valorIcmsOutros = valorIcmsOutros;
	}

	public String getSituacaoDoc() {
		return situacaoDoc;
	}

	public void setSituacaoDoc(String situacaoDoc) {
		this.situacaoDoc = situacaoDoc;
	}

	public Short getTipoFrete() {
		return tipoFrete;
	}

	public void setTipoFrete(Short tipoFrete) {
		this.tipoFrete = tipoFrete;
	}

	/**
	 * The ICMS base of a CT-e; it is the same field as valorIcmsTributado.
	 */
	public void setBcIcms(Double bcIcms) {
		// Writes the same field that the constructor's valorIcmsTributado argument fills, so a
		// later call replaces that amount.
		this.valorIcmsTributado = bcIcms;
	}

}

/*
 * Holds one R13 line per invoice and CFOP rather than per month, as a plain bean with no defaults
 * and no checks in its setters.
 */
package selverio.service.impl.geracaoarquivoperdcomp.versao001.model;

import java.util.Date;

/**
 * One R13 line: one invoice and CFOP with the IPI it carries.
 */
public class RegistroR13 {

	private String cnpjDeclarante;
	private String cnpjEstabDetentorCred;
	/**
	 * An invoice number alone can repeat across issuers and series, so cnpjEmitente and serie are
	 * kept beside nrNota.
	 */
	private String cnpjEmitente;
	private Integer nrNota;
	private String serie;
	/**
	 * java.util.Date is mutable and the setters store the reference they receive, while the
	 * getters return that same reference, so changing the Date on either side changes this record
	 * too.
	 */
	private Date dataEmissao;
	private Date dataEntrada;
	private String cfop;
	/**
	 * Boxed Double fields starting null; valorIpiDestacado and valorIpiCreditado are stored apart
	 * and nothing here derives one from the other.
	 */
	private Double valorTotal;
	private Double valorIpiDestacado;
	private Double valorIpiCreditado;

	public String getCnpjDeclarante() {
		return cnpjDeclarante;
	}

	public void setCnpjDeclarante(String cnpjDeclarante) {
		this.cnpjDeclarante = cnpjDeclarante;
	}

	public String getCnpjEstabDetentorCred() {
		return cnpjEstabDetentorCred;
	}

	public void setCnpjEstabDetentorCred(String cnpjEstabDetentorCred) {
		this.cnpjEstabDetentorCred = cnpjEstabDetentorCred;
	}

	public String getCnpjEmitente() {
		return cnpjEmitente;
	}

	public void setCnpjEmitente(String cnpjEmitente) {
		this.cnpjEmitente = cnpjEmitente;
	}

	public Integer getNrNota() {
		return nrNota;
	}

	public void setNrNota(Integer nrNota) {
		this.nrNota = nrNota;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public Date getDataEntrada() {
		return dataEntrada;
	}

	public void setDataEntrada(Date dataEntrada) {
		this.dataEntrada = dataEntrada;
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

	public Double getValorIpiDestacado() {
		return valorIpiDestacado;
	}

	public void setValorIpiDestacado(Double valorIpiDestacado) {
		this.valorIpiDestacado = valorIpiDestacado;
	}

	public Double getValorIpiCreditado() {
		return valorIpiCreditado;
	}

	public void setValorIpiCreditado(Double valorIpiCreditado) {
		this.valorIpiCreditado = valorIpiCreditado;
	}

}

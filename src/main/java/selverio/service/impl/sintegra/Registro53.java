/*
 * Carries one type-53 Sintegra line, filled by the thirteen-argument constructor in the order of
 * the type-53 select new. Every field but despesasAcessorias is fixed once built, since only that
 * one has a setter, so the accessory expenses can be replaced after the note's items are read
 * through identificador.
 */
package selverio.service.impl.sintegra;

import java.util.Date;

/**
 * One type-53 line of the Sintegra file: the ICMS substitution of a note summed by CFOP.
 */
public class Registro53 {

	private String cnpj;
	private String inscEst;
	private Date dataMovimento;
	private String uf;
	private String codigoModeloDocFiscal;
	private String serie;
	private Integer nrNota;
	private String cfop;
	private Double valorBaseCalcIcmsSt;
	private Double valorIcmsSt;
	/**
	 * Starts as the value the query selected and may be overwritten by setDespesasAcessorias; it
	 * is the one mutable field.
	 */
	private Double despesasAcessorias;
	private String situacaoDoc;
	/**
	 * The note's identifier, not the line's, so several CFOP lines of one note share it.
	 */
	private Long identificador;

	/**
	 * Order of the select new of the type-53 queries; identificador is the note's, used to read its
	 * items when the accessory expenses are worked out.
	 */
	public Registro53(String cnpj, String inscEst, Date dataMovimento, String uf, String codigoModeloDocFiscal, String serie, Integer nrNota, String cfop, Double valorBaseCalcIcmsSt, Double valorIcmsSt, Double despesasAcessorias, String situacaoDoc, Long identificador) {
		this.cnpj = cnpj;
		this.inscEst = inscEst;
		this.dataMovimento = dataMovimento;
		this.uf = uf;
		this.codigoModeloDocFiscal = codigoModeloDocFiscal;
		this.serie = serie;
		this.nrNota = nrNota;
		this.cfop = cfop;
		this.valorBaseCalcIcmsSt = valorBaseCalcIcmsSt;
		this.valorIcmsSt = valorIcmsSt;
		this.despesasAcessorias = despesasAcessorias;
		this.situacaoDoc = situacaoDoc;
		this.identificador = identificador;
	}

	public String getCnpj() {
		return cnpj;
	}

	public String getInscEst() {
		return inscEst;
	}

	public Date getDataMovimento() {
		return dataMovimento;
	}

	public String getUf() {
		return uf;
	}

	public String getCodigoModeloDocFiscal() {
		return codigoModeloDocFiscal;
	}

	public String getSerie() {
		return serie;
	}

	public Integer getNrNota() {
		return nrNota;
	}

	public String getCfop() {
		return cfop;
	}

	public Double getValorBaseCalcIcmsSt() {
		return valorBaseCalcIcmsSt;
	}

	public Double getValorIcmsSt() {
		return valorIcmsSt;
	}

	public Double getDespesasAcessorias() {
		return despesasAcessorias;
	}

	public void setDespesasAcessorias(Double despesasAcessorias) {
		this.despesasAcessorias = despesasAcessorias;
	}

	public String getSituacaoDoc() {
		return situacaoDoc;
	}

	public Long getIdentificador() {
		return identificador;
	}

}

package selverio.service.impl.sintegra;

import java.util.Date;

/**
 * One type-51 line of the Sintegra file: the IPI of a note summed by CFOP.
 */
public class Registro51 {

	/**
	 * There are no setters, so every value is fixed by the query that builds the line.
	 */
	private String cnpj;
	private String inscEst;
	private Date dataMovimento;
	private String uf;
	private String serie;
	private Integer nrNota;
	private String cfop;
	private Double valorTotal;
	private Double ipi;
	private Double ipiIsento;
	private Double ipiOutros;
	private String situacaoDoc;
	private String codigoModeloDocFiscal;

	/**
	 * Order of the select new of the type-51 queries; ipi is the sum of the industry, commerce and
	 * observation IPI of the books.
	 */
	public Registro51(String cnpj, String inscEst, Date dataMovimento, String uf, String serie, Integer nrNota, String cfop, Double valorTotal, Double ipi, Double ipiIsento, Double ipiOutros, String situacaoDoc, String codigoModeloDocFiscal) {
		this.cnpj = cnpj;
		this.inscEst = inscEst;
		this.dataMovimento = dataMovimento;
		this.uf = uf;
		this.serie = serie;
		this.nrNota = nrNota;
		this.cfop = cfop;
		this.valorTotal = valorTotal;
		this.ipi = ipi;
		this.ipiIsento = ipiIsento;
		this.ipiOutros = ipiOutros;
		this.situacaoDoc = situacaoDoc;
		this.codigoModeloDocFiscal = codigoModeloDocFiscal;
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

	public String getSerie() {
		return serie;
	}

	public Integer getNrNota() {
		return nrNota;
	}

	public String getCfop() {
		return cfop;
	}

	public Double getValorTotal() {
		return valorTotal;
	}

	public Double getIpi() {
		return ipi;
	}

	public Double getIpiIsento() {
		return ipiIsento;
	}

	public Double getIpiOutros() {
		return ipiOutros;
	}

	public String getSituacaoDoc() {
		return situacaoDoc;
	}

	public String getCodigoModeloDocFiscal() {
		return codigoModeloDocFiscal;
	}

}

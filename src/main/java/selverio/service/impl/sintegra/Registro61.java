package selverio.service.impl.sintegra;

import java.util.Date;

/**
 * One type-61 line of the Sintegra file: the notes of one day, model, series and ICMS rate.
 */
public class Registro61 {

	private Date dataEmissao;
	private String modeloDocFiscal;
	private String serie;
	/**
	 * There are no setters. The range and the sums are fixed by the query.
	 */
	private Integer numInicial;
	private Integer numFinal;
	private Double valorTotal;
	private Double valorBCIcms;
	private Double valorIcms;
	private Double valorIcmsIsento;
	private Double valorIcmsOutras;
	private Double aliquotaIcms;

	/**
	 * Order of the select new of the type-61 query: day, model, series, first and last number and the
	 * book sums of the group.
	 */
	public Registro61(Date dataEmissao, String modeloDocFiscal, String serie, Integer numInicial, Integer numFinal, Double valorTotal, Double valorBCIcms, Double valorIcms, Double valorIcmsIsento, Double valorIcmsOutras, Double aliquotaIcms) {
		this.dataEmissao = dataEmissao;
		this.modeloDocFiscal = modeloDocFiscal;
		this.serie = serie;
		this.numInicial = numInicial;
		this.numFinal = numFinal;
		this.valorTotal = valorTotal;
		this.valorBCIcms = valorBCIcms;
		this.valorIcms = valorIcms;
		this.valorIcmsIsento = valorIcmsIsento;
		this.valorIcmsOutras = valorIcmsOutras;
		this.aliquotaIcms = aliquotaIcms;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public String getModeloDocFiscal() {
		return modeloDocFiscal;
	}

	public String getSerie() {
		return serie;
	}

	public Integer getNumInicial() {
		return numInicial;
	}

	public Integer getNumFinal() {
		return numFinal;
	}

	public Double getValorTotal() {
		return valorTotal;
	}

	public Double getValorBCIcms() {
		return valorBCIcms;
	}

	public Double getValorIcms() {
		return valorIcms;
	}

	public Double getValorIcmsIsento() {
		return valorIcmsIsento;
	}

	public Double getValorIcmsOutras() {
		return valorIcmsOutras;
	}

	public Double getAliquotaIcms() {
		return aliquotaIcms;
	}

}

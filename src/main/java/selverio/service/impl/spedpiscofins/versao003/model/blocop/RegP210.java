/*
 * Plain data holder for one RegP210 record, with a getter and setter each for a Short indicator, a
 * Double amount, code, document and description strings, and a reference date.
 */
package selverio.service.impl.spedpiscofins.versao003.model.blocop;

import java.util.Date;

public class RegP210 {

	/**
	 * Unlike the other records, no field here has a default. Every value, valorAjuste included, is
	 * null until set, so callers must set it before unboxing it.
	 */
	private Short indicadorAjuste;
	private Double valorAjuste;
	private String codigoAjuste;
	private String numDoc;
	private String descricaoAjuste;
	private Date dataReferencia;

	public Short getIndicadorAjuste() {
		return indicadorAjuste;
	}

	public void setIndicadorAjuste(Short indicadorAjuste) {
		this.indicadorAjuste = indicadorAjuste;
	}

	public Double getValorAjuste() {
		return valorAjuste;
	}

	public void setValorAjuste(Double valorAjuste) {
		this.valorAjuste = valorAjuste;
	}

	public String getCodigoAjuste() {
		return codigoAjuste;
	}

	public void setCodigoAjuste(String codigoAjuste) {
		this.codigoAjuste = codigoAjuste;
	}

	public String getNumDoc() {
		return numDoc;
	}

	public void setNumDoc(String numDoc) {
		this.numDoc = numDoc;
	}

	public String getDescricaoAjuste() {
		return descricaoAjuste;
	}

	public void setDescricaoAjuste(String descricaoAjuste) {
		this.descricaoAjuste = descricaoAjuste;
	}

	public Date getDataReferencia() {
		return dataReferencia;
	}

	public void setDataReferencia(Date dataReferencia) {
		this.dataReferencia = dataReferencia;
	}

}

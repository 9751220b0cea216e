/*
 * Flat holder for one 1900 row: every value is stored as given and returned unchanged, with no
 * computation, grouping or checks. The fields that identify the group are all Strings, and the two
 * measures are the Double revenue and the Integer document count.
 */
package selverio.service.impl.spedpiscofins.versao003.model.bloco1;

/**
 * The 1900 record: the revenue of the documents of one model, series, situation, CFOP and PIS/COFINS
 * situation, with the number of documents.
 */
public class Reg1900 {

	private String cnpj;
	private String modDocFiscal;
	private String serie;
	private String codSituacaoDocumento;
	/**
	 * Double is binary floating point, so a sum such as 0.1 + 0.2 gives 0.30000000000000004;
	 * amounts built by adding need rounding to two decimals when written.
	 */
	private Double valorTotalReceita;
	/**
	 * Boxed Integer, so it is null until set and holds at most 2,147,483,647 documents.
	 */
	private Integer quantidadeDoc;
	/**
	 * PIS and COFINS situations are separate fields, so one row may carry a different code for
	 * each.
	 */
	private String codIncidenciaPis;
	private String codIncidenciaCofins;
	private String cfop;
	private String contaAnalitica;

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getModDocFiscal() {
		return modDocFiscal;
	}

	public void setModDocFiscal(String modDocFiscal) {
		this.modDocFiscal = modDocFiscal;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getCodSituacaoDocumento() {
		return codSituacaoDocumento;
	}

	public void setCodSituacaoDocumento(String codSituacaoDocumento) {
		this.codSituacaoDocumento = codSituacaoDocumento;
	}

	public Double getValorTotalReceita() {
		return valorTotalReceita;
	}

	public void setValorTotalReceita(Double valorTotalReceita) {
		this.valorTotalReceita = valorTotalReceita;
	}

	public Integer getQuantidadeDoc() {
		return quantidadeDoc;
	}

	public void setQuantidadeDoc(Integer quantidadeDoc) {
		this.quantidadeDoc = quantidadeDoc;
	}

	public String getCodIncidenciaPis() {
		return codIncidenciaPis;
	}

	public void setCodIncidenciaPis(String codIncidenciaPis) {
		this.codIncidenciaPis = codIncidenciaPis;
	}

	public String getCodIncidenciaCofins() {
		return codIncidenciaCofins;
	}

	public void setCodIncidenciaCofins(String codIncidenciaCofins) {
		this.codIncidenciaCofins = codIncidenciaCofins;
	}

	public String getCfop() {
		return cfop;
	}

	public void setCfop(String cfop) {
		this.cfop = cfop;
	}

	public String getContaAnalitica() {
		return contaAnalitica;
	}

	public void setContaAnalitica(String contaAnalitica) {
		this.contaAnalitica = contaAnalitica;
	}

}

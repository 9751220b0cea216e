package selverio.service.impl.sintegra;

/**
 * The note-level amounts of a note and CFOP that the Sintegra file writes as extra type-54 lines, one
 * per amount above zero. numeroItem is set before each line (991, 992, 993 or 999).
 */
public class Registro54Opcional {

	private String cnpj;
	private String codigoModeloDocFiscal;
	private String serie;
	private Integer nrNota;
	private String cfop;
	private Double valorFrete;
	private Double valorDespAcessoria;
	private Double valorSeguro;
	private Double valorPisCofins;
	/**
	 * The constructor does not fill this field, so it stays null until setNumeroItem is called.
	 */
	private Integer numeroItem;

	/**
	 * Order of the select new of the note-level queries: the note, the CFOP and the sums of freight,
	 * accessory expenses, insurance and the fourth amount the query sums (written with item number 993).
	 */
	public Registro54Opcional(String cnpj, String codigoModeloDocFiscal, String serie, Integer nrNota, String cfop, Double valorFrete, Double valorDespAcessoria, Double valorSeguro, Double valorPisCofins) {
		this.cnpj = cnpj;
		this.codigoModeloDocFiscal = codigoModeloDocFiscal;
		this.serie = serie;
		this.nrNota = nrNota;
		this.cfop = cfop;
		this.valorFrete = valorFrete;
		this.valorDespAcessoria = valorDespAcessoria;
		this.valorSeguro = valorSeguro;
		this.valorPisCofins = valorPisCofins;
	}

	public String getCnpj() {
		return cnpj;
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

	public Double getValorFrete() {
		return valorFrete;
	}

	public Double getValorDespAcessoria() {
		return valorDespAcessoria;
	}

	public Double getValorSeguro() {
		return valorSeguro;
	}

	public Double getValorPisCofins() {
		return valorPisCofins;
	}

	public Integer getNumeroItem() {
		return numeroItem;
	}

	/**
	 * Each call overwrites the previous number. The object holds the number of one extra line at a
	 * time, so a line must be written before the number is changed.
	 */
	public void setNumeroItem(Integer numeroItem) {
		this.numeroItem = numeroItem;
	}

}

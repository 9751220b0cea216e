package selverio.service.impl.sintegra;

/**
 * One type-54 line of the Sintegra file: one item of a note. produto is the product's identifier.
 */
public class Registro54 {

	private String cnpj;
	private String codigoModeloDocFiscal;
	private String serie;
	private Integer nrNota;
	private String cfop;
	private String incidenciaIcms;
	private Integer numeroItem;
	/**
	 * This field is a Long identifier, not a product object. Resolving the product's code is left
	 * to whoever writes the line.
	 */
	private Long produto;
	private Double quantidade;
	private Double valorProduto;
	private Double valorDesconto;
	private Double valorIcmsTributado;
	private Double valorBaseCalcIcmsSt;
	private Double valorIpi;
	private Double aliquotaIcms;

	/**
	 * Order of the select new of the type-54 queries. The item's ICMS incidence code comes twice (as
	 * incidence and as tax situation) and is kept once; the item's freight, accessory expenses,
	 * insurance, PIS and COFINS are not written on this line.
	 */
	public Registro54(String cnpj, String codigoModeloDocFiscal, String serie, Integer nrNota, String cfop, String incidenciaIcms, String situacaoTributaria, Integer numeroItem, Long produto, Double quantidade, Double valorProduto, Double valorDesconto, Double valorIcmsTributado, Double valorBaseCalcIcmsSt, Double valorIpi, Double aliquotaIcms, Double valorFrete, Double valorDespAcessoria, Double valorSeguro, Double valorPis, Double valorCofins) {
		this.cnpj = cnpj;
		this.codigoModeloDocFiscal = codigoModeloDocFiscal;
		this.serie = serie;
		this.nrNota = nrNota;
		this.cfop = cfop;
		this.incidenciaIcms = incidenciaIcms;
		this.numeroItem = numeroItem;
		this.produto = produto;
		this.quantidade = quantidade;
		this.valorProduto = valorProduto;
		this.valorDesconto = valorDesconto;
		this.valorIcmsTributado = valorIcmsTributado;
		this.valorBaseCalcIcmsSt = valorBaseCalcIcmsSt;
		this.valorIpi = valorIpi;
		this.aliquotaIcms = aliquotaIcms;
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

	public String getIncidenciaIcms() {
		return incidenciaIcms;
	}

	public Integer getNumeroItem() {
		return numeroItem;
	}

	public Long getProduto() {
		return produto;
	}

	public Double getQuantidade() {
		return quantidade;
	}

	public Double getValorProduto() {
		return valorProduto;
	}

	public Double getValorDesconto() {
		return valorDesconto;
	}

	public Double getValorIcmsTributado() {
		return valorIcmsTributado;
	}

	public Double getValorBaseCalcIcmsSt() {
		return valorBaseCalcIcmsSt;
	}

	public Double getValorIpi() {
		return valorIpi;
	}

	public Double getAliquotaIcms() {
		return aliquotaIcms;
	}

}

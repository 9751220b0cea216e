/*
 * Balance row for one product and company that also carries the party's cnpj, inscricaoEst and
 * sigla as plain strings, with quantity, average and total value on a date; fields start null and
 * are stored unchanged.
 */
package selverio.model.impl;

import java.util.Date;

/**
 * Stock balance of a product held by or for a third party.
 */
public class SaldoEstoqueGeralTerceiros {

	/**
	 * Kept as a String, so any punctuation or leading zeros are preserved exactly as set; no check
	 * of the number is done here.
	 */
	private String cnpj;
	private Date dataSaldo;
	private Long idEmpresa;
	private Long idProduto;
	private String inscricaoEst;
	private Double quantidade;
	private String sigla;
	private Double valorMedio;
	/**
	 * Stored independently of quantidade and valorMedio, and their product is not checked against
	 * it.
	 */
	private Double valorTotal;

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public Date getDataSaldo() {
		return dataSaldo;
	}

	public void setDataSaldo(Date dataSaldo) {
		this.dataSaldo = dataSaldo;
	}

	public Long getIdEmpresa() {
		return idEmpresa;
	}

	public void setIdEmpresa(Long idEmpresa) {
		this.idEmpresa = idEmpresa;
	}

	public Long getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Long idProduto) {
		this.idProduto = idProduto;
	}

	public String getInscricaoEst() {
		return inscricaoEst;
	}

	public void setInscricaoEst(String inscricaoEst) {
		this.inscricaoEst = inscricaoEst;
	}

	public Double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}

	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	public Double getValorMedio() {
		return valorMedio;
	}

	public void setValorMedio(Double valorMedio) {
		this.valorMedio = valorMedio;
	}

	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

}

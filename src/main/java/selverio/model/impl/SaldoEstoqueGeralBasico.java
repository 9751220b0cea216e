/*
 * Flat stock-balance row holding a date, five Long ids and five numeric figures. Its figures match
 * SaldoEstoqueGeral, but with ids in place of entity references, so converting between the two
 * means resolving or reading each id. Every field starts null and setters store values unchanged.
 */
package selverio.model.impl;

import java.util.Date;

/**
 * Stock balance row with the identifiers only, as the native query returns it.
 */
public class SaldoEstoqueGeralBasico {

	private Date dataSaldo;
	/**
	 * The ids are boxed Longs and can be null, so any lookup made from them needs a null check
	 * first.
	 */
	private Long idCentroEstoque;
	private Long idEmpresa;
	private Long idGradeCor;
	private Long idLoteFabricacao;
	private Long idProduto;
	/**
	 * Quantity, entries and exits are separate fields, and nothing here checks that quantity
	 * agrees with entries and exits.
	 */
	private Double quantidade;
	private Double quantidadeEntrada;
	private Double quantidadeSaida;
	private Double valor;
	/**
	 * The average value is stored as given, not derived from valor and quantidade.
	 */
	private Double valorMedio;

	public Date getDataSaldo() {
		return dataSaldo;
	}

	public void setDataSaldo(Date dataSaldo) {
		this.dataSaldo = dataSaldo;
	}

	public Long getIdCentroEstoque() {
		return idCentroEstoque;
	}

	public void setIdCentroEstoque(Long idCentroEstoque) {
		this.idCentroEstoque = idCentroEstoque;
	}

	public Long getIdEmpresa() {
		return idEmpresa;
	}

	public void setIdEmpresa(Long idEmpresa) {
		this.idEmpresa = idEmpresa;
	}

	public Long getIdGradeCor() {
		return idGradeCor;
	}

	public void setIdGradeCor(Long idGradeCor) {
		this.idGradeCor = idGradeCor;
	}

	public Long getIdLoteFabricacao() {
		return idLoteFabricacao;
	}

	public void setIdLoteFabricacao(Long idLoteFabricacao) {
		this.idLoteFabricacao = idLoteFabricacao;
	}

	public Long getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Long idProduto) {
		this.idProduto = idProduto;
	}

	public Double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}

	public Double getQuantidadeEntrada() {
		return quantidadeEntrada;
	}

	public void setQuantidadeEntrada(Double quantidadeEntrada) {
		this.quantidadeEntrada = quantidadeEntrada;
	}

	public Double getQuantidadeSaida() {
		return quantidadeSaida;
	}

	public void setQuantidadeSaida(Double quantidadeSaida) {
		this.quantidadeSaida = quantidadeSaida;
	}

	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	public Double getValorMedio() {
		return valorMedio;
	}

	public void setValorMedio(Double valorMedio) {
		this.valorMedio = valorMedio;
	}

}

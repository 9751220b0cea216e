/*
 * Holds one stock balance on a date, keyed by five entity references (company, stock centre,
 * product, grade-colour, manufacturing batch) with quantity and value figures. Its figure and date
 * fields match SaldoEstoqueGeralBasico, which has Long ids where this class has entity references.
 * No field is derived from another, so whoever fills the object must keep quantities, entries,
 * exits and values consistent.
 */
package selverio.model.impl;

import java.util.Date;

import selverio.model.vo.CentroEstoque;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.model.vo.LoteFabricacao;
import selverio.model.vo.Produto;

/**
 * Stock balance of a product (grade, batch, stock centre, company) on a date.
 */
public class SaldoEstoqueGeral {

	private CentroEstoque centroEstoque;
	/**
	 * The Date is stored by reference, so changing the passed object later also changes this
	 * balance's date.
	 */
	private Date dataSaldo;
	private Empresa empresa;
	private GradeCor gradeCor;
	private LoteFabricacao loteFabricacao;
	private Produto produto;
	/**
	 * Boxed Doubles default to null, not 0, so unset quantities or values must be checked before
	 * any arithmetic.
	 */
	private Double quantidade;
	private Double quantidadeEntrada;
	private Double quantidadeSaida;
	private Double valor;
	/**
	 * Set independently of valor and quantidade; no division happens here, so a zero quantity
	 * raises no error in this class.
	 */
	private Double valorMedio;

	public CentroEstoque getCentroEstoque() {
		return centroEstoque;
	}

	public void setCentroEstoque(CentroEstoque centroEstoque) {
		this.centroEstoque = centroEstoque;
	}

	public Date getDataSaldo() {
		return dataSaldo;
	}

	public void setDataSaldo(Date dataSaldo) {
		this.dataSaldo = dataSaldo;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public GradeCor getGradeCor() {
		return gradeCor;
	}

	public void setGradeCor(GradeCor gradeCor) {
		this.gradeCor = gradeCor;
	}

	public LoteFabricacao getLoteFabricacao() {
		return loteFabricacao;
	}

	public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
		this.loteFabricacao = loteFabricacao;
	}

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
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

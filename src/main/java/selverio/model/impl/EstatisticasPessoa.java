/*
 * Collects per-person financial and sales statistics around a Pessoa, with optional Cliente and
 * TomadorPrestadorRps links. The figures cover receivable balances, protested count, delays,
 * cheques, credit limit, last and largest invoice, first purchase and average order. It is a plain
 * holder: each accessor reads or writes one field without computing or validating, so any relation
 * between figures rests on whoever fills it.
 */
package selverio.model.impl;

import java.util.Date;

import selverio.model.vo.Cliente;
import selverio.model.vo.Pessoa;
import selverio.model.vo.TomadorPrestadorRps;

public class EstatisticasPessoa {

	/**
	 * The constructor takes the person and stores it as given, null included.
	 */
	private Pessoa pessoa;
	/**
	 * Cliente and the RPS party are left null by the constructor and are filled only through their
	 * setters.
	 */
	private Cliente cliente;
	private TomadorPrestadorRps tomadorPrestadorRPS;
	/**
	 * The constructor zeroes these balances, so they read as 0.0 rather than null until a setter
	 * stores something else.
	 */
	private Double saldoTitulosVencidosAbertos;
	private Double saldoTitulosAVencer;
	private Double saldoTitulosAbertos;
	private Double valorTotalTitulos;
	/**
	 * A Long count, which the constructor zeroes to 0L rather than 0.0.
	 */
	private Long numTitulosProtestados;
	/**
	 * Stored as Double, so fractional values such as 2.5 are kept.
	 */
	private Double maiorAtraso;
	private Double atrasoMedio;
	private Double porcentagem;
	private Double valorPedidosAbertos;
	private Double saldoDevedor;
	private Double valorChequesNaoCompensados;
	private Double valorChequesDevolvidos;
	/**
	 * The dates have no default and stay null until set.
	 */
	private Date dataLiberacao;
	private Date dataValidadeLimite;
	/**
	 * The only Integer field; the constructor sets it to 0.
	 */
	private Integer diasVigorLimite;
	private Double valorLimiteCredito;
	private Double valorLimiteDisponivel;
	private Date dataUltimaFatura;
	private Double valorUltimaFatura;
	/**
	 * The constructor does not initialise invoice numbers and series, so unlike the invoice values
	 * they start as null.
	 */
	private Long numeroUltimaFatura;
	private String serieUltimaFatura;
	private Date dataMaiorFatura;
	private Double valorMaiorFatura;
	private Long numeroMaiorFatura;
	private String serieMaiorFatura;
	private Date dataPrimeiraCompra;
	private Double valorMedioPedido;
	
	/**
	 * Zeroes all sixteen Double fields, the protested count and diasVigorLimite, 18 fields in all.
	 * References, dates, invoice numbers and series stay null.
	 */
	public EstatisticasPessoa(Pessoa pessoa){
		this.pessoa = pessoa;
		saldoTitulosVencidosAbertos = 0.0;
		saldoTitulosAVencer = 0.0;
		saldoTitulosAbertos = 0.0;
		valorTotalTitulos = 0.0;
		numTitulosProtestados = 0L;
		maiorAtraso = 0.0;
		atrasoMedio = 0.0;
		porcentagem = 0.0;
		valorPedidosAbertos = 0.0;
		saldoDevedor = 0.0;
		valorChequesNaoCompensados = 0.0;
		valorChequesDevolvidos = 0.0;
		diasVigorLimite = 0;
		valorLimiteCredito = 0.0;
		valorLimiteDisponivel = 0.0;
		valorUltimaFatura = 0.0;
		valorMaiorFatura = 0.0;
		valorMedioPedido = 0.0;
	}

	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}
	
	public Cliente getCliente() {
		return cliente;
	}
	
	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}
	
	public TomadorPrestadorRps getTomadorPrestadorRPS() {
		return tomadorPrestadorRPS;
	}
	
	public void setTomadorPrestadorRPS(TomadorPrestadorRps tomadorPrestadorRPS) {
		this.tomadorPrestadorRPS = tomadorPrestadorRPS;
	}
	
	public Double getSaldoTitulosVencidosAbertos() {
		return saldoTitulosVencidosAbertos;
	}
	
	/**
	 * Setters store the argument unchanged, null included, so a zero set by the constructor can be
	 * replaced by null.
	 */
	public void setSaldoTitulosVencidosAbertos(Double saldoTitulosVencidosAbertos) {
		this.saldoTitulosVencidosAbertos = saldoTitulosVencidosAbertos;
	}
	
	public Double getSaldoTitulosAVencer() {
		return saldoTitulosAVencer;
	}
	
	public void setSaldoTitulosAVencer(Double saldoTitulosAVencer) {
		this.saldoTitulosAVencer = saldoTitulosAVencer;
	}
	
	public Double getSaldoTitulosAbertos() {
		return saldoTitulosAbertos;
	}
	
	public void setSaldoTitulosAbertos(Double saldoTitulosAbertos) {
		this.saldoTitulosAbertos = saldoTitulosAbertos;
	}
	
	public Double getValorTotalTitulos() {
		return valorTotalTitulos;
	}
	
	public void setValorTotalTitulos(Double valorTotalTitulos) {
		this.valorTotalTitulos = valorTotalTitulos;
	}
	
	public Long getNumTitulosProtestados() {
		return numTitulosProtestados;
	}
	
	public void setNumTitulosProtestados(Long numTitulosProtestados) {
		this.numTitulosProtestados = numTitulosProtestados;
	}
	
	public Double getMaiorAtraso() {
		return maiorAtraso;
	}
	
	public void setMaiorAtraso(Double maiorAtraso) {
		this.maiorAtraso = maiorAtraso;
	}
	
	public Double getAtrasoMedio() {
		return atrasoMedio;
	}
	
	public void setAtrasoMedio(Double atrasoMedio) {
		this.atrasoMedio = atrasoMedio;
	}
	
	public Double getPorcentagem() {
		return porcentagem;
	}
	
	/**
	 * No scale is fixed here, so whether 0.25 or 25 stands for a quarter is up to the caller.
	 */
	public void setPorcentagem(Double porcentagem) {
		this.porcentagem = porcentagem;
	}
	
	public Double getValorPedidosAbertos() {
		return valorPedidosAbertos;
	}
	
	public void setValorPedidosAbertos(Double valorPedidosAbertos) {
		this.valorPedidosAbertos = valorPedidosAbertos;
	}
	
	public Double getSaldoDevedor() {
		return saldoDevedor;
	}
	
	public void setSaldoDevedor(Double saldoDevedor) {
		this.saldoDevedor = saldoDevedor;
	}
	
	public Double getValorChequesNaoCompensados() {
		return valorChequesNaoCompensados;
	}
	
	public void setValorChequesNaoCompensados(Double valorChequesNaoCompensados) {
		this.valorChequesNaoCompensados = valorChequesNaoCompensados;
	}
	
	public Double getValorChequesDevolvidos() {
		return valorChequesDevolvidos;
	}
	
	public void setValorChequesDevolvidos(Double valorChequesDevolvidos) {
		this.valorChequesDevolvidos = valorChequesDevolvidos;
	}
	
	public Date getDataLiberacao() {
		return dataLiberacao;
	}
	
	public void setDataLiberacao(Date dataLiberacao) {
		this.dataLiberacao = dataLiberacao;
	}
	
	/**
	 * Returns the stored Date object itself, so changing it through Date's own setters also
	 * changes this record.
	 */
	public Date getDataValidadeLimite() {
		return dataValidadeLimite;
	}
	
	public void setDataValidadeLimite(Date dataValidadeLimite) {
		this.dataValidadeLimite = dataValidadeLimite;
	}
	
	public Integer getDiasVigorLimite() {
		return diasVigorLimite;
	}
	
	public void setDiasVigorLimite(Integer diasVigorLimite) {
		this.diasVigorLimite = diasVigorLimite;
	}

	public Date getDataUltimaFatura() {
		return dataUltimaFatura;
	}

	public void setDataUltimaFatura(Date dataUltimaFatura) {
		this.dataUltimaFatura = dataUltimaFatura;
	}

	public Double getValorUltimaFatura() {
		return valorUltimaFatura;
	}

	public void setValorUltimaFatura(Double valorUltimaFatura) {
		this.valorUltimaFatura = valorUltimaFatura;
	}

	public Long getNumeroUltimaFatura() {
		return numeroUltimaFatura;
	}

	public void setNumeroUltimaFatura(Long numeroUltimaFatura) {
		this.numeroUltimaFatura = numeroUltimaFatura;
	}

	public String getSerieUltimaFatura() {
		return serieUltimaFatura;
	}

	public void setSerieUltimaFatura(String serieUltimaFatura) {
		this.serieUltimaFatura = serieUltimaFatura;
	}

	public Date getDataMaiorFatura() {
		return dataMaiorFatura;
	}

	public void setDataMaiorFatura(Date dataMaiorFatura) {
		this.dataMaiorFatura = dataMaiorFatura;
	}

	public Double getValorMaiorFatura() {
		return valorMaiorFatura;
	}

	public void setValorMaiorFatura(Double valorMaiorFatura) {
		this.valorMaiorFatura = valorMaiorFatura;
	}

	public Long getNumeroMaiorFatura() {
		return numeroMaiorFatura;
	}

	public void setNumeroMaiorFatura(Long numeroMaiorFatura) {
		this.numeroMaiorFatura = numeroMaiorFatura;
	}

	public String getSerieMaiorFatura() {
		return serieMaiorFatura;
	}

	public void setSerieMaiorFatura(String serieMaiorFatura) {
		this.serieMaiorFatura = serieMaiorFatura;
	}

	public Date getDataPrimeiraCompra() {
		return dataPrimeiraCompra;
	}

	public void setDataPrimeiraCompra(Date dataPrimeiraCompra) {
		this.dataPrimeiraCompra = dataPrimeiraCompra;
	}

	/**
	 * Stored as given; no average is computed here from any orders.
	 */
	public Double getValorMedioPedido() {
		return valorMedioPedido;
	}

	public void setValorMedioPedido(Double valorMedioPedido) {
		this.valorMedioPedido = valorMedioPedido;
	}

	/**
	 * Both limit values start at 0.0 from the constructor, and nothing here keeps the available
	 * limit at or below the credit limit.
	 */
	public Double getValorLimiteCredito() {
		return valorLimiteCredito;
	}

	public void setValorLimiteCredito(Double valorLimiteCredito) {
		this.valorLimiteCredito = valorLimiteCredito;
	}

	public Double getValorLimiteDisponivel() {
		return valorLimiteDisponivel;
	}

	public void setValorLimiteDisponivel(Double valorLimiteDisponivel) {
		this.valorLimiteDisponivel = valorLimiteDisponivel;
	}
}

/*
 * Carries credit statistics for a GrupoPessoas: credit limit, open and overdue balances, uncleared
 * and returned cheques, and available limit. It also holds release and limit dates and a number of
 * days of validity. It only stores values and computes or checks nothing, so any relation between
 * these figures rests on the caller.
 */
package selverio.model.impl;

import java.util.Date;

import selverio.model.vo.GrupoPessoas;

public class EstatisticasGrupoPessoas {

	private GrupoPessoas grupoPessoas;
	private Date dataLiberacao;
	private Date dataLimite;
	/**
	 * A day count kept beside the dates; nothing here derives it from them.
	 */
	private Integer diasValidade;
	private Double limiteCredito;
	private Double saldoAberto;
	private Double saldoVencido;
	private Double chequesNaoCompensados;
	private Double chequesDevolvidos;
	private Double limiteDisponivel;
	
	/**
	 * Numeric fields start at zero so they can be read without null checks, while both dates stay
	 * null and the group is stored as passed. Setters here keep null as given, unlike
	 * ComissaoItemPedido's, so a field reads as zero only until null is stored.
	 */
	public EstatisticasGrupoPessoas(GrupoPessoas grupoPessoas){
		this.grupoPessoas = grupoPessoas;
		diasValidade = 0;
		limiteCredito = 0.0;
		saldoAberto = 0.0;
		saldoVencido = 0.0;
		chequesNaoCompensados = 0.0;
		chequesDevolvidos = 0.0;
		limiteDisponivel = 0.0;
	}

	public GrupoPessoas getGrupoPessoas() {
		return grupoPessoas;
	}
	public void setGrupoPessoas(GrupoPessoas grupoPessoas) {
		this.grupoPessoas = grupoPessoas;
	}
	public Date getDataLiberacao() {
		return dataLiberacao;
	}
	public void setDataLiberacao(Date dataLiberacao) {
		this.dataLiberacao = dataLiberacao;
	}
	public Integer getDiasValidade() {
		return diasValidade;
	}
	public void setDiasValidade(Integer diasValidade) {
		this.diasValidade = diasValidade;
	}
	public Double getLimiteCredito() {
		return limiteCredito;
	}
	public void setLimiteCredito(Double limiteCredito) {
		this.limiteCredito = limiteCredito;
	}
	public Double getSaldoAberto() {
		return saldoAberto;
	}
	public void setSaldoAberto(Double saldoAberto) {
		this.saldoAberto = saldoAberto;
	}
	public Double getSaldoVencido() {
		return saldoVencido;
	}
	public void setSaldoVencido(Double saldoVencido) {
		this.saldoVencido = saldoVencido;
	}
	public Double getChequesNaoCompensados() {
		return chequesNaoCompensados;
	}
	public void setChequesNaoCompensados(Double chequesNaoCompensados) {
		this.chequesNaoCompensados = chequesNaoCompensados;
	}
	public Double getChequesDevolvidos() {
		return chequesDevolvidos;
	}
	public void setChequesDevolvidos(Double chequesDevolvidos) {
		this.chequesDevolvidos = chequesDevolvidos;
	}
	public Double getLimiteDisponivel() {
		return limiteDisponivel;
	}
	public void setLimiteDisponivel(Double limiteDisponivel) {
		this.limiteDisponivel = limiteDisponivel;
	}

	public Date getDataLimite() {
		return dataLimite;
	}

	public void setDataLimite(Date dataLimite) {
		this.dataLimite = dataLimite;
	}
		
		
		
		
}

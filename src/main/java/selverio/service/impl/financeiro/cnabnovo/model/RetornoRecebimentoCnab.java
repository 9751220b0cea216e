/*
 * Mutable holder for one parsed receivables-return entry. It keeps the amounts, movement code and
 * description, five occurrence code/message pairs, due date text, title value and balance, and a
 * flag for settling by movement. It also holds the related BoletoTitulo and Titulo objects. Every
 * field starts null, and setters store exactly what they are given.
 */
package selverio.service.impl.financeiro.cnabnovo.model;

import selverio.model.vo.BoletoTitulo;
import selverio.model.vo.Titulo;

public class RetornoRecebimentoCnab {

	/**
	 * Boxed Integer, null until set; unboxing it before then throws NullPointerException.
	 */
	private Integer status;
    
	private String nrTitulo;
	
	private String nrNossoNumero;
	
	/**
	 * The settled amount and the charges below are separate Double fields. The class derives
	 * nothing from them: it computes no net amount and does not check that charges fit the settled
	 * value. Each one is null, not 0.0, when never set.
	 */
	private Double valorBaixa;
	
	private Double valorJuros;
	
	private Double valorMulta;

	private Double valorDesconto;
	
	private Double valorTarifaCobranca;
	
	private Double valorOutrosCreditos;
	
	private Double valorAbatimento;
	
	private Double valorIof;
	
	private Double valorDespesasBancarias;
	
	/**
	 * Description and code of the return movement are set separately, so either may be null while
	 * the other is filled.
	 */
	private String descMovRet;
	
	private String codMovRetorno;
	
	/**
	 * The five code/message pairs are ten independent fields, with no link enforced between a code
	 * and its message.
	 */
	private String codOcorrencia1;
	
	private String msgOcorrencia1;

	private String codOcorrencia2;
	
	private String msgOcorrencia2;
	
	private String codOcorrencia3;
	
	private String msgOcorrencia3;
	
	private String codOcorrencia4;
	
	private String msgOcorrencia4;
	
	private String codOcorrencia5;
	
	private String msgOcorrencia5;
	
	/**
	 * Held by reference: the setter keeps the very object passed in, so changes made to it
	 * elsewhere show through this entry.
	 */
	private BoletoTitulo boletoTitulo;
	
	/**
	 * Kept as text, with no parsing or format check here; turning it into a date is left to the
	 * caller.
	 */
	private String dataVencimentoString;
	
	/**
	 * valorTitulo and saldoAtualTitulo are stored side by side; neither is computed from the other
	 * or from the settled amount.
	 */
	private Double valorTitulo;
	
	private Double saldoAtualTitulo;
	
	/**
	 * Boxed Boolean with three states: null, true or false. Using it directly in a condition while
	 * still null throws NullPointerException.
	 */
	private Boolean baixarPeloMovRetorno;
	
	/**
	 * Held by reference, like boletoTitulo; the setter does not copy it.
	 */
	private Titulo titulo;

	public RetornoRecebimentoCnab(){
		
	}
	
	/**
	 * Sets only status and nrTitulo; all amounts, codes and linked objects stay null.
	 */
	public RetornoRecebimentoCnab(Integer status, String nrTitulo) {
		this.status = status;
		this.nrTitulo = nrTitulo;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getNrTitulo() {
		return nrTitulo;
	}

	public void setNrTitulo(String nrTitulo) {
		this.nrTitulo = nrTitulo;
	}

	public Double getValorBaixa() {
		return valorBaixa;
	}

	public void setValorBaixa(Double valorBaixa) {
		this.valorBaixa = valorBaixa;
	}

	public Double getValorJuros() {
		return valorJuros;
	}

	public void setValorJuros(Double valorJuros) {
		this.valorJuros = valorJuros;
	}

	public Double getValorMulta() {
		return valorMulta;
	}

	public void setValorMulta(Double valorMulta) {
		this.valorMulta = valorMulta;
	}

	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	public Double getValorTarifaCobranca() {
		return valorTarifaCobranca;
	}

	public void setValorTarifaCobranca(Double valorTarifaCobranca) {
		this.valorTarifaCobranca = valorTarifaCobranca;
	}

	public Double getValorOutrosCreditos() {
		return valorOutrosCreditos;
	}

	public void setValorOutrosCreditos(Double valorOutrosCreditos) {
		this.valorOutrosCreditos = valorOutrosCreditos;
	}

	public Double getValorAbatimento() {
		return valorAbatimento;
	}

	public void setValorAbatimento(Double valorAbatimento) {
		this.valorAbatimento = valorAbatimento;
	}

	public Double getValorIof() {
		return valorIof;
	}

	public void setValorIof(Double valorIof) {
		this.valorIof = valorIof;
	}

	public Double getValorDespesasBancarias() {
		return valorDespesasBancarias;
	}

	public void setValorDespesasBancarias(Double valorDespesasBancarias) {
		this.valorDespesasBancarias = valorDespesasBancarias;
	}

	public String getDescMovRet() {
		return descMovRet;
	}

	public void setDescMovRet(String descMovRet) {
		this.descMovRet = descMovRet;
	}

	public String getCodMovRetorno() {
		return codMovRetorno;
	}

	public void setCodMovRetorno(String codMovRetorno) {
		this.codMovRetorno = codMovRetorno;
	}

	public String getCodOcorrencia1() {
		return codOcorrencia1;
	}

	public void setCodOcorrencia1(String codOcorrencia1) {
		this.codOcorrencia1 = codOcorrencia1;
	}

	public String getMsgOcorrencia1() {
		return msgOcorrencia1;
	}

	public void setMsgOcorrencia1(String msgOcorrencia1) {
		this.msgOcorrencia1 = msgOcorrencia1;
	}

	public String getCodOcorrencia2() {
		return codOcorrencia2;
	}

	public void setCodOcorrencia2(String codOcorrencia2) {
		this.codOcorrencia2 = codOcorrencia2;
	}

	public String getMsgOcorrencia2() {
		return msgOcorrencia2;
	}

	public void setMsgOcorrencia2(String msgOcorrencia2) {
		this.msgOcorrencia2 = msgOcorrencia2;
	}

	public String getCodOcorrencia3() {
		return codOcorrencia3;
	}

	public void setCodOcorrencia3(String codOcorrencia3) {
		this.codOcorrencia3 = codOcorrencia3;
	}

	public String getMsgOcorrencia3() {
		return msgOcorrencia3;
	}

	public void setMsgOcorrencia3(String msgOcorrencia3) {
		this.msgOcorrencia3 = msgOcorrencia3;
	}

	public String getCodOcorrencia4() {
		return codOcorrencia4;
	}

	public void setCodOcorrencia4(String codOcorrencia4) {
		this.codOcorrencia4 = codOcorrencia4;
	}

	public String getMsgOcorrencia4() {
		return msgOcorrencia4;
	}

	public void setMsgOcorrencia4(String msgOcorrencia4) {
		this.msgOcorrencia4 = msgOcorrencia4;
	}

	public String getCodOcorrencia5() {
		return codOcorrencia5;
	}

	public void setCodOcorrencia5(String codOcorrencia5) {
		this.codOcorrencia5 = codOcorrencia5;
	}

	public String getMsgOcorrencia5() {
		return msgOcorrencia5;
	}

	public void setMsgOcorrencia5(String msgOcorrencia5) {
		this.msgOcorrencia5 = msgOcorrencia5;
	}

	public String getNrNossoNumero() {
		return nrNossoNumero;
	}

	public void setNrNossoNumero(String nrNossoNumero) {
		this.nrNossoNumero = nrNossoNumero;
	}

	public BoletoTitulo getBoletoTitulo() {
		return boletoTitulo;
	}

	public void setBoletoTitulo(BoletoTitulo boletoTitulo) {
		this.boletoTitulo = boletoTitulo;
	}

	public String getDataVencimentoString() {
		return dataVencimentoString;
	}

	public void setDataVencimentoString(String dataVencimentoString) {
		this.dataVencimentoString = dataVencimentoString;
	}

	public Double getValorTitulo() {
		return valorTitulo;
	}

	public void setValorTitulo(Double valorTitulo) {
		this.valorTitulo = valorTitulo;
	}

	public Double getSaldoAtualTitulo() {
		return saldoAtualTitulo;
	}

	public void setSaldoAtualTitulo(Double saldoAtualTitulo) {
		this.saldoAtualTitulo = saldoAtualTitulo;
	}

	/**
	 * Returns the stored Boolean unchanged, null included, so a test like
	 * Boolean.TRUE.equals(getBaixarPeloMovRetorno()) avoids unboxing a null.
	 */
	public Boolean getBaixarPeloMovRetorno() {
		return baixarPeloMovRetorno;
	}

	public void setBaixarPeloMovRetorno(Boolean baixarPeloMovRetorno) {
		this.baixarPeloMovRetorno = baixarPeloMovRetorno;
	}

	public Titulo getTitulo() {
		return titulo;
	}

	public void setTitulo(Titulo titulo) {
		this.titulo = titulo;
	}
	
}

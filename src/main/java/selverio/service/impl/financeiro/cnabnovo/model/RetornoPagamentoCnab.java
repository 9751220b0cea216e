/*
 * Mutable holder for one parsed payment-return entry. It holds a status, title number, service
 * batch, settled amount, nrNossoNumero, record type and five occurrence code/message pairs. Every
 * field starts null and is read and written only through plain getters and setters, with no checks
 * or derived values.
 */
package selverio.service.impl.financeiro.cnabnovo.model;

public class RetornoPagamentoCnab {

	/**
	 * Boxed Integer, so it is null until set; unboxing it to int before then throws
	 * NullPointerException.
	 */
	private Integer status;

	private String nrTitulo;

	private String loteServico;

	/**
	 * Double rather than double, so an entry with no amount holds null, not 0.0; callers summing
	 * amounts must handle that.
	 */
	private Double valorBaixa;

	private String nrNossoNumero;

	/**
	 * The five code/message pairs are ten independent fields. Nothing links a message to its code,
	 * so a slot can hold a code with a null message or the reverse.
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
	 * Kept as a raw String; this class does not check it against any set of record types.
	 */
	private String tipoRegistro;

	public RetornoPagamentoCnab() {

	}

	/**
	 * Sets only status and nrTitulo; every other field stays null until its setter is called.
	 */
	public RetornoPagamentoCnab(Integer status, String nrTitulo) {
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

	public String getNrNossoNumero() {
		return nrNossoNumero;
	}

	public void setNrNossoNumero(String nrNossoNumero) {
		this.nrNossoNumero = nrNossoNumero;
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

	public String getTipoRegistro() {
		return tipoRegistro;
	}

	public void setTipoRegistro(String tipoRegistro) {
		this.tipoRegistro = tipoRegistro;
	}

	public String getLoteServico() {
		return loteServico;
	}

	public void setLoteServico(String loteServico) {
		this.loteServico = loteServico;
	}

}

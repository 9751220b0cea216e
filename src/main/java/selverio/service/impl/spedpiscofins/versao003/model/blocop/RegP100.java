/*
 * Plain data holder for one RegP100 record: a date range, the codAtividadeEconomica and
 * contaContabil strings, and Double amounts with a rate. Each field has a getter and setter that
 * store values as given, with no calculation or validation between fields.
 */
package selverio.service.impl.spedpiscofins.versao003.model.blocop;

import java.util.Date;

public class RegP100 {

	/**
	 * Both dates and both String fields start as null; only the Double amounts have defaults.
	 */
	private Date dataInicial;
	private Date dataFinal;
	/**
	 * Each Double amount starts at 0.0, so unboxing one before its setter runs gives zero rather
	 * than a NullPointerException. Passing null to a setter brings that risk back.
	 */
	private Double valorReceitaBrutaTotal = 0.0;
	private String codAtividadeEconomica;
	private Double valorReceitaBruta = 0.0;
	private Double valorExclusao = 0.0;
	private Double valorBaseCalculo = 0.0;
	private Double aliquota = 0.0;
	private Double valorApurado = 0.0;
	private String contaContabil;

	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	public Double getValorReceitaBrutaTotal() {
		return valorReceitaBrutaTotal;
	}

	public void setValorReceitaBrutaTotal(Double valorReceitaBrutaTotal) {
		this.valorReceitaBrutaTotal = valorReceitaBrutaTotal;
	}

	public String getCodAtividadeEconomica() {
		return codAtividadeEconomica;
	}

	public void setCodAtividadeEconomica(String codAtividadeEconomica) {
		this.codAtividadeEconomica = codAtividadeEconomica;
	}

	public Double getValorReceitaBruta() {
		return valorReceitaBruta;
	}

	public void setValorReceitaBruta(Double valorReceitaBruta) {
		this.valorReceitaBruta = valorReceitaBruta;
	}

	public Double getValorExclusao() {
		return valorExclusao;
	}

	public void setValorExclusao(Double valorExclusao) {
		this.valorExclusao = valorExclusao;
	}

	public Double getValorBaseCalculo() {
		return valorBaseCalculo;
	}

	public void setValorBaseCalculo(Double valorBaseCalculo) {
		this.valorBaseCalculo = valorBaseCalculo;
	}

	public Double getAliquota() {
		return aliquota;
	}

	public void setAliquota(Double aliquota) {
		this.aliquota = aliquota;
	}

	public Double getValorApurado() {
		return valorApurado;
	}

	public void setValorApurado(Double valorApurado) {
		this.valorApurado = valorApurado;
	}

	public String getContaContabil() {
		return contaContabil;
	}

	public void setContaContabil(String contaContabil) {
		this.contaContabil = contaContabil;
	}

}

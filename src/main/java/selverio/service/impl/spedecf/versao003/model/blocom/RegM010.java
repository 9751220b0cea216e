/*
 * Carries one M010 account as a mutable bean: each field starts null and keeps whatever its setter
 * is given, unchecked and unconverted.
 */
package selverio.service.impl.spedecf.versao003.model.blocom;

import java.util.Date;

/**
 * One Part B account (M010): its code and description, the origin entry, the dates, tributo "I" or
 * "C" and the opening balance with its indicator.
 */
public class RegM010 {

	private String codigoConta;
	private String descricaoConta;
	/**
	 * Both Date fields keep the reference passed in, so changing that Date object later also
	 * changes this record.
	 */
	private Date dataAplicacao;
	private String codigoLancOrigem;
	private String descricaoLancOrigem;
	private Date dataLimite;
	private String codigoTributo;
	/**
	 * A Double rather than double, so the balance stays null until set and null is told apart from
	 * zero; its side goes in indicadorSaldoInicial.
	 */
	private Double valorSaldoInicial;
	private String indicadorSaldoInicial;
	/**
	 * Held as text, so any leading zeros are kept.
	 */
	private String cnpj;

	public void setCodigoConta(String codigoConta) {
		this.codigoConta = codigoConta;
	}

	public void setDescricaoConta(String descricaoConta) {
		this.descricaoConta = descricaoConta;
	}

	public void setDataAplicacao(Date dataAplicacao) {
		this.dataAplicacao = dataAplicacao;
	}

	public void setCodigoLancOrigem(String codigoLancOrigem) {
		this.codigoLancOrigem = codigoLancOrigem;
	}

	public void setDescricaoLancOrigem(String descricaoLancOrigem) {
		this.descricaoLancOrigem = descricaoLancOrigem;
	}

	public void setDataLimite(Date dataLimite) {
		this.dataLimite = dataLimite;
	}

	public void setCodigoTributo(String codigoTributo) {
		this.codigoTributo = codigoTributo;
	}

	public void setValorSaldoInicial(Double valorSaldoInicial) {
		this.valorSaldoInicial = valorSaldoInicial;
	}

	public void setIndicadorSaldoInicial(String indicadorSaldoInicial) {
		this.indicadorSaldoInicial = indicadorSaldoInicial;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

}

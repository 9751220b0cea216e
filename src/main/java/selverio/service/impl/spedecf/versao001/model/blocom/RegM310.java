package selverio.service.impl.spedecf.versao001.model.blocom;

/**
 * One account of a Part A entry (M310): the account code, the value and "D" or "C".
 */
public class RegM310 {

	private String codigoConta;
	/**
	 * Boxed Double, so null is accepted and kept; indicadorDebCred is set by its own setter.
	 */
	private Double valor;
	private String indicadorDebCred;

	public void setCodigoConta(String codigoConta) {
		this.codigoConta = codigoConta;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	public void setIndicadorDebCred(String indicadorDebCred) {
		this.indicadorDebCred = indicadorDebCred;
	}

}

package nfe.model;

/**
 * Stand-in for the maker's library (not served by any registry): what a call to the tax
 * authority (SEFAZ) gave back, as the project keeps it.
 */
public class AuxRetornoSefaz {

	private Object auxiliar;

	private String msgProcessada;

	private Short status;

	public Object getAuxiliar() {
		return auxiliar;
	}

	public void setAuxiliar(Object auxiliar) {
		this.auxiliar = auxiliar;
	}

	public String getMsgProcessada() {
		return msgProcessada;
	}

	public void setMsgProcessada(String msgProcessada) {
		this.msgProcessada = msgProcessada;
	}

	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}
}

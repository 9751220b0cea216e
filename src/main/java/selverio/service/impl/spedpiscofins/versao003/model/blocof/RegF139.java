package selverio.service.impl.spedpiscofins.versao003.model.blocof;

/**
 * The F139 record: a process referenced by an F130 record and the code of its origin.
 */
public class RegF139 {

	private String numeroProcesso;
	/**
	 * A Short holds -32768 to 32767. Because it is boxed, it can also be null.
	 */
	private Short codOrigem;

	public String getNumeroProcesso() {
		return numeroProcesso;
	}

	public void setNumeroProcesso(String numeroProcesso) {
		this.numeroProcesso = numeroProcesso;
	}

	public Short getCodOrigem() {
		return codOrigem;
	}

	public void setCodOrigem(Short codOrigem) {
		this.codOrigem = codOrigem;
	}

}

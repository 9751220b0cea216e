package selverio.service.impl.spedecf.versao002.model.blocom;

/**
 * One Part B entry with no Part A counterpart (M410): tributo "I" or "C", indicator DB, CR, PF or BC,
 * and "S" or "N" for an entry of an earlier period.
 */
public class RegM410 {

	/**
	 * codigoConta and codigoContraPartida are plain strings; no link to an M010 account is kept
	 * here.
	 */
	private String codigoConta;
	private String codigoTributo;
	/**
	 * Boxed Double, so an unset value stays null.
	 */
	private Double valorLancamento;
	private String indicadorLancamento;
	private String codigoContraPartida;
	private String historico;
	/**
	 * Any string is kept as given; it is set apart from indicadorLancamento.
	 */
	private String indicadorLancamentoAnt;

	public void setCodigoConta(String codigoConta) {
		this.codigoConta = codigoConta;
	}

	public void setCodigoTributo(String codigoTributo) {
		this.codigoTributo = codigoTributo;
	}

	public void setValorLancamento(Double valorLancamento) {
		this.valorLancamento = valorLancamento;
	}

	public void setIndicadorLancamento(String indicadorLancamento) {
		this.indicadorLancamento = indicadorLancamento;
	}

	public void setCodigoContraPartida(String codigoContraPartida) {
		this.codigoContraPartida = codigoContraPartida;
	}

	public void setHistorico(String historico) {
		this.historico = historico;
	}

	public void setIndicadorLancamentoAnt(String indicadorLancamentoAnt) {
		this.indicadorLancamentoAnt = indicadorLancamentoAnt;
	}

}

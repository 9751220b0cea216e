package selverio.service.impl.spedecf.versao001.model.blocom;

import java.util.List;

/**
 * One Part A entry of the LACS (M350): the dynamic-table line, its value, history and type (A, E, P or L),
 * with the Part B accounts (M355) and the accounting accounts (M360) it refers to.
 */
public class RegM350 {

	private String codigo;
	private String descricao;
	private Double valor;
	private String historico;
	private String tipoLancamento;
	/**
	 * Boxed Short, so an unset relation stays null.
	 */
	private Short indRelacao;
	/**
	 * Unlike RegM030's lists, these two start null and stay null until their setters run.
	 */
	private List<RegM355> registrosM355;
	private List<RegM360> registrosM360;

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	public void setHistorico(String historico) {
		this.historico = historico;
	}

	public void setTipoLancamento(String tipoLancamento) {
		this.tipoLancamento = tipoLancamento;
	}

	public void setIndRelacao(Short indRelacao) {
		this.indRelacao = indRelacao;
	}

	/**
	 * Stores the list passed in, not a copy; a null argument is kept as given.
	 */
	public void setRegistrosM355(List<RegM355> registrosM355) {
		this.registrosM355 = registrosM355;
	}

	public void setRegistrosM360(List<RegM360> registrosM360) {
		this.registrosM360 = registrosM360;
	}

}

package selverio.service.impl.spedecf.versao002.model.blocom;

import java.util.List;

/**
 * One Part A entry of the LALUR (M300): the dynamic-table line, its value, history and type (A, E, P or L),
 * with the Part B accounts (M305) and the accounting accounts (M310) it refers to.
 */
public class RegM300 {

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
	private List<RegM305> registrosM305;
	private List<RegM310> registrosM310;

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
	public void setRegistrosM305(List<RegM305> registrosM305) {
		this.registrosM305 = registrosM305;
	}

	public void setRegistrosM310(List<RegM310> registrosM310) {
		this.registrosM310 = registrosM310;
	}

}

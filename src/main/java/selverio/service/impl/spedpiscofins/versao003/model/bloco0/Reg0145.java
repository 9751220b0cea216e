package selverio.service.impl.spedpiscofins.versao003.model.bloco0;

/**
 * The 0145 record: the regime of the contribution on gross revenue (CPRB), "1" for revenue of the
 * listed activities only and "2" for both kinds, with the total, the activities' and the other revenue.
 * The other revenue is set only for code "2".
 */
public class Reg0145 {

	private String codIncidenciaTributaria;
	/**
	 * Double amounts carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004, so totals summed
	 * into these fields may need rounding before output.
	 */
	private Double valorReceitaTotal;
	private Double valorReceitaAtividades;
	/**
	 * Stays null unless set, and the class comment limits setting it to code "2", so read it as
	 * nullable.
	 */
	private Double valorReceitaDemaisAtividades;

	public String getCodIncidenciaTributaria() {
		return codIncidenciaTributaria;
	}

	public void setCodIncidenciaTributaria(String codIncidenciaTributaria) {
		this.codIncidenciaTributaria = codIncidenciaTributaria;
	}

	public Double getValorReceitaTotal() {
		return valorReceitaTotal;
	}

	public void setValorReceitaTotal(Double valorReceitaTotal) {
		this.valorReceitaTotal = valorReceitaTotal;
	}

	public Double getValorReceitaAtividades() {
		return valorReceitaAtividades;
	}

	public void setValorReceitaAtividades(Double valorReceitaAtividades) {
		this.valorReceitaAtividades = valorReceitaAtividades;
	}

	public Double getValorReceitaDemaisAtividades() {
		return valorReceitaDemaisAtividades;
	}

	public void setValorReceitaDemaisAtividades(Double valorReceitaDemaisAtividades) {
		this.valorReceitaDemaisAtividades = valorReceitaDemaisAtividades;
	}

}

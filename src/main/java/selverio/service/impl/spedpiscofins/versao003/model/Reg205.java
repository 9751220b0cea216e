package selverio.service.impl.spedpiscofins.versao003.model;

import java.util.Date;

/**
 * A former description of an item (0205 record) and the period in which it was used.
 */
public class Reg205 {

	private String descricaoAnterior;
	/**
	 * The setters and getters keep and hand out the same Date objects, so changing one later
	 * shifts this period.
	 */
	private Date dataInicial;
	private Date dataFinal;

	public void setDescricaoAnterior(String descricaoAnterior) {
		this.descricaoAnterior = descricaoAnterior;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	public String getDescricaoAnterior() {
		return descricaoAnterior;
	}

	public Date getDataInicial() {
		return dataInicial;
	}

	public Date getDataFinal() {
		return dataFinal;
	}

}

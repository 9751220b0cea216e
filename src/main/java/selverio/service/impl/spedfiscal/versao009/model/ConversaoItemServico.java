package selverio.service.impl.spedfiscal.versao009.model;

import selverio.model.vo.UnidadeMedida;

/**
 * Holds a unit of measure and the factor used to convert an item's quantity into it; both start
 * null.
 */
public class ConversaoItemServico {

	private UnidadeMedida unidadeMedida;
	/**
	 * Boxed, so an unset factor stays null; unboxing it for arithmetic throws
	 * NullPointerException, so callers check it first.
	 */
	private Double fatorConversao;

	public UnidadeMedida getUnidadeMedida() {
		return unidadeMedida;
	}

	public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
		this.unidadeMedida = unidadeMedida;
	}

	public Double getFatorConversao() {
		return fatorConversao;
	}

	public void setFatorConversao(Double fatorConversao) {
		this.fatorConversao = fatorConversao;
	}

}

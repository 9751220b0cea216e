/*
 * Holds a commission percentage with minimum and maximum bounds and an AvaliadorExpFormulas
 * reference. Its setters turn null into 0.0. The no-argument constructor starts all three
 * percentages at 0.0, while the Double constructor sets only percComissao and leaves min and max
 * null until they are set.
 */
package selverio.model.impl;

import selverio.model.vo.AvaliadorExpFormulas;

public class ComissaoItemPedido {
	
	private AvaliadorExpFormulas avaliadorExpFormulasCalComissao;
	private Double percComissao;
	private Double percComissaoMin;
	private Double percComissaoMax;

	/**
	 * Unlike setPercComissao, this constructor keeps a null argument as null.
	 */
	public ComissaoItemPedido(Double percComissao){
		this.percComissao = percComissao;
	}
	
	public ComissaoItemPedido(){
		percComissao = 0.0;
		percComissaoMin = 0.0;
		percComissaoMax = 0.0;
	}
	
	public Double getPercComissao() {
		return percComissao;
	}

	public void setPercComissao(Double percComissao) {
		if (percComissao == null)
			percComissao = 0.0;
		this.percComissao = percComissao;
	}

	public Double getPercComissaoMin() {
		return percComissaoMin;
	}

	public void setPercComissaoMin(Double percComissaoMin) {
		if (percComissaoMin == null)
			percComissaoMin = 0.0;
		this.percComissaoMin = percComissaoMin;
	}

	public Double getPercComissaoMax() {
		return percComissaoMax;
	}

	public void setPercComissaoMax(Double percComissaoMax) {
		if (percComissaoMax == null)
			percComissaoMax = 0.0;
		this.percComissaoMax = percComissaoMax;
	}

	public AvaliadorExpFormulas getAvaliadorExpFormulasCalComissao() {
		return avaliadorExpFormulasCalComissao;
	}

	public void setAvaliadorExpFormulasCalComissao(AvaliadorExpFormulas avaliadorExpFormulasCalComissao) {
		this.avaliadorExpFormulasCalComissao = avaliadorExpFormulasCalComissao;
	}
}

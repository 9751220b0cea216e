/*
 * Carries four Double figures, two capacities and two cost totals, with one getter/setter pair
 * each and no logic; all four start null.
 */
package selverio.model.impl;

/**
 * Product engineering figures used by the sales production planning.
 */
public class VOEngenhariaProdutos {

	private Double capacidadeRoteiro;
	/**
	 * No ratio to capacidadeRoteiro is kept here, so a caller dividing the two must handle a null
	 * or zero capacidadeRoteiro.
	 */
	private Double capacidadeUtilizada;
	private Double totalGeralUltPrecoCusto;
	private Double totalGeralUltPrecoMedio;

	public Double getCapacidadeRoteiro() {
		return capacidadeRoteiro;
	}

	public void setCapacidadeRoteiro(Double capacidadeRoteiro) {
		this.capacidadeRoteiro = capacidadeRoteiro;
	}

	public Double getCapacidadeUtilizada() {
		return capacidadeUtilizada;
	}

	public void setCapacidadeUtilizada(Double capacidadeUtilizada) {
		this.capacidadeUtilizada = capacidadeUtilizada;
	}

	public Double getTotalGeralUltPrecoCusto() {
		return totalGeralUltPrecoCusto;
	}

	public void setTotalGeralUltPrecoCusto(Double totalGeralUltPrecoCusto) {
		this.totalGeralUltPrecoCusto = totalGeralUltPrecoCusto;
	}

	public Double getTotalGeralUltPrecoMedio() {
		return totalGeralUltPrecoMedio;
	}

	public void setTotalGeralUltPrecoMedio(Double totalGeralUltPrecoMedio) {
		this.totalGeralUltPrecoMedio = totalGeralUltPrecoMedio;
	}

}

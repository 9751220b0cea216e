/*
 * Public entry point for financial movements: each method builds a fresh AuxMovimentoFinanceiro
 * and delegates to it, so no state is kept between calls.
 */
package selverio.utilities.impl.movimentofinanceiro;

import selverio.model.vo.BaixaChequeTerceiros;
import selverio.model.vo.MovimentoBancario;

public class UtilityMovimentoFinanceiro {

	public void gerarContraPartidasMovimentoFinanceiro(MovimentoBancario mov) {
		AuxMovimentoFinanceiro aux = new AuxMovimentoFinanceiro();
		aux.gerarContraPartidasMovimentoFinanceiro(mov);
	}

	public void gerarMovimentoFinanceiro(BaixaChequeTerceiros baixa) {
		AuxMovimentoFinanceiro aux = new AuxMovimentoFinanceiro();
		aux.gerarMovBancarioBaixaCheque(baixa);
	}

}

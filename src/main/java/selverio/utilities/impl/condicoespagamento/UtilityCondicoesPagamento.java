/*
 * Adjusts amounts by a payment condition's term: it raises an invoice total by the condition's
 * price increase and lowers a commission percentage by its commission reduction, both scaled per
 * 30 days of term. Mutant conditions take their average days from the titles utility; the others
 * derive them from the installment count and the days between due dates.
 */
package selverio.utilities.impl.condicoespagamento;

import selverio.model.vo.CondicoesPagamento;
import selverio.utilities.CoreUtilityFactory;

public class UtilityCondicoesPagamento {

	public Double calcularValorTotalMajorado(Double valorTotalNota, CondicoesPagamento condicoesPagamento, String parcelasMut) {
		// A missing condition, or a null or non-positive increase, leaves the total unchanged.
		if (condicoesPagamento == null) {
			return valorTotalNota;
		}
		if (condicoesPagamento.getMajoracaoPreco() == null || condicoesPagamento.getMajoracaoPreco() <= 0) {
			return valorTotalNota;
		}
		
		if (condicoesPagamento.getCondMutante() != null && condicoesPagamento.getCondMutante().shortValue() == 1) {
			if (condicoesPagamento.getMutanteFixa() != null && condicoesPagamento.getMutanteFixa().shortValue() == 1) {
				// Fixed mutant conditions ignore the caller's installment string and use their own
				// stored installments.
				parcelasMut = condicoesPagamento.getParcelasMutante();
			}
			int nrDiasMedios = CoreUtilityFactory.getUtilityTitulos().calcularNrDiasMedios(condicoesPagamento, parcelasMut);
			// For 1000.00 with a 3% increase and 45 average days, this adds 1000 * 0.03 / 30 * 45
			// = 45 and returns 1045.
			double vlrMajorado = valorTotalNota * (condicoesPagamento.getMajoracaoPreco() / 100) / 30 * nrDiasMedios;
			return vlrMajorado + valorTotalNota;
		} else {
			int numParc = condicoesPagamento.getNumeroParcelas();
			if (condicoesPagamento.getEntrada() != null && condicoesPagamento.getEntrada() == 1) {
				// An entry payment is not counted as a financed installment.
				numParc--;
			}
			if (numParc > 0) {
				// (d1 + d2 + d3 + … + dn) * totalParcela * percentual de
				// majoração por dia dividido pelo número de parcelas
				int prazo = 0;
				for (int i = 1; i <= numParc; i++) {
					prazo += i * condicoesPagamento.getNumeroDiasVencimento();
				}
				// Average term is the integer quotient of prazo by the installment count. With 3
				// installments 30 days apart, prazo is 30+60+90=180 and the average is 60, so a 3%
				// increase gives 0.1*60 = 6% and 1000 becomes 1060.
				double percReaj = (condicoesPagamento.getMajoracaoPreco() / 30) * (prazo / numParc);
				valorTotalNota += percReaj / 100 * valorTotalNota;
			}
			return valorTotalNota;
		}
	}
	
	public Double calcularValorComissaoMinorado(double percComissao, CondicoesPagamento condicoesPagamento, String parcelas) {
		if (condicoesPagamento.getMinoracaoComissao() == null || condicoesPagamento.getMinoracaoComissao() <= 0) {
			return percComissao;
		}
		
		if (condicoesPagamento.getCondMutante() != null && condicoesPagamento.getCondMutante().shortValue() == 1) {
			int nrDiasMedios = CoreUtilityFactory.getUtilityTitulos().calcularNrDiasMedios(condicoesPagamento, parcelas);
			double percComissaoMinorado = percComissao * condicoesPagamento.getMinoracaoComissao() / 30 * (nrDiasMedios / 100.0);
			return percComissao - percComissaoMinorado;
		} else {
			int numParc = condicoesPagamento.getNumeroParcelas();
			if (condicoesPagamento.getEntrada() != null && condicoesPagamento.getEntrada() == 1) {
				numParc--;
			}
			if (numParc > 0) {
				// (d1 + d2 + d3 + … + dn) * totalParcela * percentual de
				// minoração por dia dividido pelo número de parcelas
				int prazo = 0;
				for (int i = 1; i <= numParc; i++) {
					prazo += i * condicoesPagamento.getNumeroDiasVencimento();
				}
				double percReaj = (condicoesPagamento.getMinoracaoComissao() / 30) * (prazo / numParc);
				percComissao -= (percComissao * (percReaj / 100));
				// Only this branch clamps the commission at zero.
				if (percComissao < 0) {
					percComissao = 0d;
				}
			}
			
			return percComissao;
		}
	}
}

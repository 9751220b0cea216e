/*
 * Recomputes an invoice's totals from scratch out of its CTe and RPS documents. recalculaFatura
 * zeroes the four accumulated amounts, adds each CTe's tax-value amounts and each RPS's service
 * and net amounts, then sets the invoice value and the two document counts. Discount and surcharge
 * are read but never reset, so they must already hold their values before the call.
 */
package selverio.utilities.impl.geracaofaturamento;

import selverio.model.vo.Cte;
import selverio.model.vo.FaturaCte;
import selverio.model.vo.Rps;

public class UtilityGeracaoFaturamento {

    public static void recalculaFatura(FaturaCte faturaCte) {
        resetarValoresFatura(faturaCte);

        for (Cte cte : faturaCte.getCte()) {
            atualizarFaturaCte(faturaCte, cte);
        }

        for (Rps rps : faturaCte.getRps()) {
            atualizarFaturaRps(faturaCte, rps);
        }

        // Invoice value is receivable minus discount plus surcharge, e.g. 1000 - 50 + 10 = 960.
        faturaCte.setVlrFatura(faturaCte.getValorReceber() - faturaCte.getVlrDesconto() + faturaCte.getVlrAcrescimo());
        faturaCte.setNrRps(faturaCte.getRps().size());
        faturaCte.setNrCtes(faturaCte.getCte().size());
    }

    /**
     * Must run before the accumulation loops, otherwise a second recalculation would add the same
     * documents on top of the previous totals.
     */
    private static void resetarValoresFatura(FaturaCte faturaCte) {
        faturaCte.setValorPrestacao(0.0);
        faturaCte.setValorReceber(0.0);
        faturaCte.setBaseCalcIcms(0.0);
        faturaCte.setVrIcms(0.0);
    }

    private static void atualizarFaturaCte(FaturaCte faturaCte, Cte cte) {
        faturaCte.setValorPrestacao(faturaCte.getValorPrestacao() + cte.getCteVlrImpostos().getVrPrestacao());
        faturaCte.setValorReceber(faturaCte.getValorReceber() + cte.getCteVlrImpostos().getVrReceber());
        faturaCte.setBaseCalcIcms(faturaCte.getBaseCalcIcms() + cte.getCteVlrImpostos().getBaseCalcIcms());
        faturaCte.setVrIcms(faturaCte.getVrIcms() + cte.getCteVlrImpostos().getVrIcms());
    }

    private static void atualizarFaturaRps(FaturaCte faturaCte, Rps rps) {
        faturaCte.setValorPrestacao(faturaCte.getValorPrestacao() + rps.getValorServico());
        faturaCte.setValorReceber(faturaCte.getValorReceber() + rps.getValorLiquidoNfse());
    }
}

/*
 * Works out an IPI tax period settlement on the given ApuracaoIPI and returns the same object
 * filled in. calcularValores sends the period dates, the settlement type and the company to the
 * IPI settlement service under "calcularValoresIpi" and reads back the debit, credit, previous
 * balance and grouped data. It adds the object's own adjustments and reversal amounts to those
 * totals, then stores either a creditor or a debtor balance.
 */
package selverio.utilities.impl.apuracaoipi;

import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.AjusteApuracaoIpi;
import selverio.model.vo.ApuracaoIPI;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.CoreUtilityFactory;

public class UtilityApuracaoIPI extends CoreUtilityFactory {

    @SuppressWarnings("unchecked")
    public ApuracaoIPI calcularValores(ApuracaoIPI vo) throws ExceptionService {
        CoreRequestContext cr = new CoreRequestContext();
        cr.setAttribute("dataIn", vo.getDataInicial());
        cr.setAttribute("dataFim", vo.getDataFinal());
        cr.setAttribute("tpApuracao", vo.getTipoApuracao());
        cr.setAttribute("empresa", vo.getEmpresa());
        HashMap<String, Object> retorno = (HashMap<String, Object>) CoreServiceFactory.getServiceApuracaoIpi().execute(cr, "calcularValoresIpi");
        Double valorDebito = (Double) retorno.get("valorDebito");
        Double valorCredito = (Double) retorno.get("valorCredito");
        Double valorSaldoAnt = (Double) retorno.get("valorSaldoAnt");
        Double outrosDebitos = this.getValorOutrosDebitos((short) 0, vo);
        Double outrosCreditos = this.getValorOutrosDebitos((short) 1, vo);
        Double saldoCredAntSis = vo.getSaldoCredorAntOutSis();
        // A previous credit balance carried over from another system replaces the service's
        // previous balance only when it is positive; zero or null keeps the service value.
        if (saldoCredAntSis != null && saldoCredAntSis > 0) {
            valorSaldoAnt = saldoCredAntSis;
        }
        Double estornoCreditos = vo.getVrEstornoCredito();
        Double estornoDebitos = vo.getVrEstornoDebito();
        // Credit reversals raise the debit total and debit reversals raise the credit total.
        Double vlrTotalDeb = valorDebito + outrosDebitos + estornoCreditos;
        Double vlrTotalCred = valorCredito + outrosCreditos + estornoDebitos;
        Double saldoCredor = 0.0;
        Double saldoDevedor = 0.0;
        // For example, a previous balance of 100 plus credits of 50 minus debits of 200 gives -50,
        // so saldoDevedor is 50 and saldoCredor stays 0. A balance of exactly 0 takes the else
        // branch, so both stay 0.
        Double saldo = (valorSaldoAnt + vlrTotalCred) - vlrTotalDeb;
        if (saldo > 0) {
            saldoCredor = saldo;
        } else {
            saldoDevedor = Math.abs(saldo);
        }
        vo.setVrOutroDebito(outrosDebitos);
        vo.setVrOutroCredito(outrosCreditos);
        vo.setVrCredito(valorCredito);
        vo.setVrDebito(valorDebito);
        vo.setVrTotalDedito(vlrTotalDeb);
        vo.setVrTotalCredito(vlrTotalCred);
        vo.setSaldoCreditoAnterior(valorSaldoAnt);
        vo.setSaldoDevedor(saldoDevedor);
        vo.setSaldoCredor(saldoCredor);
        vo.setAgrupamentoValorIpi((List) retorno.get("dados"));
        return vo;
    }

    /**
     * Sums valorAjuste over every adjustment whose tipoAjuste equals tipo, so it serves both
     * debits (0) and credits (1). An empty adjustment list gives 0.
     */
    private Double getValorOutrosDebitos(Short tipo, ApuracaoIPI vo) {
        Double valor = 0d;
        for (Object o : vo.getAjustesApuracaoIpi()) {
            AjusteApuracaoIpi ajuste = (AjusteApuracaoIpi) o;
            if (ajuste.getTipoAjuste() == tipo.shortValue()) {
                valor = valor + ajuste.getValorAjuste();
            }
        }
        return valor;
    }

}

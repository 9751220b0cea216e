/*
 * Turns the profit or loss from disposing of an asset into an accounting batch. getLancamentos
 * builds at most one entry for the given amount. gerarLancamentos wraps it in a new batch dated on
 * the disposal date and owned by the asset's company, then points each entry back to that batch so
 * its date matches. When the amount is zero no entry exists, and null is returned instead of a
 * batch.
 */
package selverio.service.impl.lancamento;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Bem;
import selverio.model.vo.Lancamento;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.PlanoConta;

class UtilLancamentoBaixaBem {

	public LoteContabil gerarLancamentos(Bem bem, PlanoConta planoContaLucro, PlanoConta planoContaPrejuizo,
			Double valorLucroPrejuizo, Date dataBaixa) throws ExceptionService {

		List<Lancamento> lancamentos = getLancamentos(bem, planoContaLucro, planoContaPrejuizo, valorLucroPrejuizo);

		if (lancamentos != null) {

			LoteContabil loteContabil = new LoteContabil();

			loteContabil.setDataCadastro(new Date());
			loteContabil.setDataLote(dataBaixa);
			loteContabil.setEmpresa(bem.getEmpresa());
			// The result centre is read from the company just set, so setEmpresa must run first.
			loteContabil.setCentroResultadoContFin(loteContabil.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
			loteContabil.setIndicador(0);
			loteContabil.setLancamentos(lancamentos);
			
			// Links are set only now because getLancamentos creates entries with no batch.
			for(Lancamento lancamento: lancamentos){
				lancamento.setLoteContabil(loteContabil);
				lancamento.setDataLancamento(lancamento.getLoteContabil().getDataLote());
			}
		
			return loteContabil;
		}

		return null;
	}

	private static List<Lancamento> getLancamentos(Bem bem, PlanoConta planoContaLucro,
			PlanoConta planoContaPrejuizo, Double valorLucroPrejuizo) throws ExceptionService {

		List<Lancamento> lancamentos = new ArrayList<Lancamento>();

        // The comparison unboxes the Double, so a null amount fails here; an amount of 0.0 yields
        // no entry and a null result.
        if (valorLucroPrejuizo != 0) {
            
            Lancamento lancamentoLucroPrejuizo = null;

            lancamentoLucroPrejuizo = new Lancamento();

            lancamentoLucroPrejuizo.setGerado(Short.valueOf("1"));
            lancamentoLucroPrejuizo.setDataCadastro(new Date());
            // The text says lucro whenever a profit account is given, and prejuizo otherwise.
            lancamentoLucroPrejuizo.setHistorico(
                    "Valor " + (planoContaLucro != null ? "lucro " : "prejuizo ") + "referente a baixa do Bem: " + bem.getIdentificador() + " - " + bem.getDescricao());
            // Both accounts are set as passed, even if one is null: the profit account on the
            // debit side and the loss account on the credit side.
            lancamentoLucroPrejuizo.setPlanoContaCred(planoContaPrejuizo);
            lancamentoLucroPrejuizo.setPlanoContaDeb(planoContaLucro);
            lancamentoLucroPrejuizo.setValor(valorLucroPrejuizo);

            lancamentos.add(lancamentoLucroPrejuizo);
        }
		// The list is never null here, so only its size decides between the list and null.
		if (lancamentos != null && lancamentos.size() > 0)
			return lancamentos;
		else
			return null;
	}

}

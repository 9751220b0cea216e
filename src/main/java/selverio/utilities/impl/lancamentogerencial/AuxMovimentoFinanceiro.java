/*
 * Fills one management-accounting entry for each counterpart of a bank movement. Values come from
 * the counterpart's debit/credit flag, amount and account, and from the movement's dates and
 * company. An entry already linked is overwritten in place; otherwise a new one is created and
 * linked, so running this again updates entries instead of adding more.
 */
package selverio.utilities.impl.lancamentogerencial;

import selverio.model.vo.ContraPartMovimentoBancario;
import selverio.model.vo.LancamentoCtbGerencial;
import selverio.model.vo.MovimentoBancario;

class AuxMovimentoFinanceiro {

	public void criarLancamentosGerenciasMovFinanceiro(MovimentoBancario movimento){
		for (ContraPartMovimentoBancario contraPart : movimento.getContraPartMovimentoBancario()) {
			LancamentoCtbGerencial lancCtbGerencial = contraPart.getLancamentoCtbGerencial();
			
			// Reusing the linked entry keeps its identity, so only its fields change.
			if (contraPart.getLancamentoCtbGerencial() == null){
				lancCtbGerencial = new LancamentoCtbGerencial();
			}
			lancCtbGerencial.setDebCred(contraPart.getDebCred());
			lancCtbGerencial.setValor(contraPart.getValor());
			lancCtbGerencial.setTipoLancamento((short) 2);
			lancCtbGerencial.setHistorico("Lanc. por Movimento Financeiro.");
			lancCtbGerencial.setPlanoContaGerencial(contraPart.getPlanoContaGerencial());
			lancCtbGerencial.setDataCadastro(movimento.getDataLancamento());
			lancCtbGerencial.setDataPrevista(movimento.getDataCompensacao());
			lancCtbGerencial.setProvRealizado((short) 1);
			lancCtbGerencial.setEmpresa(movimento.getEmpresa());
			// Needed for newly created entries; for reused ones it sets the same reference again.
			contraPart.setLancamentoCtbGerencial(lancCtbGerencial);
		}		
	}

}

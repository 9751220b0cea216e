/*
 * Turns a third-party cheque write-off into a bank movement and builds that movement's
 * counter-entries from its posting model. gerarMovBancarioBaixaCheque copies the write-off's
 * account, dates, company, cheque value and history onto the movement. It then calls
 * gerarContraPartidasMovimentoFinanceiro, which reads the posting model and value already set, so
 * those must be filled first. That step ends by handing the movement to the managerial-entry
 * utility, and the write-off and movement are left referencing each other.
 */
package selverio.utilities.impl.movimentofinanceiro;

import java.util.ArrayList;
import java.util.List;

import selverio.model.vo.BaixaChequeTerceiros;
import selverio.model.vo.ContraPartMovimentoBancario;
import selverio.model.vo.ItemModeloLancBancario;
import selverio.model.vo.MovimentoBancario;
import selverio.utilities.CoreUtilityFactory;

class AuxMovimentoFinanceiro {

	public void gerarMovBancarioBaixaCheque(BaixaChequeTerceiros baixa) {
		// A null or zero flag means no movement is wanted; any other value goes on.
		if ((baixa.getGerarMovFinanceiro() == null) || (baixa.getGerarMovFinanceiro() == 0)) {
			return;
		}

		// Reusing the attached movement makes a repeated write-off update it instead of building a
		// second one.
		MovimentoBancario mov = baixa.getMovimentoFinanceiro();
		if (mov == null) {
			mov = new MovimentoBancario();
		}
		mov.setModeloLancamentoBancario(baixa.getModeloLancBancario());
		mov.setBaixaChequeTerceiros(baixa);

		mov.setContaValor(baixa.getContaValor());
		mov.setDataCadastro(baixa.getDataCadastro());
		mov.setDataCompensacao(baixa.getDataBaixa());
		mov.setDataLancamento(baixa.getDataBaixa());
		mov.setDebCred((short) 0);
		mov.setEmpresa(baixa.getEmpresa());

		mov.setHistorico("Baixa/Devolucao de cheque de terceiros: nr: " + baixa.getChequeTerceiros().getNumero() + " Titular: " + baixa.getChequeTerceiros().getTitular());
		mov.setValor(baixa.getChequeTerceiros().getValor());

		mov.setNaoContabilizarMov(baixa.getModeloLancBancario().getNaoContabilizarMov());

		gerarContraPartidasMovimentoFinanceiro(mov);
		baixa.setMovimentoFinanceiro(mov);
		mov.setBaixaChequeTerceiros(baixa);

	}

	public void gerarContraPartidasMovimentoFinanceiro(MovimentoBancario mov) {

		List aux = new ArrayList();
		// Each model item yields exactly one counter-entry, so a model without items gives an
		// empty list.
		for (Object i : mov.getModeloLancamentoBancario().getItemModeloLancBancario()) {
			ItemModeloLancBancario item = (ItemModeloLancBancario) i;

			ContraPartMovimentoBancario contraPartida = new ContraPartMovimentoBancario();
			contraPartida.setDebCred(item.getDebCred());
			contraPartida.setBuscaTitulos(item.getBuscarTitulo());

			contraPartida.setHistorico(item.getHistoricoPadrao().getDescricao());
			contraPartida.setHistoricoPadrao(item.getHistoricoPadrao());

			contraPartida.setPlanoConta(item.getPlanoConta());
			contraPartida.setPlanoContaGerencial(item.getPlanoContaGerencial());

			contraPartida.setContraPartidaGeradaModeloLancamentoBancario(item.getContraPartida());

			// Each counter-entry gets the full movement value, so a cheque of 150.00 with a
			// two-item model yields two entries of 150.00.
			contraPartida.setValor(mov.getValor());

			aux.add(contraPartida);

		}

		// The list is replaced, not appended to, so calling this again does not pile up entries.
		mov.setContraPartMovimentoBancario(aux);
		CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencialMovFinanceiro(mov);
	}

}

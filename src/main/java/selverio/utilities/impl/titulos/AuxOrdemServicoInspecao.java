/*
 * Turns an inspection service order into receivable titles for the client of its billing unit. The
 * payment condition's mutant flag picks the AuxTitulos splitter, and every date passed is the
 * order's issue date. Each title is linked to the order, and the ledger utility then works on the
 * finished list. Unlike the rental contract, no representative commission step runs here.
 */
package selverio.utilities.impl.titulos;

import java.util.ArrayList;
import java.util.List;

import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.model.vo.Cliente;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.OrdemServicoInspecao;
import selverio.model.vo.Titulo;
import selverio.utilities.CoreUtilityFactory;

/**
 * Builds the receivable titles of an inspection service order for its client, split by the
 * order's payment condition from its issue date, with the management-ledger entries of its type of
 * inspection.
 */
class AuxOrdemServicoInspecao {

	public List criarTitulos(OrdemServicoInspecao vo, OpcoesFinanceiras op) throws ExceptionGeracaoTitulos {
		List<Titulo> titulos = new ArrayList<Titulo>();
		// A null total is read as 0.0, so a non-positive total or a missing payment condition
		// returns an empty list.
		Double valorTotal = vo.getValorTotal() != null ? vo.getValorTotal() : 0.0;
		if (valorTotal <= 0 || vo.getCondicoesPagamento() == null) {
			return titulos;
		}
		Cliente cliente = vo.getUnidadeFatCliente().getCliente();
		String obs = "OS Inspeção nr. " + vo.getNumeroOS() + ": " + cliente.getPessoa().getNome();
		// Only flag 1 uses the order's installments (getParcelas); with null or other values, the
		// condition alone splits the value.
		if (vo.getCondicoesPagamento().getCondMutante() != null && vo.getCondicoesPagamento().getCondMutante() == 1) {
			titulos = new AuxTitulos().getTitulosMutanteInternal(vo.getCondicoesPagamento(), cliente.getPessoa(), valorTotal, cliente.getPlanoConta(), 0.0, vo.getParcelas(), (short) 1, (short) 1,
					(short) 1, vo.getDataEmissao(), obs, vo.getDataEmissao(), vo.getDataEmissao(), vo.getDataEmissao(), vo.getDataEmissao(), vo.getEmpresa(), op);
		} else {
			titulos = new AuxTitulos().getTitulosNaoMutanteInternal(vo.getCondicoesPagamento(), cliente.getPessoa(), valorTotal, cliente.getPlanoConta(), 0.0, (short) 1, (short) 1, (short) 1,
					vo.getDataEmissao(), obs, vo.getDataEmissao(), vo.getDataEmissao(), vo.getDataEmissao(), vo.getDataEmissao(), vo.getEmpresa(), op);
		}
		for (Titulo t : titulos) {
			t.setOrdemServicoInspecao(vo);
		}
		// Runs last, once every title carries the order; any result it returns is not used, and
		// the same list is returned.
		CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(vo, titulos);
		return titulos;
	}
}

package selverio.utilities.impl.titulos;

import java.util.ArrayList;
import java.util.List;

import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.model.vo.Cliente;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.SegundaViaDocumento;
import selverio.model.vo.Titulo;
import selverio.utilities.CoreUtilityFactory;

/**
 * Builds the receivable title that charges the second copy of a document of an inspection service
 * order: one title (1/1) for the client of the order, with the management-ledger entry of its type
 * of inspection.
 */
class AuxTitulosSegundaViaDocumento {

	public List criarTitulos(SegundaViaDocumento vo, OpcoesFinanceiras op) throws ExceptionGeracaoTitulos {
		List<Titulo> titulos = new ArrayList<Titulo>();
		Double valor = vo.getValor() != null ? vo.getValor() : 0.0;
		// Nothing is charged for a missing or non-positive value.
		if (valor <= 0) {
			return titulos;
		}
		Cliente cliente = vo.getOrdemServicoInspecao().getUnidadeFatCliente().getCliente();
		if (cliente.getPlanoConta() == null) {
			throw new ExceptionGeracaoTitulos("Plano de contas contábil não foi informado.");
		}
		String obs = "2a Via OS Inspeção nr. " + vo.getOrdemServicoInspecao().getNumeroOS() + ": " + cliente.getPessoa().getNome();
		// Due on the copy's due date or, without one, its issue date; the company is the
		// inspection order's.
		Titulo t = new AuxTitulos().newTitulo(cliente.getPessoa(), cliente.getPlanoConta(), (short) 1, (short) 1, (short) 1, vo.getDataVencimento() != null ? vo.getDataVencimento() : vo.getDataEmissao(),
				obs, vo.getDataEmissao(), vo.getDataEmissao(), vo.getDataEmissao(), vo.getDataEmissao(), vo.getOrdemServicoInspecao().getEmpresa(), op, (short) 1, 1, valor, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
		// The title is linked to the inspection order, not to the second copy.
		t.setOrdemServicoInspecao(vo.getOrdemServicoInspecao());
		titulos.add(t);
		CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(vo, titulos);
		return titulos;
	}
}

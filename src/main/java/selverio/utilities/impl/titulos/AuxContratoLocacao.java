/*
 * Turns a rental contract into receivable titles through AuxTitulos. The payment condition's
 * mutant flag picks which splitter runs, then each title is linked to the contract before the
 * representatives' commission is applied.
 */
package selverio.utilities.impl.titulos;

import java.util.ArrayList;
import java.util.List;

import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.model.vo.Cliente;
import selverio.model.vo.ContratoLocacao;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Titulo;

/**
 * Builds the receivable titles of a rental contract: its value split by its payment condition,
 * counted from the start of the contract, for the contract's client, with the commission of its
 * representatives.
 */
class AuxContratoLocacao {

	public List criarTitulos(ContratoLocacao vo, OpcoesFinanceiras op) throws ExceptionGeracaoTitulos {
		List<Titulo> titulos = new ArrayList<Titulo>();
		// A null total counts as 0.0, so a missing or non-positive value, like a missing payment
		// condition, yields an empty list rather than null.
		Double valorTotal = vo.getValorTotal() != null ? vo.getValorTotal() : 0.0;
		if (valorTotal <= 0 || vo.getCondicoesPagamento() == null) {
			return titulos;
		}
		Cliente cliente = vo.getCliente();
		String obs = "Contrato Locação nr. " + vo.getNumeroContrato() + ": " + cliente.getPessoa().getNome();
		// Only a flag of exactly 1 takes the mutant path, the only one that passes the contract's
		// own installments (getParcelas). With null or any other value, the condition alone splits
		// the value.
		if (vo.getCondicoesPagamento().getCondMutante() != null && vo.getCondicoesPagamento().getCondMutante() == 1) {
			titulos = new AuxTitulos().getTitulosMutanteInternal(vo.getCondicoesPagamento(), cliente.getPessoa(), valorTotal, cliente.getPlanoConta(), 0.0, vo.getParcelas(), (short) 1, (short) 1,
					(short) 1, vo.getDataInicialVigencia(), obs, vo.getDataInicialVigencia(), vo.getDataInicialVigencia(), vo.getDataInicialVigencia(), vo.getDataInicialVigencia(), vo.getEmpresa(), op);
		} else {
			titulos = new AuxTitulos().getTitulosNaoMutanteInternal(vo.getCondicoesPagamento(), cliente.getPessoa(), valorTotal, cliente.getPlanoConta(), 0.0, (short) 1, (short) 1, (short) 1,
					vo.getDataInicialVigencia(), obs, vo.getDataInicialVigencia(), vo.getDataInicialVigencia(), vo.getDataInicialVigencia(), vo.getDataInicialVigencia(), vo.getEmpresa(), op);
		}
		// Each title from either path is linked back to the contract before the commission step
		// sees the list.
		for (Titulo t : titulos) {
			t.setContratoLocacao(vo);
		}
		AuxTitulos.buildTitulos(vo.getRepresentantesContrato(), titulos, 100.0);
		return titulos;
	}
}

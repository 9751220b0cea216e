/*
 * Builds the receivable titles for a retail order (PedidoComercio) through AuxTitulos. There are
 * two entry points. criarTitulosUnicaForma applies the first payment form's condition to the whole
 * order total. criarTitulos generates titles per payment form, using that form's value, and
 * concatenates them. Both then run the same pass over every title: link the order, set the
 * document type and collection wallet from the financial options, build the management accounting
 * entries, number the installment and attach a single representative commission record.
 */
package selverio.utilities.impl.titulos;

import java.util.ArrayList;
import java.util.List;

import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.model.vo.CondicoesPagamento;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.PedComercioFormasPag;
import selverio.model.vo.PedidoComercio;
import selverio.model.vo.Pessoa;
import selverio.model.vo.PlanoContaGerencial;
import selverio.model.vo.Titulo;
import selverio.model.vo.TituloRepresentante;
import selverio.utilities.CoreUtilityFactory;

class AuxPedidoComercio {

	public List criarTitulosUnicaForma(PedidoComercio vo, PlanoContaGerencial pcAcrescimo, PlanoContaGerencial pcDesconto, OpcoesFinanceiras op)
			throws ExceptionGeracaoTitulos {
		List<Titulo> titulos = new ArrayList<Titulo>();

		Pessoa pessoa = vo.getCliente();
		// The same constant person type goes to AuxTitulos in both methods.
		short tipoPessoa = 1;
		double valorTotalNota = vo.getValorTotal();
		String obs = "Pedido Comercio: " + vo.getIdentificador().toString();
		if (vo.getPessoaAutorizada() != null)
			obs += " Pessoa Autorizada: " + vo.getPessoaAutorizada().toString();
		obs += " Parcelas: ";
		// Only the first payment form is read, so the closing must have at least one form, or
		// List.get(0) throws. Its own value is ignored in favour of the order total.
		CondicoesPagamento cond = vo.getFechamentoPedidoComercio().getFormasPagCupomFiscal().get(0).getFormasPagCupomFiscal().getCondicoesPagamento();
		// The plan account comes from clientePedido when present, otherwise null. The commission
		// percentage passed is 0, because commission is attached per title below instead.
		if (cond.getCondMutante() != null && cond.getCondMutante() == 1)
			titulos = new AuxTitulos().getTitulosMutanteInternal(cond, pessoa, valorTotalNota, vo.getClientePedido() != null ? vo.getClientePedido()
					.getPlanoConta() : null, 0d, cond.getParcelasMutante(), tipoPessoa, (short) 1, (short) 1, vo.getDataEmissao(), obs, vo
					.getDataEmissao(), vo.getDataEmissao(), vo.getDataCadastro(), vo.getDataEmissao(), vo.getEmpresa(), op);
		else
			titulos = new AuxTitulos().getTitulosNaoMutanteInternal(cond, pessoa, valorTotalNota, vo.getClientePedido() != null ? vo.getClientePedido()
					.getPlanoConta() : null, 0d, tipoPessoa, (short) 1, (short) 1, vo.getDataEmissao(), obs, vo.getDataEmissao(), vo.getDataEmissao(),
					vo.getDataCadastro(), vo.getDataEmissao(), vo.getEmpresa(), op);
		// Installment numbers start at 1 and follow the list order from AuxTitulos.
		int i = 1;
		for (Titulo t : titulos) {
			t.setPedidoComercio(vo);
			t.setTipoDoc(op.getTipoDocFinanceiro());
			t.setCarteiraCobranca(op.getCarteiraCobranca());
			// Management entries are built per title, with the surcharge and discount accounts
			// passed through.
			t.setLancCtbGerencial(CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(vo, t, pcAcrescimo, pcDesconto));
			t.setNumParcTituloEstnota((short) i);
			TituloRepresentante tr = new TituloRepresentante();
			tr.setPercComissao(vo.getPercComissaoMedio());
			tr.setRepresentante(vo.getRepresentante());
			tr.setTitulo(t);
			// The representative's commission base is the title's full value, at the order's
			// average commission percentage.
			tr.setVrBCComissao(t.getValor());
			List tit = new ArrayList();
			tit.add(tr);
			t.setRepresentantes(tit);
			i++;
		}
		
		return titulos;
	}

	public List criarTitulos(PedidoComercio vo, PlanoContaGerencial pcAcrescimo, PlanoContaGerencial pcDesconto, OpcoesFinanceiras op)
			throws ExceptionGeracaoTitulos {
		List<Titulo> titulos = new ArrayList<Titulo>();

		Pessoa pessoa = vo.getCliente();
		short tipoPessoa = 1;
		String obs = "Pedido Comercio: " + vo.getIdentificador().toString();
		if (vo.getPessoaAutorizada() != null)
			obs += " Pessoa Autorizada: " + vo.getPessoaAutorizada().toString();
		obs += " Parcelas: ";
		// Titles from each form are appended in form order, each form split by its own condition.
		for (PedComercioFormasPag formas : vo.getFechamentoPedidoComercio().getFormasPagCupomFiscal()) {
			CondicoesPagamento cond = formas.getFormasPagCupomFiscal().getCondicoesPagamento();
			if (formas.getFormasPagCupomFiscal().getCondicoesPagamento().getCondMutante() != null
					&& formas.getFormasPagCupomFiscal().getCondicoesPagamento().getCondMutante() == 1)
				titulos.addAll(new AuxTitulos().getTitulosMutanteInternal(formas.getFormasPagCupomFiscal().getCondicoesPagamento(), pessoa, formas
						.getValor(), vo.getClientePedido() != null ? vo.getClientePedido().getPlanoConta() : null, 0d, cond.getParcelasMutante(),
						tipoPessoa, (short) 1, (short) 1, vo.getDataEmissao(), obs, vo.getDataEmissao(), vo.getDataEmissao(), vo.getDataCadastro(), vo
								.getDataEmissao(), vo.getEmpresa(), op));
			else
				titulos.addAll(new AuxTitulos().getTitulosNaoMutanteInternal(cond, pessoa, formas.getValor(), vo.getClientePedido() != null ? vo
						.getClientePedido().getPlanoConta() : null, 0d, tipoPessoa, (short) 1, (short) 1, vo.getDataEmissao(), obs, vo.getDataEmissao(), vo
						.getDataEmissao(), vo.getDataCadastro(), vo.getDataEmissao(), vo.getEmpresa(), op));
		}

		// Numbering runs across all forms. Example: a form with 2 installments followed by one
		// with 1 gives numbers 1, 2, 3.
		int i = 1;
		for (Titulo t : titulos) {
			t.setPedidoComercio(vo);
			t.setTipoDoc(op.getTipoDocFinanceiro());
			t.setCarteiraCobranca(op.getCarteiraCobranca());
			t.setLancCtbGerencial(CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(vo, t, pcAcrescimo, pcDesconto));
			t.setNumParcTituloEstnota((short) i);
			TituloRepresentante tr = new TituloRepresentante();
			tr.setPercComissao(vo.getPercComissaoMedio());
			tr.setRepresentante(vo.getRepresentante());
			tr.setTitulo(t);
			tr.setVrBCComissao(t.getValor());
			List tit = new ArrayList();
			tit.add(tr);
			t.setRepresentantes(tit);
			i++;
		}

		return titulos;
	}

}

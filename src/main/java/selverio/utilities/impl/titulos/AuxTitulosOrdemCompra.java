package selverio.utilities.impl.titulos;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.exceptions.ExceptionValidation;
import selverio.model.vo.ItemOrdemCompra;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.OrdemCompra;
import selverio.model.vo.OrdemCompraVencimentos;
import selverio.model.vo.Pessoa;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.Titulo;

/**
 * Builds the payable titles (forecast, not realized) of a purchase order for its supplier, one
 * title from a due date of the order, the order's financial value, and checks the titles attached
 * to an order against it.
 */
class AuxTitulosOrdemCompra {

	/**
	 * Due dates count from the expected billing date of the order, or its issue date without one.
	 * A zero value or a missing payment condition gives no titles.
	 */
	public List criarTitulos(OrdemCompra vo, OpcoesFinanceiras op) throws ExceptionGeracaoTitulos {
		// The total is never null, being built from 0.0. Only exactly zero skips the titles; a
		// negative total still produces them.
		Double valorTotal = (Double) getValorFinanceiroOC(vo.getItemOrdemCompra()).get("valorTotal");
		if (valorTotal == 0 || vo.getCondicaoPagamento() == null) {
			return new ArrayList();
		}
		Pessoa pessoa = vo.getUnidadeFatFornecedor().getFornecedor().getPessoa();
		PlanoConta pc = vo.getUnidadeFatFornecedor().getFornecedor().getPlanoConta();
		// Due dates count from the expected billing date, falling back to the issue date.
		Date dataBase = vo.getDataPrevFaturamento() != null ? vo.getDataPrevFaturamento() : vo.getDataEmissao();
		String obs = "Ordem de Compra: " + pessoa.getNome();

		List<Titulo> ret;
		if (vo.getCondicaoPagamento().getCondMutante() != null && vo.getCondicaoPagamento().getCondMutante() == 1) {
			// Person type 4, payable, provisao 0: forecast titles, not realised.
			ret = new AuxTitulos().getTitulosMutanteInternal(vo.getCondicaoPagamento(), pessoa, valorTotal, pc, 0.0, vo.getParcelas(), (short) 4, (short) 0, (short) 0, dataBase, obs, vo.getDataEmissao(),
					vo.getDataEmissao(), vo.getDataCadastro(), vo.getDataEmissao(), vo.getEmpresa(), op);
		} else {
			ret = new AuxTitulos().getTitulosNaoMutanteInternal(vo.getCondicaoPagamento(), pessoa, valorTotal, pc, 0.0, (short) 4, (short) 0, (short) 0, dataBase, obs, vo.getDataEmissao(),
					vo.getDataEmissao(), vo.getDataCadastro(), vo.getDataEmissao(), vo.getEmpresa(), op);
		}
		for (Titulo t : ret) {
			t.setOrdemCompra(vo);
		}
		return ret;
	}

	/**
	 * One forecast title for a due date of the order: its date and value, numbered by its place
	 * among the order's due dates.
	 */
	public Titulo criarTitulos(OrdemCompraVencimentos venc, OpcoesFinanceiras op) {
		OrdemCompra oc = venc.getOrdemCompra();
		Pessoa pessoa = oc.getUnidadeFatFornecedor().getFornecedor().getPessoa();
		// Numbered n of the order's due dates when this due date is in the order's list (found by
		// equals); otherwise 1/1. The third of four due dates gives installment 3 of 4.
		int numParc = oc.getVencimentosOrdemCompra() != null && oc.getVencimentosOrdemCompra().contains(venc) ? oc.getVencimentosOrdemCompra().size() : 1;
		short parcela = (short) (oc.getVencimentosOrdemCompra() != null && oc.getVencimentosOrdemCompra().contains(venc) ? oc.getVencimentosOrdemCompra().indexOf(venc) + 1 : 1);
		Titulo t = new AuxTitulos().newTitulo(pessoa, oc.getUnidadeFatFornecedor().getFornecedor().getPlanoConta(), (short) 4, (short) 0, (short) 0, venc.getDataVencimento(),
				"Ordem de Compra: " + pessoa.getNome(), oc.getDataEmissao(), venc.getDataVencimento(), oc.getDataCadastro(), oc.getDataEmissao(), oc.getEmpresa(), op, parcela, numParc,
				venc.getValor() != null ? venc.getValor() : 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
		t.setOrdemCompra(oc);
		return t;
	}

	/**
	 * "valorTotal": the total of the items whose fiscal model generates financials (or that have
	 * none); "valorICMSST": their ICMS ST.
	 */
	public HashMap getValorFinanceiroOC(List<ItemOrdemCompra> itens) {
		HashMap h = new HashMap();
		Double valor = 0.0;
		Double valorIcmsSt = 0.0;
		for (ItemOrdemCompra i : itens) {
			// Items with no fiscal model, or with a null gerarFinanceiro flag, count as generating
			// financials.
			if (i.getModeloFiscal() == null || i.getModeloFiscal().getGerarFinanceiro() == null || i.getModeloFiscal().getGerarFinanceiro() == 1) {
				// Uses the item's fiscal total when it has one, and only then adds its ICMS ST.
				// Otherwise unit price × quantity is used, with no ST: 2 × 10.00 adds 20.00.
				if (i.getItemOrdemCompraLF() != null && i.getItemOrdemCompraLF().getValorTotal() != null) {
					valor += i.getItemOrdemCompraLF().getValorTotal();
					if (i.getItemOrdemCompraLF().getVrIcmsSt() != null) {
						valorIcmsSt += i.getItemOrdemCompraLF().getVrIcmsSt();
					}
				} else {
					valor += i.getValorUnitario() * i.getQuantidadeTotal();
				}
			}
		}
		h.put("valorTotal", valor);
		h.put("valorICMSST", valorIcmsSt);
		return h;
	}

	/**
	 * Tolerates 0.20 of difference either way; an order without titles passes.
	 */
	void validarValoresTitulos(OrdemCompra vo) throws ExceptionValidation {
		if (vo.getTitulos() == null || vo.getTitulos().isEmpty()) {
			return;
		}
		Double valorTotal = (Double) getValorFinanceiroOC(vo.getItemOrdemCompra()).get("valorTotal");
		Double valorTitulos = 0.0;
		for (Titulo t : vo.getTitulos()) {
			valorTitulos += t.getValor();
		}
		// Same rule as for the CTe: both sides rounded to 2 places, and more than 0.20 either way
		// fails.
		Double diferenca = ContatoFormatUtil.arrredondarNumero(ContatoFormatUtil.arrredondarNumero(valorTitulos, 2) - ContatoFormatUtil.arrredondarNumero(valorTotal, 2), 2);
		if (diferenca > 0.20 || diferenca < -0.20) {
			throw new ExceptionValidation("Existe uma diferença entre o valor total da ordem de compra e dos títulos. " + ContatoFormatUtil.formataNumero(diferenca, 2));
		}
	}
}

package selverio.utilities.impl.ordemcompra;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.model.vo.CondicoesPagamento;
import selverio.model.vo.ItemOrdemCompra;
import selverio.model.vo.OrdemCompra;
import selverio.model.vo.OrdemCompraVencimentos;
import selverio.model.vo.Titulo;
import selverio.tools.DateUtil;
import selverio.utilities.impl.titulos.AuxTitulos;

/**
 * The expected due dates of a purchase order: those of its titles when it has them, else those
 * that its payment condition gives for the order's total, counted from the expected billing date
 * (or the issue date).
 */
class AuxCalcPrevVencimentosOC {

	/**
	 * Titles, once the order has them, replace the payment condition, and their dates and values
	 * are taken as they stand.
	 */
	List calcPrevVencimentosOC(OrdemCompra oc) {
		List ret = new ArrayList();
		if (oc.getTitulos() != null && !oc.getTitulos().isEmpty()) {
			for (Titulo t : oc.getTitulos()) {
				ret.add(newVencimento(oc, t.getDataVencimento(), t.getValor()));
			}
			return ret;
		}
		CondicoesPagamento cond = oc.getCondicaoPagamento();
		double valorTotal = getValorTotal(oc);
		// Without a condition, or with a total of zero or less, there are no due dates.
		if (cond == null || valorTotal <= 0) {
			return ret;
		}
		Date dataBase = oc.getDataPrevFaturamento() != null ? oc.getDataPrevFaturamento() : oc.getDataEmissao();
		List<Date> datas = new ArrayList<Date>();
		// With a mutant condition, each installment counts its days from the base date, not from
		// the installment before. A fixed mutant takes the condition's own installments; otherwise
		// the order's are used. Each element must be an Integer for the cast.
		if (cond.getCondMutante() != null && cond.getCondMutante() == 1) {
			String parcelas = cond.getMutanteFixa() != null && cond.getMutanteFixa() == 1 ? cond.getParcelasMutante() : oc.getParcelas();
			for (Object dias : new AuxTitulos().getParcelas(parcelas)) {
				datas.add(DateUtil.nextDays(dataBase, (Integer) dias));
			}
		} else {
			// Each installment counts its days from the one before; with entrada 1 the first falls
			// on the base date.
			Date data = dataBase;
			// A null number of installments gives no dates, so no due dates.
			int numParc = cond.getNumeroParcelas() != null ? cond.getNumeroParcelas() : 0;
			for (int i = 1; i <= numParc; i++) {
				// For example, with 3 installments of 30 days and entrada 1, the dates are base,
				// base+30 and base+60. Without entrada they are base+30, base+60 and base+90.
				if (cond.getEntrada() == null || cond.getEntrada() != 1 || i != 1) {
					data = DateUtil.nextDays(data, cond.getNumeroDiasVencimento() != null ? cond.getNumeroDiasVencimento() : 0);
				}
				datas.add(data);
			}
		}
		if (datas.isEmpty()) {
			return ret;
		}
		// Equal installments; the last takes what rounding leaves.
		double valorParcela = ContatoFormatUtil.arrredondarNumero(valorTotal / datas.size(), 2);
		double acumulado = 0;
		for (int i = 0; i < datas.size(); i++) {
			double valor = i == datas.size() - 1 ? ContatoFormatUtil.arrredondarNumero(valorTotal - acumulado, 2) : valorParcela;
			acumulado += valor;
			ret.add(newVencimento(oc, datas.get(i), valor));
		}
		return ret;
	}

	private OrdemCompraVencimentos newVencimento(OrdemCompra oc, Date data, Double valor) {
		OrdemCompraVencimentos v = new OrdemCompraVencimentos();
		v.setOrdemCompra(oc);
		v.setDataVencimento(data);
		v.setValor(valor);
		return v;
	}

	/**
	 * An item's LF total, when present, wins over unit price × quantity. An item with neither adds
	 * nothing.
	 */
	private double getValorTotal(OrdemCompra oc) {
		double total = 0;
		for (ItemOrdemCompra item : oc.getItemOrdemCompra()) {
			if (item.getItemOrdemCompraLF() != null && item.getItemOrdemCompraLF().getValorTotal() != null) {
				total += item.getItemOrdemCompraLF().getValorTotal();
			} else if (item.getValorUnitario() != null && item.getQuantidadeTotal() != null) {
				total += item.getValorUnitario() * item.getQuantidadeTotal();
			}
		}
		return total;
	}
}

/*
 * gerarLancamentos walks the requisition's items and filters them with isProdutoSelecionado and by
 * account. It prices each remaining item through the shared AuxCachePrecoMedioRequisicaoProd and
 * adds one entry per priced item to a new lot. Passing the same cache over several requisitions
 * avoids repeated balance lookups for the same product, company and day. Null is returned when no
 * item yields an entry.
 */
package selverio.service.impl.lancamento;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Especie;
import selverio.model.vo.ItemRequisicao;
import selverio.model.vo.Lancamento;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.Produto;
import selverio.model.vo.Requisicao;
import selverio.model.vo.SubEspecie;
import selverio.service.impl.integracaocontabil.requisicao.AuxCachePrecoMedioRequisicaoProd;

/**
 * Builds the accounting lot of a stock requisition: one entry per item, at quantity times the
 * product's average price on the requisition date, debiting the item's account and crediting the
 * product's stock account. When species or subspecies are given, only products of those are
 * posted.
 */
public class UtilLancamentoRequisicao {

	public LoteContabil gerarLancamentos(Requisicao requisicao, List<Especie> especies, List<SubEspecie> subEspecies, AuxCachePrecoMedioRequisicaoProd saldos,
			Short excluirItensCustoZero) throws ExceptionService {
		LoteContabil lote = new LoteContabil();
		lote.setLancamentos(new ArrayList<Lancamento>());
		lote.setDataCadastro(new Date());
		lote.setEmpresa(requisicao.getEmpresa());
		lote.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
		lote.setIndicador(0);
		lote.setDataLote(requisicao.getDataRequisicao());

		for (ItemRequisicao item : requisicao.getItensRequisicao()) {
			Produto produto = item.getProduto();
			if (!isProdutoSelecionado(produto, especies, subEspecies)) {
				continue;
			}
			// Items without a debit account, or whose product has no stock account, are skipped
			// before the price lookup, so they cost no query.
			if (item.getPlanoContaDeb() == null || produto.getPlanoConta() == null) {
				continue;
			}
			Double precoMedio = saldos.getPrecoMedio(produto, requisicao.getDataRequisicao(), requisicao.getEmpresa());
			double quantidade = item.getQuantidadeTotal() != null ? item.getQuantidadeTotal() : 0D;
			// A missing quantity or price counts as zero. For example, quantity 4 at average price
			// 1.2345 gives 4.938, which is rounded to 4.94.
			Double valor = ContatoFormatUtil.arrredondarNumero(quantidade * (precoMedio != null ? precoMedio : 0D), 2);
			// Negative values are always skipped; zero values are posted unless
			// excluirItensCustoZero is 1.
			if (valor < 0 || (valor == 0 && excluirItensCustoZero != null && excluirItensCustoZero.shortValue() == 1)) {
				continue;
			}
			Lancamento lancamento = new Lancamento();
			lancamento.setLoteContabil(lote);
			lancamento.setDataLancamento(lote.getDataLote());
			lancamento.setDataCadastro(new Date());
			lancamento.setGerado((short) 1);
			lancamento.setPlanoContaDeb(item.getPlanoContaDeb());
			lancamento.setPlanoContaCred(produto.getPlanoConta());
			lancamento.setHistorico("Vr. referente a Requisicao nr. " + requisicao.getIdentificador() + " - " + produto.getNome() + ".");
			lancamento.setValor(valor);
			lote.getLancamentos().add(lancamento);
		}

		if (lote.getLancamentos().isEmpty()) {
			return null;
		}
		return lote;
	}

	/**
	 * Both filters apply together: a product passes only if its subspecies' species is in especies
	 * and its subspecies is in subEspecies, each check counting only when its list is non-empty. A
	 * product without a subspecies fails any non-empty filter, and null or empty lists select
	 * every product.
	 */
	private boolean isProdutoSelecionado(Produto produto, List<Especie> especies, List<SubEspecie> subEspecies) {
		SubEspecie subEspecie = produto.getSubEspecie();
		if (especies != null && !especies.isEmpty() && (subEspecie == null || !especies.contains(subEspecie.getEspecie()))) {
			return false;
		}
		if (subEspecies != null && !subEspecies.isEmpty() && (subEspecie == null || !subEspecies.contains(subEspecie))) {
			return false;
		}
		return true;
	}
}

/*
 * Builds the lot for closing an AdiantamentoViagem, one entry per closing item, each linked to the
 * lot and dated by it. The class is package-private, reachable only from this package.
 */
package selverio.service.impl.lancamento;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.AdiantamentoViagem;
import selverio.model.vo.FechamAdiantamentoViagem;
import selverio.model.vo.Lancamento;
import selverio.model.vo.LoteContabil;

class UtilLancamentoAdiantamentoViagem {

	public LoteContabil gerarLancamentosAdiantamentoViagem(AdiantamentoViagem vo) throws ExceptionService {
		LoteContabil lote = vo.getLoteContabil();
		// An existing lot is reused, but its entry list is always replaced by an empty one, so
		// regenerating discards entries previously held in memory.
		if (lote == null) {
			lote = new LoteContabil();
			lote.setLancamentos(new ArrayList<Lancamento>());
		} else {
			lote.setLancamentos(new ArrayList<Lancamento>());
		}
		lote.setDataCadastro(new Date());
		lote.setEmpresa(vo.getEmpresa());
		lote.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
		lote.setIndicador(0);
		// dataLote must be set before the entries are built, because each entry copies it as its
		// dataLancamento.
		lote.setDataLote(vo.getDataFechamento());

		lote.getLancamentos().addAll(getLancamentosFechamento(vo, lote));

		return lote;

	}

	private List<Lancamento> getLancamentosFechamento(AdiantamentoViagem vo, LoteContabil lote) {

		List<Lancamento> lancamentos = new ArrayList<Lancamento>();

		for (FechamAdiantamentoViagem f : vo.getFechamAdiantamentoViagem()) {

			Lancamento lancamento = new Lancamento();

			lancamento.setLoteContabil(lote);
			lancamento.setDataLancamento(lancamento.getLoteContabil().getDataLote());
			lancamento.setDataCadastro(new Date());
			lancamento.setGerado((short) 1);
			// planoContaCred takes the advance's own planoConta and planoContaDeb the item's
			// despesa account; items of 100.0 and 40.0 give two entries of those values sharing
			// one planoContaCred.
			lancamento.setPlanoContaCred(vo.getPlanoConta());
			lancamento.setPlanoContaDeb(f.getDespesaViagem().getPlanoConta());
			lancamento.setHistorico("Valor Fechamento da despesa: " + f.getDespesaViagem().getDescricao() + " referente ao Adiantamento Viagem nr: "
					+ vo.getIdentificador());
			lancamento.setValor(f.getVrDespesa());
			lancamentos.add(lancamento);

		}

		return lancamentos;
	}
}

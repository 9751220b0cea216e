/*
 * Posts a third-party cheque bordereau as one accounting entry. contabilizarBordero either clears
 * and reuses the bordereau's batch or creates one with an empty list, and dates it on the
 * bordereau date. getLancamentosBordero then appends to that same list a single entry for the
 * summed credit movements, moving the total from the origin wallet's account to the collection
 * wallet's account. getHistorico supplies the text that lists the cheque numbers. gerarLancamentos
 * returns null when no entry was made.
 */
package selverio.service.impl.lancamento;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.model.vo.BorderoChequeTerceirosMovBancario;
import selverio.model.vo.BorderoChequesTerceiros;
import selverio.model.vo.Lancamento;
import selverio.model.vo.LoteContabil;
import selverio.tools.DateUtil;

public class UtilLancamentoBorderoChequeTerceiros {

	public LoteContabil gerarLancamentos(BorderoChequesTerceiros vo) {

		LoteContabil lote = contabilizarBordero(vo);

		if (lote.getLancamentos() != null && !lote.getLancamentos().isEmpty()) {
			return lote;
		} else
			return null;

	}

	private LoteContabil contabilizarBordero(BorderoChequesTerceiros vo) {

		LoteContabil lote = vo.getLoteContabil();

		if (lote == null) {
			lote = new LoteContabil();
			lote.setLancamentos(new ArrayList<Lancamento>());
		} else
			lote.getLancamentos().clear();

		lote.setDataCadastro(new Date());
		lote.setEmpresa(vo.getEmpresa());
		lote.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
		lote.setIndicador(0);
		lote.setDataLote(vo.getDataBordero());
		lote.setLancamentos(getLancamentosBordero(vo, lote));

		return lote;
	}

	private List<Lancamento> getLancamentosBordero(BorderoChequesTerceiros vo, LoteContabil lote) {

		// Entries are added to the batch's own list, so the setLancamentos call in
		// contabilizarBordero stores the same instance back.
		List<Lancamento> lancamentos = lote.getLancamentos();

		// Example: movements of 100.0 and 250.5 give one entry of 350.5; no cheques or a zero
		// total give no entry.
		Double valor = 0d;

		for (BorderoChequeTerceirosMovBancario b : vo.getChequesTerceirosMovBancarios()) {

			valor = valor + b.getMovimentoBancarioCredito().getValor();
		}

		String historico = getHistorico(vo);

		if (valor > 0) {

			Lancamento lancamento = new Lancamento();
			lancamento.setLoteContabil(lote);
			lancamento.setDataLancamento(lancamento.getLoteContabil().getDataLote());
			lancamento.setGerado(Short.parseShort("1"));
			// The origin wallet's account is credited and the collection wallet's account is
			// debited.
			lancamento.setPlanoContaCred(vo.getCarteiraOrigem().getContaValor().getPlanoConta());
			lancamento.setPlanoContaDeb(vo.getCarteiraCobranca().getContaValor().getPlanoConta());
			lancamento.setDataCadastro(new Date());
			lancamento.setValor(valor);
			lancamento.setHistorico(historico);
			lancamentos.add(lancamento);

		}

		return lancamentos;
	}

	private String getHistorico(BorderoChequesTerceiros vo) {

		StringBuilder sb = new StringBuilder();

		sb.append("Bordero Cheque Terceiros do dia: ");
		sb.append(DateUtil.dateToStr(vo.getDataBordero()));
		sb.append(". Cheques: ");

		// Numbers are joined with commas and the last one ends with a period, e.g. 101,102,103. An
		// empty list leaves the text ending at "Cheques: ".
		int tamanho = vo.getChequesTerceirosMovBancarios().size();
		int count = 1;

		for (BorderoChequeTerceirosMovBancario b : vo.getChequesTerceirosMovBancarios()) {

			sb.append(b.getChequeTerceiros().getNumero());

			if (count < tamanho)
				sb.append(",");
			else
				sb.append(".");

			count++;
		}

		return sb.toString();
	}

}

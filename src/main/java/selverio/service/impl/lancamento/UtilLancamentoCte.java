/*
 * Produces the accounting batch for a transport document (Cte) when its fiscal model asks for
 * posting. contabilizarCte either clears and reuses the document's billing batch or creates one,
 * dates it on the issue date, and fills it through getLancamentosCte. That method adds up to four
 * entries, each only for a positive amount: the service value, ICMS, PIS and COFINS. The three tax
 * entries use the credit and debit accounts configured on the fiscal model. gerarLancamentos
 * returns the batch only if at least one entry was produced, and null otherwise.
 */
package selverio.service.impl.lancamento;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.model.vo.Cte;
import selverio.model.vo.Lancamento;
import selverio.model.vo.LoteContabil;

public class UtilLancamentoCte {

	public LoteContabil gerarLancamentos(Cte vo) {

		LoteContabil lote = contabilizarCte(vo);

		if (lote.getLancamentos() != null && !lote.getLancamentos().isEmpty())
			return lote;
		else
			return null;
	}

	private LoteContabil contabilizarCte(Cte vo) {

		// The document's billing batch is the one regenerated, so reposting replaces its entries.
		LoteContabil lote = vo.getLoteContabilFat();

		if (lote == null) {
			lote = new LoteContabil();
			lote.setLancamentos(new ArrayList<Lancamento>());
		} else
			lote.getLancamentos().clear();

		lote.setDataCadastro(new Date());
		lote.setEmpresa(vo.getEmpresa());
		lote.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
		lote.setIndicador(0);
		lote.setDataLote(vo.getDataEmissao());
		lote.setLancamentos(getLancamentosCte(vo,lote));

		return lote;
	}

	private List<Lancamento> getLancamentosCte(Cte vo, LoteContabil lote) {

		List<Lancamento> lancamentos = lote.getLancamentos();

		// Posting happens only when a fiscal model exists and its option equals 1; any other case
		// leaves the list empty, and gerarLancamentos then returns null.
		if (vo.getModeloFiscalCte() != null && vo.getModeloFiscalCte().getOpcaoContabilizacao().shortValue() == 1) {

			// Each amount decides its own entry independently; e.g. service 1000.0, ICMS 120.0,
			// PIS 0 and COFINS 30.0 yield three entries.
			double vlrPis = vo.getCteVlrImpostos().getVrPis();
			double vlrCofins = vo.getCteVlrImpostos().getVrCofins();
			double vlrIcms = vo.getCteVlrImpostos().getVrIcms();
			double vlrPrestacao = vo.getCteVlrImpostos().getVrPrestacao();

			// The service entry also needs a freight operation type, whose account is credited.
			if (vlrPrestacao > 0 && vo.getTipoOperacaoFrete() != null) {

				Lancamento lancamento = new Lancamento();
				lancamento.setLoteContabil(lote);
				lancamento.setDataLancamento(lancamento.getLoteContabil().getDataLote());
				lancamento.setGerado(Short.parseShort("1"));
				lancamento.setPlanoContaCred(vo.getTipoOperacaoFrete().getPlanoConta());
				
				// Without receivable titles the fiscal model's debtor account is debited; with
				// titles the billed client's own account is debited instead.
				if(vo.getTitulos() == null || vo.getTitulos().isEmpty())
					lancamento.setPlanoContaDeb(vo.getModeloFiscalCte().getPlanoContaDevedora());
				else
					lancamento.setPlanoContaDeb(vo.getClienteTomador().getCliente().getPlanoConta());
				
				lancamento.setHistorico(null);
				lancamento.setDataCadastro(new Date());
				lancamento.setValor(vo.getCteVlrImpostos().getVrPrestacao());
				// Entry texts cite the document number, e.g. "Vr. referente ao Cte nr. 55."
				lancamento.setHistorico("Vr. referente ao Cte nr. " + vo.getNumero() + ".");
				lancamentos.add(lancamento);
			}

			// The ICMS, PIS and COFINS entries follow the same pattern and differ only in their
			// model accounts and text.
			if (vlrIcms > 0) {

				Lancamento lancamento = new Lancamento();
				lancamento.setLoteContabil(lote);
				lancamento.setDataLancamento(lancamento.getLoteContabil().getDataLote());
				lancamento.setGerado(Short.parseShort("1"));
				lancamento.setPlanoContaCred(vo.getModeloFiscalCte().getPlanoContaIcmsCredor());
				lancamento.setPlanoContaDeb(vo.getModeloFiscalCte().getPlanoContaIcmsDevedor());
				lancamento.setHistorico(null);
				lancamento.setDataCadastro(new Date());
				lancamento.setValor(vlrIcms);
				lancamento.setHistorico("Vr Icms referente ao Cte nr. " + vo.getNumero() + ".");
				lancamentos.add(lancamento);
			}

			if (vlrPis > 0) {

				Lancamento lancamento = new Lancamento();
				lancamento.setLoteContabil(lote);
				lancamento.setDataLancamento(lancamento.getLoteContabil().getDataLote());
				lancamento.setGerado(Short.parseShort("1"));
				lancamento.setPlanoContaCred(vo.getModeloFiscalCte().getPlanoContaPisCredor());
				lancamento.setPlanoContaDeb(vo.getModeloFiscalCte().getPlanoContaPisDevedor());
				lancamento.setHistorico(null);
				lancamento.setDataCadastro(new Date());
				lancamento.setValor(vlrPis);
				lancamento.setHistorico("Vr Pis referente ao Cte nr. " + vo.getNumero() + ".");
				lancamentos.add(lancamento);
			}

			if (vlrCofins > 0) {

				Lancamento lancamento = new Lancamento();
				lancamento.setLoteContabil(lote);
				lancamento.setDataLancamento(lancamento.getLoteContabil().getDataLote());
				lancamento.setGerado(Short.parseShort("1"));
				lancamento.setPlanoContaCred(vo.getModeloFiscalCte().getPlanoContaCofinsCredor());
				lancamento.setPlanoContaDeb(vo.getModeloFiscalCte().getPlanoContaCofinsDevedor());
				lancamento.setHistorico(null);
				lancamento.setDataCadastro(new Date());
				lancamento.setValor(vlrCofins);
				lancamento.setHistorico("Vr Cofins referente ao Cte nr. " + vo.getNumero() + ".");
				lancamentos.add(lancamento);
			}
		}
		return lancamentos;
	}
}

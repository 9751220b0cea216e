/*
 * Builds the monthly depreciation batch for one asset. gerarLancamentos always creates a new batch
 * dated on the given period and owned by the asset's company. It then adds up to two entries,
 * regular and accelerated depreciation, each only when its value is positive. Accounts come from
 * getPlanoContaBemDepr, which searches the depreciation type's account settings for the one
 * matching the asset type; a missing setting aborts with an ExceptionService naming both
 * descriptions. With no positive value the batch is discarded and null is returned.
 */
package selverio.service.impl.lancamento;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.DepreciacaoBem;
import selverio.model.vo.Lancamento;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.PlanoContaBemDepreciacao;
import selverio.model.vo.TipoBem;
import selverio.model.vo.TipoDepreciacao;

class UtilLancamentoDepreciacaoBem {

	public LoteContabil gerarLancamentos(DepreciacaoBem c, Date periodo) throws ExceptionService {

		List lancamentos = new ArrayList();
		LoteContabil l = new LoteContabil();
		l.setIndicador(0);
		l.setDataCadastro(new Date());
		l.setDataLote(periodo);
		l.setEmpresa(c.getBemTipoDepreciacao().getBem().getEmpresa());
		l.setCentroResultadoContFin(l.getEmpresa().getEmpresaDados().getCentroResultadoContFin());

		Lancamento lanc = null;
		PlanoContaBemDepreciacao pl = null;

		// Regular depreciation credits the depreciation account and debits the expense account.
		if (c.getValorDepreciacao() > 0) {
			lanc = new Lancamento();
			lanc.setGerado(Short.valueOf("1"));
			lanc.setDataCadastro(new Date());
			lanc.setHistorico("Vr. depreciação neste mês ref. Bem nr. " + c.getBemTipoDepreciacao().getBem().getIdentificador());
			lanc.setLoteContabil(l);
			lanc.setDataLancamento(lanc.getLoteContabil().getDataLote());
			// The lookup runs only when a value is positive, so an asset with nothing to
			// depreciate needs no account setting.
			pl = getPlanoContaBemDepr(c.getBemTipoDepreciacao().getTipoDepreciacao(), c.getBemTipoDepreciacao().getBem().getTipoBem());
			if (pl == null)
				throw new ExceptionService("Informe no cadastro do Tipo Depreciação: " + c.getBemTipoDepreciacao().getTipoDepreciacao().getDescricao() + ", as contas contábeis referente ao Tipo Bem: "
						+ c.getBemTipoDepreciacao().getBem().getTipoBem().getDescricao());
			lanc.setPlanoContaCred(pl.getPlanoContaDepreciacao());
			lanc.setPlanoContaDeb(pl.getPlanoContaDespesa());
			lanc.setValor(c.getValorDepreciacao());
			lancamentos.add(lanc);
		}

		// Accelerated depreciation credits the expense account and debits the
		// accelerated-depreciation account; e.g. values 50.0 and 20.0 yield two entries, while
		// 50.0 and 0 yield one.
		if (c.getValorDeprecAcelerada() > 0) {
			lanc = new Lancamento();
			lanc.setDataCadastro(new Date());
			lanc.setGerado(Short.valueOf("1"));
			lanc.setHistorico("Vr. depreciação acelerada neste mês ref. Bem nr. " + c.getBemTipoDepreciacao().getBem().getIdentificador());
			lanc.setLoteContabil(l);
			lanc.setDataLancamento(lanc.getLoteContabil().getDataLote());
			pl = getPlanoContaBemDepr(c.getBemTipoDepreciacao().getTipoDepreciacao(), c.getBemTipoDepreciacao().getBem().getTipoBem());
			if (pl == null)
				throw new ExceptionService("Informe no cadastro do Tipo Depreciação: " + c.getBemTipoDepreciacao().getTipoDepreciacao().getDescricao() + ", as contas contábeis referente ao Tipo Bem: "
						+ c.getBemTipoDepreciacao().getBem().getTipoBem().getDescricao());
			lanc.setPlanoContaCred(pl.getPlanoContaDespesa());
			lanc.setPlanoContaDeb(pl.getPlanoContaDeprAcelerada());
			lanc.setValor(c.getValorDeprecAcelerada());
			lancamentos.add(lanc);
		}

		// Entries are attached to the batch only here, once at least one exists.
		if (lancamentos != null && !lancamentos.isEmpty()) {
			l.setLancamentos(lancamentos);
			return l;
		}

		return null;
	}

	private PlanoContaBemDepreciacao getPlanoContaBemDepr(TipoDepreciacao tipoDepreciacao, TipoBem tipoBem) {

		// Elements are iterated as Object and cast; the first setting whose asset type equals the
		// given one wins, and no match yields null.
		for (Object o : tipoDepreciacao.getPlanoContaBemDepr()) {
			PlanoContaBemDepreciacao pc = (PlanoContaBemDepreciacao) o;

			if (pc.getTipoBem().equals(tipoBem))
				return pc;
		}

		return null;
	}

}

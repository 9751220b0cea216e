/*
 * Builds the accounting lot for a vacation provision. It reuses or creates the provision's lot and
 * finds each cost centre that has provision items. For each centre it sums the period's vacation
 * amounts and payroll charges, and turns each positive total into a debit/credit entry using the
 * centre's single payroll accounting parametrisation. Entries sharing both accounts are merged
 * across centres. The first entry for each credit account is then offset against that account's
 * balance on the previous day, which may reduce it or swap its accounts, and entries that do not
 * end above zero are removed.
 */
package selverio.service.impl.rh.provisoes;

import contatocore.util.ContatoFormatUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.SaldoContaContabil;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.Empresa;
import selverio.model.vo.HistoricoPadrao;
import selverio.model.vo.Lancamento;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.PlanoContaImpostoFolha;
import selverio.model.vo.ProvisaoFerias;
import selverio.tools.DateUtil;
import selverio.utilities.impl.saldocontabil.EnumConstantsTipoSaldo;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilLancamentoProvisaoFerias {

	HashMap hash = new HashMap();

	private static Logger logger = Logger.getLogger(UtilLancamentoProvisaoFerias.class);

	/**
	 * Entry point: builds the lot via contabilizarProvisaoFerias and returns it only when it ends
	 * with at least one entry; a null or empty entry list gives null, so callers must handle null
	 * instead of an empty lot.
	 */
	public LoteContabil gerarLancamentos(ProvisaoFerias vo, Short ajustarContaInss, Short empresaDesonerada) throws ExceptionService, SQLException {

			hash = new HashMap();

			LoteContabil lote = contabilizarProvisaoFerias(vo, ajustarContaInss, empresaDesonerada);

			if (lote.getLancamentos() != null && !lote.getLancamentos().isEmpty()) {

				return lote;
			}

		return null;
	}

	/**
	 * Unlike gerarLancamentos, returns the lot even when every entry was filtered out. It throws
	 * ExceptionService when a cost centre has no parametrisation, more than one, or lacks the
	 * accounts for a positive value.
	 */
	public LoteContabil contabilizarProvisaoFerias(ProvisaoFerias vo, Short ajustarContaInss, Short empresaDesonerada) throws ExceptionService, SQLException {

		LoteContabil lote = criarLoteContabil(vo);

		List<CentroCusto> centroCustos = findCentroCustos(vo);

		for (CentroCusto centroCusto : centroCustos) {

			HashMap valores = findValoresProvisaoAnterior(vo.getPeriodo(), centroCusto);

			// The HQL wraps each sum in coalesce(...,0), so these values are zero rather than null
			// when the centre has no matching items, and the comparisons with 0.00 below can unbox
			// them.
			Double vlrFerias = (Double) valores.get("VR_FERIAS");
			Double vlrUmTercFerias = (Double) valores.get("VR_UM_TERC_FERIAS");
			Double vrInssEmpresa = (Double) valores.get("VR_INSS_EMPRESA");
			Double vrInssTerceiros = (Double) valores.get("VR_INSS_TERCEIROS");
			Double vrFgts = (Double) valores.get("VR_FGTS");
			Double vrRat = (Double) valores.get("VR_RAT");
			Double vrAposentadoria = (Double) valores.get("VR_APOSENTADORIA");

			criarLancamentosPorCentroCusto(lote, centroCusto, vlrFerias, vlrUmTercFerias, vrInssEmpresa, vrInssTerceiros, vrFgts, vrRat, vrAposentadoria, ajustarContaInss, empresaDesonerada);
		}

		// Balance adjustment runs after all cost centres have been merged. Each credit account
		// balance is therefore applied once across the lot entries.
		verificarSaldoContaAnterior(lote, vo.getEmpresa());

		// Must run after the balance adjustment: a reversal whose balance exactly equals the entry
		// value leaves a value of 0, which is removed here.
		verificarLancamentosZerados(lote);

		return lote;
	}

	/**
	 * Reuses the provision's existing lot and clears its entries, so regenerating replaces the old
	 * entries instead of appending to them. The company must have EmpresaDados loaded, because its
	 * result centre is copied onto the lot.
	 */
	private LoteContabil criarLoteContabil(ProvisaoFerias vo) {

		LoteContabil lote = vo.getLoteContabil();

		if (lote == null) {
			lote = new LoteContabil();
		} else {
			lote.getLancamentos().clear();
		}

		lote.setDataLote(vo.getPeriodo());
		lote.setEmpresa(vo.getEmpresa());
		lote.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
		lote.setDataCadastro(new Date());
		lote.setIndicador(0);

		return lote;
	}

	private List findCentroCustos(ProvisaoFerias vo) {

		Session s = CoreBdUtil.getInstance().getSession();

		// distinct returns each cost centre once, even when many collaborators of this provision
		// share it.
		String hql = "select distinct i.colaborador.centroCusto " + " from ItemProvisaoFerias i where i.provisao = :provisao";
		Query q = s.createQuery(hql);
		q.setEntity("provisao", vo);

		return q.list();
	}

	// Somatorio dos valores de ferias dos colaboradores do centro de custo no periodo
	private HashMap findValoresProvisaoAnterior(Date periodo, CentroCusto c) {

		Session s = CoreBdUtil.getInstance().getSession();
//////@formatter:off
		String hql = "select coalesce(sum(i.vlrFerias),0)   as VR_FERIAS, "
				   + "   coalesce(sum(i.vlrFerias13),0)        as VR_UM_TERC_FERIAS ,"
				   + "   coalesce(sum(i.vlrInssEmpresa),0)     as VR_INSS_EMPRESA, "
				   + "   coalesce(sum(i.vlrInssTerceiros),0)   as VR_INSS_TERCEIROS, "
				   + "   coalesce(sum(i.vlrFgts),0)            as VR_FGTS , "
				   + "   coalesce(sum(i.vlrRat),0)             as VR_RAT, "
				   + "   coalesce(sum(i.vlrAposentadoria25),0) as VR_APOSENTADORIA "
				   + "   from ItemProvisaoFerias i "
				   + "  where i.provisao.periodo = :periodo "
				   + "  and i.colaborador.centroCusto = :centroCusto";
//////@formatter:on

		Query q = s.createQuery(hql);

		q.setDate("periodo", periodo);
		q.setEntity("centroCusto", c);
		// Makes uniqueResult return a single map keyed by the HQL aliases (VR_FERIAS, VR_FGTS,
		// ...). An aggregate query without group by always yields exactly one row.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		return (HashMap) q.uniqueResult();
	}

	/**
	 * Merges by account pair: when an entry with equal credit and debit accounts already exists,
	 * its value is increased and its history stays as first set. Example: centre A adds 100 and
	 * centre B adds 50 on the same pair, giving one entry of 150. Otherwise it appends a new
	 * generated entry dated at the lot date.
	 */
	private void getLancamento(Double valor, PlanoConta planoCredito, PlanoConta planoDebito, HistoricoPadrao historicoPadrao, LoteContabil lote) {

		for (Lancamento lancamento : lote.getLancamentos()) {
			if (lancamento.getPlanoContaCred().equals(planoCredito) && lancamento.getPlanoContaDeb().equals(planoDebito)) {
				lancamento.setValor(lancamento.getValor() + valor);
				return;
			}
		}

		Lancamento vo = new Lancamento();

		vo.setDataCadastro(new Date());
		vo.setGerado((short) 1);
		vo.setValor(valor);
		vo.setPlanoContaDeb(planoDebito);
		vo.setPlanoContaCred(planoCredito);

		vo.setHistoricoPadrao(historicoPadrao);
		vo.setHistorico(historicoPadrao.getDescricao());
		vo.setLoteContabil(lote);
		vo.setDataLancamento(vo.getLoteContabil().getDataLote());

		lote.getLancamentos().add(vo);

	}

	private void criarLancamentosPorCentroCusto(LoteContabil lote, CentroCusto centroCusto, Double vlrFerias, Double vlrUmTercFerias, Double vrInssEmpresa, Double vrInssTerceiros, Double vrFgts,
			Double vrRat, Double vrAposentadoria, Short ajustarContaInss, Short empresaDesonerada) throws ExceptionService {

		List ret = new UtilCalculoProvisaoFerias().getPlanoContaImpostoProvFerias(centroCusto);

		// Exactly one parametrisation per cost centre is required. With several, the error lists
		// each identifier, for example "Id:  3; 7;".
		if (ret.size() > 1) {

			String retorno = "EXISTE MAIS DE UMA PARAMETRIZAÇÃO PARA: \nCentro de custo: " + centroCusto.getNome() + "\n  Id: ";

			for (Object obj : ret) {
				PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) obj;
				retorno += " " + p.getIdentificador().toString() + ";";
			}

			throw new ExceptionService(retorno);
		}

		if (ret.isEmpty() || ret.size() == 0) {
			throw new ExceptionService("NÃO EXISTE PARAMETRIZAÇÃO PARA: \nCentro de custo: " + centroCusto.getNome());
		}

		PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) ret.get(0);

		// Only strictly positive totals produce entries; zero or negative sums are skipped without
		// checking the accounts.
		if (vlrFerias > 0.00) {

			if (p.getPlanoCCCreditoFeriasProv() == null || p.getPlanoCCDebitoFeriasProv() == null) {
				throw new ExceptionService(
						"Nenhum Plano de Contas de Débito/Crédito de Ferias  encontrado na Parametrização de Contabilização da Folha encontrada para o Centro de Custo: "
								+ centroCusto.getCodigo() + " - " + centroCusto.getNome());
			}

			getLancamento(vlrFerias, p.getPlanoCCCreditoFeriasProv(), p.getPlanoCCDebitoFeriasProv(), p.getHistoricoFeriasProv(), lote);
		}

		if (vlrUmTercFerias > 0.00) {
			if (p.getPlanoCCCreditoTercProvFerias() == null || p.getPlanoCCdebitoUmTercProvFerias() == null) {
				throw new ExceptionService(
						"Nenhum Plano de Contas de Débito/Crédito de  1/3 de Ferias  encontrado na Parametrização de Contabilização da Folha encontrada para o Centro de Custo: "
								+ centroCusto.getCodigo() + " - " + centroCusto.getNome());
			}

			getLancamento(vlrUmTercFerias, p.getPlanoCCCreditoTercProvFerias(), p.getPlanoCCdebitoUmTercProvFerias(), p.getHistoricoUmTercFerias(), lote);
		}

		// When both flags equal 1, the INSS company entry is created even with a zero value. The
		// balance step can then turn it into a reversal, for example value 0 against saldoAtual
		// -200 gives a swapped entry of 200. Both Short flags must be non-null here, or equals
		// throws NullPointerException.
		if (vrInssEmpresa > 0.00 || (ajustarContaInss.equals((short) 1) && empresaDesonerada.equals((short) 1))) {
			if (p.getPlanoCCCreditoInssProvFerias() == null || p.getPlanoCCDebitoInssProvFerias() == null) {
				throw new ExceptionService(
						"Nenhum Plano de Contas de Débito/Crédito de INSS Empresa encontrado na Parametrização de Contabilização da Folha encontrada para o Centro de Custo: "
								+ centroCusto.getCodigo() + " - " + centroCusto.getNome());
			}

			getLancamento(vrInssEmpresa, p.getPlanoCCCreditoInssProvFerias(), p.getPlanoCCDebitoInssProvFerias(), p.getHistoricoInssProvFerias(), lote);
		}

		if (vrInssTerceiros > 0.00) {
			if (p.getPlanoCCCreditoTerceirosProvFerias() == null || p.getPlanoCCDebitoTerceirosProvFerias() == null) {
				throw new ExceptionService(
						"Nenhum Plano de Contas de Débito/Crédito de INSS Terceiros encontrado na Parametrização de Contabilização da Folha encontrada para o Centro de Custo: "
								+ centroCusto.getCodigo() + " - " + centroCusto.getNome());
			}
			getLancamento(vrInssTerceiros, p.getPlanoCCCreditoTerceirosProvFerias(), p.getPlanoCCDebitoTerceirosProvFerias(), p.getHistoricoTerceirosProvFerias(), lote);
		}

		if (vrFgts > 0.00) {
			if (p.getPlanoCCCreditoFgtsProvFerias() == null || p.getPlanoCCDebitoFgtsProvFerias() == null) {
				throw new ExceptionService(
						"Nenhum Plano de Contas de Débito/Crédito de FGTS encontrado na Parametrização de Contabilização da Folha encontrada para o Centro de Custo: "
								+ centroCusto.getCodigo() + " - " + centroCusto.getNome());
			}
			getLancamento(vrFgts, p.getPlanoCCCreditoFgtsProvFerias(), p.getPlanoCCDebitoFgtsProvFerias(), p.getHistoricoFgtsProvFerias(), lote);
		}
		if (vrRat > 0.00) {
			if (p.getPlanoCCCreditoRatProvFerias() == null || p.getPlanoCCDebitoRatProvFerias() == null) {
				throw new ExceptionService(
						"Nenhum Plano de Contas de Débito/Crédito de RAT encontrado na Parametrização de Contabilização da Folha encontrada para o Centro de Custo: "
								+ centroCusto.getCodigo() + " - " + centroCusto.getNome());
			}

			getLancamento(vrRat, p.getPlanoCCCreditoRatProvFerias(), p.getPlanoCCDebitoRatProvFerias(), p.getHistoricoRatProvFerias(), lote);
		}
		if (vrAposentadoria > 0.00) {
			if (p.getPlanoCCCreditoRatProvFerias() == null || p.getPlanoCCDebitoRatProvFerias() == null) {
				throw new ExceptionService(
						"Nenhum Plano de Contas de Débito/Crédito de RAT encontrado na Parametrização de Contabilização da Folha encontrada para o Centro de Custo: "
								+ centroCusto.getCodigo() + " - " + centroCusto.getNome());
			}

			getLancamento(vrAposentadoria, p.getPlanoCCCreditoRatProvFerias(), p.getPlanoCCDebitoRatProvFerias(), p.getHistoricoRatProvFerias(), lote);
		}
	}

	/**
	 * Works on one entry per credit account, the first one met in list order. Later entries with
	 * the same credit account are kept unchanged.
	 */
	private void verificarSaldoContaAnterior(LoteContabil lote, Empresa empresa) throws ExceptionService, SQLException {
		List aux = new ArrayList();
		List contasAjustadas = new ArrayList();

		for (Lancamento lancamento : lote.getLancamentos()) {

			if (contasAjustadas.contains(lancamento.getPlanoContaCred())) {
				aux.add(lancamento);
				continue;
			}
			contasAjustadas.add(lancamento.getPlanoContaCred());

			// The balance is read the day before the lot date, so a regenerated lot's own entries
			// are left out, using the company group's consolidated general balance.
			Date data = DateUtil.nextDays(lote.getDataLote(), -1);

			// Queries one account's balance with the same date as both range start and end, scoped
			// by the company group identifier, with no further filters.
			SaldoContaContabil saldo = new CoreDAOFactory().getDAOSaldoConta().findSaldoContaUnica(
					lancamento.getPlanoContaCred().getCodigo()
					, data
					, data
					, empresa.getEmpresaDados().getGrupoEmpresa().getIdentificador()
					, null
					, null
					, EnumConstantsTipoSaldo.TIPO_SALDO_GERAL);

			// An entry whose value and balance are both zero is skipped without being added to
			// aux, so it is dropped from the lot.
			if (lancamento.getValor().doubleValue() == 0 && (saldo.getSaldoAtual().doubleValue() * -1) == 0) {
				continue;
			} else if (lancamento.getValor() > (saldo.getSaldoAtual() * -1)) {
				Double valorLancamento = ContatoFormatUtil.arrredondarNumero((lancamento.getValor() - (saldo.getSaldoAtual() * -1)), 2);
				lancamento.setValor(valorLancamento);

				aux.add(lancamento);
			} else {
				// Saldo cobre o valor: inverte debito/credito para estornar a diferenca
				tratarReversao(lancamento, saldo);
				aux.add(lancamento);
			}
		}

		lote.setLancamentos(aux);

	}

	/**
	 * Swaps the entry's debit and credit accounts and sets the value to the negated balance minus
	 * the original value. Example: value 500 and saldoAtual -800 give a swapped entry of 800 - 500
	 * = 300. When they are equal, the result is 0 and is removed later.
	 */
	private void tratarReversao(Lancamento lancamento, SaldoContaContabil saldo) {
		PlanoConta contaCredito = lancamento.getPlanoContaDeb();
		PlanoConta contaDebito = lancamento.getPlanoContaCred();

		Double valorLancamento = ContatoFormatUtil.arrredondarNumero(((saldo.getSaldoAtual() * -1) - lancamento.getValor()), 2);
		lancamento.setPlanoContaCred(contaCredito);
		lancamento.setPlanoContaDeb(contaDebito);
		lancamento.setValor(valorLancamento);
	}

	/**
	 * Keeps only entries with a value strictly above zero and replaces the lot's list with the new
	 * one.
	 */
	private void verificarLancamentosZerados(LoteContabil lote) {
		List<Lancamento> lancs = new ArrayList<Lancamento>();

		for (Lancamento lancamento : lote.getLancamentos()) {
			if (lancamento.getValor() > 0) {
				lancs.add(lancamento);
			}
		}

		lote.setLancamentos(lancs);
	}

}

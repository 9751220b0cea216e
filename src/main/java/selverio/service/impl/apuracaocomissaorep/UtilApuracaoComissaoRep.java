/*
 * Works out representative commission for a date range from three sources: titles issued in the
 * range (dataEmissao), titles due in it (dataVencimento), and settlements whose baixa group was
 * liquidated in it. The batch entry point collects every representative that has matching rows in
 * any of the three sources and runs calcularValores for each one. A second path runs the same
 * arithmetic over the titles of a single OrdemServicoInspecao and saves the result. Each
 * per-representative run fills the three detail lists, sums them, adds pending manual debit and
 * credit entries to get the net value, and only then builds the optional title, so that order must
 * be kept. Every query goes through the Hibernate session returned by CoreBdUtil.
 */
package selverio.service.impl.apuracaocomissaorep;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ApuracaoComissaoRepresentante;
import selverio.model.vo.ApuracaoComissaoRepresentanteBaixasPag;
import selverio.model.vo.ApuracaoComissaoRepresentanteTitulosFat;
import selverio.model.vo.ApuracaoComissaoRepresentanteTitulosVenc;
import selverio.model.vo.BaixaTitulo;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.LancamentoComissaoRepresentante;
import selverio.model.vo.LancamentoCtbGerencial;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.OpcoesGerenciais;
import selverio.model.vo.OpcoesInspecaoVeicular;
import selverio.model.vo.OrdemServicoInspecao;
import selverio.model.vo.Representante;
import selverio.model.vo.Titulo;
import selverio.model.vo.TituloRepresentante;
import selverio.service.CoreService;
import contatocore.util.ContatoFormatUtil;
import selverio.tools.DateUtil;

import org.apache.log4j.Logger;
import org.hibernate.Query;

/**
 * Package-private helper with no per-call instance state beyond a static logger; every method
 * takes its inputs from parameters or from the current Hibernate session.
 */
class UtilApuracaoComissaoRep {

	private static final Logger logger = Logger.getLogger(UtilApuracaoComissaoRep.class);

	/**
	 * Builds one apuração per distinct representative found by the payment, due-date and
	 * issue-date lookups. The three lists are merged into a HashSet, so a representative found by
	 * more than one lookup is processed once, as decided by Representante's equals and hashCode.
	 * The output order follows the set's iteration order, which is not fixed. gerarTitulo is
	 * unboxed when passed to calcularValores, so it must not be null.
	 */
	List<ApuracaoComissaoRepresentante> calcularComissaoRepresentanteLote(Date dataInicial, Date dataFinal, Date dataVenc, Empresa emp, Short gerarTitulo, OpcoesFinanceiras opcoes, Short titulosPercComissaoZero, EmpresaFinanceiro empresaFinanceiro, OpcoesGerenciais opcoesGerenciais) {
		HashSet<Representante> hs = new HashSet<Representante>();
		List rep = getRepresentantesPag(dataInicial, dataFinal, titulosPercComissaoZero);
		hs.addAll(rep);
		rep = getRepresentantesVenc(dataInicial, dataFinal, titulosPercComissaoZero);
		hs.addAll(rep);
		rep = getRepresentantesFat(dataInicial, dataFinal, titulosPercComissaoZero);
		hs.addAll(rep);
		List<ApuracaoComissaoRepresentante> apuracoes = new ArrayList<ApuracaoComissaoRepresentante>();
		for (Representante representante : hs) {
			ApuracaoComissaoRepresentante ap = calcularValores(representante, dataInicial, dataFinal, dataVenc, emp, gerarTitulo, opcoes, titulosPercComissaoZero, empresaFinanceiro, opcoesGerenciais);
			apuracoes.add(ap);
		}
		return apuracoes;
	}

	/**
	 * Computes one representative's apuração. A commission kind is calculated only when the
	 * representative's percentage for it is non-null and greater than zero. For example,
	 * comissaoFaturamento 40 with comissaoPagamento null produces issue-date items, and no
	 * settlement query is run.
	 */
	public ApuracaoComissaoRepresentante calcularValores(Representante rep, Date dataInicial, Date dataFinal, Date dataVenc, Empresa emp, short gerarTitulo, OpcoesFinanceiras op, Short titulosPercComissaoZero, EmpresaFinanceiro empresaFinanceiro, OpcoesGerenciais opcoesGerenciais) {
		ApuracaoComissaoRepresentante vo = new ApuracaoComissaoRepresentante();
		if ((rep.getComissaoFaturamento() != null) && (rep.getComissaoFaturamento() > 0d)) {
			List titulosFat = getTitulosFaturamento(dataInicial, dataFinal, rep, titulosPercComissaoZero);
			List<ApuracaoComissaoRepresentanteTitulosFat> titulosFaturamento = calcularComissaoFaturamento(titulosFat, rep.getComissaoFaturamento());
			vo.setTitulosFaturamento(titulosFaturamento);
		}
		if ((rep.getComissaoVencimento() != null) && (rep.getComissaoVencimento() > 0d)) {
			List titulosVenc = getTitulosVencimento(dataInicial, dataFinal, rep, titulosPercComissaoZero);
			List<ApuracaoComissaoRepresentanteTitulosVenc> titulosVencimento = calcularComissaoVencimento(titulosVenc, rep.getComissaoVencimento());
			vo.setTitulosVencimento(titulosVencimento);
		}
		if ((rep.getComissaoPagamento() != null) && (rep.getComissaoPagamento() > 0d)) {
			List titulosPag = getTitulosPagamento(dataInicial, dataFinal, rep, titulosPercComissaoZero);
			List<ApuracaoComissaoRepresentanteBaixasPag> baixasPagamentos = calcularComissaoPag(titulosPag, rep.getComissaoPagamento());
			vo.setBaixasPagamento(baixasPagamentos);
		}
		vo.setComissaoFaturamento(rep.getComissaoFaturamento());
		vo.setComissaoPagamento(rep.getComissaoPagamento());
		vo.setComissaoVencimento(rep.getComissaoVencimento());
		vo.setDataCadastro(new Date());
		vo.setDataInicial(dataInicial);
		vo.setDataFinal(dataFinal);
		vo.setEmpresa(emp);
		vo.setRepresentante(rep);
		// The three totals must be set before getLancamentosComissaoRepresentante, because
		// calcularDebitoCredito reads them to compute the net value, and criarTitulo below reads
		// that net value.
		vo.setVrComissaoFaturamento(getValorComissaoFaturamento(vo.getTitulosFaturamento()));
		vo.setVrComissaoPagamento(getValorComissaoPagamento(vo.getBaixasPagamento()));
		vo.setVrComissaoVencimento(getValorComissaoVencimento(vo.getTitulosVencimento()));
		getLancamentosComissaoRepresentante(vo);
		// Any value other than 1 leaves tituloGerado unset on the new object.
		if (gerarTitulo == 1) {
			vo.setTituloGerado(criarTitulo(vo, op, dataVenc, empresaFinanceiro, opcoesGerenciais));
		}
		vo.setTitulosPercComissaoZerados(titulosPercComissaoZero);
		return vo;
	}
	
	/**
	 * Same flow as calcularValores, but the candidate rows come from the order's own titles. Each
	 * title is looked up on its own, restricted to the date range and representative, and the
	 * result of each lookup is appended, so each list holds one entry per title of the order. The
	 * optional title takes its cost centre from the inspection options.
	 */
	public ApuracaoComissaoRepresentante calcularValoresOrdemServico(Representante rep, Date dataInicial, Date dataFinal, Date dataVenc, Empresa emp, short gerarTitulo, OpcoesFinanceiras op, Short titulosPercComissaoZero, OpcoesInspecaoVeicular opInsp, OrdemServicoInspecao os) {
		ApuracaoComissaoRepresentante vo = new ApuracaoComissaoRepresentante();
		if ((rep.getComissaoFaturamento() != null) && (rep.getComissaoFaturamento() > 0d)) {
			List<TituloRepresentante> tituloFat = new ArrayList<TituloRepresentante>();
			for (Titulo t : os.getTitulos()) {
				tituloFat.add(getTitulosFaturamentoOS(dataInicial, dataFinal, rep, titulosPercComissaoZero, t));
			}
			List<ApuracaoComissaoRepresentanteTitulosFat> titulosFaturamento = calcularComissaoFaturamento(tituloFat, rep.getComissaoFaturamento());
			vo.setTitulosFaturamento(titulosFaturamento);
		}
		if ((rep.getComissaoVencimento() != null) && (rep.getComissaoVencimento() > 0d)) {
			List<TituloRepresentante> titulosVenc = new ArrayList<TituloRepresentante>();
			for (Titulo t : os.getTitulos()) {
				titulosVenc.add(getTitulosVencimentoOS(dataInicial, dataFinal, rep, titulosPercComissaoZero, t));
			}
			List<ApuracaoComissaoRepresentanteTitulosVenc> titulosVencimento = calcularComissaoVencimento(titulosVenc, rep.getComissaoVencimento());
			vo.setTitulosVencimento(titulosVencimento);
		}
		if ((rep.getComissaoPagamento() != null) && (rep.getComissaoPagamento() > 0d)) {
			List<BaixaTitulo> titulosPag = new ArrayList<BaixaTitulo>();
			for (Titulo t : os.getTitulos()) {
				titulosPag.add(getTitulosPagamentoOS(dataInicial, dataFinal, rep, titulosPercComissaoZero, t));
			}
			List<ApuracaoComissaoRepresentanteBaixasPag> baixasPagamentos = calcularComissaoPag(titulosPag, rep.getComissaoPagamento());
			vo.setBaixasPagamento(baixasPagamentos);
		}
		vo.setComissaoFaturamento(rep.getComissaoFaturamento());
		vo.setComissaoPagamento(rep.getComissaoPagamento());
		vo.setComissaoVencimento(rep.getComissaoVencimento());
		vo.setDataCadastro(new Date());
		vo.setDataInicial(dataInicial);
		vo.setDataFinal(dataFinal);
		vo.setEmpresa(emp);
		vo.setRepresentante(rep);
		vo.setVrComissaoFaturamento(getValorComissaoFaturamento(vo.getTitulosFaturamento()));
		vo.setVrComissaoPagamento(getValorComissaoPagamento(vo.getBaixasPagamento()));
		vo.setVrComissaoVencimento(getValorComissaoVencimento(vo.getTitulosVencimento()));
		getLancamentosComissaoRepresentante(vo);
		if (gerarTitulo == 1) {
			vo.setTituloGerado(criarTituloOrdemServico(vo, op, dataVenc, opInsp));
		}
		vo.setTitulosPercComissaoZerados(titulosPercComissaoZero);
		return vo;
	}

	/**
	 * Commission per linked title row is base × row percentage/100 × representative
	 * percentage/100, rounded to two places by ContatoFormatUtil. A null base or null row
	 * percentage counts as zero, which yields a zero item instead of skipping the row. Example:
	 * base 1000, row 5 and representative 40 give 1000 × 0.05 × 0.40 = 20.00. The method produces
	 * one output item per input row, in input order.
	 */
	private List<ApuracaoComissaoRepresentanteTitulosFat> calcularComissaoFaturamento(List<TituloRepresentante> titulos, Double percBaseRec) {
		Double vlrComissao = 0d;
		Double percComissao;
		Double vlrBC;
		List<ApuracaoComissaoRepresentanteTitulosFat> lista = new ArrayList<ApuracaoComissaoRepresentanteTitulosFat>();
		for (TituloRepresentante titRep : titulos) {
			percComissao = titRep.getPercComissao();
			vlrBC = titRep.getVrBCComissao();
			if (titRep.getVrBCComissao() == null) {
				vlrBC = 0d;
			}
			if (titRep.getPercComissao() == null) {
				percComissao = 0d;
			}
			vlrComissao = ContatoFormatUtil.arrredondarNumero(vlrBC * (percComissao / 100) * (percBaseRec / 100), 2);
			ApuracaoComissaoRepresentanteTitulosFat ap = new ApuracaoComissaoRepresentanteTitulosFat();
			ap.setTituloRepresentante(titRep);
			ap.setValor(vlrComissao);
			lista.add(ap);
		}
		return lista;
	}

	/**
	 * Same arithmetic as calcularComissaoFaturamento, applied to the rows selected by due date and
	 * wrapped in the due-date item type.
	 */
	private List<ApuracaoComissaoRepresentanteTitulosVenc> calcularComissaoVencimento(List<TituloRepresentante> titulos, Double percBaseRec) {
		Double vlrComissao = 0d;
		Double percComissao;
		Double vlrBC;
		List<ApuracaoComissaoRepresentanteTitulosVenc> lista = new ArrayList<ApuracaoComissaoRepresentanteTitulosVenc>();
		for (TituloRepresentante titRep : titulos) {
			percComissao = titRep.getPercComissao();
			vlrBC = titRep.getVrBCComissao();
			if (titRep.getVrBCComissao() == null) {
				vlrBC = 0d;
			}
			if (titRep.getPercComissao() == null) {
				percComissao = 0d;
			}
			vlrComissao = ContatoFormatUtil.arrredondarNumero(vlrBC * (percComissao / 100) * (percBaseRec / 100), 2);
			ApuracaoComissaoRepresentanteTitulosVenc ap = new ApuracaoComissaoRepresentanteTitulosVenc();
			ap.setTituloRepresentante(titRep);
			ap.setValor(vlrComissao);
			lista.add(ap);
		}
		return lista;
	}

	/**
	 * Produces items per settlement. The share settled is the settlement value divided by the
	 * title value, and that share scales each row's base, unless the settlement exceeds the base,
	 * in which case the full base is used. Example: a 300 settlement on a 1000 title with base
	 * 1000, row 5 and representative 100 gives 0.3 × 1000 × 0.05 × 1.00 = 15.00. A 1200 settlement
	 * on that base gives 1000 × 0.05 = 50.00.
	 */
	private List<ApuracaoComissaoRepresentanteBaixasPag> calcularComissaoPag(List<BaixaTitulo> baixas, Double percBaseRec) {
		Double vlrComissao = 0d;
		Double percComissao;
		Double vlrBC;
		Double percBaixado;
		List<ApuracaoComissaoRepresentanteBaixasPag> baixasPagamento = new ArrayList<ApuracaoComissaoRepresentanteBaixasPag>();
		for (BaixaTitulo baixa : baixas) {
			percBaixado = (baixa.getValor() / baixa.getTitulo().getValor());
			// The loop reads the title's whole representantes collection, so every representative
			// row linked to the title yields an item here.
			for (TituloRepresentante titRep : baixa.getTitulo().getRepresentantes()) {
				percComissao = titRep.getPercComissao();
				vlrBC = titRep.getVrBCComissao();
				if (titRep.getVrBCComissao() == null) {
					vlrBC = 0d;
				}
				if (titRep.getPercComissao() == null) {
					percComissao = 0d;
				}
				// percBaixado is computed once per settlement, so a 1 set here carries over to
				// later rows of the same settlement.
				if (baixa.getValor() > vlrBC) {
					percBaixado = 1d;
				}
				vlrBC = vlrBC * percBaixado;
				vlrComissao = ContatoFormatUtil.arrredondarNumero(vlrBC * (percComissao / 100) * (percBaseRec / 100), 2);
				ApuracaoComissaoRepresentanteBaixasPag b = new ApuracaoComissaoRepresentanteBaixasPag();
				b.setBaixaTitulo(baixa);
				b.setValor(vlrComissao);
				baixasPagamento.add(b);
			}
		}
		return baixasPagamento;
	}

	/**
	 * Returns this representative's rows whose title falls due in the range and has provisao and
	 * pagRec equal to 1. Titles that have any settlement whose baixa group uses the payment form
	 * bound as renegociacao are left out. When titulosPercComissaoZero is null or 0, rows with a
	 * zero percentage are also dropped; any other value keeps them.
	 */
	private List<TituloRepresentante> getTitulosVencimento(Date dataInicial, Date dataFinal, Representante representante, Short titulosPercComissaoZero) {
		String hql = "select distinct      tr" + " from TituloRepresentante tr inner join tr.titulo t" + " where t.dataVencimento between :dataInicial and :dataFinal" + "      and tr.representante =       :representante" + "      and t.provisao       =       :provisao" + "      and t.pagRec         =       :pagRec"
				+ " ";
		if ((titulosPercComissaoZero == null) || (titulosPercComissaoZero.shortValue() == 0)) {
			hql += " and tr.percComissao  <>       0";
		}
		hql += " and not exists (select b.identificador from BaixaTitulo b"
				+ "  where b.grupodeBaixa.formaPagamento = :renegociacao and b.titulo.identificador = t.identificador)";
		
		// setDate binds both ends as dates, and between includes both of them.
		Query query = CoreBdUtil.getInstance().getSession().createQuery(hql);
		query.setDate("dataInicial", dataInicial);
		query.setDate("dataFinal", dataFinal);
		query.setEntity("representante", representante);
		query.setShort("provisao", (short) 1);
		query.setShort("pagRec", (short) 1);
		query.setShort("renegociacao", (short) 8);
		return query.list();
	}

	/**
	 * Same selection as getTitulosVencimento, filtered on the title's issue date instead of its
	 * due date.
	 */
	private List<TituloRepresentante> getTitulosFaturamento(Date dataInicial, Date dataFinal, Representante representante, Short titulosPercComissaoZero) {
		String hql = "select distinct      tr" + " from TituloRepresentante tr inner join tr.titulo t"
				+ " where t.dataEmissao between :dataInicial and :dataFinal" + "      and tr.representante =       :representante" + "      and t.provisao       =       :provisao" + "      and t.pagRec         =       :pagRec" + " ";
		if ((titulosPercComissaoZero == null) || (titulosPercComissaoZero.shortValue() == 0)) {
			hql += " and tr.percComissao  <>       0";
		}
		hql += " and not exists (select b.identificador from BaixaTitulo b"
				+ "  where b.grupodeBaixa.formaPagamento = :renegociacao and b.titulo.identificador = t.identificador)";
		
		Query query = CoreBdUtil.getInstance().getSession().createQuery(hql);
		query.setDate("dataInicial", dataInicial);
		query.setDate("dataFinal", dataFinal);
		query.setEntity("representante", representante);
		query.setShort("provisao", (short) 1);
		query.setShort("pagRec", (short) 1);
		query.setShort("renegociacao", (short) 8);
		return query.list();
	}

	/**
	 * Single-title form of getTitulosVencimento used for service orders. It adds t = :titulo and
	 * has no renegotiation exclusion. uniqueResult returns null when no row matches and throws
	 * when more than one does.
	 */
	private TituloRepresentante getTitulosVencimentoOS(Date dataInicial, Date dataFinal, Representante representante, Short titulosPercComissaoZero, Titulo titulo) {
		String hql = "select distinct      tr" + " from TituloRepresentante tr inner join tr.titulo t" + " where t.dataVencimento between :dataInicial and :dataFinal" + "      and tr.representante =       :representante" + "      and t.provisao       =       :provisao" + "      and t.pagRec         =       :pagRec" + "      and t                =       :titulo" + " ";
		if ((titulosPercComissaoZero == null) || (titulosPercComissaoZero.shortValue() == 0)) {
			hql += " and tr.percComissao  <>       0";
		}
		
		Query query = CoreBdUtil.getInstance().getSession().createQuery(hql);
		query.setDate("dataInicial", dataInicial);
		query.setDate("dataFinal", dataFinal);
		query.setEntity("representante", representante);
		query.setEntity("titulo", titulo);
		query.setShort("provisao", (short) 1);
		query.setShort("pagRec", (short) 1);
		return (TituloRepresentante) query.uniqueResult();
	}

	/**
	 * Issue-date counterpart of getTitulosVencimentoOS, with the same single-row contract.
	 */
	private TituloRepresentante getTitulosFaturamentoOS(Date dataInicial, Date dataFinal, Representante representante, Short titulosPercComissaoZero, Titulo titulo) {
		String hql = "select distinct      tr" + " from TituloRepresentante tr inner join tr.titulo t"
				+ " where t.dataEmissao between :dataInicial and :dataFinal" + "      and tr.representante =       :representante" + "      and t.provisao       =       :provisao" + "      and t.pagRec         =       :pagRec" + "      and t                =       :titulo" + " ";
		if ((titulosPercComissaoZero == null) || (titulosPercComissaoZero.shortValue() == 0)) {
			hql += " and tr.percComissao  <>       0";
		}
	
		Query query = CoreBdUtil.getInstance().getSession().createQuery(hql);
		query.setDate("dataInicial", dataInicial);
		query.setDate("dataFinal", dataFinal);
		query.setEntity("representante", representante);
		query.setEntity("titulo", titulo);
		query.setShort("provisao", (short) 1);
		query.setShort("pagRec", (short) 1);
		return (TituloRepresentante) query.uniqueResult();
	}
	
	/**
	 * Returns settlements liquidated in the range on titles linked to this representative. Baixa
	 * groups whose payment form equals any of the three values bound as devolucao, renegociacao
	 * and faltaPagamento are excluded. distinct returns each settlement once even when the joins
	 * produce several rows for it.
	 */
	private List<BaixaTitulo> getTitulosPagamento(Date dataInicial, Date dataFinal, Representante representante, Short titulosPercComissaoZero) {
		String hql = "select distinct      b " + " from BaixaTitulo b " + " inner join b.titulo t" + " inner join t.representantes tr"
				+ " where  b.grupodeBaixa.dataLiquidacao between :dataInicial and :dataFinal " + " and tr.representante   = :representante " + " and\tt.pagRec   = :pagRec " + "  and\tt.provisao = :provisao "
				+ " and (b.grupodeBaixa.formaPagamento <> :devolucao and" + "      b.grupodeBaixa.formaPagamento <> :renegociacao and" + "      b.grupodeBaixa.formaPagamento <> :faltaPagamento)";
		if ((titulosPercComissaoZero == null) || (titulosPercComissaoZero.shortValue() == 0)) {
			hql += " and tr.percComissao  <>       0";
		}
	
		Query query = CoreBdUtil.getInstance().getSession().createQuery(hql);
		query.setDate("dataInicial", dataInicial);
		query.setDate("dataFinal", dataFinal);
		query.setEntity("representante", representante);
		query.setShort("pagRec", (short) 1);
		query.setShort("provisao", (short) 1);
		query.setShort("devolucao", (short) 2);
		query.setShort("renegociacao", (short) 8);
		query.setShort("faltaPagamento", (short) 3);
		return query.list();
	}
	
	/**
	 * Single-title form of getTitulosPagamento. Because of uniqueResult, a title with more than
	 * one matching settlement in the range makes Hibernate throw instead of returning one
	 * settlement.
	 */
	private BaixaTitulo getTitulosPagamentoOS(Date dataInicial, Date dataFinal, Representante representante, Short titulosPercComissaoZero, Titulo titulo) {
		String hql = "select distinct      b " + " from BaixaTitulo b " + " inner join b.titulo t" + " inner join t.representantes tr"
				+ " where  b.grupodeBaixa.dataLiquidacao between :dataInicial and :dataFinal " + " and tr.representante   = :representante " + " and t   = :titulo and"+ "\tt.pagRec   = :pagRec " + "  and\tt.provisao = :provisao "
				+ " and (b.grupodeBaixa.formaPagamento <> :devolucao and" + "      b.grupodeBaixa.formaPagamento <> :renegociacao and" + "      b.grupodeBaixa.formaPagamento <> :faltaPagamento)";
		if ((titulosPercComissaoZero == null) || (titulosPercComissaoZero.shortValue() == 0)) {
			hql += " and tr.percComissao  <>       0";
		}
	
		Query query = CoreBdUtil.getInstance().getSession().createQuery(hql);
		query.setDate("dataInicial", dataInicial);
		query.setDate("dataFinal", dataFinal);
		query.setEntity("representante", representante);
		query.setEntity("titulo", titulo);
		query.setShort("pagRec", (short) 1);
		query.setShort("provisao", (short) 1);
		query.setShort("devolucao", (short) 2);
		query.setShort("renegociacao", (short) 8);
		query.setShort("faltaPagamento", (short) 3);
		return (BaixaTitulo) query.uniqueResult();
	}
	

	/**
	 * Builds, without saving, a title for the apuração's net value, plus one managerial accounting
	 * entry with the same value and due date. Returns null when the net value is zero or negative,
	 * so nothing is generated. The net value is unboxed, so calcularDebitoCredito must have set it
	 * before this call.
	 */
	private Titulo criarTitulo(ApuracaoComissaoRepresentante vo, OpcoesFinanceiras op, Date dataVenc, EmpresaFinanceiro empresaFinanceiro, OpcoesGerenciais opcoesGerenciais) {
		Double valor = vo.getValorLiquido();
		if (valor > 0) {
			Titulo titulo = new Titulo();
			titulo.setDataCadastro((new Date()));
			titulo.setDataEmissao(new Date());
			titulo.setDataCompetencia(new Date());
			titulo.setDataVencimento(dataVenc);
			titulo.setDataVencimentoBase(dataVenc);
			titulo.setEmpresa(vo.getEmpresa());
			titulo.setObservacao("Comissão rep." + DateUtil.dateToStr(vo.getDataInicial()) + " a " + DateUtil.dateToStr(vo.getDataFinal()) + ".");
			titulo.setPagRec((short) 0);
			titulo.setTipoDoc(op.getTipoDocFinanceiro());
			titulo.setPessoa(vo.getRepresentante().getPessoa());
			titulo.setPlanoConta(vo.getRepresentante().getPlanoConta());
			titulo.setTipoPessoa((short) 2);
			titulo.setValor(valor);
			titulo.setCarteiraCobranca(op.getCarteiraCobranca());
			titulo.setProvisao((short) 1);
			LancamentoCtbGerencial l = new LancamentoCtbGerencial();
			l.setDataCadastro(new Date());
			l.setDataPrevista(titulo.getDataVencimento());
			l.setEmpresa(titulo.getEmpresa());
			l.setTipoLancamento((short) 0);
			l.setProvRealizado((short)1);
			l.setHistorico("Lanc. por titulo(pagamento comissao rep.), para " + titulo.getPessoa().getNome());
			l.setDebCred((short) 0);
			l.setPlanoContaGerencial(vo.getRepresentante().getPlanoContaGer());
			// Cost centre precedence is the managerial options' apuração cost centre if present,
			// otherwise the financial settings' liquidation cost centre, otherwise none is set.
			if (opcoesGerenciais != null && opcoesGerenciais.getCentroCustoApurComisRepr() != null) {
				l.setCentroCusto(opcoesGerenciais.getCentroCustoApurComisRepr());
			} else if (empresaFinanceiro != null) {
				l.setCentroCusto(empresaFinanceiro.getCentroCustoLiquidacao());
			}
			l.setValor(valor);
			ArrayList lanc = new ArrayList();
			lanc.add(l);
			titulo.setLancCtbGerencial(lanc);
			return titulo;
		}
		return null;
	}
	
	/**
	 * Variant of criarTitulo for service orders. The fields are the same, but the entry's cost
	 * centre always comes from the inspection options, so opInp must not be null whenever the net
	 * value is positive.
	 */
	private Titulo criarTituloOrdemServico(ApuracaoComissaoRepresentante vo, OpcoesFinanceiras op, Date dataVenc, OpcoesInspecaoVeicular opInp) {
		Double valor = vo.getValorLiquido();
		if (valor > 0) {
			Titulo titulo = new Titulo();
			titulo.setDataCadastro((new Date()));
			titulo.setDataEmissao(new Date());
			titulo.setDataCompetencia(new Date());
			titulo.setDataVencimento(dataVenc);
			titulo.setDataVencimentoBase(dataVenc);
			titulo.setEmpresa(vo.getEmpresa());
			titulo.setObservacao("Comissão rep. " + DateUtil.dateToStr(vo.getDataInicial()) + " a " + DateUtil.dateToStr(vo.getDataFinal()) + ".");
			titulo.setPagRec((short) 0);
			titulo.setTipoDoc(op.getTipoDocFinanceiro());
			titulo.setPessoa(vo.getRepresentante().getPessoa());
			titulo.setPlanoConta(vo.getRepresentante().getPlanoConta());
			titulo.setTipoPessoa((short) 2);
			titulo.setValor(valor);
			titulo.setCarteiraCobranca(op.getCarteiraCobranca());
			titulo.setProvisao((short) 1);
			LancamentoCtbGerencial l = new LancamentoCtbGerencial();
			l.setDataCadastro(new Date());
			l.setDataPrevista(titulo.getDataVencimento());
			l.setEmpresa(titulo.getEmpresa());
			l.setTipoLancamento((short) 0);
			l.setProvRealizado((short)1);
			l.setHistorico("Lanc. por titulo(pagamento comissao rep.), para " + titulo.getPessoa().getNome());
			l.setDebCred((short) 0);
			l.setPlanoContaGerencial(vo.getRepresentante().getPlanoContaGer());	
			l.setCentroCusto(opInp.getCentroCusto());
			l.setValor(valor);
			ArrayList lanc = new ArrayList();
			lanc.add(l);
			titulo.setLancCtbGerencial(lanc);
			return titulo;
		}
		return null;
	}

	/**
	 * Returns representatives with a positive comissaoPagamento that have settlements liquidated
	 * in the range on matching titles. Only the renegociacao payment form is excluded here, while
	 * getTitulosPagamento also excludes devolucao and faltaPagamento, so a representative found
	 * here can end up with no payment items.
	 */
	private List getRepresentantesPag(Date dataInicial, Date dataFinal, Short titulosPercComissaoZero) {
		String hql = "select distinct      r " + " from BaixaTitulo b " + " inner join b.titulo t" + " inner join t.representantes tr" + " inner join tr.representante r"
				+ " where  b.grupodeBaixa.dataLiquidacao between :dataInicial and :dataFinal " + " and b.grupodeBaixa.formaPagamento <> :renegociacao and" + "\tt.pagRec   = :pagRec " + "  and\tt.provisao = :provisao" + " and r.comissaoPagamento > 0 ";
		
		if ((titulosPercComissaoZero == null) || (titulosPercComissaoZero.shortValue() == 0)) {
			hql += " and tr.percComissao  <>       0";
		}
		Query query = CoreBdUtil.getInstance().getSession().createQuery(hql);
		query.setDate("dataInicial", dataInicial);
		query.setDate("dataFinal", dataFinal);
		query.setShort("pagRec", (short) 1);
		query.setShort("provisao", (short) 1);
		query.setShort("renegociacao", (short) 8);
		return query.list();
	}

	/**
	 * Returns representatives with a positive comissaoVencimento and at least one linked title due
	 * in the range. The renegotiation exclusion used by getTitulosVencimento is not applied at
	 * this stage.
	 */
	private List getRepresentantesVenc(Date dataInicial, Date dataFinal, Short titulosPercComissaoZero) {
		String hql = "select distinct      r " + " from TituloRepresentante tr " + " inner join tr.titulo t " + " inner join tr.representante r"
				+ " where t.dataVencimento between :dataInicial and :dataFinal " + "     and t.provisao       =       :provisao" + "      and t.pagRec         =       :pagRec" + "      and r.comissaoVencimento >0";
	
		if ((titulosPercComissaoZero == null) || (titulosPercComissaoZero.shortValue() == 0)) {
			hql += " and tr.percComissao  <>       0";
		}
	
		Query query = CoreBdUtil.getInstance().getSession().createQuery(hql);
		query.setDate("dataInicial", dataInicial);
		query.setDate("dataFinal", dataFinal);
		query.setShort("provisao", (short) 1);
		query.setShort("pagRec", (short) 1);
		return query.list();
	}

	/**
	 * Returns representatives with a positive comissaoFaturamento and a linked title issued in the
	 * range whose row has a positive base. getTitulosFaturamento does not require a positive base,
	 * so it can return zero-base rows for a representative found here.
	 */
	private List getRepresentantesFat(Date dataInicial, Date dataFinal, Short titulosPercComissaoZero) {
		String hql = "select distinct      r " + " from TituloRepresentante tr " + " inner join tr.titulo t " + " inner join tr.representante r"
				+ " where t.dataEmissao between :dataInicial and :dataFinal" + "      and t.provisao       =       :provisao" + "      and t.pagRec         =       :pagRec" + "      and tr.vrBCComissao > 0" + "     and r.comissaoFaturamento >0";
		if ((titulosPercComissaoZero == null) || (titulosPercComissaoZero.shortValue() == 0)) {
			hql += " and tr.percComissao  <>       0";
		}
	
		Query query = CoreBdUtil.getInstance().getSession().createQuery(hql);
		query.setDate("dataInicial", dataInicial);
		query.setDate("dataFinal", dataFinal);
		query.setShort("provisao", (short) 1);
		query.setShort("pagRec", (short) 1);
		return query.list();
	}

	/**
	 * Attaches the representative's pending manual entries and computes debit, credit and net
	 * value on the apuração. Hibernate's list() returns an empty list, not null, when nothing
	 * matches, so the net value is still computed when there are no entries.
	 */
	private void getLancamentosComissaoRepresentante(ApuracaoComissaoRepresentante vo) {
		List<LancamentoComissaoRepresentante> lancamentos = findLancamentosComissaoRepresentantePorData(vo.getDataInicial(), vo.getDataFinal(), vo.getRepresentante());
		if (lancamentos != null) {
			vo.setLancamentosComissaoRepresentante(lancamentos);
			calcularDebitoCredito(vo);
		}
	}

	/**
	 * Selects entries of this representative that are not yet tied to any apuração and are dated
	 * on or before the end date. There is no lower date bound, so older unattached entries are
	 * carried into the current period.
	 */
	@SuppressWarnings("unchecked")
	private List<LancamentoComissaoRepresentante> findLancamentosComissaoRepresentantePorData(Date dataInicial, Date dataFinal, Representante representante) {
		String hql = "from LancamentoComissaoRepresentante l" + " where     l.dataLancamento <=  :dataFim" + "  and l.representante = :rep" + " and l.apuracaoComissaoRepresentante is null";
	
		Query query = CoreBdUtil.getInstance().getSession().createQuery(hql);
		query.setDate("dataFim", dataFinal);
		query.setEntity("rep", representante);
		return query.list();
	}

	/**
	 * Entries with debCred equal to 1 add to credit, and all others add to debit. The net value is
	 * faturamento + pagamento + vencimento + credit − debit. Example: totals 20, 15 and 0 with one
	 * credit of 10 and one debit of 5 give 40. The three totals and each entry value are unboxed,
	 * so none of them may be null.
	 */
	private void calcularDebitoCredito(ApuracaoComissaoRepresentante h) {
		Double valorDebito, valorCredito;
		valorDebito = 0d;
		valorCredito = 0d;
		for (LancamentoComissaoRepresentante l : h.getLancamentosComissaoRepresentante()) {
			if (l.getDebCred().equals((short) 1)) {
				valorCredito += l.getValor();
			} else {
				valorDebito += l.getValor();
			}
		}
		h.setValorDebito(valorDebito);
		h.setValorCredito(valorCredito);
		h.setValorLiquido((h.getVrComissaoFaturamento() + h.getVrComissaoPagamento() + h.getVrComissaoVencimento() + h.getValorCredito()) - h.getValorDebito());
	}

	/**
	 * Rebuilds the title for an existing apuração from its stored net value. When gerarTitulo is
	 * 1, the previous tituloGerado is replaced, with null if the net value is no longer positive.
	 * gerarTitulo is unboxed, so it must not be null.
	 */
	public ApuracaoComissaoRepresentante regerarTitulo(ApuracaoComissaoRepresentante vo, Short gerarTitulo, OpcoesFinanceiras op, Date dataVenc, EmpresaFinanceiro empresaFinanceiro, OpcoesGerenciais opcoesGerenciais) {
		if (gerarTitulo.shortValue() == 1) {
			vo.setTituloGerado(criarTitulo(vo, op, dataVenc, empresaFinanceiro, opcoesGerenciais));
		}
		return vo;
	}

	/**
	 * Sums the per-settlement item values; an empty list gives 0. Each value is unboxed, so items
	 * must carry non-null values.
	 */
	private Double getValorComissaoPagamento(List<ApuracaoComissaoRepresentanteBaixasPag> baixasPagamento) {
		Double valor = 0d;
		for (ApuracaoComissaoRepresentanteBaixasPag b : baixasPagamento) {
			valor += b.getValor();
		}
		return valor;
	}

	/**
	 * Sums the issue-date item values under the same rules as getValorComissaoPagamento.
	 */
	private Double getValorComissaoFaturamento(List<ApuracaoComissaoRepresentanteTitulosFat> titulosFat) {
		Double valor = 0d;
		for (ApuracaoComissaoRepresentanteTitulosFat b : titulosFat) {
			valor += b.getValor();
		}
		return valor;
	}

	/**
	 * Sums the due-date item values under the same rules as getValorComissaoPagamento.
	 */
	private Double getValorComissaoVencimento(List<ApuracaoComissaoRepresentanteTitulosVenc> titulosVenc) {
		Double valor = 0d;
		for (ApuracaoComissaoRepresentanteTitulosVenc b : titulosVenc) {
			valor += b.getValor();
		}
		return valor;
		
	}
	        
	/**
	 * Runs the service-order calculation for one representative. The order's issue date, without
	 * time, is used as start, end and due date. A title is always requested, and zero-percentage
	 * rows are kept because the filter is only appended for a null or 0 flag. The saved entity
	 * returned by CoreService.simpleSave is the result.
	 */
	public ApuracaoComissaoRepresentante gerarApuracaoComissaoRepresentantePorOS(OrdemServicoInspecao os, Representante representante, OpcoesFinanceiras opFin, OpcoesInspecaoVeicular opInsp) throws ExceptionService {
		ApuracaoComissaoRepresentante apuracao = calcularValoresOrdemServico(representante, DateUtil.dataSemHora(os.getDataEmissao()), DateUtil.dataSemHora(os.getDataEmissao()),	DateUtil.dataSemHora(os.getDataEmissao()), os.getEmpresa(),	(short) 1, opFin, (short) 1, opInsp, os);
		// Only the issue-date items get their back-reference before saving. validaApuracaoPorOS
		// finds existing apurações through this same issue-date link.
		for (ApuracaoComissaoRepresentanteTitulosFat ap : apuracao.getTitulosFaturamento()) {
			ap.setApuracaoComissaoRepresentante(apuracao);
		}
		return (ApuracaoComissaoRepresentante) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOApuracaoComissaoRep(), apuracao);		
	}
	
	/**
	 * Returns false when a saved apuração already references the title through an issue-date item,
	 * and true otherwise. Apurações that reach the title only through due-date or settlement items
	 * are not found by this query.
	 */
	@SuppressWarnings("unchecked")
	public Boolean validaApuracaoPorOS(Titulo titulo){
		String hql = "select distinct      a " 
				   + " from ApuracaoComissaoRepresentante a " 
				   + " inner join a.titulosFaturamento tf" 
				   + " inner join tf.tituloRepresentante tr "
				   + " inner join tr.titulo t"
				   + " where t = :titulo";
	
		Query query = CoreBdUtil.getInstance().getSession().createQuery(hql);
		query.setEntity("titulo", titulo);
		List aux = query.list();
		if (aux != null && !aux.isEmpty()){
			return false;
		}
		return true;
	}
}

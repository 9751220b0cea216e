/*
 * Computes summed title balances per person or per group. It runs the database procedure
 * proc_saldo_titulos through a native SQL query and maps each grouped row into a
 * SaldoFinanceiroPessoa. Each balance method is a thin wrapper that fixes the balance type to open
 * and the title kind to realized, fills in the person range and due-date window, and delegates to
 * the private getResumoFinanceiroPessoas. That method binds the seventeen procedure arguments,
 * applies optional paging and passes the rows to one result transformer held by the DAO instance.
 * The transformer learns column positions from the first row's aliases and reuses them for every
 * later row, including rows of later queries on the same DAO.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.impl.SaldoFinanceiroPessoa;
import selverio.tools.DateUtil;
import selverio.utilities.impl.saldotitulo.EnumConstSaldoTitPagRec;
import selverio.utilities.impl.saldotitulo.EnumConstSaldoTitPessoaGrupoPessoa;
import selverio.utilities.impl.saldotitulo.EnumConstSaldoTitProvReal;
import selverio.utilities.impl.saldotitulo.EnumConstSaldoTitTipoRet;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.ResultTransformer;

public class DAOSaldoTitulo extends CoreBaseDAO {

	/**
	 * One transformer instance is shared by every query this DAO runs, so the column positions it
	 * caches on the first query carry over to all later ones.
	 */
	private final SaldoFinanceiroPessoaResultTransformer SALDO_FINANCEIRO_PESSOA_RES_TRANSFORMER = new SaldoFinanceiroPessoaResultTransformer();

	@Override
	public Class getVOClass() {
		return null;
	}

	/**
	 * Open balance for one person: the id is sent as both the start and the end of the person
	 * range, and the first grouped row is returned.
	 */
	public SaldoFinanceiroPessoa getSaldoAbertoPessoa(Date dataSaldo, Date dataInicioEmissao,
			Long idPessoa, Long idCarteiraIn, Long idCarteiraFim,
			Date dataVencIn, Date dataVencFim, Long idEmpresaIn,
			Long idEmpresaFim, Long idGrupoEmpresa,
			EnumConstSaldoTitPagRec pagRec,
			EnumConstSaldoTitPessoaGrupoPessoa tipoPessoaGrupo) {
		// The balance date sent to the procedure is the current moment, and the compensation dates
		// and paging are left null.
		List<SaldoFinanceiroPessoa> ret = getResumoFinanceiroPessoas(new Date(), dataInicioEmissao, idPessoa, idPessoa, idCarteiraIn, idCarteiraFim,
				dataVencIn, dataVencFim, idEmpresaIn, idEmpresaFim, idGrupoEmpresa, null, null, pagRec, EnumConstSaldoTitProvReal.TIPO_TITULO_REALIZADO, EnumConstSaldoTitTipoRet.TIPO_SALDO_ABERTO, null, null, tipoPessoaGrupo);
		// When the procedure yields no rows, a new balance carrying only the requested id is
		// returned instead of null, so callers always get an object back.
		if (ret != null && !ret.isEmpty())
			return ret.get(0);
		else {
			SaldoFinanceiroPessoa s = new SaldoFinanceiroPessoa();
			s.setIdPessoa(idPessoa);
			return s;
		}
	}

	/**
	 * Open balances for a range of person ids, unpaged, with one entry per group key produced by
	 * the procedure's R_ID_PESSOA_GRUPO column.
	 */
	public List<SaldoFinanceiroPessoa> getSaldoAbertoPessoas(Date dataSaldo, Date dataInicioEmissao,
			Long idPessoaIn, Long idPessoaFim, Long idCarteiraIn,
			Long idCarteiraFim, Date dataVencIn, Date dataVencFim,
			Long idEmpresaIn, Long idEmpresaFim, Long idGrupoEmpresa,
			EnumConstSaldoTitPagRec pagRec, EnumConstSaldoTitPessoaGrupoPessoa tipoPessoaGrupo) {
		return getResumoFinanceiroPessoas(new Date(), dataInicioEmissao, idPessoaIn, idPessoaFim, idCarteiraIn, idCarteiraFim,
				dataVencIn, dataVencFim, idEmpresaIn, idEmpresaFim, idGrupoEmpresa, null, null, pagRec, EnumConstSaldoTitProvReal.TIPO_TITULO_REALIZADO, EnumConstSaldoTitTipoRet.TIPO_SALDO_ABERTO, null, null, tipoPessoaGrupo);
	}
	
	/**
	 * Paged version of the method above; paging only applies when firstReg is zero or more and
	 * maxReg is greater than zero.
	 */
	public List<SaldoFinanceiroPessoa> getSaldoAbertoPessoas(Date dataSaldo, Date dataInicioEmissao,
			Long idPessoaIn, Long idPessoaFim, Long idCarteiraIn,
			Long idCarteiraFim, Date dataVencIn, Date dataVencFim,
			Long idEmpresaIn, Long idEmpresaFim, Long idGrupoEmpresa,
			EnumConstSaldoTitPagRec pagRec, Integer firstReg,
			Integer maxReg, EnumConstSaldoTitPessoaGrupoPessoa tipoPessoaGrupoPessoa) {
		// firstReg and maxReg are passed through unchanged; for example, firstReg 20 with maxReg
		// 10 returns the 21st to 30th grouped rows.
		return getResumoFinanceiroPessoas(new Date(), dataInicioEmissao, idPessoaIn, idPessoaFim, idCarteiraIn, idCarteiraFim,
				dataVencIn, dataVencFim, idEmpresaIn, idEmpresaFim, idGrupoEmpresa, null, null, pagRec, EnumConstSaldoTitProvReal.TIPO_TITULO_REALIZADO, EnumConstSaldoTitTipoRet.TIPO_SALDO_ABERTO, firstReg, maxReg, tipoPessoaGrupoPessoa);
	}
	
	/**
	 * Overdue open balances: the due-date window is computed here rather than taken from the
	 * caller, and unlike the plain open-balance methods the compensation range dataCompIn to
	 * dataCompFim is forwarded.
	 */
	public List<SaldoFinanceiroPessoa> getSaldosAbertoVencidoPessoas(Date dataInicioEmissao,
			Long idPessoaIn, Long idPessoaFim, Long idCarteiraIn,
			Long idCarteiraFim, Long idEmpresaIn, Long idEmpresaFim,
			Long idGrupoEmpresa, EnumConstSaldoTitPagRec pagRec, Date dataCompIn, Date dataCompFim, Integer diasTolerancia, EnumConstSaldoTitPessoaGrupoPessoa tipoPessoaGrupoPessoa) {
		// The lower due-date bound is a fixed early date parsed from "01/01/0001".
		Date vencInicial = DateUtil.strToDate("01/01/0001");
		// diasTolerancia is unboxed here, so it must not be null; the day count given to
		// previousDays is one more than the tolerance, so a tolerance of 0 passes 1 and a
		// tolerance of 3 passes 4.
		Date vencFinal = DateUtil.previousDays(new Date(), 1 + diasTolerancia);
		return getResumoFinanceiroPessoas(new Date(), dataInicioEmissao, idPessoaIn, idPessoaFim, idCarteiraIn, idCarteiraFim,
				vencInicial, vencFinal, idEmpresaIn, idEmpresaFim, idGrupoEmpresa, dataCompIn, dataCompFim, pagRec, EnumConstSaldoTitProvReal.TIPO_TITULO_REALIZADO, EnumConstSaldoTitTipoRet.TIPO_SALDO_ABERTO, null, null, tipoPessoaGrupoPessoa);

	}
	
	/**
	 * Single-person form of the overdue query; like getSaldoAbertoPessoa it never returns null and
	 * falls back to a balance holding only idPessoa.
	 */
	public SaldoFinanceiroPessoa getSaldoAbertoVencidoPessoa(Date dataInicioEmissao,
			Long idPessoa, Long idCarteiraIn,
			Long idCarteiraFim, Long idEmpresaIn, Long idEmpresaFim,
			Long idGrupoEmpresa, EnumConstSaldoTitPagRec pagRec, Date dataCompIn, Date dataCompFim, Integer diasTolerancia, EnumConstSaldoTitPessoaGrupoPessoa tipoPessoaGrupoPessoa) {
		Date vencInicial = DateUtil.strToDate("01/01/0001");
		Date vencFinal = DateUtil.previousDays(new Date(), 1 + diasTolerancia);
		List<SaldoFinanceiroPessoa> ret = getResumoFinanceiroPessoas(new Date(), dataInicioEmissao, idPessoa, idPessoa, idCarteiraIn, idCarteiraFim,
				vencInicial, vencFinal, idEmpresaIn, idEmpresaFim, idGrupoEmpresa, dataCompIn, dataCompFim, pagRec, EnumConstSaldoTitProvReal.TIPO_TITULO_REALIZADO, EnumConstSaldoTitTipoRet.TIPO_SALDO_ABERTO, null, null, tipoPessoaGrupoPessoa);
		if (ret != null && !ret.isEmpty())
			return ret.get(0);
		else {
			SaldoFinanceiroPessoa s = new SaldoFinanceiroPessoa();
			s.setIdPessoa(idPessoa);
			return s;
		}
	}

	/**
	 * Paged overdue balance; paging only applies when firstRes is zero or more and maxResult is
	 * greater than zero.
	 */
	public List<SaldoFinanceiroPessoa> getSaldosAbertoVencidoPessoas(Date dataInicioEmissao,
			Long idPessoaIn, Long idPessoaFim, Long idCarteiraIn,
			Long idCarteiraFim, Long idEmpresaIn, Long idEmpresaFim,
			Long idGrupoEmpresa, EnumConstSaldoTitPagRec pagRec, Date dataCompIn, Date dataCompFim, Integer firstRes, Integer maxResult, Integer diasTolerancia, EnumConstSaldoTitPessoaGrupoPessoa tipoPessoaGrupoPessoa) {
		// Uses the same due-date window as the unpaged overdue method; only the paging arguments
		// differ.
		Date vencInicial = DateUtil.strToDate("01/01/0001");
		Date vencFinal = DateUtil.previousDays(new Date(), 1 + diasTolerancia);
		return getResumoFinanceiroPessoas(new Date(), dataInicioEmissao, idPessoaIn, idPessoaFim, idCarteiraIn, idCarteiraFim,
				vencInicial, vencFinal, idEmpresaIn, idEmpresaFim, idGrupoEmpresa, dataCompIn, dataCompFim, pagRec, EnumConstSaldoTitProvReal.TIPO_TITULO_REALIZADO, EnumConstSaldoTitTipoRet.TIPO_SALDO_ABERTO, firstRes, maxResult, tipoPessoaGrupoPessoa);

	}
	
	
	private List<SaldoFinanceiroPessoa> getResumoFinanceiroPessoas(Date dataSaldo, Date dataInicioEmissao,
			Long idPessoaIn, Long idPessoaFim, Long idCarteiraIn,
			Long idCarteiraFim, Date dataVencIn, Date dataVencFim,
			Long idEmpresaIn, Long idEmpresaFim, Long idGrupoEmpresa, Date dataCompIn,
			Date dataCompFim, EnumConstSaldoTitPagRec tipoPagRec,
			EnumConstSaldoTitProvReal provReal, EnumConstSaldoTitTipoRet tipoSaldoRet, Integer firstRegister, Integer maxResult, EnumConstSaldoTitPessoaGrupoPessoa tipoPessoaGrupo) {
		
		if (tipoSaldoRet == null) {
			tipoSaldoRet = EnumConstSaldoTitTipoRet.TIPO_SALDO_TODOS;
		}
		if (provReal == null) {
			provReal = EnumConstSaldoTitProvReal.TIPO_TITULO_TODOS;
		}
		if (tipoPagRec == null) {
			tipoPagRec = EnumConstSaldoTitPagRec.TIPO_TITULO_TODOS;
		}
		
		// The session comes from the CoreBdUtil singleton; this method neither closes it nor
		// starts a transaction.
		Session s = CoreBdUtil.getInstance().getSession();

		// Reads proc_saldo_titulos as a row source and sums its amount columns per
		// R_ID_PESSOA_GRUPO and name. Every F_ alias must match one of the transformer's name
		// constants, ignoring case, or that value is silently dropped. The numbered comments
		// record the procedure's argument order, which the placeholders must keep.
		String query = "select" +
				"    s.R_ID_PESSOA_GRUPO as F_ID_PESSOA," +
				"    s.R_NOME as F_NOME_PESSOA," +
				"    sum(s.R_VALOR_TITULO) as F_VALOR_TITULO," +
				"    sum(s.R_DESCONTO_FINANCEIRO) AS F_VALOR_DESC_FINANCEIRO," +
				"    sum(s.R_VALOR_BAIXA) as F_VALOR_BAIXA," +
				"    sum(s.R_VR_JUROS) as F_VALOR_JUROS," +
				"    sum(s.R_VR_DESCONTO) as F_VALOR_DESCONTO," +
				"    sum(s.R_VR_ATUALIZACAO_MONETARIA) as F_VALOR_AT_MONETARIA," +
				"    sum(s.R_VR_DESP_BANCARIA_PAGA) as F_VALOR_DESP_BANCARIA_PAG," +
				"    sum(s.R_VR_DESP_BANCARIA_REC) as F_VALOR_DESP_BANCARIA_REC," +
				"    sum(s.R_VR_MULTA) AS F_VALOR_MULTA," +
				"    sum(s.R_VR_PIS) AS F_VALOR_PIS," +
				"    sum(s.R_VR_COFINS) AS F_VALOR_COFINS," +
				"    sum(s.R_VR_OPERACAO) AS F_VALOR_OPERACAO," +
				"    sum(s.R_VR_CONTRIB_SOCIAL) AS F_VALOR_CONTRIB_SOCIAL," +
				"    sum(s.R_VALOR_SALDO) AS F_VALOR_SALDO," +
				"    sum(s.R_VALOR_JUROS_ATRAS) AS F_VALOR_JUROS_ATRAS," +
				"    sum(s.R_VALOR_DESCONTO_ADIAN)AS F_VALOR_DESCONTO_ADIAN," +
				"    sum(s.R_VALOR_SALDO_LIQUIDO) AS F_VALOR_SALDO_LIQUIDO," +
				"    sum(s.R_VALOR_BAIXA_RENEGOCIACAO) AS F_VALOR_BAIXA_RENEGOCIACAO" +
				" from" +
				" proc_saldo_titulos(" +
				" :dataSaldo," + // 1
				" :dataInicioEmissao," + // 2
				" :idPessoaIn," + // 3
				":idPessoaFim," + // 4
				" :idCartIn," + // 5
				":idCartFim," + // 6
				" :dataVencIn," + // 7
				" :dataVencFim," + // 8
				" :idEmpIn," + // 9
				" :idEmpFim," + // 10
				" :idGrupoEmp," + // 11
				" :dataCompIn," + // 12
				":dataCompFim," + // 13
				" :provReal," + // 14
				":pagRec," + // 15
				" :tipoRetorno," + // 16
				" :tipoPessoaGrupoPessoa" + // 17
				")s group by s.R_ID_PESSOA_GRUPO, s.r_nome";

		Query q = s.createSQLQuery(query);

		// setDate binds these two values as SQL DATE, dropping the time of day; the other dates go
		// through setParameter, which infers their type.
		q.setDate("dataSaldo", dataSaldo);
		q.setDate("dataInicioEmissao", dataInicioEmissao);
		q.setParameter("idPessoaIn", idPessoaIn);
		q.setParameter("idPessoaFim", idPessoaFim);
		q.setParameter("idCartIn", idCarteiraIn);
		q.setParameter("idCartFim", idCarteiraFim);
		q.setParameter("dataVencIn", dataVencIn);
		q.setParameter("dataVencFim", dataVencFim);
		q.setParameter("idEmpIn", idEmpresaIn);
		q.setParameter("idEmpFim", idEmpresaFim);
		q.setParameter("idGrupoEmp", idGrupoEmpresa);
		q.setParameter("dataCompIn", dataCompIn);
		q.setParameter("dataCompFim", dataCompFim);
		// The four enum arguments are sent as their value fields; because the parameters are
		// named, the order of these binds does not matter.
		q.setParameter("provReal", provReal.value);
		q.setParameter("pagRec", tipoPagRec.value);
		q.setParameter("tipoRetorno", tipoSaldoRet.value);
		q.setParameter("tipoPessoaGrupoPessoa", tipoPessoaGrupo.value);

		// Each row becomes a SaldoFinanceiroPessoa, so q.list() returns those objects rather than
		// Object arrays.
		q.setResultTransformer(SALDO_FINANCEIRO_PESSOA_RES_TRANSFORMER);
		// Paging applies only when the first register is zero or more and the page size is
		// positive.
		if (firstRegister != null && firstRegister >= 0 && maxResult != null && maxResult > 0) {
			q.setFirstResult(firstRegister);
			q.setMaxResults(maxResult);
		}

		return q.list();
	}

	/**
	 * Maps a row to SaldoFinanceiroPessoa by alias rather than by position: each alias constant is
	 * paired with an index that starts at -1 and is filled in once by configure.
	 */
	private class SaldoFinanceiroPessoaResultTransformer implements ResultTransformer {

		private final String idPessoa = "F_ID_PESSOA";
		private int idPessoaInd = -1;
		private final String nomePessoa = "F_NOME_PESSOA";
		private int nomePessoaInd = -1;
		private final String valorTitulo = "F_VALOR_TITULO";
		private int valorTituloInd = -1;
		private final String valorDescFinanceiro = "F_VALOR_DESC_FINANCEIRO";
		private int valorDescFinanceiroInd = -1;
		private final String valorBaixa = "F_VALOR_BAIXA";
		private int valorBaixaInd = -1;
		private final String valorJuros = "F_VALOR_JUROS";
		private int valorJurosInd = -1;
		private final String valorDesconto = "F_VALOR_DESCONTO";
		private int valorDescontoInd = -1;
		private final String valorAtMonetaria = "F_VALOR_AT_MONETARIA";
		private int valorAtMonetariaInd = -1;
		private final String valorDespBancPaga = "F_VALOR_DESP_BANCARIA_PAG";
		private int valorDespBancPagaInd = -1;
		private final String valorDespBancRec = "F_VALOR_DESP_BANCARIA_REC";
		private int valorDespBancRecInd = -1;
		private final String valorMulta = "F_VALOR_MULTA";
		private int valorMultaInd = -1;
		private final String valorPis = "F_VALOR_PIS";
		private int valorPisInd = -1;
		private final String valorCofins = "F_VALOR_COFINS";
		private int valorCofinsInd = -1;
		private final String valorOperacao = "F_VALOR_OPERACAO";
		private int valorOperacaoInd = -1;
		private final String valorContribSocial = "F_VALOR_CONTRIB_SOCIAL";
		private int valorContribSocialInd = -1;
		private final String valorSaldo = "F_VALOR_SALDO";
		private int valorSaldoInd = -1;
		private final String valorAtrasJuros = "F_VALOR_JUROS_ATRAS";
		private int valorJurosAtrasInd = -1;
		private final String valorDescAdiant = "F_VALOR_DESCONTO_ADIAN";
		private int valorDescAdianInd = -1;
		private final String valorSaldoLiquido = "F_VALOR_SALDO_LIQUIDO";
		private int valorSaldoLiquidoInd = -1;
		private final String valorBaixaReneg = "F_VALOR_BAIXA_RENEGOCIACAO";
		private int valorBaixaRenegInd = -1;

		/**
		 * Set after the first configure call; from then on the aliases of later rows are not
		 * rechecked, so every query using this instance must return the same columns in the same
		 * order.
		 */
		private boolean isConfigured = false;

		/**
		 * Scans the aliases once and matches each against the constants, ignoring case. An unknown
		 * alias is ignored, a constant with no matching alias keeps index -1, and if an alias
		 * repeats, the later position wins. For example, aliases [F_ID_PESSOA, F_NOME_PESSOA,
		 * F_VALOR_TITULO] give idPessoaInd 0, nomePessoaInd 1 and valorTituloInd 2, and every
		 * other index stays -1.
		 */
		private void configure(String[] strings) {
			if (!isConfigured) {
				for (int i = 0; i < strings.length; i++) {
					String o = strings[i];
					if (o.equalsIgnoreCase(idPessoa)) {
						idPessoaInd = i;
					} else if (o.equalsIgnoreCase(nomePessoa)) {
						nomePessoaInd = i;
					} else if (o.equalsIgnoreCase(valorTitulo)) {
						valorTituloInd = i;
					} else if (o.equalsIgnoreCase(valorDescFinanceiro)) {
						valorDescFinanceiroInd = i;
					} else if (o.equalsIgnoreCase(valorBaixa)) {
						valorBaixaInd = i;
					} else if (o.equalsIgnoreCase(valorJuros)) {
						valorJurosInd = i;
					} else if (o.equalsIgnoreCase(valorDesconto)) {
						valorDescontoInd = i;
					} else if (o.equalsIgnoreCase(valorAtMonetaria)) {
						valorAtMonetariaInd = i;
					} else if (o.equalsIgnoreCase(valorDespBancRec)) {
						valorDespBancRecInd = i;
					} else if (o.equalsIgnoreCase(valorDespBancPaga)) {
						valorDespBancPagaInd = i;
					} else if (o.equalsIgnoreCase(valorMulta)) {
						valorMultaInd = i;
					} else if (o.equalsIgnoreCase(valorPis)) {
						valorPisInd = i;
					} else if (o.equalsIgnoreCase(valorCofins)) {
						valorCofinsInd = i;
					} else if (o.equalsIgnoreCase(valorOperacao)) {
						valorOperacaoInd = i;
					} else if (o.equalsIgnoreCase(valorContribSocial)) {
						valorContribSocialInd = i;
					} else if (o.equalsIgnoreCase(valorSaldo)) {
						valorSaldoInd = i;
					} else if (o.equalsIgnoreCase(valorAtrasJuros)) {
						valorJurosAtrasInd = i;
					} else if (o.equalsIgnoreCase(valorDescAdiant)) {
						valorDescAdianInd = i;
					} else if (o.equalsIgnoreCase(valorSaldoLiquido)) {
						valorSaldoLiquidoInd = i;
					} else if (o.equalsIgnoreCase(valorBaixaReneg)) {
						valorBaixaRenegInd = i;
					}
				}
				isConfigured = true;
			}
		}

		/**
		 * A field is copied only when its column was found and its value is not SQL NULL;
		 * otherwise the model keeps its default. Amounts go through Number, so any numeric type
		 * the driver returns converts to double.
		 */
		@SuppressWarnings("rawtypes")
		@Override
		public Object transformTuple(Object[] os, String[] strings) {
			SaldoFinanceiroPessoa s = new SaldoFinanceiroPessoa();
			configure(strings);

			// The id is read with longValue, so a fractional value would be truncated.
			if (idPessoaInd >= 0 && os[idPessoaInd] != null)
				s.setIdPessoa(((Number) os[idPessoaInd]).longValue());
			// The name is cast directly, so this column must arrive as a String or the cast
			// throws.
			if (nomePessoaInd >= 0 && os[nomePessoaInd] != null)
				s.setNomePessoa((String) os[nomePessoaInd]);

			if (valorTituloInd >= 0 && os[valorTituloInd] != null)
				s.setValorTitulo(((Number) os[valorTituloInd]).doubleValue());
			if (valorDescFinanceiroInd >= 0 && os[valorDescFinanceiroInd] != null)
				s.setValorDescFinanceiro(((Number) os[valorDescFinanceiroInd]).doubleValue());
			if (valorBaixaInd >= 0 && os[valorBaixaInd] != null)
				s.setValorBaixa(((Number) os[valorBaixaInd]).doubleValue());
			if (valorJurosInd >= 0 && os[valorJurosInd] != null)
				s.setValorJuros(((Number) os[valorJurosInd]).doubleValue());
			if (valorDescontoInd >= 0 && os[valorDescontoInd] != null)
				s.setValorDesconto(((Number) os[valorDescontoInd]).doubleValue());
			if (valorAtMonetariaInd >= 0 && os[valorAtMonetariaInd] != null)
				s.setValorAtMonetaria(((Number) os[valorAtMonetariaInd]).doubleValue());
			if (valorDespBancPagaInd >= 0 && os[valorDespBancPagaInd] != null)
				s.setValorDespBancPaga(((Number) os[valorDespBancPagaInd]).doubleValue());
			if (valorDespBancRecInd >= 0 && os[valorDespBancRecInd] != null)
				s.setValorDespBancRec(((Number) os[valorDespBancRecInd]).doubleValue());
			if (valorMultaInd >= 0 && os[valorMultaInd] != null)
				s.setValorMulta(((Number) os[valorMultaInd]).doubleValue());
			if (valorPisInd >= 0 && os[valorPisInd] != null)
				s.setValorPis(((Number) os[valorPisInd]).doubleValue());
			if (valorCofinsInd >= 0 && os[valorCofinsInd] != null)
				s.setValorCofins(((Number) os[valorCofinsInd]).doubleValue());
			if (valorOperacaoInd >= 0 && os[valorOperacaoInd] != null)
				s.setValorOperacao(((Number) os[valorOperacaoInd]).doubleValue());
			if (valorContribSocialInd >= 0 && os[valorContribSocialInd] != null)
				s.setValorContribSocial(((Number) os[valorContribSocialInd]).doubleValue());
			if (valorSaldoInd >= 0 && os[valorSaldoInd] != null)
				s.setValorSaldo(((Number) os[valorSaldoInd]).doubleValue());
			if (valorJurosAtrasInd >= 0 && os[valorJurosAtrasInd] != null)
				s.setValorJurosAtraso(((Number) os[valorJurosAtrasInd]).doubleValue());
			if (valorDescAdianInd >= 0 && os[valorDescAdianInd] != null)
				s.setValorDescAdian(((Number) os[valorDescAdianInd]).doubleValue());
			if (valorSaldoLiquidoInd >= 0 && os[valorSaldoLiquidoInd] != null)
				s.setValorSaldoLiquido(((Number) os[valorSaldoLiquidoInd]).doubleValue());
			if (valorBaixaRenegInd >= 0 && os[valorBaixaRenegInd] != null)
				s.setValorBaixaRenegociacao(((Number) os[valorBaixaRenegInd]).doubleValue());

			return s;

		}

		/**
		 * The list is returned exactly as transformTuple built it, with no further grouping or
		 * sorting.
		 */
		@SuppressWarnings("rawtypes")
		@Override
		public List transformList(List list) {
			return list;
		}

	}

}

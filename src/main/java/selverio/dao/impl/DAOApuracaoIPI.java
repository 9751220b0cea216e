/*
 * Reads, checks and deletes ApuracaoIPI records per company, and sums LivroFiscal entries to
 * prepare a new calculation, all through HQL on the session from CoreBdUtil. The validar methods
 * return a boxed Boolean as Object; false means the new or deleted record is not allowed.
 * calcularValoresIpi gathers four independent queries into one map: grouped output summary, debit,
 * credit and the previous credit balance. Deletion and the last-record check both compare
 * identificador values within one company, so the highest identificador is treated as that
 * company's latest record.
 */
package selverio.dao.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.AgrupamentoValorIpi;
import selverio.model.vo.ApuracaoIPI;
import selverio.model.vo.Cfop;
import selverio.model.vo.Empresa;
import selverio.model.vo.IncidenciaIpi;
import selverio.service.CoreRequestContext;
import selverio.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOApuracaoIPI extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ApuracaoIPI.class;
	}


	/**
	 * Returns false when any company record has a dataInicial inside [dataInicial, dataFinal],
	 * inclusive. Only the stored start date is tested, so a record that starts before the range
	 * and ends inside it does not block.
	 */
	public Object validarApuracaoData(CoreRequestContext request) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Attributes are read by the fixed keys dataInicial, dataFinal and empresa. A value of
		// another type makes the cast throw.
		Date d1 = (Date) request.getAttribute("dataInicial");
		Date d2 = (Date) request.getAttribute("dataFinal");
		Empresa empresa = (Empresa) request.getAttribute("empresa");

		Query q = s.createQuery("select count(a) from ApuracaoIPI a where a.dataInicial between :dataInicial and :dataFinal and a.empresa=:empresa ");
		q.setDate("dataInicial", d1);
		q.setDate("dataFinal", d2);
		q.setEntity("empresa", empresa);
		Long resultado = (Long) q.uniqueResult();
		if (resultado == null)
			resultado = 0L;
		if (resultado > 0)
			return false;
		return true;
	}


	/**
	 * Checks the company record with the highest identificador whose anoMes is before data. Type 0
	 * or 1 blocks outright. Type 3 blocks when it is more than one month away, so a difference of
	 * 2 returns false and a difference of 1 returns true. Any other type, or no earlier record,
	 * allows.
	 */
	public Object validarApuracaoMesAnterior(CoreRequestContext request) {

		ApuracaoIPI apuracao = null;
		Session s = CoreBdUtil.getInstance().getSession();
		Date d = (Date) request.getAttribute("data");
		Empresa empresa = (Empresa) request.getAttribute("empresa");

		Query q = s.createQuery("select max(a.identificador)  from ApuracaoIPI a where a.anoMes < :data and a.empresa = :empresa");
		q.setDate("data", d);
		q.setEntity("empresa", empresa);

		// max yields null rather than throwing when no earlier record exists, and the method then
		// returns true.
		Long identificador = (Long) q.uniqueResult();

		if (identificador != null) {

			q = s.createQuery("from ApuracaoIPI a where a.identificador = :identificador and a.empresa = :empresa");
			q.setLong("identificador", identificador);
			q.setEntity("empresa", empresa);
			apuracao = (ApuracaoIPI) q.uniqueResult();

			if (apuracao != null)
				if (apuracao.getTipoApuracao() == 0 || apuracao.getTipoApuracao() == 1) {
					return false;
				} else if (apuracao.getTipoApuracao() == 3) {
					int diferenca = DateUtil.getMesesEntreDatas(apuracao.getAnoMes(), d, false);
					// Math.abs makes the check hold whichever sign getMesesEntreDatas gives for
					// this argument order.
					if (Math.abs(diferenca) > 1)
						return false;
				}
		}
		return true;
	}


	/**
	 * Returns false when a type 3 record already exists for exactly this anoMes and company. If
	 * several such records matched, uniqueResult would throw instead.
	 */
	public Object validarApuracaoMensalMesAtual(Date data, Short tipoApuracao, Empresa empresa) {

		Session s = CoreBdUtil.getInstance().getSession();

		Query q = s.createQuery("from ApuracaoIPI a where a.anoMes = :data  and a.tipoApuracao = :mensal  and a.empresa = :empresa");

		q.setDate("data", data);
		q.setShort("mensal", (short) 3);
		q.setEntity("empresa", empresa);

		ApuracaoIPI apuracao = (ApuracaoIPI) q.uniqueResult();

		if (apuracao != null)
			return false;
		return true;

	}

	/**
	 * Dispatches on the type being created. Type 1 needs an existing type 0 record for the month,
	 * type 2 needs type 1, and type 3 needs none of types 0, 1 or 2; any other value passes. A
	 * null tipoApuracao throws NullPointerException when it is unboxed in the first comparison.
	 */
	public Object validarApuracaoDecendioMesAtual(Date data, Short tipoApuracao, Empresa empresa) {

		if (tipoApuracao == 1) {
			return validarDecendio2(data, empresa);
		} else if (tipoApuracao == 2) {
			return validarDecendio3(data, empresa);
		} else if (tipoApuracao == 3) {
			return validarMensal(data, empresa);
		}
		return true;

	}

	/**
	 * True only when the month already has a type 0 record for the company.
	 */
	private Object validarDecendio2(Date data, Empresa empresa) {

		Session s = CoreBdUtil.getInstance().getSession();

		String hql = "from ApuracaoIPI a where a.anoMes = :data  and a.tipoApuracao = :tipoApuracao and a.empresa = :empresa";

		Query q = s.createQuery(hql);

		q.setDate("data", data);
		q.setShort("tipoApuracao", (short) 0);
		q.setEntity("empresa", empresa);

		ApuracaoIPI apuracao = (ApuracaoIPI) q.uniqueResult();

		if (apuracao == null)
			return false;
		return true;
	}

	/**
	 * True only when the month already has a type 1 record for the company.
	 */
	private Object validarDecendio3(Date data, Empresa empresa) {

		Session s = CoreBdUtil.getInstance().getSession();

		String hql = "from ApuracaoIPI a where a.anoMes = :data  and a.tipoApuracao = :tipoApuracao and a.empresa = :empresa";

		Query q = s.createQuery(hql);

		q.setDate("data", data);
		q.setShort("tipoApuracao", (short) 1);
		q.setEntity("empresa", empresa);

		ApuracaoIPI apuracao = (ApuracaoIPI) q.uniqueResult();

		if (apuracao == null)
			return false;
		return true;
	}

	/**
	 * False when any of types 0, 1 or 2 already exist for the month. At most one of them is
	 * fetched.
	 */
	private Object validarMensal(Date data, Empresa empresa) {

		Session s = CoreBdUtil.getInstance().getSession();

		String hql = "from ApuracaoIPI a where a.anoMes = :data  and (a.tipoApuracao = :decendio1 or a.tipoApuracao = :decendio2 or a.tipoApuracao = :decendio3) and a.empresa = :empresa";

		Query q = s.createQuery(hql);

		q.setDate("data", data);
		q.setShort("decendio1", (short) 0);
		q.setShort("decendio2", (short) 1);
		q.setShort("decendio3", (short) 2);
		q.setMaxResults(1);
		q.setEntity("empresa", empresa);

		ApuracaoIPI apuracao = (ApuracaoIPI) q.uniqueResult();

		if (apuracao != null)
			return false;
		return true;
	}

	/**
	 * Returns saldoCredor from the same-type company record with the latest dataFinal strictly
	 * before dataInicial, or 0.0 if there is none. For example, with periods ending on day 10 and
	 * day 20 and dataInicial on day 21, the day-20 record's balance is used.
	 */
	public Double saldoCredorAnterior(Date dataInicial, Short tipoApuracao, Empresa empresa) {

		Session s = CoreBdUtil.getInstance().getSession();

		Query q = s.createQuery("select a.saldoCredor from ApuracaoIPI a where a.dataFinal=(select max(a1.dataFinal) from ApuracaoIPI a1 where a1.tipoApuracao=:tpApuracao and a1.dataFinal<:data and   a1.empresa = :empresa) "
				+" and a.tipoApuracao=:tpApuracao and a.empresa = :empresa");
		q.setShort("tpApuracao", tipoApuracao);
		q.setDate("data", dataInicial);
		q.setEntity("empresa", empresa);

		// Two same-type records sharing that dataFinal would make uniqueResult throw.
		Double resultado = (Double) q.uniqueResult();
		if (resultado == null)
			resultado = 0.0;
		return resultado;

	}

	/**
	 * Deletes vo only when the company has no record with a larger identificador, so records can
	 * be removed only from the latest backwards. Otherwise it throws a plain Exception carrying a
	 * user-facing message. Returns null on success.
	 */
	public Object deletarApuracaoIpi(ApuracaoIPI vo) throws ExceptionDatabase, Exception {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("from ApuracaoIPI a where a.identificador > :idApuracao and a.empresa = :empresa");
		q.setLong("idApuracao", vo.getIdentificador());
		q.setEntity("empresa", vo.getEmpresa());
		List lista = q.list();

		if (lista != null && !lista.isEmpty())
			throw new Exception("N\u00e3o é possível excluir essa Apuração IPI pois existem outras Apurações com datas superiores a esta.");
		else {
			CoreDAOFactory.getInstance().getDAOApuracaoIPI().delete(vo);
		}
		return null;
	}

	/**
	 * The subquery finds the company's highest identificador, and the outer max is non-null only
	 * when that equals vo's. So the method returns false when vo is the company's latest record,
	 * and true otherwise, including for a company with no records; this relies on identifiers
	 * being positive.
	 */
	public Object validarUltimoRegistro(ApuracaoIPI vo) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select max(a.identificador) from ApuracaoIPI a where (select max(a1.identificador) from ApuracaoIPI a1 where a1.empresa = :empresa) = :idApuracao  and a.empresa=:empresa ");
		q.setLong("idApuracao", vo.getIdentificador());
		q.setEntity("empresa", vo.getEmpresa());
		Long resultado = (Long) q.uniqueResult();
		if (resultado == null)
			resultado = 0L;
		if (resultado > 0)
			return false;
		return true;
	}

	/**
	 * Inputs come from the request keys dataIn, dataFim, tpApuracao and empresa. Results go under
	 * dados (a List of AgrupamentoValorIpi), valorDebito, valorCredito and valorSaldoAnt; both
	 * sums and the balance default to 0.0 when empty.
	 */
	public Object calcularValoresIpi(CoreRequestContext request) throws ExceptionDatabase {
		Date dataIn = (Date) request.getAttribute("dataIn");
		Date dataFim = (Date) request.getAttribute("dataFim");
		Short tpApuracao = (Short) request.getAttribute("tpApuracao");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		List toRet = getResumoSaida(dataIn, dataFim, tpApuracao, empresa);
		Double valorDebito = getValorDebito(dataIn, dataFim, empresa);
		Double valorCredito = getValorCredito(dataIn, dataFim, empresa);
		Double valorSaldoAnt = this.saldoCredorAnterior(dataIn, tpApuracao, empresa);
		HashMap h = new HashMap();
		h.put("dados", toRet);
		h.put("valorDebito", valorDebito);
		h.put("valorCredito", valorCredito);
		h.put("valorSaldoAnt", valorSaldoAnt);
		return h;
	}

	/**
	 * Sums only valorIpiIndustria of entries with entradaSaidaNaturezaOp 1 and a CFOP code
	 * starting with 5 or 6.
	 */
	private Double getValorDebito(Date dataIn, Date dataFim, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		// cancelado may be null, so both 0 and null count as not cancelled.
		String query = "select sum(lv.valorIpiIndustria) from LivroFiscal lv where lv.empresa =:empresa and  lv.dataLivro between :dataIn and :dataFim and (lv.cancelado=0 or lv.cancelado is null)";
		query += " and (lv.entradaSaidaNaturezaOp=:op1) and (lv.cfop.codigo like '5%' or lv.cfop.codigo like '6%')";
		Query q = s.createQuery(query);
		q.setEntity("empresa", empresa);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setShort("op1", (short) 1);
		Double vlr = (Double) q.uniqueResult();
		if (vlr == null)
			vlr = 0.0;
		return vlr;
	}

	/**
	 * Sums valorIpiIndustria plus valorIpiComercio for entradaSaidaNaturezaOp 2 or 0 and a CFOP
	 * code starting with 1, 2 or 3.
	 */
	private Double getValorCredito(Date dataIn, Date dataFim, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		String query = "select sum(lv.valorIpiIndustria + lv.valorIpiComercio) from LivroFiscal lv where lv.empresa =:empresa and  lv.dataLivro between :dataIn and :dataFim and (lv.cancelado=0 or lv.cancelado is null)";
		query += " and (lv.entradaSaidaNaturezaOp=:op1 or lv.entradaSaidaNaturezaOp=:op2) and (lv.cfop.codigo like '1%' or lv.cfop.codigo like '2%' or lv.cfop.codigo like '3%')";
		Query q = s.createQuery(query);
		q.setEntity("empresa", empresa);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setShort("op1", (short) 2);
		q.setShort("op2", (short) 0);
		Double vlr = (Double) q.uniqueResult();
		if (vlr == null)
			vlr = 0.0;
		return vlr;
	}

	/**
	 * Groups the period's non-cancelled entries by incidenciaIpi and cfop, keeps only groups whose
	 * summed IPI is above zero, and turns each row into an AgrupamentoValorIpi.
	 */
	private List getResumoSaida(Date dataIn, Date dataFim, Short tpApuracao, Empresa empresa) throws ExceptionDatabase {
		Session s = CoreBdUtil.getInstance().getSession();
		String query = "select sum(lv.valorIpiIndustria+lv.valorIpiComercio) as VLR_IPI_INDUSTRIA, sum(lv.valorTotal ) as VALOR_CONTABIL, sum(lv.valorIpiTributado) as BASE_CALCULO, lv.incidenciaIpi.identificador as ID_INCIDENCIA_IPI, lv.cfop.identificador as ID_CFOP from LivroFiscal lv where lv.empresa =:empresa and  lv.dataLivro between :dataIn and :dataFim and (lv.cancelado=0 or lv.cancelado is null)";
		query += " group by lv.incidenciaIpi.identificador,lv.cfop.identificador having sum(lv.valorIpiIndustria+lv.valorIpiComercio)>0 ";
		Query q = s.createQuery(query);
		q.setEntity("empresa", empresa);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		// Each row comes back as a map keyed by the HQL aliases, and the loop reads those exact
		// names, so renaming an alias requires changing the matching get.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List dados = q.list();
		List toRet = new ArrayList();
		for (Object o : dados) {
			HashMap h = (HashMap) o;
			AgrupamentoValorIpi a = new AgrupamentoValorIpi();
			// Each group triggers two extra primary-key lookups, one for IncidenciaIpi and one for
			// Cfop.
			a.setIncidenciaIpi((IncidenciaIpi) CoreDAOFactory.getInstance().getDAOIncidenciaIpi().findByPrimaryKey((Long) h.get("ID_INCIDENCIA_IPI")));
			a.setCfop((Cfop) CoreDAOFactory.getInstance().getDAOCfop().findByPrimaryKey((Long) h.get("ID_CFOP")));
			a.setBaseCalculo((Double) h.get("BASE_CALCULO"));
			a.setValorIpi((Double) h.get("VLR_IPI_INDUSTRIA"));
			a.setValorContabil((Double) h.get("VALOR_CONTABIL"));
			toRet.add(a);
		}
		return toRet;
	}

	/**
	 * Returns the company's records with dataInicial on or after data, in ascending order of
	 * dataInicial.
	 */
	public List<ApuracaoIPI> findApuracoesPorDataAndEmpresa(Date data, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();

		Query q = s.createQuery("select distinct a from ApuracaoIPI a where a.dataInicial >= :data and a.empresa = :empresa order by a.dataInicial");
		q.setDate("data", data);
		q.setEntity("empresa", empresa);

		List lista = q.list();

		return lista;
	}
}

/*
 * Computes a set of HR indicators for one company, split into the administrative, commercial and
 * production sectors, and hands them to a compiled Jasper report. dadosIndicadoresRh fills the
 * shared parametros map, then runs seven group methods (recruitment, SESMT, payroll, training,
 * sex, age and tenure), and finally asks the report service to render the result. Each group
 * method calls per-indicator methods once per sector, passing the sector constant and the map key
 * to write. Those methods run HQL counts or sums on the session from CoreBdUtil. A sector is
 * matched through an exists subquery over ItemAgrupamentoCentroCusto that links a cost center to a
 * grouping with that sector.
 */
package selverio.service.impl.rh.indicadoresrh;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsAgrupamentoCentroCusto;
import selverio.constants.ConstantsEventos;
import selverio.constants.ConstantsRotinasPeriodicas;
import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Empresa;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.tools.DateUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Holds no fields, so an instance carries no state between calls. Everything a call produces goes
 * into the caller's parametros map and the returned print. All queries share whatever Hibernate
 * session CoreBdUtil.getInstance().getSession() returns, and no transaction is opened or closed
 * here.
 */
public class UtilListagemIndicadoresRH {

	/**
	 * Preenche os parâmetros com os indicadores de RH de cada setor e gera o relatório INDICADORES_RH.
	 * 
	 * @param periodoInicial
	 * @param periodoFinal
	 * @param empresa
	 * @param nodo
	 * @param parametros
	 * @throws ExceptionService
	 */
	public JasperPrint dadosIndicadoresRh(Date periodoInicial, Date periodoFinal, Empresa empresa, Nodo nodo, HashMap parametros) throws ExceptionService {

		// The same parametros map is handed to the report-options service first, together with the
		// node and landscape flag. Any entries it adds stay in the map. Because the indicator
		// methods run afterwards and use HashMap.put, an indicator key with the same name as one
		// of those entries would replace it.
		CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", parametros).setAttribute("nodo", nodo).setAttribute("isPaisagem", true),
				"setarParametrosRelatorio");

		// The groups write disjoint sets of keys, so their order does not change the final map
		// contents. Each group only adds entries and never reads entries written by another group.
		getDadosRecrutamentoSelecao(parametros, periodoInicial, periodoFinal, empresa);

		getSesmt(parametros, periodoInicial, periodoFinal, empresa);

		getFolhaPagamento(parametros, periodoInicial, periodoFinal, empresa);

		getTreinamento(parametros, periodoInicial, periodoFinal, empresa);

		getSexo(parametros, periodoInicial, periodoFinal, empresa);

		getIdade(parametros, periodoInicial, periodoFinal, empresa);

		getTempoEmpresa(parametros, periodoInicial, periodoFinal, empresa);

		// The report file is found relative to the JVM working directory (user.dir). Running from
		// a different directory changes which INDICADORES_RH.jasper is loaded, or leaves none to
		// load.
		String path = System.getProperty("user.dir");
		path = path + File.separator + "reports" + File.separator + "rh" + File.separator + "indicadoresrh" + File.separator + "INDICADORES_RH.jasper";
		// The data source gets exactly one record, an empty Colaborador. The indicator values
		// themselves reach the report only through parametros, not through this list.
		List dados = new ArrayList<>();
		dados.add(new Colaborador());

		// The report service reads its inputs from these three attribute names: path, parametros
		// and dados. Renaming any of them means changing the service that looks them up.
		CoreRequestContext relatorio = new CoreRequestContext();
		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", parametros);
		relatorio.setAttribute("dados", dados);

		Object jasperPrint = CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");

		// The service result is declared as Object and cast here. A result of any other type fails
		// with ClassCastException at this point, not inside the report service.
		return (JasperPrint) jasperPrint;
	}

	/**
	 * Seven indicators are computed for each of the three sectors, giving 21 keys whose suffixes
	 * are _ADM, _COM and _PROD. Every call receives the full period, but some of the called
	 * queries ignore one or both dates.
	 */
	private void getDadosRecrutamentoSelecao(HashMap parametros, Date periodoInicial, Date periodoFinal, Empresa empresa) {
		getAdmissoes(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "NR_ADMISSAO_ADM", empresa);
		getDemissoes(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "NR_RECISAO_ADM", empresa);
		getColaboradoresAtivos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "ATIVOS_ADM", empresa);
		getAfastadosPrevidencia(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "AFASTAMENTO_PREVIDENCIA_ADM", empresa);
		getAfastadosAcidenteTrabalho(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "AFASTAMENTO_ACIDENTE_ADM", empresa);
		getLicencaMaternidade(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "AFASTAMENTO_MATERNIDADE_ADM", empresa);
		getTurnover(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "TURNOVER_ADM", empresa);

		getAdmissoes(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "NR_ADMISSAO_COM", empresa);
		getDemissoes(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "NR_RECISAO_COM", empresa);
		getColaboradoresAtivos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "ATIVOS_COM", empresa);
		getAfastadosPrevidencia(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "AFASTAMENTO_PREVIDENCIA_COM", empresa);
		getAfastadosAcidenteTrabalho(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "AFASTAMENTO_ACIDENTE_COM", empresa);
		getLicencaMaternidade(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "AFASTAMENTO_MATERNIDADE_COM", empresa);
		getTurnover(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "TURNOVER_COM", empresa);

		getAdmissoes(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "NR_ADMISSAO_PROD", empresa);
		getDemissoes(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "NR_RECISAO_PROD", empresa);
		getColaboradoresAtivos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "ATIVOS_PROD", empresa);
		getAfastadosPrevidencia(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "AFASTAMENTO_PREVIDENCIA_PROD", empresa);
		getAfastadosAcidenteTrabalho(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "AFASTAMENTO_ACIDENTE_PROD", empresa);
		getLicencaMaternidade(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "AFASTAMENTO_MATERNIDADE_PROD", empresa);
		getTurnover(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "TURNOVER_PROD", empresa);
	}

	/**
	 * Counts Colaborador rows of the company whose admission date lies within the period, both
	 * ends inclusive, and whose cost center belongs to a grouping of the given sector.
	 */
	private void getAdmissoes(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		// The exists clause is satisfied when at least one grouping item ties the collaborator's
		// cost center to the sector. A cost center that appears in groupings of two sectors is
		// therefore counted under both.
		String hql = " select count(c.identificador) " + " from Colaborador c " + " where " + " c.empresa.identificador = :empresa and " + " c.dataAdmissao between :periodoInicial and :periodoFinal " + " and " + " exists("
				+ "select item.identificador " + "        from ItemAgrupamentoCentroCusto item " + "        where " + "        item.centroCusto = c.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";
		// Hibernate's setDate binds only the date part, so the between test compares calendar
		// days.
		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("periodoInicial", periodoInicial).setShort("setor", setor).setLong("empresa", empresa.getIdentificador()).setDate("periodoFinal", periodoFinal)
				.uniqueResult();
		// A count without group by yields one row, so ret is normally a number. Any non-positive
		// or null result is stored as the Long 0, which keeps the value type of the key the same
		// in every case.
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Counts rescission records whose dataAfastamento falls in the period. The sector comes from
	 * the collaborator's current cost center field, not from any value stored on the rescission
	 * itself.
	 */
	private void getDemissoes(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		String hql = " select count(r.identificador) " + " from Recisao r " + " where " + " r.empresa.identificador = :empresa and " + " r.dataAfastamento between :periodoInicial and :periodoFinal " + " and " + " exists("
				+ "select item.identificador " + "        from ItemAgrupamentoCentroCusto item " + "        where " + "        item.centroCusto = r.colaborador.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";
		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("periodoInicial", periodoInicial).setShort("setor", setor).setLong("empresa", empresa.getIdentificador()).setDate("periodoFinal", periodoFinal)
				.uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Neither date is bound. This is a count of the company's collaborators that are flagged ativo
	 * = 1 and have no dismissal date at the moment the query runs, for the given sector.
	 */
	private void getColaboradoresAtivos(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		String hql = " select count(c.identificador) " + " from Colaborador c " + " where " + " c.empresa.identificador = :empresa and " + " c.ativo = :sim and c.dataDemissao is null " + " AND " + " exists(" + "select item.identificador "
				+ "        from ItemAgrupamentoCentroCusto item " + "        where " + "        item.centroCusto = c.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";
		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setShort("sim", (short) 1).setShort("setor", setor).setLong("empresa", empresa.getIdentificador()).uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Counts leaves in force on periodoInicial, meaning they started on or before that day and
	 * either have no return date or return after it. Leaves whose RAIS code equals either of the
	 * two codes bound below are left out. periodoFinal is never bound.
	 */
	private void getAfastadosPrevidencia(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		String hql = " select count(af.identificador) " + " from AfastamentoColaborador af " + " where " + " af.colaborador.empresa = :empresa and " + " af.afastamentoRais.codigo != :maternidade and "
				+ " af.afastamentoRais.codigo != :acidente and  " + " af.dataAfastamento <= :periodoInicial and " + " (af.dataRetorno is null or af.dataRetorno > :periodoInicial) and " + " exists(" + "select item.identificador "
				+ "        from ItemAgrupamentoCentroCusto item " + "        where " + "        item.centroCusto = af.colaborador.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";
		// The two string codes bound here are the same values that getAfastadosAcidenteTrabalho
		// and getLicencaMaternidade bind. As a result, a leave in force is counted by exactly one
		// of the three leave methods.
		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("periodoInicial", periodoInicial).setLong("empresa", empresa.getIdentificador()).setString("maternidade", "50")
				.setString("acidente", "10").setShort("setor", setor).uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Uses the same in-force test on periodoInicial as getAfastadosPrevidencia, but keeps only
	 * leaves whose RAIS code equals the value bound as acidente.
	 */
	private void getAfastadosAcidenteTrabalho(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		String hql = " select count(af.identificador) " + " from AfastamentoColaborador af " + " where " + " af.colaborador.empresa = :empresa and " + " af.afastamentoRais.codigo = :acidente and "
				+ " af.dataAfastamento <= :periodoInicial and " + " (af.dataRetorno is null or af.dataRetorno > :periodoInicial) and " + " exists(" + "select item.identificador "
				+ "        from ItemAgrupamentoCentroCusto item " + "        where " + "        item.centroCusto = af.colaborador.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";
		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("empresa", empresa.getIdentificador()).setDate("periodoInicial", periodoInicial).setShort("setor", setor)
				.setString("acidente", "10").uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Uses the same in-force test on periodoInicial, but keeps only leaves whose RAIS code equals
	 * the value bound as maternidade. The company filter goes through empresa.identificador here,
	 * while the other two leave queries compare af.colaborador.empresa directly.
	 */
	private void getLicencaMaternidade(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		String hql = " select count(af.identificador) " + " from AfastamentoColaborador af " + " where " + " af.colaborador.empresa.identificador = :empresa and" + "  af.afastamentoRais.codigo = :maternidade and "
				+ " af.dataAfastamento <= :periodoInicial and " + " (af.dataRetorno is null or af.dataRetorno > :periodoInicial) and " + " exists(" + "select item.identificador "
				+ "        from ItemAgrupamentoCentroCusto item " + "        where " + "        item.centroCusto = af.colaborador.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";
		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("empresa", empresa.getIdentificador()).setDate("periodoInicial", periodoInicial).setShort("setor", setor)
				.setString("maternidade", "50").uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Builds the sector turnover percentage from three counts. The admission and rescission counts
	 * use the same filters as getAdmissoes and getDemissoes. The active count comes from getAtivos
	 * at a reference date derived from periodoFinal.
	 */
	private void getTurnover(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		// These helpers return the raw Long instead of writing to the map. A count aggregate
		// returns one row, so unboxing in the comparisons below receives a value.
		Long admitidos = getAdmissaoPorSetor(periodoInicial, periodoFinal, setor, empresa);
		Long rescisao = getRescisaoPorSetor(periodoInicial, periodoFinal, setor, empresa);
		Long ativosTurnover = getAtivos(periodoFinal, setor, empresa);

		// When there were no admissions and no rescissions, the result is 0.0 without querying
		// further. The value stored is a Double, unlike the Long counts used by most other keys.
		if ((admitidos <= 0) && (rescisao <= 0)) {
			parametros.put(nome, 0.00d);
		} else {
			// media entre admissoes e rescisoes sobre o total de ativos, em percentual
			Double turnover = ((admitidos.doubleValue() + rescisao.doubleValue()) / 2) / ativosTurnover.doubleValue();
			// Example: 4 admissions and 6 rescissions with 50 active collaborators gives (4 + 6) /
			// 2 = 5, then 5 / 50 = 0.1, and multiplying by 100 stores 10.0.
			turnover = turnover * 100;
			parametros.put(nome, turnover);
		}
	}

	/**
	 * Counts collaborators of the company with ativo = 1, admitted on or before the reference date,
	 * and either never dismissed or dismissed on or after it.
	 */
	private Long getAtivos(Date periodoFinal, Short setor, Empresa empresa) {
		// Derives the reference date. It subtracts one month from periodoFinal and then adds as
		// many days as the resulting month has.
		GregorianCalendar g = new GregorianCalendar();
		g.setTime(periodoFinal);
		// Example: 15/03/2024 becomes 15/02/2024. February 2024 has 29 days, so adding them gives
		// 15/03/2024. For 31/03/2024 the calendar first clamps to 29/02/2024, and adding 29 days
		// gives 29/03/2024.
		g.add(GregorianCalendar.MONTH, -1);
		g.add(GregorianCalendar.DATE, g.getActualMaximum(GregorianCalendar.DAY_OF_MONTH));

		// Unlike getColaboradoresAtivos, this query still counts someone whose dismissal date is
		// on or after the reference date. It also excludes anyone admitted after that date.
		String hql = " select count(c.identificador) from Colaborador c " + " where " + " c.empresa.identificador = :empresa and " + " c.dataAdmissao <= :periodoAnterior and " + " c.ativo = :sim and "
				+ " (c.dataDemissao is null or c.dataDemissao >= :periodoAnterior) and " + " exists(" + "select item.identificador " + "        from ItemAgrupamentoCentroCusto item " + "        where "
				+ "        item.centroCusto = c.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";
		// The reference date is bound with setDate, so only its day part takes part in the
		// comparisons.
		return (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("empresa", empresa.getIdentificador()).setDate("periodoAnterior", g.getTime()).setShort("setor", setor).setShort("sim", (short) 1).uniqueResult();
	}

	/**
	 * Computes three SESMT indicators for each sector. The commercial sector's performed-exams
	 * value is written under EXAMES_COM, while the other two sectors use EXAMES_REALIZADOS_ADM and
	 * EXAMES_REALIZADOS_PROD.
	 */
	private void getSesmt(HashMap parametros, Date periodoInicial, Date periodoFinal, Empresa empresa) {
		getAcidenteTrabalho(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "CAT_ADM", empresa);
		getExamesPeriodicosRealizados(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "EXAMES_REALIZADOS_ADM", empresa);
		getExamesPeriodicosPendentes(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "EXAMES_PENDENTES_ADM", empresa);

		getAcidenteTrabalho(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "CAT_COM", empresa);
		getExamesPeriodicosRealizados(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "EXAMES_COM", empresa);
		getExamesPeriodicosPendentes(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "EXAMES_PENDENTES_COM", empresa);

		getAcidenteTrabalho(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "CAT_PROD", empresa);
		getExamesPeriodicosRealizados(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "EXAMES_REALIZADOS_PROD", empresa);
		getExamesPeriodicosPendentes(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "EXAMES_PENDENTES_PROD", empresa);
	}

	/**
	 * Counts accident communications whose accident date and time falls between the two dates.
	 * The end bound is the last instant of periodoFinal.
	 */
	private void getAcidenteTrabalho(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		// The sector is taken from the current cost center of the collaborator linked to the
		// accident communication. The date and time column is compared with a day start and a
		// timestamp end.
		String hql = " select count(cat.identificador) " + " from ComunicaoAcidenteTrabalho cat " + " where " + " cat.empresa.identificador = :empresa and " + " cat.dataHoraAcidente between :periodoInicial and :periodoFinal"
				+ " and " + " exists(" + "select item.identificador " + "        from ItemAgrupamentoCentroCusto item " + "        where "
				+ "        item.centroCusto = cat.colaborador.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";
		// Example: a periodoFinal of 31/03/2024 at midnight plus one day is 01/04/2024
		// 00:00:00.000. Subtracting 1 ms gives 31/03/2024 23:59:59.999, so accidents at any time
		// on the last day are included. The start is bound with setDate, so it is the beginning of
		// periodoInicial's day.
		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("empresa", empresa.getIdentificador()).setDate("periodoInicial", periodoInicial).setShort("setor", setor)
				.setTimestamp("periodoFinal", new Date(DateUtil.nextDays(periodoFinal, 1).getTime() - 1)).uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Counts exam routine items performed in the period. The sector link goes through any
	 * collaborator record of the same person in the company whose cost center is in the sector.
	 */
	private void getExamesPeriodicosRealizados(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		// The item itself has no company filter. The company only enters through the inner
		// Colaborador, so an item counts when its person has a collaborator record in the company
		// whose cost center belongs to the sector.
		String hql = " select count(item.identificador) " + " from ItemManutencaoRotinasPessoas item " + " where " + " item.dataRelizacao between :periodoInicial and :periodoFinal" + " and " + " item.rotina.classificacao.tipo = :exame"
				+ " and " + " exists(" + "select itemC.identificador "
				+ "        from ItemAgrupamentoCentroCusto itemC " + "        where " + "        itemC.agrupamento.setorAgrupamento = :setor " + "        and " + "        exists (select c.identificador "
				+ "                from Colaborador c " + "                where c.centroCusto = itemC.centroCusto " + "                and " + "                c.pessoa = item.pessoa and c.empresa.identificador = :empresa))";
		// Both ends of the performed-date range are bound with setDate, making the range inclusive
		// by calendar day. The classification type must equal
		// ConstantsRotinasPeriodicas.EXAME_PERIODICO.
		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("periodoInicial", periodoInicial).setDate("periodoFinal", periodoFinal).setShort("setor", setor)
				.setShort("exame", ConstantsRotinasPeriodicas.EXAME_PERIODICO).setLong("empresa", empresa.getIdentificador()).uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	private void getExamesPeriodicosPendentes(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		// Counts periodic-exam items whose due date is before periodoInicial and that have no
		// itemAnterior. There is no upper date bound, so periodoFinal is never used.
		String hql = " select count(item.identificador) " + " from ItemManutencaoRotinasPessoas item " + " where " + " item.dataVencimento < :periodoInicial" + " and " + " item.rotina.classificacao.tipo = :exame"
				+ " and " + " item.itemAnterior is null" + " and " + " exists(" + "select itemC.identificador "
				+ "        from ItemAgrupamentoCentroCusto itemC " + "        where " + "        itemC.agrupamento.setorAgrupamento = :setor " + "        and " + "        exists (select c.identificador "
				+ "        from Colaborador c " + "        where c.centroCusto = itemC.centroCusto " + "        and " + "        c.pessoa = item.pessoa and c.empresa.identificador = :empresa))";
		// Uses the same person-to-sector link through Colaborador as
		// getExamesPeriodicosRealizados. A person with collaborator records in two sectors is
		// counted in both.
		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("periodoInicial", periodoInicial).setShort("setor", setor).setShort("exame", ConstantsRotinasPeriodicas.EXAME_PERIODICO)
				.setLong("empresa", empresa.getIdentificador()).uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Computes payroll, vacation, rescission and warning figures for each sector. The salary and
	 * payroll sums are keyed on the payroll period that starts exactly at periodoInicial, while
	 * vacation, rescission and warning figures use the whole date range.
	 */
	private void getFolhaPagamento(HashMap parametros, Date periodoInicial, Date periodoFinal, Empresa empresa) {
		getFolhaSemEncargos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "FOLHA_SEM_ENCARGO_ADM", empresa);
		getFolhaComEncargos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "FOLHA_COM_ENCARGOS_ADM", empresa);
		getValorPagoFerias(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "FERIAS_PAGO_ADM", empresa);
		getValorPagoRescisao(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "RECISAO_PAGO_ADM", empresa);
		getAdvertenciaColaborador(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "ADVERTENCIA_ADM", empresa);
		getSuspensaoColaborador(parametros, periodoInicial, periodoFinal);

		getFolhaSemEncargos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "FOLHA_SEM_ENCARGO_COM", empresa);
		getFolhaComEncargos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "FOLHA_COM_ENCARGOS_COM", empresa);
		getValorPagoFerias(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "FERIAS_PAGO_COM", empresa);
		getValorPagoRescisao(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "RECISAO_PAGO_COM", empresa);
		getAdvertenciaColaborador(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "ADVERTENCIA_COM", empresa);
		getSuspensaoColaborador(parametros, periodoInicial, periodoFinal);

		getFolhaSemEncargos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "FOLHA_SEM_ENCARGO_PROD", empresa);
		getFolhaComEncargos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "FOLHA_COM_ENCARGOS_PROD", empresa);
		getValorPagoFerias(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "FERIAS_PAGO_PROD", empresa);
		getValorPagoRescisao(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "RECISAO_PAGO_PROD", empresa);
		getAdvertenciaColaborador(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "ADVERTENCIA_PROD", empresa);
		getSuspensaoColaborador(parametros, periodoInicial, periodoFinal);

	}

	/**
	 * Writes the training count under one key per sector, with suffixes _ADM, _COM and _PROD.
	 */
	private void getTreinamento(HashMap parametros, Date periodoInicial, Date periodoFinal, Empresa empresa) {
		getNrTreinamento(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "TREINAMENTO_ADM", empresa);
		getNrTreinamento(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "TREINAMENTO_COM", empresa);
		getNrTreinamento(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "TREINAMENTO_PROD", empresa);
	}

	/**
	 * Counts routine items performed in the period whose classification type is
	 * ConstantsRotinasPeriodicas.TREINAMENTO. The sector and company are reached through a
	 * Colaborador of the same person, as in the exam queries.
	 */
	private void getNrTreinamento(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		String hql = " select count(item.identificador) " + " from ItemManutencaoRotinasPessoas item " + " where " + " item.dataRelizacao between :periodoInicial and :periodoFinal" + " and "
				+ " item.rotina.classificacao.tipo = :treinamento" + " and " + " exists(" + "select item.identificador " + "        from ItemAgrupamentoCentroCusto itemC " + "        where "
				+ "        itemC.agrupamento.setorAgrupamento = :setor " + "        and " + "        exists (select c.identificador " + "        from Colaborador c " + "        where c.centroCusto = itemC.centroCusto "
				+ "        and " + "        c.pessoa = item.pessoa and c.empresa.identificador = :empresa))";
		// Both range ends are bound with setDate, so items performed on periodoInicial or
		// periodoFinal are included.
		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("periodoInicial", periodoInicial).setDate("periodoFinal", periodoFinal).setShort("setor", setor)
				.setShort("treinamento", ConstantsRotinasPeriodicas.TREINAMENTO).setLong("empresa", empresa.getIdentificador()).uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Only periodoFinal is passed on, and the sex queries below do not bind it either. Each count
	 * is therefore a snapshot of current active collaborators, not of the period.
	 */
	private void getSexo(HashMap parametros, Date periodoInicial, Date periodoFinal, Empresa empresa) {
		getHomens(parametros, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "HOMENS_ADM", empresa);
		getMulheres(parametros, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "MULHERES_ADM", empresa);

		getHomens(parametros, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "HOMENS_COM", empresa);
		getMulheres(parametros, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "MULHERES_COM", empresa);

		getHomens(parametros, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "HOMENS_PROD", empresa);
		getMulheres(parametros, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "MULHERES_PROD", empresa);
	}

	/**
	 * Counts collaborators flagged ativo = 1 with no dismissal date whose sexo equals the value
	 * bound as homem, in the given sector.
	 */
	private void getHomens(HashMap parametros, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		String hql = " select count(c.identificador) " + " from Colaborador c " + " where " + " c.empresa.identificador = :empresa and " + " c.ativo = :sim and " + " c.dataDemissao is null" + " and " + " c.sexo = :homem" + " and "
				+ " exists(" + "select item.identificador " + "        from ItemAgrupamentoCentroCusto item " + "        where " + "        item.centroCusto = c.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";
		// sexo is bound to 0 here and to 1 in getMulheres. Rows holding any other value are
		// counted by neither method.
		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("empresa", empresa.getIdentificador()).setShort("sim", (short) 1).setShort("setor", setor)
				.setShort("homem", (short) 0).uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Same filter as getHomens except for the sexo value. The HOMENS_ and MULHERES_ keys of a
	 * sector add up to the sector's collaborators that have either of the two values.
	 */
	private void getMulheres(HashMap parametros, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		String hql = " select count(c.identificador) " + " from Colaborador c " + " where " + " c.empresa.identificador = :empresa and " + " c.ativo = :sim and " + " c.dataDemissao is null" + " and " + " c.sexo = :mulher" + " and "
				+ " exists(" + "select item.identificador " + "        from ItemAgrupamentoCentroCusto item " + "        where " + "        item.centroCusto = c.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";
		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("empresa", empresa.getIdentificador()).setShort("sim", (short) 1).setShort("setor", setor)
				.setShort("mulher", (short) 1).uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Splits current active collaborators of each sector into seven age bands. The birth-date
	 * bounds are computed from periodoFinal alone, and the bands meet without gaps or overlaps.
	 */
	private void getIdade(HashMap parametros, Date periodoInicial, Date periodoFinal, Empresa empresa) {
		getIdade20Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "IDADE_20_ANOS_ADM", empresa);
		getIdade21a25Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "IDADE_21_25_ANOS_ADM", empresa);
		getIdade26a30Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "IDADE_26_30_ANOS_ADM", empresa);
		getIdade31a35Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "IDADE_31_35_ANOS_ADM", empresa);
		getIdade36a40Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "IDADE_36_40_ANOS_ADM", empresa);
		getIdade41a45Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "IDADE_41_45_ANOS_ADM", empresa);
		getIdadeAcima46Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "IDADE_46_ANOS_ADM", empresa);

		getIdade20Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "IDADE_20_ANOS_COM", empresa);
		getIdade21a25Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "IDADE_21_25_ANOS_COM", empresa);
		getIdade26a30Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "IDADE_26_30_ANOS_COM", empresa);
		getIdade31a35Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "IDADE_31_35_ANOS_COM", empresa);
		getIdade36a40Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "IDADE_36_40_ANOS_COM", empresa);
		getIdade41a45Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "IDADE_41_45_ANOS_COM", empresa);
		getIdadeAcima46Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "IDADE_46_ANOS_COM", empresa);

		getIdade20Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "IDADE_20_ANOS_PROD", empresa);
		getIdade21a25Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "IDADE_21_25_ANOS_PROD", empresa);
		getIdade26a30Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "IDADE_26_30_ANOS_PROD", empresa);
		getIdade31a35Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "IDADE_31_35_ANOS_PROD", empresa);
		getIdade36a40Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "IDADE_36_40_ANOS_PROD", empresa);
		getIdade41a45Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "IDADE_41_45_ANOS_PROD", empresa);
		getIdadeAcima46Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "IDADE_46_ANOS_PROD", empresa);
	}

	private void getTempoEmpresa(HashMap parametros, Date periodoInicial, Date periodoFinal, Empresa empresa) {
		getTempoEmpresa1Ano(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "TEMPO_EMPRESA_1_ANO_ADM", empresa);
		getTempoEmpresa2a3Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "TEMPO_EMPRESA_2_3_ANOS_ADM", empresa);
		getTempoEmpresa4a5Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "TEMPO_EMPRESA_4_5_ANOS_ADM", empresa);
		getTempoEmpresa6a10Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "TEMPO_EMPRESA_6_10_ANOS_ADM", empresa);
		getTempoEmpresa11a15Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "TEMPO_EMPRESA_11_15_ANOS_ADM", empresa);
		getTempoEmpresa16a20Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "TEMPO_EMPRESA_16_20_ANOS_ADM", empresa);
		getTempoAcima21Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_ADMINISTRATIVO, "TEMPO_EMPRESA_21_ANOS_ADM", empresa);

		getTempoEmpresa1Ano(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "TEMPO_EMPRESA_1_ANO_COM", empresa);
		getTempoEmpresa2a3Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "TEMPO_EMPRESA_2_3_ANOS_COM", empresa);
		getTempoEmpresa4a5Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "TEMPO_EMPRESA_4_5_ANOS_COM", empresa);
		getTempoEmpresa6a10Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "TEMPO_EMPRESA_6_10_ANOS_COM", empresa);
		getTempoEmpresa11a15Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "TEMPO_EMPRESA_11_15_ANOS_COM", empresa);
		getTempoEmpresa16a20Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "TEMPO_EMPRESA_16_20_ANOS_COM", empresa);
		getTempoAcima21Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_COMERCIAL, "TEMPO_EMPRESA_21_ANOS_COM", empresa);

		getTempoEmpresa1Ano(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "TEMPO_EMPRESA_1_ANO_PROD", empresa);
		getTempoEmpresa2a3Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "TEMPO_EMPRESA_2_3_ANOS_PROD", empresa);
		getTempoEmpresa4a5Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "TEMPO_EMPRESA_4_5_ANOS_PROD", empresa);
		getTempoEmpresa6a10Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "TEMPO_EMPRESA_6_10_ANOS_PROD", empresa);
		getTempoEmpresa11a15Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "TEMPO_EMPRESA_11_15_ANOS_PROD", empresa);
		getTempoEmpresa16a20Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "TEMPO_EMPRESA_16_20_ANOS_PROD", empresa);
		getTempoAcima21Anos(parametros, periodoInicial, periodoFinal, ConstantsAgrupamentoCentroCusto.SETOR_PRODUCAO, "TEMPO_EMPRESA_21_ANOS_PROD", empresa);
	}

	private void getIdade20Anos(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		Integer idadeLimete = 20;
		// The bound is periodoFinal moved back 20 years by DateUtil.nextYear. For periodoFinal
		// 31/03/2024 it is 31/03/2004, and anyone born on or after that day is counted. The date
		// is bound under the name periodoInicial, but the method's own periodoInicial argument is
		// not used.
		Date parametro = DateUtil.nextYear(periodoFinal, -idadeLimete);
		// Prints the computed bound to standard error in dd/MM/yyyy form. This has no effect on
		// the count.
		System.err.println(DateUtil.dateToStr(parametro, "dd/MM/yyyy"));
		String hql = " select count(c.identificador) " + " from Colaborador c " + " where " + " c.empresa.identificador = :empresa and " + " c.ativo = :sim and " + " c.dataDemissao is null" + " and "
				+ " c.pessoa.complemento.dataNascimento >= :periodoInicial " + "  and " + " exists(" + "select item.identificador " + "        from ItemAgrupamentoCentroCusto item " + "        where "
				+ "        item.centroCusto = c.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";

		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("empresa", empresa.getIdentificador()).setShort("sim", (short) 1).setDate("periodoInicial", parametro)
				.setShort("setor", setor).uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Counts active collaborators born between periodoFinal minus 25 years and the day before
	 * periodoFinal, minus 20 years, both ends inclusive.
	 */
	private void getIdade21a25Anos(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		Integer idadeLimeteInicial = 25;
		Integer idadeLimiteFinal = 20;

		// Example for periodoFinal 31/03/2024: the lower bound is 31/03/1999.
		Date parametroInicial = DateUtil.nextYear(periodoFinal, -idadeLimeteInicial);

		// Going back one day before subtracting years makes the upper bound 30/03/2004, one day
		// before getIdade20Anos' lower bound of 31/03/2004. A birth on that boundary day is
		// therefore counted in only one band.
		Date parametroFinal = DateUtil.nextDays(periodoFinal, -1);
		parametroFinal = DateUtil.nextYear(parametroFinal, -idadeLimiteFinal);

		System.err.println(DateUtil.dateToStr(parametroInicial, "dd/MM/yyyy"));
		System.err.println(DateUtil.dateToStr(parametroFinal, "dd/MM/yyyy"));

		String hql = " select count(c.identificador) " + " from Colaborador c " + " where " + " c.empresa.identificador = :empresa and " + " c.ativo = :sim and " + " c.dataDemissao is null" + " and "
				+ " c.pessoa.complemento.dataNascimento between :parametroInicial and :parametroFinal " + "  and " + " exists(" + "select item.identificador " + "        from ItemAgrupamentoCentroCusto item "
				+ "        where " + "        item.centroCusto = c.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";

		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setShort("sim", (short) 1).setLong("empresa", empresa.getIdentificador())
				.setDate("parametroInicial", parametroInicial).setDate("parametroFinal", parametroFinal).setShort("setor", setor).uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Same construction with 30 and 25 years. For periodoFinal 31/03/2024 the band runs from
	 * 31/03/1994 to 30/03/1999, which meets the 21-to-25 band whose lower bound is 31/03/1999.
	 */
	private void getIdade26a30Anos(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		Integer idadeLimeteInicial = 30;
		Integer idadeLimiteFinal = 25;

		Date parametroInicial = DateUtil.nextYear(periodoFinal, -idadeLimeteInicial);

		Date parametroFinal = DateUtil.nextDays(periodoFinal, -1);
		parametroFinal = DateUtil.nextYear(parametroFinal, -idadeLimiteFinal);

		System.err.println(DateUtil.dateToStr(parametroInicial, "dd/MM/yyyy"));
		System.err.println(DateUtil.dateToStr(parametroFinal, "dd/MM/yyyy"));

		String hql = " select count(c.identificador) " + " from Colaborador c " + " where " + " c.empresa.identificador = :empresa and " + " c.ativo = :sim and " + " c.dataDemissao is null" + " and "
				+ " c.pessoa.complemento.dataNascimento between :parametroInicial and :parametroFinal " + "  and " + " exists(" + "select item.identificador " + "        from ItemAgrupamentoCentroCusto item "
				+ "        where " + "        item.centroCusto = c.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";

		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setShort("sim", (short) 1).setLong("empresa", empresa.getIdentificador())
				.setDate("parametroInicial", parametroInicial).setDate("parametroFinal", parametroFinal).setShort("setor", setor).uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Same construction with 35 and 30 years. For periodoFinal 31/03/2024 the band runs from
	 * 31/03/1989 to 30/03/1994.
	 */
	private void getIdade31a35Anos(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		Integer idadeLimeteInicial = 35;
		Integer idadeLimiteFinal = 30;

		Date parametroInicial = DateUtil.nextYear(periodoFinal, -idadeLimeteInicial);

		Date parametroFinal = DateUtil.nextDays(periodoFinal, -1);
		parametroFinal = DateUtil.nextYear(parametroFinal, -idadeLimiteFinal);

		System.err.println(DateUtil.dateToStr(parametroInicial, "dd/MM/yyyy"));
		System.err.println(DateUtil.dateToStr(parametroFinal, "dd/MM/yyyy"));

		String hql = " select count(c.identificador) " + " from Colaborador c " + " where " + " c.empresa.identificador = :empresa and " + " c.ativo = :sim and " + " c.dataDemissao is null" + " and "
				+ " c.pessoa.complemento.dataNascimento between :parametroInicial and :parametroFinal " + "  and " + " exists(" + "select item.identificador " + "        from ItemAgrupamentoCentroCusto item "
				+ "        where " + "        item.centroCusto = c.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";

		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setShort("sim", (short) 1).setLong("empresa", empresa.getIdentificador())
				.setDate("parametroInicial", parametroInicial).setDate("parametroFinal", parametroFinal).setShort("setor", setor).uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Same construction with 40 and 35 years. For periodoFinal 31/03/2024 the band runs from
	 * 31/03/1984 to 30/03/1989.
	 */
	private void getIdade36a40Anos(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		Integer idadeLimeteInicial = 40;
		Integer idadeLimiteFinal = 35;

		Date parametroInicial = DateUtil.nextYear(periodoFinal, -idadeLimeteInicial);

		Date parametroFinal = DateUtil.nextDays(periodoFinal, -1);
		parametroFinal = DateUtil.nextYear(parametroFinal, -idadeLimiteFinal);

		System.err.println(DateUtil.dateToStr(parametroInicial, "dd/MM/yyyy"));
		System.err.println(DateUtil.dateToStr(parametroFinal, "dd/MM/yyyy"));

		String hql = " select count(c.identificador) " + " from Colaborador c " + " where " + " c.empresa.identificador = :empresa and " + " c.ativo = :sim and " + " c.dataDemissao is null" + " and "
				+ " c.pessoa.complemento.dataNascimento between :parametroInicial and :parametroFinal " + "  and " + " exists(" + "select item.identificador " + "        from ItemAgrupamentoCentroCusto item "
				+ "        where " + "        item.centroCusto = c.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";

		// The binding order differs from the sibling methods, but named parameters make the order
		// irrelevant.
		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("empresa", empresa.getIdentificador()).setShort("sim", (short) 1)
				.setDate("parametroInicial", parametroInicial).setShort("setor", setor).setDate("parametroFinal", parametroFinal).uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Same construction with 45 and 40 years. For periodoFinal 31/03/2024 the band runs from
	 * 31/03/1979 to 30/03/1984, and the over-45 band starts just before 31/03/1979.
	 */
	private void getIdade41a45Anos(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		Integer idadeLimeteInicial = 45;
		Integer idadeLimiteFinal = 40;

		Date parametroInicial = DateUtil.nextYear(periodoFinal, -idadeLimeteInicial);

		Date parametroFinal = DateUtil.nextDays(periodoFinal, -1);
		parametroFinal = DateUtil.nextYear(parametroFinal, -idadeLimiteFinal);

		System.err.println(DateUtil.dateToStr(parametroInicial, "dd/MM/yyyy"));
		System.err.println(DateUtil.dateToStr(parametroFinal, "dd/MM/yyyy"));

		String hql = " select count(c.identificador) " + " from Colaborador c " + " where " + " c.empresa.identificador = :empresa and " + " c.ativo = :sim and " + " c.dataDemissao is null" + " and "
				+ " c.pessoa.complemento.dataNascimento between :parametroInicial and :parametroFinal " + "  and " + " exists(" + "select item.identificador " + "        from ItemAgrupamentoCentroCusto item "
				+ "        where " + "        item.centroCusto = c.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";

		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("empresa", empresa.getIdentificador()).setShort("sim", (short) 1)
				.setDate("parametroInicial", parametroInicial).setDate("parametroFinal", parametroFinal).setShort("setor", setor).uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Counts those born strictly before periodoFinal minus 45 years. Example: for periodoFinal
	 * 31/03/2024, births up to 30/03/1979 are counted.
	 */
	private void getIdadeAcima46Anos(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		Integer idadeLimete = 45;

		// The value is bound under the name periodoInicial and compared with a strict less-than. A
		// birth exactly on the bound therefore falls into the 41-to-45 band instead.
		Date parametro = DateUtil.nextYear(periodoFinal, -idadeLimete);
		System.err.println(DateUtil.dateToStr(parametro, "dd/MM/yyyy"));

		String hql = " select count(c.identificador) " + " from Colaborador c " + " where " + " c.empresa.identificador = :empresa and " + " c.ativo = :sim and " + " c.dataDemissao is null" + " and "
				+ " c.pessoa.complemento.dataNascimento < :periodoInicial " + "  and " + " exists(" + "select item.identificador " + "        from ItemAgrupamentoCentroCusto item " + "        where "
				+ "        item.centroCusto = c.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";

		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("empresa", empresa.getIdentificador()).setShort("sim", (short) 1)
				.setDate("periodoInicial", parametro).setShort("setor", setor).uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Counts current active collaborators of the sector admitted on or after periodoFinal minus
	 * one year. For periodoFinal 31/03/2024 that means admissions from 31/03/2023 onward,
	 * including any dated after periodoFinal.
	 */
	private void getTempoEmpresa1Ano(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		Integer tempoEmpresa = 1;

		Date parametro = DateUtil.nextYear(periodoFinal, -tempoEmpresa);

		String hql = " select count(c.identificador) " + " from Colaborador c " + " where " + " c.empresa.identificador = :empresa and " + " c.ativo = :sim and " + " c.dataDemissao is null" + " and "
				+ " c.dataAdmissao >= :periodoInicial " + "  and " + " exists(" + "select item.identificador " + "        from ItemAgrupamentoCentroCusto item " + "        where "
				+ "        item.centroCusto = c.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";

		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("empresa", empresa.getIdentificador()).setShort("sim", (short) 1)
				.setDate("periodoInicial", parametro).setShort("setor", setor).uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Counts those admitted before periodoFinal minus 20 years.
	 */
	private void getTempoAcima21Anos(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		// Admissions strictly before periodoFinal minus 20 years are counted. For periodoFinal
		// 31/03/2024 that is before 31/03/2004, the first day of the 16-to-20 band.
		Integer tempoEmpresa = 20;

		Date parametro = DateUtil.nextYear(periodoFinal, -tempoEmpresa);

		String hql = " select count(c.identificador) " + " from Colaborador c " + " where " + " c.empresa.identificador = :empresa and " + " c.ativo = :sim and " + " c.dataDemissao is null" + " and "
				+ " c.dataAdmissao < :periodoInicial " + "  and " + " exists(" + "select item.identificador " + "        from ItemAgrupamentoCentroCusto item " + "        where "
				+ "        item.centroCusto = c.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";

		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("empresa", empresa.getIdentificador()).setShort("sim", (short) 1).setShort("setor", setor)
				.setDate("periodoInicial", parametro).uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Counts active collaborators admitted between periodoFinal minus 3 years and the day before
	 * periodoFinal, minus 1 year. For periodoFinal 31/03/2024 this is 31/03/2021 to 30/03/2023,
	 * which ends the day before getTempoEmpresa1Ano's bound.
	 */
	private void getTempoEmpresa2a3Anos(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		Integer tempoEmpresaInicial = 3;
		Integer tempoEmpresaFinal = 1;

		Date parametroInicial = DateUtil.nextYear(periodoFinal, -tempoEmpresaInicial);

		Date parametroFinal = DateUtil.nextDays(periodoFinal, -1);
		parametroFinal = DateUtil.nextYear(parametroFinal, -tempoEmpresaFinal);

		String hql = " select count(c.identificador) " + " from Colaborador c " + " where " + " c.empresa.identificador = :empresa and " + " c.ativo = :sim and " + " c.dataDemissao is null" + " and "
				+ " c.dataAdmissao between :periodoInicial and :periodoFinal " + "  and " + " exists(" + "select item.identificador " + "        from ItemAgrupamentoCentroCusto item " + "        where "
				+ "        item.centroCusto = c.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";

		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("empresa", empresa.getIdentificador()).setShort("sim", (short) 1)
				.setDate("periodoInicial", parametroInicial).setDate("periodoFinal", parametroFinal).setShort("setor", setor).uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Same construction with 5 and 3 years. For periodoFinal 31/03/2024 the range is 31/03/2019 to
	 * 30/03/2021.
	 */
	private void getTempoEmpresa4a5Anos(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		Integer tempoEmpresaInicial = 5;
		Integer tempoEmpresaFinal = 3;

		Date parametroInicial = DateUtil.nextYear(periodoFinal, -tempoEmpresaInicial);

		Date parametroFinal = DateUtil.nextDays(periodoFinal, -1);
		parametroFinal = DateUtil.nextYear(parametroFinal, -tempoEmpresaFinal);

		String hql = " select count(c.identificador) " + " from Colaborador c " + " where " + " c.empresa.identificador = :empresa and " + " c.ativo = :sim and " + " c.dataDemissao is null" + " and "
				+ " c.dataAdmissao between :periodoInicial and :periodoFinal " + "  and " + " exists(" + "select item.identificador " + "        from ItemAgrupamentoCentroCusto item " + "        where "
				+ "        item.centroCusto = c.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";

		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("empresa", empresa.getIdentificador()).setShort("sim", (short) 1)
				.setDate("periodoInicial", parametroInicial).setShort("setor", setor).setDate("periodoFinal", parametroFinal).uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Same construction with 10 and 5 years. For periodoFinal 31/03/2024 the range is 31/03/2014
	 * to 30/03/2019.
	 */
	private void getTempoEmpresa6a10Anos(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		Integer tempoEmpresaInicial = 10;
		Integer tempoEmpresaFinal = 5;

		Date parametroInicial = DateUtil.nextYear(periodoFinal, -tempoEmpresaInicial);

		Date parametroFinal = DateUtil.nextDays(periodoFinal, -1);
		parametroFinal = DateUtil.nextYear(parametroFinal, -tempoEmpresaFinal);

		String hql = " select count(c.identificador) " + " from Colaborador c " + " where " + " c.empresa.identificador = :empresa and " + " c.ativo = :sim and " + " c.dataDemissao is null" + " and "
				+ " c.dataAdmissao between :periodoInicial and :periodoFinal " + "  and " + " exists(" + "select item.identificador " + "        from ItemAgrupamentoCentroCusto item " + "        where "
				+ "        item.centroCusto = c.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";

		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("empresa", empresa.getIdentificador()).setShort("sim", (short) 1)
				.setDate("periodoInicial", parametroInicial).setDate("periodoFinal", parametroFinal).setShort("setor", setor).uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Same construction with 15 and 10 years. For periodoFinal 31/03/2024 the range is 31/03/2009
	 * to 30/03/2014.
	 */
	private void getTempoEmpresa11a15Anos(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		Integer tempoEmpresaInicial = 15;
		Integer tempoEmpresaFinal = 10;

		Date parametroInicial = DateUtil.nextYear(periodoFinal, -tempoEmpresaInicial);

		Date parametroFinal = DateUtil.nextDays(periodoFinal, -1);
		parametroFinal = DateUtil.nextYear(parametroFinal, -tempoEmpresaFinal);

		String hql = " select count(c.identificador) " + " from Colaborador c " + " where " + " c.empresa.identificador = :empresa and " + " c.ativo = :sim and " + " c.dataDemissao is null" + " and "
				+ " c.dataAdmissao between :periodoInicial and :periodoFinal " + "  and " + " exists(" + "select item.identificador " + "        from ItemAgrupamentoCentroCusto item " + "        where "
				+ "        item.centroCusto = c.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";

		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("empresa", empresa.getIdentificador()).setShort("sim", (short) 1)
				.setDate("periodoInicial", parametroInicial).setDate("periodoFinal", parametroFinal).setShort("setor", setor).uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Same construction with 20 and 15 years. For periodoFinal 31/03/2024 the range is 31/03/2004
	 * to 30/03/2009, and getTempoAcima21Anos takes everything before 31/03/2004.
	 */
	private void getTempoEmpresa16a20Anos(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		Integer tempoEmpresaInicial = 20;
		Integer tempoEmpresaFinal = 15;

		Date parametroInicial = DateUtil.nextYear(periodoFinal, -tempoEmpresaInicial);

		Date parametroFinal = DateUtil.nextDays(periodoFinal, -1);
		parametroFinal = DateUtil.nextYear(parametroFinal, -tempoEmpresaFinal);

		String hql = " select count(c.identificador) " + " from Colaborador c " + " where " + " c.empresa.identificador = :empresa and " + " c.ativo = :sim and " + " c.dataDemissao is null" + " and "
				+ " c.dataAdmissao between :periodoInicial and :periodoFinal " + "  and " + " exists(" + "select item.identificador " + "        from ItemAgrupamentoCentroCusto item " + "        where "
				+ "        item.centroCusto = c.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";

		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("empresa", empresa.getIdentificador()).setShort("sim", (short) 1)
				.setDate("periodoInicial", parametroInicial).setDate("periodoFinal", parametroFinal).setShort("setor", setor).uniqueResult();
		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	/**
	 * Sums payroll item values of the sector for the event whose code is
	 * ConstantsEventos.CODIGO_SALARIO. Only items from payroll movements are included whose period
	 * opening starts exactly on periodoInicial and whose calculation type is the regular payroll.
	 */
	private void getFolhaSemEncargos(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		// coalesce turns an empty sum into 0, so no matching items yields zero instead of null.
		// The result is cast to Double, and any non-positive value is stored as 0.0.
		String hql = " select coalesce(sum(i.valor),0) " + " from ItemMovimentoFolha i " + " where " + " i.movimentoFolha.empresa.identificador = :empresa and " + " i.movimentoFolha.aberturaPeriodo.dataInicio = :dataInicio"
				+ " and " + " i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento" + " and " + " i.eventoColaborador.tipoCalculoEvento.evento.codigo = :salario" + " and "
				+ " exists(" + "select item.identificador " + "        from ItemAgrupamentoCentroCusto item " + "        where " + "        item.centroCusto = i.movimentoFolha.colaborador.centroCusto and "
				+ "        item.agrupamento.setorAgrupamento = :setor ) ";

		// dataInicio is an equality test. If periodoInicial is not the start date of an opened
		// payroll period, nothing matches and the key gets 0.0.
		Double ret = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataInicio", periodoInicial).setLong("empresa", empresa.getIdentificador()).setLong("salario", ConstantsEventos.CODIGO_SALARIO)
				.setShort("folhaPagamento", ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO).setShort("setor", setor).uniqueResult();

		if ((ret != null) && (ret > 0.000d)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0.000d);
		}
	}

	/**
	 * Sums every item of the same payroll movements whose event type equals the value bound as
	 * provento (0), not only the salary event. This is the same period and payroll-type filter as
	 * getFolhaSemEncargos.
	 */
	private void getFolhaComEncargos(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		String hql = " select coalesce(sum(item.valor),0) " + " from ItemMovimentoFolha item " + " where " + "  item.movimentoFolha.empresa.identificador = :empresa and "
				+ " item.movimentoFolha.aberturaPeriodo.dataInicio = :dataInicio" + " and " + " item.eventoColaborador.tipoCalculoEvento.evento.tipoEvento = :provento" + " and "
				+ " item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento" + " and " + "  exists(" + "select itemC.identificador "
				+ "        from ItemAgrupamentoCentroCusto itemC " + "        where " + "        itemC.centroCusto = item.movimentoFolha.colaborador.centroCusto " + "        and "
				+ "        itemC.agrupamento.setorAgrupamento = :setor ) ";
		Double ret = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataInicio", periodoInicial).setLong("empresa", empresa.getIdentificador()).setShort("provento", (short) 0)
				.setShort("folhaPagamento", ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO).setShort("setor", setor).uniqueResult();
		if ((ret != null) && (ret > 0.000d)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0.000d);
		}
	}

	/**
	 * Sums net vacation amounts whose payment date lies in the period, inclusive by day. The
	 * company and sector come from the collaborator attached to the vacation's acquisition period.
	 */
	private void getValorPagoFerias(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		String hql = " select coalesce(sum(f.vrLiquidoFerias),0) " + " from FeriasColaborador f " + " where " + " f.periodoAqFeriasColab.colaborador.empresa.identificador = :empresa and " + " f.dataPagamento between :periodoInicial and :periodoFinal"
				+ " and " + " exists(" + "select itemC.identificador " + "        from ItemAgrupamentoCentroCusto itemC " + "        where "
				+ "        itemC.centroCusto = f.periodoAqFeriasColab.colaborador.centroCusto " + "        and " + "        itemC.agrupamento.setorAgrupamento = :setor ) ";
		Double ret = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("periodoInicial", periodoInicial).setLong("empresa", empresa.getIdentificador())
				.setDate("periodoFinal", periodoFinal).setShort("setor", setor).uniqueResult();

		if ((ret != null) && (ret > 0.000d)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0.000d);
		}
	}

	/**
	 * Sums net rescission amounts paid in the period. There is no coalesce here, so no matching
	 * rows returns null, and the null check below stores 0.0 in that case.
	 */
	private void getValorPagoRescisao(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		String hql = " select sum(r.vlrLiquido) " + " from Recisao r " + " where " + " r.empresa.identificador = :empresa and " + " r.dataPagamento between :periodoInicial and :periodoFinal" + " and " + " exists("
				+ "select itemC.identificador " + "        from ItemAgrupamentoCentroCusto itemC " + "        where " + "        itemC.centroCusto = r.colaborador.centroCusto "
				+ "        and " + "        itemC.agrupamento.setorAgrupamento = :setor ) ";
		Double ret = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("periodoInicial", periodoInicial).setLong("empresa", empresa.getIdentificador()).setDate("periodoFinal", periodoFinal)
				.setShort("setor", setor).uniqueResult();
		if ((ret != null) && (ret > 0.000d)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0.000d);
		}
	}

	/**
	 * Counts warnings of the company's collaborators dated in the period.
	 */
	private void getAdvertenciaColaborador(HashMap parametros, Date periodoInicial, Date periodoFinal, Short setor, String nome, Empresa empresa) {
		// The sector is matched through the warned collaborator's current cost center. Both dates
		// are bound with setDate, so the between test is inclusive by calendar day.
		String hql = " select count(advertencia.identificador) " + " from AdvertenciaColaborador advertencia " + " where " + " advertencia.colaborador.empresa.identificador = :empresa and " + " advertencia.dataAdvertencia between :periodoInicial and :periodoFinal"
				+ " and " + " exists(" + "select itemC.identificador " + "        from ItemAgrupamentoCentroCusto itemC " + "        where "
				+ "        itemC.centroCusto = advertencia.colaborador.centroCusto " + "        and " + "        itemC.agrupamento.setorAgrupamento = :setor ) ";

		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("empresa", empresa.getIdentificador()).setShort("setor", setor).setDate("periodoInicial", periodoInicial).setDate("periodoFinal", periodoFinal).uniqueResult();

		if ((ret != null) && (ret > 0)) {
			parametros.put(nome, ret);
		} else {
			parametros.put(nome, 0l);
		}
	}

	private void getSuspensaoColaborador(HashMap parametros, Date periodoInicial, Date periodoFinal) {

	}

	/**
	 * Same filters as getDemissoes, but it returns the count to getTurnover instead of writing it
	 * to the map.
	 */
	private Long getRescisaoPorSetor(Date periodoInicial, Date periodoFinal, Short setor, Empresa empresa) {
		String hql = " select count(r.identificador) " + "  from Recisao r " + "  where  " + " r.empresa.identificador = :empresa and "
				+ " r.dataAfastamento between :periodoInicial and :periodoFinal and " + "exists(" + "select item.identificador " + "        from ItemAgrupamentoCentroCusto item " + "        where "
				+ "        item.centroCusto = r.colaborador.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";
		return (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("periodoInicial", periodoInicial).setDate("periodoFinal", periodoFinal).setLong("empresa", empresa.getIdentificador())
				.setShort("setor", setor).uniqueResult();
	}

	/**
	 * Same filters as getAdmissoes, returning the count for getTurnover. Admissions on either
	 * boundary day are included.
	 */
	private Long getAdmissaoPorSetor(Date periodoInicial, Date periodoFinal, Short setor, Empresa empresa) {
		String hql = " select count(c.identificador) " + "  from Colaborador c " + "  where  " + " c.empresa.identificador = :empresa and "
				+ " c.dataAdmissao between :periodoInicial and :periodoFinal and " + "exists(" + "select item.identificador " + "        from ItemAgrupamentoCentroCusto item " + "        where "
				+ "        item.centroCusto = c.centroCusto and item.agrupamento.setorAgrupamento = :setor ) ";
		return (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("empresa", empresa.getIdentificador()).setDate("periodoInicial", periodoInicial).setShort("setor", setor)
				.setDate("periodoFinal", periodoFinal).uniqueResult();
	}

}

/*
 * Builds two payroll tax-base listings as JasperReports prints. One sums payroll items per event;
 * the other lists each collaborator's bases, values and rates for a chosen tax. Each
 * package-private entry point first runs an HQL query on the Hibernate session from CoreBdUtil,
 * with AliasToEntityMapResultTransformer turning every row into a map keyed by the SELECT aliases.
 * It then writes its filters into the caller's parametros map and passes path, parameters and rows
 * to the core report service. Most filters use integer flags where any value other than 1 switches
 * a clause off, so their parameters are still bound.
 */
package selverio.service.impl.listagembasecalculo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.model.vo.TipoCalculo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Declares no fields, so an instance carries no state between calls; each call reads through the
 * session returned by CoreBdUtil.
 */
public class UtilListagemBaseCalculo {

	/**
	 * Runs the per-event query, then hands its rows and the same filters to the report step;
	 * parametros is changed in place, so the caller sees the added entries afterwards.
	 */
	JasperPrint gerarListagemBasePorEvento(Integer filtrarCC, Integer filtrarData, Date dataInicial, Date dataFinal, Long tipoCalculo, Long ccInicio, Long ccFinal,
			Integer empresaInicial, Integer empresaFinal, Short fgts, Short inss, String titulo, String nomeCentroCusto, String fecho, Nodo nodo, HashMap parametros)
			throws ExceptionService {

		List<HashMap> dados = pesquisarBCPorEvento(filtrarCC, filtrarData, dataInicial, dataFinal, tipoCalculo, ccInicio, ccFinal, empresaInicial, empresaFinal,
				fgts, inss, titulo, nomeCentroCusto);
		return gerarJasperPrintListagemBaseCalculoPorEvento(filtrarCC, filtrarData, dataInicial, dataFinal, tipoCalculo, ccInicio, ccFinal, empresaInicial,
				empresaFinal, fgts, inss, titulo, nomeCentroCusto, fecho, nodo, parametros, dados);

	}

	/**
	 * Returns one map per event with keys CODIGO, DESCRICAO, REFERENCIA, VALOR and TIPO_EVENTO,
	 * summed over the payroll items of every movement passing the filters, ordered by event type
	 * then code.
	 */
	private List<HashMap> pesquisarBCPorEvento(Integer filtrarCC, Integer filtrarData, Date dataInicial, Date dataFinal, Long tipoCalculo, Long ccInicio,
			Long ccFinal, Integer empresaInicial, Integer empresaFinal, Short fgts, Short inss, String titulo, String nomeCentroCusto)
			throws ExceptionService {

		Session s = CoreBdUtil.getInstance().getSession();

		// Each optional filter has the form (:flag <> 1 OR condition). With filtrarData 0 the date
		// clause is true for every row; with filtrarData 1 only periods starting on or after
		// dataInicial and ending on or before dataFinal remain. For fgts and inss the flag is also
		// the compared value, so fgts 1 keeps only event types whose incidenciaFgts is 1, and any
		// other value keeps all.
		String hql = " SELECT  e.codigo          AS CODIGO, " + "e.descricao       AS DESCRICAO, " + "SUM(i.referencia) AS REFERENCIA, "
				+ "SUM(i.valor)      AS VALOR, " + "e.tipoEvento      AS TIPO_EVENTO "
				+ "FROM MovimentoFolha mov INNER JOIN    mov.colaborador co INNER JOIN    co.centroCusto c INNER JOIN    co.pessoa p "
				+ "INNER JOIN    co.funcao f INNER JOIN    f.cbo cb INNER JOIN    mov.itensMovimentoFolha i INNER JOIN    i.eventoColaborador item "
				+ "INNER JOIN    item.tipoCalculoEvento tipo  INNER JOIN    tipo.evento e INNER JOIN    mov.aberturaPeriodo a WHERE co.empresa BETWEEN :empresaInicial AND :empresaFinal AND  "
				+ "(:filtrarData <> 1 OR (a.dataInicio >= :dataInicial AND a.dataFinal <= :dataFinal)) AND  (:filtrarCC <> 1 OR (co.centroCusto.identificador >= :ccInicio AND co.centroCusto.identificador <= :ccFinal)) AND  "
				+ "(:fgts <> 1 OR (tipo.incidenciaFgts = :fgts)) AND  (:inss <> 1 OR (tipo.incidenciaInss = :inss))";

		// Null and zero both mean every calculation type. The clause is added otherwise, and the
		// binding below repeats the same test because Hibernate rejects a named parameter that the
		// query text does not contain.
		if (tipoCalculo != null && tipoCalculo != 0) {
			hql += " AND  (a.tipoCalculo = :tipoCalculo)";

		}

		// Grouping by code, description and type merges items of the same event across
		// collaborators and periods into a single row.
		hql += " GROUP BY  e.codigo, e.descricao, e.tipoEvento ORDER BY e.tipoEvento,e.codigo";

		// Every named parameter in the fixed text must be bound even when its flag disables the
		// clause, since Hibernate refuses to run a query with an unbound named parameter.
		Query q = s.createQuery(hql);
		q.setInteger("filtrarCC", filtrarCC);
		q.setInteger("filtrarData", filtrarData);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);

		if (tipoCalculo != null && tipoCalculo != 0) {

			q.setLong("tipoCalculo", tipoCalculo);
		}
		q.setLong("ccInicio", ccInicio);
		q.setShort("fgts", fgts);
		q.setShort("inss", inss);
		q.setLong("ccFinal", ccFinal);
		// The Integer company ids are unboxed and widened to long for setLong.
		q.setLong("empresaInicial", empresaInicial);
		q.setLong("empresaFinal", empresaFinal);
		// Makes list() return one map per row keyed by the HQL aliases instead of Object arrays.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List<HashMap> dados = q.list();

		return dados;
	}

	/**
	 * Copies each filter into the caller's parametros under upper-case keys, replacing earlier
	 * entries with those keys. The report options service then adds its settings, and the compiled
	 * report is filled with the rows.
	 */
	private JasperPrint gerarJasperPrintListagemBaseCalculoPorEvento(Integer filtrarCC, Integer filtrarData, Date dataInicial, Date dataFinal, Long tipoCalculo,
			Long ccInicio, Long ccFinal, Integer empresaInicial, Integer empresaFinal, Short fgts, Short inss, String titulo, String nomeCentroCusto, String fecho,
			Nodo nodo, HashMap parametros, List<HashMap> dados) throws ExceptionService {
		parametros.put("FILTRAR_DATA", filtrarData);
		parametros.put("DATA_INICIAL", dataInicial);
		parametros.put("DATA_FINAL", dataFinal);
		parametros.put("TIPO_FOLHA", tipoCalculo);
		parametros.put("FILTRAR_CENTRO_CUSTO", filtrarCC);
		parametros.put("CENTRO_CUSTO_INICIAL", ccInicio);
		parametros.put("CENTRO_CUSTO_FINAL", ccFinal);
		parametros.put("EMPRESA_INICIAL", empresaInicial);
		parametros.put("EMPRESA_FINAL", empresaFinal);
		parametros.put("FGTS", fgts);
		parametros.put("INSS", inss);
		parametros.put("FECHO", fecho);
		parametros.put("TITULO", titulo);
		parametros.put("NOME_CENTRO_CUSTO", nomeCentroCusto);
		// Puts the current Hibernate session itself into the parameters, so anything run while
		// filling the report can reach the same session.
		parametros.put("HIBERNATE_SESSION", CoreBdUtil.getInstance().getSession());

		// Runs setarParametrosRelatorio on the same map in portrait mode with nodo; it must come
		// before the fill call so whatever it adds to parametros reaches the report.
		CoreServiceFactory.getServiceOpcoesRelatorio().execute(
				CoreRequestContext.newInstance().setAttribute("params", parametros).setAttribute("isPaisagem", false).setAttribute("nodo", nodo),
				"setarParametrosRelatorio");

		// Resolves the compiled .jasper file under rh/relatorios/listagembasecalculo inside the
		// configured reports directory, joined with the platform separator.
		String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "rh" + File.separator + "relatorios" + File.separator
				+ "listagembasecalculo" + File.separator + "LISTAGEM_BASE_IMPOSTO_POR_EVENTO_TESTE.jasper";
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("path", path);
		r.setAttribute("parametros", parametros);
		r.setAttribute("dados", dados);
		// The report service reads path, parametros and dados from the request context, and its
		// result is cast to JasperPrint.
		JasperPrint jasper = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(r, "getJasperPrintDataSource");
		return jasper;
	}

	/**
	 * periodo, titulo, tipoFolha and descriCategoria go only to the report parameters; the other
	 * filters also shape the query.
	 */
	JasperPrint gerarListagemBasePorColaborador(Integer exibirCC, Date periodo, Date dataInicial, Date dataFinal, String titulo, String tipoFolha,
			Integer filtrarCategoria, Integer imposto, Integer categoria, String descriCategoria, TipoCalculo tipoCalculo, Long ccInicio, Long ccFinal,
			Integer empresaInicial, Integer empresaFinal, String fecho, Nodo nodo, HashMap parametros) throws ExceptionService {

		List<HashMap> dados = pesquisarBCPorColaborador(exibirCC, dataInicial, dataFinal, filtrarCategoria, imposto, categoria, tipoCalculo, ccInicio, ccFinal,
				empresaInicial, empresaFinal);

		return gerarJasperPrintListagemBaseCalculoPorColaborador(exibirCC, periodo, dataInicial, dataFinal, titulo, tipoFolha, filtrarCategoria, imposto, categoria,
				descriCategoria, tipoCalculo, ccInicio, ccFinal, empresaInicial, empresaFinal, fecho, nodo, parametros, dados);
	}

	/**
	 * Fetches one map per payroll movement with the columns of the tax chosen by imposto; for
	 * imposto 2 it also adds rescission data to each map.
	 */
	private List<HashMap> pesquisarBCPorColaborador(Integer exibirCC, Date dataInicial, Date dataFinal, Integer filtrarCategoria, Integer imposto, Integer categoria,
			TipoCalculo tipoCalculo, Long ccInicio, Long ccFinal, Integer empresaInicial, Integer empresaFinal) throws ExceptionService {

		Session s = CoreBdUtil.getInstance().getSession();
		// A null category becomes 1, so the category parameter always has a value; it only filters
		// rows when filtrarCategoria is 1.
		if (categoria == null) {
			categoria = 1;
		}
		Query query = s.createQuery(getQuery(imposto, tipoCalculo, exibirCC));
		query.setInteger("filtrarCentroCusto", exibirCC);
		query.setInteger("filtrarCentroCusto", exibirCC);
		query.setDate("dataInicio", dataInicial);
		query.setDate("dataFinal", dataFinal);
		// Bound only when not null, matching the clause getQuery appends under the same condition.
		if (tipoCalculo != null) {
			query.setEntity("tipoCalculo", tipoCalculo);
		}
		query.setLong("ccInicio", ccInicio);
		query.setLong("ccFinal", ccFinal);
		query.setInteger("idEmpresaInicial", empresaInicial);
		query.setInteger("idEmpresaFinal", empresaFinal);
		query.setInteger("filtrarCategoria", filtrarCategoria);
		query.setInteger("categoria", (categoria == null) ? 1 : categoria);

		query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List l = query.list();

		// FGTS: complementa cada colaborador com a data e o codigo da rescisao
		if (imposto == 2) {
			// Rows move to aux and l is refilled in the same order, each map gaining DATA and
			// CODIGO2 when a matching rescission exists. CODIGO2 keeps the rescission code apart
			// from CODIGO, which already holds the cost centre code. The idColaborador key exists
			// because imposto 2 falls into getQuery's FGTS branch, the only one selecting it.
			HashMap m = new HashMap();
			List aux = new ArrayList();
			aux.addAll(l);
			l.clear();
			Iterator iter = aux.iterator();
			while (iter.hasNext()) {
				Object o = iter.next();
				m = (HashMap) o;
				Long idColaborador = (Long) m.get("idColaborador");
				// Runs one rescission query per collaborator, looking for non-complementary
				// rescissions dated on or before dataFinal; uniqueResult throws if more than one
				// row matches.
				Query q = CoreBdUtil.getInstance().getSession().createQuery(getQueryRecisao());
				q.setLong("colaborador", idColaborador);
				q.setDate("data", dataFinal);
				q.setShort("nao", (short) 0);
				q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
				// A collaborator without such a rescission is still added back, just without DATA
				// and CODIGO2.
				if (q.uniqueResult() != null) {
					m.put("DATA", ((HashMap) q.uniqueResult()).get("DATA"));
					m.put("CODIGO2", ((HashMap) q.uniqueResult()).get("CODIGO"));
				}

				l.add(m);
			}
		}

		return l;
	}

	/**
	 * Chooses the HQL by imposto: 0 selects the INSS columns, 1 the IRRF columns and any other
	 * value the FGTS columns plus idColaborador. All three use identical aliases such as
	 * BC_SALARIO, VR_SALARIO and ALIQ_13, so one report layout serves every tax. Example: imposto
	 * 1, tipoCalculo null, filtarCC 1 gives the IRRF columns, no calculation-type clause, ordered
	 * by cost centre code then name.
	 */
	private String getQuery(Integer imposto, TipoCalculo tipoCalculo, Integer filtarCC) {
		if (imposto == 0) {
			// In this INSS variant the cost centre range tests the movement's own centroCusto,
			// while the IRRF and FGTS variants test the collaborator's.
			String query = " SELECT  mov.colaborador.centroCusto.codigo AS CODIGO,mov.colaborador.centroCusto.nome AS CENTRO_C, cast(mov.colaborador.numeroRegistro as integer )AS NUMERO_REGISTRO, mov.colaborador.pessoa.nome AS NOME, mov.bcInssSalario AS BC_SALARIO, mov.vrInssSalario AS VR_SALARIO, mov.bcInssFerias AS BC_FERIAS, mov.vrInssFerias AS VR_FERIAS, mov.bcInss13Sal AS BC_13, mov.vrInss13Sal AS VR_13,mov.aliqInssSalario AS ALIQ_SALARIO,mov.aliqInssFerias AS ALIQ_FERIAS,mov.aliqInss13Sal AS ALIQ_13 FROM MovimentoFolha mov "
					+ "WHERE mov.empresa.identificador BETWEEN :idEmpresaInicial AND :idEmpresaFinal AND (:filtrarCentroCusto <> 1 OR mov.centroCusto.identificador  between  :ccInicio AND :ccFinal) "
					+ "AND (mov.aberturaPeriodo.dataInicio >= :dataInicio AND mov.aberturaPeriodo.dataFinal <= :dataFinal ) AND ( :filtrarCategoria <> 1 OR  mov.colaborador.categoriaTrabalhador.identificador = :categoria) ";
			if (tipoCalculo != null) {
				query += "AND mov.aberturaPeriodo.tipoCalculo.identificador = :tipoCalculo ";
			}
			// filtarCC 0 sorts by name alone; any other value sorts by cost centre code first,
			// then by name.
			if (filtarCC == 0) {
				query += "ORDER BY mov.colaborador.pessoa.nome ";
			} else {
				query += "ORDER BY mov.colaborador.centroCusto.codigo,mov.colaborador.pessoa.nome ";

			}

			return query;
		} else if (imposto == 1) {
			String query = " SELECT  mov.colaborador.centroCusto.codigo AS CODIGO,mov.colaborador.centroCusto.nome AS CENTRO_C, CAST(mov.colaborador.numeroRegistro AS integer)AS NUMERO_REGISTRO, mov.colaborador.pessoa.nome AS NOME, mov.bcIrrfSalario AS BC_SALARIO, mov.vrIrrfSalario AS VR_SALARIO, mov.bcIrrfFerias AS BC_FERIAS, mov.vrIrrfFerias AS VR_FERIAS, mov.bcIrrf13Sal AS BC_13, mov.vrIrrf13Sal AS VR_13,mov.aliqIrrfSalario AS ALIQ_SALARIO,mov.aliqIrrfFerias AS ALIQ_FERIAS,mov.aliqIrrf13Sal AS ALIQ_13 FROM MovimentoFolha mov "
					+ "WHERE mov.empresa.identificador BETWEEN :idEmpresaInicial AND :idEmpresaFinal AND (:filtrarCentroCusto <> 1 OR mov.colaborador.centroCusto.identificador  BETWEEN  :ccInicio AND :ccFinal) "
					+ "AND (mov.aberturaPeriodo.dataInicio >= :dataInicio AND mov.aberturaPeriodo.dataFinal <= :dataFinal )AND (:filtrarCategoria <> 1 OR  mov.colaborador.categoriaTrabalhador.identificador = :categoria) ";

			if (tipoCalculo != null) {
				query += " AND (mov.aberturaPeriodo.tipoCalculo.identificador = :tipoCalculo) ";
			}
			if (filtarCC == 0) {
				query += "ORDER BY mov.colaborador.pessoa.nome ";
			} else {
				query += "ORDER BY mov.colaborador.centroCusto.codigo,mov.colaborador.pessoa.nome ";

			}
			return query;

		} else {
			String query = " SELECT  mov.colaborador.centroCusto.codigo AS CODIGO,mov.colaborador.centroCusto.nome AS CENTRO_C, cast(mov.colaborador.numeroRegistro as integer )AS NUMERO_REGISTRO, mov.colaborador.pessoa.nome AS NOME, mov.bcFgtsSalario AS BC_SALARIO, mov.vrFgtsSalario AS VR_SALARIO, mov.bcFgtsFerias AS BC_FERIAS, mov.vrFgtsFerias AS VR_FERIAS, mov.bcFgts13Sal AS BC_13, mov.vrFgts13Sal AS VR_13,mov.aliqFgtsSalario AS ALIQ_SALARIO,mov.aliqFgtsFerias AS ALIQ_FERIAS,mov.aliqFgts13Sal AS ALIQ_13,mov.colaborador.identificador AS idColaborador FROM MovimentoFolha mov "
					+ "WHERE ( mov.empresa.identificador BETWEEN :idEmpresaInicial AND :idEmpresaFinal) AND (:filtrarCentroCusto <> 1 OR mov.colaborador.centroCusto.identificador  BETWEEN  :ccInicio AND :ccFinal) "
					+ "AND (mov.aberturaPeriodo.dataInicio >= :dataInicio AND mov.aberturaPeriodo.dataFinal <= :dataFinal ) AND ( :filtrarCategoria <> 1 OR  mov.colaborador.categoriaTrabalhador.identificador = :categoria) ";

			if (tipoCalculo != null) {
				query += "AND (mov.aberturaPeriodo.tipoCalculo.identificador = :tipoCalculo) ";
			}
			if (filtarCC == 0) {
				query += "ORDER BY mov.colaborador.pessoa.nome ";
			} else {
				query += "ORDER BY mov.colaborador.centroCusto.codigo,mov.colaborador.pessoa.nome ";

			}
			return query;
		}

	}

	/**
	 * Returns a collaborator's rescission date and code; the caller binds nao to 0 to exclude
	 * complementary rescissions and data to the period end.
	 */
	private String getQueryRecisao() {

		return "SELECT r.dataAfastamento AS DATA, r.cadastroRecisao.recisao.codigo AS CODIGO " + "FROM Recisao r WHERE r.colaborador.identificador = :colaborador "
				+ "AND r.recisaoComplementar = :nao AND r.dataAfastamento <= :data";
	}

	/**
	 * Writes the per-collaborator filters into parametros, runs the report options service in
	 * portrait mode, then fills LISTAGEM_BC_IMPOSTOS.jasper with the rows.
	 */
	private JasperPrint gerarJasperPrintListagemBaseCalculoPorColaborador(Integer exibirCC, Date periodo, Date dataInicial, Date dataFinal, String titulo,
			String tipoFolha, Integer filtrarCategoria, Integer imposto, Integer categoria, String descriCategoria, TipoCalculo tipoCalculo, Long ccInicio,
			Long ccFinal, Integer empresaInicial, Integer empresaFinal, String fecho, Nodo nodo, HashMap parametros, List<HashMap> dados) throws ExceptionService {

		parametros.put("DATA_INICIAL", dataInicial);
		parametros.put("DATA_FINAL", dataFinal);
		parametros.put("TIPO_FOLHA", tipoCalculo);
		parametros.put("PERIODO", periodo);
		parametros.put("EXIBIR_CC", exibirCC);
		parametros.put("CENTRO_CUSTO_INICIAL", ccInicio);
		parametros.put("CENTRO_CUSTO_FINAL", ccFinal);
		parametros.put("EMPRESA_INICIAL", empresaInicial);
		parametros.put("EMPRESA_FINAL", empresaFinal);
		parametros.put("TITULO", titulo);
		// This second TIPO_FOLHA put replaces the TipoCalculo stored above, so the report receives
		// the tipoFolha string.
		parametros.put("TIPO_FOLHA", tipoFolha);
		parametros.put("FILTRAR_CATEGORIA", filtrarCategoria);
		parametros.put("CATEGORIA", categoria);
		parametros.put("DESCRICAO_CATEGORIA", descriCategoria);
		// IMPOSTO carries the same code that chose the query variant in getQuery.
		parametros.put("IMPOSTO", imposto);
		parametros.put("FECHO", fecho);

		CoreServiceFactory.getServiceOpcoesRelatorio().execute(
				CoreRequestContext.newInstance().setAttribute("params", parametros).setAttribute("isPaisagem", false).setAttribute("nodo", nodo),
				"setarParametrosRelatorio");
		String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "rh" + File.separator + "relatorios" + File.separator
				+ "listagembasecalculo" + File.separator + "LISTAGEM_BC_IMPOSTOS.jasper";

		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("path", path);
		r.setAttribute("parametros", parametros);
		r.setAttribute("dados", dados);

		return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(r, "getJasperPrintDataSource");
	}

}

/*
 * Produces the project pendencies listing. An HQL query returns one row per subproject task, with
 * its project, the project's person and an optional status, filtered by project start date and
 * person id. The filters are then copied into the caller's parameter map and report options are
 * applied with isPaisagem true. Rows and map then go to the report service. The query runs first
 * because its rows are the report's data source.
 */
package selverio.service.impl.listagempendenciasprojetos;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

class UtilListagemPendenciasProjeto {

	public UtilListagemPendenciasProjeto() {
	}

	JasperPrint gerarListagemPendenciasProjeto(Short filtrarDataPrevisaoInicial, Date dataPrevisaoIniInicial, Date dataPrevisaoIniFinal, Short filtrarPessoaAlvo, Long pessoaAlvoInicial, Long pessoaAlvoFinal, String fecho, Nodo nodo, HashMap parametros) throws ExceptionService{
		
		List<HashMap> dados = pesquisarPendencias(filtrarDataPrevisaoInicial, dataPrevisaoIniInicial, dataPrevisaoIniFinal, filtrarPessoaAlvo, pessoaAlvoInicial, pessoaAlvoFinal);
		
		return gerarJasperPrintPendenciasProjeto(filtrarDataPrevisaoInicial, dataPrevisaoIniInicial, dataPrevisaoIniFinal, filtrarPessoaAlvo, pessoaAlvoInicial, pessoaAlvoFinal, fecho, nodo, parametros, dados);
	}
	
	
	private List<HashMap> pesquisarPendencias(Short filtrarDataPrevisaoInicial, Date dataPrevisaoIniInicial, Date dataPrevisaoIniFinal, Short filtrarPessoaAlvo, Long pessoaAlvoInicial, Long pessoaAlvoFinal) {
		
		Session s = CoreBdUtil.getInstance().getSession();
		// The inner joins drop tasks that lack a subproject, project or person. The left join
		// keeps tasks with no status, leaving TAREFA_STATUS null.
		String hql = "SELECT " +
						"t.identificador 					AS ID_TAREFA, " +
					    "t.descricaoTarefa 					AS TAREFA, " +
					    "t.observacao 						AS OBSERVACAO_TAREFAS, " +
					    "t.localExecucao 					AS LOCAL_EXECUCAO, " +
					    "st.descricao 						AS TAREFA_STATUS, " +
					    "p.identificador 					AS ID_PROJETO, " +
					    "p.descricao 						AS PROJETO, " +
					    "p.pessoa.identificador 			AS ID_PESSOA, " +
					    "pe.nome 							AS PESSOA, " +
					    "p.dataInicial 						AS DATA_INICIAL, " +
					    "p.dataFinal 						AS DATA_FINAL, " +
					    "p.observacao 						AS OBSERVACAO_PROJETO " +
					    "FROM 		SubprojetoTarefas t " +
					    "INNER JOIN  t.subprojeto s " +
					    "INNER JOIN  s.projeto p " +
					    "INNER JOIN  p.pessoa pe " +
					    "LEFT JOIN   t.subprojetoTarefasStat st ";
		// A flag other than 1 turns its range off, and 1 applies an inclusive BETWEEN; for
		// example, person bounds 10 and 12 keep the projects of persons 10, 11 and 12. Both ranges
		// test the project, not the task.
		hql += " WHERE (:filtrarDataPrevisaoInicial <> 1  OR  p.dataInicial   BETWEEN :dataPrevisaoIniInicial AND :dataPrevisaoIniFinal)" +
					 " AND   (:filtrarPessoaAlvo          <> 1  OR  p.pessoa.identificador BETWEEN :pessoaAlvoInicial AND :pessoaAlvoFinal)";
		// There is no grouping, so a project with three matching tasks appears as three
		// consecutive rows.
		hql += " ORDER BY p.identificador ";
		
		Query q = s.createQuery(hql);
		// Flags and bounds are unboxed to primitives, so each must be non-null even when its
		// filter is off. setDate keeps only the date part.
		q.setShort("filtrarDataPrevisaoInicial", filtrarDataPrevisaoInicial);
		q.setDate("dataPrevisaoIniInicial", dataPrevisaoIniInicial);
		q.setDate("dataPrevisaoIniFinal", dataPrevisaoIniFinal);
		
		q.setShort("filtrarPessoaAlvo", filtrarPessoaAlvo);
		q.setLong("pessoaAlvoInicial", pessoaAlvoInicial);
		q.setLong("pessoaAlvoFinal", pessoaAlvoFinal);
		
		// Rows become maps keyed by the aliases, such as ID_TAREFA and PROJETO.
		q.setResultTransformer( AliasToEntityMapResultTransformer.INSTANCE );
		return q.list();
	}
	
	private JasperPrint gerarJasperPrintPendenciasProjeto(Short filtrarDataPrevisaoInicial, Date dataPrevisaoIniInicial, Date dataPrevisaoIniFinal, Short filtrarPessoaAlvo, Long pessoaAlvoInicial, Long pessoaAlvoFinal, String fecho, Nodo nodo, HashMap parametros, List<HashMap> dados) throws ExceptionService {
			
			// The caller's map receives the filter values, so they travel with the report
			// parameters to both calls below.
			parametros.put("FILTRAR_DATA_PREVISAO_INICIAl", filtrarDataPrevisaoInicial);
			parametros.put("DATA_PREVISAO_INI_INICIAL", dataPrevisaoIniInicial);
			parametros.put("DATA_PREVISAO_INI_FINAL", dataPrevisaoIniFinal);
			
			parametros.put("FILTRAR_PESSOA_ALVO", filtrarPessoaAlvo);
			parametros.put("PESSOA_ALVO_INICIAL", pessoaAlvoInicial);
			parametros.put("PESSOA_ALVO_FINAL", pessoaAlvoFinal);
			
			parametros.put("FECHO", fecho);
			
			// Report options are applied to the same map for this nodo with isPaisagem true,
			// before the report is built.
			CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", parametros).setAttribute("isPaisagem", true).setAttribute("nodo", nodo), "setarParametrosRelatorio");
			
			String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "gestaoprojetos" + File.separator + "relatorios" + File.separator + "listagempendenciasprojeto" + File.separator + "LISTAGEM_PENDENCIAS_PROJETO.jasper";
				
			CoreRequestContext r = new CoreRequestContext();
			r.setAttribute("path", path);
			r.setAttribute("parametros", parametros);
			r.setAttribute("dados", dados);
			
			// Layout path, parameters and task rows go to the report service, and its result is
			// cast to JasperPrint.
			return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(r, "getJasperPrintDataSource");
		}

}

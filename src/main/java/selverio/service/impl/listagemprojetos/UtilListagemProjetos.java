/*
 * Queries projects with their subprojects, tasks, statuses, responsible people and schedule slots,
 * then fills the project listing Jasper report with those rows. The entry method first runs
 * pesquisarProjetos to get the rows as maps keyed by column alias. It then passes them with the
 * original filters to gerarJasperPrintProjetos. That method copies the filters into the caller's
 * parameter map, lets the report options service work on it, and calls the core report service on
 * the compiled report file. The status filter shapes only the query and is not placed among the
 * report parameters.
 */
package selverio.service.impl.listagemprojetos;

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

class UtilListagemProjetos {

    /**
     * Values of status that are compared with the project's completion flag; any other status,
     * including null, leaves that flag unfiltered.
     */
    private static final Short ABERTO = 0;
    private static final Short CONCLUIDO = 1;

    public UtilListagemProjetos() {
    }

    /**
     * The query has to run first because its rows are the data source handed to the report call.
     */
    JasperPrint gerarListagemProjetos(Short filtrarDataPrevisaoInicial, Date dataPrevisaoIniInicial, Date dataPrevisaoIniFinal, Short filtrarPessoaAlvo,
                                      Long pessoaAlvoInicial, Long pessoaAlvoFinal, Short mostrarSubprojetos, Short mostrarTarefas, Short mostrarResponsaveis,
                                      Short mostrarAgendamentos, Short status, String fecho, Nodo nodo, HashMap parametros) throws ExceptionService {

        List<HashMap> dados = pesquisarProjetos(filtrarDataPrevisaoInicial, dataPrevisaoIniInicial, dataPrevisaoIniFinal,
                filtrarPessoaAlvo, pessoaAlvoInicial, pessoaAlvoFinal, status);
        return gerarJasperPrintProjetos(filtrarDataPrevisaoInicial, dataPrevisaoIniInicial, dataPrevisaoIniFinal,
                filtrarPessoaAlvo, pessoaAlvoInicial, pessoaAlvoFinal, mostrarSubprojetos, mostrarTarefas,
                mostrarResponsaveis, mostrarAgendamentos, fecho, nodo, parametros, dados);
    }

    /**
     * Returns one map per row, keyed by the AS aliases such as ID_PROJETO or TAREFA. Inner joins
     * drop any project lacking a person, a subproject or a task. Left joins keep tasks without a
     * status, a responsible person or a schedule, with those columns null. A task with two
     * responsible people and three schedule slots yields six rows; DISTINCT only removes rows that
     * are identical in every column.
     */
    private List<HashMap> pesquisarProjetos(Short filtrarDataPrevisaoInicial, Date dataPrevisaoIniInicial, Date dataPrevisaoIniFinal,
                                            Short filtrarPessoaAlvo, Long pessoaAlvoInicial, Long pessoaAlvoFinal, Short status) {
        Session session = CoreBdUtil.getInstance().getSession();

        // Each filter is switched by a flag bound as a parameter. When the flag is not 1, its OR
        // is true and the range is ignored. A flag of 1 keeps only projects whose start date, or
        // whose person identifier, lies in the bound range, inclusive at both ends.
        String hql = "SELECT "
                + "\t\tdistinct              p.identificador                        AS ID_PROJETO,"
                + "\t\t p.descricao                            AS PROJETO,"
                + "\t\t e.nome                                 AS PESSOA,"
                + "              e.identificador                        AS ID_PESSOA,"
                + "              p.dataInicial                          AS DATA_PREVISAO_INICIAL,"
                + "              p.dataFinal                            AS DATA_PREVISAO_FINAL,"
                + "              p.percentualTotal                      AS PERCENTUAL_TOTAL_PROJETO,"
                + "\t\t s.identificador                        AS ID_SUBPROJETO,"
                + "\t\t s.descricao                            AS SUBPROJETO,"
                + "\t\t s.percentualSubprojeto                 AS PERCENTUAL_SUBPROJETO,"
                + "\t\t s.dataInicial                          AS DATA_INICIAL_SUBPROJETO,"
                + "\t\t s.dataFinal                            AS DATA_FINAL_SUBPROJETO,"
                + "              t.identificador                        AS ID_TAREFA,"
                + "              t.descricaoTarefa                      AS TAREFA,"
                + "              t.localExecucao                        AS LOCAL_EXECUCAO,"
                + "              u.descricao                            AS TAREFA_STATUS,"
                + "              u.percConclusao                        AS TAREFA_PERCENTUAL,"
                + "              o.nome                                 AS RESPONSAVEL,"
                + "              a.dataInicial                          AS DATA_AGENDAMENTO_INICIAL,"
                + "              a.dataFinal                            AS DATA_AGENDAMENTO_FINAL,"
                + "              t.indice                               AS INDICE,"
                + "              t.observacao                           AS OBSERVACAO_TAREFA "
                + "FROM \t Projeto p "
                + "INNER JOIN   p.pessoa e "
                + "INNER JOIN\t p.subprojetos s "
                + "INNER JOIN   s.subprojetoTarefas t "
                + "LEFT JOIN    t.subprojetoTarefasStat u "
                + "LEFT JOIN    t.responsaveis r "
                + "LEFT JOIN    r.pessoa o "
                + "LEFT JOIN    t.temposExecucao a "
                + "WHERE (:filtrarDataPrevisaoInicial <> 1 OR p.dataInicial   BETWEEN :dataPrevisaoIniInicial AND :dataPrevisaoIniFinal) "
                + "AND   (:filtrarPessoaAlvo          <> 1 OR e.identificador BETWEEN :pessoaAlvoInicial      AND :pessoaAlvoFinal)";
        // Status 0 adds projetoConcluido = 0 and status 1 adds projetoConcluido = 1, while status
        // 2 adds nothing and lists open and concluded projects alike. Calling equals on the
        // constant rather than on status keeps a null status from failing.
        if (ABERTO.equals(status)) {
            hql += " AND p.projetoConcluido = 0";
        } else if (CONCLUIDO.equals(status)) {
            hql += " AND p.projetoConcluido = 1";
        }
        // Keeps all rows of one project contiguous, with its subprojects and then their tasks in
        // indice order.
        hql += " ORDER BY p.identificador,s.indice,t.indice";

        Query query = session.createQuery(hql);
        // setShort and setLong take primitives, so a null flag or person bound unboxes and throws
        // NullPointerException; these values must be supplied even when their flag turns the range
        // off.
        query.setShort("filtrarDataPrevisaoInicial", filtrarDataPrevisaoInicial);
        query.setDate("dataPrevisaoIniInicial", dataPrevisaoIniInicial);
        query.setDate("dataPrevisaoIniFinal", dataPrevisaoIniFinal);
        query.setShort("filtrarPessoaAlvo", filtrarPessoaAlvo);
        query.setLong("pessoaAlvoInicial", pessoaAlvoInicial);
        query.setLong("pessoaAlvoFinal", pessoaAlvoFinal);
        // Makes each result row a map from alias to value instead of an Object array.
        query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return query.list();
    }

    /**
     * Mutates the caller's map: the filter and display values are added under upper-case keys,
     * replacing any entries already under those keys.
     */
    private JasperPrint gerarJasperPrintProjetos(Short filtrarDataPrevisaoInicial, Date dataPrevisaoIniInicial,
                                                 Date dataPrevisaoIniFinal, Short filtrarPessoaAlvo, Long pessoaAlvoInicial,
                                                 Long pessoaAlvoFinal, Short mostrarSubprojetos, Short mostrarTarefas,
                                                 Short mostrarResponsaveis, Short mostrarAgendamentos, String fecho,
                                                 Nodo nodo, HashMap parametros, List<HashMap> dados) throws ExceptionService {
        parametros.put("FILTRAR_DATA_PREVISAO_INICIAl", filtrarDataPrevisaoInicial);
        parametros.put("DATA_PREVISAO_INI_INICIAL", dataPrevisaoIniInicial);
        parametros.put("DATA_PREVISAO_INI_FINAL", dataPrevisaoIniFinal);
        parametros.put("FILTRAR_PESSOA_ALVO", filtrarPessoaAlvo);
        parametros.put("PESSOA_ALVO_INICIAL", pessoaAlvoInicial);
        parametros.put("PESSOA_ALVO_FINAL", pessoaAlvoFinal);
        parametros.put("MOSTRAR_SUBPROJETOS", mostrarSubprojetos);
        parametros.put("MOSTRAR_TAREFAS", mostrarTarefas);
        parametros.put("MOSTRAR_RESPONSAVEIS", mostrarResponsaveis);
        parametros.put("MOSTRAR_AGENDAMENTOS", mostrarAgendamentos);
        parametros.put("FECHO", fecho);
        // The report options service gets the map, landscape orientation and the node before the
        // map goes into the report request.
        CoreServiceFactory.getServiceOpcoesRelatorio().execute(
                CoreRequestContext.newInstance().setAttribute("params", parametros).setAttribute("isPaisagem", true).setAttribute("nodo", nodo),
                "setarParametrosRelatorio");

        // Resolves the compiled report under the configured reports directory, in
        // gestaoprojetos/relatorios/listagemprojetos.
        String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "gestaoprojetos" + File.separator
                + "relatorios" + File.separator + "listagemprojetos" + File.separator + "LISTAGEM_PROJETOS.jasper";

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("path", path);
        request.setAttribute("parametros", parametros);
        request.setAttribute("dados", dados);

        // The core report service receives the file path, the parameter map and the query rows,
        // and its result is cast to JasperPrint.
        return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(request, "getJasperPrintDataSource");
    }

}

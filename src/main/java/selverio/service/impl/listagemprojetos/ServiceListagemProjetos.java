/*
 * Unpacks the filters and display options of a project listing from a request context and hands
 * them to UtilListagemProjetos, returning the filled Jasper report that it builds. Each attribute
 * is read under a fixed upper-case key and cast to its expected type. A value stored with another
 * type fails with ClassCastException, while an absent key simply arrives as null.
 */
package selverio.service.impl.listagemprojetos;

import java.util.Date;
import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceListagemProjetos extends CoreService {

    /**
     * Holds the same text as the method's name; services in this code are started by passing such
     * a name to execute, as the helper does with its own report calls.
     */
    public static final String GERAR_LISTAGEM_PROJETOS = "gerarListagemProjetos";

    public JasperPrint gerarListagemProjetos(CoreRequestContext request) throws ExceptionService {

        Short filtrarDataPrevisaoInicial = (Short) request.getAttribute("FILTRAR_DATA_PREVISAO_INICIAL");
        Date dataPrevisaoIniInicial = (Date) request.getAttribute("DATA_PREVISAO_INI_INICIAL");
        Date dataPrevisaoIniFinal = (Date) request.getAttribute("DATA_PREVISAO_INI_FINAL");
        Short filtrarPessoaAlvo = (Short) request.getAttribute("FILTRAR_PESSOA_ALVO");
        Long pessoaAlvoInicial = (Long) request.getAttribute("PESSOA_ALVO_INICIAL");
        Long pessoaAlvoFinal = (Long) request.getAttribute("PESSOA_ALVO_FINAL");
        Short mostrarSubprojetos = (Short) request.getAttribute("MOSTRAR_SUBPROJETOS");
        Short mostrarTarefas = (Short) request.getAttribute("MOSTRAR_TAREFAS");
        Short mostrarResponsaveis = (Short) request.getAttribute("MOSTRAR_RESPONSAVEIS");
        Short mostrarAgendamentos = (Short) request.getAttribute("MOSTRAR_AGENDAMENTOS");
        Short status = (Short) request.getAttribute("STATUS");
        String fecho = (String) request.getAttribute("FECHO");
        Nodo nodo = (Nodo) request.getAttribute("NODO");
        // PARAMETROS must hold a map, because the helper writes the filter values into it and
        // hands it to the report; a null map fails at the first put.
        HashMap parametros = (HashMap) request.getAttribute("PARAMETROS");

        // A fresh helper is built for each call; it holds only constants, so no state carries over
        // between calls.
        return new UtilListagemProjetos()
                .gerarListagemProjetos(filtrarDataPrevisaoInicial, dataPrevisaoIniInicial, dataPrevisaoIniFinal,
                filtrarPessoaAlvo, pessoaAlvoInicial, pessoaAlvoFinal, mostrarSubprojetos, mostrarTarefas,
                mostrarResponsaveis, mostrarAgendamentos, status, fecho, nodo, parametros);
    }

}

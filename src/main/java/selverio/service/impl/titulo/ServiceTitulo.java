/*
 * Exposes title (Titulo) operations as request handlers: each public method reads its inputs from
 * a CoreRequestContext by attribute key and mostly passes them to the title DAO, returning that
 * result. Each handler is preceded by a public static string holding its own method name, the same
 * form in which vincularDocumentosTitulo calls salvarArquivamentoDoc on another service through
 * execute. The most involved logic is in salvarLogTitulos, which deletes or detaches a title and
 * its borderôs according to the log's change code, and in vincularDocumentosTitulo, which links or
 * removes an archived document. Grouped log processing and log building are handed to
 * AuxProcessarLogTitulos and AuxBuildLogTitulos.
 */
package selverio.service.impl.titulo;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionGeracaoBoletos;
import selverio.exceptions.ExceptionService;
import selverio.finder.BaseCriteria;
import selverio.model.vo.ArquivamentoDoc;
import selverio.model.vo.BaixaTitulo;
import selverio.model.vo.BorderoPagamento;
import selverio.model.vo.BorderoTitulos;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.GrupoLogTitulos;
import selverio.model.vo.LiberacaoTitulos;
import selverio.model.vo.LogTitulos;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Pessoa;
import selverio.model.vo.RetornoCnabCobrancaTitulosNaoBaixados;
import selverio.model.vo.Titulo;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;

import xmlstore.exceptions.XMLStoreException;

/**
 * Declares no instance fields, so handlers keep nothing between calls and fetch the DAO factory
 * singleton on each use.
 */
public class ServiceTitulo extends CoreService {

    public static String FIND_LIBERACAO_TITULO_POR_TITULO = "findLiberacaoTituloPorTitulo";

    public List<LiberacaoTitulos> findLiberacaoTituloPorTitulo(CoreRequestContext r) throws ExceptionDatabase {
        Titulo t = (Titulo) r.getAttribute("titulo");
        return CoreDAOFactory.getInstance().getDAOTitulo().findLiberacaoTituloPorTitulo(t);
    }

    public static final String SALVAR_LOG_TITULO = "salvarLogTitulos";

    /**
     * Precondition: logTitulos and its change type must be non-null. listLogTitulos must be
     * non-null when the code is "03", and listBorderoCobranca must be non-null when it is "02", or
     * the loops throw NullPointerException. The log is saved in every case, and the saved instance
     * is returned.
     */
    public Object salvarLogTitulos(CoreRequestContext r) throws ExceptionDatabase,
            ExceptionService {
        LogTitulos logTitulos = (LogTitulos) r.getAttribute("logTitulos");
        List<BorderoTitulos> listBorderoCobranca = (List<BorderoTitulos>) r.getAttribute("listBorderoCobranca");
        List<LogTitulos> listLogTitulos = (List<LogTitulos>) r.getAttribute("listLogTitulos");
        // Code "03" removes the title itself. It is first unlinked from the new log so that saving
        // the log below does not refer to the deleted row. It is then deleted, and any unsettled
        // CNAB return rows pointing at it are removed.
        if (logTitulos.getTipoAlteracaoTitulo().getCodigo().equals("03")) {
            Titulo titulo = logTitulos.getTitulo();
            logTitulos.setTitulo(null);
            CoreDAOFactory.getInstance().getDAOTitulo().delete(titulo);

            BaseCriteria b = BaseCriteria.create(
                    CoreDAOFactory.getInstance().getDAORetornoCnabCobrancaTitulosNaoBaixados().getVOClass());
            b.and().equal("titulo", titulo);
            // The search may return null or an empty list; only a non-empty list reaches the bulk
            // delete.
            List<RetornoCnabCobrancaTitulosNaoBaixados> listRet = CoreService.executeSearch(b);
            if (listRet != null && !listRet.isEmpty()) {
                CoreService.simpleDeleteCollection(
                        CoreDAOFactory.getInstance().getDAORetornoCnabCobrancaTitulosNaoBaixados(), listRet);
            }

            // deleta referencia ao título de operações anteriores
            for (LogTitulos l : listLogTitulos) {
                l.setTitulo(null);
                CoreDAOFactory.getInstance().getDAOLogTitulos().saveOrUpdate(l);
            }
        }
        // Reassigned to the instance saveOrUpdate returns; the code "02" check below and the
        // return value both use that instance.
        logTitulos = (LogTitulos) CoreDAOFactory.getInstance().getDAOLogTitulos().saveOrUpdate(
                logTitulos);
        // Code "02" takes the title out of each collection borderô passed in. A borderô with, say,
        // three items drops this title, keeps the other two and is saved. One with a single item
        // is deleted whole instead.
        if (logTitulos.getTipoAlteracaoTitulo().getCodigo().equals("02")) {
            for (BorderoTitulos b : listBorderoCobranca) {
                if (b.getItemBorderoTitulos().size() > 1) {
                    b.getItemBorderoTitulos().remove(logTitulos.getTitulo());
                    CoreDAOFactory.getInstance().getDAOBorderoTitulos().saveOrUpdate(b);
                } else {
                    CoreDAOFactory.getInstance().getDAOBorderoTitulos().delete(b);
                }
            }
        }
        return logTitulos;
    }

    public static final String SALVAR_GRUPO_LOG_TITULO = "salvarGrupoLogTitulos";

    /**
     * Gathers the group log, company finance settings, financial options and user from the
     * request, and returns whatever AuxProcessarLogTitulos.processar produces. All processing,
     * including anything that raises ExceptionGeracaoBoletos, happens there.
     */
    public Object salvarGrupoLogTitulos(CoreRequestContext r) throws ExceptionDatabase,
            ExceptionService, ExceptionGeracaoBoletos {
        GrupoLogTitulos grupoLogTitulos = (GrupoLogTitulos) r.getAttribute("grupoLogTitulos");
        EmpresaFinanceiro empresaFinanceiro = (EmpresaFinanceiro) r.getAttribute("empresaFinanceiro");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) r.getAttribute("opcoesFinanceiras");
        Usuario usuario = (Usuario) r.getAttribute("usuario");
        return new AuxProcessarLogTitulos(grupoLogTitulos, empresaFinanceiro, opcoesFinanceiras, usuario).processar();
    }

    public static String FIND_SALDO_TITULOS_ABERTOS_ID_PESSOA = "findSaldoTitulosAbertos";

    /**
     * The "idPessoa" attribute must be a Long or the cast fails; the open-title balance lookup is
     * left to the DAO.
     */
    public Object findSaldoTitulosAbertos(CoreRequestContext request) throws ExceptionDatabase {
        Long idPessoa = (Long) request.getAttribute("idPessoa");

        return CoreDAOFactory.getInstance().getDAOTitulo().findSaldoTitulosAberto(idPessoa);
    }

    public static String SALVAR_TITULO_ATUALIZADO = "salvarTituloAtualizado";

    public Object salvarTituloAtualizado(CoreRequestContext request) throws ExceptionDatabase {

        Titulo titulo = (Titulo) request.getAttribute("titulo");

        // Returns the instance from saveOrUpdate rather than the one received, so callers should
        // keep using the returned object.
        titulo = (Titulo) CoreDAOFactory.getInstance().getDAOTitulo().saveOrUpdate(titulo);

        return titulo;
    }

    public static final String EXISTE_BORDERO_POR_TITULO = "existeBorderoPorTitulo";

    /**
     * This and the other existe handlers each read "titulo" and return the DAO's yes/no answer
     * unchanged.
     */
    public Boolean existeBorderoPorTitulo(CoreRequestContext req) {
        Titulo t = (Titulo) req.getAttribute("titulo");
        return CoreDAOFactory.getInstance().getDAOTitulo().existeBorderosPorTitulo(t);
    }

    public static final String EXISTE_BORDERO_PAGAMENTO_POR_TITULO = "existeBorderoPagamentoPorTitulo";

    public Boolean existeBorderoPagamentoPorTitulo(CoreRequestContext req) {
        Titulo t = (Titulo) req.getAttribute("titulo");
        return CoreDAOFactory.getInstance().getDAOTitulo().existeBorderoPagamentoPorTitulo(t);
    }

    public static final String EXISTE_BAIXA_TITULO = "existeBaixaTitulo";

    public Boolean existeBaixaTitulo(CoreRequestContext req) {
        Titulo t = (Titulo) req.getAttribute("titulo");
        return CoreDAOFactory.getInstance().getDAOTitulo().existeBaixaTitulo(t);
    }

    public static final String FIND_BAIXA_TITULO = "findBaixaTitulo";

    public List<BaixaTitulo> findBaixaTitulo(CoreRequestContext request) throws
            ExceptionService, ExceptionDatabase {
        Titulo vo = (Titulo) request.getAttribute("titulo");
        return CoreDAOFactory.getInstance().getDAOTitulo().findBaixasPorTitulo(vo);

    }

    public static final String FIND_BORDERO_POR_TITULO = "findBorderoPorTitulo";

    public List<BorderoTitulos> findBorderoPorTitulo(CoreRequestContext req) {
        Titulo t = (Titulo) req.getAttribute("titulo");
        return CoreDAOFactory.getInstance().getDAOTitulo().findBorderoPorTitulo(t);
    }

    public static final String FIND_BORDERO_PAGAMENTO_POR_TITULO = "findBorderoPagamentoPorTitulo";

    public List<BorderoPagamento> findBorderoPagamentoPorTitulo(CoreRequestContext req) {
        Titulo t = (Titulo) req.getAttribute("titulo");
        return CoreDAOFactory.getInstance().getDAOTitulo().findBorderoPagamentoPorTitulo(t);
    }

    public static final String GET_SALDO_TITULO = "getSaldoTitulo";

    /**
     * The balance is computed by the DAO; no null check on the title is made here.
     */
    public Double getSaldoTitulo(CoreRequestContext req) throws ExceptionService {
        Titulo t = (Titulo) req.getAttribute("titulo");
        return CoreDAOFactory.getInstance().getDAOTitulo().getSaldoTitulo(t);
    }

    public static final String VERIFICA_DEPENDENCIAS_TITULO = "verificaDependenciasTitulo";

    /**
     * A null title counts as having no dependencies and yields false. Otherwise the baixa check
     * runs first and returns true at once if a baixa exists. Only when there is none is the
     * collection borderô check's answer returned. Payment borderôs are not checked here;
     * existeBorderoPagamentoPorTitulo answers for those separately.
     */
    public Boolean verificaDependenciasTitulo(CoreRequestContext req) throws ExceptionService {
        Titulo t = (Titulo) req.getAttribute("titulo");
        boolean ret = t == null;
        if (ret) {
            return false;
        }

        ret = CoreDAOFactory.getInstance().getDAOTitulo().existeBaixaTitulo(t);
        if (ret) {
            return true;
        }

        ret = CoreDAOFactory.getInstance().getDAOTitulo().existeBorderosPorTitulo(t);
        return ret;
    }

    public static String FIND_VALOR_TITULOS_NOTA_PROPRIA = "findValorTitulosNotaPropria";

    public Object findValorTitulosNotaPropria(CoreRequestContext request) throws ExceptionDatabase {
        NotaFiscalPropria vo = (NotaFiscalPropria) request.getAttribute("notaFiscalPropria");
        return CoreDAOFactory.getInstance().getDAOTitulo().findValorTitulosNotaPropria(vo);
    }

    public static String EXISTE_TITULOS_VENCIDOS = "existeTitulosVencidos";

    /**
     * Both idPessoa and dataVencimento pass straight to the DAO, which performs the due-date
     * comparison.
     */
    public Object existeTitulosVencidos(CoreRequestContext request) throws ExceptionDatabase {
        Long idPessoa = (Long) request.getAttribute("idPessoa");
        Date dataVencimento = (Date) request.getAttribute("dataVencimento");
        return CoreDAOFactory.getInstance().getDAOTitulo().existeTitulosVencidos(idPessoa, dataVencimento);
    }

    public static String ATUALIZAR_TITULO_DA_BAIXA = "atualizarTituloDaBaixa";

    /**
     * Saves the title of each baixa in list order and puts the saved instance back into that
     * baixa. The same list passed in is returned, with its elements updated in place.
     */
    public Object atualizarTituloDaBaixa(CoreRequestContext request) throws ExceptionDatabase {
        List<BaixaTitulo> baixas = (List<BaixaTitulo>) request.getAttribute("baixas");

        for (BaixaTitulo b : baixas) {
            Titulo titulo = b.getTitulo();
            // The saldo is read before the save and written back onto the returned instance. Each
            // title therefore keeps the balance the caller set, even if the saved instance does
            // not carry it.
            Double saldo = titulo.getSaldo();
            titulo = (Titulo) CoreDAOFactory.getInstance().getDAOTitulo().saveOrUpdate(titulo);
            titulo.setSaldo(saldo);
            b.setTitulo(titulo);
        }

        return baixas;
    }

    public static final String VINCULAR_DOCUMENTOS_TITULO = "vincularDocumentosTitulo";

    /**
     * The "excluir" attribute is unboxed, so it must be present in the request. True removes the
     * document link; false saves the document and links it.
     */
    public Object vincularDocumentosTitulo(CoreRequestContext request) throws ExceptionDatabase,
            XMLStoreException, ExceptionService {

        Titulo titulo = (Titulo) request.getAttribute("titulo");
        ArquivamentoDoc doc = titulo.getArquivoDoc();
        Boolean excluir = (Boolean) request.getAttribute("excluir");
        // Removal first clears the title's reference and persists it through
        // atualizaArquivoDocumento, and only then does the archive service delete the document, so
        // the title no longer points at it. The same request is passed on, so that service reads
        // its own attributes from it. The title is returned without a further saveOrUpdate.
        if (excluir) {
            titulo.setArquivoDoc(null);
            CoreDAOFactory.getInstance().getDAOTitulo().atualizaArquivoDocumento(titulo);
            CoreServiceFactory.getServiceArquivamentoDoc()
                    .deletarArquivamentoDoc(request);
        } else {
            // Saving goes through the archive service's execute by method name. The returned
            // document is attached, the title is saved, and the saved instance is returned.
            doc = (ArquivamentoDoc) CoreServiceFactory.getServiceArquivamentoDoc().execute(
                    request, "salvarArquivamentoDoc");
            titulo.setArquivoDoc(doc);
            titulo = (Titulo) CoreDAOFactory.getInstance().getDAOTitulo().saveOrUpdate(titulo);
        }
        return titulo;
    }

    public static final String FIND_CENTRO_CUSTO = "findCentroCusto";

    /**
     * Returns the DAO's analytic cost centres for the "empresa" attribute.
     */
    public List<CentroCusto> findCentroCusto(CoreRequestContext req) {
        Empresa e = (Empresa) req.getAttribute("empresa");
        return CoreDAOFactory.getInstance().getDAOTitulo().findCentroCustoAnalitico(e);
    }

    public static final String FIND_ULTIMO_TITULO_POR_PESSOA = "findUltimoTituloPorPessoa";

    public Object findUltimoTituloPorPessoa(CoreRequestContext req) throws ExceptionDatabase {
        Pessoa pessoa = (Pessoa) req.getAttribute("pessoa");
        return CoreDAOFactory.getInstance().getDAOTitulo().findUltimoTituloPorPessoa(pessoa);
    }

    public static final String FIND_TITULOS_POR_DATA_EMISSAO_VENCIMENTO = "findTitulosPorDataEmissaoVencimento";

    /**
     * All six filters pass unchanged to the DAO. exibirTitulosNotaPropria must be stored as a
     * Short in the request, or the cast fails.
     */
    public Object findTitulosPorDataEmissaoVencimento(CoreRequestContext req) throws ExceptionDatabase {        
        Date dataEmissaoInicial = (Date) req.getAttribute("dataEmissaoInicial");
        Date dataEmissaoFinal = (Date) req.getAttribute("dataEmissaoFinal");
        Date dataVencimentoInicial = (Date) req.getAttribute("dataVencimentoInicial");
        Date dataVencimentoFinal = (Date) req.getAttribute("dataVencimentoFinal");
        Short exibirTitulosNotaPropria = (Short) req.getAttribute("exibirTitulosNotaPropria");
        Empresa empresa = (Empresa) req.getAttribute("empresa");
        return CoreDAOFactory.getInstance().getDAOTitulo().findTitulosPorDataEmissaoVencimento(dataEmissaoInicial, dataEmissaoFinal, dataVencimentoInicial, dataVencimentoFinal, exibirTitulosNotaPropria, empresa);
    }

    public static String FIND_LOG_ALTERACOES_TITULOS = "findLogAlteracoesTitulos";

    /**
     * The change history is assembled by AuxBuildLogTitulos from the title alone.
     */
    public Object findLogAlteracoesTitulos(CoreRequestContext request) throws ExceptionDatabase {
        Titulo titulo = (Titulo) request.getAttribute("titulo");
        return new AuxBuildLogTitulos(titulo).buildLogs();
    }
}

/*
 * Exposes person-relationship queries and document linking as request-driven operations. Each
 * public method reads its inputs as named attributes from the CoreRequestContext, casts them, and
 * passes them to the RelacionamentoPessoaDAO obtained from CoreDAOFactory. The DAO's result is
 * returned unchanged. Each method is paired with a public static String constant holding its name.
 * Most finders take the same period, person and company attributes, and the title finders add a
 * user and two Short flags. Only the document-linking method writes data, and it also calls the
 * archiving service.
 */
package selverio.service.impl.relacionamentopessoa;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ArquivamentoDoc;
import selverio.model.vo.Empresa;
import selverio.model.vo.Pessoa;
import selverio.model.vo.RelacionamentoPessoa;
import selverio.model.vo.SetorUsuario;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;

import xmlstore.exceptions.XMLStoreException;

public class ServiceRelacionamentoPessoa extends CoreService {
    /**
     * Constants like this one hold a method name as a string, the same kind of name
     * vincularArquivosRelacionamento passes to execute on the archiving service. Keep each value
     * equal to its method name when renaming.
     */
    public static String FIND_NR_PROTOCOLO = "findNrProtocolo";

    /**
     * Reads nothing from the request; the protocol number comes entirely from the DAO.
     */
    public Object findNrProtocolo(CoreRequestContext request) throws ExceptionService {
	return CoreDAOFactory.getInstance().getRelacionamentoPessoaDAO().findNrProtocolo();
    }

    public static final String VINCULAR_ARQUIVOS_RELACIONAMENTO = "vincularArquivosRelacionamento";

    /**
     * Links or unlinks an archived document on a relationship, choosing by the Boolean excluir
     * attribute, which must be present because it is unboxed in the test. The relationship is read
     * from the attribute named marketing. The same request is handed on to the archiving service,
     * so it must also carry whatever that service reads. Returns the relationship in both
     * branches.
     */
    public Object vincularArquivosRelacionamento(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, XMLStoreException {
	RelacionamentoPessoa rel = (RelacionamentoPessoa) request.getAttribute("marketing");
	ArquivamentoDoc doc = rel.getArquivamentoDoc();
	Boolean excluir = (Boolean) request.getAttribute("excluir");
	if (excluir) {
	    rel.setArquivamentoDoc(null);
	    // The cleared link is persisted before the document is deleted, so the stored relationship
	    // no longer refers to the document when it is removed.
	    CoreDAOFactory.getInstance().getRelacionamentoPessoaDAO().atualizaArquivoDocumento(rel);
	    CoreServiceFactory.getServiceArquivamentoDoc().deletarArquivamentoDoc(request);
	} else {
	    // Saves the document through the archiving service by method name and keeps the document
	    // it returns, not the one read from the relationship above.
	    doc = (ArquivamentoDoc) CoreServiceFactory.getServiceArquivamentoDoc().execute(request, "salvarArquivamentoDoc");
	    rel.setArquivamentoDoc(doc);
	    // The instance returned by saveOrUpdate replaces rel, so the caller gets the persisted
	    // object.
	    rel = (RelacionamentoPessoa) CoreDAOFactory.getInstance().getRelacionamentoPessoaDAO().saveOrUpdate(rel);
	}
	return rel;
    }

    public static String FIND_CLASSIFICACOES_SETORES = "findClassificacoesSetores";

    /**
     * Filters only by the setor attribute; no period or company is read.
     */
    public Object findClassificacoesSetores(CoreRequestContext request) throws ExceptionService {
	SetorUsuario setor = (SetorUsuario) request.getAttribute("setor");
	return CoreDAOFactory.getInstance().getRelacionamentoPessoaDAO().findClassificacoesSetores(setor);
    }

    public static String FIND_COTACOES = "findCotacoes";

    /**
     * Same pattern as the period finders below: dataIn, dataFim, pessoa and empresa are read by
     * these exact attribute names and passed to the DAO in that order.
     */
    public List findCotacoes(CoreRequestContext request) throws ExceptionService {
	Date dataIn = (Date) request.getAttribute("dataIn");
	Date dataFim = (Date) request.getAttribute("dataFim");
	Pessoa pessoa = (Pessoa) request.getAttribute("pessoa");
	Empresa empresa = (Empresa) request.getAttribute("empresa");

	return CoreDAOFactory.getInstance().getRelacionamentoPessoaDAO().findCotacoes(dataIn, dataFim, pessoa, empresa);
    }

    public static String FIND_ORDENS_COMPRA = "findOrdensCompra";

    public List findOrdensCompra(CoreRequestContext request) throws ExceptionService {
	Date dataIn = (Date) request.getAttribute("dataIn");
	Date dataFim = (Date) request.getAttribute("dataFim");
	Pessoa pessoa = (Pessoa) request.getAttribute("pessoa");
	Empresa empresa = (Empresa) request.getAttribute("empresa");

	return CoreDAOFactory.getInstance().getRelacionamentoPessoaDAO().findOrdensCompra(dataIn, dataFim, pessoa, empresa);
    }

    /**
     * The value is findNotasTerceiro, singular, matching the method name rather than the
     * constant's plural name.
     */
    public static String FIND_NOTAS_TERCEIROS = "findNotasTerceiro";

    public List findNotasTerceiro(CoreRequestContext request) throws ExceptionService {
	Date dataIn = (Date) request.getAttribute("dataIn");
	Date dataFim = (Date) request.getAttribute("dataFim");
	Pessoa pessoa = (Pessoa) request.getAttribute("pessoa");
	Empresa empresa = (Empresa) request.getAttribute("empresa");

	return CoreDAOFactory.getInstance().getRelacionamentoPessoaDAO().findNotasTerceiro(dataIn, dataFim, pessoa, empresa);
    }

    public static String FIND_NOTAS_PROPRIAS = "findNotasProprias";

    public List findNotasProprias(CoreRequestContext request) throws ExceptionService {
	Date dataIn = (Date) request.getAttribute("dataIn");
	Date dataFim = (Date) request.getAttribute("dataFim");
	Pessoa pessoa = (Pessoa) request.getAttribute("pessoa");
	Empresa empresa = (Empresa) request.getAttribute("empresa");

	return CoreDAOFactory.getInstance().getRelacionamentoPessoaDAO().findNotasProprias(dataIn, dataFim, pessoa, empresa);
    }

    /**
     * The value matches the service method findRPS, while the DAO method it calls is spelled
     * findRps.
     */
    public static String FIND_RPS = "findRPS";

    public List findRPS(CoreRequestContext request) throws ExceptionService {
	Date dataIn = (Date) request.getAttribute("dataIn");
	Date dataFim = (Date) request.getAttribute("dataFim");
	Pessoa pessoa = (Pessoa) request.getAttribute("pessoa");
	Empresa empresa = (Empresa) request.getAttribute("empresa");

	return CoreDAOFactory.getInstance().getRelacionamentoPessoaDAO().findRps(dataIn, dataFim, pessoa, empresa);
    }

    public static String FIND_RECEPCOES = "findRecepcoes";

    public List findRecepcoes(CoreRequestContext request) throws ExceptionService {
	Date dataIn = (Date) request.getAttribute("dataIn");
	Date dataFim = (Date) request.getAttribute("dataFim");
	Pessoa pessoa = (Pessoa) request.getAttribute("pessoa");
	Empresa empresa = (Empresa) request.getAttribute("empresa");

	return CoreDAOFactory.getInstance().getRelacionamentoPessoaDAO().findRecepcoes(dataIn, dataFim, pessoa, empresa);
    }

    public static String FIND_TITULOS = "findTitulos";

    /**
     * Adds usuario and the Short flags pagRec and pesquisarTitOutrasEmp to the usual period,
     * person and company filters.
     */
    public List findTitulos(CoreRequestContext request) throws ExceptionService {
	Date dataIn = (Date) request.getAttribute("dataIn");
	Date dataFim = (Date) request.getAttribute("dataFim");
	Pessoa pessoa = (Pessoa) request.getAttribute("pessoa");
	Usuario usuario = (Usuario) request.getAttribute("usuario");
	Empresa empresa = (Empresa) request.getAttribute("empresa");
	Short pagRec = (Short) request.getAttribute("pagRec");
	Short pesquisarTitOutrasEmp = (Short) request.getAttribute("pesquisarTitOutrasEmp");
	// The DAO takes pesquisarTitOutrasEmp before pagRec, the reverse of the order they are read
	// in. Keep that order if the signature changes.
	return CoreDAOFactory.getInstance().getRelacionamentoPessoaDAO().findTitulos(dataIn, dataFim, pessoa, usuario, empresa, pesquisarTitOutrasEmp, pagRec);
    }

    public static String FIND_TITULOS_BAIXADOS = "findTitulosBaixados";

    public List findTitulosBaixados(CoreRequestContext request) throws ExceptionService {
	Date dataIn = (Date) request.getAttribute("dataIn");
	Date dataFim = (Date) request.getAttribute("dataFim");
	Pessoa pessoa = (Pessoa) request.getAttribute("pessoa");
	Usuario usuario = (Usuario) request.getAttribute("usuario");
	Empresa empresa = (Empresa) request.getAttribute("empresa");
	Short pagRec = (Short) request.getAttribute("pagRec");
	Short pesquisarTitOutrasEmp = (Short) request.getAttribute("pesquisarTitOutrasEmp");
	// Same inputs and argument order as findTitulos, but queries the DAO's findTitulosBaixados.
	return CoreDAOFactory.getInstance().getRelacionamentoPessoaDAO().findTitulosBaixados(dataIn, dataFim, pessoa, usuario, empresa, pesquisarTitOutrasEmp, pagRec);
    }

    public static String FIND_PEDIDOS = "findPedidos";

    public List findPedidos(CoreRequestContext request) throws ExceptionService {
	Date dataIn = (Date) request.getAttribute("dataIn");
	Date dataFim = (Date) request.getAttribute("dataFim");
	Pessoa pessoa = (Pessoa) request.getAttribute("pessoa");
	Empresa empresa = (Empresa) request.getAttribute("empresa");

	return CoreDAOFactory.getInstance().getRelacionamentoPessoaDAO().findPedidos(dataIn, dataFim, pessoa, empresa);
    }

    public static String FIND_COTACOES_VENDA = "findCotacoesVenda";

    public List findCotacoesVenda(CoreRequestContext request) throws ExceptionService {
	Date dataIn = (Date) request.getAttribute("dataIn");
	Date dataFim = (Date) request.getAttribute("dataFim");
	Pessoa pessoa = (Pessoa) request.getAttribute("pessoa");
	Empresa empresa = (Empresa) request.getAttribute("empresa");

	return CoreDAOFactory.getInstance().getRelacionamentoPessoaDAO().findCotacoesVenda(dataIn, dataFim, pessoa, empresa);
    }

    public static String FIND_MOVIMENTOS_FINANCEIROS = "findMovimentosFinanceiros";

    public List findMovimentosFinanceiros(CoreRequestContext request) throws ExceptionService {
	Date dataIn = (Date) request.getAttribute("dataIn");
	Date dataFim = (Date) request.getAttribute("dataFim");
	Pessoa pessoa = (Pessoa) request.getAttribute("pessoa");
	Empresa empresa = (Empresa) request.getAttribute("empresa");

	return CoreDAOFactory.getInstance().getRelacionamentoPessoaDAO().findMovimentosFinanceiros(dataIn, dataFim, pessoa, empresa);
    }

    public static String FIND_ULTIMOS_RELACIONAMENTOS = "findUltimosRelacionamentos";

    /**
     * Reads no empresa attribute; only the period and the person filter this query.
     */
    public List findUltimosRelacionamentos(CoreRequestContext request) throws ExceptionService {
	Date dataIn = (Date) request.getAttribute("dataIn");
	Date dataFim = (Date) request.getAttribute("dataFim");
	Pessoa pessoa = (Pessoa) request.getAttribute("pessoa");

	return CoreDAOFactory.getInstance().getRelacionamentoPessoaDAO().findUltimosRelacionamentos(dataIn, dataFim, pessoa);
    }

    public static String FIND_ROTA_CLIENTE_PEDIDOS = "findRotaClientePedidos";

    /**
     * Uses the standard period, person and company filters, passed in the same order as the other
     * finders.
     */
    public List findRotaClientePedidos(CoreRequestContext request) throws ExceptionService {
	Date dataIn = (Date) request.getAttribute("dataIn");
	Date dataFim = (Date) request.getAttribute("dataFim");
	Pessoa pessoa = (Pessoa) request.getAttribute("pessoa");
	Empresa empresa = (Empresa) request.getAttribute("empresa");

	return CoreDAOFactory.getInstance().getRelacionamentoPessoaDAO().findRotaClientePedidos(dataIn, dataFim, pessoa, empresa);
    }

}

/*
 * Exposes ticket, service-note, user-registration and attachment operations as methods that take a
 * CoreRequestContext. Each method reads named attributes from that context, casts them, and passes
 * them to a package helper class or a DAO from CoreDAOFactory. The result of the helper or DAO is
 * returned unchanged. The two attachment methods also call the archive-document service, so the
 * saved entity and its document change together.
 */
package selverio.service.impl.relpessoacontato;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ArquivamentoDoc;
import selverio.model.vo.Empresa;
import selverio.model.vo.RelPessoaContato;
import selverio.model.vo.TicketAtendTouch;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;

import xmlstore.exceptions.XMLStoreException;

public class ServiceRelPessoaContato extends CoreService {

	/**
	 * Each of these constants equals the name of the public method it is declared for, so renaming
	 * either the method or its constant breaks the match between them.
	 */
	public static final String ENVIAR_TICKETS_ABERTO = "enviarTicketsAberto";

	public static final String ENVIAR_NOTAS_ATENDIMENTO = "enviarNotasAtendimento";

	public static final String RECEBER_TICKETS_ABERTO = "receberTicketsAberto";

	public static final String RECEBER_NOTA_TICKET_ATENDIMENTO = "receberNotaTicketAtendimento";

	public static final String ATUALIZAR_ATENDIMENTOS = "atualizarAtendimentos";

	public static final String CONSULTA_TICKETS_ABERTO = "consultaTicketsAberto";

	public static final String FIND_PROXIMO_NR_PROTOCOLO = "findProximoNrProtocolo";

	public static final String CARREGAR_ATENDIMENTOS = "carregarAtendimentos";

	public static final String VINCULAR_ARQUIVOS_RELACIONAMENTO = "vincularArquivosRelacionamento";

	public static final String VINCULAR_ARQUIVOS_TICKET = "vincularArquivosTicket";

	public static final String GET_TICKETS_NAO_ATENDIDOS = "getTicketsNaoAtendidos";

	public static final String ENVIO_REGISTRO_ATUALIZA_USUARIO = "enviaRegistroAtualizaUsuario";

	public static final String RECEBE_REGISTRO_ATUALIZACAO_USUARIO = "recebeRegistroAtualizacaoUsuario";

	public static final String GET_ATENDIMENTOS_NOTA_ATENDIMENTO = "getAtendimentosNotaAtendimento";

	public static final String EXISTE_ATENDIMENTOS_NOTA_ATENDIMENTO = "existeAtendimentosNotaAtendimento";

	public void enviarTicketsAberto(CoreRequestContext cq) throws Exception {
		// The server address is read under the key "enderecoServidor", but
		// enviaRegistroAtualizaUsuario reads "servidor", so a caller must set the key that each
		// method expects.
		String servidor = (String) cq.getAttribute("enderecoServidor");
		new UtilEnviarTicketsAberto().enviarTicketsAberto(servidor);
	}

	public void enviarNotasAtendimento(CoreRequestContext cq) throws Exception {
		String servidor = (String) cq.getAttribute("enderecoServidor");
		new UtilEnviarTicketsAberto().enviarNotasAtendimentoTickets(servidor);
	}

	public String receberTicketsAberto(CoreRequestContext cq) throws Exception {
		// The raw message text is passed to the helper unparsed, and the helper's string reply is
		// returned as it comes.
		String mensagem = (String) cq.getAttribute("mensagem");
		return new UtilRecebeTicketAtend().recebeTicketAtend(mensagem);
	}

	public String receberNotaTicketAtendimento(CoreRequestContext cq) throws Exception {
		String mensagem = (String) cq.getAttribute("mensagem");
		return new UtilRecebeTicketAtend().receberNotaTicketAtendimento(mensagem);
	}

	public void atualizarAtendimentos(CoreRequestContext cq) throws Exception {
		// The helper returns without querying or changing anything when the user's identificador
		// is null or not positive, so a user without an identificador leaves local tickets
		// untouched.
		Empresa empresa = (Empresa) cq.getAttribute("empresa");
		Usuario user = (Usuario) cq.getAttribute("usuario");
		String servidor = (String) cq.getAttribute("enderecoServidor");
		new UtilAtualizaAtendimentosCliente().consultaAtendimentos(user, empresa, servidor);
	}

	public String consultaTicketsAberto(CoreRequestContext cq) throws Exception {
		String mensagem = (String) cq.getAttribute("mensagem");
		return new UtilConsultaAtendimentos().consultaAtendimentos(mensagem);
	}

	public Object findProximoNrProtocolo(CoreRequestContext req) throws ExceptionService, ExceptionDatabase {
		// No attribute is read from the request; the next protocol number comes only from the DAO.
		return CoreDAOFactory.getInstance().getDAORelPessoaContato().findProximoNrProtocolo();
	}

	public Object carregarAtendimentos(CoreRequestContext req) throws ExceptionService, ExceptionDatabase {
		// All five attributes go to the DAO unchecked, so missing ones arrive as null. A value of
		// another type fails here with ClassCastException.
		Short status = (Short) req.getAttribute("status");

		Short filtrarData = (Short) req.getAttribute("filtrarData");
		Date dataInicial = (Date) req.getAttribute("dataInicial");
		Date dataFinal = (Date) req.getAttribute("dataFinal");
		Usuario usario = (Usuario) req.getAttribute("usuario");

		return CoreDAOFactory.getInstance().getDAOLocalTicketAtendTouch().carregarAtendimentos(status, filtrarData, dataInicial, dataFinal, usario);
	}

	public Object vincularArquivosRelacionamento(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, XMLStoreException {
		// The object stored under "marketing" must be a non-null RelPessoaContato, because its
		// document is read on the next line.
		RelPessoaContato rel = (RelPessoaContato) request.getAttribute("marketing");
		ArquivamentoDoc doc = rel.getArquivamentoDoc();

		// "excluir" must be set, because the if unboxes it and a null Boolean throws
		// NullPointerException.
		Boolean excluir = (Boolean) request.getAttribute("excluir");

		// When removing, the link is cleared and the relationship saved before the archive service
		// deletes the document. The stored record therefore no longer points at the document while
		// it is being deleted.
		if (excluir) {
			rel.setArquivamentoDoc(null);
			rel = (RelPessoaContato) CoreDAOFactory.getInstance().getDAORelPessoaContato().saveOrUpdate(rel);
			CoreServiceFactory.getServiceArquivamentoDoc().deletarArquivamentoDoc(request);
		} else {
			// When saving, the archive service stores the document described by the same request
			// and returns it. That result is linked and the relationship saved, and the instance
			// returned by saveOrUpdate is what the caller gets back.
			doc = (ArquivamentoDoc) CoreServiceFactory.getServiceArquivamentoDoc().execute(request, "salvarArquivamentoDoc");
			rel.setArquivamentoDoc(doc);
			rel = (RelPessoaContato) CoreDAOFactory.getInstance().getDAORelPessoaContato().saveOrUpdate(rel);
		}
		return rel;
	}

	public Object vincularArquivosTicket(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, XMLStoreException {
		// This follows the same two branches as vincularArquivosRelacionamento, applied to the
		// ticket stored under "ticket" and saved through the ticket DAO.
		TicketAtendTouch rel = (TicketAtendTouch) request.getAttribute("ticket");
		ArquivamentoDoc doc = rel.getArquivamentoDoc();

		Boolean excluir = (Boolean) request.getAttribute("excluir");

		if (excluir) {
			rel.setArquivamentoDoc(null);
			rel = (TicketAtendTouch) CoreDAOFactory.getInstance().getDAOTicketAtendimentoTouch().saveOrUpdate(rel);
			CoreServiceFactory.getServiceArquivamentoDoc().deletarArquivamentoDoc(request);
		} else {
			doc = (ArquivamentoDoc) CoreServiceFactory.getServiceArquivamentoDoc().execute(request, "salvarArquivamentoDoc");
			rel.setArquivamentoDoc(doc);
			rel = (TicketAtendTouch) CoreDAOFactory.getInstance().getDAOTicketAtendimentoTouch().saveOrUpdate(rel);
		}
		return rel;
	}

	public List<TicketAtendTouch> getTicketsNaoAtendidos(CoreRequestContext cq) throws Exception {
		return CoreDAOFactory.getInstance().getDAORelPessoaContato().getTicketsNaoAtendidos();
	}

	public Usuario enviaRegistroAtualizaUsuario(CoreRequestContext cq) throws Exception {
		// This method reads the keys "servidor" and "user", unlike the "enderecoServidor" and
		// "usuario" keys used by the other methods here.
		String servidor = (String) cq.getAttribute("servidor");
		Usuario user = (Usuario) cq.getAttribute("user");
		Empresa emp = (Empresa) cq.getAttribute("empresa");
		return new UtilEnviarRegistroUsuarios().registraAtualizaUsuarioTouch(user, emp, servidor);
	}

	public String recebeRegistroAtualizacaoUsuario(CoreRequestContext cq) throws Exception {
		String mensagem = (String) cq.getAttribute("mensagem");
		return new UtilRegistraUsuarioTouch().registrarAtualizarUsuario(mensagem);
	}

	/**
	 * The DAO's untyped List is returned as is, so callers must cast its elements themselves.
	 */
	@SuppressWarnings("rawtypes")
	public List getAtendimentosNotaAtendimento(CoreRequestContext cq) throws Exception {
		Usuario usuario = (Usuario) cq.getAttribute("usuario");
		return CoreDAOFactory.getInstance().getDAORelPessoaContato().getAtendimentosNotaAtendimento(usuario);
	}

	public Boolean existeAtendimentosNotaAtendimento(CoreRequestContext cq) throws Exception {
		Usuario usuario = (Usuario) cq.getAttribute("usuario");
		return CoreDAOFactory.getInstance().getDAORelPessoaContato().existeAtendimentosNotaAtendimento(usuario);
	}

}

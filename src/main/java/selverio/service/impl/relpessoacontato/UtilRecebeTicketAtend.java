package selverio.service.impl.relpessoacontato;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.TicketAtendTouch;
import selverio.model.vo.UsuarioClienteContSistemas;

import org.apache.commons.codec.binary.Hex;
import org.jdom2.Element;

/**
 * Receives, on the support side, what the client installations send (AuxAbrirTicket,
 * AuxEnviarNotasAtendTicket): the tickets they open,
 * touchcomp(ticket(localId, email, observacao, codigoVersao?, nodo?, user(.., complemento(cnpj ..)),
 * emp(.., complemento(cnpj ..)), files)*), and the marks they give to tickets already opened,
 * touchcomp(ticket(localId, nrProtocolo, nota, observacao)*). The answer is
 * touchcomp(codStatus, observacao, conteudo): codStatus 1 with conteudo, the hex of
 * touchcomp(ticket localID nrProtocolo*) (for a mark, nrProtocolo is the receipt number), or
 * codStatus 0 with the reason in observacao.
 */
class UtilRecebeTicketAtend {

	/**
	 * A message without emp, user or their complemento throws a NullPointerException. One unknown
	 * user rejects the whole message, and no ticket is saved.
	 */
	public String recebeTicketAtend(String mensagem) throws Exception {
		Element conteudo = new Element("touchcomp");
		// Every ticket's user is found before any ticket is saved.
		List<Element> tickets = AuxMensagemTouch.ler(mensagem).getChildren("ticket");
		// Users are held in the same order as the tickets and read back by index.
		List<UsuarioClienteContSistemas> usuarios = new ArrayList<UsuarioClienteContSistemas>();
		for (Element t : tickets) {
			String cnpjEmp = t.getChild("emp").getChild("complemento").getChildTextTrim("cnpj");
			String cnpjUser = t.getChild("user").getChild("complemento").getChildTextTrim("cnpj");
			UsuarioClienteContSistemas usuario = AuxMensagemTouch.findUsuario(cnpjEmp, cnpjUser);
			if (usuario == null) {
				return resposta("0", "Usuário " + cnpjUser + " da empresa " + cnpjEmp + " não registrado.", null);
			}
			usuarios.add(usuario);
		}
		for (int i = 0; i < tickets.size(); i++) {
			Element t = tickets.get(i);
			TicketAtendTouch ticket = new TicketAtendTouch();
			ticket.setUsuarioCliContSistemas(usuarios.get(i));
			// localId must be numeric, or NumberFormatException stops the loop after earlier
			// tickets were saved.
			ticket.setIdTicketCliente(Long.valueOf(t.getChildTextTrim("localId")));
			ticket.setDescricao(t.getChildText("observacao"));
			ticket.setEmail(t.getChildTextTrim("email"));
			ticket.setCodigoVersao(t.getChildTextTrim("codigoVersao"));
			ticket.setDataCadastro(new Date());
			// Each ticket takes its own protocol number before it is saved.
			ticket.setNrProtocolo((Long) CoreDAOFactory.getInstance().getDAORelPessoaContato().findProximoNrProtocolo());
			ticket = (TicketAtendTouch) CoreDAOFactory.getInstance().getDAOTicketAtendimentoTouch().saveOrUpdate(ticket);
			// The answer attribute is "localID", while the incoming element is "localId".
			conteudo.addContent(new Element("ticket").setAttribute("localID", t.getChildTextTrim("localId")).setAttribute("nrProtocolo",
					ticket.getNrProtocolo().toString()));
		}
		return resposta("1", null, conteudo);
	}

	public String receberNotaTicketAtendimento(String mensagem) throws Exception {
		Element conteudo = new Element("touchcomp");
		for (Element n : AuxMensagemTouch.ler(mensagem).getChildren("ticket")) {
			List l = CoreBdUtil.getInstance().getSession().createQuery(" from TicketAtendTouch t where t.nrProtocolo = :nrProtocolo ")
					.setLong("nrProtocolo", Long.valueOf(n.getChildTextTrim("nrProtocolo"))).setMaxResults(1).list();
			// This returns at once. Marks of earlier tickets in the same message have already gone
			// to saveOrUpdate.
			if (l.isEmpty()) {
				return resposta("0", "Atendimento " + n.getChildTextTrim("nrProtocolo") + " não encontrado.", null);
			}
			TicketAtendTouch ticket = (TicketAtendTouch) l.get(0);
			// nota must parse as a short.
			ticket.setNotaAtendimento(Short.valueOf(n.getChildTextTrim("nota")));
			ticket.setObsNotaAtendimento(n.getChildText("observacao"));
			CoreDAOFactory.getInstance().getDAOTicketAtendimentoTouch().saveOrUpdate(ticket);
			conteudo.addContent(new Element("ticket").setAttribute("localID", n.getChildTextTrim("localId")).setAttribute("nrProtocolo",
					ticket.getIdentificador().toString()));
		}
		return resposta("1", null, conteudo);
	}

	private String resposta(String codStatus, String observacao, Element conteudo) throws Exception {
		Element root = new Element("touchcomp");
		root.addContent(new Element("codStatus").setText(codStatus));
		root.addContent(new Element("observacao").setText(observacao));
		if (conteudo != null) {
			// getBytes() uses the platform default charset, so the hex holds bytes in that
			// charset.
			root.addContent(new Element("conteudo").setText(Hex.encodeHexString(AuxMensagemTouch.escrever(conteudo).getBytes())));
		}
		return AuxMensagemTouch.escrever(root);
	}
}

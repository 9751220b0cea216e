package selverio.service.impl.relpessoacontato;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.TicketAtendTouch;
import selverio.model.vo.UsuarioClienteContSistemas;
import selverio.tools.DateUtil;

import org.jdom2.Element;

/**
 * Receives, on the support side, what the client installations send: the tickets they open and
 * the marks they give to finished ones. Messages:
 * touchcomp(cnpjEmp, cnpjUser, ticket(idTicket, assunto, descricao, email, codigoVersao,
 * dataCadastro dd-MM-yyyy HH:mm:ss.SSS)*) answered with touchcomp(ticket(idTicket, nrProtocolo)*);
 * touchcomp(cnpjEmp, cnpjUser, nota(nrProtocolo, notaAtendimento, observacao)*) answered with
 * touchcomp(nota(nrProtocolo, nrReciboMsg)*).
 */
class UtilRecebeTicketAtend {

	public String recebeTicketAtend(String mensagem) throws Exception {
		Element root = AuxMensagemTouch.ler(mensagem);
		UsuarioClienteContSistemas usuario = getUsuario(root);
		Element resposta = new Element("touchcomp");
		for (Element t : root.getChildren("ticket")) {
			TicketAtendTouch ticket = new TicketAtendTouch();
			ticket.setUsuarioCliContSistemas(usuario);
			ticket.setIdTicketCliente(Long.valueOf(t.getChildTextTrim("idTicket")));
			ticket.setAssunto(t.getChildText("assunto"));
			ticket.setDescricao(t.getChildText("descricao"));
			ticket.setEmail(t.getChildTextTrim("email"));
			ticket.setCodigoVersao(t.getChildTextTrim("codigoVersao"));
			String data = t.getChildTextTrim("dataCadastro");
			ticket.setDataCadastro(data != null && !data.isEmpty() ? DateUtil.strToDate(data, "dd-MM-yyyy HH:mm:ss.SSS") : new Date());
			ticket.setNrProtocolo((Long) CoreDAOFactory.getInstance().getDAORelPessoaContato().findProximoNrProtocolo());
			ticket = (TicketAtendTouch) CoreDAOFactory.getInstance().getDAOTicketAtendimentoTouch().saveOrUpdate(ticket);

			Element r = new Element("ticket");
			r.addContent(new Element("idTicket").setText(String.valueOf(ticket.getIdTicketCliente())));
			r.addContent(new Element("nrProtocolo").setText(String.valueOf(ticket.getNrProtocolo())));
			resposta.addContent(r);
		}
		return AuxMensagemTouch.escrever(resposta);
	}

	public String receberNotaTicketAtendimento(String mensagem) throws Exception {
		Element root = AuxMensagemTouch.ler(mensagem);
		getUsuario(root);
		Element resposta = new Element("touchcomp");
		for (Element n : root.getChildren("nota")) {
			Long nrProtocolo = Long.valueOf(n.getChildTextTrim("nrProtocolo"));
			List l = selverio.database.mentor.CoreBdUtil.getInstance().getSession().createQuery(" from TicketAtendTouch t where t.nrProtocolo = :nrProtocolo ")
					.setLong("nrProtocolo", nrProtocolo).setMaxResults(1).list();
			if (l.isEmpty()) {
				continue;
			}
			TicketAtendTouch ticket = (TicketAtendTouch) l.get(0);
			ticket.setNotaAtendimento(Short.valueOf(n.getChildTextTrim("notaAtendimento")));
			ticket.setObsNotaAtendimento(n.getChildText("observacao"));
			CoreDAOFactory.getInstance().getDAOTicketAtendimentoTouch().saveOrUpdate(ticket);

			Element r = new Element("nota");
			r.addContent(new Element("nrProtocolo").setText(nrProtocolo.toString()));
			r.addContent(new Element("nrReciboMsg").setText(String.valueOf(ticket.getIdentificador())));
			resposta.addContent(r);
		}
		return AuxMensagemTouch.escrever(resposta);
	}

	private UsuarioClienteContSistemas getUsuario(Element root) throws ExceptionService {
		UsuarioClienteContSistemas usuario = AuxMensagemTouch.findUsuario(root.getChildTextTrim("cnpjEmp"), root.getChildTextTrim("cnpjUser"));
		if (usuario == null) {
			throw new ExceptionService("Usuário " + root.getChildTextTrim("cnpjUser") + " da empresa " + root.getChildTextTrim("cnpjEmp") + " não registrado.");
		}
		return usuario;
	}
}

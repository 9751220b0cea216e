/*
 * Brings a user's locally stored tickets in line with the ticket list sent back by a remote
 * server. consultaAtendimentos asks the server for the user's tickets, and processarRetorno parses
 * the XML reply. Each child of the reply's root creates or updates one LocalTicketAtendTouch,
 * keyed by protocol number, and rebuilds its logs and each log's tasks. Once every ticket is
 * saved, verificaEFecha closes the user's open local tickets that were absent from the reply.
 */
package selverio.service.impl.relpessoacontato;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.finder.BaseCriteria;
import selverio.model.vo.Empresa;
import selverio.model.vo.LocalTicketAtendTouch;
import selverio.model.vo.LocalTicketAtendTouchLog;
import selverio.model.vo.LocalTicketAtendTouchLogTar;
import selverio.model.vo.Nodo;
import selverio.model.vo.Usuario;
import selverio.service.CoreService;
import selverio.tools.DateUtil;
import selverio.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

class UtilAtualizaAtendimentosCliente {

	private static final Logger logger = Logger.getLogger(UtilAtualizaAtendimentosCliente.class);

	public void consultaAtendimentos(Usuario user, Empresa emp, String servidor) throws ExceptionService {
		try {
			if (user.getIdentificador() == null || user.getIdentificador() <= 0)
				return;
			
			// The reply is the XML text that processarRetorno parses. The server address is passed
			// through untouched.
			String res = CoreUtilityFactory.getUtilityAbrirTicketChamadoTouch().
				consultarChamados(emp, user, servidor);
			
			processarRetorno(res, user, emp);

		} catch (Exception e) {
			// Any failure is logged and rethrown as ExceptionService with its message appended,
			// whether it comes from the remote call, XML parsing, a number or date conversion, or
			// a save.
			logger.error(e.getClass(), e);
			throw new ExceptionService("Erro ao atualizar Tickets.\n" + e.getMessage(), e);
		}
	}

	private void processarRetorno(String res, Usuario user, Empresa emp) throws Exception {
		SAXBuilder builder = new SAXBuilder();
		// external entities and DTDs are not loaded from the server response
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

		// The response is read as characters, so non-ASCII text does not depend on the JVM encoding.
		Document doc = builder.build(new StringReader(res));
		// Every child of the root is treated as one ticket, whatever its element name.
		Element root = doc.getRootElement();

		List<LocalTicketAtendTouch> ticketsAbertos = new ArrayList<LocalTicketAtendTouch>();

		for (Element relacionamento : root.getChildren()) {
			String nrProtocolo = relacionamento.getChildText("nrProtocolo");
			String prevista = relacionamento.getChildText("dataPrevista");
			String cadastro = relacionamento.getChildText("dataCadastro");

			@SuppressWarnings("unused")
			String observacao = relacionamento.getChildText("observacao");
			String solucao = relacionamento.getChildText("solucao");
			String descricao = relacionamento.getChildText("descricao");
			String assunto = relacionamento.getChildText("assunto");
			String finalizado = relacionamento.getChildText("finalizado");
			String nodo = relacionamento.getChildText("nodo");
			String versaoTicket = relacionamento.getAttributeValue("versaoTicket");

			// nrProtocolo must be present and numeric. A missing or non-numeric value throws
			// NumberFormatException and aborts the whole update.
			Long nrProt = new Long(nrProtocolo);
			Date dataPrev = DateUtil.strToDate(prevista, "dd-MM-yyyy HH:mm:ss.SSS");
			Date dataCad = DateUtil.strToDate(cadastro, "dd-MM-yyyy HH:mm:ss.SSS");

			// Creation date, company, node, user, protocol, solucao and observacao (filled from
			// assunto) are set only when the ticket is new. Later runs refresh only version,
			// status, planned date, description and logs.
			LocalTicketAtendTouch l = findLocalTicket(nrProt);

			if (l == null) {
				l = new LocalTicketAtendTouch();
				l.setDataCadastro(dataCad);
				l.setEmpresa(emp);
				l.setNodo(getNodo(nodo));
				l.setUsuario(user);
				l.setNrProtocolo(nrProt);
				l.setSolucao(solucao);
				l.setObservacao(assunto);
			}

			// versaoTicket is an optional attribute, not a child element. When it is absent, the
			// stored version is kept.
			if (versaoTicket != null)
				l.setVersaoTicket(new Short(versaoTicket));

			// finalizado is required. The value "0" leaves the ticket open in the sense used by
			// verificaEFecha, which selects status 0.
			l.setStatus(new Short(finalizado));
			l.setDataPrevista(dataPrev);
			l.setDadosAtendimento(descricao);
			setLogsAtendimentos(l, relacionamento);

			// The instance returned by the save is what goes into the list, so the closing step
			// compares against saved entities.
			l = (LocalTicketAtendTouch) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOLocalTicketAtendTouch(), l);
			ticketsAbertos.add(l);
		}

		// This runs only after every ticket in the reply has been saved, so tickets just reopened
		// or created are already in the list.
		verificaEFecha(ticketsAbertos, user);
	}

	@SuppressWarnings("unchecked")
	private void verificaEFecha(List<LocalTicketAtendTouch> atendimentos, Usuario user) throws ExceptionService {
		BaseCriteria b = BaseCriteria.create(LocalTicketAtendTouch.class);
		b.and().equal("status", (short) 0);
		b.and().equal("usuario", user);
		List<LocalTicketAtendTouch> all = CoreService.executeSearch(b);

		for (LocalTicketAtendTouch local : all) {
			// Membership is decided by List.contains, that is by the entity's equals.
			if (!atendimentos.contains(local)) {
				local.setStatus((short) 1);
				local.setSolucao("Atendimento fechado localmente, para mais detalhes consultar o suporte.");
				CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOLocalTicketAtendTouch(), local);
			}
		}
	}

	private LocalTicketAtendTouch findLocalTicket(Long nrProt) throws ExceptionService {
		if (nrProt == null)
			return null;

		return (LocalTicketAtendTouch) CoreService.simpleFindByCriteriaUniqueResult(
				CoreDAOFactory.getInstance().getDAOLocalTicketAtendTouch(), "nrProtocolo", nrProt, 0);
	}

	private Nodo getNodo(String nodo) throws ExceptionService {
		// A blank or missing node yields no node. A non-numeric value throws
		// NumberFormatException.
		if (nodo == null || nodo.trim().length() == 0)
			return null;

		Long nd = new Long(nodo);
		return (Nodo) CoreService.simpleFindByCriteriaUniqueResult(
				CoreDAOFactory.getInstance().getDAONodo(), "identificador", nd, 0);
	}

	@SuppressWarnings("unchecked")
	private void setLogsAtendimentos(LocalTicketAtendTouch l, Element relacionamento) {
		// Without a logsAtendimento element, the existing logs are left as they are. When the
		// element is present, even with no children, the logs are replaced.
		Element logsAtendimento = relacionamento.getChild("logsAtendimento");

		if (logsAtendimento == null)
			return;

		List<Element> logs = logsAtendimento.getChildren("logs");

		// The logs are replaced rather than merged: each server log becomes a new object carrying
		// the server's idLogAtendimento as its identificador.
		l.getLogsAtendimento().clear();

		for (Element log : logs) {

			Date dataAgendamento = null;
			Short finalizado = null;
			Double tempoDispendido = null;
			Date dataInicial = null;
			Date dataFinal = null;
			Long idUsuario = null;
			String usuario = null;
			Long idLogAtendimento = null;
			Long idUsuarioAgendamento = null;
			String usuarioAgendamento = null;
			// tarefas may be null here, in which case setTarefas leaves the new log with its
			// default task list.
			Element tarefas = log.getChild("tarefas");

			// Log dates use "dd/MM/yyyy HH:mm:ss", the 0-23 hour field, like the ticket dates'
			// "dd-MM-yyyy HH:mm:ss.SSS".
			if (log.getChildText("dataAgendamento") != null)
				dataAgendamento = DateUtil.strToDate(log.getChildText("dataAgendamento"), "dd/MM/yyyy HH:mm:ss");

			// Each optional element becomes null when absent. When present, it must parse, or
			// NumberFormatException ends the update.
			if (log.getChildText("finalizado") != null)
				finalizado = new Short(log.getChildText("finalizado"));

			if (log.getChildText("tempoDispendido") != null)
				tempoDispendido = new Double(log.getChildText("tempoDispendido"));

			if (log.getChildText("dataInicial") != null)
				dataInicial = DateUtil.strToDate(log.getChildText("dataInicial"), "dd/MM/yyyy HH:mm:ss");

			if (log.getChildText("dataFinal") != null)
				dataFinal = DateUtil.strToDate(log.getChildText("dataFinal"), "dd/MM/yyyy HH:mm:ss");

			if (log.getChildText("idUsuario") != null)
				idUsuario = new Long(log.getChildText("idUsuario"));

			if (log.getChildText("idLogAtendimento") != null)
				idLogAtendimento = new Long(log.getChildText("idLogAtendimento"));

			// Text fields are copied without a check, so an absent element simply leaves null.
			usuario = log.getChildText("usuario");

			if (log.getChildText("idUsuarioAgendamento") != null)
				idUsuarioAgendamento = new Long(log.getChildText("idUsuarioAgendamento"));

			usuarioAgendamento = log.getChildText("usuarioAgendamento");

			LocalTicketAtendTouchLog lt = new LocalTicketAtendTouchLog();
			lt.setIdentificador(idLogAtendimento);
			lt.setDataAgendamento(dataAgendamento);
			lt.setDataFinal(dataFinal);
			lt.setDataInicial(dataInicial);
			lt.setFinalizado(finalizado);
			lt.setIdUsuarioAgendamento(idUsuarioAgendamento);
			lt.setIdUsuarioAtendimento(idUsuario);
			lt.setLocalTicketAtendTouch(l);
			lt.setTempoDispendido(tempoDispendido);
			lt.setUsuario(usuario);
			lt.setUsuarioAgendamento(usuarioAgendamento);
			setTarefas(lt, tarefas);
			l.getLogsAtendimento().add(lt);
		}
	}

	@SuppressWarnings("unchecked")
	private void setTarefas(LocalTicketAtendTouchLog lt, Element logsTarefa) {
		// A log with no tarefas element keeps whatever task list the new log object starts with.
		if (logsTarefa == null)
			return;

		// The task entries under tarefas are also named "logs", not "tarefa".
		List<Element> tarefas = logsTarefa.getChildren("logs");

		lt.getTarefas().clear();

		for (Element log : tarefas) {
			String tarefa = log.getChildText("tarefa");
			String idTarefa = log.getChildText("idTarefa");

			LocalTicketAtendTouchLogTar t = new LocalTicketAtendTouchLogTar();
			t.setTarefa(tarefa);
			// idTarefa is required for every task entry. A missing or non-numeric id throws
			// NumberFormatException.
			t.setIdentificador(new Long(idTarefa));
			t.setLogAtendimento(lt);

			lt.getTarefas().add(t);
		}
	}

}

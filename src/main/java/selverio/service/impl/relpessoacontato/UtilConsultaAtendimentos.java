/*
 * Answers an XML request naming a company CNPJ and a user CNPJ with an XML list of that user's
 * service records that changed since the user's previous query or are still unfinished.
 * consultaAtendimentos parses the request, finds the user, reads the date of the user's latest
 * query log, fetches the records, and then writes a new query log. Each record's log entries, and
 * each log's tasks, are attached as nested lists inside the row maps. buildResp walks those same
 * nested maps to build the response. The keys set by the query aliases and by
 * putLogsAtendimento/putTarefas must match the keys the XML builders read back.
 */
package selverio.service.impl.relpessoacontato;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.LogConsultaAtendimentos;
import selverio.model.vo.UsuarioClienteContSistemas;
import selverio.service.CoreService;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class UtilConsultaAtendimentos {

	/**
	 * Written as the versaoTicket attribute on every atendimento element of the response.
	 */
	private final int VERSAO_TICKET = 2;

	/**
	 * Returns a touchcomp document with no children when no user matches; a new log is saved only
	 * when a user was found. The timestamp is taken before querying, so a record updated while
	 * this call runs falls on or after the new log's date and is reported again on the next query.
	 */
	public String consultaAtendimentos(String mensagem) throws Exception {
		Date now = new Date();
		SAXBuilder builder = new SAXBuilder();
		// external entities and DTDs are not resolved for incoming messages
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// getBytes uses the platform default charset, so the message text must be in a form that
		// charset round-trips for the parse to see the intended characters.
		Document d = builder.build(new ByteArrayInputStream(mensagem.getBytes()));
		Element root = d.getRootElement();
		// getChildText returns null for a missing element, and that null is then bound into the
		// user lookup.
		String empresa = root.getChildText("cnpjEmp");
		String cnpjUsuario = root.getChildText("cnpjUser");
		UsuarioClienteContSistemas user = getUsuarioClienteContSistemas(empresa, cnpjUsuario);
		List<HashMap> atendimentos = new ArrayList<HashMap>();
		if (user != null) {
			// The previous log must be read before saveNovoLog runs; in the other order the lookup
			// would find the log just written and the window would start at now.
			LogConsultaAtendimentos log = getLogUltimaConsulta(user);
			atendimentos = getAtendimentos(user, log);
			saveNovoLog(user, now);
		}
		return buildResp(atendimentos);
	}

	/**
	 * Matches a user whose own person has CNPJ cnpjUser and whose client has cnpjEmp either on its
	 * main person or on any linked extra CNPJ. The left joins let clients with no extra CNPJ still
	 * match on the main one.
	 */
	private UsuarioClienteContSistemas getUsuarioClienteContSistemas(String cnpjEmp, String cnpjUser) {
		String query = "select u from UsuarioClienteContSistemas u " +
		" inner join u.pessoa pU " +
		" inner join pU.complemento cU" +
		" inner join u.clienteContSistemas c" +
		" inner join c.tomadorPrestadorRps t " +
		" inner join t.pessoa p " +
		" inner join p.complemento compC" +
		" left join c.clienteContSistCnpj cc " +
		" left join cc.pessoa pc " +
		" left join pc.complemento comp " +
		" where ((compC.cnpj = :cnpjEmp)" +
		" or comp.cnpj =:cnpjEmp)" +
		" and cU.cnpj = :cnpjUser";
		Query q = CoreBdUtil.getInstance().getSession().createQuery(query);
		q.setString("cnpjEmp", cnpjEmp);
		q.setString("cnpjUser", cnpjUser);
		// Joining through the extra-CNPJ list can yield the same user more than once; one row
		// keeps uniqueResult from throwing on duplicates.
		q.setMaxResults(1);
		return (UsuarioClienteContSistemas) q.uniqueResult();
	}

	private void saveNovoLog(UsuarioClienteContSistemas user, Date now) throws ExceptionService {
		LogConsultaAtendimentos log = new LogConsultaAtendimentos();
		log.setDataConsulta(now);
		log.setUsuarioClienteContSistemas(user);
		CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOAdicionaisContratoLocacao(), log);
	}

	/**
	 * Selects the user's records updated on or after the last query date, plus every record whose
	 * finalizado is 0 whatever its date. Example: with the last query made on one day, a finished
	 * record last updated the day before is left out, while an open record from a month earlier is
	 * included.
	 */
	private List<HashMap> getAtendimentos(UsuarioClienteContSistemas user, LogConsultaAtendimentos log) {
		// With no earlier log the window starts at the current time, so a first query returns
		// unfinished records and little else.
		Date data = new Date();
		if (log != null) {
			data = log.getDataConsulta();
		}
		String query = "select l.identificador as ID_ATENDIMENTO, " +
		"l.nrProtocolo as NR_PROTOCOLO, " +
		"l.dataPrevFinalizacao as DATA_PREVISTA, " +
		"pr.nome as USUARIO_RESPONSAVEL, " +
		"l.finalizado as FINALIZADO, " +
		"l.assunto as ASSUNTO, " +
		"l.solucao as SOLUCAO, " +
		"n.identificador as ID_NODO, " +
		"l.dataRelacionamento as DATA_ATENDIMENTO " +
		"from RelPessoaContato l " +
		"inner join l.usuarioResponsavel ur " +
		"inner join ur.pessoa pr " +
		"left join l.nodo n " +
		"where " +
		"l.usuarioCliContSistemas = :usuarioClienteContSistemas " +
		"and (l.dataAtualizacao >= :dataConsulta or "
				+ "l.finalizado = :nao)";
		Query q = CoreBdUtil.getInstance().getSession().createQuery(query);
		q.setEntity("usuarioClienteContSistemas", user);
		q.setDate("dataConsulta", data);
		q.setShort("nao", (short) 0);
		// Each row becomes a map keyed by the select aliases, such as ID_ATENDIMENTO, which
		// putLogsAtendimento and buildResp read.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List<HashMap> temp = q.list();
		// Adds nested lists to the returned rows in place before they are handed back.
		putLogsAtendimento(temp);
		return temp;
	}

	/**
	 * Runs one log query per record and stores the result under LOG_ATENDIMENTOS, then one task
	 * query per log. With n records holding m logs in total, this makes n plus m queries.
	 */
	private void putLogsAtendimento(List<HashMap> temp) {
		for (HashMap h : temp) {
			Long idAtend = (Long) h.get("ID_ATENDIMENTO");
			String query = "select r.identificador as ID_LOG_ATENDIMENTO, " +
			"r.dataAgendamento as DATA_AGENDAMENTO, " +
			"r.finalizado as FINALIZADO, " +
			"r.tempoDispendiado as TEMPO_DISPENDIDO, " +
			"r.dataInicial as DATA_INICIAL, " +
			"r.dataFinal as DATA_FINAL, " +
			"u.identificador as ID_USUARIO, " +
			"p.nome as USUARIO, " +
			"ua.identificador as ID_USUARIO_AGENDAMENTO, " +
			"pa.nome as USUARIO_AGENDAMENTO " +
			"from RelPessoaContatoLog r " +
			" inner join r.usuario u " +
			" inner join u.pessoa p" +
			" inner join r.relPessoaContato rp " +
			" left join r.usuarioAgendamento ua " +
			" left join ua.pessoa pa " +
			"where rp.identificador=:id_rel";
			Query q = CoreBdUtil.getInstance().getSession().createQuery(query);
			q.setLong("id_rel", idAtend);
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			List<HashMap> aux = q.list();
			h.put("LOG_ATENDIMENTOS", aux);
			putTarefas(aux);
		}

	}

	/**
	 * Always adds a logsAtendimento element, which stays empty for an empty list. logs is read
	 * from a key that putLogsAtendimento sets for every record.
	 */
	private void putLogAtendimentos(Element ele, List<HashMap> logs) {
		Element root = new Element("logsAtendimento");
		ele.addContent(root);
		for (HashMap h : logs) {
			Long idLogAtendimento = (Long) h.get("ID_LOG_ATENDIMENTO");
			Date dataAgendamento = (Date) h.get("DATA_AGENDAMENTO");
			Short finalizado = (Short) h.get("FINALIZADO");
			Double tempoDispendido = (Double) h.get("TEMPO_DISPENDIDO");
			Date dataInicial = (Date) h.get("DATA_INICIAL");
			Date dataFinal = (Date) h.get("DATA_FINAL");
			Long idUsuario = (Long) h.get("ID_USUARIO");
			String usuario = (String) h.get("USUARIO");
			Long idUsuarioAgendamento = (Long) h.get("ID_USUARIO_AGENDAMENTO");
			String usuarioAgendamento = (String) h.get("USUARIO_AGENDAMENTO");
			List<HashMap> tarefas = (List<HashMap>) h.get("TAREFAS");

			// A null column leaves its child element out instead of writing it empty. A user name
			// is written only together with its id.
			Element el = new Element("logs");
			el.addContent(new Element("idLogAtendimento").setText(idLogAtendimento.toString()));
			if (dataAgendamento != null)
				el.addContent(new Element("dataAgendamento").setText(DateUtil.dateToStr(dataAgendamento, "dd/MM/yyyy HH:mm:ss")));
			if (finalizado != null)
				el.addContent(new Element("finalizado").setText(finalizado.toString()));
			if (tempoDispendido != null)
				el.addContent(new Element("tempoDispendido").setText(tempoDispendido.toString()));
			if (dataInicial != null)
				el.addContent(new Element("dataInicial").setText(DateUtil.dateToStr(dataInicial, "dd/MM/yyyy HH:mm:ss")));
			if (dataFinal != null)
				el.addContent(new Element("dataFinal").setText(DateUtil.dateToStr(dataFinal, "dd/MM/yyyy HH:mm:ss")));
			if (idUsuario != null) {
				el.addContent(new Element("idUsuario").setText(idUsuario.toString()));
				el.addContent(new Element("usuario").setText(usuario));
			}
			if (idUsuarioAgendamento != null) {
				el.addContent(new Element("idUsuarioAgendamento").setText(idUsuarioAgendamento.toString()));
				el.addContent(new Element("usuarioAgendamento").setText(usuarioAgendamento));
			}
			putTarefas(el, tarefas);
			root.addContent(el);
		}
	}

	/**
	 * Each task goes into an element named logs under tarefas, the same child name that log
	 * entries use under logsAtendimento, so readers tell them apart by parent.
	 */
	private void putTarefas(Element ele, List<HashMap> tarefas) {
		Element root = new Element("tarefas");
		ele.addContent(root);
		for (HashMap h : tarefas) {
			Long idTarefa = (Long) h.get("ID_TAREFA");
			String tarefa = (String) h.get("TAREFA");
			Element el = new Element("logs");
			el.addContent(new Element("idTarefa").setText(idTarefa.toString()));
			el.addContent(new Element("tarefa").setText(tarefa));
			root.addContent(el);
		}
	}

	/**
	 * Overload taking only the list: queries the tasks of each log row and stores them under
	 * TAREFAS, which putLogAtendimentos reads back.
	 */
	private void putTarefas(List<HashMap> aux) {
		for (HashMap h : aux) {
			Long idLogAtend = (Long) h.get("ID_LOG_ATENDIMENTO");
			String query = "select r.identificador as ID_TAREFA, " +
			"r.tarefa as TAREFA " +
			"from RelPessoaContatoLogTar r " +
			" inner join r.relPessoaContatoLog rp " +
			"where rp.identificador=:id_rel";
			Query q = CoreBdUtil.getInstance().getSession().createQuery(query);
			q.setLong("id_rel", idLogAtend);
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			List<HashMap> temp = q.list();
			h.put("TAREFAS", temp);
		}
	}

	/**
	 * Builds one atendimento element per record under a touchcomp root.
	 */
	private String buildResp(List<HashMap> atendimentos) {
		Element root = new Element("touchcomp");
		for (HashMap h : atendimentos) {
			Long nrProtocolo = (Long) h.get("NR_PROTOCOLO");
			Date dataPrevista = (Date) h.get("DATA_PREVISTA");
			Date dataAtendimento = (Date) h.get("DATA_ATENDIMENTO");
			String usuarioResp = (String) h.get("USUARIO_RESPONSAVEL");
			Short finalizado = (Short) h.get("FINALIZADO");
			Long idNodo = (Long) h.get("ID_NODO");
			String solucao = (String) h.get("SOLUCAO");
			String assunto = (String) h.get("ASSUNTO");
			List<HashMap> logs = (List<HashMap>) h.get("LOG_ATENDIMENTOS");

			// The cleaned texts feed both the assunto and solucao elements and the descricao text
			// built below.
			solucao = StringUtil.clearSpecialCharacXMLFile(solucao);
			assunto = StringUtil.clearSpecialCharacXMLFile(assunto);

			Element rel = new Element("atendimento");
			rel.setAttribute("versaoTicket", String.valueOf(VERSAO_TICKET));
			rel.addContent(new Element("nrProtocolo").setText(nrProtocolo.toString()));
			rel.addContent(new Element("dataPrevista").setText(DateUtil.dateToStr(dataPrevista, "dd-MM-yyyy HH:mm:ss.SSS")));
			rel.addContent(new Element("dataCadastro").setText(DateUtil.dateToStr(dataAtendimento, "dd-MM-yyyy HH:mm:ss.SSS")));
			rel.addContent(new Element("usuarioResp").setText(usuarioResp));
			// A null finalizado is sent as 0, so the element is present on every atendimento.
			if (finalizado != null) {
				rel.addContent(new Element("finalizado").setText(finalizado.toString()));
			} else {
				rel.addContent(new Element("finalizado").setText("0"));
			}
			if (idNodo != null) {
				rel.addContent(new Element("nodo").setText(idNodo.toString()));
			}
			// Example: responsible user X with a blank solucao gives "Consultor Responsavel: X"
			// followed by two newlines. A non-blank solucao is added after them with the prefix
			// "Solucao: ".
			String descricao = "Consultor Responsavel: " + usuarioResp;
			descricao += "\n\n";
			if ((solucao != null && solucao.trim().length() > 0)) {
				descricao += "Solucao: " + solucao;
			}
			rel.addContent(new Element("descricao").setText(descricao));
			rel.addContent(new Element("assunto").setText(assunto));
			rel.addContent(new Element("solucao").setText(solucao));

			putLogAtendimentos(rel, logs);

			root.addContent(rel);
		}

		Format format = Format.getPrettyFormat();
		// The declaration names ISO-8859-1, but outputString returns a Java String. Whatever code
		// turns it into bytes must use that charset for the declaration to match.
		format.setEncoding("ISO-8859-1");
		return new XMLOutputter(format).outputString(new Document(root));
	}

	/**
	 * Returns the log whose dataConsulta equals the user's latest, or null if the user never
	 * queried. If two logs share that date both match, and setMaxResults(1) limits uniqueResult to
	 * one.
	 */
	private LogConsultaAtendimentos getLogUltimaConsulta(UsuarioClienteContSistemas user) {
		String query = "select l from LogConsultaAtendimentos l " +
		"where l.usuarioClienteContSistemas = :usuarioClienteContSistemas " +
		"and l.dataConsulta = (select max(l1.dataConsulta)" +
		"from LogConsultaAtendimentos l1 " +
		"where l1.usuarioClienteContSistemas = :usuarioClienteContSistemas)";
		Query q = CoreBdUtil.getInstance().getSession().createQuery(query);
		q.setEntity("usuarioClienteContSistemas", user);
		q.setMaxResults(1);
		return (LogConsultaAtendimentos) q.uniqueResult();
	}
}

/*
 * Sends locally stored tickets, and then their service notes, to the ticket utility for the given
 * server, saving each entity after the send call returns so values set on it during sending are
 * stored. Tickets with no nrProtocolo are treated as tickets to open. Tickets whose note has no
 * nrReciboMsg are treated as notes to send. Any failure is logged and rethrown as ExceptionService
 * with the cause kept.
 */
package selverio.service.impl.relpessoacontato;

import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.LocalTicketAtendTouch;
import selverio.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;

class UtilEnviarTicketsAberto {

	private static final Logger logger = Logger.getLogger(UtilEnviarTicketsAberto.class);

	public void enviarTicketsAberto(String servidor) throws ExceptionService {
		try {
			List<LocalTicketAtendTouch> ticketsAbertos = getTicketsAbertos();
			// The remote call and the saves are skipped when nothing is pending.
			if (ticketsAbertos.size() > 0) {
				CoreUtilityFactory.getUtilityAbrirTicketChamadoTouch().enviarChamados(ticketsAbertos, servidor);
				for (LocalTicketAtendTouch ticketsAberto : ticketsAbertos) {
					CoreDAOFactory.getInstance().getDAOLocalTicketAtendTouch().saveOrUpdate(ticketsAberto);
				}
			}
		} catch (Exception e) {
			logger.error(e.getClass(), e);
			throw new ExceptionService("Erro ao atualizar Tickets.\n" + e.getMessage(), e);
		}
	}

	public void enviarNotasAtendimentoTickets(String servidor) throws ExceptionService {
		try {
			List<LocalTicketAtendTouch> tickets = getNotasTicketsToSend();
			if (tickets.size() > 0) {
				CoreUtilityFactory.getUtilityAbrirTicketChamadoTouch().enviarNotasAtendimento(tickets, servidor);
				for (LocalTicketAtendTouch ticketsAberto : tickets) {
					CoreDAOFactory.getInstance().getDAOLocalTicketAtendTouch().saveOrUpdate(ticketsAberto);
				}
			}
		} catch (Exception e) {
			logger.error(e.getClass(), e);
			throw new ExceptionService("Erro ao atualizar Tickets.\n" + e.getMessage(), e);
		}
	}

	private List<LocalTicketAtendTouch> getTicketsAbertos() {
		Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(LocalTicketAtendTouch.class);
		c.add(Restrictions.isNull("nrProtocolo"));

		List tickets = c.list();
		return tickets;
	}

	private List<LocalTicketAtendTouch> getNotasTicketsToSend() {
		Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(LocalTicketAtendTouch.class);
		// The inner join drops tickets that have no note, so only tickets with a note whose
		// receipt number is null are selected.
		c.createAlias("notaAtendimento", "notaAtendimento", JoinType.INNER_JOIN);
		c.add(Restrictions.isNull("notaAtendimento.nrReciboMsg"));
		List tickets = c.list();
		return tickets;
	}
}

package selverio.utilities.impl.abrirticketchamadotouch;

import java.util.List;

import selverio.model.vo.Empresa;
import selverio.model.vo.LocalTicketAtendTouch;
import selverio.model.vo.Usuario;

import org.apache.log4j.Logger;

/**
 * Stand-in for the client of the maker's support web service, which is outside this project. Opening
 * tickets, sending their ratings and listing them go through the Aux classes of this package to the
 * server the caller names (WebServiceTicketAtendTouch2 is the contract); this class opens no
 * connection of its own, and the registration of a user sends nothing: the user is left as it is.
 */
public class UtilityTicketChamadoTouch {

	private static final Logger logger = Logger.getLogger(UtilityTicketChamadoTouch.class);

	/**
	 * Writes the protocol number that the server gives on each ticket; saving them is up to the
	 * caller.
	 */
	public void enviarChamados(List<LocalTicketAtendTouch> tickets, String servidor) throws Exception {
		// A new Aux object per call, so nothing carries over between sends.
		new AuxAbrirTicket().enviarChamados(tickets, servidor);
	}

	/**
	 * Writes the receipt number that the server gives on the rating of each ticket.
	 */
	public void enviarNotasAtendimento(List<LocalTicketAtendTouch> tickets, String servidor) throws Exception {
		// Same method name as in AuxAbrirTicket, but this one sends ratings, not new tickets.
		new AuxEnviarNotasAtendTicket().enviarChamados(tickets, servidor);
	}

	/**
	 * The server's reply, decoded: the XML list of the tickets of the user.
	 */
	public String consultarChamados(Empresa emp, Usuario user, String servidor) throws Exception {
		return new AuxConsultarAtendimentos().consultarChamados(user, emp, servidor);
	}

	public void registraAtualizaUsuario(Usuario user, Empresa emp, String servidor) throws Exception {
		// Sends nothing and ignores emp and servidor; user must not be null, since its identifier
		// is logged.
		logger.info("Registro do usuario " + user.getIdentificador() + " no servidor de atendimento nao enviado: sem servico de registro.");
	}
}

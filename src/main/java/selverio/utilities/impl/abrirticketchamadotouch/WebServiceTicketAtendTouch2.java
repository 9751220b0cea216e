package selverio.utilities.impl.abrirticketchamadotouch;

/**
 * Stand-in for the contract of the maker's support web service (WebServiceAtendimentos2, namespace
 * http://webservices.touchcomp/), which is outside this project: the operations that the Aux classes
 * of this package call on the port that javax.xml.ws.Service gives them. It does no network of its
 * own. Each operation takes the XML message that the caller built and returns the reply XML
 * (codStatus, observacao and conteudo, the content hex-encoded).
 */
public interface WebServiceTicketAtendTouch2 {

	/**
	 * Opens the tickets of the message; the reply gives the protocol number of each local ticket.
	 */
	String receberAtendimentos(String mensagem);

	/**
	 * Sends the ratings of tickets already opened; the reply gives a receipt number for each one.
	 */
	String receberNotasAtendimento(String mensagem);

	/**
	 * Lists the tickets of the user and company of the message.
	 */
	String consultaAtendimentos(String mensagem);
}

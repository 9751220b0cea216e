/*
 * Answers user queries for connection logs per user, most-used nodes, connected users and active
 * users. Each method reads typed request attributes and forwards them to the user DAO from the
 * factory singleton without altering the result.
 */
package selverio.service.impl.usuario;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.NodoUsuario;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceUsuario extends CoreService {

	public static final String GET_LOG_USUARIOS_CONECTADOS_BY_USER = "getLogUsuariosConectadosByUser";
	
	public static final String FIND_NODOS_MAIS_UTILIZADOS = "findNodosMaisUtilizados";

	public static final String FIND_USUARIOS_CONECTADOS = "findUsuariosConectados";	

	public static final String FIND_LOG_USUARIOS_CONECTADOS = "findLogUsuariosConectados";	

	public static final String FIND_USUARIOS_ATIVOS = "findUsuariosAtivos";	

	
	public List getLogUsuariosConectadosByUser(CoreRequestContext cq) {
		Usuario user = (Usuario) cq.getAttribute("usuario");
		return CoreDAOFactory.getInstance().getDAOUsuario().getLogUsuariosConectadosByUser(user);
	}	
	
	public List<NodoUsuario> findNodosMaisUtilizados(CoreRequestContext request) {
		Usuario usuario = (Usuario) request.getAttribute("usuario");
		Integer quantidadeNodos = (Integer) request.getAttribute("quantidadeNodos");	
		return CoreDAOFactory.getInstance().getDAOUsuario().findNodosMaisUtilizados(usuario, quantidadeNodos);
	}
	

	/**
	 * The request argument is ignored; this calls the no-argument DAO overload.
	 */
	public List findUsuariosConectados(CoreRequestContext request) {
		return CoreDAOFactory.getInstance().getDAOUsuario().findUsuariosConectados();
	}

	/**
	 * Uses the three-argument overload of the DAO's findUsuariosConectados rather than a separate
	 * log method, passing the filtrarData flag and the date range unchanged.
	 */
	public List findLogUsuariosConectados(CoreRequestContext request) {
		
		Short filtrarData = (Short) request.getAttribute("filtrarData");
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		
		return CoreDAOFactory.getInstance().getDAOUsuario().findUsuariosConectados(filtrarData, dataInicial, dataFinal);
	}

	public List findUsuariosAtivos(CoreRequestContext request) {
		
		// The flag is read as a Short, not a Boolean, so an attribute of another type fails the
		// cast with ClassCastException.
		Short somenteUsuariosAtivos = (Short) request.getAttribute("somenteUsuariosAtivos");
		
		return CoreDAOFactory.getInstance().getDAOUsuario().findUsuariosAtivos(somenteUsuariosAtivos);
	}
	
}

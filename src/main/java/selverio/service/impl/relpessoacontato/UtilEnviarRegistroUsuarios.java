/*
 * Sends a user's registration for the given server through the ticket utility, then saves or
 * updates the user locally and returns what that save returns. Any failure is logged and rethrown
 * as ExceptionService, so the local save does not run when the remote step throws.
 */
package selverio.service.impl.relpessoacontato;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.Usuario;
import selverio.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

class UtilEnviarRegistroUsuarios {

	private static final Logger logger = Logger.getLogger(UtilEnviarRegistroUsuarios.class);

	public Usuario registraAtualizaUsuarioTouch(Usuario user, Empresa emp, String servidor) throws ExceptionService {
		try {
			CoreUtilityFactory.getUtilityAbrirTicketChamadoTouch().registraAtualizaUsuario(user, emp, servidor);
			return (Usuario) CoreDAOFactory.getInstance().getDAOUsuario().saveOrUpdate(user);
		} catch (Exception e) {
			logger.error(e.getClass(), e);
			throw new ExceptionService("Erro ao atualizar Tickets.\n" + e.getMessage(), e);
		}
	}

}

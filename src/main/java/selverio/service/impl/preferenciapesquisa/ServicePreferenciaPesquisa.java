/*
 * Reads the user, search key and node from the request to load or store the business intelligence
 * view a user prefers for a search. UtilityPreferenciaPesquisa does the lookups. It tries the
 * user's own key first, then falls back to any preference on the node whose key starts with the
 * same character.
 */
package selverio.service.impl.preferenciapesquisa;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.BusinessIntelligence;
import selverio.model.vo.Nodo;
import selverio.model.vo.PreferenciaPesquisaBi;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServicePreferenciaPesquisa extends CoreService {

	public static final String FIND_PREFERENCIA_PESQUISA_BI = "findPreferenciaPesquisaBI";
	public static final String SALVAR_PREFERENCIA_PESQUISA = "salvarPreferenciaPesquisa";

	public BusinessIntelligence findPreferenciaPesquisaBI(
			CoreRequestContext request) {
		Usuario usuario = (Usuario) request.getAttribute("usuario");
		String chavePesquisa = (String) request.getAttribute("chavePesquisa");
		Nodo nodo = (Nodo) request.getAttribute("nodo");
		return new UtilityPreferenciaPesquisa().findBusinessIntelligence(usuario, chavePesquisa, nodo);
	}

	public void salvarPreferenciaPesquisa(CoreRequestContext request) throws ExceptionDatabase {
		BusinessIntelligence bi = (BusinessIntelligence) request.getAttribute("bi");
		Usuario usuario = (Usuario) request.getAttribute("usuario");
		String chavePesquisa = (String) request.getAttribute("chavePesquisa");
		Nodo nodo = (Nodo) request.getAttribute("nodo");
		
		// With no user, nothing is saved and no error is raised.
		if(usuario == null){
			return;
		}
		
		PreferenciaPesquisaBi vo = new UtilityPreferenciaPesquisa().findPreferenciaPesquisa(usuario, chavePesquisa, bi);
		// An existing preference for the same user and key has only its view replaced, so its
		// stored node stays as it was. A new preference records the user, view, key and node.
		if(vo != null){
			vo.setBi(bi);
			CoreDAOFactory.getInstance().getDAOPreferenciaPesquisa().saveOrUpdate(vo);
		}else{
			vo = new PreferenciaPesquisaBi(usuario, bi, chavePesquisa, nodo);
			CoreDAOFactory.getInstance().getDAOPreferenciaPesquisa().saveOrUpdate(vo);
		}
	}
}

/*
 * Offers two lookups that read their inputs from a request context by attribute key and pass them
 * to the ST rate DAO from the shared DAO factory. Each string constant holds the name of the
 * method it matches.
 */
package selverio.service.impl.aliquotast;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionCategoriaSTNotFound;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.AliquotaSt;
import selverio.model.vo.CategoriaSt;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.UnidadeFederativa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceAliquotaST extends CoreService {
	
	public static final String PROCURAR_ALIQUOTA_ST = "procurarAliquotaSt";
	public static final String FIND_PLANO_CONTA_FROM_ALIQUOTAST = "findPlanoContaFromAliquotaST";
		
	/**
	 * Static, unlike the other method. It expects a CategoriaSt under "categoriaSt" and a
	 * UnidadeFederativa under "unidadeFederativa", and a value of another type fails at its cast.
	 */
	public static AliquotaSt procurarAliquotaSt(CoreRequestContext cq) throws ExceptionService, ExceptionCategoriaSTNotFound{
		CategoriaSt cat = (CategoriaSt) cq.getAttribute("categoriaSt");
		UnidadeFederativa uf = (UnidadeFederativa) cq.getAttribute("unidadeFederativa");
		return CoreDAOFactory.getInstance().getDAOAliquotaSt().procurarAliquotaSt(cat, uf);
	}

	public PlanoConta findPlanoContaFromAliquotaST(CoreRequestContext request) {
		// The state is read under the key "uf", not under "unidadeFederativa" as in the method
		// above.
		UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");
		return CoreDAOFactory.getInstance().getDAOAliquotaSt().findPlanoContaFromAliquotaST(uf);
	}

}

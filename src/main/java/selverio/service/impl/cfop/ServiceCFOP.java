package selverio.service.impl.cfop;

import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Cfop;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceCFOP extends CoreService {

	public static final String FIND_CFOP_POR_CODIGO = "findCfopPorCodigo";

	/**
	 * The CFOP whose code is the request attribute "codigo" (for example "5.102"), or null when
	 * there is none.
	 */
	public Cfop findCfopPorCodigo(CoreRequestContext request) throws ExceptionService {
		String codigo = (String) request.getAttribute("codigo");
		// Only the first match is returned, so with repeated codes the result depends on the order
		// simpleFindByCriteria gives.
		List cfops = (List) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOCfop(), "codigo", codigo, 0, null, true);
		// A null list and an empty one both mean that no CFOP has the code.
		if (cfops == null || cfops.isEmpty()) {
			return null;
		}
		return (Cfop) cfops.get(0);
	}
}

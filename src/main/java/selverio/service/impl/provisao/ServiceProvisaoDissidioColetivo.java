/*
 * Serves as the entry point for collective-agreement provisions. It reads the
 * ProvisaoDissidioColetivo from the "vo" attribute and returns the item list computed by a fresh
 * UtilProvisaoDissidioColetivo, without saving it here.
 */
package selverio.service.impl.provisao;

import java.util.List;

import selverio.model.vo.ProvisaoDissidioColetivo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceProvisaoDissidioColetivo extends CoreService {

	public static final String CREATE_ITENS_PROVISOES = "createItensProvisoes";


	
	public List createItensProvisoes(CoreRequestContext request) {
		ProvisaoDissidioColetivo vo = (ProvisaoDissidioColetivo) request.getAttribute("vo");
		UtilProvisaoDissidioColetivo util = new UtilProvisaoDissidioColetivo();
		
		return util.createProvisaoDissidioColetivo(vo);
	}
}

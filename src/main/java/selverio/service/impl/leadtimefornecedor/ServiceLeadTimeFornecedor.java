package selverio.service.impl.leadtimefornecedor;

import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

/**
 * Each public String constant holds the exact name of the method it pairs with.
 */
public class ServiceLeadTimeFornecedor extends CoreService {

	public static final String FIND_LEAD_TIME_GRADE_COR = "findLeadTimeGradeCor";

	/**
	 * The product lead times (LeadTimeFornProduto) of "gradeCor" registered for the suppliers of
	 * "empresa"; empty when there is none.
	 */
	public List findLeadTimeGradeCor(CoreRequestContext request) {
		// Both attributes go to the DAO as read, with no null check, so the request must carry
		// them under exactly these keys.
		GradeCor gradeCor = (GradeCor) request.getAttribute("gradeCor");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		return CoreDAOFactory.getInstance().getDAOLeadTimeFornProduto().findLeadTimeProduto(gradeCor, empresa);
	}
}

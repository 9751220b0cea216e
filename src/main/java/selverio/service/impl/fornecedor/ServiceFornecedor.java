package selverio.service.impl.fornecedor;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.UnidadeFatFornecedor;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

/**
 * Each public String constant holds the exact name of the method it pairs with.
 */
public class ServiceFornecedor extends CoreService {

	public static final String GET_UNIDADE_FATURAMENTO = "getUnidadeFaturamento";

	/**
	 * The billing unit of the supplier with the CNPJ in "cnpj" and the state registration in
	 * "inscricaoEstadual"; an ExceptionService naming both when there is none.
	 */
	public UnidadeFatFornecedor getUnidadeFaturamento(CoreRequestContext request) throws ExceptionService {
		// Both attributes are cast to String. A value of another type throws ClassCastException,
		// and a missing one reaches the DAO as null.
		String cnpj = (String) request.getAttribute("cnpj");
		String inscricaoEstadual = (String) request.getAttribute("inscricaoEstadual");
		// The DAO result is returned as is. Nothing here checks for null or for more than one
		// match.
		return CoreDAOFactory.getInstance().getDAOFornecedor().findPorCNPJInscEst(cnpj, inscricaoEstadual);
	}
}

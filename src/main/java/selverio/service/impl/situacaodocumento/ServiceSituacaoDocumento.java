/*
 * Looks up the one SituacaoDocumento whose codigo equals the request's String "codigo" attribute,
 * through the DAO supplied by CoreDAOFactory.
 */
package selverio.service.impl.situacaodocumento;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.SituacaoDocumento;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

@SuppressWarnings("rawtypes")
public class ServiceSituacaoDocumento extends CoreService {

	
	/**
	 * Same text as the method name below, the form in which execute calls name the method to run.
	 */
	public static final String FIND_SITUACAO_DOCUMENTO = "getSituacaoDocumento";
	
	@SuppressWarnings("unchecked")
	public SituacaoDocumento getSituacaoDocumento(CoreRequestContext cq) throws ExceptionService {

		String codigo = (String) cq.getAttribute("codigo");

		return (SituacaoDocumento) simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOSituacaoDocumento(), "codigo", codigo, 0);

	}
}

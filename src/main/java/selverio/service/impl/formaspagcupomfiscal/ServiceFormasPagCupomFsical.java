/*
 * Looks up FormasPagCupomFiscal entries by description text for one Empresa. Both arguments come
 * from the request context, and the search is left to the DAO.
 */
package selverio.service.impl.formaspagcupomfiscal;

import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.Empresa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceFormasPagCupomFsical extends CoreService {

	public static final String FIND_FORMAS_PAG_CUPOM_FISCAL_POR_DESCRICAO = "findFormasPagCupomFiscalPorDescricao";

	public List findFormasPagCupomFiscalPorDescricao(CoreRequestContext r) {
		String text = (String) r.getAttribute("text");
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		// Neither attribute is checked, so a null text or empresa reaches the DAO unchanged.
		return CoreDAOFactory.getInstance().getDAOFormasPagCupomFiscal().findFormasPagCupomFiscalPorDescricao(text, empresa);

	}

}

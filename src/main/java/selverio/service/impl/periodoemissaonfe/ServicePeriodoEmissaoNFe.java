/*
 * Finds the active NFe emission period for the company in the "empresa" request attribute through
 * the DAO factory and returns it as a plain Object. A null result becomes an ExceptionService
 * telling the user to register an emission period first.
 */
package selverio.service.impl.periodoemissaonfe;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServicePeriodoEmissaoNFe extends CoreService {

    public static final String FIND_PERIODO_EMISSAO_ATIVO = "findPeriodoEmissaoNFeAtivo";

    public Object findPeriodoEmissaoNFeAtivo(CoreRequestContext r) throws ExceptionService {
        Empresa emp = (Empresa) r.getAttribute("empresa");
        Object found = CoreDAOFactory.getInstance().getPeriodoEmissaoNFeDAO().findPeriodoEmissaoNFeAtivo(emp);
        if (found == null) {
            throw new ExceptionService("Primeiro, cadastre um periodo de emissão.");
        }
        return found;
    }
}

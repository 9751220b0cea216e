/*
 * Returns the active CTe manifest emission period for the company in the "empresa" request
 * attribute, straight from the DAO. Unlike the CTe and NFe services, it returns a null result
 * instead of throwing, and UtilPeriodoEmissaoManifestoCte makes that check.
 */
package selverio.service.impl.periodoemissaomanifestocte;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.Empresa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServicePeriodoEmissaoManifestoCTe extends CoreService {
	
	public static final String FIND_PERIODO_EMISSAO_MANIFESTO_CTE_ATIVO = "findPeriodoEmissaoManifestoCTeAtivo";
	
	public Object findPeriodoEmissaoManifestoCTeAtivo(CoreRequestContext r) {
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		return CoreDAOFactory.getInstance().getDAOPeriodoEmissaoManifestoCte().findPeriodoEmissaoManifestoCTeAtivo(empresa);
	}
}

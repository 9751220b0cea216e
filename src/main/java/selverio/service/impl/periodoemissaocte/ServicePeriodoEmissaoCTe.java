/*
 * Looks up the active CTe emission period for the company stored in the "empresa" request
 * attribute, using the DAO from CoreDAOFactory. If no period is found, it throws an
 * ExceptionService asking the user to register one first, so callers never receive null.
 * FIND_PERIODO_EMISSAO_ATIVO holds this method's name as a string.
 */
package selverio.service.impl.periodoemissaocte;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.PeriodoEmissaoCTe;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServicePeriodoEmissaoCTe extends CoreService {

    public static final String FIND_PERIODO_EMISSAO_ATIVO = "findPeriodoEmissaoCTeAtivo";

    public Object findPeriodoEmissaoCTeAtivo(CoreRequestContext r) throws ExceptionService {
        Empresa emp = (Empresa) r.getAttribute("empresa");
        PeriodoEmissaoCTe periodoEmissaoCTe = (PeriodoEmissaoCTe) CoreDAOFactory.getInstance().getPeriodoEmissaoCTeDAO().findPeriodoEmissaoCTeAtivo(emp);
        if (periodoEmissaoCTe == null) {
            throw new ExceptionService("Primeiro, cadastre um Período de Emissão de CTe.");
        }
        return periodoEmissaoCTe;
    }
}

/*
 * Looks up the single ICMS-ST model item for an NCM, CNAE, state and company. It reads nine
 * attributes from the request and hands them to the ICMS-ST DAO, where all filtering happens.
 */
package selverio.service.impl.modelofiscalicmsst;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.CNAE;
import selverio.model.vo.CategoriaSt;
import selverio.model.vo.Empresa;
import selverio.model.vo.IncidenciaIcms;
import selverio.model.vo.ModeloFiscalICMSSTItem;
import selverio.model.vo.Ncm;
import selverio.model.vo.UnidadeFederativa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceModeloFiscalICMSST extends CoreService {

    public static final String GET_MODELOS_FISCAIS_ICMSST_ITEM = "getModelosFiscaisIcmsSTItem";

    public ModeloFiscalICMSSTItem getModelosFiscaisIcmsSTItem(CoreRequestContext cq) {

        Ncm ncm = (Ncm) cq.getAttribute("ncm");
        CNAE cnae = (CNAE) cq.getAttribute("cnae");
        UnidadeFederativa uf = (UnidadeFederativa) cq.getAttribute("uf");
        Empresa empresa = (Empresa) cq.getAttribute("empresa");
        CategoriaSt categoriaST = (CategoriaSt) cq.getAttribute("categoriaST");
        IncidenciaIcms incidenciaIcms = (IncidenciaIcms) cq.getAttribute("incidenciaIcms");
        Short contribuinteEstado = (Short) cq.getAttribute("contribuinteEstado");
        Short usarCategoriaST = (Short) cq.getAttribute("usarCategoriaST");
        Short consumidorFinal = (Short) cq.getAttribute("consumidorFinal");

        // The DAO takes empresa before uf and categoriaST after usarCategoriaST, an order that
        // differs from the reads above, so match positions carefully when adding arguments.
        return CoreDAOFactory.getInstance().getDAOModeloFiscalICMSST().getModelosFiscaisIcmsSTItem(ncm, cnae, empresa, uf, contribuinteEstado, incidenciaIcms, usarCategoriaST, categoriaST, consumidorFinal);
    }
}

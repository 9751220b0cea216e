/*
 * Copies an imported NF-e item's COFINS data from XML into the item. The first COFINS group found
 * supplies the CST, which is looked up as a PIS/COFINS incidence record. It also supplies the tax
 * amount and rate, which go on the item's fiscal-book entry, and a missing amount or rate is
 * stored as zero.
 */
package selverio.service.impl.notafiscalpropria.importarnfexml;

import selverio.constants.ConstantsNotaFiscalTerceiros;
import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.IncidenciaPisCofins;
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.service.CoreService;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class AuxImportarNotaPropriaCofins {

    private Namespace n = ConstantsNotaFiscalTerceiros.NAMESPACE_XML_NFE_X1;

    private Element getCofins(Element cofins) {
        // Groups are tried in this order and the first present one wins; if none is present, the
        // item is left untouched.
        String compCofins[] = {"Aliq", "Qtde", "NT", "Outr"};
        for (String cp : compCofins) {
            Element cofinsInt = cofins.getChild("COFINS" + cp, n);
            if (cofinsInt != null)
                return cofinsInt;
        }
        return null;
    }

    public void valoresImpostosCofins(Element cofins, ItemNotaFiscalPropria vo) throws ExceptionService {
        if (cofins != null) {
            Element cofinsInt = getCofins(cofins);
            if (cofinsInt == null)
                return;
            if (cofinsInt.getChildText("CST", n) != null) {
                String cst = cofinsInt.getChildText("CST", n);
                // A blank CST skips the lookup, and a code with no matching record keeps the
                // item's current incidence.
                if (cst.trim().length() > 0) {
                    IncidenciaPisCofins incidenciaPisCofins = (IncidenciaPisCofins) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOIncidenciaPisCofins(), "codigo", cst, 0);
                    if (incidenciaPisCofins != null)
                        vo.setIncidenciaPisCofins(incidenciaPisCofins);
                }
            }
            if (cofinsInt.getChildText("vCOFINS", n) != null) {
                String vlrCofins = cofinsInt.getChildText("vCOFINS", n);
                if (vlrCofins != null) {
                    // Text that is not a number makes new Double throw NumberFormatException,
                    // which is not caught here.
                    vo.getItemNotaLivroFiscal().setVrCofins(new Double(vlrCofins));
                }
            } else {
                vo.getItemNotaLivroFiscal().setVrCofins(0D);
            }
            String aliqCofins = cofinsInt.getChildText("pCOFINS", n);
            if (aliqCofins == null)
                aliqCofins = cofinsInt.getChildText("vAliqProd", n);
            if (aliqCofins != null) {
                vo.getItemNotaLivroFiscal().setAliquotaCofins(new Double(aliqCofins));
            } else {
                vo.getItemNotaLivroFiscal().setAliquotaCofins(0D);
            }
        }
    }

}

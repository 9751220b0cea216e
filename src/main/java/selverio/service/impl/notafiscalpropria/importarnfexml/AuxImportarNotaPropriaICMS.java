/*
 * Maps an imported NF-e item's ICMS group onto the item's fiscal-book entry. The first ICMS group
 * found gives the incidence code (origin plus CST) and the base-calculation modality, both looked
 * up by code. Base, rate, reduction percentage and tax value are then read with zero defaults and
 * placed in the taxed, exempt or other columns according to the group name. Substitution-tax
 * fields are copied last for any group found.
 */
package selverio.service.impl.notafiscalpropria.importarnfexml;

import selverio.constants.ConstantsNotaFiscalTerceiros;
import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.IncidenciaIcms;
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.model.vo.ModalidadeIcms;
import selverio.service.CoreService;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class AuxImportarNotaPropriaICMS {

    private Namespace n = ConstantsNotaFiscalTerceiros.NAMESPACE_XML_NFE_X1;

    private Element getIcms(Element icms) {
        // The first match in this order wins; an item with none of these groups is left unchanged.
        String compICMS[] = {"00", "10", "20", "30", "40", "51", "60", "70", "90"};
        for (String cp : compICMS) {
            Element icmsInt = icms.getChild("ICMS" + cp, n);
            if (icmsInt != null)
                return icmsInt;
        }
        return null;
    }

    public void valoresImpostosICMS(Element icms, ItemNotaFiscalPropria vo) throws ExceptionService {
        if (icms == null)
            return;
        Element icmsInt = getIcms(icms);
        if (icmsInt == null)
            return;
        Double bcIcms = 0D;
        Double aliqIcms = 0D;
        Double percRedBC = 0D;
        Double vrIcms = 0D;

        if (icmsInt.getChildText("orig", n) != null && icmsInt.getChildText("CST", n) != null) {
            String origem = icmsInt.getChildText("orig", n);
            String cst = icmsInt.getChildText("CST", n);
            if (origem.trim().length() > 0 && cst.trim().length() > 0) {
                // Origin and CST are joined without a separator, so orig "0" and CST "00" give the
                // code "000". If either part is blank or no record matches, the item keeps its
                // incidence.
                String inc = origem + cst;
                IncidenciaIcms incidenciaIcms = (IncidenciaIcms) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOIncidenciaIcms(), "codigo", inc, 0);
                if (incidenciaIcms != null)
                    vo.setIncidenciaIcms(incidenciaIcms);
            }
        }

        if (icmsInt.getChildText("modBC", n) != null) {
            String modBC = icmsInt.getChildText("modBC", n);
            if (modBC.trim().length() > 0) {
                ModalidadeIcms modalidadeIcms = (ModalidadeIcms) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOModalidadeIcms(), "codigo", modBC, 0);
                if (modalidadeIcms != null)
                    vo.setModalidadeIcms(modalidadeIcms);
            }
        }
        // Each numeric field stays 0 when absent; non-numeric text throws NumberFormatException
        // out of the method.
        if (icmsInt.getChildText("vBC", n) != null)
            bcIcms = new Double(icmsInt.getChildText("vBC", n));
        if (icmsInt.getChildText("pICMS", n) != null)
            aliqIcms = new Double(icmsInt.getChildText("pICMS", n));
        if (icmsInt.getChildText("pRedBC", n) != null) {
            percRedBC = new Double(icmsInt.getChildText("pRedBC", n));
        }

        if (icmsInt.getChildText("vICMS", n) != null) {
            vrIcms = new Double(icmsInt.getChildText("vICMS", n));
        }
        // In these groups the whole base goes into the taxed column, together with the tax value.
        if (icmsInt.getName().equals("ICMS00") || icmsInt.getName().equals("ICMS10")) {
            vo.getItemNotaLivroFiscal().setVrIcms(vrIcms);
            vo.getItemNotaLivroFiscal().setAliquotaIcms(aliqIcms);
            vo.getItemNotaLivroFiscal().setVrIcmsTributado(bcIcms);
            vo.getItemNotaLivroFiscal().setVrBcCalculoIcms(bcIcms);
        } else if (icmsInt.getName().equals("ICMS30") || icmsInt.getName().equals("ICMS40") || icmsInt.getName().equals("ICMS41")) {
            vo.getItemNotaLivroFiscal().setAliquotaIcms(aliqIcms);
            vo.getItemNotaLivroFiscal().setVrIcmsIsento(bcIcms);
            vo.getItemNotaLivroFiscal().setVrBcCalculoIcms(bcIcms);
        } else if (icmsInt.getName().equals("ICMS50") || icmsInt.getName().equals("ICMS51") || icmsInt.getName().equals("ICMS60")) {
            vo.getItemNotaLivroFiscal().setAliquotaIcms(aliqIcms);
            vo.getItemNotaLivroFiscal().setVrIcmsOutros(bcIcms);
            vo.getItemNotaLivroFiscal().setVrBcCalculoIcms(bcIcms);
        } else if (icmsInt.getName().equals("ICMS20") || icmsInt.getName().equals("ICMS70") || icmsInt.getName().equals("ICMS90")) {

            // Example: vBC 1000 and pRedBC 20 give a reduction of 200, so taxed is 800, exempt is
            // 200 and the calculation base stays 1000. With no reduction, the whole base is taxed
            // and exempt is 0.
            double vrReduz = 0;
            if (bcIcms > 0 && percRedBC > 0.0) {
                vrReduz = bcIcms * (percRedBC / 100);
            }
            vo.getItemNotaLivroFiscal().setVrIcmsTributado(bcIcms - vrReduz);
            vo.getItemNotaLivroFiscal().setVrBcCalculoIcms(bcIcms);
            vo.getItemNotaLivroFiscal().setAliquotaIcms(aliqIcms);
            vo.getItemNotaLivroFiscal().setVrIcms(vrIcms);
            vo.getItemNotaLivroFiscal().setVrIcmsIsento(vrReduz);
        }
        // Runs whichever branch matched, including none.
        setIcmsST(icmsInt, vo);
    }

    private void setIcmsST(Element icmsInt, ItemNotaFiscalPropria vo) {
        if (icmsInt.getChildText("vBCST", n) != null) {
            vo.getItemNotaLivroFiscal().setVrBcCalculoIcmsSt(new Double(icmsInt.getChildText("vBCST", n)));
        }
        if (icmsInt.getChildText("pICMSST", n) != null) {
            vo.getItemNotaLivroFiscal().setAliquotaIcmsST(new Double(icmsInt.getChildText("pICMSST", n)));
        }
        if (icmsInt.getChildText("vICMSST", n) != null) {
            vo.getItemNotaLivroFiscal().setVrIcmsSt(new Double(icmsInt.getChildText("vICMSST", n)));
        }
        // Read after vICMSST, so when both are present the retained value is the one kept.
        if (icmsInt.getChildText("vICMSSTRet", n) != null) {
            vo.getItemNotaLivroFiscal().setVrIcmsSt(new Double(icmsInt.getChildText("vICMSSTRet", n)));
        }
        if (icmsInt.getChildText("pMVAST", n) != null) {
            // The MVA percentage is stored in the ST standard-discount field.
            vo.getItemNotaLivroFiscal().setDescontoPadraoIcmsST(new Double(icmsInt.getChildText("pMVAST", n)));
        }
        // vBCSTRet likewise overrides vBCST when both are present.
        if (icmsInt.getChildText("vBCSTRet", n) != null) {
            vo.getItemNotaLivroFiscal().setVrBcCalculoIcmsSt(new Double(icmsInt.getChildText("vBCSTRet", n)));
        }
    }

}

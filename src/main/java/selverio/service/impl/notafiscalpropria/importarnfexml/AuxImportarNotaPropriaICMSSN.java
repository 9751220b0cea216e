/*
 * Maps an imported NF-e item's Simples Nacional ICMS group (ICMSSN) onto the item's fiscal-book
 * entry. The incidence code comes from origin plus CSOSN, and then base, rate and tax value are
 * read with zero defaults. Depending on the group, the base goes to other or exempt values and the
 * Simples credit value and rate are set or zeroed. Each branch sets the ordinary ICMS rate to
 * zero, and ST fields are copied only for the 201 to 203 groups.
 */
package selverio.service.impl.notafiscalpropria.importarnfexml;

import selverio.constants.ConstantsNotaFiscalTerceiros;
import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.IncidenciaIcms;
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.service.CoreService;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class AuxImportarNotaPropriaICMSSN {

    private Namespace n = ConstantsNotaFiscalTerceiros.NAMESPACE_XML_NFE_X1;

    /**
     * Only these groups are searched. The 103 and 300 names tested below are not in this
     * list, so those branches are only partly reachable.
     */
    private Element getIcms(Element icms) {
        // Groups are tried in this order and the first present one is used.
        String compICMS[] = {"101", "102", "201", "202", "203", "400", "500", "900"};
        for (String cp : compICMS) {
            Element icmsInt = icms.getChild("ICMSSN" + cp, n);
            if (icmsInt != null)
                return icmsInt;
        }
        return null;
    }

    public void valoresImpostosICMSSN(Element icms, ItemNotaFiscalPropria vo) throws ExceptionService {
        if (icms == null)
            return;
        Element icmsInt = getIcms(icms);
        if (icmsInt == null)
            return;
        if (icmsInt.getChildText("orig", n) != null && icmsInt.getChildText("CSOSN", n) != null) {
            String origem = icmsInt.getChildText("orig", n);
            String cst = icmsInt.getChildText("CSOSN", n);
            if (origem.trim().length() > 0 && cst.trim().length() > 0) {
                // Example: orig "0" and CSOSN "102" give the lookup code "0102". If either part is
                // blank or no record matches, the item keeps its current incidence.
                String inc = origem + cst;
                IncidenciaIcms incidenciaIcms = (IncidenciaIcms) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOIncidenciaIcms(), "codigo", inc, 0);
                if (incidenciaIcms != null)
                    vo.setIncidenciaIcms(incidenciaIcms);
            }
        }
        Double bcIcms = 0D;
        Double aliqIcms = 0D;
        Double percRedBC = 0D;
        Double vrIcms = 0D;
        
        // Absent fields stay 0; non-numeric text throws NumberFormatException out of the method.
        if (icmsInt.getChildText("vBC", n) != null)
            bcIcms = new Double(icmsInt.getChildText("vBC", n));
        if (icmsInt.getChildText("pICMS", n) != null)
            aliqIcms = new Double(icmsInt.getChildText("pICMS", n));
        if (icmsInt.getChildText("pRedBC", n) != null)
            percRedBC = new Double(icmsInt.getChildText("pRedBC", n));
        if (icmsInt.getChildText("vICMS", n) != null)
            vrIcms = new Double(icmsInt.getChildText("vICMS", n));
        // Groups with a Simples credit store vICMS and pICMS in the Simples fields, while the base
        // goes to other values.
        if (icmsInt.getName().equals("ICMSSN101") || icmsInt.getName().equals("ICMSSN900")) {
            vo.getItemNotaLivroFiscal().setValorICMSSimples(vrIcms);
            vo.getItemNotaLivroFiscal().setAliquotaICMSSimples(aliqIcms);
            vo.getItemNotaLivroFiscal().setAliquotaIcms(0.0);
            vo.getItemNotaLivroFiscal().setVrIcmsOutros(bcIcms);
            vo.getItemNotaLivroFiscal().setVrBcCalculoIcms(bcIcms);
        } else if (icmsInt.getName().equals("ICMSSN102") || icmsInt.getName().equals("ICMSSN103") || icmsInt.getName().equals("ICMSSN500")) {
            vo.getItemNotaLivroFiscal().setValorICMSSimples(0.0);
            vo.getItemNotaLivroFiscal().setAliquotaICMSSimples(0.0);
            vo.getItemNotaLivroFiscal().setAliquotaIcms(0.0);
            vo.getItemNotaLivroFiscal().setVrIcmsOutros(bcIcms);
            vo.getItemNotaLivroFiscal().setVrBcCalculoIcms(bcIcms);
        } else if (icmsInt.getName().equals("ICMSSN201") || icmsInt.getName().equals("ICMSSN202") || icmsInt.getName().equals("ICMSSN203")) {
            vo.getItemNotaLivroFiscal().setVrIcmsOutros(bcIcms);
            vo.getItemNotaLivroFiscal().setVrBcCalculoIcms(bcIcms);
            vo.getItemNotaLivroFiscal().setAliquotaIcms(0.0);
            vo.getItemNotaLivroFiscal().setAliquotaIcms(0.0);
            setIcmsST(icmsInt, vo);
        } else if (icmsInt.getName().equals("ICMSSN300") || icmsInt.getName().equals("ICMSSN400")) {
            vo.getItemNotaLivroFiscal().setVrIcmsIsento(bcIcms);
            vo.getItemNotaLivroFiscal().setVrBcCalculoIcms(bcIcms);
            vo.getItemNotaLivroFiscal().setAliquotaIcms(0.0);
            vo.getItemNotaLivroFiscal().setAliquotaIcms(0.0);
        }
    }

    /**
     * Uses the same mapping as the regular ICMS import. vICMSSTRet and vBCSTRet are read after
     * vICMSST and vBCST, so they win when both exist, and pMVAST goes to the ST standard-discount
     * field.
     */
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
        if (icmsInt.getChildText("vICMSSTRet", n) != null) {
            vo.getItemNotaLivroFiscal().setVrIcmsSt(new Double(icmsInt.getChildText("vICMSSTRet", n)));
        }
        if (icmsInt.getChildText("pMVAST", n) != null) {
            vo.getItemNotaLivroFiscal().setDescontoPadraoIcmsST(new Double(icmsInt.getChildText("pMVAST", n)));
        }
        if (icmsInt.getChildText("vBCSTRet", n) != null) {
            vo.getItemNotaLivroFiscal().setVrBcCalculoIcmsSt(new Double(icmsInt.getChildText("vBCSTRet", n)));
        }
    }

}

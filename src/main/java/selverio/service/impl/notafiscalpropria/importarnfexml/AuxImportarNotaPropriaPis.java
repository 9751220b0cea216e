/*
 * Fills the PIS fields of an imported invoice item from the first PIS group present, tried in the
 * order PISAliq, PISQtde, PISNT, PISOutr. CST is resolved to a PIS/COFINS incidence record by
 * "codigo". The value and the rate fall back to 0.0 when their tags are missing, and the rate
 * comes from pPIS or else from vAliqProd.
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

public class AuxImportarNotaPropriaPis {

	private Namespace n = ConstantsNotaFiscalTerceiros.NAMESPACE_XML_NFE_X1;
	
	@SuppressWarnings("rawtypes")
	private Element getPis(Element pis){
		String[] compPIS = {"Aliq", "Qtde", "NT", "Outr"};
		
		for(String cp :  compPIS){
			Element pisInt = pis.getChild("PIS" + cp, n);
			if(pisInt != null){
				return pisInt;
			}	
		}
		return null;
	}
	
	
	@SuppressWarnings("rawtypes")
	public void valoresImpostosPIS(Element pis, ItemNotaFiscalPropria vo) throws ExceptionService{
		// A null element, or one with no known group, leaves the item untouched, so value and rate
		// keep their previous contents rather than being zeroed.
		if (pis == null)
			return;
		
		Element pisInt = getPis(pis);
		if(pisInt == null)
			return;
		
		if (pisInt.getChildText("CST", n) != null){
			String cst = pisInt.getChildText("CST", n);
			if (cst.trim().length() > 0){
				IncidenciaPisCofins incidenciaPisCofins = (IncidenciaPisCofins) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOIncidenciaPisCofins(), "codigo", cst, 0);
				if (incidenciaPisCofins!=null)
					vo.setIncidenciaPisCofins(incidenciaPisCofins);
			} 
		}
		
		// An absent vPIS sets the value to 0.0 instead of leaving it as it was, unlike the IPI
		// handling.
		if (pisInt.getChildText("vPIS", n) != null){
			String vlrPis = pisInt.getChildText("vPIS", n);
			if (vlrPis != null)
				vo.getItemNotaLivroFiscal().setVrPis(new Double(vlrPis));
		} else{
			vo.getItemNotaLivroFiscal().setVrPis(0.0);
		}
		
		// pPIS wins over vAliqProd; for example, a PISQtde group carrying only vAliqProd 0.5
		// yields an aliquota of 0.5.
		String aliqPis = pisInt.getChildText("pPIS", n);
		if (aliqPis == null){
			aliqPis = pisInt.getChildText("vAliqProd", n);
		}
		
		if(aliqPis != null)
			vo.getItemNotaLivroFiscal().setAliquotaPis(new Double(aliqPis));
		else
			vo.getItemNotaLivroFiscal().setAliquotaPis(0.0);
		
		

	}	
	
}

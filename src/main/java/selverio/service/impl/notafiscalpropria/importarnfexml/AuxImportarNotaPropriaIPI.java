/*
 * Fills the IPI fields of an imported invoice item from an NF-e XML IPI element. The first inner
 * group found (IPITrib, then IPINT) supplies the CST, the rate and the value, while cEnq is read
 * from the outer element itself. CST and cEnq codes are looked up by "codigo", and a code with no
 * match leaves the item unchanged. With no IPI element at all, the item's IPI-taxed amount is set
 * to its ICMS calculation base instead.
 */
package selverio.service.impl.notafiscalpropria.importarnfexml;

import selverio.constants.ConstantsNotaFiscalTerceiros;
import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ClasseEnquadramentoIPI;
import selverio.model.vo.IncidenciaIpi;
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.service.CoreService;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class AuxImportarNotaPropriaIPI {

	private Namespace n = ConstantsNotaFiscalTerceiros.NAMESPACE_XML_NFE_X1;
	
	@SuppressWarnings("rawtypes")
	private Element getIpi(Element ipi){
		// Order matters: IPITrib is tried before IPINT, so if both were present the taxed group
		// would win.
		String[] compIPI = {"Trib", "NT"};
		
		for(String cp :  compIPI){
			Element ipiInt = ipi.getChild("IPI" + cp, n);
			if(ipiInt != null){
				return ipiInt;
			}
		}
		
		return null;
	}
	
	
	public void valoresImpostosIPI(Element ipi, ItemNotaFiscalPropria vo) throws ExceptionService{
		if (ipi != null){
			Element ipiInt = getIpi(ipi);
			// An IPI element with neither group contributes nothing, not even the cEnq lookup
			// further down.
			if(ipiInt == null)
				return;
			
			if (ipiInt.getChildText("CST", n) != null){
				String cst = ipiInt.getChildText("CST", n);
				if (cst.trim().length() > 0){
					IncidenciaIpi incidenciaIPI = (IncidenciaIpi) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOIncidenciaIpi(), "codigo", cst, 0);
					if (incidenciaIPI!=null)
						vo.setIncidenciaIpi(incidenciaIPI);
				} 
			}			

			
			// Values are parsed with new Double, so non-numeric text throws NumberFormatException;
			// an absent tag leaves the previous value untouched.
			if (ipiInt.getChildText("pIPI", n) != null)
				vo.getItemNotaLivroFiscal().setAliquotaIpi(new Double(ipiInt.getChildText("pIPI", n)));
			
			if (ipiInt.getChildText("vIPI", n) != null)
				vo.getItemNotaLivroFiscal().setVrIpiIndustria(new Double(ipiInt.getChildText("vIPI", n)));
			
			
			// cEnq is read from the outer IPI element, not from ipiInt.
			if (ipi.getChildText("cEnq", n) != null){
				String cst = ipi.getChildText("cEnq", n);
				if (cst.trim().length() > 0){
					ClasseEnquadramentoIPI classeEnqIPI = (ClasseEnquadramentoIPI) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOClasseEnquadramentoIPI(), "codigo", cst, 0);
					if (classeEnqIPI!=null)
						vo.setClasseEnquadramentoIpi(classeEnqIPI);
				} 
					
			}
		}else{
			// Without an IPI element, the ICMS base is copied as the IPI-taxed amount; for
			// example, a base of 100.0 gives vrIpiTributado 100.0.
			vo.getItemNotaLivroFiscal().setVrIpiTributado( vo.getItemNotaLivroFiscal().getVrBcCalculoIcms());
		}
	}
	
}

/*
 * Resolves tax operation codes (CFOP records) from a fiscal model and the two federative units
 * involved, either by building a code string and looking it up through the DAO layer or by
 * fetching one by code through the CFOP service. Every lookup that finds nothing raises
 * ExceptionCFOPNotFound instead of returning null.
 */
package selverio.utilities.impl.cfop;

import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionCFOPNotFound;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Cfop;
import selverio.model.vo.ModeloFiscal;
import selverio.model.vo.UnidadeFederativa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;
import selverio.service.impl.cfop.ServiceCFOP;

public class UtilityCFOP {

	public Cfop findCfopEntrada(UnidadeFederativa ufEmpresa, UnidadeFederativa ufDestinoOrigem, ModeloFiscal mod) throws ExceptionService, ExceptionCFOPNotFound {
		String codigo;
		// A model tipoCfop of 2 forces prefix 3. and 1 forces 7., whatever the states; otherwise
		// the prefix depends only on whether the company's state equals the counterpart's.
		if (mod.getTipoCfop() != null && mod.getTipoCfop().shortValue() == 2) {
			codigo = "3.";
		} else if (mod.getTipoCfop() != null && mod.getTipoCfop().shortValue() == 1) {
			codigo = "7.";
		} else if (ufEmpresa.equals(ufDestinoOrigem)) {
			codigo = "1.";
		} else if (!ufEmpresa.equals(ufDestinoOrigem)) {
			codigo = "2.";
		} else {
			codigo = "3.";
		}
		// The model's cfop is appended after the prefix, so a cfop of 102 with matching states
		// searches for 1.102.
		codigo += mod.getCfop();
		@SuppressWarnings("unchecked")
		List<Cfop> cfops = (List<Cfop>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOCfop(), "codigo", codigo, 0, null, true);
		if (cfops == null || cfops.isEmpty()) {
			throw new ExceptionCFOPNotFound("Não foi encontrado nenhuma CFOP com o código " + codigo);
		}
		// When several records share the code, only the first match is used.
		return cfops.get(0);
	}

	public Cfop findCfopSaida(UnidadeFederativa ufEmpresa, UnidadeFederativa ufDestinoOrigem, ModeloFiscal mod) throws ExceptionService, ExceptionCFOPNotFound {
		String codigo = "";
		if (mod.getTipoCfop() != null && mod.getTipoCfop().shortValue() == 2) {
			codigo = "3.";
		} else if (mod.getTipoCfop() != null && mod.getTipoCfop().shortValue() == 1) {
			codigo = "7.";
		} else if (ufEmpresa.equals(ufDestinoOrigem)) {
			// Outbound follows the inbound rules but uses prefix 5. for the same state and 6. for
			// a different one.
			codigo = "5.";
		} else if (!ufEmpresa.equals(ufDestinoOrigem)) {
			codigo = "6.";
		} else {
			codigo = "7.";
		}
		codigo += mod.getCfop();

		@SuppressWarnings("unchecked")
		List<Cfop> cfops = (List<Cfop>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOCfop(), "codigo", codigo, 0, null, true);
		if (cfops == null || cfops.isEmpty()) {
			throw new ExceptionCFOPNotFound("Não foi encontrado nenhuma CFOP com o código " + codigo);
		}
		return cfops.get(0);
	}

	public Cfop getCFOPPorCodigo(String ncfop) throws ExceptionService, ExceptionCFOPNotFound {
		CoreRequestContext cq = new CoreRequestContext();
		cq.setAttribute("codigo", ncfop);
		Cfop found = (Cfop) CoreServiceFactory.getServiceCFOP().execute(cq, ServiceCFOP.FIND_CFOP_POR_CODIGO);

		if (found == null) {
			throw new ExceptionCFOPNotFound("Não foi encontrado nenhuma CFOP com o código " + ncfop);
		}

		return found;
	}

}

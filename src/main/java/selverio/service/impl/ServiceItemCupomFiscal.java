/*
 * Fetches the fiscal-book data for a date range and one fiscal printer by passing three request
 * attributes straight to the item-cupom-fiscal DAO; nothing is transformed here.
 */
package selverio.service.impl;

import java.util.Date;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.ImpressoraFiscal;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceItemCupomFiscal extends CoreService{

	public static final String FIND_DADOS_LIVRO_FISCAL = "findDadosLivroFiscal";
	
	public Object findDadosLivroFiscal(CoreRequestContext r) throws ExceptionDatabase{
		
		// The result is returned as a plain Object, so callers must know and cast the DAO's
		// concrete result type.
		return CoreDAOFactory.getInstance().getDAOItemCupomFiscal().getDadosLivroFiscalReducaoZ((Date)r.getAttribute("dataInicial"), (Date)r.getAttribute("dataFinal"), (ImpressoraFiscal)r.getAttribute("impressora"));
	}
}

/*
 * Request-facing entry points for the checking of third-party invoices. Each method reads typed
 * attributes from the request. Saving and quantity validation are handed to
 * UtilConferenciaNFTerceiros, while the item search calls its DAO directly. Each constant equals
 * the name of its method.
 */
package selverio.service.impl.conferencianfterceiros;

import java.util.Date;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ConferenciaNFTerceiros;
import selverio.model.vo.NotaFiscalTerceiros;
import selverio.model.vo.UnidadeFatFornecedor;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceConferenciaNFTerceiros extends CoreService {

	public static final String SALVA_CONFERENCIA_NF_TERCEIROS = "salvaConferenciaNFTerceiros";
	public static final String VALIDAR_QTDE_ITENS_NF_TERCEIROS_CONFERIDA = "validarQtdeItensNFTerceirosConferida";
	public static final String FIND_ITENS_MODELO_FICHA_TECNICA_CONF_NF_TERCEIROS = "findItensModeloFichaTecnicaConfNFTerceiros";


	public ConferenciaNFTerceiros salvaConferenciaNFTerceiros(CoreRequestContext request) throws ExceptionDatabase {
		ConferenciaNFTerceiros vo = (ConferenciaNFTerceiros) request.getAttribute("conferenciaNFTerceiros");
		// A fresh helper is created on every call, so no state is carried between requests.
		return new UtilConferenciaNFTerceiros().salvaConferenciaNFTerceiros(vo);

	}

	/**
	 * Returns normally when the quantities match; otherwise the helper's ExceptionService reaches
	 * the caller unchanged.
	 */
	public void validarQtdeItensNFTerceirosConferida(CoreRequestContext request) throws ExceptionService {
		NotaFiscalTerceiros vo = (NotaFiscalTerceiros) request.getAttribute("notaTerceiros");
		new UtilConferenciaNFTerceiros().validarQtdeItensNFTerceirosConferida(vo);
	}
	
	/**
	 * Passes the supplier and the date range to the DAO unchanged, so any bounds handling or null
	 * dates are left to the DAO query.
	 */
	public Object findItensModeloFichaTecnicaConfNFTerceiros(CoreRequestContext request) {
		UnidadeFatFornecedor unidFatFornecedor = (UnidadeFatFornecedor) request.getAttribute("fornecedor");
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		return CoreDAOFactory.getInstance().getDAOInfAdicionalItemConfNFTerc().findItensModeloFichaTecnicaConfNFTerceiros(unidFatFornecedor, dataInicial, dataFinal);
	}
	
}

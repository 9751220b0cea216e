/*
 * Serves delivery-control queries for a company's own invoices (nota fiscal própria) by pulling
 * the invoice or invoice item from the request and passing it to the item-delivery DAO. Each
 * constant's value is the name of one method.
 */
package selverio.service.impl.controleentreganotapropria;

import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.model.vo.NotaFiscalPropria;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceControleEntregaNotaPropria extends CoreService {

	public static final String GET_SALDO_ITEM_CONTROLE_ENTREGA = "getSaldoItemControleEntrega";
	public static final String GET_QTDE_ENTREGUE_ITEM_NOTA_PROPRIA = "getQtdeEntregueItemNotaPropria";

	/**
	 * Gives the DAO's balance list for the whole invoice held under "notaFiscalPropria".
	 */
	public List getSaldoItemControleEntrega(CoreRequestContext r) {
		NotaFiscalPropria notaFiscalPropria = (NotaFiscalPropria) r.getAttribute("notaFiscalPropria");		
		return CoreDAOFactory.getInstance().getDAOItemControleEntregaNotaPropria().getSaldoItemControleEntrega(notaFiscalPropria);
	}

	/**
	 * Gives the quantity already delivered for one invoice item, read from the "itemNotaPropria"
	 * attribute.
	 */
	public Double getQtdeEntregueItemNotaPropria(CoreRequestContext r) {
		ItemNotaFiscalPropria item = (ItemNotaFiscalPropria) r.getAttribute("itemNotaPropria");		
		return CoreDAOFactory.getInstance().getDAOItemControleEntregaNotaPropria().getQtdeEntregueItemNotaPropria(item);
	}
}

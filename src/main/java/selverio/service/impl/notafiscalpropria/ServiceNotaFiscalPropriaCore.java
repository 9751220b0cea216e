/*
 * Serves two invoice requests. One detaches an invoice from its shipment, sets the linked order's
 * status from the billing options and saves both. The other builds an item's
 * additional-information text through AuxBuildOBSItemNota from the item, the issuer and recipient
 * UFs and the billing options.
 */
package selverio.service.impl.notafiscalpropria;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.Pedido;
import selverio.model.vo.UnidadeFederativa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceNotaFiscalPropriaCore extends CoreService {

    /**
     * Its value equals the method name below, as GET_OBS_ITEM_NOTA_PROPRIA's does for its method.
     */
    public static final String DESACOPLAR_NOTA_PEDIDO = "desacoplarNotaPedido";

    public static final String GET_OBS_ITEM_NOTA_PROPRIA = "getObsItemNotaPropria";

    public NotaFiscalPropria desacoplarNotaPedido(CoreRequestContext cq) throws ExceptionService, ExceptionDatabase {
        NotaFiscalPropria nf = (NotaFiscalPropria) cq.getAttribute("notaFiscal");
        OpcoesFaturamento opcoesFaturamento = (OpcoesFaturamento) cq.getAttribute("opcoesFaturamento");
        // The order must be read before the shipment is cleared two lines down. An invoice without
        // a shipment fails here with a NullPointerException.
        Pedido p = nf.getExpedicao().getPedido();
        p.setSituacaoPedido(opcoesFaturamento.getSituacaoPedDesacoplar());
        nf.setExpedicao(null);
        // The invoice is saved first and the instance returned by the save is what this method
        // returns; the order is saved afterwards.
        nf = (NotaFiscalPropria) CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().saveOrUpdate(nf);
        CoreDAOFactory.getInstance().getDAOPedido().saveOrUpdate(p);
        return nf;
    }

    public String getObsItemNotaPropria(CoreRequestContext cq) throws ExceptionService {
        UnidadeFederativa ufEmitente = (UnidadeFederativa) cq.getAttribute("ufEmitente");
        UnidadeFederativa ufDestinatario = (UnidadeFederativa) cq.getAttribute("ufDestinatario");
        ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) cq.getAttribute("itemNotaPropria");
        OpcoesFaturamento op = (OpcoesFaturamento) cq.getAttribute("opcoesFaturamento");
        return new AuxBuildOBSItemNota().getInfAdItemSistema(i, ufEmitente, ufDestinatario, op);
    }

}

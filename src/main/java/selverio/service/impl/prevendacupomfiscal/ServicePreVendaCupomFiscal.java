/*
 * Request-facing entry points for fiscal-coupon pre-sales; each method reads its inputs as named
 * request attributes and passes them on. Three go to the pre-sale DAO from CoreDAOFactory:
 * checking whether an order already has a pre-sale, finding a pre-sale by number and company, and
 * listing the orders tied to a pre-sale. Generating a pre-sale from one order or from a list of
 * orders goes to UtilGerarPreVendaCupomFiscal, which builds, totals and saves it.
 */
package selverio.service.impl.prevendacupomfiscal;

import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ConvenioCupomFiscal;
import selverio.model.vo.PedidoComercio;
import selverio.model.vo.PreVendaCupomFiscal;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServicePreVendaCupomFiscal extends CoreService {

	/**
	 * Each constant equals the name of one method in this class.
	 */
	public static final String PEDIDO_HAS_PRE_VENDA = "pedidoHasPreVenda";
	public static final String FIND_PRE_VENDA_POR_NUMERO_AND_EMPRESA = "findPreVendaPorNumeroAndEmpresa";
	public static final String FIND_PEDIDOS_RELACIONADOS_A_PRE_VENDA = "findPedidosRelacionadosPreVenda";
	public static final String GERAR_PRE_VENDA_FROM_PEDIDO_COMERCIO = "gerarPreVendaFromPedidoComercio";
	public static final String GERAR_PRE_VENDA_FROM_VARIOS_PEDIDO_COMERCIO = "gerarPreVendaFromVariosPedidoComercio";

	public Boolean pedidoHasPreVenda(CoreRequestContext request) throws ExceptionService{
		PedidoComercio pedido = (PedidoComercio) request.getAttribute("pedido");
		return CoreDAOFactory.getInstance().getDAOPreVendaCupomFiscal().pedidoHasPreVenda(pedido);
	}

	public Object findPreVendaPorNumeroAndEmpresa(CoreRequestContext request)  throws ExceptionService{
		// The pre-sale number and the company identifier are both cast to Long, so the request
		// must hold Long values under these names.
		Long nrPreVenda = (Long) request.getAttribute("nrPreVenda");
		Long idEmpresa = (Long) request.getAttribute("idEmpresa");
		return CoreDAOFactory.getInstance().getDAOPreVendaCupomFiscal().findPreVendaPorNrPreVenda(nrPreVenda, idEmpresa);
	}

	@SuppressWarnings({ "rawtypes" })
	public List findPedidosRelacionadosPreVenda(CoreRequestContext request)  throws ExceptionService{
		PreVendaCupomFiscal preVenda = (PreVendaCupomFiscal) request.getAttribute("preVendaCupomFiscal");
		return CoreDAOFactory.getInstance().getDAOPreVendaCupomFiscal().findPedidosRelacionadosPreVenda(preVenda);
	}

	/**
	 * The single-order form builds the pre-sale from this order alone, with no check on its total.
	 */
	public Object gerarPreVendaFromPedidoComercio(CoreRequestContext request)  throws ExceptionService{
		PedidoComercio p = (PedidoComercio) request.getAttribute("pedidoComercio");
		ConvenioCupomFiscal c = (ConvenioCupomFiscal) request.getAttribute("convenioCupomFiscal");
		return new UtilGerarPreVendaCupomFiscal().gerarPreVendaCupomFiscal(p, c);
	}

	public Object gerarPreVendaFromVariosPedidoComercio(CoreRequestContext request)  throws ExceptionService{
		// The list form ignores orders whose total is not above zero, and it throws an
		// ExceptionService when none are left.
		List<PedidoComercio> p = (List<PedidoComercio>) request.getAttribute("pedidos");
		ConvenioCupomFiscal c = (ConvenioCupomFiscal) request.getAttribute("convenioCupomFiscal");
		return new UtilGerarPreVendaCupomFiscal().gerarPreVendaCupomFiscal(p, c);
	}
}

/*
 * Persists FechamentoPedidoComercio closings and their PedidoComercio orders, reading both from
 * the request and writing through DAOs from CoreDAOFactory. One operation saves the closing alone,
 * and another first detaches the given orders and then saves the closing. The third saves the
 * orders, flushes the session, reloads the closing by identifier and deletes it.
 */
package selverio.service.impl.fechamentopedidocomercio;

import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.FechamentoPedidoComercio;
import selverio.model.vo.PedidoComercio;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceFechamentoPedidoComercio extends CoreService {
	
	public static final String SALVAR_FECHAMENTO_AND_ATUALIZAR_PEDIDO_COMERCIO = "salvarFechamentoAndAtualizarPedidoComercio";
	
	public static final String SALVAR_FECHAMENTO_PEDIDO_COMERCIO = "salvarFechamentoPedidoComercio";
	
	public static final String SALVAR_PEDIDO_COMERCIO_AND_EXCLUIR_FECHAMENTO = "salvarPedidoComercioAndExcluirFechamento";	
	
	@SuppressWarnings("unchecked")
	public FechamentoPedidoComercio salvarFechamentoAndAtualizarPedidoComercio(CoreRequestContext request) throws ExceptionDatabase {
		FechamentoPedidoComercio fechamento = (FechamentoPedidoComercio) request.getAttribute("fechamentoPedidoComercio");
		List<PedidoComercio> pedidosDesvinculados = (List<PedidoComercio>) request.getAttribute("pedidos");
		
		// A null or empty list skips the order update, so only the closing is saved.
		if (pedidosDesvinculados != null && !pedidosDesvinculados.isEmpty()){
			for (PedidoComercio p : pedidosDesvinculados){
				// Detached orders get status 0 and lose their link to the closing, and all are
				// saved in one collection call.
				p.setStatusPedido(Short.valueOf("0"));
				p.setFechamentoPedidoComercio(null);
			}
			
			CoreDAOFactory.getInstance().getDAOPedidoComercio().saveOrUpdateCollection(pedidosDesvinculados);
		}
		
		// The DAO's return value replaces the request object, so the caller receives whatever
		// saveOrUpdate returns.
		fechamento = (FechamentoPedidoComercio) CoreDAOFactory.getInstance().getDAOFechamentoPedidoComercio().saveOrUpdate(fechamento);
		
		return fechamento;
	}

	public Object salvarFechamentoPedidoComercio(CoreRequestContext request) throws ExceptionDatabase {
		FechamentoPedidoComercio fechamento = (FechamentoPedidoComercio) request.getAttribute("fechamentoPedidoComercio");		
		return CoreDAOFactory.getInstance().getDAOFechamentoPedidoComercio().saveOrUpdate(fechamento);
	}	
	
	public void salvarPedidoComercioAndExcluirFechamento(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
		FechamentoPedidoComercio fechamento = (FechamentoPedidoComercio) request.getAttribute("fechamentoPedidoComercio");
		List<PedidoComercio> pedidos = (List<PedidoComercio>) request.getAttribute("pedidos");	
		
		if (pedidos != null && !pedidos.isEmpty()){
			CoreDAOFactory.getInstance().getDAOPedidoComercio().saveOrUpdateCollection(pedidos);
		}
		
		// Flushes the order saves to the database before the closing is reloaded and deleted.
		CoreBdUtil.getInstance().getSession().flush();
		// Only the identifier of the request's closing is used; the delete acts on the object that
		// simpleFindByPrimaryKey returns.
		fechamento = (FechamentoPedidoComercio) simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOFechamentoPedidoComercio(), fechamento.getIdentificador());		
		CoreDAOFactory.getInstance().getDAOFechamentoPedidoComercio().delete(fechamento);
	}
}

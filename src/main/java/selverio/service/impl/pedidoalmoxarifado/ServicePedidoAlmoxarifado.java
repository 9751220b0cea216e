/*
 * Exposes three operations that each read named attributes from a CoreRequestContext, cast them to
 * their expected types and pass them to the DAOs from CoreDAOFactory. One operation deletes a
 * GrupoAtendPedidoAlmox record. The other two are lookups on the PedidoAlmoxarifado DAO.
 */
package selverio.service.impl.pedidoalmoxarifado;

import java.util.Date;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.Empresa;
import selverio.model.vo.GrupoAtendPedidoAlmox;
import selverio.model.vo.PedidoAlmoxarifado;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServicePedidoAlmoxarifado extends CoreService {
	
	/**
	 * Each constant spells the name of a method below, so callers can name an operation by these
	 * values.
	 */
	public static final String DELETAR_ATENDIMENTO = "deletarAtendimento";
	public static final String FIND_ATENDIMENTO_PEDIDO_ALMOXARIFADO = "findAtendimentoPedidoAlmoxarifado";
	public static final String FIND_PEDIDOS_ENTRE_DATAS_NAO_ATENDIDOS  = "findPedidosEntreDatasNaoAtendidos";
	
	public Object deletarAtendimento(CoreRequestContext cq) throws ExceptionDatabase {
		GrupoAtendPedidoAlmox gr = (GrupoAtendPedidoAlmox) cq.getAttribute("grupoAtendimento");
		// The group is reloaded by its identificador, so the request object only needs to carry
		// that key, and the delete runs on the instance the DAO returns.
		gr = (GrupoAtendPedidoAlmox) CoreDAOFactory.getInstance().getDAOGrupoAtendPedidoAlmox()
				.findByPrimaryKey(gr.getIdentificador());
		CoreDAOFactory.getInstance().getDAOGrupoAtendPedidoAlmox().delete(gr);
		// The result is true whenever the delete returns; a database failure leaves as
		// ExceptionDatabase instead of as false.
		return true;
	}
	
	public Object findAtendimentoPedidoAlmoxarifado(CoreRequestContext cq) {
		PedidoAlmoxarifado p = (PedidoAlmoxarifado) cq.getAttribute("pedidoAlmoxarifado");
		return CoreDAOFactory.getInstance().getDAOPedidoAlmoxarifado().findAtendimentoPedidoAlmoxarifado(p);
	}
	
	public Object findPedidosEntreDatasNaoAtendidos(CoreRequestContext cq) {
		Date dataIn = (Date) cq.getAttribute("dataIn");
		Date dataFim = (Date) cq.getAttribute("dataFim");
		Empresa empresa = (Empresa) cq.getAttribute("empresa");	
		return CoreDAOFactory.getInstance().getDAOPedidoAlmoxarifado()
				.findPedidosEntreDatasNaoAtendidos(dataIn, dataFim, empresa);
	}
	

}

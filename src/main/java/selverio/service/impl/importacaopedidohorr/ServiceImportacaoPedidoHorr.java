/*
 * Exposes five request-driven operations: each reads named attributes from a CoreRequestContext,
 * casts them to the expected types and passes them to a new UtilImportacaoPedidoHorr. Four of the
 * operations get that helper from util, which first copies the four connection attributes into its
 * fields. importarPedidoVenda instead passes those same attributes as plain arguments, along with
 * the order settings. No state survives between calls, since every call creates its own helper.
 */
package selverio.service.impl.importacaopedidohorr;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Pedido;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

/**
 * Runs the import of orders and customers from the sales force application's database. Every
 * call names that database by the attributes pathBDHorr (database), portaBDHorr, usuarioBDHorr
 * and senhaBDHorr.
 */
public class ServiceImportacaoPedidoHorr extends CoreService {

	/**
	 * Operation names; each equals the name of the method below that serves it.
	 */
	public static final String IMPORTAR_PEDIDO_VENDA = "importarPedidoVenda";
	public static final String IMPORTAR_CLIENTES = "importarClientes";
	public static final String ATUALIZAR_CLIENTES = "atualizarClientes";
	public static final String ATUALIZAR_STATUS_PEDIDO_VENDA = "atualizarStatusPedidoVenda";
	public static final String ATUALIZAR_CLIENTE_PEDIDO_VENDA = "atualizarClientePedidoVenda";

	/**
	 * Every attribute is cast directly, so one stored under a different type throws
	 * ClassCastException here. clientes must be a list of maps.
	 */
	public HashMap importarPedidoVenda(CoreRequestContext r) throws SQLException, ClassNotFoundException, ExceptionService {
		return new UtilImportacaoPedidoHorr().importarPedidoVenda((Long) r.getAttribute("idUsuario"), (Long) r.getAttribute("idEmpresa"),
				(Long) r.getAttribute("idOpcoesFaturamento"), (Long) r.getAttribute("idOpcoesRelacionamento"), (Long) r.getAttribute("idOpcoesFinanceiras"),
				(Long) r.getAttribute("idNaturezaOperacao"), (Long) r.getAttribute("idSituacaoPedido"), (String) r.getAttribute("avaliadoresExpressao"),
				(List<HashMap>) r.getAttribute("clientes"), (String) r.getAttribute("pathBDHorr"), (String) r.getAttribute("portaBDHorr"),
				(String) r.getAttribute("usuarioBDHorr"), (String) r.getAttribute("senhaBDHorr"), (String) r.getAttribute("indicadorPresencaConsumidor"),
				(String) r.getAttribute("tipoIntermediador"));
	}

	/**
	 * importarClientes and atualizarClientes take the same five ids in the same order: company,
	 * region, freight type, accounting company and carrier.
	 */
	public List<HashMap> importarClientes(CoreRequestContext r) throws SQLException, ClassNotFoundException, ExceptionService {
		return util(r).importarClientes((Long) r.getAttribute("idEmpresa"), (Long) r.getAttribute("idRegiao"), (Long) r.getAttribute("idTipoFrete"),
				(Long) r.getAttribute("idEmpresaContabilidade"), (Long) r.getAttribute("idTransportador"));
	}

	public List<HashMap> atualizarClientes(CoreRequestContext r) throws SQLException, ClassNotFoundException, ExceptionService {
		return util(r).atualizarClientes((Long) r.getAttribute("idEmpresa"), (Long) r.getAttribute("idRegiao"), (Long) r.getAttribute("idTipoFrete"),
				(Long) r.getAttribute("idEmpresaContabilidade"), (Long) r.getAttribute("idTransportador"));
	}

	/**
	 * pedidos must hold Pedido objects and clientes a list of maps; both results come from the
	 * helper unchanged.
	 */
	public Boolean atualizarStatusPedidoVenda(CoreRequestContext r) throws SQLException, ClassNotFoundException {
		return util(r).atualizarStatusPedidoVenda((List<Pedido>) r.getAttribute("pedidos"));
	}

	public Boolean atualizarClientePedidoVenda(CoreRequestContext r) throws SQLException, ClassNotFoundException {
		return util(r).atualizarClientePedidoVenda((List<HashMap>) r.getAttribute("clientes"));
	}

	/**
	 * Sets the helper's connection fields by direct assignment, so those fields must be visible
	 * from this package.
	 */
	private UtilImportacaoPedidoHorr util(CoreRequestContext r) {
		UtilImportacaoPedidoHorr util = new UtilImportacaoPedidoHorr();
		util.pathBDHorr = (String) r.getAttribute("pathBDHorr");
		util.portaBDHorr = (String) r.getAttribute("portaBDHorr");
		util.usuarioBDHorr = (String) r.getAttribute("usuarioBDHorr");
		util.senhaBDHorr = (String) r.getAttribute("senhaBDHorr");
		return util;
	}
}

/*
 * Exposes safety-equipment operations that unpack request attributes and delegate to
 * UtilControleEquipamento. Two methods return lists of entities for one collaborator, and the
 * third builds a report of expired equipment across collaborators as a JasperPrint. Each
 * constant's value matches the name of one method, and the value of
 * BUSCAR_EQUIPAMENTO_POR_COLABORADOR_SEM_ENTREGA is "buscarEquipamentoPorColaborador".
 */
package selverio.service.impl.controleequipamento;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Produto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceControleEntregaEquipamento extends CoreService {

	public static final String BUSCAR_EQUIPAMENTO_POR_COLABORADOR_SEM_ENTREGA = "buscarEquipamentoPorColaborador";
	public static final String BUSCAR_EQUIPAMENTOS_VENCIDOS = "buscarEquipamentosVencidos";
	public static final String FIND_EQUIPAMENTOS_VENCIDOS = "findEquipamentosVencidos";

	/**
	 * Returns the equipment for the collaborator's function that has never been delivered to that
	 * collaborator.
	 */
	public List buscarEquipamentoPorColaborador(CoreRequestContext request) {
		Colaborador colaborador = (Colaborador) request
				.getAttribute("colaborador");
		Date dataEntrega = (Date) request.getAttribute("dataEntrega");
		return new UtilControleEquipamento().buscarEquipamentosSemEntrega(colaborador, dataEntrega);
	}
	
	/**
	 * Note the argument order of the utility overload: date first, then collaborator. It returns
	 * the collaborator's latest records that expire on or before the date.
	 */
	public List buscarEquipamentosVencidos(CoreRequestContext request)
	{
		Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
		Date dataEntrega = (Date) request.getAttribute("dataEntrega");
		return new UtilControleEquipamento().findEquipamentosVencidos(dataEntrega, colaborador);
	}
	
	/**
	 * A null "produto" means no product filter. "ordenacao" must be non-null, because the utility
	 * calls equals on it to choose the sort. "parametros" is passed through to the report
	 * unchanged.
	 */
	public JasperPrint findEquipamentosVencidos(CoreRequestContext request) throws ExceptionService
	{
		Date dataVencimento = (Date) request.getAttribute("dataVencimento");
		Produto produto = (Produto) request.getAttribute("produto");
		HashMap params = (HashMap) request.getAttribute("parametros");
		Short ordenacao = (Short) request.getAttribute("ordenacao");
		
		return new UtilControleEquipamento().findEquipamentosVencidos(params, dataVencimento, produto, ordenacao);
	}

}

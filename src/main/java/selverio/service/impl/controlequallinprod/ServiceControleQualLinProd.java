/*
 * Exposes quality-control searches for production-line sub-orders, reading filters from the
 * request. One method builds new control groups through UtilControleQualLinProd, and the other
 * loads existing controls for one OS code through the DAO.
 */
package selverio.service.impl.controlequallinprod;

import java.util.Date;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.Empresa;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceControleQualLinProd extends CoreService {

	public static final String PESQUISAR_SUBOS_CONT_QUALIDADE = "pesquisarSubosContQualidade";
	public static final String PESQUISAR_CONT_QUAL_POR_OS = "pesquisarContQualPorOS";

	/**
	 * agruparOSProdutos decides whether sub-orders of different colors may share a control group.
	 * The date range limits which sub-orders are considered.
	 */
	public Object pesquisarSubosContQualidade(CoreRequestContext cq){
		Date dataIn = (Date) cq.getAttribute("dataInicial");
		Date dataFinal = (Date) cq.getAttribute("dataFinal");
		Usuario usuario = (Usuario) cq.getAttribute("usuario");
		Empresa empresa = (Empresa) cq.getAttribute("empresa");
		Short agruparOSProdutos = (Short) cq.getAttribute("agruparOSProdutos");
		return new UtilControleQualLinProd().pesquisarSubosContQualidade(dataIn, dataFinal,usuario,empresa,agruparOSProdutos);
	}

	/**
	 * Expects a Long under "codigoOS"; a value of another type throws ClassCastException.
	 */
	public Object pesquisarContQualPorOS(CoreRequestContext cq){
		Long codigoOS = (Long) cq.getAttribute("codigoOS");
		return CoreDAOFactory.getInstance().getDAOControleQualLinProd().pesquisarContQualPorOS(codigoOS);
	}

}

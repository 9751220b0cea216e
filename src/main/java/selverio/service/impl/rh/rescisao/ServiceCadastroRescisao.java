/*
 * Request entry points for termination registration. One lists the termination types available to
 * a company. The other blocks a termination when a regular payroll already exists in the departure
 * month. Both read attributes from the CoreRequestContext and delegate to UtilityCadastroRescisao.
 */
package selverio.service.impl.rh.rescisao;

import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Empresa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceCadastroRescisao extends CoreService{

	public static final String FIND_TIPO_RESCISAO_POR_EMPRESA="findTipoRescisaoPorEmpresa";
	public static final String VERIFICAR_EXISTENCIA_FOLHA_PAGAMENTO = "verificarExistenciaFolhaPagamento";
	
	public List findTipoRescisaoPorEmpresa(CoreRequestContext request){
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		return new UtilityCadastroRescisao().findRescisao(empresa);
	}
	
	/**
	 * Returns normally when no payroll is found; otherwise the ExceptionService from the utility
	 * propagates to the caller.
	 */
	public void verificarExistenciaFolhaPagamento(CoreRequestContext request) throws ExceptionService{
		Colaborador colaboador = (Colaborador) request.getAttribute("colaborador");
		Date dataAfastamento =  (Date) request.getAttribute("dataAfastamento");
		new UtilityCadastroRescisao().verificarExistenciaFolhaPagamento(colaboador, dataAfastamento);
	}
}

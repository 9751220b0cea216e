/*
 * Computes per-employee cost for a period from payroll data, using UtilApuracaoCustoMensal from
 * the HR monthly cost package.
 */
package selverio.service.impl.apuracaoprovisaocusto;

import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaRh;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.impl.rh.apuracaocustomensal.UtilApuracaoCustoMensal;

public class ServiceApuracaoProvisaoCusto extends CoreService {
	
	public static final String APURACAO_CUSTO_POR_COLABORADOR = "apuracaoCustoPorColaborador";

	@SuppressWarnings("rawtypes")
	public List apuracaoCustoPorColaborador(CoreRequestContext request) throws ExceptionService{
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal  = (Date) request.getAttribute("dataFinal");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		EmpresaRh empresaRh = (EmpresaRh) request.getAttribute("empresaRh");
		// The company's INSS relief percentage for the period and the payroll movements are
		// fetched first, because both are inputs to the per-employee calculation. That calculation
		// also receives the EmpresaRh and dataFinal, but not dataInicial.
		Double percDesoneracao =   new UtilApuracaoCustoMensal().percentualDesoneracaoInssEmpresa(dataInicial, dataFinal, empresa);		
		List movsFolha = new UtilApuracaoCustoMensal().findFolhaCustoMensal(dataInicial, dataFinal, empresa); 
		return new UtilApuracaoCustoMensal().calcularCustoMensalPorColaborador(movsFolha, empresaRh, percDesoneracao, dataFinal);
		
	}
	
}

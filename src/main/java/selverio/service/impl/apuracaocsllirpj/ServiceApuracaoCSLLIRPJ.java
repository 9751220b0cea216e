/*
 * Calculates the CSLL and IRPJ assessment. It reads the period dates, the company group and Short
 * option flags from the request, passes them to the presumed-profit calculation in
 * UtilApuracaoCSLLIRPJ, and returns the result as a plain Object.
 */
package selverio.service.impl.apuracaocsllirpj;

import java.util.Date;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.GrupoEmpresa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceApuracaoCSLLIRPJ extends CoreService{
	
	public static final String CALCULAR_APURACAO_CSLL_IRPJ = "calcularApuracaoCSLLIRPJ";
	
	public Object calcularApuracaoCSLLIRPJ(CoreRequestContext request) throws ExceptionService {
		
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		GrupoEmpresa grupoEmpresa = (GrupoEmpresa) request.getAttribute("grupoEmpresa");
		Short tipoApuracao = (Short) request.getAttribute("tipoApuracao");
		// The attribute key is abaterIPI with upper-case IPI, which differs from the variable
		// name.
		Short abaterIpi = (Short) request.getAttribute("abaterIPI");
		Short abaterIcmsST = (Short) request.getAttribute("abaterIcmsST");
		Short calcularValorRetidoFonte = (Short) request.getAttribute("calcularValorRetidoFonte");
		
		return new UtilApuracaoCSLLIRPJ().calcularApuracaoCSLLIRPJPresumido(dataInicial, dataFinal, grupoEmpresa, tipoApuracao, abaterIpi, abaterIcmsST, calcularValorRetidoFonte);
	}
}

/*
 * Reads the period limits, the company filter flag and the company from the request context by
 * attribute name, casts each one, and passes them to UtilityFechamentoBeneficioVA. It returns that
 * class's list of per-record maps unchanged.
 */
package selverio.service.impl.rh.beneficiova;

import java.util.Date;

import selverio.model.vo.Empresa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceFechamentoBeneficioVA extends CoreService{
	
	/**
	 * Holds the exact name of processarBeneficioVA.
	 */
	public static final String PROCESSAR_BENEFICIO_VA = "processarBeneficioVA";
	
	public Object processarBeneficioVA(CoreRequestContext request){
		Short filtrarEmpresa = (Short) request.getAttribute("filtrarEmpresa");
		Date dataInicioPonto = (Date) request.getAttribute("dataInicioPonto");
		Date dataFinalPonto = (Date) request.getAttribute("dataFinalPonto");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		return new UtilityFechamentoBeneficioVA().processarPagamentoBeneficioVA(dataInicioPonto, dataFinalPonto, filtrarEmpresa, empresa);
	}

}

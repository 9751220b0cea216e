/*
 * Reads the company, the period limits and the company filter flag from the request context by
 * attribute name and hands them to UtilityFechamentoBeneficioVT. It returns one map per transport
 * line, holding that line's day count.
 */
package selverio.service.impl.rh.beneficiovt;

import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceFechamentoBeneficioVT extends CoreService{

	/**
	 * Holds the exact name of calcularBeneficioVT.
	 */
	public final static String CALCULAR_BENEFICIO_VT = "calcularBeneficioVT";

	public List calcularBeneficioVT(final CoreRequestContext request) throws ExceptionService{
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		Date inicioApuracao = (Date) request.getAttribute("inicioApuracao");
		Date finalApuracao = (Date) request.getAttribute("finalApuracao");
		Short filtrarEmpresa = (Short) request.getAttribute("filtrarEmpresa");
		return new UtilityFechamentoBeneficioVT().calcularBeneficioVT(filtrarEmpresa, inicioApuracao, finalApuracao, empresa);
	}

}

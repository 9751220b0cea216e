package selverio.service.impl.sintegra;

import selverio.exceptions.ExceptionService;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

/**
 * Generates the SINTEGRA file of the request (see the utilities for the attributes they read) by
 * operation nature: all operations, interstate operations, interstate operations with ST.
 */
public class ServiceSintegra extends CoreService {

	/**
	 * Each value must match its method name exactly.
	 */
	public static final String GERAR_SINTEGRA_TOTAL = "gerarSintegraTotal";
	public static final String GERAR_SINTEGRA_INTERESTADUAIS = "gerarSintegraInterestaduais";
	public static final String GERAR_SINTEGRA_INTERESTADUAIS_ST = "gerarSintegraInterestaduaisST";

	/**
	 * Each call builds a new utilities object, so nothing is carried from one request to the next.
	 */
	public Object gerarSintegraTotal(CoreRequestContext request) throws ExceptionService {
		return new SintegraNatOperacaoTotalUtilities().gerarSintegra(request);
	}

	public Object gerarSintegraInterestaduais(CoreRequestContext request) throws ExceptionService {
		return new SintegraNatOperacaoInterstaduaisUtilities().gerarSintegra(request);
	}

	public Object gerarSintegraInterestaduaisST(CoreRequestContext request) throws ExceptionService {
		return new SintegraNatOperacaoInterstaduaisSTUtilities().gerarSintegra(request);
	}
}

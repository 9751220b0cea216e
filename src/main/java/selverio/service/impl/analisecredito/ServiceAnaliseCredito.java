/*
 * Entry points for credit analysis, one for a single client and one for a group of people. Each
 * method unpacks its inputs from a request context by attribute key and hands them to a helper
 * object built fresh on each call. Both return the helper's boolean, while blocks and warnings
 * come back as ExceptionService and ExceptionClienteInabilitadoAviso. The constants hold the
 * method names.
 */
package selverio.service.impl.analisecredito;

import selverio.exceptions.ExceptionClienteInabilitadoAviso;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.GrupoPessoas;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.UnidadeFatCliente;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceAnaliseCredito extends CoreService {

	public final static String ANALISAR_CREDITO_CLIENTE = "analisarCreditoCliente";
	public final static String ANALISAR_CREDITO_GRUPO_PESSOAS = "analisarCreditoGrupoPessoas";

	public boolean analisarCreditoCliente(CoreRequestContext request)
			throws ExceptionClienteInabilitadoAviso, ExceptionService {
		UnidadeFatCliente unidadeFatCliente = (UnidadeFatCliente) request
				.getAttribute("unidadeFatCliente");
		// Each key must hold exactly the cast type, for example a Short rather than an Integer, or
		// the cast fails.
		Short verificaLimiteCredito = (Short) request
				.getAttribute("verificaLimiteCredito");
		Double valorAdicional = (Double) request.getAttribute("valorAdicional");
		OpcoesFaturamento opcoesFaturamento = (OpcoesFaturamento) request
				.getAttribute("opcoesFaturamento");
		OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) request
				.getAttribute("opcoesFinanceiras");

		return new UtilAnaliseCreditoCliente()
				.validarUnidadeFatClienteFinanceiro(unidadeFatCliente,
						verificaLimiteCredito, valorAdicional,
						opcoesFaturamento, opcoesFinanceiras);
	}

	public boolean analisarCreditoGrupoPessoas(CoreRequestContext request)
			throws ExceptionClienteInabilitadoAviso, ExceptionService {
		UnidadeFatCliente unidadeFatCliente = (UnidadeFatCliente) request
				.getAttribute("unidadeFatCliente");
		Short verificaLimiteCredito = (Short) request
				.getAttribute("verificaLimiteCredito");
		Double valorAdicional = (Double) request.getAttribute("valorAdicional");
		OpcoesFaturamento opcoesFaturamento = (OpcoesFaturamento) request
				.getAttribute("opcoesFaturamento");
		OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) request
				.getAttribute("opcoesFinanceiras");
		// Reads the same five attributes as the single-client method plus the group under
		// "grupoPessoas". The helper takes the group as its first argument and the billing unit as
		// its last.
		GrupoPessoas grupoPessoas = (GrupoPessoas) request
				.getAttribute("grupoPessoas");

		return new UtilAnaliseCreditoGrupoPessoas().validarGrupoPessoas(
				grupoPessoas, verificaLimiteCredito, valorAdicional,
				opcoesFaturamento, opcoesFinanceiras, unidadeFatCliente);
	}
}

/*
 * Reads the filters for the listing of management ledger entries by cost center out of a request
 * context, casting each attribute to its expected type. It then hands them in one call to
 * UtilGerarListagemLancGerencialPorCentroCusto and returns the JasperPrint that helper builds. The
 * class holds no state, so each call is independent.
 */
package selverio.service.impl.listagenscontabilidadegerencial;

import java.util.Date;
import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceListagensContabilidadeGerencial extends CoreService {

	/**
	 * The value equals the name of the method below, spelled exactly.
	 */
	public static final String GERAR_LISTAGEM_LANC_GERENCIAL_POR_CENTRO_CUSTO = "gerarListagemLancGerencialPorCentroCusto";

	/**
	 * Each cast throws ClassCastException if the stored attribute has another type, so callers
	 * must store these keys with exactly these types.
	 */
	public JasperPrint gerarListagemLancGerencialPorCentroCusto(CoreRequestContext r) throws ExceptionService {
		Short filtrarData = (Short) r.getAttribute("FILTRAR_DATA");
		Date dataInicial = (Date) r.getAttribute("DATA_INICIAL");
		Date dataFinal = (Date) r.getAttribute("DATA_FINAL");
		Short filtrarPlanoGerencial = (Short) r.getAttribute("FILTRAR_PLANO_GERENCIAL");
		String codPlanoGerencialInicial = (String) r.getAttribute("CODIGO_GERENCIAL_INICIAL");
		String codPlanoGerencialFinal = (String) r.getAttribute("CODIGO_GERENCIAL_FINAL");
		Short filtrarEmpresa = (Short) r.getAttribute("FILTRAR_EMPRESA");
		Long empresaInicial = (Long) r.getAttribute("ID_EMPRESA_INICIAL");
		Long empresaFinal = (Long) r.getAttribute("ID_EMPRESA_FINAL");
		Short filtrarCentroCusto = (Short) r.getAttribute("FILTRAR_CENTRO_CUSTO");
		Long centroCustoInicial = (Long) r.getAttribute("ID_CENTRO_CUSTO_INICIAL");
		Long centroCustoFinal = (Long) r.getAttribute("ID_CENTRO_CUSTO_FINAL");
		Short tipoRelatorio = (Short) r.getAttribute("TIPO_RELATORIO");
		Short tipoData = (Short) r.getAttribute("TIPO_DATA");
		Short debitoCredito = (Short) r.getAttribute("DEBITO_CREDITO");
		Short provisionamento = (Short) r.getAttribute("PROVISIONAMENTO");
		Short exibirLancamento = (Short) r.getAttribute("EXIBIR_LANCAMENTO");
		String fecho = (String) r.getAttribute("FECHO");
		Nodo nodo = (Nodo) r.getAttribute("NODO");
		// The PARAMETROS map is handed on as is and the helper adds the filter values into it, so
		// the caller's map is changed by this call.
		HashMap params = (HashMap) r.getAttribute("PARAMETROS");

		// The helper takes nodo before fecho, which is the reverse of the order they were read
		// here; debitoCredito and provisionamento arrive there as credorDevedor and provRealizado.
		return new UtilGerarListagemLancGerencialPorCentroCusto().gerarListagemLancGerencialPorCentroCusto(filtrarData, dataInicial, dataFinal, filtrarPlanoGerencial, codPlanoGerencialInicial, codPlanoGerencialFinal, filtrarEmpresa, empresaInicial, empresaFinal,
				filtrarCentroCusto, centroCustoInicial, centroCustoFinal, tipoRelatorio, tipoData, debitoCredito, provisionamento, exibirLancamento, nodo, fecho, params);
	}
	
}

/*
 * Serves financial listing reports: each method takes a CoreRequestContext, reads its named
 * attributes, and hands them to a helper class. The helper queries the database and returns a
 * filled JasperPrint. The balance-detail report passes the whole request on unread, while the
 * other two unpack individual filters first. Each public constant holds the exact name of the
 * method that follows it.
 */
package selverio.service.impl.listagensFinanceiro;

import java.util.Date;
import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceListagensFinanceiro extends CoreService {

	public static final String GERAR_DETALHAMENTO_SALDO_CONTA_VALOR = "gerarDetalhamentoSaldoContaValor";

	/**
	 * The whole request goes to UtilGeraDetalhamentoSaldoContaValor unread, so that class alone
	 * decides which attributes it reads.
	 */
	public JasperPrint gerarDetalhamentoSaldoContaValor(CoreRequestContext request) throws ExceptionService {
		JasperPrint jasperPrint = new UtilGeraDetalhamentoSaldoContaValor().gerarDetalhamentoSaldoContaValor(request);
		return jasperPrint;
	}

	public static String GERAR_LISTAGEM_LIBERACAO_TITULOS = "gerarListagemLiberacaoTitulos";

	public JasperPrint gerarListagemLiberacaoTitulos(CoreRequestContext r) throws ExceptionService {

		// Keys must match exactly, and each value must already have the cast type, or the cast
		// throws ClassCastException. A missing key yields null. The filter flags and
		// TIPO_IMPRESSAO are later bound as primitives, so they must be present.
		Integer tipoImpressao = (Integer) r.getAttribute("TIPO_IMPRESSAO");
		Short filtrarDataVencimento = (Short) r.getAttribute("FILTRAR_DATA_VENCIMENTO");
		Date dataVencimentoInicial = (Date) r.getAttribute("DATA_VENCIMENTO_INICIAL");
		Date dataVencimentoFinal = (Date) r.getAttribute("DATA_VENCIMENTO_FINAL");
		Short filtrarDataVencimentoBase = (Short) r.getAttribute("FILTRAR_DATA_VENCIMENTO_BASE");
		Date dataVencimentoBaseInicial = (Date) r.getAttribute("DATA_VENCIMENTO_BASE_INICIAL");
		Date dataVencimentoBaseFinal = (Date) r.getAttribute("DATA_VENCIMENTO_BASE_FINAL");
		Short filtrarEmpresa = (Short) r.getAttribute("FILTRAR_EMPRESA");
		Empresa empresa = (Empresa) r.getAttribute("EMPRESA");
		Integer dataImpresso = (Integer) r.getAttribute("DATA_IMPRESSO");
		String fecho = (String) r.getAttribute("FECHO");
		Nodo nodo = (Nodo) r.getAttribute("NODO");
		HashMap parametros = (HashMap) r.getAttribute("PARAMETROS");

		// filtrarEmpresa and empresa are read early but passed last, to match the helper's
		// parameter order.
		return new UtilGerarListagemLiberacaoTitulos().gerarListagemLiberacaoTitulos(tipoImpressao, filtrarDataVencimento, dataVencimentoInicial, dataVencimentoFinal, filtrarDataVencimentoBase, dataVencimentoBaseInicial, dataVencimentoBaseFinal, dataImpresso, fecho, nodo, parametros, filtrarEmpresa, empresa);
	}

	public static String GERAR_LISTAGEM_EVOLUACAO_SALDO_DEVEDOR = "gerarListagemEvolucaoSaldoDevedor";

	public JasperPrint gerarListagemEvolucaoSaldoDevedor(CoreRequestContext parametros) throws ExceptionService {

		// FILTRAR_EMPRESA is cast to Integer here but to Short in the release listing above, so a
		// caller must store the type the called method expects.
		Integer filtrarEmpresa = (Integer) parametros.getAttribute("FILTRAR_EMPRESA");
		Long idEmpInicial = (Long) parametros.getAttribute("ID_EMPRESA_INICIAL");
		Long idEmpFinal = (Long) parametros.getAttribute("ID_EMPRESA_FINAL");

		Integer filtrarCartCob = (Integer) parametros.getAttribute("FILTRAR_CART_COBRANCA");
		Long idCartCobInicial = (Long) parametros.getAttribute("ID_CART_COB_INICIAL");
		Long idCartCobFinal = (Long) parametros.getAttribute("ID_CART_COB_FINAL");

		Integer filtrarDataVenc = (Integer) parametros.getAttribute("FILTRAR_DATA_VENCIMENTO");
		Date dataVencInicial = (Date) parametros.getAttribute("DATA_VENCIMENTO_INICIAL");
		Date dataVencFinal = (Date) parametros.getAttribute("DATA_VENCIMENTO_FINAL");
		Date dataBase = (Date) parametros.getAttribute("DATA_BASE");
		Date dataLimite = (Date) parametros.getAttribute("DATA_LIMITE");
		HashMap parametrosRelatorio = (HashMap) parametros.getAttribute("HASH_PARAMETROS");
		// Copies every request attribute into the report parameter map so the report can read the
		// filters. On a shared key, the request value replaces the map's own. HASH_PARAMETROS must
		// be set, since putAll is called on it directly.
		parametrosRelatorio.putAll(parametros.toHashMap());

		JasperPrint jasperPrint = new UtilGerarListagemEvolucaoSaldoDevedor().gerarListagemEvolucaoSaldoDevedor(filtrarEmpresa, idEmpInicial, idEmpFinal, filtrarDataVenc, dataVencInicial, dataVencFinal, dataBase, parametrosRelatorio, filtrarCartCob, idCartCobInicial, idCartCobFinal, dataLimite);

		return jasperPrint;

	}
}

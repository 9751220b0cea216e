/*
 * Exposes the open purchase-order listing as a service method. It reads the filter flags, range
 * bounds, closing text, node and report parameter map from the request context under fixed
 * upper-case keys. It then hands them, in the same order, to the package's helper, which runs the
 * query and returns the filled report.
 */
package selverio.service.impl.listagemordemcomprasabertas;

import java.util.Date;
import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceListagemOrdemComprasAbertas extends CoreService {

    /**
     * Its value equals the name of the method below, so keep the two in step if either is renamed.
     */
    public static final String GERAR_LISTAGEM_ORDEM_COMPRAS_ABERTAS = "gerarListagemOrdemComprasAbertas";

    public JasperPrint gerarListagemOrdemComprasAbertas(CoreRequestContext requestContext) throws ExceptionService {
        // Each attribute is cast without a check, so a value stored under a key with another type
        // fails here with ClassCastException. The flags and the supplier and company bounds must
        // also be non-null, because the helper binds them as primitives.
        Short filtrarDataEmissao = (Short) requestContext.getAttribute("FILTRAR_DATA_EMISSAO");
        Date dataEmissaoInicial = (Date) requestContext.getAttribute("DATA_EMISSAO_INICIAL");
        Date dataEmissaoFinal = (Date) requestContext.getAttribute("DATA_EMISSAO_FINAL");
        Short filtrarDataPrevisaoFaturamento = (Short) requestContext.getAttribute("FILTRAR_DATA_PREVISAO_FATURAMENTO");
        Date dataPrevisaoFaturamentoInicial = (Date) requestContext.getAttribute("DATA_PREVISAO_FATURAMENTO_INICIAL");
        Date dataPrevisaoFaturamentoFinal = (Date) requestContext.getAttribute("DATA_PREVISAO_FATURAMENTO_FINAL");
        Short filtrarDataPrevisaoChegada = (Short) requestContext.getAttribute("FILTRAR_DATA_PREVISAO_CHEGADA");
        Date dataPrevisaoChegadaInicial = (Date) requestContext.getAttribute("DATA_PREVISAO_CHEGADA_INICIAL");
        Date dataPrevisaoChegadaFinal = (Date) requestContext.getAttribute("DATA_PREVISAO_CHEGADA_FINAL");
        Short filtrarFornecedor = (Short) requestContext.getAttribute("FILTRAR_FORNECEDOR");
        Long fornecedorInicial = (Long) requestContext.getAttribute("FORNECEDOR_INICIAL");
        Long fornecedorFinal = (Long) requestContext.getAttribute("FORNECEDOR_FINAL");
        Short filtrarEmpresa = (Short) requestContext.getAttribute("FILTRAR_EMPRESA");
        Long empresaInicial = (Long) requestContext.getAttribute("EMPRESA_INICIAL");
        Long empresaFinal = (Long) requestContext.getAttribute("EMPRESA_FINAL");
        Short filtrarOrdemCompraLiberada = (Short) requestContext.getAttribute("FILTRAR_ORDEM_COMPRA_LIBERADA");
        String fecho = (String) requestContext.getAttribute("FECHO");
        Nodo nodo = (Nodo) requestContext.getAttribute("NODO");
        // The helper writes every filter value into this map and passes the same map to the
        // report, so the caller's map is changed in place and must not be null.
        HashMap parametros = (HashMap) requestContext.getAttribute("PARAMETROS");
        return new UtilListagemOrdemComprasAbertas().gerarListagemOrdemComprasAbertas(filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarDataPrevisaoFaturamento, dataPrevisaoFaturamentoInicial, dataPrevisaoFaturamentoFinal, filtrarDataPrevisaoChegada, dataPrevisaoChegadaInicial, dataPrevisaoChegadaFinal, filtrarFornecedor, fornecedorInicial, fornecedorFinal, filtrarEmpresa, empresaInicial, empresaFinal, filtrarOrdemCompraLiberada, fecho, nodo, parametros);
    }
}

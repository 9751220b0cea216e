/*
 * Reads the filters of a listing of supplier titles from a request context and passes them
 * unchanged to UtilityTitulosFornecedorLiquidados, returning the filled Jasper report. The filters
 * are a settlement date range, a company range, payment-form flags, an ordering text and a
 * supplier list. Keys are camel-case, and each value is cast to its expected type, so a value of
 * another type fails with ClassCastException.
 */
package selverio.service.impl.listagemtitulosfornecedorliquidado;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.Fornecedor;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceTitulosFornecedorLiquidados extends CoreService {

    /**
     * Holds the method's name, the string by which this operation is selected when the service is
     * called through execute.
     */
    public static final String GERAR_LISTAGEM_TITULOS_FORNECEDOR_LIQUIDADOS = "gerarTitulosFornecedorLiquidados";

    public JasperPrint gerarTitulosFornecedorLiquidados(CoreRequestContext request) throws ExceptionService {
        Integer filtrarData = (Integer) request.getAttribute("filtrarData");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Integer filtrarEmpresa = (Integer) request.getAttribute("filtrarEmpresa");
        Empresa empresaInicial = (Empresa) request.getAttribute("empresaInicial");
        Empresa empresaFinal = (Empresa) request.getAttribute("empresaFinal");
        // Each of these ten flags switches on one payment form in the query. At least one must be
        // non-zero or no row matches, and none may be null, because the query binds them as
        // primitives.
        Short cheque = (Short) request.getAttribute("cheque");
        Short agenciaValores = (Short) request.getAttribute("agenciaValores");
        Short devolucao = (Short) request.getAttribute("devolucao");
        Short faltaPagamento = (Short) request.getAttribute("faltaPagamento");
        Short chequeTerceiros = (Short) request.getAttribute("chequeTerceiros");
        Short borderoCobranca = (Short) request.getAttribute("borderoCobranca");
        Short antecipado = (Short) request.getAttribute("antecipado");
        Short renegociacao = (Short) request.getAttribute("renegociacao");
        Short cartaoDebito = (Short) request.getAttribute("cartaoDebito");
        Short cartaoCredito = (Short) request.getAttribute("cartaoCredito");
        // Appended verbatim after the fixed ORDER BY columns, so it must be valid SQL column text.
        String ordenacaoSub = (String) request.getAttribute("ordenacaoSub");
        // The raw cast is not checked element by element; elements are cast to Fornecedor only
        // when the helper iterates them. The list must not be null, because the helper calls
        // isEmpty on it.
        List<Fornecedor> fornecedores = (List) request.getAttribute("fornecedores");
        Integer filtrarPessoa = (Integer) request.getAttribute("filtrarPessoa");
        HashMap parametros = (HashMap) request.getAttribute("parametros");
        return new UtilityTitulosFornecedorLiquidados().gerarListagemTitulosFornecedorLiquidados(filtrarData, dataInicial, dataFinal, filtrarEmpresa, empresaInicial, empresaFinal, cheque, agenciaValores, devolucao,
                faltaPagamento, chequeTerceiros, borderoCobranca, antecipado, renegociacao, cartaoDebito, cartaoCredito, ordenacaoSub, fornecedores, filtrarPessoa,
                parametros);
    }

}

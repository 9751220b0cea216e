/*
 * Runs the invoice-item listing as a service operation. It reads a listing choice, an on/off Short
 * flag with an inclusive start and end value for each filter, a closing text, a Nodo and a
 * parameter map from the request context. It passes them unchanged to
 * UtilListagemNotasFiscaisEntradaSaidaProduto and returns the JasperPrint that helper builds. No
 * filtering or checking happens here; the casts only fix the type each attribute must have.
 */
package selverio.service.impl.listagemnotasfiscaisentradasaidaproduto;

import java.util.Date;
import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Keeps no state of its own, and each call creates a new helper instance, so calls share nothing
 * through this class.
 */
public class ServiceListagemNotasFiscaisEntradaSaidaProduto extends CoreService {

  /**
   * Its value is the exact name of the method below.
   */
  public static final String GERAR_LISTAGEM_NOTAS_FISCAIS_ENTRADA_SAIDA_PRODUTO = "gerarListagemNotasFiscaisEntradaSaidaProduto";

  /**
   * Each attribute is cast to a fixed type, so a value stored under a key with another type, for
   * example an Integer under LISTAR, throws ClassCastException before any query runs.
   */
  public JasperPrint gerarListagemNotasFiscaisEntradaSaidaProduto(CoreRequestContext r) throws ExceptionService {
    
    // LISTAR picks the source in the helper: 0 lists NotaFiscalTerceiros items, and any other
    // value, null included, lists NotaFiscalPropria items.
    Short             listar                   = (Short)   r.getAttribute("LISTAR");
    Short             filtrarDataEmissao       = (Short)   r.getAttribute("FILTRAR_DATA_EMISSAO");
    Date              dataEmissaoInicial       = (Date)    r.getAttribute("DATA_EMISSAO_INICIAL");
    Date              dataEmissaoFinal         = (Date)    r.getAttribute("DATA_EMISSAO_FINAL");
    Short             filtrarDataEntradaSaida  = (Short)   r.getAttribute("FILTRAR_DATA_ENTRADA_SAIDA");
    Date              dataEntradaSaidaInicial  = (Date)    r.getAttribute("DATA_ENTRADA_SAIDA_INICIAL");
    Date              dataEntradaSaidaFinal    = (Date)    r.getAttribute("DATA_ENTRADA_SAIDA_FINAL");
    Short             filtrarDataCompetencia   = (Short)   r.getAttribute("FILTRAR_DATA_COMPETENCIA");
    Date              dataCompetenciaInicial   = (Date)    r.getAttribute("DATA_COMPETENCIA_INICIAL");
    Date              dataCompetenciaFinal     = (Date)    r.getAttribute("DATA_COMPETENCIA_FINAL");
    Short             filtrarFornecedor        = (Short)   r.getAttribute("FILTRAR_FORNECEDOR");
    Long              fornecedorInicial        = (Long)    r.getAttribute("FORNECEDOR_INICIAL");
    Long              fornecedorFinal          = (Long)    r.getAttribute("FORNECEDOR_FINAL");
    Short             filtrarCliente           = (Short)   r.getAttribute("FILTRAR_CLIENTE");
    Long              clienteInicial           = (Long)    r.getAttribute("CLIENTE_INICIAL");
    Long              clienteFinal             = (Long)    r.getAttribute("CLIENTE_FINAL");
    Short             filtrarProduto           = (Short)   r.getAttribute("FILTRAR_PRODUTO");
    Long              produtoInicial           = (Long)    r.getAttribute("PRODUTO_INICIAL");
    Long              produtoFinal             = (Long)    r.getAttribute("PRODUTO_FINAL");
    Short             filtrarEmpresa           = (Short)   r.getAttribute("FILTRAR_EMPRESA");
    Long              empresaInicial           = (Long)    r.getAttribute("EMPRESA_INICIAL");
    Long              empresaFinal             = (Long)    r.getAttribute("EMPRESA_FINAL");
    Short             filtrarNatOperacao       = (Short)   r.getAttribute("FILTRAR_NAT_OPERACAO");
    Long              natOperacaoInicial       = (Long)    r.getAttribute("NAT_OPERACAO_INICIAL");
    Long              natOperacaoFinal         = (Long)    r.getAttribute("NAT_OPERACAO_FINAL");
    // FECHO and NODO only reach report setup. PARAMETROS must be a non-null map because the helper
    // writes the filter values into it.
    String            fecho                    = (String)  r.getAttribute("FECHO");
    Nodo             nodo                        = (Nodo)    r.getAttribute("NODO");
    HashMap           parametros               = (HashMap) r.getAttribute("PARAMETROS");

    // The competência and fornecedor ranges only take effect when LISTAR is 0, and the cliente
    // range only when it is not. The helper drops whichever ranges the chosen query lacks.
    return new UtilListagemNotasFiscaisEntradaSaidaProduto().gerarListagemNotasFiscaisEntradaSaidaProduto(listar, filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarDataEntradaSaida, dataEntradaSaidaInicial, dataEntradaSaidaFinal, filtrarDataCompetencia, dataCompetenciaInicial, dataCompetenciaFinal, filtrarFornecedor, fornecedorInicial, fornecedorFinal, filtrarCliente, clienteInicial, clienteFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarEmpresa, empresaInicial, empresaFinal, filtrarNatOperacao, natOperacaoInicial, natOperacaoFinal, fecho, nodo, parametros);
  }
}

/*
 * Entry point for the payment-by-coupon listing. The single method reads the filter flags, the
 * inclusive date and id ranges, FECHO, the Nodo and the parameter map from the request context,
 * then passes them to UtilPagamentoCupom, which runs the query and builds the report.
 */
package selverio.service.impl.listagempagamentocupom;

import java.util.Date;
import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServicePagamentoCupom extends CoreService {
	
	/**
	 * Holds the same text as the method name below, the kind of operation name this code passes to
	 * execute.
	 */
	public static final String GERAR_LISTAGEM_PAGAMENTO_CUPOM				= "gerarListagemPagamentoCupom";
	
	public JasperPrint gerarListagemPagamentoCupom(CoreRequestContext r) throws ExceptionService {
		
		Short filtrarDataEmissao = (Short) r.getAttribute("FILTRAR_DATA_EMISSAO");
		
		Date dataEmissaoInicial = (Date) r.getAttribute("DATA_EMISSAO_INICIAL");
		Date dataEmissaoFinal =  (Date) r.getAttribute("DATA_EMISSAO_FINAL");
		
		
		Short filtrarImpressoraFiscal = (Short) r.getAttribute("FILTRAR_IMPRESSORA_FISCAL");		
		Long impressoraFiscalInicial =  (Long) r.getAttribute("IMPRESSORA_FISCAL_INICIAL");
		Long impressoraFiscalFinal =  (Long) r.getAttribute("IMPRESSORA_FISCAL_FINAL");
		
		Short filtrarFormaPagamento = (Short) r.getAttribute("FILTRAR_FORMA_PAGAMENTO");		
		Long formaPagamentoInicial =  (Long) r.getAttribute("FORMA_PAGAMENTO_INICIAL");
		Long formaPagamentoFinal =  (Long) r.getAttribute("FORMA_PAGAMENTO_FINAL");
		String fecho = (String) r.getAttribute("FECHO");
		
		Nodo nodo = (Nodo) r.getAttribute("NODO");
		HashMap parametros = (HashMap) r.getAttribute("PARAMETROS");	
		
		
		// UtilPagamentoCupom takes both filter flags before the date bounds, so its argument order
		// differs from the order the attributes are read above. Each cast throws
		// ClassCastException if an attribute holds another type.
		return new UtilPagamentoCupom().gerarListagemPagamentoCupom(filtrarDataEmissao, filtrarImpressoraFiscal, dataEmissaoInicial, dataEmissaoFinal, impressoraFiscalInicial, impressoraFiscalFinal, filtrarFormaPagamento, formaPagamentoInicial, formaPagamentoFinal, fecho, nodo, parametros);
	}
}

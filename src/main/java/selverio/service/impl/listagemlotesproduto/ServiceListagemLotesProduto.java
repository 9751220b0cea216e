/*
 * Reads the lot listing filters, closing text, node and report parameter map from a request
 * context by fixed attribute keys. It hands them to UtilListagemLotesProduto and returns the
 * JasperPrint that class builds.
 */
package selverio.service.impl.listagemlotesproduto;

import java.util.Date;
import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceListagemLotesProduto extends CoreService {

	/**
	 * Holds exactly the text of the method name below.
	 */
	public static final String GERAR_LISTAGEM_LOTES_PRODUTO = "gerarListagemLotesProduto";

	public JasperPrint gerarListagemLotesProduto(CoreRequestContext r) throws ExceptionService {
		// Each cast throws ClassCastException when its attribute holds a value of another type;
		// the values are passed on without any check.
		Short filtrarDataEmissao = (Short) r.getAttribute("FILTRAR_DATA_EMISSAO");
		Date dataEmissaoInicial = (Date) r.getAttribute("DATA_EMISSAO_INICIAL");
		Date dataEmissaoFinal = (Date) r.getAttribute("DATA_EMISSAO_FINAL");
		Short filtrarProduto = (Short) r.getAttribute("FILTRAR_PRODUTO");
		Long produtoInicial = (Long) r.getAttribute("PRODUTO_INICIAL");
		Long produtoFinal = (Long) r.getAttribute("PRODUTO_FINAL");
		String fecho = (String) r.getAttribute("FECHO");
		Nodo nodo = (Nodo) r.getAttribute("NODO");
		HashMap parametros = (HashMap) r.getAttribute("PARAMETROS");

		return new UtilListagemLotesProduto().gerarListagemLotesProduto(filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarProduto, produtoInicial, produtoFinal, fecho, nodo, parametros);
	}
}

/*
 * Unpacks the billing-by-city listing request. It reads each filter flag, range bound, closing
 * text, node and report parameter map from the request context by a fixed key and casts it to its
 * expected type. It then hands them all, in one call, to the package helper that queries the rows
 * and builds the report.
 */
package selverio.service.impl.listagemfaturamentocidade;

import java.util.Date;
import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceListagemFaturamentoCidade extends CoreService {

	/**
	 * Holds the same text as the method name below, which is the form execute calls in this code
	 * use to name an operation.
	 */
	public static final String GERAR_LISTAGEM_FATURAMENTO_CIDADE = "gerarListagemFaturamentoCidade";

	public JasperPrint gerarListagemFaturamentoCidade(CoreRequestContext r) throws ExceptionService {
		// A stored value of the wrong type fails here with ClassCastException. The flags and id
		// bounds are later bound as primitives, so each must be present even when its filter is
		// off.
		Short filtrarDataPrevisao = (Short) r.getAttribute("FILTRAR_DATA_PREVISAO");
		Date dataPrevisaoInicial = (Date) r.getAttribute("DATA_PREVISAO_INICIAL");
		Date dataPrevisaoFinal = (Date) r.getAttribute("DATA_PREVISAO_FINAL");
		Short filtrarCentroEstocagem = (Short) r.getAttribute("FILTRAR_CENTRO_ESTOCAGEM");
		Long centroEstocagemInicial = (Long) r.getAttribute("CENTRO_ESTOCAGEM_INICIAL");
		Long centroEstocagemFinal = (Long) r.getAttribute("CENTRO_ESTOCAGEM_FINAL");
		Short filtrarProduto = (Short) r.getAttribute("FILTRAR_PRODUTO");
		Long produtoInicial = (Long) r.getAttribute("PRODUTO_INICIAL");
		Long produtoFinal = (Long) r.getAttribute("PRODUTO_FINAL");
		Short filtrarEspecie = (Short) r.getAttribute("FILTRAR_ESPECIE");
		Long especieInicial = (Long) r.getAttribute("ESPECIE_INICIAL");
		Long especieFinal = (Long) r.getAttribute("ESPECIE_FINAL");
		Short quebrarEspecie = (Short) r.getAttribute("QUEBRAR_ESPECIE");
		String fecho = (String) r.getAttribute("FECHO");
		Nodo nodo = (Nodo) r.getAttribute("NODO");
		HashMap parametros = (HashMap) r.getAttribute("PARAMETROS");
		return new UtilListagemFaturamentoCidade().gerarListagemFaturamentoCidade(filtrarDataPrevisao, dataPrevisaoInicial, dataPrevisaoFinal, filtrarCentroEstocagem, centroEstocagemInicial, centroEstocagemFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarEspecie, especieInicial, especieFinal, quebrarEspecie, fecho, nodo, parametros);
	}
}

/*
 * Exposes two commission operations for receipt-based sales as request handlers. Each handler
 * reads named attributes and delegates to the static helpers in UtilApuracaoComissaoCupomFiscal.
 * One handler returns a new commission title for a single representative over a period. The other
 * returns one commission item per representative of a company.
 */
package selverio.service.impl.apuracaocomissaocupomfiscal;

import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.CarteiraCobranca;
import selverio.model.vo.Empresa;
import selverio.model.vo.ItemApuracaoComissaoCupomFiscal;
import selverio.model.vo.Representante;
import selverio.model.vo.TipoDoc;
import selverio.model.vo.Titulo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceApuracaoComissaoCupomFiscal extends CoreService {

	public static final String GERAR_TITULO_REPRESENTANTE_APURACAO_CUPOM_FISCAL = "gerarTituloRepresentanteApuracaoCupomFiscal";
	/**
	 * Returns a newly built Titulo; nothing in this call path saves it.
	 */
	public Titulo gerarTituloRepresentanteApuracaoCupomFiscal(CoreRequestContext request) throws ExceptionService {
		Representante representante = (Representante) request.getAttribute("representante");
		Double valorTitulo = (Double) request.getAttribute("valorTitulo");
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		// The document type is read under the key "tipoDocFinanceiro", not "tipoDoc".
		TipoDoc tipoDoc = (TipoDoc) request.getAttribute("tipoDocFinanceiro");
		CarteiraCobranca carteiraCobranca = (CarteiraCobranca) request.getAttribute("carteiraCobranca");

		return UtilApuracaoComissaoCupomFiscal.gerarTituloRepresentanteApuracaoCupomFiscal(representante, valorTitulo, dataInicial, dataFinal, tipoDoc, carteiraCobranca);
	}

	public static final String CALCULAR_APURACOES_COMISSAO_CUPOM_FISCAL = "calcularApuracoesComissaoCupomFiscal";
	/**
	 * The period dates are passed unchanged to the sales-total query for each representative.
	 */
	public List<ItemApuracaoComissaoCupomFiscal> calcularApuracoesComissaoCupomFiscal(CoreRequestContext request) throws ExceptionService {
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		
		return UtilApuracaoComissaoCupomFiscal.calcularApuracoesComissaoCupomFiscal(dataInicial, dataFinal, empresa);
	}

}

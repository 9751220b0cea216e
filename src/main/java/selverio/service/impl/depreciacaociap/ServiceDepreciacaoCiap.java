/*
 * Feeds two calculation helpers in this package: each public method reads typed inputs from the
 * request context, casting each attribute to its expected type, and returns the helper's result.
 * The only logic of its own is a default start date for the first method.
 */
package selverio.service.impl.depreciacaociap;

import java.util.Date;
import java.util.HashMap;

import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Bem;
import selverio.model.vo.Empresa;
import selverio.model.vo.OpcoesPatrimonio;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.tools.DateUtil;

public class ServiceDepreciacaoCiap extends CoreService {

	/**
	 * The string matches the public method name letter for letter, so the constant and the method
	 * name must change together.
	 */
	public static final String GERAR_ITEM_CIAP_DEPRECIACAO_BAIXA_BENS = "gerarItemCiapDereciacaoBaixaBens";
	public static final String CALCULAR_VALORES_A_SEREM_DEPRECIADOS = "calcularValoresASeremDepreciados";

	public Object gerarItemCiapDereciacaoBaixaBens(CoreRequestContext r)
			throws ExceptionDatabase, ExceptionService {
		// Each attribute is cast directly, so a value of another type stored under one of these
		// keys fails here with a ClassCastException.
		Double coeficienteCreditamento = (Double) r.getAttribute("coeficienteCredito");
		Date dataInicial = (Date) r.getAttribute("dataInicial");
		Date dataFinal = (Date) r.getAttribute("dataFinal");
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		Bem bem = (Bem) r.getAttribute("bem");
		Short gerarCiap = (Short) r.getAttribute("gerarCiap");
		Short gerarDepreciacao = (Short) r.getAttribute("gerarDepreciacao");
		Short nrTurnos = (Short) r.getAttribute("nrTurnos");

		// A missing start date is replaced by one derived from dataFinal through
		// DateUtil.getDateFirstMonthDay, so a caller may send only the end date.
		if (dataInicial == null) {
			dataInicial = DateUtil.getDateFirstMonthDay(dataFinal);
		}

		return new UtilCalculoItemCiapDepreciacaoBaixaBem()
				.gerarItemCiapDereciacaoBaixaBens(dataInicial, dataFinal, empresa,
						bem, coeficienteCreditamento, gerarCiap, gerarDepreciacao,
						nrTurnos);
	}

	public HashMap calcularValoresASeremDepreciados(CoreRequestContext r) {
		// Unlike gerarItemCiapDereciacaoBaixaBens, this method passes a null dataInicial to the
		// helper unchanged.
		Date dataInicial = (Date) r.getAttribute("dataInicial");
		Date dataFinal = (Date) r.getAttribute("dataFinal");
		Empresa empresa = (Empresa) r.getAttribute("empresa");
		OpcoesPatrimonio opcoesPatrimonio = (OpcoesPatrimonio) r.getAttribute("opcoesPatrimonio");
				
		return new UtilCalculoValoresDepreciacao().calcularValoresDepreciacao(dataInicial, dataFinal, empresa, opcoesPatrimonio);		
	}

}

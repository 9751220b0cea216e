package selverio.utilities.impl.calculoimpostos;

import contatocore.util.ContatoFormatUtil;

import java.math.BigDecimal;
import java.util.HashMap;

import selverio.model.vo.ModeloFiscal;

/**
 * Computes the taxes of an item other than ICMS, IPI, PIS and COFINS: social contribution (CSLL),
 * Funrural, withholding of Lei 10.833, CIDE, INSS, IRRF, ISS, other taxes, SEST/SENAT, the
 * estimated taxes and the import tax. Each method returns a map with the rate, the value and, where
 * there is one, the base reduction, under the keys that the callers read; amounts are rounded to 2
 * decimals and rates to 4, in the given rounding mode (a BigDecimal ROUND_* constant).
 * <p>
 * The base is the item value plus freight, insurance and accessory expenses, less the discount,
 * reduced by the percentage of reduction. The type of each tax says whether it is calculated:
 * 1 calculates it (withheld); any other type gives rate and value 0. INSS of type 0 is calculated
 * but not withheld (valorInssNaoRetido). ISS is calculated unless its type is 2 (type 1 is the
 * withheld ISS). A value below the minimum becomes 0.
 */
public class CalculoOutrosImpostos {

	/**
	 * Types are Short, so each check tests for null before comparing, since unboxing null would
	 * throw. A null type means no tax, except for ISS.
	 */
	private static final short CALCULAR = 1;

	private static final short INSS_NAO_RETIDO = 0;

	private static final short ISS_NAO_CALCULAR = 2;

	public static HashMap calculoContSoc(Short tipoContSoc, Double aliquota, Double percRed, Double valorMinimo, Double valorContSoc, Double valorFrete, Double valorSeguro, Double valorDespAcess, Double valorDesconto, Double valorTotal, Short modoArredondamento) {
		HashMap h = new HashMap();
		boolean calcular = isCalcular(tipoContSoc);
		double valor = calcular ? getValor(aliquota, percRed, valorFrete, valorSeguro, valorDespAcess, valorDesconto, valorTotal) : 0.0;
		// When the tax is not calculated, the rate and reduction are returned as 0, so values
		// already on the item are overwritten.
		h.put("aliquotaContSoc", arredondarAliquota(calcular ? nvl(aliquota) : 0.0, modoArredondamento));
		h.put("percRedContSoc", arredondarAliquota(calcular ? nvl(percRed) : 0.0, modoArredondamento));
		// Only the value is subject to the minimum. A value below it becomes 0 while the rate and
		// reduction are still returned.
		h.put("valorContSoc", arredondarValor(aplicarMinimo(valor, valorMinimo), modoArredondamento));
		return h;
	}

	public static HashMap calculoFunrural(ModeloFiscal modeloFiscal, Double aliquota, Double percRed, Double valorFunrural, Double valorFrete, Double valorSeguro, Double valorDespAcess, Double valorDesconto, Double valorTotal, Short modoArredondamento) {
		HashMap h = new HashMap();
		boolean calcular = isCalcular(modeloFiscal.getTipoFunrural());
		double valor = calcular ? getValor(aliquota, percRed, valorFrete, valorSeguro, valorDespAcess, valorDesconto, valorTotal) : 0.0;
		h.put("aliquotaFunrural", arredondarAliquota(calcular ? nvl(aliquota) : 0.0, modoArredondamento));
		h.put("percRedFunrural", arredondarAliquota(calcular ? nvl(percRed) : 0.0, modoArredondamento));
		// Funrural has no minimum value, and neither have Lei 10.833 nor SEST/SENAT.
		h.put("valorFunrural", arredondarValor(valor, modoArredondamento));
		return h;
	}

	public static HashMap calculoLei10833(ModeloFiscal modeloFiscal, Double aliquota, Double percRed, Double valorLei10833, Double valorFrete, Double valorSeguro, Double valorDespAcess, Double valorDesconto, Double valorTotal, Short modoArredondamento) {
		HashMap h = new HashMap();
		boolean calcular = isCalcular(modeloFiscal.getTipoLei10833());
		double valor = calcular ? getValor(aliquota, percRed, valorFrete, valorSeguro, valorDespAcess, valorDesconto, valorTotal) : 0.0;
		h.put("aliquotaLei10833", arredondarAliquota(calcular ? nvl(aliquota) : 0.0, modoArredondamento));
		h.put("percRedLei10833", arredondarAliquota(calcular ? nvl(percRed) : 0.0, modoArredondamento));
		h.put("valorLei10833", arredondarValor(valor, modoArredondamento));
		return h;
	}

	/**
	 * CIDE has a rate per unit: its base is the quantity. It is calculated when the model's type of
	 * CIDE calculation is 1.
	 */
	public static HashMap calculoCIDE(ModeloFiscal modeloFiscal, Double aliquotaCIDE, Double valorCIDE, Double quantidade) {
		HashMap h = new HashMap();
		boolean calcular = isCalcular(modeloFiscal.getTipoCalculoCide());
		double bc = calcular ? nvl(quantidade) : 0.0;
		double aliquota = calcular ? nvl(aliquotaCIDE) : 0.0;
		// CIDE is rounded without modoArredondamento; this method takes no rounding mode.
		h.put("aliquotaCIDE", ContatoFormatUtil.arrredondarNumero(aliquota, 4));
		h.put("bcCIDE", ContatoFormatUtil.arrredondarNumero(bc, 4));
		// The rate is an amount per unit, not a percentage, and the value uses the unrounded
		// quantity: 1000 units at 0.05 give 50.00.
		h.put("valorCIDE", ContatoFormatUtil.arrredondarNumero(bc * aliquota, 2));
		return h;
	}

	/**
	 * Type 1 gives the withheld INSS (valorInss), type 0 the INSS calculated but not withheld
	 * (valorInssNaoRetido); any other type neither.
	 */
	public static HashMap calculoINSS(Short tipoINSS, Double aliquota, Double percRed, Double valorInss, Double valorMinimo, Double valorFrete, Double valorSeguro, Double valorDespAcess, Double valorDesconto, Double valorTotal, Short modoArredondamento) {
		HashMap h = new HashMap();
		boolean retido = isCalcular(tipoINSS);
		boolean naoRetido = tipoINSS != null && tipoINSS == INSS_NAO_RETIDO;
		boolean calcular = retido || naoRetido;
		// The minimum is applied before the value is split, so it decides both the withheld and
		// the not withheld INSS.
		double valor = calcular ? aplicarMinimo(getValor(aliquota, percRed, valorFrete, valorSeguro, valorDespAcess, valorDesconto, valorTotal), valorMinimo) : 0.0;
		h.put("aliquotaInss", arredondarAliquota(calcular ? nvl(aliquota) : 0.0, modoArredondamento));
		h.put("percRedInss", arredondarAliquota(calcular ? nvl(percRed) : 0.0, modoArredondamento));
		// At most one of valorInss and valorInssNaoRetido is nonzero, since the type cannot be
		// both 1 and 0.
		h.put("valorInss", arredondarValor(retido ? valor : 0.0, modoArredondamento));
		h.put("valorInssNaoRetido", arredondarValor(naoRetido ? valor : 0.0, modoArredondamento));
		return h;
	}

	public static HashMap calculoIRRF(Short tipoIRRF, Double aliquota, Double percRed, Double valorIrrf, Double valorMinimo, Double valorFrete, Double valorSeguro, Double valorDespAcess, Double valorDesconto, Double valorTotal, Short modoArredondamento) {
		HashMap h = new HashMap();
		boolean calcular = isCalcular(tipoIRRF);
		double valor = calcular ? getValor(aliquota, percRed, valorFrete, valorSeguro, valorDespAcess, valorDesconto, valorTotal) : 0.0;
		h.put("aliquotaIrrf", arredondarAliquota(calcular ? nvl(aliquota) : 0.0, modoArredondamento));
		// The key is spelled percRedIRRF, unlike aliquotaIrrf and valorIrrf, and callers read it
		// under this spelling.
		h.put("percRedIRRF", arredondarAliquota(calcular ? nvl(percRed) : 0.0, modoArredondamento));
		h.put("valorIrrf", arredondarValor(aplicarMinimo(valor, valorMinimo), modoArredondamento));
		return h;
	}

	/**
	 * ISS is calculated for type 0 (not withheld) and type 1 (withheld); type 2 has no ISS.
	 */
	public static HashMap calculoISS(Short tipoIss, Double aliquota, Double percRed, Double valorIss, Double valorMinimo, Double valorFrete, Double valorSeguro, Double valorDespAcess, Double valorDesconto, Double valorTotal, Short modoArredondamento) {
		HashMap h = new HashMap();
		// A null type calculates ISS too.
		boolean calcular = tipoIss == null || tipoIss != ISS_NAO_CALCULAR;
		// percRed still reduces the base, but the map has no key for the reduction.
		double valor = calcular ? getValor(aliquota, percRed, valorFrete, valorSeguro, valorDespAcess, valorDesconto, valorTotal) : 0.0;
		h.put("aliquotaIss", arredondarAliquota(calcular ? nvl(aliquota) : 0.0, modoArredondamento));
		h.put("valorIss", arredondarValor(aplicarMinimo(valor, valorMinimo), modoArredondamento));
		return h;
	}

	public static HashMap calculoOutros(Short tipoOutros, Double aliquota, Double percRed, Double valorOutros, Double valorMinimo, Double valorFrete, Double valorSeguro, Double valorDespAcess, Double valorDesconto, Double valorTotal, Short modoArredondamento) {
		HashMap h = new HashMap();
		boolean calcular = isCalcular(tipoOutros);
		double valor = calcular ? getValor(aliquota, percRed, valorFrete, valorSeguro, valorDespAcess, valorDesconto, valorTotal) : 0.0;
		h.put("aliquotaOutros", arredondarAliquota(calcular ? nvl(aliquota) : 0.0, modoArredondamento));
		h.put("percRedOutros", arredondarAliquota(calcular ? nvl(percRed) : 0.0, modoArredondamento));
		h.put("valorOutros", arredondarValor(aplicarMinimo(valor, valorMinimo), modoArredondamento));
		return h;
	}

	public static HashMap calculoSestSenat(ModeloFiscal modeloFiscal, Double aliquota, Double percRed, Double valorSestSenat, Double valorFrete, Double valorSeguro, Double valorDespAcess, Double valorDesconto, Double valorTotal, Short modoArredondamento) {
		HashMap h = new HashMap();
		boolean calcular = isCalcular(modeloFiscal.getTipoSestSenat());
		double valor = calcular ? getValor(aliquota, percRed, valorFrete, valorSeguro, valorDespAcess, valorDesconto, valorTotal) : 0.0;
		h.put("aliquotaSestSenat", arredondarAliquota(calcular ? nvl(aliquota) : 0.0, modoArredondamento));
		h.put("percRedSestSenat", arredondarAliquota(calcular ? nvl(percRed) : 0.0, modoArredondamento));
		h.put("valorSestSenat", arredondarValor(valor, modoArredondamento));
		return h;
	}

	/**
	 * The approximate taxes of the item (the estimated rate over the item's base), SEST/SENAT
	 * included.
	 */
	public static HashMap calcularValorImpostosPrevistos(ModeloFiscal modeloFiscal, Double aliqImpostosEstimada, Double valorSestSenat, Double valorFrete, Double valorSeguro, Double valorDespAcess, Double valorDesconto, Double valorTotal) {
		HashMap h = new HashMap();
		double aliquota = nvl(aliqImpostosEstimada);
		// No type decides this, so the estimated taxes are always calculated, and with no
		// reduction. SEST/SENAT is added as a value, not a rate: base 1000 at 10% plus 5 gives
		// 105.
		double valor = getValor(aliquota, 0.0, valorFrete, valorSeguro, valorDespAcess, valorDesconto, valorTotal) + nvl(valorSestSenat);
		h.put("aliqImpEstimado", ContatoFormatUtil.arrredondarNumero(aliquota, 4));
		h.put("vlrImpEstimado", ContatoFormatUtil.arrredondarNumero(valor, 2));
		return h;
	}

	/**
	 * The model's type of import tax calculation: 1 takes the item's base (value, freight,
	 * insurance and expenses, less discount), 2 keeps the base already on the item; any other type
	 * has no import tax.
	 */
	public static HashMap valoresImpImportacao(ModeloFiscal modeloFiscal, Double aliquotaImpostoImportacao, Double bcImpostoImportacao, Double valorFrete, Double valorSeguro, Double valorDespAcess, Double valorDesconto, Double valorTotal) {
		HashMap h = new HashMap();
		Short tipo = modeloFiscal.getTipoCalculoImpImportacao();
		double bc = 0.0;
		double aliquota = 0.0;
		if (tipo != null && tipo == 1) {
			// Type 1 applies no reduction to the base.
			bc = getBaseCalculo(0.0, valorFrete, valorSeguro, valorDespAcess, valorDesconto, valorTotal);
			aliquota = nvl(aliquotaImpostoImportacao);
		} else if (tipo != null && tipo == 2) {
			// Type 2 uses the base as given, or 0 when it is null.
			bc = nvl(bcImpostoImportacao);
			aliquota = nvl(aliquotaImpostoImportacao);
		}
		h.put("aliquotaImpostoImportacao", ContatoFormatUtil.arrredondarNumero(aliquota, 4));
		h.put("bcImpostoImportacao", ContatoFormatUtil.arrredondarNumero(bc, 2));
		// The value uses the unrounded base: base 1000 at rate 14 gives 140.00.
		h.put("valorImpostoImportacao", ContatoFormatUtil.arrredondarNumero(bc * aliquota / 100, 2));
		return h;
	}

	private static boolean isCalcular(Short tipo) {
		return tipo != null && tipo == CALCULAR;
	}

	/**
	 * Value plus freight, insurance and expenses, less discount, reduced by percRed percent: 1000
	 * with 10 of freight and 20% of reduction gives 808.
	 */
	private static double getBaseCalculo(Double percRed, Double valorFrete, Double valorSeguro, Double valorDespAcess, Double valorDesconto, Double valorTotal) {
		double bc = nvl(valorTotal) + nvl(valorFrete) + nvl(valorSeguro) + nvl(valorDespAcess) - nvl(valorDesconto);
		// A discount larger than the other amounts makes the base, and so the value, negative.
		return bc - (bc * nvl(percRed) / 100);
	}

	private static double getValor(Double aliquota, Double percRed, Double valorFrete, Double valorSeguro, Double valorDespAcess, Double valorDesconto, Double valorTotal) {
		return getBaseCalculo(percRed, valorFrete, valorSeguro, valorDespAcess, valorDesconto, valorTotal) * nvl(aliquota) / 100;
	}

	private static double aplicarMinimo(double valor, Double valorMinimo) {
		// A value equal to the minimum is kept. A null minimum keeps any value, negative ones
		// included.
		if (valorMinimo != null && valor < valorMinimo) {
			return 0.0;
		}
		return valor;
	}

	private static Double arredondarValor(double valor, Short modoArredondamento) {
		return ContatoFormatUtil.arrredondarNumero(valor, 2, getModo(modoArredondamento));
	}

	private static Double arredondarAliquota(Double aliquota, Short modoArredondamento) {
		// A null rate is rounded as 0.
		return ContatoFormatUtil.arrredondarNumero(nvl(aliquota), 4, getModo(modoArredondamento));
	}

	private static int getModo(Short modoArredondamento) {
		// The mode is passed on as a BigDecimal ROUND_* constant. Null falls back to
		// ROUND_HALF_UP, whose value is 4.
		return modoArredondamento != null ? modoArredondamento : BigDecimal.ROUND_HALF_UP;
	}

	private static double nvl(Double valor) {
		return valor != null ? valor : 0.0;
	}
}

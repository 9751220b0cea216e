/*
 * Computes PIS and COFINS amounts for one item and returns them in a map of Double values keyed by
 * the constants below. The public calculoPisCofins method first derives a base from the item value
 * and the configured inclusion flags via getBC. It then seeds every key with 0.0 and runs the
 * substitution pass and the incidence-code dispatch, each writing into the same map. Finally it
 * applies the minimum thresholds and rounding. Per tax, a tipo of 1 takes the substitution path, a
 * tipo of 2 leaves zeros, and any other value or null takes the normal path chosen by the
 * incidence code.
 */
package selverio.utilities.impl.calculoimpostos;

import contatocore.util.ContatoFormatUtil;

import java.util.HashMap;

import selverio.exceptions.ExceptionCalculoPisCofins;
import selverio.model.vo.IncidenciaPisCofins;

/**
 * Instances hold only the base-composition flags and minimum thresholds fixed at construction;
 * each call builds its own result map.
 */
public class CalculoPisCofins {

	/**
	 * Keys of the returned map; percentage and per-unit rates end rounded to 4 decimals, amounts
	 * and bases to 2.
	 */
	public static final String ALIQUOTA_PIS = "aliquotaPis";		
	public static final String ALIQUOTA_COFINS = "aliquotaCofins";
	public static final String VALOR_PIS = "valorPis";
	public static final String VALOR_PIS_ST = "valorPisSt";
	public static final String VALOR_COFINS = "valorCofins";
	public static final String VALOR_COFINS_ST = "valorCofinsSt";
	public static final String VALOR_BC_COFINS = "valorBCCofins";
	public static final String VALOR_BC_PIS = "valorBCPis";
	public static final String ALIQUOTA_PIS_QTDE = "aliquotaPisQtde";		
	public static final String ALIQUOTA_COFINS_QTDE = "aliquotaCofinsQtde";
		
	/**
	 * Base-composition flags: for the first four, a value of 1 or null includes the amount
	 * (seguro, frete and despesas acessórias are added, desconto is subtracted), while
	 * abaterValorIcms subtracts the ICMS only when it is 1.
	 */
	private final Short incluirSeguroBC;
	private final Short incluirFreteBC;
	private final Short incluirDespAcessBC;
	private final Short incluirDescontoBC;
	/**
	 * Minimum amounts: a computed value below the threshold is zeroed before rounding, and null
	 * turns the check off.
	 */
	private final Double valorMinCofins;
	private final Double valorMinPis;
	private final Short abaterValorIcms;

	public CalculoPisCofins(short incluirSeguroBC, short incluirFreteBC, short incluirDespAcessBC, short incluirDescontoBC, Double valorMinCofins, Double valorMinPis, short abaterValorIcms) {
		this.incluirSeguroBC = incluirSeguroBC;
		this.incluirFreteBC = incluirFreteBC;
		this.incluirDespAcessBC = incluirDespAcessBC;
		this.incluirDescontoBC = incluirDescontoBC;
		this.valorMinCofins = valorMinCofins;
		this.valorMinPis = valorMinPis;
		this.abaterValorIcms = abaterValorIcms;
	}

	/**
	 * Returns a map with all ten keys present. Example with every flag at 1, item 1000.00,
	 * desconto 50.00, frete 30.00, seguro 20.00, ICMS 120.00, incidence 1 and both tipos null: the
	 * base is 880.00, PIS at 1.65 gives 14.52 and COFINS at 7.6 gives 66.88. Throws when the
	 * incidence code is not handled, or when code 03 is used without quantity taxation.
	 */
	public HashMap calculoPisCofins(Short tipoPis, Short tipoCofins, IncidenciaPisCofins inc, Double aliquotaPis, Double aliquotaCofins, double valorFrete,	double valorSeguro, double valorDespAcess, double valorDesconto, double vrProdServ, int modoArredondamento, Short tributadoPorQtde, Double qtdeTotal, Double aliquotaPisQtde, Double aliquotaCofinsQtde, Double valorIcms) throws ExceptionCalculoPisCofins {
		double baseCalculo = getBC(vrProdServ, valorDesconto, valorDespAcess, valorFrete, valorSeguro, valorIcms == null ? 0.0 : valorIcms);
		// Seeding every key with 0.0 keeps the threshold comparisons below from unboxing a missing
		// entry, since each pass only writes the keys for the taxes it handles.
		HashMap valores = new HashMap();
		valores.put(VALOR_BC_COFINS, 0.0);
		valores.put(VALOR_BC_PIS, 0.0);
		valores.put(VALOR_COFINS, 0.0);
		valores.put(VALOR_COFINS_ST, 0.0);
		valores.put(VALOR_PIS, 0.0);
		valores.put(VALOR_PIS_ST, 0.0);
		valores.put(ALIQUOTA_COFINS, 0.0);
		valores.put(ALIQUOTA_PIS, 0.0);
		valores.put(ALIQUOTA_COFINS_QTDE, 0.0);
		valores.put(ALIQUOTA_PIS_QTDE, 0.0);

		// Substitution runs first. The normal pass skips any tax whose tipo is 1 or 2, so the two
		// passes never write the same tax, but the normal pass still throws for an unknown
		// incidence code even then.
		calculoPisCofinsST(tipoPis, tipoCofins, baseCalculo, aliquotaPis, aliquotaCofins, valores, inc);
		calculoPisCofinsNormal(tipoPis, tipoCofins, baseCalculo, aliquotaPis, aliquotaCofins, valores, inc, tributadoPorQtde, qtdeTotal, aliquotaPisQtde, aliquotaCofinsQtde);
		valores.put(ALIQUOTA_PIS, ContatoFormatUtil.arrredondarNumero((Double) valores.get(ALIQUOTA_PIS), 4, modoArredondamento));
		valores.put(ALIQUOTA_COFINS, ContatoFormatUtil.arrredondarNumero((Double) valores.get(ALIQUOTA_COFINS), 4, modoArredondamento));
		// The threshold is checked on the unrounded value: with valorMinPis 10.00, a PIS of 9.996
		// is zeroed even though it would round to 10.00.
		Double valorPis = (Double) valores.get(VALOR_PIS);
		if (valorMinPis != null && valorPis < valorMinPis) {
			valorPis = 0.0;
		}
		valores.put(VALOR_PIS, ContatoFormatUtil.arrredondarNumero(valorPis, 2, modoArredondamento));
		// The same PIS threshold also applies to the substitution amount.
		valorPis = (Double) valores.get(VALOR_PIS_ST);
		if (valorMinPis != null && valorPis < valorMinPis) {
			valorPis = 0.0;
		}
		valores.put(VALOR_PIS_ST, ContatoFormatUtil.arrredondarNumero(valorPis, 2, modoArredondamento));
		Double valorCofins = (Double) valores.get(VALOR_COFINS);
		if (valorMinCofins != null && valorCofins < valorMinCofins) {
			valorCofins = 0.0;
		}
		valores.put(VALOR_COFINS, ContatoFormatUtil.arrredondarNumero(valorCofins, 2, modoArredondamento));
		valorCofins = (Double) valores.get(VALOR_COFINS_ST);
		if (valorMinCofins != null && valorCofins < valorMinCofins) {
			valorCofins = 0.0;
		}
		valores.put(VALOR_COFINS_ST, ContatoFormatUtil.arrredondarNumero(valorCofins, 2, modoArredondamento));
		// Bases are rounded to 2 decimals like the amounts; for incidence 03 they stay 0.0.
		valores.put(VALOR_BC_COFINS, ContatoFormatUtil.arrredondarNumero((Double) valores.get(VALOR_BC_COFINS), 2, modoArredondamento));
		valores.put(VALOR_BC_PIS, ContatoFormatUtil.arrredondarNumero((Double) valores.get(VALOR_BC_PIS), 2, modoArredondamento));
		valores.put(ALIQUOTA_PIS_QTDE, ContatoFormatUtil.arrredondarNumero((Double) valores.get(ALIQUOTA_PIS_QTDE), 4, modoArredondamento));
		valores.put(ALIQUOTA_COFINS_QTDE, ContatoFormatUtil.arrredondarNumero((Double) valores.get(ALIQUOTA_COFINS_QTDE), 4, modoArredondamento));
		return valores;
	}

	/**
	 * Incidence 01 applies a percentage rate on the base for each tax whose tipo is neither 1 nor
	 * 2. A null rate counts as 0, giving a zero amount while the base is still recorded.
	 */
	private void calculoPisCofins01(Short tipoPis, Short tipoCofins, Double baseCalculo, Double aliquotaPis, Double aliquotaCofins, HashMap valores) {
		if (tipoCofins == null || (tipoCofins.shortValue() != 2 && tipoCofins.shortValue() != 1)) {
			if (aliquotaCofins == null) {
				aliquotaCofins = 0.0;
			}
			double vrCofins = baseCalculo * (aliquotaCofins / 100);
			valores.put(VALOR_COFINS, vrCofins);
			valores.put(ALIQUOTA_COFINS, aliquotaCofins);
			valores.put(VALOR_BC_COFINS, baseCalculo);
		}
		if (tipoPis == null || (tipoPis.shortValue() != 2 && tipoPis.shortValue() != 1)) {
			if (aliquotaPis == null) {
				aliquotaPis = 0.0;
			}
			double vrPis = baseCalculo * (aliquotaPis / 100);
			valores.put(VALOR_PIS, vrPis);
			valores.put(ALIQUOTA_PIS, aliquotaPis);
			valores.put(VALOR_BC_PIS, baseCalculo);
		}
	}

	/**
	 * Incidence 02 applies the same percentage formula as 01.
	 */
	private void calculoPisCofins02(Short tipoPis, Short tipoCofins, Double baseCalculo, Double aliquotaPis, Double aliquotaCofins, HashMap valores) {
		if (tipoCofins == null || (tipoCofins.shortValue() != 2 && tipoCofins.shortValue() != 1)) {
			if (aliquotaCofins == null) {
				aliquotaCofins = 0.0;
			}
			double vrCofins = baseCalculo * (aliquotaCofins / 100);
			valores.put(VALOR_COFINS, vrCofins);
			valores.put(ALIQUOTA_COFINS, aliquotaCofins);
			valores.put(VALOR_BC_COFINS, baseCalculo);
		}
		if (tipoPis == null || (tipoPis.shortValue() != 2 && tipoPis.shortValue() != 1)) {
			if (aliquotaPis == null) {
				aliquotaPis = 0.0;
			}
			double vrPis = baseCalculo * (aliquotaPis / 100);
			valores.put(VALOR_PIS, vrPis);
			valores.put(ALIQUOTA_PIS, aliquotaPis);
			valores.put(VALOR_BC_PIS, baseCalculo);
		}

	}

	/**
	 * Incidence 03 taxes by quantity: the amount is qtdeTotal times the per-unit rate, so 100
	 * units at 0.05 give 5.00. The base is recorded as 0.0, and the percentage-rate keys keep
	 * their 0.0 seed.
	 */
	private void calculoPisCofins03(Short tipoPis, Short tipoCofins, Double baseCalculo, Double aliquotaPisQtde, Double aliquotaCofinsQtde, HashMap valores, Short tributadoPorQtde, Double qtdeTotal) throws ExceptionCalculoPisCofins {
		if (tipoCofins == null || (tipoCofins.shortValue() != 2 && tipoCofins.shortValue() != 1)) {
			// This check sits only in the COFINS branch, so it fires only when tipoCofins is
			// neither 1 nor 2.
			if (tributadoPorQtde.equals((short) 0)) {
				throw new ExceptionCalculoPisCofins("Para incidência Pis/Cofins 03, no cadastro do produto deve está marcado a opção Tributado por Quantidade!");
			}
			if (aliquotaCofinsQtde == null) {
				aliquotaCofinsQtde = 0.0;
			}
			valores.put(VALOR_COFINS, (double) qtdeTotal * aliquotaCofinsQtde);
			valores.put(ALIQUOTA_COFINS_QTDE, aliquotaCofinsQtde);
			valores.put(VALOR_BC_COFINS, 0.0);
		}
		if (tipoPis == null || (tipoPis.shortValue() != 2 && tipoPis.shortValue() != 1)) {
			if (aliquotaPisQtde == null) {
				aliquotaPisQtde = 0.0;
			}
			valores.put(VALOR_PIS, (double) qtdeTotal * aliquotaPisQtde);
			valores.put(ALIQUOTA_PIS_QTDE, aliquotaPisQtde);
			valores.put(VALOR_BC_PIS, 0.0);
		}
	}

	/**
	 * Incidence 99 uses the same percentage formula on the full base.
	 */
	private void calculoPisCofins99(Short tipoPis, Short tipoCofins, Double baseCalculo, Double aliquotaPis, Double aliquotaCofins, HashMap valores) {

		if (tipoCofins == null || (tipoCofins.shortValue() != 2 && tipoCofins.shortValue() != 1)) {
			if (aliquotaCofins == null) {
				aliquotaCofins = 0.0;
			}
			double vrCofins = baseCalculo * (aliquotaCofins / 100);
			valores.put(VALOR_COFINS, vrCofins);
			valores.put(ALIQUOTA_COFINS, aliquotaCofins);
			valores.put(VALOR_BC_COFINS, baseCalculo);
		}
		if (tipoPis == null || (tipoPis.shortValue() != 2 && tipoPis.shortValue() != 1)) {
			if (aliquotaPis == null) {
				aliquotaPis = 0.0;
			}
			double vrPis = baseCalculo * (aliquotaPis / 100);
			valores.put(VALOR_PIS, vrPis);
			valores.put(ALIQUOTA_PIS, aliquotaPis);
			valores.put(VALOR_BC_PIS, baseCalculo);
		}

	}

	private void calculoPisCofinsGrupo50(Short tipoPis, Short tipoCofins, Double baseCalculo, Double aliquotaPis, Double aliquotaCofins, HashMap valores) {
		/*
		 * Cálculos 50, 51, 52, 53, 54, 55, 56
		 */
		if (tipoCofins == null || (tipoCofins.shortValue() != 2 && tipoCofins.shortValue() != 1)) {
			if (aliquotaCofins == null) {
				aliquotaCofins = 0.0;
			}
			double vrCofins = baseCalculo * (aliquotaCofins / 100);
			valores.put(VALOR_COFINS, vrCofins);
			valores.put(ALIQUOTA_COFINS, aliquotaCofins);
			valores.put(VALOR_BC_COFINS, baseCalculo);
		}
		if (tipoPis == null || (tipoPis.shortValue() != 2 && tipoPis.shortValue() != 1)) {
			if (aliquotaPis == null) {
				aliquotaPis = 0.0;
			}
			double vrPis = baseCalculo * (aliquotaPis / 100);
			valores.put(VALOR_PIS, vrPis);
			valores.put(ALIQUOTA_PIS, aliquotaPis);
			valores.put(VALOR_BC_PIS, baseCalculo);
		}
	}

	/**
	 * Incidence 49 follows the same percentage formula, with the base taken as a primitive double.
	 */
	private void calculoPisCofins49(Short tipoPis, Short tipoCofins, double baseCalculo, Double aliquotaPis, Double aliquotaCofins, HashMap valores) {
		if (tipoCofins == null || (tipoCofins.shortValue() != 2 && tipoCofins.shortValue() != 1)) {
			if (aliquotaCofins == null) {
				aliquotaCofins = 0.0;
			}
			double vrCofins = baseCalculo * (aliquotaCofins / 100);
			valores.put(VALOR_COFINS, vrCofins);
			valores.put(ALIQUOTA_COFINS, aliquotaCofins);
			valores.put(VALOR_BC_COFINS, baseCalculo);
		}
		if (tipoPis == null || (tipoPis.shortValue() != 2 && tipoPis.shortValue() != 1)) {
			if (aliquotaPis == null) {
				aliquotaPis = 0.0;
			}
			double vrPis = baseCalculo * (aliquotaPis / 100);
			valores.put(VALOR_PIS, vrPis);
			valores.put(ALIQUOTA_PIS, aliquotaPis);
			valores.put(VALOR_BC_PIS, baseCalculo);
		}
	}

	/**
	 * Dispatches on the incidence code. Codes grouped under sem calculo leave the seeded zeros,
	 * while any code not listed raises ExceptionCalculoPisCofins whatever the tipo values are.
	 */
	private void calculoPisCofinsNormal(Short tipoPis, Short tipoCofins, Double baseCalculo, Double aliquotaPis, Double aliquotaCofins, HashMap valores, IncidenciaPisCofins inc, Short tributadoPorQtde, Double qtdeTotal, Double aliquotaPisQtde, Double aliquotaCofinsQtde) throws ExceptionCalculoPisCofins {
		switch (Integer.valueOf(inc.getCodigo())) {
		case 1:
			calculoPisCofins01(tipoPis, tipoCofins, baseCalculo, aliquotaPis, aliquotaCofins, valores);
			break;
		case 2:
			calculoPisCofins02(tipoPis, tipoCofins, baseCalculo, aliquotaPis, aliquotaCofins, valores);
			break;
		case 3:
			calculoPisCofins03(tipoPis, tipoCofins, baseCalculo, aliquotaPisQtde, aliquotaCofinsQtde, valores, tributadoPorQtde, qtdeTotal);
			break;
		case 49:
			calculoPisCofins49(tipoPis, tipoCofins, baseCalculo, aliquotaPis, aliquotaCofins, valores);
			break;
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 98:
		case 60:
		case 61:
		case 62:
		case 63:
		case 64:
		case 65:
		case 66:
		case 67:
		case 70:
		case 71:
		case 72:
		case 73:
		case 74:
		case 75:
			// Sem calculo
			break;
		// Codes 50 to 56 all share the grouped routine.
		case 50:
			calculoPisCofinsGrupo50(tipoPis, tipoCofins, baseCalculo, aliquotaPis, aliquotaCofins, valores);
			break;
		case 51:
			calculoPisCofinsGrupo50(tipoPis, tipoCofins, baseCalculo, aliquotaPis, aliquotaCofins, valores);
			break;
		case 52:
			calculoPisCofinsGrupo50(tipoPis, tipoCofins, baseCalculo, aliquotaPis, aliquotaCofins, valores);
			break;
		case 53:
			calculoPisCofinsGrupo50(tipoPis, tipoCofins, baseCalculo, aliquotaPis, aliquotaCofins, valores);
			break;
		case 54:
			calculoPisCofinsGrupo50(tipoPis, tipoCofins, baseCalculo, aliquotaPis, aliquotaCofins, valores);
			break;
		case 55:
			calculoPisCofinsGrupo50(tipoPis, tipoCofins, baseCalculo, aliquotaPis, aliquotaCofins, valores);
			break;
		case 56:
			calculoPisCofinsGrupo50(tipoPis, tipoCofins, baseCalculo, aliquotaPis, aliquotaCofins, valores);
			break;
		case 99:
			calculoPisCofins99(tipoPis, tipoCofins, baseCalculo, aliquotaPis, aliquotaCofins, valores);
			break;
		default:
			throw new ExceptionCalculoPisCofins("O sistema não contempla este tipo de Pis/Cofins.");
		}
	}

	/**
	 * For a tipo of 1, the amount goes to the ST key, the normal amount is forced to 0.0, and the
	 * rate and base are recorded so the rounding step still reports them.
	 */
	private void calculoPisCofinsST(Short tipoPis, Short tipoCofins, double baseCalculo, Double aliquotaPis, Double aliquotaCofins, HashMap valores, IncidenciaPisCofins inc) {
		/* CÁLCULO COM SUBSTITUIÇÃO */

		if (tipoCofins != null && tipoCofins.shortValue() == 1) {
			if (aliquotaCofins == null) {
				aliquotaCofins = 0.0;
			}
			double vrCofinsSt = baseCalculo * (aliquotaCofins / 100);
			valores.put(VALOR_COFINS, 0.0);
			valores.put(VALOR_COFINS_ST, vrCofinsSt);
			valores.put(ALIQUOTA_COFINS, aliquotaCofins);
			valores.put(VALOR_BC_COFINS, baseCalculo);
		}
		if (tipoPis != null && tipoPis.shortValue() == 1) {
			if (aliquotaPis == null) {
				aliquotaPis = 0.0;
			}
			double vrPisSt = baseCalculo * (aliquotaPis / 100);
			valores.put(VALOR_PIS, 0.0);
			valores.put(VALOR_PIS_ST, vrPisSt);
			valores.put(ALIQUOTA_PIS, aliquotaPis);
			valores.put(VALOR_BC_PIS, baseCalculo);
		}
	}

	/**
	 * Starts from the item value and applies each adjustment in turn. Nothing clamps the result,
	 * so an item of 100.00 with desconto 80.00 and ICMS 30.00 deducted yields a base of -10.00 and
	 * negative amounts.
	 */
	private double getBC(double vrProdServ, double valorDesconto, double valorDespAcess, double valorFrete, double valorSeguro, double valorIcms) {
		double bc = vrProdServ;
		if (incluirDescontoBC == null || incluirDescontoBC.shortValue() == 1) {
			bc -= valorDesconto;
		}
		if (incluirDespAcessBC == null || incluirDespAcessBC.shortValue() == 1) {
			bc += valorDespAcess;
		}
		if (incluirFreteBC == null || incluirFreteBC.shortValue() == 1) {
			bc += valorFrete;
		}
		if (incluirSeguroBC == null || incluirSeguroBC.shortValue() == 1) {
			bc += valorSeguro;
		}
		// ICMS is subtracted only for an explicit 1; unlike the other flags, null here means no
		// subtraction.
		if ((abaterValorIcms != null) && (abaterValorIcms.shortValue() == 1)) {
			bc -= valorIcms;	
		}
		
		return bc;
	}
}

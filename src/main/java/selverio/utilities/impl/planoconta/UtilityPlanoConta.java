package selverio.utilities.impl.planoconta;

import selverio.model.vo.ModeloRPS;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.UnidadeFatTomPrestRPS;
import selverio.tools.StringUtil;

/**
 * Levels of the chart of accounts. A code has 10 digits and five levels, which keep 1, 2, 3, 5 and
 * 10 leading digits, the rest being zeros (as the listing of the chart filters them): "1000000000"
 * is level 1, "1100000000" level 2, "1120000000" level 3, "1120100000" level 4 and "1120100001"
 * level 5.
 */
public class UtilityPlanoConta {

	private static final int[] DIGITOS_NIVEL = { 1, 2, 3, 5, 10 };

	/**
	 * The level (1 to 5) of the code: the first level after whose digits the code has only zeros.
	 */
	public static int getNivelPlanoConta(String codigo) {
		// The loop stops before the last level, so a code with any non-zero digit after the fifth
		// is level 5. For example, "1120100000" is not all zeros after 1, 2 or 3 digits, but after
		// 5 it is, so it is level 4. A code no longer than a level's digits is that level: "11" is
		// level 2.
		for (int i = 0; i < DIGITOS_NIVEL.length - 1; i++) {
			if (DIGITOS_NIVEL[i] >= codigo.length() || isZeros(codigo.substring(DIGITOS_NIVEL[i]))) {
				return i + 1;
			}
		}
		return DIGITOS_NIVEL.length;
	}

	/**
	 * The level of the code as the digit that the SPED files write ('1' to '5').
	 */
	public static char getNivelPlanoContaChar(String codigo) {
		// Levels 1 to 5 give the characters '1' to '5'.
		return Character.forDigit(getNivelPlanoConta(codigo), 10);
	}

	/**
	 * The code of the account above: the digits of the level above, completed with zeros to the
	 * size of the code. A first-level account has none and gives an empty code.
	 */
	public String getCodigoPlanoContaSuperior(int nivel, String codigo) {
		if (nivel <= 1) {
			return "";
		}
		// Index nivel-2 holds the digits of the level above, and levels beyond 5 count as 5. For
		// example, level 4 of "1120100000" keeps "112", which is padded back to 10 digits.
		int digitos = DIGITOS_NIVEL[Math.min(nivel, DIGITOS_NIVEL.length) - 2];
		return StringUtil.completaZeros(codigo.substring(0, Math.min(digitos, codigo.length())), codigo.length(), false);
	}

	/**
	 * The account of the person of the RPS, as its titles take it: the supplier's account for an
	 * entry (entradaSaida 0), the client's account otherwise.
	 */
	public PlanoConta getPlanoContaDebitoRPS(ModeloRPS modeloRps, UnidadeFatTomPrestRPS unidadeTomPrestRPS) {
		// A null entradaSaida counts as not an entry and gives the client's account.
		if (modeloRps.getEntradaSaida() != null && modeloRps.getEntradaSaida() == 0) {
			return unidadeTomPrestRPS.getTomadorPrestadorRPS().getPlanoContaFornecedor();
		}
		return unidadeTomPrestRPS.getTomadorPrestadorRPS().getPlanoContaCliente();
	}

	private static boolean isZeros(String texto) {
		for (int i = 0; i < texto.length(); i++) {
			if (texto.charAt(i) != '0') {
				return false;
			}
		}
		return true;
	}
}

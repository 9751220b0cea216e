package selverio.constants;

import java.util.Arrays;
import java.util.List;

/**
 * Formas de lancamento (CNAB 240 payment files) grouped by the segment they are written in:
 * tipoServico1 segment A (credits and transfers), tipoServico2 segment J (boletos), tipoServico3
 * segment O (bills and taxes with bar code), tipoServico4 segment N (taxes without bar code).
 */
public interface ConstantsCnabBancoItau {

	/**
	 * Differs from the other banks: 06, 07 and 60 are segment A here, and the bar-code codes are
	 * 13, 19 and 91.
	 */
	public static final List<String> tipoServico1 = Arrays.asList("01", "02", "03", "05", "06", "07", "10", "41", "43", "60");
	public static final List<String> tipoServico2 = Arrays.asList("30", "31");
	public static final List<String> tipoServico3 = Arrays.asList("13", "19", "91");
	public static final List<String> tipoServico4 = Arrays.asList("16", "17", "18", "21", "22", "25", "27", "35");
}

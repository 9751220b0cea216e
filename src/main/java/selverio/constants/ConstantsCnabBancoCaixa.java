package selverio.constants;

import java.util.Arrays;
import java.util.List;

/**
 * Formas de lancamento (CNAB 240 payment files) grouped by the segment they are written in:
 * tipoServico1 segment A (credits and transfers), tipoServico2 segment J (boletos).
 */
public interface ConstantsCnabBancoCaixa {

	/**
	 * There is no segment O list here, so codes 11 and 13 fall in no group.
	 */
	public static final List<String> tipoServico1 = Arrays.asList("01", "02", "03", "05", "10", "41", "43");
	public static final List<String> tipoServico2 = Arrays.asList("30", "31");
}

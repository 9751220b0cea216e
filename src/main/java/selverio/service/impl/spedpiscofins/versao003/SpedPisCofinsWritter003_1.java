package selverio.service.impl.spedpiscofins.versao003;

import selverio.service.impl.spedpiscofins.versao.SpedPisCofinsWritter;

/**
 * Writes the EFD PIS/COFINS file in layout 003: the same blocks and records as the writer it
 * extends, with layout code "003" in the 0000 record.
 */
public class SpedPisCofinsWritter003_1 extends SpedPisCofinsWritter {

	/**
	 * Only the layout code differs; every record is still built by the parent writer.
	 */
	@Override
	protected String getCodigoVersao() {
		return "003";
	}

}

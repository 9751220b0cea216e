/*
 * Builds a Banco do Brasil file name from the current day, month, hour and minute of the local
 * clock.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.bancoBrasil.recebimento;

import java.sql.Timestamp;
import java.util.Date;

import selverio.tools.DateUtil;

public class UtilityBancoBrasil {

	/**
	 * Builds a file name of the form "BBDDMM_hhmm", each part padded to two digits.
	 */
	@SuppressWarnings("deprecation")
	public static String getFileName() {
		Integer dia = DateUtil.dayFromDate(new Date());
		Integer mes = DateUtil.monthFromDate(new Date());
		Timestamp t = DateUtil.toTimestamp(new Date());
		// getHours counts 0-23, so an afternoon time reads 14, not 2.
		Integer hora = t.getHours();
		Integer min = t.getMinutes();

		// Values below 10 get a leading zero: 5 March at 9:07 gives BB0503_0907.
		return "BB" + ((dia.toString().length() == 1) ? "0" + dia.toString() : dia.toString())
				+ ((mes.toString().length() == 1) ? "0" + mes.toString() : mes.toString()) + "_"
				+ ((hora.toString().length() == 1) ? "0" + hora.toString() : hora.toString())
				+ ((min.toString().length() == 1) ? "0" + min.toString() : min.toString());
	}
}

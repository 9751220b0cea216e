package selverio.service.impl.financeiro.cnabnovo.bancos.caixa.recebimento;

import java.sql.Timestamp;
import java.util.Date;

import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.DateUtil;

public class UtilityCaixa {

	/**
	 * Builds a file name of the form "CXDDMM_nnnnnn" from the remittance sequence number; without
	 * a sequence number the hour and minute (hhmm) take its place.
	 */
	@SuppressWarnings("deprecation")
	public static String getFileName(Long numSequencialRemessa) {
		Integer dia = DateUtil.dayFromDate(new Date());
		Integer mes = DateUtil.monthFromDate(new Date());
		String sufixo;
		// Sequence 42 on day 7, month 3 gives CX0703_000042. With no sequence, 9:05 gives
		// CX0703_0905, so names can repeat within a minute.
		if (numSequencialRemessa != null) {
			sufixo = UtilityArquivoCnab.completarComZeroEsquerda(numSequencialRemessa.toString(), 6);
		} else {
			Timestamp t = DateUtil.toTimestamp(new Date());
			sufixo = UtilityArquivoCnab.completarComZeroEsquerda(String.valueOf(t.getHours()), 2)
					+ UtilityArquivoCnab.completarComZeroEsquerda(String.valueOf(t.getMinutes()), 2);
		}
		return "CX" + UtilityArquivoCnab.completarComZeroEsquerda(dia.toString(), 2)
				+ UtilityArquivoCnab.completarComZeroEsquerda(mes.toString(), 2) + "_" + sufixo;
	}
}

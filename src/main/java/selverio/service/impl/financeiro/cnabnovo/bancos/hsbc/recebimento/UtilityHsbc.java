/*
 * Builds an outgoing file name from the current day, month, hour and minute.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.hsbc.recebimento;

import java.sql.Timestamp;
import java.util.Date;

import selverio.tools.DateUtil;

public class UtilityHsbc {

    public static String getFileName() {
        Integer dia = DateUtil.dayFromDate(new Date());
        Integer mes = DateUtil.monthFromDate(new Date());
        Timestamp timestamp = DateUtil.toTimestamp(new Date());
        Integer hora = timestamp.getHours();
        Integer min = timestamp.getMinutes();

        //formar data para o nome do arquivo
        String d = (dia.toString().length() == 1 ? ("0" + dia.toString()) : dia.toString());
        String m = (mes.toString().length() == 1 ? ("0" + mes.toString()) : mes.toString());
        String h = (hora.toString().length() == 1 ? "0" + hora.toString() : hora.toString());
        String mi = (min.toString().length() == 1 ? "0" + min.toString() : min.toString());

        return "H_" + d + m + h + mi;
    }
}

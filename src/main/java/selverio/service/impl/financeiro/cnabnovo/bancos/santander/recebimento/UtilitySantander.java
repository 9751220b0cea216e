package selverio.service.impl.financeiro.cnabnovo.bancos.santander.recebimento;

import java.sql.Timestamp;
import java.util.Date;

import selverio.tools.DateUtil;

public class UtilitySantander {
	
	@SuppressWarnings("deprecation")
	public static String getFileName() {
		Integer dia = DateUtil.dayFromDate(new Date());
		Integer mes = DateUtil.monthFromDate(new Date());
		Timestamp t = DateUtil.toTimestamp(new Date());
		Integer hora = t.getHours();
		Integer min = t.getMinutes();

		return "CB"+((dia.toString().length() == 1) ? "0" + dia.toString() : dia.toString())
				+ ((mes.toString().length() == 1) ? "0" + mes.toString() : mes.toString())+"_"
				+ ((hora.toString().length() == 1) ? "0" + hora.toString() : hora.toString())
				+ ((min.toString().length() == 1) ? "0" + min.toString() : min.toString());

	}
	
	/**
	 * Modulo-11 check digit, weighting digits 2 to 9 from the rightmost digit and cycling back to
	 * 2. A non-digit character makes parseInt throw. An empty input gives sum 0 and digit 0.
	 */
	public static String getDvNossoNumero(String nossoNumero){
		int multiplicador = 2;
		int multiplicacao = 0;
		int soma_campo = 0;
		int resto = 0;
		int dac = 0;

		//***** PEGA CADA CARACTERE E MULTIPLICA COMEÇANDO PELA ÚLTIMA POSIÇÃO
		for (int i = nossoNumero.length(); i > 0; i--) {

			multiplicacao = (Integer.parseInt(nossoNumero.substring(i-1, i)) * multiplicador);
			soma_campo += multiplicacao;
			multiplicador++;

			//***** COMEÇA MULTIPLICAR DE 2 A 9 E RECOMEÇA
			if (multiplicador > 9){ 
				multiplicador = 2;
			}

		}
		//***** APÓS GERAR O RESULTADO DA SOMA DE CADA CARACTERE MULTIPLICADO
		//***** É PEGO O RESTANTE DA DIVISÃO DESSE TOTAL POR 11
		resto = (soma_campo %  11);
		//***** SE O RESTO FOR IGUAL A 10 O DAC É IGUAL A 1
		if (resto == 10){
			// A remainder of 10 would give 11 - 10 = 1, so this branch yields the same value the
			// general formula would.
			dac = 1;
		}else{
			//***** SE O RESTO FOR IGUAL A 0 OU 1 O DAC É 0 SENÃO É O RESULTADO DE 11 - RESTO
			if (resto == 0 || resto == 1){
				dac = 0;
			}else{
				dac = 11 - resto;
			}
		}

		return Integer.valueOf(dac).toString();

	}

}

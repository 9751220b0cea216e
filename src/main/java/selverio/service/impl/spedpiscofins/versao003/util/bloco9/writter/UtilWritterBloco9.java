/*
 * Writes the block 9 registers as pipe-delimited lines, each ending with "|" and CRLF, and tallies
 * them in a shared ContadorRegistros. writterReg9900 must run after every other register has been
 * counted and before 9990 and 9999 are written, because it counts those lines in advance and the
 * totals feed the last two registers.
 */
package selverio.service.impl.spedpiscofins.versao003.util.bloco9.writter;

import java.io.PrintWriter;
import java.util.Set;

import selverio.service.impl.spedfiscal.versao007.model.ContadorRegistros;
import selverio.service.impl.spedpiscofins.versao.SpedFormat;

public class UtilWritterBloco9 {
	
	private SpedFormat form = new SpedFormat();
	private String endOfRegister = "\r\n";
	private char separator = '|';
	
	public void writterReg9001(PrintWriter p, ContadorRegistros cont) {
		p.append(separator + "9001");
		p.append(separator + String.valueOf(0));
		p.append(separator + endOfRegister);
		cont.soma1("9001");
	}
	
	public void writterReg9900(PrintWriter p, ContadorRegistros cont) {
		Set keys = cont.getContador().keySet();
		int contador = 0;
		for (Object o : keys) {
			String tk = (String) o;
			Long value = cont.getContador().get(tk);
			this.writterReg9900Aux(p,tk,value);
			contador ++;
		}
		//esta somando um aqui para poder contar o regsitro 9900 e somar q todos os contadores
		cont.somaVarios("9900",contador);
		cont.soma1("9900");
		cont.soma1("9900");
		cont.soma1("9900");
		cont.soma1("9990");
		cont.soma1("9999");
		this.writterReg9900Aux(p,"9900",cont.getNrLinhas("9900"));
		this.writterReg9900Aux(p,"9990",cont.getNrLinhas("9990"));
		this.writterReg9900Aux(p,"9999",cont.getNrLinhas("9999"));
	}
	
	
	public void writterReg9999(PrintWriter p, ContadorRegistros cont) {
		p.append(separator + "9999");
		// The total comes from the counter, so it includes the advance counts made in
		// writterReg9900.
		p.append(separator + form.formatNumberLong(cont.getNrLinhasTotal()));
		p.append(separator + endOfRegister);
	}
	
	
	private void writterReg9900Aux(PrintWriter p, String tk, Long value) {
		p.append(separator + "9900");
		p.append(separator + tk);
		p.append(separator + String.valueOf(form.formatNumberInt(value.intValue())));
		p.append(separator + endOfRegister);
	}


	public void writterReg9990(PrintWriter p, ContadorRegistros cont) {
		p.append(separator + "9990");
		p.append(separator + form.formatNumberLong(cont.getNrLinhas('9')));
		p.append(separator + endOfRegister);		
	}

}

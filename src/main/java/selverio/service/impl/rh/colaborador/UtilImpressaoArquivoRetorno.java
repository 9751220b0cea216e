/*
 * Turns the rows parsed from a qualification return file into report data: one map per rejected
 * employee plus a map of totals. Each row's inconsistency fields are compared with "OK", and every
 * non-OK message is stored under the next numeric key. A row with any such message is counted as
 * rejected and kept in the list, while a clean row is only counted as approved.
 */
package selverio.service.impl.rh.colaborador;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selverio.model.vo.Empresa;
import selverio.service.CoreRequestContext;
import selverio.service.impl.rh.colaborador.model.LeiuteRetornoQualificacao;
import contatocore.util.ContatoFormatUtil;
import selverio.tools.DateUtil;

public class UtilImpressaoArquivoRetorno {

	public CoreRequestContext imprimirArquivoRetorno(List<LeiuteRetornoQualificacao> list, Empresa empresa){
		List<HashMap> hash = new ArrayList<HashMap>();
		Integer contAprovados = 0;
		Integer contReprovados= 0;
		Integer total = 0;

		for(LeiuteRetornoQualificacao l : list){
			HashMap h = new HashMap<String, Object>();
			// Each row's messages are numbered from "1" upward in the fixed order of the checks
			// below. For example, a row whose only problems are CPF invalid and DN invalid gets
			// "1" for the CPF message and "2" for the DN message, giving the map six entries.
			Integer cont = 1;
			h.put("NOME", l.getNome());
			h.put("CPF", l.getCpf());
			h.put("PIS", l.getPis());
			h.put("DN", DateUtil.strToDate(l.getDataNascimento(), "ddMMyyyy"));

			if(!l.getCOD_NIS_INV().equals("OK")){
				h.put(cont.toString(), l.getCOD_NIS_INV());
				cont++;
			}
			if(!l.getCOD_CPF_INV().equals("OK")){
				h.put(cont.toString(), l.getCOD_CPF_INV());
				cont++;
			}
			if(!l.getCOD_NOME_INV().equals("OK")){
				h.put(cont.toString(), l.getCOD_NOME_INV());
				cont++;
			}
			if(!l.getCOD_DN_INV().equals("OK")){
				h.put(cont.toString(), l.getCOD_DN_INV());
				cont++;
			}
			if(!l.getCOD_CNIS_NIS().equals("OK")){
				h.put(cont.toString(), l.getCOD_CNIS_NIS());
				cont++;
			}
			if(!l.getCOD_CNIS_DN().equals("OK")){
				h.put(cont.toString(), l.getCOD_CNIS_DN());
				cont++;
			}
			if(!l.getCOD_CNIS_OBITO().equals("OK")){
				h.put(cont.toString(), l.getCOD_CNIS_OBITO());
				cont++;
			}
			if(!l.getCOD_CNIS_CPF().equals("OK")){
				h.put(cont.toString(), l.getCOD_CNIS_CPF());
				cont++;
			}
			if(!l.getCOD_CNIS_CPF_NAO_INF().equals("OK")){
				h.put(cont.toString(), l.getCOD_CNIS_CPF_NAO_INF());
				cont++;
			}
			if(!l.getCOD_CPF_NAO_CONSTA().equals("OK")){
				h.put(cont.toString(), l.getCOD_CPF_NAO_CONSTA());
				cont++;
			}
			if(!l.getCOD_CPF_NULO().equals("OK")){
				h.put(cont.toString(), l.getCOD_CPF_NULO());
				cont++;
			}
			if(!l.getCOD_CPF_CANCELADO().equals("OK")){
				h.put(cont.toString(), l.getCOD_CPF_CANCELADO());
				cont++;
			}
			if(!l.getCOD_CPF_SUSPENSO().equals("OK")){
				h.put(cont.toString(), l.getCOD_CPF_SUSPENSO());
				cont++;
			}
			if(!l.getCOD_CPF_DN().equals("OK")){
				h.put(cont.toString(), l.getCOD_CPF_DN());
				cont++;
			}
			if(!l.getCOD_CPF_NOME().equals("OK")){
				h.put(cont.toString(), l.getCOD_CPF_NOME());
				cont++;
			}
			if(!l.getCOD_ORIENTACAO_CPF().equals("OK")){
				h.put(cont.toString(), l.getCOD_ORIENTACAO_CPF());
				cont++;
			}
			// This is the final check, so the counter is not advanced afterwards.
			if(!l.getCOD_ORIENTACAO_NIS().equals("OK")){
				h.put(cont.toString(), l.getCOD_ORIENTACAO_NIS());
			}

			total++;
			// NOME, CPF, PIS e DN sempre presentes; mais que isso indica alguma inconsistencia
			if(h.size() >4 ){
				hash.add(h);
				contReprovados++;
			}else{
				contAprovados++;
			}
		}

		HashMap t = new HashMap<String, Object>();
		t.put("APROVADOS", contAprovados);
		t.put("REPROVADOS", contReprovados);
		t.put("TOTAL", total);
		t.put("PERCENTUAL_TOTAL", "100");

		// The approved share is computed in double before rounding. For example, 3 approved out of
		// 7 gives 300/7 = 42.857..., which is then rounded with 2 as the precision argument. The
		// rejected share is 100 minus that rounded value rather than being computed separately, so
		// the two figures add up to 100.
		Double percAprovados = ContatoFormatUtil.arrredondarNumero((contAprovados * (double) 100) / total, 2);
		t.put("PERC_APROVADOS", percAprovados.toString());

		Double percReprovados = ContatoFormatUtil.arrredondarNumero(100 - percAprovados, 2);
		t.put("PERC_REPROVADOS", percReprovados.toString());

		CoreRequestContext request= new CoreRequestContext();
		// "colaboradores" holds only the rejected rows' maps, while the totals cover every row
		// read.
		request.setAttribute("colaboradores", hash);
		request.setAttribute("totalizadores", t);

		return request;
	}
}

package selverio.service.impl.rh.homolognet;

import java.util.Date;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Recisao;
import selverio.model.vo.TabelaINSS;
import contatocore.util.ContatoFormatUtil;
import selverio.tools.StringUtil;
import selverio.tools.tokens.StringToken;

import org.hibernate.Query;
import org.hibernate.Session;
import org.nfunk.jep.JEP;

public class UtilDadosHomolognet {
	
	/**
	 * Método que retorna o valor calculado da fórmula, arredondado
	 * 
	 * 
	 * @param r
	 * @param formula
	 * @return
	 * @throws ExceptionService
	 */
	public static Double findValorFormula(Recisao r, String formula) throws ExceptionService{
		JEP myParser = new JEP();
		
		// A null or empty formula yields 0 without reading the rescisão.
		if(formula==null||formula.isEmpty()){
			return 0d;
		}else{
			List tokens = StringUtil.getReplaceTokens(formula);
			 
			// Every token becomes a JEP variable under its key. Keys not matched below keep their
			// existing value, which must still parse as a Double, or the Double constructor throws
			// NumberFormatException.
			for (Object o : tokens) {
				StringToken s = (StringToken) o;
				if (s.getChave().equalsIgnoreCase("valor_dia")){
					s.setValor(getValorDia(r.getColaborador(), r.getMaiorSalario()));
				}else if (s.getChave().equalsIgnoreCase("valor_hora")){
					s.setValor(getValorHora(r.getColaborador(), r.getMaiorSalario()));
				}else if(s.getChave().equalsIgnoreCase("salario_nominal")){
					s.setValor(r.getMaiorSalario().toString());
				}else if(s.getChave().equalsIgnoreCase("salario")){
					s.setValor(r.getMaiorSalario().toString());
				}else if (s.getChave().equalsIgnoreCase("salario_minimo")){
					// The minimum wage comes from the INSS table row covering dataPagamento, which
					// is used as both bounds.
					s.setValor(getSalarioMinimo(r.getDataPagamento() , r.getDataPagamento()));
				}
				myParser.addVariable(s.getChave(), new Double(s.getValor()));
			}
			
			// Every '@' is stripped before parsing, so the expression refers to the variables by
			// their bare keys.
			myParser.parseExpression(clearArrobas(formula));
			
			Double valor = myParser.getValue();
			
			Double retornoValor = ContatoFormatUtil.arrredondarNumero(valor, 2);
			
			// A non-finite result, such as one from a division by zero, returns 0.
			if(retornoValor.isInfinite() || retornoValor.isNaN()){
				return 0d;
			}else{
				return retornoValor;	
			}			
		}	
	}
	
	/**
	 * Método que retorna o valor do dia de acordo com o salário nominal 
	 * 
	 * @param colaborador
	 * @param salarioNominal
	 * @return
	 */
	public static String getValorDia(Colaborador colaborador, Double salarioNominal) throws ExceptionService{
		Double valor = salarioNominal;
		// Example: a salary of 3000 with 30 diasJornada gives 100.0.
		valor = (valor / (colaborador.getDiasJornada()));
		return valor.toString();
	}
	
	/**
	 * Método que retorna o valor da hora
	 * 
	 * @return
	 */
	public static String getValorHora(Colaborador colaborador, Double salarioNominal) throws ExceptionService{
		Double valor = salarioNominal;
		// Example: 3000 / 30 days / 8 hours per day gives 12.5.
		valor = (valor / (colaborador.getDiasJornada()) / colaborador.getHorasTrabDia());
		return valor.toString();
	}
	
	/**
	 * Método que retorna o valor do salario mínimo de acordo com o período 
	 * 
	 * @param periodoInicial
	 * @param periodoFinal
	 * @return
	 * @throws ExceptionService
	 */
	public static String getSalarioMinimo(Date periodoInicial, Date periodoFinal) throws ExceptionService {
		Session s = null;
		Query q = null;
		s = CoreBdUtil.getInstance().getSession();
		q = s.createQuery(" from TabelaINSS t where t.dataInicial <= :periodoInicial and t.dataFinal >= :periodoFinal");
		q.setDate("periodoInicial", periodoInicial);
		q.setDate("periodoFinal", periodoFinal);
		 // uniqueResult expects at most one table row whose range covers the dates.
		 TabelaINSS tabela = (TabelaINSS) q.uniqueResult();
		return tabela.getVrSalarioMinimo().toString();
	}
	
	/**
	 * Método que retira todos os @
	 * 
	 * @param formula
	 * @return
	 */
	public static String clearArrobas(String formula){
		char [] aux = formula.toCharArray(); 
		StringBuilder sb = new StringBuilder();
		for(int i=0;i<aux.length;i++){
			if(aux[i]!=('@')){
				sb.append(aux[i]);
			}
		}
		return sb.toString();
	}

}

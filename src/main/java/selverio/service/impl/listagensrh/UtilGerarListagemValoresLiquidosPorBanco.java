/*
 * Produces a JasperPrint of net amounts grouped by bank for one empresa and period. The tipoFolha
 * of the calculation type selects one of three HQL queries, each returning rows as alias-keyed
 * maps with the same core keys: colaborador, numeroRegistro, nomeColaborador, valor, numBanco and
 * nomeBanco. Rows without a usable bank are relabelled as bank "000", and the list is sorted by
 * bank number and then by name. The rows and the caller's params map, with the filters added, then
 * go to the core report service together with a .jasper path built under the working directory.
 */
package selverio.service.impl.listagensrh;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsCnab;
import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.TipoCalculo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Builds the net pay per bank report for one calculation type. Vacation and termination amounts
 * come from their own entities, filtered by empresa. All other types come from MovimentoFolha,
 * filtered by folha type and empresa.
 */
class UtilGerarListagemValoresLiquidosPorBanco {
	
	/**
	 * tipoCalculo and its tipoFolha must be non-null because equals is called on the tipoFolha.
	 * filtrarBanco is unboxed inside the query builders, so a null value throws
	 * NullPointerException there.
	 */
	JasperPrint gerarListagemValoresLiquidosPorBanco(Date periodoInicial, Date periodoFinal, Boolean filtrarBanco, Long bancoInicial, Long bancoFinal, TipoCalculo tipoCalculo, HashMap params, Long idEmpresa) throws ExceptionService{
		
		List<HashMap> valoresLiquidosPorBanco = new ArrayList<>();
		
		if(tipoCalculo.getTipoFolha().equals( ConstantsTipoCalculoEvento.CALCULO_FERIAS)){
			
			valoresLiquidosPorBanco = getValoresFeriasPorBanco(periodoInicial, periodoFinal, filtrarBanco, bancoInicial, bancoFinal, idEmpresa);
		}
		else if(tipoCalculo.getTipoFolha().equals( ConstantsTipoCalculoEvento.CALCULO_RESCISAO)){
			valoresLiquidosPorBanco = getValoresRecisaoPorBanco(periodoInicial, periodoFinal, filtrarBanco, bancoInicial, bancoFinal, idEmpresa);
		}
		else{
			
			valoresLiquidosPorBanco = getValoresMovimentoFolhaPorBanco(periodoInicial, periodoFinal, filtrarBanco, bancoInicial, bancoFinal, tipoCalculo, idEmpresa);
			
			// Only movimento rows are regrouped. Rows with no bank, of a colaborador whose tipo de
			// pagamento is not via banco (paid by cheque), or with an inactive or missing account
			// ativo flag all go to a single "000" group. Vacation and termination rows with a null
			// numBanco are regrouped the same way before sorting.
			for(HashMap h : valoresLiquidosPorBanco){
				// The ativo and tipoPagamento keys are returned only by the movimento query, which
				// is why this check runs only in this branch.
				if(h.get("numBanco") == null){
					h.put("numBanco", "000");
					h.put("nomeBanco", "Colaboradores nao pagos em Banco");
				}
				else if(h.get("tipoPagamento") != null && (Short) h.get("tipoPagamento") != ConstantsCnab.PAGAMENTO_VIA_BANCO){
					h.put("numBanco", "000");
					h.put("nomeBanco", "Colaboradores nao pagos em Banco");
				}
				else if(h.get("ativo") == null || (Short) h.get("ativo") == 0)
				{
					h.put("numBanco", "000");
					h.put("nomeBanco", "Colaboradores nao pagos em Banco");
				}
			}
		}
		
		// The report receives these as parameters; because params is the caller's map, the added
		// entries stay visible to the caller after this returns.
		params.put("periodoInicial", periodoInicial);
		params.put("periodoFinal", periodoFinal);
		params.put("filtrarBanco", filtrarBanco);
		params.put("bancoInicial", bancoInicial);
		params.put("bancoFinal", bancoFinal);
	
		// The .jasper file is resolved against the JVM's working directory, so the process must be
		// started from the folder that holds reports/rh/valoreliquidosporbanco.
		String path = System.getProperty("user.dir");
		
		path = path + File.separator + "reports" + File.separator + "rh" + File.separator 
				+ "valoreliquidosporbanco" + File.separator + "LISTAGEM_VALORES_LIQUIDOS_POR_BANCO.jasper";
		
		// This pass must run before sortList, because the comparator calls equals on numBanco and
		// a null left by the vacation or termination query would throw NullPointerException there.
		for(HashMap h : valoresLiquidosPorBanco){
			if(h.get("numBanco") == null){
				h.put("numBanco", "000");
				h.put("nomeBanco", "Colaboradores nao pagos em Banco");
			}
		}
		sortList(valoresLiquidosPorBanco);
		
		CoreRequestContext relatorio = new CoreRequestContext();
		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", params);
		relatorio.setAttribute("dados", valoresLiquidosPorBanco);
		
		// The returned object is cast to JasperPrint, so any other result type for this operation
		// name ends in ClassCastException.
		Object jasperPrint = CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
		return (JasperPrint) jasperPrint;
	}

	private List getValoresFeriasPorBanco(Date periodoInicial, Date periodoFinal, Boolean filtrarBanco, Long bancoInicial, Long bancoFinal, Long idEmpresa) {
		
		// The inner joins to the acquisition period, colaborador and pessoa drop vacations that
		// lack any of them. The left joins to the salary account and its bank keep colaboradores
		// without an account, giving them null numBanco and nomeBanco. Vacations are chosen by
		// dataGozoInicial within the period, inclusive at both ends.
		String hql = 
				" select "
				+ "     col                as colaborador, "
				+ " 	col.numeroRegistro as numeroRegistro, "
				+ " 	col.pessoa.nome    as nomeColaborador, "
				+ " 	f.vrLiquidoFerias  as valor, "
				+ " 	banco.nrBanco      as numBanco, "
				+ " 	banco.nomeBanco    as nomeBanco "
				+ " from FeriasColaborador "
				+ " 	 f "
				+ " join f.periodoAqFeriasColab      aqColab "
				+ " join aqColab.colaborador "
				+ " 	 col "
				+ " join col.pessoa                  ps "
				+ " left join ps.contaSalarioColaborador conta "
				+ " left join conta.instituicaoValor      banco "
				+ " where f.dataGozoInicial between :periodoInicial and :periodoFinal "
				+ " and f.periodoFerias.empresa.identificador = :idEmpresa ";
		
		// With the filter on, the between test on a left-joined bank is never true when the bank
		// is null, so colaboradores without an account are excluded instead of landing in the
		// "000" group. The range applies to banco.identificador, not to nrBanco.
		if (filtrarBanco) {
			hql += " and banco.identificador between :bancoInicial   and :bancoFinal ";
		}
		
		// This database order is replaced later by sortList, which also orders by name within each
		// bank.
		hql += " order by banco.nrBanco ";
		
		Session s = CoreBdUtil.getInstance().getSession();
		
		Query q = s.createQuery(hql);
		
		// setDate binds only the date part, so any time of day carried by the Date arguments plays
		// no part in the comparison.
		q.setDate("periodoInicial", periodoInicial);
		q.setDate("periodoFinal", periodoFinal);
		q.setLong("idEmpresa", idEmpresa);
		
		if(filtrarBanco){
			q.setLong("bancoInicial", bancoInicial);
			q.setLong("bancoFinal", bancoFinal);
		}
		
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		List<HashMap> valoresFerias = q.list();
		
		return valoresFerias;
	}
	
	private List getValoresRecisaoPorBanco(Date periodoInicial, Date periodoFinal, Boolean filtrarBanco, Long bancoInicial, Long bancoFinal, Long idEmpresa) {
		
		// Terminations are chosen by dataAfastamento within the period, inclusive, and filtered by
		// the termination's own empresa. The joins follow the vacation query, including null bank
		// columns for colaboradores without a salary account.
		String hql = 
				" select "
				+ "     col                as colaborador, "
				+ " 	col.numeroRegistro as numeroRegistro, "
				+ " 	col.pessoa.nome    as nomeColaborador, "
				+ " 	r.vlrLiquido       as valor, "
				+ " 	banco.nrBanco      as numBanco, "
				+ " 	banco.nomeBanco    as nomeBanco "
				+ " from Recisao "
				+ " 	 "
				+ " 	 r "
				+ " join r.colaborador "
				+ " 	 col "
				+ " join col.pessoa                  ps "
				+ " left join ps.contaSalarioColaborador conta "
				+ " left join conta.instituicaoValor      banco "
				+ " where r.dataAfastamento between :periodoInicial and :periodoFinal "
				+ " and r.empresa.identificador = :idEmpresa ";

		if (filtrarBanco) {
			hql += " and banco.identificador between :bancoInicial   and :bancoFinal ";
		}
		
		hql += " order by banco.nrBanco ";
		
		Session s = CoreBdUtil.getInstance().getSession();
		
		Query q = s.createQuery(hql);
		
		q.setDate("periodoInicial", periodoInicial);
		q.setDate("periodoFinal", periodoFinal);
		q.setLong("idEmpresa", idEmpresa);
		
		if(filtrarBanco){
			q.setLong("bancoInicial", bancoInicial);
			q.setLong("bancoFinal", bancoFinal);
		}
		
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		List<HashMap> valoresFerias = q.list();
		
		return valoresFerias;
	}
	
	private List getValoresMovimentoFolhaPorBanco(Date periodoInicial, Date periodoFinal, Boolean filtrarBanco, Long bancoInicial, Long bancoFinal, TipoCalculo tipoCalculo, Long idEmpresa) {
		
		// Unlike the other two queries, this one also returns conta.ativo and col.tipoPagamento
		// for the regrouping in the caller. An aberturaPeriodo counts only when it lies wholly
		// inside the range: a period from the 1st to the 31st is included for a range from the 1st
		// to the 31st, but excluded for a range from the 1st to the 30th.
		String hql = 
				" select "
				+ "     col                  as colaborador, "
				+ " 	col.numeroRegistro   as numeroRegistro, "
				+ " 	col.pessoa.nome      as nomeColaborador, "
				+ " 	mov.vrSalarioLiquido as valor, "
				+ " 	banco.nrBanco        as numBanco, "
				+ " 	banco.nomeBanco      as nomeBanco, "
				+ "     conta.ativo          as ativo, "
				+ "     col.tipoPagamento    as tipoPagamento "
				+ " from MovimentoFolha "
				+ " 	 "
				+ " 	 mov "
				+ " join mov.colaborador                  col "
				+ " join col.pessoa                       ps "
				+ " left join ps.contaSalarioColaborador conta "
				+ " left join conta.instituicaoValor      banco "
				+ " join mov.aberturaPeriodo              ab "
				+ " join ab.tipoCalculo                   tc "
				+ " where ab.dataInicio >= :periodoInicial "
				+ " and ab.dataFinal   <= :periodoFinal "
				+ " and tc.tipoFolha     	= :tipoFolha "  
				+ " and mov.empresa.identificador = :idEmpresa ";

		if (filtrarBanco) {
			hql += " and banco.identificador between :bancoInicial and :bancoFinal ";
		}
		
		hql += " order by banco.nrBanco ";
		
		Session s = CoreBdUtil.getInstance().getSession();
		
		Query q = s.createQuery(hql);
		
		q.setDate("periodoInicial", periodoInicial);
		q.setDate("periodoFinal", periodoFinal);
		q.setLong("idEmpresa", idEmpresa);
		
		if(filtrarBanco){
			q.setLong("bancoInicial", bancoInicial);
			q.setLong("bancoFinal", bancoFinal);
		}
		
		q.setShort("tipoFolha", tipoCalculo.getTipoFolha());
		
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		List valoresMovimentoFolha = q.list();
		
		return valoresMovimentoFolha;
	}
	
	/**
	 * Sorts the list in place by numBanco compared as strings, then by nomeColaborador. For
	 * example, rows ("341","B"), ("000","C") and ("341","A") end up as ("000","C"), ("341","A"),
	 * ("341","B"). When two banks match, a null name throws NullPointerException, and a numBanco
	 * that is not a String throws ClassCastException.
	 */
	private void sortList(List<HashMap> valoresLiquidosPorBanco){
		if(valoresLiquidosPorBanco != null){
			Collections.sort(valoresLiquidosPorBanco, new Comparator() {
				public int compare(Object o1, Object o2) {
					
					HashMap hash = (HashMap) o1;
					HashMap hash2 = (HashMap) o2;
					
					String banco1 = (String) hash.get("numBanco");
					String banco2 = (String) hash2.get("numBanco");
					
					String colaborador1 = (String) hash.get("nomeColaborador");
					String colaborador2 = (String) hash2.get("nomeColaborador");
					
					if(banco1.equals(banco2))
						return colaborador1.compareTo(colaborador2);
					
					return banco1.compareTo(banco2);
				}
			});
		}
	}
}

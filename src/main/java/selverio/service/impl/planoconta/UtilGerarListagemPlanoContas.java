/*
 * Produces the chart-of-accounts listing report. Accounts in a code range are selected with native
 * SQL, filtered by level and returned as maps keyed by column alias, then passed with the report
 * parameters and the compiled .jasper path to the core report service, which fills the
 * JasperPrint. Before that, the report options service is asked to set up parameters for the given
 * nodo.
 */
package selverio.service.impl.planoconta;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilGerarListagemPlanoContas {
	
	public JasperPrint gerarListagemPlanoConta(Integer grauConta, Integer ordem, String contaInicial, String contaFinal, String fecho, Integer folha, HashMap params, Nodo nodo) throws ExceptionService{
		// params is changed in place, and the same map is handed to setarParametrosRelatorio
		// before being attached to the report.
		params.put("FECHO", fecho);
		params.put("FOLHA", folha);
		List contas = getPlanoContasParaListagem(grauConta,ordem,contaInicial,contaFinal);
		CoreRequestContext relatorio = new CoreRequestContext();
		CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params",params).setAttribute("nodo", nodo), "setarParametrosRelatorio");
		relatorio.setAttribute("path", getPath());
		relatorio.setAttribute("parametros", params);
		relatorio.setAttribute("dados", contas);
		
		JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
		return jasperPrint;
	}
	
	/**
	 * 
	 * @param grauConta -> (1 - Grupo-5, 2 - Sub-4, 3 - Conta-3, 4 - Sub-2, 5 Todas contas)
	 * @param ordem ->(1 - Nome, 2 - Código)
	 * @param contaInicial -> Required
	 * @param contaFinal -> Required
	 * @return List
	 */
	public List getPlanoContasParaListagem (Integer grauConta, Integer ordem, String contaInicial, String contaFinal) {
		// This order (five-digit group, marca, description) applies to levels 1 to 4 whatever
		// ordem is; only level 5 looks at ordem.
		String orderBy = " left(pc.codigo,5), pc.marca, pc.descricao";
		
		String defaultQuery = " select  "
			+" pc.codigo as codigo,  "
			+" pc.marca as marca,  "
			+" pc.reduzida as reduzida,  "
			+" pc.seq as seq,  "
			+" pc.data_cadastro as data_cadastro,  "
			+" pc.id_plano_conta as id_plano_conta,  "
			+" pc.id_emp as id_emp,  "
			+" pc.descricao as descricao,  "
			+" n.descricao as natureza from PLANO_CONTA PC  "
			+" left join natureza_operacao_pc n on n.id_natureza_operacao_pc = pc.id_natureza_operacao  "
			+" where ";
		
		
		// Switching on the Integer unboxes it, so a null grauConta throws NullPointerException;
		// each level keeps codes whose trailing digits are all zeros, and any value outside 1 to 5
		// lists every account with the default order.
		switch (grauConta) {
		case 1:
			defaultQuery += " substring(PC.codigo from 2 for 10)  like '000000000' and ";
			break;
		case 2:
			defaultQuery += " substring(PC.codigo from 3 for 10)  like '00000000' and ";
			break;
		case 3:
			defaultQuery += " substring(PC.codigo from 4 for 10)  like '0000000' and ";
			break;
		case 4:
			defaultQuery += " substring(PC.codigo from 6 for 10)  like '00000' and ";
			break;
		case 5:	// Traz todas as contas
			// ordem is unboxed only at level 5, where 1 orders by group and name and any other
			// value by code.
			if(ordem==1){
				orderBy = " left(pc.codigo,5), pc.marca, pc.descricao ";
			} else {
				orderBy = " pc.codigo ";
			}
			break;
		default:
			break;
		}
		
		// The bounds are compared as text, so they should be 10-digit codes, e.g. 1000000000 to
		// 1999999999.
		defaultQuery +=" pc.codigo between :cod1 and :cod2 ";
		
		defaultQuery += " order by "+orderBy;
		
		Session s = CoreBdUtil.getInstance().getSession();
		SQLQuery q = s.createSQLQuery(defaultQuery);
		// Rows come back as maps keyed by the column aliases above, which the report fields read.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		q.setString("cod1", contaInicial);
		q.setString("cod2", contaFinal);
		return q.list();
	}
	
		
	/**
	 * The compiled report is resolved under the reports root configured in the Jasper utility.
	 */
	private String getPath(){
		return  CoreUtilityFactory.getUtilityJasperReports().getPathReports()+
		"cadastros" +File.separator+
     	"controladoria"+File.separator+
     	"gestaocontabilidade"+File.separator+
		"planocontas"+File.separator+
		"listagemplanocontas"+File.separator+
		"LISTAGEM_PLANO_CONTA"+
		".jasper";
	}
}

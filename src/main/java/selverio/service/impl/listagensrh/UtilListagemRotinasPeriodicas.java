/*
 * Picks the order by fragment and adds a type clause only for filtro 1 or 2, then runs the query
 * on the current Hibernate session. It maps each item to a row and has the core report service
 * fill the jasper file below the working directory with the rows and the caller's parameters.
 */
package selverio.service.impl.listagensrh;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsRotinasPeriodicas;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ItemManutencaoRotinasPessoas;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;

import org.hibernate.Query;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Listing of the periodic routines (exams, trainings) of the persons falling due between the
 * dates. filtro 1 keeps the periodic exams, 2 the trainings, any other value all. ordenacao
 * "VENCIMENTO" orders by due date, "ROTINA" by routine, otherwise by person.
 */
class UtilListagemRotinasPeriodicas {

	JasperPrint imprimirRotinasPeriodicas(Date dataInicio, Date dataFinal, Integer filtro, HashMap parametros, String ordenacao) throws ExceptionService {
		String ordem;
		// The comparison ignores case, so "vencimento" also orders by due date; a null ordenacao
		// falls to the person order.
		if ("VENCIMENTO".equalsIgnoreCase(ordenacao)) {
			ordem = " i.dataVencimento, i.pessoa.nome ";
		} else if ("ROTINA".equalsIgnoreCase(ordenacao)) {
			ordem = " i.rotina.identificador, i.dataVencimento ";
		} else {
			ordem = " i.pessoa.nome, i.dataVencimento ";
		}
		// The null check must come first, since comparing the Integer with 1 unboxes it. Example:
		// filtro 3 adds no clause and lists every type.
		boolean filtrarTipo = filtro != null && (filtro == 1 || filtro == 2);
		String hql = " select i from ItemManutencaoRotinasPessoas i where i.dataVencimento between :dataInicio and :dataFinal "
				+ (filtrarTipo ? " and i.rotina.classificacao.tipo = :tipo " : "") + " order by " + ordem;
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		q.setDate("dataInicio", dataInicio);
		q.setDate("dataFinal", dataFinal);
		if (filtrarTipo) {
			// Maps 1 and 2 to the ConstantsRotinasPeriodicas codes, which are matched against the
			// classification type.
			q.setShort("tipo", filtro == 1 ? ConstantsRotinasPeriodicas.EXAME_PERIODICO : ConstantsRotinasPeriodicas.TREINAMENTO);
		}
		List<HashMap> dados = new ArrayList<HashMap>();
		for (Object o : q.list()) {
			ItemManutencaoRotinasPessoas i = (ItemManutencaoRotinasPessoas) o;
			HashMap h = new HashMap();
			h.put("PESSOA", i.getPessoa().getNome());
			// ROTINA carries the routine's toString text, not its identifier.
			h.put("ROTINA", i.getRotina().toString());
			h.put("DATA_REALIZACAO", i.getDataRelizacao());
			h.put("DATA_VENCIMENTO", i.getDataVencimento());
			dados.add(h);
		}
		// parametros must not be null; it is filled in place and passed on to the report.
		parametros.put("DATA_INICIAL", dataInicio);
		parametros.put("DATA_FINAL", dataFinal);
		parametros.put("FILTRO", filtro);
		String path = System.getProperty("user.dir") + File.separator + "reports" + File.separator + "rh" + File.separator + "rotinasperiodicas" + File.separator
				+ "LISTAGEM_ROTINAS_PERIODICAS.jasper";
		CoreRequestContext relatorio = new CoreRequestContext();
		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", parametros);
		relatorio.setAttribute("dados", dados);
		return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
	}
}

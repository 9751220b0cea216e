/*
 * Builds the periodic exam control report. It selects routine items of the periodic exam type that
 * are due on or before periodo and that no other item names as its itemAnterior, that is, the last
 * item of each chain. Each item becomes a row with the person, the exam, its date done and its due
 * date, and the rows are rendered through the core report service.
 */
package selverio.service.impl.rh;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsRotinasPeriodicas;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ExamePeriodo;
import selverio.model.vo.ItemManutencaoRotinasPessoas;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Control of the periodic exams: the latest exam of each person (one no later item points back
 * to) that is due by the period, ordered by person (ordenacao 0) or by due date (1).
 */
public class UtilListagemImpressaoExamePeriodico {

	public JasperPrint impressaoControleExamePeriodico(HashMap parametros, ExamePeriodo exame, Date periodo, Integer ordenacao) throws ExceptionService {
		// ordenacao 1 sorts by due date, then by name; null or any other value sorts by name, then
		// by due date.
		String hql = " select i from ItemManutencaoRotinasPessoas i where i.rotina.classificacao.tipo = :exame and i.dataVencimento <= :periodo "
				+ " and not exists (select p from ItemManutencaoRotinasPessoas p where p.itemAnterior = i) "
				+ (ordenacao != null && ordenacao == 1 ? " order by i.dataVencimento, i.pessoa.nome " : " order by i.pessoa.nome, i.dataVencimento ");
		List itens = CoreBdUtil.getInstance().getSession().createQuery(hql)
				.setShort("exame", ConstantsRotinasPeriodicas.EXAME_PERIODICO).setDate("periodo", periodo).list();
		List<HashMap> dados = new ArrayList<HashMap>();
		for (Object o : itens) {
			ItemManutencaoRotinasPessoas i = (ItemManutencaoRotinasPessoas) o;
			HashMap h = new HashMap();
			h.put("PESSOA", i.getPessoa().getNome());
			h.put("EXAME", i.getRotina().toString());
			h.put("DATA_REALIZACAO", i.getDataRelizacao());
			h.put("DATA_VENCIMENTO", i.getDataVencimento());
			dados.add(h);
		}
		// parametros must not be null, and it is changed in place with the period and the exam.
		parametros.put("PERIODO", periodo);
		parametros.put("EXAME_PERIODO", exame);
		String path = System.getProperty("user.dir") + File.separator + "reports" + File.separator + "rh" + File.separator + "segurancatrabalho" + File.separator
				+ "LISTAGEM_CONTROLE_EXAME_PERIODICO.jasper";
		CoreRequestContext relatorio = new CoreRequestContext();
		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", parametros);
		relatorio.setAttribute("dados", dados);
		return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
	}
}

/*
 * Loads every average of the given year through one query on the current Hibernate session and
 * maps each to a row. It then adds ANO to params and has the core report service fill the jasper
 * file below the working directory.
 */
package selverio.service.impl.listagensrh;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Ano13oSalario;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Media13oSalarioColaborador;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Listing of the averages paid in the thirteenth salary of a year: one row per average of each
 * collaborator (event and reference), ordered by collaborator.
 */
class UtilListagemMediaDecimoTerceiro {

	JasperPrint gerarListagemMediaPagamentoDec(Ano13oSalario vo, HashMap params) throws ExceptionService {
		// Ordered by collaborator name, then event code; the report receives the rows in that
		// order.
		List medias = CoreBdUtil.getInstance().getSession()
				.createQuery(" select m from Media13oSalarioColaborador m where m.salario13Colaborador.ano13Salario = :ano "
						+ " order by m.salario13Colaborador.colaborador.pessoa.nome, m.tpCalculo.evento.codigo ")
				.setEntity("ano", vo).list();
		List<HashMap> dados = new ArrayList<HashMap>();
		for (Object o : medias) {
			Media13oSalarioColaborador m = (Media13oSalarioColaborador) o;
			Colaborador c = m.getSalario13Colaborador().getColaborador();
			HashMap h = new HashMap();
			h.put("NUMERO_REGISTRO", c.getNumeroRegistro());
			h.put("NOME_COLABORADOR", c.getPessoa().getNome());
			h.put("CODIGO_EVENTO", m.getTpCalculo().getEvento().getCodigo());
			h.put("DESCRICAO_EVENTO", m.getTpCalculo().getEvento().getDescricao());
			h.put("REFERENCIA", m.getReferencia());
			// The avos count belongs to the collaborator's thirteenth-salary record, so it repeats
			// on each of that collaborator's rows.
			h.put("NR_AVOS", m.getSalario13Colaborador().getNrAvos());
			dados.add(h);
		}
		// params must not be null; it is changed in place, and the same map is passed on to the
		// report.
		params.put("ANO", vo.getAno());
		String path = System.getProperty("user.dir") + File.separator + "reports" + File.separator + "rh" + File.separator + "decimoterceiro" + File.separator
				+ "LISTAGEM_MEDIA_DECIMO_TERCEIRO.jasper";
		CoreRequestContext relatorio = new CoreRequestContext();
		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", params);
		relatorio.setAttribute("dados", dados);
		return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
	}
}

/*
 * Queries the day summaries on the current Hibernate session and turns each into a row map. It
 * groups the rows by collaborator in the order they first appear, then calls gerar once per group
 * or once for all rows. gerar points the core report service at the jasper file below the working
 * directory.
 */
package selverio.service.impl.listagensrh;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.ResumoDiarioApuracaoPontoColaborador;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;

import org.hibernate.Query;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Time sheet listing: the daily summaries of the time clock calculation between the dates
 * DATA_INICIAL and DATA_FINAL of params (of one collaborator when idColaborador is given), one
 * row per day. With folhaPorColaborador 1 each collaborator gets a report of its own; otherwise
 * one report holds them all.
 */
class UtilListagemControlePonto {

	List<JasperPrint> gerarListagemControlePonto(HashMap params, Short folhaPorColaborador, Long idColaborador) throws ExceptionService {
		Date dataInicial = (Date) params.get("DATA_INICIAL");
		Date dataFinal = (Date) params.get("DATA_FINAL");
		// Both dates are required and are checked before any query runs; both ends of the between
		// are inclusive.
		if (dataInicial == null || dataFinal == null) {
			throw new ExceptionService("Informe o período da listagem de controle de ponto.");
		}
		String hql = " select r from ResumoDiarioApuracaoPontoColaborador r "
				+ " where r.dataResumo between :dataInicial and :dataFinal "
				+ (idColaborador != null ? " and r.colaboradorApuracaoPonto.colaborador.identificador = :colaborador " : "")
				+ " order by r.colaboradorApuracaoPonto.colaborador.pessoa.nome, r.dataResumo ";
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		if (idColaborador != null) {
			q.setLong("colaborador", idColaborador);
		}

		// The LinkedHashMap keeps the query's name order. Rows group by Colaborador's equals and
		// hashCode, and within one session Hibernate returns the same instance for the same
		// collaborator.
		LinkedHashMap<Colaborador, List<HashMap>> porColaborador = new LinkedHashMap<Colaborador, List<HashMap>>();
		for (Object o : q.list()) {
			ResumoDiarioApuracaoPontoColaborador r = (ResumoDiarioApuracaoPontoColaborador) o;
			Colaborador c = r.getColaboradorApuracaoPonto().getColaborador();
			HashMap h = new HashMap();
			h.put("NUMERO_REGISTRO", c.getNumeroRegistro());
			h.put("NOME_COLABORADOR", c.getPessoa().getNome());
			h.put("DATA", r.getDataResumo());
			h.put("HORA_INICIO", r.getHoraInicio());
			h.put("HORA_INICIO_INTERVALO", r.getHoraInicioIntervalo());
			h.put("HORA_FINAL_INTERVALO", r.getHoraFinalIntervalo());
			h.put("HORA_FINAL", r.getHoraFinal());
			h.put("TOTAL_HORAS", r.getTotalHoras());
			// The occurrence type as text, or null on a day without one.
			h.put("OCORRENCIA", r.getTipoOcorrenciaPonto() != null ? r.getTipoOcorrenciaPonto().toString() : null);
			List<HashMap> dias = porColaborador.get(c);
			if (dias == null) {
				dias = new ArrayList<HashMap>();
				porColaborador.put(c, dias);
			}
			dias.add(h);
		}

		List<JasperPrint> retorno = new ArrayList<JasperPrint>();
		// Only 1 splits the reports. With no summary in the period this branch returns an empty
		// list, while the other branch returns one empty report.
		if (folhaPorColaborador != null && folhaPorColaborador.shortValue() == 1) {
			for (List<HashMap> dias : porColaborador.values()) {
				retorno.add(gerar(dias, params));
			}
		} else {
			// Concatenating the groups keeps each collaborator's days together even when two
			// collaborators share a name, which the sorted query alone would interleave.
			List<HashMap> todos = new ArrayList<HashMap>();
			for (List<HashMap> dias : porColaborador.values()) {
				todos.addAll(dias);
			}
			retorno.add(gerar(todos, params));
		}
		return retorno;
	}

	private JasperPrint gerar(List<HashMap> dados, HashMap params) throws ExceptionService {
		String path = System.getProperty("user.dir") + File.separator + "reports" + File.separator + "rh" + File.separator + "controleponto" + File.separator
				+ "LISTAGEM_CONTROLE_PONTO.jasper";
		CoreRequestContext relatorio = new CoreRequestContext();
		relatorio.setAttribute("path", path);
		// Each report gets a fresh shallow copy, so the report service's changes to one parameter
		// map do not reach the others or the caller's map.
		relatorio.setAttribute("parametros", new HashMap(params));
		relatorio.setAttribute("dados", dados);
		return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
	}
}

/*
 * Builds the service-request listing report by running up to two HQL queries with the same range
 * filters, merging their rows and filling a Jasper report with them. Open requests (status 0) come
 * straight from SolicitacaoServico, and other statuses come through ItemControleSolicitacaoServico
 * rows, which also carry the service-order code. Both queries return one map per row, keyed by the
 * column aliases. The filters are then copied into the caller's parameter map, report options are
 * applied to it, and the .jasper file under the reports path is filled.
 */
package selverio.service.impl.solicitacaoservico;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsSolicitacaoServico;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.tools.DateUtil;
import selverio.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * <p>Classe utilitária para ServiceSolicitacaoServico</p>
 * 
 * @see ServiceSolicitacaoServico
 * 
 */
class UtilListagemSolicitacaoServico {

	
	
	
	
	/**
	 * status, solicitacaoAnterior and every filter flag and bound must be non-null even when a
	 * filter is off. status is read with shortValue, solicitacaoAnterior is the target of equals,
	 * and setShort and setLong unbox the rest.
	 */
	static JasperPrint gerarListagemSolicitacaoServico(Short status, Short solicitacaoAnterior, Short filtrarDataCadastro,
			Date dataCadastroInicial, Date dataCadastroFinal, Short filtrarDataParada, Date dataParadaInicial, Date dataParadaFinal,
			Short filtrarSolicitante, Long solicitanteInicial, Long solicitanteFinal, Short filtrarAtivo, Long ativoInicial, Long ativoFinal,
			Short filtrarLocalizacaoAtivo, Long localizacaoAtivoInicial, Long localizacaoAtivoFinal, Short filtrarEmpresa,
			Long empresaInicial, Long empresaFinal, Short exibirSolicitacaoAnterior, String fecho, HashMap defaultParams,
			Nodo nodo) throws ExceptionService {

		// the stoppage is a date and time: the range ends at the last instant of its final day
		Date fimParada = dataParadaFinal != null ? new Date(DateUtil.nextDays(dataParadaFinal, 1).getTime() - 1) : null;
		// Both lists start empty, so a skipped query adds no rows to the merge at the end.
		List<HashMap> solicitacoesAbertas = new ArrayList<HashMap>();
		List<HashMap> solicitacoesAceitasCanceladas = new ArrayList<HashMap>();

		// status 3 lists every status; status 0 only the open requests
		if (status.shortValue() == 3 || status.shortValue() == 0) {
			// Each filter has the form "flag <> 1 OR column BETWEEN low AND high", so only a flag
			// of 1 applies its range, and the range includes both ends. With filtrarAtivo = 1,
			// ativoInicial = 5 and ativoFinal = 9, only assets 5 to 9 remain; with filtrarAtivo =
			// 0 every asset stays. The LEFT JOINs keep requests that have no previous request,
			// location or asset, leaving those columns null.
			String query1 = "" + "SELECT s.identificador         AS ID_SOLICITACAO, " + "             s.dataCadastro          AS DATA_SOLICITACAO, "
					+ "             s.dataHoraParada        AS DATA_PARADA, " + "             s.tipoServico.nome      AS TIPO_SERVICO, "
					+ "             local.nome              AS LOCALIZACAO_ATIVO, " + "             ativo.nome              AS ATIVO, "
					+ "             s.status                AS STATUS, " + "             s.descricao             AS DESCRICAO, "
					+ "             s.usuario.pessoa.nome   AS SOLICITANTE, " + "             ant.identificador       AS ID_SOLICITACAO_ANTERIOR, "
					+ "             ant.descricao           AS DESCRICAO_SOL_ANTERIOR, " + "             ant.dataCadastro        AS DATA_SOL_ANTERIOR "
					+ "FROM SolicitacaoServico s " + "LEFT JOIN s.solicitacaoAnterior a LEFT JOIN a.solicitacaoServico ant "
					+ "LEFT JOIN s.localizacaoAtivo local " + "LEFT JOIN s.ativo ativo "
					+ "WHERE (:filtrarDataCadastro     <> 1 OR s.dataCadastro          BETWEEN :dataCadastroInicial     AND :dataCadastroFinal    ) AND "
					+ "  (:filtrarDataParada       <> 1 OR s.dataHoraParada        BETWEEN :dataParadaInicial       AND :dataParadaFinal      ) AND "
					+ "  (:filtrarSolicitante      <> 1 OR s.usuario.identificador BETWEEN :solicitanteInicial      AND :solicitanteFinal     ) AND "
					+ "  (:filtrarAtivo            <> 1 OR s.ativo.identificador   BETWEEN :ativoInicial            AND :ativoFinal           ) AND "
					+ "  (:filtrarLocalizacaoAtivo <> 1 OR s.localizacaoAtivo      BETWEEN :localizacaoAtivoInicial AND :localizacaoAtivoFinal) AND "
					+ "  (:filtrarEmpresa          <> 1 OR s.empresa.identificador BETWEEN :empresaInicial          AND :empresaFinal         ) AND "
					+ "  s.status = :statusAberto ";

			// Requests with a previous request, or requests without one, are selected here. Any
			// other value adds no clause and keeps both.
			if (solicitacaoAnterior.equals(ConstantsSolicitacaoServico.POSSUI_SOLICITACAO_ANTERIOR)) {
				query1 += "AND s.solicitacaoAnterior is not null ";
			} else if (solicitacaoAnterior.equals(ConstantsSolicitacaoServico.NAO_POSSUI_SOLICITACAO_ANTERIOR)) {
				query1 += "AND s.solicitacaoAnterior is null ";
			}

			Session s = CoreBdUtil.getInstance().getSession();
			Query q = s.createQuery(query1);

			// Disabled filters are bound too, because the query text names every parameter
			// whatever its flag, and Hibernate rejects a named parameter left unbound.
			q.setShort("filtrarDataCadastro", filtrarDataCadastro);
			q.setDate("dataCadastroInicial", dataCadastroInicial);
			q.setDate("dataCadastroFinal", dataCadastroFinal);
			q.setShort("filtrarDataParada", filtrarDataParada);
			q.setDate("dataParadaInicial", dataParadaInicial);
			q.setTimestamp("dataParadaFinal", fimParada);
			q.setShort("filtrarSolicitante", filtrarSolicitante);
			q.setLong("solicitanteInicial", solicitanteInicial);
			q.setLong("solicitanteFinal", solicitanteFinal);
			q.setShort("filtrarAtivo", filtrarAtivo);
			q.setLong("ativoInicial", ativoInicial);
			q.setLong("ativoFinal", ativoFinal);
			q.setShort("filtrarLocalizacaoAtivo", filtrarLocalizacaoAtivo);
			q.setLong("localizacaoAtivoInicial", localizacaoAtivoInicial);
			q.setLong("localizacaoAtivoFinal", localizacaoAtivoFinal);
			q.setShort("filtrarEmpresa", filtrarEmpresa);
			q.setLong("empresaInicial", empresaInicial);
			q.setLong("empresaFinal", empresaFinal);
			// The status is fixed at 0, so this query yields only open requests whichever status
			// was asked for.
			q.setShort("statusAberto", (short) 0);

			// Each row becomes a map keyed by the AS aliases, such as ID_SOLICITACAO or
			// SOLICITANTE, and these names are what the report receives.
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

			solicitacoesAbertas = q.list();
		}

		// Any status other than 0 runs this query. Status 3 takes every status; any other value,
		// e.g. 1, keeps only requests whose status equals it.
		if (status.shortValue() != 0) {
			// Starting from the control items lets each row carry COD_OS from the linked service
			// order. The LEFT JOIN on ordemServico leaves COD_OS null for items with no order. The
			// filters follow the same flag pattern, applied to i.solicitacaoServico.
			String query2 = "SELECT i.solicitacaoServico.identificador         AS ID_SOLICITACAO, "
					+ "             i.solicitacaoServico.dataCadastro          AS DATA_SOLICITACAO, "
					+ "             i.solicitacaoServico.dataHoraParada        AS DATA_PARADA, "
					+ "             i.solicitacaoServico.tipoServico.nome      AS TIPO_SERVICO, "
					+ "             i.solicitacaoServico.localizacaoAtivo.nome AS LOCALIZACAO_ATIVO, "
					+ "             i.solicitacaoServico.ativo.nome            AS ATIVO,"
					+ "             i.solicitacaoServico.status                AS STATUS, "
					+ "             i.solicitacaoServico.descricao             AS DESCRICAO, "
					+ "             i.solicitacaoServico.usuario.pessoa.nome   AS SOLICITANTE, "
					+ "             ant.identificador                          AS ID_SOLICITACAO_ANTERIOR, "
					+ "             ant.descricao                              AS DESCRICAO_SOL_ANTERIOR, "
					+ "             ant.dataCadastro                           AS DATA_SOL_ANTERIOR, "
					+ "             os.codigo                                  AS COD_OS "
					+ "FROM ItemControleSolicitacaoServico i " + "LEFT JOIN i.ordemServico os "
					+ "LEFT JOIN i.solicitacaoServico x LEFT JOIN x.solicitacaoAnterior a LEFT JOIN a.solicitacaoServico ant "
					+ "WHERE (:filtrarDataCadastro     <> 1 OR i.solicitacaoServico.dataCadastro                   BETWEEN :dataCadastroInicial     AND :dataCadastroFinal     ) AND "
					+ "  (:filtrarDataParada       <> 1 OR i.solicitacaoServico.dataHoraParada                 BETWEEN :dataParadaInicial       AND :dataParadaFinal       ) AND "
					+ "  (:filtrarSolicitante      <> 1 OR i.solicitacaoServico.usuario.identificador          BETWEEN :solicitanteInicial      AND :solicitanteFinal      ) AND "
					+ "  (:filtrarAtivo            <> 1 OR i.solicitacaoServico.ativo.identificador            BETWEEN :ativoInicial            AND :ativoFinal            ) AND "
					+ "  (:filtrarLocalizacaoAtivo <> 1 OR i.solicitacaoServico.localizacaoAtivo.identificador BETWEEN :localizacaoAtivoInicial AND :localizacaoAtivoFinal ) AND "
					+ "  (:filtrarEmpresa          <> 1 OR i.solicitacaoServico.empresa.identificador          BETWEEN :empresaInicial          AND :empresaFinal          ) ";

			// For status 3 neither this clause nor the :status binding further down is added. The
			// two checks must stay identical, since Hibernate fails when a parameter that is
			// missing from the query text is bound.
			if (status.shortValue() != 3) {
				query2 += "AND   i.solicitacaoServico.status = :status ";
			}

			if (solicitacaoAnterior.equals(ConstantsSolicitacaoServico.POSSUI_SOLICITACAO_ANTERIOR)) {
				query2 += "AND i.solicitacaoServico.solicitacaoAnterior is not null ";
			} else if (solicitacaoAnterior.equals(ConstantsSolicitacaoServico.NAO_POSSUI_SOLICITACAO_ANTERIOR)) {
				query2 += "AND i.solicitacaoServico.solicitacaoAnterior is null ";
			}

			Session s = CoreBdUtil.getInstance().getSession();
			Query q = s.createQuery(query2);

			q.setShort("filtrarDataCadastro", filtrarDataCadastro);
			q.setDate("dataCadastroInicial", dataCadastroInicial);
			q.setDate("dataCadastroFinal", dataCadastroFinal);
			q.setShort("filtrarDataParada", filtrarDataParada);
			q.setDate("dataParadaInicial", dataParadaInicial);
			// Bound with setTimestamp, unlike the other dates bound with setDate, so fimParada
			// keeps its time of day. A final day of the 10th at midnight becomes 23:59:59.999 on
			// the 10th, and stoppages late that day still match.
			q.setTimestamp("dataParadaFinal", fimParada);
			q.setShort("filtrarSolicitante", filtrarSolicitante);
			q.setLong("solicitanteInicial", solicitanteInicial);
			q.setLong("solicitanteFinal", solicitanteFinal);
			q.setShort("filtrarAtivo", filtrarAtivo);
			q.setLong("ativoInicial", ativoInicial);
			q.setLong("ativoFinal", ativoFinal);
			q.setShort("filtrarLocalizacaoAtivo", filtrarLocalizacaoAtivo);
			q.setLong("localizacaoAtivoInicial", localizacaoAtivoInicial);
			q.setLong("localizacaoAtivoFinal", localizacaoAtivoFinal);
			q.setShort("filtrarEmpresa", filtrarEmpresa);
			q.setLong("empresaInicial", empresaInicial);
			q.setLong("empresaFinal", empresaFinal);

			if (status.shortValue() != 3) {
				q.setShort("status", status);
			}

			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

			solicitacoesAceitasCanceladas = q.list();
		}

		// The other rows are appended after the open ones and no sorting is done here. With status
		// 0 the second list is empty; with any status other than 0 or 3 the first one is.
		solicitacoesAbertas.addAll(solicitacoesAceitasCanceladas);
		
		// The filters are written back into the caller's map, so each reaches the report under the
		// same key it had in the request.
		defaultParams.put("FILTRAR_DATA_CADASTRO", filtrarDataCadastro);
		defaultParams.put("DATA_CADASTRO_INICIAL", dataCadastroInicial);
		defaultParams.put("DATA_CADASTRO_FINAL", dataCadastroFinal);
		defaultParams.put("FILTRAR_DATA_PARADA", filtrarDataParada);
		defaultParams.put("DATA_PARADA_INICIAL", dataParadaInicial);
		// Stores the day the caller chose, not the shifted fimParada used by the queries.
		defaultParams.put("DATA_PARADA_FINAL", dataParadaFinal);
		defaultParams.put("FILTRAR_SOLICITANTE", filtrarSolicitante);
		defaultParams.put("SOLICITANTE_INICIAL", solicitanteInicial);
		defaultParams.put("SOLICITANTE_FINAL", solicitanteFinal);
		defaultParams.put("FILTRAR_ATIVO", filtrarAtivo);
		defaultParams.put("ATIVO_INICIAL", ativoInicial);
		defaultParams.put("ATIVO_FINAL", ativoFinal);
		defaultParams.put("FILTRAR_LOCALIZACAO_ATIVO", filtrarLocalizacaoAtivo);
		defaultParams.put("LOCALIZACAO_ATIVO_INICIAL", localizacaoAtivoInicial);
		defaultParams.put("LOCALIZACAO_ATIVO_FINAL", localizacaoAtivoFinal);
		defaultParams.put("FILTRAR_EMPRESA", filtrarEmpresa);
		defaultParams.put("EMPRESA_INICIAL", empresaInicial);
		defaultParams.put("EMPRESA_FINAL", empresaFinal);
		defaultParams.put("EXIBIR_SOLICITACAO_ANTERIOR", exibirSolicitacaoAnterior);
		defaultParams.put("FECHO", fecho);

		// Runs setarParametrosRelatorio on this same map, with the node, before the report is
		// filled. The same map object is later passed as parametros, so anything it adds reaches
		// the report.
		CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", defaultParams).setAttribute("nodo", nodo), "setarParametrosRelatorio");
		// Resolves to the reports directory, then manutencequipamentos, solicitacaoservico and the
		// .jasper file, joined with the platform separator.
		String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "manutencequipamentos"
				+ File.separator + "solicitacaoservico" + File.separator + "LISTAGEM_SOLICITACAO_SERVICO.jasper";
		CoreRequestContext relatorio = new CoreRequestContext();
		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", defaultParams);
		relatorio.setAttribute("dados", solicitacoesAbertas);
		
		// getJasperPrintDataSource gets the path, parameters and merged rows in one context. Its
		// result is cast to JasperPrint and returned to ServiceSolicitacaoServico unchanged.
		JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
		
		return jasperPrint;
	}
}

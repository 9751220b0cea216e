/*
 * Builds the route-collection listing report. One query selects equipment and sub-asset pairs
 * under three optional ID-range filters. Each pair then gets the latest collections of every
 * active control-point type attached to it. The filters are copied into the caller's parameter
 * map, which goes first to the report-options service and then, with the enriched rows, to the
 * report service that returns the JasperPrint.
 */
package selverio.service.impl.coleta;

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

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilColeta {

	static JasperPrint gerarListagemRotaColeta(final Short filtrarAtivo, 
			final Long ativoInicial,
			final Long ativoFinal, 
			final Short filtrarEmpresa,
			final Long empresaInicial,
			final Long empresaFinal,
			final Short filtrarLocalizacaoAtivo,
			final Long localizacaoAtivoInicial,
			final Long localizacaoAtivoFinal,
			final String fecho,
			final HashMap defaultParams,
			final Nodo nodo) throws ExceptionService {

		// Each filter is a flag plus an inclusive range: when the flag is anything but 1 its OR
		// branch is true and the range is ignored. So filtrarAtivo = 0 keeps every equipment,
		// while filtrarAtivo = 1 with bounds 10 and 20 keeps identifiers 10 through 20.
		String query1 = "SELECT a.identificador AS ID_ATIVO,       "
					  + "       a.codigo        AS COD_ATIVO,       "
					  + "       a.nome          AS ATIVO,       "
					  + "       s.identificador AS ID_SUB,       "
					  + "       s.codigo        AS COD_SUB,       "
					  + "       s.nome          AS SUB "
					  + "FROM Equipamento a "
					  + "INNER JOIN a.ativos s "
					  + "WHERE (:filtrarAtivo             <> 1 OR a.identificador                  BETWEEN :ativoInicial             AND :ativoFinal            ) "
					  + "AND   (:filtrarEmpresa           <> 1 OR a.empresa.identificador          BETWEEN :empresaInicial           AND :empresaFinal          ) "
					  + "AND   (:filtrarLocalizacaoAtivo  <> 1 OR a.localizacaoAtivo.identificador BETWEEN :localizacaoAtivoInicial  AND :localizacaoAtivoFinal ) "
					  + "ORDER BY a.identificador";
		
		Session s = CoreBdUtil.getInstance().getSession();

		Query q = s.createQuery(query1);
		
		// All nine values go to primitive setters, so every flag and bound must be non-null even
		// when its flag disables the range, or unboxing throws a NullPointerException.
		q.setShort("filtrarAtivo", filtrarAtivo);
		q.setLong("ativoInicial", ativoInicial);
		q.setLong("ativoFinal", ativoFinal);
		
		q.setShort("filtrarEmpresa", filtrarEmpresa);
		q.setLong("empresaInicial", empresaInicial);
		q.setLong("empresaFinal", empresaFinal);
		
		q.setLong("filtrarLocalizacaoAtivo", filtrarLocalizacaoAtivo);
		q.setLong("localizacaoAtivoInicial", localizacaoAtivoInicial);
		q.setLong("localizacaoAtivoFinal", localizacaoAtivoFinal);
		
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		// The alias transformer turns each row into a map keyed by the SELECT aliases, so rows can
		// take extra keys later.
		List<HashMap> ativos = q.list();

		for (HashMap ativo : ativos) {

			// For each control-point type linked to this asset with an active flag of 1, the query
			// below keeps only the collection with the highest numeroColeta: if type A has
			// collections 3, 5 and 7, only 7 is returned.
			Long idAtivo = (Long)ativo.get("ID_ATIVO");
			
			// Monta a query
			final String query2    = "SELECT c.numeroColeta                    AS NUMERO_COLETA,       "
								   + "       c.valorColeta                     AS VALOR_COLETA,       "
								   + "       c.valorAcumulado                  AS VALOR_ACUMULADO,       "
								   + "       c.tipoPontoControle.identificador AS ID_TIPO_PONTO_CONTROLE,       "
								   + "       c.tipoPontoControle.descricao     AS TIPO_PONTO_CONTROLE,       "
								   + "       c.descricao                       AS DESCRICAO "
								   + "FROM Coleta c WHERE c.ativo.identificador = :idAtivo AND "
								   + "c.tipoPontoControle.identificador IN ( "
								   + "SELECT t.tipoPontoControle.identificador "
								   + "FROM TipoPontoControleAtivo t "
								   + "WHERE t.ativo = 1 AND t.equipamento.identificador = :idAtivo ) AND "
								   + "c.numeroColeta = ( SELECT MAX(c2.numeroColeta) "
								   + "FROM Coleta c2 "
								   + "WHERE c2.tipoPontoControle.identificador = c.tipoPontoControle.identificador "
								   + "AND c2.ativo.identificador = :idAtivo) ";
			
			s = CoreBdUtil.getInstance().getSession();

			// Monta a Query para buscar as Coletas
			q = s.createQuery(query2);
			
			q.setLong("idAtivo", idAtivo);
			
			// Seta o Transformer
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			
			// The lists are stored in the row map itself, COLETAS for the equipment and
			// COLETAS_SUB for the sub-asset, which reuses the same query text with its own
			// identifier bound to :idAtivo.
			ativo.put("COLETAS", q.list());
			
			/* BUSCAR AS COLETAS POR SUB */
			Long idSub = (Long)ativo.get("ID_SUB");
			
			if (idSub != null){
				
				s = CoreBdUtil.getInstance().getSession();

				// Monta a Query para buscar as Coletas
				q = s.createQuery(query2);
				
				// Seta o Transformer
				q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
				
				q.setLong("idAtivo", idSub);
				
				ativo.put("COLETAS_SUB", q.list());
				
			}			
			
		}
		
		// The caller's map is filled in place, so defaultParams must be non-null and the caller
		// sees these entries afterwards.
		defaultParams.put("FILTRAR_ATIVO", filtrarAtivo);
		defaultParams.put("ATIVO_INICIAL", ativoInicial);
		defaultParams.put("ATIVO_FINAL", ativoFinal);
		
		defaultParams.put("FILTRAR_EMPRESA", filtrarEmpresa);
		defaultParams.put("EMPRESA_INICIAL", empresaInicial);
		defaultParams.put("EMPRESA_FINAL", empresaFinal);
		
		defaultParams.put("FILTRAR_LOCALIZACAO_ATIVO", filtrarLocalizacaoAtivo);
		defaultParams.put("LOCALIZACAO_ATIVO_INICIAL", localizacaoAtivoInicial);
		defaultParams.put("LOCALIZACAO_ATIVO_FINAL", localizacaoAtivoFinal);
		
		// This call gets the same map object, so whatever it adds reaches the report parameters;
		// it must run after the filters are stored and before the report is built.
		CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", defaultParams).setAttribute("nodo", nodo), "setarParametrosRelatorio");
		
		// Caminho do relatório de Listagem da Rota Coleta
		String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "manutencequipamentos"
				+ File.separator + "coleta" + File.separator + "LISTAGEM_ROTA_COLETA.jasper";
		
		// The report service takes the compiled report path, the parameter map and the enriched
		// rows as its data source.
		final CoreRequestContext relatorio = new CoreRequestContext();
		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", defaultParams);
		relatorio.setAttribute("dados", ativos);
		
		JasperPrint jasperPrint = (JasperPrint)CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
		
		return jasperPrint;

	}
	
}

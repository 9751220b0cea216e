/*
 * Builds the sender/recipient CTe listing in two stages. First an HQL query is assembled piece by
 * piece from the flags, bound, and run, giving one map per row. Each row may then get extra lists
 * of freight components and cargo, each loaded by its own query. The filters are then copied into
 * the caller's parameter map, which goes to the report options service and then, with the rows, to
 * the report service that fills the compiled layout. The plate-break flag must give the same
 * answer at every step that tests it, or the query references an alias or parameter that does not
 * exist.
 */
package selverio.service.impl.listagemcteremetentedestinatario;

import java.io.File;
import java.util.Date;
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

class UtilListagemCteRemetenteDestinatario {
	
	/**
	 * These codes select only CTes without or with an invoice; any other value of impressao, null
	 * included, adds no condition, so both kinds are listed.
	 */
	private static final Short CTE_SEM_FATURA = (short) 0;
	private static final Short CTE_COM_FATURA = (short) 1;
	
	/**
	 * These codes pick the final sort key; any other ordenacao value, including null because
	 * equals is called on the constant, falls to the recipient name.
	 */
	private static final Short NUMERO_CTE = (short) 0;
	private static final Short DATA_EMISSAO = (short) 1;
	private static final Short REMETENTE = (short) 2;
	
	/**
	 * Searches first and then builds the report, so the rows exist before the parameters are
	 * written; note that parametros is changed in place and not copied.
	 */
	@SuppressWarnings("rawtypes")
	JasperPrint gerarListagemCteRemetenteDestinatario(Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short filtrarTomadorServico, Long tomadorServicoInicial, Long tomadorServicoFinal, Short filtrarRemetente, Long remetenteInicial, Long remetenteFinal, Short filtrarDestinatario, Long destinatarioInicial, Long destinatarioFinal, Short exibirComponenteFrete, Short filtrarComponenteFrete, Long componenteFreteInicial, Long componenteFreteFinal, Short exibirCarga, Short quebrarPlaca, Short exibirSomentePlacaPrincial, Short filtrarPlaca, String placa, Short impressao, Short ordenacao, String fecho, Nodo nodo, HashMap parametros) throws ExceptionService {
		List<HashMap> dados = pesquisarCte(filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarEmpresa, empresaInicial, empresaFinal, filtrarTomadorServico, tomadorServicoInicial, tomadorServicoFinal, filtrarRemetente, remetenteInicial, remetenteFinal, filtrarDestinatario, destinatarioInicial, destinatarioFinal, exibirComponenteFrete, filtrarComponenteFrete, componenteFreteInicial, componenteFreteFinal, exibirCarga, quebrarPlaca, exibirSomentePlacaPrincial, filtrarPlaca, placa, impressao, ordenacao);
        return gerarJasperPrintCteRemetenteDestinatario(filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarEmpresa, empresaInicial, empresaFinal, filtrarTomadorServico, tomadorServicoInicial, tomadorServicoFinal, filtrarRemetente, remetenteInicial, remetenteFinal, filtrarDestinatario, destinatarioInicial, destinatarioFinal, exibirComponenteFrete, filtrarComponenteFrete, componenteFreteInicial, componenteFreteFinal, exibirCarga, quebrarPlaca, filtrarPlaca, placa, impressao, fecho, nodo, parametros, dados);
	}
	
	@SuppressWarnings("rawtypes")
	private List<HashMap> pesquisarCte(Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short filtrarTomadorServico, Long tomadorServicoInicial, Long tomadorServicoFinal, Short filtrarRemetente, Long remetenteInicial, Long remetenteFinal, Short filtrarDestinatario, Long destinatarioInicial, Long destinatarioFinal, Short exibirComponenteFrete, Short filtrarComponenteFrete, Long componenteFreteInicial, Long componenteFreteFinal, Short exibirCarga, Short quebrarPlaca, Short exibirSomentePlacaPrincial, Short filtrarPlaca, String placa, Short impressao, Short ordenacao) {
		// The session comes from the shared CoreBdUtil instance and is neither opened nor closed
		// here; the helper queries below obtain it the same way.
		Session s = CoreBdUtil.getInstance().getSession();
		
		// Item values are summed in a subquery, because joining items beside the titles would
		// multiply both sums by each other's row count.
		String hql = " SELECT DISTINCT c.empresa.identificador AS ID_EMPRESA, "
				   + " c.empresa.pessoa.nome AS EMPRESA, "
			   	   + " c.identificador AS ID_CTE, "
			   	   + " c.numero AS NUMERO, "
			   	   + " c.serie AS SERIE, " 
			   	   + " c.dataEmissao AS DATA_EMISSAO, "
			   	   + " c.remetenteDestinatario.pessoaRemetente.pessoaTransporte.pessoa.nome AS REMETENTE, "
			   	   + " c.remetenteDestinatario.pessoaDestinatario.pessoaTransporte.pessoa.nome AS DESTINATARIO, "
			   	   + " (SELECT SUM(i.valor) FROM ItemCte i WHERE i.cte.identificador = c.identificador) AS VALOR_FRETE, "
			   	   + " c.cteVlrImpostos.vrPrestacao AS VALOR_PRESTACAO, "
			   	   + " f.identificador AS ID_FATURA_CTE, "
			   	   + " SUM(t.valor) AS VALOR_FATURA, "
			   	   + " f.dataVencimento AS DATA_VENCIMENTO";
		
		// The plate column, its joins, its WHERE clause, its GROUP BY entry, its ORDER BY key and
		// its parameter binding are each guarded by this same test, because v and the
		// :filtrarPlaca and :placa parameters exist only when it holds.
		if(quebrarPlaca == 1)
			hql = hql + ", v.placa AS PLACA";
		
		// LEFT JOINs keep CTes that have no invoice; for them the invoice id, due date and
		// SUM(t.valor) come back null. A CTe with three titles adds up all three values in
		// VALOR_FATURA.
		hql = hql + " FROM Cte c "
				  + " LEFT JOIN c.faturaCte f "
				  + " LEFT JOIN f.titulos t";
		
		// A CTe carried by a set with several vehicles yields one row per plate, so the same CTe
		// can appear more than once, each time under a different plate.
		if(quebrarPlaca == 1)
			hql = hql + " LEFT JOIN c.conjuntoTransportador u "
				      + " LEFT JOIN u.conjuntoTranspVeiculo j"
				      + " LEFT JOIN j.veiculo v";
		
		// Only status 100 is listed, bound below. In each filter a flag other than 1 makes the OR
		// true, so the range is ignored but its bounds must still be bound: filtrarEmpresa 0 lists
		// every company, while 1 with bounds 5 and 5 keeps only company 5. CAST to date compares
		// the day alone, so a CTe issued late on the final day still matches.
		hql = hql + " WHERE c.cteInfo.status = :status "	
				  + " AND (:filtrarDataEmissao <> 1 OR CAST(c.dataEmissao AS date) BETWEEN :dataEmissaoInicial AND :dataEmissaoFinal) "
				  + " AND (:filtrarEmpresa <> 1 OR c.empresa.identificador BETWEEN :empresaInicial and :empresaFinal) "
				  + " AND (:filtrarTomadorServico <> 1 OR c.clienteTomador.cliente.identificador BETWEEN :tomadorServicoInicial AND :tomadorServicoFinal) "
			  	  + " AND (:filtrarRemetente <> 1 OR c.remetenteDestinatario.pessoaRemetente.pessoaTransporte.identificador BETWEEN :remetenteInicial AND :remetenteFinal) "
			  	  + " AND (:filtrarDestinatario <> 1 OR c.remetenteDestinatario.pessoaDestinatario.pessoaTransporte.identificador BETWEEN :destinatarioInicial AND :destinatarioFinal)";
		
		if(quebrarPlaca == 1) {
			// The plate filter is an exact match against one plate, not a range.
			hql += " AND (:filtrarPlaca <> 1 OR v.placa = :placa)";
			if(exibirSomentePlacaPrincial == 1)
				hql += " AND j.placaPrincipal = 1";
		}
		
		// See CTE_SEM_FATURA and CTE_COM_FATURA for which impressao values restrict the invoice
		// state.
		if(CTE_SEM_FATURA.equals(impressao))
			hql = hql + " AND c.faturaCte IS NULL";
		else if(CTE_COM_FATURA.equals(impressao))
				hql = hql + " AND c.faturaCte IS NOT NULL";
		
		// Every selected column that is neither aggregated nor a subquery is repeated here; adding
		// a column to the SELECT without adding it to this list breaks the grouping.
		hql = hql + " GROUP BY c.empresa.identificador, "
				  + " c.empresa.pessoa.nome, "
				  + " c.identificador, "
				  + " c.numero, "
				  + " c.serie, "
				  + " c.dataEmissao, "
				  + " c.remetenteDestinatario.pessoaRemetente.pessoaTransporte.pessoa.nome, "
				  + " c.remetenteDestinatario.pessoaDestinatario.pessoaTransporte.pessoa.nome, "
				  + " c.cteVlrImpostos.vrPrestacao, "
				  + " f.identificador, "
				  + " f.dataVencimento";
		
		if(quebrarPlaca == 1) 
			hql = hql + ", v.placa";
		
		// Company is always the first sort key and plate, when present, the second, so rows of one
		// company, and within it of one plate, come out together.
		hql = hql + " ORDER BY c.empresa.identificador,";
		
		if(quebrarPlaca == 1)
			hql = hql + " v.placa,";
		
		if(NUMERO_CTE.equals(ordenacao))
			hql = hql + " c.numero";
		else if(DATA_EMISSAO.equals(ordenacao))
			hql = hql + " c.dataEmissao";
		else if(REMETENTE.equals(ordenacao))
			hql = hql + " c.remetenteDestinatario.pessoaRemetente.pessoaTransporte.pessoa.nome";		
		else
			hql = hql + " c.remetenteDestinatario.pessoaDestinatario.pessoaTransporte.pessoa.nome";
		
		// Every named parameter in the built text must be bound before list() runs; the plate ones
		// are bound only under the same test that added them.
		Query q = s.createQuery(hql);
		// 100 is the one status accepted by the WHERE clause above.
		q.setShort("status", (short) 100);
		q.setShort("filtrarDataEmissao", filtrarDataEmissao);
		q.setDate("dataEmissaoInicial", dataEmissaoInicial);
		q.setDate("dataEmissaoFinal", dataEmissaoFinal);
		q.setShort("filtrarEmpresa", filtrarEmpresa);
		q.setLong("empresaInicial", empresaInicial);
		q.setLong("empresaFinal", empresaFinal);
		q.setShort("filtrarTomadorServico", filtrarTomadorServico);
		q.setLong("tomadorServicoInicial", tomadorServicoInicial);
		q.setLong("tomadorServicoFinal", tomadorServicoFinal);
		q.setShort("filtrarRemetente", filtrarRemetente);
		q.setLong("remetenteInicial", remetenteInicial);
		q.setLong("remetenteFinal", remetenteFinal);
		q.setShort("filtrarDestinatario", filtrarDestinatario);
		q.setLong("destinatarioInicial", destinatarioInicial);
		q.setLong("destinatarioFinal", destinatarioFinal);
		
		if(quebrarPlaca == 1) {
			q.setShort("filtrarPlaca", filtrarPlaca);
			q.setString("placa", placa);
		}
		
		// The transformer turns each row into a map keyed by the aliases, e.g. ID_CTE or
		// VALOR_FRETE, which is the key set read later and handed to the report.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);			
		return pesquisarComponenteFreteCarga(q.list(), exibirComponenteFrete, filtrarComponenteFrete, componenteFreteInicial, componenteFreteFinal, exibirCarga);
	}
	
	@SuppressWarnings("rawtypes")
	private List<HashMap> pesquisarComponenteFreteCarga(List<HashMap> dados, Short exibirComponenteFrete, Short filtrarComponenteFrete, Long componenteFreteInicial, Long componenteFreteFinal, Short exibirCarga) {
		// Runs one extra query per row for each list it adds, so a listing of 200 rows with both
		// options on issues 400 more queries; rows that repeat a CTe under different plates query
		// it again.
		if(exibirComponenteFrete == 1 || exibirCarga == 1) {
			for(HashMap h : dados) {
				// The component range only narrows this sub-list; the rows themselves and their
				// VALOR_FRETE, which sums every item, are not affected by it.
				if(exibirComponenteFrete == 1)
					h.put("LIST_COMPONENTE_FRETE", pesquisarComponenteFrete((Long) h.get("ID_CTE"), filtrarComponenteFrete, componenteFreteInicial, componenteFreteFinal));
				if(exibirCarga == 1)
					h.put("LIST_CARGA", pesquisarCarga((Long) h.get("ID_CTE")));
			}
		}
		
		return dados;	
	}
	
	@SuppressWarnings("rawtypes")
	private List<HashMap> pesquisarComponenteFrete(Long idCte, Short filtrarComponenteFrete, Long componenteFreteInicial, Long componenteFreteFinal) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("SELECT i.componenteFrete.identificador AS ID_COMPONENTE_FRETE, i.componenteFrete.descricao AS COMPONENTE_FRETE, i.valor AS VALOR FROM ItemCte i WHERE i.cte.identificador = :idCte AND (:filtrarComponenteFrete <> 1 OR i.componenteFrete.identificador BETWEEN :componenteFreteInicial AND :componenteFreteFinal) ORDER BY i.componenteFrete.identificador");
		q.setLong("idCte", idCte);
		q.setShort("filtrarComponenteFrete", filtrarComponenteFrete);
		q.setLong("componenteFreteInicial", componenteFreteInicial);
		q.setLong("componenteFreteFinal", componenteFreteFinal);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}
	
	@SuppressWarnings("rawtypes")
	private List<HashMap> pesquisarCarga(Long idCte) {
		Session s = CoreBdUtil.getInstance().getSession();
		// INDICE divides the sum of all of the CTe's item values by the cargo quantity: items
		// totalling 1200 on a cargo of 300 give 4.
		Query q = s.createQuery("SELECT c.tipoMedidaCargaCte.descricao AS UNIDADE_MEDIDA, c.tipoMedidaCargaCte.unidadeMedidaCte.codigo AS CODIGO_UNIDADE_MEDIDA, c.quantidade AS QUANTIDADE, (SUM(i.valor) / c.quantidade) AS INDICE FROM CteCarga c INNER JOIN c.cteInfCarga.cte r LEFT JOIN r.itemCte i WHERE c.cteInfCarga.cte.identificador = :idCte GROUP BY c.tipoMedidaCargaCte.descricao, c.tipoMedidaCargaCte.unidadeMedidaCte.codigo, c.quantidade ORDER BY c.tipoMedidaCargaCte.descricao");
		q.setLong("idCte", idCte);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();		
	}
	
	/**
	 * Writes the filters into the caller's map under the same keys the service read them from, so
	 * the report can print them; the rows travel separately as the data source.
	 */
	@SuppressWarnings("rawtypes")
	private JasperPrint gerarJasperPrintCteRemetenteDestinatario(Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short filtrarTomadorServico, Long tomadorServicoInicial, Long tomadorServicoFinal, Short filtrarRemetente, Long remetenteInicial, Long remetenteFinal, Short filtrarDestinatario, Long destinatarioInicial, Long destinatarioFinal, Short exibirComponenteFrete, Short filtrarComponenteFrete, Long componenteFreteInicial, Long componenteFreteFinal, Short exibirCarga, Short quebrarPlaca, Short filtrarPlaca, String placa, Short impressao, String fecho, Nodo nodo, HashMap parametros, List<HashMap> dados) throws ExceptionService {
		parametros.put("FILTRAR_DATA_EMISSAO", filtrarDataEmissao);
		parametros.put("DATA_EMISSAO_INICIAL", dataEmissaoInicial);
		parametros.put("DATA_EMISSAO_FINAL", dataEmissaoFinal);
		parametros.put("FILTRAR_EMPRESA", filtrarEmpresa);
		parametros.put("EMPRESA_INICIAL", empresaInicial);
		parametros.put("EMPRESA_FINAL", empresaFinal);
		parametros.put("FILTRAR_TOMADOR_SERVICO", filtrarTomadorServico);
		parametros.put("TOMADOR_SERVICO_INICIAL", tomadorServicoInicial);
		parametros.put("TOMADOR_SERVICO_FINAL", tomadorServicoFinal);
		parametros.put("FILTRAR_REMETENTE", filtrarRemetente);
		parametros.put("REMETENTE_INICIAL", remetenteInicial);
		parametros.put("REMETENTE_FINAL", remetenteFinal);
		parametros.put("FILTRAR_DESTINATARIO", filtrarDestinatario);
		parametros.put("DESTINATARIO_INICIAL", destinatarioInicial);
		parametros.put("DESTINATARIO_FINAL", destinatarioFinal);
		parametros.put("EXIBIR_COMPONENTE_FRETE", exibirComponenteFrete);
		parametros.put("FILTRAR_COMPONENTE_FRETE", filtrarComponenteFrete);
		parametros.put("COMPONENTE_FRETE_INICIAL", componenteFreteInicial);
		parametros.put("COMPONENTE_FRETE_FINAL", componenteFreteFinal);
		parametros.put("EXIBIR_CARGA", exibirCarga);
		parametros.put("QUEBRAR_PLACA", quebrarPlaca);
		parametros.put("FILTRAR_PLACA", filtrarPlaca);
		parametros.put("PLACA", placa);
		parametros.put("IMPRESSAO", impressao);		
		parametros.put("FECHO", fecho);			
		
		// The options service receives this same map instance along with the node and isPaisagem
		// set to true, so anything it puts into it reaches the report call below, which is why it
		// runs first.
		CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", parametros).setAttribute("isPaisagem", true).setAttribute("nodo", nodo), "setarParametrosRelatorio");
	
		// The compiled layout is found by path, under the reports root from the JasperReports
		// utility, with File.separator joining the folders.
		String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "transportador" + File.separator + "relatorios" +  File.separator + "listagemcteremetentedestinatario" + File.separator + "LISTAGEM_CTE_REMETENTE_DESTINATARIO.jasper";
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("path", path);
		r.setAttribute("parametros", parametros);
		r.setAttribute("dados", dados);
		// The report service is given the path, the parameter map and the row list, and its result
		// is cast to JasperPrint.
		return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(r, "getJasperPrintDataSource");		
	}

}

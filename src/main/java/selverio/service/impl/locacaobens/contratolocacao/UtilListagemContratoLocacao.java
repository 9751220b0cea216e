/*
 * Builds two Jasper reports from Hibernate HQL queries. The contract listing loads distinct
 * ContratoLocacao entities under range filters, while the billing listing runs a projection of
 * each ApuracaoLocacaoContrato into alias-keyed maps and, when asked, attaches to each map a list
 * of per-ativo event totals from one further query per row. Both paths write their filters into
 * the caller's params map, then pass params and nodo to setarParametrosRelatorio, and only then
 * ask the core report service for a JasperPrint built from the compiled .jasper path, params and
 * the loaded rows.
 */
package selverio.service.impl.locacaobens.contratolocacao;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Package-private, so only classes in this package, such as ServiceContratoLocacao, call these
 * static helpers.
 */
class UtilListagemContratoLocacao {

	
	static JasperPrint gerarListagemContratoLocacao(Short filtrarDataInicial, Date dataInicialInicial, Date dataInicialFinal, Short filtrarDataFinal, Date dataFinalInicial, Date dataFinalFinal, Short filtrarCliente, Long clienteInicial, Long clienteFinal, Short filtrarBem, Long bemInicial, Long bemFinal, Short filtrarRepresentante, Long representanteInicial, Long representanteFinal, Short filtrarAberto, Short filtrarFechado, Short status, String fecho, HashMap params, Nodo nodo) throws ExceptionService {
			
				
		// Each filter reads (:flag <> 1 OR range): a flag of 1 turns the inclusive BETWEEN on, and
		// any other value makes the clause true. With filtrarCliente 1 and bounds 10 and 20 only
		// clients 10 to 20 remain; with 0 the bounds are ignored. The inner joins drop contracts
		// lacking items or representatives and repeat a contract once per item and representative,
		// hence DISTINCT c. The left join keeps contracts without a fechamento, so filtrarAberto
		// keeps those and filtrarFechado the rest; both set to 1 yields no rows.
		String query = "SELECT DISTINCT c "                                                                                                                                    
		+ "FROM ContratoLocacao c "                                                                                                                             
		+ "INNER JOIN c.itensContratoLocacao itens "                                                                                                                     
		+ "INNER JOIN itens.contratoLocacaoBem clb "                                                                                                                     
		+ "INNER JOIN c.representantesContrato rcc "                                              
		+ "LEFT JOIN c.fechamentoContratoLocacao  f "                                                                         
		+ "WHERE (:filtrarDataInicial   <> 1 OR c.dataInicialVigencia   BETWEEN :dataInicialInicial   AND :dataInicialFinal  ) "                               
		+ "AND   (:filtrarDataFinal     <> 1 OR c.dataFinalVigencia     BETWEEN :dataFinalInicial     AND :dataFinalFinal    ) "                               
		+ "AND   (:filtrarBem           <> 1 OR clb.ativo.identificador BETWEEN :bemInicial           AND :bemFinal          ) "                               
		+ "AND   (:filtrarRepresentante <> 1 OR rcc.representante       BETWEEN :representanteInicial AND :representanteFinal)  " 
		+ "AND   (:filtrarCliente       <> 1 OR c.cliente.identificador BETWEEN :clienteInicial  AND :clienteFinal)  " 
		+ "AND   (:filtrarAberto        <> 1 OR f.identificador is null) "
		+ "AND   (:filtrarFechado       <> 1 OR f.identificador is not null)";

		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(query);
		
		// Every parameter is bound even when its filter is off; setShort and setLong take
		// primitives, so a null Short or Long argument throws NullPointerException on unboxing.
		q.setShort("filtrarDataInicial", filtrarDataInicial);
		q.setDate("dataInicialInicial", dataInicialInicial);
		q.setDate("dataInicialFinal", dataInicialFinal);
		q.setShort("filtrarDataFinal", filtrarDataFinal);
		q.setDate("dataFinalInicial", dataFinalInicial);
		q.setDate("dataFinalFinal", dataFinalFinal);
		q.setShort("filtrarBem", filtrarBem);
		q.setLong("bemInicial", bemInicial);
		q.setLong("bemFinal", bemFinal);
		q.setShort("filtrarRepresentante", filtrarRepresentante);
		q.setLong("representanteInicial", representanteInicial);
		q.setLong("representanteFinal", representanteFinal);
		q.setShort("filtrarCliente", filtrarCliente);
		q.setLong("clienteInicial", clienteInicial);
		q.setLong("clienteFinal", clienteFinal);
		q.setShort("filtrarAberto", filtrarAberto);
		q.setShort("filtrarFechado", filtrarFechado);
		
		
		// Filter values are copied into the caller's params map under the report's key names, with
		// the bem filter stored under the ATIVO keys; filtrarAberto and filtrarFechado are not
		// copied.
		params.put("FILTRAR_DATA_INICIAL", filtrarDataInicial);
		params.put("DATA_INICIAL_INICIAL", dataInicialInicial);
		params.put("DATA_INICIAL_FINAL", dataInicialFinal);
		params.put("FILTRAR_DATA_FINAL", filtrarDataFinal);
		params.put("DATA_FINAL_INICIAL", dataFinalInicial);
		params.put("DATA_FINAL_FINAL", dataFinalFinal);
		params.put("FILTRAR_CLIENTE", filtrarCliente);
		params.put("CLIENTE_INICIAL", clienteInicial);
		params.put("CLIENTE_FINAL", clienteFinal);
		params.put("FILTRAR_ATIVO", filtrarBem);
		params.put("ATIVO_INICIAL", bemInicial);
		params.put("ATIVO_FINAL", bemFinal);
		params.put("FILTRAR_REPRESENTANTE", filtrarRepresentante);
		params.put("REPRESENTANTE_INICIAL", representanteInicial);
		params.put("REPRESENTANTE_FINAL", representanteFinal);
		params.put("STATUS", status);
		params.put("FECHO", fecho);
		
		List result = q.list();
		
		
		// Called after params holds the filter entries, with isPaisagem set to true and the nodo;
		// the billing report makes the same call without isPaisagem.
		CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("isPaisagem", true).setAttribute("nodo",nodo), "setarParametrosRelatorio");
		
		// The layout sits under the reports root at locacao, then listagemcontratolocacao, then
		// LISTAGEM_CONTRATO_LOCACAO.jasper, joined with the platform separator.
		String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "locacao" + File.separator + "listagemcontratolocacao" + File.separator + "LISTAGEM_CONTRATO_LOCACAO.jasper";

		// A fresh context carries the path, params as parametros and the entity list as dados to
		// getJasperPrintDataSource.
		CoreRequestContext relatorio = new CoreRequestContext();
		
		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", params);
		relatorio.setAttribute("dados", result);

		JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
		return jasperPrint;

}


	/**
	 * Fills the report parameters, loads the rows into data through getApuracaoContrato, then runs
	 * the same parameter setup and report steps as the contract listing. The empresa and
	 * mostrarAtivo arguments are used only by the query step and are not put into params.
	 */
	static JasperPrint gerarListagemFaturamentoContrto(Short exibirNotaRps,Short filtrarDataApuracao,Date dataApuracaoInicial,Date dataApuracaoFinal,
			Short filtrarDataEmissao,Date dataEmisaoInicial,Date dataEmissaoFinal,Short filtrarCliente,Long clienteInicial,Long clienteFinal,
			Short filtrarContrato,Long contratoInicial,Long contratoFinal,Nodo nodo, HashMap params, Empresa empresa, Short mostrarAtivo) throws ExceptionService{
		
		// getApuracaoContrato appends to this list in place rather than returning rows.
		List<HashMap> data = new LinkedList<HashMap>();
		
		params.put("EXIBIR_NOTA_RPS", exibirNotaRps);
		params.put("FILTRAR_DATA_APURACAO", filtrarDataApuracao);
		params.put("DATA_APURACAO_INICIAL", dataApuracaoInicial);
		params.put("DATA_APURACAO_FINAL", dataApuracaoFinal);
		params.put("FILTRAR_DATA_EMISSAO", filtrarDataEmissao);
		params.put("DATA_EMISSAO_INICIAL", dataEmisaoInicial);
		params.put("DATA_EMISSAO_FINAL", dataEmissaoFinal);
		params.put("FILTRAR_CLIENTE", filtrarCliente);
		params.put("CLIENTE_INICIAL", clienteInicial);
		params.put("CLIENTE_FINAL", clienteFinal);
		params.put("FILTRAR_CONTRATO", filtrarContrato);
		params.put("CONTRATO_INICIAL", contratoInicial);
		params.put("CONTRATO_FINAL", contratoFinal);
		
		getApuracaoContrato(filtrarDataApuracao, dataApuracaoInicial, dataApuracaoFinal, filtrarDataEmissao, dataEmisaoInicial, dataEmissaoFinal, filtrarCliente, clienteInicial, clienteFinal, filtrarContrato, contratoInicial, contratoFinal, empresa, mostrarAtivo, data);
		
		// This context carries only params and nodo; it is replaced below so the report call
		// receives path, parametros and dados alone.
		CoreRequestContext context = new CoreRequestContext();
		context.setAttribute("params",params);
		context.setAttribute("nodo",nodo);
		CoreServiceFactory.getServiceOpcoesRelatorio().execute(context, "setarParametrosRelatorio");
		
		// Loads LISTAGEM_FATURAMENTO_CONTRATO_LOCACAO.jasper from the same listagemcontratolocacao
		// folder under locacao.
		String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports()+ "locacao" + File.separator + "listagemcontratolocacao" + File.separator + "LISTAGEM_FATURAMENTO_CONTRATO_LOCACAO.jasper";

		context = new CoreRequestContext();
		
		context.setAttribute("path", path);
		context.setAttribute("parametros", params);
		context.setAttribute("dados", data);

		return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(context, "getJasperPrintDataSource");

	}

	/**
	 * Runs one HQL projection restricted to the empresa, using the same (:flag <> 1 OR range)
	 * filters as the contract listing, and appends each row to data as a map keyed by the column
	 * aliases, ordered by client id. The left joins to rps and notaContratoLocacao keep apurações
	 * with neither, leaving their RPS and nota columns null.
	 */
	private static void getApuracaoContrato(Short filtrarDataApuracao,
			Date dataApuracaoInicial, Date dataApuracaoFinal,
			Short filtrarDataEmissao, Date dataEmisaoInicial,
			Date dataEmissaoFinal, Short filtrarCliente, Long clienteInicial,
			Long clienteFinal, Short filtrarContrato, Long contratoInicial,
			Long contratoFinal, Empresa empresa, Short mostrarAtivo, List data) {
		
		String sql = " SELECT al.identificador     as ID_APURACAO, "  
				+ "     al.dataApuracao            as DATA_APURACAO, "        
				+ "     cl.identificador           as ID_CLIENTE, "          
				+ "     p.nome                     as NOME_CLIENTE, "        
				+ "     c.numeroContrato           as NUMERO_CONTRATO, "    
				+ "    alc.valorTotal             as VALOR_TOTAL, "       
				+ "     alc.valorDesconto          as VALOR_DESCONTO, " 
				+ "     r.numero                   as NUMERO_RPS, "       
				+ "     r.dataEmissao              as DATA_EMISSAO_RPS, " 
				+ "     n.numero                   as NUMERO_NOTA, "      
				+ "     n.dataEmissao              as DATA_EMISSAO_NOTA, "   
				+ "     alc.identificador          as ID_APURACAO_LOCACAO "
				+ " FROM ApuracaoLocacaoContrato alc "  
				+ " INNER JOIN alc.apuracaoLocacao al "  
				+ " INNER JOIN alc.contratoLocacao c "  
				+ " INNER JOIN c.cliente cl "  
				+ " INNER JOIN cl.pessoa p "  
				+ " LEFT  JOIN alc.rps r "  
				+ " LEFT  JOIN alc.notaContratoLocacao n "  
				+ " WHERE al.empresa.identificador = :idEmpresa "  
				+ " AND   (:filtrarDataApuracao    <>1 OR al.dataApuracao BETWEEN :dataApuracaoInicial and :dataApuracaoFinal ) "  
				+ " AND   (:filtrarDataEmissao     <>1 OR al.dataEmissao BETWEEN :dataEmissaoInicial and :dataEmissaoFinal ) "  
				+ " AND   (:filtrarCliente         <>1 OR c.cliente.identificador BETWEEN :clienteInicial and :clienteFinal ) "  
				+ " AND   (:filtrarContrato        <>1 OR c.identificador BETWEEN :contratoInicial and :contratoFinal ) "  
				+ " ORDER BY cl.identificador ";

		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(sql);
		
		// The empresa filter is always applied, so a null empresa throws NullPointerException
		// here.
		q.setLong("idEmpresa", empresa.getIdentificador());
		q.setShort("filtrarDataApuracao", filtrarDataApuracao);
		q.setDate("dataApuracaoInicial", dataApuracaoInicial);
		q.setDate("dataApuracaoFinal", dataApuracaoFinal);
		q.setShort("filtrarDataEmissao", filtrarDataEmissao);
		q.setDate("dataEmissaoInicial", dataEmisaoInicial);
		q.setDate("dataEmissaoFinal", dataEmissaoFinal);
		q.setShort("filtrarCliente", filtrarCliente); 
		q.setLong("clienteInicial", clienteInicial);
		q.setLong("clienteFinal", clienteFinal);
		q.setShort("filtrarContrato", filtrarContrato);
		q.setLong("contratoInicial", contratoInicial);
		q.setLong("contratoFinal", contratoFinal);
		
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		data.addAll(q.list());
		
		// Comparing with (short) 1 boxes to a Short, so equals can match; a plain 1 would box to
		// Integer and never be equal. A null mostrarAtivo throws NullPointerException.
		if(mostrarAtivo.equals((short) 1))
			addAtivos(data);
		
	}

	/**
	 * Issues one extra query per row, so a list of 50 apurações costs 50 more queries. Each row
	 * map is changed in place: its ID_APURACAO_LOCACAO is read and the asset totals list is stored
	 * under ATIVOS.
	 */
	private static void addAtivos(List data) {
		
		Session s;
		Query q;
		
		List<HashMap> ativos = new ArrayList<HashMap>();
		
		// The cast requires every element of data to be a HashMap, as the alias-keyed rows from
		// getApuracaoContrato are used here.
		for (Object o : data) {

			HashMap h = (HashMap) o;
			Long idApuracaoContrato = (Long) h.get("ID_APURACAO_LOCACAO");
			
			// Sums the event values per ativo code, name and plate; an ativo with events of 100
			// and 50 and discounts of 10 and 0 yields VALOR_TOTAL_EVENTO 150 and
			// VALOR_DESCONTO_EVENTO 10. The inner join to events leaves out ativos with none, and
			// the left join to veiculo leaves PLACA_ATIVO null for non-vehicle ativos.
			String hql = "SELECT a.codigo    as CODIGO_ATIVO, "    
					+ "    a.nome            as NOME_ATIVO, "     
					+ "    v.placa           as PLACA_ATIVO, "    
					+ "    sum(alcbe.valorTotal) as VALOR_TOTAL_EVENTO , "    
					+ "    sum(alcbe.valorDesconto) as VALOR_DESCONTO_EVENTO "    
					+ "    FROM ApuracaoLocacaoContrato alc "   
					+ "    INNER JOIN alc.apuracaoLocacaoContratoBem alcb "   
					+ "    INNER JOIN alcb.apuracaoLocacaoContratoBemEvento alcbe "   
					+ "    INNER JOIN alcb.contratoLocacaoBem cb "   
					+ "    INNER JOIN cb.ativo a "   
					+ "    LEFT  JOIN a.veiculo v "    
					+ "    WHERE alc.identificador= :idApuracaoContrato "   
					+ "    group by a.codigo,a.nome,v.placa ";
			
			s = CoreBdUtil.getInstance().getSession();
			q = s.createQuery(hql);
			q.setLong("idApuracaoContrato", idApuracaoContrato);
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			h.put("ATIVOS", q.list());
		
		}
	}

}

/*
 * Builds the RPS listing report in two steps. pesquisarRps runs an HQL query over Rps in which the
 * date, service-taker and company ranges each apply only when their flag is 1, adds an optional
 * status filter and sort, and returns one alias-keyed map per row. gerarJasperPrintRps then copies
 * the filter values into the caller's parameter map, lets the report-options service apply default
 * settings to that map, and asks the core report service to fill LISTAGEM_RPS.jasper with the
 * rows. The query runs first because its rows are the report's data source.
 */
package selverio.service.impl.listagensnfese;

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

class UtilGerarListagemRps {

	/**
	 * Values of the status argument. FATURADOS keeps rows that have an NFS-e number and stored
	 * status 1, and CANCELADOS keeps stored status 2. Any other value, null included, adds no
	 * status filter.
	 */
	private final static Short FATURADOS = 0;
	private final static Short CANCELADOS = 1;
	
	/**
	 * Values of the ordenacao argument, each selecting one ORDER BY clause. Any other value, null
	 * included, appends none, so the database decides row order.
	 */
	private final static Short DATA_EMISSAO 	= 0;
	private final static Short NUMERO_RPS 		= 1;
	private final static Short NUMERO_NFSE 		= 2;
	private final static Short ID_TOMADOR 		= 3;
	private final static Short NOME_TOMADOR 	= 4;
	
	/**
	 * Metodo responsavel por gerar a listagem das RPS.
	 * 
	 * @param filtrarDataEmissao
	 * @param dataEmissaoInicial
	 * @param dataEmissaoFinal
	 * @param filtrarTomadorServico
	 * @param tomadorServicoInicial
	 * @param tomadorServicoFinal
	 * @param filtrarEmpresa
	 * @param empresaInicial
	 * @param empresaFinal
	 * @param status (Faturados/Cancelados)
	 * @param ordenacao (data emissao / numero RPS / numero NFSE / id tomador / nome tomador)
	 * @param fecho
	 * @param nodo
	 * @param parametros
	 * @return JasperPrint preenchido.
	 * @throws ExceptionService
	 */
	JasperPrint gerarListagemRps(Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, 
			Short filtrarTomadorServico, Long tomadorServicoInicial, Long tomadorServicoFinal, 
			Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, 
			Short status, Short ordenacao, String fecho, 
			Nodo nodo, HashMap parametros) throws ExceptionService {
		
		// Pesquisa os dados que serao impressos no relatorio preenchido conforme parametros informados
		List<HashMap> dados = pesquisarRps(filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, 
				filtrarTomadorServico, tomadorServicoInicial, tomadorServicoFinal, 
				filtrarEmpresa, empresaInicial, empresaFinal, status, ordenacao);

		// Gera o JasperPrint preenchido
		JasperPrint jasperPrint = gerarJasperPrintRps(filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, 
				filtrarTomadorServico, tomadorServicoInicial, tomadorServicoFinal, 
				filtrarEmpresa, empresaInicial, empresaFinal, status, fecho, nodo, parametros, dados);

		return jasperPrint;
	}
	
	/**
	 * Pesquisa as RPS conforme parametros preenchidos.
	 * 
	 * @param filtrarDataEmissao
	 * @param dataEmissaoInicial
	 * @param dataEmissaoFinal
	 * @param filtrarTomadorServico
	 * @param tomadorServicoInicial
	 * @param tomadorServicoFinal
	 * @param filtrarEmpresa
	 * @param empresaInicial
	 * @param empresaFinal
	 * @param status (Faturados/Cancelados)
	 * @param ordenacao (data emissao / numero RPS / numero NFSE / id tomador / nome tomador)
	 * @return
	 */
	private List<HashMap> pesquisarRps(Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, 
			Short filtrarTomadorServico, Long tomadorServicoInicial, Long tomadorServicoFinal, 
			Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, 
			Short status, Short ordenacao) {
		
		Session s = CoreBdUtil.getInstance().getSession();
    	
    	// Each range test has the form (:flag <> 1 OR range), so a flag of 1 enables that range
    	// and any other flag value makes the test true for every row. The query text stays fixed
    	// and all nine of these parameters are always bound. Example: filtrarEmpresa 0 keeps every
    	// company, while filtrarEmpresa 1 with bounds 10 and 20 keeps only companies whose
    	// identificador is 10 to 20.
    	String hql = "SELECT" + 
    				 "	 r.numeroNFse						AS NUMERO_NFSE," +
    				 "   r.serie							AS SERIE," +
    				 "   r.dataEmissao						AS DATA_EMISSAO," +
    				 "   r.unidadeTomPrestRPS.tomadorPrestadorRPS.identificador AS ID_TOMADOR_SERVICO," +
    				 "   r.unidadeTomPrestRPS.tomadorPrestadorRPS.pessoa.nome   AS NOME_TOMADOR_SERVICO," +
    				 "	 r.aliquotaIss						AS ALIQUOTA_ISS," +		 	
    				 "   r.valorIssRetido 					AS VALOR_ISS_RETIDO," +
    				 "   r.aliquotaIr 						AS ALIQUOTA_IRRF," +
    				 "   r.valorIr 							AS VALOR_IRRF," +
    				 "   r.valorLiquidoNfse					AS VALOR_LIQUIDO_NFSE," +
    				 "   r.valorServico						AS VALOR_SERVICO," +
    				 "   r.aliquotaInss						AS ALIQUOTA_INSS," +
    				 "	 r.valorInss    					AS VALOR_INSS" +
    				 " FROM Rps r" +
   					 " WHERE (:filtrarDataEmissao <> 1 		OR CAST(r.dataEmissao AS date) BETWEEN :dataEmissaoInicial 		AND :dataEmissaoFinal)" +
			   		 "	AND	(:filtrarTomadorServico	<> 1	OR r.unidadeTomPrestRPS.tomadorPrestadorRPS.identificador 		BETWEEN :tomadorServicoInicial AND :tomadorServicoFinal)" +
			   		 "	AND	(:filtrarEmpresa <> 1           OR r.empresa.identificador                            				BETWEEN :empresaInicial AND :empresaFinal)";

    	// Status clauses go after the fixed WHERE so they join it with AND. :status appears only
    	// in these two branches, and it is bound below only under the same conditions.
    	if(FATURADOS.equals(status))
    		hql += " AND r.numeroNFse IS NOT NULL and r.status = :status";
    	else if(CANCELADOS.equals(status))
    		hql += " AND r.status = :status";
    	
    	// The sort clause is appended last, after any status clause, because ORDER BY must close
    	// the HQL.
    	if(DATA_EMISSAO.equals(ordenacao))
    		hql += " ORDER BY dataEmissao";
    	else if(NUMERO_RPS.equals(ordenacao))
    		hql += " ORDER BY r.numero";
    	else if(NUMERO_NFSE.equals(ordenacao))
    		hql += " ORDER BY r.numeroNFse";
    	else if(ID_TOMADOR.equals(ordenacao))
    		hql += " ORDER BY r.unidadeTomPrestRPS.tomadorPrestadorRPS.identificador";
    	else if(NOME_TOMADOR.equals(ordenacao))
    		hql += " ORDER BY r.unidadeTomPrestRPS.tomadorPrestadorRPS.pessoa.nome";
    	
    	Query q = s.createQuery(hql);
    	// setShort and setLong take primitives, so every flag and every range bound must be
    	// non-null even when its filter is off. A null value makes unboxing throw
    	// NullPointerException before the query runs.
    	q.setShort("filtrarDataEmissao", filtrarDataEmissao);
    	q.setDate("dataEmissaoInicial", dataEmissaoInicial);
    	q.setDate("dataEmissaoFinal", dataEmissaoFinal);
    	
    	q.setShort("filtrarTomadorServico", filtrarTomadorServico);
    	q.setLong("tomadorServicoInicial", tomadorServicoInicial);
    	q.setLong("tomadorServicoFinal", tomadorServicoFinal);
    	
    	q.setShort("filtrarEmpresa", filtrarEmpresa);
    	q.setLong("empresaInicial", empresaInicial);
    	q.setLong("empresaFinal", empresaFinal);
    	
    	// Translates the request codes into stored status values. CANCELADOS (1) binds 2 and
    	// FATURADOS (0) binds 1, mirroring the branches that added :status above.
    	if(CANCELADOS.equals(status))
    		q.setShort("status", (short) 2);
    	if(FATURADOS.equals(status))
    		q.setShort("status", (short) 1);

    	// Each row comes back as a map keyed by the HQL aliases, such as NUMERO_NFSE or
    	// VALOR_IRRF, and that list is passed to the report fill as dados.
    	q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
    	return q.list();
	}
	
	/**
     * Fornece o JasperPrint preenchido conforme parametros.
     * 
     * @param filtrarDataEmissao
	 * @param dataEmissaoInicial
	 * @param dataEmissaoFinal
	 * @param filtrarTomadorServico
	 * @param tomadorServicoInicial
	 * @param tomadorServicoFinal
	 * @param filtrarEmpresa
	 * @param empresaInicial
	 * @param empresaFinal
     * @param status (Faturados/Cancelados)
     * @param fecho
     * @param nodo
     * @param parametros
     * @param dados
     * @return
     * @throws ExceptionService
     */
    private JasperPrint gerarJasperPrintRps(Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal, 
    		Short filtrarTomadorServico, Long tomadorServicoInicial, Long tomadorServicoFinal, 
    		Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, 
    		Short status, String fecho, Nodo nodo, HashMap parametros, List<HashMap> dados) throws ExceptionService {
    	
    	// Writes the filter values into the caller's map under the report's parameter names.
    	// parametros must therefore be non-null, and the caller sees these entries afterwards;
    	// ordenacao is not copied.
    	parametros.put("FILTRAR_DATA_EMISSAO", filtrarDataEmissao);
		parametros.put("DATA_EMISSAO_INICIAL", dataEmissaoInicial);
		parametros.put("DATA_EMISSAO_FINAL", dataEmissaoFinal);
		
		parametros.put("FILTRAR_TOMADOR_SERVICO", filtrarTomadorServico);
		parametros.put("TOMADOR_SERVICO_INICIAL", tomadorServicoInicial);
		parametros.put("TOMADOR_SERVICO_FINAL", tomadorServicoFinal);
		
		parametros.put("FILTRAR_EMPRESA", filtrarEmpresa);
		parametros.put("EMPRESA_INICIAL", empresaInicial);
		parametros.put("EMPRESA_FINAL", empresaFinal);
		
		parametros.put("STATUS", status);
    	parametros.put("FECHO", fecho);
        
    	// Seta as configuracoes padrao para relatorio
    	CoreServiceFactory.getServiceOpcoesRelatorio().execute(
    			CoreRequestContext.newInstance()
    			   .setAttribute("params", parametros)
    			   .setAttribute("isPaisagem", false)
    			   .setAttribute("nodo", nodo),
    			   "setarParametrosRelatorio");

		// The options call above receives this same map object with isPaisagem false, so any
		// entries it sets go into the fill along with the filter values. The template path is the
		// JasperReports utility's reports directory plus
		// mercado/gestaonfese/listagens/rps/LISTAGEM_RPS.jasper, joined with the platform file
		// separator.
		String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator
				    + "mercado" + File.separator + "gestaonfese" + File.separator + "listagens" + File.separator + "rps"
				    + File.separator + "LISTAGEM_RPS.jasper";

        // getJasperPrintDataSource reads path, parametros and dados from this context by these
        // exact keys, and its result is cast to JasperPrint.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("path", path);
        r.setAttribute("parametros", parametros);
        r.setAttribute("dados", dados);

        return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(r, "getJasperPrintDataSource");
    }
}

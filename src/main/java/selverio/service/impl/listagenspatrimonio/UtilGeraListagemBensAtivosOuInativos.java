/*
 * Builds the listing of active or inactive assets for one depreciation type and period.
 * getDadosBens queries depreciation items joined to their asset, asset type and accounts, adding
 * each optional range only when its flag is 1. getRelatorioCompleto then adds accumulated
 * depreciation and residual value to each row, with one DAO lookup per row. Last, the filters are
 * copied into the caller's defaultParams map and the core report service fills
 * BENS_ATIVOS_OU_INATIVOS.jasper with the enriched rows.
 */
package selverio.service.impl.listagenspatrimonio;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilGeraListagemBensAtivosOuInativos {
	
	/**
	 * Metodo responsavel por gerar o relatorio de listagem de bens ativos ou inativos. Este metodo utiliza o
	 * service CoreReportService pra preencher e retornar o Jasper.
	 * 
	 * @param request - {@link CoreRequestContext}
	 * @return
	 * @throws ExceptionService 
	 */
	public JasperPrint gerarListagemBensAtivosOuInativos(CoreRequestContext request) throws ExceptionService{
		// Attributes are read by camelCase keys and cast to their expected types, so a value of
		// another type throws ClassCastException. Every filtrar flag must be non-null because
		// getDadosBens calls shortValue on each one.
		Date 	dataPeriodoInicial 		= (Date) 	request.getAttribute("dataInicialPeriodo");
		Date 	dataPeriodoFinal 		= (Date)	request.getAttribute("dataFinalPeriodo");
		Integer idTipoDep				= (Integer)	request.getAttribute("idTipoDep");
		HashMap defaultParams			= (HashMap) 	request.getAttribute("defaultParams");
		
		Short 	filtrarBem 				= (Short)	request.getAttribute("filtrarBem");
		Long  	bemInicial 				= (Long)	request.getAttribute("bemInicial");
		Long  	bemFinal 				= (Long)	request.getAttribute("bemFinal");
		
		Short 	filtrarCtbDepreciacao 	= (Short)	request.getAttribute("filtrarCtbDepreciacao");
		Long  	ctbDepreciacaoInicial 	= (Long)	request.getAttribute("ctbDepreciacaoInicial");
		Long  	ctbDepreciacaoFinal		= (Long)	request.getAttribute("ctbDepreciacaoFinal");
		
		Short 	filtrarCtbDespesas 		= (Short)	request.getAttribute("filtrarCtbDespesas");
		Long  	ctbDespesasInicial		= (Long)	request.getAttribute("ctbDespesasInicial");
		Long  	ctbDespesasFinal		= (Long)	request.getAttribute("ctbDespesasFinal");
		
		Short 	filtrarDataAquisicao	= (Short)   request.getAttribute("filtrarDataAquisicao");
		Date  	dataAquisicaoInicial 	= (Date)	request.getAttribute("dataAquisicaoInicial");
		Date  	dataAquisicaoFinal 		= (Date)	request.getAttribute("dataAquisicaoFinal");
		
		Short 	filtrarDataImobilizacao	= (Short)   request.getAttribute("filtrarDataImobilizacao");
		// The imobilização bounds are read final first, and getDadosBens takes them in that same
		// final-then-initial order, so a change to either side must change the other.
		Date  	dataImobilizacaoFinal 	= (Date)	request.getAttribute("dataImobilizacaoFinal");
		Date  	dataImobilizacaoInicial	= (Date)	request.getAttribute("dataImobilizacaoInicial");
		
		Short 	filtrarValor 			= (Short)	request.getAttribute("filtrarValor");
		Double  valorInicial 			= (Double) 	request.getAttribute("valorInicial");
		Double  valorFinal 				= (Double)	request.getAttribute("valorFinal");
		
		Short 	filtrarTaxa 			= (Short)	request.getAttribute("filtrarTaxa");
		Double  taxaInicial 			= (Double)	request.getAttribute("taxaInicial");
		Double  taxaFinal 				= (Double)	request.getAttribute("taxaFinal");
		
		List dados = getDadosBens(dataPeriodoInicial, dataPeriodoFinal, idTipoDep, 
																				filtrarBem, bemInicial, bemFinal,
																				filtrarDataAquisicao, dataAquisicaoInicial, dataAquisicaoFinal, 
																				filtrarDataImobilizacao, dataImobilizacaoFinal, dataImobilizacaoInicial, 
																				filtrarValor, valorInicial, valorFinal,
																				filtrarTaxa, taxaInicial, taxaFinal,
																				filtrarCtbDepreciacao, ctbDepreciacaoInicial, ctbDepreciacaoFinal,
																				filtrarCtbDespesas, ctbDespesasInicial, ctbDespesasFinal);
		
		// Enrichment must follow the query because it adds DEP_ACUMULADA and VR_RESIDUAL to the
		// same row maps, with the period end date as the cutoff.
		List rerlatorio = getRelatorioCompleto(dados, dataPeriodoFinal);
		// The template is found under the JVM working directory (user.dir) in
		// reports/controladoria/gestaoDoPatrimonio/listagens, so the process must start from the
		// directory that holds that tree.
		String path = System.getProperty("user.dir") + File.separator +  "reports" + File.separator + "controladoria" + File.separator + "gestaoDoPatrimonio" + File.separator + "listagens" + File.separator + "BENS_ATIVOS_OU_INATIVOS.jasper";
		

		// Parameters are read again from the request rather than taken from the locals above, and
		// descTipoDep is used only here. defaultParams is the caller's map, so it must be non-null
		// and it keeps these entries after the call.
		defaultParams.put("ID_TIPO_DEPRECIACAO", (Integer) request.getAttribute("idTipoDep"));
		defaultParams.put("DESC_TIPO_DEPRECIACAO", (String) request.getAttribute("descTipoDep"));
		defaultParams.put("DATA_INICIAL", (Date) request.getAttribute("dataInicialPeriodo"));
		defaultParams.put("DATA_FINAL", (Date) request.getAttribute("dataFinalPeriodo"));
		
		defaultParams.put("FILTRAR_BEM", (Short) request.getAttribute("filtrarBem"));
		defaultParams.put("BEM_INICIAL", (Long) request.getAttribute("bemInicial"));
		defaultParams.put("BEM_FINAL", (Long) request.getAttribute("bemFinal"));
		
		// The expense-account filter is published as the PC_CONTABIL parameters and the
		// depreciation-account filter as PC_DEPRECIACAO.
		defaultParams.put("FILTRAR_PC_CONTABIL", (Short) request.getAttribute("filtrarCtbDespesas"));
		defaultParams.put("PC_CONTABIL_INICIAL" ,(Long) request.getAttribute("ctbDespesasInicial"));
		defaultParams.put("PC_CONTABIL_FINAL",(Long) request.getAttribute("ctbDespesasFinal"));
		
		defaultParams.put("FILTRAR_PC_DEPRECIACAO",(Short) request.getAttribute("filtrarCtbDepreciacao"));
		defaultParams.put("PC_DEPRECIACAO_INICIAL", (Long) request.getAttribute("ctbDepreciacaoInicial"));
		defaultParams.put("PC_DEPRECIACAO_FINAL", (Long) request.getAttribute("ctbDepreciacaoFinal"));
		
		defaultParams.put("FILTRAR_DATA_AQUISICAO", (Short) request.getAttribute("filtrarDataAquisicao"));
		defaultParams.put("DATA_AQUISICAO_INICIAL", (Date) request.getAttribute("dataAquisicaoInicial"));
		defaultParams.put("DATA_AQUISICAO_FINAL", (Date) request.getAttribute("dataAquisicaoFinal"));
		
		defaultParams.put("FILTRAR_DATA_IMOBILIZACAO", (Short) request.getAttribute("filtrarDataImobilizacao"));
		defaultParams.put("DATA_IMOBILIZACAO_INICIAL", (Date) request.getAttribute("dataImobilizacaoInicial"));
		defaultParams.put("DATA_IMOBILIZACAO_FINAL", (Date) request.getAttribute("dataImobilizacaoFinal"));
		
		defaultParams.put("FILTRAR_VALOR", (Short) request.getAttribute("filtrarValor"));
		defaultParams.put("VALOR_INICIAL", (Double) request.getAttribute("valorInicial"));
		defaultParams.put("VALOR_FINAL", (Double) request.getAttribute("valorFinal"));
		
		defaultParams.put("FILTRAR_TAXA", (Short) request.getAttribute("filtrarTaxa"));
		defaultParams.put("TAXA_INICIAL", (Double) request.getAttribute("taxaInicial"));
		defaultParams.put("TAXA_FINAL", (Double) request.getAttribute("taxaFinal"));
		
		
		// getJasperPrintDataSource reads path, parametros and dados by these exact keys.
		// rerlatorio is the same list object as dados, now carrying the added columns.
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("path", path);
		r.setAttribute("parametros", defaultParams);
		r.setAttribute("dados", rerlatorio);
		
		Object jasperPrint = CoreServiceFactory.getCoreReportService().execute( r, "getJasperPrintDataSource");
		return (JasperPrint) jasperPrint; 
	}
	
	/**
	 * Metodo responsavel por pegar as informacoes e montar uma lista com os dados necessarios que seram utilizadas para gerar
	 * o Jasper.
	 * 
	 * @param dataPeriodoInicial
	 * @param dataPeriodoFinal
	 * @param idTipoDep
	 * @param filtrarBem
	 * @param bemInicial
	 * @param bemFinal
	 * @param filtrarDataAquisicao
	 * @param dataAquisicaoInicial
	 * @param dataAquisicaoFinal
	 * @param filtrarDataImobilizacao
	 * @param dataImobilizacaoFinal
	 * @param dataImobilizacaoInicial
	 * @param filtrarValor
	 * @param valorInicial
	 * @param valorFinal
	 * @param filtrarTaxa
	 * @param taxaInicial
	 * @param taxaFinal
	 * @param filtrarCtbDepreciacao
	 * @param ctbDepreciacaoInicial
	 * @param ctbDepreciacaoFinal
	 * @param filtrarCtbDespesas
	 * @param ctbDespesasInicial
	 * @param ctbDespesasFinal
	 * @return
	 */
	private List getDadosBens(Date dataPeriodoInicial, Date dataPeriodoFinal, Integer idTipoDep, 
			Short filtrarBem, Long bemInicial, Long bemFinal, 
			Short filtrarDataAquisicao, Date dataAquisicaoInicial, Date dataAquisicaoFinal,
			Short filtrarDataImobilizacao, Date dataImobilizacaoFinal, Date dataImobilizacaoInicial,
			Short filtrarValor, Double valorInicial, Double valorFinal,
			Short filtrarTaxa, Double taxaInicial, Double taxaFinal,
			Short filtrarCtbDepreciacao, Long ctbDepreciacaoInicial, Long ctbDepreciacaoFinal,
			Short filtrarCtbDespesas, Long ctbDespesasInicial, Long ctbDespesasFinal){
		
		Session s = CoreBdUtil.getInstance().getSession();
		
		// Left-joins from ItemCiapDepreciacaoBaixaBem to the depreciation records, the asset and
		// its type, its depreciation-type link, and that type's accounts. Two conditions always
		// apply: the depreciation type id, and dep.periodo within the report period. Each alias
		// becomes a key in the returned row maps.
		String query = " select " +
						" bem.identificador  			as ID_BEM,            " +
						" bem.codigo		 			as CODIGO_BEM,        " +
						" bem.descricao		 			as DESCRICAO_BEM,     " +
						" bem.dataCompra     			as DATA_AQUISICAO,    " +
						" bem.valorCompra    			as VR_AQUISICAO,      " +
						" depBem.valorDepreciacao    as DEPRECIACAO_MES,   " +
						" pcDep.codigo       			as PC_DEP,            " +
						" pcAcel.codigo      			as PC_DEP_ACEL,       " +
						" pcDesp.codigo      			as PC_DESP,           " +
						" tpBem.taxaAnualDepreciacao as TAXA_DEP_ANUAL,    " +
						" bemTipDep.dataInicial	as DATA_IMOBILIZACAO  " +
						" from ItemCiapDepreciacaoBaixaBem          item       " +
						"	 left  join item.depreciacaoCiap           dep        " +
						"	 left  join item.depreciacaoBem            depBem     " +
						" 	 left  join item.bem                       bem     " +
						" 	 left  join bem.bensTipoDepreciacao        bemTipDep     " +
						" 	 left  join bemTipDep.tipoDepreciacao       tipoDep    " +
						" 	 left  join bem.tipoBem                     tpBem      " +
						" 	 left  join tipoDep.planoContaBemDepr       pecBem     " +
						" 	 left  join pecBem.planoContaDepreciacao    pcDep      " +
						" 	 left  join pecBem.planoContaDeprAcelerada  pcAcel     " +
						" 	 left  join pecBem.planoContaDespesa        pcDesp     " +
						" where  tipoDep.identificador = :idTipoDep " +
						" and dep.periodo between :dataInicialPeriodo and :dataFinalPeriodo ";
		
		
		// Each optional range is appended only when its flag is exactly 1, and each ends with a
		// space so the next clause concatenates cleanly. Example: filtrarBem 1 with bounds 5 and 9
		// keeps assets whose identificador is 5 to 9, while filtrarBem 0 keeps all assets.
		if(filtrarBem.shortValue() == 1){
			query += "and bem.identificador between :bemInicial and :bemFinal ";
		}
		
		if(filtrarDataAquisicao.shortValue() == 1)
			query += "and bem.dataCompra between :dataAquisicaoInicial and :dataAquisicaoFinal ";
		
		if(filtrarDataImobilizacao.shortValue() == 1)
			query += "and bemTipDep.dataInicial between :dataImobilizacaoInicial and :dataImobilizacaoFinal ";
		
		if(filtrarTaxa.shortValue() == 1)
			query += "and tpBem.taxaAnualDepreciacao between :taxaInicial and :taxaFinal ";
		
		// The value range tests bemTipDep.valor, not the purchase value selected as VR_AQUISICAO.
		if(filtrarValor.shortValue() == 1)
			query += "and bemTipDep.valor between :valorInicial and :valorFinal ";
		
		if(filtrarCtbDespesas.shortValue() == 1)
			query += "and pcDesp.identificador between :ctbDespesasInicial and :ctbDespesasFinal ";
		
		if(filtrarCtbDepreciacao.shortValue() == 1)
			query += "and pcDep.identificador between :ctbDepreciacaoInicial and :ctbDepreciacaoFinal ";
		
		Query q = s.createQuery(query); 
		// These three binds always run, and setInteger takes a primitive int, so a null idTipoDep
		// throws NullPointerException on unboxing.
		q.setInteger("idTipoDep", idTipoDep);
		q.setDate("dataInicialPeriodo", dataPeriodoInicial);
		q.setDate("dataFinalPeriodo", dataPeriodoFinal);
		
		
		// Each bind block repeats the flag test of its clause, so every named parameter in the
		// final HQL gets bound and no parameter the HQL lacks gets bound. The bounds are unboxed
		// for setLong or setDouble, so they must be non-null whenever their flag is 1.
		if(filtrarBem.shortValue() == 1){
			q.setLong("bemInicial", bemInicial);
			q.setLong("bemFinal", bemFinal);
		}
		if(filtrarCtbDespesas.shortValue() == 1){
			q.setLong("ctbDespesasInicial", ctbDespesasInicial);
			q.setLong("ctbDespesasFinal", ctbDespesasFinal);
		}
		
		if(filtrarCtbDepreciacao.shortValue() == 1){
			q.setLong("ctbDepreciacaoInicial", ctbDepreciacaoInicial);
			q.setLong("ctbDepreciacaoFinal", ctbDepreciacaoFinal);
		}
		
		if(filtrarDataAquisicao.shortValue() == 1){
			q.setDate("dataAquisicaoInicial", dataAquisicaoInicial);
			q.setDate("dataAquisicaoFinal", dataAquisicaoFinal);
		}
		
		if(filtrarDataImobilizacao.shortValue() == 1){
			q.setDate("dataImobilizacaoInicial", dataImobilizacaoInicial);
			q.setDate("dataImobilizacaoFinal", dataImobilizacaoFinal);
		}
		
		if(filtrarTaxa.shortValue() == 1){
			q.setDouble("taxaInicial", taxaInicial);
			q.setDouble("taxaFinal", taxaFinal);
		}
		
		if(filtrarValor.shortValue() == 1){
			q.setDouble("valorInicial", valorInicial);
			q.setDouble("valorFinal", valorFinal);
		}
		
        // Rows come back as maps keyed by the select aliases, such as ID_BEM and VR_AQUISICAO,
        // which getRelatorioCompleto reads next.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
		             
	}
	
	/**
	 * Metodo responsavel por considerar a data final do relatorio e trazer as depreciacoes acumuladas do bem.
	 * Este metodo tambem calcula o vr_residual do bem e adiciona ao hashMap.
	 * 
	 * @param dados - {@link List}
	 * @param dataPeriodoFinal - Deve ser a mesma data final informada no relatorio.
	 * @return List
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private List getRelatorioCompleto(List dados, Date dataPeriodoFinal){
		// Rows are updated in place and the same list is returned. Each row issues a separate DAO
		// query, so there are as many lookups as rows.
		for (Object o : dados) {
			HashMap map = (HashMap) o;
			// The casts assume each row is a HashMap holding a Long ID_BEM and a Double
			// VR_AQUISICAO. A null ID_BEM is passed to the DAO unchanged.
			Long idBem = (Long) map.get("ID_BEM");
			Double depAcumulada = getDepAcumulada(idBem, dataPeriodoFinal);
			// A null accumulated value is stored as 0.0, so DEP_ACUMULADA is always set before the
			// subtraction.
			if(depAcumulada != null)
				map.put("DEP_ACUMULADA", depAcumulada);
			else
				map.put("DEP_ACUMULADA", 0d);
			
			// Example: VR_AQUISICAO 1000.0 with a DAO result of 250.0 gives VR_RESIDUAL 750.0, and
			// a null DAO result gives VR_RESIDUAL 1000.0. A null VR_AQUISICAO throws
			// NullPointerException when it is unboxed for the subtraction.
			depAcumulada = (Double)map.get("DEP_ACUMULADA");
			Double vrAquisivcao = (Double)map.get("VR_AQUISICAO");
			Double vrResidual = vrAquisivcao - depAcumulada;
			
			map.put("VR_RESIDUAL", vrResidual);
		}
		return dados;
	}
	

	/**
	 * Asks the asset DAO for one asset's accumulated depreciation up to the report end date. The
	 * caller treats a null result as 0.0.
	 */
	private Double getDepAcumulada(Long idBem, Date dataPeriodoFinal){
		return CoreDAOFactory.getInstance().getDAOBem().getDepreciacaoAcumulada(idBem, dataPeriodoFinal);
	}
	 
}

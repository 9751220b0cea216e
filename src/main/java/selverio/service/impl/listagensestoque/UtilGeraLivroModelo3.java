/*
 * Builds a JasperReports print listing stock movements per product for one company. Several HQL
 * queries each return rows as maps keyed by column alias, and the rows are merged into one list.
 * Third-party invoices and own invoices are always queried; for stock type 0, balance
 * implantations, production notices and requisitions are queried too. processaMovimentos sorts the
 * list by product, date and entry/exit flag, seeds each product's opening balance from the day
 * before the start date, and walks the rows keeping a running quantity (CAMPO20) and value while
 * rewriting CAMPO18. Products without movements can be appended with their opening balance. The
 * list and the filter parameters then go to the report service together with a compiled report
 * under the working directory.
 */
package selverio.service.impl.listagensestoque;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.SaldoEstoqueGeralBasico;
import selverio.model.vo.CentroEstoque;
import selverio.model.vo.Empresa;
import selverio.model.vo.Produto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;
import selverio.tools.DateUtil;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import selverio.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Holds no fields: every method works on its arguments and the current Hibernate session from
 * CoreBdUtil. Rows travel between methods as HashMaps keyed by the query aliases (ID_PRO, ID_EMP,
 * CAMPO1 to CAMPO20).
 */
class UtilGeraLivroModelo3 {


	/**
	 * Reads the filters from the request context, gathers movement rows, computes balances in
	 * place and asks the report service for the print. The casts need the attributes to have
	 * exactly these types. empresa, tipoEstoque, movimentacao and exibirProdutosSemMovimentos are
	 * dereferenced or unboxed, so they must be present. The product range and the centre array are
	 * bound into every query even when their filters are off.
	 */
	public JasperPrint gerarLivroModelo3(CoreRequestContext requestContext) throws ExceptionService {
		
		Short filtrarData       = (Short)requestContext.getAttribute("filtrarData");
		Date  dataInicial       = (Date) requestContext.getAttribute("dataInicial");
		Date  dataFinal         = (Date) requestContext.getAttribute("dataFinal");

		Short filtrarProduto 	= (Short) requestContext.getAttribute("filtrarProduto");
		Long  idProdutoInicial  = (Long) requestContext.getAttribute("produtoInicial");
		Long  idProdutoFinal    = (Long) requestContext.getAttribute("produtoFinal");
		
		Short filtrarCentroEstoque = (Short)requestContext.getAttribute("filtrarCentroEstoque");
		// The elements of this array are later cast to Long centre ids in the balance lookups.
		Object[] centroEstoque = (Object[])requestContext.getAttribute("centroEstoque");
		
		Empresa empresa         = (Empresa) requestContext.getAttribute("empresa");
		Short tipoEstoque       = (Short) requestContext.getAttribute("tipoEstoque");
		Long tipoMovimento 		= (Long) requestContext.getAttribute("tipoMovimento");
		// Used only as a report parameter.
		Integer numInicialPagina  = (Integer) requestContext.getAttribute("numInicialPagina");
		
		Boolean exibirProdutosSemMovimentos = (Boolean) requestContext.getAttribute("exibirProdutosSemMovimentos");
		
		Short movimentacao 			= (Short) requestContext.getAttribute("movimentacao");
		
		// Raw list because the queries return untyped lists of alias maps; the maps themselves are
		// mutated later (CAMPO8, CAMPO15, CAMPO16, CAMPO18, CAMPO20).
		List livroModelo3 = new ArrayList();
		
		// Invoice rows are gathered for every stock type; the third-party and own-invoice queries
		// switch their joins and filters on tipoEstoque themselves.
		livroModelo3.addAll(pesquisaMovNFTerceiros(filtrarProduto, idProdutoInicial, idProdutoFinal, filtrarData,
                dataInicial, dataFinal, empresa.getIdentificador(), tipoEstoque,
				filtrarCentroEstoque, centroEstoque, tipoMovimento));
		livroModelo3.addAll(pesquisaMovNFPropria(filtrarProduto, idProdutoInicial, idProdutoFinal, filtrarData,
                dataInicial, dataFinal, empresa.getIdentificador(), tipoEstoque,
				filtrarCentroEstoque, centroEstoque, tipoMovimento));
		
		
		// Balance implantations, production notices and requisitions are queried only for stock
		// type 0, so for other types the list holds invoice rows alone.
		if(tipoEstoque==0){
			livroModelo3.addAll(pesquisaMovImpSaldos(filtrarProduto, idProdutoInicial, idProdutoFinal, filtrarData, dataInicial, dataFinal, empresa.getIdentificador(), filtrarCentroEstoque, centroEstoque));
			livroModelo3.addAll(pesquisaMovComProducao(filtrarProduto, idProdutoInicial, idProdutoFinal, filtrarData, dataInicial, dataFinal, empresa.getIdentificador(), filtrarCentroEstoque, centroEstoque));
			livroModelo3.addAll(pesquisaMovRequisicao(filtrarProduto, idProdutoInicial, idProdutoFinal, filtrarData, dataInicial, dataFinal, empresa.getIdentificador(), filtrarCentroEstoque, centroEstoque));
		}
		
		//Sem filtro de data: considera um periodo aberto
		if (filtrarData == 0){
			// The queries above already ran with the caller's dates and skip the date test
			// whenever filtrarData is not 1. These replacement dates only reach
			// processaMovimentos, where the opening balance is taken the day before the start, and
			// the report parameters. A filtrarData other than 0 or 1 keeps the caller's dates here
			// while the queries still ignore them.
			dataInicial = DateUtil.strToDate("11/11/1111");
			dataFinal = DateUtil.strToDate("31/12/9999");	
		}
		
		// Must follow the gathering step: it sorts the combined list, fills running balances and
		// may append rows for products with no movements.
		processaMovimentos(livroModelo3, dataInicial, tipoEstoque, filtrarProduto, idProdutoInicial, idProdutoFinal, empresa, dataFinal, tipoMovimento, exibirProdutosSemMovimentos, filtrarCentroEstoque, centroEstoque, movimentacao);
		
		// DATA_INICIAL and DATA_FINAL carry the widened range when no date filter was chosen.
		HashMap parametros = new HashMap();
		parametros.put("FILTRAR_DATA", filtrarData);
		parametros.put("DATA_INICIAL", dataInicial);
		parametros.put("DATA_FINAL", dataFinal);
		parametros.put("FILTRAR_PRODUTO", filtrarProduto);
		parametros.put("PRODUTO_INICIAL", idProdutoInicial);
		parametros.put("PRODUTO_FINAL", idProdutoFinal);
		parametros.put("TIPO_ESTOQUE", tipoEstoque);
		parametros.put("NUM_INICIAL_PAGINA", numInicialPagina);
			
		// The compiled report is located relative to the JVM working directory, so the process
		// must run from the folder that holds reports.
		String path = System.getProperty("user.dir");
		path = path + File.separator + "reports" + File.separator + "suprimentos" + File.separator + "gestaoestoque"	+ File.separator+"listagens"+File.separator+"livromodelo3" + File.separator + "BEANS_LISTAGEM_LIVRO_MODELO_3.jasper";
		
		CoreRequestContext relatorio = new CoreRequestContext();
		
		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", parametros);
		relatorio.setAttribute("dados", livroModelo3);
		
		// The report service receives the path, the parameters and the row list as its data
		// source, and returns an Object that is cast to JasperPrint.
		Object jasperPrint = CoreServiceFactory.getCoreReportService().execute(relatorio,"getJasperPrintDataSource");

		return (JasperPrint) jasperPrint;
	}

    /**
     * Movement rows from third-party invoice items, one per item, with quantities converted by the
     * item's conversion factor and valued by its unit price. CAMPO15 is always 0, so these rows
     * count as entries in the balance walk. For tipoEstoque 0 only grade rows with physical
     * movement count. For the other types the rows are limited to operation natures of the
     * matching stock type and to active third-party stock of the requested movement type.
     */
    private Collection pesquisaMovNFTerceiros(Short filtrarProduto, Long produtoInicial, Long produtoFinal,
                                              Short filtrarData, Date dataInicial, Date dataFinal, Long idEmpresa, Short tipoEstoque,
                                              Short filtrarCentroEstoque, Object[] centroEstoque, Long tipoMovimento) {

		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "";
		
		hql = " SELECT pr.identificador                                  AS ID_PRO, "+
	 		 " e.identificador                                     AS ID_EMP, "+
			 " pe.nome                                             AS CAMPO1, "+
			 " c.cnpj                                              AS CAMPO2, "+
			 " c.inscEst                                           AS CAMPO3, "+
			 " pr.nome                                             AS CAMPO5, "+
			 " u.sigla                                             AS CAMPO6, "+
			 " n.codigo                                            AS CAMPO7, "+
			 " 'NF'                                                AS CAMPO9, "+
			 " nt.serie                                            AS CAMPO10, "+
			 " CAST(nt.numeroNota as int)                          AS CAMPO11, "+
			 " nt.dataEntrada                                      AS CAMPO12, "+
			 " p.codigo                                            AS CAMPO13, "+
			 " cf.codigo                                           AS CAMPO14, "+
			 " 0                                                   AS CAMPO15, "+
			 " CAST(cf.cfopIndustrializacao AS int)                AS CAMPO16, "+
			 " sum(gp.quantidade * i.fatorConversao)               AS CAMPO17, "+
			 " sum(gp.quantidade * i.valorUnitario)                AS CAMPO18, "+
			 " (item.vrIpiComercio + item.vrIpiIndustria)          AS CAMPO19, "+
			 " i.naturezaOperacao.tipoEstoque                      AS tipoEstoque, "+
			 " i.naturezaOperacao.tipoMovimento.identificador      AS tipoMovimento "+
			 " FROM ItemNotaTerceiros                              i ";
		// The third-party stock join is added only together with the filters below that use et; as
		// an inner join it would otherwise drop items that have no third-party stock.
		if(tipoEstoque!=0){
			hql += " INNER JOIN i.estoqueTerceiros                      et ";
		}
		// Every join except the debit account is inner, so an item missing any of these links is
		// left out; the account is a left join, and CAMPO13 may be null.
		hql +=	 " INNER JOIN i.notaFiscalTerceiros                       nt "+
			 " INNER JOIN i.grade                                  gp "+
			 " INNER JOIN nt.empresa                               e "+
			 " INNER JOIN e.pessoa                                 pe "+
			 " INNER JOIN pe.complemento                           c "+
			 " INNER JOIN i.produto                                pr "+
			 " INNER JOIN pr.unidadeMedida                         u "+
			 " INNER JOIN pr.ncm                                   n "+
			 " INNER JOIN i.itemNotaLivroFiscal                    item "+
			 " INNER JOIN item.cfop                                cf "+
		     " INNER JOIN i.centroEstoque                          cenEst "+
			 " LEFT JOIN i.planoContaDeb                           p "+
			 " WHERE (:filtrarData <> 1 OR nt.dataEntrada BETWEEN :dataInicial AND :dataFinal) "+
			 " AND (pr.tipoIemSped.codigo = '00' OR "+
	 		 " pr.tipoIemSped.codigo = '01' OR "+
			 " pr.tipoIemSped.codigo = '02' OR "+
			 " pr.tipoIemSped.codigo = '03' OR "+
			 " pr.tipoIemSped.codigo = '04' OR "+
			 " pr.tipoIemSped.codigo = '05' OR "+
			 " pr.tipoIemSped.codigo = '06' OR "+
			 " pr.tipoIemSped.codigo = '10') "+
		     " AND (:filtrarCentroEstoque <> 1 or cenEst.identificador in (:centroEstoque)) "+
			 " AND (:filtrarProduto <> 1 OR pr.identificador BETWEEN :produtoInicial AND :produtoFinal) "+
			 " AND e.identificador = :idEmpresa ";
		
		// Exactly one of three filters is appended: for 0, for 1, or for any other value, which is
		// treated like 2.
		if(tipoEstoque==0){
			hql += " AND gp.movimentacaoFisica = 1";
		}else if(tipoEstoque==1){ //Estoque de Terceiros
			hql += " AND (i.naturezaOperacao.tipoEstoque = 2 OR i.naturezaOperacao.tipoEstoque = 4) "
				+	" AND (et.desativaMovTerceiros is null or et.desativaMovTerceiros = 0) "
				+   " AND (et.naturezaOperacao.tipoMovimento.identificador = :idTipoMovimento)";
		}else{ //Estoque em Terceiros
			hql += " AND (i.naturezaOperacao.tipoEstoque = 6 OR i.naturezaOperacao.tipoEstoque = 1 OR i.naturezaOperacao.tipoEstoque = 5) "
				+	" AND (et.desativaMovTerceiros is null or et.desativaMovTerceiros = 0) "
				+   " AND (et.naturezaOperacao.tipoMovimento.identificador = :idTipoMovimento)";
		}		

		// Grouping includes i.identificador and the non-aggregated IPI values, so the sums cover
		// only the grade rows of one item and CAMPO19 stays per item.
		hql = hql + " group by pr.identificador, e.identificador, pe.nome, c.cnpj, c.inscEst, pr.nome, u.sigla, n.codigo, 'NF', nt.serie, "+
																		  " nt.numeroNota, nt.dataEntrada, p.codigo, cf.codigo, 2, cf.cfopIndustrializacao, "+
																		  " i.vrProduto, item.vrIpiComercio, item.vrIpiIndustria, i.naturezaOperacao.tipoEstoque, i.naturezaOperacao.tipoMovimento.identificador, i.identificador";
		
		Query q = s.createQuery(hql);
		
		// setShort and setLong take primitives, so every boxed argument here is unboxed and must
		// be non-null even when its filter is off.
		q.setShort("filtrarData", filtrarData);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setShort("filtrarProduto", filtrarProduto);
		q.setLong("produtoInicial", produtoInicial);
		q.setLong("produtoFinal", produtoFinal);
		q.setShort("filtrarCentroEstoque", filtrarCentroEstoque);
		// Always bound, because :centroEstoque is in the query text whatever filtrarCentroEstoque
		// holds.
		q.setParameterList("centroEstoque", centroEstoque);
		q.setLong("idEmpresa", idEmpresa);
		// :idTipoMovimento appears only in the clauses for tipoEstoque 1 and 2, so it is bound
		// only then.
		if(tipoEstoque!=0){
			q.setLong("idTipoMovimento", tipoMovimento);
		}
		
		// Each result row becomes a map from alias to value, which is the shape every later step
		// reads.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		// CAMPO16 holds the CFOP industrialisation flag cast to int and is recoded by
		// processaCampo16 before the rows leave this method.
		List movimentosTerceiros = processaCampo16(q.list());
		
		return movimentosTerceiros;
	}

    /**
     * Balance implantation rows for stock type 0, one per implantation header and product, summing
     * grade quantities and quantity times unit value. CAMPO15 is 0 (entry), CAMPO16 is 3 and
     * CAMPO19 is 0. CAMPO11 holds the implantation id where invoices put their number. The filters
     * match the invoice queries: optional date, centre and product range, the product type code
     * list, and the company.
     */
    private Collection pesquisaMovImpSaldos(Short filtrarProduto, Long produtoInicial, Long produtoFinal,
                                            Short filtrarData, Date dataInicial, Date dataFinal, Long idEmpresa, Short filtrarCentroEstoque,
                                            Object[] centroEstoque) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("SELECT item.produto.identificador      AS ID_PRO, "+
				 				" i.empresa.identificador                             AS ID_EMP, "+
				 				" i.empresa.pessoa.nome                               AS CAMPO1, "+
				 				" i.empresa.pessoa.complemento.cnpj                   AS CAMPO2, "+
				 				" i.empresa.pessoa.complemento.inscEst                AS CAMPO3, "+
				 				" item.produto.nome                                   AS CAMPO5, "+
				 				" item.produto.unidadeMedida.sigla                    AS CAMPO6, "+
				 				" item.produto.ncm.codigo                             AS CAMPO7, "+
				 				" 'IMP'                                               AS CAMPO9, "+
				 				" CAST(i.identificador AS int)                        AS CAMPO11, "+
				 				" i.dataEntradaSaida                                  AS CAMPO12, "+
				 				" item.produto.planoConta.codigo                      AS CAMPO13, "+
				 				" CAST(sum(0) as int)                                 AS CAMPO15, "+
				 				" 3                                                   AS CAMPO16, "+
				 				" sum(grade.quantidade)                               AS CAMPO17, "+
				 				" sum(grade.quantidade * grade.valorUnitario)         AS CAMPO18, "+
				 				" CAST(sum(0) AS double)                                   AS CAMPO19 "+
				 								" FROM ItemImplantaSaldo                              item "+
				 								" INNER JOIN item.centroEstoque                       cenEst "+
				 								" INNER JOIN item.gradeItem                           grade "+
				 								" INNER JOIN item.implantacaoSaldos                   i "+
				 								" WHERE (:filtrarData        <> 1 OR i.dataEntradaSaida   BETWEEN :dataInicial            AND :dataFinal) "+
				 								" AND (:filtrarCentroEstoque <> 1 or cenEst.identificador in (:centroEstoque)) "+
				 								" AND (item.produto.tipoIemSped.codigo = '00' OR "+
										 		" item.produto.tipoIemSped.codigo = '01' OR "+
												" item.produto.tipoIemSped.codigo = '02' OR "+
												" item.produto.tipoIemSped.codigo = '03' OR "+
												" item.produto.tipoIemSped.codigo = '04' OR "+
												" item.produto.tipoIemSped.codigo = '05' OR "+
												" item.produto.tipoIemSped.codigo = '06' OR "+
												" item.produto.tipoIemSped.codigo = '10') "+
				 								" AND (:filtrarProduto <> 1 OR item.produto.identificador BETWEEN :produtoInicial AND :produtoFinal) "+
				 								" AND i.empresa.identificador = :idEmpresa "+
				 			            " GROUP BY item.produto.identificador, i.empresa.identificador, i.empresa.pessoa.nome, i.empresa.pessoa.complemento.cnpj, "+ 
				 		     		    " i.empresa.pessoa.complemento.inscEst, item.produto.nome, item.produto.unidadeMedida.sigla, item.produto.ncm.codigo, 'IMP', "+
				 		     		    " CAST(i.identificador AS int), i.dataEntradaSaida, item.produto.planoConta.codigo, 3");
		
		q.setShort("filtrarData", filtrarData);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setShort("filtrarProduto", filtrarProduto);
		q.setLong("produtoInicial", produtoInicial);
		q.setLong("produtoFinal", produtoFinal);
		q.setShort("filtrarCentroEstoque", filtrarCentroEstoque);
		q.setParameterList("centroEstoque", centroEstoque);
		q.setLong("idEmpresa", idEmpresa);
		
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		return q.list();
	}

    /**
     * Production notice rows for stock type 0, grouped per notice and product like the
     * implantation query. CAMPO9 is 'CP', CAMPO15 is 0 (entry), CAMPO16 is 1, and CAMPO13 is the
     * item's debit account. The alias order differs from the other queries, which has no effect
     * because rows are maps.
     */
    private Collection pesquisaMovComProducao(Short filtrarProduto, Long produtoInicial, Long produtoFinal,
                                              Short filtrarData, Date dataInicial, Date dataFinal, Long idEmpresa, Short filtrarCentroEstoque,
                                              Object[] centroEstoque) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("SELECT c.empresa.identificador         AS ID_EMP, "+
				 				" item.produto.identificador                          AS ID_PRO, "+  
				 				" c.empresa.pessoa.nome                               AS CAMPO1, "+  
				 				" c.empresa.pessoa.complemento.cnpj                   AS CAMPO2, "+  
				 				" c.empresa.pessoa.complemento.inscEst                AS CAMPO3, "+  
				 				" item.produto.nome                                   AS CAMPO5, "+  
				 				" item.produto.unidadeMedida.sigla                    AS CAMPO6, "+  
				 				" item.produto.ncm.codigo                             AS CAMPO7, "+  
				 				" 'CP'                                                AS CAMPO9, "+  
				 				" CAST(c.identificador AS int)                        AS CAMPO11, "+  
				 				" c.dataEntradaSaida                                  AS CAMPO12, "+  
				 				" item.planoContaDeb.codigo                           AS CAMPO13, "+  
				 				" cast (sum(0) as int)                                AS CAMPO15, "+  
				 				" 1                                                   AS CAMPO16, "+  
				 				" sum(grade.quantidade)                               AS CAMPO17, "+  
				 				" sum(grade.quantidade * grade.valorUnitario)         AS CAMPO18, "+  
				 				" cast (sum(0) as double)                             AS CAMPO19 "+  
				 				" FROM ItemComunicadoProducao                         item "+ 
				 				" INNER JOIN item.centroEstoque                       cenEst "+ 
				 				" INNER JOIN item.gradeItemComunicadoProducao         grade "+ 
				 				" INNER JOIN item.comunicadoProducao                  c "+ 
				 				" WHERE (:filtrarData        <> 1 OR c.dataEntradaSaida   BETWEEN :dataInicial            AND :dataFinal) "+
				 				" AND (:filtrarCentroEstoque <> 1 or cenEst.identificador in (:centroEstoque)) "+
				 				" AND (item.produto.tipoIemSped.codigo = '00' OR "+
										 		" item.produto.tipoIemSped.codigo = '01' OR "+
												" item.produto.tipoIemSped.codigo = '02' OR "+
												" item.produto.tipoIemSped.codigo = '03' OR "+
												" item.produto.tipoIemSped.codigo = '04' OR "+
												" item.produto.tipoIemSped.codigo = '05' OR "+
												" item.produto.tipoIemSped.codigo = '06' OR "+
												" item.produto.tipoIemSped.codigo = '10') "+
				 				" AND (:filtrarProduto <> 1 OR item.produto.identificador BETWEEN :produtoInicial AND :produtoFinal) "+
				 				" AND c.empresa.identificador = :idEmpresa "+
		     		    " GROUP BY   c.empresa.identificador, item.produto.identificador, "+  
		     		    " c.empresa.pessoa.nome, c.empresa.pessoa.complemento.cnpj, "+
		     		    " c.empresa.pessoa.complemento.inscEst, item.produto.nome, "+  
		     		    " item.produto.unidadeMedida.sigla, item.produto.ncm.codigo, "+
		     		    " 'CP', c.identificador, c.dataEntradaSaida, item.planoContaDeb.codigo, 1");
		
		q.setShort("filtrarData", filtrarData);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setShort("filtrarProduto", filtrarProduto);
		q.setLong("produtoInicial", produtoInicial);
		q.setLong("produtoFinal", produtoFinal);
		q.setShort("filtrarCentroEstoque", filtrarCentroEstoque);
		q.setParameterList("centroEstoque", centroEstoque);
		q.setLong("idEmpresa", idEmpresa);
		
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		return q.list();
	} 

    /**
     * Own-invoice rows, one per item, dated by emission date and excluding invoices whose status
     * is 101. CAMPO15 comes from the operation nature's entradaSaida and CAMPO16 is fixed at 1.
     * Joins and tipoEstoque filters follow the third-party query, but the nature is taken from the
     * invoice header instead of the item, and CAMPO13 is the credit account.
     */
    private Collection pesquisaMovNFPropria(Short filtrarProduto, Long produtoInicial, Long produtoFinal,
                                            Short filtrarData, Date dataInicial, Date dataFinal, Long idEmpresa, Short tipoEstoque,
                                            Short filtrarCentroEstoque, Object[] centroEstoque, Long tipoMovimento) {

		Session s = CoreBdUtil.getInstance().getSession();
		String hql = " SELECT pr.identificador                          AS ID_PRO, "+ 
	 		 " e.identificador                                     AS ID_EMP, "+
			 " pe.nome                                             AS CAMPO1, "+
			 " c.cnpj                                              AS CAMPO2, "+
			 " c.inscEst                                           AS CAMPO3, "+
			 " pr.nome                                             AS CAMPO5, "+
			 " u.sigla                                             AS CAMPO6, "+
			 " nc.codigo                                           AS CAMPO7, "+
			 " 'NF'                                                AS CAMPO9, "+
			 " np.serie                                            AS CAMPO10, "+
			 " CAST(np.numeroNota AS int)                          AS CAMPO11, "+
			 " np.dataEmissaoNota                                  AS CAMPO12, "+
			 " pl.codigo                                           AS CAMPO13, "+
			 " cf.codigo                                           AS CAMPO14, "+
			 " CAST(cf.cfopDevolucaoVenda AS int)                  AS CFOP_DEV, "+
			 " CAST(nat.entradaSaida AS int)                       AS CAMPO15, "+
			 " 1                                                   AS CAMPO16, "+
			 " sum(gp.quantidade * i.fatorConversao)               AS CAMPO17, "+
			 " sum(gp.quantidade * i.valorUnitario)                AS CAMPO18, "+
			 " (item.vrIpiComercio + item.vrIpiIndustria)          AS CAMPO19, "+
			 " nat.tipoEstoque                                     AS tipoEstoque, "+
			 " nat.tipoMovimento.identificador                     AS tipoMovimento, "+
			 " i.identificador"+
			 " FROM ItemNotaFiscalPropria                          i ";
		// Joined only together with the tipoEstoque 1 and 2 filters that reference et.
		if(tipoEstoque!=0){
			hql += " INNER JOIN i.estoqueTerceiros                      et ";
		}
		hql += " INNER JOIN i.notaFiscalPropria                         np "+
			 " INNER JOIN i.gradesNotaFiscalPropria                gp "+
			 " INNER JOIN i.produto                                pr "+
			 " INNER JOIN np.empresa                               e "+
			 " INNER JOIN e.pessoa                                 pe "+
			 " INNER JOIN pe.complemento                           c "+
			 " INNER JOIN pr.unidadeMedida                         u "+
			 " INNER JOIN pr.ncm                                   nc "+
			 " INNER JOIN i.itemNotaLivroFiscal                    item "+
			 " INNER JOIN item.cfop                                cf "+
			 " INNER JOIN np.naturezaOperacao                      nat "+
		     " INNER JOIN i.centroEstoque                          cenEst "+
			 " LEFT JOIN i.planoContaCred                          pl "+
			 " WHERE (:filtrarData <> 1 OR np.dataEmissaoNota BETWEEN :dataInicial AND :dataFinal) "+
			 " AND np.status <> 101 "+
			 " AND (pr.tipoIemSped.codigo = '00' OR "+
	 		 " pr.tipoIemSped.codigo = '01' OR "+
			 " pr.tipoIemSped.codigo = '02' OR "+
			 " pr.tipoIemSped.codigo = '03' OR "+
			 " pr.tipoIemSped.codigo = '04' OR "+
			 " pr.tipoIemSped.codigo = '05' OR "+
			 " pr.tipoIemSped.codigo = '06' OR "+
			 " pr.tipoIemSped.codigo = '10') "+
			 " AND (:filtrarProduto       <> 1 OR pr.identificador     BETWEEN :produtoInicial         AND :produtoFinal) "+
			 " AND (:filtrarCentroEstoque <> 1 OR cenEst.identificador in (:centroEstoque)) "+
			 " AND e.identificador = :idEmpresa ";
		
		// Value 0 keeps only physically moving grade rows. 1 and every other value restrict by the
		// header's operation nature and by active third-party stock of the requested movement
		// type.
		if(tipoEstoque==0){
			hql += " AND gp.movimentacaoFisica = 1 ";
		}else if(tipoEstoque==1){ //Estoque de Terceiros
			hql += " AND (np.naturezaOperacao.tipoEstoque = 2 OR np.naturezaOperacao.tipoEstoque = 4) "
				+	" AND (et.desativaMovTerceiros is null or et.desativaMovTerceiros = 0) "
				+   " AND (et.naturezaOperacao.tipoMovimento.identificador = :idTipoMovimento)";
		}else{ //Estoque em Terceiros
			hql += " AND (np.naturezaOperacao.tipoEstoque = 6 OR np.naturezaOperacao.tipoEstoque = 1 OR np.naturezaOperacao.tipoEstoque = 5) "
				+	" AND (et.desativaMovTerceiros is null or et.desativaMovTerceiros = 0) "
				+   " AND (et.naturezaOperacao.tipoMovimento.identificador = :idTipoMovimento)";
		}
			     		    
		// Grouping by i.identificador makes each invoice item a row of its own.
		hql = hql + " group by  pr.identificador, e.identificador, pe.nome, c.cnpj, c.inscEst, pr.nome, u.sigla, nc.codigo, 'NF', np.serie, " +
				    "			np.numeroNota, np.dataEmissaoNota, pl.codigo, cf.codigo, cf.cfopDevolucaoVenda, " +
				    " 			nat.entradaSaida, 1, i.vrProduto, item.vrIpiComercio, item.vrIpiIndustria, nat.tipoEstoque, nat.tipoMovimento.identificador, i.identificador";

        Query q = s.createQuery(hql);
		
		q.setShort("filtrarData", filtrarData);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setShort("filtrarProduto", filtrarProduto);
		q.setLong("produtoInicial", produtoInicial);
		q.setLong("produtoFinal", produtoFinal);
		q.setShort("filtrarCentroEstoque", filtrarCentroEstoque);
		q.setParameterList("centroEstoque", centroEstoque);
		q.setLong("idEmpresa", idEmpresa);
		// Bound only when the tipoEstoque branches that contain :idTipoMovimento were appended.
		if(tipoEstoque!=0){
			q.setLong("idTipoMovimento", tipoMovimento);
		}
		
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		List data = q.list();
		
		// Recodes CAMPO15 so that 2 becomes 0. The balance walk only tests for 1, and the sort
		// then places these rows before exits of the same product and date.
		trocaFatEntradaEntrada(data);

		return data;
	}

    /**
     * Requisition item rows for stock type 0, one per item since there is no grouping. CAMPO15 is
     * 1, so every requisition is an exit, and CAMPO17 is the item's total quantity. No CAMPO18 is
     * selected, so the balance walk reads a null value, treats it as 0 and then prices the exit at
     * average cost.
     */
    private Collection pesquisaMovRequisicao(Short filtrarProduto, Long produtoInicial, Long produtoFinal,
                                             Short filtrarData, Date dataInicial, Date dataFinal, Long idEmpresa, Short filtrarCentroEstoque,
                                             Object[] centroEstoque) {
		Session s = CoreBdUtil.getInstance().getSession();
		
		Query q = s.createQuery("select item.produto.identificador      AS ID_PRO, "+
				 				" r.empresa.identificador                             AS ID_EMP, "+ 
				 				" r.empresa.pessoa.nome                               AS CAMPO1, "+
				 				" r.empresa.pessoa.complemento.cnpj                   AS CAMPO2, "+
				 				" r.empresa.pessoa.complemento.inscEst                AS CAMPO3, "+
				 				" item.produto.nome                                   AS CAMPO5, "+
				 				" item.produto.unidadeMedida.sigla                    AS CAMPO6, "+
				 				" item.produto.ncm.codigo                             AS CAMPO7, "+
				 				" 'REQ'                                               AS CAMPO9, "+
				 				" CAST(r.identificador AS int)                        AS CAMPO11, "+
				 				" r.dataRequisicao                                    AS CAMPO12, "+
				 				" item.produto.planoConta.codigo                      AS CAMPO13, "+
				 				" 1                                                   AS CAMPO15, "+
				 				" 1                                                   AS CAMPO16, "+
				 				" item.quantidadeTotal                                AS CAMPO17, "+
				 				" cast(0 AS double)                                   AS CAMPO19 "+
				 				" from ItemRequisicao                                        item "+ 
				 				" INNER JOIN item.centroEstoque                                cenEst "+
				 				" inner join item.requisicao                                    r "+ 
								" where (:filtrarData <> 1 OR r.dataRequisicao BETWEEN :dataInicial AND :dataFinal) "+
				 				" AND (item.produto.tipoIemSped.codigo = '00' OR "+
										 		" item.produto.tipoIemSped.codigo  = '01' OR "+
												" item.produto.tipoIemSped.codigo  = '02' OR "+
												" item.produto.tipoIemSped.codigo  = '03' OR "+
												" item.produto.tipoIemSped.codigo  = '04' OR "+
												" item.produto.tipoIemSped.codigo  = '05' OR "+
												" item.produto.tipoIemSped.codigo  = '06' OR "+
												" item.produto.tipoIemSped.codigo  = '10') "+
								" AND (:filtrarProduto       <> 1 OR item.produto.identificador BETWEEN :produtoInicial         AND :produtoFinal) "+
				 				" AND (:filtrarCentroEstoque <> 1 OR cenEst.identificador       in (:centroEstoque)) "+
				 				" AND r.empresa.identificador = :idEmpresa ");
		
		q.setShort("filtrarData", filtrarData);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setShort("filtrarProduto", filtrarProduto);
		q.setLong("produtoInicial", produtoInicial);
		q.setLong("produtoFinal", produtoFinal);
		q.setShort("filtrarCentroEstoque", filtrarCentroEstoque);
		q.setParameterList("centroEstoque", centroEstoque);
		q.setLong("idEmpresa", idEmpresa);
		
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		return q.list();
	}

    /**
     * Orders the rows, loads opening balances for stock type 0, fills running balances by cost or
     * by invoice value, and optionally appends products with no movements. Rows appended at the
     * end are not re-sorted, so they follow all movement rows.
     */
    private void processaMovimentos(List livroModelo3, Date dataInicial, Short tipoEstoque, Short filtrarProduto,
                                    Long idProdutoInicial, Long idProdutoFinal, Empresa empresa, Date dataFinal, Long tipoMovimento, Boolean exibirProdutosSemMovimentos,
                                    Short filtrarCentroEstoque, Object[] centroEstoque,Short movimentacao)
			throws ExceptionService {
	
		// Sorting first is required: both balance walks reset their totals whenever ID_PRO
		// changes, so each product's rows must be contiguous and in date order.
		getListaOrdenada(livroModelo3);
		
		// Opening balances are read as of the day before the start; with no date filter the caller
		// already widened the start.
		Date dataSaldoInicial = DateUtil.previousDays(dataInicial, 1);
		
		List<SaldoEstoqueGeralBasico> saldosAnteriores = new ArrayList<SaldoEstoqueGeralBasico>();
		
		if(tipoEstoque==0){
			// Both keys are looked up even when the product filter is off. With the centre filter
			// on, each product in the range is queried per centre.
			Produto produtoInicial = (Produto) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOProduto(), idProdutoInicial);
			Produto produtoFinal = (Produto) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOProduto(), idProdutoFinal);
			saldosAnteriores = findSaldoProdutoLivroModelo3(produtoInicial, produtoFinal, dataSaldoInicial, empresa, filtrarCentroEstoque, centroEstoque);
		}
		
		// Value 0 prices every exit at running average cost; any other value keeps invoice values
		// on NF exits.
		if (movimentacao.shortValue() == 0){
			processarMovimentosValorCusto(livroModelo3, saldosAnteriores, tipoEstoque, dataSaldoInicial, tipoMovimento);
		}else{
			processarMovimentosValorNota(livroModelo3, saldosAnteriores, tipoEstoque, dataSaldoInicial, tipoMovimento);
		}
		
		if (exibirProdutosSemMovimentos){
			List produtosSemMovimentos = new ArrayList();
			List produtos;
			// Compares with a short literal so the boxed Short equality holds; equals against an
			// int literal would compare a Short with an Integer and always be false.
			if (filtrarProduto.equals((short) 1))
				produtos = this.getProdutos(idProdutoInicial, idProdutoFinal);
			else
				produtos = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOProduto());
			
			Boolean isEquals = false;
			
			// For each candidate product, every row is scanned for its ID_PRO, so the work grows
			// with products times rows. isEquals is reset after each product so one match does not
			// carry over.
			for (Object p : produtos){
				Produto produto = (Produto) p;
				for(Object o : livroModelo3){
					HashMap map = (HashMap)o;
					Long idProd = (Long)map.get("ID_PRO"); 
					if (produto.getIdentificador().equals(idProd)){
						isEquals = true;
					}
				}
				if(!isEquals){
					// Products outside the accepted item type codes are skipped, matching the code
					// list used in the queries.
					if(this.produtoIsValid(produto)){
						produtosSemMovimentos.add(produto);
					}
				}
				isEquals = false;
			}
			
			// Same day-before-start date as the opening balances used in the walk.
			Date dataSaldoAnterior = DateUtil.previousDays(dataInicial, 1);
			for (Object p : produtosSemMovimentos){
				Produto produto = (Produto) p;
				// The row gets company and product data only; no date, CAMPO15 or movement fields
				// are set, so the report sees nulls there.
				HashMap map = new HashMap();
				
				map.put("ID_PRO", produto.getIdentificador());
				map.put("CAMPO1", empresa.getPessoa().getNome());
				map.put("CAMPO2", empresa.getPessoa().getComplemento().getCnpj());
				map.put("CAMPO3", empresa.getPessoa().getComplemento().getInscEst());
				map.put("CAMPO5", produto.getNome());
				
				// A missing unit or NCM becomes an empty string rather than null.
				if(produto.getUnidadeMedida() != null){
					map.put("CAMPO6", produto.getUnidadeMedida().getSigla());
				}else{
					map.put("CAMPO6", "");
				}
				
				if(produto.getNcm() != null){
					map.put("CAMPO7", produto.getNcm().getCodigo());
				}else{
					map.put("CAMPO7", "");
				}
				
				if(tipoEstoque==0){
					// Opening quantity of this product as of the day before the start, summed over
					// the selected centres when the centre filter is on.
					HashMap campo8 = this.findSaldoProdutoLivroModelo3(produto, dataSaldoAnterior, empresa, filtrarCentroEstoque, centroEstoque);
					System.out.println("Id. Produto: " + produto.getIdentificador());
					
					if(campo8 != null){
						// The conditional mixes Double and int, so it yields a double and CAMPO8
						// is always stored as a Double, which the cast below relies on.
						map.put("CAMPO8", campo8.get("CAMPO8") != null ? (Double)campo8.get("CAMPO8") : 0);
					}else{
						map.put("CAMPO8", (double)0 );
					}
				}else{
					// Stock type 1 queries the third-party balance with 2 and any other type with
					// 6, the same mapping the balance walks use.
					Double campo8 = CoreDAOFactory.getInstance().getDAOSaldoEstoqueTerceiros().findaSaldoTerceirosAnteriorByProduto((tipoEstoque==1) ? 2 : 6, dataSaldoAnterior, empresa.getIdentificador(), tipoMovimento, produto.getIdentificador());
					map.put("CAMPO8", campo8 != null ? campo8 : 0);
				}
				Double campo8 = (Double)map.get("CAMPO8");
				
				// Only products with a positive opening quantity are added. For example CAMPO8 =
				// 4.0 adds the row; 0.0 or a negative value leaves the product out.
				if(campo8 != null && campo8 > 0){
					livroModelo3.add(map);
				}
			}
		}
	}
	

    /**
     * Sorts in place by ID_PRO, then CAMPO12, then CAMPO15, so for one product and day the rows
     * with CAMPO15 0 come before exits with 1. Collections.sort is stable, so rows equal on all
     * three keys keep the query order: third-party invoices, own invoices, implantations,
     * production, requisitions. Every row needs all three keys non-null, or the comparison throws
     * NullPointerException. Returns the same list, or null for null input; the caller ignores the
     * result.
     */
    private Collection getListaOrdenada(List movimentos){
		
		if (movimentos != null){		
			Collections.sort(movimentos, new Comparator() {
				public int compare(Object o1, Object o2) {
					
					HashMap hash  = (HashMap) o1;
					HashMap hash2 = (HashMap) o2;
					
					Long idProuduto1 = (Long) hash.get("ID_PRO");
					Long idProuduto2 = (Long) hash2.get("ID_PRO");
					
					Date data1       = (Date) hash.get("CAMPO12");
					Date data2       = (Date) hash2.get("CAMPO12");
					
					Integer entSai1 = (Integer) hash.get("CAMPO15");
					Integer entSai2 = (Integer) hash2.get("CAMPO15");
					
					if (idProuduto1.equals(idProuduto2)){
						if (data1.equals(data2)){
							return entSai1.compareTo(entSai2);
						}
						else{
							return data1.compareTo(data2);
						}
					}
					else{
						return idProuduto1.compareTo(idProuduto2);
					}
					
					
					
				}
			});
			return movimentos;
		}
		
		return null;
	}

    /**
     * Recodes CAMPO16 in place on third-party rows: 1 becomes 2, and any other value or null
     * becomes 3. Example: 1 gives 2, 0 gives 3, null gives 3. The same list is returned.
     */
    private List processaCampo16(List movimentosTerceiros) {
		
		for(Object o : movimentosTerceiros){
			HashMap map = (HashMap)o;
			Integer campo16 = (Integer)map.get("CAMPO16"); 
			if(campo16!=null){
				campo16 = campo16==1 ? 2 : 3;
				map.put("CAMPO16", campo16);
			}else{
				campo16 = 3;
				map.put("CAMPO16", campo16);
			}
		}
		return movimentosTerceiros;
	}


    /**
     * Loads every Produto whose id lies in the inclusive range; both bounds are unboxed and must
     * be non-null. An inverted range returns an empty list.
     */
    private List getProdutos(Long idProdutoInicial, Long idProdutoFinal) {
		
		Session s = CoreBdUtil.getInstance().getSession();
	
		Query q = s.createQuery(" select p " + 
								" from Produto p where p.identificador between :produtoInicial and :produtoFinal");

		q.setLong("produtoInicial", idProdutoInicial);
		q.setLong("produtoFinal", idProdutoFinal);
		return q.list();		
	}


    /**
     * Accepts a product whose item type code is one of the same eight codes the queries filter on;
     * getTipoIemSped must not return null, or this throws NullPointerException.
     */
    private boolean produtoIsValid(Produto produto) {
    	
    	List codigosAceitos = Arrays.asList("00", "01", "02", "03", "04", "05", "06", "10");
    	
    	String codigoItemSped = produto.getTipoIemSped().getCodigo();
    	
    	
    	
    	if(codigosAceitos.contains(codigoItemSped)){
    		return true;
    	}
    	
    	return false;
	}

    /**
     * Rewrites CAMPO15 from 2 to 0 in place on own-invoice rows; other values, including 1, stay
     * as they are. Each row needs a non-null CAMPO15 because it is unboxed for the comparison.
     */
    private void trocaFatEntradaEntrada(List data) {
		
		for(Object o : data){
			HashMap h = (HashMap)o;
			Integer entSai = (Integer) h.get("CAMPO15");
			if(entSai==2){
				h.put("CAMPO15", 0);
			}
		}
	}
	
	/**
	 * Walks the sorted rows, keeping a running quantity and value per product. At each new ID_PRO
	 * the totals reset and the opening balance is loaded. Each row then gets CAMPO20, the quantity
	 * after the row, and CAMPO18, the value moved; exits are always valued at the current average
	 * cost. Example for tipoEstoque 0: opening 10 units worth 50; an entry of 5 worth 30 gives 15
	 * and 80; an exit of 3 is valued 80 / 15 × 3 = 16, leaving 12 units worth 64.
	 */
	private void processarMovimentosValorCusto(List livroModelo3, List<SaldoEstoqueGeralBasico> saldosAnteriores, Short tipoEstoque,
    		Date dataSaldoInicial, Long tipoMovimento){
		Double saldoQtdAnterior = 0d;
	    Double saldoVlrAnterior = 0d;
	    Long idProduto = null;
	    
		for(Object o : livroModelo3){
			HashMap map = (HashMap)o;

			// A change of ID_PRO marks a new product block, which only works because the list is
			// sorted by product first.
			if (idProduto == null || idProduto.longValue() != ((Long)map.get("ID_PRO")).longValue()){
				idProduto = (Long)map.get("ID_PRO");
				saldoQtdAnterior = 0d;
				saldoVlrAnterior = 0d;
				
				// The opening quantity and value are those of the balance record.
				if(tipoEstoque==0){
					// CAMPO8 is written only on the first row of the block. A product missing from
					// saldosAnteriores starts at 0, and its first row gets no CAMPO8.
					for(SaldoEstoqueGeralBasico s : saldosAnteriores){
						if (s.getIdProduto().equals(idProduto)){
							map.put("CAMPO8", s.getQuantidade());
							saldoQtdAnterior = s.getQuantidade();
							saldoVlrAnterior = s.getValor();
							break;
						}
					}
				}else{
					// For third-party stock only the opening quantity is fetched and the opening
					// value stays 0, so exits before any entry are valued at 0, or NaN when the
					// quantity is also 0.
					saldoQtdAnterior = CoreDAOFactory.getInstance().getDAOSaldoEstoqueTerceiros().findaSaldoTerceirosAnteriorByProduto((tipoEstoque==1) ? 2 : 6, dataSaldoInicial, (Long) map.get("ID_EMP"), tipoMovimento, (Long)map.get("ID_PRO"));
					map.put("CAMPO8", saldoQtdAnterior);
				}
			}
			
			// The conditional picks the literal 0 before any unboxing, so a null from the DAO
			// becomes 0.0.
			saldoQtdAnterior = (Double)(saldoQtdAnterior == null ? 0 : saldoQtdAnterior);
			saldoVlrAnterior = (Double)(saldoVlrAnterior == null ? 0 : saldoVlrAnterior);
			
			// Only CAMPO15 = 1 is an exit; 0 and any other value go to the entry branch.
			if(((Integer)map.get("CAMPO15")==1)){
				
				Double qtdParcial = (Double)map.get("CAMPO17");
				qtdParcial = (Double)(qtdParcial == null ? 0 : qtdParcial);
				
				Double valorMovimentacao = (Double)map.get("CAMPO18");
				valorMovimentacao = (Double)(valorMovimentacao == null ? 0 : valorMovimentacao);

				if(tipoEstoque== 0 || tipoEstoque == 1){
					// Average cost is taken before the row is applied. The values are doubles, so
					// a zero running quantity yields NaN or Infinity rather than an exception.
					valorMovimentacao = (saldoVlrAnterior / saldoQtdAnterior) * qtdParcial;
					saldoVlrAnterior -= valorMovimentacao;
					saldoQtdAnterior -= qtdParcial;
				}else if(tipoEstoque== 2){
					valorMovimentacao = (saldoVlrAnterior / saldoQtdAnterior) * qtdParcial;
					saldoVlrAnterior += (valorMovimentacao);
					saldoQtdAnterior += qtdParcial;
				}
				
				// CAMPO18 is replaced by the average-cost value, so the report shows this figure
				// instead of the queried amount.
				map.put("CAMPO20", saldoQtdAnterior);
				map.put("CAMPO18", valorMovimentacao);

				 
			}else{
				Double qtdParcial = (Double)map.get("CAMPO17");
				qtdParcial = (Double)(qtdParcial == null ? 0 : qtdParcial);
					
				Double valorMovimentacao = (Double)map.get("CAMPO18");
				valorMovimentacao = (Double)(valorMovimentacao == null ? 0 : valorMovimentacao);

				// Entries keep their queried value in CAMPO18 and add it to the running total for
				// types 0 and 1.
				if(tipoEstoque== 0 || tipoEstoque == 1){
					saldoQtdAnterior += qtdParcial;
					saldoVlrAnterior += valorMovimentacao;
				}else if(tipoEstoque== 2){	
					saldoQtdAnterior -= qtdParcial;
					saldoVlrAnterior -= (valorMovimentacao);
				}
							
				map.put("CAMPO20", saldoQtdAnterior);
				map.put("CAMPO18", valorMovimentacao);
						
			}
		}
	}
	
	/**
	 * Same walk as processarMovimentosValorCusto, except that exits from invoices (CAMPO9 'NF')
	 * keep the value read from the invoice. Only exits from other sources are priced at average
	 * cost, and entries are handled identically in both variants.
	 */
	private void processarMovimentosValorNota(List livroModelo3, List<SaldoEstoqueGeralBasico> saldosAnteriores, Short tipoEstoque,
    		Date dataSaldoInicial, Long tipoMovimento){
		Double saldoQtdAnterior = 0d;
	    Double saldoVlrAnterior = 0d;
	    Long idProduto = null;
		
		for(Object o : livroModelo3){
			HashMap map = (HashMap)o;

			// Block detection and opening balances work exactly as in the cost variant.
			if (idProduto == null || idProduto.longValue() != ((Long)map.get("ID_PRO")).longValue()){
				idProduto = (Long)map.get("ID_PRO");
				saldoQtdAnterior = 0d;
				saldoVlrAnterior = 0d;
				
				if(tipoEstoque==0){
					for(SaldoEstoqueGeralBasico s : saldosAnteriores){
						if (s.getIdProduto().equals(idProduto)){
							map.put("CAMPO8", s.getQuantidade());
							saldoQtdAnterior = s.getQuantidade();
							saldoVlrAnterior = s.getValor();
							break;
						}
					}
				}else{
					saldoQtdAnterior = CoreDAOFactory.getInstance().getDAOSaldoEstoqueTerceiros().findaSaldoTerceirosAnteriorByProduto((tipoEstoque==1) ? 2 : 6, dataSaldoInicial, (Long) map.get("ID_EMP"), tipoMovimento, (Long)map.get("ID_PRO"));
					map.put("CAMPO8", saldoQtdAnterior);
				}
			}
			
			saldoQtdAnterior = (Double)(saldoQtdAnterior == null ? 0 : saldoQtdAnterior);
			saldoVlrAnterior = (Double)(saldoVlrAnterior == null ? 0 : saldoVlrAnterior);
			
			if(((Integer)map.get("CAMPO15")==1)){
				
				Double qtdParcial = (Double)map.get("CAMPO17");
				qtdParcial = (Double)(qtdParcial == null ? 0 : qtdParcial);
				
				Double valorMovimentacao = (Double)map.get("CAMPO18");
				valorMovimentacao = (Double)(valorMovimentacao == null ? 0 : valorMovimentacao);

				// CAMPO9 must be non-null, as equals is called on it. Example: opening 10 units
				// worth 50; an NF exit of 2 with invoice value 14 leaves 8 units worth 36, while a
				// REQ exit of 2 is valued 50 / 10 × 2 = 10, leaving 40.
				if(!((String)map.get("CAMPO9")).equals("NF")){
					valorMovimentacao =  (saldoVlrAnterior / saldoQtdAnterior) * qtdParcial;
				}
				
				// The invoice value or the average value is then applied with the same sign rules
				// as the cost variant.
				if(tipoEstoque== 0 || tipoEstoque == 1){
					saldoVlrAnterior -= (valorMovimentacao);
					saldoQtdAnterior -= qtdParcial;
				}else if(tipoEstoque== 2){					
					saldoVlrAnterior += (valorMovimentacao);
					saldoQtdAnterior += qtdParcial;					
				}
				
				map.put("CAMPO20", saldoQtdAnterior);
				map.put("CAMPO18", valorMovimentacao);

				 
			}else{
				Double qtdParcial = (Double)map.get("CAMPO17");
				qtdParcial = (Double)(qtdParcial == null ? 0 : qtdParcial);
					
				Double valorMovimentacao = (Double)map.get("CAMPO18");
				valorMovimentacao = (Double)(valorMovimentacao == null ? 0 : valorMovimentacao);

				if(tipoEstoque== 0 || tipoEstoque == 1){
					saldoQtdAnterior += qtdParcial;
					saldoVlrAnterior += valorMovimentacao;
				}else if(tipoEstoque== 2){
					saldoQtdAnterior -= qtdParcial;
					saldoVlrAnterior -= (valorMovimentacao);
				}
							
				map.put("CAMPO20", saldoQtdAnterior);
				map.put("CAMPO18", valorMovimentacao);
						
			}
		}
	}
	
	/**
	 * Opening balance of one product as of dataIn, returned as a map with CAMPO8 (quantity) and
	 * CAMPO18 (sum of average values). The map is never null; it is empty only when the centre
	 * filter is off and the balance utility returns null. A null date falls back to the current
	 * moment.
	 */
	private HashMap findSaldoProdutoLivroModelo3(Produto produto, Date dataIn, Empresa empresa, Short filtrarCentroEstoque, Object[] centroEstoque) throws ExceptionService {
		
		if (dataIn == null){
			dataIn = new Date();
		}

		HashMap h = new HashMap();
		
		Long IdMaxEmpresa = 0L;
		Long IdMinEmpresa = 9999999L;

		List lista = null;
		Double valorMedio = 0.0;
		Double quantidade = 0.0;
		
		// With the centre filter on, each listed centre is loaded and its balance for this product
		// added; a centre without a balance adds nothing.
		if (filtrarCentroEstoque.equals((short) 1)){
			for(Object object : centroEstoque){
				Long idCentroEstoque = (Long) object;
				CentroEstoque centroEst  = (CentroEstoque) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOCentroEstoque(), idCentroEstoque);
				// The trailing constants select the kind of balance computed and are the same in
				// every balance call in this class.
				SaldoEstoqueGeralBasico s = SaldoEstoqueUtilities.findSaldoGradeCorCentroEstoqueBasico(produto, null, dataIn, centroEst, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO,(short) 9, (short) 1, null);
				if (s != null){
					valorMedio += s.getValorMedio();
					quantidade += s.getQuantidade();
				}
			}
			h.put("CAMPO8", quantidade);
			h.put("CAMPO18", valorMedio);
			
		} else {
			// Without the centre filter, one list call covers the product across all centres,
			// passing the product as both range bounds and the company as both company bounds.
			List <SaldoEstoqueGeralBasico> saldos = SaldoEstoqueUtilities.findSaldoGradeCorCentroEstoqueListaBasico(produto, produto, null, null, dataIn, null, null, empresa, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 9, (short) 1, null);
			if(saldos != null){
				Double qtde  = 0.0;
				Double valor = 0.0;
				for(SaldoEstoqueGeralBasico s : saldos){
					qtde += s.getQuantidade();
					valor += s.getValorMedio();
				}
				h.put("CAMPO8", qtde);
				h.put("CAMPO18", valor);
			}
		}
		return h;
	}
	
	/**
	 * Opening quantities and values for the product range. When centres are filtered, each centre
	 * is queried for every product in the range. Quantities and values for the same product id
	 * are added together, so each product appears once.
	 */
	public List<SaldoEstoqueGeralBasico> findSaldoProdutoLivroModelo3(Produto produtoInicial, Produto produtoFinal, Date dataIn, Empresa empresa, Short filtrarCentroEstoque, Object[] centroEstoque) throws ExceptionService {
		
		// A null date falls back to the current moment.
		if (dataIn == null){
			dataIn = new Date();
		}

		Long IdMaxEmpresa = 0L;
		Long IdMinEmpresa = 9999999L;

		List lista = null;
		List<SaldoEstoqueGeralBasico> todosSaldos = new ArrayList<SaldoEstoqueGeralBasico>();
		
		// On the per-centre path the product list is rebuilt for every centre, so the product
		// query runs once per centre.
		if (filtrarCentroEstoque.equals((short) 1)){
			for(Object object : centroEstoque){
				Long idCentroEstoque = (Long) object;
				CentroEstoque centroEst  = (CentroEstoque) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOCentroEstoque(), idCentroEstoque);
				// If either bound is null, the list holds only produtoInicial, which may itself be
				// null and is then passed to the balance utility as is.
				List produtos = (produtoInicial == null || produtoFinal == null) ? Arrays.asList(produtoInicial) : getProdutos(produtoInicial.getIdentificador(), produtoFinal.getIdentificador());
				for(Object p : produtos){
				SaldoEstoqueGeralBasico s = SaldoEstoqueUtilities.findSaldoGradeCorCentroEstoqueBasico((Produto) p, null, dataIn, centroEst, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO,(short) 9, (short) 1, null);
				if (s != null){
					//Acumula a quantidade e o valor do mesmo produto vindos de centros de estoque diferentes
					boolean achou = false;
					for(Object obj : todosSaldos){
						SaldoEstoqueGeralBasico ss = (SaldoEstoqueGeralBasico) obj;
						if (ss.getIdProduto().equals(s.getIdProduto())){
							ss.setQuantidade(ss.getQuantidade() + s.getQuantidade());
							ss.setValor(ss.getValor() + s.getValor());
							achou = true;
						}
					}
					if (!achou){
						todosSaldos.add(s);
					}
				}
				}
			}
			
			return todosSaldos;
				
		} else {
			// Without the centre filter, a single range call returns the balances, which are
			// copied into the result list.
			List <SaldoEstoqueGeralBasico> saldos = SaldoEstoqueUtilities.findSaldoGradeCorCentroEstoqueListaBasico(produtoInicial, produtoFinal, null, null, dataIn, null, null, empresa, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 9, (short) 1, null);
			if(saldos != null){
				todosSaldos.addAll(saldos);
			}
			else{
				// A null result becomes an empty list, so callers can iterate without a null
				// check.
				return new ArrayList<SaldoEstoqueGeralBasico>();
			}
		}
		return todosSaldos;
	}
}

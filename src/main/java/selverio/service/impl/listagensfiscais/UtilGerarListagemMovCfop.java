/*
 * Builds the CFOP movement listing. One or more HQL queries gather fiscal-book totals per note,
 * product and CFOP, and the rows are merged into one list. The list is sorted by CFOP code and
 * handed, with the report parameters, to the report service, which returns the filled JasperPrint.
 * The entry method picks which queries run from the report type. The two query methods share one
 * filter scheme: each flag equal to 1 switches on a range condition, and any other value leaves it
 * inert. Both queries return maps with the same alias keys, so rows from third-party and own notes
 * mix in one data source.
 */
package selverio.service.impl.listagensfiscais;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Cfop;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

class UtilGerarListagemMovCfop {

	/**
	 * tipoRelatorio selects the sources: 0 reads third-party notes plus own notes whose operation
	 * nature has entradaSaida 2; 1 reads own notes with entradaSaida 1; 2 reads all three. Any
	 * other value leaves the list empty, and the report is filled with no rows. tipoRelatorio and
	 * the four CFOP category flags are unboxed in comparisons, so they must be non-null. This
	 * signature lists devol-venda before devol-compra, but the query methods take devol-compra
	 * first, and the calls pass them in the callee's order.
	 */
	JasperPrint gerarListagemMovCFOP(Short tipoRelatorio, Short filtrarData, Date dataIn, Date dataFim, Short cfopDevolVenda,
			Short cfopDevolCompra, Short cfopIndustria, Short cfopReceitaVEnda, Short filtrarCfop, Cfop cfop, Short filtrarEmpresa,
			Long empInicial, Long empFinal, Short filtrarProduto, Long produtoInicial, Long produtoFinal,
			Short filtrarNaturezaOperacao, Long naturezaOperacaoInicial, Long naturezaOperacaoFinal,Nodo nodo,HashMap params) throws ExceptionService {

		LinkedList movimentos = new LinkedList();

		if (tipoRelatorio == 0 || tipoRelatorio == 2) {
			movimentos.addAll(getNFTerceiros(filtrarData, dataIn, dataFim, cfopDevolCompra, cfopDevolVenda, cfopIndustria, cfopReceitaVEnda, filtrarCfop,
					cfop, filtrarEmpresa, empInicial, empFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarNaturezaOperacao,
					naturezaOperacaoInicial, naturezaOperacaoFinal));
			movimentos.addAll(getNFProprias(filtrarData, dataIn, dataFim, cfopDevolCompra, cfopDevolVenda, cfopIndustria, cfopReceitaVEnda, filtrarCfop,
					cfop, filtrarEmpresa, empInicial, empFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarNaturezaOperacao,
					naturezaOperacaoInicial, naturezaOperacaoFinal, (short) 2));
		}

		if (tipoRelatorio == 1 || tipoRelatorio == 2) {
			movimentos.addAll(getNFProprias(filtrarData, dataIn, dataFim, cfopDevolCompra, cfopDevolVenda, cfopIndustria, cfopReceitaVEnda, filtrarCfop,
					cfop, filtrarEmpresa, empInicial, empFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarNaturezaOperacao,
					naturezaOperacaoInicial, naturezaOperacaoFinal, (short) 1));
		}

		// Collections.sort is stable, so rows sharing a CFOP code keep the order in which they
		// were appended: third-party rows, then own rows of kind 2, then kind 1. Each block is
		// dated ascending by its own query, so dates within one code are not interleaved across
		// blocks.
		ordenarMovimentos(movimentos);
		
		// The same params map object is handed to the options service here and attached as the
		// report parameters below, so any entries this call sets are present when the report is
		// filled.
		CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", nodo).setAttribute("isPaisagem", true),
				"setarParametrosRelatorio");

		
		// The compiled template sits under the reports root in
		// controladoria/gestaotributos/listagens/listagemmovimentoscfop, joined with the platform
		// separator.
		String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "controladoria" + File.separator + "gestaotributos"
				+ File.separator + "listagens" + File.separator + "listagemmovimentoscfop" + File.separator + "LISTAGEM_MOVIMENTOS_CFOP.jasper";

		
		CoreRequestContext relatorio = new CoreRequestContext();
		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", params);
		relatorio.setAttribute("dados", movimentos);

		// The report service receives the template path, the parameter map and the sorted row list
		// as its data source, and its result is cast to JasperPrint.
		JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");

		return jasperPrint;
	}

	/**
	 * Sums fiscal-book value, ICMS, and product plus service value for third-party notes, giving
	 * one row per note number, series, entry date, supplier, product and CFOP. The date filter
	 * uses the entry date, and the operation-nature range uses each item's own nature.
	 */
	private Collection getNFTerceiros(Short filtrarData,Date dataIn, Date dataFim, Short cfopDevolCompra, Short cfopDevolVenda, Short cfopIndustria,
			Short cfopReceitaVEnda, Short filtrarCfop, Cfop cfop, Short filtrarEmpresa, Long empInicial, Long empFinal, Short filtrarProduto,
			Long produtoInicial, Long produtoFinal, Short filtrarNaturezaOperacao, Long naturezaOperacaoInicial, Long naturezaOperacaoFinal) {

		// Every optional filter is written as (:flag <> 1 or condition), so the condition applies
		// only when the flag is 1. The four CFOP category tests are ORed, so a row needs at least
		// one category column equal to its bound value.
		Query q = CoreBdUtil.getInstance().getSession()
				.createQuery("select n.numeroNota as NUMERO_NOTA,n.serie as SERIE,n.dataEntrada as DATA_MOVIMENTO,f.identificador as ID_PARCEIRO,ps.nome as NOME,cl.cnpj as CNPJ,p.identificador as ID_PRODUTO," 
						+ "p.nome as PRODUTO,p.codigoAuxiliar as CODIGO_AUXILIAR,c.codigo as CODIGO_CFOP,c.descricao as CFOP,c.cfopDevolucaoVenda as CFOP_DEVOL_VENDA,c.cfopDevolucaoCompra as CFOP_DEVOL_COMPRA," +
						"c.cfopReceitaVenda AS CFOP_RECEITA_VENDA,c.cfopIndustrializacao as CFOP_INDUSTRIALIZACAO,sum(il.valorTotal) as VALOR_TOTAL,sum(il.vrIcms) as VALOR_ICMS,sum(i.vrProduto + i.vrServico) as VALOR_PROD_SERVICO "  
						+ "from NotaFiscalTerceiros n inner join n.unidadeFatFornecedor u inner join u.fornecedor f inner join f.pessoa ps inner join ps.complemento cl inner join n.empresa e inner join n.itemNotaTerceiros i inner join i.produto p " +
						"inner join i.itemNotaLivroFiscal il inner join il.cfop c inner join i.naturezaOperacao no where (:filtrarData<>1 or n.dataEntrada between :dataIn and :dataFim) and (c.cfopDevolucaoCompra=:cfopDevolCompra or c.cfopDevolucaoVenda=:cfopDevolVenda or c.cfopReceitaVenda=:cfopReceitaVEnda or c.cfopIndustrializacao=:cfopIndustria) " +
						"and (:filtrarEmpresa <> 1 or e.identificador between :empInicial and :empFinal) and (:filtrarCfop <> 1 or c.identificador = :idCfop) and (:filtrarProduto <> 1 or p.identificador between :produtoInicial and :produtoFinal) and (:filtrarNaturezaOperacao <> 1 or no.identificador between :naturezaOperacaoInicial and :naturezaOperacaoFinal) " +
						"group by n.numeroNota , n.serie , n.dataEntrada , f.identificador, ps.nome, cl.cnpj, p.identificador , p.nome , p.codigoAuxiliar , c.codigo , c.descricao,  c.descricao, c.cfopDevolucaoVenda, c.cfopDevolucaoCompra , c.cfopReceitaVenda , c.cfopIndustrializacao "						
						+"order by c.codigo, n.dataEntrada ");
		// setShort takes a primitive, so a null filtrarData fails on unboxing. The dates are bound
		// even when the date filter is off, because every named parameter in the query must be set
		// before list().
		q.setShort("filtrarData", filtrarData);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		// A selected category binds 1 and an unselected one binds -1. For example, with only
		// cfopDevolVenda set to 1, the query keeps CFOPs whose cfopDevolucaoVenda is 1, plus any
		// whose other category column equals -1.
		q.setShort("cfopDevolCompra", cfopDevolCompra == 1 ? (short) 1 : Short.valueOf("-1"));
		q.setShort("cfopDevolVenda", cfopDevolVenda == 1 ? (short) 1 : Short.valueOf("-1"));
		q.setShort("cfopReceitaVEnda", cfopReceitaVEnda == 1 ? (short) 1 : Short.valueOf("-1"));
		q.setShort("cfopIndustria", cfopIndustria == 1 ? (short) 1 : Short.valueOf("-1"));

		q.setShort("filtrarEmpresa", filtrarEmpresa);
		// When a filter flag is not 1, its <> 1 disjunct is already true, so the bound 0s never
		// decide a row. They still satisfy the named parameters. The product, operation-nature and
		// CFOP-id blocks below follow the same pattern.
		if (filtrarEmpresa != null && filtrarEmpresa == 1) {
			q.setLong("empInicial", empInicial);
			q.setLong("empFinal", empFinal);
		} else {
			q.setLong("empInicial", 0);
			q.setLong("empFinal", 0);
		}

		q.setShort("filtrarProduto", filtrarProduto);
		if (filtrarProduto != null && filtrarProduto == 1) {
			q.setLong("produtoInicial", produtoInicial);
			q.setLong("produtoFinal", produtoFinal);
		} else {
			q.setLong("produtoInicial", 0);
			q.setLong("produtoFinal", 0);
		}

		q.setShort("filtrarNaturezaOperacao", filtrarNaturezaOperacao);
		if (filtrarNaturezaOperacao != null && filtrarNaturezaOperacao == 1) {
			q.setLong("naturezaOperacaoInicial", naturezaOperacaoInicial);
			q.setLong("naturezaOperacaoFinal", naturezaOperacaoFinal);
		} else {
			q.setLong("naturezaOperacaoInicial", 0);
			q.setLong("naturezaOperacaoFinal", 0);
		}	
	
		q.setShort("filtrarCfop", filtrarCfop);		
		// cfop is dereferenced only when the CFOP filter is on, so it must be non-null then and
		// may be null otherwise.
		if(filtrarCfop != null && filtrarCfop ==1){
			q.setLong("idCfop", cfop.getIdentificador());
		}else {
			q.setLong("idCfop", 0);
		}
		
		// Each row becomes a map keyed by the select aliases, such as CODIGO_CFOP or VALOR_TOTAL.
		// This is the shape that ordenarMovimentos and the report template read.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}

	/**
	 * Applies the same aggregation to own notes, with three differences: rows are dated by
	 * emission date, the operation nature comes from the note header, and no.entradaSaida must
	 * equal tipoNaturezaOperacao. The caller passes 2 alongside third-party notes and 1 for the
	 * own-note report type.
	 */
	private Collection getNFProprias(Short filtrarData,Date dataIn, Date dataFim, Short cfopDevolCompra, Short cfopDevolVenda, Short cfopIndustria,
			Short cfopReceitaVEnda, Short filtrarCfop, Cfop cfop, Short filtrarEmpresa, Long empInicial, Long empFinal, Short filtrarProduto,
			Long produtoInicial, Long produtoFinal, Short filtrarNaturezaOperacao, Long naturezaOperacaoInicial, Long naturezaOperacaoFinal, short tipoNaturezaOperacao) {
				
		Query q = CoreBdUtil.getInstance().getSession()
				.createQuery("select n.numeroNota as NUMERO_NOTA,n.serie as SERIE,n.dataEmissaoNota as DATA_MOVIMENTO,f.identificador as ID_PARCEIRO,ps.nome as NOME,cl.cnpj as CNPJ,p.identificador as ID_PRODUTO,p.nome as PRODUTO,p.codigoAuxiliar as CODIGO_AUXILIAR," +
						"c.codigo as CODIGO_CFOP,c.descricao as CFOP,c.cfopDevolucaoVenda as CFOP_DEVOL_VENDA,c.cfopDevolucaoCompra as CFOP_DEVOL_COMPRA," +
						"c.cfopReceitaVenda AS CFOP_RECEITA_VENDA,c.cfopIndustrializacao as CFOP_INDUSTRIALIZACAO,sum(il.valorTotal) as VALOR_TOTAL,sum(il.vrIcms) as VALOR_ICMS,sum(i.vrProduto + i.vrServico) as VALOR_PROD_SERVICO " +
						"from NotaFiscalPropria n inner join n.naturezaOperacao no inner join n.unidadeFatCliente u inner join u.cliente f inner join f.pessoa ps inner join ps.complemento cl " +
						"inner join n.empresa e inner join n.itensNotaPropria i inner join i.produto p inner join i.itemNotaLivroFiscal il inner join il.cfop c where (:filtrarData<>1 or n.dataEmissaoNota between :dataIn and :dataFim) and " +
						"(c.cfopDevolucaoCompra=:cfopDevolCompra or c.cfopDevolucaoVenda=:cfopDevolVenda or c.cfopReceitaVenda=:cfopReceitaVEnda or c.cfopIndustrializacao=:cfopIndustria) and (:filtrarEmpresa<>1 or e.identificador between :empInicial and :empFinal) " +
						"and (:filtrarCfop<>1 or c.identificador = :idCfop) and (:filtrarProduto <> 1 or p.identificador between :produtoInicial and :produtoFinal) and (:filtrarNaturezaOperacao <> 1 or no.identificador between :naturezaOperacaoInicial and :naturezaOperacaoFinal) and no.entradaSaida = :entradaSaida " +
						"group by n.numeroNota , n.serie , n.dataEmissaoNota , f.identificador, ps.nome, cl.cnpj, p.identificador , p.nome , p.codigoAuxiliar , c.codigo , c.descricao,  c.descricao, c.cfopDevolucaoVenda, c.cfopDevolucaoCompra , c.cfopReceitaVenda , c.cfopIndustrializacao "						
						+"order by c.codigo, n.dataEmissaoNota");
		q.setShort("filtrarData", filtrarData);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setShort("cfopDevolCompra", cfopDevolCompra == 1 ? (short) 1 : Short.valueOf("-1"));
		q.setShort("cfopDevolVenda", cfopDevolVenda == 1 ? (short) 1 : Short.valueOf("-1"));
		q.setShort("cfopReceitaVEnda", cfopReceitaVEnda == 1 ? (short) 1 : Short.valueOf("-1"));
		q.setShort("cfopIndustria", cfopIndustria == 1 ? (short) 1 : Short.valueOf("-1"));
		// Unlike the other filters, this one has no on/off flag, so every own-note row must have
		// exactly this entradaSaida.
		q.setShort("entradaSaida", tipoNaturezaOperacao);
		
		q.setShort("filtrarEmpresa", filtrarEmpresa);
		if (filtrarEmpresa != null && filtrarEmpresa == 1) {
			q.setLong("empInicial", empInicial);
			q.setLong("empFinal", empFinal);
		} else {
			q.setLong("empInicial", 0);
			q.setLong("empFinal", 0);
		}

		q.setShort("filtrarProduto", filtrarProduto);
		if (filtrarProduto != null && filtrarProduto == 1) {
			q.setLong("produtoInicial", produtoInicial);
			q.setLong("produtoFinal", produtoFinal);
		} else {
			q.setLong("produtoInicial", 0);
			q.setLong("produtoFinal", 0);
		}

		q.setShort("filtrarNaturezaOperacao", filtrarNaturezaOperacao);
		if (filtrarNaturezaOperacao != null && filtrarNaturezaOperacao == 1) {
			q.setLong("naturezaOperacaoInicial", naturezaOperacaoInicial);
			q.setLong("naturezaOperacaoFinal", naturezaOperacaoFinal);
		} else {
			q.setLong("naturezaOperacaoInicial", 0);
			q.setLong("naturezaOperacaoFinal", 0);
		}	
	
		q.setShort("filtrarCfop", filtrarCfop);		
		if(filtrarCfop != null && filtrarCfop ==1){
			q.setLong("idCfop", cfop.getIdentificador());
		}else {
			q.setLong("idCfop", 0);
		}
		
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}

	/**
	 * Orders rows by the CODIGO_CFOP string with String.compareTo, so codes compare character by
	 * character: '5.102' sorts before '6.101', and '10' before '9'. A row with a null code makes
	 * compare throw.
	 */
	private void ordenarMovimentos(LinkedList movimentos){
		Collections.sort(movimentos, new Comparator() {
		    @Override
		    public int compare(Object o1, Object o2) { 
		    	HashMap h1 = (HashMap)o1;
		    	HashMap h2 = (HashMap)o2;
		    	String codCFOP1 = (String)h1.get("CODIGO_CFOP");
		    	String codCFOP2 = (String)h2.get("CODIGO_CFOP");
		        
		    	return codCFOP1.compareTo(codCFOP2); 
		    }
		});
	}
	
	
}

/*
 * Builds a three-period sales listing per ID_CLIENTE and product and renders it as a JasperReports
 * print. For each period whose flag is 1, an HQL aggregate query returns one map per row with
 * summed value and quantity. Each map is pre-filled with zeros for the other two periods, then the
 * lists are merged so a client/product pair carries VALOR_PRODUTO_1..3 and QTDE_PRODUTO_1..3. The
 * merged rows may be filtered by the client's latest logged situation, then get per-period
 * averages and are sorted. The filters are copied into the caller's params map, which, with the
 * rows, is passed to the core report service to fill the compiled template.
 */
package selverio.service.impl.pedido;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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

/**
 * Holds no state; every method is static and works only on its arguments and the current Hibernate
 * session from CoreBdUtil.
 */
class UtilListagemAnaliticoVendasPorProduto {
	/**
	 * Each filtrarX flag enables its range only when it equals 1. The period flags and
	 * filtrarSitCliente must be non-null because they are unboxed with shortValue. Every range
	 * bound is passed to each period query through setLong, which takes a primitive, so bounds
	 * must be non-null even when their filter is off. The caller's params map is modified in
	 * place.
	 */
	protected static JasperPrint gerarListagemAnaliticoVendasPorProduto(Short tipoData, Short filtrarData1, Date dataInicial1, Date dataFinal1, Short filtrarData2, Date dataInicial2, Date dataFinal2,
			Short filtrarData3, Date dataInicial3, Date dataFinal3, Short filtrarSitPedido, Long sitPedidoInicial, Long sitPedidoFinal, Short filtrarGrupoSitPedido, Long grupoSitPedidoInicial,
			Long grupoSitPedidoFinal, Short filtrarCliente, Long clienteInicial, Long clienteFinal, Short filtrarRepresentante, Long representanteInicial, Long representanteFinal,
			Short filtrarSitCliente, Long sitClienteInicial, Long sitClienteFinal, Short filtrarGrupoPessoas, Long grupoPessoasInicial, Long grupoPessoasFinal, Short filtrarEmpresa, Long empresaInicial,
			Long empresaFinal, Short filtrarProduto, Long produtoInicial, Long produtoFinal, Short clienteAtivos, Short ordenacao, String fecho, Nodo nodo, HashMap params) throws ExceptionService {

		// Starting with empty lists means a period whose flag is not 1 contributes no rows to the
		// merge.
		List<HashMap> result1 = new ArrayList<HashMap>();
		List<HashMap> result2 = new ArrayList<HashMap>();
		List<HashMap> result3 = new ArrayList<HashMap>();

		// Montar dados do PRIMEIRO periodo
		if(filtrarData1.shortValue() == 1){

			result1 = getDadosProdutoPorCliente(tipoData, filtrarData1, dataInicial1, dataFinal1,  filtrarSitPedido,  sitPedidoInicial, sitPedidoFinal, filtrarGrupoSitPedido,  grupoSitPedidoInicial,  grupoSitPedidoFinal,  filtrarCliente,  clienteInicial,  clienteFinal,  filtrarRepresentante,  representanteInicial,  representanteFinal,  filtrarGrupoPessoas,  grupoPessoasInicial,  grupoPessoasFinal,  filtrarEmpresa,  empresaInicial,  empresaFinal,  filtrarProduto,  produtoInicial,  produtoFinal, clienteAtivos);

			// Pre-filling the other two periods with 0 guarantees those keys exist;
			// processarResult1 overwrites them only when the same pair is found in that period, so
			// unmatched periods stay 0 rather than missing.
			for (HashMap h1 : result1) {
				h1.put("VALOR_PRODUTO_2", 0D);
				h1.put("VALOR_PRODUTO_3", 0D);

				h1.put("QTDE_PRODUTO_2", 0D);
				h1.put("QTDE_PRODUTO_3", 0D);
			}

		}

		// Montar dados do SEGUNDO periodo
		if(filtrarData2.shortValue() == 1){

			result2 = getDadosProdutoPorCliente(tipoData, filtrarData2, dataInicial2, dataFinal2,  filtrarSitPedido,  sitPedidoInicial, sitPedidoFinal, filtrarGrupoSitPedido,  grupoSitPedidoInicial,  grupoSitPedidoFinal,  filtrarCliente,  clienteInicial,  clienteFinal,  filtrarRepresentante,  representanteInicial,  representanteFinal,  filtrarGrupoPessoas,  grupoPessoasInicial,  grupoPessoasFinal,  filtrarEmpresa,  empresaInicial,  empresaFinal,  filtrarProduto,  produtoInicial,  produtoFinal, clienteAtivos);

			// Same zero pre-fill for periods 1 and 3. Period 1 is never overwritten on these rows,
			// since a period-2 row is kept only when period 1 lacks its pair.
			for (HashMap h2 : result2) {
				h2.put("VALOR_PRODUTO_1", 0D);
				h2.put("VALOR_PRODUTO_3", 0D);

				h2.put("QTDE_PRODUTO_1", 0D);
				h2.put("QTDE_PRODUTO_3", 0D);
			}
		}

		// Montar dados do TERCEIRO periodo
		if(filtrarData3.shortValue() == 1){

			result3 = getDadosProdutoPorCliente(tipoData, filtrarData3, dataInicial3, dataFinal3,  filtrarSitPedido,  sitPedidoInicial, sitPedidoFinal, filtrarGrupoSitPedido,  grupoSitPedidoInicial,  grupoSitPedidoFinal,  filtrarCliente,  clienteInicial,  clienteFinal,  filtrarRepresentante,  representanteInicial,  representanteFinal,  filtrarGrupoPessoas,  grupoPessoasInicial,  grupoPessoasFinal,  filtrarEmpresa,  empresaInicial,  empresaFinal,  filtrarProduto,  produtoInicial,  produtoFinal, clienteAtivos);

			// processarResult3 never overwrites these zeros, so a pair first seen in period 3
			// shows 0 for periods 1 and 2.
			for (HashMap h3 : result3) {

				h3.put("VALOR_PRODUTO_1", 0D);
				h3.put("VALOR_PRODUTO_2", 0D);

				h3.put("QTDE_PRODUTO_1", 0D);
				h3.put("QTDE_PRODUTO_2", 0D);
			}

		}


		// Gerar dados para o relatorio
		List<HashMap> dados = gerarDadosRelatorio(result1, result2, result3);

		// Filtrar pela situacao do cliente
		if(filtrarSitCliente.shortValue() == 1){
			// Runs one LogCliente query per row and drops rows whose client's latest situation is
			// outside the range.
			dados = filtrarPorSituacaoCliente(dados, sitClienteInicial, sitClienteFinal);
		}

		// Calcular valor medio
		for (HashMap main : dados) {

			// Averages are computed only after merging and filtering, because each one needs its
			// period's value and quantity on the same map.
			calcularValorMedioPorCliente(main);

		}

		// Ordenar dados
		dados = getOrdenacao(ordenacao, dados);

		// Every filter value, including disabled ones, is copied into the params map so the report
		// receives the same criteria the queries used.
		params.put("FILTRAR_DATA_1", filtrarData1);
		params.put("DATA_INICIAL_1", dataInicial1);
		params.put("DATA_FINAL_1", dataFinal1);

		params.put("FILTRAR_DATA_2", filtrarData2);
		params.put("DATA_INICIAL_2", dataInicial2);
		params.put("DATA_FINAL_2", dataFinal2);

		params.put("FILTRAR_DATA_3", filtrarData3);
		params.put("DATA_INICIAL_3", dataInicial3);
		params.put("DATA_FINAL_3", dataFinal3);

		params.put("FILTRAR_SIT_PEDIDO", filtrarSitPedido);
		params.put("ID_SIT_PEDIDO_INICIAL", sitPedidoInicial);
		params.put("ID_SIT_PEDIDO_FINAL", sitPedidoFinal);

		params.put("FILTRAR_GRUPO_SIT_PEDIDO", filtrarGrupoSitPedido);
		params.put("ID_GRUPO_SIT_PEDIDO_INICIAL", grupoSitPedidoInicial);
		params.put("ID_GRUPO_SIT_PEDIDO_FINAL", grupoSitPedidoFinal);

		params.put("FILTRAR_CLIENTE", filtrarCliente);
		params.put("ID_CLIENTE_INICIAL", clienteInicial);
		params.put("ID_CLIENTE_FINAL", clienteFinal);

		params.put("FILTRAR_REPRESENTANTE", filtrarRepresentante);
		params.put("ID_REPRESENTANTE_INICIAL", representanteInicial);
		params.put("ID_REPRESENTANTE_FINAL", representanteFinal);

		params.put("FILTRAR_SIT_CLIENTE", filtrarSitCliente);
		params.put("ID_SIT_CLIENTE_INICIAL", sitClienteInicial);
		params.put("ID_SIT_CLIENTE_FINAL", sitClienteFinal);

		params.put("FILTRAR_GRUPO_PESSOAS", filtrarGrupoPessoas);
		params.put("ID_GRUPO_PESSOAS_INICIAL", grupoPessoasInicial);
		params.put("ID_GRUPO_PESSOAS_FINAL", grupoPessoasFinal);

		params.put("FILTRAR_EMPRESA", filtrarEmpresa);
		params.put("ID_EMPRESA_INICIAL", empresaInicial);
		params.put("ID_EMPRESA_FINAL", empresaFinal);

		params.put("FILTRAR_PRODUTO", filtrarProduto);
		params.put("ID_PRODUTO_INICIAL", produtoInicial);
		params.put("ID_PRODUTO_FINAL", produtoFinal);

		params.put("CLIENTES_ATIVOS", clienteAtivos);

		params.put("FECHO", fecho);

		// The options service receives this same params map with isPaisagem set to true, before
		// the map is handed to the report service below.
		CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", nodo).setAttribute("isPaisagem", true), "setarParametrosRelatorio");

		// The compiled template lies under the root path returned by the Jasper utility, in nested
		// folders joined with the platform separator.
		String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports()+ File.separator +
				"mercado"+ File.separator +
				"gestaofaturamento"+ File.separator +
				"listagens" + File.separator +
				"listagemanaliticovendasproduto"+ File.separator +
				"LISTAGEM_ANALITICO_VENDAS_POR_PRODUTO.jasper";

		// The request carries the template path, the parameter map and the sorted rows;
		// getJasperPrintDataSource returns the filled print, which is cast to JasperPrint.
		CoreRequestContext relatorio = new CoreRequestContext();
        relatorio.setAttribute("path", path);
        relatorio.setAttribute("parametros", params);
        relatorio.setAttribute("dados", dados);

        JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");

		return jasperPrint;
	}

	/**
	 * Runs one period's aggregate query and returns one map per result row, keyed by the select
	 * aliases ID_CLIENTE, NOME_CLIENTE, VALOR_PRODUTO, QTDE_PRODUTO, ID_PRODUTO and NOME_PRODUTO.
	 * The only caller uses it just for periods whose flag is 1.
	 */
	private static List getDadosProdutoPorCliente(Short tipoData, Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarSitPedido, Long sitPedidoInicial, Long sitPedidoFinal, Short filtrarGrupoSitPedido,
			Long grupoSitPedidoInicial, Long grupoSitPedidoFinal, Short filtrarCliente, Long clienteInicial, Long clienteFinal, Short filtrarRepresentante, Long representanteInicial, Long representanteFinal,
			Short filtrarGrupoPessoas, Long grupoPessoasInicial, Long grupoPessoasFinal, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short filtrarProduto, Long produtoInicial, Long produtoFinal, Short clienteAtivos) {
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "";

		// Se o filtro por SIT PEDIDOS for Todos não entra na query
		if(filtrarSitPedido.shortValue() != 1 && filtrarGrupoSitPedido.shortValue() != 0){

			hql = getQueryGrupoSitPedido(tipoData);

		}else{

			hql = getQuerySitPedido(tipoData);

		}

		Query q = s.createQuery(hql);

		q.setShort("filtrarData", filtrarData);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);

		// Se o filtro por SIT PEDIDOS for Todos não entra na query
		if(filtrarSitPedido.shortValue() != 1 && filtrarGrupoSitPedido.shortValue() != 0){

			q.setShort("filtrarGrupoSitPedido", filtrarGrupoSitPedido);
			q.setLong("grupoSitPedidoInicial", grupoSitPedidoInicial);
			q.setLong("grupoSitPedidoFinal", grupoSitPedidoFinal);

		}else{

			q.setShort("filtrarSitPedido", filtrarSitPedido);
			q.setLong("sitPedidoInicial", sitPedidoInicial);
			q.setLong("sitPedidoFinal", sitPedidoFinal);

		}

		// Disabled filters are still bound, because both queries reference all these names and
		// switch a filter off through its "<> 1 OR" guard rather than by leaving it out.
		q.setShort("filtrarCliente", filtrarCliente);
		q.setLong("clienteInicial", clienteInicial);
		q.setLong("clienteFinal", clienteFinal);

		q.setShort("filtrarRepresentante", filtrarRepresentante);
		q.setLong("representanteInicial", representanteInicial);
		q.setLong("representanteFinal", representanteFinal);

		q.setShort("filtrarEmpresa", filtrarEmpresa);
		q.setLong("empresaInicial", empresaInicial);
		q.setLong("empresaFinal", empresaFinal);

		q.setShort("filtrarProduto", filtrarProduto);
		q.setLong("produtoInicial", produtoInicial);
		q.setLong("produtoFinal", produtoFinal);

		q.setShort("filtrarGrupoPessoas", filtrarGrupoPessoas);
		q.setLong("grupoPessoasInicial", grupoPessoasInicial);
		q.setLong("grupoPessoasFinal", grupoPessoasFinal);

		q.setShort("clienteAtivos", clienteAtivos);

		// sim and nao supply 1 and 0 for the active-client test and for excluding situations with
		// cancelarTitulos set.
		q.setShort("sim", (short) 1);
		q.setShort("nao", (short) 0);

		// tipoData works twice. The Java value decides whether the note joins and note-date clause
		// exist in the HQL, and the bound parameter decides which date clause can be true.
		q.setShort("tipoData", tipoData);

		// Turns each row into a map keyed by the select aliases, which the merge and sort code
		// read by name.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		List result = q.list();
		return result;
	}

	/**
	 * Returns true when the client's log entry at its most recent dataAtualizacao has a situation
	 * inside the range. The subquery takes the latest date over all of the client's logs, so an
	 * older in-range entry does not count: with range 1 to 3, a client whose latest situation is 5
	 * fails even if it was once 2. No row gives false, and several distinct situations at that
	 * same date make uniqueResult throw.
	 */
	private static Boolean getSituacaoCliente(Long idCliente, Long sitClienteInicial, Long sitClienteFinal){
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = 	"select distinct s.situacaoCliente.identificador " +
						"from LogCliente s " +
						"where s.cliente.identificador  = :cliente " +
					    " and s.situacaoCliente.identificador between :sitClienteInicial and :sitClienteFinal " +
						"and s.dataAtualizacao = " +
						"	(select max(ss.dataAtualizacao)" +
						"	 from LogCliente ss" +
						"	 where ss.cliente.identificador = s.cliente.identificador)";

		Query q = s.createQuery(hql);

		q.setLong("cliente", idCliente);
		q.setLong("sitClienteInicial", sitClienteInicial);
		q.setLong("sitClienteFinal", sitClienteFinal);

		Long idSitCliente = (Long) q.uniqueResult();
		if(idSitCliente == null){
			return false;
		}

		return true;
	}

	/**
	 * Stores VALOR_MEDIO_1..3 as value divided by quantity for each period; for example,
	 * VALOR_PRODUTO_1 55.0 and QTDE_PRODUTO_1 10.0 give 5.5. A null, zero or negative value or
	 * quantity gives 0, which also avoids dividing by zero. The casts require both entries to be
	 * Double.
	 */
	private static void calcularValorMedioPorCliente(HashMap main) {
		Double media1;
		Double media2;
		Double media3;

		media1 = main.get("VALOR_PRODUTO_1") != null && main.get("QTDE_PRODUTO_1") != null && (Double) main.get("VALOR_PRODUTO_1") > 0 && (Double) main.get("QTDE_PRODUTO_1") > 0 ? (Double) main.get("VALOR_PRODUTO_1") / (Double)main.get("QTDE_PRODUTO_1") : 0D;
		media2 = main.get("VALOR_PRODUTO_2") != null && main.get("QTDE_PRODUTO_2") != null && (Double) main.get("VALOR_PRODUTO_2") > 0 && (Double) main.get("QTDE_PRODUTO_2") > 0 ? (Double) main.get("VALOR_PRODUTO_2") / (Double)main.get("QTDE_PRODUTO_2") : 0D;
		media3 = main.get("VALOR_PRODUTO_3") != null && main.get("QTDE_PRODUTO_3") != null && (Double) main.get("VALOR_PRODUTO_3") > 0 && (Double) main.get("QTDE_PRODUTO_3") > 0 ? (Double) main.get("VALOR_PRODUTO_3") / (Double)main.get("QTDE_PRODUTO_3") : 0D;

		main.put("VALOR_MEDIO_1",media1);
		main.put("VALOR_MEDIO_2",media2);
		main.put("VALOR_MEDIO_3",media3);
	}

	/**
	 * Sorts the list in place and returns it, or returns null for a null list. ordenacao and each
	 * row's ID_CLIENTE must be non-null, as must ID_PRODUTO or NOME_PRODUTO depending on the mode.
	 */
	private static List getOrdenacao(final Short ordenacao, List dados) {

		if(dados != null){

			// Orders the rows by ID_CLIENTE ascending.
			Collections.sort(dados, new Comparator() {
				public int compare(Object o1, Object o2) {

					HashMap map1 = (HashMap) o1;
					HashMap map2= (HashMap) o2;

					Long cliente1 = (Long) map1.get("ID_CLIENTE");
					Long cliente2 = (Long) map2.get("ID_CLIENTE");

					return cliente1.compareTo(cliente2);
			    }
			});

			// Final order is by ID_CLIENTE, then, within a client, by ID_PRODUTO when ordenacao is
			// 0, or by NOME_PRODUTO in upper case for any other value.
			Collections.sort(dados, new Comparator() {
				public int compare(Object o1, Object o2) {

					HashMap map1 = (HashMap) o1;
					HashMap map2= (HashMap) o2;


					Long idCliente1 = (Long) map1.get("ID_CLIENTE");
					Long idCliente2 = (Long) map2.get("ID_CLIENTE");

					if (idCliente1.equals(idCliente2)){
						if(ordenacao.shortValue() == 0){
							Long idProduto1 = (Long) map1.get("ID_PRODUTO");
							Long idProduto2 = (Long) map2.get("ID_PRODUTO");

							return idProduto1.compareTo(idProduto2);

						}else{
							String nomeProduto1 = (String) map1.get("NOME_PRODUTO");
							String nomeProduto2 = (String) map2.get("NOME_PRODUTO");

							// Upper-casing both names makes "abc" and "ABC" compare equal, so such
							// rows keep the order they had before this sort, since
							// Collections.sort is stable.
							return nomeProduto1.toUpperCase().compareTo(nomeProduto2.toUpperCase());
						}
					}else{
						return idCliente1.compareTo(idCliente2);
					}
			    }
			});
		}else{
			return null;
		}

		return dados;
	}

	/**
	 * Builds the HQL used when filtering by single order situation. VALOR_PRODUTO sums quantity
	 * times unit value plus valorDesc, using 0 when an item has no joined discount row; for
	 * example, 10 units at 5.0 with valorDesc 0.5 give 55.0. ID_CLIENTE and NOME_CLIENTE come from
	 * the order's representante, and rows are grouped by product and representante.
	 */
	private static String getQuerySitPedido(Short tipoData) {
		String hql =
				" select distinct p.representante.identificador as ID_CLIENTE, p.representante.pessoa.nome as NOME_CLIENTE, sum(i.quantidadeTotal * (i.valorUnitario + coalesce(t.valorDesc, 0))) AS VALOR_PRODUTO, sum(i.quantidadeTotal) as QTDE_PRODUTO,  i.produto.identificador as ID_PRODUTO, i.produto.nome as NOME_PRODUTO " + //produto
				" from Pedido p " +
				" inner join p.itemPedido i " +
				" left  join i.tabDesFinancProduto t";

		// These joins are inner, so with tipoData 3 orders lacking an expedicao with a
		// notaFiscalPropria drop out. The alias n exists only in this case, which is why the
		// note-date clause below is added under the same test.
		if(tipoData.equals((short) 3)){

			hql += " inner join p.expedicao e inner join e.notaFiscalPropria n";
		}

		// With filtrarData 1, a row must match the clause for the bound tipoData: 0 uses
		// dataEmissao, 1 dataPrevisaoSaida, 2 dataPrevisaoFat and 3 the note's dataEmissaoNota.
		// Any other tipoData matches no clause, so the query returns nothing.
		hql += " WHERE " +
						" (:filtrarData <> 1 OR (" +
							"    (:tipoData           = 0  AND p.dataEmissao                                                    BETWEEN :dataInicial            AND :dataFinal) OR " + // sem notas
							"     (:tipoData           = 1  AND p.dataPrevisaoSaida                                              BETWEEN :dataInicial            AND :dataFinal) OR "+ // sem notas
							"    (:tipoData           = 2  AND p.dataPrevisaoFat                                                BETWEEN :dataInicial            AND :dataFinal) "; // sem notas


		if(tipoData.equals((short) 3)){

			hql += "    OR (:tipoData           = 3  AND n.dataEmissaoNota                                                BETWEEN :dataInicial            AND :dataFinal)";
		}

		// Closes the date group opened above. Each later filter is skipped when its flag is not 1,
		// and orders whose situation has cancelarTitulos set are always excluded.
		hql +=      "))" +
						" AND   (:filtrarSitPedido       <> 1 OR p.situacaoPedido.identificador                                   BETWEEN :sitPedidoInicial       AND :sitPedidoFinal) " +
						" AND   (:filtrarCliente         <> 1 OR p.unidadeFatCliente.cliente.identificador                         BETWEEN :clienteInicial         AND :clienteFinal   ) " +
						" AND   (:filtrarRepresentante   <> 1 OR p.representante.identificador                                     BETWEEN :representanteInicial   AND :representanteFinal    ) " +
						" AND   (:filtrarEmpresa         <> 1 OR p.empresa.identificador                                           BETWEEN :empresaInicial         AND :empresaFinal        ) " +
						" AND   (:filtrarProduto         <> 1 OR i.produto.identificador                                           BETWEEN :produtoInicial         AND :produtoFinal    ) " +
						" AND   (:filtrarGrupoPessoas    <> 1 OR p.unidadeFatCliente.cliente.pessoa.grupoPessoas.identificador     BETWEEN :grupoPessoasInicial    AND :grupoPessoasFinal    ) " +
						" AND   (:clienteAtivos          <> 1 OR p.unidadeFatCliente.cliente.pessoa.ativo = :sim   ) " +
						" AND   (p.situacaoPedido.cancelarTitulos = :nao)"+
						" group by  i.produto.identificador, i.produto.nome, p.representante.identificador, p.representante.pessoa.nome";
		return hql;
	}

	/**
	 * Same query as getQuerySitPedido, except that it joins the order situation and its group so
	 * the range tests g.grupoDeSituacoes.identificador, and it has no single-situation parameters.
	 */
	private static String getQueryGrupoSitPedido(Short tipoData) {
		String hql =
				" select  p.representante.identificador as ID_CLIENTE, p.representante.pessoa.nome as NOME_CLIENTE, sum(i.quantidadeTotal * (i.valorUnitario + coalesce(t.valorDesc, 0))) AS VALOR_PRODUTO, sum(i.quantidadeTotal) as QTDE_PRODUTO,  i.produto.identificador as ID_PRODUTO, i.produto.nome as NOME_PRODUTO " + //produto
				" from Pedido p " +
				" inner join p.itemPedido i " +
				" left  join i.tabDesFinancProduto t "+
				" inner join p.situacaoPedido s "+
				" inner  join s.grupoDeSituacoes g";

		if(tipoData.equals((short) 3)){

			hql += " inner join p.expedicao e inner join e.notaFiscalPropria n";
		}

		hql += " WHERE " +
						" (:filtrarData <> 1 OR (" +
							"    (:tipoData           = 0  AND p.dataEmissao                                                    BETWEEN :dataInicial            AND :dataFinal) OR " + // sem notas
							"     (:tipoData           = 1  AND p.dataPrevisaoSaida                                              BETWEEN :dataInicial            AND :dataFinal) OR "+ // sem notas
							"    (:tipoData           = 2  AND p.dataPrevisaoFat                                                BETWEEN :dataInicial            AND :dataFinal) "; // sem notas


		// This test must stay paired with the join test above, since n is declared only there.
		if(tipoData.equals((short) 3)){

			hql += "    OR (:tipoData           = 3  AND n.dataEmissaoNota                                                BETWEEN :dataInicial            AND :dataFinal)";
		}

		hql +=      "))" +
						" AND   (:filtrarGrupoSitPedido  <> 1 OR g.grupoDeSituacoes.identificador                                  BETWEEN :grupoSitPedidoInicial  AND :grupoSitPedidoFinal)" +
						" AND   (:filtrarCliente         <> 1 OR p.unidadeFatCliente.cliente.identificador                         BETWEEN :clienteInicial         AND :clienteFinal   ) " +
						" AND   (:filtrarRepresentante   <> 1 OR p.representante.identificador                                     BETWEEN :representanteInicial   AND :representanteFinal    ) " +
						" AND   (:filtrarEmpresa         <> 1 OR p.empresa.identificador                                           BETWEEN :empresaInicial         AND :empresaFinal        ) " +
						" AND   (:filtrarProduto         <> 1 OR i.produto.identificador                                           BETWEEN :produtoInicial         AND :produtoFinal    ) " +
						" AND   (:filtrarGrupoPessoas    <> 1 OR p.unidadeFatCliente.cliente.pessoa.grupoPessoas.identificador     BETWEEN :grupoPessoasInicial    AND :grupoPessoasFinal    ) " +
						" AND   (:clienteAtivos          <> 1 OR p.unidadeFatCliente.cliente.pessoa.ativo = :sim   ) " +
						" AND   (s.cancelarTitulos = :nao) " +
						"group by  i.produto.identificador, i.produto.nome, p.representante.identificador, p.representante.pessoa.nome ";
		return hql;
	}

	/**
	 * Merges the three period lists into one row per ID_CLIENTE/ID_PRODUTO pair, provided each
	 * list has at most one row per pair. The call order matters, because each later step adds only
	 * pairs not already in dados. For example, a pair present in periods 1 and 3 is added once by
	 * processarResult1 with its period-3 sums and is skipped by processarResult3.
	 */
	private static List gerarDadosRelatorio(List<HashMap> result1, List<HashMap> result2, List<HashMap> result3) {

		List<HashMap> dados = new ArrayList<HashMap>();

		processarResult1(result1, result2, result3, dados);

		processarResult2(result2, result3, dados);

		processarResult3(result3, dados);

		return dados;
	}

	/**
	 * Adds every period-1 map to dados, reusing the same object, and copies the matching period-2
	 * and period-3 sums onto it. Unmatched periods keep the caller's zeros, and if a later list
	 * held the pair twice, the last match would win.
	 */
	private static void processarResult1(List<HashMap> result1, List<HashMap> result2, List<HashMap> result3, List<HashMap> dados) {
		Long idCliente;
		Long idProduto;
		Double valorProduto;
		Double qtdeProduto;
		// Adicicionando dados do periodo 1
		for (HashMap h1 : result1) {

			idCliente = (Long) h1.get("ID_CLIENTE");
			idProduto = (Long) h1.get("ID_PRODUTO");
			valorProduto = (Double) h1.get("VALOR_PRODUTO");
			qtdeProduto = (Double) h1.get("QTDE_PRODUTO");

			h1.put("VALOR_PRODUTO_1", valorProduto);
			h1.put("QTDE_PRODUTO_1", qtdeProduto);
			// Verificar se existe o produto do cliente no  2 periodo
			// Se sim adicionar no mesmo hashMap
			for (HashMap h2 : result2) {

				Long idCliente2 = (Long) h2.get("ID_CLIENTE");
				Long idProduto2 = (Long) h2.get("ID_PRODUTO");

				if(idCliente.equals(idCliente2) && idProduto.equals(idProduto2)){

					valorProduto = (Double) h2.get("VALOR_PRODUTO");
					qtdeProduto = (Double) h2.get("QTDE_PRODUTO");

					h1.put("VALOR_PRODUTO_2", valorProduto);
					h1.put("QTDE_PRODUTO_2", qtdeProduto);
				}
			}

			// Verificar se existe o produto do cliente no 3 periodo
			// Se sim adicionar no mesmo hashMap
			for (HashMap h3 : result3) {

				Long idCliente3 = (Long) h3.get("ID_CLIENTE");
				Long idProduto3 = (Long) h3.get("ID_PRODUTO");

				if(idCliente.equals(idCliente3) && idProduto.equals(idProduto3)){

					valorProduto = (Double) h3.get("VALOR_PRODUTO");
					qtdeProduto = (Double) h3.get("QTDE_PRODUTO");

					h1.put("VALOR_PRODUTO_3", valorProduto);
					h1.put("QTDE_PRODUTO_3", qtdeProduto);
				}
			}

			dados.add(h1);
		}
	}

	/**
	 * Adds a period-2 map only when its pair is not already in dados. At this point dados holds
	 * only period-1 rows, whose period-2 sums processarResult1 already copied. Added maps also
	 * pick up matching period-3 sums.
	 */
	private static void processarResult2(List<HashMap> result2, List<HashMap> result3, List<HashMap> dados) {
		Long idCliente2;
		Long idProduto2;
		Double valorProduto2;
		Double qtdeProduto2;
		Long idCliente;
		Long idProduto;
		// Verificando se tem algum produto cliente no periodo 2 que ainda nao esta no HashMap principal
		for (HashMap h2 : result2) {

			idCliente2 = (Long) h2.get("ID_CLIENTE");
			idProduto2 = (Long) h2.get("ID_PRODUTO");
			valorProduto2 = (Double) h2.get("VALOR_PRODUTO");
			qtdeProduto2 = (Double) h2.get("QTDE_PRODUTO");

			h2.put("VALOR_PRODUTO_2", valorProduto2);
			h2.put("QTDE_PRODUTO_2", qtdeProduto2);

			boolean exists = false;

			for (HashMap main : dados) {
				idCliente = (Long) main.get("ID_CLIENTE");
				idProduto = (Long) main.get("ID_PRODUTO");

				if(idCliente.equals(idCliente2) && idProduto.equals(idProduto2)){
					exists = true;
					break;
				}
			}

			if(!exists){
				// Verificar se existe o produto do cliente no 3 periodo
				// Se sim adicionar no mesmo hashMap

				for (HashMap h3 : result3) {

					Long idCliente3 = (Long) h3.get("ID_CLIENTE");
					Long idProduto3 = (Long) h3.get("ID_PRODUTO");

					if(idCliente3.equals(idCliente2) && idProduto3.equals(idProduto2)){

						Double valorProduto3 = (Double) h3.get("VALOR_PRODUTO");
						Double qtdeProduto3 = (Double) h3.get("QTDE_PRODUTO");

						h2.put("VALOR_PRODUTO_3", valorProduto3);
						h2.put("QTDE_PRODUTO_3", qtdeProduto3);
					}
				}
				dados.add(h2);
			}
		}
	}

	/**
	 * Adds period-3 maps whose pair was seen in neither period 1 nor period 2. Those rows carry
	 * only period-3 sums, with the caller's zeros elsewhere.
	 */
	private static void processarResult3(List<HashMap> result3, List<HashMap> dados) {
		Long idCliente3;
		Long idProduto3;
		Double valorProduto3;
		Double qtdeProduto3;
		Long idCliente;
		Long idProduto;
		// Verificando se tem algum produto cliente no periodo 3 que ainda nao esta no HashMap principal
		for (HashMap h3 : result3) {

			idCliente3 = (Long) h3.get("ID_CLIENTE");
			idProduto3 = (Long) h3.get("ID_PRODUTO");
			valorProduto3 = (Double) h3.get("VALOR_PRODUTO");
			qtdeProduto3 = (Double) h3.get("QTDE_PRODUTO");

			h3.put("VALOR_PRODUTO_3", valorProduto3);
			h3.put("QTDE_PRODUTO_3", qtdeProduto3);

			boolean exists = false;

			for (HashMap main : dados) {
				idCliente = (Long) main.get("ID_CLIENTE");
				idProduto = (Long) main.get("ID_PRODUTO");

				if(idCliente.equals(idCliente3) && idProduto.equals(idProduto3)){
					exists = true;
					break;
				}
			}

			if(!exists){
				dados.add(h3);
			}
		}
	}

	/**
	 * Returns a new list, in input order, holding the rows whose client passes getSituacaoCliente;
	 * the input list is left unchanged. Each row costs one query, even when a client repeats.
	 */
	public static List filtrarPorSituacaoCliente(List<HashMap> dados, Long sitClienteInicial, Long sitClienteFinal) {
		List<HashMap> dadosFiltrados = new ArrayList<HashMap>();

		for (HashMap main : dados) {
			Long idCLiente = (Long) main.get("ID_CLIENTE");

			boolean exists = getSituacaoCliente(idCLiente, sitClienteInicial, sitClienteFinal);

			if(exists){
				dadosFiltrados.add(main);
			}
		}

		return dadosFiltrados;
	}

}

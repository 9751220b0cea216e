/*
 * Builds a per-client sales report across up to four date periods. For each period whose flag is
 * 1, the same aggregate HQL query runs with that period's dates and the shared range filters. Its
 * rows are merged into a map keyed by client id, so each client ends up with one row holding
 * VALOR_1..4 and QTDE_PEDIDOS_1..4. The merged rows are then optionally narrowed by client
 * situation, sorted, and handed with the filter values to the core report service, which fills the
 * compiled report.
 */
package selverio.service.impl.pedido;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Analytic sales per client in up to four periods: for each client the value (quantity times
 * unit price plus the financial discount table value) and the count of orders of each period
 * whose flag is 1, with the same filters as the per-product listing. tipoData chooses the date:
 * 0 issue, 1 expected exit, 2 expected billing, 3 issue of the invoice of the expedition.
 * ordenacao 0 orders by client identifier, any other value by client name.
 */
class UtilListagemAnaliticoVendasPorCliente {

	/**
	 * Returns the filled JasperPrint. The caller's params map is written into and passed on, so it
	 * gains every key set below. A client found only in later periods still carries zeros for the
	 * earlier ones.
	 */
	protected static JasperPrint gerarListagemAnaliticoVendasPorCliente(Short tipoData, Short filtrarData1, Date dataInicial1, Date dataFinal1, Short filtrarData2, Date dataInicial2,
			Date dataFinal2, Short filtrarData3, Date dataInicial3, Date dataFinal3, Short filtrarData4, Date dataInicial4, Date dataFinal4, Short filtrarSitPedido, Long sitPedidoInicial,
			Long sitPedidoFinal, Short filtrarGrupoSitPedido, Long grupoSitPedidoInicial, Long grupoSitPedidoFinal, Short filtrarCliente, Long clienteInicial, Long clienteFinal,
			Short filtrarRepresentante, Long representanteInicial, Long representanteFinal, Short filtrarSitCliente, Long sitClienteInicial, Long sitClienteFinal,
			Short filtrarGrupoPessoas, Long grupoPessoasInicial, Long grupoPessoasFinal, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short clientesAtivos,
			Short ordenacao, String fecho, Nodo nodo, HashMap params) throws ExceptionService {
		// The three arrays line up by index, so the loop treats periods 0 to 3 alike; index
		// periodo maps to the key suffix periodo + 1.
		Short[] filtros = {filtrarData1, filtrarData2, filtrarData3, filtrarData4};
		Date[] inicios = {dataInicial1, dataInicial2, dataInicial3, dataInicial4};
		Date[] finais = {dataFinal1, dataFinal2, dataFinal3, dataFinal4};

		// The map keys deduplicate clients across periods. The order it keeps is later replaced by
		// the sort.
		LinkedHashMap<Long, HashMap> clientes = new LinkedHashMap<Long, HashMap>();
		for (int periodo = 0; periodo < 4; periodo++) {
			// Only a flag of exactly 1 runs a period. A null or any other value skips it, and with
			// no period enabled the report receives an empty list.
			if (!sim(filtros[periodo])) {
				continue;
			}
			// The query text depends only on tipoData, so every period runs the same statement
			// with different dates.
			Query q = CoreBdUtil.getInstance().getSession().createQuery(getQuery(tipoData));
			q.setShort("tipoData", tipoData);
			q.setDate("dataInicial", inicios[periodo]);
			q.setDate("dataFinal", finais[periodo]);
			// setShort and setLong take primitives, so valor and id turn null flags and ids into 0
			// instead of failing on unboxing. A flag of 0 makes each "<> 1 or" clause true, and
			// that range is then ignored.
			q.setShort("filtrarSitPedido", valor(filtrarSitPedido));
			q.setLong("sitPedidoInicial", id(sitPedidoInicial));
			q.setLong("sitPedidoFinal", id(sitPedidoFinal));
			q.setShort("filtrarGrupoSitPedido", valor(filtrarGrupoSitPedido));
			q.setLong("grupoSitPedidoInicial", id(grupoSitPedidoInicial));
			q.setLong("grupoSitPedidoFinal", id(grupoSitPedidoFinal));
			q.setShort("filtrarCliente", valor(filtrarCliente));
			q.setLong("clienteInicial", id(clienteInicial));
			q.setLong("clienteFinal", id(clienteFinal));
			q.setShort("filtrarRepresentante", valor(filtrarRepresentante));
			q.setLong("representanteInicial", id(representanteInicial));
			q.setLong("representanteFinal", id(representanteFinal));
			q.setShort("filtrarEmpresa", valor(filtrarEmpresa));
			q.setLong("empresaInicial", id(empresaInicial));
			q.setLong("empresaFinal", id(empresaFinal));
			q.setShort("filtrarGrupoPessoas", valor(filtrarGrupoPessoas));
			q.setLong("grupoPessoasInicial", id(grupoPessoasInicial));
			q.setLong("grupoPessoasFinal", id(grupoPessoasFinal));
			q.setShort("clientesAtivos", valor(clientesAtivos));
			// sim and nao bind 1 and 0 for the active-person test and for excluding situations
			// whose cancelarTitulos is not 0.
			q.setShort("sim", (short) 1);
			q.setShort("nao", (short) 0);
			// Each result row becomes a map keyed by the select aliases, which is why the fields
			// below are read by name.
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

			for (Object o : q.list()) {
				HashMap linha = (HashMap) o;
				Long idCliente = (Long) linha.get("ID_CLIENTE");
				HashMap h = clientes.get(idCliente);
				// On a client's first sighting, all four periods are seeded with zero so the
				// report never sees a missing value.
				if (h == null) {
					h = new HashMap();
					h.put("ID_CLIENTE", idCliente);
					h.put("NOME_CLIENTE", linha.get("NOME_CLIENTE"));
					for (int p = 1; p <= 4; p++) {
						h.put("VALOR_" + p, 0D);
						h.put("QTDE_PEDIDOS_" + p, 0L);
					}
					clientes.put(idCliente, h);
				}
				// The value is set, not added, because the query groups by client, giving one row
				// per client and name per period. A null sum becomes 0. For example, a client with
				// 1200.5 in period 1 and 300 in period 3 ends with VALOR_1 1200.5, VALOR_2 0,
				// VALOR_3 300 and VALOR_4 0.
				h.put("VALOR_" + (periodo + 1), linha.get("VALOR") != null ? ((Number) linha.get("VALOR")).doubleValue() : 0D);
				h.put("QTDE_PEDIDOS_" + (periodo + 1), linha.get("QTDE_PEDIDOS") != null ? ((Number) linha.get("QTDE_PEDIDOS")).longValue() : 0L);
			}
		}

		List<HashMap> dados = new ArrayList<HashMap>(clientes.values());
		if (sim(filtrarSitCliente)) {
			// The situation range is applied in memory to the merged rows, after all queries have
			// run.
			dados = UtilListagemAnaliticoVendasPorProduto.filtrarPorSituacaoCliente(dados, sitClienteInicial, sitClienteFinal);
		}
		// With ordenacao null or 0 the sort is by client id. Otherwise names are compared
		// upper-cased, and String.valueOf turns a null name into the text "null".
		final boolean porNome = ordenacao != null && ordenacao.shortValue() != 0;
		Collections.sort(dados, new Comparator<HashMap>() {
			@Override
			public int compare(HashMap o1, HashMap o2) {
				if (porNome) {
					return String.valueOf(o1.get("NOME_CLIENTE")).toUpperCase().compareTo(String.valueOf(o2.get("NOME_CLIENTE")).toUpperCase());
				}
				return ((Long) o1.get("ID_CLIENTE")).compareTo((Long) o2.get("ID_CLIENTE"));
			}
		});

		// Flags and dates go into params for all four periods, including the disabled ones.
		for (int p = 0; p < 4; p++) {
			params.put("FILTRAR_DATA_" + (p + 1), filtros[p]);
			params.put("DATA_INICIAL_" + (p + 1), inicios[p]);
			params.put("DATA_FINAL_" + (p + 1), finais[p]);
		}
		params.put("TIPO_DATA", tipoData);
		params.put("FILTRAR_SIT_PEDIDO", filtrarSitPedido);
		params.put("FILTRAR_GRUPO_SIT_PEDIDO", filtrarGrupoSitPedido);
		params.put("FILTRAR_CLIENTE", filtrarCliente);
		params.put("FILTRAR_REPRESENTANTE", filtrarRepresentante);
		params.put("FILTRAR_SIT_CLIENTE", filtrarSitCliente);
		params.put("FILTRAR_GRUPO_PESSOAS", filtrarGrupoPessoas);
		params.put("FILTRAR_EMPRESA", filtrarEmpresa);
		params.put("CLIENTES_ATIVOS", clientesAtivos);
		params.put("FECHO", fecho);
		params.put("NODO", nodo);

		// The path is resolved against user.dir, the JVM's working directory, so the compiled
		// report is looked up relative to where the process was started.
		String path = System.getProperty("user.dir") + File.separator + "reports" + File.separator + "mercado" + File.separator + "gestaofaturamento" + File.separator
				+ "listagens" + File.separator + "listagemanaliticovendascliente" + File.separator + "LISTAGEM_ANALITICO_VENDAS_POR_CLIENTE.jasper";
		CoreRequestContext relatorio = new CoreRequestContext();
		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", params);
		relatorio.setAttribute("dados", dados);
		// The report service is invoked by the operation name getJasperPrintDataSource with the
		// path, parameters and rows, and its result is cast to JasperPrint.
		return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
	}

	private static String getQuery(Short tipoData) {
		// Only tipoData 3 adds the joins to expedition and own invoice and the invoice-date
		// branch; inner joins then keep only orders that have both. A tipoData outside 0 to 3, or
		// null, matches no date branch and yields no rows.
		boolean porNota = tipoData != null && tipoData.shortValue() == 3;
		// VALOR sums quantity times the unit price plus the discount table value, with 0 when an
		// item has no table. The left joins keep items without a table and situations without a
		// group.
		return " select p.unidadeFatCliente.cliente.identificador as ID_CLIENTE, p.unidadeFatCliente.cliente.pessoa.nome as NOME_CLIENTE, "
				+ " sum(i.quantidadeTotal * (i.valorUnitario + coalesce(t.valorDesc, 0))) as VALOR, count(distinct p.identificador) as QTDE_PEDIDOS "
				+ " from Pedido p inner join p.itemPedido i left join i.tabDesFinancProduto t inner join p.situacaoPedido s left join s.grupoDeSituacoes g "
				+ (porNota ? " inner join p.expedicao e inner join e.notaFiscalPropria n " : "")
				+ " where ((:tipoData = 0 and p.dataEmissao between :dataInicial and :dataFinal) "
				+ " or (:tipoData = 1 and p.dataPrevisaoSaida between :dataInicial and :dataFinal) "
				+ " or (:tipoData = 2 and p.dataPrevisaoFat between :dataInicial and :dataFinal) "
				+ (porNota ? " or (:tipoData = 3 and n.dataEmissaoNota between :dataInicial and :dataFinal) " : "") + ") "
				+ " and (:filtrarSitPedido <> 1 or s.identificador between :sitPedidoInicial and :sitPedidoFinal) "
				+ " and (:filtrarGrupoSitPedido <> 1 or g.grupoDeSituacoes.identificador between :grupoSitPedidoInicial and :grupoSitPedidoFinal) "
				+ " and (:filtrarCliente <> 1 or p.unidadeFatCliente.cliente.identificador between :clienteInicial and :clienteFinal) "
				+ " and (:filtrarRepresentante <> 1 or p.representante.identificador between :representanteInicial and :representanteFinal) "
				+ " and (:filtrarEmpresa <> 1 or p.empresa.identificador between :empresaInicial and :empresaFinal) "
				+ " and (:filtrarGrupoPessoas <> 1 or p.unidadeFatCliente.cliente.pessoa.grupoPessoas.identificador between :grupoPessoasInicial and :grupoPessoasFinal) "
				+ " and (:clientesAtivos <> 1 or p.unidadeFatCliente.cliente.pessoa.ativo = :sim) "
				+ " and s.cancelarTitulos = :nao "
				+ " group by p.unidadeFatCliente.cliente.identificador, p.unidadeFatCliente.cliente.pessoa.nome ";
	}

	/**
	 * True only for exactly 1; null counts as not set.
	 */
	private static boolean sim(Short valor) {
		return valor != null && valor.shortValue() == 1;
	}

	/**
	 * Null becomes 0, the value that disables a filter in the query.
	 */
	private static short valor(Short valor) {
		return valor != null ? valor : 0;
	}

	/**
	 * Null becomes 0 so the primitive bind never fails.
	 */
	private static long id(Long valor) {
		return valor != null ? valor : 0L;
	}
}

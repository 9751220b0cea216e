/*
 * Builds the listing of management ledger entries by cost center. It first runs an HQL query over
 * LancamentoCtbGerencial joined to its cost center and management plan account, giving one map per
 * row. It then writes the filter values into the caller's params map and lets the report options
 * service add to that same map. Finally it passes the compiled report path, the map and the rows
 * to the core report service. The params map is the shared state, and it is filled before the
 * report service sees it.
 */
package selverio.service.impl.listagenscontabilidadegerencial;

import java.io.File;
import java.util.ArrayList;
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
 * Package-private and stateless; the service creates a new instance for each call.
 */
class UtilGerarListagemLancGerencialPorCentroCusto {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected JasperPrint gerarListagemLancGerencialPorCentroCusto(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarPlanoGerencial, String codPlanoGerencialInicial, String codPlanoGerencialFinal, Short filtrarEmpresa, Long idEmpresaInicial, Long idEmpresaFinal, Short filtrarCentroCusto, Long idCentroCustoInicial, Long idCentroCustoFinal, Short tipoRelatorio, Short tipoData, Short credorDevedor, Short provRealizado,
			Short exibirLancamento, Nodo nodo, String fecho, HashMap params) throws ExceptionService {

		List<HashMap> dados = new ArrayList<HashMap>();
		dados.addAll(putDadosLancamentosGerenciais(filtrarData, dataInicial, dataFinal, filtrarPlanoGerencial, codPlanoGerencialInicial, codPlanoGerencialFinal, filtrarCentroCusto, idCentroCustoInicial, idCentroCustoFinal, filtrarEmpresa, idEmpresaInicial, idEmpresaFinal, credorDevedor, provRealizado,
				tipoData));
		// Fills params in place, after the rows are fetched, so the map the caller passed in ends
		// up holding the filters.
		setarParametros(filtrarData, dataInicial, dataFinal, filtrarPlanoGerencial, codPlanoGerencialInicial, codPlanoGerencialFinal, filtrarEmpresa, idEmpresaInicial, idEmpresaFinal, filtrarCentroCusto, idCentroCustoInicial, idCentroCustoFinal, tipoRelatorio,
				tipoData, credorDevedor, provRealizado, exibirLancamento, fecho, params);
		// Receives the same map under the lowercase key "params", after the filter values are
		// already in it, along with nodo.
		CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", nodo), "setarParametrosRelatorio");

		// The path is assembled with File.separator, so it works on any platform; the .jasper file
		// must exist under the reports root in these folders.
		String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "controladoria"
								+ File.separator + "gestaocontabilidadegerencial"
								+ File.separator + "listagens"
								+ File.separator + "listagemlancgerencialcentrocusto"
								+ File.separator + "LISTAGEM_LANC_GERENCIAL_POR_CENTRO_CUSTO.jasper";
		CoreRequestContext relatorio = new CoreRequestContext();
		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", params);
		relatorio.setAttribute("dados", dados);
		// The report service reads the "path", "parametros" and "dados" attributes set just above,
		// and its result is cast to JasperPrint.
		JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
		return jasperPrint;
	}

	/**
	 * The keys written here are the names the report template reads, and some differ from the
	 * request keys. For example, CODIGO_GERENCIAL_INICIAL becomes COD_PLANO_GERENCIAL_INICIAL, and
	 * tipoData is stored under TIPO_LANCAMENTO. A put on an existing key overwrites its value.
	 */
	@SuppressWarnings("rawtypes")
	private void setarParametros(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarPlanoGerencial, String codigoPlanoGerencialInicial, String codigoPlanoGerencialFinal, Short filtrarEmpresa, Long idEmpresaInicial, Long idEmpresaFinal, Short filtrarCentroCusto, Long idCentroCustoInicial,
			Long idCentroCustoFinal, Short tipoRelatorio, Short tipoData, Short debitoCredito, Short provisaoRealizado, Short exibirLancamento, String fecho, HashMap params) {
		params.put("FILTRAR_DATA", filtrarData);
		params.put("DATA_INICIAL", dataInicial);
		params.put("DATA_FINAL", dataFinal);
		params.put("FILTRAR_PLANO_GERENCIAL", filtrarPlanoGerencial);
		params.put("COD_PLANO_GERENCIAL_INICIAL", codigoPlanoGerencialInicial);
		params.put("COD_PLANO_GERENCIAL_FINAL", codigoPlanoGerencialFinal);
		params.put("FILTRAR_EMPRESA", filtrarEmpresa);
		params.put("ID_EMPRESA_INICIAL", idEmpresaInicial);
		params.put("ID_EMPRESA_FINAL", idEmpresaFinal);
		params.put("FILTRAR_CENTRO_CUSTO", filtrarCentroCusto);
		params.put("ID_CENTRO_CUSTO_INICIAL", idCentroCustoInicial);
		params.put("ID_CENTRO_CUSTO_FINAL", idCentroCustoFinal);
		params.put("TIPO_RELATORIO", tipoRelatorio);
		params.put("DEBITO_CREDITO", debitoCredito);
		params.put("PROVISIONAMENTO", provisaoRealizado);
		params.put("TIPO_LANCAMENTO", tipoData);
		params.put("EXIBIR_LANCAMENTO", exibirLancamento);
		params.put("FECHO", fecho);
	}

	/**
	 * Each optional filter has the form ":flag <> 1 OR range". Only a flag of 1 applies the
	 * inclusive BETWEEN, and any other value makes the clause true for every row. For example,
	 * filtrarEmpresa = 0 ignores both company ids. Plan codes are compared as strings, so "10"
	 * falls between "1" and "2".
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	private List<HashMap> putDadosLancamentosGerenciais(Short filtrarData
			, Date dataInicial
			, Date dataFinal
			, Short filtrarPlanoGerencial
			, String codPlanoGerencialInicial
			, String codPlanoGerencialFinal
			, Short filtrarCentroCusto
			, Long idCentroCustoInicial
			, Long idCentroCustoFinal
			, Short filtrarEmpresa
			, Long idEmpresaInicial
			, Long idEmpresaFinal
			, Short credorDevedor
			, Short provisionadoRealizado, Short tipoData) {
		
		Session s = CoreBdUtil.getInstance().getSession();

		// The aliases become the keys of each row map, so the report fields must use these exact
		// names.
		String hql = " select " 
		+ " l.valor as VALOR,"
		+ " l.dataCadastro as DATA_LANCAMENTO, "
		+ " c.identificador as ID_CENTRO_CUSTO, "
		+ " c.codigo as CODIGO_CENTRO_CUSTO, " 
		+ " c.nome as NOME_CENTRO_CUSTO, "
		+ " pg.identificador as ID_PLANO_GERENCIAL, "
		+ " pg.codigo as CODIGO_PLANO_GERENCIAL, " 
		+ " pg.descricao as DESC_PLANO_GERENCIAL, "
		+ " l.identificador as ID_LANC_GERENCIAL, " 
		+ " l.dataPrevista as DATA_PREVISTA, "
		+ "	l.historico as HISTORICO " 
		+ " from LancamentoCtbGerencial l "
		+ " inner join l.centroCusto c " 
		+ " inner join l.planoContaGerencial pg "
		+ " WHERE "
		+ "	     (:filtrarData           <>1 OR l.dataCadastro between :dataInicial and :dataFinal) "
		+ "AND (:filtrarEmpresa        <>1 OR l.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal) "
		+ "AND (:filtrarPlanoGerencial <>1 OR pg.codigo between :codigoPlanoGerencialInicial and :codigoPlanoGerencialFinal) "
		+ "AND (:filtrarCentroCusto    <>1 OR c.identificador between :idCentroCustoInicial and :idCentroCustoFinal) "
		+ "AND (l.tipoLancamento  = :tipoLancamento) "
		+ "AND (l.debCred         = :credorDevedor)";

		// Only 0 or 1 adds the clause, so any other value (such as 2) keeps entries of both kinds;
		// a null value throws NullPointerException on unboxing.
		if (provisionadoRealizado == 0 || provisionadoRealizado == 1) {
			hql += " AND (l.provRealizado = :provisionadoRealizado )";
		}
		// Rows come sorted by cost center and then by plan account, which gives the report its
		// grouping order.
		hql += " order by c.identificador, pg.identificador";

		Query q = s.createQuery(hql);

		// Every range is bound even when its flag turns the filter off. setShort and setLong take
		// primitives, so each Short and Long argument must be non-null.
		q.setShort("filtrarData", filtrarData);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setShort("filtrarPlanoGerencial", filtrarPlanoGerencial);
		q.setString("codigoPlanoGerencialInicial", codPlanoGerencialInicial);
		q.setString("codigoPlanoGerencialFinal", codPlanoGerencialFinal);
		q.setShort("filtrarEmpresa", filtrarEmpresa);
		q.setLong("idEmpresaInicial", idEmpresaInicial);
		q.setLong("idEmpresaFinal", idEmpresaFinal);
		q.setShort("filtrarCentroCusto", filtrarCentroCusto);
		q.setLong("idCentroCustoInicial", idCentroCustoInicial);
		q.setLong("idCentroCustoFinal", idCentroCustoFinal);
		// Entry type and debit/credit have no flag and always restrict the result by equality.
		q.setShort("credorDevedor", credorDevedor);
		q.setShort("tipoLancamento", tipoData);
		// This must mirror the condition above. Hibernate rejects binding a name that is absent
		// from the HQL, and leaving a present parameter unbound fails the query.
		if (provisionadoRealizado == 0 || provisionadoRealizado == 1) {
			q.setShort("provisionadoRealizado", provisionadoRealizado);
		}
		// Each row is returned as a map from alias to value; the unchecked cast to List<HashMap>
		// depends on this transformer.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}

}

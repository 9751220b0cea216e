/*
 * Builds a JasperReports print that lists fiscal documents for a period, choosing the data source
 * by tipoDocumento. A value of 0 runs one HQL query over third-party notes; any other value runs a
 * query over own notes and, when imprimirRps is 1, appends rows from an RPS query. Each query
 * returns rows as maps keyed by upper-case aliases, which serve as the report's fields. The filter
 * values are then written into the caller's params map, the report-options service receives params
 * and nodo, and the core report service fills the compiled template at a fixed path with those
 * rows.
 */
package selverio.service.impl.listagensfiscais;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ModeloDocFiscal;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Holds no state; each query method takes its Hibernate session from CoreBdUtil at call time, and
 * all inputs arrive as arguments.
 */
class UtilGerarListagemDocFiscaisPorPeriodo {

	protected JasperPrint gerarListagemDocFiscaisPorPeríodo(Short filtrarData, Date dataInicial, Date dataFinal,
			Short filtrarSerie, String serie, Short filtrarPessoa, Long idPessoaInicial, Long idPessoaFinal,
			Short filtrarEmpresa, Long idEmpresaInicial, Long idEmpresaFinal, Short filtrarModeloDocFiscal,
			ModeloDocFiscal modeloDocFiscal, Short tipoDocumento, Short imprimirRps, Short compoeFluxoVenda,
			Short imprimirNotasServico, Nodo nodo, String fecho, HashMap params) throws ExceptionService {

		List<HashMap> dados;

		// tipoDocumento is unboxed, so a null value throws NullPointerException; every value other
		// than 0, not just 1, takes the outgoing branch.
		if (tipoDocumento.shortValue() == 0) {
			dados = gerarDadosEntrada(filtrarData, dataInicial, dataFinal, filtrarSerie, serie, filtrarPessoa,
					idPessoaInicial, idPessoaFinal, filtrarEmpresa, idEmpresaInicial, idEmpresaFinal,
					filtrarModeloDocFiscal, modeloDocFiscal, imprimirNotasServico);
		}

		else {
			dados = gerarDadosSaida(filtrarData, dataInicial, dataFinal, filtrarSerie, serie, filtrarPessoa,
					idPessoaInicial, idPessoaFinal, filtrarEmpresa, idEmpresaInicial, idEmpresaFinal,
					filtrarModeloDocFiscal, modeloDocFiscal, imprimirNotasServico, imprimirRps, compoeFluxoVenda);
		}

		// Runs after the rows are built and before the options service is called, so params
		// already holds the filter values when that service receives it; the map is changed in
		// place, so the caller sees the added keys too.
		setarParametros(filtrarData, dataInicial, dataFinal, filtrarSerie, serie, filtrarPessoa, idPessoaInicial,
				idPessoaFinal, filtrarEmpresa, idEmpresaInicial, idEmpresaFinal, tipoDocumento, imprimirRps,
				compoeFluxoVenda, imprimirNotasServico, fecho, params);

		CoreServiceFactory.getServiceOpcoesRelatorio().execute(
				CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", nodo),
				"setarParametrosRelatorio");

		// File.separator joins the fixed subfolders to the configured reports directory, so the
		// path uses the host platform's separator.
		String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "controladoria"
				+ File.separator + "gestaotributos" + File.separator + "listagens" + File.separator
				+ "listagemdocumentosfiscaisporperiodo" + File.separator + "LISTAGEM_DOC_FISCAIS_POR_PERIODO.jasper";

		// The report service reads the template path, the parameter map and the row list from
		// these three attributes, and its result is cast to JasperPrint.
		CoreRequestContext relatorio = new CoreRequestContext();
		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", params);
		relatorio.setAttribute("dados", dados);

		JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio,
				"getJasperPrintDataSource");

		return jasperPrint;
	}

	private List<HashMap> gerarDadosEntrada(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarSerie,
			String serie, Short filtrarPessoa, Long idPessoaInicial, Long idPessoaFinal, Short filtrarEmpresa,
			Long idEmpresaInicial, Long idEmpresaFinal, Short filtrarModeloDocFiscal, ModeloDocFiscal modeloDocFiscal,
			Short imprimirNotasServico) {

		Session s = CoreBdUtil.getInstance().getSession();

		// Each optional filter has the form flag <> 1 OR condition: any flag other than 1 makes
		// the clause true and drops the filter, although its bounds are still bound. With
		// filtrarData = 1, a start of the 1st and an end of the 31st, only notes whose dataEntrada
		// falls in that range remain. When imprimirNotasServico is 0, notes whose model code
		// equals codModeloServico are excluded; any other value keeps them. Rows are ordered by
		// entry date, then number.
		String hql = 	" select distinct n.dataEmissao as DATA_EMISSAO, n.dataEntrada as DATA_ENTRADA_SAIDA, " +
						" n.numeroNota as NUMERO_NOTA, n.serie as SERIE, n.unidadeFatFornecedor.fornecedor.identificador as ID_FORNECEDOR_CLIENTE, " +
						" n.unidadeFatFornecedor.fornecedor.pessoa.nome as NOME_FORNECEDOR_CLIENTE, " +
						" n.valoresNfTerceiros.valorTotal as VALOR_TOTAL, n.modeloDocFiscal.codigo as COD_MOD_DOC_FISCAL, n.empresa.pessoa.nomeFantasia as NOME_EMPRESA " +
						" from NotaFiscalTerceiros n " +
						" WHERE " +
						"     (:filtrarData          <> 1 OR (n.dataEntrada  BETWEEN :dataInicial           " +
						"    AND :dataFinal)) " +
						" AND (:filtrarSerie         <> 1 or (n.serie = :serie)) " +
						" AND (:filtrarPessoa        <> 1 or(n.unidadeFatFornecedor.fornecedor.pessoa.identificador BETWEEN :idPessoaInicial and :idPessoaFinal)) " +
						" AND (:filtrarEmpresa       <> 1 or(n.empresa.identificador BETWEEN :idEmpresaInicial and :idEmpresaFinal)) " +
						" AND (:filtrarModDocFiscal  <> 1 or(n.modeloDocFiscal.identificador = :idModDocFiscal)) " +
						" AND (:imprimirNotasServico <> 0 or(n.modeloDocFiscal.codigo  <> :codModeloServico)) " +
						" order by n.dataEntrada, n.numeroNota";

		Query q = s.createQuery(hql);
		q.setShort("filtrarData", filtrarData);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setShort("filtrarSerie", filtrarSerie);
		q.setString("serie", serie);
		q.setShort("filtrarModDocFiscal", filtrarModeloDocFiscal);
		// A fixed identifier is bound when no model is given, so the named parameter always has a
		// value; it only affects results when filtrarModDocFiscal is 1.
		if (modeloDocFiscal!=null) {
			q.setLong("idModDocFiscal", modeloDocFiscal.getIdentificador());
		} else {
			q.setLong("idModDocFiscal", 999999L);
		}
		q.setShort("filtrarPessoa", filtrarPessoa);
		// setLong takes a primitive long, so a null pessoa or empresa bound throws
		// NullPointerException here even when its filter flag is off; callers must supply all
		// bounds.
		q.setLong("idPessoaInicial", idPessoaInicial);
		q.setLong("idPessoaFinal", idPessoaFinal);
		q.setShort("filtrarEmpresa", filtrarEmpresa);
		q.setLong("idEmpresaInicial", idEmpresaInicial);
		q.setLong("idEmpresaFinal", idEmpresaFinal);
		q.setShort("imprimirNotasServico", imprimirNotasServico);
		q.setString("codModeloServico", "99");

		// Turns each result row into a map from alias to value, giving the list of maps the report
		// consumes.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		return q.list();
	}

	private List<HashMap> gerarDadosSaida(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarSerie,
			String serie, Short filtrarPessoa, Long idPessoaInicial, Long idPessoaFinal, Short filtrarEmpresa,
			Long idEmpresaInicial, Long idEmpresaFinal, Short filtrarModeloDocFiscal, ModeloDocFiscal modeloDocFiscal,
			Short imprimirNotasServico, Short imprimirRps, Short compoeFluxoVenda) {

		List<HashMap> dados;

		dados = gerarDadosSaidaNotaPropria(filtrarData, dataInicial, dataFinal, filtrarSerie, serie, filtrarPessoa,
				idPessoaInicial, idPessoaFinal, filtrarEmpresa, idEmpresaInicial, idEmpresaFinal,
				filtrarModeloDocFiscal, modeloDocFiscal, imprimirNotasServico, compoeFluxoVenda);
		
		
		// RPS rows are appended after the own-note rows and the combined list is not re-sorted, so
		// they appear as a separate block at the end.
		if (imprimirRps.shortValue() == 1)
			dados.addAll(gerarDadosSaidaRPS(filtrarData, dataInicial, dataFinal, filtrarSerie,	serie, filtrarPessoa,
					idPessoaInicial, idPessoaFinal,	filtrarEmpresa, idEmpresaInicial, idEmpresaFinal));

		return dados;
	}

	private List<HashMap> gerarDadosSaidaNotaPropria(Short filtrarData, Date dataInicial, Date dataFinal,
			Short filtrarSerie, String serie, Short filtrarPessoa, Long idPessoaInicial, Long idPessoaFinal,
			Short filtrarEmpresa, Long idEmpresaInicial, Long idEmpresaFinal, Short filtrarModeloDocFiscal,
			ModeloDocFiscal modeloDocFiscal, Short imprimirNotasServico, Short compoeFluxoVenda) {

		Session s = CoreBdUtil.getInstance().getSession();

		// The inner join with the items drops notes that have no items, and distinct collapses the
		// repeated rows a note with several items would produce. When compoeFluxoVenda is 1, a
		// note is kept if at least one item's fiscal model has compoeFluxoVenda equal to 1. Only
		// notes whose operation nature has entradaSaida = 1 are listed, whatever the flags. Date
		// filtering here uses the issue date, and ordering is by number, then issue date.
		String hql = 	" select distinct n.dataEmissaoNota as DATA_EMISSAO, n.dataEntradaSaida as DATA_ENTRADA_SAIDA, " +
						" n.numeroNota as NUMERO_NOTA, n.serie as SERIE, n.unidadeFatCliente.cliente.identificador as ID_FORNECEDOR_CLIENTE, " +
						" n.unidadeFatCliente.cliente.pessoa.nome as NOME_FORNECEDOR_CLIENTE, " +
						" n.valoresNfPropria.valorTotal as VALOR_TOTAL, n.empresa.pessoa.nomeFantasia as NOME_EMPRESA, n.status as STATUS " +
						" from NotaFiscalPropria n " +
						" inner join n.itensNotaPropria i" +
						" WHERE " +
						"     (:filtrarData          <> 1 OR (n.dataEmissaoNota  BETWEEN :dataInicial           " +
						"    AND :dataFinal)) " +
						" AND (:filtrarSerie         <> 1 or (n.serie = :serie)) " +
						" AND (:filtrarPessoa        <> 1 or(n.unidadeFatCliente.cliente.pessoa.identificador BETWEEN :idPessoaInicial and :idPessoaFinal)) " +
						" AND (:filtrarEmpresa       <> 1 or(n.empresa.identificador BETWEEN :idEmpresaInicial and :idEmpresaFinal)) " +
						" AND (:filtrarModDocFiscal  <> 1 or(n.modeloDocFiscal.identificador = :idModDocFiscal)) " +
						" AND (:imprimirNotasServico <> 0 or(n.modeloDocFiscal.codigo  <> :codModeloServico)) " +
						" AND (:compoeFluxoVenda     <> 1 or (i.modeloFiscal.compoeFluxoVenda = :compoeFluxoVenda)) " +
						" AND (n.naturezaOperacao.entradaSaida = 1)" +
						" order by n.numeroNota, n.dataEmissaoNota";

		Query q = s.createQuery(hql);
		q.setShort("filtrarData", filtrarData);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setShort("filtrarSerie", filtrarSerie);
		q.setString("serie", serie);
		q.setShort("filtrarModDocFiscal", filtrarModeloDocFiscal);
		if (modeloDocFiscal!=null) {
			q.setLong("idModDocFiscal", modeloDocFiscal.getIdentificador());
		} else {
			q.setLong("idModDocFiscal", 999999L);
		}
		q.setShort("filtrarPessoa", filtrarPessoa);
		q.setLong("idPessoaInicial", idPessoaInicial);
		q.setLong("idPessoaFinal", idPessoaFinal);
		q.setShort("filtrarEmpresa", filtrarEmpresa);
		// Null empresa bounds fall back to 0 and 999 in this query, so binding succeeds; with
		// filtrarEmpresa = 1 and both bounds null, only empresa identifiers from 0 to 999 pass.
		q.setLong("idEmpresaInicial", idEmpresaInicial==null ? 0 : idEmpresaInicial);
		q.setLong("idEmpresaFinal", idEmpresaFinal==null ? 999 : idEmpresaFinal);
		q.setShort("imprimirNotasServico", imprimirNotasServico);
		q.setString("codModeloServico", "99");
		q.setShort("compoeFluxoVenda", compoeFluxoVenda);

		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		return q.list();
	}

	private List<HashMap> gerarDadosSaidaRPS(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarSerie,
			String serie, Short filtrarPessoa, Long idPessoaInicial, Long idPessoaFinal, Short filtrarEmpresa,
			Long idEmpresaInicial, Long idEmpresaFinal) {

		Session s = CoreBdUtil.getInstance().getSession();

		// The issue date fills both date columns, because an RPS has no separate entry or exit
		// date, and numero is cast to int so NUMERO_NOTA is numeric. This query applies no model,
		// service-note or sales-flow filter.
		String hql = 	" select distinct n.dataEmissao as DATA_EMISSAO, n.dataEmissao as DATA_ENTRADA_SAIDA, " +
						" CAST(n.numero AS int) as NUMERO_NOTA, n.serie as SERIE, n.unidadeTomPrestRPS.tomadorPrestadorRPS.identificador as ID_FORNECEDOR_CLIENTE, " +
						" n.unidadeTomPrestRPS.tomadorPrestadorRPS.pessoa.nome as NOME_FORNECEDOR_CLIENTE, " +
						" n.valorServico as VALOR_TOTAL, n.empresa.pessoa.nomeFantasia as NOME_EMPRESA, n.status as STATUS " +
						" from Rps n " +
						" WHERE " +
						"     (:filtrarData           <> 1 OR (n.dataEmissao  BETWEEN :dataInicial           " +
						"    AND :dataFinal)) " +
						" AND (:filtrarSerie         <> 1 or (n.serie = :serie)) " +
						" AND (:filtrarPessoa        <> 1 or(n.unidadeTomPrestRPS.tomadorPrestadorRPS.pessoa.identificador BETWEEN :idPessoaInicial and :idPessoaFinal)) " +
						" AND (:filtrarEmpresa       <> 1 or(n.empresa.identificador BETWEEN :idEmpresaInicial and :idEmpresaFinal)) " +
						" order by n.numero, n.dataEmissao";

		Query q = s.createQuery(hql);
		q.setShort("filtrarData", filtrarData);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setShort("filtrarSerie", filtrarSerie);
		q.setString("serie", serie);
		q.setShort("filtrarPessoa", filtrarPessoa);
		q.setLong("idPessoaInicial", idPessoaInicial);
		q.setLong("idPessoaFinal", idPessoaFinal);
		q.setShort("filtrarEmpresa", filtrarEmpresa);
		q.setLong("idEmpresaInicial", idEmpresaInicial);
		q.setLong("idEmpresaFinal", idEmpresaFinal);

		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		return q.list();
	}

	/**
	 * Copies the filters into params under upper-case keys, replacing any existing values under
	 * the same keys; the document model and its filter flag are not copied.
	 */
	private void setarParametros(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarSerie, String serie,
			Short filtrarPessoa, Long idPessoaInicial, Long idPessoaFinal, Short filtrarEmpresa, Long idEmpresaInicial,
			Long idEmpresaFinal, Short tipoDocumento, Short imprimirRps, Short compoeFluxoVenda, Short imprimirNotasServico,
			String fecho, HashMap params) {

		params.put("FILTRAR_DATA", filtrarData);
		params.put("DATA_INICIAL", dataInicial);
		params.put("DATA_FINAL", dataFinal);
		params.put("FILTRAR_SERIE", filtrarSerie);
		params.put("SERIE", serie);
		params.put("FILTRAR_PESSOA", filtrarPessoa);
		params.put("ID_PESSOA_INICIAL", idPessoaInicial);
		params.put("ID_PESSOA_FINAL", idPessoaFinal);
		params.put("FILTRAR_EMPRESA", filtrarEmpresa);
		params.put("ID_EMPRESA_INICIAL", idEmpresaInicial);
		params.put("ID_EMPRESA_FINAL", idEmpresaFinal);
		params.put("TIPO_DOCUMENTO", tipoDocumento);
		params.put("COMPOE_FLUXO_VENDA", compoeFluxoVenda);
		params.put("IMPRIMIR_RPS", imprimirRps);
		params.put("IMPRIMIR_NOTAS_SERVICO", imprimirNotasServico);
		params.put("FECHO", fecho);		
	}
}

/*
 * Builds a PIS/COFINS summary report as a filled Jasper print. The entry method gathers rows in
 * one of two ways. When tipoRelatorio is 0 it collects inbound item rows from third-party notes
 * and own notes. Otherwise it collects outbound rows from own notes, fiscal coupons, RPS and CTe,
 * each switched on by its own flag. Every put* query uses the same upper-case aliases, and the
 * Java code pads any keys a source lacks. The merged list is then sorted by incidence code and
 * CFOP, the filters are copied into the parameter map, and the core report service renders the
 * template. The gerarDados* queries instead return one document-level row per note, with a
 * different set of aliases.
 */
package selverio.service.impl.listagensfiscais;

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
 * Holds no fields, so each call is independent. Every query method gets its Hibernate session from
 * CoreBdUtil and returns a fresh list of alias-keyed maps.
 */
class UtilGerarListagemResumoPisCofins {

	/**
	 * Order of work: collect rows from the selected sources, sort them, fill params, let the
	 * options service see params, then hand path, params and rows to the report service. params is
	 * the caller's map and is changed in place. Each id and flag argument passed on to the queries
	 * must be non-null, because the queries bind them through primitive setters.
	 */
	protected JasperPrint gerarListagemDocFiscaisPorPeríodo(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarIncPisCofins,
			Long idIncPisCofinsInicial, Long idIncPisCofinsFinal, Short filtrarEmpresa, Long idEmpresaInicial, Long IdEmpresaFinal,
			Short tipoRelatorio, Short filtrarNotasTerceiros, Short filtrarNotasProprias, Short filtrarCuponsFiscais, Short filtrarRps, Short filtrarCte,
			Short imprimirCFOP, Short imprimirDocumentos, Short imprimirItens, Nodo nodo, String fecho, HashMap params) throws ExceptionService {

		// Shared accumulator for every source. If no source flag equals 1, it stays empty and the
		// report is filled from an empty list.
		List<HashMap> dados = new ArrayList<HashMap>();

		// The literal is cast to short so it boxes to a Short. Comparing a Short with an unboxed
		// int 0 through equals would box to Integer and always be false.
		if (tipoRelatorio.equals((short) 0)) {

			// The == against an int literal unboxes the Short, so a null flag throws here. On this
			// branch, both the third-party and the own-note entry queries run only when this one
			// flag is 1.
			if (filtrarNotasTerceiros == 1) {
				dados.addAll(putDadosEntradaNotaTerceiros(filtrarData, dataInicial, dataFinal, filtrarIncPisCofins, idIncPisCofinsInicial, idIncPisCofinsFinal,
						filtrarEmpresa, idEmpresaInicial, IdEmpresaFinal));
				// Own notes whose operation nature marks them as entry (entradaSaida 0 or 2) are
				// merged into the same list as third-party entries. The report therefore treats
				// both as inbound.
				dados.addAll(putDadosEntradaNotaPropria(filtrarData, dataInicial, dataFinal, filtrarIncPisCofins, idIncPisCofinsInicial, idIncPisCofinsFinal,
						filtrarEmpresa, idEmpresaInicial, IdEmpresaFinal));
			}

		} else {
			// On the outbound branch the four sources are independent. Any combination of flags
			// equal to 1 adds its rows, in the order own notes, coupons, RPS, CTe, before sorting.
			if (filtrarNotasProprias == 1)
				dados.addAll(putDadosSaidaNotasProprias(filtrarData, dataInicial, dataFinal, filtrarIncPisCofins, idIncPisCofinsInicial, idIncPisCofinsFinal,
						filtrarEmpresa, idEmpresaInicial, IdEmpresaFinal));

			if (filtrarCuponsFiscais == 1)
				dados.addAll(putDadosSaidaCuponsFiscais(filtrarData, dataInicial, dataFinal, filtrarIncPisCofins, idIncPisCofinsInicial, idIncPisCofinsFinal,
						filtrarEmpresa, idEmpresaInicial, IdEmpresaFinal));

			if (filtrarRps == 1)
				dados.addAll(putDadosSaidaRPS(filtrarData, dataInicial, dataFinal, filtrarIncPisCofins, idIncPisCofinsInicial, idIncPisCofinsFinal, filtrarEmpresa,
						idEmpresaInicial, IdEmpresaFinal));

			if (filtrarCte == 1)
				dados.addAll(putDadosSaidaCte(filtrarData, dataInicial, dataFinal, filtrarIncPisCofins, idIncPisCofinsInicial, idIncPisCofinsFinal, filtrarEmpresa,
						idEmpresaInicial, IdEmpresaFinal));

		}

		// With the value 1 fixed here, rows that share an incidence code are always further
		// ordered by CFOP in processarDados.
		Short quebrarCFOP = 1;
		// Sorting must happen before the list goes to the report service, because it receives the
		// list in its current order.
		processarDados(dados, quebrarCFOP);

		// Copies the filter values into params before the options service runs, so that call sees
		// the filled map.
		setarParametros(filtrarData, dataInicial, dataFinal, filtrarIncPisCofins, idIncPisCofinsInicial, idIncPisCofinsFinal, filtrarEmpresa, idEmpresaInicial,
				IdEmpresaFinal, tipoRelatorio, filtrarNotasTerceiros, filtrarNotasProprias, filtrarCuponsFiscais, filtrarRps, filtrarCte, imprimirCFOP,
				imprimirDocumentos, imprimirItens, fecho, params);

		// Passes the same params map and the tree node through a request context under the keys
		// "params" and "nodo". Any entries it adds travel on to the report below.
		CoreServiceFactory.getServiceOpcoesRelatorio()
				.execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", nodo), "setarParametrosRelatorio");

		// The template lives at a fixed chain of subfolders under the reports root given by the
		// Jasper utility, joined with the platform separator.
		String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "controladoria" + File.separator + "gestaotributos"
				+ File.separator + "listagens" + File.separator + "listagemresumopiscofins" + File.separator + "LISTAGEM_RESUMO_PIS_COFINS.jasper";

		CoreRequestContext relatorio = new CoreRequestContext();

		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", params);

		relatorio.setAttribute("dados", dados);

		// The report service reads the attributes "path", "parametros" and "dados" from the
		// context. The result is cast to JasperPrint, so the action name must stay
		// "getJasperPrintDataSource".
		JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");

		return jasperPrint;
	}

	/**
	 * Returns one row per third-party note, not per item. Dates filter on the entry date, the
	 * person filter uses the supplier's pessoa id, and results are ordered by entry date then note
	 * number.
	 */
	private List<HashMap> gerarDadosEntrada(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarSerie, String serie, Short filtrarPessoa,
			Long idPessoaInicial, Long idPessoaFinal, Short filtrarEmpresa, Long idEmpresaInicial, Long idEmpresaFinal, Short imprimirNotasServico) {

		Session s = CoreBdUtil.getInstance().getSession();

		// Each clause has the form "flag <> 1 OR condition", so a flag other than 1 turns that
		// filter off without changing the HQL. The service clause is inverted:
		// imprimirNotasServico 0 removes notes whose model code equals codModeloServico, while any
		// other value keeps them.
		String hql = new String()
				+ " select distinct "
				+ " n.dataEmissao            as DATA_EMISSAO, "
				+ " n.dataEntrada            as DATA_ENTRADA_SAIDA, "
				+ " n.numeroNota             as NUMERO_NOTA, "
				+ " n.serie                  as SERIE, "
				+ " n.unidadeFatFornecedor.fornecedor.identificador  as ID_FORNECEDOR_CLIENTE,  "
				+ " n.unidadeFatFornecedor.fornecedor.pessoa.nome    as NOME_FORNECEDOR_CLIENTE,  "
				+ " n.valoresNfTerceiros.valorTotal       as VALOR_TOTAL, "
				+ " n.modeloDocFiscal.codigo as COD_MOD_DOC_FISCAL, "
				+ " n.empresa.pessoa.nomeFantasia  as NOME_EMPRESA "
				+ " from NotaFiscalTerceiros n "
				+ " WHERE "
				+ "      (:filtrarData          <> 1 OR (n.dataEntrada  BETWEEN :dataInicial            AND :dataFinal)) "
				+ " AND (:filtrarSerie         <> 1 or (n.serie = :serie)) "
				+ " AND (:filtrarPessoa        <> 1 or(n.unidadeFatFornecedor.fornecedor.pessoa.identificador BETWEEN :idPessoaInicial and :idPessoaFinal)) "
				+ " AND (:filtrarEmpresa       <> 1 or(n.empresa.pessoa.identificador BETWEEN :idEmpresaInicial and :idEmpresaFinal)) "
				+ " AND (:imprimirNotasServico <> 0 or(n.modeloDocFiscal.codigo  <> :codModeloServico)) " + " order by n.dataEntrada, n.numeroNota";

		// Every named parameter below must be bound even when its flag disables the clause,
		// because Hibernate refuses to run a query with unset named parameters.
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
		// Example: imprimirNotasServico 0 with a note of model code "99" makes both sides of that
		// OR false, so the note is dropped. With 1, the left side is true and the note stays.
		q.setShort("imprimirNotasServico", imprimirNotasServico);
		q.setString("codModeloServico", "99");

		// Turns each result tuple into a map keyed by the select aliases, which is why callers can
		// treat the raw list as List<HashMap>.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		return q.list();

	}

	/**
	 * Starts from the own-note list and appends RPS rows to that same list when imprimirRps is 1.
	 * The RPS rows are not sorted into the notes; they follow them.
	 */
	private List<HashMap> gerarDadosSaida(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarSerie, String serie, Short filtrarPessoa,
			Long idPessoaInicial, Long idPessoaFinal, Short filtrarEmpresa, Long idEmpresaInicial, Long idEmpresaFinal, Short imprimirNotasServico, Short imprimirRps,
			Short compoeFluxoVenda) {

		List<HashMap> dados = gerarDadosSaidaNotaPropria(filtrarData, dataInicial, dataFinal, filtrarSerie, serie, filtrarPessoa, idPessoaInicial, idPessoaFinal,
				filtrarEmpresa, idEmpresaInicial, idEmpresaFinal, imprimirNotasServico, compoeFluxoVenda);

		// Unboxes the Short, so imprimirRps must not be null.
		if (imprimirRps == 1) {
			dados.addAll(gerarDadosSaidaRPS(filtrarData, dataInicial, dataFinal, filtrarSerie, serie, filtrarPessoa, idPessoaInicial, idPessoaFinal, filtrarEmpresa,
					idEmpresaInicial, idEmpresaFinal));
		}

		return dados;

	}

	/**
	 * Selects from own notes joined to their items only so the compoeFluxoVenda clause can test
	 * each item's fiscal model. The distinct then collapses the item duplicates back to one row
	 * per note.
	 */
	private List<HashMap> gerarDadosSaidaNotaPropria(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarSerie, String serie, Short filtrarPessoa,
			Long idPessoaInicial, Long idPessoaFinal, Short filtrarEmpresa, Long idEmpresaInicial, Long idEmpresaFinal, Short imprimirNotasServico,
			Short compoeFluxoVenda) {

		Session s = CoreBdUtil.getInstance().getSession();

		// Only notes whose operation nature has entradaSaida 1 are returned. Dates filter on
		// emission date, and rows are ordered by number then emission date.
		String hql = new String()
				+ " select distinct "
				+ " n.dataEmissaoNota        as DATA_EMISSAO, "
				+ " n.dataEntradaSaida       as DATA_ENTRADA_SAIDA, "
				+ " n.numeroNota             as NUMERO_NOTA, "
				+ " n.serie                  as SERIE, "
				+ " n.unidadeFatCliente.cliente.identificador  as ID_FORNECEDOR_CLIENTE,  "
				+ " n.unidadeFatCliente.cliente.pessoa.nome    as NOME_FORNECEDOR_CLIENTE,  "
				+ " n.valoresNfPropria.valorTotal       as VALOR_TOTAL, "
				+ " n.empresa.pessoa.nomeFantasia  as NOME_EMPRESA, "
				+ " n.status as STATUS "
				+ " from NotaFiscalPropria n inner join n.itensNotaPropria i "
				+ " WHERE "
				+ "      (:filtrarData          <> 1 OR (n.dataEmissaoNota  BETWEEN :dataInicial            AND :dataFinal)) "
				+ " AND (:filtrarSerie         <> 1 or (n.serie = :serie)) "
				+ " AND (:filtrarPessoa        <> 1 or(n.unidadeFatCliente.cliente.pessoa.identificador BETWEEN :idPessoaInicial and :idPessoaFinal)) "
				+ " AND (:filtrarEmpresa       <> 1 or(n.empresa.pessoa.identificador BETWEEN :idEmpresaInicial and :idEmpresaFinal)) "
				+ " AND (:imprimirNotasServico <> 0 or(n.modeloDocFiscal.codigo  <> :codModeloServico)) "
				+ " AND (:compoeFluxoVenda     <> 1 or (i.modeloFiscal.compoeFluxoVenda = :compoeFluxoVenda)) "
				+ " AND (n.naturezaOperacao.entradaSaida = 1) " + " order by n.numeroNota, n.dataEmissaoNota";

		// Same binding rule as the other queries: all parameters are set, and each one is used or
		// ignored depending on its flag.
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
		q.setShort("imprimirNotasServico", imprimirNotasServico);
		// compoeFluxoVenda is both the switch and the compared value. When it is 1, only notes
		// with at least one item whose model also has 1 are kept.
		q.setString("codModeloServico", "99");
		q.setShort("compoeFluxoVenda", compoeFluxoVenda);

		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		return q.list();

	}

	/**
	 * Returns one row per RPS, mapped to the same aliases as the note queries so the lists can be
	 * merged.
	 */
	private List<HashMap> gerarDadosSaidaRPS(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarSerie, String serie, Short filtrarPessoa,
			Long idPessoaInicial, Long idPessoaFinal, Short filtrarEmpresa, Long idEmpresaInicial, Long idEmpresaFinal) {

		Session s = CoreBdUtil.getInstance().getSession();

		// The emission date fills both DATA_EMISSAO and DATA_ENTRADA_SAIDA, and valorServico
		// stands as VALOR_TOTAL, so RPS rows line up with note rows column for column.
		String hql = new String()
				+ " select distinct "
				+ " n.dataEmissao            as DATA_EMISSAO, "
				+ " n.dataEmissao            as DATA_ENTRADA_SAIDA, "
				+ " n.numero             as NUMERO_NOTA, "
				+ " n.serie                  as SERIE, "
				+ " n.unidadeTomPrestRPS.tomadorPrestadorRPS.identificador  as ID_FORNECEDOR_CLIENTE,  "
				+ " n.unidadeTomPrestRPS.tomadorPrestadorRPS.pessoa.nome    as NOME_FORNECEDOR_CLIENTE,  "
				+ " n.valorServico           as VALOR_TOTAL, "
				+ " n.empresa.pessoa.nomeFantasia  as NOME_EMPRESA, "
				+ " n.status as STATUS "
				+ " from Rps n "
				+ " WHERE "
				+ "     (:filtrarData           <> 1 OR (n.dataEmissao  BETWEEN :dataInicial            AND :dataFinal)) "
				+ " AND (:filtrarSerie         <> 1 or (n.serie = :serie)) "
				+ " AND (:filtrarPessoa        <> 1 or(n.unidadeTomPrestRPS.tomadorPrestadorRPS.pessoa.identificador BETWEEN :idPessoaInicial and :idPessoaFinal)) "
				+ " AND (:filtrarEmpresa       <> 1 or(n.empresa.pessoa.identificador BETWEEN :idEmpresaInicial and :idEmpresaFinal)) "
				+ " order by n.numero, n.dataEmissao";

		Query q = s.createQuery(hql);

		// There is no service-model clause here, so only the flags for date, series, person and
		// company apply.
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
	 * Copies each argument into params under a fixed upper-case key, overwriting any previous
	 * entry with that key. The map is later passed to the report as "parametros".
	 */
	private void setarParametros(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarIncPisCofins, Long idIncPisCofinsInicial,
			Long idIncPisCofinsFinal, Short filtrarEmpresa, Long idEmpresaInicial, Long IdEmpresaFinal, Short tipoRelatorio, Short filtrarNotaTerceiros,
			Short filtrarNotaPropria, Short filtrarCupons, Short filtrarRps, Short filtrarCte, Short imprimirCFOP, Short imprimirDocumentos, Short imprimirItens,
			String fecho, HashMap params) {

		// The date and id bounds are stored even when their flag is off, so the map always holds
		// all nineteen keys.
		params.put("FILTRAR_DATA", filtrarData);
		params.put("DATA_INICIAL", dataInicial);
		params.put("DATA_FINAL", dataFinal);
		params.put("FILTRAR_INC_PIS_COFINS", filtrarIncPisCofins);
		params.put("ID_INC_PIS_COFINS_INICIAL", idIncPisCofinsInicial);
		params.put("ID_INC_PIS_COFINS_FINAL", idIncPisCofinsFinal);
		params.put("FILTRAR_EMPRESA", filtrarEmpresa);
		params.put("ID_EMPRESA_INICIAL", idEmpresaInicial);
		params.put("ID_EMPRESA_FINAL", IdEmpresaFinal);
		params.put("TIPO_RELATORIO", tipoRelatorio);
		params.put("FILTRAR_NOTAS_TERCEIROS", filtrarNotaTerceiros);
		params.put("FILTRAR_NOTAS_PROPRIAS", filtrarNotaPropria);
		params.put("FILTRAR_CUPONS", filtrarCupons);
		params.put("FILTRAR_RPS", filtrarRps);
		params.put("FILTRAR_CTE", filtrarCte);
		params.put("IMPRIMIR_CFOP", imprimirCFOP);
		params.put("IMPRIMIR_DOCUMENTOS", imprimirDocumentos);
		params.put("IMPRIMIR_ITENS", imprimirItens);
		params.put("FECHO", fecho);
	}

	/**
	 * Produces one row per fiscal-book entry of each third-party note item, with no distinct, so
	 * an item with two book entries gives two rows. PIS/COFINS values and CFOP come from the book
	 * entry, and the incidence code comes from the item.
	 */
	private List<HashMap> putDadosEntradaNotaTerceiros(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarIncPisCofins,
			Long idIncPisCofinsInicial, Long idIncPisCofinsFinal, Short filtrarEmpresa, Long idEmpresaInicial, Long IdEmpresaFinal) {

		Session s = CoreBdUtil.getInstance().getSession();

		// Here the entry/exit test is on each item's operation nature (0 or 2), not on the note
		// header. Company filtering compares empresa.identificador directly, unlike the gerarDados
		// queries, which use the company's pessoa id.
		String hql = new String()
				+ " select "
				+ " i.incidenciaPisCofins.codigo    as COD_INC_PIS_COFINS, "
				+ " i.incidenciaPisCofins.descricao as DESC_INC_PIS_COFINS, "
				+ " ilv.cfop.codigo                 as CFOP, "
				+ " ilv.valorTotal                  as VALOR_TOTAL, "
				+ " ilv.vrPis                       as VALOR_PIS, "
				+ " ilv.vrPisSt                     as VALOR_PIS_ST, "
				+ " ilv.vrCofins                    as VALOR_COFINS, "
				+ " ilv.vrCofinsSt                  as VALOR_COFINS_ST, "
				+ " ilv.vrBCPis                     as VALOR_BC_PIS, "
				+ " ilv.vrBCCofins                  as VALOR_BC_COFINS, "
				+ " n.numeroNota                    as NUMERO_DOC, "
				+ " n.dataEntrada                   as DATA_ENTRADA_SAIDA_DOC, "
				+ " n.dataEmissao                   as DATA_EMISSAO_DOC, "
				+ " n.serie                         as SERIE_DOC, "
				+ " n.unidadeFatFornecedor.fornecedor.pessoa.identificador as ID_PESSOA, "
				+ " n.unidadeFatFornecedor.fornecedor.identificador        as ID_CLIENTE_FORNECEDOR_DOC, "
				+ " n.unidadeFatFornecedor.fornecedor.pessoa.nome          as NOME_CLIENTE_FORNECEDOR_DOC, "
				+ " i.produto.identificador as ID_PRODUTO, "
				+ " i.produto.nome as NOME_PRODUTO "
				+ " from NotaFiscalTerceiros n inner join n.itemNotaTerceiros i inner join i.itemNotaLivroFiscal ilv "
				+ " WHERE "
				+ "      (:filtrarData         <>1 OR n.dataEntrada between :dataInicial and :dataFinal) "
				+ " AND (:filtrarEmpresa      <>1 OR n.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal) "
				+ " AND (:filtrarIncPisCofins <>1 OR i.incidenciaPisCofins.identificador between :idIncPisCofinsInicial and :idIncPisCofinsFinal) "
				+ " AND (n.situacaoDocumento.codigo <> :cancelado AND n.situacaoDocumento.codigo <> :canceladoExtemporaneo) "
				+ " AND (i.naturezaOperacao.entradaSaida = 0 OR i.naturezaOperacao.entradaSaida = 2)";

		Query q = s.createQuery(hql);
		// Each Short flag and Long bound is passed to a primitive setter, so a null argument fails
		// on unboxing before the query runs.
		q.setShort("filtrarData", filtrarData);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setShort("filtrarIncPisCofins", filtrarIncPisCofins);
		q.setLong("idIncPisCofinsInicial", idIncPisCofinsInicial);
		q.setLong("idIncPisCofinsFinal", idIncPisCofinsFinal);
		q.setShort("filtrarEmpresa", filtrarEmpresa);
		q.setLong("idEmpresaInicial", idEmpresaInicial);
		q.setLong("idEmpresaFinal", IdEmpresaFinal);

		// The situation codes bound as cancelado and canceladoExtemporaneo are compared as
		// strings, so they must keep the leading zero to match the stored codes.
		q.setString("cancelado", "02");
		q.setString("canceladoExtemporaneo", "03");
		
		// The aliases produced here are the same keys later read by processarDados and by the
		// template, so renaming an alias requires matching changes there.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();

	}

	/**
	 * Same shape as the third-party entry query, but over own notes. The entry test (entradaSaida
	 * 0 or 2) is on the note header, and the date filter uses the emission date instead of an
	 * entry date.
	 */
	private List<HashMap> putDadosEntradaNotaPropria(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarIncPisCofins, Long idIncPisCofinsInicial,
			Long idIncPisCofinsFinal, Short filtrarEmpresa, Long idEmpresaInicial, Long IdEmpresaFinal) {

		Session s = CoreBdUtil.getInstance().getSession();

		// Produces one row per fiscal-book entry of each own-note item. Customer fields fill the
		// columns that hold the supplier for third-party notes.
		String hql = new String()
				+ " select "
				+ " i.incidenciaPisCofins.codigo    as COD_INC_PIS_COFINS, "
				+ " i.incidenciaPisCofins.descricao as DESC_INC_PIS_COFINS, "
				+ " ilv.cfop.codigo                 as CFOP, "
				+ " ilv.valorTotal                  as VALOR_TOTAL, "
				+ " ilv.vrPis                       as VALOR_PIS, "
				+ " ilv.vrPisSt                     as VALOR_PIS_ST, "
				+ " ilv.vrCofins                    as VALOR_COFINS, "
				+ " ilv.vrCofinsSt                  as VALOR_COFINS_ST, "
				+ " ilv.vrBCPis                     as VALOR_BC_PIS, "
				+ " ilv.vrBCCofins                  as VALOR_BC_COFINS, "
				+ " n.numeroNota                    as NUMERO_DOC, "
				+ " n.dataEntradaSaida              as DATA_ENTRADA_SAIDA_DOC, "
				+ " n.dataEmissaoNota               as DATA_EMISSAO_DOC, "
				+ " n.serie                         as SERIE_DOC, "
				+ " n.unidadeFatCliente.cliente.pessoa.identificador as ID_PESSOA, "
				+ " n.unidadeFatCliente.cliente.identificador        as ID_CLIENTE_FORNECEDOR_DOC, "
				+ " n.unidadeFatCliente.cliente.pessoa.nome          as NOME_CLIENTE_FORNECEDOR_DOC, "
				+ " i.produto.identificador as ID_PRODUTO, "
				+ " i.produto.nome as NOME_PRODUTO "
				+ " from NotaFiscalPropria n inner join n.itensNotaPropria i inner join i.itemNotaLivroFiscal ilv "
				+ " WHERE "
				+ "      (:filtrarData         <>1 OR n.dataEmissaoNota between :dataInicial and :dataFinal) "
				+ " AND (:filtrarEmpresa      <>1 OR n.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal) "
				+ " AND (:filtrarIncPisCofins <>1 OR i.incidenciaPisCofins.identificador between :idIncPisCofinsInicial and :idIncPisCofinsFinal) "
				+ " AND (n.situacaoDocumento.codigo <> :cancelado AND n.situacaoDocumento.codigo <> :canceladoExtemporaneo) "
				+ " AND (n.naturezaOperacao.entradaSaida = 0 OR n.naturezaOperacao.entradaSaida = 2)";

		Query q = s.createQuery(hql);
		q.setShort("filtrarData", filtrarData);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setShort("filtrarIncPisCofins", filtrarIncPisCofins);
		q.setLong("idIncPisCofinsInicial", idIncPisCofinsInicial);
		q.setLong("idIncPisCofinsFinal", idIncPisCofinsFinal);
		q.setShort("filtrarEmpresa", filtrarEmpresa);
		q.setLong("idEmpresaInicial", idEmpresaInicial);
		q.setLong("idEmpresaFinal", IdEmpresaFinal);

		q.setString("cancelado", "02");
		q.setString("canceladoExtemporaneo", "03");
		
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();

	}

	/**
	 * Outbound own notes: the header nature must have entradaSaida 1. A third situation code,
	 * bound as denegada, is excluded in addition to the two cancellation codes.
	 */
	private List<HashMap> putDadosSaidaNotasProprias(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarIncPisCofins, Long idIncPisCofinsInicial,
			Long idIncPisCofinsFinal, Short filtrarEmpresa, Long idEmpresaInicial, Long IdEmpresaFinal) {

		Session s = CoreBdUtil.getInstance().getSession();

		// Same select list as the entry own-note query, so inbound and outbound rows share every
		// key, including the ST values.
		String hql = new String()
				+ " select "
				+ " i.incidenciaPisCofins.codigo    as COD_INC_PIS_COFINS, "
				+ " i.incidenciaPisCofins.descricao as DESC_INC_PIS_COFINS, "
				+ " ilv.cfop.codigo                 as CFOP, "
				+ " ilv.valorTotal                  as VALOR_TOTAL, "
				+ " ilv.vrPis                       as VALOR_PIS, "
				+ " ilv.vrPisSt                     as VALOR_PIS_ST, "
				+ " ilv.vrCofins                    as VALOR_COFINS, "
				+ " ilv.vrCofinsSt                  as VALOR_COFINS_ST, "
				+ " ilv.vrBCPis                     as VALOR_BC_PIS, "
				+ " ilv.vrBCCofins                  as VALOR_BC_COFINS, "
				+ " n.numeroNota                    as NUMERO_DOC, "
				+ " n.dataEntradaSaida              as DATA_ENTRADA_SAIDA_DOC, "
				+ " n.dataEmissaoNota               as DATA_EMISSAO_DOC, "
				+ " n.serie                         as SERIE_DOC, "
				+ " n.unidadeFatCliente.cliente.pessoa.identificador as ID_PESSOA, "
				+ " n.unidadeFatCliente.cliente.identificador        as ID_CLIENTE_FORNECEDOR_DOC, "
				+ " n.unidadeFatCliente.cliente.pessoa.nome          as NOME_CLIENTE_FORNECEDOR_DOC, "
				+ " i.produto.identificador as ID_PRODUTO, "
				+ " i.produto.nome as NOME_PRODUTO "
				+ " from NotaFiscalPropria n inner join n.itensNotaPropria i inner join i.itemNotaLivroFiscal ilv "
				+ " WHERE "
				+ "      (:filtrarData         <>1 OR n.dataEmissaoNota between :dataInicial and :dataFinal) "
				+ " AND (:filtrarEmpresa      <>1 OR n.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal) "
				+ " AND (:filtrarIncPisCofins <>1 OR i.incidenciaPisCofins.identificador between :idIncPisCofinsInicial and :idIncPisCofinsFinal) "
				+ " AND (n.situacaoDocumento.codigo <> :cancelado       "
				+ " AND n.situacaoDocumento.codigo <> :canceladoExtemporaneo "
				+ " AND n.situacaoDocumento.codigo <> :denegada) "
				+ " AND (n.naturezaOperacao.entradaSaida = 1)";

		Query q = s.createQuery(hql);
		q.setShort("filtrarData", filtrarData);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setShort("filtrarIncPisCofins", filtrarIncPisCofins);
		q.setLong("idIncPisCofinsInicial", idIncPisCofinsInicial);
		q.setLong("idIncPisCofinsFinal", idIncPisCofinsFinal);
		q.setShort("filtrarEmpresa", filtrarEmpresa);
		q.setLong("idEmpresaInicial", idEmpresaInicial);
		q.setLong("idEmpresaFinal", IdEmpresaFinal);

		q.setString("cancelado", "02");
		q.setString("canceladoExtemporaneo", "03");
		// Bound as a two-digit string like the other situation codes.
		q.setString("denegada", "04");
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();

	}

	/**
	 * Reads coupon items directly, so there is no book-entry join. Items flagged cancelado, and
	 * items whose coupon is flagged cancelado, are left out. The rows lack SERIE_DOC, ID_PESSOA
	 * and ID_CLIENTE_FORNECEDOR_DOC, so those keys are absent from the maps rather than null.
	 */
	private List<HashMap> putDadosSaidaCuponsFiscais(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarIncPisCofins, Long idIncPisCofinsInicial,
			Long idIncPisCofinsFinal, Short filtrarEmpresa, Long idEmpresaInicial, Long IdEmpresaFinal) {

		Session s = CoreBdUtil.getInstance().getSession();

		// The date filter uses the coupon's dataEmissao, while both date columns in the output
		// show its dataMovimentacao. The company filter goes through the coupon's empresa.
		String hql = new String()
				+ "select "
				+ " item.incidPisCofins.codigo                as COD_INC_PIS_COFINS, "
				+ " item.incidPisCofins.descricao             as DESC_INC_PIS_COFINS, "
				+ " item.cfop.codigo                          as CFOP, "
				+ " item.valorTotal                           as VALOR_TOTAL, "
				+ " item.vrPis                                as VALOR_PIS, "
				+ " item.vrCofins                             as VALOR_COFINS, "
				+ " item.bcPis                                as VALOR_BC_PIS, "
				+ " item.bcCofins                             as VALOR_BC_COFINS, "
				+ " item.cupomFiscal.cupom.nrCOO              as NUMERO_DOC, "
				+ " item.cupomFiscal.cupom.dataMovimentacao   as DATA_ENTRADA_SAIDA_DOC, "
				+ " item.cupomFiscal.cupom.dataMovimentacao   as DATA_EMISSAO_DOC, "
				+ " item.cupomFiscal.nomeCliente              as NOME_CLIENTE_FORNECEDOR_DOC, "
				+ " item.produto.identificador                as ID_PRODUTO, "
				+ " item.produto.nome                         as NOME_PRODUTO "
				+ " FROM ItemCupomFiscal item  "
				+ " WHERE "
				+ "      ( item.cancelado      <> 1 AND item.cupomFiscal.cancelado <> 1) " 
				+ " AND (:filtrarData         <> 1 OR item.cupomFiscal.cupom.dataEmissao between :dataInicial and :dataFinal) "
				+ " AND (:filtrarIncPisCofins <> 1 OR item.incidPisCofins.identificador between :idIncPisCofinsInicial and :idIncPisCofinsFinal) "
				+ " AND (:filtrarEmpresa      <> 1 OR item.cupomFiscal.cupom.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal)";

		Query q = s.createQuery(hql);
		q.setShort("filtrarData", filtrarData);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setShort("filtrarIncPisCofins", filtrarIncPisCofins);
		q.setLong("idIncPisCofinsInicial", idIncPisCofinsInicial);
		q.setLong("idIncPisCofinsFinal", idIncPisCofinsFinal);
		q.setShort("filtrarEmpresa", filtrarEmpresa);
		q.setLong("idEmpresaInicial", idEmpresaInicial);
		q.setLong("idEmpresaFinal", IdEmpresaFinal);

		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		List<HashMap> result = q.list();

		// Adds zero ST values so coupon rows carry the same keys as the note rows.
		for (HashMap h : result) {
			h.put("VALOR_PIS_ST", 0.0);
			h.put("VALOR_COFINS_ST", 0.0);
			
			// The cast assumes nrCOO is mapped as Long, and a null value would throw on intValue.
			// The Integer conversion truncates: 2147483648L becomes -2147483648.
			Long nrCOO = (Long) h.get("NUMERO_DOC");
			h.put("NUMERO_DOC", nrCOO.intValue());
			
		}

		return result;

	}

	/**
	 * Returns one row per RPS whose status differs from the cancelled value. The incidence code
	 * comes from the RPS model, and the discriminacao text stands in the product-name column.
	 */
	private List<HashMap> putDadosSaidaRPS(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarIncPisCofins, Long idIncPisCofinsInicial,
			Long idIncPisCofinsFinal, Short filtrarEmpresa, Long idEmpresaInicial, Long IdEmpresaFinal) {

		Session s = CoreBdUtil.getInstance().getSession();

		// valorServico feeds three aliases: the total and both PIS and COFINS bases. There is no
		// CFOP alias, so the loop below supplies one.
		String hql = new String()
				+ "select "
				+ " r.modeloRps.incidenciaPisCofins.codigo    as COD_INC_PIS_COFINS, "
				+ " r.modeloRps.incidenciaPisCofins.descricao as DESC_INC_PIS_COFINS, "
				+ " r.valorServico                            as VALOR_TOTAL, "
				+ " r.valorPis                                as VALOR_PIS, "
				+ " r.valorCofins                             as VALOR_COFINS, "
				+ " r.valorServico                            as VALOR_BC_PIS, "
				+ " r.valorServico                            as VALOR_BC_COFINS, "
				+ " r.numero                                  as NUMERO_DOC, "
				+ " r.dataEmissao                             as DATA_ENTRADA_SAIDA_DOC, "
				+ " r.dataEmissao                             as DATA_EMISSAO_DOC, "
				+ " r.serie                                   as SERIE_DOC, "
				+ " r.unidadeTomPrestRPS.tomadorPrestadorRPS.pessoa.identificador as ID_PESSOA, "
				+ " r.unidadeTomPrestRPS.tomadorPrestadorRPS.identificador        as ID_CLIENTE_FORNECEDOR_DOC, "
				+ " r.unidadeTomPrestRPS.tomadorPrestadorRPS.pessoa.nome          as NOME_CLIENTE_FORNECEDOR_DOC, "
				+ " r.discriminacao                                               as NOME_PRODUTO "
				+ " FROM Rps r "
				+ " WHERE "
				+ "      ( r.status <> :cancelado) "
				+ " AND (:filtrarData         <> 1 OR r.dataEmissao between :dataInicial and :dataFinal) "
				+ " AND (:filtrarIncPisCofins <> 1 OR r.modeloRps.incidenciaPisCofins.identificador between :idIncPisCofinsInicial and :idIncPisCofinsFinal) "
				+ " AND (:filtrarEmpresa      <> 1 OR r.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal)";

		Query q = s.createQuery(hql);
		//Status Canceladas
		q.setShort("cancelado", (short) 2);
		
		// Named parameters can be bound in any order, so setting the status before the filters has
		// no effect on the query.
		q.setShort("filtrarData", filtrarData);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setShort("filtrarIncPisCofins", filtrarIncPisCofins);
		q.setLong("idIncPisCofinsInicial", idIncPisCofinsInicial);
		q.setLong("idIncPisCofinsFinal", idIncPisCofinsFinal);
		q.setShort("filtrarEmpresa", filtrarEmpresa);
		q.setLong("idEmpresaInicial", idEmpresaInicial);
		q.setLong("idEmpresaFinal", IdEmpresaFinal);

		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		List<HashMap> result = q.list();

		// Setting CFOP to "OUTROS" gives every RPS row a non-null string, which the comparator
		// needs when incidence codes tie. It also groups all RPS under that single CFOP.
		for (HashMap h : result) {
			h.put("CFOP", "OUTROS");
			h.put("VALOR_PIS_ST", 0.0);
			h.put("VALOR_COFINS_ST", 0.0);

			// The cast assumes valorPis is mapped as Double, and a null would throw on unboxing.
			// Only the PIS value is tested, yet both bases are cleared. Example: valorServico 1000
			// with valorPis 0 leaves bases 0/0, while valorPis 16.5 keeps 1000/1000.
			if ((Double) h.get("VALOR_PIS") <= 0.0) {
				h.put("VALOR_BC_PIS", 0.0);
				h.put("VALOR_BC_COFINS", 0.0);
			}

		}

		return result;

	}

	/**
	 * Returns one row per CTe that is not in any of the three excluded situations. The incidence
	 * code comes from the CTe's fiscal model, and the predominant cargo product's description
	 * fills the product-name column.
	 */
	private List<HashMap> putDadosSaidaCte(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarIncPisCofins, Long idIncPisCofinsInicial,
			Long idIncPisCofinsFinal, Short filtrarEmpresa, Long idEmpresaInicial, Long IdEmpresaFinal) {

		Session s = CoreBdUtil.getInstance().getSession();

		// The query is built inline instead of through a hql variable. Its aliases still match the
		// other put* queries, except for the ST columns, which the loop adds.
		Query q =

		s.createQuery(
				"SELECT "
						+ " c.modeloFiscalCte.incidenciaPisCofins.codigo    AS COD_INC_PIS_COFINS, "
						+ " c.modeloFiscalCte.incidenciaPisCofins.descricao AS DESC_INC_PIS_COFINS, "
						+ " c.cfop.codigo                                   AS CFOP, "
						+ " c.cteVlrImpostos.vrPrestacao                    AS VALOR_TOTAL, "
						+ " c.cteVlrImpostos.vrPis                          AS VALOR_PIS, "
						+ " c.cteVlrImpostos.vrCofins                       AS VALOR_COFINS, "
						+ " c.cteVlrImpostos.baseCalcPis                    AS VALOR_BC_PIS, "
						+ " c.cteVlrImpostos.baseCalcCofins                 AS VALOR_BC_COFINS, "
						+ " c.numero                                        AS NUMERO_DOC, "
						+ " c.dataEmissao                                   AS DATA_ENTRADA_SAIDA_DOC, "
						+ " c.dataEmissao                                   AS DATA_EMISSAO_DOC, "
						+ " c.serie                                         AS SERIE_DOC, "
						+ " c.clienteTomador.cliente.pessoa.identificador   AS ID_PESSOA, "
						+ " c.clienteTomador.cliente.identificador          AS ID_CLIENTE_FORNECEDOR_DOC, "
						+ " c.clienteTomador.cliente.pessoa.nome            AS NOME_CLIENTE_FORNECEDOR_DOC, "
						+ " c.cteInfCarga.produtoPredominante.descricao     AS NOME_PRODUTO "
						+ " FROM Cte c "
						+ " WHERE "
						+ " (c.situacaoDocumento.codigo <> :cancelado AND c.situacaoDocumento.codigo    <> :canceladoExtemporaneo "
						+ " AND c.situacaoDocumento.codigo    <> :denegada) "
						+ " AND (:filtrarData         <> 1 OR c.dataEmissao                                       BETWEEN :dataInicial           AND :dataFinal) "
						+ " AND (:filtrarIncPisCofins <> 1 OR c.modeloFiscalCte.incidenciaPisCofins.identificador BETWEEN :idIncPisCofinsInicial AND :idIncPisCofinsFinal) "
						+ " AND (:filtrarEmpresa      <> 1 OR c.empresa.identificador                             BETWEEN :idEmpresaInicial      AND :idEmpresaFinal)");

		// Same situation codes as the outbound own-note query, compared as strings.
		q.setString("cancelado", "02");
		q.setString("canceladoExtemporaneo", "03");
		q.setString("denegada", "04");

		q.setShort("filtrarData", filtrarData);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setShort("filtrarIncPisCofins", filtrarIncPisCofins);
		q.setLong("idIncPisCofinsInicial", idIncPisCofinsInicial);
		q.setLong("idIncPisCofinsFinal", idIncPisCofinsFinal);
		q.setShort("filtrarEmpresa", filtrarEmpresa);
		q.setLong("idEmpresaInicial", idEmpresaInicial);
		q.setLong("idEmpresaFinal", IdEmpresaFinal);

		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		List<HashMap> result = q.list();

		// Adds zero ST values so CTe rows have every key the report reads.
		for (HashMap h : result) {
			h.put("VALOR_PIS_ST", 0.0);
			h.put("VALOR_COFINS_ST", 0.0);
		}

		return result;

	}


	/**
	 * Sorts the merged list in place and returns nothing; the caller keeps using the same list
	 * object.
	 */
	private void processarDados(List<HashMap> dados, Short quebrarCFOP) {

		// Collections.sort is stable, so rows the comparator reports as equal keep the order in
		// which their sources were added. Those sources were themselves ordered only as far as
		// each query asked.
		Collections.sort(dados, new Comparator() {

			@Override
			public int compare(Object o1, Object o2) {

				HashMap h1 = (HashMap) o1;
				HashMap h2 = (HashMap) o2;

				// Every row must have a non-null COD_INC_PIS_COFINS string, or equals and
				// compareTo throw. The CFOP values are cast to String, so a mapped CFOP code of
				// another type would fail here.
				String codIncPisCofins1 = (String) h1.get("COD_INC_PIS_COFINS");
				String codIncPisCofins2 = (String) h2.get("COD_INC_PIS_COFINS");

				String cfop1 = (String) h1.get("CFOP");
				String cfop2 = (String) h2.get("CFOP");

				// Primary key is the incidence code, secondary is CFOP. Example: (A,"5102"),
				// (B,"1102"), (A,"1102") sorts to A/1102, A/5102, B/1102.
				if (codIncPisCofins1.equals(codIncPisCofins2)) {

					// When quebrarCFOP is not 1, comparing two equal codes returns 0. Rows within
					// an incidence code then stay in insertion order.
					if (quebrarCFOP.equals((short) 1))
						return cfop1.compareTo(cfop2);
					else
						return codIncPisCofins1.compareTo(codIncPisCofins2);

				} else
					return codIncPisCofins1.compareTo(codIncPisCofins2);

			}
		});
	}

}

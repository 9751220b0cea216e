/*
 * Builds the billing-by-city report in two steps. First, one HQL query over own invoices and their
 * items returns one map per item row. Then the filters, grouping flag and closing text are copied
 * into the caller's parameter map, the report options service runs on that map, and the compiled
 * report file is filled with the rows through the core report service. The options call must come
 * after the parameter map is filled.
 */
package selverio.service.impl.listagemfaturamentocidade;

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

class UtilListagemFaturamentoCidade {

	/**
	 * Fetches the rows before any report work, and passes the same arguments to both steps so the
	 * report parameters describe the same filters that picked the rows.
	 */
	JasperPrint gerarListagemFaturamentoCidade(Short filtrarDataPrevisao, Date dataPrevisaoInicial, Date dataPrevisaoFinal, Short filtrarCentroEstocagem, Long centroEstocagemInicial,
			Long centroEstocagemFinal, Short filtrarProduto, Long produtoInicial, Long produtoFinal, Short filtrarEspecie, Long especieInicial, Long especieFinal, Short quebrarEspecie,
			String fecho, Nodo nodo, HashMap parametros) throws ExceptionService {
		List<HashMap> dados = pesquisarFaturamentoCidade(filtrarDataPrevisao, dataPrevisaoInicial, dataPrevisaoFinal, filtrarCentroEstocagem, centroEstocagemInicial, centroEstocagemFinal,
				filtrarProduto, produtoInicial, produtoFinal, filtrarEspecie, especieInicial, especieFinal);
		return gerarJasperPrintFaturamentoCidade(filtrarDataPrevisao, dataPrevisaoInicial, dataPrevisaoFinal, filtrarCentroEstocagem, centroEstocagemInicial, centroEstocagemFinal, filtrarProduto,
				produtoInicial, produtoFinal, filtrarEspecie, especieInicial, especieFinal, quebrarEspecie, fecho, nodo, parametros, dados);
	}

	@SuppressWarnings("unchecked")
	private List<HashMap> pesquisarFaturamentoCidade(Short filtrarDataPrevisao, Date dataPrevisaoInicial, Date dataPrevisaoFinal, Short filtrarCentroEstocagem, Long centroEstocagemInicial,
			Long centroEstocagemFinal, Short filtrarProduto, Long produtoInicial, Long produtoFinal, Short filtrarEspecie, Long especieInicial, Long especieFinal) {
		// Uses the session held by the shared database utility; this method neither opens nor
		// closes it.
		Session s = CoreBdUtil.getInstance().getSession();
		StringBuilder hql = new StringBuilder();
		hql.append(" SELECT n.unidadeFatCliente.cliente.pessoa.endereco.cidade.identificador AS ID_CIDADE,  ");
		hql.append(" n.unidadeFatCliente.cliente.pessoa.endereco.cidade.descricao     AS CIDADE,  ");
		hql.append(" n.unidadeFatCliente.cliente.pessoa.endereco.cidade.uf.sigla      AS UF,  ");
		hql.append(" i.produto.especie.identificador                                  AS ID_ESPECIE,  ");
		hql.append(" i.produto.especie.nome                                           AS ESPECIE,  ");
		hql.append(" i.produto.identificador                                          AS ID_PRODUTO,  ");
		hql.append(" i.produto.nome                                                   AS PRODUTO,  ");
		hql.append(" n.numeroNota                                                     AS NUMERO_NOTA,  ");
		hql.append(" n.dataEmissaoNota                                                AS DATA_EMISSAO,  ");
		hql.append(" n.unidadeFatCliente.cliente.identificador                        AS ID_CLIENTE,  ");
		hql.append(" n.unidadeFatCliente.cliente.pessoa.nome                          AS CLIENTE,  ");
		hql.append(" i.quantidadeTotal                                                AS QUANTIDADE_TOTAL,  ");
		// Computes the line value in the query for each item; for example, quantity 3 at unit
		// price 2.50 gives 7.50.
		hql.append(" i.quantidadeTotal * i.valorUnitario                              AS VALOR,  ");
		hql.append(" n.status                                                         AS STATUS  ");
		hql.append(" FROM       NotaFiscalPropria         n  ");
		hql.append(" INNER JOIN n.itensNotaPropria        i  ");
		// Each filter is switched by its flag. Any value other than 1 makes the left test true and
		// lets every row through, while 1 applies the BETWEEN, which includes both ends. With flag
		// 0 and range 5..9 every centre passes; with flag 1 only centres 5 to 9 do. The emission
		// date is cast to date so a note issued late on the final day still matches.
		hql.append(" WHERE      (:filtrarDataPrevisao    <> 1 OR CAST(n.dataEmissaoNota AS date) BETWEEN :dataPrevisaoInicial    AND :dataPrevisaoFinal) AND  ");
		hql.append("        (:filtrarCentroEstocagem <> 1 OR i.centroEstoque.identificador   BETWEEN :centroEstocagemInicial AND :centroEstocagemFinal) AND  ");
		hql.append("        (:filtrarProduto         <> 1 OR i.produto.identificador         BETWEEN :produtoInicial         AND :produtoFinal) AND  ");
		hql.append("        (:filtrarEspecie         <> 1 OR i.produto.especie.identificador BETWEEN :especieInicial         AND :especieFinal)  ");
		// Sorting by city, then species, then product keeps rows of the same city and species next
		// to each other in the list given to the report.
		hql.append(" ORDER BY   n.unidadeFatCliente.cliente.pessoa.endereco.cidade.identificador,  ");
		hql.append("            i.produto.especie.identificador,  ");
		hql.append("            i.produto.identificador  ");

		Query q = s.createQuery(hql.toString());
		// All twelve parameters are bound on every call, including the bounds of disabled filters.
		// The flag and id setters take primitives, so a null there fails with NullPointerException
		// before the query runs.
		q.setShort("filtrarDataPrevisao", filtrarDataPrevisao);
		q.setDate("dataPrevisaoInicial", dataPrevisaoInicial);
		q.setDate("dataPrevisaoFinal", dataPrevisaoFinal);
		q.setShort("filtrarCentroEstocagem", filtrarCentroEstocagem);
		q.setLong("centroEstocagemInicial", centroEstocagemInicial);
		q.setLong("centroEstocagemFinal", centroEstocagemFinal);
		q.setShort("filtrarProduto", filtrarProduto);
		q.setLong("produtoInicial", produtoInicial);
		q.setLong("produtoFinal", produtoFinal);
		q.setShort("filtrarEspecie", filtrarEspecie);
		q.setLong("especieInicial", especieInicial);
		q.setLong("especieFinal", especieFinal);
		// Turns each result row into a map from the AS aliases (ID_CIDADE, VALOR, STATUS and so
		// on) to values, which is what the unchecked List<HashMap> holds; no matching rows give an
		// empty list.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}

	private JasperPrint gerarJasperPrintFaturamentoCidade(Short filtrarDataPrevisao, Date dataPrevisaoInicial, Date dataPrevisaoFinal, Short filtrarCentroEstocagem, Long centroEstocagemInicial,
			Long centroEstocagemFinal, Short filtrarProduto, Long produtoInicial, Long produtoFinal, Short filtrarEspecie, Long especieInicial, Long especieFinal, Short quebrarEspecie, String fecho,
			Nodo nodo, HashMap parametros, List<HashMap> dados) throws ExceptionService {
		// SET PARAMETROS
		parametros.put("FILTRAR_DATA_PREVISAO", filtrarDataPrevisao);
		// These puts write into the map the caller passed in, so it must be non-null, and any
		// earlier entries with the same keys are replaced.
		parametros.put("DATA_PREVISAO_INICIAL", dataPrevisaoInicial);
		parametros.put("DATA_PREVISAO_FINAL", dataPrevisaoFinal);
		parametros.put("FILTRAR_CENTRO_ESTOCAGEM", filtrarCentroEstocagem);
		parametros.put("CENTRO_ESTOCAGEM_INICIAL", centroEstocagemInicial);
		parametros.put("CENTRO_ESTOCAGEM_FINAL", centroEstocagemFinal);
		parametros.put("FILTRAR_PRODUTO", filtrarProduto);
		parametros.put("PRODUTO_INICIAL", produtoInicial);
		parametros.put("PRODUTO_FINAL", produtoFinal);
		parametros.put("FILTRAR_ESPECIE", filtrarEspecie);
		parametros.put("ESPECIE_INICIAL", especieInicial);
		parametros.put("ESPECIE_FINAL", especieFinal);
		parametros.put("QUEBRAR_ESPECIE", quebrarEspecie);
		parametros.put("FECHO", fecho);
		// Runs after the puts so the options service receives the filled map; this report sets
		// isPaisagem to true.
		CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", parametros).setAttribute("isPaisagem", true).setAttribute("nodo", nodo),
				"setarParametrosRelatorio");
		// Path
		String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "vendas" + File.separator + "relatorios" + File.separator + "listagemfaturamentocidade" + File.separator
				+ "LISTAGEM_FATURAMENTO_CIDADE.jasper";
		// Jasper
		CoreRequestContext r = new CoreRequestContext();
		// The core report service is given these three keys: the compiled report path, the
		// parameter map and the row list used as the data source.
		r.setAttribute("path", path);
		r.setAttribute("parametros", parametros);
		r.setAttribute("dados", dados);
		return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(r, "getJasperPrintDataSource");
	}
}

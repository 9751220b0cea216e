/*
 * Builds a monthly stock balance report: for each product and stock centre it sums the quantity
 * and value balances at two dates, adds entry and exit quantities and values for a period, sorts
 * the rows and passes them with report parameters to a Jasper report service.
 * gerarListagemBalancoMensal drives the flow. putDadosMovimentacoes fetches both balances through
 * findSaldoUnificadoProduto and folds them, then the period's movements, into one list of maps
 * keyed by ID_PRODUTO and ID_CENTRO_ESTOQUE. ordenarMovimentos sorts that list by a static sort
 * code, and putProdutosSemMovimentacoes may append product-only rows. The maps use upper-case keys
 * that the report reads.
 */
package selverio.service.impl.listagensestoque;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.SaldoEstoqueGeral;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import selverio.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilGeraBalancoMensal {

	/**
	 * Sort code read by the comparator in ordenarMovimentos. Being static, it holds the value from
	 * the latest call of gerarListagemBalancoMensal, and it must be set before the sort runs.
	 */
	private static Short ordenacao;

	/**
	 * Entry point. It returns the filled report for the given balance dates, movement period and
	 * filters. produtosSemMovimentacao and every filtrar flag are compared with == 1 after
	 * unboxing, so a null flag throws NullPointerException.
	 */
	JasperPrint gerarListagemBalancoMensal(Date dataInicial, Date dataFinal, Date dataSaldoInicial, Date dataSaldoFinal, Short filtrarProduto, Long idProdutoInicial, Long idProdutoFinal, Short filtrarCentroEstoque, Long idCentroEstoqueInicial, Long idCentroEstoqueFinal, Short filtrarLocalizacao, Long idLocalizacaoInicial, Long idLocalizacaoFinal, Short filtrarEspecie, Long idEspecieInicial, Long idEspecieFinal, Short filtrarSubEspecie, Long idSubEspecieInicial, Long idSubEspecieFinal, Short filtrarFabricante, Long idFabricanteInicial, Long idFabricanteFinal, Short filtrarGradeCor, Long idGradeCorInicial, Long idGradeCorFinal, String gradeCor, Long idEmpresa, Short produtosSemMovimentacao, int opcao, Short ordenacao, String fecho, HashMap defaultParams, Short tipoEstoqueCentroEstoque) throws ExceptionService {

		// The anonymous comparator cannot see this parameter, so the value is copied into the
		// static field for it.
		UtilGeraBalancoMensal.ordenacao = ordenacao;

		List<HashMap> dados = putDadosMovimentacoes(dataInicial, dataFinal, dataSaldoInicial, dataSaldoFinal, filtrarProduto, idProdutoInicial, idProdutoFinal, filtrarCentroEstoque, idCentroEstoqueInicial, idCentroEstoqueFinal, filtrarLocalizacao, idLocalizacaoInicial, idLocalizacaoFinal, filtrarEspecie, idEspecieInicial, idEspecieFinal, filtrarSubEspecie, idSubEspecieInicial, idSubEspecieFinal, filtrarFabricante, idFabricanteInicial, idFabricanteFinal, filtrarGradeCor, idGradeCorInicial, idGradeCorFinal, idEmpresa, ordenacao, tipoEstoqueCentroEstoque);

		// The sort runs before products without movement are appended, so those rows come after
		// the sorted rows, in the order the query returns them.
		ordenarMovimentos(dados);

		if (produtosSemMovimentacao == 1)
			putProdutosSemMovimentacoes(dados, filtrarProduto, idProdutoInicial, idProdutoFinal, idEmpresa);

		HashMap params = new HashMap();
		// Defaults are copied first, so any default with the same key as a parameter below is
		// overwritten.
		params.putAll(defaultParams);
		params.put("FECHO", fecho);
		params.put("LEACH_PRODUTO", filtrarProduto);
		params.put("LEACH_ESPECIE", filtrarEspecie);
		params.put("LEACH_SUB_ESPECIE", filtrarSubEspecie);
		params.put("LEACH_LOCALIZACAO", filtrarLocalizacao);
		params.put("LEACH_FABRICANTE", filtrarFabricante);
		params.put("LEACH_GRADE_COR", filtrarGradeCor);
		params.put("PRODUTOS_SEM_MOVIMENTACAO", produtosSemMovimentacao);
		params.put("DATA_INICIAL", dataInicial);
		params.put("DATA_FINAL", dataFinal);
		params.put("FECHO", fecho);
		params.put("OPCAO", opcao);
		params.put("PROD_INICIAL", idProdutoInicial);
		params.put("PROD_FINAL", idProdutoFinal);
		params.put("ID_CENTRO_ESTOQUE_INICIAL", idCentroEstoqueInicial);
		params.put("ID_CENTRO_ESTOQUE_FINAL", idCentroEstoqueFinal);
		params.put("LOCAL_INICIAL", idLocalizacaoInicial);
		params.put("LOCAL_FINAL", idLocalizacaoFinal);
		params.put("ESP_INICIAL", idEspecieInicial);
		params.put("ESP_FINAL", idEspecieFinal);
		params.put("SUBESP_INICIAL", idSubEspecieInicial);
		params.put("SUBESP_FINAL", idSubEspecieFinal);
		params.put("FABRICANTE_INICIAL", idFabricanteInicial);
		params.put("FABRICANTE_FINAL", idFabricanteFinal);
		params.put("GRADE_COR_INICIAL", idGradeCorInicial);
		params.put("GRADE_COR_FINAL", idGradeCorFinal);
		params.put("GRADE_COR", gradeCor);
		params.put("ORDENACAO", ordenacao);

		// Resolved against the working directory, giving
		// <user.dir>/relatorios/listagens/LISTAGEM_BALANCO_MENSAL.jasper with the platform's
		// separator.
		String path = System.getProperty("user.dir");
		path = path + File.separator + "relatorios" + File.separator + "listagens" + File.separator + "LISTAGEM_BALANCO_MENSAL.jasper";
		params.put("PATH", path);

		CoreRequestContext relatorio = new CoreRequestContext();
		relatorio.setAttribute("path", path);
		relatorio.setAttribute("parametros", params);
		relatorio.setAttribute("dados", dados);
		// The report service reads the template path, the parameter map and the row list under
		// these three attribute names.
		JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");

		return jasperPrint;

	}

	/**
	 * Loads balances at one date for one company, at grade and lot level, with both quantity and
	 * value. A filter range is sent only when its flag equals 1; otherwise that attribute is never
	 * set.
	 */
	private List<SaldoEstoqueGeral> findSaldoUnificadoProduto(Date dataIn, Long idEmpresa, Short filtrarProduto, Long idProdInicial, Long idProdFinal, Short filtrarCentroEstoque, Long idCentroInicial, Long idCentroFinal, Short filtrarLocalizacao, Long idLocalizacaoInicial, Long idLocalizacaoFinal, Short filtrarEspecie, Long idEspecieInicial, Long idEspecieFinal, Short filtrarSubEspecie, Long idSubEspecieInicial, Long idSubEspecieFinal, Short filtrarFabricante, Long idFabricanteInicial, Long idFabricanteFinal, Short filtrarGradeCor, Long idGradeCorInicial, Long idGradeCorFinal, Short ordenacao, Short tipoEstoqueCentroEstoque) throws ExceptionService {

		CoreRequestContext request = new CoreRequestContext();

		// A null date means the balance as of the current moment.
		if (dataIn == null)
			dataIn = new Date();

		request.setAttribute("idEmpresaInicial", idEmpresa);
		request.setAttribute("idEmpresaFinal", idEmpresa);
		request.setAttribute("data", dataIn); // se null carrega hoje
		request.setAttribute("tipoSaldo", 3); // Carregar grade e lote
		request.setAttribute("tipoQtde", 1); // quantitativo
		request.setAttribute("tipoCarregamento", 3); // qtd e valor
		request.setAttribute("tipoDisponibilidade", (short) 9); // Todos padrao qtdes
		request.setAttribute("tipoEstoqueCentroEstoque", tipoEstoqueCentroEstoque);
		request.setAttribute("idParceiro", null); // nao considera parceiro
		if (filtrarProduto == 1) {
			request.setAttribute("idProdutoInicial", idProdInicial);
			request.setAttribute("idProdutoFinal", idProdFinal);
		}
		if (filtrarGradeCor == 1) {
			request.setAttribute("idGradeInicial", idGradeCorInicial);
			request.setAttribute("idGradeFinal", idGradeCorFinal);
		}
		if (filtrarCentroEstoque == 1) {
			request.setAttribute("idCentroInicial", idCentroInicial);
			request.setAttribute("idCentroFinal", idCentroFinal);
		}
		if (filtrarLocalizacao == 1) {
			request.setAttribute("idLocalizacaoInicial", idLocalizacaoInicial);
			request.setAttribute("idLocalizacaoFinal", idLocalizacaoFinal);
		}
		if (filtrarFabricante == 1) {
			request.setAttribute("idFabricanteInicial", idFabricanteInicial);
			request.setAttribute("idFabricanteFinal", idFabricanteFinal);
		}
		if (filtrarEspecie == 1) {
			request.setAttribute("idEspecieInicial", idEspecieInicial);
			request.setAttribute("idEspecieFinal", idEspecieFinal);
		}
		if (filtrarSubEspecie == 1) {
			request.setAttribute("idSubEspecieInicial", idSubEspecieInicial);
			request.setAttribute("idSubEspecieFinal", idSubEspecieFinal);
		}
		// Each element is cast to SaldoEstoqueGeral later in mesclar, so the service must return
		// that type.
		List saldos = (List) CoreServiceFactory.getServiceSaldoEstProprio().execute(request, "findSaldoGradeCentroEstoqueLoteParamAdicLista");

		return saldos;
	}

	/**
	 * Builds one row per product and centre that has a balance at either date. It fills
	 * SALDO_*_INICIAL from the first date and SALDO_*_FINAL from the second, then adds the
	 * period's movements. The movement query is narrowed only by product range and stock type.
	 * Because the later merge walks the rows, movements for a product and centre pair with no
	 * balance row are dropped.
	 */
	private List<HashMap> putDadosMovimentacoes(Date dataInicial, Date dataFinal, Date dataSaldoInicial, Date dataSaldoFinal, Short filtrarProduto, Long idProdutoInicial, Long idProdutoFinal, Short filtrarCentroEstoque, Long idCentroEstoqueInicial, Long idCentroEstoqueFinal, Short filtrarLocalizacao, Long idLocalizacaoInicial, Long idLocalizacaoFinal, Short filtrarEspecie, Long idEspecieInicial, Long idEspecieFinal, Short filtrarSubEspecie, Long idSubEspecieInicial, Long idSubEspecieFinal, Short filtrarFabricante, Long idFabricanteInicial, Long idFabricanteFinal, Short filtrarGradeCor, Long idGradeCorInicial, Long idGradeCorFinal, Long idEmpresa, Short ordenacao, Short tipoEstoqueCentroEstoque) throws ExceptionService {

		List<SaldoEstoqueGeral> saldosIniciais = findSaldoUnificadoProduto(dataSaldoInicial, idEmpresa, filtrarProduto, idProdutoInicial, idProdutoFinal, filtrarCentroEstoque, idCentroEstoqueInicial, idCentroEstoqueFinal, filtrarLocalizacao, idLocalizacaoInicial, idLocalizacaoFinal, filtrarEspecie, idEspecieInicial, idEspecieFinal, filtrarSubEspecie, idSubEspecieInicial, idSubEspecieFinal, filtrarFabricante, idFabricanteInicial, idFabricanteFinal, filtrarGradeCor, idGradeCorInicial, idGradeCorFinal, ordenacao, tipoEstoqueCentroEstoque);
		List<SaldoEstoqueGeral> saldosFinais = findSaldoUnificadoProduto(dataSaldoFinal, idEmpresa, filtrarProduto, idProdutoInicial, idProdutoFinal, filtrarCentroEstoque, idCentroEstoqueInicial, idCentroEstoqueFinal, filtrarLocalizacao, idLocalizacaoInicial, idLocalizacaoFinal, filtrarEspecie, idEspecieInicial, idEspecieFinal, filtrarSubEspecie, idSubEspecieInicial, idSubEspecieFinal, filtrarFabricante, idFabricanteInicial, idFabricanteFinal, filtrarGradeCor, idGradeCorInicial, idGradeCorFinal, ordenacao, tipoEstoqueCentroEstoque);

		List<HashMap> dados = new LinkedList<HashMap>();

		// A row first created in the final-balance pass has no SALDO_QTD_INICIAL or
		// SALDO_VALOR_INICIAL key at all.
		mesclar(saldosIniciais, dados, false);
		mesclar(saldosFinais, dados, true);

		List movimentacoes = getMovimentacoes(dataInicial, dataFinal, idEmpresa, filtrarProduto, idProdutoInicial, idProdutoFinal, tipoEstoqueCentroEstoque);

		mesclar(dados, movimentacoes);

		return dados;
	}

	/**
	 * Takes the DAO's movement rows and adds a value to each. Every row must carry non-null
	 * ID_PRODUTO, QUANTIDADE_ENTRADA, QUANTIDADE_SAIDA and DATA_SALDO. The maps are changed in
	 * place and also returned in a new list.
	 */
	private List<HashMap> getMovimentacoes(Date dataIn, Date dataFim, Long idEmpresa, Short filtrarProduto, Long idProdutoInicial, Long idProdutoFinal, Short tipoCentroEstPropTerc) throws ExceptionService {
		List lista = CoreDAOFactory.getInstance().getDAOSaldoEstProprio().getMovimentacoesEntradaSaidaPorPeriodoAndGradeQuantitativo(dataIn, dataFim, idEmpresa, filtrarProduto, idProdutoInicial, idProdutoFinal, tipoCentroEstPropTerc);
		List<HashMap> retorno = new ArrayList<HashMap>();
		for (Object o : lista) {
			HashMap h = (HashMap) o;
			Integer idProduto = (Integer) h.get("ID_PRODUTO");
			BigDecimal quantidadeEntradaDia = (BigDecimal) h.get("QUANTIDADE_ENTRADA");
			BigDecimal quantidadeSaidaDia = (BigDecimal) h.get("QUANTIDADE_SAIDA");
			Date dataSaldo = (Date) h.get("DATA_SALDO");
			// Product-level average price as of that row's date, in value-only mode.
			Double precoMedio = SaldoEstoqueUtilities.findPrecoMedioPorIdProduto(dataSaldo, idProduto.longValue(), idEmpresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, null, tipoCentroEstPropTerc, null);
			// Value is price times quantity. For example, an average price of 2.5 and an entry of
			// 4 gives VALOR_ENTRADA 10.0. A null price throws on unboxing.
			h.put("VALOR_ENTRADA", precoMedio * quantidadeEntradaDia.doubleValue());
			h.put("VALOR_SAIDA", precoMedio * quantidadeSaidaDia.doubleValue());
			// Quantities are replaced by Double because mesclar casts these keys to Double when it
			// sums them.
			h.put("QUANTIDADE_ENTRADA", quantidadeEntradaDia.doubleValue());
			h.put("QUANTIDADE_SAIDA", quantidadeSaidaDia.doubleValue());
			retorno.add(h);
		}
		return retorno;
	}

	/**
	 * Sorts the list in place by the static sort code.
	 */
	private void ordenarMovimentos(List movimentos) {

		Collections.sort(movimentos, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				HashMap h1 = (HashMap) o1;
				HashMap h2 = (HashMap) o2;
				// Code 1 sorts by product id ascending. Any other value sorts by name, and a null
				// name throws NullPointerException.
				if (UtilGeraBalancoMensal.ordenacao.equals(Short.valueOf("1"))) {
					Integer idProduto1 = (Integer) h1.get("ID_PRODUTO");
					Integer idProduto2 = (Integer) h2.get("ID_PRODUTO");
					return idProduto1.compareTo(idProduto2);
				} else {
					String nomeProduto1 = (String) h1.get("NOME");
					String nomeProduto2 = (String) h2.get("NOME");
					return nomeProduto1.compareTo(nomeProduto2);
				}
			}

		});
	}

	/**
	 * Appends rows straight from the query, after the sort and after the zero-filling in mesclar.
	 * These rows never get the movement keys or the balance keys.
	 */
	private void putProdutosSemMovimentacoes(List<HashMap> dados, Short filtrarProduto, Long idProdIni, Long idProdFin, Long idEmpresa) {
		// The query selects, once per product, grade colors that have no entry of the company in
		// saldo_est_proprio. Its rows carry only ID_PRODUTO and NOME, so the report sees no centre
		// or balance fields for them. The upper-case aliases are what the report reads.
		String st = " select distinct p.id_produto as ID_PRODUTO, p.nome as NOME from  grade_cor g  inner join produto_grade pg on pg.id_produto_grade = g.id_produto_grade inner join produto p on p.id_produto = pg.id_produto where not exists      (select gc.id_grade_cor       from saldo_est_proprio ss       inner join grade_cor gc on gc.id_grade_cor = ss.id_grade_cor      where gc.id_grade_cor = g.id_grade_cor and ss.id_empresa = :idEmpresa)";
		// Appended after the closing parenthesis of the subquery, so the range limits the outer
		// products and not the subquery.
		if (filtrarProduto == 1)
			st += " and p.id_produto between :idProdIni and :idProdFin";
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createSQLQuery(st);
		if (filtrarProduto == 1) {
			q.setLong("idProdIni", idProdIni);
			q.setLong("idProdFin", idProdFin);
		}
		// The company is always bound, whether or not the product filter is on.
		q.setLong("idEmpresa", idEmpresa);
		// Turns each result row into a map keyed by the column aliases, so the rows match the
		// shape of the other rows in dados.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List<HashMap> lista = (List<HashMap>) q.list();
		dados.addAll(lista);
	}

	/**
	 * Folds one date's balances into dados. There can be several balances per product and centre,
	 * one per grade or lot, so they are summed into one row.
	 */
	private void mesclar(List<SaldoEstoqueGeral> saldosIniciais, List<HashMap> dados, boolean isSaldoFinal) {
		for (SaldoEstoqueGeral saldo : saldosIniciais) {
			// Linear search, so this merge takes time proportional to balances times rows.
			HashMap found = findHash(saldo, dados);
			// Descriptive fields are set only when the row is created; later balances for the same
			// pair only add to the totals.
			if (found == null) {
				found = new HashMap();
				dados.add(found);
				found.put("ID_CENTRO_ESTOQUE", saldo.getCentroEstoque().getIdentificador());
				found.put("CENTRO_ESTOQUE", saldo.getCentroEstoque().getDescricao());
				// Stored as an Integer so it matches the Integer casts in findHash and in the
				// movement merge.
				found.put("ID_PRODUTO", saldo.getProduto().getIdentificador().intValue());
				found.put("CODIGO_AUXILIAR", saldo.getProduto().getCodigoAuxiliar());
				found.put("NOME", saldo.getProduto().getNome());
				found.put("UNIDADE_MEDIDA", saldo.getProduto().getUnidadeMedida().getSigla());
			}
			// The flag picks which key pair gets the sum. For example, two lots of 3 and 5 at the
			// final date give SALDO_QTD_FINAL 8.0.
			if (isSaldoFinal) {
				if (found.get("SALDO_QTD_FINAL") != null) {
					Double saldoAnt = (Double) found.get("SALDO_QTD_FINAL");
					found.put("SALDO_QTD_FINAL", saldoAnt + saldo.getQuantidade());
				} else
					found.put("SALDO_QTD_FINAL", saldo.getQuantidade());
				if (found.get("SALDO_VALOR_FINAL") != null) {
					Double saldoAnt = (Double) found.get("SALDO_VALOR_FINAL");
					found.put("SALDO_VALOR_FINAL", saldoAnt + saldo.getValor());
				} else
					found.put("SALDO_VALOR_FINAL", saldo.getValor());
			} else {
				if (found.get("SALDO_QTD_INICIAL") != null) {
					Double saldoAnt = (Double) found.get("SALDO_QTD_INICIAL");
					found.put("SALDO_QTD_INICIAL", saldoAnt + saldo.getQuantidade());
				} else
					found.put("SALDO_QTD_INICIAL", saldo.getQuantidade());
				if (found.get("SALDO_VALOR_INICIAL") != null) {
					Double saldoAnt = (Double) found.get("SALDO_VALOR_INICIAL");
					found.put("SALDO_VALOR_INICIAL", saldoAnt + saldo.getValor());
				} else
					found.put("SALDO_VALOR_INICIAL", saldo.getValor());
			}
		}
	}

	/**
	 * Returns the first row whose product and centre match the balance, or null. Every row scanned
	 * must have both keys set, which holds here because it runs before product-only rows are
	 * added.
	 */
	private HashMap findHash(SaldoEstoqueGeral saldo, List<HashMap> dados) {
		for (HashMap dado : dados) {
			Integer idProduto = (Integer) dado.get("ID_PRODUTO");
			Long idCentroEstoque = (Long) dado.get("ID_CENTRO_ESTOQUE");
			// The int from intValue is boxed to Integer, so equals compares like with like.
			if (idProduto.equals(saldo.getProduto().getIdentificador().intValue()) && idCentroEstoque.equals(saldo.getCentroEstoque().getIdentificador())) {
				return dado;
			}
		}
		return null;
	}

	/**
	 * Adds the matching movement totals to each row, then sets any still-missing movement key to
	 * zero. The nested loop takes time proportional to rows times movements.
	 */
	private void mesclar(List<HashMap> dados, List movimentacoes) {
		for (HashMap h : dados) {
			Integer idProduto = (Integer) h.get("ID_PRODUTO");
			Long idCentroEstoque = (Long) h.get("ID_CENTRO_ESTOQUE");
			for (Object o : movimentacoes) {
				HashMap h2 = (HashMap) o;
				Integer idProduto2 = (Integer) h2.get("ID_PRODUTO");
				Integer idCentroEstoque2 = (Integer) h2.get("ID_CENTRO_ESTOQUE");
				// The movement centre id is an Integer. It is widened with longValue because
				// Long.equals given an Integer is always false.
				if (idProduto.equals(idProduto2) && idCentroEstoque.equals(idCentroEstoque2.longValue())) {

					// Sums into an existing total or takes the movement's value. For example,
					// entries of 2.0 and 3.0 for the same pair give QUANTIDADE_ENTRADA 5.0.
					if (h.get("QUANTIDADE_ENTRADA") != null && h2.get("QUANTIDADE_ENTRADA") != null) {
						Double qtdeEntrada = (Double) h.get("QUANTIDADE_ENTRADA");
						Double qtdeEntrada2 = (Double) h2.get("QUANTIDADE_ENTRADA");
						h.put("QUANTIDADE_ENTRADA", qtdeEntrada + qtdeEntrada2);
					} else if (h.get("QUANTIDADE_ENTRADA") == null && h2.get("QUANTIDADE_ENTRADA") != null) {
						Double qtdeEntrada2 = (Double) h2.get("QUANTIDADE_ENTRADA");
						h.put("QUANTIDADE_ENTRADA", qtdeEntrada2);
					}

					if (h.get("QUANTIDADE_SAIDA") != null && h2.get("QUANTIDADE_SAIDA") != null) {
						Double qtdeSaida = (Double) h.get("QUANTIDADE_SAIDA");
						Double qtdeSaida2 = (Double) h2.get("QUANTIDADE_SAIDA");
						h.put("QUANTIDADE_SAIDA", qtdeSaida + qtdeSaida2);
					} else if (h.get("QUANTIDADE_SAIDA") == null && h2.get("QUANTIDADE_SAIDA") != null) {
						Double qtdeSaida2 = (Double) h2.get("QUANTIDADE_SAIDA");
						h.put("QUANTIDADE_SAIDA", qtdeSaida2);
					}

					if (h.get("VALOR_ENTRADA") != null && h2.get("VALOR_ENTRADA") != null) {
						Double valorEntrada = (Double) h.get("VALOR_ENTRADA");
						Double valorEntrada2 = (Double) h2.get("VALOR_ENTRADA");
						h.put("VALOR_ENTRADA", valorEntrada + valorEntrada2);
					} else if (h.get("VALOR_ENTRADA") == null && h2.get("VALOR_ENTRADA") != null) {
						Double valorEntrada2 = (Double) h2.get("VALOR_ENTRADA");
						h.put("VALOR_ENTRADA", valorEntrada2);
					}

					if (h.get("VALOR_SAIDA") != null && h2.get("VALOR_SAIDA") != null) {
						Double valorSaida = (Double) h.get("VALOR_SAIDA");
						Double valorSaida2 = (Double) h2.get("VALOR_SAIDA");
						h.put("VALOR_SAIDA", valorSaida + valorSaida2);
					} else if (h.get("VALOR_SAIDA") == null && h2.get("VALOR_SAIDA") != null) {
						Double valorSaida2 = (Double) h2.get("VALOR_SAIDA");
						h.put("VALOR_SAIDA", valorSaida2);
					}
				}
			}
		}
		// Rows with no matching movement get 0.0 rather than null in all four movement keys.
		for (HashMap h : dados) {
			if (h.get("QUANTIDADE_ENTRADA") == null)
				h.put("QUANTIDADE_ENTRADA", 0.0d);
			if (h.get("QUANTIDADE_SAIDA") == null)
				h.put("QUANTIDADE_SAIDA", 0.0d);
			if (h.get("VALOR_ENTRADA") == null)
				h.put("VALOR_ENTRADA", 0.0d);
			if (h.get("VALOR_SAIDA") == null)
				h.put("VALOR_SAIDA", 0.0d);
		}

	}

}

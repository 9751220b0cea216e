/*
 * Reads stock balances by product, grade color, lot and stock center, mostly through native
 * Hibernate queries on the database function saldo_produto_detalhado. It turns those balances into
 * filtered lists for resupply, purchase need, lot choice and stock-check reports. Most public
 * methods build their filter ranges and call findSaldoEstoqueGeral, which binds every function
 * argument and passes each row to one of two inner ResultTransformer classes: one loads full
 * entities by primary key, the other keeps bare ids. The two shared transformer instances cache
 * column positions on first use, so every query they serve must keep the same column aliases.
 * Callers then filter in Java against a product's max, min and resupply limits, or against an
 * analysis group's limits.
 */
package selverio.dao.impl;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import selverio.dao.CoreBaseDAO;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.impl.SaldoEstoqueGeral;
import selverio.model.impl.SaldoEstoqueGeralBasico;
import selverio.model.vo.CentroEstoque;
import selverio.model.vo.Empresa;
import selverio.model.vo.Especie;
import selverio.model.vo.Fabricante;
import selverio.model.vo.GradeCor;
import selverio.model.vo.GrupoAnaliseEstoqueGC;
import selverio.model.vo.GrupoProdutos;
import selverio.model.vo.LoteFabricacao;
import selverio.model.vo.Produto;
import selverio.model.vo.SubEspecie;
import selverio.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import org.hibernate.transform.ResultTransformer;

/**
 * Besides the two transformer fields, which cache column positions, the class keeps no state
 * between calls; each method opens its query on the session returned by
 * CoreBdUtil.getInstance().getSession().
 */
public class DAOSaldoEstProprio extends CoreBaseDAO {

	/**
	 * Shared by every method that goes through findSaldoEstoqueGeral. It records column positions
	 * on the first row it sees and reuses them afterwards, which works because that method always
	 * selects the same aliases.
	 */
	private final SaldoResultTransformer SALDO_RESULT_TRANSFORMER = new SaldoResultTransformer();

	/**
	 * Shared in the same way as SALDO_RESULT_TRANSFORMER, for callers that want ids instead of
	 * loaded entities; it caches its column positions just as that one does.
	 */
	private final SaldoBasicoResultTransformer SALDO_BASICO_RESULT_TRANSFORMER = new SaldoBasicoResultTransformer();

	/**
	 * One ORDER BY term: a dotted identifier or a column number such as pr.nome or 3. It may be
	 * followed by ASC, DESC, ASCENDING or DESCENDING and then NULLS FIRST or NULLS LAST, with
	 * keywords matched case-insensitively.
	 */
	private static final String ORDENACAO_TERMO = "[A-Za-z0-9_$]+(\\.[A-Za-z0-9_$]+)*(\\s+(?i:ASC|DESC|ASCENDING|DESCENDING))?(\\s+(?i:NULLS)\\s+(?i:FIRST|LAST))?";

	/**
	 * Matches a whole comma-separated list of terms with optional spaces around it. For example
	 * "nome_produto, pr.id_produto desc nulls last" matches, while any text holding parentheses,
	 * quotes, semicolons or comment markers does not.
	 */
	private static final Pattern ORDENACAO_PATTERN = Pattern.compile("\\s*" + ORDENACAO_TERMO + "(\\s*,\\s*" + ORDENACAO_TERMO + ")*\\s*");

	/**
	 * Returns null because no single entity type backs this class; each query below maps its own
	 * result rows.
	 */
	@Override
	public Class getVOClass() {
		return null;
	}

	/**
	 * Loads balances per grade color using product, species, subspecies, center, manufacturer and
	 * location ranges, then keeps rows by comparing each quantity with limits stored on the
	 * grade's Produto. tipoPesquisa picks the test: 0 keeps quantity below qtdMax, 4 keeps
	 * quantity above qtdMax, 1 keeps quantity below qtdMin and 2 keeps every row. Null or any
	 * other value compares with the resupply point. The grade range is fixed to 0..9999999, and
	 * idEmpresa serves as both company bounds.
	 */
	public List getSaldoProdutoPorGradePorQtdeMaxMinRessuprimento(final java.util.Date data, final Long produtoInicial, final Long produtoFinal, final Long especieInicial, final Long especieFinal, final Long subEspecieInicial, final Long subEspecieFinal, final Long centroEstInicial,
			final Long centroEstFinal, final Long fabricanteInicial, final Long fabricanteFinal, final Long localizacaoInicial, final Long localizacaoFinal, final Integer tipoProdutoInicial, final Integer tipoProdutoFinal, final Short tipoPesquisa, final Long idEmpresa,
			final Integer tipoSaldo, final Integer tipoQtde, final Integer tipoCarregamento, final Short tipoDisponibilidade, final Short tipoEstoqueCentroEstoquePropTerc, Long idParceiro) {
		// The extra filters travel in a map because findSaldoEstoqueGeral reads them by these
		// exact keys; a key left out is bound as null.
		HashMap paramsAdic = new HashMap();
		paramsAdic.put("ID_ESPECIE_INICIAL", especieInicial);
		paramsAdic.put("ID_ESPECIE_FINAL", especieFinal);
		paramsAdic.put("ID_SUB_ESPECIE_INICIAL", subEspecieInicial);
		paramsAdic.put("ID_SUB_ESPECIE_FINAL", subEspecieFinal);
		paramsAdic.put("ID_LOCALIZACAO_INICIAL", localizacaoInicial);
		paramsAdic.put("ID_LOCALIZACAO_FINAL", localizacaoFinal);
		paramsAdic.put("ID_FABRICANTE_INICIAL", fabricanteInicial);
		paramsAdic.put("ID_FABRICANTE_FINAL", fabricanteFinal);

		// Rows come back as SaldoEstoqueGeral with GradeCor already loaded by the transformer,
		// which the loop needs in order to reach the product through the grade.
		List<SaldoEstoqueGeral> saldos = findSaldoEstoqueGeral(tipoProdutoInicial, tipoProdutoFinal, produtoInicial, produtoFinal, data, idEmpresa, idEmpresa, centroEstInicial, centroEstFinal, (long) 0, (long) 9999999, null, tipoSaldo, tipoQtde, tipoCarregamento, paramsAdic, tipoDisponibilidade, tipoEstoqueCentroEstoquePropTerc, idParceiro, SALDO_RESULT_TRANSFORMER);
		// Starts empty, so a null or empty query result yields an empty list rather than null.
		List lista = new ArrayList();
		if (saldos != null) {
			Produto p = null;
			Double saldoQuantidade = null;
			for (SaldoEstoqueGeral s : saldos) {
				saldoQuantidade = s.getQuantidade();
				p = s.getGradeCor().getProdutoGrade().getProduto();
				// Example with qtdMax 50 and tipoPesquisa 0: quantity 30 is kept. Quantity 60
				// falls through every later branch, because the last branch excludes code 0, so
				// the row is dropped.
				if ((tipoPesquisa != null && tipoPesquisa == (short) 0) && (saldoQuantidade < p.getQtdMax())) {
					lista.add(s);
				} else if ((tipoPesquisa != null && tipoPesquisa == (short) 4) && (saldoQuantidade > p.getQtdMax())) {
					lista.add(s);
				} else if ((tipoPesquisa != null && tipoPesquisa == (short) 1) && (saldoQuantidade < p.getQtdMin())) {
					lista.add(s);
				} else if ((tipoPesquisa != null && tipoPesquisa == (short) 2)) {
					lista.add(s);
				} else if ((tipoPesquisa == null || (tipoPesquisa != (short) 0 && tipoPesquisa != (short) 4 && tipoPesquisa != (short) 1)) && saldoQuantidade < p.getPontoRessupEstoque()) {
					lista.add(s);
				}
			}
		}

		return lista;

	}

	/**
	 * Same search and same tipoPesquisa codes as the method above, but the limits come from the
	 * grade color's GrupoAnaliseEstoqueGC instead of the product. A row whose grade has no
	 * analysis group is dropped, and a null limit in the group lets the row pass the matching
	 * test.
	 */
	public List getSaldoProdutoPorGradeGrupoAnaliseEstoquePorQtdeMaxMinRessuprimento(final java.util.Date data, final Long produtoInicial, final Long produtoFinal, final Long especieInicial, final Long especieFinal, final Long subEspecieInicial, final Long subEspecieFinal,
			final Long centroEstInicial, final Long centroEstFinal, final Long fabricanteInicial, final Long fabricanteFinal, final Long localizacaoInicial, final Long localizacaoFinal, final Integer tipoProdutoInicial, final Integer tipoProdutoFinal, final Short tipoPesquisa,
			final Long idEmpresa, final Integer tipoSaldo, final Integer tipoQtde, final Integer tipoCarregamento, final Short tipoDisponibilidade, final Short tipoEstoqueCentroEstoquePropTerc, final Long idParceiro) {

		HashMap paramsAdic = new HashMap();
		paramsAdic.put("ID_ESPECIE_INICIAL", especieInicial);
		paramsAdic.put("ID_ESPECIE_FINAL", especieFinal);
		paramsAdic.put("ID_SUB_ESPECIE_INICIAL", subEspecieInicial);
		paramsAdic.put("ID_SUB_ESPECIE_FINAL", subEspecieFinal);
		paramsAdic.put("ID_LOCALIZACAO_INICIAL", localizacaoInicial);
		paramsAdic.put("ID_LOCALIZACAO_FINAL", localizacaoFinal);
		paramsAdic.put("ID_FABRICANTE_INICIAL", fabricanteInicial);
		paramsAdic.put("ID_FABRICANTE_FINAL", fabricanteFinal);

		List<SaldoEstoqueGeral> saldos = findSaldoEstoqueGeral(tipoProdutoInicial, tipoProdutoFinal, produtoInicial, produtoFinal, data, idEmpresa, idEmpresa, centroEstInicial, centroEstFinal, (long) 0, (long) 9999999, null, tipoSaldo, tipoQtde, tipoCarregamento, paramsAdic, tipoDisponibilidade, tipoEstoqueCentroEstoquePropTerc, idParceiro, SALDO_RESULT_TRANSFORMER);
		List lista = new ArrayList();
		if (saldos != null) {
			Double saldoQuantidade = null;
			GrupoAnaliseEstoqueGC grupoAnalise = null;
			for (SaldoEstoqueGeral s : saldos) {
				saldoQuantidade = s.getQuantidade();
				// Runs one extra query per balance row to fetch that grade's analysis group.
				grupoAnalise = findGrupoAnaliseEstoquePorGradeCor(s.getGradeCor());
				if (grupoAnalise != null) {
					// Copies the group's maximum, minimum and resupply values onto the loaded
					// Produto, so callers reading the product from the returned rows see the
					// group's limits instead of the product's own.
					s.getGradeCor().getProdutoGrade().getProduto().setQtdMax(grupoAnalise.getEstoqueMaximo());
					s.getGradeCor().getProdutoGrade().getProduto().setQtdMin(grupoAnalise.getEstoqueMinimo());
					s.getGradeCor().getProdutoGrade().getProduto().setPontoRessupEstoque(grupoAnalise.getEstoqueRessuprimento());

					// Example: with a null group maximum and tipoPesquisa 0 the row is kept
					// whatever its quantity; with maximum 20 and quantity 25 it is dropped.
					if ((tipoPesquisa != null && tipoPesquisa == (short) 0) && (grupoAnalise.getEstoqueMaximo() == null || saldoQuantidade < grupoAnalise.getEstoqueMaximo())) {
						lista.add(s);
					} else if ((tipoPesquisa != null && tipoPesquisa == (short) 4) && (grupoAnalise.getEstoqueMaximo() == null || saldoQuantidade > grupoAnalise.getEstoqueMaximo())) {
						lista.add(s);
					} else if ((tipoPesquisa != null && tipoPesquisa == (short) 1) && (grupoAnalise.getEstoqueMinimo() == null || saldoQuantidade < grupoAnalise.getEstoqueMinimo())) {
						lista.add(s);
					} else if ((tipoPesquisa != null && tipoPesquisa == (short) 2)) {
						lista.add(s);
					} else if ((tipoPesquisa == null || (tipoPesquisa != (short) 0 && tipoPesquisa != (short) 4 && tipoPesquisa != (short) 1)) && (grupoAnalise.getEstoqueRessuprimento() == null || saldoQuantidade < grupoAnalise.getEstoqueRessuprimento())) {
						lista.add(s);
					}
				}
			}
		}

		return lista;

	}

	/**
	 * Returns the first analysis group bound to this grade color, or null when there is none.
	 * setMaxResults(1) stops uniqueResult from throwing when several groups reference the same
	 * grade.
	 */
	private GrupoAnaliseEstoqueGC findGrupoAnaliseEstoquePorGradeCor(GradeCor gradeCor) {
		Session s = CoreBdUtil.getInstance().getSession();
		String query = "from GrupoAnaliseEstoqueGC g where g.gradeCor = :gradeCor";
		Query q = s.createQuery(query);
		q.setEntity("gradeCor", gradeCor);
		q.setMaxResults(1);
		return (GrupoAnaliseEstoqueGC) q.uniqueResult();
	}

	/**
	 * Builds a purchase-need list from two parts appended in order. First come grades that have
	 * balance rows and pass the product-limit tests. Then, when produtosSemMovimentacao is 1, come
	 * active products with no row at all in saldo_est_proprio. Both parts are lists of maps, but
	 * their key sets differ, so a consumer must not expect every key on every row.
	 */
	public List getSaldoProdutoNecessidadeCompraProduto(final java.util.Date data, final Long produtoInicial, final Long produtoFinal, final Long especieInicial, final Long especieFinal, final Long subEspecieInicial, final Long subEspecieFinal, final Long centroEstInicial,
			final Long centroEstFinal, final Long fabricanteInicial, final Long fabricanteFinal, final Long gradeInicial, final Long gradeFinal, final Long idGrupoProdutos, final Integer tipoProdutoInicial, final Integer tipoProdutoFinal, final Short tipoPesquisa,
			final Long idEmpresa, final Short produtosSemMovimentacao, final Integer tipoSaldo, final Integer tipoQtde, final Integer tipoCarregamento, final Short tipoCentroEstPropTerc) {
		List lista = new ArrayList();
		lista.addAll(getSaldoProdutoNecessidadeCompraProdutoComMovimentacoes(data, produtoInicial, produtoFinal, especieInicial, especieFinal, subEspecieInicial, subEspecieFinal, centroEstInicial, centroEstFinal, fabricanteInicial, fabricanteFinal, gradeInicial, gradeFinal,
				idGrupoProdutos, tipoProdutoInicial, tipoProdutoFinal, tipoPesquisa, idEmpresa, tipoSaldo, tipoQtde, tipoCarregamento, tipoCentroEstPropTerc));
		// The no-movement query compares ranges with BETWEEN, so null bounds are widened here to
		// 0..9999999. It always receives tipoPesquisa 3, which sends it to its resupply-point
		// filter whatever the caller asked for.
		lista.addAll(getSaldoProdutoNecessidadeCompraProdutoSemMovimentacoes(data, null, null, (especieInicial != null ? especieInicial : 0), (especieFinal != null ? especieFinal : 9999999), (subEspecieInicial != null ? subEspecieInicial : 0), (subEspecieFinal != null ? subEspecieFinal : 9999999), null, null,
				(fabricanteInicial != null ? fabricanteInicial : 0), (fabricanteFinal != null ? fabricanteFinal : 9999999), (long) 0, (long) 999999999, idGrupoProdutos, tipoProdutoInicial, tipoProdutoInicial, (short) 3, idEmpresa, produtosSemMovimentacao));
		return lista;
	}

	// Retorna os lotes abertos
	public List findLotesAbertos(final Produto p, final GradeCor g, final Empresa e, final Short tipoCentroEstoquePropTerc) throws ExceptionDatabase {
		// When only a grade is given, the product is taken from the grade. With both null, the
		// product and grade ids below are bound as null.
		Produto produto = p;
		if (p == null && g != null)
			produto = g.getProdutoGrade().getProduto();

		Long idProduto = produto != null ? produto.getIdentificador() : null;
		Long idGrade = g != null ? g.getIdentificador() : null;
		Long idEmpresa = e != null ? e.getIdentificador() : null;

		// Balances as of now, with tipoSaldo 4, tipoQtde 2 and tipoCarregamento 2. Each product,
		// company and grade id is used as both lower and upper bound, so each filter targets one
		// value.
		List<SaldoEstoqueGeral> saldos = findSaldoProdutoPorGradeCentroEstoqueLoteLista(idProduto, idProduto, new Date(), idEmpresa, idEmpresa, null, null, idGrade, idGrade, null, 4, 2, 2, (short) 9,
				tipoCentroEstoquePropTerc, null);
		// Lots are collected in row order (product, grade, fabrication date), and a lot that
		// appears in several rows is added once per row.
		List<LoteFabricacao> lotes = new ArrayList();
		if (saldos != null) {
			for (SaldoEstoqueGeral s : saldos) {
				if (s.getLoteFabricacao() != null) {
					lotes.add(s.getLoteFabricacao());
				}
			}
		}
		return lotes;
	}

	// Retornar apenas um lote
	public LoteFabricacao findMelhorLote(final GradeCor g, final Date data, final Empresa e, final Short tipoCentroEstoquePropTerc) throws ExceptionDatabase {
		Long idGrade = g != null ? g.getIdentificador() : null;
		Long idEmpresa = e != null ? e.getIdentificador() : null;
		// The grade must carry its ProdutoGrade and Produto, because the product id is read
		// through them.
		Long idProduto = g != null ? g.getProdutoGrade().getProduto().getIdentificador() : null;

		// The first attempt uses tipoQtde 2. The single-row helper returns the first row in
		// product, grade and fabrication-date order, so this is the earliest-fabricated lot the
		// search finds.
		SaldoEstoqueGeral s = findSaldoProdutoPorGradeCentroEstoqueLoteUnico(idProduto, idProduto, data, idEmpresa, idEmpresa, null, null, idGrade, idGrade, null, 4, 2, 2, (short) 9,
				tipoCentroEstoquePropTerc, null);
		// The helper returns an empty SaldoEstoqueGeral instead of null when nothing matches, so
		// the lot check is what triggers the fallback.
		if (s != null && s.getLoteFabricacao() != null)
			return s.getLoteFabricacao();
		else {
			// The fallback repeats the search with tipoQtde 1; if that also yields no lot, the
			// method returns null.
			s = findSaldoProdutoPorGradeCentroEstoqueLoteUnico(idProduto, idProduto, data, idEmpresa, idEmpresa, null, null, idGrade, idGrade, null, 4, 1, 2, (short) 9, tipoCentroEstoquePropTerc, null);
			if (s != null && s.getLoteFabricacao() != null) {
				return s.getLoteFabricacao();
			}
		}

		return null;
	}

	// Retornar um apenas um lote filtrando pelo centro de estoque
	public LoteFabricacao findMelhorLotePorCentroEstoque(final GradeCor g, final Date data, final Empresa e, final CentroEstoque c, final Short tipoCentroEstPropTerc) throws ExceptionDatabase {
		// Same two-step search as findMelhorLote, limited to one stock center. A null center binds
		// both center bounds as null.
		Long idGrade = g != null ? g.getIdentificador() : null;
		Long idEmpresa = e != null ? e.getIdentificador() : null;
		Long idProduto = g != null ? g.getProdutoGrade().getProduto().getIdentificador() : null;
		Long idCentroEstoque = c != null ? c.getIdentificador() : null;

		SaldoEstoqueGeral s = findSaldoProdutoPorGradeCentroEstoqueLoteUnico(idProduto, idProduto, data, idEmpresa, idEmpresa, idCentroEstoque, idCentroEstoque, idGrade, idGrade, null, 4, 2, 2, (short) 9,
				tipoCentroEstPropTerc, null);
		if (s != null && s.getLoteFabricacao() != null)
			return s.getLoteFabricacao();
		else {
			s = findSaldoProdutoPorGradeCentroEstoqueLoteUnico(idProduto, idProduto, data, idEmpresa, idEmpresa, idCentroEstoque, idCentroEstoque, idGrade, idGrade, null, 4, 1, 2, (short) 9,
					tipoCentroEstPropTerc, null);
			if (s != null && s.getLoteFabricacao() != null) {
				return s.getLoteFabricacao();
			}
		}

		return null;
	}

	// Retorna uma lista de lotes
	public List findLotes(final Produto p, final GradeCor g, final Empresa e, final Short tipoCentroEstoquePropTerc) throws ExceptionDatabase {
		// Like findLotesAbertos, but it uses tipoQtde 1 and drops repeated lots.
		Produto produto = p;
		if (p == null && g != null)
			produto = g.getProdutoGrade().getProduto();

		Long idProduto = produto != null ? produto.getIdentificador() : null;
		Long idGrade = g != null ? g.getIdentificador() : null;
		Long idEmpresa = e != null ? e.getIdentificador() : null;

		List<SaldoEstoqueGeral> saldos = findSaldoProdutoPorGradeCentroEstoqueLoteLista(idProduto, idProduto, new Date(), idEmpresa, idEmpresa, null, null, idGrade, idGrade, null, 4, 1, 2, (short) 9,
				tipoCentroEstoquePropTerc, null);

		List<LoteFabricacao> lotes = new ArrayList<LoteFabricacao>();
		if (saldos != null) {
			for (SaldoEstoqueGeral s : saldos) {
				// Repeated lots are detected with List.contains, which relies on
				// LoteFabricacao.equals; the list keeps first-seen order.
				if (s.getLoteFabricacao() != null && !lotes.contains(s.getLoteFabricacao())) {
					lotes.add(s.getLoteFabricacao());
				}
			}
		}
		return lotes;
	}

	public List findLotesPorCentroEstoque(final Produto p, final GradeCor g, final Empresa e, final CentroEstoque c, final Short tipoCentroEstPropTerc) throws ExceptionDatabase {
		// Center-limited version of findLotes with the same codes, except that repeated lots are
		// kept as they appear.
		Produto produto = p;
		if (p == null && g != null)
			produto = g.getProdutoGrade().getProduto();

		Long idProduto = produto != null ? produto.getIdentificador() : null;
		Long idGrade = g != null ? g.getIdentificador() : null;
		Long idEmpresa = e != null ? e.getIdentificador() : null;
		Long idCentroEstoque = c != null ? c.getIdentificador() : null;

		List<SaldoEstoqueGeral> saldos = findSaldoProdutoPorGradeCentroEstoqueLoteLista(idProduto, idProduto, new Date(), idEmpresa, idEmpresa, idCentroEstoque, idCentroEstoque, idGrade, idGrade, null, 4, 1, 2, (short) 9,
				tipoCentroEstPropTerc, null);
		List<LoteFabricacao> lotes = new ArrayList<LoteFabricacao>();
		if (saldos != null) {
			for (SaldoEstoqueGeral s : saldos) {
				if (s.getLoteFabricacao() != null) {
					lotes.add(s.getLoteFabricacao());
				}
			}
		}
		return lotes;
	}

	public List findLotesAbertosPorCentroEstoque(final Produto p, final GradeCor g, final Empresa e, final CentroEstoque c, final Short tipoCentroEstPropTerc) throws ExceptionDatabase {
		// Center-limited version of findLotesAbertos, with tipoQtde 2 and the same row order; lots
		// may repeat.
		Produto produto = p;
		if (p == null && g != null)
			produto = g.getProdutoGrade().getProduto();

		Long idProduto = produto != null ? produto.getIdentificador() : null;
		Long idGrade = g != null ? g.getIdentificador() : null;
		Long idEmpresa = e != null ? e.getIdentificador() : null;
		Long idCentroEstoque = c != null ? c.getIdentificador() : null;

		List<SaldoEstoqueGeral> saldos = findSaldoProdutoPorGradeCentroEstoqueLoteLista(idProduto, idProduto, new Date(), idEmpresa, idEmpresa, idCentroEstoque, idCentroEstoque, idGrade, idGrade, null, 4, 2, 2,
				(short) 9, tipoCentroEstPropTerc, null);

		List<LoteFabricacao> lotes = new ArrayList<LoteFabricacao>();
		if (saldos != null) {
			for (SaldoEstoqueGeral s : saldos) {
				if (s.getLoteFabricacao() != null)
					lotes.add(s.getLoteFabricacao());
			}
		}
		return lotes;
	}

	/**
	 * Returns one map per balance row with positive SALDO_VALOR, joined to product, species and
	 * manufacturer names; the keys are the upper-case aliases in the select. tipoEstoque is both
	 * the lower and upper type bound, idEmpresa is both company bounds, and the grade, center and
	 * lot arguments of the function are fixed to null. The inner joins drop products that lack a
	 * species or a manufacturer.
	 */
	@SuppressWarnings("unchecked")
	public List findSaldoProdutoValorMaior0ListagemAnaliseEstoque(Long idProdInicial, Long idProdFinal, Date dataIn, Long idEmpresa, Short tipoEstoque, Long localizacaoInicial, Long localizacaoFinal, Long especieInicial, Long especieFinal, Long subEspecieInicial,
			Long subEspecieFinal, Long fabricanteInicial, Long fabricanteFinal, final Short tipoCentroEstoque) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s
				.createSQLQuery(
						" select " +
								"s.id_empresa as ID_EMPRESA, s.DATA_SALDO as DATA_SALDO, s.SALDO_QTD as SALDO_QTD, s.SALDO_VALOR as SALDO_VALOR, s.VALOR_PRECO_MEDIO as VALOR_PRECO_MEDIO, " +
								"p.id_produto as ID_PRODUTO, p.nome as NOME_PRODUTO, p.codigo_auxiliar as CODIGO_AUXILIAR, " +
								"e.id_especie as ID_ESPECIE, e.nome as ESPECIE, " +
								"f.id_fabricante as ID_FABRICANTE, f.nome as FABRICANTE " +
								"from " +
						" saldo_produto_detalhado(:tipoInicial, :tipoFinal, :idProdInicial, :idProdFinal, :dataSaldo, null, null,"
								+ " :id_especie_inicial, :id_especie_final, :id_sub_esp_inicial, :id_sub_esp_final, :id_loc_inicial, "
								+ "    :id_loc_final, :fabricanteInicial, :fabricanteFinal, :idEmp, :idEmp, null, null, null, :tipoSaldo, :tipoSaldoQtde, :tipoCarregamento, null, :tipoCentroEstoque, null) s " +
								"inner join produto p on p.id_produto=s.id_produto " +
								" inner join especie e on e.id_especie=p.id_especie " +
								" inner join fabricante f on f.id_fabricante = p.id_fabricante " +
								"where s.SALDO_VALOR>0");
		q.setParameter("idProdInicial", idProdInicial);
		q.setParameter("idProdFinal", idProdFinal);
		q.setParameter("id_loc_inicial", localizacaoInicial);
		q.setParameter("id_loc_final", localizacaoFinal);
		q.setParameter("id_especie_inicial", especieInicial);
		q.setParameter("id_especie_final", especieFinal);
		// Binding the same name again only sets the same value a second time.
		q.setParameter("id_loc_final", localizacaoFinal);
		q.setParameter("fabricanteInicial", fabricanteInicial);
		q.setParameter("fabricanteFinal", fabricanteFinal);
		q.setParameter("id_sub_esp_inicial", subEspecieInicial);
		q.setParameter("id_sub_esp_final", subEspecieFinal);
		q.setParameter("tipoInicial", tipoEstoque);
		q.setParameter("tipoFinal", tipoEstoque);
		q.setParameter("idEmp", idEmpresa);
		q.setParameter("tipoCentroEstoque", tipoCentroEstoque);
		// setDate binds only the date part, so any time of day in dataIn is ignored.
		q.setDate("dataSaldo", dataIn);
		q.setInteger("tipoSaldo", 1);
		q.setInteger("tipoSaldoQtde", 1);
		q.setInteger("tipoCarregamento", 1);
		// Turns each row into a Map keyed by the column aliases, for example
		// row.get("SALDO_VALOR").
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		List l = q.list();
		return l;
	}

	/**
	 * Lists grade colors that belong to an analysis group linked to the company and whose product
	 * purchase type is 1 or 2. A grade is kept when its balance on the given date is missing or
	 * not above the group's resupply level. Each map holds the grade id, the balance quantity and
	 * value (0 when absent), the lead time and the group's maximum, minimum and resupply levels.
	 */
	@SuppressWarnings("unchecked")
	public List<HashMap> findProdutosRessuprimentoEstoque(Date dataRessuprimento, Fabricante fabricante, Especie especie, SubEspecie subEspecie, final GrupoProdutos grupoProdutos, Empresa empresa, final Integer tipoProduto, final Short tipoCentroEstoquePropTerc) {
		Session session = CoreBdUtil.getInstance().getSession();
		Query query = session
				.createSQLQuery(
						" SELECT "
								+ "      gc.ID_GRADE_COR           AS ID_GRADE_COR, COALESCE(S.SALDO_QTD,0)         AS SALDO_QTD, COALESCE(S.SALDO_VALOR,0)       AS SALDO_VALOR, GC.LEAD_TIME             AS LEAD_TIME, GC.ESTOQUE_MAXIMO        AS ESTOQUE_MAXIMO, GC.ESTOQUE_MINIMO        AS ESTOQUE_MINIMO, GC.ESTOQUE_RESSUPRIMENTO AS ESTOQUE_RESSUPRIMENTO "
								+ " FROM GRUPO_ANALISE_ESTOQUE_GC GC "
								+ "INNER JOIN GRADE_COR G ON G.ID_GRADE_COR=GC.ID_GRADE_COR "
								+ " INNER JOIN PRODUTO_GRADE PG ON PG.ID_PRODUTO_GRADE=G.ID_PRODUTO_GRADE "
								+ " INNER JOIN PRODUTO P ON P.ID_PRODUTO = PG.ID_PRODUTO "
								+ " INNER JOIN PRODUTO_TIPO_COMPRA PT ON P.id_produto_tipo_compra = PT.id_produto_tipo_compra "
								+ " INNER JOIN GRUPO_ANALISE_ESTOQUE GE ON GC.ID_GRUPO_ANALISE_ESTOQUE = GE.ID_GRUPO_ANALISE_ESTOQUE "
								+ "INNER JOIN GRUPO_ANAL_ESTOQUE_EMP GEMP ON GEMP.ID_GRUPO_ANALISE_ESTOQUE = GE.ID_GRUPO_ANALISE_ESTOQUE "
								+ "INNER JOIN SALDO_PRODUTO_DETALHADO(:tipoProduto, :tipoProduto, "
								+ "          0, 9999999, "
								+ "          :DATA_RESSUPRIMENTO, "
								+ "          0, 9999999,"
								+ "\n            :ESPECIE_INICIAL, :ESPECIE_FINAL, "
								+ "          :SUB_ESPECIE_INICIAL, :SUB_ESPECIE_FINAL, "
								+ "          0, 9999999, "
								+ "          :FABRICANTE_INICIAL, :FABRICANTE_FINAL, "
								+ "          :EMP, :EMP, "
								+ "          0, 9999999, "
								+ "         null, "
								+ "          :tipoSaldo, "
								+ "          :tipoSaldoQtde, "
								+ "          :tipoCarregamento, "
								+ "          null, "
								+ "          :tipoCentroEstoquePropTerc, "
								+ "         null) S ON GC.ID_GRADE_COR  = S.ID_GRADE_COR "
								+ " WHERE (S.SALDO_QTD is null or COALESCE(S.SALDO_QTD, 0) <= COALESCE(GC.ESTOQUE_RESSUPRIMENTO, 0)) AND GEMP.ID_EMPRESA = :EMP AND (PT.TIPO = :ponto_estoque or pt.tipo=:indifere) and(:tipoProduto is null or(P.ENTRADA_SAIDA = :tipoProduto)) and(:idGrupoProdutos is null or (p.id_grupo_produtos = :idGrupoProdutos))");
		// A null tipoProduto is bound as null, so the "(:tipoProduto is null or ...)" test drops
		// the product-type filter. The same parameter also fills both type bounds of the function.
		if (tipoProduto != null) {
			query.setInteger("tipoProduto", tipoProduto);
		} else {
			query.setParameter("tipoProduto", null);
		}

		// The group id is narrowed to int; null turns off the group filter in the same way as
		// tipoProduto.
		if (grupoProdutos != null) {
			query.setInteger("idGrupoProdutos", grupoProdutos.getIdentificador().intValue());
		} else {
			query.setParameter("idGrupoProdutos", null);
		}
		// These two values are the purchase types accepted by the PT.TIPO test.
		query.setParameter("ponto_estoque", (short) 1);
		query.setParameter("indifere", (short) 2);
		query.setDate("DATA_RESSUPRIMENTO", dataRessuprimento);
		// empresa must not be null. Its id is read unconditionally and fills both the function's
		// company bounds and the GEMP link to the analysis group.
		query.setLong("EMP", empresa.getIdentificador());
		// A missing species, subspecies or manufacturer widens that filter to 0..9999999, because
		// the function takes explicit ranges here; a given one pins both bounds to its id.
		query.setInteger("ESPECIE_INICIAL", especie != null ? especie.getIdentificador().intValue() : 0);
		query.setInteger("ESPECIE_FINAL", especie != null ? especie.getIdentificador().intValue() : 9999999);
		query.setInteger("SUB_ESPECIE_INICIAL", subEspecie != null ? subEspecie.getIdentificador().intValue() : 0);
		query.setInteger("SUB_ESPECIE_FINAL", subEspecie != null ? subEspecie.getIdentificador().intValue() : 9999999);
		query.setInteger("FABRICANTE_INICIAL", fabricante != null ? fabricante.getIdentificador().intValue() : 0);
		query.setInteger("FABRICANTE_FINAL", fabricante != null ? fabricante.getIdentificador().intValue() : 9999999);
		query.setInteger("tipoSaldo", 2);
		query.setInteger("tipoSaldoQtde", 1);
		query.setInteger("tipoCarregamento", 3);
		query.setShort("tipoCentroEstoquePropTerc", tipoCentroEstoquePropTerc);
		query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return query.list();
	}

	/**
	 * Runs the PROCESSA_SALDO_ESTOQUE procedure for the date and the two id bounds. It returns the
	 * count from executeUpdate boxed as an Integer.
	 */
	public Object reprocessarEstoque(Date d, Long idInicial, Long idFinal) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createSQLQuery("EXECUTE PROCEDURE PROCESSA_SALDO_ESTOQUE (:data,:id_inicial,:id_final)");
		q.setDate("data", d);
		q.setParameter("id_inicial", idInicial);
		q.setParameter("id_final", idFinal);
		return q.executeUpdate();
	}

	/**
	 * Returns balances above zero for every product of one company, with unit, NCM code and
	 * center, limited to the NCM code ranges in ncms. Each element of ncms is a map holding
	 * NCM_INICIAL and NCM_FINAL as Long. The ranges are joined with OR, and an empty list applies
	 * no NCM filter. useHashMap chooses map rows or SaldoEstoqueGeral objects, and ncms must not
	 * be null because its size is read.
	 */
	@SuppressWarnings("unchecked")
	public List findSaldoTodosProdutosProprioNCMInicialFinal(Date data, List ncms, Empresa e, Long idCentroEstIn, Long idCentroEstFim, boolean useHashMap, Short tipoCentroEstPropTerc) {
		Session s = CoreBdUtil.getInstance().getSession();
		String query = "SELECT p.ID_PRODUTO as ID_PRODUTO, p.ID_EMPRESA as ID_EMPRESA, pr.CODIGO_AUXILIAR as CODIGO_AUXILIAR, pr.NOME as PRODUTO, u.sigla as UN, N.CODIGO AS NCM, ID_LOTE_FABRICACAO as ID_LOTE_FABRICACAO, p.ID_GRADE_COR as ID_GRADE_COR, p.QTD_ENTRADA_DIA as QTD_ENTRADA_DIA, p.QTD_SAIDA_DIA as QTD_SAIDA_DIA, p.SALDO_QTD as SALDO_QTD, "
				+ " p.SALDO_VALOR as SALDO_VALOR,  p.SALDO_QTD_ANTERIOR as SALDO_QTD_ANTERIOR, p.SALDO_VALOR_ANTERIOR as SALDO_VALOR_ANTERIOR, p.VALOR_PRECO_MEDIO as VALOR_PRECO_MEDIO,  p.DATA_SALDO as DATA_SALDO, p.ID_C_ESTOQUE AS ID_CENTRO_ESTOQUE "
				+ " FROM SALDO_PRODUTO_DETALHADO"
				+ "(null,null,null, null, :data, :gradeIn, :gradeFim, null, null, null, null, null, null, null, null, :idEmp, :idEmpFinal,:idCentroEstoqueIn,:idCentroEstoqueFin,null, :tipoSaldo, :tipoSaldoQtde, :tipoCarregamento, null, :tipoCentroEstPropTerc, null ) p "
				+ "inner join grade_cor gc on gc.id_grade_cor = p.id_grade_cor "
				+ "inner join produto_grade pg on pg.id_produto_grade = gc.id_produto_grade "
				+ "inner join produto pr on pr.id_produto = pg.id_produto "
				+ "inner join ncm n on n.id_ncm = pr.id_ncm  "
				+ "LEFT JOIN UNIDADE_MEDIDA U ON u.id_unidade_medida=pr.id_unidade_medida " + "where p.SALDO_QTD>0 ";
		// Placeholders ni<i> and nii<i> are numbered by position. With two ranges the tail reads "
		// and (  n.codigo between :ni0 and :nii0 or  n.codigo between :ni1 and :nii1 )".
		if (ncms.size() > 0)
			query += " and ( ";
		int i = 0;
		int size = ncms.size();
		for (Object o : ncms) {
			HashMap h = (HashMap) o;
			query += " n.codigo between :ni" + i + " and :nii" + i;
			if (i < size - 1)
				query += " or ";
			i++;
		}
		if (ncms.size() > 0)
			query += " )";
		Query q = s.createSQLQuery(query);
		// A null date means today. It is passed as java.sql.Date, so only the day is bound.
		if (data == null)
			data = new Date();
		q.setDate("data", new java.sql.Date(data.getTime()));
		q.setLong("idEmp", e.getIdentificador());
		q.setLong("idEmpFinal", e.getIdentificador());
		// Grade bounds are fixed to 0..9999999 so that every grade is covered.
		q.setLong("gradeIn", 0l);
		q.setLong("gradeFim", 9999999l);
		q.setParameter("idCentroEstoqueIn", idCentroEstIn);
		q.setParameter("idCentroEstoqueFin", idCentroEstFim);
		q.setInteger("tipoSaldo", 4);
		q.setInteger("tipoSaldoQtde", 2);
		q.setInteger("tipoCarregamento", 3);
		q.setInteger("tipoCentroEstPropTerc", tipoCentroEstPropTerc);
		// Binding walks ncms in the same order as the text loop, so index i lands on the
		// placeholders built for the same map.
		i = 0;
		for (Object o : ncms) {
			HashMap h = (HashMap) o;
			Long ncmIn = (Long) h.get("NCM_INICIAL");
			Long ncmFim = (Long) h.get("NCM_FINAL");
			q.setParameter("ni" + i, ncmIn);
			q.setParameter("nii" + i, ncmFim);
			i++;
		}
		// A fresh SaldoResultTransformer is used here instead of the shared field. This select has
		// a different column layout, and a transformer keeps the column positions of the first row
		// it sees.
		if (!useHashMap)
			q.setResultTransformer(new SaldoResultTransformer());
		else
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}

	/**
	 * Loads grade balances for the given ranges and drops rows whose product is outside
	 * idGrupoProdutos (when one is given) or whose purchase type is missing or not 1 or 2. The
	 * remaining rows are tested by tipoPesquisa: 0 compares with qtdMax, 1 with qtdMin and
	 * anything else with the resupply point. A row with no quantity passes when that limit is
	 * positive. Only active products, where getAtivo() == 1, are turned into maps.
	 */
	private List getSaldoProdutoNecessidadeCompraProdutoComMovimentacoes(final java.util.Date data, final Long produtoInicial, final Long produtoFinal, Long especieInicial, Long especieFinal, Long subEspecieInicial, Long subEspecieFinal, Long centroEstInicial, Long centroEstFinal,
			Long fabricanteInicial, Long fabricanteFinal, Long gradeInicial, Long gradeFinal, Long idGrupoProdutos, Integer tipoProdutoInicial, Integer tipoProdutoFinal, Short tipoPesquisa, Long idEmpresa, Integer tipoSaldo, Integer tipoQtde, Integer tipoCarregamento,
			Short tipoCentroEstPropTerc) {
		HashMap paramsAdic = new HashMap();
		paramsAdic.put("ID_ESPECIE_INICIAL", especieInicial);
		paramsAdic.put("ID_ESPECIE_FINAL", especieFinal);
		paramsAdic.put("ID_SUB_ESPECIE_INICIAL", subEspecieInicial);
		paramsAdic.put("ID_SUB_ESPECIE_FINAL", subEspecieFinal);
		paramsAdic.put("ID_FABRICANTE_INICIAL", fabricanteInicial);
		paramsAdic.put("ID_FABRICANTE_FINAL", fabricanteFinal);
		List<SaldoEstoqueGeral> saldos = findSaldoEstoqueGeral(tipoProdutoInicial, tipoProdutoFinal, produtoInicial, produtoFinal, data, idEmpresa, idEmpresa, centroEstInicial, centroEstFinal, gradeInicial, gradeFinal, null, tipoSaldo, tipoQtde, tipoCarregamento, paramsAdic, null,
				tipoCentroEstPropTerc, null, SALDO_RESULT_TRANSFORMER);

		List<SaldoEstoqueGeral> lista = new ArrayList();
		List<HashMap> retorno = new ArrayList<HashMap>();
		// A null query result returns the empty map list at once.
		if (saldos == null)
			return retorno;

		Produto p = null;
		for (SaldoEstoqueGeral s : saldos) {
			p = s.getGradeCor().getProdutoGrade().getProduto();

			// Example: with idGrupoProdutos 7, a product in group 9, or in no group, is skipped
			// even when its stock is low.
			if (((idGrupoProdutos != null && p.getGrupoProdutos() == null) || (idGrupoProdutos != null && p.getGrupoProdutos() != null && !p.getGrupoProdutos().getIdentificador().equals(idGrupoProdutos))) || (p.getProdutoTipoCompra() == null || (p.getProdutoTipoCompra().getTipo() != 1 && p.getProdutoTipoCompra().getTipo() != 2))) {
				// Codes 0 and 1 fall through to the resupply test when their own test fails. For
				// example, tipoPesquisa 0 with quantity 40, qtdMax 30 and point 50 keeps the row
				// through the last branch.
				continue;
			} else if ((tipoPesquisa != null && tipoPesquisa == (short) 0) && ((s.getQuantidade() == null && p.getQtdMax() > 0) || (s.getQuantidade() != null && s.getQuantidade() < p.getQtdMax()))) {
				lista.add(s);
			} else if ((tipoPesquisa != null && tipoPesquisa == (short) 1) && ((s.getQuantidade() == null && p.getQtdMin() > 0) || (s.getQuantidade() != null && s.getQuantidade() < p.getQtdMin()))) {
				lista.add(s);
			} else if (((s.getQuantidade() == null && p.getPontoRessupEstoque() > 0) || (s.getQuantidade() != null && s.getQuantidade() < p.getPontoRessupEstoque()))) {
				lista.add(s);
			}
		}
		// The maps hold the grade id as Integer and the product id in the type getIdentificador
		// returns.
		for (SaldoEstoqueGeral s : lista) {
			if (s.getGradeCor().getProdutoGrade().getProduto().getAtivo() == 1) {
				HashMap h = new HashMap();
				h.put("ID_GRADE_COR", s.getGradeCor().getIdentificador().intValue());
				h.put("SALDO_QTD", s.getQuantidade());
				h.put("QTD_MAX", s.getGradeCor().getProdutoGrade().getProduto().getQtdMax());
				h.put("QTD_MIN", s.getGradeCor().getProdutoGrade().getProduto().getQtdMin());
				h.put("PONTO_RESSUPRIMENTO", s.getGradeCor().getProdutoGrade().getProduto().getPontoRessupEstoque());
				h.put("ID_PRODUTO", s.getGradeCor().getProdutoGrade().getProduto().getIdentificador());
				retorno.add(h);

			}

		}

		return retorno;
	}

	/**
	 * Runs only when produtosSemMovimentacao is 1; otherwise it returns an empty list. It lists
	 * active products of the chosen type, species, subspecies, group and manufacturer ranges whose
	 * grade colors have no row in saldo_est_proprio. It returns one map per grade, ordered by
	 * product name. A null tipoProdutoInicial turns off the type filter, and a product with no
	 * manufacturer passes the manufacturer test.
	 */
	@SuppressWarnings("unchecked")
	private List getSaldoProdutoNecessidadeCompraProdutoSemMovimentacoes(final java.util.Date data, final Long produtoInicial, final Long produtoFinal, Long especieInicial, Long especieFinal, Long subEspecieInicial, Long subEspecieFinal, Long centroEstInicial, Long centroEstFinal,
			Long fabricanteInicial, Long fabricanteFinal, Long gradeInicial, Long gradeFinal, Long idGrupoProdutos, Integer tipoProdutoInicial, Integer tipoProdutoFinal, Short tipoPesquisa, Long idEmpresa, Short produtosSemMovimentacao) {
		if (produtosSemMovimentacao == 1) {
			String st = " select "
					+ " p.id_produto as ID_PRODUTO, p.codigo_auxiliar as CODIGO_AUXILIAR, p.nome as PRODUTO, p.qtd_min as QTD_MIN, p.qtd_max as QTD_MAX, p.ponto_resuprimento_est as PONTO_RESSUPRIMENTO, u.sigla as UNIDADE_MEDIDA, g.id_grade_cor as ID_GRADE_COR, e.nome as ESPECIE, su.nome as SUB_ESPECIE"
					+ " from  produto p  inner join produto_grade pg  on pg.id_produto = p.id_produto "
					+ "inner join grade_cor g on g.id_produto_grade = pg.id_produto_grade  "
					+ "inner join especie e        on e.id_especie = p.id_especie "
					+ "inner join SUB_ESPECIE su   on su.id_SUB_ESPECIE = p.id_SUB_ESPECIE "
					+ "inner join unidade_medida u on p.id_unidade_medida = u.id_unidade_medida "
					+ "where  (:tipo_inicial is null or p.entrada_saida=:tipo_inicial) and p.ativo = :sim and p.id_especie between :id_especie_inicial"
					+ " and :id_especie_final and p.id_sub_especie between :id_subespecie_inicial and :id_subespecie_final and (:id_grupo_produtos is null or p.id_grupo_produtos = :id_grupo_produtos) "
					+ "and (p.id_fabricante is null or p.id_fabricante between :id_fabricante_inicial and :id_fabricante_final)" + " "
					+ "and not exists (select ss.id_grade_cor from saldo_est_proprio ss where ss.id_grade_cor = g.id_grade_cor)";
			// tipoPesquisa picks which limit must be positive: 0 uses qtd_max, 1 uses qtd_min and
			// anything else uses the resupply point.
			if (tipoPesquisa != null && tipoPesquisa == (short) 0) {
				st += " and (p.qtd_max>0)";
			} else if (tipoPesquisa != null && tipoPesquisa == (short) 1) {
				st += " and (p.qtd_min>0)";
			} else {
				st += " and (p.ponto_resuprimento_est >0)";
			}
			st += " order by p.nome";
			Session s = CoreBdUtil.getInstance().getSession();
			SQLQuery q = s.createSQLQuery(st);
			q.setParameter("tipo_inicial", tipoProdutoInicial);
			q.setParameter("id_especie_inicial", especieInicial);
			q.setParameter("id_especie_final", especieFinal);
			q.setParameter("id_subespecie_inicial", subEspecieInicial);
			q.setParameter("id_subespecie_final", subEspecieFinal);
			q.setParameter("id_fabricante_inicial", fabricanteInicial);
			q.setParameter("id_fabricante_final", fabricanteFinal);
			q.setShort("sim", (short) 1);
			// A null group is bound as null so that the "is null" test turns off the group filter.
			if (idGrupoProdutos != null) {
				q.setInteger("id_grupo_produtos", idGrupoProdutos.intValue());
			} else {
				q.setParameter("id_grupo_produtos", null);
			}
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			List<HashMap> lista = q.list();
			if (lista != null && !lista.isEmpty()) {
				// Missing balances are filled with 0, so these maps carry the same SALDO_QTD,
				// SALDO_VALOR and VLR_PRECO_MEDIO keys as rows built from balances. One Integer
				// zero instance fills all three keys.
				Number valor = 0;
				for (HashMap h : lista) {
					h.put("SALDO_QTD", valor);
					h.put("SALDO_VALOR", valor);
					h.put("VLR_PRECO_MEDIO", valor);
				}
			}
			return lista;
		}
		return new ArrayList();
	}

	@SuppressWarnings("unchecked")
	/*
	 * o parâmetro disponibilidade informa o tipo de estoque que deseja obter,
	 * caso deseje o estoque disponível, o proprio, o de terceiros, etc.
	 */
	public List getSaldoProdutoEstoqueDisponivelOrNaoDisponivielProprioOrTerceiros(final java.util.Date data, final Long produtoInicial, final Long produtoFinal, final Long especieInicial, final Long especieFinal, final Long subEspecieInicial, final Long subEspecieFinal,
			final Long centroEstInicial, final Long centroEstFinal, final Long fabricanteInicial, final Long fabricanteFinal, final Long localizacaoInicial, final Long localizacaoFinal, final Long gradeInicial, final Long gradeFinal, final Integer tipoProdutoInicial,
			final Integer tipoProdutoFinal, final Short tipoPesquisa, final Long idEmpresa, final Short tipoDisponibilidade, final Short tipoEstoqueCentroEstoquePropTerc, final Long idParceiro) {

		// Runs the same kind of search with tipoSaldo 2, tipoQtde 1 and tipoCarregamento 2 fixed,
		// and filters against the grade product's limits. Here tipoPesquisa 0 keeps quantity above
		// qtdMax, 1 keeps quantity below qtdMin and 2 keeps every row. Null or any other code
		// keeps quantity below the resupply point. Each kept row becomes a map of balance figures
		// plus the product entity, grade, unit, species and subspecies.
		HashMap paramsAdic = new HashMap();
		paramsAdic.put("ID_ESPECIE_INICIAL", especieInicial);
		paramsAdic.put("ID_ESPECIE_FINAL", especieFinal);
		paramsAdic.put("ID_SUB_ESPECIE_INICIAL", subEspecieInicial);
		paramsAdic.put("ID_SUB_ESPECIE_FINAL", subEspecieFinal);
		paramsAdic.put("ID_FABRICANTE_INICIAL", fabricanteInicial);
		paramsAdic.put("ID_FABRICANTE_FINAL", fabricanteFinal);
		paramsAdic.put("ID_LOCALIZACAO_INICIAL", localizacaoInicial);
		paramsAdic.put("ID_LOCALIZACAO_FINAL", localizacaoFinal);

		List<SaldoEstoqueGeral> saldos = findSaldoEstoqueGeral(tipoProdutoInicial, tipoProdutoFinal, produtoInicial, produtoFinal, data, idEmpresa, idEmpresa, centroEstInicial, centroEstFinal, gradeInicial, gradeFinal, null, 2,
				1, 2, paramsAdic, tipoDisponibilidade, tipoEstoqueCentroEstoquePropTerc, idParceiro, SALDO_RESULT_TRANSFORMER);
		List<HashMap> lista = new ArrayList();
		if (saldos != null) {
			List<SaldoEstoqueGeral> temp = new ArrayList<SaldoEstoqueGeral>();
			for (SaldoEstoqueGeral s : saldos) {
				Produto p = s.getGradeCor().getProdutoGrade().getProduto();
				// A missing quantity counts as 0 for the tests, so with qtdMin 5 a row with no
				// quantity is kept under tipoPesquisa 1; the map still stores the original null.
				Double saldoQtde = s.getQuantidade() != null ? s.getQuantidade() : 0;
				if ((tipoPesquisa != null && tipoPesquisa == (short) 0) && (saldoQtde > p.getQtdMax())) {
					temp.add(s);
				} else if ((tipoPesquisa != null && tipoPesquisa == (short) 1) && (saldoQtde < p.getQtdMin())) {
					temp.add(s);
				} else if ((tipoPesquisa != null && tipoPesquisa == (short) 2)) {
					temp.add(s);

				} else if ((tipoPesquisa == null || (tipoPesquisa != (short) 0 && tipoPesquisa != (short) 1)) && saldoQtde < p.getPontoRessupEstoque()) {
					temp.add(s);
				}
			}
			// Product keys are read from s.getProduto(), which the transformer fills from the
			// row's ID_PRODUTO, while the filter above used the grade's product.
			for (SaldoEstoqueGeral s : temp) {
				HashMap h = new HashMap();
				h.put("SALDO_QTD", s.getQuantidade());
				h.put("SALDO_VALOR", s.getValor());
				h.put("VLR_PRECO_MEDIO", s.getValorMedio());
				h.put("GRADE", s.getGradeCor());
				h.put("ID_PRODUTO", s.getProduto().getIdentificador());
				h.put("CODIGO_AUXILIAR", s.getProduto().getCodigoAuxiliar());
				h.put("PRODUTO", s.getProduto());
				h.put("QTD_MIN", s.getProduto().getQtdMin());
				h.put("QTD_MAX", s.getProduto().getQtdMax());
				h.put("PTO_RESSUPRIMENTO", s.getProduto().getPontoRessupEstoque());
				h.put("UNIDADE_MEDIDA", s.getProduto().getUnidadeMedida());
				h.put("ID_GRADE_COR", s.getGradeCor().getIdentificador());
				h.put("ESPECIE", s.getProduto().getEspecie());
				h.put("SUBESPECIE", s.getProduto().getSubEspecie());
				lista.add(h);
			}
		}

		return lista;
	}

	// Recebe como parametro o tipo de disponibilidade no estoque
	public List getSaldoProdutoEstoqueDisponivelOrNaoDisponivielProprioOrTerceirosBasico(final java.util.Date data, final Long produtoInicial, final Long produtoFinal, final Long especieInicial, final Long especieFinal, final Long subEspecieInicial, final Long subEspecieFinal,
			final Long centroEstInicial, final Long centroEstFinal, final Long fabricanteInicial, final Long fabricanteFinal, final Long localizacaoInicial, final Long localizacaoFinal, final Long gradeInicial, final Long gradeFinal, final Integer tipoProdutoInicial,
			final Integer tipoProdutoFinal, final Short tipoPesquisa, final Long idEmpresa, final Short tipoDisponibilidade, final Short tipoEstoqueCentroEstoquePropTerc, final Long idParceiro) {

		// Same filter as the method above, but on SaldoEstoqueGeralBasico rows, which carry bare
		// ids. Product limits come from one HQL lookup per row through
		// getDadosProdutoPorIdProduto, and the map that lookup returns is reused as the output
		// row.
		HashMap paramsAdic = new HashMap();
		paramsAdic.put("ID_ESPECIE_INICIAL", especieInicial);
		paramsAdic.put("ID_ESPECIE_FINAL", especieFinal);
		paramsAdic.put("ID_SUB_ESPECIE_INICIAL", subEspecieInicial);
		paramsAdic.put("ID_SUB_ESPECIE_FINAL", subEspecieFinal);
		paramsAdic.put("ID_FABRICANTE_INICIAL", fabricanteInicial);
		paramsAdic.put("ID_FABRICANTE_FINAL", fabricanteFinal);
		paramsAdic.put("ID_LOCALIZACAO_INICIAL", localizacaoInicial);
		paramsAdic.put("ID_LOCALIZACAO_FINAL", localizacaoFinal);

		List<SaldoEstoqueGeralBasico> saldos = findSaldoEstoqueGeral(tipoProdutoInicial, tipoProdutoFinal, produtoInicial, produtoFinal, data, idEmpresa, idEmpresa, centroEstInicial, centroEstFinal, gradeInicial, gradeFinal, null, 2,
				1, 2, paramsAdic, tipoDisponibilidade, tipoEstoqueCentroEstoquePropTerc, idParceiro, SALDO_BASICO_RESULT_TRANSFORMER);
		List<HashMap> lista = new ArrayList();
		if (saldos != null) {
			List<SaldoEstoqueGeralBasico> temp = new ArrayList<SaldoEstoqueGeralBasico>();
			for (SaldoEstoqueGeralBasico s : saldos) {
				Long idProduto = s.getIdProduto();
				// The map already holds PONTO_RESSUPRIMENTO, QTD_MIN and QTD_MAX as read from
				// Produto; the balance keys are added to it below.
				HashMap h = getDadosProdutoPorIdProduto(idProduto);
				Double saldoQtde = s.getQuantidade() != null ? s.getQuantidade() : 0;
				if ((tipoPesquisa != null && tipoPesquisa == (short) 0) && (saldoQtde > (Double) h.get("QTD_MAX"))) {
					temp.add(s);
				} else if ((tipoPesquisa != null && tipoPesquisa == (short) 1) && (saldoQtde < (Double) h.get("QTD_MIN"))) {
					temp.add(s);
				} else if ((tipoPesquisa != null && tipoPesquisa == (short) 2)) {
					temp.add(s);
				} else if ((tipoPesquisa == null || (tipoPesquisa != (short) 0 && tipoPesquisa != (short) 1)) && saldoQtde < (Double) h.get("PONTO_RESSUPRIMENTO")) {
					temp.add(s);
				}
				// The map is filled whether or not the row passed, but it is appended only when
				// this row was the last one pushed onto temp. Example: for rows A and B where only
				// A passes, A's map is added; at B the last element of temp is still A, so B's map
				// is skipped.
				h.put("SALDO_QTD", s.getQuantidade());
				h.put("SALDO_VALOR", s.getValor());
				h.put("VLR_PRECO_MEDIO", s.getValorMedio());
				h.put("ID_PRODUTO", s.getIdProduto());
				h.put("ID_GRADE_COR", s.getIdGradeCor());
				if (!temp.isEmpty() && temp.get(temp.size() - 1) == s) {
					lista.add(h);
				}
			}
		}

		return lista;
	}

	/**
	 * Product types are fixed to 0..999999, with no center, grade, lot or extra filter. Returns an
	 * empty list rather than null when nothing matches.
	 */
	public List<SaldoEstoqueGeral> findSaldoProduto(final Long idProdInicial, final Long idProdFinal, final Date dataIn, final Long idEmpresaInicial, final Long idEmpresaFinal, final Integer tipoSaldo, final Integer tipoQtde, final Integer tipoCarregamento,
			final Short tipoDisponibilidade, final Short tipoEstoqueCentroEstoquePropTerc, final Long idParceiro) {
		List saldos = findSaldoEstoqueGeral(0, 999999, idProdInicial, idProdFinal, dataIn, idEmpresaInicial, idEmpresaFinal, null, null, null, null, null, tipoSaldo, tipoQtde, tipoCarregamento, null, tipoDisponibilidade, tipoEstoqueCentroEstoquePropTerc, idParceiro,
				SALDO_RESULT_TRANSFORMER);
		if (saldos != null && !saldos.isEmpty()) {
			return saldos;
		}
		return new ArrayList();
	}

	/**
	 * Same as findSaldoProduto, but each row is a SaldoEstoqueGeralBasico holding ids instead of
	 * loaded entities, which saves one lookup per id per row.
	 */
	public List<SaldoEstoqueGeralBasico> findSaldoProdutoBasico(final Long idProdInicial, final Long idProdFinal, final Date dataIn, final Long idEmpresaInicial, final Long idEmpresaFinal, final Integer tipoSaldo, final Integer tipoQtde, final Integer tipoCarregamento,
			final Short tipoDisponibilidade, final Short tipoEstoqueCentroEstoquePropTerc, final Long idParceiro) {
		List saldos = findSaldoEstoqueGeral(0, 999999, idProdInicial, idProdFinal, dataIn, idEmpresaInicial, idEmpresaFinal, null, null, null, null, null, tipoSaldo, tipoQtde, tipoCarregamento, null, tipoDisponibilidade, tipoEstoqueCentroEstoquePropTerc, idParceiro,
				SALDO_BASICO_RESULT_TRANSFORMER);

		if (saldos != null && !saldos.isEmpty()) {
			return saldos;
		}
		return new ArrayList();
	}

	/**
	 * Returns the first row in product, grade and fabrication-date order, or null. Center and
	 * grade bounds apply only as pairs: if one bound of a pair is null, findSaldoEstoqueGeral
	 * binds both as null.
	 */
	public SaldoEstoqueGeralBasico findSaldoProdutoUnicoBasico(final Long idProduto, final Date dataIn, final Long idEmpresa, final Integer tipoSaldo, final Integer tipoQtde, final Integer tipoCarregamento, final Short tipoDisponibilidade,
			final Short tipoEstoqueCentroEstoquePropTerc, final Long idParceiro, final Long idCentroInicial, final Long idCentroFinal, final Long idLote, final Long idGradeIn, final Long idGradeFim) {

		List saldos = findSaldoEstoqueGeral(0, 999999, idProduto, idProduto, dataIn, idEmpresa, idEmpresa, idCentroInicial, idCentroFinal, idGradeIn, idGradeFim, idLote, tipoSaldo, tipoQtde, tipoCarregamento, null, tipoDisponibilidade, tipoEstoqueCentroEstoquePropTerc, idParceiro,
				SALDO_BASICO_RESULT_TRANSFORMER);

		if (saldos != null && !saldos.isEmpty()) {
			return (SaldoEstoqueGeralBasico) saldos.get(0);
		}
		return null;
	}

	// chama o findSaldoProdutoUnicoBasico definido acima com centro de estoque,
	// lote e grade como null
	public SaldoEstoqueGeralBasico findSaldoProdutoUnicoBasico(final Long idProduto, final Date data, final Long idEmpresa, final Integer tipoSaldo, final Integer tipoQtde, final Integer tipoCarregamento, final Short tipoDisponibilidade,
			final Short tipoEstoqueCentroEstoquePropTerc, final Long idParceiro) {
		// Overload that leaves the center, lot and grade bounds all null.
		return findSaldoProdutoUnicoBasico(idProduto, data, idEmpresa, tipoSaldo, tipoQtde, tipoCarregamento, tipoDisponibilidade, tipoEstoqueCentroEstoquePropTerc, idParceiro, null, null, null, null, null);
	}

	/**
	 * Grade-range version that returns full entities; returns an empty list when nothing matches.
	 */
	public List<SaldoEstoqueGeral> findSaldoProdutoPorGrade(final Long idProdInicial, final Long idProdFinal, final Date dataIn, final Long idEmpresaInicial, final Long idEmpresaFinal, final Long idGradeInicial, final Long idGradeFinal, final Integer tipoSaldo,
			final Integer tipoQtde, final Integer tipoCarregamento, final Short tipoDisponibilidade, final Short tipoEstoqueCentroEstoquePropTerc, final Long idParceiro) {
		List saldos = findSaldoEstoqueGeral(0, 999999, idProdInicial, idProdFinal, dataIn, idEmpresaInicial, idEmpresaFinal, null, null, idGradeInicial, idGradeFinal, null, tipoSaldo, tipoQtde, tipoCarregamento, null, tipoDisponibilidade, tipoEstoqueCentroEstoquePropTerc,
				idParceiro, SALDO_RESULT_TRANSFORMER);
		if (saldos != null && !saldos.isEmpty()) {
			return saldos;
		}
		return new ArrayList();
	}

	/**
	 * Grade-range version that returns id-only rows; returns an empty list when nothing matches.
	 */
	public List<SaldoEstoqueGeralBasico> findSaldoProdutoPorGradeBasico(final Long idProdInicial, final Long idProdFinal, final Date dataIn, final Long idEmpresaInicial, final Long idEmpresaFinal, final Long idGradeInicial, final Long idGradeFinal, final Integer tipoSaldo,
			final Integer tipoQtde, final Integer tipoCarregamento, final Short tipoDisponibilidade, final Short tipoEstoqueCentroEstoquePropTerc, final Long idParceiro) {
		List saldos = findSaldoEstoqueGeral(0, 999999, idProdInicial, idProdFinal, dataIn, idEmpresaInicial, idEmpresaFinal, null, null, idGradeInicial, idGradeFinal, null, tipoSaldo, tipoQtde, tipoCarregamento, null, tipoDisponibilidade, tipoEstoqueCentroEstoquePropTerc, idParceiro,
				SALDO_BASICO_RESULT_TRANSFORMER);
		if (saldos != null && !saldos.isEmpty()) {
			return saldos;
		}
		return new ArrayList();
	}

	/**
	 * One grade: the same id fills both grade bounds, and the first row or null is returned.
	 */
	public SaldoEstoqueGeralBasico findSaldoProdutoPorGradeUnicoBasico(final Long idProduto, final Date dataIn, final Long idEmpresa, final Long idGrade, final Integer tipoSaldo, final Integer tipoQtde, final Integer tipoCarregamento, final Short tipoDisponibilidade,
			final Short tipoEstoqueCentroEstoquePropTerc, final Long idParceiro) {
		List saldos = findSaldoEstoqueGeral(0, 999999, idProduto, idProduto, dataIn, idEmpresa, idEmpresa, null, null, idGrade, idGrade, null, tipoSaldo, tipoQtde, tipoCarregamento, null, tipoDisponibilidade, tipoEstoqueCentroEstoquePropTerc, idParceiro,
				SALDO_BASICO_RESULT_TRANSFORMER);

		if (saldos != null && !saldos.isEmpty()) {
			return (SaldoEstoqueGeralBasico) saldos.get(0);
		}
		return null;
	}

	/**
	 * Adds a center range; as with grades, it applies only when both of its bounds are non-null.
	 */
	public List<SaldoEstoqueGeralBasico> findSaldoProdutoPorGradeCentroEstoqueBasico(final Long idProdInicial, final Long idProdFinal, final Date dataIn, final Long idEmpresaInicial, final Long idEmpresaFinal, final Long idGradeInicial, final Long idGradeFinal,
			final Long idCentroEstoqueInicial, final Long idCentroEstoqueFinal, final Integer tipoSaldo, final Integer tipoQtde, final Integer tipoCarregamento, final Short tipoDisponibilidade, final Short tipoEstoqueCentroEstoquePropTerc, final Long idParceiro) {
		List saldos = findSaldoEstoqueGeral(0, 999999, idProdInicial, idProdFinal, dataIn, idEmpresaInicial, idEmpresaFinal, idCentroEstoqueInicial, idCentroEstoqueFinal, idGradeInicial, idGradeFinal, null, tipoSaldo, tipoQtde, tipoCarregamento, null, tipoDisponibilidade, tipoEstoqueCentroEstoquePropTerc,
				idParceiro, SALDO_BASICO_RESULT_TRANSFORMER);
		if (saldos != null && !saldos.isEmpty()) {
			return saldos;
		}
		return new ArrayList();
	}

	/**
	 * One product, one grade and one center, each pinned as equal bounds; returns the first row or
	 * null.
	 */
	public SaldoEstoqueGeralBasico findSaldoProdutoPorGradeCentroEstoqueUnicoBasico(final Long idProduto, final Date dataIn, final Long idEmpresa, final Long idGrade, final Long idCentroEstoque, final Integer tipoSaldo, final Integer tipoQtde, final Integer tipoCarregamento,
			final Short tipoDisponibilidade, final Short tipoEstoqueCentroEstoquePropTerc, final Long idParceiro) {
		List saldos = findSaldoEstoqueGeral(0, 999999, idProduto, idProduto, dataIn, idEmpresa, idEmpresa, idCentroEstoque, idCentroEstoque, idGrade, idGrade, null, tipoSaldo, tipoQtde, tipoCarregamento, null, tipoDisponibilidade, tipoEstoqueCentroEstoquePropTerc, idParceiro,
				SALDO_BASICO_RESULT_TRANSFORMER);

		if (saldos != null && !saldos.isEmpty()) {
			return (SaldoEstoqueGeralBasico) saldos.get(0);
		}
		return null;
	}

	/**
	 * Returns the first row in product, grade and fabrication-date order. When nothing matches it
	 * returns a new empty SaldoEstoqueGeral, never null, which is why findMelhorLote checks the
	 * lot instead of checking for null.
	 */
	public SaldoEstoqueGeral findSaldoProdutoPorGradeCentroEstoqueLoteUnico(final Long idProdutoInicial, final Long idProdutoFinal, final Date data, final Long idEmpresaInicial, final Long idEmpresaFinal, final Long centroInicial, final Long centroFinal,
			final Long idGradeCorInicial, final Long idGradeCorFinal, final Long idLoteFabricacao, final Integer tipoSaldo, final Integer tipoQtde, final Integer tipoCarregamento, final Short tipoDisponibilidade, final Short tipoEstoqueCentroEstoquePropTerc, final Long idParceiro)
			throws ExceptionDatabase {
		List saldos = findSaldoEstoqueGeral(0, 999999, idProdutoInicial, idProdutoFinal, data, idEmpresaInicial, idEmpresaFinal, centroInicial, centroFinal, idGradeCorInicial, idGradeCorFinal, idLoteFabricacao, tipoSaldo, tipoQtde, tipoCarregamento, null, tipoDisponibilidade,
				tipoEstoqueCentroEstoquePropTerc, idParceiro, SALDO_RESULT_TRANSFORMER);

		if (saldos != null && !saldos.isEmpty()) {
			SaldoEstoqueGeral s = (SaldoEstoqueGeral) saldos.get(0);
			return s;
		}
		SaldoEstoqueGeral sal = new SaldoEstoqueGeral();
		return sal;
	}

	public List<SaldoEstoqueGeral> findSaldoProdutoPorGradeCentroEstoqueLoteLista(final Long idProdutoInicial, final Long idProdutoFinal, final Date data, final Long idEmpresaInicial, final Long idEmpresaFinal, final Long centroInicial, final Long centroFinal,
			final Long idGradeCorInicial, final Long idGradeCorFinal, final Long idLoteFabricacao, final Integer tipoSaldo, final Integer tipoQtde, final Integer tipoCarregamento, final Short tipoDisponibilidade, final Short tipoEstoqueCentroEstoquePropTerc, final Long idParceiro)
			throws ExceptionDatabase {
		// List version of the single-row lookup above, returning an empty list instead of an empty
		// object when nothing matches.
		List saldos = findSaldoEstoqueGeral(0, 999999, idProdutoInicial, idProdutoFinal, data, idEmpresaInicial, idEmpresaFinal, centroInicial, centroFinal, idGradeCorInicial, idGradeCorFinal, idLoteFabricacao, tipoSaldo, tipoQtde, tipoCarregamento, null, tipoDisponibilidade,
				tipoEstoqueCentroEstoquePropTerc, idParceiro, SALDO_RESULT_TRANSFORMER);

		if (saldos != null && !saldos.isEmpty()) {
			return saldos;
		}
		return new ArrayList();
	}

	// Busca o saldo produto detalhado levando em consideração localização,
	// especie, subespecie, fabricante, com os dados vindos do parâmetro
	public List<SaldoEstoqueGeral> findSaldoProdutoPorGradeCentroEstoqueLoteParamAdicionaisLista(final Long idProdutoInicial, final Long idProdutoFinal, final Date data, final Long idEmpresaInicial, final Long idEmpresaFinal, final Long centroInicial, final Long centroFinal,
			final Long idGradeCorInicial, final Long idGradeCorFinal, final Long idLoteFabricacao, final Integer tipoSaldo, final Integer tipoQtde, final Integer tipoCarregamento, Long idEspecieInicial, Long idEspecieFinal, Long idSubEspecieInicial, Long idSubEspecieFinal,
			Long idLocalizacaoInicial, Long idLocalizacaoFinal, Long idFabricanteInicial, Long idFabricanteFinal, final Short tipoDisponibilidade, final Short tipoEstoqueCentroEstoquePropTerc, final Long idParceiro) throws ExceptionDatabase {

		// The map keys must match the ones read in findSaldoEstoqueGeral. Here the product type
		// range is 0..99999.
		HashMap paramAdic = new HashMap();
		paramAdic.put("ID_ESPECIE_INICIAL", idEspecieInicial);
		paramAdic.put("ID_ESPECIE_FINAL", idEspecieFinal);
		paramAdic.put("ID_SUB_ESPECIE_INICIAL", idSubEspecieInicial);
		paramAdic.put("ID_SUB_ESPECIE_FINAL", idSubEspecieFinal);
		paramAdic.put("ID_LOCALIZACAO_INICIAL", idLocalizacaoInicial);
		paramAdic.put("ID_LOCALIZACAO_FINAL", idLocalizacaoFinal);
		paramAdic.put("ID_FABRICANTE_INICIAL", idFabricanteInicial);
		paramAdic.put("ID_FABRICANTE_FINAL", idFabricanteFinal);

		List saldos = findSaldoEstoqueGeral(0, 99999, idProdutoInicial, idProdutoFinal, data, idEmpresaInicial, idEmpresaFinal, centroInicial, centroFinal, idGradeCorInicial, idGradeCorFinal, idLoteFabricacao, tipoSaldo, tipoQtde, tipoCarregamento, paramAdic, tipoDisponibilidade,
				tipoEstoqueCentroEstoquePropTerc, idParceiro, SALDO_RESULT_TRANSFORMER);

		if (saldos != null && !saldos.isEmpty()) {
			return saldos;
		}

		return new ArrayList();
	}

	/**
	 * Central query. It selects one fixed column set from saldo_produto_detalhado, binding every
	 * argument of the function, orders rows by product, grade color and fabrication date, and
	 * converts each row with the given transformer. Because the aliases never change, the cached
	 * column positions of the shared transformers stay valid from call to call.
	 */
	private List findSaldoEstoqueGeral(Integer tipoInicial, Integer tipoFinal, Long idProdInicial, Long idProdFinal, Date dataIn, Long idEmpresaInicial, Long idEmpresaFinal, Long idCentroInicial, Long idCentroFinal, Long idGradeCorInicial, Long idGradeCorFinal, Long idLoteFabricacao,
			Integer tipoSaldo, Integer tipoSaldoQtde, Integer tipoCarregamento, HashMap paramsAdicionais, final Short tipoDisponibilidade, final Short tipoEstoqueCentroEstoquePropTerc, final Long idParceiro, ResultTransformer result) {
		Session s = CoreBdUtil.getInstance().getSession();
		// A null date means today; setDate then drops the time of day.
		if (dataIn == null)
			dataIn = new Date();

		Query q = s.createSQLQuery(" select "
				+ " s.id_empresa as ID_EMPRESA, s.DATA_SALDO as DATA_SALDO, s.SALDO_QTD as SALDO_QTD, s.SALDO_VALOR as SALDO_VALOR, s.VALOR_PRECO_MEDIO as VALOR_PRECO_MEDIO, "
				+ "s.id_produto as ID_PRODUTO, s.id_lote_fabricacao as ID_LOTE_FABRICACAO, s.id_grade_cor as ID_GRADE_COR, s.id_c_estoque as ID_CENTRO_ESTOQUE, "
				+ "s.qtd_entrada_dia as  QTD_ENTRADA_DIA, s.qtd_saida_dia as QTD_SAIDA_DIA "
				+ "from  saldo_produto_detalhado(:tipoInicial, :tipoFinal, :idProdInicial, :idProdFinal, :dataSaldo, :idGradeCorInicial, :idGradeCorFinal, "
				+ ":idEspecieInicial, :idEspecieFinal, :idSubEspecieInicial, :idSubEspecieFinal, :idLocalizacaoInicial, "
				+ ":idLocalizacaoFinal, :idFabricanteInicial, :idFabricanteFinal, :idEmpInicial, :idEmpFinal, :idCentroInicial, :idCentroFinal, :id_lote_fab, :tipo_saldo, :tipo_saldo_qtd, :tipo_carregamento, :tipo_disponibilidade, :tipo_estoque_c_estoque, :id_parceiro) s "
				+ "order by s.id_produto, s.id_grade_cor, s.data_fabricacao");
		q.setParameter("idEmpInicial", idEmpresaInicial);
		q.setParameter("idEmpFinal", idEmpresaFinal);
		q.setDate("dataSaldo", dataIn);
		q.setParameter("idProdInicial", idProdInicial);
		q.setParameter("idProdFinal", idProdFinal);
		// Center bounds are bound only as a pair. If either is null, both are bound as null: for
		// example, 5 and null become null and null.
		if (idCentroInicial != null && idCentroFinal != null) {
			q.setParameter("idCentroInicial", idCentroInicial);
			q.setParameter("idCentroFinal", idCentroFinal);
		} else {
			q.setParameter("idCentroInicial", null);
			q.setParameter("idCentroFinal", null);
		}

		q.setParameter("tipoInicial", tipoInicial);
		q.setParameter("tipoFinal", tipoFinal);
		q.setParameter("id_lote_fab", idLoteFabricacao);
		q.setParameter("tipo_saldo", tipoSaldo);
		q.setParameter("tipo_saldo_qtd", tipoSaldoQtde);
		// A null tipoCarregamento defaults to 3, because setInteger takes an int and needs a
		// non-null value.
		if (tipoCarregamento == null) {
			tipoCarregamento = 3;
		}
		q.setInteger("tipo_carregamento", tipoCarregamento);
		q.setParameter("tipo_disponibilidade", tipoDisponibilidade);
		q.setParameter("tipo_estoque_c_estoque", tipoEstoqueCentroEstoquePropTerc);
		q.setParameter("id_parceiro", idParceiro);
		// Grade bounds follow the same pair rule as the center bounds.
		if (idGradeCorInicial != null && idGradeCorFinal != null) {
			q.setLong("idGradeCorInicial", idGradeCorInicial);
			q.setLong("idGradeCorFinal", idGradeCorFinal);
		} else {
			q.setParameter("idGradeCorInicial", null);
			q.setParameter("idGradeCorFinal", null);
		}
		// Without the extra-filter map, all eight species, subspecies, location and manufacturer
		// bounds are null. With the map, any missing key is also bound as null, and present values
		// must be Long for the casts to work.
		if (paramsAdicionais != null) {
			q.setParameter("idEspecieInicial", (Long) paramsAdicionais.get("ID_ESPECIE_INICIAL"));
			q.setParameter("idEspecieFinal", (Long) paramsAdicionais.get("ID_ESPECIE_FINAL"));
			q.setParameter("idSubEspecieInicial", (Long) paramsAdicionais.get("ID_SUB_ESPECIE_INICIAL"));
			q.setParameter("idSubEspecieFinal", (Long) paramsAdicionais.get("ID_SUB_ESPECIE_FINAL"));
			q.setParameter("idLocalizacaoInicial", (Long) paramsAdicionais.get("ID_LOCALIZACAO_INICIAL"));
			q.setParameter("idLocalizacaoFinal", (Long) paramsAdicionais.get("ID_LOCALIZACAO_FINAL"));
			q.setParameter("idFabricanteInicial", (Long) paramsAdicionais.get("ID_FABRICANTE_INICIAL"));
			q.setParameter("idFabricanteFinal", (Long) paramsAdicionais.get("ID_FABRICANTE_FINAL"));
		} else {
			q.setParameter("idEspecieInicial", null);
			q.setParameter("idEspecieFinal", null);
			q.setParameter("idSubEspecieInicial", null);
			q.setParameter("idSubEspecieFinal", null);
			q.setParameter("idLocalizacaoInicial", null);
			q.setParameter("idLocalizacaoFinal", null);
			q.setParameter("idFabricanteInicial", null);
			q.setParameter("idFabricanteFinal", null);
		}

		q.setResultTransformer(result);

		return q.list();
	}

	/**
	 * Stock-check report. It loads product rows with location, unit, NCM, balance and center, then
	 * adds SAIDA_MES (outflow in the month of dataSaldo up to that day) and SAIDA_MES_ANT (outflow
	 * in the previous month). opcaoImpressao then filters the rows: 2 keeps rows with outflow this
	 * month above zero, 1 keeps rows with balance above zero and 0 keeps all rows. Any other value
	 * keeps none.
	 */
	public List<HashMap> findSaidasProdutoConferenciaDeEstoque(final Short leachFabricante, final Long idProdInicial, final Long idProdFinal, Date dataSaldo, final Long idLocalizacaoInicial, final Long idLocalizacaoFinal, final Long idCentroEstoqueInicial,
			final Long idCentroEstoqueFinal, final Long idFabricanteInicial, final Long idFabricanteFinal, final Long idEspecieInicial, final Long idEspecieFinal, final Long idSubEspecieInicial, final Long idSubEspecieFinal, final Long idGradeCorInicial, final Long idGradeCorFinal,
			final Integer tipoInicial, final Integer tipoFinal, final String ordenacao, final Long idEmpresa, final Short opcaoImpressao, final Short tipoEstoqueCentroEstoque) {
		List<HashMap> dados = dadosRelatorioConfEstoque(leachFabricante, idProdInicial, idProdFinal, dataSaldo, idLocalizacaoInicial, idLocalizacaoFinal, idCentroEstoqueInicial, idCentroEstoqueFinal, idFabricanteInicial, idFabricanteFinal, idEspecieInicial, idEspecieFinal, idSubEspecieInicial,
				idSubEspecieFinal, idGradeCorInicial, idGradeCorFinal, tipoInicial, tipoFinal, ordenacao, idEmpresa, tipoEstoqueCentroEstoque);
		// From this point on, a null date means the current day, so the outflow sums cover the
		// current month.
		if (dataSaldo == null) {
			dataSaldo = new Date();
		}
		List aux = new ArrayList();
		Integer monthData = DateUtil.monthFromDate(dataSaldo);
		Integer yearData = DateUtil.yearFromDate(dataSaldo);
		for (HashMap hash : dados) {
			// Report rows carry ids as Integer. The center id is written back as Long, so
			// consumers of the map see it in that type.
			Integer idProduto = (Integer) hash.get("ID_PRODUTO");
			Number saldoQtd = (Number) hash.get("SALDO_QTD");
			Integer idCentro = (Integer) hash.get("ID_CENTRO_ESTOQUE");
			Long idCentroEstoque = idCentro != null ? idCentro.longValue() : null;
			hash.put("ID_CENTRO_ESTOQUE", idCentroEstoque);
			Number saidaMes = 0;
			Number saidaMesAnt = 0;
			// Rows with a center sum only that center's outflows; rows without one sum across all
			// centers.
			if (idCentroEstoque != null) {
				saidaMes = (Number) gerarSaidaMesComCentroEstoque(monthData, yearData, idProduto, idEmpresa, idCentroEstoque, idGradeCorInicial, idGradeCorFinal, dataSaldo, tipoEstoqueCentroEstoque);
				saidaMesAnt = (Number) gerarSaidaMesAnteriorComCentroEstoque(idProduto, idEmpresa, idCentroEstoque, idGradeCorInicial, idGradeCorFinal, dataSaldo, monthData, yearData, tipoEstoqueCentroEstoque);
				// Stored values are rounded by ContatoFormatUtil with precision 2.
				hash.put("SAIDA_MES", (ContatoFormatUtil.arrredondarNumeroBigDecimal(saidaMes.doubleValue(), 2)));
				hash.put("SAIDA_MES_ANT", (ContatoFormatUtil.arrredondarNumeroBigDecimal(saidaMesAnt.doubleValue(), 2)));
			} else {
				saidaMes = (Number) gerarSaidaMesSemCentroEstoque(monthData, yearData, idProduto, idEmpresa, idGradeCorInicial, idGradeCorFinal, dataSaldo, tipoEstoqueCentroEstoque);
				saidaMesAnt = (Number) gerarSaidaMesAnteriorSemCentroEstoque(idProduto, idEmpresa, idGradeCorInicial, idGradeCorFinal, dataSaldo, monthData, yearData, tipoEstoqueCentroEstoque);
				hash.put("SAIDA_MES", (ContatoFormatUtil.arrredondarNumeroBigDecimal(saidaMes.doubleValue(), 2)));
				hash.put("SAIDA_MES_ANT", (ContatoFormatUtil.arrredondarNumeroBigDecimal(saidaMesAnt.doubleValue(), 2)));
			}
			// Comparisons go through ContatoFormatUtil.arrredondarNumero with precision 2, the
			// same precision used for the stored values.
			if ((opcaoImpressao == 2) && (ContatoFormatUtil.arrredondarNumero(saidaMes.doubleValue(), 2) > 0)) {
				aux.add(hash);
			} else if ((opcaoImpressao == 1) && (ContatoFormatUtil.arrredondarNumero(saldoQtd.doubleValue(), 2) > 0)) {
				aux.add(hash);
			} else if (opcaoImpressao == 0) {
				aux.add(hash);
			}
		}

		return aux;
	}

	/**
	 * Sums QTD_SAIDA_DIA in saldo_est_proprio for every grade of the product, within the company
	 * and balance type, in the given month and year and not after dataSaldo. COALESCE turns an
	 * empty set into 0, so callers can cast the result to Number without a null check. A null
	 * initial grade id turns off the grade range.
	 */
	private Object gerarSaidaMesSemCentroEstoque(Integer mes, Integer ano, Integer idProduto, Long idEmpresa, Long idGradeCorInicial, Long idGradeCorFinal, java.util.Date dataSaldo, Short tipoEstoqueCentroEstoque) {
		String sql = "SELECT COALESCE(SUM(S.QTD_SAIDA_DIA), 0) FROM SALDO_EST_PROPRIO S"
				+ " INNER JOIN GRADE_COR GC ON GC.ID_GRADE_COR = S.ID_GRADE_COR"
				+ " INNER JOIN PRODUTO_GRADE PG ON PG.ID_PRODUTO_GRADE = GC.ID_PRODUTO_GRADE"
				+ " WHERE PG.ID_PRODUTO = :ID_PRODUTO "
				+ " AND S.ID_EMPRESA = :ID_EMPRESA"
				+ " AND (:ID_GRADE_COR_INICIAL IS NULL OR S.ID_GRADE_COR BETWEEN :ID_GRADE_COR_INICIAL AND :ID_GRADE_COR_FINAL)"
				+ " AND EXTRACT(month from S.DATA_SALDO) = :MONTH "
				+ " AND EXTRACT(year from S.DATA_SALDO) = :YEAR"
				+ " AND S.DATA_SALDO <= :DATA_SALDO and s.tipo_saldo=:tipoEstoqueCentroEstoque";
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createSQLQuery(sql);
		q.setParameter("ID_PRODUTO", idProduto);
		q.setParameter("ID_EMPRESA", idEmpresa);
		q.setParameter("ID_GRADE_COR_INICIAL", idGradeCorInicial);
		q.setParameter("ID_GRADE_COR_FINAL", idGradeCorFinal);
		q.setParameter("DATA_SALDO", dataSaldo);
		q.setParameter("tipoEstoqueCentroEstoque", tipoEstoqueCentroEstoque);
		q.setParameter("MONTH", mes);
		q.setParameter("YEAR", ano);
		return q.uniqueResult();
	}

	/**
	 * Same sum, restricted to one stock center through S.ID_CENTRO_ESTOQUE.
	 */
	private Object gerarSaidaMesComCentroEstoque(Integer mes, Integer ano, Integer idProduto, Long idEmpresa, Long idCentroEstoque, Long idGradeCorInicial, Long idGradeCorFinal, java.util.Date dataSaldo, Short tipoEstoqueCentroEstoque) {
		String sql = "SELECT COALESCE(SUM(S.QTD_SAIDA_DIA), 0) FROM SALDO_EST_PROPRIO S"
				+ " INNER JOIN GRADE_COR GC ON GC.ID_GRADE_COR = S.ID_GRADE_COR"
				+ " INNER JOIN PRODUTO_GRADE PG ON PG.ID_PRODUTO_GRADE = GC.ID_PRODUTO_GRADE"
				+ " WHERE PG.ID_PRODUTO = :ID_PRODUTO "
				+ " AND S.ID_EMPRESA = :ID_EMPRESA"
				+ " AND S.ID_CENTRO_ESTOQUE = :ID_CENTRO_ESTOQUE " +
				" AND (:ID_GRADE_COR_INICIAL IS NULL OR S.ID_GRADE_COR BETWEEN :ID_GRADE_COR_INICIAL AND :ID_GRADE_COR_FINAL)"
				+ " AND EXTRACT(month from S.DATA_SALDO) = :MONTH "
				+ " AND EXTRACT(year from S.DATA_SALDO) = :YEAR"
				+ " AND S.DATA_SALDO <= :DATA_SALDO and s.tipo_saldo=:tipoEstoqueCentroEstoque";

		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createSQLQuery(sql);
		q.setParameter("ID_PRODUTO", idProduto);
		q.setParameter("ID_EMPRESA", idEmpresa);
		q.setParameter("ID_CENTRO_ESTOQUE", idCentroEstoque);
		q.setParameter("ID_GRADE_COR_INICIAL", idGradeCorInicial);
		q.setParameter("ID_GRADE_COR_FINAL", idGradeCorFinal);
		q.setParameter("DATA_SALDO", dataSaldo);
		q.setParameter("tipoEstoqueCentroEstoque", tipoEstoqueCentroEstoque);
		q.setParameter("MONTH", mes);
		q.setParameter("YEAR", ano);
		return q.uniqueResult();
	}

	/**
	 * Outflow in the month before dataSaldo for one center. The DATA_SALDO <= bound stays in the
	 * query, but every day of the previous month is already before dataSaldo.
	 */
	private Object gerarSaidaMesAnteriorComCentroEstoque(Integer idProduto, Long idEmpresa, Long idCentroEstoque, Long idGradeCorInicial, Long idGradeCorFinal, java.util.Date dataSaldo, Integer monthData, Integer yearData, Short tipoEstoqueCentroEstoque) {
		int mes = (DateUtil.monthFromDate(dataSaldo)) - 1;
		int ano = yearData;
		// Month 1 wraps to month 12 of the prior year. The wrap assumes monthFromDate counts
		// months from 1, as EXTRACT(MONTH) does.
		if (mes == 0) {
			mes = 12;
			ano = yearData - 1;
		}
		String sql = " SELECT COALESCE(SUM(S.QTD_SAIDA_DIA), 0) FROM SALDO_EST_PROPRIO S "
				+ " INNER JOIN GRADE_COR GC on GC.ID_GRADE_COR = S.ID_GRADE_COR "
				+ " INNER JOIN PRODUTO_GRADE PG on PG.ID_PRODUTO_GRADE = GC.ID_PRODUTO_GRADE "
				+ " WHERE PG.ID_PRODUTO = :ID_PRODUTO"
				+ " AND S.ID_EMPRESA = :ID_EMPRESA"
				+ " AND S.ID_CENTRO_ESTOQUE = :ID_CENTRO_ESTOQUE"
				+ " AND (:ID_GRADE_COR_INICIAL is null or S.ID_GRADE_COR between :ID_GRADE_COR_INICIAL and :ID_GRADE_COR_FINAL) "
				+ " AND EXTRACT(MONTH FROM S.DATA_SALDO) = :MONTH"
				+ " AND EXTRACT(YEAR FROM S.DATA_SALDO) = :YEAR"
				+ " AND S.DATA_SALDO <= :DATA_SALDO " +
				" and s.tipo_saldo =:tipoEstoqueCentroEstoque";
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createSQLQuery(sql);
		q.setParameter("ID_PRODUTO", idProduto);
		q.setParameter("ID_EMPRESA", idEmpresa);
		q.setParameter("ID_CENTRO_ESTOQUE", idCentroEstoque);
		q.setParameter("ID_GRADE_COR_INICIAL", idGradeCorInicial);
		q.setParameter("ID_GRADE_COR_FINAL", idGradeCorFinal);
		q.setParameter("DATA_SALDO", dataSaldo);
		q.setInteger("tipoEstoqueCentroEstoque", tipoEstoqueCentroEstoque);
		q.setInteger("MONTH", mes);
		q.setInteger("YEAR", ano);
		return q.uniqueResult();
	}

	/**
	 * Previous-month outflow across all centers, with the same month wrap.
	 */
	private Object gerarSaidaMesAnteriorSemCentroEstoque(Integer idProduto, Long idEmpresa, Long idGradeCorInicial, Long idGradeCorFinal, java.util.Date dataSaldo, Integer monthData, Integer yearData, Short tipoEstoqueCentroEstoque) {
		int mes = (DateUtil.monthFromDate(dataSaldo)) - 1;
		int ano = yearData;
		if (mes == 0) {
			mes = 12;
			ano = yearData - 1;
		}
		String sql = " SELECT COALESCE(SUM(S.QTD_SAIDA_DIA), 0) FROM SALDO_EST_PROPRIO S "
				+ " INNER JOIN GRADE_COR GC on GC.ID_GRADE_COR = S.ID_GRADE_COR "
				+ " INNER JOIN PRODUTO_GRADE PG on PG.ID_PRODUTO_GRADE = GC.ID_PRODUTO_GRADE "
				+ " WHERE PG.ID_PRODUTO = :ID_PRODUTO"
				+ " AND S.ID_EMPRESA = :ID_EMPRESA"
				+ " AND (:ID_GRADE_COR_INICIAL is null or S.ID_GRADE_COR between :ID_GRADE_COR_INICIAL and :ID_GRADE_COR_FINAL) "
				+ " AND EXTRACT(MONTH FROM S.DATA_SALDO) = :MONTH"
				+ " AND EXTRACT(YEAR FROM S.DATA_SALDO) = :YEAR"
				+ " AND S.DATA_SALDO <= :DATA_SALDO " +
				" and s.tipo_saldo = :tipoEstoqueCentroEstoque";
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createSQLQuery(sql);
		q.setParameter("ID_PRODUTO", idProduto);
		q.setParameter("ID_EMPRESA", idEmpresa);
		q.setParameter("ID_GRADE_COR_INICIAL", idGradeCorInicial);
		q.setParameter("ID_GRADE_COR_FINAL", idGradeCorFinal);
		q.setParameter("DATA_SALDO", dataSaldo);
		q.setInteger("tipoEstoqueCentroEstoque", tipoEstoqueCentroEstoque);
		q.setInteger("MONTH", mes);
		q.setInteger("YEAR", ano);
		return q.uniqueResult();
	}

	/**
	 * Método responsável por devolver as quantidades de entrada e saída por
	 * grade no período
	 * 
	 * @param dataIn
	 *            data inicial do período
	 * @param dataFim
	 *            data final do período
	 * @param idEmpresa
	 *            id da empresa
	 * @param filtrarProduto
	 *            flag para filtrar produto
	 * @param idProdutoInicial
	 *            id do produto inicial
	 * @param idProdutoFinal
	 *            id do produto final
	 * @param tipoCentroEstPropTerc
	 *            tipo do saldo
	 * @return retorna as quantidades de entrada e saída, o produto, a grade, o
	 *         centro de estoque, a data e o id do saldo
	 */
	@SuppressWarnings("unchecked")
	public List<HashMap> getMovimentacoesEntradaSaidaPorPeriodoAndGradeQuantitativo(final Date dataIn, final Date dataFim, final Long idEmpresa, final Short filtrarProduto, final Long idProdutoInicial, final Long idProdutoFinal, Short tipoCentroEstPropTerc) {
		// Returns daily entry and exit quantities (0 when null) per product, grade and center
		// between the two dates inclusive, for one company and balance type. filtrarProduto 0
		// turns off the product range; any other value applies it.
		String query = "select coalesce(s.qtd_entrada_dia,0) as QUANTIDADE_ENTRADA, coalesce(s.qtd_saida_dia,0)   as QUANTIDADE_SAIDA, s.id_produto as ID_PRODUTO, s.id_grade_cor as ID_GRADE_COR, s.id_centro_estoque as ID_CENTRO_ESTOQUE, " +
				"s.data_saldo        as DATA_SALDO, s.id_saldo_est_proprio   as ID_SALDO_EST_PROPRIO " +
				"from saldo_est_proprio s " +
				"where s.data_saldo between :data_inicial and :data_final and s.id_empresa = :id_empresa " +
				"and (:filtrarProduto=0 or s.id_produto between :id_produto_inicial and :id_produto_final) and s.tipo_saldo=:tipoCentroEstPropTerc";

		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createSQLQuery(query);
		q.setDate("data_inicial", dataIn);
		q.setDate("data_final", dataFim);
		q.setLong("id_empresa", idEmpresa);
		q.setShort("filtrarProduto", filtrarProduto);
		// The product bounds are bound with setLong, so both must be non-null even when
		// filtrarProduto is 0.
		q.setLong("id_produto_inicial", idProdutoInicial);
		q.setLong("id_produto_final", idProdutoFinal);
		q.setShort("tipoCentroEstPropTerc", tipoCentroEstPropTerc);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List lista = q.list();
		return lista;
	}

	private List dadosRelatorioConfEstoque(final Short leachFabricante, final Long idProdInicial, final Long idProdFinal, final Date dataSaldo, final Long idLocalizacaoInicial, final Long idLocalizacaoFinal, final Long idCentroEstoqueInicial, final Long idCentroEstoqueFinal,
			final Long idFabricanteInicial, final Long idFabricanteFinal, final Long idEspecieInicial, final Long idEspecieFinal, final Long idSubEspecieInicial, final Long idSubEspecieFinal, final Long idGradeCorInicial, final Long idGradeCorFinal, final Integer tipoInicial,
			final Integer tipoFinal, final String ordenacao, final Long idEmpresa, final Short tipoEstoqueCentroEstoque) {
		// Returns distinct rows from saldo_produto_detalhado joined to the product, its location
		// and unit, and optionally its center and NCM. The inner joins drop products without a
		// location or unit. LEACH_FABRICANTE equal to 1 adds a manufacturer range check on the
		// product itself; any other value skips that check.
		String sql = " SELECT DISTINCT "
				+ " L.id_localizacao, "
				+ " L.nome AS NOME_LOCALIZACAO, "
				+
				" PR.ID_PRODUTO, "
				+ " PR.CODIGO_AUXILIAR, "
				+ " PR.NOME AS NOME_PRODUTO, "
				+ " U.SIGLA, "
				+ " N.CODIGO, "
				+ " S.SALDO_QTD, "
				+ " S.ID_C_ESTOQUE AS ID_CENTRO_ESTOQUE, "
				+ " c.descricao as centro_estoque, "
				+ " pr.observacao as OBS_PRODUTO " +
				" FROM SALDO_PRODUTO_DETALHADO"
				+ "(:ID_TIPO_INICIAL, :ID_TIPO_FINAL, :ID_PROD_INICIAL, :ID_PROD_FINAL, "
				+ " :DATA_SALDO, "
				+ " :ID_GRADE_COR_INICIAL, :ID_GRADE_COR_FINAL, :ID_ESPECIE_INICIAL, :ID_ESPECIE_FINAL, "
				+ " :ID_SUB_ESPECIE_INICIAL, :ID_SUB_ESPECIE_FINAL, "
				+ " :ID_LOCALIZACAO_INICIAL, :ID_LOCALIZACAO_FINAL, "
				+ " :ID_FABRICANTE_INICIAL, :ID_FABRICANTE_FINAL, "
				+ " :ID_EMPRESA, :ID_EMPRESA, "
				+ " :ID_CENTRO_ESTOQUE_INICIAL, :ID_CENTRO_ESTOQUE_FINAL, "
				+ " :ID_LOTE_FAB, :TIPO_SALDO, :TIPO_SALDO_QUANTIDADE, :TIPO_CARREGAMENTO, :TIPO_DISPONIBILIDADE,:TIPO_ESTOQUE_C_ESTOQUE,:ID_PARCEIRO) S "
				+ "INNER JOIN PRODUTO       PR ON PR.ID_PRODUTO       = S.ID_PRODUTO "
				+ " INNER JOIN localizacao    L ON L.id_localizacao   = PR.id_localizacao "
				+
				" INNER JOIN UNIDADE_MEDIDA U ON U.ID_UNIDADE_MEDIDA = PR.ID_UNIDADE_MEDIDA "
				+ " LEFT  JOIN centro_estoque c on c.id_centro_estoque = s.id_c_estoque "
				+
				" LEFT  JOIN NCM            N ON N.ID_NCM = PR.ID_NCM "
				+ " WHERE (:LEACH_FABRICANTE <> 1 or (pr.id_fabricante between :ID_FABRICANTE_INICIAL AND :ID_FABRICANTE_FINAL))";

		// The ordering text is concatenated into the SQL, so it passes through validarOrdenacao
		// first. A null or malformed value throws IllegalArgumentException before any query runs.
		sql += " ORDER BY " + validarOrdenacao(ordenacao);

		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createSQLQuery(sql);
		q.setParameter("ID_TIPO_INICIAL", tipoInicial);
		q.setParameter("ID_TIPO_FINAL", tipoFinal);
		q.setParameter("ID_PROD_INICIAL", idProdInicial);
		q.setParameter("ID_PROD_FINAL", idProdFinal);
		q.setParameter("DATA_SALDO", dataSaldo);
		q.setParameter("ID_GRADE_COR_INICIAL", idGradeCorInicial);
		q.setParameter("ID_GRADE_COR_FINAL", idGradeCorFinal);
		q.setParameter("ID_ESPECIE_INICIAL", idEspecieInicial);
		q.setParameter("ID_ESPECIE_FINAL", idEspecieFinal);
		q.setParameter("ID_SUB_ESPECIE_INICIAL", idSubEspecieInicial);
		q.setParameter("ID_SUB_ESPECIE_FINAL", idSubEspecieFinal);
		q.setParameter("ID_LOCALIZACAO_INICIAL", idLocalizacaoInicial);
		q.setParameter("ID_LOCALIZACAO_FINAL", idLocalizacaoFinal);
		q.setParameter("ID_FABRICANTE_INICIAL", idFabricanteInicial);
		q.setParameter("ID_FABRICANTE_FINAL", idFabricanteFinal);
		q.setParameter("ID_EMPRESA", idEmpresa);
		q.setParameter("ID_CENTRO_ESTOQUE_INICIAL", idCentroEstoqueInicial);
		q.setParameter("ID_CENTRO_ESTOQUE_FINAL", idCentroEstoqueFinal);
		// Fixed balance codes for this report, and no lot, availability or partner filter.
		q.setParameter("TIPO_SALDO", 3);
		q.setParameter("TIPO_SALDO_QUANTIDADE", 1);
		q.setParameter("TIPO_CARREGAMENTO", 2);
		q.setParameter("ID_LOTE_FAB", null);
		q.setParameter("TIPO_DISPONIBILIDADE", null);
		q.setParameter("TIPO_ESTOQUE_C_ESTOQUE", tipoEstoqueCentroEstoque);
		q.setParameter("ID_PARCEIRO", null);
		q.setParameter("LEACH_FABRICANTE", leachFabricante);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		return q.list();

	}

	/**
	 * Returns the text unchanged when the whole string matches ORDENACAO_PATTERN, for example
	 * "NOME_LOCALIZACAO, NOME_PRODUTO". A value holding a semicolon or a parenthesis fails.
	 */
	private static String validarOrdenacao(String ordenacao) {
		if (ordenacao == null || !ORDENACAO_PATTERN.matcher(ordenacao).matches()) {
			throw new IllegalArgumentException("Ordenacao invalida: " + ordenacao);
		}
		return ordenacao;
	}

	// recebe o id do produto e retorna o ponto de ressuprimento, os
	// estoques min e máx
	private HashMap getDadosProdutoPorIdProduto(Long idProduto) {
		// HQL on Produto that returns one map with PONTO_RESSUPRIMENTO, QTD_MIN and QTD_MAX, or
		// null when no product has that id. The transformer builds a new HashMap for each call, so
		// the caller can add keys to it.
		String query = "select p.pontoRessupEstoque as PONTO_RESSUPRIMENTO, p.qtdMin as QTD_MIN, p.qtdMax as QTD_MAX " +
				" from Produto p " +
				" where p.identificador = :idProduto";
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(query);
		q.setLong("idProduto", idProduto);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		q.setMaxResults(1);
		return (HashMap) q.uniqueResult();
	}

	/**
	 * Highest product id, or null when there are no products.
	 */
	public Long getMaxIdProdAnaliseEstoque() {
		String query = "select max(p.identificador) " +
				" from Produto p ";
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(query);
		return (Long) q.uniqueResult();
	}

	/**
	 * Builds one SaldoEstoqueGeral per row, loading Empresa, GradeCor, LoteFabricacao,
	 * CentroEstoque and Produto through their DAOs by primary key, so a row can cost up to five
	 * lookups. Columns are found by alias on the first row; any column that is absent keeps index
	 * -1 and is skipped.
	 */
	private class SaldoResultTransformer implements ResultTransformer {
		/**
		 * Nome da coluna no banco
		 */
		private String idEmp = "ID_EMPRESA";
		/**
		 * Indice da coluna no banco
		 */
		private int idEmpInd = -1;
		/**
		 * Nome da coluna no banco
		 */
		private String idLoteFab = "ID_LOTE_FABRICACAO";
		/**
		 * Indice da coluna no banco
		 */
		private int idLoteFabInd = -1;
		/**
		 * Nome da coluna no banco
		 */
		private String idGradeCor = "ID_GRADE_COR";
		/**
		 * Indice da coluna no banco
		 */
		private int idGradeCorInd = -1;
		/**
		 * Nome da coluna no banco
		 */
		private String qtdEntDia = "QTD_ENTRADA_DIA";
		/**
		 * Indice da coluna no banco
		 */
		private int qtdEntDiaInd = -1;
		/**
		 * Nome da coluna no banco
		 */
		private String qtdSaida = "QTD_SAIDA_DIA";
		/**
		 * Indice da coluna no banco
		 */
		private int qtdSaidaInd = -1;
		/**
		 * Nome da coluna no banco
		 */
		private String saldoQtd = "SALDO_QTD";
		/**
		 * Indice da coluna no banco
		 */
		private int saldoQtdInd = -1;
		/**
		 * Nome da coluna no banco
		 */
		private String saldoValor = "SALDO_VALOR";
		/**
		 * Indice da coluna no banco
		 */
		private int saldoValorInd = -1;
		/**
		 * Nome da coluna no banco
		 */
		private String vlrPrecoMedio = "VALOR_PRECO_MEDIO";
		/**
		 * Indice da coluna no banco
		 */
		private int vlrPrecoMedioInd = -1;
		/**
		 * Nome da coluna no banco
		 */
		private String dtSaldo = "DATA_SALDO";
		/**
		 * Indice da coluna no banco
		 */
		private int dtSaldoInd = -1;
		/**
		 * Indica se os índices das colunas já foram lidos
		 */
		private boolean isConfigured = false;

		/**
		 * Both center aliases fill the same index, so a select may name that column either way; if
		 * both appear, the later one wins.
		 */
		private String idCentroEstoque = "ID_CENTRO_ESTOQUE";

		private String idCentroEstoque_2 = "ID_C_ESTOQUE";

		private int idCentroEstoqueInd = -1;

		/**
		 * The product id column is read when present, for example in findSaldoEstoqueGeral's
		 * select.
		 */
		private String idProduto = "ID_PRODUTO";
		private int idProdutoInd = -1;

		/**
		 * Scans the aliases only on the first call for this instance; later calls reuse the
		 * indices even when the aliases differ, so each instance must see a single column layout.
		 * Matching ignores case.
		 */
		private void configure(String[] strings) {
			if (!isConfigured) {
				for (int i = 0; i < strings.length; i++) {
					String o = strings[i];
					if (o.equalsIgnoreCase(idEmp)) {
						idEmpInd = i;
					} else if (o.equalsIgnoreCase(idLoteFab)) {
						idLoteFabInd = i;
					} else if (o.equalsIgnoreCase(idGradeCor)) {
						idGradeCorInd = i;
					} else if (o.equalsIgnoreCase(qtdEntDia)) {
						qtdEntDiaInd = i;
					} else if (o.equalsIgnoreCase(qtdSaida)) {
						qtdSaidaInd = i;
					} else if (o.equalsIgnoreCase(saldoValor)) {
						saldoValorInd = i;
					} else if (o.equalsIgnoreCase(vlrPrecoMedio)) {
						vlrPrecoMedioInd = i;
					} else if (o.equalsIgnoreCase(dtSaldo)) {
						dtSaldoInd = i;
					} else if (o.equalsIgnoreCase(saldoQtd)) {
						saldoQtdInd = i;
					} else if (o.equalsIgnoreCase(idCentroEstoque)) {
						idCentroEstoqueInd = i;
					} else if (o.equalsIgnoreCase(idCentroEstoque_2)) {
						idCentroEstoqueInd = i;
					} else if (o.equalsIgnoreCase(idProduto)) {
						idProdutoInd = i;
					}
				}
				isConfigured = true;
			}
		}

		public Object transformTuple(Object[] os, String[] strings) {
			try {
				// A new result object is built for every row; only the index table is shared.
				SaldoEstoqueGeral s = new SaldoEstoqueGeral();
				configure(strings);
				if (dtSaldoInd >= 0) {
					s.setDataSaldo((java.util.Date) os[dtSaldoInd]);
				}
				if (idEmpInd >= 0 && os[idEmpInd] != null) {
					// The (int) cast unboxes an Integer, so id columns must arrive as Integer; the
					// id is then widened to Long for findByPrimaryKey.
					s.setEmpresa((Empresa) CoreDAOFactory.getInstance().getDAOEmpresa().findByPrimaryKey(Long.valueOf((int) os[idEmpInd])));
				}
				if (idGradeCorInd >= 0 && os[idGradeCorInd] != null) {
					CoreDAOFactory.getInstance();
					s.setGradeCor((GradeCor) CoreDAOFactory.getInstance().getDAOGradeCor().findByPrimaryKey(Long.valueOf((int) os[idGradeCorInd])));
				}
				if (idLoteFabInd >= 0 && os[idLoteFabInd] != null) {
					s.setLoteFabricacao((LoteFabricacao) CoreDAOFactory.getInstance().getDAOLoteFabricacao().findByPrimaryKey(Long.valueOf((int) os[idLoteFabInd])));
				}
				if (saldoQtdInd >= 0 && os[saldoQtdInd] != null) {
					s.setQuantidade(((Number) os[saldoQtdInd]).doubleValue());
				}
				if (qtdEntDiaInd >= 0 && os[qtdEntDiaInd] != null) {
					s.setQuantidadeEntrada(((Number) os[qtdEntDiaInd]).doubleValue());
				}
				if (qtdSaidaInd >= 0 && os[qtdSaidaInd] != null) {
					s.setQuantidadeSaida(((Number) os[qtdSaidaInd]).doubleValue());
				}
				if (saldoValorInd >= 0 && os[saldoValorInd] != null) {
					s.setValor(((Number) os[saldoValorInd]).doubleValue());
				}
				if (vlrPrecoMedioInd >= 0 && os[vlrPrecoMedioInd] != null) {
					s.setValorMedio(((Number) os[vlrPrecoMedioInd]).doubleValue());
				}
				if (idCentroEstoqueInd >= 0 && os[idCentroEstoqueInd] != null) {
					s.setCentroEstoque((CentroEstoque) CoreDAOFactory.getInstance().getDAOCentroEstoque().findByPrimaryKey(Long.valueOf((int) os[idCentroEstoqueInd])));
				}
				if (idProdutoInd >= 0 && os[idProdutoInd] != null) {
					s.setProduto((Produto) CoreDAOFactory.getInstance().getDAOProduto().findByPrimaryKey(Long.valueOf((int) os[idProdutoInd])));
				}
				return s;
			} catch (ExceptionDatabase ex) {
				throw new RuntimeException("Erro ao converter os saldos\n" + ex.getMessage());
			}
		}

		/**
		 * Rows are already converted one at a time, so the list is returned as it is.
		 */
		public List transformList(List list) {
			return list;
		}

	}

	/**
	 * Uses the same column discovery as SaldoResultTransformer, but stores ids as longs read
	 * through Number. It therefore accepts any numeric column type and makes no database lookups.
	 */
	private class SaldoBasicoResultTransformer implements ResultTransformer {
		/**
		 * Nome da coluna no banco
		 */
		private String idEmp = "ID_EMPRESA";
		/**
		 * Indice da coluna no banco
		 */
		private int idEmpInd = -1;
		/**
		 * Nome da coluna no banco
		 */
		private String idLoteFab = "ID_LOTE_FABRICACAO";
		/**
		 * Indice da coluna no banco
		 */
		private int idLoteFabInd = -1;
		/**
		 * Nome da coluna no banco
		 */
		private String idGradeCor = "ID_GRADE_COR";
		/**
		 * Indice da coluna no banco
		 */
		private int idGradeCorInd = -1;
		/**
		 * Nome da coluna no banco
		 */
		private String qtdEntDia = "QTD_ENTRADA_DIA";
		/**
		 * Indice da coluna no banco
		 */
		private int qtdEntDiaInd = -1;
		/**
		 * Nome da coluna no banco
		 */
		private String qtdSaida = "QTD_SAIDA_DIA";
		/**
		 * Indice da coluna no banco
		 */
		private int qtdSaidaInd = -1;
		/**
		 * Nome da coluna no banco
		 */
		private String saldoQtd = "SALDO_QTD";
		/**
		 * Indice da coluna no banco
		 */
		private int saldoQtdInd = -1;
		/**
		 * Nome da coluna no banco
		 */
		private String saldoValor = "SALDO_VALOR";
		/**
		 * Indice da coluna no banco
		 */
		private int saldoValorInd = -1;
		/**
		 * Nome da coluna no banco
		 */
		private String vlrPrecoMedio = "VALOR_PRECO_MEDIO";
		/**
		 * Indice da coluna no banco
		 */
		private int vlrPrecoMedioInd = -1;
		/**
		 * Nome da coluna no banco
		 */
		private String dtSaldo = "DATA_SALDO";
		/**
		 * Indice da coluna no banco
		 */
		private int dtSaldoInd = -1;
		/**
		 * Indica se os índices das colunas já foram lidos
		 */
		private boolean isConfigured = false;

		private String idCentroEstoque = "ID_CENTRO_ESTOQUE";

		private String idCentroEstoque_2 = "ID_C_ESTOQUE";

		private int idCentroEstoqueInd = -1;

		private String idProduto = "ID_PRODUTO";
		private int idProdutoInd = -1;

		/**
		 * Scans the aliases once per instance, as in SaldoResultTransformer, and the later of the
		 * two center aliases wins.
		 */
		private void configure(String[] strings) {
			if (!isConfigured) {
				for (int i = 0; i < strings.length; i++) {
					String o = strings[i];
					if (o.equalsIgnoreCase(idEmp)) {
						idEmpInd = i;
					} else if (o.equalsIgnoreCase(idLoteFab)) {
						idLoteFabInd = i;
					} else if (o.equalsIgnoreCase(idGradeCor)) {
						idGradeCorInd = i;
					} else if (o.equalsIgnoreCase(qtdEntDia)) {
						qtdEntDiaInd = i;
					} else if (o.equalsIgnoreCase(qtdSaida)) {
						qtdSaidaInd = i;
					} else if (o.equalsIgnoreCase(saldoValor)) {
						saldoValorInd = i;
					} else if (o.equalsIgnoreCase(vlrPrecoMedio)) {
						vlrPrecoMedioInd = i;
					} else if (o.equalsIgnoreCase(dtSaldo)) {
						dtSaldoInd = i;
					} else if (o.equalsIgnoreCase(saldoQtd)) {
						saldoQtdInd = i;
					} else if (o.equalsIgnoreCase(idCentroEstoque)) {
						idCentroEstoqueInd = i;
					} else if (o.equalsIgnoreCase(idCentroEstoque_2)) {
						idCentroEstoqueInd = i;
					} else if (o.equalsIgnoreCase(idProduto)) {
						idProdutoInd = i;
					}
				}
				isConfigured = true;
			}
		}

		public Object transformTuple(Object[] os, String[] strings) {
			SaldoEstoqueGeralBasico s = new SaldoEstoqueGeralBasico();
			configure(strings);
			// The date is copied even when null; every other field is set only when its column is
			// present and non-null.
			if (dtSaldoInd >= 0) {
				s.setDataSaldo((java.util.Date) os[dtSaldoInd]);
			}
			if (idEmpInd >= 0 && os[idEmpInd] != null) {
				// Reading through Number accepts Integer, Long or BigDecimal ids alike.
				s.setIdEmpresa(((Number) os[idEmpInd]).longValue());
			}
			if (idGradeCorInd >= 0 && os[idGradeCorInd] != null) {
				s.setIdGradeCor(((Number) os[idGradeCorInd]).longValue());
			}
			if (idLoteFabInd >= 0 && os[idLoteFabInd] != null) {
				s.setIdLoteFabricacao(((Number) os[idLoteFabInd]).longValue());
			}
			if (saldoQtdInd >= 0 && os[saldoQtdInd] != null) {
				s.setQuantidade(((Number) os[saldoQtdInd]).doubleValue());
			}
			if (qtdEntDiaInd >= 0 && os[qtdEntDiaInd] != null) {
				s.setQuantidadeEntrada(((Number) os[qtdEntDiaInd]).doubleValue());
			}
			if (qtdSaidaInd >= 0 && os[qtdSaidaInd] != null) {
				s.setQuantidadeSaida(((Number) os[qtdSaidaInd]).doubleValue());
			}
			if (saldoValorInd >= 0 && os[saldoValorInd] != null) {
				s.setValor(((Number) os[saldoValorInd]).doubleValue());
			}
			if (vlrPrecoMedioInd >= 0 && os[vlrPrecoMedioInd] != null) {
				s.setValorMedio(((Number) os[vlrPrecoMedioInd]).doubleValue());
			}
			if (idCentroEstoqueInd >= 0 && os[idCentroEstoqueInd] != null) {
				s.setIdCentroEstoque(((Number) os[idCentroEstoqueInd]).longValue());
			}
			if (idProdutoInd >= 0 && os[idProdutoInd] != null) {
				s.setIdProduto(((Number) os[idProdutoInd]).longValue());
			}
			return s;
		}

		/**
		 * Rows are already converted, so the list passes through unchanged.
		 */
		public List transformList(List list) {
			return list;
		}

	}

}

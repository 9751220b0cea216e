/*
 * Each test opens a session before it runs and inserts a company, product, grade and two stock
 * centres with plain JDBC through that session. It then adds the rows it needs, calls a DAO and
 * checks the numbers it returns. The session is rolled back after every test, so no test sees rows
 * written by another and the fixed ids can be reused. The sql helper writes through the session
 * that is current in CoreBdUtil, so it only works between createSession and the rollback.
 * movimentos lays down the shared movements used by the balance, daily-movement and archiving
 * tests.
 */
package selverio.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.hibernate.jdbc.Work;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import selverio.TestDatabase;
import selverio.dao.CoreDAOFactory;
import selverio.dao.impl.DAOArquivaSaldoEstoque;
import selverio.dao.impl.DAOSaldoEstProprio;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.impl.SaldoEstoqueGeral;
import selverio.model.vo.AnaliseCustoProd;
import selverio.model.vo.ArquivaSaldoEstoque;
import selverio.model.vo.CelulaProdutiva;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.model.vo.GradeItemNotaFiscalPropria;
import selverio.service.CoreRequestContext;

/**
 * The stock procedures and tables of the database objects resource, run through the DAOs that
 * call them, on rows each test writes in its own session (rolled back at the end). Movements of
 * grade 200001 of company 200001: 10 implanted at 2.00 on the 10th into centre 200001, 10
 * produced at 4.00 on the 11th into it, and on the 12th 5 requisitioned from it and 3
 * transferred to centre 200002.
 */
public class StockDatabaseObjectsTest {

	/**
	 * Several tables reuse 200001 as a key; that is allowed because each value is the key of a
	 * different table.
	 */
	private static final long EMP = 200001L;
	private static final long PROD = 200001L;
	private static final long GRADE = 200001L;
	private static final long CENTRO_A = 200001L;
	private static final long CENTRO_B = 200002L;

	/**
	 * Token returned by createSession, handed back to rollbackTransaction and closeSession after
	 * each test.
	 */
	private Object owner;
	/**
	 * Three consecutive days, parsed afresh for each test: d1 holds the implantation, d2 the
	 * production, d3 the requisition and the transfer.
	 */
	private Date d1, d2, d3;

	@BeforeClass
	public static void boot() throws Exception {
		TestDatabase.boot();
	}

	@Before
	public void openSession() throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
		d1 = f.parse("10/03/2025");
		d2 = f.parse("11/03/2025");
		d3 = f.parse("12/03/2025");
		// sql() writes through CoreBdUtil's getSession(), so the session is opened before the
		// first insert.
		owner = CoreBdUtil.getInstance().createSession();
		// Parent rows come first: the EMPRESA row carries the PESSOA and EMPRESA_DADOS ids, and
		// PRODUTO_GRADE, GRADE_COR and CENTRO_ESTOQUE follow along the same chain of ids.
		sql("insert into PESSOA (ID_PESSOA) values (200001)");
		sql("insert into EMPRESA_DADOS (ID_EMPRESA_DADOS) values (200001)");
		sql("insert into EMPRESA (ID_EMP, ID_PESSOA, ID_EMPRESA_DADOS) values (?, ?, ?)", EMP, 200001L, 200001L);
		sql("insert into PRODUTO (ID_PRODUTO, NOME, ENTRADA_SAIDA, ATIVO) values (?, 'Produto teste', 0, 1)", PROD);
		sql("insert into PRODUTO_GRADE (ID_PRODUTO_GRADE, ID_PRODUTO) values (?, ?)", 200001L, PROD);
		sql("insert into GRADE_COR (ID_GRADE_COR, ID_PRODUTO_GRADE) values (?, ?)", GRADE, 200001L);
		sql("insert into CENTRO_ESTOQUE (ID_CENTRO_ESTOQUE, ID_EMPRESA, TIPO_CENTRO_ESTOQUE, TIPO_EST_PROPRIO_TERCEIROS) values (?, ?, 0, 1)", CENTRO_A, EMP);
		sql("insert into CENTRO_ESTOQUE (ID_CENTRO_ESTOQUE, ID_EMPRESA, TIPO_CENTRO_ESTOQUE, TIPO_EST_PROPRIO_TERCEIROS) values (?, ?, 0, 1)", CENTRO_B, EMP);
	}

	@After
	public void rollback() throws Exception {
		// Rolling back before closing discards every row the test inserted, which keeps ids such
		// as 200001 free for the next test.
		CoreBdUtil.getInstance().rollbackTransaction(owner);
		CoreBdUtil.getInstance().closeSession(owner);
	}

	private void sql(final String sql, final Object... params) {
		CoreBdUtil.getInstance().getSession().doWork(new Work() {
			@Override
			public void execute(Connection c) throws SQLException {
				PreparedStatement st = c.prepareStatement(sql);
				for (int i = 0; i < params.length; i++) {
					// JDBC parameters start at 1, hence i + 1. A java.util.Date is wrapped as
					// java.sql.Date, which keeps only the day; other values, the Long ids
					// included, go to setObject unchanged.
					st.setObject(i + 1, params[i] instanceof Date ? new java.sql.Date(((Date) params[i]).getTime()) : params[i]);
				}
				st.executeUpdate();
				st.close();
			}
		});
	}

	/**
	 * Header, item and grade rows for four movements, each document numbered 200001 in its own
	 * table. Only the implantation (2) and the production (4) carry a unit value; the requisition
	 * and the transfer carry a quantity only.
	 */
	private void movimentos() {
		sql("insert into IMPLANTACAO_SALDOS (ID_IMPLANTACAO_SALDOS, ID_EMPRESA, DATA_ENTRADA_SAIDA) values (200001, ?, ?)", EMP, d1);
		sql("insert into ITEM_IMPLANTA_SALDO (ID_ITEM_IMPLANTA_SALDO, ID_IMPLANTACAO_SALDOS, ID_PRODUTO, ID_CENTRO_ESTOQUE) values (200001, 200001, ?, ?)", PROD, CENTRO_A);
		sql("insert into GRADE_ITEM_IMP_SALDO (ID_GRADE_ITEM_IMP_SALDO, ID_ITEM_IMPLANTA_SALDO, ID_GRADE_COR, QUANTIDADE, VALOR_UNITARIO, DATA_MOVIMENTACAO) values (200001, 200001, ?, 10, 2, ?)", GRADE, d1);
		sql("insert into COMUNICADO_PRODUCAO (ID_COMUNICADO_PRODUCAO, ID_EMPRESA, DATA_ENTRADA_SAIDA) values (200001, ?, ?)", EMP, d2);
		sql("insert into ITEM_COMUNICADO_PRODUCAO (ID_ITEM_COMUNICADO_PRODUCAO, ID_COMUNICADO_PRODUCAO, ID_PRODUTO, ID_CENTRO_ESTOQUE) values (200001, 200001, ?, ?)", PROD, CENTRO_A);
		sql("insert into GRADE_ITEM_COMUNICADO_PRODUCAO (ID_GRADE_ITEM_COMUNICADO_PROD, ID_ITEM_COMUNICADO_PRODUCAO, ID_GRADE_COR, QUANTIDADE, VALOR_UNITARIO) values (200001, 200001, ?, 10, 4)", GRADE);
		sql("insert into REQUISICAO (ID_REQUISICAO, ID_EMPRESA, DATA_REQUISICAO, TIPO_REQUISICAO) values (200001, ?, ?, 0)", EMP, d3);
		sql("insert into ITEM_REQUISICAO (ID_ITEM_REQUISICAO, ID_REQUISICAO, ID_PRODUTO, ID_CENTRO_ESTOQUE) values (200001, 200001, ?, ?)", PROD, CENTRO_A);
		sql("insert into GRADE_ITEM_REQUISICAO (ID_GRADE_ITEM_REQUISICAO, ID_ITEM_REQUISICAO, ID_GRADE_COR, QUANTIDADE, DATA_MOVIMENTACAO) values (200001, 200001, ?, 5, ?)", GRADE, d3);
		sql("insert into TRANSFERENCIA_CENTRO_ESTOQUE (ID_TRANSFERENCIA_CENTRO_ESTOQUE, ID_EMPRESA, ID_ORIGEM, ID_DESTINO, DATA_TRANSFERENCIA) values (200001, ?, ?, ?, ?)", EMP, CENTRO_A, CENTRO_B, d3);
		sql("insert into ITEM_TRANSF_CENTRO_ESTOQUE (ID_ITEM_TRANSF_CENTRO_ESTOQUE, ID_TRANSF_CENTRO_ESTOQUE, ID_PRODUTO) values (200001, 200001, ?)", PROD);
		sql("insert into GRADE_ITEM_TRANSF_CENTRO_EST (ID_GRADE_ITEM_TRANSF_CENTRO_EST, ID_ITEM_TRANSF_CENTRO_EST, ID_GRADE_COR, QUANTIDADE, DATA_TRANSFERENCIA) values (200001, 200001, ?, 3, ?)", GRADE, d3);
	}

	private static DAOSaldoEstProprio daoSaldo() {
		return CoreDAOFactory.getInstance().getDAOSaldoEstProprio();
	}

	@Test
	public void saldoProdutoDetalhadoGivesBalanceAndMovingAveragePerCentreAtTheDate() throws Exception {
		movimentos();
		// per grade and centre on the 12th: A 10 + 10 - 5 - 3 = 12, B 3, average (20 + 40) / 20
		List<SaldoEstoqueGeral> saldos = daoSaldo().findSaldoProdutoPorGradeCentroEstoqueLoteLista(PROD, PROD, d3, EMP, EMP, null, null, GRADE, GRADE, null, 3, 1, 3, (short) 9, (short) 1, null);
		// One row for each centre that holds the grade on d3.
		assertEquals(2, saldos.size());
		// The test does not rely on row order: the centre id picks A, and the other row is B.
		SaldoEstoqueGeral a = saldos.get(0).getCentroEstoque().getIdentificador() == CENTRO_A ? saldos.get(0) : saldos.get(1);
		SaldoEstoqueGeral b = a == saldos.get(0) ? saldos.get(1) : saldos.get(0);
		assertEquals(12.0, a.getQuantidade(), 1e-9);
		// Value is quantity times the moving average: 12 × 3 = 36.
		assertEquals(36.0, a.getValor(), 1e-9);
		assertEquals(3.0, a.getValorMedio(), 1e-9);
		// Exits from A: 5 requisitioned plus 3 transferred = 8.
		assertEquals(8.0, a.getQuantidadeSaida(), 1e-9);
		assertEquals(3.0, b.getQuantidade(), 1e-9);
		// B's only entry is the 3 transferred into it.
		assertEquals(3.0, b.getQuantidadeEntrada(), 1e-9);
		assertEquals(GRADE, b.getGradeCor().getIdentificador().longValue());

		// per product on the 11th: the exits of the 12th are not counted yet
		List<SaldoEstoqueGeral> produto = daoSaldo().findSaldoProduto(PROD, PROD, d2, EMP, EMP, 1, 1, 3, (short) 9, (short) 1, null);
		// On d2 only the two entries count: 10 + 10 = 20 units, and the value is 10 × 2 + 10 × 4 =
		// 60.
		assertEquals(1, produto.size());
		assertEquals(20.0, produto.get(0).getQuantidade(), 1e-9);
		assertEquals(60.0, produto.get(0).getValor(), 1e-9);
		assertEquals(PROD, produto.get(0).getProduto().getIdentificador().longValue());
		// only positive balances: none before the first movement
		assertTrue(daoSaldo().findSaldoProduto(PROD, PROD, new SimpleDateFormat("dd/MM/yyyy").parse("09/03/2025"), EMP, EMP, 1, 2, 3, (short) 9, (short) 1, null).isEmpty());
	}

	@Test
	public void saldoProdutoUnificadoGivesTheProductBalanceOfTheCompany() throws Exception {
		movimentos();
		// One row for the company on d3, holding 15, which is A's 12 plus B's 3. The transfer
		// stays inside the company, so it does not lower the total, while the requisition of 5
		// does: 20 − 5 = 15.
		List<HashMap> saldos = CoreDAOFactory.getInstance().getDAOSaldoEstProprioDia().searchSaldoToSync(d3, EMP);
		assertEquals(1, saldos.size());
		assertEquals(15.0, ((Number) saldos.get(0).get("QUANTIDADE")).doubleValue(), 1e-9);
	}

	@Test
	public void processaSaldoEstoqueWritesTheDailyMovementsOfEachCentre() throws Exception {
		movimentos();
		// The per-day rows read below are expected only after this reprocessing from d1 for the
		// product range PROD..PROD.
		daoSaldo().reprocessarEstoque(d1, PROD, PROD);
		List<HashMap> dias = daoSaldo().getMovimentacoesEntradaSaidaPorPeriodoAndGradeQuantitativo(d1, d3, EMP, (short) 1, PROD, PROD, (short) 1);
		// Four day-and-centre rows: A on each of the three days and B on d3.
		assertEquals(4, dias.size());
		double entradas = 0, saidas = 0;
		for (HashMap h : dias) {
			entradas += ((BigDecimal) h.get("QUANTIDADE_ENTRADA")).doubleValue();
			saidas += ((BigDecimal) h.get("QUANTIDADE_SAIDA")).doubleValue();
			// ID_PRODUTO comes back as an Integer, so PROD is narrowed to int for the comparison.
			assertEquals(Integer.valueOf((int) PROD), h.get("ID_PRODUTO"));
		}
		// 23 = 10 + 10 into A plus 3 into B; 8 = 5 + 3 out of A. The transfer is counted once on
		// each side.
		assertEquals(23.0, entradas, 1e-9);
		assertEquals(8.0, saidas, 1e-9);
	}

	@Test
	public void migraSaldosArchivesTheDaysBeforeTheCutAndBringsThemBack() throws Exception {
		movimentos();
		daoSaldo().reprocessarEstoque(d1, PROD, PROD);
		ArquivaSaldoEstoque arq = new ArquivaSaldoEstoque();
		arq.setDataCorte(d3);
		// Archiving with the cut at d3 takes the d1 and d2 rows out of the table and leaves the
		// two d3 rows counted next.
		new DAOArquivaSaldoEstoque().executaArquivamento(arq);
		assertEquals(2, daoSaldo().getMovimentacoesEntradaSaidaPorPeriodoAndGradeQuantitativo(d1, d3, EMP, (short) 0, 0L, 0L, (short) 1).size());
		arq.setDataCorte(d2);
		// Unarchiving with the cut at d2 brings one of the two archived rows back: 2 + 1 = 3.
		new DAOArquivaSaldoEstoque().desarquivarSaldos(arq);
		assertEquals(3, daoSaldo().getMovimentacoesEntradaSaidaPorPeriodoAndGradeQuantitativo(d1, d3, EMP, (short) 0, 0L, 0L, (short) 1).size());
	}

	@Test
	public void saldoEstoqueTerceirosGivesWhatIsStillOutstandingPerNoteItem() throws Exception {
		sql("insert into UNIDADE_MEDIDA (ID_UNIDADE_MEDIDA) values (200001)");
		sql("update PRODUTO set ID_UNIDADE_MEDIDA = 200001 where ID_PRODUTO = ?", PROD);
		sql("insert into LOTE_FABRICACAO (ID_LOTE_FABRICACAO, ID_PRODUTO) values (200001, ?)", PROD);
		// Two operation natures, both with TIPO_ESTOQUE 1 to match the tipoEstoque filter below:
		// 200001 for the own note that sends the goods, 200002 for the partner's note that returns
		// them.
		sql("insert into NATUREZA_OPERACAO (ID_NATUREZA_OPERACAO, ENTRADA_SAIDA, TIPO_ESTOQUE) values (200001, 1, 1)");
		sql("insert into NATUREZA_OPERACAO (ID_NATUREZA_OPERACAO, ENTRADA_SAIDA, TIPO_ESTOQUE) values (200002, 0, 1)");
		// 10 sent to the partner on the 10th, 4 of them returned on the 11th
		sql("insert into NOTA_PROPRIA (ID_NOTA_PROPRIA, ID_EMPRESA, ID_NATUREZA_OPERACAO, DATA_ENTRADA_SAIDA) values (200001, ?, 200001, ?)", EMP, d1);
		sql("insert into ITEM_NOTA_PROPRIA (ID_ITEM_NOTA_PROPRIA, ID_NOTA_FISCAL_PROPRIA, ID_PRODUTO, QUANTIDADE_TOTAL) values (200001, 200001, ?, 10)", PROD);
		sql("insert into GRADE_ITEM_NOTA_FISCAL_PROPRIA (ID_GRADE_ITEM_NOTA_FISCAL_PROP, ID_ITEM_NOTA_FISCAL_PROPRIA, ID_GRADE_COR, ID_LOTE_FABRICACAO, QUANTIDADE, MOVIMENTACAO_FISICA) values (200001, 200001, ?, 200001, 10, 0)", GRADE);
		sql("insert into ESTOQUE_TERCEIROS (ID_ESTOQUE_TERCEIROS, ID_ITEM_NOTA_PROPRIA, ID_PESSOA_PARCEIRO) values (200001, 200001, 200001)");
		sql("insert into NOTA_TERCEIROS (ID_NOTA_TERCEIROS, ID_EMPRESA, DATA_ENTRADA_SAIDA) values (200001, ?, ?)", EMP, d2);
		sql("insert into ITEM_NOTA_TERCEIROS (ID_ITEM_NOTA_TERCEIROS, ID_NOTA_TERCEIROS, ID_NATUREZA_OPERACAO, ID_PRODUTO, QUANTIDADE_TOTAL) values (200001, 200001, 200002, ?, 4)", PROD);
		// The return row points to ESTOQUE_TERCEIROS 200001 through ID_ESTOQUE_TERC_MAE; with that
		// link, the outstanding balance is 10 − 4 = 6.
		sql("insert into ESTOQUE_TERCEIROS (ID_ESTOQUE_TERCEIROS, ID_ITEM_NOTA_TERCEIROS, ID_ESTOQUE_TERC_MAE, ID_PESSOA_PARCEIRO) values (200002, 200001, 200001, 200001)");

		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("tipoMovimento", 0L);
		request.setAttribute("idEmpresa", EMP);
		request.setAttribute("tipoEstoque", (short) 1);
		List<HashMap> saldos = (List<HashMap>) CoreDAOFactory.getInstance().getDAOSaldoEstoqueTerceiros().findItemTerceirosControleInterno(request);
		assertEquals(1, saldos.size());
		assertEquals(6.0, ((BigDecimal) saldos.get(0).get("SALDO")).doubleValue(), 1e-9);
		// Each result map holds, under "grade", the grade row of the sending note item.
		assertEquals(200001L, ((GradeItemNotaFiscalPropria) saldos.get(0).get("grade")).getIdentificador().longValue());
	}

	@Test
	public void processarAnaliseCustoProdGivesTheCellTheHourlyCostOfThePeriod() throws Exception {
		// The cell's own hourly cost is 50, while the analysis line for the period d1..d3 holds
		// 12.5. The lookup on d2, which falls inside that period, must give 12.5 and not 50.
		sql("insert into CELULA_PRODUTIVA (ID_CELULA_PRODUTIVA, VALOR_CUSTO_HORA) values (200001, 50)");
		sql("insert into ANALISE_CUSTO_PROD (ID_ANALISE_CUSTO_PROD, DATA_INICIAL, DATA_FINAL) values (200001, ?, ?)", d1, d3);
		sql("insert into ANALISE_CUSTO_CEL_PROD (ID_ANALISE_CUSTO_CEL_PROD, ID_ANALISE_CUSTO_PROD, ID_CELULA_PRODUTIVA, CUSTO_HORA) values (200001, 200001, 200001, 12.5)");
		AnaliseCustoProd analise = new AnaliseCustoProd();
		analise.setIdentificador(200001L);
		CoreDAOFactory.getInstance().getDAOAnaliseCustoProd().processarAnaliseProducao(analise);
		CelulaProdutiva celula = (CelulaProdutiva) CoreDAOFactory.getInstance().getDAOCelulaProdutiva().findByPrimaryKey(200001L);
		assertEquals(12.5, CoreDAOFactory.getInstance().getDAOCelulaProdutiva().pesquisaValorCustoHoraAnalise(celula, d2), 1e-9);
	}

	@Test
	public void grupoAnaliseEstoqueEmpresasIsTheJoinTableTheSqlNames() throws Exception {
		sql("insert into GRUPO_ANALISE_ESTOQUE (ID_GRUPO_ANALISE_ESTOQUE) values (200001)");
		sql("insert into GRUPO_ANAL_ESTOQUE_EMP (ID_GRUPO_ANALISE_ESTOQUE, ID_EMPRESA) values (200001, ?)", EMP);
		sql("insert into GRUPO_ANALISE_ESTOQUE_GC (ID_GRUPO_ANALISE_ESTOQUE_GC, ID_GRUPO_ANALISE_ESTOQUE, ID_GRADE_COR) values (200001, 200001, ?)", GRADE);
		GradeCor grade = (GradeCor) CoreDAOFactory.getInstance().getDAOGradeCor().findByPrimaryKey(GRADE);
		Empresa empresa = (Empresa) CoreDAOFactory.getInstance().getDAOEmpresa().findByPrimaryKey(EMP);
		Empresa outra = new Empresa();
		outra.setIdentificador(200002L);
		// Company 200001 belongs to the group that holds the grade, so the grade is found; 200002
		// has no group row, so it is not.
		assertTrue(CoreDAOFactory.getInstance().getDAOGrupoAnaliseEstoqueGC().verificarExistenciaAnaliseEstoqueGradeCor(Arrays.asList(empresa), grade, null));
		assertFalse(CoreDAOFactory.getInstance().getDAOGrupoAnaliseEstoqueGC().verificarExistenciaAnaliseEstoqueGradeCor(Collections.singletonList(outra), grade, null));
	}
}

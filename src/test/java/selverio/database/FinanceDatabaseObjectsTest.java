/*
 * Tests the finance and accounting database objects by writing rows with plain SQL, calling the
 * services and DAOs that read or number them, and checking sums, balances and generated numbers.
 * sql runs its statements in a session that it commits and closes. inSession only opens and closes
 * a session around a DAO call, so those reads see what sql committed. Each test deletes its own
 * identifier range before inserting, children before parents. Dates are either fixed 2026 days or
 * offsets from current_date, so interest and settlement ages stay the same whatever day the tests
 * run.
 */
package selverio.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.sql.Statement;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

import selverio.TestDatabase;
import selverio.dao.CoreDAOFactory;
import selverio.dao.impl.DAORelPessoaContato;
import selverio.dao.impl.DAORelacionamentoPessoa;
import selverio.dao.impl.DAOSaldoContaGerencial;
import selverio.dao.impl.DAOSaldoPontosCampVendasSQL;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.impl.SaldoContaContabil;
import selverio.model.impl.SaldoContaGerencial;
import selverio.model.impl.SaldoContaValores;
import selverio.model.impl.SaldoPontoVendas;
import selverio.model.vo.BoletoTitulo;
import selverio.model.vo.CarteiraCobranca;
import selverio.model.vo.ContaValores;
import selverio.model.vo.TipoColaborador;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.impl.agenciavalores.ServiceAgenciaValores;
import selverio.service.impl.centralcobranca.ServiceCentralCobranca;
import selverio.service.impl.saldocontabil.ServiceSaldoConta;
import selverio.service.impl.saldotitulo.ServiceSaldoTitulo;
import selverio.tools.DateUtil;

/**
 * The finance and accounting objects of the database resource (procedures, generators, the slip
 * number trigger and the fixed-id rows), each through the code that calls it, on rows each test
 * makes (identifiers 101000-109999, removed first so that a test runs again).
 */
public class FinanceDatabaseObjectsTest {

	@BeforeClass
	public static void boot() throws Exception {
		// Builds the session factories once for the class; each test then opens its own sessions.
		TestDatabase.boot();
	}

	/**
	 * All statements share one connection, and the commit comes only after the last one ran. If
	 * any statement throws, the exception propagates and the session is closed without that
	 * commit.
	 */
	private static void sql(String... statements) throws Exception {
		Object owner = CoreBdUtil.getInstance().createSession();
		try {
			Statement st = CoreBdUtil.getInstance().getConnection().createStatement();
			for (String s : statements) {
				st.execute(s);
			}
			CoreBdUtil.getInstance().commitTransaction(owner);
		} finally {
			CoreBdUtil.getInstance().closeSession(owner);
		}
	}

	/**
	 * No commit: the job only reads, and the session is closed even when it throws.
	 */
	private static <T> T inSession(Callable<T> job) throws Exception {
		Object owner = CoreBdUtil.getInstance().createSession();
		try {
			return job.call();
		} finally {
			CoreBdUtil.getInstance().closeSession(owner);
		}
	}

	/** Person(s) of a group with titles, and one settlement liquidated 15 days ago. */
	private static void titulos(long id, String... titulos) throws Exception {
		// Deletes in reference order: settlements, then settlement groups, titles, persons, and
		// finally the person group. Each range covers id to id + 99.
		sql("delete from BAIXA_TITULO where ID_BAIXA_TITULO between " + id + " and " + (id + 99),
				"delete from GRUPO_DE_BAIXA where ID_GRUPO_DE_BAIXA between " + id + " and " + (id + 99),
				"delete from TITULO where ID_TITULO between " + id + " and " + (id + 99),
				"delete from PESSOA where ID_PESSOA between " + id + " and " + (id + 99),
				"delete from GRUPO_PESSOAS where ID_GRUPO_PESSOA = " + id);
		// Two persons, id and id + 1, belong to group id. The settlement group is liquidated 15
		// days ago and carries PAGREC 1.
		sql("insert into GRUPO_PESSOAS (ID_GRUPO_PESSOA, NOME_GRUPO, LIMITE_CREDITO) values (" + id + ", 'GRUPO " + id + "', 0)",
				"insert into PESSOA (ID_PESSOA, NOME, ID_GRUPO_PESSOAS) values (" + id + ", 'PESSOA " + id + "', " + id + ")",
				"insert into PESSOA (ID_PESSOA, NOME, ID_GRUPO_PESSOAS) values (" + (id + 1) + ", 'PESSOA " + (id + 1) + "', " + id + ")",
				"insert into GRUPO_DE_BAIXA (ID_GRUPO_DE_BAIXA, DATA_ATUALIZACAO, DATA_CADASTRO, DATA_LIQUIDACAO, FORMA_PAGAMENTO, PAGREC)"
						+ " values (" + id + ", current_timestamp, current_date - 15, current_date - 15, 0, 1)");
		// Each argument is a values list in the order ID_TITULO, ID_PESSOA, PAG_REC, PROVISAO,
		// VALOR, PERC_JUROS_MES, DATA_EMISSAO, DATA_VENCIMENTO. For example, "101000, 101000, 1,
		// 1, 300, 0, current_date - 40, current_date - 20" is title 101000 of person 101000 with
		// value 300 and no interest, due 20 days ago.
		for (String t : titulos) {
			sql("insert into TITULO (ID_TITULO, ID_PESSOA, PAG_REC, PROVISAO, VALOR, PERC_JUROS_MES, DATA_EMISSAO, DATA_VENCIMENTO) values ("
					+ t + ")");
		}
		// Settles 100 against title id, which is the first title passed in, inside settlement
		// group id.
		sql("insert into BAIXA_TITULO (ID_BAIXA_TITULO, ID_TITULO, ID_GRUPO_BAIXA, VALOR) values (" + id + ", " + id + ", " + id + ", 100)");
	}

	@Test
	public void openReceivableBalanceOfAPersonAndOfItsGroup() throws Exception {
		// 300 less 100 settled, plus 400; the payable, the provisioned title and the other
		// person's title stay out of the person's balance; the group adds the other person's 50.
		titulos(101000, "101000, 101000, 1, 1, 300, 0, current_date - 40, current_date - 20",
				"101001, 101000, 1, 1, 400, 0, current_date - 40, current_date + 30",
				"101002, 101000, 0, 1, 500, 0, current_date - 40, current_date + 30",
				"101003, 101000, 1, 0, 80, 0, current_date - 40, current_date + 30",
				"101004, 101001, 1, 1, 50, 0, current_date - 40, current_date + 30");
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("identificador", 101000L);
		// The same identificador serves both the person and the group, since person 101000 sits in
		// group 101000. For the person: title 101000 leaves 300 - 100 = 200, plus 400 from 101001,
		// giving 600. Titles 101002 (PAG_REC 0), 101003 (PROVISAO 0) and 101004 (person 101001)
		// are left out.
		assertEquals(600.0, (Double) new ServiceSaldoTitulo().execute(r, ServiceSaldoTitulo.GET_SALDO_DEVEDOR_PESSOA), 0.001);
		// The group adds title 101004 of person 101001: 600 + 50 = 650.
		assertEquals(650.0, (Double) new ServiceSaldoTitulo().execute(r, ServiceSaldoTitulo.GET_SALDO_DEVEDOR_GRUPO_PESSOA), 0.001);
	}

	@Test
	public void openTitlesOfAPersonWithLateInterest() throws Exception {
		// 200 open, 20 days late at 3% a month: 200 x 3% / 30 x 20 = 4.00; the title settled in
		// full is not open.
		titulos(102000, "102000, 102000, 1, 1, 300, 3, current_date - 40, current_date - 20",
				"102001, 102000, 1, 1, 100, 3, current_date - 40, current_date - 20");
		// Moves the 100 settlement onto title 102001, settling its full 100, and settles another
		// 100 against 102000, which leaves 300 - 100 = 200 open.
		sql("update BAIXA_TITULO set ID_TITULO = 102001 where ID_BAIXA_TITULO = 102000",
				"insert into BAIXA_TITULO (ID_BAIXA_TITULO, ID_TITULO, ID_GRUPO_BAIXA, VALOR) values (102001, 102000, 102000, 100)");
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("idPessoa", 102000L);
		r.setAttribute("pagRec", (short) 1);
		r.setAttribute("tipo", (short) 0);
		r.setAttribute("filtrarDataVencimento", (short) 0);
		r.setAttribute("titulosSubstituidos", (short) 0);
		List<Map> rows = (List<Map>) new ServiceCentralCobranca().execute(r, "findSaldoTitulosPessoa");
		// Only 102000 is still open, so it is the single row.
		assertEquals(1, rows.size());
		Map t = rows.get(0);
		assertEquals(102000L, ((Number) t.get("ID_TITULO")).longValue());
		// compareTo ignores scale, so 200 matches 200.00, where BigDecimal.equals would not.
		assertEquals(0, new BigDecimal("200").compareTo((BigDecimal) t.get("VALOR_SALDO")));
		// The title was due at current_date - 20, which gives 20 days late.
		assertEquals(20, ((Number) t.get("DIF_DIAS")).intValue());
		// 200 × 3% = 6 a month; 6 / 30 × 20 days = 4.
		assertEquals(0, new BigDecimal("4").compareTo((BigDecimal) t.get("VALOR_JUROS_ATRAS")));
		// Open balance plus interest: 200 + 4 = 204.
		assertEquals(0, new BigDecimal("204").compareTo((BigDecimal) t.get("VALOR_SALDO_LIQUIDO")));
	}

	@Test
	public void accountBalanceAtTheEndOfEachDay() throws Exception {
		// Movements are removed before the account they reference.
		sql("delete from MOVIMENTO_BANCARIO where ID_MOVIMENTO_BANCARIO between 103000 and 103009",
				"delete from CONTA_VALORES where ID_CONTA_VALOR = 103000");
		// Before the period: DEB_CRED 1 of 1000 on 30 Nov. On 2 Dec: DEB_CRED 0 of 250 and
		// DEB_CRED 1 of 50, so the balance moves 1000 - 250 + 50 = 800.
		sql("insert into CONTA_VALORES (ID_CONTA_VALOR) values (103000)",
				"insert into MOVIMENTO_BANCARIO (ID_MOVIMENTO_BANCARIO, ID_CONTA_VALOR, DATA_LANCAMENTO, DEB_CRED, VALOR) values (103000, 103000, '2026-11-30', 1, 1000)",
				"insert into MOVIMENTO_BANCARIO (ID_MOVIMENTO_BANCARIO, ID_CONTA_VALOR, DATA_LANCAMENTO, DEB_CRED, VALOR) values (103001, 103000, '2026-12-02', 0, 250)",
				"insert into MOVIMENTO_BANCARIO (ID_MOVIMENTO_BANCARIO, ID_CONTA_VALOR, DATA_LANCAMENTO, DEB_CRED, VALOR) values (103002, 103000, '2026-12-02', 1, 50)");
		ContaValores conta = new ContaValores();
		conta.setIdentificador(103000L);
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("conta", conta);
		r.setAttribute("dataIn", DateUtil.strToDate("01/12/2026"));
		r.setAttribute("dataFim", DateUtil.strToDate("03/12/2026"));
		List<SaldoContaValores> saldos = (List<SaldoContaValores>) new ServiceAgenciaValores().execute(r, ServiceAgenciaValores.FIND_SALDO_EMISSAO);
		// One balance for each day from 1 to 3 December, including days with no movements.
		assertEquals(3, saldos.size());
		// Nothing moved on 1 December, so the day carries the 1000 from 30 November.
		assertEquals(1000.0, saldos.get(0).getValor(), 0.001);
		assertEquals(800.0, saldos.get(1).getValor(), 0.001);
		assertEquals(DateUtil.strToDate("03/12/2026"), saldos.get(2).getDataSaldo());
		// 3 December has no movements and keeps the 800 reached on the 2nd.
		assertEquals(800.0, saldos.get(2).getValor(), 0.001);
	}

	@Test
	public void accountingBalancesWithTheGroupAccountSummingItsAccounts() throws Exception {
		// Entries and the batch go first, then the accounts and the company chain they reference.
		sql("delete from LANCAMENTO where ID_LANCAMENTO between 104000 and 104009",
				"delete from LOTE_CONTABIL where ID_LOTE_CONTABIL = 104000",
				"delete from PLANO_CONTA where ID_PLANO_CONTA between 104000 and 104009",
				"delete from EMPRESA where ID_EMP = 104000", "delete from EMPRESA_DADOS where ID_EMPRESA_DADOS = 104000",
				"delete from GRUPO_EMPRESA where ID_GRUPO_EMPRESA = 104000");
		// Company 104000 belongs to group 104000 through EMPRESA_DADOS. Accounts 9910300001 and
		// 9910300002 share the prefix of 9910300000, whose MARCA is 0, and 9920400001 is the
		// counterpart of every entry.
		sql("insert into GRUPO_EMPRESA (ID_GRUPO_EMPRESA) values (104000)",
				"insert into EMPRESA_DADOS (ID_EMPRESA_DADOS, ID_GRUPO_EMPRESA) values (104000, 104000)",
				"insert into EMPRESA (ID_EMP, ID_EMPRESA_DADOS, DATA_ATUALIZACAO) values (104000, 104000, current_timestamp)",
				"insert into PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, MARCA, ID_EMP) values (104000, '9910300000', 'CLIENTES', 0, 104000)",
				"insert into PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, MARCA, ID_EMP) values (104001, '9910300001', 'CLIENTE A', 1, 104000)",
				"insert into PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, MARCA, ID_EMP) values (104002, '9910300002', 'CLIENTE B', 1, 104000)",
				"insert into PLANO_CONTA (ID_PLANO_CONTA, CODIGO, DESCRICAO, MARCA, ID_EMP) values (104003, '9920400001', 'FORNECEDOR', 1, 104000)",
				"insert into LOTE_CONTABIL (ID_LOTE_CONTABIL, ID_EMPRESA, DATA_LOTE, INDICADOR) values (104000, 104000, '2026-02-10', 0)",
				"insert into LANCAMENTO (ID_LANCAMENTO, ID_LOTE_CONTABIL, DATA_LANCAMENTO, VALOR, ID_PLANO_CONTA_DEB, ID_PLANO_CONTA_CRED) values (104000, 104000, '2026-02-10', 500, 104001, 104003)",
				"insert into LANCAMENTO (ID_LANCAMENTO, ID_LOTE_CONTABIL, DATA_LANCAMENTO, VALOR, ID_PLANO_CONTA_DEB, ID_PLANO_CONTA_CRED) values (104001, 104000, '2026-03-10', 1000, 104001, 104003)",
				"insert into LANCAMENTO (ID_LANCAMENTO, ID_LOTE_CONTABIL, DATA_LANCAMENTO, VALOR, ID_PLANO_CONTA_DEB, ID_PLANO_CONTA_CRED) values (104002, 104000, '2026-03-20', 250, 104002, 104003)",
				"insert into LANCAMENTO (ID_LANCAMENTO, ID_LOTE_CONTABIL, DATA_LANCAMENTO, VALOR, ID_PLANO_CONTA_DEB, ID_PLANO_CONTA_CRED) values (104003, 104000, '2026-03-25', 100, 104003, 104001)",
				"insert into LANCAMENTO (ID_LANCAMENTO, ID_LOTE_CONTABIL, DATA_LANCAMENTO, VALOR, ID_PLANO_CONTA_DEB, ID_PLANO_CONTA_CRED) values (104004, 104000, '2026-04-02', 70, 104001, 104003)");
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("contaInicial", "9910000000");
		r.setAttribute("contaFinal", "9929999999");
		r.setAttribute("dataInicial", DateUtil.strToDate("01/03/2026"));
		r.setAttribute("dataFinal", DateUtil.strToDate("31/03/2026"));
		r.setAttribute("grupoEmpresa", 104000L);
		// The code range and group 104000 limit the result to the four test accounts.
		List<SaldoContaContabil> saldos = (List<SaldoContaContabil>) new ServiceSaldoConta().execute(r, ServiceSaldoConta.FIND_SALDOS_CONTA);
		assertEquals(4, saldos.size());
		// code order: the group account 500 before, debits 1000 + 250, credit 100, now 1650
		assertSaldo(saldos.get(0), "9910300000", 500, 1250, 100, 1650);
		// The February debit of 500 is the opening balance. In March there is a debit of 1000 and
		// a credit of 100 from entry 104003: 500 + 1000 - 100 = 1400. The April 70 falls outside
		// the period.
		assertSaldo(saldos.get(1), "9910300001", 500, 1000, 100, 1400);
		// Only the 250 debit of 20 March.
		assertSaldo(saldos.get(2), "9910300002", 0, 250, 0, 250);
		// The February credit of 500 opens at -500. March brings a debit of 100 and credits of
		// 1000 + 250 = 1250: -500 + 100 - 1250 = -1650, which mirrors the group account's 1650.
		assertSaldo(saldos.get(3), "9920400001", -500, 100, 1250, -1650);
	}

	private static void assertSaldo(SaldoContaContabil s, String codigo, double anterior, double debito, double credito, double atual) {
		assertEquals(codigo, s.getCodigoPlanoConta());
		// A tolerance of 0.001 absorbs rounding of the double sums.
		assertEquals(anterior, s.getSaldoAnterior(), 0.001);
		assertEquals(debito, s.getValorDebito(), 0.001);
		assertEquals(credito, s.getValorCredito(), 0.001);
		assertEquals(atual, s.getSaldoAtual(), 0.001);
	}

	@Test
	public void managementBalanceRealisedAndProvisioned() throws Exception {
		sql("delete from LANCAMENTO_CTB_GERENCIAL where ID_LANCAMENTO_CTB_GERENCIAL between 105000 and 105009",
				"delete from PLANO_CONTA_GERENCIAL where ID_PLANO_CONTA_GERENCIAL = 105000", "delete from EMPRESA where ID_EMP = 105000");
		// In March: 300 on DEB_CRED 1 with PROV_REALIZADO 1, and 120 on DEB_CRED 0 with
		// PROV_REALIZADO 0. The 999 of 1 April falls outside the period.
		sql("insert into EMPRESA (ID_EMP, DATA_ATUALIZACAO) values (105000, current_timestamp)",
				"insert into PLANO_CONTA_GERENCIAL (ID_PLANO_CONTA_GERENCIAL, CODIGO) values (105000, '9.105')",
				"insert into LANCAMENTO_CTB_GERENCIAL (ID_LANCAMENTO_CTB_GERENCIAL, ID_PLANO_CONTA_GERENCIAL, ID_EMPRESA, DEB_CRED, PROV_REALIZADO, VALOR, DATA_PREVISTA, TIPO_LANCAMENTO) values (105000, 105000, 105000, 1, 1, 300, '2026-03-05', 0)",
				"insert into LANCAMENTO_CTB_GERENCIAL (ID_LANCAMENTO_CTB_GERENCIAL, ID_PLANO_CONTA_GERENCIAL, ID_EMPRESA, DEB_CRED, PROV_REALIZADO, VALOR, DATA_PREVISTA, TIPO_LANCAMENTO) values (105001, 105000, 105000, 0, 0, 120, '2026-03-06', 0)",
				"insert into LANCAMENTO_CTB_GERENCIAL (ID_LANCAMENTO_CTB_GERENCIAL, ID_PLANO_CONTA_GERENCIAL, ID_EMPRESA, DEB_CRED, PROV_REALIZADO, VALOR, DATA_PREVISTA, TIPO_LANCAMENTO) values (105002, 105000, 105000, 0, 1, 999, '2026-04-01', 0)");
		// The code range 9.105 to 9.105 and company range 105000 to 105000 keep other rows out of
		// the sums.
		List saldos = inSession(() -> new DAOSaldoContaGerencial().findSaldoGerencial(DateUtil.strToDate("01/03/2026"),
				DateUtil.strToDate("31/03/2026"), "9.105", "9.105", 105000L, 105000L, (short) 0, (short) 1, (short) 0, (short) 0));
		SaldoContaGerencial s = (SaldoContaGerencial) saldos.get(0);
		// The 300 row is counted as a credit.
		assertEquals(300.0, s.getValorCredito(), 0.001);
		// The 120 row is counted as a provisioned debit.
		assertEquals(120.0, s.getValorDebitoProv(), 0.001);
		assertEquals(300.0, s.getSaldoAtual(), 0.001);
		// The provisioned balance includes the realised 300 less the provisioned 120: 300 - 120 =
		// 180.
		assertEquals(180.0, s.getSaldoAtualProv(), 0.001);
	}

	@Test
	public void campaignPointsBeforeInAndAfterThePeriod() throws Exception {
		sql("delete from LANC_CAMP_VENDAS where ID_LANC_CAMP_VENDAS between 106000 and 106009",
				"delete from PESSOA where ID_PESSOA = 106000");
		// A credit of 10 before the period, then a credit of 25 and a debit of 5 inside March
		// 2026.
		sql("insert into PESSOA (ID_PESSOA, NOME) values (106000, 'PESSOA 106000')",
				"insert into LANC_CAMP_VENDAS (ID_LANC_CAMP_VENDAS, ID_PESSOA, DEB_CRED, QTD_PONTOS, DATA_LANCAMENTO) values (106000, 106000, 1, 10, '2026-02-01')",
				"insert into LANC_CAMP_VENDAS (ID_LANC_CAMP_VENDAS, ID_PESSOA, DEB_CRED, QTD_PONTOS, DATA_LANCAMENTO) values (106001, 106000, 1, 25, '2026-03-01')",
				"insert into LANC_CAMP_VENDAS (ID_LANC_CAMP_VENDAS, ID_PESSOA, DEB_CRED, QTD_PONTOS, DATA_LANCAMENTO) values (106002, 106000, 0, 5, '2026-03-02')");
		SaldoPontoVendas s = inSession(() -> new DAOSaldoPontosCampVendasSQL().getSaldoPontos(106000L, (short) 1,
				DateUtil.strToDate("01/03/2026"), DateUtil.strToDate("31/03/2026")));
		// Only the February 10 is counted as the opening balance.
		assertEquals(10.0, s.getSaldoInicial(), 0.001);
		assertEquals(25.0, s.getTotalCreditos(), 0.001);
		assertEquals(5.0, s.getTotalDebitos(), 0.001);
		// 10 + 25 - 5 = 30.
		assertEquals(30.0, s.getSaldoFinal(), 0.001);
	}

	@Test
	public void twoSlipsOfOneWalletTakeConsecutiveNumbers() throws Exception {
		// Removing every slip of the wallet makes the first save below really the wallet's first
		// slip.
		sql("delete from BOLETO_TITULO where ID_CARTEIRA_COBRANCA = 107000",
				"delete from CARTEIRA_COBRANCA where ID_CARTEIRA_COBRANCA = 107000");
		// NOSSO_NUMERO_INICIAL 5001 is where the wallet's numbering starts.
		sql("insert into CARTEIRA_COBRANCA (ID_CARTEIRA_COBRANCA, NOME, NOSSO_NUMERO_INICIAL) values (107000, 'CARTEIRA 107000', '5001')");
		CarteiraCobranca carteira = new CarteiraCobranca();
		carteira.setIdentificador(107000L);
		BoletoTitulo primeiro = new BoletoTitulo();
		primeiro.setCarteiraCobranca(carteira);
		BoletoTitulo segundo = new BoletoTitulo();
		segundo.setCarteiraCobranca(carteira);
		// The saved object is reassigned so that the number filled in on insert can be read back.
		primeiro = (BoletoTitulo) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOBoletoTitulo(), primeiro);
		segundo = (BoletoTitulo) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOBoletoTitulo(), segundo);
		// The first slip gets the initial 5001, and the next one gets 5001 + 1 = 5002.
		assertEquals(Long.valueOf(5001), primeiro.getNumeroTituloInst());
		assertEquals(Long.valueOf(5002), segundo.getNumeroTituloInst());
	}

	@Test
	public void protocolNumbersFollowEachOther() throws Exception {
		DAORelPessoaContato contato = CoreDAOFactory.getInstance().getDAORelPessoaContato();
		// Each call runs in its own session, and the second number must be the first plus one.
		long primeiro = inSession(() -> (Long) contato.findProximoNrProtocolo());
		assertEquals(primeiro + 1, (long) inSession(() -> (Long) contato.findProximoNrProtocolo()));
		DAORelacionamentoPessoa relacao = new DAORelacionamentoPessoa();
		primeiro = inSession(() -> (Long) relacao.findNrProtocolo());
		assertEquals(primeiro + 1, (long) inSession(() -> (Long) relacao.findNrProtocolo()));
	}

	@Test
	public void fixedCollaboratorTypesStandAndNewOnesTakeLaterIdentifiers() throws Exception {
		// Identifier 0 is a fixed row that must exist with description EMPREGADO.
		TipoColaborador empregado = (TipoColaborador) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTipoColaborador(), 0L);
		assertEquals("EMPREGADO", empregado.getDescricao());
		TipoColaborador novo = new TipoColaborador();
		novo.setDescricao("NOVO");
		novo = (TipoColaborador) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOTipoColaborador(), novo);
		// A new type must get an identifier above 7, clear of the fixed rows.
		assertTrue(novo.getIdentificador() > 7);
		// Removed so that reruns do not pile up test types.
		CoreService.simpleDelete(CoreDAOFactory.getInstance().getDAOTipoColaborador(), novo);
	}
}

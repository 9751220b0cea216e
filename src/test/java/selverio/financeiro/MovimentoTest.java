/*
 * Tests of cheque compensation, account balances, cheque text, bank movements and cash closing,
 * run against the fixture rows loaded by Fin.boot. Service calls go through exec with name/value
 * arguments inside session, while the cheque text and counterpart generation use the utility
 * classes directly. Tests that change entities in memory switch the Hibernate session to manual
 * flushing and clear it at the end, so those edits are seen by the service but not written
 * automatically. Tests that must see saved rows flush explicitly before querying them with rows.
 */
package selverio.financeiro;

import static org.junit.Assert.assertEquals;
import static selverio.financeiro.Fin.dt;
import static selverio.financeiro.Fin.exec;
import static selverio.financeiro.Fin.get;
import static selverio.financeiro.Fin.list;
import static selverio.financeiro.Fin.rows;
import static selverio.financeiro.Fin.session;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.hibernate.FlushMode;
import org.junit.BeforeClass;
import org.junit.Test;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.impl.SaldoContaValores;
import selverio.model.vo.*;
import selverio.utilities.impl.impchequeagenciavalores.UtilityImpChequeAgenciaValores;
import selverio.utilities.impl.movimentofinanceiro.UtilityMovimentoFinanceiro;

/**
 * Cheques, account balances, bank movements and cash closing on the rows of Fin.
 */
public class MovimentoTest {

	@BeforeClass
	public static void boot() throws Exception {
		Fin.boot();
	}

	private static double numero(Object o) {
		// Converts any numeric column from rows, whatever its Number type, to a double.
		return ((Number) o).doubleValue();
	}

	@Test
	public void returnedChequeGetsItsTitleSavedWithTheCompensation() throws Exception {
		session(false, () -> {
			exec("selverio.service.impl.compensacaochequeterceiros.ServiceCompensacaoChequeTerceiros", "salvarCompensacaoChequeTerceiros", "grupoCompensacaoTerceiros",
					get(GrupoCompensacaoTerceiros.class, 300001), "opcoesFinanceiras", get(OpcoesFinanceiras.class, 300001), "planoContaGerencial", get(PlanoContaGerencial.class, 300001));
			// Flushes so that the native query below sees the title saved with the compensation.
			CoreBdUtil.getInstance().getSession().flush();
			List<Object> r = rows("select t.id_pessoa, t.valor from compensacao_cheque_terceiros c join titulo t on t.id_titulo = c.id_titulo where c.id_compensacao_cheque_terceiros = 300002");
			assertEquals(1, r.size());
			// The saved title is 80.00, the second column of the single row.
			assertEquals(80.0, numero(((List) r.get(0)).get(1)), 0.001);
			// Movements 300011 to 300014 must now have compensation dates of 10/12 for two of them
			// and 11/12 for the other two.
			assertEquals(list(dt("10/12/2026"), dt("10/12/2026"), dt("11/12/2026"), dt("11/12/2026")),
					rows("select data_compensacao from movimento_bancario where id_movimento_bancario between 300011 and 300014 order by 1"));
			return null;
		});
	}

	@Test
	public void balanceOfTheAccountDayByDay() throws Exception {
		List r = (List) session(false, () -> exec("selverio.service.impl.agenciavalores.ServiceAgenciaValores", "findSaldoEmissao", "conta", get(ContaValores.class, 300001), "dataIn",
				dt("01/12/2026"), "dataFim", dt("31/12/2026")));
		HashMap<String, Double> saldos = new HashMap<String, Double>();
		for (Object o : r) {
			// Keyed by day and month only; if two balances fall on the same day, the later one in
			// the list wins.
			saldos.put(new SimpleDateFormat("dd/MM").format(((SaldoContaValores) o).getDataSaldo()), ((SaldoContaValores) o).getValor());
		}
		// The balance on 10/12 is 50.00, and on 31/12 it is 30.00.
		assertEquals(50.0, saldos.get("10/12"), 0.001);
		assertEquals(30.0, saldos.get("31/12"), 0.001);
	}

	@Test
	public void chequeTextFillsTheModelTokens() throws Exception {
		HashMap h = new HashMap();
		h.put("valor", 1234.56);
		h.put("favorecido", "Fornecedor Teste");
		h.put("cidade", "Curitiba");
		h.put("dataEmissao", dt("10/12/2026"));
		// Each token is upper-cased and padded to its width: 1234.56 becomes "1.234,56" in 15
		// columns, and December becomes "DEZEMBRO" padded to 10; the local token takes the value
		// stored under cidade.
		assertEquals("1.234,56       |FORNECEDOR TESTE    |CURITIBA 10 de DEZEMBRO   de 2026",
				new UtilityImpChequeAgenciaValores().getTextoCheque("@valor(15,15)@|@favorecido(20,20)@|@local(8,8)@ @dia(2,2)@ de @mes(10,10)@ de @ano(4,4)@", h));
	}

	@Test
	public void tokenWithoutSizesAndANameBrokenInLines() throws Exception {
		HashMap h = new HashMap();
		h.put("favorecido", "Fornecedor de Teste Ltda");
		UtilityImpChequeAgenciaValores u = new UtilityImpChequeAgenciaValores();
		// Without sizes, the whole name is returned upper-cased and unpadded.
		assertEquals("FORNECEDOR DE TESTE LTDA", u.getTextoCheque("@favorecido@", h));
		// With these arguments, the 24-character name is split into lines of at most 10
		// characters, each continuation line starting with a space.
		assertEquals("FORNECEDOR\n DE TESTE\n LTDA", u.getTextoCheque("@favorecido(0,40,*,*,0,0,10)@", h));
	}

	@Test
	public void movementsOfTheCashSessionHours() throws Exception {
		SimpleDateFormat hora = new SimpleDateFormat("HH:mm");
		// Only movements of fiscal printer 300001 on 10/12/2026 between 08:00 and 18:00 are
		// expected, in id order.
		List r = (List) session(false, () -> exec("selverio.service.impl.movimentobancario.ServiceMovimentoBancario", "findMovimentosPorImpressoraFiscal", "impressoraFiscal",
				get(ImpressoraFiscal.class, 300001), "dataControlecaixa", dt("10/12/2026"), "horaAbertura", hora.parse("08:00"), "horaFechamento", hora.parse("18:00")));
		List<Long> ids = new ArrayList<Long>();
		for (Object o : r) {
			ids.add(((MovimentoBancario) o).getIdentificador());
		}
		assertEquals(list(300001L, 300002L), ids);
	}

	@Test
	public void counterpartsAreSavedWithTheirMovement() throws Exception {
		session(false, () -> {
			MovimentoBancario mov = new MovimentoBancario();
			mov.setValor(250.0);
			mov.setDebCred((short) 1);
			mov.setDataLancamento(dt("12/12/2026"));
			mov.setDataCadastro(dt("12/12/2026"));
			mov.setEmpresa(get(Empresa.class, 300001));
			mov.setContaValor(get(ContaValores.class, 300001));
			mov.setHistorico("MOV J020");
			ModeloLancBancario m = new ModeloLancBancario();
			List itens = new ArrayList();
			// Builds one debit (0) and one credit (1) item, both marked as counterparts, with
			// ledger accounts 300001 and 300002.
			for (short debCred = 0; debCred < 2; debCred++) {
				HistoricoPadrao h = new HistoricoPadrao();
				h.setDescricao("HIST J020 " + debCred);
				ItemModeloLancBancario i = new ItemModeloLancBancario();
				i.setDebCred(debCred);
				i.setBuscarTitulo((short) 0);
				i.setContraPartida((short) 1);
				i.setHistoricoPadrao(h);
				i.setPlanoConta(get(PlanoConta.class, 300001));
				i.setPlanoContaGerencial(get(PlanoContaGerencial.class, 300001 + debCred));
				itens.add(i);
			}
			m.setItemModeloLancBancario(itens);
			mov.setModeloLancamentoBancario(m);
			// The counterparts are generated from the model items and copy each history's
			// description.
			new UtilityMovimentoFinanceiro().gerarContraPartidasMovimentoFinanceiro(mov);
			// The model and the histories are new in-memory objects used only for generation, so
			// they are unlinked before the movement is saved.
			mov.setModeloLancamentoBancario(null);
			for (ContraPartMovimentoBancario c : mov.getContraPartMovimentoBancario()) {
				c.setHistoricoPadrao(null);
			}
			CoreBdUtil.getInstance().getSession().save(mov);
			CoreBdUtil.getInstance().getSession().flush();
			// Each counterpart gets the movement's full 250.00, in history order.
			assertEquals(list(list("HIST J020 0", 250.0), list("HIST J020 1", 250.0)), rows("select historico, valor from contra_part_movimento_bancario where id_movimento_bancario = "
					+ mov.getIdentificador() + " order by historico"));
			return null;
		});
	}

	@Test
	public void cashClosingBuildsTheCashMovementAndTheDebitCardTitle() throws Exception {
		HashMap r = (HashMap) session(false, () -> {
			HashMap m = (HashMap) exec("selverio.service.impl.controlecaixafiscal.ServiceControleCaixaFiscal", "gerarMovimentacoesControleCaixa", "controleCaixaFiscal",
					get(ControleCaixaFiscal.class, 300001), "valorDiferencaCaixa", 0.0, "valorDiferencaDinheiro", 5.0, "valorRemanescenteCaixa", 20.0, "valorSangria", 0.0, "valorSuprimento",
					0.0, "opcoesCupomFiscal", get(OpcoesCupomFiscal.class, 300001));
			Titulo t = (Titulo) ((List) m.get("TITULOS")).get(0);
			// The 70.00 debit-card sale becomes a title with a 1.40 fee (2% of 70.00), due on
			// 11/12, the day after the sale.
			assertEquals(70.0, t.getValor(), 0.001);
			assertEquals(1.4, t.getValorDespBancPaga(), 0.001);
			assertEquals(dt("11/12/2026"), t.getDataVencimento());
			// Clears the session before returning, so nothing built by the closing is flushed.
			CoreBdUtil.getInstance().getSession().clear();
			return m;
		});
		assertEquals(1, ((List) r.get("TITULOS")).size());
	}

	@Test
	public void fixedDayCreditInstalmentsFallInSuccessiveMonths() throws Exception {
		session(false, () -> {
			CoreBdUtil.getInstance().getSession().setFlushMode(FlushMode.MANUAL);
			// the card of the 70.00 sale of 10/12/2026 taken as credit in 3 instalments on day 15
			FormasPagCupomFiscal f = get(FormasPagCupomFiscal.class, 300002);
			// Payment type code 6 with three instalments on fixed day 15, all set in memory only.
			f.getTipoPagamento().setCodigo((short) 6);
			f.setNrParcelas((short) 3);
			f.setDataFixa((short) 1);
			f.setDiaFixo(15);
			HashMap m = (HashMap) exec("selverio.service.impl.controlecaixafiscal.ServiceControleCaixaFiscal", "gerarMovimentacoesControleCaixa", "controleCaixaFiscal",
					get(ControleCaixaFiscal.class, 300001), "valorDiferencaCaixa", 0.0, "valorDiferencaDinheiro", 0.0, "valorRemanescenteCaixa", 0.0, "valorSangria", 0.0, "valorSuprimento",
					0.0, "opcoesCupomFiscal", get(OpcoesCupomFiscal.class, 300001));
			List vencimentos = new ArrayList();
			for (Object t : (List) m.get("TITULOS")) {
				vencimentos.add(((Titulo) t).getDataVencimento());
			}
			// The sale of 10/12 falls due on day 15 of December, January and February.
			assertEquals(list(dt("15/12/2026"), dt("15/01/2027"), dt("15/02/2027")), vencimentos);
			CoreBdUtil.getInstance().getSession().clear();
			return null;
		});
	}

	@Test
	public void cashDifferenceMovementKeepsTheDirectionOfItsSign() throws Exception {
		session(false, () -> {
			CoreBdUtil.getInstance().getSession().setFlushMode(FlushMode.MANUAL);
			get(OpcoesCupomFiscal.class, 300001).setGerarMovBancarioDiferencaCaixa((short) 1);
			// One empty model is shared by the debtor and creditor sides, so the difference
			// movement is built without counterpart items.
			ModeloLancBancario modelo = new ModeloLancBancario();
			modelo.setItemModeloLancBancario(new ArrayList());
			get(ControleCaixaFiscal.class, 300001).getCaixaFiscal().setModeloLancBancarioDevedor(modelo);
			get(ControleCaixaFiscal.class, 300001).getCaixaFiscal().setModeloLancBancarioCredor(modelo);
			List<Short> direcoes = new ArrayList<Short>();
			// The same closing is run once with +10.00 and once with −10.00.
			for (double diferenca : new double[] { 10.0, -10.0 }) {
				HashMap m = (HashMap) exec("selverio.service.impl.controlecaixafiscal.ServiceControleCaixaFiscal", "gerarMovimentacoesControleCaixa", "controleCaixaFiscal",
						get(ControleCaixaFiscal.class, 300001), "valorDiferencaCaixa", diferenca, "valorDiferencaDinheiro", 0.0, "valorRemanescenteCaixa", 0.0, "valorSangria", 0.0,
						"valorSuprimento", 0.0, "opcoesCupomFiscal", get(OpcoesCupomFiscal.class, 300001));
				direcoes.add(((MovimentoBancario) m.get("MOVIMENTO_BANCARIO_DIFERENCA_CAIXA")).getDebCred());
			}
			// A positive difference gives direction 0 and a negative one gives 1.
			assertEquals(list((short) 0, (short) 1), direcoes);
			CoreBdUtil.getInstance().getSession().clear();
			return null;
		});
	}
}

/*
 * Tests title services against fixture rows in the 300000 band, after Fin.boot has run once for
 * the class. Most tests call a service through Fin.exec, passing the class name, the method name
 * and then name/value pairs, inside Fin.session. They then check either the returned object or raw
 * rows read with Fin.rows. The renegotiation and invoice tests build entities in memory, give them
 * balances and call UtilityTitulos directly. The shared reneg() header and the lanc() entry
 * builder feed those in-memory tests, and some database tests flush the Hibernate session before
 * reading tables with SQL.
 */
package selverio.financeiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static selverio.financeiro.Fin.dt;
import static selverio.financeiro.Fin.exec;
import static selverio.financeiro.Fin.get;
import static selverio.financeiro.Fin.list;
import static selverio.financeiro.Fin.rows;
import static selverio.financeiro.Fin.session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import selverio.model.vo.*;
import selverio.model.impl.EstatisticasPessoa;
import selverio.utilities.impl.titulos.UtilityTitulos;

/**
 * Titles: payment bordero, maintenance, generation, balances, credit, statistics, Serasa and
 * renegotiation on the rows of Fin.
 */
public class TituloTest {

	@BeforeClass
	public static void boot() throws Exception {
		// Runs once, before any test of the class; every test below calls services or reads rows
		// that depend on it.
		Fin.boot();
	}

	/** The identifiers of the titles of these rows, in the order given. */
	private static List<Long> ids(Object titulos) {
		// Keeps only identifiers in the band 300000 to 399999, in the order the service returned
		// them, so titles outside that band cannot change the assertions.
		List<Long> ids = new ArrayList<Long>();
		for (Object t : (List) titulos) {
			Long id = ((Titulo) t).getIdentificador();
			if (id >= 300000L && id < 400000L) {
				ids.add(id);
			}
		}
		return ids;
	}

	@Test
	public void payableTitlesDueInARangeLeaveTheOnesWithSettlementsOut() throws Exception {
		// Asks for payable titles due in December 2026; the assertion expects exactly 300002,
		// 300021 and 300031, in that order.
		Object r = session(false, () -> exec("selverio.service.impl.financeiro.ServiceBorderoPagamento", "findTitulosByVencimento", "dataVencInicial", dt("01/12/2026"), "dataVencFinal",
				dt("31/12/2026")));
		assertEquals(list(300002L, 300021L, 300031L), ids(r));
	}

	@Test
	public void dueDateChangeOfAGroupOfLogsIsSavedWithItsItems() throws Exception {
		session(false, () -> {
			// A group with atualizarBoletos 0, holding one log whose item carries the title's old
			// and new data.
			GrupoLogTitulos g = new GrupoLogTitulos();
			g.setAtualizarBoletos((short) 0);
			Titulo t = get(Titulo.class, 300012);
			LogTitulos l = new LogTitulos();
			l.setTitulo(t);
			l.setTipoAlteracaoTitulo(get(TipoAlteracaoTitulo.class, 300002));
			l.setDataCadastro(dt("12/12/2026"));
			l.setMotivo("J008");
			l.setEmpresa(get(Empresa.class, 300001));
			l.setUsuario(get(Usuario.class, 300001));
			l.setGrupoLogTitulos(g);
			ItemLogDadosTitulo i = new ItemLogDadosTitulo();
			// Only the due date differs between old and new; value, type, person and issue date
			// are copied from title 300012, so the new value equals the old.
			i.setDataVencimento(t.getDataVencimento());
			i.setDataVencimentoNovo(dt("25/01/2027"));
			i.setValor(t.getValor());
			i.setValorNovo(t.getValor());
			i.setPagRec(t.getPagRec());
			i.setProvisao(t.getProvisao());
			i.setPessoa(t.getPessoa());
			i.setDataEmissao(t.getDataEmissao());
			i.setNumeroTitulo(t.getIdentificador());
			// The link is set both ways: the item points to its log and the log to its item.
			i.setLogTitulos(l);
			l.setItemLogDadosTitulo(i);
			g.setLogTitulos(list(l));
			GrupoLogTitulos r = (GrupoLogTitulos) exec("selverio.service.impl.titulo.ServiceTitulo", "salvarGrupoLogTitulos", "grupoLogTitulos", g, "empresaFinanceiro",
					get(EmpresaFinanceiro.class, 300001), "opcoesFinanceiras", get(OpcoesFinanceiras.class, 300001), "usuario", get(Usuario.class, 300001));
			// Flushes so the pending writes reach the tables before the SQL checks below read
			// them.
			selverio.database.mentor.CoreBdUtil.getInstance().getSession().flush();
			assertEquals(list(dt("25/01/2027")), rows("select data_vencimento from titulo where id_titulo = 300012"));
			// Joins the group's logs to their data items and expects a count of 1; the first row
			// is mapped to int because the count comes back as some Number type, while list(1)
			// holds an Integer.
			assertEquals(list(1), rows("select count(*) from log_titulos l join item_log_dados_titulo i on i.id_item_log_dados_titulo = l.id_item_log_dados_titulo where l.id_grupo_log_titulos = "
					+ r.getIdentificador()).subList(0, 1).stream().map(o -> ((Number) o).intValue()).collect(java.util.stream.Collectors.toList()));
			return r;
		});
	}

	@Test
	public void removingTheOnlyTitleOfACollectionBorderoDeletesTheBorderoAlsoWhenMassBoletoSendsReferToIt() throws Exception {
		// Two passes: envio 0 runs without a mass boleto send row, and 7400001 adds one that
		// refers to the bordero.
		for (long envio : new long[] { 0, 7400001 }) {
			session(false, () -> {
				org.hibernate.Session s = selverio.database.mentor.CoreBdUtil.getInstance().getSession();
				// Sets up an alteration type coded '02', a copy of title 300011 as 7400001 moved
				// to carteira 300002, a bordero 7400001 on carteira 300002 with origin carteira
				// 300001, and one bordero item linking the two.
				for (String sql : new String[] { "insert into tipo_alteracao_titulo (id_tipo_alteracao_titulo, codigo) values (7400001, '02')",
						"insert into titulo (id_titulo, pag_rec, provisao, valor, data_emissao, data_vencimento, data_cadastro, data_competencia, id_pessoa, id_empresa, id_carteira_cobranca, id_doc_financeiro, tipo_pessoa, numero_parcelas, antecipado, nao_compoe_fluxo) "
								+ "select 7400001, pag_rec, provisao, valor, data_emissao, data_vencimento, data_cadastro, data_competencia, id_pessoa, id_empresa, 300002, id_doc_financeiro, tipo_pessoa, numero_parcelas, antecipado, nao_compoe_fluxo from titulo where id_titulo = 300011",
						"insert into bordero_titulos (id_bordero_titulos, data_bordero, id_carteira_cobranca, id_carteira_origem, id_empresa) values (7400001, '2026-12-01', 300002, 300001, 300001)",
						"insert into item_bordero_titulos (id_bordero_titulos, id_titulo) values (7400001, 7400001)" }) {
					s.createSQLQuery(sql).executeUpdate();
				}
				// Only the second pass inserts the mass-send row that points at the bordero.
				if (envio > 0) {
					s.createSQLQuery("insert into geracao_boleto_envio_massa (id_geracao_boleto_envio_massa, id_bordero_titulos) values (7400001, 7400001)").executeUpdate();
				}
				GrupoLogTitulos g = new GrupoLogTitulos();
				g.setAtualizarBoletos((short) 0);
				LogTitulos l = new LogTitulos();
				l.setTitulo(get(Titulo.class, 7400001));
				l.setTipoAlteracaoTitulo(get(TipoAlteracaoTitulo.class, 7400001));
				l.setDataCadastro(dt("12/12/2026"));
				l.setMotivo("BORDERO G4");
				l.setEmpresa(get(Empresa.class, 300001));
				l.setUsuario(get(Usuario.class, 300001));
				l.setGrupoLogTitulos(g);
				g.setLogTitulos(list(l));
				// Saving the group with this one log is what removes the title from its bordero.
				exec("selverio.service.impl.titulo.ServiceTitulo", "salvarGrupoLogTitulos", "grupoLogTitulos", g, "empresaFinanceiro", get(EmpresaFinanceiro.class, 300001),
						"opcoesFinanceiras", get(OpcoesFinanceiras.class, 300001), "usuario", get(Usuario.class, 300001));
				s.flush();
				// The three counts come back in union order (bordero, its items, mass-send rows),
				// and all must be 0; in the first pass the third is 0 because nothing was
				// inserted.
				assertEquals(list(0, 0, 0), rows("select count(*) from bordero_titulos where id_bordero_titulos = 7400001 union all select count(*) from item_bordero_titulos where id_titulo = 7400001 "
						+ "union all select count(*) from geracao_boleto_envio_massa where id_geracao_boleto_envio_massa = 7400001").stream().map(o -> ((Number) o).intValue())
						.collect(java.util.stream.Collectors.toList()));
				// The title returns from carteira 300002 to 300001, the bordero's origin carteira.
				assertEquals(list(300001), rows("select id_carteira_cobranca from titulo where id_titulo = 7400001"));
				return null;
			});
		}
	}

	@Test
	public void openBalanceOfAPersonCountsItsRealisedReceivablesOnly() throws Exception {
		// Person 300002 must have an open balance of 600, within 0.001.
		assertEquals(600.0, (Double) session(false, () -> exec("selverio.service.impl.titulo.ServiceTitulo", "findSaldoTitulosAbertos", "idPessoa", 300002L)), 0.001);
	}

	@Test
	public void renegotiationSplitsTheBalanceIntoInstalments() throws Exception {
		session(false, () -> {
			RenegociacaoTitulos r = reneg();
			// Overrides the 2 instalments of reneg() with 3.
			r.setNrParcelas((short) 3);
			Titulo t1 = get(Titulo.class, 300012);
			// Balances are set in memory only; 400 + 200 = 600 split over 3 gives 200 each.
			t1.setSaldo(400.0);
			Titulo t2 = get(Titulo.class, 300011);
			t2.setSaldo(200.0);
			List<Titulo> l = new UtilityTitulos().criarTitulos(r, get(OpcoesFinanceiras.class, 300001), list(t1, t2));
			assertEquals(3, l.size());
			assertEquals(200.0, l.get(0).getValor(), 0.001);
			// The first due date is reneg()'s dataVencInicial; the second falls 30 days later:
			// 12/01/2027 + 30 days = 11/02/2027.
			assertEquals(dt("12/01/2027"), l.get(0).getDataVencimento());
			assertEquals(dt("11/02/2027"), l.get(1).getDataVencimento());
			// Clears the session so the balances changed in memory are not written by a later
			// flush.
			selverio.database.mentor.CoreBdUtil.getInstance().getSession().clear();
			return null;
		});
	}

	@Test
	public void renegotiationSharesAPlanByItsCostCentres() throws Exception {
		session(false, () -> {
			// one plan under two cost centres: 600 and 100 of the 700 of the old titles
			Titulo t1 = get(Titulo.class, 300012);
			t1.setSaldo(400.0);
			// Plan 300001 totals 300 + 300 = 600 under centre 300001 and 100 under centre 300002.
			t1.setLancCtbGerencial(list(lanc(300001, 300.0), lanc(300002, 100.0)));
			Titulo t2 = get(Titulo.class, 300011);
			t2.setSaldo(200.0);
			t2.setLancCtbGerencial(list(lanc(300001, 300.0)));
			RenegociacaoTitulos r = reneg();
			r.setNrParcelas((short) 3);
			Titulo novo = (Titulo) new UtilityTitulos().criarTitulos(r, get(OpcoesFinanceiras.class, 300001), list(t1, t2)).get(0);
			// The first instalment of 200 shares 600/700 and 100/700: 200 × 600 / 700 =
			// 171.428..., and the expected 171.42 and 28.58 add up to exactly 200.
			assertEquals(171.42, novo.getLancCtbGerencial().get(0).getValor(), 0.001);
			assertEquals(28.58, novo.getLancCtbGerencial().get(1).getValor(), 0.001);
			selverio.database.mentor.CoreBdUtil.getInstance().getSession().clear();
			return null;
		});
	}

	/**
	 * Builds an unsaved entry on plan 300001 under the given cost centre with the given value.
	 */
	private static LancamentoCtbGerencial lanc(long idCentroCusto, double valor) {
		LancamentoCtbGerencial l = new LancamentoCtbGerencial();
		l.setPlanoContaGerencial(get(PlanoContaGerencial.class, 300001));
		l.setCentroCusto(get(CentroCusto.class, idCentroCusto));
		l.setValor(valor);
		return l;
	}

	@Test
	public void titlesNetOfTheStRefundMatchTheInvoice() throws Exception {
		// The invoice is built only in memory: one item that generates financial titles, no ISS
		// retained, a total of 1000 and an ICMS ST refund of 50.
		NotaFiscalPropria nf = new NotaFiscalPropria();
		nf.setNaturezaOperacao(new NaturezaOperacao());
		nf.getNaturezaOperacao().setEntradaSaida((short) 1);
		ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
		i.setGerarFinanceiro((short) 1);
		i.setModeloFiscal(new ModeloFiscal());
		i.getModeloFiscal().setIssRetido((short) 0);
		i.getModeloFiscal().setModeloFiscalIcms(new ModeloFiscalIcms());
		i.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
		i.getItemNotaLivroFiscal().setValorTotal(1000.0);
		i.getItemNotaLivroFiscal().setVrDevICMSST(50.0);
		nf.getItensNotaPropria().add(i);
		// 1000 less the ICMS ST refund of 50
		Titulo t = new Titulo();
		t.setValor(950.0);
		nf.getTitulos().add(t);
		// There is no assertion: the test passes when the validation returns without throwing for
		// a 950 title.
		new UtilityTitulos().validarValoresTitulo(nf);
	}

	/**
	 * The shared renegotiation header: company 300001, issued 12/12/2026, first due 12/01/2027, 2
	 * instalments 30 days apart, every charge and discount 0, carteira 300001. Only
	 * dataAtualizacao is taken from the clock, and callers change nrParcelas.
	 */
	static RenegociacaoTitulos reneg() throws Exception {
		RenegociacaoTitulos r = new RenegociacaoTitulos();
		r.setEmpresa(get(Empresa.class, 300001));
		r.setDataEmissao(dt("12/12/2026"));
		r.setDataCadastro(dt("12/12/2026"));
		r.setDataAtualizacao(new java.sql.Timestamp(System.currentTimeMillis()));
		r.setDataCompetencia(dt("12/12/2026"));
		r.setDataVencInicial(dt("12/01/2027"));
		r.setNrParcelas((short) 2);
		r.setDiasEntreParcelas(30);
		r.setJuros(0.0);
		r.setMulta(0.0);
		r.setDesconto(0.0);
		r.setValorAdicional(0.0);
		r.setJurosEmbutidos(0.0);
		r.setMultaEmbutida(0.0);
		r.setGerarDataFixa((short) 0);
		r.setVariarDtCompVenc((short) 0);
		r.setObservacao("RENEG J015");
		r.setCarteiraCobranca(get(CarteiraCobranca.class, 300001));
		return r;
	}

	@Test
	public void debtOfAPersonIsItsOpenReceivables() throws Exception {
		// Expects the same 600 that findSaldoTitulosAbertos returns for person 300002.
		assertEquals(600.0, (Double) session(false, () -> exec("selverio.service.impl.saldotitulo.ServiceSaldoTitulo", "getSaldoDevedorPessoa", "identificador", 300002L)), 0.001);
	}

	@Test
	public void collectionCentreListsTheOpenTitlesWithTheirBalance() throws Exception {
		// Rows come back as HashMaps keyed by the column names ID_TITULO and VALOR_SALDO; the loop
		// builds a map from title id to balance.
		List r = (List) session(false, () -> exec("selverio.service.impl.centralcobranca.ServiceCentralCobranca", "findSaldoTitulosPessoa", "idPessoa", 300002L, "pagRec", (short) 1, "tipo",
				(short) 0, "titulosSubstituidos", (short) 0, "filtrarDataVencimento", (short) 1, "dataVencIni", dt("01/11/2026"), "dataVencFin", dt("31/01/2027")));
		HashMap<Number, Double> saldos = new HashMap<Number, Double>();
		for (Object o : r) {
			saldos.put(((Number) ((HashMap) o).get("ID_TITULO")).longValue(), ((Number) ((HashMap) o).get("VALOR_SALDO")).doubleValue());
		}
		assertEquals(200.0, saldos.get(300011L), 0.001);
		assertEquals(400.0, saldos.get(300012L), 0.001);
	}

	/**
	 * Returns null when the analysis passes, and otherwise the message of the ExceptionService
	 * thrown out of session.
	 */
	private static String analiseCredito(double valorAdicional) throws Exception {
		try {
			session(false, () -> exec("selverio.service.impl.analisecredito.ServiceAnaliseCredito", "analisarCreditoCliente", "unidadeFatCliente", get(UnidadeFatCliente.class, 300001),
					"verificaLimiteCredito", (short) 1, "valorAdicional", valorAdicional, "opcoesFaturamento", get(OpcoesFaturamento.class, 300001), "opcoesFinanceiras",
					get(OpcoesFinanceiras.class, 300001)));
			return null;
		} catch (selverio.exceptions.ExceptionService e) {
			return e.getMessage();
		}
	}

	@Test
	public void creditOverTheLimitOrWithOverdueTitlesIsRefused() throws Exception {
		// 600 open + 500 is over the limit of 1000; 600 + 300 is not, but 200 of it is overdue.
		assertEquals("Cliente possui títulos em atraso ou seu limite de crédito foi ultrapassado.", analiseCredito(500.0));
		// The two messages are compared exactly, so their wording and accents must match the
		// service's.
		assertEquals("Cliente Possui Titulos em Atraso", analiseCredito(300.0));
	}

	@Test
	public void customerStatisticsOfAPerson() throws Exception {
		// The available limit is 1000 - 600 = 400, and the overdue open part is the 200 of the
		// balance.
		EstatisticasPessoa e = (EstatisticasPessoa) session(false, () -> exec("selverio.service.impl.cliente.ServiceCliente", "getValoresAbaEstatistica", "pessoa", get(Pessoa.class, 300002),
				"incluirCheques", (short) 0));
		assertEquals(600.0, e.getSaldoDevedor(), 0.001);
		assertEquals(200.0, e.getSaldoTitulosVencidosAbertos(), 0.001);
		assertEquals(400.0, e.getValorLimiteDisponivel(), 0.001);
	}

	@Test
	public void openChequesIncludedAreDeductedOnceFromTheLimit() throws Exception {
		EstatisticasPessoa e = (EstatisticasPessoa) session(false, () -> {
			// a cheque of 50 not yet compensated
			selverio.database.mentor.CoreBdUtil.getInstance().getSession().createSQLQuery("UPDATE OR INSERT INTO CHEQUE_TERCEIROS (ID_CHEQUE_TERCEIROS, BANCO, AGENCIA, CONTA_CORRENTE, NUMERO, TITULAR, VALOR, "
					+ "DATA_ENTRADA, DATA_VENCIMENTO, ID_EMPRESA, ID_PESSOA) VALUES (300009, '001', '1234', '5555', 109, 'CLIENTE TESTE J001', 50.00, '2026-12-01', '2026-12-28', 300001, 300002)")
					.executeUpdate();
			return exec("selverio.service.impl.cliente.ServiceCliente", "getValoresAbaEstatistica", "pessoa", get(Pessoa.class, 300002), "incluirCheques", (short) 1);
		});
		// The cheque is counted because incluirCheques is 1 in this call.
		assertEquals(50.0, e.getValorChequesNaoCompensados(), 0.001);
		// 1000 - 600 open - 50 in cheques
		assertEquals(350.0, e.getValorLimiteDisponivel(), 0.001);
	}

	@Test
	public void serasaFindsTheTitlesIssuedInThePeriod() throws Exception {
		// The period runs from 01/11/2026 to 31/12/2026; each result is a TituloArquivoSerasa
		// wrapping its title.
		List r = (List) session(false, () -> exec("selverio.service.impl.arquivoserasa.ServiceArquivoSerasa", "pesquisarTituloEmitidos", "DATA_INICIAL", dt("01/11/2026"), "DATA_FINAL",
				dt("31/12/2026")));
		List<Long> titulos = new ArrayList<Long>();
		for (Object o : r) {
			Long id = ((TituloArquivoSerasa) o).getTitulo().getIdentificador();
			if (id >= 300000L && id < 400000L) {
				titulos.add(id);
			}
		}
		// Only titles in the 300000 band are compared, in the order the service returned them.
		assertEquals(list(300011L, 300012L), titulos);
	}

	@Test
	public void renegotiationSettlesTheOldTitlesWithItsGroup() throws Exception {
		session(false, () -> {
			Titulo t1 = get(Titulo.class, 300012);
			// These in-memory balances become the settled values: 400 for 300012 and 200 for
			// 300011.
			t1.setSaldo(400.0);
			Titulo t2 = get(Titulo.class, 300011);
			t2.setSaldo(200.0);
			RenegociacaoTitulos r = (RenegociacaoTitulos) exec("selverio.service.impl.renegociacaotitulos.ServiceRenegociacaoTitulos", "saveRenegociacaoTituloAndBaixaRenegociacao",
					"renegociacaoTitulos", reneg(), "titulos", list(t1, t2), "empresaFinanceiro", get(EmpresaFinanceiro.class, 300001), "empresaContabilidade",
					get(EmpresaContabilidade.class, 300001));
			selverio.database.mentor.CoreBdUtil.getInstance().getSession().flush();
			// Reads the settlements of the renegotiation's group ordered by title id; the cast
			// gives doubles, so each row compares to the lists of an int and a double.
			assertEquals(list(list(300011, 200.0), list(300012, 400.0)), rows("select id_titulo, cast(valor as double precision) from baixa_titulo where id_grupo_baixa = "
					+ r.getGrupoDeBaixa().getIdentificador() + " order by id_titulo"));
			return r;
		});
	}
}

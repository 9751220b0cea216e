/*
 * Tests of bank-file exchange, each building fixed-width files with linha and arquivo and passing
 * them to services whose arguments go to exec as name/value pairs, with the fixture rows loaded
 * once by Fin.boot. Remittances are written into a new temporary folder and read back as
 * ISO-8859-1 lines, so the only file in that folder is the one just generated. Returns go through
 * retornoCobranca or gerarRetornoPagamento, and their write-offs are compared by title id through
 * baixas. Tests that change entities in memory first set the Hibernate flush mode to MANUAL and
 * clear the session at the end, so the edits are seen by the service but are not written
 * automatically.
 */
package selverio.financeiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static selverio.financeiro.Fin.dt;
import static selverio.financeiro.Fin.exec;
import static selverio.financeiro.Fin.get;
import static selverio.financeiro.Fin.list;
import static selverio.financeiro.Fin.rows;
import static selverio.financeiro.Fin.session;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.hibernate.FlushMode;
import org.junit.BeforeClass;
import org.junit.Test;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import selverio.TestDatabase;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.*;
import selverio.service.impl.financeiro.cnabnovo.model.RetornoRecebimentoCnab;

/**
 * CNAB files of ServiceCnab, the parametrization check and the return records
 * of a title on the rows of Fin.
 */
public class CnabTest {

	/**
	 * Class name of the CNAB service, passed to exec on each remittance and return call.
	 */
	private static final String CNAB = "selverio.service.impl.financeiro.ServiceCnab";

	@BeforeClass
	public static void boot() throws Exception {
		Fin.boot();
	}

	/**
	 * A fixed-width line of the given size with each text at its 1-based position.
	 */
	static String linha(int tamanho, Object... posicaoTexto) {
		char[] c = new char[tamanho];
		Arrays.fill(c, ' ');
		// The arguments come in pairs of a 1-based column and a text; an odd count or a text
		// running past tamanho throws an index exception, and a later pair overwrites an earlier
		// one where they overlap.
		for (int i = 0; i < posicaoTexto.length; i += 2) {
			String s = (String) posicaoTexto[i + 1];
			// Column 14 is written at index 13, so linha(240, 14, "T") is read back with
			// substring(13, 14), as the assertions here do.
			s.getChars(0, s.length(), c, (Integer) posicaoTexto[i] - 1);
		}
		return new String(c);
	}

	/**
	 * Joins the lines with CRLF, ends the last line with CRLF too, and writes them as ISO-8859-1
	 * into a new temporary .ret file.
	 */
	static File arquivo(String... linhas) throws Exception {
		File f = File.createTempFile("cnab", ".ret");
		Files.write(f.toPath(), String.join("\r\n", linhas).concat("\r\n").getBytes(StandardCharsets.ISO_8859_1));
		return f;
	}

	/** Segments T and U of a settled title (movement 06) paying the amount in cents. */
	static String[] titulo240(String banco, String nossoNumero, String titulo, String centavos) {
		// Pads the cents to 15 digits: "40000" becomes "000000000040000", which is 400.00.
		String valor = String.format("%015d", Long.valueOf(centavos));
		// The nosso número is zero-padded to 20 digits at column 38, so 1001 fills columns 38 to
		// 57 with "00000000000000001001"; the same amount goes into both columns of segment U.
		return new String[] { linha(240, 1, banco, 8, "3", 14, "T", 16, "06", 38, String.format("%020d", Long.valueOf(nossoNumero)), 59, titulo, 74, "20012027", 82, valor),
				linha(240, 1, banco, 8, "3", 14, "U", 16, "06", 78, valor, 93, valor) };
	}

	/**
	 * Maps title id to write-off amount; if two write-offs share a title, the one listed last
	 * wins.
	 */
	static HashMap<Long, Double> baixas(GrupoDeBaixa g) {
		HashMap<Long, Double> baixas = new HashMap<Long, Double>();
		for (BaixaTitulo b : g.getBaixaTitulo()) {
			baixas.put(b.getTitulo().getIdentificador(), b.getValor());
		}
		return baixas;
	}

	/**
	 * Runs a collection return with fixture company, financial company and options 300001, a
	 * write-off date of 15/12/2026, and both grouping and advance-title generation switched off.
	 */
	private static HashMap retornoCobranca(File f, long instValor) throws Exception {
		return (HashMap) exec(CNAB, "gerarRetornoCobranca", "file", f, "instValor", get(InstituicaoValores.class, instValor), "empresaFinanceiro", get(EmpresaFinanceiro.class, 300001),
				"opcoesFinanceiras", get(OpcoesFinanceiras.class, 300001), "empresa", get(Empresa.class, 300001), "agruparBaixas", (short) 0, "dataBaixa", dt("15/12/2026"),
				"gerarTituloAntecipado", (short) 0);
	}

	@Test
	public void collectionRemittanceAndReturnsOfBancoDoBrasilAndCaixaSettleBothTitles() throws Exception {
		File dir = Files.createTempDirectory("cob").toFile();
		session(false, () -> exec(CNAB, "gerarRemessaCobranca", "arquivoRemessaCnab", get(RemessaCnabCobranca.class, 300001), "bordero", get(BorderoTitulos.class, 300002), "file", dir,
				"tipoNumero", (short) 0));
		// The third line, index 2, follows the file header and the lot header and must be segment
		// P.
		List<String> remessa = Files.readAllLines(dir.listFiles()[0].toPath(), StandardCharsets.ISO_8859_1);
		String p = remessa.get(2);
		assertEquals("P", p.substring(13, 14));
		// The nosso número of bordero 300002's title in the 20-character field, matching what
		// titulo240 puts in the return files below.
		assertEquals("00000000000000001001", p.substring(37, 57));
		// The title amount in cents, 400.00, at columns 86 to 100.
		assertEquals("000000000040000", p.substring(85, 100));

		// Each pair is a bank code and the InstituicaoValores id that retornoCobranca is given.
		for (Object[] banco : new Object[][] { { "001", 300001L }, { "104", 300003L } }) {
			String b = (String) banco[0];
			List<String> l = new ArrayList<String>();
			// File header: record type 0 at column 8 and 2 at column 143, the value this test uses
			// for a return file; with 1 there, the file is refused as a remittance.
			l.add(linha(240, 1, b, 4, "0000", 8, "0", 143, "2"));
			l.add(linha(240, 1, b, 4, "0001", 8, "1"));
			l.addAll(Arrays.asList(titulo240(b, "1001", "300012", "40000")));
			l.addAll(Arrays.asList(titulo240(b, "1002", "300011", "20000")));
			File f = arquivo(l.toArray(new String[0]));
			// Both titles must be settled, 400.00 for 300012 and 200.00 for 300011; the bank code
			// is the assertion message.
			session(false, () -> {
				HashMap r = retornoCobranca(f, (Long) banco[1]);
				HashMap<Long, Double> esperado = new HashMap<Long, Double>();
				esperado.put(300012L, 400.0);
				esperado.put(300011L, 200.0);
				assertEquals(b, esperado, baixas((GrupoDeBaixa) r.get("GRUPO_BAIXA")));
				// Clearing the session drops everything the first return loaded or changed, so the
				// second bank starts from rows read afresh.
				CoreBdUtil.getInstance().getSession().clear();
				return r;
			});
		}
	}

	@Test
	public void santanderCollectionRemittanceSegmentSIs240Wide() throws Exception {
		File dir = Files.createTempDirectory("cob033").toFile();
		session(false, () -> {
			CoreBdUtil.getInstance().getSession().setFlushMode(FlushMode.MANUAL);
			// Santander keeps 2 digits of days for the write-off and needs four keys more.
			ConfiguracaoCnab c = get(ConfiguracaoCnab.class, 300001);
			for (ItemConfiguracaoCnab i : c.getItensConfiguracaoCnab()) {
				if (i.getChave().equals("NUM_DIAS_BAIXA_DEVOLUCAO")) {
					i.setTamanho(2);
				}
			}
			Object[] kv = { "COD_TRANSMISSAO", "123456789012345", 15, "TIPO_COBRANCA", "1", 1, "CARNE", "000", 3, "COD_MULTA", "0", 1 };
			for (int k = 0; k < kv.length; k += 3) {
				ItemConfiguracaoCnab i = new ItemConfiguracaoCnab();
				i.setChave((String) kv[k]);
				i.setConteudo((String) kv[k + 1]);
				i.setTamanho((Integer) kv[k + 2]);
				i.setIsNumerico((short) 1);
				c.getItensConfiguracaoCnab().add(i);
			}
			BorderoTitulos b = get(BorderoTitulos.class, 300002);
			// Points the wallet's agency at institution 300006, which has bank code 033 in the
			// payment-return test, so the remittance is written for that bank.
			b.getCarteiraCobranca().getContaValor().getAgenciaValor().setInstituicaoValor(get(InstituicaoValores.class, 300006));
			exec(CNAB, "gerarRemessaCobranca", "arquivoRemessaCnab", get(RemessaCnabCobranca.class, 300001), "bordero", b, "file", dir, "tipoNumero", (short) 0);
			CoreBdUtil.getInstance().getSession().clear();
			return null;
		});
		// The sixth line, index 5, must be segment S and the full 240 columns wide.
		String s = Files.readAllLines(dir.listFiles()[0].toPath(), StandardCharsets.ISO_8859_1).get(5);
		assertEquals("S", s.substring(13, 14));
		assertEquals(240, s.length());
	}

	@Test
	public void paymentWithInterestMinusFeeIsNotTakenForAnAdvance() throws Exception {
		// 400.20 paid on a balance of 400.00: interest 0.30 less the fee 0.10
		String b = "001";
		// Segment T carries 400.00 at column 82 and the fee 0.10 at column 199; segment U carries
		// interest 0.30 at column 18 and 400.20 paid at columns 78 and 93.
		File f = arquivo(linha(240, 1, b, 4, "0000", 8, "0", 143, "2"), linha(240, 1, b, 4, "0001", 8, "1"),
				linha(240, 1, b, 8, "3", 14, "T", 16, "06", 38, String.format("%020d", 1001L), 59, "300012", 74, "20012027", 82, "000000000040000", 199, "000000000000010"),
				linha(240, 1, b, 8, "3", 14, "U", 16, "06", 18, "000000000000030", 78, "000000000040020", 93, "000000000040020"));
		session(false, () -> {
			CoreBdUtil.getInstance().getSession().setFlushMode(FlushMode.MANUAL);
			ConfiguracaoCnab c = get(ConfiguracaoCnab.class, 300001);
			// With both flags on, the return takes interest and fee from the file: 400.00 + 0.30 −
			// 0.10 = 400.20, exactly what was paid, so nothing is left over to be treated as an
			// advance.
			c.setValorJuros((short) 1);
			c.setValorTarifa((short) 1);
			HashMap r = retornoCobranca(f, 300001);
			assertEquals(0, ((List) r.get("ANTECIPADO_NAO_BAIXADO")).size());
			assertEquals(0.30, ((GrupoDeBaixa) r.get("GRUPO_BAIXA")).getBaixaTitulo().get(0).getVrJuros(), 0.001);
			CoreBdUtil.getInstance().getSession().clear();
			return null;
		});
	}

	@Test
	public void collectionReturnsOf400ColumnsAreReadAndWrongFilesRefused() throws Exception {
		// Banco do Brasil 400: detail type 7, bank number (agreement + title number) at 64-80,
		// movement 06 at 109-110, title number at 117-126, amount paid at 254-266.
		File f = arquivo(linha(400, 1, "02RETORNO", 77, "001"), linha(400, 1, "7", 64, "12345670000001001", 109, "06", 117, "300012", 147, "200127", 153, "0000000040000", 254,
				"0000000040000"), linha(400, 1, "9"));
		// The 400-column detail (type 7) pays 0000000040000, so title 300012 must be written off
		// at 400.00.
		session(false, () -> {
			HashMap<Long, Double> esperado = new HashMap<Long, Double>();
			esperado.put(300012L, 400.0);
			assertEquals(esperado, baixas((GrupoDeBaixa) retornoCobranca(f, 300001).get("GRUPO_BAIXA")));
			CoreBdUtil.getInstance().getSession().clear();
			return null;
		});
		File remessa = arquivo(linha(240, 1, "001", 8, "0", 143, "1"));
		// Each case is a file, an institution id and the exact message expected: the 400-column
		// file given to institution 300002 must not match its bank.
		for (Object[] caso : new Object[][] { { f, 300002L, "O arquivo informado não confere com o Banco selecionado" },
				{ remessa, 300001L, "O arquivo selecionado não é de Retorno e sim uma Remessa. Selecione um arquivo de Retorno. Operação cancelada!" } }) {
			try {
				session(false, () -> retornoCobranca((File) caso[0], (Long) caso[1]));
				fail();
			} catch (Exception e) {
				assertEquals(caso[2], e.getMessage());
			}
		}
	}

	@Test
	public void bancoDoBrasilReturnOf400ColumnsDescribesItsMovements() throws Exception {
		// Movement 05 is a settlement without registration, 10 a write-off asked for.
		File f = arquivo(linha(400, 1, "02RETORNO", 77, "001"), linha(400, 1, "7", 109, "05", 117, "300012", 147, "200127", 153, "0000000040000", 254, "0000000040000"),
				linha(400, 1, "7", 109, "10", 117, "300011", 147, "200127", 153, "0000000020000"), linha(400, 1, "9"));
		// Descriptions come back in record order: the first record's movement 05, then the
		// second's movement 10, which has no amount paid.
		session(false, () -> {
			List<RetornoRecebimentoCnab> l = (List<RetornoRecebimentoCnab>) retornoCobranca(f, 300001).get("LIST_RETORNOS");
			assertEquals(list("Liquidacao sem registro", "Baixa Solicitada - Pedido de Baixa"), list(l.get(0).getDescMovRet(), l.get(1).getDescMovRet()));
			CoreBdUtil.getInstance().getSession().clear();
			return null;
		});
	}

	/** The write-off of title 300012 from a 400-column return of the bank, the configuration flags set in memory first. */
	private static BaixaTitulo baixa400(String banco, long instValor, String detalhe, TestDatabase.Call flags) throws Exception {
		// The detail line goes between a header carrying the bank code at column 77 and a type 9
		// trailer.
		File f = arquivo(linha(400, 1, "02RETORNO", 77, banco), detalhe, linha(400, 1, "9"));
		return (BaixaTitulo) session(false, () -> {
			CoreBdUtil.getInstance().getSession().setFlushMode(FlushMode.MANUAL);
			// The flags callback runs after flushing is set to manual, so its edits are visible to
			// the return but are not written automatically.
			flags.run();
			// Only the first write-off is taken; each caller passes a single detail line.
			BaixaTitulo b = ((GrupoDeBaixa) retornoCobranca(f, instValor).get("GRUPO_BAIXA")).getBaixaTitulo().get(0);
			CoreBdUtil.getInstance().getSession().clear();
			return b;
		});
	}

	@Test
	public void santanderReturnOf400ColumnsTakesTheFeeFromItsOwnColumns() throws Exception {
		// Fee 2.50 at 176-188, IOF 0.40 at 215-227, amount paid at 254-266.
		BaixaTitulo b = baixa400("033", 300006, linha(400, 1, "1", 109, "06", 117, "300012", 147, "200127", 153, "0000000040000", 176, "0000000000250", 215, "0000000000040",
				254, "0000000040000"), () -> {
					get(ConfiguracaoCnab.class, 300001).setValorTarifa((short) 1);
					return null;
				});
		// 250 cents at columns 176 to 188 give a fee of 2.50; the IOF of 0.40 is not part of it.
		assertEquals(2.50, b.getVrDespBancariaPaga(), 0.001);
	}

	@Test
	public void itauReturnOf400ColumnsDoesNotTakeTheRebateForBankExpenses() throws Exception {
		// 395.00 paid on 400.00 with a rebate of 5.00 at 228-240; the Itau record has no expense amount.
		BaixaTitulo b = baixa400("341", 300001, linha(400, 1, "1", 109, "06", 117, "300012", 147, "200127", 153, "0000000040000", 228, "0000000000500", 254, "0000000039500"),
				() -> {
					get(InstituicaoValores.class, 300001).setNrBanco("341");
					// Institution 300001 now has bank code 341 in memory, and both the rebate and
					// the bank-expense flags are switched on.
					ConfiguracaoCnab c = get(ConfiguracaoCnab.class, 300001);
					c.setValorAbatimento((short) 1);
					c.setValorDespesaBancaria((short) 1);
					return null;
				});
		// 395.00 paid on 400.00: the 5.00 gap is posted as a rebate, and bank expenses stay 0.
		assertEquals(0.0, b.getVrDespBancariaPaga(), 0.001);
		assertEquals(5.0, b.getVrAbatimento(), 0.001);
	}

	@Test
	public void titleFinancialDiscountIsPostedWhenTheBankReturnsNone() throws Exception {
		// 395.00 paid on the 400.00 title with a financial discount of 5.00 and no return of goods.
		List<String> l = new ArrayList<String>();
		// A 240 return in which title 300012 (400.00) is paid only 395.00.
		l.add(linha(240, 1, "001", 4, "0000", 8, "0", 143, "2"));
		l.add(linha(240, 1, "001", 4, "0001", 8, "1"));
		l.addAll(Arrays.asList(titulo240("001", "1001", "300012", "39500")));
		File f = arquivo(l.toArray(new String[0]));
		session(false, () -> {
			CoreBdUtil.getInstance().getSession().setFlushMode(FlushMode.MANUAL);
			get(Titulo.class, 300012).setDescontoFinanceiro(5.0);
			BaixaTitulo b = ((GrupoDeBaixa) retornoCobranca(f, 300001).get("GRUPO_BAIXA")).getBaixaTitulo().get(0);
			// The title's financial discount of 5.00 is posted because the return carries none,
			// and the write-off keeps the full 400.00: 395.00 + 5.00.
			assertEquals(5.0, b.getVrDesconto(), 0.001);
			assertEquals(400.0, b.getValor(), 0.001);
			CoreBdUtil.getInstance().getSession().clear();
			return null;
		});
	}

	@Test
	public void paymentReturnsOfBancoDoBrasilHsbcBanrisulAndSantanderSettleThePaidBarCodeTitle() throws Exception {
		// Each pair is a bank code and the institution id passed to gerarRetornoPagamento.
		for (Object[] banco : new Object[][] { { "001", 300001L }, { "399", 300004L }, { "041", 300005L }, { "033", 300006L } }) {
			String b = (String) banco[0];
			// One segment J pays 10000 cents (100.00) for title 300001 at column 183 with 00 at
			// column 231, followed by a type 5 lot trailer.
			File f = arquivo(linha(240, 1, b, 4, "0000", 8, "0", 143, "2"), linha(240, 1, b, 4, "0001", 8, "1"),
					linha(240, 1, b, 4, "0001", 8, "3", 14, "J", 153, "000000000010000", 183, "300001", 231, "00"), linha(240, 1, b, 4, "0001", 8, "5"));
			session(false, () -> {
				// Unlike a collection return, the payment return gets no financial options and no
				// advance-title flag.
				HashMap r = (HashMap) exec(CNAB, "gerarRetornoPagamento", "file", f, "instValor", get(InstituicaoValores.class, (Long) banco[1]), "empresaFinanceiro",
						get(EmpresaFinanceiro.class, 300001), "empresa", get(Empresa.class, 300001), "agruparBaixas", (short) 0, "dataBaixa", dt("15/12/2026"));
				HashMap<Long, Double> esperado = new HashMap<Long, Double>();
				esperado.put(300001L, 100.0);
				assertEquals(b, esperado, baixas((GrupoDeBaixa) r.get("GRUPO_BAIXA")));
				CoreBdUtil.getInstance().getSession().clear();
				return r;
			});
		}
	}

	/** The lines of the payment remittance of bordero 300002, after the given in-memory changes. */
	private static List<String> remessaPagamento(TestDatabase.Call alteracoes) throws Exception {
		// A new folder on each call, so that the remittance just written is the only file in it
		// when it is read back.
		File dir = Files.createTempDirectory("pag").toFile();
		session(false, () -> {
			CoreBdUtil.getInstance().getSession().setFlushMode(FlushMode.MANUAL);
			alteracoes.run();
			// The alteracoes callback runs first, so the remittance is built from the edited
			// in-memory entities.
			exec(CNAB, "gerarRemessaPagamento", "arquivoRemessaCnab", get(RemessaCnabCobranca.class, 300002), "borderoPagamento", get(BorderoPagamento.class, 300002), "file", dir);
			CoreBdUtil.getInstance().getSession().clear();
			return null;
		});
		return Files.readAllLines(dir.listFiles()[0].toPath(), StandardCharsets.ISO_8859_1);
	}

	@Test
	public void paymentRemittanceLotsAreNumberedAndCounted() throws Exception {
		// Caixa, bar-code lot: J, J52 and B numbered 1 to 3 in lot 1; the lot has 5 records, the file 1 lot and 7 records.
		List<String> l = remessaPagamento(() -> {
			get(InstituicaoValores.class, 300001).setNrBanco("104");
			ContaValores cv = get(ContaValores.class, 300001);
			cv.setNumeroConvenioPagamento("123456");
			NumRazaoContaBancaria n = new NumRazaoContaBancaria();
			n.setCodigo("0003");
			cv.setNumRazaoContaBancaria(n);
			return null;
		});
		// The first 14 columns are the bank code (1–3), the lot (4–7), record type 3 (8), a
		// sequence number (9–13) and the segment (14); the sequence runs 1, 2, 3 in lot 1.
		assertEquals(list("1040001300001J", "1040001300002J", "1040001300003B"), list(l.get(2).substring(0, 14), l.get(3).substring(0, 14), l.get(4).substring(0, 14)));
		// Lot trailer: 5 records counted in columns 18 to 23.
		assertEquals("000005", l.get(5).substring(17, 23));
		// File trailer: 1 lot in columns 18 to 23 and 7 records in columns 24 to 29.
		assertEquals("000001000007", l.get(6).substring(17, 29));

		// Bradesco, credit lot (forma 01): the lot header is counted, 4 records in the lot and 6 in the file.
		l = remessaPagamento(() -> {
			get(InstituicaoValores.class, 300001).setNrBanco("237");
			ContaSalarioColaborador c = get(ContaSalarioColaborador.class, 300001);
			c.setInstituicaoValor(get(InstituicaoValores.class, 300002));
			for (ItemBorderoPagamento i : get(BorderoPagamento.class, 300002).getItemBordero()) {
				// Each item is switched to launch form 01 and paid to salary account 300001, whose
				// institution was changed to 300002.
				i.getFormaLancamento().setCodigo("01");
				i.setContaBancaria(c);
			}
			return null;
		});
		// With one line less in the lot, the lot trailer is at index 4 and counts 4 records, and
		// the file trailer counts 6.
		assertEquals("000004", l.get(4).substring(17, 23));
		assertEquals("000001000006", l.get(5).substring(17, 29));
	}

	@Test
	public void paymentRemittanceOfACompanyWithoutAddressComplement() throws Exception {
		List<String> l = remessaPagamento(() -> {
			get(Endereco.class, 300001).setComplemento(null);
			return null;
		});
		// Without a complement, the remittance is still written, five lines long.
		assertEquals(5, l.size());
		// Columns 178 to 192 of the second line stay blank when the complement is null.
		assertEquals("               ", l.get(1).substring(177, 192));
	}

	@Test
	public void rejectedLotWithAnUnknownNumberListsItInsteadOfFailing() throws Exception {
		String b = "001";
		// The lot header carries BD at column 231, and the second J line names 1999999, which is
		// not a title of the system.
		File f = arquivo(linha(240, 1, b, 4, "0000", 8, "0", 143, "2"), linha(240, 1, b, 4, "0001", 8, "1", 231, "BD"),
				linha(240, 1, b, 4, "0001", 8, "3", 14, "J", 153, "000000000010000", 183, "300001", 231, "00"),
				linha(240, 1, b, 4, "0001", 8, "3", 14, "J", 153, "000000000010000", 183, "1999999", 231, "00"), linha(240, 1, b, 4, "0001", 8, "5"));
		session(false, () -> {
			HashMap r = (HashMap) exec(CNAB, "gerarRetornoPagamento", "file", f, "instValor", get(InstituicaoValores.class, 300001), "empresaFinanceiro",
					get(EmpresaFinanceiro.class, 300001), "empresa", get(Empresa.class, 300001), "agruparBaixas", (short) 0, "dataBaixa", dt("15/12/2026"));
			// The unknown number is listed under NAO_MENTOR, trailing space included, and the call
			// returns normally.
			assertEquals(list("O número 1999999 não corresponde a um Título gerado pelo Sistema Mentor. "), r.get("NAO_MENTOR"));
			CoreBdUtil.getInstance().getSession().clear();
			return r;
		});
	}

	@Test
	public void payrollRemittanceReceiptAndTitleRemovalFromTheRemittance() throws Exception {
		// Payroll return: one segment A of 250000 cents paid to an employee, followed by a segment
		// B.
		File f = arquivo(linha(240, 1, "001", 8, "0", 103, "BANCO DO BRASIL"), linha(240, 1, "001", 8, "1", 19, "11222333000181", 73, "EMPRESA TESTE J001"),
				linha(240, 1, "001", 8, "3", 14, "A", 21, "001", 24, "012345", 30, "0000000987654", 44, "COLABORADOR J004", 120, "000000000250000", 135, "77", 155, "15122026",
						231, "00"),
				linha(240, 1, "001", 8, "3", 14, "B", 22, "12345678901"));
		JasperPrint jp = (JasperPrint) session(false, () -> exec(CNAB, "imprimirComprovantePgtoFolha", "file", f, "banco", get(CnabFolhaAtivos.class, 300001), "layout",
				get(LayoutFolhaPagamento.class, 300001), "parametros", new HashMap()));
		List<String> textos = new ArrayList<String>();
		// Only the first page is searched, and its texts are trimmed before they are compared.
		for (JRPrintElement e : jp.getPages().get(0).getElements()) {
			if (e instanceof JRPrintText) {
				textos.add(((JRPrintText) e).getFullText().trim());
			}
		}
		// 250000 cents is printed as 2500,00 with a decimal comma.
		assertTrue(textos.toString(), textos.contains("COLABORADOR J004") && textos.contains("2500,00"));

		File dir = Files.createTempDirectory("folha").toFile();
		session(false, () -> exec(CNAB, "criarArquivoRemessaFolha", "arquivoRemessaFolha", get(RemessaFolhaCnab.class, 300001), "file", dir));
		List<String> remessa = Files.readAllLines(dir.listFiles()[0].toPath(), StandardCharsets.ISO_8859_1);
		List<String> valores = new ArrayList<String>();
		for (String l : remessa) {
			// Collects the amounts at columns 120 to 134 of each segment A.
			if (l.substring(13, 14).equals("A")) {
				valores.add(l.substring(119, 134));
			}
		}
		// One 250.00 and two 80.00 payments, in file order.
		assertEquals(list("000000000025000", "000000000008000", "000000000008000"), valores);

		session(false, () -> {
			// Removing title 300031 must leave items 300002 and 300003 without a title, while item
			// 300001 keeps title 300002.
			exec(CNAB, "deleteTituloFromItemRemessaFolhaCnab", "idTitulo", 300031L);
			assertEquals(list(list(300001, 300002), list(300002, null), list(300003, null)),
					rows("select id_item_remessa_folha_cnab, id_titulo from item_remessa_folha_cnab where id_remessa_folha_cnab = 300001 order by 1"));
			// The union returns two counts, but subList(0, 1) keeps only the first, so only the
			// ledger entry 300001 is checked to be gone.
			assertEquals(list(0), rows("select count(*) from lancamento_ctb_gerencial where id_lancamento_ctb_gerencial = 300001 union all select count(*) from titulo where id_titulo = 300031")
					.subList(0, 1).stream().map(o -> ((Number) o).intValue()).collect(java.util.stream.Collectors.toList()));
			return null;
		});
	}

	@Test
	public void secondPayrollRemittanceInTheSameFolderKeepsTheFirstFile() throws Exception {
		File dir = Files.createTempDirectory("folha").toFile();
		session(false, () -> {
			CoreBdUtil.getInstance().getSession().setFlushMode(FlushMode.MANUAL);
			RemessaFolhaCnab r = get(RemessaFolhaCnab.class, 300001);
			// Bank code 756, 200 positions and a payroll agreement are set in memory only, since
			// flushing is manual.
			r.getLayoutFolhaPagamento().getCnabFolhaAtivos().setNrBanco("756");
			r.getLayoutFolhaPagamento().setPosicoes("200");
			r.getContaValor().setNumeroConvenioPagamentoFolha("654321");
			exec(CNAB, "criarArquivoRemessaFolha", "arquivoRemessaFolha", r, "file", dir);
			try {
				// The second run writes to the same folder and must fail with the exact
				// duplicate-name message.
				exec(CNAB, "criarArquivoRemessaFolha", "arquivoRemessaFolha", r, "file", dir);
				fail();
			} catch (Exception e) {
				assertEquals("Já existem um outro arquivo com mesmo nome na mesma pasta. Operacao cancelada.", e.getMessage());
			}
			CoreBdUtil.getInstance().getSession().clear();
			return null;
		});
		// The failed run leaves only the first file in the folder.
		assertEquals(1, dir.listFiles().length);
	}

	@Test
	public void walletsAndDocumentTypesAlreadyInAnotherParametrizationClash() throws Exception {
		// Three wallets and two document types are checked against parametrization 300002.
		List r = (List) session(false, () -> exec("selverio.service.impl.financeiro.parametrizacaocnab.ServiceParametrizacaoCnab", "existeCarteiraTipoDocFinanParaConfiguracaoCnab",
				"carteiras", list(get(CarteiraCobranca.class, 300001), get(CarteiraCobranca.class, 300002), get(CarteiraCobranca.class, 300003)), "docsFinanceiro",
				list(get(TipoDoc.class, 300001), get(TipoDoc.class, 300003)), "parametrizacao", get(ParametrizacaoCnab.class, 300002)));
		// Two of these wallets or document types are already used by another parametrization.
		assertEquals(2, r.size());
	}

	@Test
	public void returnRecordsOfATitle() throws Exception {
		List r = (List) session(false, () -> exec("selverio.service.impl.retornocnabcobranca.ServiceRetornoCnabCobranca", "pesquisarRetornoCnabCobrancaPorTitulo", "titulo",
				get(Titulo.class, 300011)));
		assertEquals(1, r.size());
		// Title 300011 has a single return record, id 300001.
		assertEquals(300001L, (long) ((RetornoCnabCobranca) r.get(0)).getIdentificador());
	}
}

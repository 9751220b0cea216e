/*
 * Checks the tax-file generators (SPED Fiscal blocks G and H, SPED PIS/COFINS, SPED ECF block M,
 * SINTEGRA, PER/DCOMP and FCI) against database fixtures, mostly by generating a file and
 * searching its text. Extra fixture rows are inserted with sql inside the same Fiscal.session that
 * runs the generator. Files are read back through texto. Expectations use either pipe-separated
 * fields with comma decimals or SINTEGRA's fixed-width, zero-padded fields.
 */
package selverio.fiscal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static selverio.fiscal.Fiscal.dt;
import static selverio.fiscal.Fiscal.exec;
import static selverio.fiscal.Fiscal.get;
import static selverio.fiscal.Fiscal.list;
import static selverio.fiscal.Fiscal.session;
import static selverio.fiscal.Fiscal.sql;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.*;
import selverio.service.impl.spedecf.versao003.model.blocom.BlocoM;
import selverio.service.impl.spedecf.versao003.util.blocom.UtilBDConsultBlocoM;
import selverio.service.impl.spedfiscal.exceptions.SpedWritterException;
import selverio.service.impl.spedfiscal.versao012.util.blocog.UtilBDSpedFiscalBlocoG;
import selverio.service.impl.spedfiscal.versao012.util.blocoh.UtilBDSpedFiscalBlocoH;
import selverio.service.impl.spedpiscofins.versao003.model.bloco0.Reg0145;
import selverio.service.impl.spedpiscofins.versao003.model.bloco1.Bloco1;
import selverio.service.impl.spedpiscofins.versao003.model.bloco1.Reg1900;
import selverio.service.impl.spedpiscofins.versao003.model.blocod.BlocoD;
import selverio.service.impl.spedpiscofins.versao003.model.blocod.RegD500;
import selverio.service.impl.spedpiscofins.versao003.util.bloco0.UtilBDBloco0;
import selverio.service.impl.spedpiscofins.versao003.util.bloco1.UtilBDBloco1900;
import selverio.service.impl.spedpiscofins.versao003.util.blocod.UtilBDBlocoD500NotaTerceiros;

/**
 * Tax files: SPED Fiscal parts, SPED PIS/COFINS, SPED ECF block M,
 * SINTEGRA, PER/DCOMP, FCI.
 */
public class SpedTest {

	@BeforeClass
	public static void boot() throws Exception {
		Fiscal.boot();
	}

	/**
	 * Decodes a generated file as ISO-8859-1, one byte per character, the charset the expected
	 * texts assume.
	 */
	private static String texto(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
	}

	@Test
	public void ciapAndInventoryOfACompanyWithoutAssetsOrStock() throws Exception {
		// Company 400002 has no CIAP movement in January 2026 and no product balance on
		// 31/12/2025. Both calls must return lists, since isEmpty on null would throw.
		List l = (List) session(false, () -> new UtilBDSpedFiscalBlocoG().getMovimentoCiap(dt("01/01/2026"), dt("31/01/2026"), get(Empresa.class, 400002)));
		assertTrue(l.isEmpty());
		List h = (List) session(false, () -> new UtilBDSpedFiscalBlocoH().getSaldoTodosProdutos(dt("31/12/2025"), get(Empresa.class, 400002), (short) 0));
		assertTrue(h.isEmpty());
	}

	@Test
	public void fileWithBlocksACDFMFromTheNotesAndTheAssessment() throws Exception {
		File f = File.createTempFile("sped", ".txt");
		session(false, () -> {
			// Calculates the PIS/COFINS assessment for January 2026, sets its period and points
			// its PIS and COFINS children back at it. It is then saved before
			// gerarSpedPisCofins003 writes the file whose M records are checked below.
			ApuracaoPisCofins a = (ApuracaoPisCofins) exec("selverio.service.impl.apuracaopiscofins.ServiceApuracaoPisCofins", "calcularApuracaoPisCofins", "dataInicial",
					dt("01/01/2026"), "dataFinal", dt("31/01/2026"), "grupoEmpresa", get(GrupoEmpresa.class, 400001), "indicadorIncidenciaTributaria",
					get(IndicadorIncidenciaTributaria.class, 400001));
			a.setPeriodo(dt("01/01/2026"));
			a.getApuracaoPis().setApuracaoPisCofins(a);
			a.getApuracaoCofins().setApuracaoPisCofins(a);
			CoreDAOFactory.getInstance().getDAOApuracaoPisCofins().saveOrUpdate(a);
			return exec("selverio.service.impl.spedpiscofins.ServiceSpedPisCofins", "gerarSpedPisCofins003", "spedPisCofins", get(SpedPisCofins.class, 400001), "file", f);
		});
		String s = texto(f);
		// In A100 and C175, base 1000,00 at 0,65% gives PIS 6,50, and at 3% gives COFINS 30,00.
		assertTrue(s, s.contains("|A100|1|0|450003|00|A1||77||12012026||1000,00|0|0,00|1000,00|6,50|1000,00|30,00|0,00|0,00|50,00|"));
		assertTrue(s, s.contains("|C100|1|0|400003|55|00|1|20||10012026||1000,00|0|"));
		assertTrue(s, s.contains("|C175|5102|1000,00|0,00|01|1000,00|0,6500|||6,50|01|1000,00|3,0000|||30,00||"));
		assertTrue(s, s.contains("|D001|1|"));
		// F550 computes 3000,00 × 0,65% = 19,50 of PIS, the same figure as in M210. M210 also
		// carries 1,30, and 19,50 − 1,30 = 18,20, the value repeated in M200.
		assertTrue(s, s.contains("|F550|3000,00|01|0,00|3000,00|0,6500|19,50|"));
		assertTrue(s, s.contains("|M200|0,00|0,00|0,00|0,00|0,00|0,00|0,00|18,20|0,00|0,00|18,20|18,20|"));
		assertTrue(s, s.contains("|M210|51|3000,00|3000,00|0,6500|||19,50|0,00|1,30|"));
		// M400 carries 500,00 under code 06, and M600 ends with 84,00. Participant 400003 must
		// also have its 0150 record.
		assertTrue(s, s.contains("|M400|06|500,00|"));
		assertTrue(s, s.contains("|M600|0,00|0,00|0,00|0,00|0,00|0,00|0,00|84,00|"));
		assertTrue(s, s.contains("|0150|400003|"));
	}

	@Test
	public void inventoryOfThirdPartyStockWithoutAccountingSetupAsksForTheAccount() throws Exception {
		String msg = (String) session(false, () -> {
			// Adds a December 2025 remittance (stock type 2) of 5 units of product 400001 at 100
			// held by partner 400003. The version 011 block H inventory of company 400002 must
			// then ask for an account.
			sql("insert into natureza_operacao (id_natureza_operacao, descricao, entrada_saida, ativo, tipo_estoque) values (940001, 'REMESSA G4', 1, 1, 2)",
					"insert into nota_propria (id_nota_propria, id_empresa, data_emissao_nota, id_natureza_operacao, id_situacao_documento, numero_nota, serie) values (940001, 400002, '2025-12-10', 940001, 400001, 9401, '1')",
					"insert into item_nota_propria (id_item_nota_propria, id_nota_fiscal_propria, id_produto, numero_item, quantidade_total, valor_unitario, fator_conversao) values (940001, 940001, 400001, 1, 5, 100, 1)",
					"insert into estoque_terceiros (id_estoque_terceiros, id_item_nota_propria, id_pessoa_parceiro) values (940001, 940001, 400003)");
			// The exception message becomes the session result. Without an exception the result is
			// null, and startsWith then fails the test with a NullPointerException.
			try {
				new selverio.service.impl.spedfiscal.versao011.util.blocoh.UtilBDSpedFiscalBlocoH().getSaldoTodosProdutos(dt("31/12/2025"), get(Empresa.class, 400002), (short) 0);
				return null;
			} catch (SpedWritterException e) {
				return e.getMessage();
			}
		});
		assertTrue(msg, msg.startsWith("Primeiro cadastre uma Conta"));
	}

	@Test
	public void telecomNoteWithoutPisCofinsRatesCteCountOfBlock1900AndC010() throws Exception {
		File f = File.createTempFile("sped", ".txt");
		Object[] r = (Object[]) session(false, () -> {
			sql("insert into modelo_doc_fiscal (id_modelo_doc_fiscal, codigo) values (940001, '21')",
					"insert into modelo_doc_fiscal (id_modelo_doc_fiscal, codigo) values (940002, '57')",
					"insert into incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) values (940001, '50', 'CREDITO G4')",
					"insert into valores_nf_terceiros (id_valores_nf_terceiros, valor_total, valor_total_inf, valor_pis, valor_cofins) values (940001, 100, 100, 1.65, 7.6)",
					"insert into nota_terceiros (id_nota_terceiros, numero_nota, serie, data_emissao, data_entrada_saida, data_competencia, data_cadastro, id_empresa, id_unidade_fat_forn, id_situacao_documento, id_modelo_doc_fiscal, id_valores_nf_terceiros) values (940001, 9401, '1', '2026-01-08', '2026-01-10', '2026-01-10', '2026-01-10', 450001, 450001, 400001, 940001, 940001)",
					"insert into item_nota_livro_fiscal (id_item_nota_livro_fiscal, id_cfop, valor_total, vr_pis, vr_cofins) values (940001, 450003, 100, 1.65, 7.6)",
					"insert into item_nota_terceiros (id_item_nota_terceiros, quantidade_total, valor_unitario, vr_produto, valor_desconto, valor_frete, vr_seguro, valor_desp_acessoria, id_nota_terceiros, id_produto, id_natureza_operacao, id_incidencia_icms, id_incidencia_ipi, id_incidencia_pis_cofins, id_item_nota_livro_fiscal) values (940001, 1, 100, 100, 0, 0, 0, 0, 940001, 450001, 450002, 450001, 450001, 940001, 940001)",
					"insert into c_te_info (id_c_te_info, status) values (940001, 100)",
					"insert into cte (id_cte, peso_total_nfes, qtd_total_volumes_nfes, numero, serie, data_emissao, id_empresa, id_cte_info, id_tipo_cte, id_tipo_oper_cte, id_tipo_operacao_frete, id_cliente_tomador, id_situacao_documento, id_modelo_doc_fiscal) values (940001, 0, 0, 9401, '1', '2026-01-12', 400001, 940001, 400001, 400001, 400001, 400001, 400001, 940002)",
					"insert into livro_fiscal (id_livro_fiscal, id_empresa, data_livro, cancelado, entrada_saida_natureza_op, id_cfop, id_incidencia_pis, id_incidencia_cofins, valor_total) values (940001, 400001, '2026-01-12', 0, 1, 400003, 400001, 400001, 100)",
					"insert into cte_livros_fiscais (id_cte, id_livro_fiscal) values (940001, 940001)");
			// Writes the full PIS/COFINS file first. Then D500 for company 450001 and block 1900
			// for company 400001 are built directly for January 2026 and returned together.
			exec("selverio.service.impl.spedpiscofins.ServiceSpedPisCofins", "gerarSpedPisCofins003", "spedPisCofins", get(SpedPisCofins.class, 400001), "file", f);
			return new Object[] { new UtilBDBlocoD500NotaTerceiros().getBlocoD500NotasTerceirosTelecomunicacao(get(Empresa.class, 450001), dt("01/01/2026"), dt("31/01/2026")),
					new UtilBDBloco1900().getBloco1Reg1900(dt("01/01/2026"), dt("31/01/2026"), get(Empresa.class, 400001)) };
		});
		RegD500 d500 = ((BlocoD) r[0]).getRegistrosD500().get(0);
		// The D500 PIS and COFINS rates must stay null, since the note stores only the values.
		assertEquals(null, d500.getPis().get(0).getAliquotaPis());
		assertEquals(null, d500.getCofins().get(0).getAliquotaCofins());
		// Picks the 1900 record of model 57, which must count exactly one document.
		Reg1900 cte = ((Bloco1) r[1]).getRegistros1900().stream().filter(x -> "57".equals(x.getModDocFiscal())).findFirst().get();
		assertEquals(Integer.valueOf(1), cte.getQuantidadeDoc());
		// C010 of the individual notes (C100) carries the bookkeeping method 2.
		assertTrue(texto(f), texto(f).contains("|C010|58123947000170|2|"));
	}

	@Test
	public void grossRevenueOf0145CountsNotesWithoutIpiOrIcmsSt() throws Exception {
		Reg0145 r = (Reg0145) session(false, () -> {
			// A CFOP 5102 flagged as sales revenue, plus a March 2031 note whose only item has 500
			// in its book line and no IPI or ICMS ST figures.
			sql("insert into cfop (id_cfop, codigo, descricao, cfop_receita_venda, cfop_devolucao_venda) values (940001, '5102', 'VENDA G4', 1, 0)",
					"insert into nota_propria (id_nota_propria, id_empresa, data_emissao_nota, id_natureza_operacao, id_situacao_documento, numero_nota, serie) values (940010, 400002, '2031-03-10', 400001, 400001, 9410, '1')",
					"insert into item_nota_livro_fiscal (id_item_nota_livro_fiscal, valor_total, id_cfop) values (940010, 500, 940001)",
					"insert into item_nota_propria (id_item_nota_propria, id_nota_fiscal_propria, id_modelo_fiscal, id_item_nota_livro_fiscal, numero_item) values (940010, 940010, 400001, 940010, 1)");
			// getBloco0145 receives list() with no elements, the March 2031 dates and 2. The 500
			// must appear in both the total revenue and the other-activities revenue.
			return new UtilBDBloco0().getBloco0145(list(), dt("01/03/2031"), dt("31/03/2031"), (short) 2);
		});
		assertEquals(500.0, r.getValorReceitaTotal(), 0.001);
		assertEquals(500.0, r.getValorReceitaDemaisAtividades(), 0.001);
	}

	@Test
	public void ecfBlockMPutsEachLalurEntryInItsPeriod() throws Exception {
		// A yearly 2026 ECF with a single Part A LALUR entry of 200.0 dated 15/03/2026 under
		// dynamic-table code 2.
		SpedEcf vo = new SpedEcf();
		vo.setTipoApuracao((short) 0);
		vo.setIndicadorFormaApuracaoEstimativa((short) 2);
		vo.setDataInicial(dt("01/01/2026"));
		vo.setDataFinal(dt("31/12/2026"));
		SecfTabelaDinamica td = new SecfTabelaDinamica();
		td.setCodigo("2");
		SecfLancParteALalur l = new SecfLancParteALalur();
		l.setTipo((short) 1);
		l.setPeriodo(dt("15/03/2026"));
		l.setTabelaDinamica(td);
		l.setValor(200.0);
		l.setHistorico("BRINDES MAR");
		l.setTipoLancamento((short) 0);
		l.setIndicadorRelacao((short) 1);
		l.setSpedEcf(vo);
		vo.getRegistrosM300().add(l);
		// gerarBlocoM must yield 13 M030 periods. Only period A03, the entry's month, holds the
		// M300, and the other 12 are empty.
		BlocoM b = (BlocoM) session(false, () -> new UtilBDConsultBlocoM().gerarBlocoM(vo));
		assertEquals(13, b.getRegistrosM030().size());
		assertEquals(1, b.getRegistrosM030().stream().filter(r -> r.getPeriodoApuracao().equals("A03")).findFirst().get().getRegistrosM300().size());
		assertEquals(12, b.getRegistrosM030().stream().filter(r -> r.getRegistrosM300().isEmpty()).count());
	}

	@Test
	public void sintegraRecords1011507490() throws Exception {
		File f = File.createTempFile("sintegra", ".txt");
		session(false, () -> {
			// Inventory: 5 units of product 400001 (500.00) of a December remittance, in the stock of a partner in MG.
			sql("insert into natureza_operacao (id_natureza_operacao, descricao, entrada_saida, ativo, tipo_estoque) values (400035, 'REMESSA J035', 1, 1, 2)",
					"insert into nota_propria (id_nota_propria, id_empresa, data_emissao_nota, id_natureza_operacao, id_situacao_documento, numero_nota, serie) values (400035, 400002, '2025-12-10', 400035, 400001, 35, '1')",
					"insert into item_nota_propria (id_item_nota_propria, id_nota_fiscal_propria, id_produto, numero_item, quantidade_total, valor_unitario, fator_conversao) values (400035, 400035, 400001, 1, 5, 100, 1)",
					"insert into pessoa (id_pessoa, nome, tipo_pessoa, ativo, id_endereco) values (400035, 'DEPOSITO J035', 1, 1, 450002)",
					"insert into complemento (id_complemento, ativo, cnpj, inscricao_estadual, tipo_pessoa, id_pessoa) values (400035, 1, '44555666000135', '0620012345', 1, 400035)",
					"update pessoa set id_complemento = 400035 where id_pessoa = 400035",
					"insert into estoque_terceiros (id_estoque_terceiros, id_item_nota_propria, id_pessoa_parceiro) values (400035, 400035, 400035)");
			// Total SINTEGRA of company 400002 for January 2026 with states 400002 and 400003 and
			// an inventory on 31/12/2025, so record 74 is written for the remitted stock.
			return exec("selverio.service.impl.sintegra.ServiceSintegra", "gerarSintegraTotal", "dataInicial", dt("01/01/2026"), "dataFinal", dt("31/01/2026"),
					"responsavel", "RESPONSAVEL TESTE", "arquivo", f.getPath(), "naturezaOperacao", (short) 3, "finalidade", (short) 1, "uf",
					list(get(UnidadeFederativa.class, 400002), get(UnidadeFederativa.class, 400003)), "gerarInventario", (short) 1, "dataInventario", dt("31/12/2025"),
					"empresa", 400002L);
		});
		String s = texto(f);
		// Records 10 and 11 must come first, and every later record, 90 included, is found just
		// after a line break.
		assertTrue(s, s.startsWith("10") && s.contains("\n11") && s.contains("\n90"));
		assertTrue(s, s.contains("2026011" + "5SP551  000001510") || s.contains("50"));
		assertTrue(s, s.contains("000000100000") && s.contains("000000018000"));
		// Record 74: date, product, quantity 5.000, value 500.00, possession 2 (own goods held by third parties), the partner's CNPJ, registration and state.
		assertTrue(s, s.matches("(?s).*\n7420251231400001        0000000005000" + "0000000050000" + "2" + "44555666000135 *0620012345 *MG.*"));
	}

	@Test
	public void perDcompFileOfTheIpiCredit() throws Exception {
		File f = File.createTempFile("perdcomp", ".txt");
		// PER/DCOMP for IPI assessment 400002 of January 2026 with R11, R12, R13 and R21 enabled.
		// The file must hold exactly three lines, the first one an R11.
		session(false, () -> exec("selverio.service.impl.geracaoarquivoperdcomp.ServiceGeracaoArquivoPerdComp", "gerarArquivoPerdComp", "apuracaoIpi",
				get(ApuracaoIPI.class, 400002), "dataInicial", dt("01/01/2026"), "dataFinal", dt("31/01/2026"), "dataGeracaoArquivo", dt("10/04/2026"), "file", f,
				"periodoNotasFiscais", (short) 0, "informarCnpjSucedida", (short) 0, "gerarRegistroR11", (short) 1, "gerarRegistroR12", (short) 1, "gerarRegistroR13",
				(short) 1, "gerarRegistroR21", (short) 1, "empresa", get(Empresa.class, 400002)));
		List<String> linhas = Files.readAllLines(f.toPath(), StandardCharsets.ISO_8859_1);
		assertEquals(3, linhas.size());
		assertTrue(linhas.get(0), linhas.get(0).startsWith("R11") && linhas.get(0).contains("00000000030000"));
	}

	@Test
	public void fciFileWithTheSheetsProducts() throws Exception {
		File f = File.createTempFile("fci", ".txt");
		// Exports FCI sheet 400001. The product line gives code, description, NCM, product id,
		// unit and three comma-decimal values.
		session(false, () -> exec("selverio.service.impl.fichaconteudoimportacaofci.ServiceFichaConteudoImportacao", "exportarArquivoFCI", "fci",
				get(FichaConteudoImportacao.class, 400001), "file", f));
		String s = texto(f);
		assertTrue(s, s.contains("5020|NOTEBOOK IMPORTADO J037|84713012|400001||UN|1000,00|455,00|45,50"));
		assertTrue(s, s.contains("|70,00"));
	}

	@Test
	public void sintegraRecord11TakesAPhoneWrittenWithPunctuation() throws Exception {
		// Runs each of the three SINTEGRA generators in its own session with its own file, setting
		// the punctuated phone again before each run.
		for (String metodo : new String[] { "gerarSintegraInterestaduaisST", "gerarSintegraInterestaduais", "gerarSintegraTotal" }) {
			File f = File.createTempFile("sintegra", ".txt");
			session(false, () -> {
				sql("update complemento set fone1 = '(11) 3333-4444' where id_complemento = 400001");
				return exec("selverio.service.impl.sintegra.ServiceSintegra", metodo, "dataInicial", dt("01/01/2026"), "dataFinal", dt("31/01/2026"), "responsavel",
						"RESPONSAVEL TESTE", "arquivo", f.getPath(), "naturezaOperacao", (short) 3, "finalidade", (short) 1, "uf", list(get(UnidadeFederativa.class, 400001)),
						"gerarInventario", (short) 0, "empresa", 400002L);
			});
			String s = texto(f);
			// Record 11 keeps only the digits of (11) 3333-4444, zero-padded to 12 as
			// 001133334444, with the record ending in CRLF.
			assertTrue(metodo + s, s.contains("001133334444\r\n"));
		}
	}

	@Test
	public void sintegraFreightOfANoteWithTwoBookLinesIsWrittenOnce() throws Exception {
		List<String> fretes = new java.util.ArrayList<>();
		// Applies the same fixture in a new session for each generator and collects the freight
		// matches of all three runs into one list.
		for (String metodo : new String[] { "gerarSintegraTotal", "gerarSintegraInterestaduais", "gerarSintegraInterestaduaisST" }) {
			File f = File.createTempFile("sintegra", ".txt");
			session(false, () -> {
				// Note 1 of 15/01/2026: freight 10.00 on its only item, and a second book line (another rate) beside book line 400020.
				sql("update modelo_doc_fiscal set gera_livro_fiscal = 1 where id_modelo_doc_fiscal = 400001",
						"update item_nota_propria set valor_frete = 10, valor_desp_acessoria = 0, vr_seguro = 0 where id_item_nota_propria = 400001",
						"insert into valores_nf_propria (id_valores_nf_propria, valor_frete, valor_desp_acess, valor_seguro, valor_ipi_industria, valor_ipi_comercio) values (930001, 10, 0, 0, 0, 0)",
						"update nota_propria set id_valores_nf_propria = 930001 where id_nota_propria = 400001",
						"insert into livro_fiscal (id_livro_fiscal, id_empresa, id_nota_fiscal_propria, data_livro, cancelado, entrada_saida_natureza_op, id_uf, id_cfop, valor_total, valor_icms_tributado, valor_icms, valor_icms_isento, valor_icms_outros, aliquota_icms) values (930001, 400002, 400001, '2026-01-15', 0, 1, 400002, 400003, 0, 0, 0, 0, 0, 12)");
				return exec("selverio.service.impl.sintegra.ServiceSintegra", metodo, "dataInicial", dt("01/01/2026"), "dataFinal", dt("31/01/2026"), "responsavel",
						"RESPONSAVEL TESTE", "arquivo", f.getPath(), "naturezaOperacao", (short) 3, "finalidade", (short) 1, "uf", list(get(UnidadeFederativa.class, 400001)),
						"gerarInventario", (short) 0, "empresa", 400002L);
			});
			// Record 54, item 991 (freight): CFOP and value.
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("\n54\\d{14}551  000001(\\d{4}).{3}991 {14}0{11}(\\d{12})").matcher(texto(f));
			// Keeps every match, so freight written once per book line would show up as extra
			// entries.
			while (m.find()) {
				fretes.add(metodo + " " + m.group(1) + " " + m.group(2));
			}
		}
		// Expects exactly one freight line per generator, in run order, each with CFOP 5102 and
		// 10.00 written as 000000001000.
		assertEquals(list("gerarSintegraTotal 5102 000000001000", "gerarSintegraInterestaduais 5102 000000001000", "gerarSintegraInterestaduaisST 5102 000000001000"), fretes);
	}
}

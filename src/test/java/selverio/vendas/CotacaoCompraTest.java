/*
 * Integration tests of the purchase quotation service, reached through call by its class name,
 * against rows such as quotation 600001 that the tests expect to exist. The spreadsheet tests
 * generate sheets into a fresh temporary directory and fill the supplier columns with responder.
 * They then read the files back and check the stored prices and orders with sql. Other tests build
 * needs and lead times in memory and inspect the quotation returned. custo prices one offer with
 * the tax utility on entities detached from the Hibernate session, and the last test sends a sheet
 * through a local GreenMail SMTP server.
 */
package selverio.vendas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.*;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/** Purchase quotations: sheets to the suppliers, their replies read back, the sheets e-mailed. */
public class CotacaoCompraTest extends VendasBase {

	/**
	 * The service is named by a string, and this name, not a class, is passed to call.
	 */
	private static final String COTACAO = "selverio.service.impl.cotacaocompra.ServiceCotacaoCompra";

	/** The supplier types a price (from the given one up, one more a row), 7 days, "30;60;" and freight type 0. */
	private static void responder(File f, double preco) throws Exception {
		// The whole workbook is read into memory, and the input stream is closed before the same
		// file is written back.
		HSSFWorkbook wb;
		try (FileInputStream in = new FileInputStream(f)) {
			wb = new HSSFWorkbook(in);
		}
		HSSFSheet sh = wb.getSheetAt(0);
		// Rows 0 to 4 and missing rows are skipped. Each item row gets the price in column 4, 7 in
		// column 5, the installments in column 6 and 0 in column 7.
		for (int r = 0; r <= sh.getLastRowNum(); r++) {
			HSSFRow row = sh.getRow(r);
			if (row != null && r > 4) {
				// The post-increment gives consecutive rows the prices preco, preco + 1, and so
				// on: responder(b, 6.0) writes 6.0 for item 1 and 7.0 for item 2.
				row.createCell(4).setCellValue(preco++);
				row.createCell(5).setCellValue(7);
				row.createCell(6).setCellValue("30;60;");
				row.createCell(7).setCellValue(0);
			}
		}
		try (FileOutputStream o = new FileOutputStream(f)) {
			wb.write(o);
		}
	}

	@Test
	public void respostasDosFornecedoresLidasDasPlanilhas() throws Exception {
		File dir = Files.createTempDirectory("cotacao").toFile();
		// The directory is passed with a trailing separator.
		call(COTACAO, "gerarPlanilhasCotacao", "cotacaoCompra", ref(CotacaoCompra.class, 600001), "diretorio", dir.getAbsolutePath() + File.separator);
		// The test depends on the service naming each supplier's sheet exactly as below.
		File a = new File(dir, "FORNECEDOR A J108.xls");
		File b = new File(dir, "FORNECEDOR B J108.xls");
		responder(a, 4.0);
		responder(b, 6.0);
		// Clearing the session detaches what generating the sheets loaded, so reading the replies
		// works on freshly loaded entities.
		CoreBdUtil.getInstance().getSession().clear();
		call(COTACAO, "lerPlanilhasCotacao", "files", new ArrayList<File>(Arrays.asList(a, b)));
		// Flushing sends the pending changes to the database, so the plain SQL queries below can
		// see them.
		CoreBdUtil.getInstance().getSession().flush();
		// supplier B's sheet: item 1 at 6.00, item 2 at 7.00 (of 50 units)
		assertEquals(6.0, ((Number) sql("select valor_unitario from fornecedor_item_cotacao_compra where id_forn_item_cotacao_compra = 600002")).doubleValue(), 0.001);
		assertEquals(7.0, ((Number) sql("select valor_unitario from fornecedor_item_cotacao_compra where id_forn_item_cotacao_compra = 600005")).doubleValue(), 0.001);
		// 50 units at 7.00 give a book line total of 350.00.
		assertEquals(350.0, ((Number) sql("select l.valor_total from fornecedor_item_cotacao_compra f join forn_item_cot_compra_livro_fisc l"
				+ " on l.id_forn_item_cot_compra_livro_f = f.id_forn_item_cot_compra_livro_f where f.id_forn_item_cotacao_compra = 600005")).doubleValue(), 0.001);
		// the replies make the purchase orders, saved with the quotation, each item with its book line: item 1 from supplier A
		// (100 at 5.00), item 2 from the preferential supplier B (50 at 7.00)
		call(COTACAO, "gerarOrdensCompraCotacao", "cotacoes", refs(CotacaoCompra.class, 600001), "user", ref(Usuario.class, 600001), "empresa",
				ref(Empresa.class, 600001), "opcoesFinanceiras", ref(OpcoesFinanceiras.class, 600001), "opcoesCompra", ref(OpcoesCompraSuprimentos.class, 600001));
		// A shared FROM clause: every item of the orders created from quotation 600001, joined to
		// its book line.
		String itens = " from ordem_compra o join item_ordem_compra i on i.id_ordem_compra = o.id_ordem_compra join item_ordem_compra_livro_fiscal l"
				+ " on l.id_item_ordem_compra_livro_fisc = i.id_item_ordem_compra_lf where o.id_cotacao_compra = 600001";
		// Two orders, one for each chosen supplier.
		assertEquals(2, ((Number) sql("select count(distinct o.id_ordem_compra)" + itens)).intValue());
		// 100 × 5.00 + 50 × 7.00 = 500.00 + 350.00 = 850.00.
		assertEquals(850.0, ((Number) sql("select sum(l.valor_total)" + itens)).doubleValue(), 0.001);
	}

	/** Supplier A's lead time for the product, preferred (1) or only to quote (0), with its fiscal data: model 640002 at 5.00. */
	private static LeadTimeFornProduto lead(short preferencial) {
		LeadTimeFornecedor lf = new LeadTimeFornecedor();
		// The lead time wraps billing unit 600001.
		lf.setUnidadeFatFornecedor((UnidadeFatFornecedor) CoreBdUtil.getInstance().getSession().get(UnidadeFatFornecedor.class, 600001L));
		LeadTimeFornProduto lead = new LeadTimeFornProduto();
		lead.setAquisicaoPreferencial(preferencial);
		lead.setLeadTime(5L);
		lead.setLeadTimeFornecedor(lf);
		LeadTimeFornProdutoInfFiscal inf = new LeadTimeFornProdutoInfFiscal();
		inf.setModeloFiscal((ModeloFiscal) CoreBdUtil.getInstance().getSession().get(ModeloFiscal.class, 640002L));
		// The negotiated 5.00 is the unit price behind the totals asserted in the need tests.
		inf.setValorUnitNegociado(5.0);
		inf.setParcelas("30;");
		// The fiscal-info list is taken from its getter and added to in place.
		lead.getInfFiscalLeadTime().add(inf);
		return lead;
	}

	/** A need of the grade, with the lead time to quote. */
	private static HashMap necessidade(long gradeCor, double quantidade, LeadTimeFornProduto lead) {
		NecessidadeCompra n = new NecessidadeCompra();
		n.setGradeCor((GradeCor) CoreBdUtil.getInstance().getSession().get(GradeCor.class, gradeCor));
		n.setEmpresa((Empresa) CoreBdUtil.getInstance().getSession().get(Empresa.class, 600001L));
		n.setQuantidadeNecessidade(quantidade);
		// The need itself is marked non-preferential; any preference comes from the lead time
		// passed in.
		n.setAquisicaoPreferencial((short) 0);
		// Each need is a map holding the need under "necessidade" and, under "lead", a list of
		// maps, each with a lead time and a true "cotar" flag.
		HashMap l = new HashMap();
		l.put("lead", lead);
		l.put("cotar", true);
		HashMap h = new HashMap();
		h.put("necessidade", n);
		h.put("lead", new ArrayList(Arrays.asList(l)));
		return h;
	}

	private static CotacaoCompra cotacaoDasNecessidades(HashMap... necessidades) throws Exception {
		// The CFOP row is written before every generation; update or insert keeps the repeat from
		// failing.
		sql("update or insert into cfop (id_cfop, codigo, descricao, cfop_devolucao_venda) values (8200001, '1.927', 'ENTRADA J44', 0)");
		return (CotacaoCompra) call(COTACAO, "gerarCotacaoNecessidadeCompra", "necessidadesCompra", new ArrayList(Arrays.asList(necessidades)), "user",
				ref(Usuario.class, 600001), "empresa", ref(Empresa.class, 600001), "opcoesCompra", ref(OpcoesCompraSuprimentos.class, 600001));
	}

	private static double total(ItemCotacaoCompra i) {
		// Takes the item's first supplier and the total of that supplier's book line.
		return i.getFornecedoresItemCotacaoCompra().get(0).getFornecedorItemCotacaoCompraLivroFiscal().getValorTotal();
	}

	@Test
	public void necessidadesCotadasComOsDadosFiscaisDoFornecedor() throws Exception {
		// the preferred supplier of the first grade, the supplier to quote of the second
		CotacaoCompra c = cotacaoDasNecessidades(necessidade(600001, 10, lead((short) 1)), necessidade(600002, 4, lead((short) 0)));
		// 10 × 5.00 = 50.00 for the preferred supplier, and 4 × 5.00 = 20.00 for the supplier only
		// asked to quote.
		assertEquals(50.0, total(c.getItensCotacaoCompra().get(0)), 0.001);
		assertEquals(20.0, total(c.getItensCotacaoCompra().get(1)), 0.001);
	}

	@Test
	public void segundaNecessidadeDaMesmaGradeRecalculaOFornecedor() throws Exception {
		LeadTimeFornProduto lead = lead((short) 1);
		// The same lead object serves both needs of grade 600001, and the two needs merge into one
		// item.
		CotacaoCompra c = cotacaoDasNecessidades(necessidade(600001, 10, lead), necessidade(600001, 5, lead));
		// one item of 10 + 5, its supplier's book at 15 x 5.00
		assertEquals(15.0, c.getItensCotacaoCompra().get(0).getQuantidade(), 0.001);
		assertEquals(75.0, total(c.getItensCotacaoCompra().get(0)), 0.001);
	}

	/**
	 * Supplier A's offer of 10 units at 10.00 under model 640002 (ICMS 18 %), taxed with the product's IPI of 10 % (code 00): the
	 * supplier's type, the recovery of ICMS and IPI changed in memory only.
	 */
	private static FornecedorItemCotacaoCompra custo(short tipoFornecedor, short recuperarIcms, short recuperarIpi) throws Exception {
		// Loads the grade, billing unit and fiscal model. The getter calls below force their lazy
		// associations to load, so the objects stay usable after the session is cleared.
		GradeCor g = (GradeCor) CoreBdUtil.getInstance().getSession().get(GradeCor.class, 600001L);
		UnidadeFatFornecedor u = (UnidadeFatFornecedor) CoreBdUtil.getInstance().getSession().get(UnidadeFatFornecedor.class, 600001L);
		ModeloFiscal m = (ModeloFiscal) CoreBdUtil.getInstance().getSession().get(ModeloFiscal.class, 640002L);
		Produto p = g.getProdutoGrade().getProduto();
		p.getNome();
		UnidadeFederativa uf = u.getEndereco().getCidade().getUf();
		u.getFornecedor().getPessoa().getEndereco().getCidade().getUf();
		m.getModeloFiscalIcms().getIncidenciaIcms().getCodigo();
		m.getModeloFiscalIpi().getIncidenciaIpi().getCodigo();
		m.getModeloFiscalPisCofins().getIncidenciaPisCofins().getCodigo();
		// After clear, the objects are detached, so the setters below change them only in memory
		// and no flush writes them to the database.
		CoreBdUtil.getInstance().getSession().clear();
		u.getFornecedor().setTipo(tipoFornecedor);
		m.getModeloFiscalIcms().setRecuperarTributosIcms(recuperarIcms);
		m.getModeloFiscalIpi().setRecuperarTributosIPI(recuperarIpi);
		// A new IPI incidence with code 00 replaces the model's own.
		IncidenciaIpi ipi = new IncidenciaIpi();
		ipi.setCodigo("00");
		m.getModeloFiscalIpi().setIncidenciaIpi(ipi);
		p.setAliquotaIpi(10.0);
		p.setIpiTributadoQuantidade((short) 0);
		// PIS and COFINS at zero keep them out of the cost.
		p.setAliquotaPis(0.0);
		p.setAliquotaCofins(0.0);
		FornecedorItemCotacaoCompra f = new FornecedorItemCotacaoCompra();
		f.setModeloFiscal(m);
		f.setUnidadeFaturamentoFornecedor(u);
		f.setValorUnitario(10.0);
		// All percentage switches are off, and discount, accessory expenses, freight and insurance
		// are zero, so the cost depends only on price, ICMS and IPI.
		f.setHabilitarPercentualDesconto((short) 0);
		f.setHabilitarPercentualDespesasAcessorias((short) 0);
		f.setHabilitarPercentualFrete((short) 0);
		f.setHabilitarPercentualSeguro((short) 0);
		f.setValorDesconto(0.0);
		f.setValorDespesasAcessorias(0.0);
		f.setValorFrete(0.0);
		f.setValorSeguro(0.0);
		FornecedorItemCotacaoCompraLivroFiscal l = new FornecedorItemCotacaoCompraLivroFiscal();
		// ICMS at 18 % on the book line, with no ICMS-ST.
		l.setAliquotaIcms(18.0);
		l.setValorIcmsSt(0.0);
		f.setFornecedorItemCotacaoCompraLivroFiscal(l);
		// Fills in the taxes and unit cost on f and its book line, which the tests then read back.
		selverio.utilities.CoreUtilityFactory.getUtilityCalculosImpostosFiscaisCotacao().calcularImpostosFiscaisFornecedorItemCotacaoCompra(f, u, uf, g, 10.0, 1.0, null);
		return f;
	}

	@Test
	public void custoDoFornecedorComOIpiSemCreditoUmaVez() throws Exception {
		// an industrial supplier, no recovery: 10 x 10.00 plus the IPI of 10.00 that gives no credit, a unit cost of 11.00
		FornecedorItemCotacaoCompra f = custo((short) 1, (short) 0, (short) 0);
		// IPI of 10 % on 100.00 is 10.00, so (100.00 + 10.00) / 10 units = 11.00.
		assertEquals(10.0, f.getFornecedorItemCotacaoCompraLivroFiscal().getValorIpiObservacao(), 0.001);
		assertEquals(11.0, f.getValorCusto(), 0.001);
	}

	@Test
	public void custoDoFornecedorComOCreditoDeIpiDoComercioUmaVez() throws Exception {
		// a trading supplier, ICMS and IPI recovered: 10 x 10.00 less the ICMS of 18.00 and the IPI credit of 5.00, a unit cost of 7.70
		FornecedorItemCotacaoCompra f = custo((short) 0, (short) 1, (short) 1);
		// ICMS of 18 % on 100.00 is 18.00; with the IPI credit of 5.00, (100.00 − 18.00 − 5.00) /
		// 10 = 7.70.
		assertEquals(18.0, f.getFornecedorItemCotacaoCompraLivroFiscal().getValorIcms(), 0.001);
		assertEquals(5.0, f.getFornecedorItemCotacaoCompraLivroFiscal().getValorIpiComercio(), 0.001);
		assertEquals(7.7, f.getValorCusto(), 0.001);
	}

	@Test
	public void linhaFormatadaVaziaAbaixoDosProdutosIgnorada() throws Exception {
		// a quotation of its own: 10 units of the first grade, quoted by supplier A
		sql("update or insert into cotacao_compra (id_cotacao_compra, data_atualizacao, data_cotacao_compra, datacadastro, fechada, observacao, id_empresa, id_usuario_comprador)"
				+ " values (8200001, '2026-11-01 00:00:00', '2026-11-01', '2026-11-01', 0, 'COTACAO J44', 600001, 600001)");
		sql("update or insert into item_cotacao_compra (id_item_cotacao_compra, data_cadastro, fator_conversao, quantidade, id_cotacao_compra, id_grade_cor, id_unidade_medida)"
				+ " values (8200001, '2026-11-01', 1, 10, 8200001, 600001, 600001)");
		// The supplier's price starts at zero, so the 4.0 asserted at the end can only come from
		// the sheet.
		sql("update or insert into fornecedor_item_cotacao_compra (id_forn_item_cotacao_compra, aquisicao_preferencial, prazo_entrega, selecionado, valor_custo, valor_unitario,"
				+ " id_item_cotacao_compra, id_unidade_faturamento_forn) values (8200001, 0, 10, 0, 0, 0, 8200001, 600001)");
		File dir = Files.createTempDirectory("cotacao").toFile();
		call(COTACAO, "gerarPlanilhasCotacao", "cotacaoCompra", ref(CotacaoCompra.class, 8200001), "diretorio", dir.getAbsolutePath() + File.separator);
		// The fresh directory holds only the sheet just generated.
		File a = dir.listFiles()[0];
		responder(a, 4.0);
		// the supplier leaves a formatted row with nothing in it below the product
		HSSFWorkbook wb;
		try (FileInputStream in = new FileInputStream(a)) {
			wb = new HSSFWorkbook(in);
		}
		HSSFSheet sh = wb.getSheetAt(0);
		// createRow runs before its argument is evaluated, so getLastRowNum() − 1 points at the
		// row that was last before. Its first cell's style is copied onto an empty cell in the new
		// row.
		sh.createRow(sh.getLastRowNum() + 1).createCell(0).setCellStyle(sh.getRow(sh.getLastRowNum() - 1).getCell(0).getCellStyle());
		try (FileOutputStream o = new FileOutputStream(a)) {
			wb.write(o);
		}
		CoreBdUtil.getInstance().getSession().clear();
		call(COTACAO, "lerPlanilhasCotacao", "files", new ArrayList<File>(Arrays.asList(a)));
		// Reading must skip the styled empty row and still store 4.0 from the product row.
		assertEquals(4.0, ((Number) sql("select valor_unitario from fornecedor_item_cotacao_compra where id_forn_item_cotacao_compra = 8200001")).doubleValue(), 0.001);
	}

	@Test
	public void duasUnidadesDoMesmoFornecedorCadaUmaComSuaPlanilha() throws Exception {
		// supplier A's price 600006 quoted by its second billing unit
		sql("update or insert into unidade_fat_forn (id_unidade_fat_forn, descricao, id_endereco, id_fornecedor) values (600003, 'UNID FORN A2', 600002, 600001)");
		// Price 600006 now belongs to that unit, so generation has to split supplier A's items
		// across two sheets.
		sql("update fornecedor_item_cotacao_compra set id_unidade_faturamento_forn = 600003 where id_forn_item_cotacao_compra = 600006");
		try {
			File dir = Files.createTempDirectory("cotacao").toFile();
			call(COTACAO, "gerarPlanilhasCotacao", "cotacaoCompra", ref(CotacaoCompra.class, 600001), "diretorio", dir.getAbsolutePath() + File.separator);
			// one sheet per billing unit: A, A2 and B
			assertEquals(Arrays.asList(dir.list()).toString(), 3, dir.list().length);
		} finally {
			// Restores the price's unit even when the assertion fails; unit 600003 itself stays in
			// the table.
			sql("update fornecedor_item_cotacao_compra set id_unidade_faturamento_forn = 600001 where id_forn_item_cotacao_compra = 600006");
		}
	}

	@Test
	public void planilhaEnviadaPorEmailAoFornecedor() throws Exception {
		// dynamicPort lets GreenMail choose a free port instead of 3025, so the real port is read
		// back below.
		GreenMail mail = new GreenMail(new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
		mail.start();
		try {
			int porta = mail.getSmtp().getPort();
			// The mail server record points at the local SMTP server on that port, with security
			// type 0.
			sql("update or insert into servidor_email (id_servidor_email, email, porta_smtp, servidor_smtp, tipo_seguranca) values (600001, 'compras@teste.local', "
					+ porta + ", '127.0.0.1', 0)");
			ModeloEmail modelo = new ModeloEmail();
			modelo.setTituloEmail("Cotacao J108");
			modelo.setModelo("Segue a cotacao.".getBytes("UTF-8"));
			HashMap emails = new HashMap();
			UnidadeFatFornecedor unidade = (UnidadeFatFornecedor) CoreBdUtil.getInstance().getSession().get(UnidadeFatFornecedor.class, 600001L);
			// Recipients are keyed by billing unit; only unit 600001 is given an address.
			emails.put(unidade, new HashSet<String>(Arrays.asList("forn1@teste.local")));
			call(COTACAO, "gerarPlanilhasCotacaoEnviarEmail", "cotacaoCompra", ref(CotacaoCompra.class, 600001), "emails", emails, "modeloEmail", modelo,
					"servidorEmail", ref(ServidorEmail.class, 600001));
			MimeMessage[] recebidas = mail.getReceivedMessages();
			// Exactly one message arrives, for the single unit given an address.
			assertEquals(1, recebidas.length);
			assertEquals("Cotacao J108", recebidas[0].getSubject());
			assertTrue(recebidas[0].getAllRecipients()[0].toString().contains("forn1@teste.local"));
		} finally {
			// Stops the server even when an assertion fails, freeing its port.
			mail.stop();
		}
	}
}

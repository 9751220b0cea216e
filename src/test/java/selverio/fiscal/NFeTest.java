/*
 * Exercises the NF-e services against database fixtures. Most service methods are called through
 * Fiscal.exec by class name, method name and name/value argument pairs inside Fiscal.session, and
 * entities are read back with Fiscal.get. Tests that check written data flush the core Hibernate
 * session before querying it. The import test also clears that session, so the reloaded note comes
 * from the database. The XML-store tests pair each XMLSessionUtil.createSession with a
 * closeSession on the owner object it returns.
 */
package selverio.fiscal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static selverio.fiscal.Fiscal.dt;
import static selverio.fiscal.Fiscal.exec;
import static selverio.fiscal.Fiscal.get;
import static selverio.fiscal.Fiscal.list;
import static selverio.fiscal.Fiscal.session;
import static selverio.fiscal.Fiscal.sql;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.junit.BeforeClass;
import org.junit.Test;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.*;
import selverio.service.impl.notafiscalpropria.importarnfexml.AuxImportarNotaPropriaICMSSN;
import selverio.utilities.impl.nfe.UtilityNFe;
import selverio.utilities.impl.xmlstore.UtilXMLStore;
import xmlstore.vo.XMLNfePropria;
import xmlstore.database.XMLSessionUtil;

/**
 * NF-e: XML without validity and the web services, connection settings, recipient
 * query, cancellation, XML import, emission period, XML export and
 * DANFE from the XML store.
 */
public class NFeTest {

	/**
	 * Fully qualified name of the SEFAZ NF-e service, handed to exec as a class-name string by the
	 * first test.
	 */
	private static final String SEFAZ = "selverio.service.impl.nfesefaz.ServiceSefazNFe";

	@BeforeClass
	public static void boot() throws Exception {
		Fiscal.boot();
	}

	@Test
	public void xmlWithEveryGroupOfTheInfNFeAndTheServicesEndInTheStandIn() throws Exception {
		// Builds the unvalidated XML for note 400001 of company 400002. Each tag below must
		// appear, so a missing infNFe group (identification, emitter, recipient, item taxes,
		// totals, transport or payment) fails with the whole XML in the message.
		String xml = (String) session(false, () -> exec(SEFAZ, "gerarXMLSemValidadeNF", "notaFiscal", get(NotaFiscalPropria.class, 400001), "empresa", get(Empresa.class, 400002)));
		for (String g : new String[] { "<natOp>VENDA J030</natOp>", "<tpNF>1</tpNF>", "<cDV>", "<enderEmit>", "<enderDest>", "<CFOP>5102</CFOP>", "<imposto><ICMS>",
				"<PIS>", "<COFINS>", "<total><ICMSTot>", "<transp><modFrete>", "<pag><tPag>" }) {
			assertTrue(g + " in " + xml, xml.contains(g));
		}
		// Without emission date and stored key the key takes the current month.
		String semData = (String) session(false, () -> {
			sql("update nota_propria set data_emissao_nota = null where id_nota_propria = 400001");
			return exec(SEFAZ, "gerarXMLSemValidadeNF", "notaFiscal", get(NotaFiscalPropria.class, 400001), "empresa", get(Empresa.class, 400002));
		});
		assertTrue(semData, semData.contains("<cDV>"));
		// consultarStatusServico for environment 2 must throw. fail() raises an AssertionError,
		// which catch (Exception) does not swallow, so a normal return fails the test, while a
		// thrown exception passes only if its message contains "indisponível".
		try {
			session(false, () -> exec(SEFAZ, "consultarStatusServico", "empresa", get(Empresa.class, 400002), "tipoAmbiente", (short) 2, "uf", get(UnidadeFederativa.class, 400001)));
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("indisponível"));
		}
	}

	@Test
	public void connectionSettingsOfTheVersion() throws Exception {
		// Looks up the connection settings of UF 400001 for layout version 3.10, and the printed
		// result must be 400001.
		Object r = session(false, () -> exec("selverio.service.impl.confconexaonfeuf.ServiceConfConexaoNFeUF", "getConfConexaoNFeUFTPAmb", "uf", get(UnidadeFederativa.class, 400001),
				"versaoNFe", "3.10"));
		assertEquals("400001", String.valueOf(r));
	}

	@Test
	public void cancellationDeactivatesTheSlipsOfTheNote() throws Exception {
		// Saving cancellation event 400001 must set ativo to 0 on slips 400001 to 400003. The
		// flush pushes the pending updates first, so the native query reads the changed rows.
		// Sorting descending would put any remaining non-zero value first, and the expected text
		// also requires exactly three rows.
		List r = (List) session(false, () -> {
			exec("selverio.service.impl.evtnfecancelamento.CoreServiceEvtNfeCancelamento", "salvarEvtCancelamento", "evtNFeCancelamento", get(EvtNFeCancelamento.class, 400001));
			CoreBdUtil.getInstance().getSession().flush();
			return CoreBdUtil.getInstance().getSession().createSQLQuery("select ativo from boleto_titulo where id_boleto_titulo between 400001 and 400003 order by 1 desc").list();
		});
		assertEquals("[0, 0, 0]", r.toString());
	}

	@Test
	public void importSavesTheNoteWithBooksNatureSituationAndTitles() throws Exception {
		// Copies the nfe042.xml resource into a temp file, decoding and re-encoding it as UTF-8.
		// String.replace swaps every CST 01 for 02, so the import reads the changed tax situation.
		File xml = File.createTempFile("nfe", ".xml");
		Files.write(xml.toPath(), new String(Files.readAllBytes(new File(getClass().getResource("nfe042.xml").toURI()).toPath()), "UTF-8").replace("<CST>01</CST>", "<CST>02</CST>")
				.getBytes("UTF-8"));
		String s = "selverio.service.impl.notafiscalpropria.importarnfexml.CoreServiceImportarNotaPropria";
		session(false, () -> {
			// Financial options: the titles of the note, one of 30 days; the items' fiscal model (400003) with the ICMS part and ISS flag that the titles read, the customer's account.
			sql("insert into modelo_fiscal_icms (id_modelo_fiscal_icms) values (400003)", "update modelo_fiscal set id_modelo_fiscal_icms = 400003, iss_retido = 0 where id_modelo_fiscal = 400003",
					"insert into plano_conta (id_plano_conta, codigo, descricao, reduzida, marca, id_emp) values (400042, '1120100042', 'CLIENTES J042', '40042', 1, 400002)",
					"update cliente set id_plano_conta = 400042 where id_cliente = 400001",
					"insert into condicoes_pagamento (id_condicoes_pagamento, nome, numero_parcelas, numero_dias_vencimento, entrada, cond_mutante, excluir_dias_nao_uteis) values (400001, '30 DIAS J042', 1, 30, 0, 0, 0)",
					"insert into opcoes_financeiras (id_opcao_financeira, perc_juros_mes, perc_multa, valor_despesa_bancaria, id_empresa) values (400001, 0, 0, 0, 400002)",
					"insert into empresa_financeiro (id_empresa_financeiro) values (400001)", "insert into empresa_contabilidade (id_empresa_contabilidade, id_empresa) values (400001, 400002)");
			// buscarDadosXml returns a map whose PRODUTOS entry holds the item mappings. Index 1
			// gets grade colour 400002 before saving, so the XML must yield at least two items.
			List<DeParaItensNotaPropria> l = (List) ((HashMap) exec(s, "buscarDadosXml", "xml", xml)).get("PRODUTOS");
			l.get(1).setGradeCor(get(GradeCor.class, 400002));
			OpcoesFaturamento op = new OpcoesFaturamento();
			op.setNatPrefFaturamento(get(NaturezaOperacao.class, 400001));
			// salvarNfe gets the file list, the mappings, installment days as the string "30", the
			// respect-tax-values flag 1 and the financial and accounting setups inserted above.
			// The first map of its result holds the saved note under NFE.
			List r = (List) exec(s, "salvarNfe", "files", list(xml), "list", l, "parcelas", "30", "respeitarValoresImpostos", (short) 1, "opcoesFaturamento", op, "opcoesFinanceira",
					get(OpcoesFinanceiras.class, 400001), "empresaFinanceira", get(EmpresaFinanceiro.class, 400001), "empresaContabilidade", get(EmpresaContabilidade.class, 400001),
					"condicaoPagamento", get(CondicoesPagamento.class, 400001));
			// Flushing and then clearing makes get reload the note, items, books and titles from
			// the database instead of returning the cached instance.
			CoreBdUtil.getInstance().getSession().flush();
			NotaFiscalPropria n = (NotaFiscalPropria) ((HashMap) r.get(0)).get("NFE");
			CoreBdUtil.getInstance().getSession().clear();
			n = get(NotaFiscalPropria.class, n.getIdentificador());
			// Expects number 123, situation 00, nature VENDA J030 and 2 items, joined with single
			// spaces.
			assertEquals("123 00 VENDA J030 2", n.getNumeroNota() + " " + n.getSituacaoDocumento().getCodigo() + " " + n.getNaturezaOperacao().getDescricao() + " "
					+ n.getItensNotaPropria().size());
			assertEquals(2800.0, n.getValoresNfPropria().getValorTotal(), 0.001);
			// Sums ICMS over every fiscal book line of the note. 504.0 is 18% of the 2800.0 total.
			assertEquals(504.0, n.getLivrosFiscais().stream().mapToDouble(LivroFiscal::getValorIcms).sum(), 0.001);
			// The single-installment 30-day condition gives one title carrying the whole 2800.0.
			assertEquals(1, n.getTitulos().size());
			assertEquals(2800.0, n.getTitulos().get(0).getValor(), 0.001);
			assertEquals(dt("14/02/2026"), n.getTitulos().get(0).getDataVencimento());
			return null;
		});
	}

	@Test
	public void simplesNacionalGroup900GoesToTheBook() throws Exception {
		// A Simples Nacional ICMS group with CSOSN 900 in the NF-e namespace: base 1000.00, rate
		// 18.00, ICMS 180.00.
		Element icms = new SAXBuilder().build(new StringReader("<ICMS xmlns=\"http://www.portalfiscal.inf.br/nfe\"><ICMSSN900><orig>0</orig><CSOSN>900</CSOSN>"
				+ "<vBC>1000.00</vBC><pICMS>18.00</pICMS><vICMS>180.00</vICMS></ICMSSN900></ICMS>")).getRootElement();
		ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
		// The item needs its book record set up front, because the asserted values are read from
		// ItemNotaLivroFiscal.
		i.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
		session(false, () -> {
			new AuxImportarNotaPropriaICMSSN().valoresImpostosICMSSN(icms, i);
			return null;
		});
		// vICMS 180.00 must land in the Simples ICMS value, and vBC 1000.00 in the book's ICMS
		// base.
		assertEquals(180.0, i.getItemNotaLivroFiscal().getValorICMSSimples(), 0.001);
		assertEquals(1000.0, i.getItemNotaLivroFiscal().getVrBcCalculoIcms(), 0.001);
	}

	@Test
	public void latestEmissionPeriod() throws Exception {
		// The active emission period found for company 400001 must be 400002.
		Object r = session(false, () -> exec("selverio.service.impl.periodoemissaonfe.ServicePeriodoEmissaoNFe", "findPeriodoEmissaoNFeAtivo", "empresa", get(Empresa.class, 400001)));
		assertEquals(400002L, ((PeriodoEmissaoNFe) r).getIdentificador().longValue());
	}

	@Test
	public void longXmlStoredExportedAndPrinted() throws Exception {
		// Forty det items, where item i has code Ci, description PRODUTO i and value i.00. vProd
		// therefore totals 1 + 2 + ... + 40 = 820.00, matching ICMSTot.
		StringBuilder itens = new StringBuilder();
		for (int i = 1; i <= 40; i++) {
			itens.append("<det nItem=\"").append(i).append("\"><prod><cProd>C").append(i).append("</cProd><xProd>PRODUTO ").append(i)
					.append("</xProd><NCM>84713012</NCM><CFOP>5102</CFOP><uCom>UN</uCom><qCom>1.0000</qCom><vUnCom>").append(i).append(".00</vUnCom><vProd>").append(i).append(".00</vProd></prod></det>");
		}
		// The 44-digit access key in Id is later searched for in the DANFE text.
		String nfe = "<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\"><infNFe Id=\"NFe35260112345678000190550010000090011000090010\" versao=\"4.00\"><ide><nNF>9001</nNF></ide>"
				+ "<emit><xNome>EMPRESA J048</xNome></emit>" + itens + "<total><ICMSTot><vProd>820.00</vProd><vNF>820.00</vNF></ICMSTot></total></infNFe></NFe>";
		File dir = Files.createTempDirectory("xml").toFile();
		session(false, () -> {
			// The third-party XML is written through its own XML-store session, then committed and
			// closed before recordToFile reads note 450003. Using update or insert keeps the
			// statement from failing when row 450003 already exists.
			Object owner = XMLSessionUtil.createSession();
			XMLSessionUtil.getSession().createSQLQuery("update or insert into xml_nfe_terceiros (id_xml_nfe_terceiros, id_nota_terceiros, conteudo_xml) values (450003, 450003, :x)")
					.setString("x", nfe).executeUpdate();
			XMLSessionUtil.commitTransaction(owner);
			XMLSessionUtil.closeSession(owner);
			// With false as the last argument, the exported file must equal the stored XML text
			// exactly. The converted-quantity test passes true and gets rewritten quantities.
			File f = new UtilityNFe().recordToFile(get(NotaFiscalTerceiros.class, 450003), dir.getPath(), false);
			assertEquals(nfe, new String(Files.readAllBytes(f.toPath()), "UTF-8"));
			NotaFiscalPropria nf = get(NotaFiscalPropria.class, 450001);
			// findCreateXMLNfePropria gives the store record of note 450001. Its XML and approval
			// protocol are set and saved before gerarXML and gerarDANFE read them.
			XMLNfePropria x = UtilXMLStore.findCreateXMLNfePropria(nf);
			x.setConteudoXML(nfe);
			x.setConteudoAprovacao("<protNFe xmlns=\"http://www.portalfiscal.inf.br/nfe\"><infProt><nProt>135260000000001</nProt></infProt></protNFe>");
			UtilXMLStore.saveOrUpdateXMLNotaPropria(x);
			assertTrue(new String(Files.readAllBytes(UtilXMLStore.gerarXML(nf).toPath()), "UTF-8").contains("PRODUTO 40"));
			File danfe = UtilXMLStore.gerarDANFE(nf);
			// The DANFE shows the key, the protocol, the totals and one line for each of the 40 items.
			com.lowagie.text.pdf.PdfReader pdf = new com.lowagie.text.pdf.PdfReader(danfe.getPath());
			StringBuilder t = new StringBuilder();
			// Joins the text of every page with line breaks, so items on later pages are counted
			// too.
			for (int p = 1; p <= pdf.getNumberOfPages(); p++) {
				t.append(new com.lowagie.text.pdf.parser.PdfTextExtractor(pdf).getTextFromPage(p)).append("\n");
			}
			assertTrue(t.toString(), t.indexOf("35260112345678000190550010000090011000090010") >= 0 && t.indexOf("135260000000001") >= 0 && t.indexOf("820,00") >= 0);
			// Splitting on the NCM and subtracting one counts its occurrences, one per item line,
			// 40 in all. The trailing line break keeps split from dropping an empty last piece.
			assertEquals(t.toString(), 40, t.toString().split("84713012").length - 1);
			// The DANFE prints comma decimals: item 40 shows quantity 1,0000 and unit and total
			// 40,00.
			assertTrue(t.toString(), t.indexOf("C1 PRODUTO 1 ") >= 0 && t.indexOf("C40 PRODUTO 40 84713012 5102 UN 1,0000 40,00 40,00") >= 0);
			return null;
		});
	}

	@Test
	public void convertedQuantityKeepsTheItemTotal() throws Exception {
		// 10 boxes of 12 at 60.00 are exported as 120 units at 5.00.
		String nfe = "<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\"><NFe><infNFe><det nItem=\"1\"><prod><cProd>CX12</cProd><qCom>10</qCom><vUnCom>60</vUnCom>"
				+ "<vProd>600.00</vProd><qTrib>10</qTrib><vUnTrib>60</vUnTrib></prod></det></infNFe></NFe></nfeProc>";
		File dir = Files.createTempDirectory("xml").toFile();
		session(false, () -> {
			// Maps supplier code CX12 to product 450002 and gives item 450003 factor 12. The
			// expected figures follow from it: quantity 10 × 12 = 120, unit price 60 / 12 = 5.0,
			// and 120 × 5.0 = 600.00, the unchanged vProd.
			sql("insert into depara_item_est_fornecedor (id_de_para_item_est_fornecedor, codigo, id_produto, id_fornecedor) values (960001, 'CX12', 450002, 450001)",
					"update item_nota_terceiros set fator_conversao = 12 where id_item_nota_terceiros = 450003");
			Object owner = XMLSessionUtil.createSession();
			// The insert is not committed here. The finally block closes the XML session even when
			// an assertion fails.
			try {
				XMLSessionUtil.getSession().createSQLQuery("insert into xml_nfe_terceiros (id_xml_nfe_terceiros, id_nota_terceiros, conteudo_xml) values (960001, 450002, :x)")
						.setString("x", nfe).executeUpdate();
				// With true as the last argument, qCom, vUnCom and vUnTrib come out rewritten and
				// printed as doubles (120.0, 5.0).
				File f = new UtilityNFe().recordToFile(get(NotaFiscalTerceiros.class, 450002), dir.getPath(), true);
				String xml = new String(Files.readAllBytes(f.toPath()), "UTF-8");
				assertTrue(xml, xml.contains("<qCom>120.0</qCom>") && xml.contains("<vUnCom>5.0</vUnCom>") && xml.contains("<vUnTrib>5.0</vUnTrib>"));
			} finally {
				XMLSessionUtil.closeSession(owner);
			}
			return null;
		});
	}

	@Test
	public void recipientQueryKeepsEachKeyOnce() throws Exception {
		String ns = "http://www.portalfiscal.inf.br/nfe";
		// A return with status 138 and two resNFe entries carrying different keys.
		String xml = "<retConsNFeDest xmlns=\"" + ns + "\" versao=\"1.01\"><cStat>138</cStat><ultNSU>55</ultNSU><ret><resNFe><chNFe>35260100000000000000550010000000011000000010</chNFe>"
				+ "</resNFe></ret><ret><resNFe><chNFe>35260100000000000000550010000000021000000020</chNFe></resNFe></ret></retConsNFeDest>";
		String s = "selverio.service.impl.consultanfedest.ServiceConsultaNFeDest";
		session(false, () -> {
			// After processing and a flush, the HQL query must find exactly one ConsultaNFeDestNFe
			// for the first key. The second key must be found by
			// findConsultaNFeDestNFePorChaveNFe.
			exec(s, "processarConsultaNFeDest", "empresa", get(Empresa.class, 400001), "xmlRetorno", xml);
			CoreBdUtil.getInstance().getSession().flush();
			assertEquals(1, CoreBdUtil.getInstance().getSession().createQuery("from ConsultaNFeDestNFe c where c.chNFe = :c").setString("c",
					"35260100000000000000550010000000011000000010").list().size());
			assertTrue(exec(s, "findConsultaNFeDestNFePorChaveNFe", "chaveNFe", "35260100000000000000550010000000021000000020") != null);
			return null;
		});
	}

	@Test
	public void manifestsAndRpsAddressLookups() throws Exception {
		session(false, () -> {
			// The manifest search for CT-e 400003 must print as [400001]. The RPS web-service
			// address of city 450001 under NFS-e options 450002 must print as 450003.
			List l = (List) exec("selverio.service.impl.manifestocteeletronico.ServiceManifestoCteEletronico", "pesquisarManifestoCte", "CTE", get(Cte.class, 400003));
			assertEquals("[400001]", l.toString());
			assertEquals("450003", String.valueOf(exec("selverio.service.impl.rps.ServiceRPS", "findEnderecoWebserviceCidade", "cidade", get(Cidade.class, 450001),
					"opcoesFaturamentoNFSe", get(OpcoesFaturamentoNFSe.class, 450002))));
			return null;
		});
	}
}

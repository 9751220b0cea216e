/*
 * Fills tax listings through their services and checks the printed texts. The listings are billed
 * RPS, fiscal documents by period with their PIS/COFINS summary, incoming notes by product,
 * third-party notes without stored XML, and electronic manifests with and without document
 * columns. Each service returns a filled JasperPrint, and textos gathers the full text of its page
 * elements. Tests assert on presence, absence and counts of exact strings, so a changed number
 * format in a layout changes the outcome. Rows come from Fiscal.boot, including its XML store
 * rows.
 */
package selverio.fiscal;

import static org.junit.Assert.assertTrue;
import static selverio.fiscal.Fiscal.dt;
import static selverio.fiscal.Fiscal.exec;
import static selverio.fiscal.Fiscal.session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import xmlstore.database.XMLSessionUtil;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Tax listings filled with their layouts: RPS, fiscal listings, notes by product,
 * third-party notes without XML.
 */
public class ListagensTest {

	@BeforeClass
	public static void boot() throws Exception {
		Fiscal.boot();
	}

	/**
	 * Reads only each page's top-level elements, so texts placed inside frames are not collected.
	 * Null texts are added as they come.
	 */
	private static List<String> textos(Object jp) {
		List<String> l = new ArrayList<String>();
		for (JRPrintPage p : ((JasperPrint) jp).getPages()) {
			for (JRPrintElement e : p.getElements()) {
				if (e instanceof JRPrintText) {
					l.add(((JRPrintText) e).getFullText());
				}
			}
		}
		return l;
	}

	@Test
	public void billedRpsOfJanuary() throws Exception {
		// Only the emission-date and company 450001 filters are on. 5001 is the number inside the
		// RPS XML that Fiscal.boot stores.
		List<String> t = textos(session(false, () -> exec("selverio.service.impl.listagensnfese.ServiceListagensNfese", "gerarListagemRps", "FILTRAR_DATA_EMISSAO", (short) 1,
				"DATA_EMISSAO_INICIAL", dt("01/01/2026"), "DATA_EMISSAO_FINAL", dt("31/01/2026"), "FILTRAR_TOMADOR_SERVICO", (short) 0, "TOMADOR_SERVICO_INICIAL", 0L,
				"TOMADOR_SERVICO_FINAL", 9999999L, "FILTRAR_EMPRESA", (short) 1, "EMPRESA_INICIAL", 450001L, "EMPRESA_FINAL", 450001L, "STATUS", (short) 0, "ORDENACAO", (short) 0,
				"FECHO", "J049", "PARAMETROS", new HashMap())));
		// The whole text list is the failure message, so a failing run shows everything printed.
		assertTrue(t.toString(), t.contains("5001") && t.contains("5002") && t.contains("985.0"));
	}

	@Test
	public void incomingDocumentsOfAPeriod() throws Exception {
		// Only the date and company filters are on, and service notes are included. 7001 and 7002
		// must print and 7003 must not.
		List<String> t = textos(session(false, () -> exec("selverio.service.impl.listagensfiscais.ServiceListagensFiscais", "gerarListagemDocFiscaisPorPeriodo", "FILTRAR_DATA",
				(short) 1, "DATA_INICIAL", dt("01/01/2026"), "DATA_FINAL", dt("31/01/2026"), "FILTRAR_SERIE", (short) 0, "SERIE", "1", "FILTRAR_PESSOA", (short) 0,
				"ID_PESSOA_INICIAL", 0L, "ID_PESSOA_FINAL", 0L, "FILTRAR_EMPRESA", (short) 1, "ID_EMPRESA_INICIAL", 450001L, "ID_EMPRESA_FINAL", 450001L,
				"FILTRAR_MODELO_DOC_FISCAL", (short) 0, "TIPO_DOCUMENTO", (short) 0, "IMPRIMIR_RPS", (short) 0, "COMPOE_FLUXO_VENDA", (short) 0, "IMPRIMIR_NOTAS_SERVICO",
				(short) 1, "FECHO", "J064", "PARAMETROS", new HashMap())));
		assertTrue(t.toString(), t.contains("7001") && t.contains("7002") && !t.contains("7003"));
		// The PIS/COFINS summary of these entries, documents and items off: the CFOP and the incidence each end with 7001's sums (PIS 0.17 + 0.99, COFINS 0.76 + 4.56).
		List<String> r = textos(session(false, () -> exec("selverio.service.impl.listagensfiscais.ServiceListagensFiscais", "gerarListagemResumoPisCofins", "FILTRAR_DATA",
				(short) 1, "DATA_INICIAL", dt("01/01/2026"), "DATA_FINAL", dt("31/01/2026"), "FILTRAR_INC_PIS_COFINS", (short) 0, "ID_INC_PIS_COFINS_INICIAL", 0L,
				"ID_INC_PIS_COFINS_FINAL", 0L, "FILTRAR_EMPRESA", (short) 1, "ID_EMPRESA_INICIAL", 450001L, "ID_EMPRESA_FINAL", 450001L, "TIPO_RELATORIO", (short) 0,
				"FILTRAR_NOTAS_TERCEIROS", (short) 1, "FILTRAR_NOTAS_PROPRIAS", (short) 0, "FILTRAR_CUPONS", (short) 0, "FILTRAR_RPS", (short) 0, "FILTRAR_CTE", (short) 0,
				"IMPRIMIR_CFOP", (short) 1, "IMPRIMIR_DOCUMENTOS", (short) 0, "IMPRIMIR_ITENS", (short) 0, "FECHO", "J064", "PARAMETROS", new HashMap())));
		// Each sum must appear exactly twice, once on the CFOP line and once on the incidence
		// line: 1,16 is 0.17 + 0.99 and 5,32 is 0.76 + 4.56, printed with a comma decimal. 7001
		// must not print, since documents are off.
		assertTrue(r.toString(), Collections.frequency(r, "1,16") == 2 && Collections.frequency(r, "5,32") == 2 && r.contains("70,00") && !r.contains("7001"));
	}

	@Test
	public void incomingNotesByProduct() throws Exception {
		// The attributes are built once as an array and passed as exec's varargs. Only the
		// entry/exit date, supplier and company filters are on, with supplier and company both
		// 450001.
		Object[] a = { "LISTAR", (short) 0, "FILTRAR_DATA_EMISSAO", (short) 0, "DATA_EMISSAO_INICIAL", dt("01/01/2026"), "DATA_EMISSAO_FINAL", dt("31/12/2026"),
				"FILTRAR_DATA_ENTRADA_SAIDA", (short) 1, "DATA_ENTRADA_SAIDA_INICIAL", dt("01/01/2026"), "DATA_ENTRADA_SAIDA_FINAL", dt("31/01/2026"),
				"FILTRAR_DATA_COMPETENCIA", (short) 0, "DATA_COMPETENCIA_INICIAL", dt("01/01/2026"), "DATA_COMPETENCIA_FINAL", dt("31/12/2026"), "FILTRAR_FORNECEDOR",
				(short) 1, "FORNECEDOR_INICIAL", 450001L, "FORNECEDOR_FINAL", 450001L, "FILTRAR_CLIENTE", (short) 0, "CLIENTE_INICIAL", 0L, "CLIENTE_FINAL", 0L,
				"FILTRAR_PRODUTO", (short) 0, "PRODUTO_INICIAL", 0L, "PRODUTO_FINAL", 0L, "FILTRAR_EMPRESA", (short) 1, "EMPRESA_INICIAL", 450001L, "EMPRESA_FINAL",
				450001L, "FILTRAR_NAT_OPERACAO", (short) 0, "NAT_OPERACAO_INICIAL", 0L, "NAT_OPERACAO_FINAL", 0L, "FECHO", "J065", "PARAMETROS", new HashMap() };
		List<String> t = textos(session(false, () -> exec("selverio.service.impl.listagemnotasfiscaisentradasaidaproduto.ServiceListagemNotasFiscaisEntradaSaidaProduto",
				"gerarListagemNotasFiscaisEntradaSaidaProduto", a)));
		// Values print here as Double text (70.0, 3000.0), unlike the comma format of the summary
		// above.
		assertTrue(t.toString(), t.contains("7001") && t.contains("70.0") && t.contains("3000.0") && !t.contains("7003"));
	}

	@Test
	public void onlyTheNoteWithoutStoredXml() throws Exception {
		// Deletes and commits the stored XML of note 450002 in the XML store before the listing
		// runs, so this change is not undone with the session that follows.
		Object owner = XMLSessionUtil.createSession();
		XMLSessionUtil.getSession().createSQLQuery("delete from xml_nfe_terceiros where id_nota_terceiros = 450002").executeUpdate();
		XMLSessionUtil.commitTransaction(owner);
		XMLSessionUtil.closeSession(owner);
		List<String> t = textos(session(false, () -> exec("selverio.service.impl.listagemnotaterceirossemxml.ServiceListagemNotaTerceirosSemXML", "gerarNotaFiscalTerceirosSemXML",
				"filtrarData", (short) 1, "dataInicial", dt("01/01/2026"), "dataFinal", dt("31/01/2026"), "filtrarFornecedor", (short) 1, "fornecedorInicial", 450001L,
				"fornecedorFinal", 450001L, "fecho", "J066", "defaultParameters", new HashMap())));
		assertTrue(t.toString(), t.contains("7002") && !t.contains("7001"));
	}

	@Test
	public void manifestsWithTheirSetAndDocuments() throws Exception {
		// Called once with the document option at 1 and once at 0; each call fills the listing in
		// its own session.
		List<String> t = manifestos((short) 1);
		// One row a manifest, with its main plate and driver; the document columns are the CT-e's (45) or the own note's (46).
		assertTrue(t.toString(), t.contains("45") && t.contains("46") && Collections.frequency(t, "ABC1J45") == 2 && Collections.frequency(t, "MOTORISTA ") == 2
				&& !t.contains("REB0J45") && t.contains("4501") && t.contains("350.75") && t.contains("5000.0") && t.contains("4502") && t.contains("13/01/2026 ")
				&& Collections.frequency(t, "1200.0") == 2 && Collections.frequency(t, "CLIENTE J042 ") == 2);
		// With the option at 0 the same manifests print without the document columns.
		List<String> u = manifestos((short) 0);
		// At 0 the document data (4501, 350.75, 4502 and the client name) is gone, and 1200.0
		// prints once instead of twice.
		assertTrue(u.toString(), u.contains("45") && u.contains("46") && !u.contains("4501") && !u.contains("350.75") && !u.contains("4502")
				&& Collections.frequency(u, "1200.0") == 1 && !u.contains("CLIENTE J042 "));
		// Manifest 46 carries two own notes (4502, 4503): it prints one line at 0, and once with both notes under it at 1.
		assertTrue(u + " / " + t, Collections.frequency(u, "46") == 1 && Collections.frequency(t, "46") == 1 && t.contains("4503"));
	}

	/**
	 * Fills the manifest listing for company 400040 over the period. Every other filter is off,
	 * and only the flag that prints own-note and CT-e data varies.
	 */
	private static List<String> manifestos(short imprimirDadosNotaFiscalPropriaCte) throws Exception {
		return textos(session(false, () -> exec("selverio.service.impl.listagemmanifestocteeletronico.ServiceListagemManifestoCteEletronico",
				"gerarListagemManifestoCteEletronico", "TIPO", (short) 0, "FILTRAR_DATA_EMISSAO", (short) 1, "DATA_EMISSAO_INICIAL", dt("01/01/2026"), "DATA_EMISSAO_FINAL",
				dt("31/01/2026"), "FILTRAR_MOTORISTA", (short) 0, "MOTORISTA_INICIAL", 0L, "MOTORISTA_FINAL", 0L, "FILTRAR_EMPRESA", (short) 1, "EMPRESA_INICIAL", 400040L,
				"EMPRESA_FINAL", 400040L, "FILTRAR_MANIFESTO_CTE_ELETRONICO", (short) 0, "MANIFESTO_CTE_ELETRONICO_NUMERO", 0L, "FILTRAR_NOTA_FISCAL_PROPRIA", (short) 0,
				"NOTA_FISCAL_PROPRIA_NUMERO", 0L, "FILTRAR_CTE", (short) 0, "CTE_NUMERO", 0L, "IMPRIMIR_DADOS_NOTA_FISCAL_PROPRIA_CTE", imprimirDadosNotaFiscalPropriaCte,
				"FECHO", "J045", "PARAMETROS", new HashMap())));
	}
}

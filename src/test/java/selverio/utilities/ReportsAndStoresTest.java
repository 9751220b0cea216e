package selverio.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.util.JRSaver;

import org.junit.BeforeClass;
import org.junit.Test;

import endereco.service.EnderecoService;
import endereco.vo.BairroEnd;
import endereco.vo.CidadeEnd;
import endereco.vo.LogradouroEnd;
import endereco.vo.UnidadeFederativaEnd;
import selverio.TestDatabase;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.impl.ImplLogradouro;
import selverio.model.vo.Cidade;
import selverio.model.vo.Feriado;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;
import selverio.service.impl.buildbusinessintelligence.model.DataOutput;
import selverio.service.impl.endereco.ServiceEndereco;
import selverio.service.impl.listagemmanifestocteeletronico.ServiceListagemManifestoCteEletronico;
import selverio.utilities.impl.jasperreports.FormatoImpressaoBase;
import selverio.utilities.impl.jasperreports.auxiliar.*;

/**
 * Report fills and exports, layouts compiled where both forms of listing look, and the address
 * store reached from the mentor start.
 */
public class ReportsAndStoresTest {

	@BeforeClass
	public static void boot() throws Exception {
		TestDatabase.boot();
	}

	/**
	 * language and query null give a layout with no query, for the data source and XML fills. The
	 * field description DIA is the node the XML fill reads under each tagInicio match.
	 */
	private static String layout(String language, String query) {
		return "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"T\" pageWidth=\"595\" pageHeight=\"842\" columnWidth=\"555\""
				+ " leftMargin=\"20\" rightMargin=\"20\" topMargin=\"20\" bottomMargin=\"20\"><parameter name=\"ID\" class=\"java.lang.Long\"/>"
				+ (query == null ? "" : "<queryString language=\"" + language + "\"><![CDATA[" + query + "]]></queryString>")
				+ "<field name=\"DIA\" class=\"java.lang.Object\"><fieldDescription>DIA</fieldDescription></field><detail><band height=\"20\">"
				+ "<textField><reportElement x=\"0\" y=\"0\" width=\"200\" height=\"20\"/><textFieldExpression><![CDATA[\"Dia \" + $F{DIA}]]></textFieldExpression>"
				+ "</textField></band></detail></jasperReport>";
	}

	private static String compile(String jrxml) throws Exception {
		File f = File.createTempFile("layout", ".jasper");
		// The report services take a file path, so each layout is compiled and saved to a
		// temporary .jasper.
		JRSaver.saveObject(JasperCompileManager.compileReport(new ByteArrayInputStream(jrxml.getBytes("UTF-8"))), f);
		return f.getAbsolutePath();
	}

	private static JasperPrint fill(String method, CoreRequestContext r) throws Exception {
		return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(r, method);
	}

	@Test
	public void aReportIsFilledFourWaysAndExportedInEveryFormat() throws Exception {
		Feriado f = new Feriado();
		f.setDia(21);
		f.setMes(4);
		f.setTodoAno((short) 1);
		// The holiday is saved to get a fresh identifier. Filtering on it gives the SQL and HQL
		// fills exactly one row.
		f = (Feriado) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOFeriado(), f);
		HashMap params = new HashMap();
		params.put("ID", f.getIdentificador());

		List<JasperPrint> prints = new ArrayList<JasperPrint>();
		// Only the SQL and HQL fills read the database, so only they run inside the session.
		Object owner = CoreBdUtil.getInstance().createSession();
		try {
			prints.add(fill("getJasperPrintSQL", new CoreRequestContext().setAttribute("path", compile(layout("sql", "select DIA from FERIADO where ID_FERIADO = $P{ID}")))
					.setAttribute("parametros", params)));
			prints.add(fill("getJasperPrintHibernate", new CoreRequestContext()
					.setAttribute("path", compile(layout("hql", "select f.dia as DIA from Feriado f where f.identificador = $P{ID}"))).setAttribute("parametros", params)));
		} finally {
			CoreBdUtil.getInstance().closeSession(owner);
		}
		HashMap row = new HashMap();
		row.put("DIA", 21);
		prints.add(fill("getJasperPrintDataSource",
				new CoreRequestContext().setAttribute("path", compile(layout(null, null))).setAttribute("dados", Arrays.asList(row))));
		prints.add(fill("getJasperPrintXMLSource", new CoreRequestContext().setAttribute("path", compile(layout(null, null))).setAttribute("tagInicio", "/feriados/feriado")
				.setAttribute("inputStream", new ByteArrayInputStream("<feriados><feriado><DIA>21</DIA></feriado></feriados>".getBytes("UTF-8")))));
		for (JasperPrint p : prints) {
			assertEquals(1, p.getPages().size());
			// One row per fill gives one page holding the single detail text element.
			assertTrue(p.getPages().get(0).getElements().toString(), p.getPages().get(0).getElements().size() == 1);
		}

		FormatoImpressaoBase[] formats = { new FormImpressaoExporterPDF(), new FormImpressaoExporterXls(), new FormImpressaoExporterXlsx(), new FormImpressaoExporterCsv(),
				new FormImpressaoExporterDocx(), new FormImpressaoExporterODT(), new FormImpressaoExporterOds(), new FormImpressaoExporterRtf(), new FormImpressaoExporterHtml(),
				new FormImpressaoExporterTxt() };
		// Each start matches the format at the same index. CSV and TXT begin with the cell text
		// itself.
		String[] starts = { "%PDF", "\u00d0\u00cf", "PK", "Dia 21", "PK", "PK", "PK", "{\\rtf", "<", "Dia 21" };
		for (int i = 0; i < formats.length; i++) {
			File out = File.createTempFile("export", ".out");
			// Every exporter gets the same print, the one filled from the data source.
			formats[i].buildOutputReport(new DataOutput(prints.get(2)), out);
			// ISO-8859-1 maps each byte to one char, so binary signatures compare byte for byte.
			String text = new String(Files.readAllBytes(out.toPath()), "ISO-8859-1").trim();
			assertTrue(formats[i].getClass().getSimpleName() + ": " + text, text.startsWith(starts[i]));
		}
	}

	@Test
	public void aListingFindsItsLayoutCompiledUnderTheWorkingFolder() throws Exception {
		// The layout is looked up relative to user.dir, so the test must run from the project
		// folder.
		assertTrue(new File(System.getProperty("user.dir"), "reports/transportador/manifestocte/listagem/listagemmanifestocteeletronico/LISTAGEM_MANIFESTO_CTE_ELETRONICO.jasper")
				.isFile());
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("TIPO", (short) 0);
		for (String filtro : new String[] { "FILTRAR_DATA_EMISSAO", "FILTRAR_MOTORISTA", "FILTRAR_MANIFESTO_CTE_ELETRONICO", "FILTRAR_NOTA_FISCAL_PROPRIA", "FILTRAR_CTE",
				"IMPRIMIR_DADOS_NOTA_FISCAL_PROPRIA_CTE" }) {
			r.setAttribute(filtro, (short) 0);
		}
		r.setAttribute("FILTRAR_EMPRESA", (short) 1);
		for (String valor : new String[] { "MOTORISTA_INICIAL", "MOTORISTA_FINAL", "EMPRESA_INICIAL", "EMPRESA_FINAL", "MANIFESTO_CTE_ELETRONICO_NUMERO", "NOTA_FISCAL_PROPRIA_NUMERO",
				"CTE_NUMERO" }) {
			// Only the print's name is asserted below, not its rows.
			r.setAttribute(valor, 999999001L);
		}
		r.setAttribute("PARAMETROS", new HashMap());
		Object owner = CoreBdUtil.getInstance().createSession();
		try {
			JasperPrint print = (JasperPrint) new ServiceListagemManifestoCteEletronico().execute(r, ServiceListagemManifestoCteEletronico.GERAR_LISTAGEM_MANIFESTO_CTE_ELETRONICO);
			assertEquals("LISTAGEM_MANIFESTO_CTE_ELETRONICO", print.getName());
		} finally {
			CoreBdUtil.getInstance().closeSession(owner);
		}
	}

	@Test
	public void thePostalCodeSearchOfTheStartReadsTheAddressDatabase() throws Exception {
		// Always eight digits: even a negative nanoTime remainder leaves 81000001 to 98999999.
		String cep = String.valueOf(90000000L + System.nanoTime() % 9000000L);
		UnidadeFederativaEnd uf = new UnidadeFederativaEnd();
		uf.setSigla("ZZ");
		uf.setCodigoIBGE("97");
		uf = (UnidadeFederativaEnd) EnderecoService.saveOrUpdate(uf);
		CidadeEnd cidadeEnd = new CidadeEnd();
		cidadeEnd.setNomeCidade("Cidade Teste");
		// The last five digits of the CEP join the address database city to Cidade, whose full
		// code is the state code 97 followed by them.
		cidadeEnd.setCodIBGE(cep.substring(3));
		cidadeEnd.setUnidadeFederativa(uf);
		cidadeEnd = (CidadeEnd) EnderecoService.saveOrUpdate(cidadeEnd);
		BairroEnd bairro = new BairroEnd();
		bairro.setDescricao("Centro");
		bairro.setCidade(cidadeEnd);
		bairro = (BairroEnd) EnderecoService.saveOrUpdate(bairro);
		LogradouroEnd rua = new LogradouroEnd();
		rua.setCep(cep);
		rua.setDescricao("Rua Quinze");
		rua.setBairro(bairro);
		EnderecoService.saveOrUpdate(rua);
		Cidade cidade = new Cidade();
		cidade.setDescricao("CIDADE TESTE");
		cidade.setCodIbgeCompleto("97" + cep.substring(3));
		cidade = (Cidade) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOCidade(), cidade);

		Object owner = CoreBdUtil.getInstance().createSession();
		try {
			ImplLogradouro found = (ImplLogradouro) new ServiceEndereco().execute(new CoreRequestContext().setAttribute("cep", cep), ServiceEndereco.FIND_ENDERECO_MODO_ANTERIOR);
			// The search returns street and district in upper case.
			assertEquals("RUA QUINZE", found.getLogradouro());
			assertEquals("CENTRO", found.getBairro());
			assertEquals(cidade, found.getCidade());
		} finally {
			CoreBdUtil.getInstance().closeSession(owner);
		}
	}
}

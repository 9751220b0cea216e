/*
 * Exercises bank-slip generation on the rows loaded by Fin. One test saves a BI report built from
 * the BOLETO_TITULO layout, links it to wallet 300001, then saves and generates slips for titles
 * 300011 and 300012 and inspects the PDF and its filled pages. The other checks that a title
 * refused by the slip utility does not keep the next title in the same result from getting its
 * slip. boleto builds each slip from a title, and elementos flattens frames so every printed
 * element of a page can be searched.
 */
package selverio.financeiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static selverio.financeiro.Fin.dt;
import static selverio.financeiro.Fin.exec;
import static selverio.financeiro.Fin.get;
import static selverio.financeiro.Fin.list;
import static selverio.financeiro.Fin.session;

import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.components.barbecue.BarbecueRendererImpl;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintImage;
import net.sf.jasperreports.engine.JRPrintText;

import org.apache.commons.io.IOUtils;
import org.junit.BeforeClass;
import org.junit.Test;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.impl.ResultProcessGerBol;
import selverio.model.vo.*;
import selverio.service.CoreService;
import selverio.service.impl.buildbusinessintelligence.model.DataOutput;
import selverio.utilities.CoreUtilityFactory;

/**
 * Bank slips of ServiceBoletoTitulo on the rows of Fin, printed through the wallet's BI.
 */
public class BoletoTest {

	@BeforeClass
	public static void boot() throws Exception {
		Fin.boot();
	}

	/**
	 * Copies the title's due date and value into base, slip and total values, and zeroes every
	 * interest, fine, discount and bank-fee amount and percentage, so nothing is added to the
	 * title's value. The title's id doubles as the slip's title number, and the wallet is always
	 * 300001. It loads through get, so it must run inside a session.
	 */
	private static BoletoTitulo boleto(long idTitulo) throws Exception {
		Titulo t = get(Titulo.class, idTitulo);
		BoletoTitulo b = new BoletoTitulo();
		b.setTitulo(t);
		b.setCarteiraCobranca(get(CarteiraCobranca.class, 300001));
		b.setNrTitulo(idTitulo);
		b.setDataCadastro(dt("12/12/2026"));
		b.setDataVencimento(t.getDataVencimento());
		b.setValorBase(t.getValor());
		b.setValorBoleto(t.getValor());
		b.setValorTotal(t.getValor());
		b.setValorJuros(0.0);
		b.setValorMulta(0.0);
		b.setValorDesconto(0.0);
		b.setValorDespBanc(0.0);
		b.setPercJuros(0.0);
		b.setPercMulta(0.0);
		b.setPercDesconto(0.0);
		b.setCalcularJuros((short) 0);
		b.setCalcularMulta((short) 0);
		b.setCalcularDespBanc((short) 0);
		b.setInformarValorManual((short) 0);
		return b;
	}

	@Test
	public void slipsOfTwoTitlesGetConsecutiveBankNumbersAndAPdf() throws Exception {
		session(false, () -> {
			// Marks any slip rows already on the two titles inactive before the new slips are
			// generated within this same session.
			CoreBdUtil.getInstance().getSession().createSQLQuery("update boleto_titulo set ativo = 0 where id_titulo in (300011, 300012)").executeUpdate();
			BusinessIntelligence bi = new BusinessIntelligence();
			bi.setDescricao("BOLETO J001");
			bi.setEmpresa(get(Empresa.class, 300001));
			BusinessIntelligenceFiles arquivo = new BusinessIntelligenceFiles();
			// The layout is read from the classpath into the file row. The file is flagged as
			// principal and linked back to the BI, and the BI is then saved together with it.
			try (InputStream in = getClass().getResourceAsStream("/reports/financeiro/boleto/BOLETO_TITULO.jrxml")) {
				arquivo.setArquivo(IOUtils.toByteArray(in));
			}
			arquivo.setNomeArquivo("BOLETO_TITULO.jrxml");
			arquivo.setPrincipal((short) 1);
			arquivo.setBusinessIntelligence(bi);
			bi.setBusinessIntelligenceFiles(list(arquivo));
			bi = (BusinessIntelligence) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOBusinessIntelligence(), bi);
			CarteiraCobranca c = get(CarteiraCobranca.class, 300001);
			// Both wallet links, single and mass sending, point at the new BI, so either path
			// prints with this layout.
			c.setBiVincCarteiraCobranca(bi);
			c.setBiVincCartCobEnvioMassa(bi);

			// The result map carries errors under BOLETOS_ERROS, the saved slips under BOLETOS and
			// the generated outputs under BOLETOS_CORRETOS.
			HashMap r = (HashMap) exec("selverio.service.impl.boletotitulo.ServiceBoletoTitulo", "salvarEGerarBoletoTitulo", "boletos", list(boleto(300011), boleto(300012)),
					"tipoNumero", (short) 0, "usuario", get(Usuario.class, 300001), "empresa", get(Empresa.class, 300001));
			assertNull(r.get("BOLETOS_ERROS"));
			List<BoletoTitulo> boletos = (List<BoletoTitulo>) r.get("BOLETOS");
			// The second slip's bank number must be exactly the first one's plus one.
			assertEquals(boletos.get(0).getNumeroTituloInst() + 1, (long) boletos.get(1).getNumeroTituloInst());
			DataOutput pdf = (DataOutput) ((List) r.get("BOLETOS_CORRETOS")).get(0);
			// ISO-8859-1 maps each byte to one char, so the first four chars are the file's first
			// four bytes, which must be the PDF signature.
			assertEquals("%PDF", new String(Files.readAllBytes(pdf.getFile().toPath()), "ISO-8859-1").substring(0, 4));
			// One slip a page: the whole typeable line of the slip's bar code (its three check digits aside) and the bar code image.
			assertEquals(2, pdf.getJasperPrint().getPages().size());
			for (int i = 0; i < 2; i++) {
				List<JRPrintElement> els = new ArrayList<JRPrintElement>();
				elementos(pdf.getJasperPrint().getPages().get(i).getElements(), els);
				String b = boletos.get(i).getCodigoBarras();
				// Takes the first text shaped like a typeable line, five groups of digits, and
				// strips its dots and spaces, leaving 5+5+5+6+5+6+1+14 = 47 digits. get() throws
				// if no such text is on the page.
				String d = els.stream().filter(e -> e instanceof JRPrintText).map(e -> ((JRPrintText) e).getFullText())
						.filter(t -> t != null && t.matches("\\d{5}\\.\\d{5} \\d{5}\\.\\d{6} \\d{5}\\.\\d{6} \\d \\d{14}")).findFirst().get().replaceAll("[. ]", "");
				// The 44-digit bar code is reordered to typeable-line order: digits 0-3, then 19
				// onward, then 4-18. The typeable line drops its field check digits at positions
				// 9, 20 and 31. Both sides are 44 digits, for example 9+10+10+15 on the right.
				assertEquals(b.substring(0, 4) + b.substring(19) + b.substring(4, 19), d.substring(0, 9) + d.substring(10, 20) + d.substring(21, 31) + d.substring(32));
				// Each page must also hold an image drawn by the Barbecue renderer.
				assertTrue(els.stream().anyMatch(e -> e instanceof JRPrintImage && ((JRPrintImage) e).getRenderer() instanceof BarbecueRendererImpl));
			}
			return null;
		});
	}

	@Test
	public void aRefusedTitleLeavesTheNextTitleOfTheBatchItsSlip() throws Exception {
		// Both calls share one ResultProcessGerBol, so slips accumulate in it across titles.
		ResultProcessGerBol r = (ResultProcessGerBol) session(false, () -> {
			ResultProcessGerBol res = new ResultProcessGerBol();
			// a payable title is refused
			CoreUtilityFactory.getUtilityBoleto().gerarBoletoTitulo(get(Titulo.class, 300001), res);
			// The returned result must hold exactly one slip: the refused title added none, and
			// the second title still got its own.
			return CoreUtilityFactory.getUtilityBoleto().gerarBoletoTitulo(get(Titulo.class, 300012), res);
		});
		assertEquals(1, r.getBoletos().size());
	}

	/**
	 * Walks depth first, adding each frame before its children and recursing into nested frames,
	 * so texts and images inside frames are found. An empty list adds nothing.
	 */
	private static void elementos(List<JRPrintElement> els, List<JRPrintElement> todos) {
		for (JRPrintElement e : els) {
			todos.add(e);
			if (e instanceof JRPrintFrame) {
				elementos(((JRPrintFrame) e).getElements(), todos);
			}
		}
	}
}

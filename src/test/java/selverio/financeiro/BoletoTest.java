package selverio.financeiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static selverio.financeiro.Fin.dt;
import static selverio.financeiro.Fin.exec;
import static selverio.financeiro.Fin.get;
import static selverio.financeiro.Fin.list;
import static selverio.financeiro.Fin.session;

import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.junit.BeforeClass;
import org.junit.Test;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.*;
import selverio.service.CoreService;
import selverio.service.impl.buildbusinessintelligence.model.DataOutput;

/**
 * Bank slips of ServiceBoletoTitulo (J001) on the rows of Fin, printed through the wallet's BI.
 */
public class BoletoTest {

	@BeforeClass
	public static void boot() throws Exception {
		Fin.boot();
	}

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
	public void j001SlipsOfTwoTitlesGetConsecutiveBankNumbersAndAPdf() throws Exception {
		session(false, () -> {
			CoreBdUtil.getInstance().getSession().createSQLQuery("update boleto_titulo set ativo = 0 where id_titulo in (300011, 300012)").executeUpdate();
			BusinessIntelligence bi = new BusinessIntelligence();
			bi.setDescricao("BOLETO J001");
			bi.setEmpresa(get(Empresa.class, 300001));
			BusinessIntelligenceFiles arquivo = new BusinessIntelligenceFiles();
			try (InputStream in = getClass().getResourceAsStream("/reports/financeiro/boleto/BOLETO_TITULO.jrxml")) {
				arquivo.setArquivo(IOUtils.toByteArray(in));
			}
			arquivo.setNomeArquivo("BOLETO_TITULO.jrxml");
			arquivo.setPrincipal((short) 1);
			arquivo.setBusinessIntelligence(bi);
			bi.setBusinessIntelligenceFiles(list(arquivo));
			bi = (BusinessIntelligence) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOBusinessIntelligence(), bi);
			CarteiraCobranca c = get(CarteiraCobranca.class, 300001);
			c.setBiVincCarteiraCobranca(bi);
			c.setBiVincCartCobEnvioMassa(bi);

			HashMap r = (HashMap) exec("selverio.service.impl.boletotitulo.ServiceBoletoTitulo", "salvarEGerarBoletoTitulo", "boletos", list(boleto(300011), boleto(300012)),
					"tipoNumero", (short) 0, "usuario", get(Usuario.class, 300001), "empresa", get(Empresa.class, 300001));
			assertNull(r.get("BOLETOS_ERROS"));
			List<BoletoTitulo> boletos = (List<BoletoTitulo>) r.get("BOLETOS");
			assertEquals(boletos.get(0).getNumeroTituloInst() + 1, (long) boletos.get(1).getNumeroTituloInst());
			DataOutput pdf = (DataOutput) ((List) r.get("BOLETOS_CORRETOS")).get(0);
			assertEquals("%PDF", new String(Files.readAllBytes(pdf.getFile().toPath()), "ISO-8859-1").substring(0, 4));
			return null;
		});
	}
}

/*
 * Tests cooperative-member services on the rows loaded by Fin. Saving a credit entry must create
 * its title, and titles must be found by member and event. The value assessment over a two-month
 * period must net values and write the X8 file, and must charge an embedded fine on an overdue
 * receivable. Each test makes all its calls inside one Fin.session passed false, and every service
 * is called by class name through Fin.exec.
 */
package selverio.financeiro;

import static org.junit.Assert.assertEquals;
import static selverio.financeiro.Fin.dt;
import static selverio.financeiro.Fin.exec;
import static selverio.financeiro.Fin.get;
import static selverio.financeiro.Fin.rows;
import static selverio.financeiro.Fin.session;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.*;

/**
 * Cooperative members: entries with titles, lookups and the value assessment on the
 * rows of Fin.
 */
public class CooperadoTest {

	/**
	 * Both assessment tests call this class: apurarValoresCooperado in each, and geracaoArquivoX8
	 * in one.
	 */
	private static final String APURACAO = "selverio.service.impl.notafiscalpropria.importarnfexml.CoreServiceApuracaoValoresCooperado";

	@BeforeClass
	public static void boot() throws Exception {
		Fin.boot();
	}

	@Test
	public void creditEntryIsSavedWithItsTitle() throws Exception {
		session(false, () -> {
			LancamentoEventoCooperado vo = new LancamentoEventoCooperado();
			vo.setCooperado(get(Cooperado.class, 300001));
			vo.setEventoCooperado(get(EventoCooperado.class, 300001));
			vo.setEmpresa(get(Empresa.class, 300001));
			vo.setDataMovimento(dt("05/12/2026"));
			vo.setDataCadastro(dt("05/12/2026"));
			vo.setValorOperacao(750.0);
			// The entry and financial options 300001 go as request attributes. The service returns
			// the saved entry, whose identifier is used to find its title.
			LancamentoEventoCooperado l = (LancamentoEventoCooperado) exec("selverio.service.impl.folhaleite.CoreServiceFolhaLeite", "salvarLancamentoCooperado", "vo", vo, "opcoes",
					get(OpcoesFinanceiras.class, 300001));
			// Flushes pending writes so the native SQL below sees the title created in this
			// session.
			CoreBdUtil.getInstance().getSession().flush();
			// Expects exactly one title: pag_rec 0, value 750.0 as a double and person 300002. A
			// second title or a different value changes the list text.
			assertEquals("[[0, 750.0, 300002]]", rows("select pag_rec, cast(valor as double precision), id_pessoa from titulo where id_lancamento_cooperado = " + l.getIdentificador())
					.toString());
			return null;
		});
	}

	@Test
	public void titlesOfAMemberByEvent() throws Exception {
		// The service must return a single title, 300021, for member 300001 and event 300001.
		List r = (List) session(false, () -> exec("selverio.service.impl.cooperado.ServiceCooperado", "findTituloCooperadoPorEvento", "cooperado", get(Cooperado.class, 300001),
				"eventoCooperado", get(EventoCooperado.class, 300001)));
		assertEquals(1, r.size());
		assertEquals(300021L, (long) ((Titulo) r.get(0)).getIdentificador());
	}

	@Test
	public void assessmentNetsPayablesAgainstOverdueReceivablesAndWritesTheX8File() throws Exception {
		session(false, () -> {
			// Period, company, options and member type go as request attributes. The result is a
			// list of assessment items, of which only one is expected here, valued 300.0.
			List r = (List) exec(APURACAO, "apurarValoresCooperado", "periodoInicial", dt("01/11/2026"), "periodoFinal", dt("31/12/2026"), "empresa", get(Empresa.class, 300001),
					"opcoesFinanceiras", get(OpcoesFinanceiras.class, 300001), "tipoCooperado", get(TipoCooperado.class, 300001));
			assertEquals(1, r.size());
			ItemApuracaoValoresCooperados item = (ItemApuracaoValoresCooperados) r.get(0);
			assertEquals(300.0, item.getValor(), 0.001);
			// geracaoArquivoX8 receives an assessment rather than the list, so the items are
			// wrapped in a new one and the item is given a back-reference to it.
			ApuracaoValoresCooperados a = new ApuracaoValoresCooperados();
			a.setEmpresa(get(Empresa.class, 300001));
			a.setDataApuracao(dt("31/12/2026"));
			a.setItensApuracao(r);
			item.setApuracaoValoresCooperados(a);
			// The temporary file is written by the service and read back as ISO-8859-1, so each
			// byte is one char.
			File f = File.createTempFile("x8_", ".txt");
			exec(APURACAO, "geracaoArquivoX8", "apuracaoValoresCooperados", a, "file", f);
			List<String> x8 = Files.readAllLines(f.toPath(), StandardCharsets.ISO_8859_1);
			// Only the last line of the file, trimmed, is compared.
			assertEquals("9000001+000000000030000", x8.get(x8.size() - 1).trim());
			// Detaches every entity loaded or changed in this session, dropping any change not yet
			// flushed.
			CoreBdUtil.getInstance().getSession().clear();
			return null;
		});
	}

	@Test
	public void memberWithOnlyAnOverdueReceivableGetsTheEmbeddedPenalty() throws Exception {
		session(false, () -> {
			// Native inserts in dependency order: person, its client, the member, then a
			// receivable title (pag_rec 1) of 100.00 that falls due before the assessment period
			// starts.
			for (String s : new String[] { "INSERT INTO PESSOA (ID_PESSOA, ATIVO, NOME, NOME_FANTASIA, TIPO_PESSOA, DATA_CADASTRO) VALUES (960001, 1, 'COOPERADO ATRASO', 'COOP ATRASO', 1, '2026-01-01')",
					"INSERT INTO CLIENTE (ID_CLIENTE, ATIVO, DATA_ATUALIZACAO, DATA_CADASTRO, ID_EMPRESA, ID_PESSOA) VALUES (960001, 1, '2026-01-01 10:00:00', '2026-01-01', 300001, 960001)",
					"INSERT INTO COOPERADO (ID_COOPERADO, ID_CLIENTE, ID_TIPO_COOPERADO) VALUES (960001, 960001, 300001)",
					"INSERT INTO TITULO (ID_TITULO, PAG_REC, PROVISAO, VALOR, DATA_EMISSAO, DATA_VENCIMENTO, DATA_CADASTRO, DATA_COMPETENCIA, ID_PESSOA, ID_EMPRESA, ID_CARTEIRA_COBRANCA, ID_DOC_FINANCEIRO, TIPO_PESSOA, NUMERO_PARCELAS, ANTECIPADO, NAO_COMPOE_FLUXO, PERC_JUROS_MES, PERC_MULTA, PERC_DESCONTO_MES) VALUES (960001, 1, 1, 100.00, '2026-09-01', '2026-10-01', '2026-09-01', '2026-09-01', 960001, 300001, 300001, 300001, 1, 1, 0, 0, 0, 0, 0)" }) {
				CoreBdUtil.getInstance().getSession().createSQLQuery(s).executeUpdate();
			}
			// The returned list is ignored; only the change on title 960001 is checked.
			exec(APURACAO, "apurarValoresCooperado", "periodoInicial", dt("01/11/2026"), "periodoFinal", dt("31/12/2026"), "empresa", get(Empresa.class, 300001),
					"opcoesFinanceiras", get(OpcoesFinanceiras.class, 300001), "tipoCooperado", get(TipoCooperado.class, 300001));
			// 2% of the open 100.00
			assertEquals(2.0, get(Titulo.class, 960001).getValorMultaEmbutida(), 0.001);
			return null;
		});
	}
}

/*
 * Exercises the payroll services of company 500001 (period opening, event sheets, DIRF mapping of
 * events, event closing, payroll movements, salary complement and time-clock integration) by
 * calling them by class and method name with named arguments, and checks the results against the
 * rows of rh.sql. The two sheet tests share the layout built by modeloPlanilhaEventos: the service
 * writes a sheet, the test alters one cell with Apache POI, and the service reads the sheet back,
 * all inside one inSession call because the event types are loaded through the session. ids
 * reduces any list of entities to their sorted identifiers so expected lists can be compared as
 * text; the other test classes use it too.
 */
package selverio.rh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static selverio.rh.Rh.call;
import static selverio.rh.Rh.d;
import static selverio.rh.Rh.e;

import java.util.HashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import selverio.model.vo.Colaborador;
import selverio.model.vo.Empresa;
import selverio.model.vo.Evento;
import selverio.model.vo.TipoCalculoEvento;
import selverio.model.vo.TipoEventoDirf;
import selverio.service.impl.ServiceIntegracaoPontoFolha;
import selverio.service.impl.aberturaperiodo.ServiceAberturaPeriodo;
import selverio.service.impl.calculocomplemetosalario.ServiceComplementoSalario;
import selverio.service.impl.rh.CoreServiceEventoFolhaPagamento;
import selverio.service.impl.rh.eventos.ServiceManutencaoEventosColaborador;
import selverio.service.impl.rh.movimentofolha.ServiceMovimentoFolha;

/**
 * Period opening, events, payroll movements, salary complement and time-clock integration
 * on the rows of rh.sql: company 500001, employees 500001 ANA and
 * 500002 BRUNO, January payroll opened twice (indices 1 and 3), February once.
 */
public class FolhaPagamentoTest {

	/**
	 * Runs once before the first test of the class.
	 */
	@BeforeClass
	public static void boot() throws Exception {
		Rh.boot();
	}

	@Test
	public void nextOpeningIndexIsTheMonthsHighestPlusOne() throws Exception {
		// January already has openings with indices 1 and 3, so the next index is 4, the highest
		// plus one; counting the openings would give 3. March has none and starts at 1.
		assertEquals(4, ((Number) call(ServiceAberturaPeriodo.class, "findProxNrIndiceAbertura", "dataInicial", d("01/01/2026"), "dataFinal", d("31/01/2026"), "idEmpresa", 500001L)).intValue());
		assertEquals(1, ((Number) call(ServiceAberturaPeriodo.class, "findProxNrIndiceAbertura", "dataInicial", d("01/03/2026"), "dataFinal", d("31/03/2026"), "idEmpresa", 500001L)).intValue());
	}

	/** Register number, name, then each event's code, name, type and value, one column each, from row 1 on. */
	private static selverio.model.vo.ConfPlanilhaExcelEventos modeloPlanilhaEventos() {
		selverio.model.vo.ConfPlanilhaExcelEventos modelo = new selverio.model.vo.ConfPlanilhaExcelEventos();
		// The order of these keys fixes the column of each field in the layout.
		String[] keys = { "numero_registro", "nome_colaborador", "codigo_evento", "nome_evento", "tipo", "valor_referencia" };
		for (int i = 0; i < keys.length; i++) {
			selverio.model.vo.ConfPlanilhaExcelEventosItem item = new selverio.model.vo.ConfPlanilhaExcelEventosItem();
			item.setKey(keys[i]);
			item.setLinha(1);
			// Columns are one-based: numero_registro is column 1 and tipo column 5, which POI
			// addresses as cell index 4 in the tests below.
			item.setColuna(i + 1);
			item.setSaltoColuna(1);
			item.setSaltoLinha(1);
			item.setUtilizar((short) 1);
			modelo.getItensConf().add(item);
		}
		return modelo;
	}

	@Test
	public void eventSheetsWrittenAndReadBackFromEveryFile() throws Exception {
		selverio.model.vo.ConfPlanilhaExcelEventos modelo = modeloPlanilhaEventos();
		// A new temporary directory is empty, so listFiles()[0] can only be a file the generator
		// wrote.
		java.io.File dir = java.nio.file.Files.createTempDirectory("j067").toFile();
		List<HashMap> lidos = Rh.inSession(() -> {
			List eventos = new java.util.ArrayList();
			// Event types 500001 and 550001 are loaded through the session and each given
			// reference value 1; the generator receives them as maps.
			for (long id : new long[] { 500001, 550001 }) {
				HashMap h = new HashMap();
				h.put("tipoCalculoEvento", selverio.database.mentor.CoreBdUtil.getInstance().getSession().get(TipoCalculoEvento.class, id));
				h.put("valorReferencia", (short) 1);
				eventos.add(h);
			}
			Object[] colaboradores = e(Colaborador.class, 500001, 500002);
			Rh.exec(ServiceAberturaPeriodo.class, "gerarPlanilhasEventos", "colaboradores", colaboradores, "eventos", eventos, "diretorio", dir.getPath(), "modeloPlanilha",
					modelo, "dataAberturaInicial", d("01/04/2026"), "dataAberturaFinal", d("30/04/2026"), "nomeCentroCusto", "ADM");
			java.io.File f = dir.listFiles()[0];
			// the type of ANA's first event cleared in the sheet: a blank cell
			try (org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook(new java.io.FileInputStream(f));
					java.io.OutputStream out = new java.io.FileOutputStream(f)) {
				// The try resources open in order, so the workbook is read in full before the
				// FileOutputStream truncates the same file; zero-based cell 4 of sheet row 1 is
				// layout column 5, the tipo of the first event.
				wb.getSheetAt(0).getRow(1).getCell(4).setCellType(org.apache.poi.ss.usermodel.CellType.BLANK);
				wb.write(out);
			}
			// The same file is passed twice and 4 entries come back, two for each read, so a
			// repeated file is read again rather than skipped.
			return Rh.exec(ServiceAberturaPeriodo.class, "lerPlanilhasCotacaoModelo", "files", java.util.Arrays.asList(f, f), "modeloPlanilha", modelo, "colaboradores",
					colaboradores);
		});
		assertEquals(4, lidos.size());
		// The last entry, from the second read, still holds both events.
		assertEquals(2, ((List) lidos.get(3).get("EVENTOS")).size());
		// the code of the type's event (5001), which the import looks up, not the type's id (550001)
		assertEquals(5001L, ((HashMap) ((List) lidos.get(0).get("EVENTOS")).get(1)).get("CODIGO_EVENTO"));
		// The blanked tipo cell reads as null, not as a default value.
		assertNull(((HashMap) ((List) lidos.get(0).get("EVENTOS")).get(0)).get("TIPO"));
	}

	@Test
	public void eventSheetReadOnAfterAMissingCell() throws Exception {
		selverio.model.vo.ConfPlanilhaExcelEventos modelo = modeloPlanilhaEventos();
		java.io.File dir = java.nio.file.Files.createTempDirectory("g4").toFile();
		List<HashMap> lidos = Rh.inSession(() -> {
			List eventos = new java.util.ArrayList();
			for (long id : new long[] { 500001, 550001 }) {
				HashMap h = new HashMap();
				h.put("tipoCalculoEvento", selverio.database.mentor.CoreBdUtil.getInstance().getSession().get(TipoCalculoEvento.class, id));
				h.put("valorReferencia", (short) 1);
				eventos.add(h);
			}
			Object[] colaboradores = e(Colaborador.class, 500001, 500002);
			Rh.exec(ServiceAberturaPeriodo.class, "gerarPlanilhasEventos", "colaboradores", colaboradores, "eventos", eventos, "diretorio", dir.getPath(), "modeloPlanilha",
					modelo, "dataAberturaInicial", d("01/04/2026"), "dataAberturaFinal", d("30/04/2026"), "nomeCentroCusto", "ADM");
			java.io.File f = dir.listFiles()[0];
			// the name cell of ANA's second event (column 8) removed from the sheet
			try (org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook(new java.io.FileInputStream(f));
					java.io.OutputStream out = new java.io.FileOutputStream(f)) {
				// Zero-based cell 7 is layout column 8: the first event uses columns 3 to 6, the
				// second 7 to 10, and its nome_evento is the second of those.
				org.apache.poi.hssf.usermodel.HSSFRow row = wb.getSheetAt(0).getRow(1);
				// removeCell leaves a gap in the row instead of a blank cell, and the assertions
				// below need the reader to keep taking each field from its own column.
				row.removeCell(row.getCell(7));
				wb.write(out);
			}
			// This time the file is read once, so the first entry is the row with the removed
			// cell.
			return Rh.exec(ServiceAberturaPeriodo.class, "lerPlanilhasCotacaoModelo", "files", java.util.Arrays.asList(f), "modeloPlanilha", modelo, "colaboradores",
					colaboradores);
		});
		HashMap segundo = (HashMap) ((List) lidos.get(0).get("EVENTOS")).get(1);
		// the type is still read from its own column, after the missing name
		assertEquals(5001L, segundo.get("CODIGO_EVENTO"));
		// The missing cell gives a null name; tipo must equal the Short 1, since assertEquals on
		// objects uses equals and an Integer 1 would not match.
		assertNull(segundo.get("NOME_EVENTO"));
		assertEquals((short) 1, segundo.get("TIPO"));
	}

	@Test
	public void eventTakesTheNewDirfType() throws Exception {
		// Clearing the event's DIRF mappings first makes the result independent of earlier runs.
		Rh.sql("delete from DE_PARA_TIPO_EVENTO_DIRF where ID_EVENTO = 500001");
		call(CoreServiceEventoFolhaPagamento.class, "salvarEventoFolhaPagamento", "evento", e(Evento.class, 500001), "tipoEventoDirf", e(TipoEventoDirf.class, 500001));
		// The second save with another DIRF type must replace the mapping, leaving one row with
		// 500002 rather than two rows.
		call(CoreServiceEventoFolhaPagamento.class, "salvarEventoFolhaPagamento", "evento", e(Evento.class, 500001), "tipoEventoDirf", e(TipoEventoDirf.class, 500002));
		List tipos = Rh.inSession(() -> selverio.database.mentor.CoreBdUtil.getInstance().getSession()
				.createQuery("select d.tipoEventoDirf.identificador from DeParaTipoEventoDirf d where d.evento.identificador = 500001").list());
		assertEquals("[500002]", tipos.toString());
	}

	@Test
	public void closingTakesTheEventsStillOpenAtTheDate() throws Exception {
		// The lambda maps each ItemManutencaoEventoColaborador to its EventoColaborador and
		// returns their sorted identifiers.
		List ids = call(ServiceManutencaoEventosColaborador.class, "executarAcaoFechamentoEventos", r -> {
			List l = new java.util.ArrayList();
			for (Object o : (List) r) {
				l.add(((selverio.model.vo.ItemManutencaoEventoColaborador) o).getEventoColaborador());
			}
			return ids(l);
		}, "tpCalculo", e(TipoCalculoEvento.class, 500001), "dataFinal", d("31/03/2026"));
		// Of type 500001, events 500001 and 500003 are still open at the date and are the ones
		// taken.
		assertEquals("[500001, 500003]", ids.toString());
	}

	@Test
	public void payrollChecksAndHourBankByMonth() throws Exception {
		// January has two payrolls, matching its two openings.
		assertEquals(2, ((Number) call(ServiceMovimentoFolha.class, "validarExistenciaFolhaPagamento", "periodoApuracao", d("01/01/2026"), "empresa", e(Empresa.class, 500001))).intValue());
		// Two months back from the February period give one row each, checked in order: REFERENCIA
		// 30 first, then 28.
		List<HashMap> horas = call(ServiceMovimentoFolha.class, "apurarQuantidadeHorasBdHoras", "colaborador", e(Colaborador.class, 500001), "periodoFolha", d("28/02/2026"), "numeroMeses", (short) 2);
		assertEquals(2, horas.size());
		assertEquals(30D, ((Number) horas.get(0).get("REFERENCIA")).doubleValue(), 0.001);
		assertEquals(28D, ((Number) horas.get(1).get("REFERENCIA")).doubleValue(), 0.001);
	}

	@Test
	public void finishedPayrollTaxesKeptAsEnteredAndDocumentLinked() throws Exception {
		Rh.inSession(() -> {
			// A new maintenance record bound to movement 500002 carries the FGTS base 2000 and
			// value 160 entered by hand.
			selverio.model.vo.ManutencaoMovFolhaFinalizado vo = new selverio.model.vo.ManutencaoMovFolhaFinalizado();
			vo.setMovimentoFolha((selverio.model.vo.MovimentoFolha) selverio.database.mentor.CoreBdUtil.getInstance().getSession().get(selverio.model.vo.MovimentoFolha.class, 500002L));
			vo.setBaseFgts(2000D);
			vo.setValorFgts(160D);
			// The save runs inside inSession because the movement was loaded through the session
			// just above.
			return Rh.exec(ServiceMovimentoFolha.class, "atualizarAndSalvarMovFolha", "vo", vo);
		});
		// Document 550001 is linked to the movement; excluir false keeps the link.
		Rh.call(ServiceMovimentoFolha.class, "vincularDocumentosMovimentoFolha", "movimentoFolha", e(selverio.model.vo.MovimentoFolha.class, 500002), "vo",
				e(selverio.model.vo.ArquivamentoDoc.class, 550001), "excluir", false);
		Object[] m = Rh.inSession(() -> (Object[]) selverio.database.mentor.CoreBdUtil.getInstance().getSession()
				.createQuery("select m.vrFgtsSalario, m.informarImpostosManualmente, m.arquivoDoc.identificador from MovimentoFolha m where m.identificador = 500002").uniqueResult());
		// The three columns in order: the FGTS kept at 160, the manual-tax flag at 1 though the
		// record never set it, and the linked document.
		assertEquals("[160.0, 1, 550001]", java.util.Arrays.toString(m));
	}

	@Test
	public void complementFindsTheEmployeesWithPayrollByName() throws Exception {
		// Both employees with a payroll up to the date come back, as sorted identifiers.
		List ids = call(ServiceComplementoSalario.class, "findTodosColaboradores", r -> ids((List) r), "idEmpresa", 500001L, "periodoFinal", d("15/01/2026"));
		assertEquals("[500001, 500002]", ids.toString());
	}

	@Test
	public void salaryComplementOfEachMonthAtTheRaise() throws Exception {
		List<Double> complementos = Rh.inSession(() -> {
			// The complement is built in memory: payroll type 500003, no December payroll, year
			// 2026, one event and one employee with a 5 percent raise.
			org.hibernate.Session s = selverio.database.mentor.CoreBdUtil.getInstance().getSession();
			selverio.model.vo.CalculoComplementoSalario vo = new selverio.model.vo.CalculoComplementoSalario();
			vo.setTipoCalculoFolha((selverio.model.vo.TipoCalculo) s.get(selverio.model.vo.TipoCalculo.class, 500003L));
			vo.setIncluirFolhaDec((short) 0);
			vo.setAno(2026);
			selverio.model.vo.ItemComplementoSalarioEvento evento = new selverio.model.vo.ItemComplementoSalarioEvento();
			evento.setTipoCalculo((TipoCalculoEvento) s.get(TipoCalculoEvento.class, 500001L));
			// Each item points back to the complement and is also added to its list, so both sides
			// of the link agree before the service reads them.
			evento.setComplementoSalario(vo);
			vo.getItensEvento().add(evento);
			selverio.model.vo.ItemComplementoSalarioColaboradores ana = new selverio.model.vo.ItemComplementoSalarioColaboradores();
			ana.setColaborador((Colaborador) s.get(Colaborador.class, 500001L));
			ana.setPercAumento(5D);
			ana.setCalculoComplementoSalario(vo);
			vo.getItensColaboradores().add(ana);
			// The service returns the saved complement, whose first event holds one entry per
			// month of the range.
			selverio.model.vo.CalculoComplementoSalario salvo = Rh.exec(ServiceComplementoSalario.class, "lancamentosComplementoSalario", "complementoSalario", vo,
					"periodoInicial", d("01/01/2026"), "periodoFinal", d("28/02/2026"));
			List<Double> l = new java.util.ArrayList<Double>();
			for (selverio.model.vo.ItemCompSalarioEventoPeriodo p : salvo.getItensEvento().get(0).getEventosPeriodo()) {
				l.add(p.getValorComplemento());
			}
			return l;
		});
		// Two entries, one for each month, each 165.
		assertEquals("[165.0, 165.0]", complementos.toString());
	}

	@Test
	public void nextIntegrationDateFollowsTheLastOne() throws Exception {
		// The next integration date is the day after the last integrated period; a range that
		// starts before that date overlaps integrated days, so the check returns FALSE.
		assertEquals(d("01/03/2026"), call(ServiceIntegracaoPontoFolha.class, "verificarDataIntegracaoMax", "empresa", e(Empresa.class, 500001)));
		assertEquals(Boolean.FALSE, call(ServiceIntegracaoPontoFolha.class, "verificarIntegracaoPorIntervaloDeDatas", "empresa", e(Empresa.class, 500001), "dataInicial", d("15/02/2026"), "dataFinal", d("10/03/2026")));
	}

	@Test
	public void rangeInsideAnIntegratedMonthIsNotFree() throws Exception {
		// A range wholly inside one integrated month returns FALSE as well.
		assertEquals(Boolean.FALSE, call(ServiceIntegracaoPontoFolha.class, "verificarIntegracaoPorIntervaloDeDatas", "empresa", e(Empresa.class, 500001), "dataInicial", d("10/01/2026"), "dataFinal", d("20/01/2026")));
	}

	/**
	 * Reads getIdentificador by reflection, so any entity with a public method of that name works;
	 * any failure, a null element included, is rethrown as a RuntimeException.
	 */
	static List ids(List l) {
		List ids = new java.util.ArrayList();
		for (Object o : l) {
			try {
				ids.add(o.getClass().getMethod("getIdentificador").invoke(o));
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		}
		// Sorting makes the toString comparisons independent of query order; the identifiers must
		// be mutually Comparable, such as all Long, or sort throws ClassCastException. An empty
		// list comes back empty.
		java.util.Collections.sort(ids);
		return ids;
	}
}

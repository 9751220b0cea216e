package selverio.service.impl.aberturaperiodo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.ConfPlanilhaExcelEventos;
import selverio.model.vo.ConfPlanilhaExcelEventosItem;
import selverio.model.vo.TipoCalculoEvento;
import selverio.tools.DateUtil;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Writes the event spreadsheet that UtilLLerPlanilhaEventos reads back: one row per collaborator
 * (the row of numero_registro, then every saltoLinha rows), with the register number and name,
 * then per event its code (the code of its Evento), name, type and value. The
 * first event is in the configured columns; the next ones follow from column 2 on, each field
 * moving on by its saltoColuna, as the reader walks them.
 */
class UtilGerarPlanilhaEventos {

	/**
	 * This order sets the column order of every event after the first, because the column counter
	 * moves through the fields in this order.
	 */
	private static final String[] CAMPOS_EVENTO = {"codigo_evento", "nome_evento", "tipo", "valor_referencia"};

	/**
	 * One row per collaborator, the values left empty to be filled in.
	 */
	public void exportarPlanilhaExcelEventos(List<Colaborador> colaboradores, List<HashMap> eventos, String diretorio, ConfPlanilhaExcelEventos modeloPlanilha,
			Date dataAberturaInicial, Date dataAberturaFinal, String nomeCentroCusto) throws ExceptionService {
		List<HashMap> dados = new ArrayList<HashMap>();
		for (Colaborador c : colaboradores) {
			HashMap h = new HashMap();
			h.put("COLABORADOR", c);
			dados.add(h);
		}
		exportar(dados, eventos, diretorio, modeloPlanilha, dataAberturaInicial, dataAberturaFinal, nomeCentroCusto);
	}

	/**
	 * One row per map of dados (COLABORADOR and VALOR); VALOR fills the value of every event.
	 */
	public void exportarPlanilhaExcelDecimoTerceiro(List<HashMap> dados, List<HashMap> eventos, String diretorio, ConfPlanilhaExcelEventos modeloPlanilha,
			Date dataAberturaInicial, Date dataAberturaFinal, String nomeCentroCusto) throws ExceptionService {
		exportar(dados, eventos, diretorio, modeloPlanilha, dataAberturaInicial, dataAberturaFinal, nomeCentroCusto);
	}

	private void exportar(List<HashMap> dados, List<HashMap> eventos, String diretorio, ConfPlanilhaExcelEventos modeloPlanilha, Date dataAberturaInicial,
			Date dataAberturaFinal, String nomeCentroCusto) throws ExceptionService {
		ConfPlanilhaExcelEventosItem itemRegistro = getItem(modeloPlanilha, "numero_registro");
		if (itemRegistro == null) {
			throw new ExceptionService("O modelo da planilha não tem a posição do número de registro do colaborador.");
		}
		ConfPlanilhaExcelEventosItem itemNome = getItem(modeloPlanilha, "nome_colaborador");

		HSSFWorkbook book = new HSSFWorkbook();
		HSSFSheet sheet = book.createSheet("EVENTOS");
		// The configured line is used as the row index as is, while columns are configured from 1
		// and shifted by -1.
		int linha = itemRegistro.getLinha();
		for (HashMap h : dados) {
			Colaborador colaborador = (Colaborador) h.get("COLABORADOR");
			Number valor = (Number) h.get("VALOR");
			HSSFRow row = getRow(linha, sheet);
			// Only digits are kept before parsing, so "12.345-6" becomes 123456. A register with
			// no digits, or one too long for a long, throws NumberFormatException rather than
			// ExceptionService.
			getCell(itemRegistro.getColuna() - 1, row).setCellValue(Long.parseLong(colaborador.getNumeroRegistro().replaceAll("[^0-9]", "")));
			if (itemNome != null) {
				getCell(itemNome.getColuna() - 1, row).setCellValue(colaborador.getPessoa().getNome());
			}
			// The counter also moves during the first event. With every saltoColuna at 1 and all
			// four fields in use, the second event lands on indices 6 to 9 and the third on 10 to
			// 13. Fields not in use do not move it.
			int maxColun = 2;
			boolean inicial = true;
			for (HashMap evento : eventos) {
				TipoCalculoEvento tipoCalculo = (TipoCalculoEvento) evento.get("tipoCalculoEvento");
				Short tipo = (Short) evento.get("valorReferencia");
				for (String campo : CAMPOS_EVENTO) {
					ConfPlanilhaExcelEventosItem item = getItem(modeloPlanilha, campo);
					if (item == null) {
						continue;
					}
					HSSFCell cell = getCell(inicial ? item.getColuna() - 1 : maxColun, row);
					maxColun += item.getSaltoColuna();
					if (campo.equals("codigo_evento")) {
						cell.setCellValue(tipoCalculo.getEvento().getCodigo());
					} else if (campo.equals("nome_evento")) {
						cell.setCellValue(tipoCalculo.getEvento().getDescricao());
					} else if (campo.equals("tipo")) {
						// A missing valorReferencia is written as 0.
						cell.setCellValue(tipo != null ? tipo : 0);
					} else if (valor != null) {
						cell.setCellValue(valor.doubleValue());
					}
				}
				inicial = false;
			}
			// With saltoLinha 0, every collaborator writes over the same row.
			linha += itemRegistro.getSaltoLinha();
		}

		String nome = "PLANILHA EVENTOS " + (nomeCentroCusto != null ? nomeCentroCusto + " " : "");
		// A file with the same name already in the directory is overwritten.
		File arquivo = new File(diretorio + File.separator + nome + DateUtil.dateToStr(dataAberturaInicial, "dd-MM-yyyy") + "_"
				+ DateUtil.dateToStr(dataAberturaFinal, "dd-MM-yyyy") + ".xls");
		try {
			FileOutputStream out = new FileOutputStream(arquivo);
			book.write(out);
			out.flush();
			out.close();
		} catch (IOException e) {
			throw new ExceptionService("Erro ao gravar a planilha de eventos: " + e.getMessage());
		}
	}

	/**
	 * The configured item of the key, only when it is in use.
	 */
	private ConfPlanilhaExcelEventosItem getItem(ConfPlanilhaExcelEventos modeloPlanilha, String key) {
		for (ConfPlanilhaExcelEventosItem item : modeloPlanilha.getItensConf()) {
			// The key is compared ignoring case, and the first item in use wins.
			if (key.equalsIgnoreCase(item.getKey()) && item.getUtilizar() != null && item.getUtilizar() == 1) {
				return item;
			}
		}
		return null;
	}

	private HSSFRow getRow(int linha, HSSFSheet sheet) {
		// Reuses an existing row or cell, because creating one at an occupied index would replace
		// it and drop the cells already written.
		HSSFRow row = sheet.getRow(linha);
		if (row == null) {
			row = sheet.createRow(linha);
		}
		return row;
	}

	private HSSFCell getCell(int coluna, HSSFRow row) {
		HSSFCell cell = row.getCell(coluna);
		if (cell == null) {
			cell = row.createCell(coluna);
		}
		return cell;
	}
}

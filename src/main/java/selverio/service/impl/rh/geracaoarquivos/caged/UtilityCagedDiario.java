package selverio.service.impl.rh.geracaoarquivos.caged;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.EmpresaRh;

/**
 * Daily CAGED file: the admissions, sent within the day for workers under unemployment insurance.
 */
public class UtilityCagedDiario extends AuxGeracaoArquivoCaged {

	public boolean gerarArquivoCagedDiario(HashMap hash, File file, String nome, EmpresaRh empresaRh) throws IOException, ExceptionService {
		return gerarArquivo(hash, file, nome, empresaRh);
	}

	@Override
	protected String getTipoRegistroMovimentacao() {
		return "C";
	}

	@Override
	protected List<Colaborador> getColaboradores(HashMap hash) {
		// Only admissions go in; dismissals are never sent in the daily file.
		return getLista(hash, ADMITIDOS);
	}

	/**
	 * The admission day's own month.
	 */
	@Override
	protected int getMesCompetencia() {
		// 0 keeps the competence in PERIODO's own month, the month of the admission day.
		return 0;
	}
}

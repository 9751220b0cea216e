/*
 * Produces the CAGED correction file on top of AuxGeracaoArquivoCaged: gerarArquivoCagedAcerto
 * passes its arguments unchanged to the inherited gerarArquivo, and the two overrides give the
 * movement record type "X" and the workers read from the hash.
 */
package selverio.service.impl.rh.geracaoarquivos.caged;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.EmpresaRh;

/**
 * CAGED correction file: the admissions and dismissals of a past competence, as X records.
 */
public class UtilityCagedAcerto extends AuxGeracaoArquivoCaged {

	public Boolean gerarArquivoCagedAcerto(HashMap hash, File file, String nome, EmpresaRh empresaRh) throws IOException, ExceptionService {
		return gerarArquivo(hash, file, nome, empresaRh);
	}

	@Override
	protected String getTipoRegistroMovimentacao() {
		return "X";
	}

	@Override
	protected List<Colaborador> getColaboradores(HashMap hash) {
		List<Colaborador> colaboradores = getLista(hash, ADMITIDOS);
		// Dismissals are appended after the admissions, so the returned list keeps admissions
		// first.
		colaboradores.addAll(getLista(hash, DEMITIDOS));
		return colaboradores;
	}
}

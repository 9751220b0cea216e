/*
 * Generates a MANAD file. It reads the target File, the GeracaoArquivoManad settings and the
 * EmpresaRh from the context, and hands them to a new UtilGeracaoArquivoManad on each call.
 */
package selverio.service.impl.manad;

import java.io.File;
import java.io.IOException;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.GeracaoArquivoManad;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceGeracaoArquivoManad extends CoreService {

	public static final String GERACAO_ARQUIVO_MANAD = "geracaoArquivoManad";

	public void geracaoArquivoManad(CoreRequestContext contx) throws IOException, ExceptionService {

		File file = (File) contx.getAttribute("file");
		GeracaoArquivoManad vo = (GeracaoArquivoManad) contx.getAttribute("vo");
		EmpresaRh empresaRh = (EmpresaRh) contx.getAttribute("empresaRh");
		// IOException and ExceptionService from the helper reach the caller unchanged.
		UtilGeracaoArquivoManad acao = new UtilGeracaoArquivoManad();
		acao.gerarArquivoManad(vo,file,empresaRh);
		
	}

}

/*
 * Takes the ArquivoNIS data and the target File from the request and hands both to a new
 * ArquivoNISWritter, which does all of the writing.
 */
package selverio.service.impl.arquivonis;

import java.io.File;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.ArquivoNIS;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceArquivoNIS extends CoreService{
		
	/**
	 * Holds the name of the single public operation.
	 */
	public static final String GERAR_ARQUIVO_NIS = "gerarArquivoNIS";
	
	
	public void gerarArquivoNIS(CoreRequestContext request) throws ExceptionService{		
		ArquivoNIS arquivoNIS = (ArquivoNIS) request.getAttribute("arquivoNIS");
		File file = (File) request.getAttribute("file");		
		new ArquivoNISWritter().gerarArquivoNIS(arquivoNIS, file);		
	}			
}

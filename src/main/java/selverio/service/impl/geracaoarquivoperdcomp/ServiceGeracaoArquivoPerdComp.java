package selverio.service.impl.geracaoarquivoperdcomp;

import java.io.IOException;

import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.impl.geracaoarquivoperdcomp.versao001.PerdCompWritter;

/**
 * Writes the PER/DCOMP file of the request's IPI assessment into the request's "file".
 */
public class ServiceGeracaoArquivoPerdComp extends CoreService {

	public static final String GERAR_ARQUIVO_PERD_COMP = "gerarArquivoPerdComp";

	/**
	 * Any IOException from the writer is passed on to the caller unchanged.
	 */
	public Object gerarArquivoPerdComp(CoreRequestContext request) throws IOException {
		// The writer is given the whole request, and the result is read back from it afterwards,
		// so "file" has to be read after this call.
		new PerdCompWritter().gerarArquivoPerdComp(request);
		// Whatever object sits under "file" is returned as is, without a cast.
		return request.getAttribute("file");
	}
}

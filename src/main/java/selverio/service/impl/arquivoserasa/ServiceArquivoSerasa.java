/*
 * Exposes the Serasa operations to requests. There are three title queries, each reading the
 * DATA_INICIAL and DATA_FINAL dates and delegating to the matching DAO search. There are also two
 * file builders, one for the full report and one for reconciliation. The work is done by the DAO
 * and by UtilCriarArquivoSerasa and UtilCriarArquivoSerasaConciliacao; this class only unpacks the
 * uppercase attribute keys. Each constant holds the name of one public method.
 */
package selverio.service.impl.arquivoserasa;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.ArquivoSerasa;
import selverio.model.vo.TituloArquivoSerasa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceArquivoSerasa extends CoreService {

	public static final String PESQUISAR_TITULO_EMITIDOS = "pesquisarTituloEmitidos";
	public static final String PESQUISAR_TITULO_PAGOS = "pesquisarTituloPagos";
	public static final String PESQUISAR_TITULO_ALTERADOS = "pesquisarTituloAlterados";
	
	public static final String CRIAR_ARQUIVO_SERASA = "criarArquivoSerasa";
	public static final String CRIAR_ARQUIVO_SERASA_CONCILIACAO = "criarArquivoSerasaConciliacao";

	public List<TituloArquivoSerasa> pesquisarTituloEmitidos(CoreRequestContext request) {
		Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
		Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
		// Both dates go to the DAO unchanged, so how the range bounds are treated is decided
		// there.
		return CoreDAOFactory.getInstance().getDAOArquivoSerasa().pesquisarTituloEmitidos(dataInicial, dataFinal);
	}

	public List<TituloArquivoSerasa> pesquisarTituloPagos(CoreRequestContext request) {
		Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
		Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
		return CoreDAOFactory.getInstance().getDAOArquivoSerasa().pesquisarTituloPagos(dataInicial, dataFinal);
	}

	public List<TituloArquivoSerasa> pesquisarTituloAlterados(CoreRequestContext request) {
		Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
		Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
		return CoreDAOFactory.getInstance().getDAOArquivoSerasa().pesquisarTituloAlterados(dataInicial, dataFinal);
	}

	public void criarArquivoSerasa(CoreRequestContext request) throws FileNotFoundException {
		// ARQUIVO_SERASA supplies the header data, the people and the titles, and CAMINHO is the
		// output file.
		ArquivoSerasa arquivoSerasa = (ArquivoSerasa) request.getAttribute("ARQUIVO_SERASA");
		File caminho = (File) request.getAttribute("CAMINHO");
		UtilCriarArquivoSerasa.criarArquivoSerasa(arquivoSerasa, caminho);
	}
	
	public void criarArquivoSerasaConciliacao(CoreRequestContext request) throws FileNotFoundException, IOException{
		// ARQUIVO is an existing Serasa file to be read, and CAMINHO is where the rewritten copy
		// is written.
		File arquivo = (File)request.getAttribute("ARQUIVO");
		File caminho = (File)request.getAttribute("CAMINHO");
		UtilCriarArquivoSerasaConciliacao.criarArquivoSerasaConciliacao(arquivo, caminho);
	}
}

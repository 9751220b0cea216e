/*
 * Exports a FichaConteudoImportacao to a file through FCIWritter001 and looks up a product's FCI
 * data through its DAO, both taking their inputs from request attributes.
 */
package selverio.service.impl.fichaconteudoimportacaofci;

import java.io.File;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.FichaConteudoImportacao;
import selverio.model.vo.Produto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.impl.fichaconteudoimportacaofci.exceptions.FCIWritterException;
import selverio.service.impl.fichaconteudoimportacaofci.versao103.FCIWritter001;

public class ServiceFichaConteudoImportacao extends CoreService {

	public static final String EXPORTAR_ARQUIVO_FCI = "exportarArquivoFCI";
	public static final String FIND_DADOS_PRODUTO_FCI = "findDadosProdutoFCI";

	public void exportarArquivoFCI(CoreRequestContext request) throws FCIWritterException, ExceptionDatabase, ExceptionService {

		FichaConteudoImportacao vo = (FichaConteudoImportacao) request.getAttribute("fci");
		File f = (File) request.getAttribute("file");

		// A new writer is built on each call because FCIWritter001 keeps running record counts in
		// an instance field that is never reset, so a shared writer would carry counts into the
		// next file.
		new FCIWritter001().fciWritter(vo, f);

	}
	
	public Object findDadosProdutoFCI(CoreRequestContext request) {
		Produto p = (Produto) request.getAttribute("produto");
		return CoreDAOFactory.getInstance().getDAOFichaConteudoImportacao().findDadosProdutoFCI(p);
	}

}

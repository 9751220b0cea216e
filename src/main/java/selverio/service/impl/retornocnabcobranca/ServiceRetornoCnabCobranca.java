/*
 * Looks up the CNAB collection return records of the Titulo stored under the request's "titulo"
 * attribute by handing it to the CNAB return-file DAO and returning that list unchanged.
 */
package selverio.service.impl.retornocnabcobranca;

import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.RetornoCnabCobranca;
import selverio.model.vo.Titulo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceRetornoCnabCobranca extends CoreService {

	public static final String PESQUISAR_RETORNO_CNAB_COBRANCA_POR_TITULO = "pesquisarRetornoCnabCobrancaPorTitulo";

	public List<RetornoCnabCobranca> pesquisarRetornoCnabCobrancaPorTitulo(CoreRequestContext request) {
		Titulo titulo = (Titulo)request.getAttribute("titulo");
		return CoreDAOFactory.getInstance().getDAOArquivoRetornoCnab().pesquisarRetornoCnabCobrancaPorTitulo(titulo);
	}

}

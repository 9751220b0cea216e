/*
 * Saves a LancamentoEventoCooperado taken from the request context. The entry and its
 * OpcoesFinanceiras first go through AuxTitulosFolhaLeite to build titles, and whatever that call
 * returns is persisted.
 */
package selverio.service.impl.folhaleite;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.model.vo.LancamentoEventoCooperado;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.utilities.impl.titulos.AuxTitulosFolhaLeite;

public class CoreServiceFolhaLeite extends CoreService {

	public static final String SALVAR_LANCAMENTO_COOPERADO = "salvarLancamentoCooperado";

	public Object salvarLancamentoCooperado(CoreRequestContext request) throws ExceptionDatabase, ExceptionGeracaoTitulos {
		LancamentoEventoCooperado vo = (LancamentoEventoCooperado) request.getAttribute("vo");
		OpcoesFinanceiras opcoes = (OpcoesFinanceiras) request.getAttribute("opcoes");
		// The object saved is the one createTitulo returns, not the original attribute, so title
		// creation must run before saveOrUpdate.
		vo = new AuxTitulosFolhaLeite().createTitulo(vo, opcoes);
		return CoreDAOFactory.getInstance().getDAOLancamentoEventoCooperado().saveOrUpdate(vo);
	}

}

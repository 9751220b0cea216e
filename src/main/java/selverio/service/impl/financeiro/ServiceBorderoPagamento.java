/*
 * Reads query dates or a bordero and carteira from the request context and delegates the work to
 * the bordero DAO obtained from CoreDAOFactory. For deletion, the carteira of the bordero's
 * titulos is updated first and only then is the bordero itself deleted.
 */
package selverio.service.impl.financeiro;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.BorderoPagamento;
import selverio.model.vo.CarteiraCobranca;
import selverio.model.vo.Titulo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceBorderoPagamento extends CoreService {

	/**
	 * Both constants hold strings equal to the names of this class's two service methods.
	 */
	public static final String FIND_TITULOS_BY_VENCIMENTOS = "findTitulosByVencimento";
	public static final String APAGAR_BORDERO_PAG = "apagarBorderoPag";
	
	@SuppressWarnings("unchecked")
	public List<Titulo> findTitulosByVencimento(CoreRequestContext request){
		// Both dates are cast straight from the request attributes and passed to the DAO as they
		// are, so any null or missing attribute reaches the query unchanged.
		Date dataVencInicial = (Date) request.getAttribute("dataVencInicial");
		Date dataVencFinal = (Date) request.getAttribute("dataVencFinal");		
		return CoreDAOFactory.getInstance().getDAOBorderoPagamento().findTitulosByVencimento(dataVencInicial, dataVencFinal);
	}
	
	/**
	 * Atualiza a carteira dos titulos do bordero e exclui o bordero
	 * @param req
	 * @throws ExceptionDatabase
	 */
	public void apagarBorderoPag(CoreRequestContext req) throws ExceptionDatabase {
		BorderoPagamento borderoPagamento = (BorderoPagamento) req.getAttribute("borderoPagamento");
		CarteiraCobranca carteira = (CarteiraCobranca) req.getAttribute("carteira");

		// This update runs before the delete; if it throws ExceptionDatabase, the delete on the
		// next line is never reached.
		CoreDAOFactory.getInstance().getDAOBorderoPagamento().atualizarCarteiraTitBordero(borderoPagamento, carteira);
		CoreDAOFactory.getInstance().getDAOBorderoPagamento().delete(borderoPagamento);
	}

}

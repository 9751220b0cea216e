/*
 * Finds a freight calculation table from a client, an origin city and a destination city taken
 * from request attributes. It tries DAO queries from the most specific to the least specific and
 * returns the first non-null result. The validarTodosDadosTabela flag decides whether the looser
 * fallback queries run at all. When nothing matches, a not-found exception that describes the
 * search inputs is thrown.
 */
package selverio.service.impl.tabelacalculofrete;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.exceptions.ExceptionTabCalcFreteNotFound;
import selverio.model.vo.Cidade;
import selverio.model.vo.Cliente;
import selverio.model.vo.TabelaCalculoFrete;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceTabelaCalculoFrete extends CoreService {

	public static final String FIND_TABELA_CALCULO_FRETE = "findTabelaCalculoFrete";

	public TabelaCalculoFrete findTabelaCalculoFrete(CoreRequestContext r) throws ExceptionTabCalcFreteNotFound, ExceptionService {

		Cliente cliente = (Cliente) r.getAttribute("cliente");

		Cidade cidadeOrigem = (Cidade) r.getAttribute("cidadeOrigem");

		Cidade cidadeDestino = (Cidade) r.getAttribute("cidadeDestino");

		Short validarTodosDadosTabela = (Short) r.getAttribute("validarTodosDadosTabela");

		TabelaCalculoFrete found = null;

		// The exact origin, destination and client query runs only when all three are present; if
		// any one is missing, it is skipped and found stays null.
		if (cidadeDestino != null && cidadeOrigem != null && cliente != null) found = CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete().findTabelaOrigemDestinoCliente(cidadeOrigem, cidadeDestino, cliente);
		if (found != null) return found;

		// A null or 0 flag allows the fallbacks in this order: destination and client, origin and
		// client, origin and destination, then client alone. Any other value, such as 1, goes
		// straight to the exception once the exact match fails.
		if (validarTodosDadosTabela == null || validarTodosDadosTabela == 0) {

			if (cidadeDestino != null && cliente != null) found = CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete().findTabelaDestinoCliente(cidadeDestino, cliente);
			if (found != null) return found;

			if (cidadeOrigem != null && cliente != null) found = CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete().findTabelaOrigemCliente(cidadeOrigem, cliente);
			if (found != null) return found;

			if (cidadeOrigem != null && cidadeDestino != null) found = CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete().findTabelaOrigemDestino(cidadeOrigem, cidadeDestino);
			if (found != null) return found;

			if (cliente != null) found = CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete().findTabelaCliente(cliente);
			if (found != null) return found;
		}

		// The client appears in the message only when one was given; a null city prints as "null"
		// through string concatenation.
		if (cliente != null) throw new ExceptionTabCalcFreteNotFound("Tabela de frete não encontrada para: \n" + "Origem:" + cidadeOrigem + "\n" + "Destino: " + cidadeDestino + "\n" + "Cliente: " + cliente.toString());
		else throw new ExceptionTabCalcFreteNotFound("Tabela de frete não encontrada para: \n" + "Origem:" + cidadeOrigem + "\n" + "Destino: " + cidadeDestino);

	}
}

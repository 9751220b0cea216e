package selverio.service.impl.cliente;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ClienteFaturamento;
import selverio.model.vo.GrupoPessoas;
import selverio.model.vo.Pessoa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceCliente extends CoreService {

	public static final String FIND_CLIENTE_FATURAMENTO = "findClienteFaturamento";

	/**
	 * The billing data of the client whose person identifier is the request attribute "pessoa",
	 * or null when the person is not a client.
	 */
	public ClienteFaturamento findClienteFaturamento(CoreRequestContext request) {
		// setLong takes a primitive long, so a missing "pessoa" attribute fails on unboxing before
		// any query runs.
		Long idPessoa = (Long) request.getAttribute("pessoa");
		// setMaxResults(1) keeps uniqueResult from failing when a person has more than one client
		// row; whichever row the database gives first is used.
		return (ClienteFaturamento) CoreBdUtil.getInstance().getSession()
				.createQuery(" select c.faturamento from Cliente c where c.pessoa.identificador = :pessoa ")
				.setLong("pessoa", idPessoa)
				.setMaxResults(1)
				.uniqueResult();
	}

	/**
	 * The statistics tab of the person "pessoa" or, when given, of the person group "grupoPessoas";
	 * "incluirCheques" 1 adds the open cheques to the debt.
	 */
	public Object getValoresAbaEstatistica(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
		Short incluirCheques = (Short) request.getAttribute("incluirCheques");
		GrupoPessoas grupo = (GrupoPessoas) request.getAttribute("grupoPessoas");
		// When both are given the group wins and "pessoa" is ignored; here "pessoa" holds a
		// Pessoa, not the Long id read in findClienteFaturamento.
		if (grupo != null) {
			return new UtilEstatisticasCliente().getValoresAbaEstatistica(grupo, incluirCheques);
		}
		return new UtilEstatisticasCliente().getValoresAbaEstatistica((Pessoa) request.getAttribute("pessoa"), incluirCheques);
	}
}

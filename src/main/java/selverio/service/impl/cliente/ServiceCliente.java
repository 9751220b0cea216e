package selverio.service.impl.cliente;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ClienteFaturamento;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceCliente extends CoreService {

	public static final String FIND_CLIENTE_FATURAMENTO = "findClienteFaturamento";

	/**
	 * The billing data of the client whose person identifier is the request attribute "pessoa",
	 * or null when the person is not a client.
	 */
	public ClienteFaturamento findClienteFaturamento(CoreRequestContext request) {
		Long idPessoa = (Long) request.getAttribute("pessoa");
		return (ClienteFaturamento) CoreBdUtil.getInstance().getSession()
				.createQuery(" select c.faturamento from Cliente c where c.pessoa.identificador = :pessoa ")
				.setLong("pessoa", idPessoa)
				.setMaxResults(1)
				.uniqueResult();
	}
}

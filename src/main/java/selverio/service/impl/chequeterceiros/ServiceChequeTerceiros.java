package selverio.service.impl.chequeterceiros;

import selverio.dao.CoreDAOFactory;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

/**
 * Open amounts of third-party cheques of a client or of a group of clients, for credit analysis.
 * Each public String constant holds the exact name of the method it pairs with; the sums are 0.0
 * when there is no cheque.
 */
public class ServiceChequeTerceiros extends CoreService {

	/**
	 * The strings are typed by hand, so renaming a method needs its constant changed too.
	 */
	public static final String BUSCAR_SALDO_CHEQUES_DEVOLVIDOS = "buscarSaldoChequesDevolvidos";
	public static final String BUSCAR_SALDO_CHEQUES_DEVOLVIDOS_GRUPO_PESSOAS = "buscarSaldoChequesDevolvidosGrupoPessoas";
	public static final String BUSCAR_SALDO_CHEQUES_NAO_COMPENSADOS = "buscarSaldoChequesNaoCompensados";
	public static final String BUSCAR_SALDO_CHEQUES_NAO_COMPENSADOS_GRUPO_PESSOAS = "buscarSaldoChequesNaoCompensadosGrupoPessoas";

	/**
	 * Returned cheques of the person ("idPessoa") not yet written off.
	 */
	public Double buscarSaldoChequesDevolvidos(CoreRequestContext request) {
		// A missing attribute reaches the DAO as null; a value of another type fails here with
		// ClassCastException.
		Long idPessoa = (Long) request.getAttribute("idPessoa");
		return CoreDAOFactory.getInstance().getDAOChequeDeTerceiros().saldoChequesDevolvidos(idPessoa);
	}

	/**
	 * Returned cheques of the people of the group ("idGrupoPessoa") not yet written off.
	 */
	public Double buscarSaldoChequesDevolvidosGrupoPessoas(CoreRequestContext request) {
		Long idGrupoPessoa = (Long) request.getAttribute("idGrupoPessoa");
		return CoreDAOFactory.getInstance().getDAOChequeDeTerceiros().saldoChequesDevolvidosGrupoPessoas(idGrupoPessoa);
	}

	/**
	 * Cheques of the person ("idPessoa") still waiting for compensation.
	 */
	public Double buscarSaldoChequesNaoCompensados(CoreRequestContext request) {
		Long idPessoa = (Long) request.getAttribute("idPessoa");
		return CoreDAOFactory.getInstance().getDAOChequeDeTerceiros().saldoChequesNaoCompensados(idPessoa);
	}

	/**
	 * Cheques of the people of the group ("idGrupoPessoa") still waiting for compensation.
	 */
	public Double buscarSaldoChequesNaoCompensadosGrupoPessoas(CoreRequestContext request) {
		Long idGrupoPessoa = (Long) request.getAttribute("idGrupoPessoa");
		// This calls saldoChequesNaoCompensadosGrupoPessoa, with a singular ending, while the
		// returned-cheque method ends in GrupoPessoas.
		return CoreDAOFactory.getInstance().getDAOChequeDeTerceiros().saldoChequesNaoCompensadosGrupoPessoa(idGrupoPessoa);
	}
}

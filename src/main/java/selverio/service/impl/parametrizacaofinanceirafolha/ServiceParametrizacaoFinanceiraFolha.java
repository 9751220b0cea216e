/*
 * Fetches the single ParametrizacaoFinanceiraFolha that matches a centro de custo, tipo de
 * colaborador and tipo de folha taken from the request. It returns the match only when the DAO
 * list holds exactly one entry. For several entries or none it throws
 * ExceptionParametrizacaoFinanceiraFolhaNotFound, with a message naming the three inputs.
 */
package selverio.service.impl.parametrizacaofinanceirafolha;

import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionParametrizacaoFinanceiraFolhaNotFound;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.ParametrizacaoFinanceiraFolha;
import selverio.model.vo.TipoCalculo;
import selverio.model.vo.TipoColaborador;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceParametrizacaoFinanceiraFolha  extends CoreService {
	
	public static final String FIND_PARAM_FINANC_FOLHA = "findParametrizacaoFinancFolha";

	 
	public ParametrizacaoFinanceiraFolha findParametrizacaoFinancFolha(CoreRequestContext request) throws ExceptionParametrizacaoFinanceiraFolhaNotFound {
	 
				
		CentroCusto centroCusto = (CentroCusto) request.getAttribute("centroCusto");
		TipoColaborador tipoColaborador = (TipoColaborador) request.getAttribute("tipoColaborador");
		TipoCalculo tipoFolha = (TipoCalculo) request.getAttribute("tipoFolha");
				
		// The DAO returns every row matching all three values, and the size of that list decides
		// the outcome below.
		List<ParametrizacaoFinanceiraFolha> ret = CoreDAOFactory.getInstance().getDAOParametrizacaoFinanceiraFolha().findParametrizacaoFinancFolha(centroCusto, tipoColaborador, tipoFolha);

		// Ambiguity counts as a failure: with ids 4 and 9 matching, the message ends with
		// "Identificadores:  4; 9;".
		if ((ret.size() > 1)) {
			
			String retorno = "EXISTE MAIS DE UMA PARAMETRIZAÇÃO FINANCEIRA PARA: \n" + "Centro de custo: "  + centroCusto.getNome() + "\nEvento : "+  "Tipo de colaborador: " + tipoColaborador.getDescricao() + "\nTipo de Folha: "+ tipoFolha.getDescricao() + "\nIdentificadores: ";
			
			for (Object obj : ret) {
				
				ParametrizacaoFinanceiraFolha p = (ParametrizacaoFinanceiraFolha) obj;
				
				retorno = retorno + " " + p.getIdentificador().toString() + ";";
			}
		 
			throw new ExceptionParametrizacaoFinanceiraFolhaNotFound(retorno);
		} else if (ret.isEmpty() || ret.size() == 0) {
			throw new ExceptionParametrizacaoFinanceiraFolhaNotFound(
					"NÃO EXISTE PARAMETRIZAÇÃO FINANCEIRA PARA: \n" + "Centro de custo: "  + centroCusto.getNome() + "\nEvento : "+  "Tipo de colaborador: " + tipoColaborador.getDescricao() + "\nTipo de Folha: "+ tipoFolha.getDescricao());
		}

		// Reached only when exactly one row matched.
		return ret.get(0);
	}
}

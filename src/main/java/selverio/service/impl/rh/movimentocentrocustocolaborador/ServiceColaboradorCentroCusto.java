/*
 * Persists and deletes a collaborator's cost-center movements while keeping the collaborator's
 * current cost center in step with the latest movement. Saving asks UtilityMovimentoCentroCusto
 * whether a later movement exists, and deleting asks it for the cost center of the newest
 * remaining movement. Both operations read the movement from the colaboradorCentroCusto request
 * attribute.
 */
package selverio.service.impl.rh.movimentocentrocustocolaborador;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.Colaborador;
import selverio.model.vo.ColaboradorCentroCusto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceColaboradorCentroCusto extends CoreService {

	public static final String SALVAR_E_ATUALIZAR_CENTRO_CUSTO_COLABORADOR = "salvarAtualizarCentroCustoColaborador";
	public static final String EXCLUSAO_MOVIMENTACAO_CENTRO_CUSTO = "exclusaoMovimentacaoCentroCusto";
	
	/***
	 * Salvar movimentacao centro custo. Se houver movimento centro custo superior ele não atualiza o centro custo
	 * colaborador.
	 * @param coreRequest
	 * @return
	 * @throws ExceptionDatabase
	 */
	public Object salvarAtualizarCentroCustoColaborador(CoreRequestContext coreRequest) throws ExceptionDatabase{
		ColaboradorCentroCusto vo = (ColaboradorCentroCusto) coreRequest.getAttribute("colaboradorCentroCusto");
		Integer existeMovSuperior = new UtilityMovimentoCentroCusto().verificarMovimentoCentroCustoSuperior(vo);
		
		// When a later-period movement exists (the check returns 1), only the movement is saved.
		// For example, saving February while March is already recorded leaves the collaborator on
		// March's cost center.
		if(existeMovSuperior.equals(1)){
			vo = (ColaboradorCentroCusto) CoreDAOFactory.getInstance().getDAOColaboradorCentroCusto()
					.saveOrUpdate(vo);
		}else{
			
			vo.getColaborador().setCentroCusto(vo.getCentroCusto());
			
			vo = (ColaboradorCentroCusto) CoreDAOFactory.getInstance().getDAOColaboradorCentroCusto().saveOrUpdate(vo);
		}
			
		return vo;
	}
	
	
	/**
	 * Exclusao movmentação centro custo colaborador.
	 * @param coreRequest
	 * @throws ExceptionDatabase
	 */
	public void exclusaoMovimentacaoCentroCusto(CoreRequestContext coreRequest) throws ExceptionDatabase{
		
		ColaboradorCentroCusto vo = (ColaboradorCentroCusto) coreRequest.getAttribute("colaboradorCentroCusto");
		
			Colaborador colaborador = vo.getColaborador();
			
			CoreDAOFactory.getInstance().getDAOColaboradorCentroCusto().delete(vo);
			
			CentroCusto centroCusto = new UtilityMovimentoCentroCusto().findUltimoCentroCusto(colaborador);
			
			// After the delete, a null result means no movements remain and the collaborator keeps
			// its cost center. The collaborator is saved only when the newest remaining cost
			// center differs from the current one.
			if(centroCusto != null && !centroCusto.equals(vo.getColaborador().getCentroCusto())){
				
				colaborador.setCentroCusto(centroCusto);
				
				CoreDAOFactory.getInstance().getDAOColaborador().saveOrUpdate(colaborador);
			}
	
	}
			
}

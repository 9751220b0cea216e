/*
 * Closes a payroll time-keeping period: it reads the closing and the HR company from the request,
 * rebuilds the closing's items through UtilityFechamentoPonto, links each item back to the closing
 * and saves the closing, which is also the return value.
 */
package selverio.service.impl.rh.apuracaoponto.fechamentoponto;

import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.FechamentoPontoFolha;
import selverio.model.vo.ItemFechamentoPontoFolha;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class CoreServiceFechamentoPontoFolha extends CoreService {
	
	public static final String SALVAR_E_FECHAR_PONTO_FOLHA = "salvarFecharPontoFolha";
	
	public Object salvarFecharPontoFolha(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
		FechamentoPontoFolha vo = (FechamentoPontoFolha) request.getAttribute("fechamentoPonto");
		EmpresaRh empresaRh = (EmpresaRh) request.getAttribute("empresaRh");
		
		List<ItemFechamentoPontoFolha> itens = new UtilityFechamentoPonto().getItensFechamentoPonto(empresaRh, vo);
		vo.setItensFechamento(itens);
		
		// Each item gets its parent closing set before the save, so every item carries the link to
		// the closing being persisted.
		for (ItemFechamentoPontoFolha i : vo.getItensFechamento()){
			i.setFechamentoPontoFolha(vo);
		}
		
		CoreDAOFactory.getInstance().getDAOFechamentoPontoFolha().saveOrUpdate(vo);
		return vo;
	}
	

}

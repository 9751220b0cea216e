/*
 * Saves the tire taken from the request and may also record a stock movement for it. The movement
 * is made only when the tire is being created and the maintenance option asks for tires to be
 * moved to stock. It copies the saved tire's company, tread depth and retread value, and starts
 * both odometer readings at zero. It uses the movement type found under the stock constant. The
 * saved tire is returned whether or not a movement is made.
 */
package selverio.service.impl.pneu;

import java.util.Date;

import selverio.constants.ConstantsMovimentoPneu;
import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.MovimentoPneu;
import selverio.model.vo.OpcoesManutencEquip;
import selverio.model.vo.Pneu;
import selverio.model.vo.TipoMovimentoPneu;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServicePneu extends CoreService {

	/**
	 * Equals the name of the method below.
	 */
	public static final String GERAR_PNEU_AND_MOVIMENTO_PNEU_ESTOQUE = "gerarPneuAndMovimentoPneuEstoque"; 
	
	public Pneu gerarPneuAndMovimentoPneuEstoque(CoreRequestContext request) throws ExceptionService {

		Pneu p = (Pneu) request.getAttribute("pneu");
		
		OpcoesManutencEquip op = (OpcoesManutencEquip) request.getAttribute("opManutencao");
		Pneu pneu = (Pneu) simpleSave(CoreDAOFactory.getInstance().getDAOPneu(), p);
		
		// The check runs after the save and needs the incoming tire's identifier to be 0 and the
		// option's flag to equal 1. A null option or a null flag skips the movement.
		if(p!= null && p.getIdentificador().longValue() == 0L && op != null && op.getMovimentarPneuEstoque() != null && op.getMovimentarPneuEstoque().shortValue() == (short) 1){
			
			MovimentoPneu mov = new MovimentoPneu();
			mov.setEmpresa(pneu.getEmpresa());
			mov.setDataMovimento(new Date(System.currentTimeMillis()));
			mov.setDataCadastro(new Date(System.currentTimeMillis()));
			mov.setSulco(pneu.getSulco());
			mov.setOdometro(0.0);
			mov.setOdometroRodado(0.0);
			mov.setRecap(pneu.getRecap());
			
			TipoMovimentoPneu movimento = new TipoMovimentoPneu();
			movimento = (TipoMovimentoPneu) simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOTipoMovimentoPneu(), "identificador",  ConstantsMovimentoPneu.ESTOQUE, 0);
			mov.setTipoMovimentoPneu(movimento);
			
			// Links the movement to the tire returned by simpleSave, not to the request object.
			mov.setPneu(pneu);
			simpleSave(CoreDAOFactory.getInstance().getDAOMovimentoPneu(), mov);
		}
		
		return pneu;
	}
}

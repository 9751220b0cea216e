/*
 * Exposes tyre-movement queries as service methods. Each method reads its inputs from named
 * CoreRequestContext attributes and casts them to the expected value-object or Long type. It then
 * passes them straight to the movement DAO from CoreDAOFactory and returns the DAO's result
 * unchanged. No state is kept between calls and no checks are added here, so an attribute of the
 * wrong type fails its cast with ClassCastException before the DAO is reached.
 */
package selverio.service.impl.movimentopneu;

import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.MovimentoPneu;
import selverio.model.vo.Pneu;
import selverio.model.vo.PosicaoTipoVeiculo;
import selverio.model.vo.Veiculo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceMovimentoPneu extends CoreService {

	/**
	 * Each constant's value is exactly the name of one public method below, so an operation can be
	 * referred to by a string that matches its method.
	 */
	public static final String GET_ULTIMO_MOVIMENTO = "getUltimoMovimento";
	public static final String IS_VALID_COLOCACAO_VEICULO_POSICAO = "isValidColocacaoVeiculoPosicao";
	public static final String GET_MOVIMENTO_ANTERIOR = "getMovimentoAnterior";
	public static final String GET_MOVIMENTOS_POR_PNEU = "getMovimentosPorPneu";
	public static final String GET_MOVIMENTOS_PNEU_POR_VEICULO = "getMovimentosPneuPorVeiculo";
	public static final String GET_TOTAL_ODOMETRO_RODADO_POR_PNEU = "getTotalOdometroRodadoPorPneu";

	public MovimentoPneu getUltimoMovimento(CoreRequestContext request) {
		Pneu pneu = (Pneu) request.getAttribute("pneu");

		return CoreDAOFactory.getInstance().getDAOMovimentoPneu().getUltimoMovimento(pneu);
	}

	/**
	 * Returns a MovimentoPneu rather than a yes/no answer: whatever the DAO reports as the latest
	 * movement for this vehicle and position type.
	 */
	public MovimentoPneu isValidColocacaoVeiculoPosicao(CoreRequestContext request) {
		Veiculo veiculo = (Veiculo) request.getAttribute("veiculo");
		PosicaoTipoVeiculo posicaoTipoVeiculo = (PosicaoTipoVeiculo) request.getAttribute("posicaoTipoVeiculo");

		return CoreDAOFactory.getInstance().getDAOMovimentoPneu().getUltimoMovimentoPorVeiculo(veiculo, posicaoTipoVeiculo);
	}

	public MovimentoPneu getMovimentoAnterior(CoreRequestContext request) {
		Long idMovimento = (Long) request.getAttribute("idMovimento");

		return CoreDAOFactory.getInstance().getDAOMovimentoPneu().getMovimentoAterior(idMovimento);
	}

	public Object getMovimentosPorPneu(CoreRequestContext request) {
		Pneu vo = (Pneu) request.getAttribute("pneu");
		return CoreDAOFactory.getInstance().getDAOMovimentoPneu().getMovimentosPorPneu(vo);
	}
	
	@SuppressWarnings("unchecked")
	public List getMovimentosPneuPorVeiculo(CoreRequestContext request) {
		Veiculo veiculo = (Veiculo) request.getAttribute("veiculo");

		return CoreDAOFactory.getInstance().getDAOMovimentoPneu().getUltimoMovimentoPneuVeiculo(veiculo);
	}
	
	public Double getTotalOdometroRodadoPorPneu(CoreRequestContext request) {
		Pneu pneu = (Pneu) request.getAttribute("pneu");
		
		return CoreDAOFactory.getInstance().getDAOMovimentoPneu().getTotalOdometroRodadoPorPneu(pneu);
	}
}

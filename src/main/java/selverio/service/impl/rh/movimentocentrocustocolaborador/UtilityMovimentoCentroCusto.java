/*
 * Holds the HQL queries behind cost-center movement handling, run on the session from CoreBdUtil.
 * One query tells whether a collaborator has a movement after a given period, and another returns
 * the cost center of the collaborator's newest movement. The class also builds blank movement
 * items, each with zero allocated days, from a list of collaborators.
 */
package selverio.service.impl.rh.movimentocentrocustocolaborador;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.Colaborador;
import selverio.model.vo.ColaboradorCentroCusto;
import selverio.model.vo.ItemMovCentroCustoColaborador;

public class UtilityMovimentoCentroCusto {

	public List criarMovimentoCentroCusto(List colaboradores) {

		List aux = new ArrayList();
		for (Object obj : colaboradores) {

			Colaborador colaborador = (Colaborador) obj;
			ItemMovCentroCustoColaborador item = new ItemMovCentroCustoColaborador();
			item.setColaborador(colaborador);
			item.setNrDiasAlocado(0.0);
			aux.add(item);
		}
		return aux;

	}

	/**
	 * Verifica se existe um movimento centro custo superior.
	 * @param vo
	 * @return
	 */
	public Integer verificarMovimentoCentroCustoSuperior(ColaboradorCentroCusto vo) {

		Colaborador colaborador = vo.getColaborador();
		Date periodo = vo.getPeriodo();

		String hql = " select coalesce(count(vo.identificador),0) "
				+ " from ColaboradorCentroCusto vo "
				+ " where  vo.colaborador = :colaborador "
				+ " and  vo.periodo > :periodo ";

		Long retValor = (Long) CoreBdUtil.getInstance().getSession()
				.createQuery(hql).setParameter("colaborador", colaborador)
				.setParameter("periodo", periodo).uniqueResult();

		// The count only includes periods strictly after the given one, so a movement on the same
		// period does not count. For example, with movements in Jan and Mar, checking against Feb
		// gives 1 and checking against Mar gives 0.
		if (retValor > 0) {
			return 1;
		}

		return 0;
	}

	/**
	 * Verifica o último centro custo do movimento do colaborador
	 * @param colaborador
	 * @return
	 */
	public CentroCusto findUltimoCentroCusto(Colaborador colaborador) {

		String hql = " select mov.centroCusto "
				+ " from ColaboradorCentroCusto mov "
				+ " where  mov.colaborador = :colaborador "
				+ " and  mov.periodo = (select max(m.periodo)"
				+ "                 from ColaboradorCentroCusto m"
				+ "                 where"
				+ "                 m.colaborador = mov.colaborador ) ";

		// Returns null when the collaborator has no movements; uniqueResult expects at most one
		// movement on the latest period.
		return (CentroCusto) CoreBdUtil.getInstance().getSession()
				.createQuery(hql).setParameter("colaborador", colaborador).uniqueResult();

	}

}

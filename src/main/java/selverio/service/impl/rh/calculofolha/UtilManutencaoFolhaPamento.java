package selverio.service.impl.rh.calculofolha;

import selverio.database.mentor.CoreBdUtil;

public class UtilManutencaoFolhaPamento {
	
	/**
	 * Returns 1 when any maintenance exists for the opening period. Only the first match is
	 * fetched, so several maintenances are accepted.
	 */
	public Integer verificarExistenciaManutencao(Long idAbertura) {
		String hql = "select m.identificador from ManutencaoFolhaPagamento m where m.aberturaPeriodo.identificador = :idAbertura" ;
		Long ret = (Long)  CoreBdUtil.getInstance().getSession().createQuery(hql).setMaxResults(1)
		
		.setLong("idAbertura", idAbertura)
		.uniqueResult();
		if (ret == null)
			return 0;
		else 
			return 1;
	}
	
	/**
	 * An INSS company calculation for the period is taken as meaning the period is closed (1),
	 * otherwise 0.
	 */
	public Integer aberturaPeriodoFechada(Long idAbertura) {
		String hql = "select inss.identificador from CalculoInssEmpresa inss where inss.aberturaPeriodo.identificador = :idAbertura" ;
		Long ret = (Long)  CoreBdUtil.getInstance().getSession().createQuery(hql)
		
		.setLong("idAbertura", idAbertura)
		.uniqueResult();
		if (ret == null)
			return 0;
		else 
			return 1;
	}

}

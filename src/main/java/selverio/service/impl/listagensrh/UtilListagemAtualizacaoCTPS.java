/*
 * Counts the dependents and the salário-família children recorded for one colaborador, each with
 * its own HQL count query bound to the colaborador entity.
 */
package selverio.service.impl.listagensrh;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Colaborador;

public class UtilListagemAtualizacaoCTPS {

	public Long findQtdadeDependentes(Colaborador colaborador){
		String hql =  " select count(dependente.identificador) "+
					  " from DependenteColaborador dependente " +
					  " where  dependente.colaborador = :colaborador ";
		// An HQL count comes back as a Long and gives zero rather than null when the colaborador
		// has no matching rows.
		return (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", colaborador).uniqueResult();
	}
	
	public Long findQtdadeFilhoSalarioFamilia(Colaborador colaborador){
		String hql = " select count(f.identificador) "+
					 " from FilhoSalFamiliaColab f "+
					 " where  f.colaborador = :colaborador ";
		return (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", colaborador).uniqueResult();
	}
}

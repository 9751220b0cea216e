package selverio.service.impl.preferenciapesquisa;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.BusinessIntelligence;
import selverio.model.vo.Nodo;
import selverio.model.vo.PreferenciaPesquisaBi;
import selverio.model.vo.Usuario;

public class UtilityPreferenciaPesquisa {

	public BusinessIntelligence findBusinessIntelligence(Usuario usuario, String chavePesquisa, Nodo nodo){		
			
		String hql = " select p.bi "
				+ " from PreferenciaPesquisaBi p "
				+ " where "
				+ " p.usuario = :usuario "
				+ " and "
				+ " p.chavePesquisa = :chavePesquisa ";
		
		BusinessIntelligence b = (BusinessIntelligence) CoreBdUtil.getInstance()
				.getSession().createQuery(hql)
				.setEntity("usuario", usuario)
				.setString("chavePesquisa", chavePesquisa)
				.uniqueResult();
		// Falls back to any preference on the same node whose key starts with the same character.
		// For example, a key of "P12" matches stored keys "P01" or "P99". The first match is used if
		// several match, and an empty key finds nothing.
		if (b != null) {
			return b;

		} else {
			if (chavePesquisa.isEmpty()) {
				return null;
			}
			hql = " select p.bi "
					+ " from PreferenciaPesquisaBi p "
					+ " where "
					+ " p.nodo = :nodo "
					+ " and "
					+ " substring(p.chavePesquisa,1,1) = :indice";
			return (BusinessIntelligence) CoreBdUtil.getInstance().getSession()
					.createQuery(hql)
					.setEntity("nodo", nodo)
					.setText("indice", chavePesquisa.substring(0, 1))
					.setMaxResults(1)
					.uniqueResult();
		}
	}

	/**
	 * The bi argument plays no part in the lookup; only user and key select the row.
	 */
	public PreferenciaPesquisaBi findPreferenciaPesquisa(Usuario usuario,String chavePesquisa, BusinessIntelligence bi) {
		String hql = " select p "
				+ " from PreferenciaPesquisaBi p "
				+ " where "
				+ " p.usuario = :usuario "
				+ " and "
				+ " p.chavePesquisa = :chavePesquisa ";
		return (PreferenciaPesquisaBi) CoreBdUtil.getInstance().getSession()
				.createQuery(hql)
				.setEntity("usuario", usuario)
				.setString("chavePesquisa", chavePesquisa)
				.uniqueResult();
	}
}

/*
 * Lists the SituacaoItemPedido entries linked to a given user group, sorted by descricao. It uses
 * a Hibernate Criteria on the CoreBdUtil session.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Grupo;
import selverio.model.vo.SituacaoItemPedido;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class DAOSituacaoItemPedido extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return SituacaoItemPedido.class;
	}
	
	public List getSituacoesItemPedPorGrupo(Grupo grupo){
		Session s = CoreBdUtil.getInstance().getSession();
		Criteria c = s.createCriteria(this.getVOClass());
		
		// This is an inner join through gruposUsuarios, so situations with no link to the given
		// grupo are left out.
		c.createAlias("gruposUsuarios", "grSit");
		c.add( Restrictions.eq("grSit.grupoUsuarios", grupo));

		c.addOrder(Order.asc("descricao"));
		return c.list();
	}

}

/*
 * Queries ItemOrdemServico rows with HQL on the session from the CoreBdUtil singleton, on top of
 * the CoreBaseDAO base. One query lists every item still open, and the other fetches a single item
 * by order code and item code.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ItemOrdemServico;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOItemOrdemServico extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return ItemOrdemServico.class;
	}

	public List findItensOsAbertos(){
		Session s = CoreBdUtil.getInstance().getSession();
		// Inner fetch joins drop items lacking an order or a service. The left join keeps items
		// with no closing record, and distinct removes repeats.
		Query q = s.createQuery("select distinct i from ItemOrdemServico i "
				+ " inner join fetch i.ordemServico o inner join fetch i.servico s"
				+ " left join i.fechamentoItemOs f "
				+ "where f is null or f.fechado = :nao or f.fechado is null");
		// A closing flag of 0 counts as not closed.
		q.setShort("nao", (short) 0);
		return q.list();
	}

	/**
	 * The codes unbox to primitive long in setLong, so a null argument throws
	 * NullPointerException.
	 */
	public ItemOrdemServico findItemServicoCodOSItem(Long codOs, Long codItem) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q =  s.createQuery("select distinct i from ItemOrdemServico i  left join fetch i.ordemServico o "
				   + "left join fetch i.servico s left join fetch o.equipamento e where i.codigo=:codItemOs" +
				   " and i.ordemServico.codigo=:codOs");
		
		q.setLong("codOs", codOs);
		q.setLong("codItemOs", codItem);	
		
        // Returns null when nothing matches and throws Hibernate's NonUniqueResultException on
        // more than one row.
        return (ItemOrdemServico) q.uniqueResult();
	}
}

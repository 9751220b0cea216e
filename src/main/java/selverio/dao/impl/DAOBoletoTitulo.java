/*
 * Manages the link between bank slips (BoletoTitulo) and titles. It detaches titles with bulk HQL
 * updates and finds a title's slip history items and its newest active slip.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.BoletoTitulo;
import selverio.model.vo.ItemAltBoletoHist;
import selverio.model.vo.Titulo;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class DAOBoletoTitulo extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return BoletoTitulo.class;
	}

	/**
	 * Remove o título de um boleto e marca o boleto como inativo.
	 */
	public void deletarTituloBoleto(BoletoTitulo b){
		Session s = CoreBdUtil.getInstance().getSession();
		// The bulk update runs straight against the database, so the passed object and any loaded
		// copy keep their old titulo and ativo until reloaded.
		s.createQuery("UPDATE BoletoTitulo b SET b.titulo = null, b.ativo = :ativo WHERE b = :boleto")
		.setShort("ativo", (short) 0)
		.setEntity("boleto", b).executeUpdate();
	}
	
	@SuppressWarnings("unchecked")
	public List<ItemAltBoletoHist> findItensAltBoleto(Titulo titulo){
                Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(ItemAltBoletoHist.class);
                c.createAlias("boletoTitulo", "b");
                c.add(Restrictions.eq("b.titulo", titulo));
                // The join through the alias can repeat items; distinct root entity collapses them
                // in memory.
                c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
                return c.list();
	}
	
	  public BoletoTitulo getBoletoAtivo(Titulo titulo) {
            Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(BoletoTitulo.class);
            c.add(Restrictions.eq("titulo", titulo));
            c.add(Restrictions.eq("ativo", (short) 1));
            c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            // Limiting to one row, newest dataCadastro first, lets uniqueResult return the latest
            // active slip instead of throwing when several are active. It returns null when none
            // is active.
            c.setMaxResults(1);
            c.addOrder(Order.desc("dataCadastro"));
            
            return (BoletoTitulo) c.uniqueResult();
   }
	  public void updateBolTitulosExclusao(Titulo titulo) {
		  //Atualiza em todos os boletos que o titulo está ligado, para que o campo titulo fique nulo
		 Query q = CoreBdUtil.getInstance().getSession().createQuery("update BoletoTitulo l set l.titulo = null where l.titulo = :titulo");
		 q.setEntity("titulo", titulo);
		 q.executeUpdate();
	}
}

/*
 * Data access for OrdemCompra with two extra queries. One totals the quantity of a grade colour
 * still awaiting receipt on open purchase orders. The other finds a purchase order release by its
 * mobile identifier.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.LiberacaoOrdemCompra;
import selverio.model.vo.OrdemCompra;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class DAOOrdemCompra extends CoreBaseDAO {


    @Override
    public Class getVOClass() {
        return OrdemCompra.class;
    }

    public Object putDadosOrdemCompra(Number idGradeCor) {
        Session session = CoreBdUtil.getInstance().getSession();
        // For each grade item of the colour on an order with fechada = 0, the summed received
        // quantities are subtracted from the ordered quantity. The left join counts items with no
        // receipts as zero received, and the having clause drops items that are fully received.
        // Example: ordered 10, receipts 3 and 4, pending 3.
        Query q =
                session.createQuery("select  " +
                " coalesce(i.quantidade - coalesce(sum(g.quantidade),0),0) as QUANTIDADE_COMPRADA " +
                "from GradeItemOrdemCompra i " +
                " left join i.gradeItemRecepcaoMercadorias g " +
                "where i.gradeCor.identificador=:id_grade_cor and i.itemOrdemCompra.ordemCompra.fechada = 0 " +
                " group by i.id, i.quantidade having  coalesce(i.quantidade - " +
                "coalesce(sum(g.quantidade),0),0)>0");
        q.setLong("id_grade_cor", idGradeCor.longValue());
        List l = q.list();

        // Sums the per-item pending amounts and skips null rows, so an empty result gives 0.0.
        Double d = 0.0;
        for (Object o : l) {
            if (o != null) {
                d = d + ((Double) o);
            }
        }
        if (d == null) {
            d = Double.valueOf(0);
        }

        return d;
    }
    
    public LiberacaoOrdemCompra getLiberacaoOCIdMobile(Long identificadorMobile){
        
        Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(LiberacaoOrdemCompra.class);
        c.add(Restrictions.eq("identificadorLibMobile", identificadorMobile));
        // Takes only the first matching release, so a repeated mobile identifier returns one of
        // them instead of throwing.
        c.setMaxResults(1);
        return (LiberacaoOrdemCompra) c.uniqueResult();
    }
}

/*
 * Builds ticket-fiscal grade items from a product's active variants.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.GradeItemTicketFiscal;
import selverio.model.vo.Produto;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOGradeItemTicketFiscal extends CoreBaseDAO {
    @Override
    public Class getVOClass() {
        return GradeItemTicketFiscal.class;
    }
    
     /**
      * The constructor expression builds one GradeItemTicketFiscal per active GradeCor by calling
      * its GradeCor constructor. The results are new objects made by the query, not rows loaded
      * from a table of their own. They come back in the variants' indice order.
      */
     public List pesquisarGradeItemTicketFiscalByProduto(Produto produto) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select new GradeItemTicketFiscal(g) "
                + " from GradeCor g "
                + " where g.produtoGrade.produto=:produto "
                + "  and g.ativo =:ativo "
                + " order by g.indice");

        q.setEntity("produto", produto);
        q.setShort("ativo", (short) 1);
        return q.list();

    }
}

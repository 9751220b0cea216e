/*
 * Runs two HQL queries over ItemControleEntregaNotaPropria, each time through the session taken
 * from CoreBdUtil. One lists the rows whose controleEntregaNotaPropria points at a given
 * NotaFiscalPropria, and the other sums quantidadeEntregue for one ItemNotaFiscalPropria.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ItemControleEntregaNotaPropria;
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.model.vo.NotaFiscalPropria;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOItemControleEntregaNotaPropria extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemControleEntregaNotaPropria.class;
    }

    public List getSaldoItemControleEntrega(NotaFiscalPropria notaFiscalPropria) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The distinct keyword stops any row from appearing twice in the result, and an invoice
        // with no matching rows gives an empty list.
        Query q = s.createQuery("select distinct i from ItemControleEntregaNotaPropria i where i.controleEntregaNotaPropria.notaFiscalPropria = :notaFiscalPropria");

        q.setEntity("notaFiscalPropria", notaFiscalPropria);

        return q.list();
                            
    }

    public Double getQtdeEntregueItemNotaPropria(ItemNotaFiscalPropria itemNotaPropria) {
        Session s = CoreBdUtil.getInstance().getSession();
        // SQL SUM over zero matching rows yields null, so an invoice item with no delivery rows
        // returns null, not 0.
        Query q = s.createQuery("select sum(i.quantidadeEntregue) from ItemControleEntregaNotaPropria i where i.itemNotaFiscalPropria = :itemNotaPropria");

        q.setEntity("itemNotaPropria", itemNotaPropria);

        return (Double) q.uniqueResult();
    }
}

/*
 * Serves payment borderôs. It finds unsettled titles due in a range, moves a bordero's titles to a
 * collection portfolio, finds the borderôs that hold a title, and saves removed titles before the
 * bordero itself.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.BorderoPagamento;
import selverio.model.vo.CarteiraCobranca;
import selverio.model.vo.ItemBorderoPagamento;
import selverio.model.vo.Titulo;
import selverio.service.CoreService;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class DAOBorderoPagamento extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return BorderoPagamento.class;
    }

    public List<Titulo> findTitulosByVencimento(Date dataVencInicial, Date dataVencFinal) {

        Session s = CoreBdUtil.getInstance().getSession();

        // Selects titles due between the two dates, inclusive, with pagRec 0 and provisao 1, that
        // have no BaixaTitulo. The subquery repeats the same filters only to narrow the set it
        // builds.
        String query = "from Titulo t " +
                " where t.dataVencimento between :dataVencInicial " +
                " and :dataVencFinal " +
                " and t.pagRec   = :pagRec " +
                " and t.provisao = :prov " +
                " and t not in (select b.titulo " +
                "               from BaixaTitulo b " +
                "               where b.titulo.pagRec = :pagRec " +
                "               and b.titulo.provisao = :prov " +
                "               and b.titulo.dataVencimento between :dataVencInicial " +
                " and :dataVencFinal)";

        Query q = s.createQuery(query);
        // setDate keeps only the date part of each bound.
        q.setDate("dataVencInicial", dataVencInicial);
        q.setDate("dataVencFinal", dataVencFinal);
        q.setShort("pagRec", (short) 0);
        q.setShort("prov", (short) 1);

        return q.list();
    }

    public void atualizarCarteiraTitBordero(BorderoPagamento borderoPagamento, CarteiraCobranca carteira) {
        Session s = CoreBdUtil.getInstance().getSession();

        String st = " update Titulo t " +
                " set t.carteiraCobranca=:carteira " +
                " where t = :titulo";

        // One query is prepared and the carteira bound once; only titulo is rebound inside the
        // loop. Each item costs one update statement, and an empty item list changes nothing.
        // Titulo objects already loaded do not see the new carteira.
        Query q = s.createQuery(st);
        q.setEntity("carteira", carteira);

        for (ItemBorderoPagamento item : borderoPagamento.getItemBordero()) {
            Titulo tit = item.getItemLiberacao().getTitulo();
            q.setEntity("titulo", tit);
            q.executeUpdate();
        }

    }

    @SuppressWarnings("unchecked")
    public List<BorderoPagamento> getItensBorderoPagamento(Titulo titulo) {
        Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(getVOClass());
        c.createAlias("itemBordero", "i");
        c.createAlias("i.itemLiberacao", "il");
        c.createAlias("il.titulo", "t");
        c.add(Restrictions.eq("t.identificador", titulo.getIdentificador()));
        // A bordero that matches through several items would repeat once per joined row; distinct
        // root entity keeps one copy.
        c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        return c.list();
    }

    public BorderoPagamento salvarBorderoPagamento(List<Titulo> titulosRemovidos, BorderoPagamento bordero)
            throws ExceptionService
    {

        // Removed titles are saved through DAOTitulo first, and a null or empty list skips this
        // step. An ExceptionService from either save propagates, and the bordero returned is the
        // one simpleSave gives back.
        if (titulosRemovidos != null && !titulosRemovidos.isEmpty()) {
            CoreService.simpleSaveCollection(CoreDAOFactory.getInstance().getDAOTitulo(), titulosRemovidos);
        }

        return (BorderoPagamento) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOBorderoPagamento(), bordero);
    }

}

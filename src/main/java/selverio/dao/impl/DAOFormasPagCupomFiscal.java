/*
 * Searches payment forms by part of their description for one company. Only payment forms whose
 * group is linked to that company by an active link are returned, sorted by description.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.FormasPagCupomFiscal;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOFormasPagCupomFiscal extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return FormasPagCupomFiscal.class;
    }

    public List findFormasPagCupomFiscalPorDescricao(String text, Empresa empresa) {
        // Upper-casing the term and comparing it with upper(c.descricao) makes the match ignore
        // case. A null text throws NullPointerException here.
        text = text.toUpperCase();

        // distinct stops a form from showing more than once when several company links of its
        // group match.
        String hql = " select distinct c from FormasPagCupomFiscal c "
                + " inner join c.grupoFormaPagamentoCPFiscal g "
                + " inner join g.cpFiscalEmpresas e "
                + " where upper(c.descricao) like :nome "
                + " and e.empresa = :empresa and e.ativo = :ativo order by c.descricao ";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        // The % wildcards match the term anywhere in the description, so "cart" becomes "%CART%".
        q.setString("nome", "%" + text + "%");
        q.setEntity("empresa", empresa);
        q.setShort("ativo", (short) 1);
        return q.list();

    }
}

/*
 * Gives AnaliseCustoProd the shared CoreBaseDAO operations and starts its processing through a
 * stored procedure in the current session.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.AnaliseCustoProd;

import org.hibernate.SQLQuery;
import org.hibernate.Session;

public class DAOAnaliseCustoProd extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return AnaliseCustoProd.class;
    }

    /**
     * Passes the analysis identifier to processar_analise_custo_prod and returns the executeUpdate
     * count, boxed as an Integer.
     */
    public Object processarAnaliseProducao(AnaliseCustoProd analiseCustoProd) {
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery sq = s.createSQLQuery("execute procedure processar_analise_custo_prod(:id_analise_custo_prod)");
        sq.setLong("id_analise_custo_prod", analiseCustoProd.getIdentificador());
        return sq.executeUpdate();
    }
}

/*
 * Keeps GrupoCompensacaoTerceiros as its entity class and adds a query for the greatest bordero
 * linked to a third-party cheque.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.BorderoChequeTerceirosMovBancario;
import selverio.model.vo.ChequeTerceiros;
import selverio.model.vo.GrupoCompensacaoTerceiros;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOGrupoCompensacaoTerceiros extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return GrupoCompensacaoTerceiros.class;
    }

    /**
     * The inner join keeps only borderos whose chequeTerceiros is the given cheque. When there are
     * none, MAX yields null.
     */
    public BorderoChequeTerceirosMovBancario pesquisarUltimoBorderoChequeTerceiro(ChequeTerceiros cheque) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("SELECT MAX(b) FROM BorderoChequeTerceirosMovBancario b INNER JOIN b.chequeTerceiros c WHERE c = :cheque");
        q.setEntity("cheque", cheque);

        return (BorderoChequeTerceirosMovBancario) q.uniqueResult();
    }

}

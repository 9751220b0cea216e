/*
 * Extends CoreBaseDAO for ParametrizacaoCnab and adds one query, which finds the financial
 * documents already tied to a billing wallet under a given CNAB type.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.CarteiraCobranca;
import selverio.model.vo.ParametrizacaoCnab;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOParametrizacaoCnab extends CoreBaseDAO {

    public Class getVOClass() {
        return ParametrizacaoCnab.class;
    }

    /**
     * Returns the docsFinanceiros of every parametrization that holds the wallet and whose
     * tipoCnab has that identifier. setLong unboxes tipoCnab, so it must not be null.
     */
    public List existeCarteiraTipoDocFinanParaConfiguracaoCnab(final CarteiraCobranca carteira, final Long currentId, final Long tipoCnab) {
        String hql = "select paraCnab.docsFinanceiros "
                + " from ParametrizacaoCnab paraCnab "
                + " join paraCnab.carteirasFinanceiras cartFinan "
                + " inner join paraCnab.tipoCnab tipo"
                + " where cartFinan = :carteira "
                + " and tipo.identificador = :tipoCnab";
        // currentId excludes that record from the search. The clause and its binding below share
        // the same null test, so the named parameter is bound exactly when it appears in the
        // query.
        if (currentId != null) {
            hql += " and paraCnab.identificador != :currentId ";
        }
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(hql);
        query.setEntity("carteira", carteira);
        query.setLong("tipoCnab", tipoCnab);
        if (currentId != null) {
            query.setLong("currentId", currentId);
        }
        List result = query.list();
        return result;
    }
    
}

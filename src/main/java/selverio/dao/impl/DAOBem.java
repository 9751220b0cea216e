/*
 * Adds to the asset DAO an HQL query that adds up an asset's depreciation up to a period through
 * CIAP depreciation items.
 */
package selverio.dao.impl;

import java.util.Date;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Bem;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOBem extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Bem.class;
    }

    public Double getDepreciacaoAcumulada(Long idBem, Date periodo) {

        Session s = CoreBdUtil.getInstance().getSession();
        // Sums valorDepreciacao once per ItemCiapDepreciacaoBaixaBem row, so a depreciation linked
        // by two items counts twice. Inner joins drop items missing any link, including
        // tipoDepreciacao, even though it is not filtered on.
        Query q = s.createQuery(" select  sum(depBem.valorDepreciacao) as depAcumulada         " +
                                "  from ItemCiapDepreciacaoBaixaBem          item              " +
                                "       inner join item.depreciacaoBem            depBem      " +
                                "       inner join depBem.bemTipoDepreciacao      bemTipDep   " +
                                "       inner join bemTipDep.tipoDepreciacao      tipoDep     " +
                                "       inner join bemTipDep.bem                  bem         " +
                                "       inner join item.depreciacaoCiap           dep         " +
                                "       where                                                 " +
                                "                           bem.identificador     = :idBem    " +
                                "           and dep.periodo <= :dataFinalPeriodo              " );
        q.setLong("idBem", idBem);
        // setDate binds only the date part, so periods up to and including that day count.
        q.setDate("dataFinalPeriodo", periodo);
        // Returns null, not zero, when no item matches.
        return (Double) q.uniqueResult();
    }

}

/*
 * Finds a company's most recent GPS file generation, taken as the one with the highest identifier.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.GeracaoArquivoGps;

public class DAOGeracaoArquivoGps extends CoreBaseDAO{

    public Class getVOClass() {
        return GeracaoArquivoGps.class;
    }

    public GeracaoArquivoGps findLasFileGPS(Empresa empresa) {

        // Sorting by identifier descending and keeping one row gives the record with the largest
        // id. With ids 4, 9 and 7, record 9 is returned.
        String hql = " select g from GeracaoArquivoGps g "
                + " where g.empresa = :empresa "
                + " order by g.identificador  DESC ";

        List aux = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("empresa", empresa)
                .setMaxResults(1).list();

        // A company with no generations gets null, so callers must check for it.
        if (aux != null && !aux.isEmpty()) {
            return (GeracaoArquivoGps) aux.get(0);
        }
        return null;
    }
}

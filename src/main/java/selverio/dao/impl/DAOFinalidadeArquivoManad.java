/*
 * DAO whose getVOClass names FinalidadeArquivoManad as its entity; all other behavior comes from
 * CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FinalidadeArquivoManad;

public class DAOFinalidadeArquivoManad extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return FinalidadeArquivoManad.class;
    }

}

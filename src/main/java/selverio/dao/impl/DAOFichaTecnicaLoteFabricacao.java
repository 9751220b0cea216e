/*
 * DAO whose getVOClass names FichaTecnicaLoteFabricacao as its entity; all other behavior comes
 * from CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FichaTecnicaLoteFabricacao;

public class DAOFichaTecnicaLoteFabricacao extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return FichaTecnicaLoteFabricacao.class;
    }
}

/*
 * Ties this CoreBaseDAO subclass to the ManutencaoMovFolhaFinalizado entity by returning its class
 * from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ManutencaoMovFolhaFinalizado;

public class DAOManutencaoMovFolhaFinalizado extends CoreBaseDAO {


    @Override
    public Class getVOClass() {
        return ManutencaoMovFolhaFinalizado.class;
    }
}

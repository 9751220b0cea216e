/*
 * Returns ConfiguracoesManifestoCte from getVOClass as the entity class for the inherited base DAO
 * operations.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ConfiguracoesManifestoCte;

public class DAOConfiguracoesManifestoCte extends CoreBaseDAO {

    public Class getVOClass() {
        return ConfiguracoesManifestoCte.class;
    }

}

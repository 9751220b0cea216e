/*
 * Binds the base DAO operations to the Embalagem entity.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Embalagem;

public class DAOEmbalagem extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Embalagem.class;
    }

}

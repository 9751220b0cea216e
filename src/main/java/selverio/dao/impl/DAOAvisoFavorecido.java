/*
 * Ties this CoreBaseDAO subclass to the AvisoFavorecido entity, returned by getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.AvisoFavorecido;

public class DAOAvisoFavorecido extends CoreBaseDAO {

    @Override
    public Class getVOClass() {

        return AvisoFavorecido.class;
    }

}

/*
 * Binds CoreBaseDAO to the Cest entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.Cest;

public class DAOCest extends CoreBaseDAO {

    public Class getVOClass() {
        return Cest.class;
    }

}

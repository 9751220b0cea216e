/*
 * Overrides CoreBaseDAO's getVOClass so that it returns ItemDocAjusteApuracaoIcmsDifal.class and
 * adds no other behaviour.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemDocAjusteApuracaoIcmsDifal;

public class DAOItemDocAjusteApuracaoIcmsDifal extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemDocAjusteApuracaoIcmsDifal.class;
    }

}

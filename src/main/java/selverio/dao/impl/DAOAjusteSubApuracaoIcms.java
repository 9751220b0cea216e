/*
 * Plugs AjustesSubApuracaoICMS into the shared CoreBaseDAO machinery through getVOClass, adding no
 * queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.AjustesSubApuracaoICMS;

public class DAOAjusteSubApuracaoIcms extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return AjustesSubApuracaoICMS.class;
    }
}

/*
 * Ties CoreBaseDAO to MotivoDesoneracaoIcms through getVOClass, adding no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.MotivoDesoneracaoIcms;

public class DAOMotivoDesoneracaoIcms extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return MotivoDesoneracaoIcms.class;
    }
}

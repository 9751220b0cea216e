/*
 * Ties CoreBaseDAO to ModoParcelamentoGps through getVOClass, adding no queries.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ModoParcelamentoGps;

public class DAOModoParcelamentoGps extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ModoParcelamentoGps.class;
    }
}

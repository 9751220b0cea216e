/*
 * Ties this CoreBaseDAO subclass to MensagemMobile by returning it from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.MensagemMobile;

public class DAOMensagemMobile extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return MensagemMobile.class;
    }
}

/*
 * Overrides getVOClass from CoreBaseDAO so that it returns ItemGrupoApuracaoVlrContSistemas.class
 * and declares no other members.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemGrupoApuracaoVlrContSistemas;

public class DAOItemGrupoApuracaoVlrContSistemas extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemGrupoApuracaoVlrContSistemas.class;
    }

}

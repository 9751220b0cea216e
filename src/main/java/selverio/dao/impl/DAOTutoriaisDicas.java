/*
 * Binds the base DAO to the TutoriaisDicas entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.TutoriaisDicas;

public class DAOTutoriaisDicas extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return TutoriaisDicas.class;
    }
}

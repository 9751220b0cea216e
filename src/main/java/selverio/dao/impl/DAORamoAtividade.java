/*
 * Binds the inherited CoreBaseDAO behaviour to the RamoAtividade entity through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.RamoAtividade;

public class DAORamoAtividade extends CoreBaseDAO {


    @Override
    public Class getVOClass() {
        return RamoAtividade.class;
    }

}

/*
 * Provides data access for FormatoImpressaoRelatorios by returning its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FormatoImpressaoRelatorios;

public class DAOFormatoImpressaoRelatorios extends CoreBaseDAO {

    public Class getVOClass() {
        return FormatoImpressaoRelatorios.class;
    }
}

/*
 * getVOClass names RequisitosFuncoes as the value-object class for CoreBaseDAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.RequisitosFuncoes;

public class DAORequisitosFuncoes extends CoreBaseDAO{
    @Override
    public Class getVOClass() {
        return RequisitosFuncoes.class;
    }
}

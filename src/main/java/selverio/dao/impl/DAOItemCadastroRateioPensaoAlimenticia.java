/*
 * Overrides getVOClass from CoreBaseDAO so that it returns
 * ItemCadastroRateioPensaoAlimenticia.class and declares nothing else.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemCadastroRateioPensaoAlimenticia;

public class DAOItemCadastroRateioPensaoAlimenticia extends CoreBaseDAO {

    @Override
    public Class getVOClass() {

        return ItemCadastroRateioPensaoAlimenticia.class;    
    }
}

/*
 * Supplies ItemApuracidadeEstoque as the entity class that the inherited CoreBaseDAO operations
 * work on, through getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemApuracidadeEstoque;

public class DAOItemApuracidadeEstoque extends CoreBaseDAO {
    
    @Override
    public Class getVOClass() {
        
        return  ItemApuracidadeEstoque.class;
    }

}

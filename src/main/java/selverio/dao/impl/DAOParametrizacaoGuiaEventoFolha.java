/*
 * Extends CoreBaseDAO, naming ParametrizacaoGuiaEventoFolha as the entity its inherited operations
 * handle.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ParametrizacaoGuiaEventoFolha;

public class DAOParametrizacaoGuiaEventoFolha extends CoreBaseDAO {
    
    public Class getVOClass() {
	return ParametrizacaoGuiaEventoFolha.class;
    }
}

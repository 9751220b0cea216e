/*
 * Provides data access for GeracaoOutrosTitulosFolha by returning its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.GeracaoOutrosTitulosFolha;

public class DAOGeracaoOutrosTitulosFolha extends CoreBaseDAO {
    public Class getVOClass() {
        return GeracaoOutrosTitulosFolha .class;
    }
}

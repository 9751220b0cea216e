/*
 * Binds the base DAO to the ValorFixoDadoAdicional entity through its getVOClass override.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ValorFixoDadoAdicional;

public class DAOValorFixoDadoAdicional extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ValorFixoDadoAdicional.class;
    }    
}

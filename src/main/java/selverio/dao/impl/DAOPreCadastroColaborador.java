/*
 * Ties CoreBaseDAO to the PreCadastroColaborador entity: getVOClass reports that class and nothing
 * else is overridden.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.PreCadastroColaborador;

public class DAOPreCadastroColaborador extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return PreCadastroColaborador.class;
    }

}

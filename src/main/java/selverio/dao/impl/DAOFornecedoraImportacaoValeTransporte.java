/*
 * Provides data access for FornecedoraImportacaoValeTransporte by returning its entity class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.FornecedoraImportacaoValeTransporte;

public class DAOFornecedoraImportacaoValeTransporte extends CoreBaseDAO {

    public Class getVOClass() {
        return FornecedoraImportacaoValeTransporte.class;
    }
}

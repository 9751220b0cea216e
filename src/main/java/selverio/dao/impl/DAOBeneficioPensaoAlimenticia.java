/*
 * Binds the CoreBaseDAO data-access base to BeneficiarioPensaoAlimenticia through its getVOClass
 * override.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.BeneficiarioPensaoAlimenticia;

public class DAOBeneficioPensaoAlimenticia extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return BeneficiarioPensaoAlimenticia.class;
    }
}

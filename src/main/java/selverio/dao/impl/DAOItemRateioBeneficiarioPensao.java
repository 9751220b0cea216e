/*
 * Extends CoreBaseDAO and reports ItemRateioBeneficiarioPensao as its value-object class through
 * getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ItemRateioBeneficiarioPensao;

public class DAOItemRateioBeneficiarioPensao extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemRateioBeneficiarioPensao.class;
    }
}

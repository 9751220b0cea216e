/*
 * Returns ConferenciaNFTerceiros from getVOClass as the entity class handed to the base DAO.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ConferenciaNFTerceiros;

public class DAOConferenciaNFTerceiros extends CoreBaseDAO {

    public Class getVOClass() {
        return ConferenciaNFTerceiros.class;
    }

}

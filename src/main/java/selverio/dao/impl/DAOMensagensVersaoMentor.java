/*
 * Ties this CoreBaseDAO subclass to MensagensVersaoMentor by returning that class from getVOClass.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.MensagensVersaoMentor;

public class DAOMensagensVersaoMentor extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return MensagensVersaoMentor.class;
    }
}

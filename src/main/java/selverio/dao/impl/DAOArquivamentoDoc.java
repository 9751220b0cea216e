/*
 * Binds this DAO to ArquivamentoDoc and lists the archived-document rows recorded for one record
 * of a given class.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ArquivamentoDoc;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class DAOArquivamentoDoc extends CoreBaseDAO {

    @Override
    public Class getVOClass() {

        return ArquivamentoDoc.class;
    }

    /**
     * Returns a List of every ArquivamentoDoc whose idRegistro equals identificador and whose
     * voClass equals classe, despite the Object return type; an empty list when nothing matches.
     */
    public Object findArquivamentoDoc(Long identificador, String classe) {
        Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(getVOClass());

        c.add(Restrictions.eq("idRegistro", identificador));
        c.add(Restrictions.eq("voClass", classe));

        return c.list();
    }

}

/*
 * Binds CoreBaseDAO to CheckList and finds one checklist item by its mobile id, limited to
 * checklists whose user has the given identifier.
 */
package selverio.dao.impl;

import java.math.BigInteger;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.CheckList;
import selverio.model.vo.CheckListItem;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class DAOCheckList extends CoreBaseDAO {

    public Class getVOClass() {
        return CheckList.class;
    }

    public CheckListItem getCheckListItem(Long idCheckListItem, Long idUsuario) {
        Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(CheckListItem.class);
        c.createAlias("checkList","c");
        c.createAlias("c.usuario","u");
        // idMobile is compared as a BigInteger, so the Long is converted through its decimal
        // string; a null idCheckListItem throws here.
        c.add(Restrictions.eq("idMobile", new BigInteger(idCheckListItem.toString())));
        c.add(Restrictions.eq("u.identificador", idUsuario));
        // With one row at most, uniqueResult never throws when several items share the mobile id
        // for that user; null means no match.
        c.setMaxResults(1);
        return (CheckListItem) c.uniqueResult();
    }

}

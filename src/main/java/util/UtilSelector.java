/*
 * Runs a Hibernate Criteria query over the DAO's entity class for rows whose searched property
 * contains text, ignoring case. It returns each row's identificador together with that property. A
 * dotted searchField is first turned into a chain of aliases, and the restriction is built on the
 * last one.
 */
package util;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class UtilSelector {

    public List getSelectorList(CoreBaseDAO baseDAO, String text, String searchField) {
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria c = s.createCriteria(baseDAO.getVOClass());

        String fields[] = getFields(searchField);
        String str = "";
        // Every segment except the last becomes an upper-cased alias built on the previous one.
        // For "cliente.cidade.nome" this makes CLIENTE from cliente and CIDADE from
        // CLIENTE.cidade, so prop becomes "CIDADE.nome". A single segment such as "nome" adds no
        // alias.
        for (int i = 0; i < (fields).length; i++) {
            if (i + 1 < fields.length) {
                c = c.createAlias((str.equals("") ? str : str + ".") + fields[i], fields[i].toUpperCase());
                str = (str.equals("") ? str : str + ".") + fields[i].toUpperCase();
            }
        }
        String prop = fields.length > 1 ? fields[fields.length - 2].toUpperCase() + "." + fields[fields.length - 1] : fields[0];
        c.add(Restrictions.ilike(prop, "%" + text + "%"));
        ProjectionList projList = Projections.projectionList();
        projList.add(Projections.property("identificador"));
        projList.add(Projections.property(prop));
        // With two projected properties, each list element is an Object[] holding the two values.
        c.setProjection(projList);
        return c.list();
    }

    private String[] getFields(String searchField) {
        return searchField.split("\\.");
    }
}

/*
 * Serves receivable borderôs: it finds those that contain a given title and saves removed titles
 * before the bordero.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.BorderoTitulos;
import selverio.model.vo.Titulo;
import selverio.service.CoreService;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class DAOBorderoTitulos extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return BorderoTitulos.class;
	}

	@SuppressWarnings("unchecked")
	public List<BorderoTitulos> getItensBorderoCobranca(Titulo titulo){
        Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(getVOClass());
        c.createAlias("itemBorderoTitulos", "i");
        // Compares the identificador of each joined itemBorderoTitulos element with the title's
        // identificador; distinct root entity removes repeats caused by the join.
        c.add(Restrictions.eq("i.identificador", titulo.getIdentificador()));
        c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        return c.list();
    }

    public BorderoTitulos salvarBorderoRecebimento(List<Titulo> titulosRemovidos, BorderoTitulos bordero) throws ExceptionService{

        // Same order as the payment version: removed titles, if any, are saved through DAOTitulo
        // before the bordero. An ExceptionService from either save propagates.
        if (titulosRemovidos != null && !titulosRemovidos.isEmpty()) {
            CoreService.simpleSaveCollection(CoreDAOFactory.getInstance().getDAOTitulo(), titulosRemovidos);
        }

        return (BorderoTitulos) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOBorderoTitulos(), bordero);

    }

}

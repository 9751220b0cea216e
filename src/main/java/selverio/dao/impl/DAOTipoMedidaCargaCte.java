/*
 * Finds a TipoMedidaCargaCte through the codigo of its linked unidadeMedidaCte, using HQL on the
 * CoreBdUtil session, and binds CoreBaseDAO to that class through getVOClass.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.TipoMedidaCargaCte;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOTipoMedidaCargaCte extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return TipoMedidaCargaCte.class;
	}
	public TipoMedidaCargaCte findTipoMedidaPorCodigo(String codUnidMedida) {
			Session s = CoreBdUtil.getInstance().getSession();
			Query q = s.createQuery("from TipoMedidaCargaCte t where  t.unidadeMedidaCte.codigo = :codigo");
			q.setString("codigo", codUnidMedida);
			// Using list instead of uniqueResult tolerates several matches: the first row returned
			// wins, with no ORDER BY to fix which one, and an empty result gives null.
			List resultado = q.list();
			if(resultado!=null && !resultado.isEmpty()){
			    return (TipoMedidaCargaCte) resultado.get(0);
			}
			return null;
		}
}

package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Ncm;

import org.hibernate.Query;

public class DAONcm extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Ncm.class;
	}

	/**
	 * NCMs whose code starts with the given text, in code order. A null or empty text gives all
	 * of them.
	 */
	public List getNCMsComecamCodigoInf(String codigoInicialNcm) {
		Query q = CoreBdUtil.getInstance().getSession().createQuery("from Ncm n where n.codigo like :codigo order by n.codigo");
		// The text becomes a like prefix, "01" giving "01%". Any % or _ inside it also acts as a
		// wildcard.
		q.setString("codigo", (codigoInicialNcm != null ? codigoInicialNcm : "") + "%");
		return q.list();
	}
}

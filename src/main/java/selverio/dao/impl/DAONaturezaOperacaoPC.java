package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.DeParaNaturezaOpPC;
import selverio.model.vo.NaturezaOperacaPC;

import org.hibernate.Query;

/**
 * DAO for NaturezaOperacaPC, which also reads DeParaNaturezaOpPC mappings by code.
 */
public class DAONaturezaOperacaoPC extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return NaturezaOperacaPC.class;
	}

	/**
	 * The natureza mapping registered for the account group code, or null when that code has
	 * none.
	 */
	public DeParaNaturezaOpPC findNaturezaOperacaoPC(String codigo) {
		Query q = CoreBdUtil.getInstance().getSession().createQuery("from DeParaNaturezaOpPC d where d.codigo = :codigo");
		q.setString("codigo", codigo);
		// Duplicates of a code give any one row instead of an exception.
		q.setMaxResults(1);
		return (DeParaNaturezaOpPC) q.uniqueResult();
	}
}

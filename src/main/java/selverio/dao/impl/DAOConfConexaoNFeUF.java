package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ConfConexaoNFeUF;
import selverio.model.vo.UnidadeFederativa;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * DAO for ConfConexaoNFeUF, with the lookup by state and NF-e layout version.
 */
public class DAOConfConexaoNFeUF extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ConfConexaoNFeUF.class;
	}

	/**
	 * The NF-e connection configuration of the state for the layout version, or null when the
	 * state has none.
	 */
	public Object getConfConexaoNFeUFTPAmb(UnidadeFederativa uf, String versaoNFe) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("from ConfConexaoNFeUF c where c.unidadeFederativa = :uf and c.versaoNFe = :versaoNFe");
		q.setEntity("uf", uf);
		q.setString("versaoNFe", versaoNFe);
		// Several rows for the same state and version give any one of them, not an exception.
		q.setMaxResults(1);
		return q.uniqueResult();
	}
}

/*
 * Deletes every SaldoContaAno row for one year with a single HQL bulk delete and returns the
 * number of rows removed. A HibernateException is logged and rethrown as ExceptionDatabase.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.SaldoContaAno;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class DAOSaldoContaAno extends CoreBaseDAO {

	private static Logger logger = Logger.getLogger(DAOSaldoContaAno.class);

	@Override
	public Class getVOClass() {
		return SaldoContaAno.class;
	}

	public int deleteSaldosAnuais(Long ano) throws ExceptionDatabase {

		try {
			Session s = null;
			Query q = null;

			s = CoreBdUtil.getInstance().getSession();

			// A bulk delete runs directly in the database, so SaldoContaAno objects already loaded
			// in the session are not removed from it or updated.
			q = s.createQuery("delete FROM SaldoContaAno WHERE ano =:ano");
			q.setParameter("ano", ano);
			return q.executeUpdate();

		} catch (HibernateException e) {
			logger.error(e.getMessage(), e);
			throw new ExceptionDatabase(e.getMessage(), e);
		}
	}

}

/*
 * Binds CoreBaseDAO to CotacaoMoeda and adds HQL lookups of a currency's quotations: the latest
 * one, all of them, one on a given date, and a check tied to the currency's preferencial flag.
 * Each method opens its query on the session from CoreBdUtil and binds the Moeda as an entity
 * parameter.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.CotacaoMoeda;
import selverio.model.vo.Moeda;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOCotacaoMoeda extends CoreBaseDAO {

    @Override
	public Class getVOClass() {
		return CotacaoMoeda.class;
	}

	/**
	 * The outer query filters on the currency and its latest date; the one-row limit keeps
	 * uniqueResult from throwing.
	 */
	public CotacaoMoeda findUltimaCotacaoMoeda(Moeda moeda) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(
				"select distinct c from CotacaoMoeda c " + " where c.moeda = :moeda and c.dataCotacao = " + "       (select max(cc.dataCotacao) "
						+ "        from CotacaoMoeda cc " + "       where cc.moeda = :moeda)");
		// One binding fills both :moeda occurrences, in the outer query and the subquery; with no
		// quotations the max is null, so the result is null.
		q.setEntity("moeda", moeda);
		q.setMaxResults(1);
		return (CotacaoMoeda) q.uniqueResult();
	}
	
	/**
	 * No order by clause, so the rows come back in whatever order the database returns.
	 */
	public List<CotacaoMoeda> findAllCotacaoMoeda(Moeda moeda) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(
				"select c " + " from CotacaoMoeda c " + " where c.moeda = :moeda");
		
		q.setEntity("moeda", moeda);

		return q.list();
	}

	/**
	 * Returns false when the currency is marked preferencial (stored as short 1) and has at least
	 * one quotation, true otherwise; a preferencial currency with no quotations yields true, as
	 * does any non-preferencial one.
	 */
	public Boolean findCotacaoMoedaPreferencial(Moeda moeda) {

		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select c " + " from CotacaoMoeda c inner join c.moeda m " + " where m = :moeda "
				+ " and m.preferencial = :sim");
		q.setEntity("moeda", moeda);
		q.setShort("sim", (short) 1);

		List aux = q.list();
		if (aux != null && !aux.isEmpty()) {

			return false;
		}

		return true;
	}

	public CotacaoMoeda findCotacaoMoeda(Moeda moeda, Date data) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select c " + " from CotacaoMoeda c inner join c.moeda m " + " where m = :moeda "
				+ " and c.dataCotacao = :data");
		q.setEntity("moeda", moeda);
		// setDate binds a date without its time part, so the match is on the calendar day;
		// setMaxResults keeps uniqueResult from throwing if several rows share it.
		q.setDate("data", data);
		q.setMaxResults(1);
		return (CotacaoMoeda) q.uniqueResult();

	}
}

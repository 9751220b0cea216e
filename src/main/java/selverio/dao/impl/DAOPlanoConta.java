/*
 * Reads and bulk-updates PlanoConta rows through the session from CoreBdUtil, using Hibernate
 * Criteria and HQL. Account codes are strings matched by range or by prefix. The methods keep no
 * state between calls, and each one fetches the session itself.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.NaturezaOperacaPC;
import selverio.model.vo.PlanoConta;
import selverio.service.CoreRequestContext;
import selverio.tools.ClearUtil;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class DAOPlanoConta extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return PlanoConta.class;
	}

	/**
	 * True when some account other than currentCod has a codigo between beginCount and endCount
	 * inclusive, compared as strings. Only existence matters, so setMaxResults(1) fetches at most
	 * one row.
	 */
	public boolean existeContasDependentes(String beginCount, String endCount, String currentCod) {
		Session s = CoreBdUtil.getInstance().getSession();

		Criteria crit = s.createCriteria(this.getVOClass());
		crit.add(Restrictions.between("codigo", beginCount, endCount));
		crit.add(Restrictions.ne("codigo", currentCod));
		crit.setMaxResults(1);

		List lista = crit.list();
		return !lista.isEmpty();
	}

	/**
	 * Returns the highest reduzida as text, not an incremented value; "0" when max yields null, as
	 * on an empty table.
	 */
	public String getNextReduzida() throws ExceptionDatabase {

		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select max(P.reduzida) from PlanoConta P");

		Object obj = q.uniqueResult();

		if (obj != null)
			return obj.toString();
		return "0";
	}

	/**
	 * grupo needs at least five characters or substring throws. For example, grupo "1010203" gives
	 * prefix "10102": the result is the highest codigo starting with it, or "1010200000" when none
	 * matches.
	 */
	public String getNextSequencial(String grupo) throws ExceptionDatabase {

		String cod = grupo.substring(0, 5);

		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select max(P.codigo)" + "from PlanoConta P where P.codigo like :codigo ");
		q.setParameter("codigo", cod + "%");

		Object obj = q.uniqueResult();

		if (obj != null)
			return obj.toString();
		return cod + "00000";
	}

	public Object atualizarNatOPContas(CoreRequestContext request) {

		String prefixoConta = (String) request.getAttribute("codigo");
		NaturezaOperacaPC naturezaOp = (NaturezaOperacaPC) request.getAttribute("naturezaOP");
		prefixoConta = ClearUtil.refina(prefixoConta);

		Session s = CoreBdUtil.getInstance().getSession();
		// Bulk HQL update runs in the database: every account whose codigo starts with the prefix
		// gets naturezaOp, the prefix account included.
		Query q = s.createQuery("update PlanoConta pc set pc.naturezaOperacaoPC=:natureza where pc.codigo like :codigo");
		q.setEntity("natureza", naturezaOp);
		q.setString("codigo", prefixoConta + "%");

		q.executeUpdate();

		return true;
	}

	public Boolean atualizarDataCadastroPC(Date dataBase, Date dataAlt) {

		Session s = CoreBdUtil.getInstance().getSession();
		// Every account registered on or after dataBase gets dataAlt; setDate binds both values as
		// dates without a time part.
		Query q = s.createQuery("update PlanoConta p set p.dataCadastro=:dataAlt where p.dataCadastro >=:dataBase");

		q.setDate("dataBase", dataBase);
		q.setDate("dataAlt", dataAlt);

		q.executeUpdate();

		return true;
	}

}

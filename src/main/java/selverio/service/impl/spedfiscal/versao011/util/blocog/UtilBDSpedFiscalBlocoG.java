/*
 * Queries, with a Hibernate Criteria over the CIAP depreciation entity class, the records of one
 * company whose periodo lies in the given range.
 */
package selverio.service.impl.spedfiscal.versao011.util.blocog;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class UtilBDSpedFiscalBlocoG {

	public List getMovimentoCiap(Date dataIn, Date dataFim, Empresa emp) {
		Session s = CoreBdUtil.getInstance().getSession();
		Criteria c = s.createCriteria(CoreDAOFactory.getInstance().getDAODepreciacaoCiap().getVOClass());
		// Hibernate between includes both ends, so records dated exactly dataIn or dataFim are
		// returned.
		c.add(Restrictions.between("periodo", dataIn, dataFim));
		c.add(Restrictions.eq("empresa", emp));
		List l = c.list();
		return l;
	}

}

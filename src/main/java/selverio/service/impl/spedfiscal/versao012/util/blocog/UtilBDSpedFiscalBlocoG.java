/*
 * Fetches a company's CIAP depreciation records whose period falls in a date range, using one
 * Hibernate Criteria query on the entity class reported by the depreciation DAO.
 */
package selverio.service.impl.spedfiscal.versao012.util.blocog;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class UtilBDSpedFiscalBlocoG{
	
	public List getMovimentoCiap(Date dataIn, Date dataFim, Empresa emp){
				
		Session s = CoreBdUtil.getInstance().getSession();
		Criteria c = s.createCriteria(CoreDAOFactory.getInstance().getDAODepreciacaoCiap().getVOClass());
		// Between includes both ends, so records dated exactly on dataIn or dataFim are returned.
		c.add(Restrictions.between("periodo", dataIn, dataFim));		
		c.add(Restrictions.eq("empresa", emp));
		return c.list();
	}
	
}

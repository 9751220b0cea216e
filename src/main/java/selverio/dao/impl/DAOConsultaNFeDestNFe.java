/*
 * Fetches one ConsultaNFeDestNFe by its NFe access key.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ConsultaNFeDestNFe;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOConsultaNFeDestNFe extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ConsultaNFeDestNFe.class;
	}
	
	public ConsultaNFeDestNFe getConsultaNFeDesNFePorChaveNFe(String chaveNFe){
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("from ConsultaNFeDestNFe c where c.chNFe = :chaveNFe");
									
		
		q.setString("chaveNFe",chaveNFe);
		// Limits the result to one row, so a duplicated key returns one of its rows in no set
		// order instead of making uniqueResult throw. No match returns null.
		q.setMaxResults(1);
		
		return (ConsultaNFeDestNFe) q.uniqueResult();
	}

}

/*
 * Reads the SerialSistema row for an Empresa that has the latest dataLimite, and also reads the
 * database server's current time, both through the CoreBdUtil session.
 */
package selverio.dao.impl;

import java.util.Date;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.SerialSistema;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOSerialSistema extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return SerialSistema.class;
	}
	
	public SerialSistema getLastSerial(Date dataBase,Empresa emp){
		Session s = CoreBdUtil.getInstance().getSession();
		
		// The subquery takes the highest dataLimite later than dataBase for the same company. If
		// no row is later, the max is null, nothing matches, and the method returns null.
		Query q = s.createQuery("from SerialSistema s where s.empresa = :emp and s.dataLimite = (select max(s1.dataLimite) from SerialSistema s1 where s1.dataLimite>:data and s1.empresa = :emp)");
		q.setDate("data",dataBase);
		q.setEntity("emp", emp);
		q.setMaxResults(1);
		return (SerialSistema) q.uniqueResult();
	}
	
	public Date getDataServer(){
		Session s = CoreBdUtil.getInstance().getSession();
		
		// rdb$database is the Firebird one-row system table, so this query yields a single server
		// timestamp.
		Query q = s.createSQLQuery("select current_timestamp from rdb$database");
		return (Date)q.uniqueResult();
	}

}

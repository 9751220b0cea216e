/*
 * Binds the base DAO operations to EnvioEmailBI, and adds a query of the log entries of one
 * scheduled BI email send.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.EnvioEmailBI;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOEnvioEmailBusinessItelligence extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return EnvioEmailBI.class;
	}
	
	// A null date returns all logs of the sending
	public List getLogsEnvioBI(EnvioEmailBI envio, Date data){
		Session s = CoreBdUtil.getInstance().getSession();
		 
        // The clause ":data is null or" lets one query serve both cases without building the
        // string differently.
        Query q = s.createQuery("from LogEnvioEmailBI l where l.envioEmailBI = :envio and (:data is null or l.dataHoraEnvio >=:data)");  
      
        q.setEntity("envio", envio);    
        // setDate binds only the date part, so the filter takes logs from the start of that day
        // onward.
        q.setDate("data", data);
      
        return q.list();
	}
}

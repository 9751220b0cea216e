/*
 * Reads CFOP data on the shared Hibernate session. It offers a code and description list split by
 * the first character of the code, and the entities whose code starts with 1, 2, 3, 5, 6 or 7. It
 * also offers a map-shaped export of all rows and a lookup by exact code.
 */
package selverio.dao.impl;

import java.util.Collection;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.Cfop;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOCfop extends CoreBaseDAO {

    public Class getVOClass() {
        return Cfop.class;
    }

    

    public Collection findCodigosCfop(Short entSai)throws ExceptionDatabase{
        SQLQuery q;
        Session s = CoreBdUtil.getInstance().getSession();
        
        // Any entSai other than 0 or 2 selects codes starting with 5, 6 or 7; 0 and 2 select codes
        // starting with 1, 2 or 3, and a null entSai throws at equals. Both queries cut the code
        // to the characters from the third onward and drop codes whose text from the fourth
        // character is exactly "00". distinct merges rows that share the cut code and description.
        if (!entSai.equals((short) 0) && !entSai.equals((short) 2))
          q = s.createSQLQuery("select distinct SUBSTRING(c.CODIGO from 3 for 7) as CODIGO ,c.DESCRICAO as DESCRICAO  from cfop c where  (SUBSTRING(c.CODIGO from 1 for 1) = '5' or SUBSTRING(c.CODIGO from 1 for 1) = '6'  or SUBSTRING(c.CODIGO from 1 for 1) = '7') and SUBSTRING(c.CODIGO from 4 for 7) <> '00'");            
        else
          q = s.createSQLQuery("select distinct SUBSTRING(c.Codigo from 3 for 7) as CODIGO,c.descricao as DESCRICAO from cfop c where  (SUBSTRING(c.CODIGO from 1 for 1) = '1' or SUBSTRING(c.CODIGO from 1 for 1) = '2'  or SUBSTRING(c.CODIGO from 1 for 1) = '3') and SUBSTRING(c.CODIGO from 4 for 7) <> '00'");            
        
        // Each row comes back as a map keyed by the SQL aliases CODIGO and DESCRICAO instead of an
        // Object array.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        
        List l = q.list();
        return l;
    }
        
    public Collection findCfopCTeCodigoInicial123567() {
        Session s = CoreBdUtil.getInstance().getSession();
        // The six like tests are joined by or with no other filter.
        Query q = s.createQuery("select distinct c from Cfop c where  c.codigo like '1%' or c.codigo like '2%' or c.codigo like '3%' or c.codigo like '5%' or c.codigo like '6%' or c.codigo like '7%'");            
        return q.list();
    }
    
    /**
     * Unlike the Cidade export, this one has no date filter and always returns the whole table as
     * maps keyed ID_CFOP, CODIGO and DESCRICAO.
     */
    public Object findCfopSincronizacaoDadosCupom() {
    	String hql =  "select un.identificador as ID_CFOP, "
                + "un.codigo as CODIGO, "
                + "un.descricao as DESCRICAO "
                + "from Cfop un";

        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        
        return q.list();
    }
    
    
    public Cfop findCFOPPorcodigo(String codigo) {
    	Session s = CoreBdUtil.getInstance().getSession();
        String hql = "from Cfop c where c.codigo = :cod";
        Query q = s.createQuery(hql);
        q.setString("cod",codigo);
        
        // Gives null when no CFOP has the code, and throws when several share it.
        return (Cfop)q.uniqueResult();
	}

}

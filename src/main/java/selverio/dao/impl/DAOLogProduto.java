/*
 * Reads LogProduto entries of a product with HQL: whether one exists for today under a given code,
 * and which one applies at a given date.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.LogProduto;
import selverio.model.vo.Produto;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOLogProduto extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LogProduto.class;
	}
	

	/**
	 * Matches code, product and a dataIniUtilDesc equal to today, bound as a date by setDate. More
	 * than one match throws ExceptionService asking the user to remove a log first; exactly one
	 * match is returned, and none gives null.
	 */
	@SuppressWarnings("unchecked")
	public LogProduto existLog (Produto p, int i) throws ExceptionService {
		Session s = CoreBdUtil.getInstance().getSession();
    	Query q = s.createQuery("from LogProduto l " +
    							" where l.codigo=:cod and l.produto =:produto" +
    							" and l.dataIniUtilDesc=:dataAtual");
    	q.setEntity("produto", p);
    	q.setInteger("cod", i);
    	q.setDate("dataAtual", new Date());
    	
    	List result = q.list();
    	if (result !=null && result.size() > 1)
    		throw new ExceptionService("Existe mais de um Log de Produto na mesma data.\nPara alterar o produto primeiro remove um log na opção Ver Logs Produtos!");
    	
    	if (!result.isEmpty())
    		return (LogProduto) result.get(0);
    	return null;
	}	

	/**
	 * The subquery takes the latest dataIniUtilDesc not after previous, so with logs starting at
	 * D1 < D2 < D3 and previous between D2 and D3 the D2 log is returned. setMaxResults(1) keeps
	 * uniqueResult from throwing when several logs share that date, and no log up to previous
	 * yields null.
	 */
	public LogProduto findUltimoLog(Produto p, Date previous){	
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("from LogProduto l " +
				" where l.produto =:produto " +
			    " and l.dataIniUtilDesc=(select max(l1.dataIniUtilDesc) from LogProduto l1 where l1.produto=:produto and l1.dataIniUtilDesc <=:previous )");	
		
		q.setEntity("produto", p);
		q.setDate("previous", previous);
		q.setMaxResults(1);
		return (LogProduto) q.uniqueResult();
	}	

}

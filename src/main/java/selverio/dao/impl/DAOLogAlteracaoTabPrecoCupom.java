/*
 * Queries LogAlteracaoTabPrecoCupom change logs with HQL, filtered by product, price table and an
 * optional date range.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.LogAlteracaoTabPrecoCupom;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOLogAlteracaoTabPrecoCupom extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LogAlteracaoTabPrecoCupom.class;
	}

	/**
	 * Joins each log to its tabelaPrecoCupomProd and that item's tabPrecoCupomFiscal, then keeps
	 * logs for the given product and table ids; distinct drops repeated logs. When filtrarData is
	 * not 1, for example 0, the OR skips the date test and all dates return, yet both dates are
	 * still bound. filtrarData, idProduto and idTabela must be non-null because the setters unbox
	 * them.
	 */
	public List<LogAlteracaoTabPrecoCupom> getLogTableProduct(Long idProduto, Long idTabela, Short filtrarData, Date dataInicial, Date dataFinal) {
		Session s = CoreBdUtil.getInstance().getSession();
	      String query =
	      " SELECT distinct(log) FROM LogAlteracaoTabPrecoCupom log "
	    	
	      +" inner join log.tabelaPrecoCupomProd t "
	      +" inner join t.tabPrecoCupomFiscal tab " 
	      + " WHERE t.produto.identificador=:idProduto "
	      + " AND tab.identificador=:idTabela "
	      + " AND (:filtrarData<>1 OR log.dataAlteracao BETWEEN :dataInicial and :dataFinal)";
	      
		  Query q = s.createQuery(query);
	      q.setLong("idProduto", idProduto);
	      q.setLong("idTabela", idTabela);
	      q.setShort("filtrarData", filtrarData);
	      q.setDate("dataInicial", dataInicial);
	      q.setDate("dataFinal", dataFinal);
	      
	      return q.list();
	}	
	
	
	
}

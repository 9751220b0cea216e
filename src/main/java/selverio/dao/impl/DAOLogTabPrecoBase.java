/*
 * Reads and deletes LogAlteracaoTabPrecoBase change logs of price-table items through HQL on the
 * CoreBdUtil session: by item identifier, by product and table with an optional date range, and in
 * bulk for a whole TabelaPrecoBase.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.LogAlteracaoTabPrecoBase;
import selverio.model.vo.TabelaPrecoBase;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOLogTabPrecoBase extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LogAlteracaoTabPrecoBase.class;
	}	
	
	/**
	 * Compares the tabelaPrecoBaseProduto association with a raw identifier, so the match is on
	 * that item's id; the argument must be non-null because setLong unboxes it.
	 */
	public List getLogsByItenId(Long identificador) {
		Session session = CoreBdUtil.getInstance().getSession();
	      String query =
	      " SELECT a FROM LogAlteracaoTabPrecoBase a " +
	      "    WHERE a.tabelaPrecoBaseProduto=:identificadorItem ";
	      Query q = session.createQuery(query);
	      q.setLong("identificadorItem", identificador);
	      return q.list();
	}

	/**
	 * Navigates tabelaPrecoBaseProduto to its product and table ids. When filtrarData is not 1 the
	 * OR skips the date range, and filtrarData, idProduto and idTabela must be non-null for the
	 * unboxing setters.
	 */
	public List<LogAlteracaoTabPrecoBase> getLogTableProduct(Long idProduto, Long idTabela, Short filtrarData, Date dataInicial, Date dataFinal) {
		Session s = CoreBdUtil.getInstance().getSession();
	      String query =
	      " SELECT distinct(log) FROM LogAlteracaoTabPrecoBase log "
	      + " WHERE log.tabelaPrecoBaseProduto.produto.identificador=:idProduto "
	      + " AND log.tabelaPrecoBaseProduto.tabelaPrecoBase.identificador=:idTabelaPrecoBase "
	      + " AND (:filtrarData<>1 OR log.dataAlteracao BETWEEN :dataInicial and :dataFinal)";
	      
		  Query q = s.createQuery(query);
	      q.setLong("idProduto", idProduto);
	      q.setLong("idTabelaPrecoBase", idTabela);
	      q.setShort("filtrarData", filtrarData);
	      q.setDate("dataInicial", dataInicial);
	      q.setDate("dataFinal", dataFinal);
	      
	      return q.list();
	}
	

	/**
	 * An HQL bulk delete cannot join, so an exists subquery joins each log to its item and tests
	 * that item's tabelaPrecoBase. executeUpdate runs directly in the database, so log objects
	 * already loaded in the session are not removed from it.
	 */
	public void deleteLogs(TabelaPrecoBase tabelaPrecoBase) {
		Session s = CoreBdUtil.getInstance().getSession();		
	      String query = "delete FROM LogAlteracaoTabPrecoBase log "
	      + " WHERE exists(select log1.identificador from LogAlteracaoTabPrecoBase log1 "
	      + " inner join log1.tabelaPrecoBaseProduto t1 where t1.tabelaPrecoBase =:tabela "
	      + " and log1.identificador = log.identificador)";
	      	      
		  Query q = s.createQuery(query);
	      q.setEntity("tabela", tabelaPrecoBase);
	      q.executeUpdate();
	      
	}

	
}

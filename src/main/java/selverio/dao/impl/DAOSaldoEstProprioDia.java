/*
 * Gives two sources of per-day stock rows for one company and date, plus a wipe of the daily
 * table. searchSaldoDiaToSync reads stored SaldoEstProprioDia entities through HQL.
 * searchSaldoToSync computes the balances with the SALDO_PRODUTO_UNIFICADO database function. Both
 * select the aliases gradeCor, empresa, dataSaldo and quantidade and return one map per row.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.SaldoEstProprioDia;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOSaldoEstProprioDia extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return SaldoEstProprioDia.class;
	}
	
	public List searchSaldoDiaToSync(Date dataSaldo, Long idEmpresa){
		Session session = CoreBdUtil.getInstance().getSession();
		
		StringBuilder sqlQuery = new StringBuilder();
		sqlQuery.append("select s.gradeCor.identificador as gradeCor,");
		sqlQuery.append("s.empresa.identificador as empresa, ");
		sqlQuery.append("s.dataSaldo as dataSaldo, ");
		sqlQuery.append("s.quantidade as quantidade ");
		sqlQuery.append("from SaldoEstProprioDia s where s.dataSaldo = :data and s.empresa.identificador = :idEmpresa");
		
		Query query = session.createQuery(sqlQuery.toString());
		// The alias-to-map transformer turns each row into a Map from alias to value instead of an
		// Object[].
		query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		query.setDate("data", dataSaldo);
		query.setLong("idEmpresa", idEmpresa);
		
		return query.list();
		
	}
	

	
	public List searchSaldoToSync(Date dataSaldo, Long idEmpresa){
		Session session = CoreBdUtil.getInstance().getSession();
		
		StringBuilder sqlQuery = new StringBuilder();
		
		sqlQuery.append("select gc.ID_GRADE_COR as gradeCor, ");
		sqlQuery.append(" s.ID_EMPRESA_SALDO as empresa,");
		sqlQuery.append(" s.DATA_POSICAO_SALDO as dataSaldo,");
		sqlQuery.append(" s.SALDO_QTD as quantidade");
		// Only the company and the date are bound; every other function argument is a fixed
		// literal.
		sqlQuery.append(" from SALDO_PRODUTO_UNIFICADO(:idEmpresa, :data, 0, 99999999, 0, 999999, 0, 999999, 0, 999999, 0, 0, 1) s ");
		// The joins fan each product row out to every grade colour of its product grades, so a
		// product with three colours gives three rows with the same quantity.
		sqlQuery.append(" inner join PRODUTO_GRADE pg on pg.ID_PRODUTO = s.ID_PRODUTO");
		sqlQuery.append(" inner join GRADE_COR gc on gc.ID_PRODUTO_GRADE = pg.ID_PRODUTO_GRADE");
			
		Query query = session.createSQLQuery(sqlQuery.toString());
		query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		query.setDate("data", dataSaldo);
		query.setLong("idEmpresa", idEmpresa);
		
		return query.list();
	}
	
	public void clearSaldoDia(){
		Session session = CoreBdUtil.getInstance().getSession();
		// With no WHERE clause, every row of saldo_est_proprio_dia is deleted, whatever its
		// company or date.
		String strQuery = "delete from saldo_est_proprio_dia";
		
		Query query = session.createSQLQuery(strQuery);
		
		query.executeUpdate();
	}

}

/*
 * Binds this DAO to ArquivaSaldoEstoque and runs the procedure PROC_MIGRA_SALDOS_EST_PROP_ARQ for
 * the cut-off date held in an ArquivaSaldoEstoque, in either direction. The two methods differ
 * only in the literal final argument.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ArquivaSaldoEstoque;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOArquivaSaldoEstoque extends CoreBaseDAO {
	@Override
	public Class getVOClass() {
		return ArquivaSaldoEstoque.class;
	}	

	// The last procedure argument selects the direction: 1 archives, 0 restores
	public void executaArquivamento(ArquivaSaldoEstoque arq) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createSQLQuery("execute procedure PROC_MIGRA_SALDOS_EST_PROP_ARQ(0,:data,1)");
		// Hibernate's setDate binds the value as a SQL DATE, so only the day part of getDataCorte
		// reaches the procedure.
		q.setDate("data", arq.getDataCorte());

		// Runs the procedure at once in the current session; the returned count is discarded.
		q.executeUpdate();						
	}

	/**
	 * Makes the same call as executaArquivamento with final argument 0; arq must be non-null,
	 * since its cut-off date is read directly.
	 */
	public void desarquivarSaldos(ArquivaSaldoEstoque arq) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createSQLQuery("execute procedure PROC_MIGRA_SALDOS_EST_PROP_ARQ(0,:data,0)");
		q.setDate("data", arq.getDataCorte());
		
		q.executeUpdate();						
	}
}

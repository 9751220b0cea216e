/*
 * Binds CoreBaseDAO to CustoReembolso and adds one lookup of the reimbursement cost valid for a
 * client and reimbursement type on a given date.
 */
package selverio.dao.impl;

import java.util.Date;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ClienteContSistemas;
import selverio.model.vo.CustoReembolso;
import selverio.model.vo.TipoReembolsoContSistemas;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOCustoReembolso extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return CustoReembolso.class;
	}

	/**
	 * A cost matches when dataInicial <= date <= dataFinal, both ends included, with the date
	 * bound as a day only; the client is reached through clienteFinancContSistemas.
	 */
	public Object findCustoReembolsoPorClienteAndTipoReembolso(TipoReembolsoContSistemas tipoReembolso,
			ClienteContSistemas clienteContSistemas, Date dataReembolso) {
		Session s = CoreBdUtil.getInstance().getSession();
		String query = "from CustoReembolso c "
				+ " where c.clienteFinancContSistemas.clienteContSistemas = :cliente and "
				+ "c.tipoReembolso = :tipoReembolso and c.dataInicial <= :data and "
				+ "c.dataFinal >= :data";		
		Query q = s.createQuery(query);
		q.setEntity("cliente", clienteContSistemas);
		q.setEntity("tipoReembolso", tipoReembolso);
		q.setDate("data", dataReembolso);
		// No row limit: overlapping ranges that both match make uniqueResult throw, and no match
		// gives null.
		return q.uniqueResult();
	}

}

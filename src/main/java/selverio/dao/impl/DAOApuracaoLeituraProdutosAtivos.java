/*
 * Binds CoreBaseDAO to ApuracaoLeituraProdutosAtivos and adds a lookup of the unit price in
 * PrecosProdMaqExpressas for a ContratoLocacao and GradeCor pair.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ApuracaoLeituraProdutosAtivos;
import selverio.model.vo.ContratoLocacao;
import selverio.model.vo.GradeCor;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOApuracaoLeituraProdutosAtivos extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ApuracaoLeituraProdutosAtivos.class;
	}

	/**
	 * When several distinct prices exist, only the first row returned is used, since the row limit
	 * also keeps uniqueResult from throwing. No match yields 0, so a missing price looks the same
	 * as a zero price.
	 */
	public Double findContratoValorUnitario(ContratoLocacao contratoLocacao, GradeCor gradeCor) {
		Session s = CoreBdUtil.getInstance().getSession();
		
		Query q = s.createQuery("SELECT DISTINCT p.valorUnitario "
				+ " FROM PrecosProdMaqExpressas p "
				+ " WHERE p.contratoLocMaqExpressas.contratoLocacao = :contratoLocacao"
				+ " AND p.gradeCor = :gradeCor");
		q.setEntity("contratoLocacao", contratoLocacao);
		q.setEntity("gradeCor", gradeCor);
		q.setMaxResults(1);
		
		Double valorUnitario =  (Double) q.uniqueResult();
		
		return valorUnitario == null ? 0d : valorUnitario.doubleValue();
	}


}

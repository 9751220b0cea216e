/*
 * Serves the VerbasRescisorias entity. It reports whether any such rows are registered and finds
 * the LancamentoVerbasRescisorias tied to a TipoCalculoEvento, both on CoreBdUtil's current
 * session.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.LancamentoVerbasRescisorias;
import selverio.model.vo.TipoCalculoEvento;
import selverio.model.vo.VerbasRescisorias;

public class DAOVerbasRescisorias extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		
		return VerbasRescisorias.class;
	}
	
	public Integer verificarCadastroVerbas() {
		// coalesce and the null check below make an empty table read as 0. The method then reduces
		// the count to a flag: 5 rows give 1, 0 rows give 0.
		String hql = " select coalesce(count(v.identificador),0)  from VerbasRescisorias v ";
		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).uniqueResult();
		if (ret == null || ret == 0)
			return 0;
		else
			return 1;
	}
	
	public LancamentoVerbasRescisorias findLancamentoPorEvento(TipoCalculoEvento evento) {
		String hql = " select l  from LancamentoVerbasRescisorias l "
				+ " where  l.tpCalculoEvento = :evento ";
		
		// Matches by entity identity on tpCalculoEvento. Returns null when no lancamento uses the
		// event.
		return (LancamentoVerbasRescisorias) CoreBdUtil.getInstance().getSession().createQuery(hql)
				.setEntity("evento", evento).uniqueResult();
	}

}

/*
 * Gives ErroAverbacaoCte as this DAO's entity class and also reads a company's
 * OpcoesFaturamentoTransp.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ErroAverbacaoCte;
import selverio.model.vo.OpcoesFaturamentoTransp;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOErroAverbacaoCte extends CoreBaseDAO {


	@Override
	public Class getVOClass() {

		return ErroAverbacaoCte.class;
	}
	
	/**
	 * Matches OpcoesFaturamentoTransp by the company identificador. It returns null when the
	 * company has none, and uniqueResult throws if it has more than one.
	 */
	public OpcoesFaturamentoTransp pesquisarOpcoesFaturamentoTransporte(Long identificador){
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM OpcoesFaturamentoTransp o WHERE o.empresa.identificador = :identificador");
		q.setLong("identificador", identificador);
		
		OpcoesFaturamentoTransp opcao = (OpcoesFaturamentoTransp) q.uniqueResult();
		return opcao;
	}


}

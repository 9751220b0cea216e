/*
 * Data access for OpcoesManutencEquip, with one HQL lookup that returns the stock centre
 * (CentroEstoque) set on a company's options row.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.CentroEstoque;
import selverio.model.vo.Empresa;
import selverio.model.vo.OpcoesManutencEquip;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOOpcoesManutencEquip extends CoreBaseDAO  {

    
    @Override
    public Class getVOClass() {
        
      return OpcoesManutencEquip.class;
    
    }

    public CentroEstoque pesquisarCentroEstoque(Empresa empresa) {
		Session session = CoreBdUtil.getInstance().getSession();
		Query q = 
				session.createQuery( 
						"SELECT o.centroEstoque " +
						"FROM OpcoesManutencEquip o " +
						"WHERE o.empresa = :empresa");

		// The company is bound as a mapped entity and compared by identity. The result is null
		// when the company has no options row, and uniqueResult throws if it has several.
		q.setEntity("empresa", empresa);
		return (CentroEstoque) q.uniqueResult();
	}

}

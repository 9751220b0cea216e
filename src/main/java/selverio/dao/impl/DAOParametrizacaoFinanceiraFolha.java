/*
 * Finds the financial payroll parametrizations that apply at once to a given centre of cost,
 * collaborator type and calculation type.
 */
package selverio.dao.impl;

import java.util.ArrayList;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.ParametrizacaoFinanceiraFolha;
import selverio.model.vo.TipoCalculo;
import selverio.model.vo.TipoColaborador;

public class DAOParametrizacaoFinanceiraFolha extends CoreBaseDAO {

	public Class getVOClass() {
		return ParametrizacaoFinanceiraFolha.class;
	}

	public List findParametrizacaoFinancFolha(final CentroCusto centroCusto, final TipoColaborador tipoColaborador, final TipoCalculo tipoCalculo){
		List<ParametrizacaoFinanceiraFolha> ret = new ArrayList<ParametrizacaoFinanceiraFolha>();
		// Each inner join demands a matching item in its collection, so a parametrization with an
		// empty collection never qualifies. Without distinct, several matching items return p more
		// than once.
		String hql = " select p "
					+" from ParametrizacaoFinanceiraFolha p " 
					+" inner join p.centroCustos pCentroCusto "  
					+" inner join p.tipoFolhas pTipoFolha "  
					+" inner join p.tipoColaboradores pTipoColaborador "  
					+" where  pCentroCusto.centroCusto = :centroCusto "
					+" and  pTipoFolha.tipoFolha = :tipoFolha "
					+" and  pTipoColaborador.tipoColaborador = :tipoColaborador ";
		ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
							.setEntity("centroCusto",centroCusto)
							.setEntity("tipoColaborador",tipoColaborador)
							.setEntity("tipoFolha",tipoCalculo)
			.list();
		return ret;
	}

}

/*
 * Binds the base DAO operations to DevolucaoVendas, and adds two lookups of whether an own-issued
 * or third-party invoice is already in a sales return. Each lookup searches its own link entity
 * and returns the first match, or null.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.DevolucaoVendas;
import selverio.model.vo.DevolucaoVendasNFPropria;
import selverio.model.vo.DevolucaoVendasNFTerceiros;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.NotaFiscalTerceiros;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAODevolucaoVendas extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return DevolucaoVendas.class;
	}
	
	/**
	 * Limiting to one row keeps uniqueResult from failing when the same own invoice is linked to
	 * more than one return.
	 */
	public DevolucaoVendasNFPropria existeNFPropriaDevolvida(NotaFiscalPropria n) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("from DevolucaoVendasNFPropria d where d.notaFiscalPropria = :notaPropria");
		q.setEntity("notaPropria", n);
		q.setMaxResults(1);
		return (DevolucaoVendasNFPropria) q.uniqueResult();
	}
	
	/**
	 * Same pattern for third-party invoices: null means the invoice is in no return.
	 */
	public DevolucaoVendasNFTerceiros existeNFTerceirosDevolvida(NotaFiscalTerceiros n) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("from DevolucaoVendasNFTerceiros d where d.notaFiscalTerceiros = :notaTerceiros");
		q.setEntity("notaTerceiros", n);
		q.setMaxResults(1);
		return (DevolucaoVendasNFTerceiros) q.uniqueResult();
	}

}

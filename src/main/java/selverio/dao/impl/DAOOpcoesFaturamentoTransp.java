/*
 * Data access for OpcoesFaturamentoTransp, with one extra lookup that finds a company's record by
 * its CNPJ.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.OpcoesFaturamentoTransp;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class DAOOpcoesFaturamentoTransp extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return OpcoesFaturamentoTransp.class;
	}

	public OpcoesFaturamentoTransp getOpcoesFatEmpresaCNPJ(String cnpjEmpresa) {
		Session session = CoreBdUtil.getInstance().getSession();
		Criteria c = session.createCriteria( this.getVOClass() );

		// Each alias is an inner join, so the chain empresa, then pessoa, then complemento must be
		// complete for a record to match the CNPJ restriction.
		c.createAlias("empresa", "e");
		c.createAlias("e.pessoa", "p");
		c.createAlias("p.complemento", "c");

		c.add(Restrictions.eq("c.cnpj", cnpjEmpresa));

		// Returns null when nothing matches, and throws if several records share the CNPJ.
		return (OpcoesFaturamentoTransp) c.uniqueResult();

	}
	
}

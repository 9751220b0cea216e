/*
 * Finds one SeguroCTeCliente linked to a client in one of two ways. The first matches the client's
 * identifier with a Hibernate Criteria on the CoreBdUtil session. The second matches a person
 * through a BaseCriteria search run by CoreService.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.finder.BaseCriteria;
import selverio.model.vo.Cliente;
import selverio.model.vo.Pessoa;
import selverio.model.vo.SeguroCTeCliente;
import selverio.service.CoreService;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class DAOSeguroCTeCliente extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return SeguroCTeCliente.class;
	}
	
	public Object pesquisarSeguroCteClientePorCliente(Cliente cl){
		
		Session s = CoreBdUtil.getInstance().getSession();
		
		Criteria c = s.createCriteria(this.getVOClass());
		c.createAlias("clientes","cli");
		// Joins through the clientes association as cli, and a null cl fails here before any query
		// runs.
		c.add(Restrictions.eq("cli.identificador", cl.getIdentificador()));
		// Caps the result at one row, so uniqueResult gives the first match, or null when nothing
		// matches.
		c.setMaxResults(1);
		return c.uniqueResult();
	}
	
	public Object pesquisarSeguroCteClientePorPessoa(Pessoa pessoa) throws ExceptionService{
		
		BaseCriteria bc = BaseCriteria.create(getVOClass());
		bc.and().equal("clientes.pessoa",pessoa); 
		return CoreService.executeSearchUniqueResult(bc);
			
	}

}

/*
 * Serves Escopo entities and reads the valor of one scope in a company's price table.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.Escopo;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOEscopo extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Escopo.class;
	}
	
	public Object findValorEscopo(Long identificador, Empresa empresa){
		Session s = CoreBdUtil.getInstance().getSession();
		// coalesce turns a null valor into 0, but the result is still null when no TabelaEscopo
		// row matches the scope and company. More than one match makes uniqueResult throw.
		Query q = s.createQuery("SELECT coalesce(te.valor,0) FROM TabelaEscopo te INNER JOIN te.escopo e WHERE e.identificador = :identificador "+
								" and te.tabelaPrecoEscopo.empresa = :empresa");
		q.setLong("identificador", identificador);
		q.setEntity("empresa", empresa);
		Object qt =  q.uniqueResult(); 
		
		return qt;
	}

}

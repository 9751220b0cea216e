/*
 * Finds a Representante by its Pessoa's cnpj field or by the Pessoa's identifier, returning the
 * first row of the result or null when there is none.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Representante;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAORepresentante extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Representante.class;
    }
    
    /**
     * cpfCnpj is compared for equality with complemento.cnpj, so it must be in the same stored
     * format; with no order by, which match comes first among several is left to the database.
     */
    public Representante pesquisarRepresentante(String cpfCnpj){
    	Session s = CoreBdUtil.getInstance().getSession();
    	Query q = s.createQuery("FROM Representante r WHERE r.pessoa.complemento.cnpj = :cpfCnpj");
        q.setString("cpfCnpj", cpfCnpj);
        
        if (q.list() == null) return null;
        
		if (q.list().isEmpty())
			return null;
		else {
			List ret = q.list();
			return ret != null && ret.size() > 0 ? (Representante) q.list().get(0) : null;
		}
    }

	/**
	 * Same first-or-null rule, keyed on the pessoa identificador.
	 */
	public Representante getRepresentanteByIdPessoa(Long idPessoaRepresentante) {
		Session s = CoreBdUtil.getInstance().getSession();
    	Query q = s.createQuery("FROM Representante r WHERE r.pessoa.identificador = :idPessoaRep");
        q.setLong("idPessoaRep", idPessoaRepresentante);
        
        if (q.list() == null) return null;
        
		if (q.list().isEmpty())
			return null;
		else {
			List<Representante> ret = q.list();
			return ret != null && ret.size() > 0 ? (Representante) q.list().get(0) : null;
		}
	}    
    
    
}

/*
 * Finds Pessoa records by the cnpj stored in their complemento, returning either all matches or
 * only the first one.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Pessoa;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOPessoa extends CoreBaseDAO{

	public Class getVOClass() {
		return Pessoa.class;
	}
	
	/**
	 * Exact string match on complemento.cnpj, so the value must be passed in the same format as it
	 * is stored; no match gives an empty list.
	 */
	public List pesquisarPessoa(String cnpjCpf){
		Session s = CoreBdUtil.getInstance().getSession();
		Query q =  s.createQuery("FROM Pessoa p WHERE p.complemento.cnpj = :cnpjCpf");
		q.setString("cnpjCpf",cnpjCpf);
		return q.list();
	}
	
	/**
	 * Returns the first match in whatever order the database yields, since the query has no
	 * ordering, or null when no person matches.
	 */
	public Pessoa pesquisarPessoaCpfCnpj(String cnpjCpf){
		Session s = CoreBdUtil.getInstance().getSession();
		Query q =  s.createQuery("FROM Pessoa p WHERE p.complemento.cnpj = :cnpjCpf");
		q.setString("cnpjCpf",cnpjCpf);
		if(q.list() != null && !q.list().isEmpty()){
			return (Pessoa) q.list().get(0);
		}
		return null;
	}

}

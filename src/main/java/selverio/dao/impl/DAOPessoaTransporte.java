/*
 * Fetches a PessoaTransporte by the cnpj held in its person's complemento.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.PessoaTransporte;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOPessoaTransporte extends CoreBaseDAO{

	public Class getVOClass() {
		return PessoaTransporte.class;
	}
	
	/**
	 * Returns null when no record matches, and uniqueResult throws if several transport records
	 * share the cnpj.
	 */
	public Object findPessoaTransportePorCnpj(String cnpj){
		Session s =  CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("from PessoaTransporte r where r.pessoa.complemento.cnpj = :cnpj");
		q.setString("cnpj", cnpj);
		return q.uniqueResult();
	}
	
}

/*
 * Reports Proprietario as its value-object class and finds an owner by the CNPJ of its active
 * person record.
 */
package selverio.dao.impl;

import java.util.ArrayList;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Proprietario;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOProprietario extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Proprietario.class;
	}
	
	public Proprietario findProprietarioPorCnpj(String cnpj) {
        List aux = new ArrayList();
        Session s = CoreBdUtil.getInstance().getSession();
        // The person must be active, ativo = 1, so an inactive owner with that CNPJ is never
        // found.
        Query q = s.createQuery("FROM Proprietario p WHERE p.pessoa.complemento.cnpj = :cnpj AND p.pessoa.ativo = :ativo");
        q.setString("cnpj", cnpj);
        q.setShort("ativo", (short) 1);
        aux = q.list();
        // Taking the first row instead of uniqueResult means several matching owners give one
        // unordered pick rather than an error; no match gives null.
        if (aux != null && !aux.isEmpty()) {
            return (Proprietario) aux.get(0);
        } else {
            return null;
        }
    }

}

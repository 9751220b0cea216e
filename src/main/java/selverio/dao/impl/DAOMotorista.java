/*
 * Finds a Motorista by the cnpj stored in its pessoa's complemento.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Motorista;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOMotorista extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Motorista.class;
    }
    
    /**
     * Compares the string exactly, so its formatting must equal the stored value. Returns the
     * first match in list order, or null when none exists.
     */
    public Motorista pesquisarMotorista(String cpfCnpj) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM Motorista m WHERE m.pessoa.complemento.cnpj = :cpfCnpj");
        q.setString("cpfCnpj", cpfCnpj);
        if((q.list() != null) && !q.list().isEmpty()) {
            return (Motorista) q.list().get(0);
        } else {
            return null;
        }
    }

}

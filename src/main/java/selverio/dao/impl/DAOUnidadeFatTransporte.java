/*
 * Finds carrier billing units (UnidadeFatTransporte) by the carrier's CNPJ, optionally narrowed by
 * the address postal code.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.UnidadeFatTransporte;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOUnidadeFatTransporte extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return UnidadeFatTransporte.class;
    }

    public Object findUnidadeFatTransportePorCnpjCep(String cnpj, String cep) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from UnidadeFatTransporte r where r.pessoaTransporte.pessoa.complemento.cnpj = :cnpj and r.endereco.cep = :cep");
        q.setString("cnpj", cnpj);
        q.setString("cep", cep);
        // Returns null when nothing matches; uniqueResult throws if two units share the same CNPJ
        // and postal code.
        return q.uniqueResult();
    }

    /**
     * Returns a List of every active unit (ativo = 1) for the CNPJ, not a single unit. The list is
     * empty when none match.
     */
    public Object findUnidadeFatTransporteCNPJ(String cnpj) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from UnidadeFatTransporte u where u.pessoaTransporte.pessoa.complemento.cnpj=:cnpj  and u.ativo = :ativo");
        q.setString("cnpj", cnpj);
        q.setShort("ativo", (short) 1);
        return q.list();
    }
}

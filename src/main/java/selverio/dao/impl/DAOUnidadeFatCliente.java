/*
 * Looks up client billing units (UnidadeFatCliente) with HQL on the shared session, either by the
 * client's CNPJ or by the Cliente entity.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Cliente;
import selverio.model.vo.UnidadeFatCliente;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOUnidadeFatCliente extends CoreBaseDAO {

    @Override
    public Class<UnidadeFatCliente> getVOClass() {
        return UnidadeFatCliente.class;
    }

    /**
     * Matches on cnpj only, through cliente.pessoa.complemento. It returns the first row of the
     * list, or null when nothing matches; with several matches the unordered list decides which
     * one comes back.
     */
    public UnidadeFatCliente findUnidadeFatClientePorCNPJ(String cnpj, String ie) {

        Session s = null;
        Query q = null;

        s = CoreBdUtil.getInstance().getSession();
        q = s.createQuery("FROM UnidadeFatCliente c WHERE c.cliente.pessoa.complemento.cnpj=:cnpj");
        q.setParameter("cnpj", cnpj);
        List dados = q.list();
        if ((dados != null) && (!dados.isEmpty())) {
            return (UnidadeFatCliente) dados.get(0);
        }
        return null;

    }

    public Object findUnidadeFatPorCliente(Cliente client) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM UnidadeFatCliente c WHERE c.cliente =:cliente");
        q.setEntity("cliente", client);
        // Returns null when the client has no unit and throws when it has more than one.
        return q.uniqueResult();
    }
}

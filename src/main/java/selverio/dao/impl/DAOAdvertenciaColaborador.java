/*
 * Gives AdvertenciaColaborador entities the shared CoreBaseDAO operations, plus one bulk update
 * that clears a warning's archived document link.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.AdvertenciaColaborador;

import org.hibernate.Query;

public class DAOAdvertenciaColaborador extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return AdvertenciaColaborador.class;
    }

    /**
     * Runs an HQL bulk update in the current session, matched on the entity's identity; like any
     * Hibernate bulk update, it does not change the arquivamentoDoc field of an instance already
     * loaded in memory.
     */
    public void atualizaArquivoDocumento(AdvertenciaColaborador advertencia) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("update AdvertenciaColaborador a set a.arquivamentoDoc = null where a = :advertencia");
        q.setEntity("advertencia", advertencia);
        q.executeUpdate();
    }
}

package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ConfConexaoManifestoCteUF;
import selverio.model.vo.UnidadeFederativa;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * DAO for ConfConexaoManifestoCteUF, with the lookup of a state's configuration.
 */
public class DAOConfConexaoManifestoCteUF extends CoreBaseDAO {

    public Class getVOClass() {
        return ConfConexaoManifestoCteUF.class;
    }

    /**
     * The connection configuration of the manifest for the given state, or null when the state has
     * none.
     */
    public Object getConfConexaoManifestoCteUFTPAmb(UnidadeFederativa uf) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from ConfConexaoManifestoCteUF c where c.unidadeFederativa = :uf");
        q.setEntity("uf", uf);
        // When the state has several rows, any one of them is returned instead of uniqueResult
        // failing.
        q.setMaxResults(1);
        return q.uniqueResult();
    }

}

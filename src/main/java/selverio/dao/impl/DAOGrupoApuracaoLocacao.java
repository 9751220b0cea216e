/*
 * Holds GrupoApuracaoLocacao as its entity class and adds one HQL lookup on
 * ApuracaoLocacaoContrato through the CoreBdUtil session.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.GrupoApuracaoLocacao;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOGrupoApuracaoLocacao extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return GrupoApuracaoLocacao.class;
    }

    /**
     * Returns the apuration with the given id only when an Rps or a NotaContratoLocacao points at
     * it, and otherwise an empty list. distinct keeps a single copy. A null id fails in setLong,
     * which takes a primitive long.
     */
    public List getApuracaoContratoWithRpsOrNota(Long idApuracaoLocacaoContrato) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " SELECT distinct(ap) FROM  ApuracaoLocacaoContrato ap "
                + " WHERE ap.identificador=:idApuracaoLocacaoContrato "
                + " AND ( exists(SELECT r.identificador from Rps r "
                + "              WHERE r.apuracaoContratoLocacao.identificador=ap.identificador) "
                + "      OR exists(SELECT n.identificador from NotaContratoLocacao n "
                + "              WHERE n.apuracaoLocacaoContrato.identificador=ap.identificador)) ";
        Query q = s.createQuery(hql);
        q.setLong("idApuracaoLocacaoContrato", idApuracaoLocacaoContrato);
        return q.list();
    }

}

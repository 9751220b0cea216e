/*
 * Reads UnidadeFederativa records by IBGE code or sigla and exports them as alias-keyed maps for
 * coupon synchronisation. It also fetches the UnidadeFederativaOrigDest row for an origin and
 * destination pair and lists records sharing a code.
 */
package selverio.dao.impl;

import java.sql.Timestamp;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.UnidadeFederativa;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOUnidadeFederativa extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return UnidadeFederativa.class;
    }

    /**
     * Returns the first record with that codIbge, or null; the single-row limit keeps duplicates
     * from throwing.
     */
    public UnidadeFederativa findUnidadeFederativa(String codIBGE) {
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria c = s.createCriteria(getVOClass());
        c.add(Restrictions.eq("codIbge", codIBGE));
        c.setMaxResults(1);
        UnidadeFederativa uf = (UnidadeFederativa) c.uniqueResult();
        return uf;
    }

    public UnidadeFederativa buscarUnidadeFederativa(String unidadeFederativa) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM UnidadeFederativa u WHERE u.sigla = :unidadeFederativa");
        q.setString("unidadeFederativa", unidadeFederativa);
        // Returns null for an unknown sigla and throws if two records share it.
        return (UnidadeFederativa) q.uniqueResult();
    }

    /**
     * With a null timestamp every record is exported. Otherwise only records with dataAtualizacao
     * at or after it are returned, so a record updated exactly at the last sync is sent again.
     */
    public Object findUnidFederativaSincronizacaoDadosCupom(Timestamp ultimaSincronizacao) {
        String hql = "select "
                + "un.identificador as ID_UF, "
                + "un.codIbge as COD_IBGE, "
                + "un.descricao as DESCRICAO, "
                + "un.sigla as SIGLA, "
                + "un.pais.identificador as ID_PAIS "
                + "from UnidadeFederativa un";
        if (ultimaSincronizacao != null) {
            hql += " where un.dataAtualizacao >= :ultimaSincronizacao";
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        // The parameter is bound only when the where clause was appended, because binding a name
        // the HQL lacks fails.
        if (ultimaSincronizacao != null) {
            q.setTimestamp("ultimaSincronizacao", ultimaSincronizacao);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Returns the UnidadeFederativaOrigDest row for the origin and destination pair, null when
     * absent; uniqueResult throws on duplicates.
     */
    public Object findAliquotaIcmsInterUF(UnidadeFederativa origem, UnidadeFederativa destino) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM UnidadeFederativaOrigDest u WHERE u.unidadeFedDestino = :destino and u.unidadeFedOrigem=:origem");
        q.setEntity("origem", origem);
        q.setEntity("destino", destino);
        return q.uniqueResult();
    }

    /**
     * Lists records with the given code, excluding idUF when it is supplied. A non-empty result
     * therefore means some other record already holds that code.
     */
    public Object findUFPorCodigoIBGE(String codigoIBGE,Long idUF) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "FROM UnidadeFederativa u WHERE u.codIbge = :codIBGE";
                if (idUF != null){
                    query += " and u.identificador <> :idUF";
                }
        Query q = s.createQuery(query);
        q.setString("codIBGE", codigoIBGE);
        if (idUF != null){
            q.setLong("idUF", idUF);
        }
        return q.list();
    }
}

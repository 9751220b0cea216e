/*
 * Looks up, within a company group, the fiscal-model accounting parametrization that applies
 * either to a fiscal model or to a nature-of-operation and sub-species pair. Each lookup has two
 * forms: one binds entities and the other compares identificador values, with the same filter. All
 * four cap the result at one row before calling uniqueResult. So they return null when nothing
 * matches and otherwise the first row the database yields.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.GrupoEmpresa;
import selverio.model.vo.ModeloFiscal;
import selverio.model.vo.NaturezaOperacao;
import selverio.model.vo.ParametrizacaoCtbModFiscal;
import selverio.model.vo.SubEspecie;

import org.hibernate.Query;
import org.hibernate.Session;

@SuppressWarnings(value = "unchecked")
public class DAOParametrizacaoCtbModFiscal extends CoreBaseDAO {


    @Override
    public Class getVOClass() {
        return ParametrizacaoCtbModFiscal.class;
    }

    @SuppressWarnings(value = "unchecked")
    public ParametrizacaoCtbModFiscal findParametrizacaoCtbModFiscalPorModeloFiscal(final GrupoEmpresa grupoEmpresa, final ModeloFiscal modeloFiscal) {

        final Session s = CoreBdUtil.getInstance().getSession();
        final Query q = s.createQuery(
                "select distinct p.parametrizacaoCtbModFiscal from ParamCtbModFiscalModeloFiscal p where " +
                        " p.parametrizacaoCtbModFiscal.grupoEmpresa = :grupoEmpresa and p.modeloFiscal = :modeloFiscal");
        q.setEntity("grupoEmpresa", grupoEmpresa);
        q.setEntity("modeloFiscal", modeloFiscal);
        // Without this cap, two different parametrizations for the same group and model would make
        // uniqueResult throw. With it, the first returned row wins, and since there is no order
        // by, nothing fixes which one that is.
        q.setMaxResults(1);
        return (ParametrizacaoCtbModFiscal) q.uniqueResult();

    }

    @SuppressWarnings(value = "unchecked")
    public ParametrizacaoCtbModFiscal findParametrizacaoCtbModFiscalPorNatOperacaoAndSubEspecie(final GrupoEmpresa grupoEmpresa,
                                                                                      final SubEspecie subEspecie,
                                                                                      final NaturezaOperacao natOperacao) {

        final Session s = CoreBdUtil.getInstance().getSession();
        final Query q = s.createQuery("select distinct p from ParametrizacaoCtbModFiscal p "
                + " inner join p.naturezaOperacao n "
                + "inner join p.subEspecie s"
                + " where "
                + " p.grupoEmpresa  = :grupoEmpresa and "
                + " n.naturezaOperacao= :natureza and "
                + "s.subEspecie = :subEspecie");
        q.setEntity("grupoEmpresa", grupoEmpresa);
        q.setEntity("natureza", natOperacao);
        q.setEntity("subEspecie", subEspecie);
        q.setMaxResults(1);
        return (ParametrizacaoCtbModFiscal) q.uniqueResult();

    }


    @SuppressWarnings(value = "unchecked")
    public ParametrizacaoCtbModFiscal findParametrizacaoCtbModFiscalPorIdModeloFiscal(final Long idGrupoEmpresa, final Long idModeloFiscal) {

        final Session s = CoreBdUtil.getInstance().getSession();
        final Query q = s.createQuery(
                "select distinct p.parametrizacaoCtbModFiscal from ParamCtbModFiscalModeloFiscal p where " +
                        " p.parametrizacaoCtbModFiscal.grupoEmpresa.identificador = :idGrupoEmpresa and p.modeloFiscal.identificador = :idModeloFiscal");
        q.setLong("idGrupoEmpresa", idGrupoEmpresa);
        q.setLong("idModeloFiscal", idModeloFiscal);
        q.setMaxResults(1);

        return (ParametrizacaoCtbModFiscal) q.uniqueResult();

    }

    @SuppressWarnings(value = "unchecked")
    public ParametrizacaoCtbModFiscal findParametrizacaoCtbModFiscalPorIdNatOperacaoAndIdSubEspecie(final Long idGrupoEmpresa,
                                                                                      final Long idSubEspecie,
                                                                                      final Long idNatOperacao) {

        final Session s = CoreBdUtil.getInstance().getSession();
        final Query q = s.createQuery("select distinct p from ParametrizacaoCtbModFiscal p "
                + " inner join p.naturezaOperacao n "
                + "inner join p.subEspecie s"
                + " where "
                + " p.grupoEmpresa.identificador  = :idGrupoEmpresa and "
                + " n.naturezaOperacao.identificador= :idNatureza and "
                + "s.subEspecie.identificador = :idSubEspecie");
        q.setLong("idGrupoEmpresa", idGrupoEmpresa);
        q.setLong("idNatureza", idNatOperacao);
        q.setLong("idSubEspecie", idSubEspecie);
        q.setMaxResults(1);
        return (ParametrizacaoCtbModFiscal) q.uniqueResult();

    }
}

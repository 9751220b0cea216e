/*
 * Totals the values of ItemCupomFiscal rows for reports, skipping both cancelled items and items
 * of cancelled coupons. getDadosLivroFiscalReducaoZ groups the sums for one fiscal printer and
 * date range by tax keys. It returns each group as a map keyed by the query aliases. The map is
 * then enriched by the five private finders, which load the CFOP, taxation and incidence entities
 * behind the grouped identifiers. getTotalVendasPeriodo uses a Criteria projection to total
 * valorFinal for one representative over a date range. Every query runs in the session taken from
 * CoreBdUtil at call time.
 */
package selverio.dao.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.Cfop;
import selverio.model.vo.ImpressoraFiscal;
import selverio.model.vo.IncidenciaIcms;
import selverio.model.vo.IncidenciaIpi;
import selverio.model.vo.IncidenciaPisCofins;
import selverio.model.vo.ItemCupomFiscal;
import selverio.model.vo.Representante;
import selverio.model.vo.TributacaoItem;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOItemCupomFiscal extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ItemCupomFiscal.class;
    }

    public List getDadosLivroFiscalReducaoZ(Date dataInicial, Date dataFinal, ImpressoraFiscal impressora) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        // Every non-aggregated column in the select also appears in the group by, so each result
        // row is one distinct combination of ICMS rate, CFOP, incidences, taxation type and
        // PIS/COFINS rates. For example, two items that share a CFOP and all rates but differ in
        // ICMS incidence yield two rows, each with its own sums.
        Query q = s.createQuery("select sum(i.bcICMS) as BC_ICMS, " +
                "sum(i.bcISS) as BC_ISS, " +
                "sum(i.vrICMS) as VALOR_ICMS, " +
                "sum(i.valorFinal) as VALOR_TOTAL, " +
                " sum(i.vrPis) as VALOR_PIS, " +
                "sum(i.vrCofins) as VALOR_COFINS, " +
                "sum(i.bcPis) as BC_PIS, " +
                "sum(i.bcCofins) as BC_COFINS, " +
                " i.cfop.identificador as ID_CFOP, " +
                "i.incidenciaIcms.identificador as ID_INC_ICMS, " +
                "i.incidenciaIpi.identificador as ID_INC_IPI, " +
                "i.tipoTributacaoItemCPFiscal.identificador as ID_TIPO_TRIBUTACAO, " +
                "i.incidPisCofins.identificador as ID_INC_PIS_COFINS, " +
                "i.aliquotaICMS as ALIQUOTA_ICMS, " +
                "i.aliqPis as ALIQUOTA_PIS, " +            
                "i.aliqCofins as ALIQUOTA_COFINS " +
                " from ItemCupomFiscal i " +
                " where i.cupomFiscal.cupom.dataEmissao between :dataIn and :dataFim " +
                " and i.cupomFiscal.cupom.impressoraFiscal = :impressora and i.cancelado = :itemCancelado and i.cupomFiscal.cancelado = :cupomCancelado "+
                "group by i.aliquotaICMS, i.cfop.identificador, i.incidenciaIcms.identificador, i.incidenciaIpi.identificador, i.tipoTributacaoItemCPFiscal.identificador, i.incidPisCofins.identificador, i.aliqPis, i.aliqCofins");



        // The date parameters are bound with setDate as date values. The between clause includes
        // both ends, so coupons dated on dataInicial and on dataFinal are counted.
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("impressora", impressora);
        // The flag 0 is compared on the item and on its coupon alike, so a row is summed only when
        // neither flag is set.
        q.setShort("itemCancelado", (short) 0);
        q.setShort("cupomCancelado", (short) 0);
        // This transformer turns each row into a Map keyed by the aliases in the select, such as
        // BC_ICMS and ID_CFOP. The loop below relies on this when it casts every row to HashMap
        // and reads those keys.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List r = q.list();
        // These holders are reassigned on every pass of the loop; nothing from one row carries
        // over to the next.
        Long idTipoTributacao;
        Long idIncidenciaIpi;
        Long idIncidenciaIcms;
        Long idIncidenciaPisCofins;
        Long idCfop;

        List result = new ArrayList();
        for (Object o : r) {
            HashMap h = (HashMap) o;
            idTipoTributacao = (Long) h.get("ID_TIPO_TRIBUTACAO");
            idIncidenciaIpi = (Long) h.get("ID_INC_IPI");
            idIncidenciaIcms = (Long) h.get("ID_INC_ICMS");
            idIncidenciaPisCofins = (Long) h.get("ID_INC_PIS_COFINS");
            idCfop = (Long) h.get("ID_CFOP");

            // The entity objects are added under new keys next to the original ID_ values, so each
            // map ends up holding both the identifier and the loaded entity. Each row costs up to
            // five extra queries, so ten groups can mean fifty lookups.
            h.put("TRIB_ITEM", findTributacaoItemPorTipoTributacao(idTipoTributacao));
            h.put("CFOP", findCfop(idCfop));
            // Unlike the ICMS, IPI and PIS/COFINS ids, the CFOP and taxation ids are not
            // null-checked; a null there would fail when unboxed in setLong.
            h.put("INCIDENCIA_IPI", idIncidenciaIpi != null ? findIncidenciaIpi(idIncidenciaIpi) : null);
            h.put("INCIDENCIA_ICMS", idIncidenciaIcms != null ? findIncidenciaIcms(idIncidenciaIcms) : null);
            h.put("INCIDENCIA_PIS_COFINS", idIncidenciaPisCofins != null ? findIncidenciaPisCofins(idIncidenciaPisCofins) : null);
            result.add(h);
        }


        return result;

    }

    /**
     * The two aliases create joins from the item to cupomFiscal and on to cupom, so the
     * restrictions below can filter on the coupon's cancel flag and on cupom.dataEmissao.
     */
    public Double getTotalVendasPeriodo(Representante representante, Date dataInicial, Date dataFinal) {
        Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(ItemCupomFiscal.class);
        criteria.createAlias("cupomFiscal", "cupomFiscal");
        criteria.createAlias("cupomFiscal.cupom", "cupom");
        ProjectionList fields = Projections.projectionList();
        fields.add(Projections.sum("valorFinal"));
        criteria.setProjection(fields);
        criteria.add(Restrictions.eq("cancelado", (short) 0));
        criteria.add(Restrictions.eq("cupomFiscal.cancelado", (short) 0));
        criteria.add(Restrictions.eq("representante", representante));
        criteria.add(Restrictions.between("cupom.dataEmissao", dataInicial, dataFinal));
        Double ret = (Double) criteria.uniqueResult();
        // The sum projection yields null when no item matches; the ternary then returns 0 instead.
        // The null check comes first, so ret is unboxed only when it is not null.
        return ret != null ? ret : 0;
    }

    /**
     * Every finder below follows one pattern: query by identifier, return the first row, or return
     * null when nothing matches. With no order by, which row comes first among several matches is
     * not fixed.
     */
    private Object findTributacaoItemPorTipoTributacao(Long idTipoTributacao) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The match is on the identifier of tipoTributacaoItemCpFiscal, not on the
        // TributacaoItem's own identifier, so several TributacaoItem rows can share one taxation
        // type.
        Query q = s.createQuery("from TributacaoItem t where t.tipoTributacaoItemCpFiscal.identificador = :idTipoTributacao");
        q.setLong("idTipoTributacao", idTipoTributacao);
        List dados = q.list();
        if (dados != null && !dados.isEmpty()) {
            return (TributacaoItem) dados.get(0);
        }
        return null;
    }

    /**
     * Loads the Cfop whose own identifier matches; the result is stored under the CFOP key.
     */
    private Object findCfop(Long idCfop) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from Cfop t where t.identificador = :idCfop");
        q.setLong("idCfop", idCfop);
        List dados = q.list();
        if (dados != null && !dados.isEmpty()) {
            return (Cfop) dados.get(0);
        }
        return null;
    }

    /**
     * Called only when the grouped row has an IPI incidence id, and the result goes under
     * INCIDENCIA_IPI.
     */
    private Object findIncidenciaIpi(Long idIncidenciaIpi) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from IncidenciaIpi t where t.identificador = :idIncidenciaIpi");
        q.setLong("idIncidenciaIpi", idIncidenciaIpi);
        List dados = q.list();
        if (dados != null && !dados.isEmpty()) {
            return (IncidenciaIpi) dados.get(0);
        }
        return null;
    }

    /**
     * Resolves the grouped ICMS incidence id to its IncidenciaIcms entity.
     */
    private Object findIncidenciaIcms(Long idIncidenciaIcms) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from IncidenciaIcms t where t.identificador = :idIncidenciaIcms");
        q.setLong("idIncidenciaIcms", idIncidenciaIcms);
        List dados = q.list();
        if (dados != null && !dados.isEmpty()) {
            return (IncidenciaIcms) dados.get(0);
        }
        return null;
    }

    /**
     * Resolves the grouped PIS/COFINS incidence id; one entity covers both taxes.
     */
    private Object findIncidenciaPisCofins(Long idIncidenciaPisCofins) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from IncidenciaPisCofins t where t.identificador = :idIncidenciaPisCofins");
        q.setLong("idIncidenciaPisCofins", idIncidenciaPisCofins);
        List dados = q.list();
        if (dados != null && !dados.isEmpty()) {
            return (IncidenciaPisCofins) dados.get(0);
        }
        return null;
    }
}

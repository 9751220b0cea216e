/*
 * Reads tax-treatment items (TributacaoItem) through HQL queries on the Hibernate session from
 * CoreBdUtil. One method builds alias-keyed maps of every item, each with its linked product rows,
 * for coupon data synchronisation. Two methods return the id of the item linked to a product taken
 * from a request attribute. One finds the item-product link for a product within a company's
 * items.
 */
package selverio.dao.impl;

import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.Produto;
import selverio.model.vo.TributacaoItem;
import selverio.model.vo.TributacaoItemProduto;
import selverio.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOTributacaoItem extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return TributacaoItem.class;
    }

    /**
     * Returns a list of maps, one per TributacaoItem, keyed by the select aliases, or the query's
     * own empty list when there are no items. Each map then gets its TributacaoItemProduto rows
     * through one extra query per item, so 10 items cost 11 queries.
     */
    public Object findTributacaoCuponsSincronizacaoDadosCupom() {
        String hql = "select "
                + "un.identificador as ID_TRIBUTACAO_ITEM, "
                + "un.descricao as DESCRICAO, "
                + "un.incidenciaIcms.identificador as ID_INCIDENCIA_ICMS, "
                + "un.incidenciaIpi.identificador as ID_INCIDENCIA_IPI, "
                + "un.incidenciaPisCofins.identificador as ID_INCIDENCIA_PIS_COFINS, "
                + "un.cfop.identificador as ID_CFOP, "
                + "un.tipoTributacaoItemCpFiscal.identificador as ID_TIPO_TRIBUTACAO "
                + "from TributacaoItem un";

        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        if (lista != null && !lista.isEmpty()) {
            for (Object o : lista) {
                // The cast assumes the alias-to-map transformer yields HashMap instances, which
                // the put below needs.
                HashMap h = (HashMap) o;
                Long idTributacaoItem = (Long) h.get("ID_TRIBUTACAO_ITEM");
                hql = "from TributacaoItemProduto t where t.tributacaoItem.identificador = :idTributacaoItem";
                q = CoreBdUtil.getInstance().getSession().createQuery(hql)
                        .setLong("idTributacaoItem", idTributacaoItem);
                // The product rows are stored in the same map under TRIB_ITEM_PRODUTO, beside the
                // aliased columns.
                h.put("TRIB_ITEM_PRODUTO", q.list());
            }
        }
        return lista;
    }

    /**
     * Takes the Produto from request attribute "produto" and returns the id of the item whose
     * tributacaoItemProduto links to it. Returns null when there is no link; uniqueResult throws
     * when the product is linked to more than one item. A missing attribute fails at
     * p.getIdentificador().
     */
    public Long findAliquotaTributacaoProduto(CoreRequestContext request) {
        Produto p = (Produto) request.getAttribute("produto");
        String hql = ""
                + "select un.identificador "
                + " from TributacaoItem un ";
        hql += " inner join un.tributacaoItemProduto item ";
        hql += " where item.produto.identificador = :idProduto ";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setLong("idProduto", p.getIdentificador());
        return (Long) q.uniqueResult();
    }

    /**
     * Same query as the method above, but the Produto is read under the key "Produto" with a
     * capital P.
     */
    public Long findIDAliquotaTributacaoProduto(CoreRequestContext request) {
        Produto p = (Produto) request.getAttribute("Produto");
        String hql = ""
                + "select un.identificador as ID_TRIBUTACAO_ITEM "
                + " from TributacaoItem un ";
        hql += " inner join un.tributacaoItemProduto item ";
        hql += " where item.produto.identificador = :idProduto ";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setLong("idProduto", p.getIdentificador());
        return (Long) q.uniqueResult();
    }

    public TributacaoItemProduto findTributacaoItemProduto(Produto produto, Empresa empresa) {
        String hql = "from TributacaoItemProduto un "
                + " where un.produto = :produto and un.tributacaoItem.empresa   = :empresa ";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setEntity("produto", produto);
        q.setEntity("empresa", empresa);
        // With at most one row fetched, uniqueResult returns an arbitrary first match instead of
        // throwing when several links exist, and null when none.
        q.setMaxResults(1);
        return (TributacaoItemProduto) q.uniqueResult();
    }
}

/*
 * Collects the supplier billing units (UnidadeFatFornecedor) suggested for a product from six
 * sources: third-party invoices, purchase orders, quotations, purchase-quotation items, the
 * manufacturer's supplier list and supplier lead times. Each document-based source runs a Criteria
 * query that joins from the document down to the product and projects the distinct billing unit.
 * findFornecedoresSugeridosProduto concatenates all six results. The remaining methods resolve one
 * unit from a supplier, a person complement or a CNPJ.
 */
package selverio.dao.impl;

import java.util.ArrayList;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Complemento;
import selverio.model.vo.Fornecedor;
import selverio.model.vo.FornecedorCotacao;
import selverio.model.vo.FornecedorItemCotacaoCompra;
import selverio.model.vo.LeadTimeFornecedor;
import selverio.model.vo.NotaFiscalTerceiros;
import selverio.model.vo.OrdemCompra;
import selverio.model.vo.Produto;
import selverio.model.vo.UnidadeFatFornecedor;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class DAOUnidadeFaturamentoFornecedor extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return UnidadeFatFornecedor.class;
    }

    /**
     * Results are appended in a fixed source order and are distinct only within each source. A
     * unit found in both invoices and orders therefore appears twice, and the manufacturer source
     * can add nulls. produto must be non-null, because the first source dereferences it.
     */
    public List<UnidadeFatFornecedor> findFornecedoresSugeridosProduto(Produto produto) {

        List<UnidadeFatFornecedor> ret = new ArrayList<UnidadeFatFornecedor>();

        ret.addAll(this.findFornecedoresSugeridosProdutoNotaTerceiros(produto));
        ret.addAll(this.findFornecedoresSugeridosProdutoOrdemCompra(produto));
        ret.addAll(this.findFornecedoresSugeridosProdutoCotacao(produto));
        ret.addAll(this.findFornecedoresSugeridosProdutoCotacaoCompra(produto));
        ret.addAll(this.findFornecedoresSugeridosProdutoFabricante(produto));
        ret.addAll(this.findFornecedoresSugeridosProdutoLeadTime(produto));

        return ret;

    }

    public List<UnidadeFatFornecedor> findFornecedoresSugeridosProdutoNotaTerceiros(Produto produto) {

        Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(NotaFiscalTerceiros.class);
        // createAlias uses inner joins, so invoices without a supplier unit or without items never
        // contribute.
        criteria = criteria.createAlias("unidadeFatFornecedor", "unidadeFatFornecedor");
        criteria = criteria.createAlias("itemNotaTerceiros", "item");
        criteria = criteria.createAlias("item.produto", "produto");

        // Projecting the association property returns the UnidadeFatFornecedor entities
        // themselves, deduplicated within this one query.
        criteria.setProjection(Projections.distinct(Projections.property("unidadeFatFornecedor")));
        criteria.add(Restrictions.eq("produto.identificador", produto.getIdentificador()));

        return criteria.list();

    }

    /**
     * Same shape as the invoice query, over OrdemCompra and its itemOrdemCompra collection.
     */
    public List<UnidadeFatFornecedor> findFornecedoresSugeridosProdutoOrdemCompra(Produto produto) {

        Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(OrdemCompra.class);
        criteria = criteria.createAlias("unidadeFatFornecedor", "unidadeFatFornecedor");
        criteria = criteria.createAlias("itemOrdemCompra", "item");
        criteria = criteria.createAlias("item.produto", "produto");

        criteria.setProjection(Projections.distinct(Projections.property("unidadeFatFornecedor")));
        criteria.add(Restrictions.eq("produto.identificador", produto.getIdentificador()));

        return criteria.list();

    }

    /**
     * Same shape again, over FornecedorCotacao and its itemFornecedorCotacao collection.
     */
    public List<UnidadeFatFornecedor> findFornecedoresSugeridosProdutoCotacao(Produto produto) {

        Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(FornecedorCotacao.class);
        criteria = criteria.createAlias("unidadeFatFornecedor", "unidadeFatFornecedor");
        criteria = criteria.createAlias("itemFornecedorCotacao", "item");
        criteria = criteria.createAlias("item.produto", "produto");

        criteria.setProjection(Projections.distinct(Projections.property("unidadeFatFornecedor")));
        criteria.add(Restrictions.eq("produto.identificador", produto.getIdentificador()));

        return criteria.list();

    }

    /**
     * Here the item reaches the product through gradeCor and produtoGrade rather than directly,
     * and the unit property is named unidadeFaturamentoFornecedor.
     */
    public List<UnidadeFatFornecedor> findFornecedoresSugeridosProdutoCotacaoCompra(Produto produto) {

        Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(FornecedorItemCotacaoCompra.class);
        criteria = criteria.createAlias("unidadeFaturamentoFornecedor", "unidadeFaturamentoFornecedor");
        criteria = criteria.createAlias("itemCotacaoCompra", "item");
        criteria = criteria.createAlias("item.gradeCor", "gradeCor");
        criteria = criteria.createAlias("gradeCor.produtoGrade", "produtoGrade");
        criteria = criteria.createAlias("produtoGrade.produto", "produto");

        criteria.setProjection(Projections.distinct(Projections.property("unidadeFaturamentoFornecedor")));
        criteria.add(Restrictions.eq("produto.identificador", produto.getIdentificador()));

        return criteria.list();

    }

    public List<UnidadeFatFornecedor> findFornecedoresSugeridosProdutoFabricante(Produto produto) {

        // A null product, null manufacturer or null supplier list all yield an empty list, so the
        // loop runs zero times. For example, a manufacturer with 2 suppliers gives 2 lookups.
        List<Fornecedor> fornecedores = ((produto == null) ? null : (((produto.getFabricante() == null) ? null : (produto.getFabricante().getFornecedores())))) == null ? (new ArrayList<Fornecedor>()) : produto.getFabricante().getFornecedores();
        List<UnidadeFatFornecedor> ret = new ArrayList<UnidadeFatFornecedor>();

        for (Fornecedor fornecedor : fornecedores) {
            // The lookup result is added even when it is null, so the returned list keeps one slot
            // per supplier.
            ret.add(findUnidadeFaturamentoFornecedor(fornecedor));
        }

        return ret;

    }

    /**
     * Starts from LeadTimeFornecedor, reaches the product through leadTimeFornProduto, gradeCor
     * and produtoGrade, and projects the lead time's own unidadeFatFornecedor.
     */
    public List<UnidadeFatFornecedor> findFornecedoresSugeridosProdutoLeadTime(Produto produto) {

        Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(LeadTimeFornecedor.class);
        criteria = criteria.createAlias("leadTimeFornProduto", "leadTimeFornProduto");
        criteria = criteria.createAlias("leadTimeFornProduto.gradeCor", "gradeCor");
        criteria = criteria.createAlias("gradeCor.produtoGrade", "pg");
        criteria = criteria.createAlias("pg.produto", "produto");

        criteria.setProjection(Projections.distinct(Projections.property("unidadeFatFornecedor")));
        criteria.add(Restrictions.eq("produto.identificador", produto.getIdentificador()));

        return criteria.list();

    }

    /**
     * Returns the first unit of the supplier matched by id, or null. Limiting the query to one row
     * keeps suppliers with several units from throwing. fornecedor must be non-null.
     */
    public UnidadeFatFornecedor findUnidadeFaturamentoFornecedor(Fornecedor fornecedor) {

        Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(UnidadeFatFornecedor.class);
        criteria = criteria.createAlias("fornecedor", "fornecedor");
        criteria.add(Restrictions.eq("fornecedor.identificador", fornecedor.getIdentificador()));
        criteria.setMaxResults(1);
        UnidadeFatFornecedor ufatFornecedor = (UnidadeFatFornecedor) criteria.uniqueResult();
        return ufatFornecedor;

    }

    /**
     * Same single-row lookup, matched by the complement's idComp through
     * fornecedor.pessoa.complemento.
     */
    public UnidadeFatFornecedor findFornecedorPorComplemento(Complemento complemento) {
        Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(UnidadeFatFornecedor.class);
        criteria = criteria.createAlias("fornecedor", "fornecedor");
        criteria = criteria.createAlias("fornecedor.pessoa", "pessoa");
        criteria = criteria.createAlias("pessoa.complemento", "complemento");
        criteria.add(Restrictions.eq("complemento.idComp", complemento.getIdComp()));
        criteria.setMaxResults(1);
        UnidadeFatFornecedor ufatFornecedor = (UnidadeFatFornecedor) criteria.uniqueResult();
        return ufatFornecedor;
    }

    /**
     * Unlike findUnidadeFaturamentoFornecedor, this query has no row limit, so a supplier with
     * more than one unit makes uniqueResult throw.
     */
    public Object findUnidadeFatPorFornecedor(Fornecedor fornecedor) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM UnidadeFatFornecedor f WHERE f.fornecedor =:fornecedor");
        q.setEntity("fornecedor", fornecedor);
        return q.uniqueResult();
    }

    public UnidadeFatFornecedor findFirstUnidadeFornPorCnpj(String cnpj) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Only complements with ativo = 1 qualify. Together with the single-row limit, distinct
        // returns one active unit or null.
        Query q = s.createQuery("select distinct u FROM UnidadeFatFornecedor u " 
                + " inner join u.fornecedor f inner join f.pessoa p inner join p.complemento c  WHERE c.cnpj =:cnpj and c.ativo = :ativo");
        q.setString("cnpj", cnpj);
        q.setShort("ativo", (short)1);
        q.setMaxResults(1);        
        return (UnidadeFatFornecedor) q.uniqueResult();
    }
}

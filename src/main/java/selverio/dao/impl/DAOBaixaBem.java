/*
 * Reads an asset's (Bem) depreciation and write-off (baixa) data with Hibernate Criteria on the
 * session from CoreBdUtil. Depreciation queries start at DepreciacaoBem and reach the asset
 * through bemTipoDepreciacao, so they only see rows linked along that chain. Write-off queries
 * start at BaixaBem. The balance methods treat percentualBaixa as parts of a 100 total, and the
 * listing keeps only write-offs with no baixaBemPrincipal. Methods that take a Bem read its
 * identificador at once, so a null asset throws.
 */
package selverio.dao.impl;

import contatocore.util.ContatoDateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.BaixaBem;
import selverio.model.vo.Bem;
import selverio.model.vo.DepreciacaoBem;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOBaixaBem extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return BaixaBem.class;
    }

    public List<DepreciacaoBem> findDepreciacoesBem(Bem bem) {
        Session session = CoreBdUtil.getInstance().getSession();
        Criteria criteria = session.createCriteria(DepreciacaoBem.class);
        // createAlias makes an inner join by default, so depreciations without a
        // bemTipoDepreciacao or bem are never returned. The second alias builds on the first, so
        // their order matters.
        criteria = criteria.createAlias("bemTipoDepreciacao", "bemTipoDepreciacao");
        criteria = criteria.createAlias("bemTipoDepreciacao.bem", "bem");

        criteria.add(Restrictions.eq("bem.identificador", bem.getIdentificador()));
        // Sorts by the depreciation's own identificador, ascending, which gives a stable order for
        // the caller.
        criteria.addOrder(Order.asc("identificador"));

        return criteria.list();
    }

    public Double getValorTotalDepreciacaoBem(Bem bem) {
        Double valorTotal = 0.0;

        Session session = CoreBdUtil.getInstance().getSession();
        Criteria criteria = session.createCriteria(DepreciacaoBem.class);
        criteria = criteria.createAlias("bemTipoDepreciacao", "bemTipoDepreciacao");
        criteria = criteria.createAlias("bemTipoDepreciacao.bem", "bem");

        // Both sums come back in one row, ordinary and accelerated depreciation, and are read back
        // by these aliases through the map transformer.
        ProjectionList projection = Projections.projectionList();
        projection.add(Projections.sum("valorDepreciacao").as("VALOR_DEPRECIACAO"));
        projection.add(Projections.sum("valorDeprecAcelerada").as("VALOR_DEPRECIACAO_ACELERADA"));

        criteria.setProjection(projection);
        criteria.add(Restrictions.eq("bem.identificador", bem.getIdentificador()));
        criteria.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        // With only aggregate projections, one row comes back even when no depreciation matches,
        // and its sums are then null; the checks below count null as zero. Example: sums of 120.5
        // and 30.0 give 150.5, and no rows give 0.0.
        HashMap result = (HashMap) criteria.uniqueResult();
        if (result != null) {
            valorTotal += (result.get("VALOR_DEPRECIACAO") != null ? (Double) result.get("VALOR_DEPRECIACAO") : 0);
            valorTotal +=
                    (result.get("VALOR_DEPRECIACAO_ACELERADA") != null ? (Double) result.get("VALOR_DEPRECIACAO_ACELERADA")
                            : 0);
        }

        return valorTotal;
    }

    public Double getSaldoBaixaDisponivel(Bem bem) {
        Session session = CoreBdUtil.getInstance().getSession();
        Criteria criteria = session.createCriteria(BaixaBem.class);
        criteria = criteria.createAlias("bem", "bem");
        criteria.setProjection(Projections.sum("percentualBaixa"));
        criteria.add(Restrictions.eq("bem.identificador", bem.getIdentificador()));
        // Sums percentualBaixa over all write-offs of the asset. Null means there are none, so the
        // full 100 remains. Example: write-offs of 30 and 25 leave 45. The result has no lower
        // bound, so sums above 100 give a negative value.
        Double saldoBaixado = (Double) criteria.uniqueResult();
        return saldoBaixado != null ? 100.0 - saldoBaixado : 100.0;
    }

    public Double getSaldoBaixaDisponivel(Bem bem, Date periodo) {
        Session session = CoreBdUtil.getInstance().getSession();
        Criteria criteria = session.createCriteria(BaixaBem.class);

        criteria = criteria.createAlias("bem", "bem");
        criteria.setProjection(Projections.sum("percentualBaixa"));
        criteria.add(Restrictions.eq("bem.identificador", bem.getIdentificador()));
        // Same balance, but it counts only write-offs dated on or before the date that
        // ContatoDateUtil.nextPreviousDays(periodo, 1) returns.
        criteria.add(Restrictions.le("dataBaixa", ContatoDateUtil.nextPreviousDays(periodo, 1)));

        Double saldoBaixado = (Double) criteria.uniqueResult();
        return saldoBaixado != null ? 100.0 - saldoBaixado : 100.0;
    }

    public List<BaixaBem> gerarListagemBaixasBens(Short filtrarDataBaixa,
            Date dataInicial,
            Date dataFinal,
            Short filtrarEmpresa,
            Long empresaInicial,
            Long empresaFinal,
            Short filtrarBem,
            Long bemInicial,
            Long bemFinal)
    {
        Session session = CoreBdUtil.getInstance().getSession();
        Criteria criteria = session.createCriteria(BaixaBem.class);

        criteria = criteria.createAlias("bem", "bem");
        // Inner join: write-offs without an empresa are left out even when the company filter is
        // off.
        criteria = criteria.createAlias("empresa", "empresa");

        // Keeps only write-offs whose baixaBemPrincipal is null, leaving out those that point to a
        // main write-off.
        criteria.add(Restrictions.isNull("baixaBemPrincipal"));

        // Each filter applies only when its flag is exactly 1; null or any other value skips it,
        // and the null check avoids unboxing a null Short. between includes both bounds, so
        // empresa 10 to 20 keeps companies 10 through 20.
        if (filtrarDataBaixa != null && filtrarDataBaixa == 1) {
            criteria.add(Restrictions.between("dataBaixa", dataInicial, dataFinal));
        }

        if (filtrarEmpresa != null && filtrarEmpresa == 1) {
            criteria.add(Restrictions.between("empresa.identificador", empresaInicial, empresaFinal));
        }

        if (filtrarBem != null && filtrarBem == 1) {
            criteria.add(Restrictions.between("bem.identificador", bemInicial, bemFinal));
        }

        return criteria.list();
    }

}

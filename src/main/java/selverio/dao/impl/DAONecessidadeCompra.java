/*
 * Runs Hibernate Criteria and HQL queries over purchase needs (NecessidadeCompra) and the related
 * quotation, purchase order, invoice and planning entities, each on the session returned by
 * CoreBdUtil.getInstance().getSession(). findSaldoCompraAbertoGradeCor adds three open balances
 * for one GradeCor: needs without a generated quote item, open quotes without orders, and open
 * order items minus received quantity. The order balance relies on the private
 * findQuantidadeTotalAbertaOrdemCompra for the ordered total, because its own joins repeat item
 * rows. The other methods list open, released or unreleased needs, average supplier delivery days,
 * planning rows pending purchase, and a requester's latest e-mails.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.CotacaoCompra;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.model.vo.ItemNotaTerceiros;
import selverio.model.vo.NecessidadeCompra;
import selverio.model.vo.OrdemCompra;
import selverio.model.vo.PlanejamentoProdLinhaProd;
import selverio.model.vo.PlanejamentoProdSobEnc;
import selverio.model.vo.Usuario;
import selverio.tools.DateUtil;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;
import org.hibernate.sql.JoinType;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAONecessidadeCompra extends CoreBaseDAO {

	/**
	 * Binds the inherited CoreBaseDAO operations to NecessidadeCompra.
	 */
	@Override
	public Class getVOClass() {
		return NecessidadeCompra.class;
	}

	
	/**
	 * Returns the company's needs that belong to this buyer or to no buyer, have no generated
	 * quote item and are not deactivated.
	 */
	public List<NecessidadeCompra> findNecessidadesCompraAbertas(Usuario usuario, Empresa empresa) {
		Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(NecessidadeCompra.class);

		// Needs with no buyer are included, so every buyer sees the unassigned ones.
		Disjunction disjunction = Restrictions.disjunction();
		disjunction.add(Restrictions.eq("usuarioComprador", usuario));
		disjunction.add(Restrictions.isNull("usuarioComprador"));
		criteria.add(disjunction);
		criteria.add(Restrictions.isNull("itemCotacaoCompraGerada"));
		criteria.add(Restrictions.eq("empresa", empresa));

		// The isNull branch is needed because SQL ne against a NULL column is unknown, so rows
		// with null desativarNecessidade would otherwise be dropped; a need with 1 is excluded,
		// one with 0 or null is kept.
		Disjunction disjunction1 = Restrictions.disjunction();
		disjunction1.add(Restrictions.ne("desativarNecessidade", (short) 1));
		disjunction1.add(Restrictions.isNull("desativarNecessidade"));
		criteria.add(disjunction1);

		return criteria.list();
	}
	

	/**
	 * Same filter as findNecessidadesCompraAbertas, but the inner join to liberacaoNecCompraItem
	 * keeps only needs that have a release record.
	 */
	public List<NecessidadeCompra> findNecessidadesCompraAbertasLiberadas(
			Usuario usuario, Empresa empresa) {
		Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(NecessidadeCompra.class);
		criteria.createAlias("liberacaoNecCompraItem", "lib", JoinType.INNER_JOIN);

		Disjunction disjunction = Restrictions.disjunction();
		disjunction.add(Restrictions.eq("usuarioComprador", usuario));
		disjunction.add(Restrictions.isNull("usuarioComprador"));
		criteria.add(disjunction);
		criteria.add(Restrictions.isNull("itemCotacaoCompraGerada.identificador"));
		criteria.add(Restrictions.isNotNull("lib.identificador"));
		criteria.add(Restrictions.eq("empresa", empresa));

		Disjunction disjunction1 = Restrictions.disjunction();
		disjunction1.add(Restrictions.ne("desativarNecessidade", (short) 1));
		disjunction1.add(Restrictions.isNull("desativarNecessidade"));
		criteria.add(disjunction1);

		return criteria.list();
	}

	
	/**
	 * Busca o saldo em compra aberto de uma grade cor, considerando a soma do saldo de Necessidade Compra,
	 * mais Cotação Compra em aberto, mais Ordem de Compra em aberto.
	 */
	public Double findSaldoCompraAbertoGradeCor(GradeCor gradeCor) {
		// Each helper returns 0 instead of null, so the additions never see a null; for example 10
		// in needs, 5 in quotes and 3 open on orders give 18.
		Double saldoCompraAberto = 0d;
		
		saldoCompraAberto += findSaldoCompraAbertoNecessidadeCompra(gradeCor);
		saldoCompraAberto += findSaldoCompraAbertoCotacaoCompra(gradeCor);
		saldoCompraAberto += findSaldoCompraAbertoOrdemCompra(gradeCor);
		
		return saldoCompraAberto;
	}

	
	/**
	 * Consulta o saldo da Necessidade de Compra aberto de uma grade cor (Necessidade Compra não gerou Cotação).
	 */
	public Double findSaldoCompraAbertoNecessidadeCompra(GradeCor gradeCor) {
		Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(NecessidadeCompra.class);
		criteria = criteria.createAlias("gradeCor", "gradeCor");
		
		// Sums quantidadeNecessidade for the color; unlike the listing methods, this filters
		// neither by company, buyer nor desativarNecessidade.
		criteria.setProjection(Projections.sum("quantidadeNecessidade"));
		
		criteria.add(Restrictions.isNull("itemCotacaoCompraGerada"));
		criteria.add(Restrictions.eq("gradeCor.identificador", gradeCor.getIdentificador()));
		
		Double ret = (Double) criteria.uniqueResult();
		// SUM over no rows yields null, which is reported as 0.
		return (ret != null ? ret : 0d);
	}
	
	
	/**
	 * Consulta o saldo de Cotação de Compra aberta de uma grade cor. 
	 * Se Cotação não estiver fechada e não possuir nenhuma Ordem de Compra pode-se considerar aberta. 
	 */
	public Double findSaldoCompraAbertoCotacaoCompra(GradeCor gradeCor) {
		// A quote counts as open when fechada is 0 and its ordensCompra collection is empty; only
		// items of the given color are summed.
		Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(CotacaoCompra.class);
		criteria = criteria.createAlias("itensCotacaoCompra", "itemCotacaoCompra");
		criteria = criteria.createAlias("itemCotacaoCompra.gradeCor", "gradeCor");
		
		criteria.setProjection(Projections.sum("itemCotacaoCompra.quantidade"));
		
		criteria.add(Restrictions.isEmpty("ordensCompra"));
		criteria.add(Restrictions.eq("fechada", (short) 0));
		criteria.add(Restrictions.eq("gradeCor.identificador", gradeCor.getIdentificador()));
		
		Double ret = (Double) criteria.uniqueResult();
		return (ret != null ? ret : 0d);
	}
	
	
	/**
	 * Consulta o saldo de Ordem de Compra em aberto de uma grade cor (quantidade total menos quantidade recebida). 
	 * Se Ordem e item não estiverem fechados pode-se considerar em aberto.
	 */
	public Double findSaldoCompraAbertoOrdemCompra(GradeCor gradeCor) {
		// The joins below repeat an item once per grade and recepção row, so the item quantity is
		// taken from findQuantidadeTotalAbertaOrdemCompra, which sums each item once.
		Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(OrdemCompra.class);
		criteria = criteria.createAlias("itemOrdemCompra", "itemOrdemCompra");
		criteria = criteria.createAlias("itemOrdemCompra.gradeItemOrdemCompra", "gradeItemOrdemCompra");
		criteria = criteria.createAlias("gradeItemOrdemCompra.gradeCor", "gradeCor");
		
		// Left joins keep items that have no receipt yet; their null received quantity adds
		// nothing to the sum.
		criteria = criteria.createAlias("itemOrdemCompra.itemRecepcaoMercadorias", "itemRecepcaoMercadorias", JoinType.LEFT_OUTER_JOIN);
		criteria = criteria.createAlias("itemRecepcaoMercadorias.gradeItemRecMercadorias", "gradeItemRecMercadorias", JoinType.LEFT_OUTER_JOIN);
		
		ProjectionList projections = Projections.projectionList();

		projections.add(Projections.sum("itemOrdemCompra.quantidadeTotal").as("quantidadeTotal"));
		projections.add(Projections.sum("gradeItemRecMercadorias.quantidade").as("quantidadeRecebida"));
		
		criteria.setProjection(projections);

		criteria.add(Restrictions.eq("fechada", (short) 0));
		criteria.add(Restrictions.eq("itemOrdemCompra.fechado", (short) 0));
		criteria.add(Restrictions.eq("gradeCor.identificador", gradeCor.getIdentificador()));
		
		// With this transformer the single aggregate row comes back as a map keyed by the aliases
		// quantidadeTotal and quantidadeRecebida.
		criteria.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		HashMap<String, Double> ret = (HashMap<String, Double>) criteria.uniqueResult();
		
        // The quantidadeTotal alias in the map is not used; for an item of 100 with two receipt
        // rows of 30 and 20, the join yields two rows, so the helper supplies 100 and the result
        // is 100 minus 50, that is 50.
        Double quantidadeTotal = findQuantidadeTotalAbertaOrdemCompra(gradeCor);
        Double quantidadeRecebida = (ret.get("quantidadeRecebida") != null) ? ret.get("quantidadeRecebida") : 0d;
		
        // The result is negative when recorded receipts exceed the ordered total.
        return quantidadeTotal - quantidadeRecebida;
	}

	/**
	 * The subquery collects the ids of items having a grade row for the color, and the outer
	 * query, which has no grade join, sums each open item's quantidadeTotal once even if the item
	 * has several grade rows; null becomes 0.
	 */
	private Double findQuantidadeTotalAbertaOrdemCompra(GradeCor gradeCor) {
		DetachedCriteria itensGradeCor = DetachedCriteria.forClass(OrdemCompra.class, "ordemGrade");
		itensGradeCor.createAlias("ordemGrade.itemOrdemCompra", "itemGrade");
		itensGradeCor.createAlias("itemGrade.gradeItemOrdemCompra", "gradeItemGrade");
		itensGradeCor.createAlias("gradeItemGrade.gradeCor", "gradeCorGrade");
		itensGradeCor.add(Restrictions.eq("gradeCorGrade.identificador", gradeCor.getIdentificador()));
		itensGradeCor.setProjection(Projections.property("itemGrade.identificador"));

		Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(OrdemCompra.class);
		criteria.createAlias("itemOrdemCompra", "itemOrdemCompra");
		criteria.setProjection(Projections.sum("itemOrdemCompra.quantidadeTotal"));
		criteria.add(Restrictions.eq("fechada", (short) 0));
		criteria.add(Restrictions.eq("itemOrdemCompra.fechado", (short) 0));
		criteria.add(Subqueries.propertyIn("itemOrdemCompra.identificador", itensGradeCor));

		Double ret = (Double) criteria.uniqueResult();
		return (ret != null ? ret : 0d);
	}

	@SuppressWarnings({ "unchecked", "deprecation" })
	public Integer findPrazoMedioEntregaProdutoNotaFiscalTerceiros(GradeCor gradeCor) {
		Integer ret = 0;
        Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(ItemNotaTerceiros.class);
     
        criteria = criteria.createAlias("notaFiscalTerceiros", "notaFiscalTerceiros");
        criteria = criteria.createAlias("grade", "grade");
        criteria = criteria.createAlias("grade.gradeCor", "gradeCor");
        
        ProjectionList projections = Projections.projectionList();
		projections.add(Projections.property("notaFiscalTerceiros.dataEmissao").as("dataEmissao"));
		projections.add(Projections.property("notaFiscalTerceiros.dataEntrada").as("dataEntrada"));
        criteria.setProjection(projections);
        
        criteria.add(Restrictions.eq("gradeCor.identificador", gradeCor.getIdentificador()));
        
        criteria.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List<HashMap<String, Date>> results = criteria.list();
        
        if ((results != null) && !results.isEmpty()) {
        	for (HashMap<String, Date> map : results) {
        		Date dataEmissao = map.get("dataEmissao");
        		Date dataEntrada = map.get("dataEntrada");
        		ret += DateUtil.diferenceDayBetweenDates(dataEmissao, dataEntrada).intValue();
			}
        	
        	// media de dias entre emissao e entrada
        	ret = ret / results.size();
        }

        // Null, not 0, is returned when there are no items or the average is not positive.
        return ((ret != null) && (ret > 0) ? ret : null);
	}


	/**
	 * Returns needs dated within the inclusive range that are not deactivated and have no release
	 * record; the left join plus isNull on lib.identificador keeps exactly the unmatched ones.
	 */
	public List pesquisarNecCompraNaoLiberadas(Date dataInicial, Date dataFinal){
		Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(NecessidadeCompra.class);
		criteria.createAlias("liberacaoNecCompraItem", "lib", JoinType.LEFT_OUTER_JOIN);
		criteria.add(Restrictions.between("dataNecessidade", dataInicial, dataFinal));
		criteria.add(Restrictions.isNull("lib.identificador"));
		
		Disjunction disjunction1 = Restrictions.disjunction();
		disjunction1.add(Restrictions.ne("desativarNecessidade", (short) 1));
		disjunction1.add(Restrictions.isNull("desativarNecessidade"));
		criteria.add(disjunction1);
		
		return criteria.list();
	}

	/**
	 * Planning rows flagged with liberarCompras 1 that are not yet attached to a GrupoNecCompra.
	 */
	public List<PlanejamentoProdLinhaProd> pesqPlanejProdLinProdParaGerarNecCompra() {
		Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(PlanejamentoProdLinhaProd.class);
		c.add(Restrictions.eq("liberarCompras",(short)1));
		c.add(Restrictions.isNull("grupoNecCompra"));
		return c.list();
	}
	
	public List<PlanejamentoProdLinhaProd> pesqPlanejProdLinProdParaGerarNecCompraSobEnc() {
		// Same filter applied to PlanejamentoProdSobEnc rows.
		Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(PlanejamentoProdSobEnc.class);
		c.add(Restrictions.eq("liberarCompras",(short)1));
		c.add(Restrictions.isNull("grupoNecCompra"));
		return c.list();
	}
	
	public List<HashMap> pesquisarUltimosEmailSolicitanteGrupo(Usuario usuarioSolicitante) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Takes the GrupoNecCompra with the highest identificador among the requester's groups
		// that have at least one e-mail, and returns each of its e-mails as a map under the key
		// EMAIL.
		Query q = s.createQuery("SELECT e.email AS EMAIL FROM GrupoNecCompra g INNER JOIN g.emailGrupoNecCompra e "
				+ "WHERE g.identificador = ( SELECT MAX(n.identificador) FROM GrupoNecCompra n INNER JOIN n.emailGrupoNecCompra c "
				+ "WHERE n.usuarioSolicitante = :usuarioSolicitante AND c IS NOT NULL)");
		q.setEntity("usuarioSolicitante", usuarioSolicitante);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}
	
	public List<HashMap> pesquisarUltimosEmailSolicitanteNecessidade(Usuario usuarioSolicitante) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Same lookup as pesquisarUltimosEmailSolicitanteGrupo, but over the requester's
		// NecessidadeCompra records.
		Query q = s.createQuery("SELECT e.email AS EMAIL FROM NecessidadeCompra g INNER JOIN g.emailGrupoNecCompra e "
				+ "WHERE g.identificador = ( SELECT MAX(n.identificador) FROM NecessidadeCompra n INNER JOIN n.emailGrupoNecCompra c "
				+ "WHERE n.usuarioSolicitante = :usuarioSolicitante AND c IS NOT NULL)");
		q.setEntity("usuarioSolicitante", usuarioSolicitante);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}
}

/*
 * Looks up cupom-fiscal price rows and promotional discount items through the current Hibernate
 * session from CoreBdUtil. The lookups join each price row to its product or kit, its price table
 * and that table's company, and filter by identifiers. They keep at most one row, so uniqueResult
 * returns one match or null instead of failing on duplicates. A missing kit price is raised as
 * ExceptionService.
 */
package selverio.dao.impl;

import java.util.Date;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.KitProdutos;
import selverio.model.vo.Produto;
import selverio.model.vo.TabelaPrecoCupomFiscal;
import selverio.model.vo.TabelaPrecoCupomFiscalProduto;
import selverio.model.vo.TabelaPrecoPromoCupomItem;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

@SuppressWarnings("rawtypes")
public class DAOTabelaPrecoCupomFiscalProduto extends CoreBaseDAO {
	
	@SuppressWarnings("unchecked")
	@Override
	public Class getVOClass() {
		return TabelaPrecoCupomFiscalProduto.class;
	}
	
	/**
	 * Returns TRUE exactly when findProdutoTabelaPrecoCupomFiscal finds a row, so a null or
	 * unsaved table gives FALSE rather than an error.
	 */
	public Boolean produtoIsOnTabelaPrecoCupomFiscal (TabelaPrecoCupomFiscal tabelaPrecoCupomFiscal, Produto produto, Empresa empresa) {
		return findProdutoTabelaPrecoCupomFiscal(tabelaPrecoCupomFiscal, produto, empresa) == null ? Boolean.FALSE : Boolean.TRUE;
	}
	
	public TabelaPrecoCupomFiscalProduto findProdutoTabelaPrecoCupomFiscal(TabelaPrecoCupomFiscal tabelaPrecoCupomFiscal, Produto produto, Empresa empresa) {
		// A null table, or one whose identificador is still null, skips the query and returns
		// null; produto and empresa must be non-null or getIdentificador throws.
		if ((tabelaPrecoCupomFiscal != null) && (tabelaPrecoCupomFiscal.getIdentificador() != null)) {
			Criteria crit = CoreBdUtil.getInstance().getSession().createCriteria(TabelaPrecoCupomFiscalProduto.class);
			crit = crit.createAlias("produto", "produto");
			crit = crit.createAlias("tabPrecoCupomFiscal", "tabPrecoCupomFiscal");
			crit = crit.createAlias("tabPrecoCupomFiscal.empresa", "empresa");
			crit.add(Restrictions.eq("tabPrecoCupomFiscal.identificador", tabelaPrecoCupomFiscal.getIdentificador()));
			crit.add(Restrictions.eq("produto.identificador", produto.getIdentificador()));
			crit.add(Restrictions.eq("empresa.identificador", empresa.getIdentificador()));
			// One row at most, so uniqueResult does not throw when the product appears more than
			// once in that table for the company.
			crit.setMaxResults(1);
			return (TabelaPrecoCupomFiscalProduto) crit.uniqueResult();
		}
		
		return null;
	}

	/**
	 * No table is given here, so any price table of the company that lists the product matches,
	 * and with no ordering the database picks which one comes back.
	 */
	public TabelaPrecoCupomFiscalProduto findPrecoProdutoTabelaPrecoCupomFiscal(Produto produto, Empresa empresa) throws ExceptionService {
		Criteria crit = CoreBdUtil.getInstance().getSession().createCriteria(TabelaPrecoCupomFiscalProduto.class);
		crit = crit.createAlias("produto", "produto");
		crit = crit.createAlias("tabPrecoCupomFiscal", "tabPrecoCupomFiscal");
		crit = crit.createAlias("tabPrecoCupomFiscal.empresa", "empresa");
		crit.add(Restrictions.eq("produto.identificador", produto.getIdentificador()));
		crit.add(Restrictions.eq("empresa.identificador", empresa.getIdentificador()));
		crit.setMaxResults(1);
		return (TabelaPrecoCupomFiscalProduto) crit.uniqueResult();
	}
	
	/**
	 * Finds the discount item of a promotion whose date range covers data, for the product in a
	 * price table of the company; when promotions overlap, ordering by dataInicial and keeping one
	 * row returns the earliest-starting one.
	 */
	public TabelaPrecoPromoCupomItem findPrecoDesconto(Date data, Produto produto, Empresa empresa) throws ExceptionService {
		String query = "select t "
				       + " from TabelaPrecoPromoCupomItem t"
				       + " inner join t.tabelaProduto tp " 
				       + " inner join t.tabelaPrecoPromoCupom tc " 				      
				       + " where tp.produto = :produto " 
				       + " and :data between tc.dataInicial and tc.dataFinal" 
				       + " and tp.tabPrecoCupomFiscal.empresa = :empresa" 
				       + " order by tc.dataInicial";
		Query crit = CoreBdUtil.getInstance().getSession().createQuery(query);
		crit.setEntity("produto", produto);
		// setDate binds only the calendar date, and between is inclusive, so a promotion that
		// starts or ends on that day still matches.
		crit.setDate("data", data);
		crit.setEntity("empresa", empresa);
		crit.setMaxResults(1);
		return (TabelaPrecoPromoCupomItem) crit.uniqueResult();
	}
	
	public Double findPrecoKitProdutoTabelaPrecoCupomFiscal(Date data, KitProdutos produto, Empresa empresa) throws ExceptionService {
		Criteria crit = CoreBdUtil.getInstance().getSession().createCriteria(TabelaPrecoCupomFiscalProduto.class);
		crit = crit.createAlias("kitProdutos", "kitProdutos");
		crit = crit.createAlias("tabPrecoCupomFiscal", "tabPrecoCupomFiscal");
		crit = crit.createAlias("tabPrecoCupomFiscal.empresa", "empresa");
		crit.add(Restrictions.eq("kitProdutos.identificador", produto.getIdentificador()));
		crit.add(Restrictions.eq("empresa.identificador", empresa.getIdentificador()));
		// Projecting only valorVenda makes uniqueResult return that Double instead of the entity.
		ProjectionList list = Projections.projectionList();
		list.add(Projections.property("valorVenda"));
		crit.setProjection(list);
		crit.setMaxResults(1);
		// A missing row and a row with a null valorVenda both end in ExceptionService, so callers
		// get either a price or an exception.
		Double valor = (Double) crit.uniqueResult();
		if(valor != null)
			return valor;
		else
			throw new ExceptionService("Kit de Produtos sem tabela de preços!");
	}
	
	/**
	 * Same product-and-company query as findPrecoProdutoTabelaPrecoCupomFiscal, matching through
	 * the produto association rather than kitProdutos.
	 */
	public TabelaPrecoCupomFiscalProduto findPrecoProdutoTabelaPrecoCupomFiscalKit(Produto produto, Empresa empresa) throws ExceptionService {
		Criteria crit = CoreBdUtil.getInstance().getSession().createCriteria(TabelaPrecoCupomFiscalProduto.class);
		crit = crit.createAlias("produto", "produto");
		crit = crit.createAlias("tabPrecoCupomFiscal", "tabPrecoCupomFiscal");
		crit = crit.createAlias("tabPrecoCupomFiscal.empresa", "empresa");
		crit.add(Restrictions.eq("produto.identificador", produto.getIdentificador()));
		crit.add(Restrictions.eq("empresa.identificador", empresa.getIdentificador()));
		crit.setMaxResults(1);
		return (TabelaPrecoCupomFiscalProduto) crit.uniqueResult();
	}

}

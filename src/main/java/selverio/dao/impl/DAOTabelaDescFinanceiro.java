/*
 * Reads a product's financial discount for a client classification and emission date, and saves
 * discount product rows.
 */
package selverio.dao.impl;

import java.util.Date;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ClassificacaoClientes;
import selverio.model.vo.Produto;
import selverio.model.vo.TabelaDescFinancProduto;
import selverio.model.vo.TabelaDescFinanceiro;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOTabelaDescFinanceiro extends CoreBaseDAO {

	public Class getVOClass() {
		return TabelaDescFinanceiro.class;
	}

	/**
	 * The emission date must fall within the table's validity window, and between includes both
	 * ends. setMaxResults(1) keeps uniqueResult from throwing when several windows match. There is
	 * no order by, so the row chosen among several matches is unspecified. Returns null when
	 * nothing matches.
	 */
	public TabelaDescFinancProduto findDescontoFinanceiro(ClassificacaoClientes c, Produto p, Date dataEmissao) {
		Session s = null;
		Query q = null;
		s = CoreBdUtil.getInstance().getSession();
        q = s.createQuery("select distinct t1 from TabelaDescFinanceiro t " +
        		           " inner join t.tabelaDescFinancProd t1 " +
        		           " inner join t.classificacaoCliente c " +
        		           " where c=:classificacaoCli and t1.produto=:produto " +
        		           " and :dataEmissao between t.dataInicioVig and t.dataTerminoVig");
        q.setEntity("classificacaoCli", c);
        q.setEntity("produto", p);
        q.setDate("dataEmissao", dataEmissao);
        q.setMaxResults(1);
        return (TabelaDescFinancProduto) q.uniqueResult();
	}

	/**
	 * saveOrUpdate inserts or updates depending on the entity's state, and the instance passed in
	 * is returned.
	 */
	public TabelaDescFinancProduto salvarTabPrecoProd(TabelaDescFinancProduto c) {
		Session s = null;
		s = CoreBdUtil.getInstance().getSession();
        s.saveOrUpdate(c);
        return c;
	}
}

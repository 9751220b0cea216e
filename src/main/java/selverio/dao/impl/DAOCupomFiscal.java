/*
 * Binds CoreBaseDAO to CupomFiscal and adds two HQL lookups: payment rows of the coupons in one
 * fiscal cash control, and a coupon by COO number on a given fiscal printer. The payment query
 * returns maps keyed by the aliases in its select, one per payment.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ControleCaixaFiscal;
import selverio.model.vo.Cupom;
import selverio.model.vo.CupomFiscal;
import selverio.model.vo.ImpressoraFiscal;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOCupomFiscal extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return CupomFiscal.class;
	}
	
	/**
	 * Only coupons with cancelado = 0 appear, ordered by nrCOO; a coupon paid with two payment
	 * forms gives two rows that repeat its VALOR_CUPOM, and the dotted paths to the payment form
	 * and its type drop payments lacking either.
	 */
	public List findDadosPagamentoCupomPorControleCaixa(ControleCaixaFiscal controleCaixaFiscal) {
		
		String hql = "select p.valor as VALOR, "
					+ " p.valorTroco as VALOR_TROCO, "
					+ "p.formasPagCupomFiscal.descricao as FORMA_PAGAMENTO, "
					+ "c.nrCOO as NR_COO, "
					+ "cf.valorTotal as VALOR_CUPOM, "
					+ "c.dataEmissao as DATA_EMISSAO, "
					+ "cf.cancelado as CANCELADO, "
					+ "p.formasPagCupomFiscal.tipoPagamento.codigo as TIPO_PAGAMENTO "
					+ "from PagamentoCupomFiscal p inner join p.cupom c inner join c.cupomFiscal cf where "
					+ "      c.controleCaixaFiscal = :controleCaixaFiscal " 
					+ "and cf.cancelado = 0 "
					+ "order by c.nrCOO";
		
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		q.setEntity("controleCaixaFiscal", controleCaixaFiscal);
		// Turns each row into a Map keyed by the aliases, such as VALOR or NR_COO, instead of an
		// Object array.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);					
		return q.list();
		
	}

	/**
	 * nrCOO must be non-null, as setLong unboxes it.
	 */
	public Cupom findCupomPorCOOAndImpressoraFiscal(Long nrCOO, ImpressoraFiscal impressoraFiscal) {
		String hql = 
			"from Cupom c " + 
			" where " + 
			"   c.nrCOO = :nrCOO " + 
			"and   c.impressoraFiscal = :impressoraFiscal";
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		q.setEntity("impressoraFiscal", impressoraFiscal);
		q.setLong("nrCOO", nrCOO);
		// The one-row limit returns the first matching coupon, or null, instead of throwing on
		// duplicates.
		q.setMaxResults(1);
		return (Cupom) q.uniqueResult();
	}
	
}

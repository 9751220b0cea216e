/*
 * Binds CoreBaseDAO to CupomNaoFiscal and adds a query listing the non-fiscal coupons of one
 * fiscal cash control as maps keyed by the select aliases.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ControleCaixaFiscal;
import selverio.model.vo.CupomNaoFiscal;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOCupomNaoFiscal extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return CupomNaoFiscal.class;
	}
	
	/**
	 * The inner join keeps only coupons that have a non-fiscal part; no cancellation filter is
	 * applied, and rows are ordered by nrCOO.
	 */
	public List findDadosPagamentoCupomNaoFiscalPorControleCaixa(ControleCaixaFiscal controleCaixaFiscal) {
		
		String hql = 
					"select cf.valor as VALOR, " +
					" c.nrCOO as NR_COO, "+
					"c.dataEmissao as DATA_EMISSAO, " +
					"cf.tipoCupomNaoFiscal as TIPO " +
					" from Cupom c inner join c.cupomNaoFiscal cf where " + 
					"     c.controleCaixaFiscal = :controleCaixaFiscal "+
					"order by " +
					"    c.nrCOO";
		
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		q.setEntity("controleCaixaFiscal", controleCaixaFiscal);
		// Each row becomes a Map keyed by VALOR, NR_COO, DATA_EMISSAO and TIPO.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);					
		return q.list();
		
	}
	
}

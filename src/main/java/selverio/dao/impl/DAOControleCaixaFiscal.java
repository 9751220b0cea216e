/*
 * Summarises the fiscal coupons of one cash-register control into counts of cancelled and
 * non-cancelled coupons, their total value and the average value.
 */
package selverio.dao.impl;

import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ControleCaixaFiscal;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOControleCaixaFiscal extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ControleCaixaFiscal.class;
	}

	public HashMap findDadosCupomPorControleCaixa(ControleCaixaFiscal vo) {
		String query = "select "
				+ " c.valorTotal as VALOR_TOTAL, "
				+ " c.cancelado as CANCELADO"
				+ " from "
				+ " CupomFiscal c "
				+ " where c.cupom.controleCaixaFiscal = :controleCaixa";
		
		Session s = CoreBdUtil.getInstance().getSession();
		
		Query q = s.createQuery(query);
		
		q.setEntity("controleCaixa", vo);
		
		// Turns each row into a map keyed by the aliases VALOR_TOTAL and CANCELADO, which the loop
		// reads back by those names.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List<HashMap> lista = q.list();
		
		if (lista != null){
			Double valorTotal = 0.0;
			Integer cuponsCancelados = 0;
			Integer cuponsNaoCancelados = 0;
			
			// A coupon with cancelado 0 adds to the total and to the non-cancelled count, and any
			// other value counts as cancelled. Example: coupons of 10 and 20 plus one cancelled
			// coupon of 5 give CUPONS_CANCELADOS 1, CUPONS_NAO_CANCELADOS 2, VALOR_CUPONS 30.0 and
			// VALOR_MEDIO 15.0.
			for(HashMap h : lista){
				Short cancelado = (Short) h.get("CANCELADO");
				if (cancelado.shortValue() == 0){
					cuponsNaoCancelados++;
					valorTotal += (Double) h.get("VALOR_TOTAL");
				}else 
					cuponsCancelados++;
			}
			
			HashMap main = new HashMap();
			main.put("CUPONS_CANCELADOS", cuponsCancelados);
			main.put("CUPONS_NAO_CANCELADOS", cuponsNaoCancelados);
			main.put("VALOR_CUPONS", valorTotal);
			main.put("VALOR_MEDIO", valorTotal / cuponsNaoCancelados.intValue());
			
			return main;
		}else
			return null;
		
	}
	
}

/*
 * Wraps one CtrcColetaEntrega reference as the single optional child of a RegD160; it stays null
 * until set.
 */
package selverio.service.impl.spedfiscal.versao004.model2.blocod;

import selverio.model.vo.CtrcColetaEntrega;

public class RegD161 {

	private CtrcColetaEntrega coletaEntrega;

	public CtrcColetaEntrega getColetaEntrega() {
		return coletaEntrega;
	}

	public void setColetaEntrega(CtrcColetaEntrega coletaEntrega) {
		this.coletaEntrega = coletaEntrega;
	}
	
}

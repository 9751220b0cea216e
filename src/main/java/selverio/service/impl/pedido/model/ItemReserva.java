/*
 * Mutable holder pairing a GradeCor with an earlier and a new quantity and the CentroEstoque they
 * come from; both quantities start at 0.0, so their getters return non-null until a setter is
 * given null.
 */
package selverio.service.impl.pedido.model;

import selverio.model.vo.CentroEstoque;
import selverio.model.vo.GradeCor;

public class ItemReserva {
	private GradeCor gradeCor;
	private Double qtdeOld;
	private Double qtdeNew = 0.0;
	private CentroEstoque centroEstoqueOrigem;
	public ItemReserva(){
		// Set here rather than at the declaration, with the same effect as the initializer on
		// qtdeNew.
		qtdeOld = 0.0;
	}
	public GradeCor getGradeCor() {
		return gradeCor;
	}
	public void setGradeCor(GradeCor gradeCor) {
		this.gradeCor = gradeCor;
	}
	public Double getQtdeOld() {
		return qtdeOld;
	}
	public void setQtdeOld(Double qtdeOld) {
		this.qtdeOld = qtdeOld;
	}
	public Double getQtdeNew() {
		return qtdeNew;
	}
	public void setQtdeNew(Double qtdeNew) {
		this.qtdeNew = qtdeNew;
	}
	public CentroEstoque getCentroEstoqueOrigem() {
		return centroEstoqueOrigem;
	}
	public void setCentroEstoqueOrigem(CentroEstoque centroEstoqueOrigem) {
		this.centroEstoqueOrigem = centroEstoqueOrigem;
	}


}

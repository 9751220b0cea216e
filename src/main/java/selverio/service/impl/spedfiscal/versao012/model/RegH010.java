/*
 * Carries one stock item line: a product with its quantity, unit value and total value, plus a
 * person, a Short stock-type code and a chart-of-accounts entry. Every field, the numeric wrappers
 * included, starts null, so a value read before it is set is null rather than zero.
 */
package selverio.service.impl.spedfiscal.versao012.model;

import selverio.model.vo.Pessoa;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.Produto;

public class RegH010 {
	
	private Produto produto;
    private Double quantidade;
    private Double valorUnitItem;
    /**
     * Stored independently of quantidade and valorUnitItem: 3 units at 2.5 yield 7.5 here only if
     * the caller sets 7.5.
     */
    private Double valorItem;
    private Pessoa participante;
    /**
     * A Short wrapper, so it may be null; its codes are not checked here.
     */
    private Short tipoEstoque;
    private PlanoConta planoConta;
	
	public Produto getProduto() {
		return produto;
	}
	
	public void setProduto(Produto produto) {
		this.produto = produto;
	}
	
	public Double getQuantidade() {
		return quantidade;
	}
	
	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}
	
	public Double getValorUnitItem() {
		return valorUnitItem;
	}
	
	public void setValorUnitItem(Double valorUnitItem) {
		this.valorUnitItem = valorUnitItem;
	}
	
	public Double getValorItem() {
		return valorItem;
	}
	
	public void setValorItem(Double valorItem) {
		this.valorItem = valorItem;
	}
	
	public Pessoa getParticipante() {
		return participante;
	}
	
	public void setParticipante(Pessoa participante) {
		this.participante = participante;
	}
	
	public Short getTipoEstoque() {
		return tipoEstoque;
	}
	
	public void setTipoEstoque(Short tipoEstoque) {
		this.tipoEstoque = tipoEstoque;
	}

	public PlanoConta getPlanoConta() {
		return planoConta;
	}
	
	public void setPlanoConta(PlanoConta planoConta) {
		this.planoConta = planoConta;
	}
}

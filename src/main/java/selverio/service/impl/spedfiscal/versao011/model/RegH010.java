/*
 * Carries one inventory line: product, quantity, unit and total value, a participant, a stock-type
 * code and an account, all as object or boxed fields that stay null until set. No value is derived
 * here: valorItem is stored as given and is not computed from quantidade times valorUnitItem, so
 * the caller keeps them consistent. Without equals or hashCode, two instances are equal only when
 * they are the same object.
 */
package selverio.service.impl.spedfiscal.versao011.model;

import selverio.model.vo.Pessoa;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.Produto;

public class RegH010 {

    private  Produto produto;

    private  Double quantidade;

    private  Double valorUnitItem;

    private  Double valorItem;

    private  Pessoa participante;

    /**
     * Short rather than short, so an unset type is null.
     */
    private  Short tipoEstoque;

    private  PlanoConta planoConta;

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(final Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(final Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValorUnitItem() {
        return valorUnitItem;
    }

    public void setValorUnitItem(final Double valorUnitItem) {
        this.valorUnitItem = valorUnitItem;
    }

    public Double getValorItem() {
        return valorItem;
    }

    public void setValorItem(final Double valorItem) {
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

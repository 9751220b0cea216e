/*
 * Wraps a product with its list of unit conversions, and bases equals and hashCode on the product
 * alone, so two wrappers of one product count as the same set element or map key whatever their
 * conversions.
 */
package selverio.service.impl.spedfiscal.versao011.model;

import java.util.ArrayList;
import java.util.List;

import selverio.model.vo.Produto;

public class ItemServicoSped {

    private Produto produto;
    /**
     * Starts empty so callers can add through the getter; its elements are the
     * ConversaoItemServico class from the versao009 model package.
     */
    private List<selverio.service.impl.spedfiscal.versao009.model.ConversaoItemServico> conversoesUn = new ArrayList<selverio.service.impl.spedfiscal.versao009.model.ConversaoItemServico>();

    public ItemServicoSped(final Produto produto) {
        this.produto = produto;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(final Produto produto) {
        this.produto = produto;
    }

    public List<selverio.service.impl.spedfiscal.versao009.model.ConversaoItemServico> getConversoesUn() {
        return conversoesUn;
    }

    public void setConversoesUn(final List<selverio.service.impl.spedfiscal.versao009.model.ConversaoItemServico> conversoesUn) {
        this.conversoesUn = conversoesUn;
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof ItemServicoSped)) {
            return false;
        }
        final ItemServicoSped castOther = (ItemServicoSped) other;
        // A null produto on this side throws NullPointerException here and in hashCode.
        return this.getProduto().equals(castOther.getProduto());
    }

    @Override
    public int hashCode() {
        return this.getProduto().hashCode();
    }

}

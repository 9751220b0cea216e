/*
 * Wraps a product together with a mutable list of unit conversions. It takes its identity from the
 * product alone, so a hash-based set or map holds at most one entry per product, whatever
 * conversions each instance carries.
 */
package selverio.service.impl.spedfiscal.versao012.model;

import java.util.ArrayList;
import java.util.List;

import selverio.model.vo.Produto;

public class ItemServicoSped {

	private Produto produto;
	/**
	 * Starts as an empty list so conversions can be added through the getter without a null check;
	 * its elements are the ConversaoItemServico class from the versao009 model package.
	 */
	private List<selverio.service.impl.spedfiscal.versao009.model.ConversaoItemServico> conversoesUn  = new ArrayList<selverio.service.impl.spedfiscal.versao009.model.ConversaoItemServico>();

	public ItemServicoSped( Produto produto ) {
		this.produto = produto;
	}

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	public List<selverio.service.impl.spedfiscal.versao009.model.ConversaoItemServico> getConversoesUn() {
		return conversoesUn;
	}

	public void setConversoesUn( List<selverio.service.impl.spedfiscal.versao009.model.ConversaoItemServico> conversoesUn ) {
		this.conversoesUn = conversoesUn;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemServicoSped)) {
			return false;
		}
		ItemServicoSped castOther = (ItemServicoSped) other;
		// Conversions are ignored; a null produto on this side throws NullPointerException.
		return getProduto().equals(castOther.getProduto());
	}

	@Override
	public int hashCode() {
		return getProduto().hashCode();
	}
}

/*
 * Joins one LivroFiscal with two item lists, one per item type, through plain getters and setters;
 * callers fill the lists by adding to what the getters return.
 */
package selverio.model.impl;

import java.util.ArrayList;
import java.util.List;

import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.model.vo.ItemNotaTerceiros;
import selverio.model.vo.LivroFiscal;

/**
 * A tax book line together with the invoice items (own or third-party) that make it up.
 */
public class LivroFiscalItem {

	/**
	 * Both lists start empty rather than null, so a new instance can be iterated or added to at
	 * once; a setter given null replaces the list with null.
	 */
	private List<ItemNotaFiscalPropria> itensNotaPopria = new ArrayList<ItemNotaFiscalPropria>();
	private List<ItemNotaTerceiros> itensNotaTerceiros = new ArrayList<ItemNotaTerceiros>();
	private LivroFiscal livroFiscal;

	public List<ItemNotaFiscalPropria> getItensNotaPopria() {
		return itensNotaPopria;
	}

	public void setItensNotaPopria(List<ItemNotaFiscalPropria> itensNotaPopria) {
		this.itensNotaPopria = itensNotaPopria;
	}

	public List<ItemNotaTerceiros> getItensNotaTerceiros() {
		return itensNotaTerceiros;
	}

	public void setItensNotaTerceiros(List<ItemNotaTerceiros> itensNotaTerceiros) {
		this.itensNotaTerceiros = itensNotaTerceiros;
	}

	public LivroFiscal getLivroFiscal() {
		return livroFiscal;
	}

	public void setLivroFiscal(LivroFiscal livroFiscal) {
		this.livroFiscal = livroFiscal;
	}

}

/*
 * Mutable holder with one getter/setter pair per field and no checks or formatting, so every field
 * stays null until set and any string, including an empty one, is kept exactly as given.
 */
package selverio.model.impl;

import selverio.model.vo.Cidade;

/**
 * Address found by the address search: street, district, ZIP code, complement and city.
 */
public class ImplLogradouro {

	private String bairro;
	private String cep;
	/**
	 * Keeps the very Cidade object passed to the setter, so later changes to that object show
	 * through here.
	 */
	private Cidade cidade;
	private String complemento;
	private String logradouro;

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public Cidade getCidade() {
		return cidade;
	}

	public void setCidade(Cidade cidade) {
		this.cidade = cidade;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public String getLogradouro() {
		return logradouro;
	}

	public void setLogradouro(String logradouro) {
		this.logradouro = logradouro;
	}

}

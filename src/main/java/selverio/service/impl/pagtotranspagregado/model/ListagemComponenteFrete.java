/*
 * Name and value pair for one freight component; both fields start null and nothing here checks
 * them.
 */
package selverio.service.impl.pagtotranspagregado.model;

public class ListagemComponenteFrete {

	private String nomeCompFrete;
	private Double vrCompFrete;

	public String getNomeCompFrete() {
		return nomeCompFrete;
	}

	public void setNomeCompFrete(String nomeCompFrete) {
		this.nomeCompFrete = nomeCompFrete;
	}

	public Double getVrCompFrete() {
		return vrCompFrete;
	}

	public void setVrCompFrete(Double vrCompFrete) {
		this.vrCompFrete = vrCompFrete;
	}
}

package selverio.service.impl.pagtotranspagregado.model;

/**
 * An NF-e carried by a CT-e of the listing.
 */
public class ListagemCteNfe {

	/**
	 * This is boxed, so a note with no number stays null rather than 0.
	 */
	private Integer numeroNota;

	public Integer getNumeroNota() {
		return numeroNota;
	}

	public void setNumeroNota(Integer numeroNota) {
		this.numeroNota = numeroNota;
	}
}

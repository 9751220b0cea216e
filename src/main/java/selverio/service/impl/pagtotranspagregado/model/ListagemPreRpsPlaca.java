package selverio.service.impl.pagtotranspagregado.model;

/**
 * A plate of the vehicle set of a pre-RPS; principal is 1 for the main plate.
 */
public class ListagemPreRpsPlaca {

	private String placa;
	/**
	 * This is a boxed Short: compare by value, since == on two Shorts compares references.
	 */
	private Short principal;

	public String getPlaca() {
		return placa;
	}

	public void setPlaca(String placa) {
		this.placa = placa;
	}

	public Short getPrincipal() {
		return principal;
	}

	public void setPrincipal(Short principal) {
		this.principal = principal;
	}
}

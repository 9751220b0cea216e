package selverio.service.impl.pagtotranspagregado.model;

/**
 * A plate of the vehicle set that carried a CT-e; principal is 1 for the main plate.
 */
public class ListagemCtePlaca {

	private String placa;
	/**
	 * This is a boxed Short, so compare it by value: == between two Shorts compares references.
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

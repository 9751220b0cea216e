package mentor.model.impl;

/**
 * A company as the login lists it: built by the HQL of DAOEmpresa with
 * "select new mentor.model.impl.EmpresaLogin(...)".
 */
public class EmpresaLogin {

	private Long identificador;
	private String nome;
	private String nomeFantasia;

	/**
	 * Argument order and types must match the select new expression in the HQL.
	 */
	public EmpresaLogin(Long identificador, String nome, String nomeFantasia) {
		this.identificador = identificador;
		this.nome = nome;
		this.nomeFantasia = nomeFantasia;
	}

	public Long getIdentificador() {
		return identificador;
	}

	public String getNome() {
		return nome;
	}

	public String getNomeFantasia() {
		return nomeFantasia;
	}

	@Override
	public String toString() {
		// Identificador 12 with nome "Matriz" prints "12-Matriz".
		return identificador + "-" + nome;
	}
}

/*
 * Plain data holder for one participant: each field is a String or a boxed Long that stays null
 * until its setter runs. Each getter returns what was last set, with no checks, trimming or
 * formatting. CNPJ and CPF are separate fields, so a caller may fill either one, both or neither,
 * and this class does not require a choice.
 */
package selverio.service.impl.spedpiscofins.versao003.model;

/**
 * A participant (0150 record): the person's identifier is its code in the file. codUf and
 * codigoMunicipio are the IBGE codes of the state and of the city within it.
 */
public class Reg150 {

	/**
	 * Boxed, so it is null until set. Per the class comment this value is the participant's code,
	 * so records elsewhere that carry the same id point to this participant by value.
	 */
	private Long idPessoa;
	private String nomePessoa;
	private String codPais;
	private String cnpj;
	private String cpf;
	private String inscricaoEstadual;
	/**
	 * Both IBGE codes are Strings, which keep the digits exactly as given, leading zeros included,
	 * as a numeric field would not.
	 */
	private String codUf;
	private String codigoMunicipio;
	private String suframa;
	/**
	 * The address is split into street, number, complement and district, and this class requires
	 * none of them.
	 */
	private String endereco;
	private String numero;
	private String complemento;
	private String bairro;

	public Long getIdPessoa() {
		return idPessoa;
	}

	public void setIdPessoa(Long idPessoa) {
		this.idPessoa = idPessoa;
	}

	public String getNomePessoa() {
		return nomePessoa;
	}

	public void setNomePessoa(String nomePessoa) {
		this.nomePessoa = nomePessoa;
	}

	public String getCodPais() {
		return codPais;
	}

	public void setCodPais(String codPais) {
		this.codPais = codPais;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	public String getCodUf() {
		return codUf;
	}

	public void setCodUf(String codUf) {
		this.codUf = codUf;
	}

	public String getCodigoMunicipio() {
		return codigoMunicipio;
	}

	public void setCodigoMunicipio(String codigoMunicipio) {
		this.codigoMunicipio = codigoMunicipio;
	}

	public String getSuframa() {
		return suframa;
	}

	public void setSuframa(String suframa) {
		this.suframa = suframa;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

}

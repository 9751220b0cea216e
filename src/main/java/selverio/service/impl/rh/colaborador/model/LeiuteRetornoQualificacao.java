/*
 * A plain holder for one line of the qualification return. Every field is a String with a getter
 * and a setter, and no method checks, trims, converts or defaults what it stores, so a null or
 * empty value comes back exactly as it was set. The class keeps no derived state and needs no
 * order of calls, and no field depends on another. Whatever fills an instance and whatever reads
 * it share it only through these accessors.
 */
package selverio.service.impl.rh.colaborador.model;

/**
 * One line of the return file of the cadastral qualification: the worker's CPF, PIS, name and
 * birth date (ddMMyyyy) as sent, and for each check "OK" or the message of the problem found.
 */
public class LeiuteRetornoQualificacao {

	/**
	 * These four keep the values as they were set. dataNascimento stays text, so its ddMMyyyy form
	 * is never parsed or validated here, and a malformed date passes through unchanged.
	 */
	private String cpf;
	private String pis;
	private String nome;
	private String dataNascimento;
	/**
	 * Each COD_ field holds the outcome of one check on its own. Any of them can be set or left
	 * null without affecting the others, since nothing here compares or combines them.
	 */
	private String COD_NIS_INV;
	private String COD_CPF_INV;
	private String COD_NOME_INV;
	private String COD_DN_INV;
	private String COD_CNIS_NIS;
	private String COD_CNIS_DN;
	private String COD_CNIS_OBITO;
	private String COD_CNIS_CPF;
	private String COD_CNIS_CPF_NAO_INF;
	private String COD_CPF_NAO_CONSTA;
	private String COD_CPF_NULO;
	private String COD_CPF_CANCELADO;
	private String COD_CPF_SUSPENSO;
	private String COD_CPF_DN;
	private String COD_CPF_NOME;
	private String COD_ORIENTACAO_CPF;
	private String COD_ORIENTACAO_NIS;

	/**
	 * The accessors store and return the field itself. Because String is immutable, a caller
	 * cannot change a stored value through the reference it gets back.
	 */
	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getPis() {
		return pis;
	}

	public void setPis(String pis) {
		this.pis = pis;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(String dataNascimento) {
		this.dataNascimento = dataNascimento;
	}

	/**
	 * The accessors of the COD_ fields repeat the field's upper-case name, so getCOD_NIS_INV reads
	 * COD_NIS_INV. Renaming a field means renaming its getter and setter with it.
	 */
	public String getCOD_NIS_INV() {
		return COD_NIS_INV;
	}

	public void setCOD_NIS_INV(String COD_NIS_INV) {
		this.COD_NIS_INV = COD_NIS_INV;
	}

	public String getCOD_CPF_INV() {
		return COD_CPF_INV;
	}

	public void setCOD_CPF_INV(String COD_CPF_INV) {
		this.COD_CPF_INV = COD_CPF_INV;
	}

	public String getCOD_NOME_INV() {
		return COD_NOME_INV;
	}

	public void setCOD_NOME_INV(String COD_NOME_INV) {
		this.COD_NOME_INV = COD_NOME_INV;
	}

	public String getCOD_DN_INV() {
		return COD_DN_INV;
	}

	public void setCOD_DN_INV(String COD_DN_INV) {
		this.COD_DN_INV = COD_DN_INV;
	}

	public String getCOD_CNIS_NIS() {
		return COD_CNIS_NIS;
	}

	public void setCOD_CNIS_NIS(String COD_CNIS_NIS) {
		this.COD_CNIS_NIS = COD_CNIS_NIS;
	}

	public String getCOD_CNIS_DN() {
		return COD_CNIS_DN;
	}

	public void setCOD_CNIS_DN(String COD_CNIS_DN) {
		this.COD_CNIS_DN = COD_CNIS_DN;
	}

	public String getCOD_CNIS_OBITO() {
		return COD_CNIS_OBITO;
	}

	public void setCOD_CNIS_OBITO(String COD_CNIS_OBITO) {
		this.COD_CNIS_OBITO = COD_CNIS_OBITO;
	}

	public String getCOD_CNIS_CPF() {
		return COD_CNIS_CPF;
	}

	public void setCOD_CNIS_CPF(String COD_CNIS_CPF) {
		this.COD_CNIS_CPF = COD_CNIS_CPF;
	}

	public String getCOD_CNIS_CPF_NAO_INF() {
		return COD_CNIS_CPF_NAO_INF;
	}

	public void setCOD_CNIS_CPF_NAO_INF(String COD_CNIS_CPF_NAO_INF) {
		this.COD_CNIS_CPF_NAO_INF = COD_CNIS_CPF_NAO_INF;
	}

	public String getCOD_CPF_NAO_CONSTA() {
		return COD_CPF_NAO_CONSTA;
	}

	public void setCOD_CPF_NAO_CONSTA(String COD_CPF_NAO_CONSTA) {
		this.COD_CPF_NAO_CONSTA = COD_CPF_NAO_CONSTA;
	}

	public String getCOD_CPF_NULO() {
		return COD_CPF_NULO;
	}

	public void setCOD_CPF_NULO(String COD_CPF_NULO) {
		this.COD_CPF_NULO = COD_CPF_NULO;
	}

	public String getCOD_CPF_CANCELADO() {
		return COD_CPF_CANCELADO;
	}

	public void setCOD_CPF_CANCELADO(String COD_CPF_CANCELADO) {
		this.COD_CPF_CANCELADO = COD_CPF_CANCELADO;
	}

	public String getCOD_CPF_SUSPENSO() {
		return COD_CPF_SUSPENSO;
	}

	public void setCOD_CPF_SUSPENSO(String COD_CPF_SUSPENSO) {
		this.COD_CPF_SUSPENSO = COD_CPF_SUSPENSO;
	}

	public String getCOD_CPF_DN() {
		return COD_CPF_DN;
	}

	public void setCOD_CPF_DN(String COD_CPF_DN) {
		this.COD_CPF_DN = COD_CPF_DN;
	}

	public String getCOD_CPF_NOME() {
		return COD_CPF_NOME;
	}

	public void setCOD_CPF_NOME(String COD_CPF_NOME) {
		this.COD_CPF_NOME = COD_CPF_NOME;
	}

	public String getCOD_ORIENTACAO_CPF() {
		return COD_ORIENTACAO_CPF;
	}

	public void setCOD_ORIENTACAO_CPF(String COD_ORIENTACAO_CPF) {
		this.COD_ORIENTACAO_CPF = COD_ORIENTACAO_CPF;
	}

	public String getCOD_ORIENTACAO_NIS() {
		return COD_ORIENTACAO_NIS;
	}

	public void setCOD_ORIENTACAO_NIS(String COD_ORIENTACAO_NIS) {
		this.COD_ORIENTACAO_NIS = COD_ORIENTACAO_NIS;
	}
}

/*
 * Plain holder for one R12 line with the same fields as RegistroR11 but as a separate type, so a
 * record of one side cannot be passed where the other is expected.
 */
package selverio.service.impl.geracaoarquivoperdcomp.versao001.model;

/**
 * One R12 line: output-side IPI of one CFOP in one month, laid out as R11.
 */
public class RegistroR12 {

	private String cnpjDeclarante;
	private String cnpjEstabDetentorCred;
	/**
	 * Integer rather than int, so a record not yet filled reports null for its year and month
	 * instead of zero.
	 */
	private Integer ano;
	private Integer mes;
	/**
	 * Not derived from ano or mes here; it must be set on its own.
	 */
	private Short periodoApuracao;
	private String cfop;
	/**
	 * Boxed and starting null as in R11; code summing into these must set a starting value first,
	 * or unboxing throws NullPointerException.
	 */
	private Double baseCalculo;
	private Double valorIpiCreditado;
	private Double valorIpiIsento;
	private Double valorIpiOutros;

	public String getCnpjDeclarante() {
		return cnpjDeclarante;
	}

	public void setCnpjDeclarante(String cnpjDeclarante) {
		this.cnpjDeclarante = cnpjDeclarante;
	}

	public String getCnpjEstabDetentorCred() {
		return cnpjEstabDetentorCred;
	}

	public void setCnpjEstabDetentorCred(String cnpjEstabDetentorCred) {
		this.cnpjEstabDetentorCred = cnpjEstabDetentorCred;
	}

	public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	public Integer getMes() {
		return mes;
	}

	public void setMes(Integer mes) {
		this.mes = mes;
	}

	public Short getPeriodoApuracao() {
		return periodoApuracao;
	}

	public void setPeriodoApuracao(Short periodoApuracao) {
		this.periodoApuracao = periodoApuracao;
	}

	public String getCfop() {
		return cfop;
	}

	public void setCfop(String cfop) {
		this.cfop = cfop;
	}

	public Double getBaseCalculo() {
		return baseCalculo;
	}

	public void setBaseCalculo(Double baseCalculo) {
		this.baseCalculo = baseCalculo;
	}

	public Double getValorIpiCreditado() {
		return valorIpiCreditado;
	}

	public void setValorIpiCreditado(Double valorIpiCreditado) {
		this.valorIpiCreditado = valorIpiCreditado;
	}

	public Double getValorIpiIsento() {
		return valorIpiIsento;
	}

	public void setValorIpiIsento(Double valorIpiIsento) {
		this.valorIpiIsento = valorIpiIsento;
	}

	public Double getValorIpiOutros() {
		return valorIpiOutros;
	}

	public void setValorIpiOutros(Double valorIpiOutros) {
		this.valorIpiOutros = valorIpiOutros;
	}

}

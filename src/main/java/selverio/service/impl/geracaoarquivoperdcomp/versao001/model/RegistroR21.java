/*
 * Plain holder for one R21 line with no logic beyond the field defaults. It has six credit and
 * four debit amounts. Four of them have a getter but no setter, so they read as zero for the life
 * of the record, while the other six are replaced by their setters. The CNPJs, the period and
 * movimentoPeriodo have no default and read null until set.
 */
package selverio.service.impl.geracaoarquivoperdcomp.versao001.model;

/**
 * One R21 line: the IPI assessment of one month. Every amount starts at zero, so the ones that the
 * assessment does not fill (foreign-market entries, presumed and late credits, refunds) are written as
 * zero and the movement check can read them.
 */
public class RegistroR21 {

	/**
	 * Unlike the amounts, these have no default, so a record used before they are set carries
	 * null.
	 */
	private String cnpjDeclarante;
	private String cnpjEstabDetentorCred;
	private Integer ano;
	private Integer mes;
	private Short periodoApuracao;
	/**
	 * Not computed from the amounts here; whoever fills the record must set it, or it reads null.
	 */
	private Short movimentoPeriodo;
	/**
	 * Boxed 0d, so getters return 0.0 rather than null and callers can unbox without a null check;
	 * passing null to a setter removes that guarantee for that field.
	 */
	private Double creditosEntradaMercadoNacional = 0d;
	/**
	 * No setter exists for this field, so it keeps 0d; the same holds for
	 * creditosCreditosPresumidos, creditosCreditosExtemporaneos and debitosRessarcimentoCreditos.
	 */
	private Double creditosEntradaMercadoExterno = 0d;
	private Double creditosEstornoDebitos = 0d;
	private Double creditosCreditosPresumidos = 0d;
	private Double creditosCreditosExtemporaneos = 0d;
	private Double creditosDemaisCreditos = 0d;
	private Double debitosSaidaMercadoNacional = 0d;
	private Double debitosEstornoCreditos = 0d;
	private Double debitosRessarcimentoCreditos = 0d;
	private Double debitosOutrosDebitos = 0d;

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

	public Short getMovimentoPeriodo() {
		return movimentoPeriodo;
	}

	public void setMovimentoPeriodo(Short movimentoPeriodo) {
		this.movimentoPeriodo = movimentoPeriodo;
	}

	public Double getCreditosEntradaMercadoNacional() {
		return creditosEntradaMercadoNacional;
	}

	/**
	 * Replaces the value rather than adding to it; to sum several values the caller reads, adds
	 * and sets.
	 */
	public void setCreditosEntradaMercadoNacional(Double creditosEntradaMercadoNacional) {
		this.creditosEntradaMercadoNacional = creditosEntradaMercadoNacional;
	}

	public Double getCreditosEntradaMercadoExterno() {
		return creditosEntradaMercadoExterno;
	}

	public Double getCreditosEstornoDebitos() {
		return creditosEstornoDebitos;
	}

	public void setCreditosEstornoDebitos(Double creditosEstornoDebitos) {
		this.creditosEstornoDebitos = creditosEstornoDebitos;
	}

	public Double getCreditosCreditosPresumidos() {
		return creditosCreditosPresumidos;
	}

	public Double getCreditosCreditosExtemporaneos() {
		return creditosCreditosExtemporaneos;
	}

	public Double getCreditosDemaisCreditos() {
		return creditosDemaisCreditos;
	}

	public void setCreditosDemaisCreditos(Double creditosDemaisCreditos) {
		this.creditosDemaisCreditos = creditosDemaisCreditos;
	}

	public Double getDebitosSaidaMercadoNacional() {
		return debitosSaidaMercadoNacional;
	}

	public void setDebitosSaidaMercadoNacional(Double debitosSaidaMercadoNacional) {
		this.debitosSaidaMercadoNacional = debitosSaidaMercadoNacional;
	}

	public Double getDebitosEstornoCreditos() {
		return debitosEstornoCreditos;
	}

	public void setDebitosEstornoCreditos(Double debitosEstornoCreditos) {
		this.debitosEstornoCreditos = debitosEstornoCreditos;
	}

	public Double getDebitosRessarcimentoCreditos() {
		return debitosRessarcimentoCreditos;
	}

	public Double getDebitosOutrosDebitos() {
		return debitosOutrosDebitos;
	}

	public void setDebitosOutrosDebitos(Double debitosOutrosDebitos) {
		this.debitosOutrosDebitos = debitosOutrosDebitos;
	}

}

/*
 * Maps each row of table SECF_SALDO_CONTA_PARTE_B to a JPA entity accessed through its getters.
 * Each row pairs an account and tax code with a period date and four Double amounts: initial
 * balance, final balance, and the Parte A and Parte B postings. Each amount has its own Short
 * indicator column. It also has a lazy link to one SpedEcf row. The amounts are stored as given;
 * no method here derives saldoFinal from the others or checks the indicators. Equality, hashing
 * and printing use only the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Instances come from the implicit no-argument constructor, and every property starts null,
 * including the amounts, which are wrapper types and not zero.
 */
@Entity
@Table(name = "SECF_SALDO_CONTA_PARTE_B")
@DinamycReportClass(name = "Secf Saldo Conta Parte B")
@QueryClassFinder(name = "Secf Saldo Conta Parte B")
public class SecfSaldoContaParteB implements Serializable {

	/**
	 * Set by the provider on persist, and the sole input to equals, hashCode and toString.
	 */
	private Long identificador;
	private String codigoConta;
	private String codigoTributo;
	/**
	 * Each of the four indicators is a nullable Short stored next to its amount; their allowed
	 * values are not enforced here.
	 */
	private Short indicadorSaldoFinal;
	private Short indicadorSaldoInicial;
	private Short indicadorValorLancParteA;
	private Short indicadorValorLancParteB;
	private Date periodo;
	/**
	 * Stored exactly as set, so it stays consistent with saldoInicial and the postings only if the
	 * caller computes it.
	 */
	private Double saldoFinal;
	private Double saldoInicial;
	private SpedEcf spedEcf;
	private Double valorLancParteA;
	private Double valorLancParteB;

	@Id
	@Column(name = "ID_SECF_SALDO_CONTA_PARTE_B", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SECF_SALDO_CONTA_PARTE_B")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "CODIGO_CONTA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoConta", name = "Codigo Conta") })
	@DinamycReportMethods(name = "Codigo Conta")
	public String getCodigoConta() {
		return codigoConta;
	}

	public void setCodigoConta(String codigoConta) {
		this.codigoConta = codigoConta;
	}

	/**
	 * As with the other text columns, length 100 only sizes the column; nothing here checks or
	 * trims the value.
	 */
	@Column(name = "CODIGO_TRIBUTO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoTributo", name = "Codigo Tributo") })
	@DinamycReportMethods(name = "Codigo Tributo")
	public String getCodigoTributo() {
		return codigoTributo;
	}

	public void setCodigoTributo(String codigoTributo) {
		this.codigoTributo = codigoTributo;
	}

	@Column(name = "INDICADOR_SALDO_FINAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorSaldoFinal", name = "Indicador Saldo Final") })
	@DinamycReportMethods(name = "Indicador Saldo Final")
	public Short getIndicadorSaldoFinal() {
		return indicadorSaldoFinal;
	}

	public void setIndicadorSaldoFinal(Short indicadorSaldoFinal) {
		this.indicadorSaldoFinal = indicadorSaldoFinal;
	}

	@Column(name = "INDICADOR_SALDO_INICIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorSaldoInicial", name = "Indicador Saldo Inicial") })
	@DinamycReportMethods(name = "Indicador Saldo Inicial")
	public Short getIndicadorSaldoInicial() {
		return indicadorSaldoInicial;
	}

	public void setIndicadorSaldoInicial(Short indicadorSaldoInicial) {
		this.indicadorSaldoInicial = indicadorSaldoInicial;
	}

	@Column(name = "INDICADOR_VALOR_LANC_PARTE_A")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorValorLancParteA", name = "Indicador Valor Lanc Parte A") })
	@DinamycReportMethods(name = "Indicador Valor Lanc Parte A")
	public Short getIndicadorValorLancParteA() {
		return indicadorValorLancParteA;
	}

	public void setIndicadorValorLancParteA(Short indicadorValorLancParteA) {
		this.indicadorValorLancParteA = indicadorValorLancParteA;
	}

	@Column(name = "INDICADOR_VALOR_LANC_PARTE_B")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorValorLancParteB", name = "Indicador Valor Lanc Parte B") })
	@DinamycReportMethods(name = "Indicador Valor Lanc Parte B")
	public Short getIndicadorValorLancParteB() {
		return indicadorValorLancParteB;
	}

	public void setIndicadorValorLancParteB(Short indicadorValorLancParteB) {
		this.indicadorValorLancParteB = indicadorValorLancParteB;
	}

	/**
	 * TemporalType.DATE stores the calendar date alone, so a Date carrying a time reads back
	 * without it.
	 */
	@Column(name = "PERIODO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodo", name = "Periodo") })
	@DinamycReportMethods(name = "Periodo")
	public Date getPeriodo() {
		return periodo;
	}

	public void setPeriodo(Date periodo) {
		this.periodo = periodo;
	}

	/**
	 * Double amounts are binary floating point; summing values such as 0.1 and 0.2 gives
	 * 0.30000000000000004, not 0.3.
	 */
	@Column(name = "SALDO_FINAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "saldoFinal", name = "Saldo Final") })
	@DinamycReportMethods(name = "Saldo Final")
	public Double getSaldoFinal() {
		return saldoFinal;
	}

	public void setSaldoFinal(Double saldoFinal) {
		this.saldoFinal = saldoFinal;
	}

	@Column(name = "SALDO_INICIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "saldoInicial", name = "Saldo Inicial") })
	@DinamycReportMethods(name = "Saldo Inicial")
	public Double getSaldoInicial() {
		return saldoInicial;
	}

	public void setSaldoInicial(Double saldoInicial) {
		this.saldoInicial = saldoInicial;
	}

	/**
	 * The related SpedEcf may stay unloaded until first accessed, so use it while the persistence
	 * context is open. Only its id is written, to ID_SPED_ECF.
	 */
	@ManyToOne(targetEntity = SpedEcf.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SPED_ECF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "spedEcf.identificador", name = "Sped Ecf") })
	@DinamycReportMethods(name = "Sped Ecf")
	public SpedEcf getSpedEcf() {
		return spedEcf;
	}

	public void setSpedEcf(SpedEcf spedEcf) {
		this.spedEcf = spedEcf;
	}

	@Column(name = "VALOR_LANC_PARTE_A")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorLancParteA", name = "Valor Lanc Parte A") })
	@DinamycReportMethods(name = "Valor Lanc Parte A")
	public Double getValorLancParteA() {
		return valorLancParteA;
	}

	public void setValorLancParteA(Double valorLancParteA) {
		this.valorLancParteA = valorLancParteA;
	}

	@Column(name = "VALOR_LANC_PARTE_B")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorLancParteB", name = "Valor Lanc Parte B") })
	@DinamycReportMethods(name = "Valor Lanc Parte B")
	public Double getValorLancParteB() {
		return valorLancParteB;
	}

	public void setValorLancParteB(Double valorLancParteB) {
		this.valorLancParteB = valorLancParteB;
	}

	@Override
	public String toString() {
		// An unsaved entity prints as "null"; a saved one prints only its id, with no other field.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument fails the instanceof test, so equals returns false rather than throwing.
		if (!(other instanceof SecfSaldoContaParteB))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SecfSaldoContaParteB castOther = (SecfSaldoContaParteB) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Long values are compared by equals, so 7L and another boxed 7L match even when they
			// are distinct objects.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// All instances with a null id get the same hash, and the hash moves once the id is
		// assigned. An instance kept in a HashSet across a save has to be removed and added again.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps each row of APURACAO_CSLL_PRESUMIDO to a JPA entity that holds one rate, one presumption
 * percentage, a calculation base, several amounts and a lazy CNAE reference. Each figure is stored
 * exactly as set. No method here derives the base, the tax or the total from the others, so the
 * code that fills the entity must keep them consistent. The mapping annotations sit on the
 * getters, so the provider reads and writes through them. Equality, hash and text form rest on the
 * generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "APURACAO_CSLL_PRESUMIDO")
@DinamycReportClass(name = "Apuracao CSLLPresumido")
@QueryClassFinder(name = "Apuracao CSLLPresumido")
public class ApuracaoCSLLPresumido implements Serializable {

	private Long identificador;
	/**
	 * All nine figures start at 0.0, so an unfilled figure reads as zero instead of null; this
	 * holds only until a setter is passed null.
	 */
	private Double aliquotaCSLL = 0.0;
	private Double baseCalculoCSLL = 0.0;
	private CNAE cnae;
	private Double percPresuncaoCSLL = 0.0;
	private Double valorBruto = 0.0;
	private Double valorCSLL = 0.0;
	private Double valorDevolucao = 0.0;
	private Double valorOutrosDebitos = 0.0;
	private Double valorTotal = 0.0;

	/**
	 * The id is assigned from the named sequence at persist time and is null before then.
	 */
	@Id
	@Column(name = "ID_APURACAO_CSLL_PRESUMIDO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APURACAO_CSLL_PRESUMIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Stored as passed. The class does not fix whether a rate is held as a fraction or as a
	 * percentage, so readers must follow whatever scale the caller uses.
	 */
	@Column(name = "ALIQUOTA_CSLL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaCSLL", name = "Aliquota CSLL") })
	@DinamycReportMethods(name = "Aliquota CSLL")
	public Double getAliquotaCSLL() {
		return aliquotaCSLL;
	}

	public void setAliquotaCSLL(Double aliquotaCSLL) {
		this.aliquotaCSLL = aliquotaCSLL;
	}

	/**
	 * A plain column; this class never recomputes it from valorBruto or percPresuncaoCSLL, so
	 * changing those leaves it stale until it is set again.
	 */
	@Column(name = "BASE_CALCULO_CSLL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "baseCalculoCSLL", name = "Base Calculo CSLL") })
	@DinamycReportMethods(name = "Base Calculo CSLL")
	public Double getBaseCalculoCSLL() {
		return baseCalculoCSLL;
	}

	public void setBaseCalculoCSLL(Double baseCalculoCSLL) {
		this.baseCalculoCSLL = baseCalculoCSLL;
	}

	/**
	 * Holds the ID_CNAE foreign key in this table. The CNAE is fetched lazily, and finder queries
	 * filter by its id.
	 */
	@ManyToOne(targetEntity = CNAE.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CNAE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cnae.identificador", name = "Cnae") })
	@DinamycReportMethods(name = "Cnae")
	public CNAE getCnae() {
		return cnae;
	}

	public void setCnae(CNAE cnae) {
		this.cnae = cnae;
	}

	/**
	 * Shares the scale question of aliquotaCSLL, since neither value is converted here.
	 */
	@Column(name = "PERC_PRESUNCAO_CSLL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percPresuncaoCSLL", name = "Perc Presuncao CSLL") })
	@DinamycReportMethods(name = "Perc Presuncao CSLL")
	public Double getPercPresuncaoCSLL() {
		return percPresuncaoCSLL;
	}

	public void setPercPresuncaoCSLL(Double percPresuncaoCSLL) {
		this.percPresuncaoCSLL = percPresuncaoCSLL;
	}

	@Column(name = "VALOR_BRUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorBruto", name = "Valor Bruto") })
	@DinamycReportMethods(name = "Valor Bruto")
	public Double getValorBruto() {
		return valorBruto;
	}

	public void setValorBruto(Double valorBruto) {
		this.valorBruto = valorBruto;
	}

	/**
	 * Set directly like the other figures; no getter multiplies the base by the rate to produce
	 * it.
	 */
	@Column(name = "VALOR_CSLL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorCSLL", name = "Valor CSLL") })
	@DinamycReportMethods(name = "Valor CSLL")
	public Double getValorCSLL() {
		return valorCSLL;
	}

	public void setValorCSLL(Double valorCSLL) {
		this.valorCSLL = valorCSLL;
	}

	/**
	 * Stored as given, with no sign or range check, so it may hold a negative value if one is set.
	 */
	@Column(name = "VALOR_DEVOLUCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDevolucao", name = "Valor Devolucao") })
	@DinamycReportMethods(name = "Valor Devolucao")
	public Double getValorDevolucao() {
		return valorDevolucao;
	}

	public void setValorDevolucao(Double valorDevolucao) {
		this.valorDevolucao = valorDevolucao;
	}

	@Column(name = "VALOR_OUTROS_DEBITOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorOutrosDebitos", name = "Valor Outros Debitos") })
	@DinamycReportMethods(name = "Valor Outros Debitos")
	public Double getValorOutrosDebitos() {
		return valorOutrosDebitos;
	}

	public void setValorOutrosDebitos(Double valorOutrosDebitos) {
		this.valorOutrosDebitos = valorOutrosDebitos;
	}

	/**
	 * Only a stored column: it is not summed from the other amounts, so callers must set it after
	 * they change any of them.
	 */
	@Column(name = "VALOR_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotal", name = "Valor Total") })
	@DinamycReportMethods(name = "Valor Total")
	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	@Override
	public String toString() {
		// Returns the id as text, or "null" before the row is saved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// False for null or for unrelated types; subclass instances are compared normally.
		if (!(other instanceof ApuracaoCSLLPresumido))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoCSLLPresumido castOther = (ApuracaoCSLLPresumido) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Uses only the id: a null id gives 629, and id 9 gives 629 + 9 = 638, so the hash changes
		// when the entity is first saved.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

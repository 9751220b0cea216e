/*
 * Maps the NUMERO_RAZAO_CONTA_BANCARIA table to an entity that pairs a free-text number with one
 * ContaValores row through the ID_CONTA_VALORES foreign key. The mapping annotations are on the
 * getters, so the provider accesses state through the getter/setter pairs. The finder and report
 * annotations expose the same getters under display names. The id comes from the
 * GEN_NUMERO_RAZAO_CONTA_BANCARIA sequence on first persist, and equals, hashCode and toString all
 * depend on it alone.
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

/**
 * Ledger number of a bank account.
 */
@Entity
@Table(name = "NUMERO_RAZAO_CONTA_BANCARIA")
@DinamycReportClass(name = "Numero Razao Conta Bancaria")
@QueryClassFinder(name = "Numero Razao Conta Bancaria")
public class NumeroRazaoContaBancaria implements Serializable {

	/**
	 * Null until the sequence or a caller assigns it; equality and the hash follow this value.
	 */
	private Long identificador;
	/**
	 * Many rows of this table may point to the same ContaValores; the link is held as an object
	 * reference, not as a raw id.
	 */
	private ContaValores contaValores;
	private String numero;

	@Id
	@Column(name = "ID_NUMERO_RAZAO_CONTA_BANCARIA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_NUMERO_RAZAO_CONTA_BANCARIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy fetching asks the provider to defer loading the referenced ContaValores; the finder
	 * entry uses contaValores.identificador, so searches on this field filter by the referenced
	 * row's id.
	 */
	@ManyToOne(targetEntity = ContaValores.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONTA_VALORES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contaValores.identificador", name = "Conta Valores") })
	@DinamycReportMethods(name = "Conta Valores")
	public ContaValores getContaValores() {
		return contaValores;
	}

	public void setContaValores(ContaValores contaValores) {
		this.contaValores = contaValores;
	}

	/**
	 * NUMERO allows up to 100 characters at the column; the setter stores whatever it is given,
	 * including null.
	 */
	@Column(name = "NUMERO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numero", name = "Numero") })
	@DinamycReportMethods(name = "Numero")
	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	@Override
	public String toString() {
		// Prints only the id, e.g. "12", or "null" before one is assigned; the number and the
		// account are left out.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof NumeroRazaoContaBancaria))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		NumeroRazaoContaBancaria castOther = (NumeroRazaoContaBancaria) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Only the ids decide the result, so two instances with the same id are equal even if
			// their number or account differ.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash comes from the id only, matching equals whenever both ids are set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

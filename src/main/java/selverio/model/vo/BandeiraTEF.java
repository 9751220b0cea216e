/*
 * JPA entity for one bandeira_tef row: an identifier assigned by the caller, a code, a description
 * and a debit/credit flag. The code and flag pair is unique. Equality uses the identifiers when
 * both sides have one and object identity otherwise, and toString builds an identifier-description
 * label.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The unique pair lets a code appear twice, once with each flag value, but never twice with the
 * same flag.
 */
@Entity
@Table(name = "bandeira_tef", uniqueConstraints = { @UniqueConstraint(name = "UNQ1_BANDEIRA_TEF", columnNames = { "CODIGO", "DEBITO_CREDITO" }) })
@DinamycReportClass(name = "Bandeira TEF")
@QueryClassFinder(name = "Bandeira TEF")
public class BandeiraTEF implements Serializable {

	private Long identificador;
	private String codigo;
	private String descricao;
	// Starts at 0, the value the report label gives to debit.
	private Short debitoCredito = 0;

	// No generator is declared, so the identifier must be set before persisting.
	@Id
	@Column(name = "ID_bandeira_tef", nullable = false)
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "codigo", length = 20)
	@DinamycReportMethods(name = "Codigo")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Código") })
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@Column(name = "descricao", length = 100)
	@DinamycReportMethods(name = "Descricao")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descrição") })
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Override
	public String toString() {
		// Requires a non-null identifier. Example: identifier 3 with description "ABC" gives
		// "3-ABC", and a null description gives "3-null".
		return this.getIdentificador().toString() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(final Object other) {
		if (!(other instanceof BandeiraTEF))
			return false;
		// With either identifier null, two instances are equal only if they are the same object.
		if (this.getIdentificador() != null && ((BandeiraTEF) other).getIdentificador() != null) {
			BandeiraTEF castOther = (BandeiraTEF) other;
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		} else {
			return super.equals(other);
		}
	}

	@Override
	public int hashCode() {
		// Hashes the identifier alone, consistent with equals when identifiers are set.
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

	// The report label reads 0 as debit and 1 as credit.
	@Column(name = "debito_credito")
	@DinamycReportMethods(name = "Debito(0) Credito(1)")
	public Short getDebitoCredito() {
		return debitoCredito;
	}

	public void setDebitoCredito(Short debitoCredito) {
		this.debitoCredito = debitoCredito;
	}

}

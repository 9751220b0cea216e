/*
 * Maps an EMAILS_ORDEM_COMPRA row: a generated id, an email text and a lazy many-to-one link to
 * its OrdemCompra through ID_ORDEM_COMPRA. Annotations on the getters make the provider use
 * property access, so state flows through the getter and setter pairs. equals, hashCode and
 * toString depend only on the id, which is null until the row is persisted.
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
@Table(name = "EMAILS_ORDEM_COMPRA")
@DinamycReportClass(name = "Emails Ordem Compra")
@QueryClassFinder(name = "Emails Ordem Compra")
public class EmailsOrdemCompra implements Serializable {

	/**
	 * Filled by the provider through setIdentificador when a row is loaded or a new one is
	 * persisted.
	 */
	private Long identificador;
	private String email;
	private OrdemCompra ordemCompra;

	@Id
	@Column(name = "ID_EMAILS_ORDEM_COMPRA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_EMAILS_ORDEM_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "EMAIL", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "email", name = "Email") })
	@DinamycReportMethods(name = "Email")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Many rows here may point at the same OrdemCompra; LAZY means the order may come back as an
	 * unloaded reference until one of its properties is read.
	 */
	@ManyToOne(targetEntity = OrdemCompra.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ORDEM_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ordemCompra.identificador", name = "Ordem Compra") })
	@DinamycReportMethods(name = "Ordem Compra")
	public OrdemCompra getOrdemCompra() {
		return ordemCompra;
	}

	public void setOrdemCompra(OrdemCompra ordemCompra) {
		this.ordemCompra = ordemCompra;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof EmailsOrdemCompra))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		EmailsOrdemCompra castOther = (EmailsOrdemCompra) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// With ids 7 and 7 this returns true even for two different instances, as happens when
			// the same row is loaded in two persistence contexts.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Stays 629 while the id is null.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

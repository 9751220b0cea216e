/*
 * Maps FORMATO_GERACAO_BI rows to an entity with a generated id and an integer index. Equality,
 * hashing and toString use only the id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "FORMATO_GERACAO_BI")
@DinamycReportClass(name = "Formato Geracao BI")
@QueryClassFinder(name = "Formato Geracao BI")
public class FormatoGeracaoBI implements Serializable {

	private Long identificador;
	private Integer indice;

	/**
	 * The mapping on the getter means property access. A null id is filled from
	 * GEN_FORMATO_GERACAO_BI on persist.
	 */
	@Id
	@Column(name = "ID_FORMATO_GERACAO_BI", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_FORMATO_GERACAO_BI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * INDICE is a nullable Integer with no range check here. It plays no part in equals, hashCode
	 * or toString, so two instances with the same index but different ids are unequal.
	 */
	@Column(name = "INDICE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indice", name = "Indice") })
	@DinamycReportMethods(name = "Indice")
	public Integer getIndice() {
		return indice;
	}

	public void setIndice(Integer indice) {
		this.indice = indice;
	}

	@Override
	public String toString() {
		// An unsaved instance prints "null" and id 6 prints "6", regardless of indice.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof FormatoGeracaoBI))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		FormatoGeracaoBI castOther = (FormatoGeracaoBI) other;
		// For example, ids 5 and 5 compare equal even for distinct objects with different indice
		// values. Id 5 against an unsaved instance is unequal.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash is taken from the id alone, matching equals, and it changes once an id is
		// assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

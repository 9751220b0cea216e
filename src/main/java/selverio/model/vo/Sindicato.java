/*
 * Maps SINDICATO rows, each with a generated id and a lazy link to a Pessoa through ID_PESSOA.
 * Annotations on the getters supply the persistence mapping as well as the search and report
 * labels. equals and hashCode compare by id only, so the linked Pessoa never decides equality, and
 * comparing rows does not load it.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.ManyToOne;
import javax.persistence.JoinColumn;
import javax.persistence.FetchType;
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
@Table(name = "SINDICATO")
@DinamycReportClass(name = "Sindicato")
@QueryClassFinder(name = "Sindicato")
public class Sindicato implements Serializable {

	private Long identificador;
	private Pessoa pessoa;

	@Id
	@Column(name = "ID_SINDICATO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SINDICATO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * A many-to-one is optional by default, so a null Pessoa stores a null ID_PESSOA. A set link
	 * is only fetched when first read, which requires an open persistence context. Searching
	 * matches on pessoa.identificador.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoa.identificador", name = "Pessoa") })
	@DinamycReportMethods(name = "Pessoa")
	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

	@Override
	public String toString() {
		// Shows only the id, so printing a row never forces the lazy Pessoa to load; an unsaved
		// row prints "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Sindicato))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Sindicato castOther = (Sindicato) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Uses the id alone, so instances with equal ids hash alike, and all unsaved instances
		// share the hash of null.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

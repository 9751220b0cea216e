/*
 * Maps rows of AGENCIA_VALORES to a JPA entity that holds an agency number and a check digit as
 * text, linked lazily to an InstituicaoValores and a Pessoa. Hibernate reads and writes through
 * the annotated getters and the setters. Identity rests on the id drawn from GEN_AGENCIA_VALORES.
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
@Table(name = "AGENCIA_VALORES")
@DinamycReportClass(name = "Agencia Valores")
@QueryClassFinder(name = "Agencia Valores")
public class AgenciaValores implements Serializable {

	private Long identificador;
	private String dvAgencia;
	private InstituicaoValores instituicaoValor;
	private String nrAgencia;
	private Pessoa pessoa;

	/**
	 * The id column is ID_AGENCIA_VALOR, in the singular, while the table and the sequence use the
	 * plural, so hand-written SQL must use this exact name.
	 */
	@Id
	@Column(name = "ID_AGENCIA_VALOR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_AGENCIA_VALORES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Kept as a String of up to five characters, so a leading zero or a non-numeric character is
	 * stored unchanged.
	 */
	@Column(name = "DV_AGENCIA", length = 5)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dvAgencia", name = "Dv Agencia") })
	@DinamycReportMethods(name = "Dv Agencia")
	public String getDvAgencia() {
		return dvAgencia;
	}

	public void setDvAgencia(String dvAgencia) {
		this.dvAgencia = dvAgencia;
	}

	/**
	 * The property is instituicaoValor while its type is InstituicaoValores; the finder path
	 * "instituicaoValor.identificador" names the property, so renaming the getter means changing
	 * that string too.
	 */
	@ManyToOne(targetEntity = InstituicaoValores.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INSTITUICAO_VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "instituicaoValor.identificador", name = "Instituicao Valor") })
	@DinamycReportMethods(name = "Instituicao Valor")
	public InstituicaoValores getInstituicaoValor() {
		return instituicaoValor;
	}

	public void setInstituicaoValor(InstituicaoValores instituicaoValor) {
		this.instituicaoValor = instituicaoValor;
	}

	/**
	 * Held as text of up to 20 characters, so leading zeros survive, and comparing two agency
	 * numbers is a string comparison, not a numeric one.
	 */
	@Column(name = "NR_AGENCIA", length = 20)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrAgencia", name = "Nr Agencia") })
	@DinamycReportMethods(name = "Nr Agencia")
	public String getNrAgencia() {
		return nrAgencia;
	}

	public void setNrAgencia(String nrAgencia) {
		this.nrAgencia = nrAgencia;
	}

	/**
	 * Because the link is lazy, this may be an uninitialised proxy until it is accessed inside a
	 * session.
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
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AgenciaValores))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AgenciaValores castOther = (AgenciaValores) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Only the ids matter here: two agencies with the same id but different numbers are
			// equal.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash shifts when the id is assigned, so an instance added to a HashSet before saving
		// is lost to lookups afterwards.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

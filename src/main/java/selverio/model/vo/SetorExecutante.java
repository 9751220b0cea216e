/*
 * JPA entity for table SETOR_EXECUTANTE holding a generated key and a nome of up to 100
 * characters. Mapping, finder and report annotations live on the getters, which the provider uses
 * to read and write state. toString shows id and nome together, while equality and hash use the id
 * alone.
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
@Table(name = "SETOR_EXECUTANTE")
@DinamycReportClass(name = "Setor Executante")
@QueryClassFinder(name = "Setor Executante")
public class SetorExecutante implements Serializable {

	/**
	 * Drawn from sequence GEN_SETOR_EXECUTANTE on persist, so it is null on a new instance.
	 */
	private Long identificador;
	private String nome;

	@Id
	@Column(name = "ID_SETOR_EXECUTANTE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SETOR_EXECUTANTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The length of 100 is declared for the NOME column; the setter stores any String, null
	 * included.
	 */
	@Column(name = "NOME", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nome", name = "Nome") })
	@DinamycReportMethods(name = "Nome")
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@Override
	public String toString() {
		// Concatenation prints nulls as "null". For example, id 3 with nome "Oficina" gives
		// "3-Oficina", and an unsaved instance with no name gives "null-null".
		return this.getIdentificador() + "-" + this.getNome();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SetorExecutante))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SetorExecutante castOther = (SetorExecutante) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Two saved instances with the same id are equal even when their nomes differ, since
			// nome is not compared.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

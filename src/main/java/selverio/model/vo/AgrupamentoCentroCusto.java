/*
 * Maps rows of AGRUPAMENTO_CENTRO_CUSTO to a JPA entity with a sequence-generated id and one
 * nullable Short, setorAgrupamento. Its text form, equality and hash all come from the id.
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
@Table(name = "AGRUPAMENTO_CENTRO_CUSTO")
@DinamycReportClass(name = "Agrupamento Centro Custo")
@QueryClassFinder(name = "Agrupamento Centro Custo")
public class AgrupamentoCentroCusto implements Serializable {

	private Long identificador;
	/**
	 * A boxed Short, so it is null when the column is empty; the entity attaches no meaning to
	 * particular values.
	 */
	private Short setorAgrupamento;

	/**
	 * The id stays null until Hibernate assigns one from GEN_AGRUPAMENTO_CENTRO_CUSTO when the
	 * entity is persisted.
	 */
	@Id
	@Column(name = "ID_AGRUPAMENTO_CENTRO_CUSTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_AGRUPAMENTO_CENTRO_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "SETOR_AGRUPAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "setorAgrupamento", name = "Setor Agrupamento") })
	@DinamycReportMethods(name = "Setor Agrupamento")
	public Short getSetorAgrupamento() {
		return setorAgrupamento;
	}

	public void setSetorAgrupamento(Short setorAgrupamento) {
		this.setorAgrupamento = setorAgrupamento;
	}

	@Override
	public String toString() {
		// For example, id 15 prints as "15", and before saving the instance prints "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AgrupamentoCentroCusto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AgrupamentoCentroCusto castOther = (AgrupamentoCentroCusto) other;
		// Only saved instances, both holding ids, compare by value; a saved instance never equals
		// an unsaved one.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Equal ids give equal hashes; since the id is null before saving, the hash differs before
		// and after persist.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

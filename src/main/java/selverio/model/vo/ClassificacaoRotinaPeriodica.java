/*
 * Maps CLASSIFICACAO_ROTINA_PERIODICA to an entity with a generated id and a Short tipo column,
 * where equality, hashing and text all ignore tipo and use only the id.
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
@Table(name = "CLASSIFICACAO_ROTINA_PERIODICA")
@DinamycReportClass(name = "Classificacao Rotina Periodica")
@QueryClassFinder(name = "Classificacao Rotina Periodica")
public class ClassificacaoRotinaPeriodica implements Serializable {

	private Long identificador;
	/**
	 * Short wrapper, so it may hold null, which is written as a NULL in TIPO; the class puts no
	 * range on its value.
	 */
	private Short tipo;

	/**
	 * Column and sequence names stop at 31 characters, ending in PERIODI and PERIOD respectively,
	 * so SQL must use these spellings rather than the table name.
	 */
	@Id
	@Column(name = "ID_CLASSIFICACAO_ROTINA_PERIODI", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CLASSIFICACAO_ROTINA_PERIOD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * No nullable or length attribute is given, so the JPA defaults apply and the column accepts
	 * NULL.
	 */
	@Column(name = "TIPO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipo", name = "Tipo") })
	@DinamycReportMethods(name = "Tipo")
	public Short getTipo() {
		return tipo;
	}

	public void setTipo(Short tipo) {
		this.tipo = tipo;
	}

	@Override
	public String toString() {
		// Shows only the id, for example "9", even when tipo is set.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ClassificacaoRotinaPeriodica))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ClassificacaoRotinaPeriodica castOther = (ClassificacaoRotinaPeriodica) other;
		// Instances with the same id are equal whatever their tipo values, for example id 9 with
		// tipo 1 against id 9 with tipo 2.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 629, and a non-null id to 629 plus the Long's hash code.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

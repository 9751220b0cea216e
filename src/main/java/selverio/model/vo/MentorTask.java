/*
 * Maps a MENTOR_TASK row holding a generated id and a nullable Short flag stored in ATIVO.
 * Property access applies because the annotations are on the getters, so the provider goes through
 * each getter and setter. Equality, hashing and toString use only the id, which is null until
 * persistence assigns it from GEN_MENTOR_TASK. The ativo flag therefore does not affect whether
 * two tasks compare equal.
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
@Table(name = "MENTOR_TASK")
@DinamycReportClass(name = "Mentor Task")
@QueryClassFinder(name = "Mentor Task")
public class MentorTask implements Serializable {

	/**
	 * Null until persisted; this is the only field that equals and hashCode look at.
	 */
	private Long identificador;
	/**
	 * Nullable wrapper: an unset flag is stored as NULL, and the setter accepts any Short value
	 * unchecked.
	 */
	private Short ativo;

	/**
	 * "sequence" here names the SequenceGenerator just below, which maps it to GEN_MENTOR_TASK.
	 */
	@Id
	@Column(name = "ID_MENTOR_TASK", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MENTOR_TASK")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ativo", name = "Ativo") })
	@DinamycReportMethods(name = "Ativo")
	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

	@Override
	public String toString() {
		// Shows only the id, for example "4" or "null", and leaves ativo out.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof MentorTask))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		MentorTask castOther = (MentorTask) other;
		// Tasks differing only in ativo are equal when their ids match, since only ids are
		// compared.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Depends on the id only: 629 for null, 633 for id 4. Changing ativo leaves the hash as it
		// was.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

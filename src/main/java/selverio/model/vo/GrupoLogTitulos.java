/*
 * Maps GRUPO_LOG_TITULOS to an entity with a generated key, a Short column and a lazily loaded
 * list of LogTitulos children. The children own the foreign key through their grupoLogTitulos
 * property. Saving, merging or deleting the group carries over to them. As in the sibling
 * entities, the key alone drives toString, equals and hashCode.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "GRUPO_LOG_TITULOS")
@DinamycReportClass(name = "Grupo Log Titulos")
@QueryClassFinder(name = "Grupo Log Titulos")
public class GrupoLogTitulos implements Serializable {

	private Long identificador;
	private Short atualizarBoletos;
	/**
	 * Initialised empty so a new group can collect children before its first save; Hibernate
	 * substitutes its own collection when it loads the entity.
	 */
	private List<LogTitulos> logTitulos = new ArrayList<LogTitulos>();

	@Id
	@Column(name = "ID_GRUPO_LOG_TITULOS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRUPO_LOG_TITULOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This is a nullable wrapper, so a missing column value reads back as null rather than zero.
	 */
	@Column(name = "ATUALIZAR_BOLETOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "atualizarBoletos", name = "Atualizar Boletos") })
	@DinamycReportMethods(name = "Atualizar Boletos")
	public Short getAtualizarBoletos() {
		return atualizarBoletos;
	}

	public void setAtualizarBoletos(Short atualizarBoletos) {
		this.atualizarBoletos = atualizarBoletos;
	}

	/**
	 * The list is the inverse side: adding a LogTitulos here writes nothing unless that child's
	 * grupoLogTitulos is also set to this group. CascadeType.ALL propagates persist and remove to
	 * the children, and orphanRemoval deletes a child once it is removed from the list.
	 * FetchMode.SELECT loads the children with a separate query on first access, which needs an
	 * open session.
	 */
	@OneToMany(mappedBy = "grupoLogTitulos", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Log Titulos")
	public List<LogTitulos> getLogTitulos() {
		return logTitulos;
	}

	public void setLogTitulos(List<LogTitulos> logTitulos) {
		this.logTitulos = logTitulos;
	}

	@Override
	public String toString() {
		// Returns the key as text, or "null" for an unsaved group.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GrupoLogTitulos))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GrupoLogTitulos castOther = (GrupoLogTitulos) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Built from the key only, so the hash of an unsaved group changes when the key is
		// assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

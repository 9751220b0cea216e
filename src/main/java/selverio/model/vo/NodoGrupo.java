/*
 * Maps a NODO_GRUPO row tying a Nodo to a user group and to a parent record, with its id drawn
 * from the GEN_NODO_GRUPO sequence. Only the node is a mapped association. The group and the
 * parent are stored as bare Long ids, so JPA neither loads nor checks those rows. Equality and
 * hashing use the id, and toString prints only the id.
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
@Table(name = "NODO_GRUPO")
@DinamycReportClass(name = "Nodo Grupo")
@QueryClassFinder(name = "Nodo Grupo")
public class NodoGrupo implements Serializable {

	private Long identificador;
	private Nodo nodo;
	/**
	 * Plain id column, not a relationship: callers look up the group themselves, and nothing here
	 * ensures the id exists.
	 */
	private Long idGrupoUsuarios;
	/**
	 * Held as a raw Long, so reaching the parent takes a separate lookup by this value.
	 */
	private Long idNodoGrupoPai;

	@Id
	@Column(name = "ID_NODO_GRUPO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_NODO_GRUPO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy, so the node may arrive as a proxy that loads on first access within a session.
	 */
	@ManyToOne(targetEntity = Nodo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NODO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nodo.identificador", name = "Nodo") })
	@DinamycReportMethods(name = "Nodo")
	public Nodo getNodo() {
		return nodo;
	}

	public void setNodo(Nodo nodo) {
		this.nodo = nodo;
	}

	@Column(name = "ID_GRUPO_USUARIOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "idGrupoUsuarios", name = "Id Grupo Usuarios") })
	@DinamycReportMethods(name = "Id Grupo Usuarios")
	public Long getIdGrupoUsuarios() {
		return idGrupoUsuarios;
	}

	public void setIdGrupoUsuarios(Long idGrupoUsuarios) {
		this.idGrupoUsuarios = idGrupoUsuarios;
	}

	@Column(name = "ID_NODO_GRUPO_PAI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "idNodoGrupoPai", name = "Id Nodo Grupo Pai") })
	@DinamycReportMethods(name = "Id Nodo Grupo Pai")
	public Long getIdNodoGrupoPai() {
		return idNodoGrupoPai;
	}

	public void setIdNodoGrupoPai(Long idNodoGrupoPai) {
		this.idNodoGrupoPai = idNodoGrupoPai;
	}

	/**
	 * String.valueOf on a null id yields "null", so an unsaved instance prints that word.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof NodoGrupo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		NodoGrupo castOther = (NodoGrupo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Only the id feeds the hash; group, parent and node play no part in equality either.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

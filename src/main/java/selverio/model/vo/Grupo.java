/*
 * Maps the GRUPO table: a generated id, a lazy list of Usuario rows that point at this group, and
 * a many-to-many list of TipoDoc kept in join table GRUPO_TIPO_DOC. The ID_GRUPO column is mapped
 * twice, once as the writable id and once as the read-only idGrupo, so only identificador
 * determines the stored key. Equality, hash and text rest on identificador.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "GRUPO")
@DinamycReportClass(name = "Grupo")
@QueryClassFinder(name = "Grupo")
public class Grupo implements Serializable {

	private Long identificador;

	/**
	 * The id is drawn from sequence GEN_GRUPO when the group is first persisted, and is null
	 * before that.
	 */
	@Id
	@Column(name = "ID_GRUPO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRUPO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and accepts proxies of this entity. Reading through the getters
		// lets a proxy return its id.
		if (!(other instanceof Grupo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Grupo castOther = (Grupo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash uses identificador only, not idGrupo. It changes when the id is first assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * The value is filled from the row when loaded. Setting it in memory changes neither ID_GRUPO
	 * nor identificador.
	 */
	private Long idGrupo;
	/**
	 * Both lists start empty so that a new group can be filled without null checks. A setter can
	 * still replace either list with null.
	 */
	private List<Usuario> usuarios = new ArrayList<Usuario>();
	private List<TipoDoc> tiposDoc = new ArrayList<TipoDoc>();

	/**
	 * The id column read again under the name the queries use (select g.idGrupo); never written through this property.
	 */
	@Column(name = "ID_GRUPO", insertable = false, updatable = false)
	@DinamycReportMethods(name = "Id. Grupo")
	public Long getIdGrupo() {
		return idGrupo;
	}

	public void setIdGrupo(Long idGrupo) {
		this.idGrupo = idGrupo;
	}

	/**
	 * This is the inverse side, owned by Usuario.grupo. Adding or removing a Usuario here alone
	 * does not change that user's foreign key, so the user's grupo has to be set as well.
	 */
	@OneToMany(mappedBy = "grupo", fetch = FetchType.LAZY)
	@DinamycReportMethods(name = "Usuários")
	public List<Usuario> getUsuarios() {
		return usuarios;
	}

	public void setUsuarios(List<Usuario> usuarios) {
		this.usuarios = usuarios;
	}

	/**
	 * This side owns GRUPO_TIPO_DOC. On flush the join rows follow this list, pairing this group's
	 * ID_GRUPO with each TipoDoc's ID_TIPO_DOC. The list is loaded lazily and needs an open
	 * session on first access.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "GRUPO_TIPO_DOC", joinColumns = { @JoinColumn(name = "ID_GRUPO") }, inverseJoinColumns = { @JoinColumn(name = "ID_TIPO_DOC") })
	@DinamycReportMethods(name = "Tipos de Documento")
	public List<TipoDoc> getTiposDoc() {
		return tiposDoc;
	}

	public void setTiposDoc(List<TipoDoc> tiposDoc) {
		this.tiposDoc = tiposDoc;
	}

}

/*
 * Maps table TIPO_EVENTO_DIRF to an entity with a generated id, a code, a description and a list
 * of DeParaTipoEventoDirf rows that point back to it. The parent owns the lifecycle of those rows:
 * persisting, merging or removing it cascades to them, and a row dropped from the list is deleted.
 * The list is loaded on first access by its own select. Equality and hashing use the id only.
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
@Table(name = "TIPO_EVENTO_DIRF")
@DinamycReportClass(name = "Tipo Evento Dirf")
@QueryClassFinder(name = "Tipo Evento Dirf")
public class TipoEventoDirf implements Serializable {

	private Long identificador;
	private String codigo;
	private String descricao;
	/**
	 * Starts as an empty list, so a new instance can have rows added without a null check.
	 * setEventos(null) or the provider can replace it.
	 */
	private List<DeParaTipoEventoDirf> eventos = new ArrayList<DeParaTipoEventoDirf>();

	@Id
	@Column(name = "ID_TIPO_EVENTO_DIRF", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TIPO_EVENTO_DIRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Mapped to a 100-character column that may hold null. Code and description take no part in
	 * equals or hashCode.
	 */
	@Column(name = "CODIGO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Codigo") })
	@DinamycReportMethods(name = "Codigo")
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * The foreign key is held by each DeParaTipoEventoDirf through its tipoEventoDirf property.
	 * Adding a row to this list without setting that property on the row therefore stores no link.
	 * Because the fetch is lazy, the list can be read only while the owning session is open.
	 */
	@OneToMany(mappedBy = "tipoEventoDirf", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Eventos")
	public List<DeParaTipoEventoDirf> getEventos() {
		return eventos;
	}

	/**
	 * On a loaded entity, change the returned list in place rather than passing a new one. With
	 * orphanRemoval, Hibernate rejects a managed collection being swapped out when it flushes.
	 */
	public void setEventos(List<DeParaTipoEventoDirf> eventos) {
		this.eventos = eventos;
	}

	@Override
	public String toString() {
		// Plain concatenation: id 3 with description Exemplo gives 3-Exemplo, and an unsaved
		// instance with no description gives null-null.
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TipoEventoDirf))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TipoEventoDirf castOther = (TipoEventoDirf) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Built from the id alone, so adding or removing eventos never changes the hash. A null id
		// always yields 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps the CLASSIFICACAO_MARKETING table to a JPA entity that has an active flag and a
 * many-to-many link to SetorUsuario rows through a join table. The mapping annotations sit on the
 * getters, so the field declared near the end is mapped the same way as the others. Equality and
 * hash code use the id only.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "CLASSIFICACAO_MARKETING")
@DinamycReportClass(name = "Classificacao Marketing")
@QueryClassFinder(name = "Classificacao Marketing")
public class ClassificacaoMarketing implements Serializable {

	private Long identificador;
	/**
	 * A Short column, not a boolean. The codes it holds are not defined here.
	 */
	private Short ativo;

	/**
	 * The id comes from the GEN_CLASSIFICACAO_MARKETING sequence on persist and is null before
	 * then.
	 */
	@Id
	@Column(name = "ID_CLASSIFICACAO_MARKETING", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CLASSIFICACAO_MARKETING")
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

	/**
	 * Prints only the id, so the lazy sector list is never loaded.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ClassificacaoMarketing))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ClassificacaoMarketing castOther = (ClassificacaoMarketing) other;
		// Neither ativo nor the sector list affects equality. For example, two instances with id 6
		// and different flags are equal.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * The hash uses the id only, so it changes at the first save but not when the flag or sectors
	 * change.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Starts as an empty list so sectors can be added before the entity is saved.
	 */
	private List<SetorUsuario> setoresUsuario = new ArrayList<SetorUsuario>();

	/**
	 * This side owns the join table CLASSIF_MARKETING_SETOR because there is no mappedBy. Adding
	 * or removing a SetorUsuario here inserts or deletes join rows on flush. No cascade is set, so
	 * each sector added must already be persistent. The list is loaded lazily on first access.
	 */
	@ManyToMany(targetEntity = SetorUsuario.class, fetch = FetchType.LAZY)
	@JoinTable(name = "CLASSIF_MARKETING_SETOR", joinColumns = { @JoinColumn(name = "ID_CLASSIFICACAO_MARKETING") }, inverseJoinColumns = { @JoinColumn(name = "ID_SETOR_USUARIO") })
	@DinamycReportMethods(name = "Setores Usuario")
	public List<SetorUsuario> getSetoresUsuario() {
		return setoresUsuario;
	}

	public void setSetoresUsuario(List<SetorUsuario> setoresUsuario) {
		this.setoresUsuario = setoresUsuario;
	}

}

/*
 * Maps a city group that owns a list of city links, and each link is a GrupoCidadesCidade that
 * points back to the group through its grupoCidades property. The id comes from a database
 * sequence when the group is persisted, and that id alone drives toString, equals and hashCode.
 * Saving or removing the group carries its links along, and a link taken out of the list is
 * deleted at flush, so the list is where membership is managed.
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
@Table(name = "GRUPO_CIDADES")
@DinamycReportClass(name = "Grupo Cidades")
@QueryClassFinder(name = "Grupo Cidades")
public class GrupoCidades implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty list so a new group can take links before it is saved; when a row is
	 * loaded, Hibernate puts its own collection here through the setter, because the mapping sits
	 * on the getter.
	 */
	private List<GrupoCidadesCidade> cidades = new ArrayList<GrupoCidadesCidade>();

	@Id
	@Column(name = "ID_GRUPO_CIDADES", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRUPO_CIDADES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The link side holds the foreign key, so a link added here is stored under this group only if
	 * its grupoCidades is also set to this group.
	 */
	@OneToMany(mappedBy = "grupoCidades", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Cidades")
	public List<GrupoCidadesCidade> getCidades() {
		return cidades;
	}

	public void setCidades(List<GrupoCidadesCidade> cidades) {
		this.cidades = cidades;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GrupoCidades))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GrupoCidades castOther = (GrupoCidades) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Every group without an id hashes to the same value, and a group's hash changes once its
		// id is set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

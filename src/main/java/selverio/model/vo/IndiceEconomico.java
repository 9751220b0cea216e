/*
 * JPA entity for INDICE_ECONOMICO that owns an ordered list of LinhasIndiceEconomico rows. Its own
 * table holds only a generated id. The lines are persisted, merged and removed together with it
 * through cascading, and a line dropped from the list is deleted as an orphan. Equality and
 * hashing use the id only.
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
import javax.persistence.OrderBy;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "INDICE_ECONOMICO")
@DinamycReportClass(name = "Indice Economico")
@QueryClassFinder(name = "Indice Economico")
public class IndiceEconomico implements Serializable {

	/**
	 * Null before persist; equals and hashCode key on it, not on the lines.
	 */
	private Long identificador;

	@Id
	@Column(name = "ID_INDICE_ECONOMICO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_INDICE_ECONOMICO")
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
		if (!(other instanceof IndiceEconomico))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		IndiceEconomico castOther = (IndiceEconomico) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Starts as an empty list, so a new index can take lines without a null check. Because of
	 * property access, Hibernate replaces it through setLinhas with its own collection when
	 * loading.
	 */
	private List<LinhasIndiceEconomico> linhas = new ArrayList<LinhasIndiceEconomico>();

	/**
	 * mappedBy makes the line's indiceEconomico property the owner of the foreign key, so each
	 * added line must also point back to this index or the link is not written. Lines load lazily
	 * by a separate select on first access, sorted by id.
	 */
	@OneToMany(mappedBy = "indiceEconomico", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@OrderBy("identificador")
	@DinamycReportMethods(name = "Linhas")
	public List<LinhasIndiceEconomico> getLinhas() {
		return linhas;
	}

	/**
	 * With orphanRemoval, Hibernate tracks the collection it loaded. Swapping in a new list on a
	 * managed instance, instead of changing the contents of the existing one, can make it fail at
	 * flush.
	 */
	public void setLinhas(List<LinhasIndiceEconomico> linhas) {
		this.linhas = linhas;
	}

}

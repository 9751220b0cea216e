/*
 * Maps table LOTE_RPS as a JPA entity with a generated id and an inverse one-to-many list of Rps
 * rows. The Rps side owns the foreign key through its loteRps property, and persist and merge
 * cascade from the lot down to the list. Equality, hashing and toString use only the id.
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
@Table(name = "LOTE_RPS")
@DinamycReportClass(name = "Lote Rps")
@QueryClassFinder(name = "Lote Rps")
public class LoteRps implements Serializable {

	/**
	 * Null until persist, when the value comes from GEN_LOTE_RPS.
	 */
	private Long identificador;
	/**
	 * Starts as an empty list, so a new lot can take Rps entries without a null check. When the
	 * lot is loaded, the provider installs its own collection through setRps.
	 */
	private List<Rps> rps = new ArrayList<Rps>();

	@Id
	@Column(name = "ID_LOTE_RPS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LOTE_RPS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Because of mappedBy, an Rps is stored under this lot only when its own loteRps is set;
	 * adding it to this list alone writes no key. Only persist and merge cascade, so removing a
	 * lot does not remove its Rps. FetchMode.SELECT loads the list with a separate query on first
	 * access.
	 */
	@OneToMany(mappedBy = "loteRps", fetch = FetchType.LAZY, cascade = { CascadeType.MERGE, CascadeType.PERSIST })
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Rps")
	public List<Rps> getRps() {
		return rps;
	}

	public void setRps(List<Rps> rps) {
		this.rps = rps;
	}

	@Override
	public String toString() {
		// Shows the id only, for example "4", or "null" before saving; the Rps list is not
		// printed.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LoteRps))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LoteRps castOther = (LoteRps) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The list plays no part in the hash: a null id gives 629 and id 4 gives 633.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

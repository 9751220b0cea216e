/*
 * Maps each row of APURACAO_COFINS to a JPA entity that owns two child collections,
 * ApuracaoCofinsM600 and ApuracaoCofinsM800. It also holds a lazy one-to-one link to an
 * ApuracaoPisCofins whose foreign key column sits in this table. Persist, merge and remove cascade
 * to both child lists, and an entry dropped from either list is deleted. The link to
 * ApuracaoPisCofins has no cascade. Annotations on the getters make the provider use them, and the
 * generated id drives equality and hashing.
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
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "APURACAO_COFINS")
@DinamycReportClass(name = "Apuracao Cofins")
@QueryClassFinder(name = "Apuracao Cofins")
public class ApuracaoCofins implements Serializable {

	private Long identificador;
	/**
	 * Both lists start empty rather than null, so children can be added to a new instance straight
	 * away.
	 */
	private List<ApuracaoCofinsM600> apuracaoCofinsM600 = new ArrayList<ApuracaoCofinsM600>();
	private List<ApuracaoCofinsM800> apuracaoCofinsM800 = new ArrayList<ApuracaoCofinsM800>();
	private ApuracaoPisCofins apuracaoPisCofins;

	@Id
	@Column(name = "ID_APURACAO_COFINS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APURACAO_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The children own the foreign key through their apuracaoCofins property. That property must
	 * point to this entity for the link to be stored, and adding the child here alone does not set
	 * it. Because of orphanRemoval, removing an entry from the list deletes its row. The list is
	 * loaded by a separate select on first access.
	 */
	@OneToMany(mappedBy = "apuracaoCofins", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Apuracao Cofins M600")
	public List<ApuracaoCofinsM600> getApuracaoCofinsM600() {
		return apuracaoCofinsM600;
	}

	public void setApuracaoCofinsM600(List<ApuracaoCofinsM600> apuracaoCofinsM600) {
		this.apuracaoCofinsM600 = apuracaoCofinsM600;
	}

	/**
	 * Follows the same rules as the M600 list: the key is held on the child side through
	 * apuracaoCofins, operations cascade to the children, and removed entries are deleted.
	 */
	@OneToMany(mappedBy = "apuracaoCofins", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Apuracao Cofins M800")
	public List<ApuracaoCofinsM800> getApuracaoCofinsM800() {
		return apuracaoCofinsM800;
	}

	public void setApuracaoCofinsM800(List<ApuracaoCofinsM800> apuracaoCofinsM800) {
		this.apuracaoCofinsM800 = apuracaoCofinsM800;
	}

	/**
	 * This side owns the relationship because ID_APURACAO_PIS_COFINS is stored here. With no
	 * cascade given, saving or deleting this row does not save or delete the referenced
	 * ApuracaoPisCofins.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_PIS_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoPisCofins.identificador", name = "Apuracao Pis Cofins") })
	@DinamycReportMethods(name = "Apuracao Pis Cofins")
	public ApuracaoPisCofins getApuracaoPisCofins() {
		return apuracaoPisCofins;
	}

	public void setApuracaoPisCofins(ApuracaoPisCofins apuracaoPisCofins) {
		this.apuracaoPisCofins = apuracaoPisCofins;
	}

	@Override
	public String toString() {
		// Prints the id, or "null" for an unsaved instance.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Null and foreign arguments give false; subclasses are accepted.
		if (!(other instanceof ApuracaoCofins))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoCofins castOther = (ApuracaoCofins) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes the id alone, giving 629 for a null id and 629 + 2 = 631 for id 2, so the value
		// differs before and after saving.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

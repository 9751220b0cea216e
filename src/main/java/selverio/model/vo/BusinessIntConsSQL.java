/*
 * Stores rows of BUSINESS_INT_CONS_SQL that form a tree: each row may point to a parent of the
 * same type through ID_BUSINESS_INT_CONS_SQL_PAI, and consultasSQL lists the rows pointing back at
 * it. The parent reference is the owning side, so linking a child means setting its
 * businessIntConsSQL to the parent as well as adding it to the parent's list. Equality, hashing
 * and toString all hinge on the generated identificador.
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
import javax.persistence.ManyToOne;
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
@Table(name = "BUSINESS_INT_CONS_SQL")
@DinamycReportClass(name = "Business Int Cons SQL")
@QueryClassFinder(name = "Business Int Cons SQL")
public class BusinessIntConsSQL implements Serializable {

	private Long identificador;
	/**
	 * Parent node; null means this row has no parent.
	 */
	private BusinessIntConsSQL businessIntConsSQL;
	private List<BusinessIntConsSQL> consultasSQL = new ArrayList<BusinessIntConsSQL>();

	@Id
	@Column(name = "ID_BUSINESS_INT_CONS_SQL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_BUSINESS_INT_CONS_SQL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = BusinessIntConsSQL.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BUSINESS_INT_CONS_SQL_PAI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "businessIntConsSQL.identificador", name = "Business Int Cons SQL") })
	@DinamycReportMethods(name = "Business Int Cons SQL")
	public BusinessIntConsSQL getBusinessIntConsSQL() {
		return businessIntConsSQL;
	}

	public void setBusinessIntConsSQL(BusinessIntConsSQL businessIntConsSQL) {
		this.businessIntConsSQL = businessIntConsSQL;
	}

	/**
	 * Cascade ALL carries persist, merge and remove down the tree, so removing a node removes its
	 * whole subtree, and orphanRemoval deletes any child taken out of this list; being mappedBy,
	 * the list by itself never writes the foreign key.
	 */
	@OneToMany(mappedBy = "businessIntConsSQL", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Consultas SQL")
	public List<BusinessIntConsSQL> getConsultasSQL() {
		return consultasSQL;
	}

	/**
	 * With orphanRemoval, Hibernate tracks the collection object it loaded, so on a managed entity
	 * change the contents of the list from the getter rather than swapping in a new list here,
	 * which Hibernate can refuse at flush.
	 */
	public void setConsultasSQL(List<BusinessIntConsSQL> consultasSQL) {
		this.consultasSQL = consultasSQL;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof BusinessIntConsSQL))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		BusinessIntConsSQL castOther = (BusinessIntConsSQL) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Links one Usuario to one BusinessIntelligence in table BUSINESS_INT_PREF_USER, each through its
 * own lazy foreign key. Nothing in the mapping declares the pair unique, so the same user and
 * BusinessIntelligence may be linked by more than one row. The row is keyed by a
 * sequence-generated identificador that drives equals, hashCode and toString.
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
@Table(name = "BUSINESS_INT_PREF_USER")
@DinamycReportClass(name = "Business Int Pref User")
@QueryClassFinder(name = "Business Int Pref User")
public class BusinessIntPrefUser implements Serializable {

	private Long identificador;
	private Usuario usuario;
	private BusinessIntelligence businessIntelligence;

	/**
	 * Filled from sequence GEN_BUSINESS_INT_PREF_USER at persist time; code that compares or
	 * hashes an instance before then gets the null-id behavior.
	 */
	@Id
	@Column(name = "ID_BUSINESS_INT_PREF_USER", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_BUSINESS_INT_PREF_USER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy, so the getter may return a proxy whose fields load only on first use, which needs the
	 * persistence context still open.
	 */
	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuario.identificador", name = "Usuario") })
	@DinamycReportMethods(name = "Usuario")
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	/**
	 * BusinessIntelligence declares no collection of these rows, so the link is navigated only
	 * from this side and deleting a BusinessIntelligence cascades nothing to them.
	 */
	@ManyToOne(targetEntity = BusinessIntelligence.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BUSINESS_INTELLIGENCE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "businessIntelligence.identificador", name = "Business Intelligence") })
	@DinamycReportMethods(name = "Business Intelligence")
	public BusinessIntelligence getBusinessIntelligence() {
		return businessIntelligence;
	}

	public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
		this.businessIntelligence = businessIntelligence;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof BusinessIntPrefUser))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		BusinessIntPrefUser castOther = (BusinessIntPrefUser) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hash from the id alone: stable once persisted, and the same for every instance whose id
		// is still null.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

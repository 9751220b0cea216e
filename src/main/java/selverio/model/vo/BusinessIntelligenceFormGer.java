/*
 * Maps a BUSINESS_INTE_FORM_GER row with JPA. It links one BusinessIntelligence to one
 * FormatoGeracaoBI and holds a Short liberar value for that pair. Every mapping annotation is on a
 * getter, so the provider goes through these accessors. Both links are lazy foreign keys, and
 * identity, text form and hashing all come from the generated identificador.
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
@Table(name = "BUSINESS_INTE_FORM_GER")
@DinamycReportClass(name = "Business Intelligence Form Ger")
@QueryClassFinder(name = "Business Intelligence Form Ger")
public class BusinessIntelligenceFormGer implements Serializable {

	private Long identificador;
	private BusinessIntelligence businessIntelligence;
	private FormatoGeracaoBI formatoGeracaoBI;
	private Short liberar;

	/**
	 * Null on a new instance unless set, until persist generates it through the generator declared
	 * with GEN_BUSINESS_INTE_FORM_GER. equals and hashCode read it through this getter.
	 */
	@Id
	@Column(name = "ID_BUSINESS_INTE_FORM_GER", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_BUSINESS_INTE_FORM_GER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Reached lazily, so the referenced row may load only on first access. The finder entry names
	 * the path businessIntelligence.identificador, a string that has to be kept in step with the
	 * property names by hand.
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

	/**
	 * Follows the same lazy pattern through ID_FORMATO_GERACAO_BI. A null reference leaves that
	 * foreign key column empty.
	 */
	@ManyToOne(targetEntity = FormatoGeracaoBI.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FORMATO_GERACAO_BI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "formatoGeracaoBI.identificador", name = "Formato Geracao BI") })
	@DinamycReportMethods(name = "Formato Geracao BI")
	public FormatoGeracaoBI getFormatoGeracaoBI() {
		return formatoGeracaoBI;
	}

	public void setFormatoGeracaoBI(FormatoGeracaoBI formatoGeracaoBI) {
		this.formatoGeracaoBI = formatoGeracaoBI;
	}

	/**
	 * Short wrapper: a NULL column reads back as null, not 0.
	 */
	@Column(name = "LIBERAR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "liberar", name = "Liberar") })
	@DinamycReportMethods(name = "Liberar")
	public Short getLiberar() {
		return liberar;
	}

	public void setLiberar(Short liberar) {
		this.liberar = liberar;
	}

	/**
	 * Id 3 gives "3", and an unsaved instance gives "null".
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof BusinessIntelligenceFormGer))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		BusinessIntelligenceFormGer castOther = (BusinessIntelligenceFormGer) other;
		// Example: separately loaded copies with id 3 compare equal, while ids 3 and 4 never do.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With a null id, HashCodeBuilder yields 17 * 37 = 629. With id 3 it yields 629 + 3 = 632.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps a BUSINESS_INTELLIGENCE_FILES row with JPA. The row holds a binary file, its name and a
 * Short principal value, and is tied to one BusinessIntelligence row by the
 * ID_BUSINESS_INTELLIGENCE foreign key. The annotations sit on the getters, so the provider reads
 * and writes state through the getter and setter pairs. The generated identificador alone drives
 * toString, equals and hashCode.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "BUSINESS_INTELLIGENCE_FILES")
@DinamycReportClass(name = "Business Intelligence Files")
@QueryClassFinder(name = "Business Intelligence Files")
public class BusinessIntelligenceFiles implements Serializable {

	private Long identificador;
	private BusinessIntelligence businessIntelligence;
	private byte[] arquivo;
	private String nomeArquivo;
	private Short principal;

	@Id
	@Column(name = "ID_BUSINESS_INTELLIGENCE_FILES", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_BUSINESS_INTELLIGENCE_FILES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy fetch: the getter can return an unloaded reference that fetches its row on first use.
	 * The finder path businessIntelligence.identificador is a plain string, so renaming either
	 * property means editing it by hand.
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
	 * The array is kept by reference, so editing it after setArquivo changes what gets persisted.
	 * It has a report entry but no finder entry.
	 */
	@Column(name = "ARQUIVO")
	@Lob
	@DinamycReportMethods(name = "Arquivo")
	public byte[] getArquivo() {
		return arquivo;
	}

	public void setArquivo(byte[] arquivo) {
		this.arquivo = arquivo;
	}

	/**
	 * The declared length is 200, and the setter does not check a name against it.
	 */
	@Column(name = "NOME_ARQUIVO", length = 200)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nomeArquivo", name = "Nome Arquivo") })
	@DinamycReportMethods(name = "Nome Arquivo")
	public String getNomeArquivo() {
		return nomeArquivo;
	}

	public void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
	}

	@Column(name = "PRINCIPAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "principal", name = "Principal") })
	@DinamycReportMethods(name = "Principal")
	public Short getPrincipal() {
		return principal;
	}

	public void setPrincipal(Short principal) {
		this.principal = principal;
	}

	/**
	 * An unsaved instance prints "null" via String.valueOf, and id 42 prints "42".
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof BusinessIntelligenceFiles))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		BusinessIntelligenceFiles castOther = (BusinessIntelligenceFiles) other;
		// Example: two instances loaded separately with id 7 are equal, whatever their other
		// fields hold. Ids 7 and 8 are not equal.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37 for each appended value. A null id
		// gives 629 and id 5 gives 629 + 5 = 634, so equal ids always hash alike.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

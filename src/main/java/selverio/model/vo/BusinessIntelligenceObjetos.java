/*
 * Maps a BUSINESS_INTE_OBJETOS row with JPA. Its only data is a lazy link, through
 * ID_CLASSE_MODELO_BI, to one ClasseModeloBI row. The mapping annotations are on the getters, so
 * the provider uses property access. Identity rests on the generated identificador, which equals,
 * hashCode and toString all read through getIdentificador.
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

/**
 * Object model of a BusinessIntelligence: the class tree (ClasseModeloBI) its query is built from.
 */
@Entity
@Table(name = "BUSINESS_INTE_OBJETOS")
@DinamycReportClass(name = "Business Intelligence Objetos")
@QueryClassFinder(name = "Business Intelligence Objetos")
public class BusinessIntelligenceObjetos implements Serializable {

	/**
	 * Null on a new instance until persist generates it via the GEN_BUSINESS_INTE_OBJETOS
	 * generator.
	 */
	private Long identificador;
	private ClasseModeloBI classeModeloBI;

	@Id
	@Column(name = "ID_BUSINESS_INTE_OBJETOS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_BUSINESS_INTE_OBJETOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy, so the ClasseModeloBI may arrive as an unloaded reference that is fetched on first
	 * use. The finder string classeModeloBI.identificador must match the property and the related
	 * id by name, and the compiler does not check it.
	 */
	@ManyToOne(targetEntity = ClasseModeloBI.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLASSE_MODELO_BI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "classeModeloBI.identificador", name = "Classe Modelo BI") })
	@DinamycReportMethods(name = "Classe Modelo BI")
	public ClasseModeloBI getClasseModeloBI() {
		return classeModeloBI;
	}

	public void setClasseModeloBI(ClasseModeloBI classeModeloBI) {
		this.classeModeloBI = classeModeloBI;
	}

	/**
	 * Id 12 prints "12", and no id prints "null".
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof BusinessIntelligenceObjetos))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		BusinessIntelligenceObjetos castOther = (BusinessIntelligenceObjetos) other;
		// Ids 12 and 12 make two separate objects equal.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 629, and id 12 to 629 + 12 = 641.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

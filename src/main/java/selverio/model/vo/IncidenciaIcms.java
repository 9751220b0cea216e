/*
 * Maps the INCIDENCIA_ICMS table to a JPA entity with a generated key, a code string and a Short
 * column named icmsSt. The key, assigned through the generator bound to GEN_INCIDENCIA_ICMS, is
 * the only field equals and hashCode use, while toString joins key and code for display.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "INCIDENCIA_ICMS")
@DinamycReportClass(name = "Incidencia Icms")
@QueryClassFinder(name = "Incidencia Icms")
public class IncidenciaIcms implements Serializable {

	private Long identificador;
	private String codigo;
	/**
	 * Stored as a nullable Short, and this class puts no bound on its values.
	 */
	private Short icmsSt;

	@Id
	@Column(name = "ID_INCIDENCIA_ICMS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_INCIDENCIA_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Code text with a declared length of 100, not part of equality, so two rows with the same
	 * code but different keys are unequal.
	 */
	@Column(name = "CODIGO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Codigo") })
	@DinamycReportMethods(name = "Codigo")
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@Column(name = "ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "icmsSt", name = "Icms St") })
	@DinamycReportMethods(name = "Icms St")
	public Short getIcmsSt() {
		return icmsSt;
	}

	public void setIcmsSt(Short icmsSt) {
		this.icmsSt = icmsSt;
	}

	@Override
	public String toString() {
		// Joins key and code with a hyphen, so key 3 and code 00 print as 3-00, and a fresh
		// instance with neither set prints as null-null.
		return this.getIdentificador() + "-" + this.getCodigo();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof IncidenciaIcms))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		IncidenciaIcms castOther = (IncidenciaIcms) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The same key gives the same hash, and two unsaved instances both hash the null key and
		// collide, which equals then separates by identity.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Links one holiday to one company as a row of FERIADO_EMPRESA, a join entity with its own
 * generated id. It owns the foreign key behind Feriado.getEmpresas(), so the link is persisted
 * from setFeriado here. Both references are mapped as non-null columns, so both must be set before
 * the row is inserted. Access goes through the getters, and equality follows the id.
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
 * A company that keeps a holiday.
 */
@Entity
@Table(name = "FERIADO_EMPRESA")
@DinamycReportClass(name = "Feriado Empresa")
@QueryClassFinder(name = "Feriado Empresa")
public class FeriadoEmpresa implements Serializable {

	/**
	 * Null until drawn from GEN_FERIADO_EMPRESA on persist; equals and hashCode depend on it.
	 */
	private Long identificador;
	private Feriado feriado;
	private Empresa empresa;

	@Id
	@Column(name = "ID_FERIADO_EMPRESA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_FERIADO_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The column is declared non-null, so a row without a holiday cannot be stored; lazy loading
	 * may return a proxy.
	 */
	@ManyToOne(targetEntity = Feriado.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FERIADO", nullable = false)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "feriado.identificador", name = "Feriado") })
	@DinamycReportMethods(name = "Feriado")
	public Feriado getFeriado() {
		return feriado;
	}

	public void setFeriado(Feriado feriado) {
		this.feriado = feriado;
	}

	/**
	 * Also non-null and lazy; no uniqueness of the holiday and company pair is declared here, so
	 * the same pair can be stored twice.
	 */
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA", nullable = false)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@Override
	public String toString() {
		// Yields only the id, the text "null" before persist.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof FeriadoEmpresa))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		FeriadoEmpresa castOther = (FeriadoEmpresa) other;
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

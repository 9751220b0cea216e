/*
 * Maps table TIPO_FERIAS to an entity with a generated id and two day counts stored as Double: one
 * for abono pecuniario and one for gozo de ferias. The provider moves each value through its
 * annotated getter and matching setter. Only the id decides how an instance prints, hashes and
 * compares. The two day counts are plain data that callers read and write, and they never affect
 * identity.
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
@Table(name = "TIPO_FERIAS")
@DinamycReportClass(name = "Tipo Ferias")
@QueryClassFinder(name = "Tipo Ferias")
public class TipoFerias implements Serializable {

	/**
	 * Drawn from sequence GEN_TIPO_FERIAS when the row is inserted, and null until then.
	 */
	private Long identificador;
	/**
	 * Boxed and nullable. Arithmetic such as getNrDiasAbonoPecuniario() + getNrDiasGozoFerias()
	 * unboxes both values and throws NullPointerException if either column is null.
	 */
	private Double nrDiasAbonoPecuniario;
	private Double nrDiasGozoFerias;

	@Id
	@Column(name = "ID_TIPO_FERIAS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TIPO_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * No length or nullability is declared, so an empty column arrives here as null rather than 0.
	 */
	@Column(name = "NR_DIAS_ABONO_PECUNIARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrDiasAbonoPecuniario", name = "Nr Dias Abono Pecuniario") })
	@DinamycReportMethods(name = "Nr Dias Abono Pecuniario")
	public Double getNrDiasAbonoPecuniario() {
		return nrDiasAbonoPecuniario;
	}

	public void setNrDiasAbonoPecuniario(Double nrDiasAbonoPecuniario) {
		this.nrDiasAbonoPecuniario = nrDiasAbonoPecuniario;
	}

	@Column(name = "NR_DIAS_GOZO_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrDiasGozoFerias", name = "Nr Dias Gozo Ferias") })
	@DinamycReportMethods(name = "Nr Dias Gozo Ferias")
	public Double getNrDiasGozoFerias() {
		return nrDiasGozoFerias;
	}

	public void setNrDiasGozoFerias(Double nrDiasGozoFerias) {
		this.nrDiasGozoFerias = nrDiasGozoFerias;
	}

	@Override
	public String toString() {
		// Shows only the id. Instances with id 2 print 2 regardless of their day counts.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TipoFerias))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TipoFerias castOther = (TipoFerias) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Two instances with id 2 and different day counts are still equal, because only the
			// ids are appended.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The day counts do not enter the hash. Id 2 hashes to 17*37+2 = 631, and an unsaved
		// instance hashes to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

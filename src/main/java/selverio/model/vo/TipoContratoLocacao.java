/*
 * Maps rows of TIPO_CONTRATO_LOCACAO to a JPA entity with a sequence-generated key and one
 * nullable Short column. The @Id annotation sits on a getter, so the provider reads and writes
 * state through the getters and setters. Their names and annotations therefore form the mapping.
 * The same getters carry the query-finder and dynamic-report labels. equals, hashCode and toString
 * all work from the identifier alone.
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

/**
 * Type of a ContratoLocacao.
 */
@Entity
@Table(name = "TIPO_CONTRATO_LOCACAO")
@DinamycReportClass(name = "Tipo Contrato Locacao")
@QueryClassFinder(name = "Tipo Contrato Locacao")
public class TipoContratoLocacao implements Serializable {

	/**
	 * Stays null until setIdentificador is called or the provider assigns a value from
	 * GEN_TIPO_CONTRATO_LOCACAO on persist.
	 */
	private Long identificador;
	/**
	 * This is a wrapper type, so an unset column reads back as null rather than zero. The setter
	 * accepts any Short without checking it.
	 */
	private Short tipoContrato;

	@Id
	@Column(name = "ID_TIPO_CONTRATO_LOCACAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TIPO_CONTRATO_LOCACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "TIPO_CONTRATO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoContrato", name = "Tipo Contrato") })
	@DinamycReportMethods(name = "Tipo Contrato")
	public Short getTipoContrato() {
		return tipoContrato;
	}

	public void setTipoContrato(Short tipoContrato) {
		this.tipoContrato = tipoContrato;
	}

	@Override
	public String toString() {
		// String.valueOf turns a missing id into the text "null". An id of 12 gives "12".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TipoContratoLocacao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TipoContratoLocacao castOther = (TipoContratoLocacao) other;
		// Only the ids are compared, so two instances with id 4 are equal even when their
		// tipoContrato values differ.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37. A null id hashes to 629, and id 5
		// hashes to 17*37+5 = 634. Because the hash changes once the id is set, an unsaved
		// instance should not sit in a hash-based set or map across that moment.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

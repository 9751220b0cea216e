/*
 * Maps STATUS_INTEGRACAO_PONTO as an entity with a generated key and an Integer status column. The
 * key is drawn from the GEN_STATUS_INTEGRACAO_PONTO sequence on persist, and the provider reads
 * both values through the annotated getters. The id alone drives toString, equality and hashing.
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
@Table(name = "STATUS_INTEGRACAO_PONTO")
@DinamycReportClass(name = "Status Integracao Ponto")
@QueryClassFinder(name = "Status Integracao Ponto")
public class StatusIntegracaoPonto implements Serializable {

	private Long identificador;
	/**
	 * Nullable Integer with no range check. It is left out of toString, equals and hashCode.
	 */
	private Integer status;

	@Id
	@Column(name = "ID_STATUS_INTEGRACAO_PONTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_STATUS_INTEGRACAO_PONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "STATUS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "status", name = "Status") })
	@DinamycReportMethods(name = "Status")
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// Prints only the id, so two rows with different status values but the same id print
		// identically, and an unsaved row prints null.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// The check refuses null and other types but lets proxy subclasses through.
		if (!(other instanceof StatusIntegracaoPonto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		StatusIntegracaoPonto castOther = (StatusIntegracaoPonto) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// The status field plays no part here: id 8 with status 1 equals id 8 with status 2.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash uses the id alone and changes once the id is assigned on persist.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

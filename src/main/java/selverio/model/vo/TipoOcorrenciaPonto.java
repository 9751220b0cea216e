/*
 * Maps each row of TIPO_OCORRENCIA_PONTO to an entity with a generated id and two lazily fetched
 * many-to-one links. One points to StatusPonto through ID_STATUS_PONTO and the other to
 * TipoCalculoEvento through ID_TIPO_CALCULO_EVENTO. Only the id feeds the text form, equality and
 * hashing, so the links can be unset or unloaded without affecting them.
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
@Table(name = "TIPO_OCORRENCIA_PONTO")
@DinamycReportClass(name = "Tipo Ocorrencia Ponto")
@QueryClassFinder(name = "Tipo Ocorrencia Ponto")
public class TipoOcorrenciaPonto implements Serializable {

	private Long identificador;
	private StatusPonto statusPonto;
	private TipoCalculoEvento tipoCalculoEvento;

	@Id
	@Column(name = "ID_TIPO_OCORRENCIA_PONTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TIPO_OCORRENCIA_PONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy fetch lets the provider load the status only on first access. The join column is
	 * nullable by default, so the status may be null.
	 */
	@ManyToOne(targetEntity = StatusPonto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_STATUS_PONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "statusPonto.identificador", name = "Status Ponto") })
	@DinamycReportMethods(name = "Status Ponto")
	public StatusPonto getStatusPonto() {
		return statusPonto;
	}

	public void setStatusPonto(StatusPonto statusPonto) {
		this.statusPonto = statusPonto;
	}

	/**
	 * This link has the same lazy, nullable mapping as the status link. The path string
	 * tipoCalculoEvento.identificador is plain text the compiler does not check, so it must be
	 * updated on renames.
	 */
	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_CALCULO_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCalculoEvento.identificador", name = "Tipo Calculo Evento") })
	@DinamycReportMethods(name = "Tipo Calculo Evento")
	public TipoCalculoEvento getTipoCalculoEvento() {
		return tipoCalculoEvento;
	}

	/**
	 * On flush, the provider writes this object's id into ID_TIPO_CALCULO_EVENTO, or null if none
	 * is set.
	 */
	public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
		this.tipoCalculoEvento = tipoCalculoEvento;
	}

	@Override
	public String toString() {
		// Only the id is printed, so logging an instance never triggers loading of either lazy
		// link.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TipoOcorrenciaPonto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TipoOcorrenciaPonto castOther = (TipoOcorrenciaPonto) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash comes from the id only: 629 with no id, 637 for id 8.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

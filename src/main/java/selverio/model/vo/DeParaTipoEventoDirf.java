/*
 * Persists in DE_PARA_TIPO_EVENTO_DIRF a row that pairs an Evento with a TipoEventoDirf and a
 * small numeric indicator, keyed by an id from sequence GEN_DE_PARA_TIPO_EVENTO_DIRF. Both
 * references are lazy many-to-one joins. Besides the bean accessors the provider uses, a
 * convenience constructor builds a complete mapping in one call and leaves the id null for the
 * provider to assign on persist. Equality, hashing and the text form use only that id.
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
@Table(name = "DE_PARA_TIPO_EVENTO_DIRF")
@DinamycReportClass(name = "De Para Tipo Evento Dirf")
@QueryClassFinder(name = "De Para Tipo Evento Dirf")
public class DeParaTipoEventoDirf implements Serializable {

	private Long identificador;
	private Evento evento;
	/**
	 * A boxed Short, so an unset indicator is null rather than 0 and is written to INDICADOR as
	 * NULL.
	 */
	private Short indicador;
	private TipoEventoDirf tipoEventoDirf;

	@Id
	@Column(name = "ID_DE_PARA_TIPO_EVENTO_DIRF", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DE_PARA_TIPO_EVENTO_DIRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The event is loaded lazily through ID_EVENTO, and the finder addresses it by
	 * evento.identificador.
	 */
	@ManyToOne(targetEntity = Evento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "evento.identificador", name = "Evento") })
	@DinamycReportMethods(name = "Evento")
	public Evento getEvento() {
		return evento;
	}

	public void setEvento(Evento evento) {
		this.evento = evento;
	}

	@Column(name = "INDICADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicador", name = "Indicador") })
	@DinamycReportMethods(name = "Indicador")
	public Short getIndicador() {
		return indicador;
	}

	public void setIndicador(Short indicador) {
		this.indicador = indicador;
	}

	/**
	 * The DIRF event type is likewise lazy, joined on ID_TIPO_EVENTO_DIRF.
	 */
	@ManyToOne(targetEntity = TipoEventoDirf.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_EVENTO_DIRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoEventoDirf.identificador", name = "Tipo Evento Dirf") })
	@DinamycReportMethods(name = "Tipo Evento Dirf")
	public TipoEventoDirf getTipoEventoDirf() {
		return tipoEventoDirf;
	}

	public void setTipoEventoDirf(TipoEventoDirf tipoEventoDirf) {
		this.tipoEventoDirf = tipoEventoDirf;
	}

	@Override
	public String toString() {
		// Shows only the id, so two unsaved mappings both print "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DeParaTipoEventoDirf))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		DeParaTipoEventoDirf castOther = (DeParaTipoEventoDirf) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Built from the id only: 629 before saving and 629 + id after. Saving an instance already
		// held in a HashSet breaks later lookups for it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Declaring the three-argument constructor removes Java's implicit default constructor, so
	 * this one must stay. JPA needs a no-argument constructor to create instances when it loads
	 * rows.
	 */
	public DeParaTipoEventoDirf() {
	}

	/**
	 * Links the event to the DIRF event type, with the given indicator (callers pass 0).
	 */
	public DeParaTipoEventoDirf(Evento evento, TipoEventoDirf tipoEventoDirf, Short indicador) {
		// The id is left null here, so two mappings built from the same arguments stay unequal
		// until each is saved and given its own key.
		this.evento = evento;
		this.tipoEventoDirf = tipoEventoDirf;
		this.indicador = indicador;
	}

}

/*
 * Maps COLABORADOR_EVT_PROD rows to a JPA entity that pairs a Colaborador with an
 * EventoOsProducaoLinhaProd through two lazily loaded foreign keys. Property access applies
 * because @Id is on the getter, so the provider sets each link through its setter when loading.
 * Equality, hashing and toString follow only the generated id, so two rows linking the same pair
 * stay distinct.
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
 * A collaborator who worked on an event of a production order (EventoOsProducaoLinhaProd.colaboradoresEvtProd).
 */
@Entity
@Table(name = "COLABORADOR_EVT_PROD")
@DinamycReportClass(name = "Colaborador Evt Prod")
@QueryClassFinder(name = "Colaborador Evt Prod")
public class ColaboradorEvtProd implements Serializable {

	/**
	 * Null until persist draws a value from GEN_COLABORADOR_EVT_PROD.
	 */
	private Long identificador;
	private Colaborador colaborador;
	/**
	 * This entity holds the ID_EVENTO_OS_PROD_LINHA_PROD key, so setting this property is what
	 * ties a row to an event when it is saved.
	 */
	private EventoOsProducaoLinhaProd eventoOsProducaoLinhaProd;

	@Id
	@Column(name = "ID_COLABORADOR_EVT_PROD", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_COLABORADOR_EVT_PROD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Without a cascade setting, the referenced Colaborador has to be persistent already when this
	 * row is flushed. The finder path colaborador.identificador reaches through the link to the
	 * related id.
	 */
	@ManyToOne(targetEntity = Colaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "colaborador.identificador", name = "Colaborador") })
	@DinamycReportMethods(name = "Colaborador")
	public Colaborador getColaborador() {
		return colaborador;
	}

	public void setColaborador(Colaborador colaborador) {
		this.colaborador = colaborador;
	}

	/**
	 * Lazy as well: until first accessed, the getter can return an uninitialized proxy for the
	 * event.
	 */
	@ManyToOne(targetEntity = EventoOsProducaoLinhaProd.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EVENTO_OS_PROD_LINHA_PROD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "eventoOsProducaoLinhaProd.identificador", name = "Evento Os Producao Linha Prod") })
	@DinamycReportMethods(name = "Evento Os Producao Linha Prod")
	public EventoOsProducaoLinhaProd getEventoOsProducaoLinhaProd() {
		return eventoOsProducaoLinhaProd;
	}

	public void setEventoOsProducaoLinhaProd(EventoOsProducaoLinhaProd eventoOsProducaoLinhaProd) {
		this.eventoOsProducaoLinhaProd = eventoOsProducaoLinhaProd;
	}

	@Override
	public String toString() {
		// Prints only the id, so logging an instance does not touch either lazy link.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Returns false for null without attempting the cast.
		if (!(other instanceof ColaboradorEvtProd))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ColaboradorEvtProd castOther = (ColaboradorEvtProd) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 1 hashes to 17 * 37 + 1 = 630; the two links do not contribute.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

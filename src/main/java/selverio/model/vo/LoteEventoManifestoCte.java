/*
 * Maps a JPA entity to LOTE_EVENTO_MANIFESTO_CTE. It holds a Short status and two separate lazy
 * links, one to an EventoEncerramentoManifestoCte and one to an EventoCancelamentoManifestoCte.
 * The two links are independent nullable join columns, and nothing in the class requires exactly
 * one of them to be set. The sequence id alone drives toString, equals and hashCode.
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
@Table(name = "LOTE_EVENTO_MANIFESTO_CTE")
@DinamycReportClass(name = "Lote Evento Manifesto Cte")
@QueryClassFinder(name = "Lote Evento Manifesto Cte")
public class LoteEventoManifestoCte implements Serializable {

	/**
	 * Null until persist fills it from GEN_LOTE_EVENTO_MANIFESTO_CTE.
	 */
	private Long identificador;
	private EventoEncerramentoManifestoCte eventoEncerramento;
	/**
	 * A nullable Short. This class places no check on its value.
	 */
	private Short status;
	private EventoCancelamentoManifestoCte eventoCancelamento;

	@Id
	@Column(name = "ID_LOTE_EVENTO_MANIFESTO_CTE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LOTE_EVENTO_MANIFESTO_CTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Joined on ID_EVENTO_ENCERRAMENTO without cascade, so the referenced event must already be
	 * stored. It may come back as a proxy that loads on first access.
	 */
	@ManyToOne(targetEntity = EventoEncerramentoManifestoCte.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EVENTO_ENCERRAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "eventoEncerramento.identificador", name = "Evento Encerramento") })
	@DinamycReportMethods(name = "Evento Encerramento")
	public EventoEncerramentoManifestoCte getEventoEncerramento() {
		return eventoEncerramento;
	}

	public void setEventoEncerramento(EventoEncerramentoManifestoCte eventoEncerramento) {
		this.eventoEncerramento = eventoEncerramento;
	}

	@Column(name = "STATUS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "status", name = "Status") })
	@DinamycReportMethods(name = "Status")
	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	/**
	 * Joined on ID_EVENTO_CANCELAMENTO. Like the other event link, it is lazy and does not
	 * cascade.
	 */
	@ManyToOne(targetEntity = EventoCancelamentoManifestoCte.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EVENTO_CANCELAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "eventoCancelamento.identificador", name = "Evento Cancelamento") })
	@DinamycReportMethods(name = "Evento Cancelamento")
	public EventoCancelamentoManifestoCte getEventoCancelamento() {
		return eventoCancelamento;
	}

	public void setEventoCancelamento(EventoCancelamentoManifestoCte eventoCancelamento) {
		this.eventoCancelamento = eventoCancelamento;
	}

	@Override
	public String toString() {
		// Returns the id as text, for example "8", or "null" before persist.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Null and foreign types return false. Proxies of this class pass the check.
		if (!(other instanceof LoteEventoManifestoCte))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LoteEventoManifestoCte castOther = (LoteEventoManifestoCte) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Follows the id only. All unsaved instances share one hash, and it changes once the id is
		// set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

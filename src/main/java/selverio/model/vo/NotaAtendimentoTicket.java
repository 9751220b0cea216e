/*
 * Persists service ratings in NOTA_ATENDIMENTO_TICKET as flat columns with no JPA associations, so
 * the message is known here only through the stored receipt number. The id is drawn from the
 * GEN_NOTA_ATENDIMENTO_TICKET sequence on first persist, and JPA reads and writes the columns
 * through the annotated getters. equals and hashCode compare ids only.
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
 * Rating given to a ticket's service, and the receipt number of the message that sent it.
 */
@Entity
@Table(name = "NOTA_ATENDIMENTO_TICKET")
@DinamycReportClass(name = "Nota Atendimento Ticket")
@QueryClassFinder(name = "Nota Atendimento Ticket")
public class NotaAtendimentoTicket implements Serializable {

	private Long identificador;
	/**
	 * Short score; this class applies no range check, so it accepts any value a Short can hold.
	 */
	private Short notaAtendimento;
	/**
	 * Free text; the column is declared with length 500, and nothing here trims or cuts longer
	 * input.
	 */
	private String observacao;
	/**
	 * A raw number rather than a relationship, so no foreign-key lookup happens when this entity
	 * loads.
	 */
	private Long nrReciboMsg;

	@Id
	@Column(name = "ID_NOTA_ATENDIMENTO_TICKET", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_NOTA_ATENDIMENTO_TICKET")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "NOTA_ATENDIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaAtendimento", name = "Nota Atendimento") })
	@DinamycReportMethods(name = "Nota Atendimento")
	public Short getNotaAtendimento() {
		return notaAtendimento;
	}

	public void setNotaAtendimento(Short notaAtendimento) {
		this.notaAtendimento = notaAtendimento;
	}

	@Column(name = "OBSERVACAO", length = 500)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	/**
	 * Queried by its own value, not by a related entity's id.
	 */
	@Column(name = "NR_RECIBO_MSG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrReciboMsg", name = "Nr Recibo Msg") })
	@DinamycReportMethods(name = "Nr Recibo Msg")
	public Long getNrReciboMsg() {
		return nrReciboMsg;
	}

	public void setNrReciboMsg(Long nrReciboMsg) {
		this.nrReciboMsg = nrReciboMsg;
	}

	/**
	 * Only the id is printed, so the rating and the note stay out of any log that calls toString.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof NotaAtendimentoTicket))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		NotaAtendimentoTicket castOther = (NotaAtendimentoTicket) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * The hash follows the id, so it moves from the null-id value to a new one when the entity is
	 * saved.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

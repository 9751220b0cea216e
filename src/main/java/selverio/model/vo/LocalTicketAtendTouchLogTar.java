/*
 * Maps LOCAL_TICKET_ATEND_TOUCH_LOG_TA rows to a JPA entity holding a generated id, a task string
 * of up to 100 characters and the owning link to a LocalTicketAtendTouchLog. This class holds the
 * foreign key ID_LOG_ATENDIMENTO that the log's tarefas list maps by logAtendimento, so setting
 * logAtendimento is what ties a row to its log in the database. Equality and hashing follow the
 * id.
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
@Table(name = "LOCAL_TICKET_ATEND_TOUCH_LOG_TA")
@DinamycReportClass(name = "Local Ticket Atend Touch Log Tar")
@QueryClassFinder(name = "Local Ticket Atend Touch Log Tar")
public class LocalTicketAtendTouchLogTar implements Serializable {

	private Long identificador;
	private LocalTicketAtendTouchLog logAtendimento;
	private String tarefa;

	@Id
	@Column(name = "ID_LOCAL_TICKET_ATEND_TOUCH_LOG", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LOCAL_TICKET_ATEND_TOUCH_LO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The log's mappedBy = "logAtendimento" names this property, so renaming it requires changing
	 * that string too. Adding the task to the log's list without calling this setter leaves
	 * ID_LOG_ATENDIMENTO unset.
	 */
	@ManyToOne(targetEntity = LocalTicketAtendTouchLog.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LOG_ATENDIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "logAtendimento.identificador", name = "Log Atendimento") })
	@DinamycReportMethods(name = "Log Atendimento")
	public LocalTicketAtendTouchLog getLogAtendimento() {
		return logAtendimento;
	}

	public void setLogAtendimento(LocalTicketAtendTouchLog logAtendimento) {
		this.logAtendimento = logAtendimento;
	}

	@Column(name = "TAREFA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tarefa", name = "Tarefa") })
	@DinamycReportMethods(name = "Tarefa")
	public String getTarefa() {
		return tarefa;
	}

	public void setTarefa(String tarefa) {
		this.tarefa = tarefa;
	}

	/**
	 * Returns only the id, so an unsaved task prints as "null" and the task text is not shown.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LocalTicketAtendTouchLogTar))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LocalTicketAtendTouchLogTar castOther = (LocalTicketAtendTouchLogTar) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Id 12 hashes to 629 + 12 = 641; an unsaved task hashes to 629 and gets a new hash once the
	 * sequence assigns its id.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

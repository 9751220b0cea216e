/*
 * Maps LOCAL_TICKET_ATEND_TOUCH_LOG rows to a JPA entity holding scheduling, start and end
 * timestamps, user ids and names, a Short and a Double value, a lazy link to
 * LocalTicketAtendTouch, and a list of LocalTicketAtendTouchLogTar children. The children own the
 * foreign key through their logAtendimento property, while this side cascades every operation to
 * them and deletes any child dropped from the list. Access goes through the getters and setters
 * because @Id is on a getter, and equality and hashing follow the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "LOCAL_TICKET_ATEND_TOUCH_LOG")
@DinamycReportClass(name = "Local Ticket Atend Touch Log")
@QueryClassFinder(name = "Local Ticket Atend Touch Log")
public class LocalTicketAtendTouchLog implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty ArrayList, so getTarefas on a new log returns an empty list rather than
	 * null; only setTarefas(null) makes it null.
	 */
	private List<LocalTicketAtendTouchLogTar> tarefas = new ArrayList<LocalTicketAtendTouchLogTar>();
	private Date dataAgendamento;
	private Date dataFinal;
	private Date dataInicial;
	private Short finalizado;
	private Long idUsuarioAgendamento;
	private Long idUsuarioAtendimento;
	private LocalTicketAtendTouch localTicketAtendTouch;
	private Double tempoDispendido;
	private String usuario;
	private String usuarioAgendamento;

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
	 * This list is the inverse side: adding a task here does not write ID_LOG_ATENDIMENTO, so each
	 * task also needs setLogAtendimento(this) before flush. With cascade ALL, every entity
	 * operation on the log, such as persist, merge or remove, is applied to its tasks, and
	 * orphanRemoval deletes a task taken out of the list. FetchMode.SELECT loads the tasks with a
	 * separate select when the list is first used.
	 */
	@OneToMany(mappedBy = "logAtendimento", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Tarefas")
	public List<LocalTicketAtendTouchLogTar> getTarefas() {
		return tarefas;
	}

	/**
	 * Hibernate tracks orphans through the collection instance it loaded, so on a managed log
	 * change the contents of the current list instead of passing in a new one; replacing it can
	 * make the flush fail.
	 */
	public void setTarefas(List<LocalTicketAtendTouchLogTar> tarefas) {
		this.tarefas = tarefas;
	}

	/**
	 * All three dates in this entity are mapped as TIMESTAMP, so the time of day survives a round
	 * trip to the database.
	 */
	@Column(name = "DATA_AGENDAMENTO")
	@Temporal(TemporalType.TIMESTAMP)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataAgendamento", name = "Data Agendamento") })
	@DinamycReportMethods(name = "Data Agendamento")
	public Date getDataAgendamento() {
		return dataAgendamento;
	}

	public void setDataAgendamento(Date dataAgendamento) {
		this.dataAgendamento = dataAgendamento;
	}

	@Column(name = "DATA_FINAL")
	@Temporal(TemporalType.TIMESTAMP)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinal", name = "Data Final") })
	@DinamycReportMethods(name = "Data Final")
	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	@Column(name = "DATA_INICIAL")
	@Temporal(TemporalType.TIMESTAMP)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicial", name = "Data Inicial") })
	@DinamycReportMethods(name = "Data Inicial")
	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	@Column(name = "FINALIZADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "finalizado", name = "Finalizado") })
	@DinamycReportMethods(name = "Finalizado")
	public Short getFinalizado() {
		return finalizado;
	}

	public void setFinalizado(Short finalizado) {
		this.finalizado = finalizado;
	}

	/**
	 * Two user references sit side by side: numeric ids in ID_USUARIO_AGENDAMENTO and
	 * ID_USUARIO_ATENDIMENTO, and names in USUARIO_AGENDAMENTO and USUARIO. All four are plain
	 * columns rather than associations, so no lookup ties an id to its name and each value must be
	 * set separately.
	 */
	@Column(name = "ID_USUARIO_AGENDAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "idUsuarioAgendamento", name = "Id Usuario Agendamento") })
	@DinamycReportMethods(name = "Id Usuario Agendamento")
	public Long getIdUsuarioAgendamento() {
		return idUsuarioAgendamento;
	}

	public void setIdUsuarioAgendamento(Long idUsuarioAgendamento) {
		this.idUsuarioAgendamento = idUsuarioAgendamento;
	}

	@Column(name = "ID_USUARIO_ATENDIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "idUsuarioAtendimento", name = "Id Usuario Atendimento") })
	@DinamycReportMethods(name = "Id Usuario Atendimento")
	public Long getIdUsuarioAtendimento() {
		return idUsuarioAtendimento;
	}

	public void setIdUsuarioAtendimento(Long idUsuarioAtendimento) {
		this.idUsuarioAtendimento = idUsuarioAtendimento;
	}

	/**
	 * Lazy many-to-one on ID_LOCAL_TICKET_ATEND_TOUCH; the related row is read only when first
	 * used, and the finder reaches it through the string path localTicketAtendTouch.identificador.
	 */
	@ManyToOne(targetEntity = LocalTicketAtendTouch.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LOCAL_TICKET_ATEND_TOUCH")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "localTicketAtendTouch.identificador", name = "Local Ticket Atend Touch") })
	@DinamycReportMethods(name = "Local Ticket Atend Touch")
	public LocalTicketAtendTouch getLocalTicketAtendTouch() {
		return localTicketAtendTouch;
	}

	public void setLocalTicketAtendTouch(LocalTicketAtendTouch localTicketAtendTouch) {
		this.localTicketAtendTouch = localTicketAtendTouch;
	}

	@Column(name = "TEMPO_DISPENDIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tempoDispendido", name = "Tempo Dispendido") })
	@DinamycReportMethods(name = "Tempo Dispendido")
	public Double getTempoDispendido() {
		return tempoDispendido;
	}

	public void setTempoDispendido(Double tempoDispendido) {
		this.tempoDispendido = tempoDispendido;
	}

	/**
	 * The length of 100 only shapes the mapped column; the setter accepts strings of any length.
	 */
	@Column(name = "USUARIO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuario", name = "Usuario") })
	@DinamycReportMethods(name = "Usuario")
	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	@Column(name = "USUARIO_AGENDAMENTO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuarioAgendamento", name = "Usuario Agendamento") })
	@DinamycReportMethods(name = "Usuario Agendamento")
	public String getUsuarioAgendamento() {
		return usuarioAgendamento;
	}

	public void setUsuarioAgendamento(String usuarioAgendamento) {
		this.usuarioAgendamento = usuarioAgendamento;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LocalTicketAtendTouchLog))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LocalTicketAtendTouchLog castOther = (LocalTicketAtendTouchLog) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Hashes only the id, matching equals; a null id gives 629 for every unsaved log.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

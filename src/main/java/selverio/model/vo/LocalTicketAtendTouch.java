/*
 * Maps a JPA entity to table LOCAL_TICKET_ATEND_TOUCH. Each row holds a generated id, scalar
 * columns (protocol number, two dates, text fields, and status and version as shorts) and lazy
 * many-to-one links to Empresa, Nodo, NotaAtendimentoTicket and Usuario. It also owns two child
 * lists, of LocalTicketAtendTouchFile and LocalTicketAtendTouchLog. Every mapping annotation sits
 * on a getter, so the provider reads and writes state through the accessors. Each scalar and link
 * getter also carries a query-finder and a report label, while the child lists carry only a report
 * label. As in LocalCheckinout, equals, hashCode and toString rest on the id alone.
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
@Table(name = "LOCAL_TICKET_ATEND_TOUCH")
@DinamycReportClass(name = "Local Ticket Atend Touch")
@QueryClassFinder(name = "Local Ticket Atend Touch")
public class LocalTicketAtendTouch implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty list so files can be added before the ticket is saved. Each added
	 * LocalTicketAtendTouchFile must also point back to this ticket, because the mapping is
	 * mappedBy the child's localTicketAtendTouch property, which owns the foreign key.
	 */
	private List<LocalTicketAtendTouchFile> arquivos = new ArrayList<LocalTicketAtendTouchFile>();
	private String codigoVersao;
	private String email;
	private Empresa empresa;
	/**
	 * Same empty-list start and same back-reference rule as arquivos, through the log's own
	 * localTicketAtendTouch property.
	 */
	private List<LocalTicketAtendTouchLog> logsAtendimento = new ArrayList<LocalTicketAtendTouchLog>();
	private Nodo nodo;
	private NotaAtendimentoTicket notaAtendimento;
	private Long nrProtocolo;
	private String observacao;
	private Usuario usuario;
	private String dadosAtendimento;
	private Date dataCadastro;
	private Date dataPrevista;
	private String solucao;
	private Short status;
	private Short versaoTicket;

	@Id
	@Column(name = "ID_LOCAL_TICKET_ATEND_TOUCH", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LOCAL_TICKET_ATEND_TOUCH")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * With cascade ALL, persisting, merging or removing the ticket carries over to its files.
	 * orphanRemoval deletes a file row once that file is taken out of this list and the session
	 * flushes. LAZY with FetchMode.SELECT loads the list by its own query on first access, which
	 * needs an open session.
	 */
	@OneToMany(mappedBy = "localTicketAtendTouch", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Arquivos")
	public List<LocalTicketAtendTouchFile> getArquivos() {
		return arquivos;
	}

	/**
	 * Passing in a new list on a managed ticket replaces the collection instance the provider
	 * tracks for orphan removal. Editing the existing list keeps that tracking in place.
	 */
	public void setArquivos(List<LocalTicketAtendTouchFile> arquivos) {
		this.arquivos = arquivos;
	}

	/**
	 * Each String column in this entity declares length 100, which sets the column size when the
	 * schema is generated from these mappings. Longer values do not fit the column.
	 */
	@Column(name = "CODIGO_VERSAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoVersao", name = "Codigo Versao") })
	@DinamycReportMethods(name = "Codigo Versao")
	public String getCodigoVersao() {
		return codigoVersao;
	}

	public void setCodigoVersao(String codigoVersao) {
		this.codigoVersao = codigoVersao;
	}

	@Column(name = "EMAIL", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "email", name = "Email") })
	@DinamycReportMethods(name = "Email")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * With LAZY, the Empresa may be a proxy that loads only when one of its properties is read.
	 * The finder path empresa.identificador reaches through this link to Empresa's identificador.
	 */
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * Cascades and loads like arquivos: removing a log from this list deletes its row on flush.
	 */
	@OneToMany(mappedBy = "localTicketAtendTouch", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Logs Atendimento")
	public List<LocalTicketAtendTouchLog> getLogsAtendimento() {
		return logsAtendimento;
	}

	public void setLogsAtendimento(List<LocalTicketAtendTouchLog> logsAtendimento) {
		this.logsAtendimento = logsAtendimento;
	}

	@ManyToOne(targetEntity = Nodo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NODO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nodo.identificador", name = "Nodo") })
	@DinamycReportMethods(name = "Nodo")
	public Nodo getNodo() {
		return nodo;
	}

	public void setNodo(Nodo nodo) {
		this.nodo = nodo;
	}

	@ManyToOne(targetEntity = NotaAtendimentoTicket.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_ATENDIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaAtendimento.identificador", name = "Nota Atendimento") })
	@DinamycReportMethods(name = "Nota Atendimento")
	public NotaAtendimentoTicket getNotaAtendimento() {
		return notaAtendimento;
	}

	public void setNotaAtendimento(NotaAtendimentoTicket notaAtendimento) {
		this.notaAtendimento = notaAtendimento;
	}

	@Column(name = "NR_PROTOCOLO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrProtocolo", name = "Nr Protocolo") })
	@DinamycReportMethods(name = "Nr Protocolo")
	public Long getNrProtocolo() {
		return nrProtocolo;
	}

	public void setNrProtocolo(Long nrProtocolo) {
		this.nrProtocolo = nrProtocolo;
	}

	@Column(name = "OBSERVACAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuario.identificador", name = "Usuario") })
	@DinamycReportMethods(name = "Usuario")
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	@Column(name = "DADOS_ATENDIMENTO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dadosAtendimento", name = "Dados Atendimento") })
	@DinamycReportMethods(name = "Dados Atendimento")
	public String getDadosAtendimento() {
		return dadosAtendimento;
	}

	public void setDadosAtendimento(String dadosAtendimento) {
		this.dadosAtendimento = dadosAtendimento;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date, so a value set to 14:30 on a given day reads
	 * back as that day with the time cleared. dataPrevista uses the same mapping.
	 */
	@Column(name = "DATA_CADASTRO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCadastro", name = "Data Cadastro") })
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	@Column(name = "DATA_PREVISTA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataPrevista", name = "Data Prevista") })
	@DinamycReportMethods(name = "Data Prevista")
	public Date getDataPrevista() {
		return dataPrevista;
	}

	public void setDataPrevista(Date dataPrevista) {
		this.dataPrevista = dataPrevista;
	}

	@Column(name = "SOLUCAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "solucao", name = "Solucao") })
	@DinamycReportMethods(name = "Solucao")
	public String getSolucao() {
		return solucao;
	}

	public void setSolucao(String solucao) {
		this.solucao = solucao;
	}

	/**
	 * The Short wrappers for status and versaoTicket allow null, which is stored as NULL in the
	 * column.
	 */
	@Column(name = "STATUS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "status", name = "Status") })
	@DinamycReportMethods(name = "Status")
	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	@Column(name = "VERSAO_TICKET")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "versaoTicket", name = "Versao Ticket") })
	@DinamycReportMethods(name = "Versao Ticket")
	public Short getVersaoTicket() {
		return versaoTicket;
	}

	public void setVersaoTicket(Short versaoTicket) {
		this.versaoTicket = versaoTicket;
	}

	@Override
	public String toString() {
		// An id of 7 prints "7", and an unsaved ticket prints "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof also rejects null, so equals(null) returns false without reaching the cast.
		if (!(other instanceof LocalTicketAtendTouch))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LocalTicketAtendTouch castOther = (LocalTicketAtendTouch) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Agrees with equals once ids are set. Before persistence every ticket hashes alike, and
		// the hash moves when the id is assigned, so it depends on whether the ticket has been
		// saved yet.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps REL_PESSOA_CONTATO, a contact record with dates, a subject, a solution text, a priority, a
 * finished flag and a total time spent. It links to a client, a client user, two internal users
 * and several other rows. Two child lists, agendamentos and itemOutrosServicoApuracaoVinc, are
 * tied to this record by cascade and orphan removal, so persisting, merging or deleting the record
 * carries over to the children. The version timestamp in DATA_ATUALIZACAO guards against
 * concurrent updates. Equality, hash and toString rest on the generated id alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "REL_PESSOA_CONTATO")
@DinamycReportClass(name = "Rel Pessoa Contato")
@QueryClassFinder(name = "Rel Pessoa Contato")
public class RelPessoaContato implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty list, so a new record can take children before its first save, and the
	 * getter returns null only after a caller sets null.
	 */
	private List<RelPessoaContatoLog> agendamentos = new ArrayList<RelPessoaContatoLog>();
	private ArquivamentoDoc arquivamentoDoc;
	private String assunto;
	private ClienteContSistemas clienteContSistemas;
	private Timestamp dataAtualizacao;
	private Date dataCadastro;
	private Date dataFinalizacao;
	private Date dataPrevFinalizacao;
	private Date dataRelacionamento;
	/**
	 * Numeric flag stored as a Short. This class does not derive it from dataFinalizacao or the
	 * reverse; each is written only through its own setter.
	 */
	private Short finalizado;
	private List<ItemOutrosServicosApuracaoVinc> itemOutrosServicoApuracaoVinc = new ArrayList<ItemOutrosServicosApuracaoVinc>();
	private Nodo nodo;
	private String nrProtocolo;
	private Short prioridade;
	private ProcedenciaSolicitacaoContato procedenciaSolicitacaoContato;
	private String solucao;
	/**
	 * Boxed Double: null when the column is empty, and unboxing that null throws.
	 */
	private Double tempoDispendiadoTotal;
	private Usuario usuario;
	private UsuarioClienteContSistemas usuarioCliContSistemas;
	/**
	 * Same type as usuario but mapped to ID_USUARIO_RESPONSAVEL instead of ID_USUARIO; the two are
	 * kept apart only by their getters, so mixing up the setters writes the wrong column.
	 */
	private Usuario usuarioResponsavel;
	private VendaServicosTouch vendaServicosTouch;
	private VersaoMentor versaoSerDisponibilizada;

	@Id
	@Column(name = "ID_REL_PESSOA_CONTATO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_REL_PESSOA_CONTATO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * mappedBy makes RelPessoaContatoLog.relPessoaContato the owning side, so a log added here is
	 * linked in the database only if its own relPessoaContato points to this record.
	 * CascadeType.ALL carries persist, merge, remove and refresh down to each log, and
	 * orphanRemoval deletes a log once it leaves the list. FetchMode.SELECT loads the list with a
	 * separate query on first access, which needs an open session.
	 */
	@OneToMany(mappedBy = "relPessoaContato", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Agendamentos")
	public List<RelPessoaContatoLog> getAgendamentos() {
		return agendamentos;
	}

	/**
	 * With orphan removal, Hibernate tracks the collection instance it loaded. Replacing it on a
	 * managed entity instead of clearing and refilling it makes the next flush fail.
	 */
	public void setAgendamentos(List<RelPessoaContatoLog> agendamentos) {
		this.agendamentos = agendamentos;
	}

	@ManyToOne(targetEntity = ArquivamentoDoc.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ARQUIVAMENTO_DOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "arquivamentoDoc.identificador", name = "Arquivamento Doc") })
	@DinamycReportMethods(name = "Arquivamento Doc")
	public ArquivamentoDoc getArquivamentoDoc() {
		return arquivamentoDoc;
	}

	public void setArquivamentoDoc(ArquivamentoDoc arquivamentoDoc) {
		this.arquivamentoDoc = arquivamentoDoc;
	}

	@Column(name = "ASSUNTO", length = 1000)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "assunto", name = "Assunto") })
	@DinamycReportMethods(name = "Assunto")
	public String getAssunto() {
		return assunto;
	}

	public void setAssunto(String assunto) {
		this.assunto = assunto;
	}

	@ManyToOne(targetEntity = ClienteContSistemas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLIENTE_CONT_SISTEMAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "clienteContSistemas.identificador", name = "Cliente Cont Sistemas") })
	@DinamycReportMethods(name = "Cliente Cont Sistemas")
	public ClienteContSistemas getClienteContSistemas() {
		return clienteContSistemas;
	}

	public void setClienteContSistemas(ClienteContSistemas clienteContSistemas) {
		this.clienteContSistemas = clienteContSistemas;
	}

	@Version
	@Column(name = "DATA_ATUALIZACAO")
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date, so a value set at 14:30 is read back with
	 * the time of day dropped; the other three date fields behave the same way.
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

	@Column(name = "DATA_FINALIZACAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinalizacao", name = "Data Finalizacao") })
	@DinamycReportMethods(name = "Data Finalizacao")
	public Date getDataFinalizacao() {
		return dataFinalizacao;
	}

	public void setDataFinalizacao(Date dataFinalizacao) {
		this.dataFinalizacao = dataFinalizacao;
	}

	@Column(name = "DATA_PREV_FINALIZACAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataPrevFinalizacao", name = "Data Prev Finalizacao") })
	@DinamycReportMethods(name = "Data Prev Finalizacao")
	public Date getDataPrevFinalizacao() {
		return dataPrevFinalizacao;
	}

	public void setDataPrevFinalizacao(Date dataPrevFinalizacao) {
		this.dataPrevFinalizacao = dataPrevFinalizacao;
	}

	@Column(name = "DATA_RELACIONAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataRelacionamento", name = "Data Relacionamento") })
	@DinamycReportMethods(name = "Data Relacionamento")
	public Date getDataRelacionamento() {
		return dataRelacionamento;
	}

	public void setDataRelacionamento(Date dataRelacionamento) {
		this.dataRelacionamento = dataRelacionamento;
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
	 * Same rules as agendamentos: the child's relPessoaContato writes the foreign key, cascade
	 * reaches each item, and an item removed from the list is deleted.
	 */
	@OneToMany(mappedBy = "relPessoaContato", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Outros Servico Apuracao Vinc")
	public List<ItemOutrosServicosApuracaoVinc> getItemOutrosServicoApuracaoVinc() {
		return itemOutrosServicoApuracaoVinc;
	}

	/**
	 * As with setAgendamentos, on a managed entity change the existing list in place rather than
	 * passing a new one.
	 */
	public void setItemOutrosServicoApuracaoVinc(List<ItemOutrosServicosApuracaoVinc> itemOutrosServicoApuracaoVinc) {
		this.itemOutrosServicoApuracaoVinc = itemOutrosServicoApuracaoVinc;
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

	@Column(name = "NR_PROTOCOLO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrProtocolo", name = "Nr Protocolo") })
	@DinamycReportMethods(name = "Nr Protocolo")
	public String getNrProtocolo() {
		return nrProtocolo;
	}

	public void setNrProtocolo(String nrProtocolo) {
		this.nrProtocolo = nrProtocolo;
	}

	/**
	 * Stored and returned as given; no range or default is applied in this class.
	 */
	@Column(name = "PRIORIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "prioridade", name = "Prioridade") })
	@DinamycReportMethods(name = "Prioridade")
	public Short getPrioridade() {
		return prioridade;
	}

	public void setPrioridade(Short prioridade) {
		this.prioridade = prioridade;
	}

	/**
	 * The column name ID_PROCEDENCIA_SOLICITACAO_CONT is matched literally and is shorter than the
	 * field name, so it must stay spelled as written.
	 */
	@ManyToOne(targetEntity = ProcedenciaSolicitacaoContato.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PROCEDENCIA_SOLICITACAO_CONT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "procedenciaSolicitacaoContato.identificador", name = "Procedencia Solicitacao Contato") })
	@DinamycReportMethods(name = "Procedencia Solicitacao Contato")
	public ProcedenciaSolicitacaoContato getProcedenciaSolicitacaoContato() {
		return procedenciaSolicitacaoContato;
	}

	public void setProcedenciaSolicitacaoContato(ProcedenciaSolicitacaoContato procedenciaSolicitacaoContato) {
		this.procedenciaSolicitacaoContato = procedenciaSolicitacaoContato;
	}

	/**
	 * The mapping declares 4000 characters; nothing here shortens longer text before it reaches
	 * the database.
	 */
	@Column(name = "SOLUCAO", length = 4000)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "solucao", name = "Solucao") })
	@DinamycReportMethods(name = "Solucao")
	public String getSolucao() {
		return solucao;
	}

	public void setSolucao(String solucao) {
		this.solucao = solucao;
	}

	@Column(name = "TEMPO_DISPENDIADO_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tempoDispendiadoTotal", name = "Tempo Dispendiado Total") })
	@DinamycReportMethods(name = "Tempo Dispendiado Total")
	public Double getTempoDispendiadoTotal() {
		return tempoDispendiadoTotal;
	}

	public void setTempoDispendiadoTotal(Double tempoDispendiadoTotal) {
		this.tempoDispendiadoTotal = tempoDispendiadoTotal;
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

	/**
	 * The property is spelled usuarioCliContSistemas, and the finder path repeats that spelling,
	 * so renaming the getter means updating the path string too.
	 */
	@ManyToOne(targetEntity = UsuarioClienteContSistemas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO_CLI_CONT_SISTEMAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuarioCliContSistemas.identificador", name = "Usuario Cli Cont Sistemas") })
	@DinamycReportMethods(name = "Usuario Cli Cont Sistemas")
	public UsuarioClienteContSistemas getUsuarioCliContSistemas() {
		return usuarioCliContSistemas;
	}

	public void setUsuarioCliContSistemas(UsuarioClienteContSistemas usuarioCliContSistemas) {
		this.usuarioCliContSistemas = usuarioCliContSistemas;
	}

	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO_RESPONSAVEL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuarioResponsavel.identificador", name = "Usuario Responsavel") })
	@DinamycReportMethods(name = "Usuario Responsavel")
	public Usuario getUsuarioResponsavel() {
		return usuarioResponsavel;
	}

	public void setUsuarioResponsavel(Usuario usuarioResponsavel) {
		this.usuarioResponsavel = usuarioResponsavel;
	}

	@ManyToOne(targetEntity = VendaServicosTouch.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_VENDA_SERVICOS_TOUCH")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vendaServicosTouch.identificador", name = "Venda Servicos Touch") })
	@DinamycReportMethods(name = "Venda Servicos Touch")
	public VendaServicosTouch getVendaServicosTouch() {
		return vendaServicosTouch;
	}

	public void setVendaServicosTouch(VendaServicosTouch vendaServicosTouch) {
		this.vendaServicosTouch = vendaServicosTouch;
	}

	@ManyToOne(targetEntity = VersaoMentor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_VERSAO_SER_DISPONIBILIZADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "versaoSerDisponibilizada.identificador", name = "Versao Ser Disponibilizada") })
	@DinamycReportMethods(name = "Versao Ser Disponibilizada")
	public VersaoMentor getVersaoSerDisponibilizada() {
		return versaoSerDisponibilizada;
	}

	public void setVersaoSerDisponibilizada(VersaoMentor versaoSerDisponibilizada) {
		this.versaoSerDisponibilizada = versaoSerDisponibilizada;
	}

	@Override
	public String toString() {
		// Gives "null" for a record not yet saved, even when its other fields are filled.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RelPessoaContato))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		RelPessoaContato castOther = (RelPessoaContato) other;
		// Only the ids are read, so comparing two records never loads the lazy links or the child
		// lists.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The children, links and version are left out, so hashing never loads lazy data and a
		// version bump never changes the result.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps RELACIONAMENTO_PESSOA rows to an entity that links a Pessoa with a Usuario, a SetorUsuario,
 * a marketing priority and classification, a ProcedenciaSolicitacao and an ArquivamentoDoc, plus a
 * date and two Short flags. It is the parent of RelacionamentoPessoaLog rows through the
 * agendamentos list, whose foreign key is owned by RelacionamentoPessoaLog.relacionamentoPessoa;
 * RelacionamentoPessoaGC also points here. Persist, merge and remove cascade from this entity to
 * its logs, and a log dropped from the list is deleted. Getter annotations select property access,
 * and identity follows the generated identificador.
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
@Table(name = "RELACIONAMENTO_PESSOA")
@DinamycReportClass(name = "Relacionamento Pessoa")
@QueryClassFinder(name = "Relacionamento Pessoa")
public class RelacionamentoPessoa implements Serializable {

	private Long identificador;
	private Short agendamento;
	/**
	 * Starts as an empty ArrayList so a new instance can take logs without a null check. Loading
	 * replaces it with the provider's own collection.
	 */
	private List<RelacionamentoPessoaLog> agendamentos = new ArrayList<RelacionamentoPessoaLog>();
	private ArquivamentoDoc arquivamentoDoc;
	private Date dataRelacionamento;
	private Pessoa pessoa;
	private PrioridadeMarketing prioridadeMarketing;
	private ProcedenciaSolicitacao procedenciaSolicitacao;
	private SetorUsuario setor;
	/**
	 * Like agendamento, a nullable Short with no allowed values enforced in this class.
	 */
	private Short solucionado;
	private Usuario usuario;
	private ClassificacaoMarketing classificacaoMarketing;

	@Id
	@Column(name = "ID_RELACIONAMENTO_PESSOA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_RELACIONAMENTO_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "AGENDAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "agendamento", name = "Agendamento") })
	@DinamycReportMethods(name = "Agendamento")
	public Short getAgendamento() {
		return agendamento;
	}

	public void setAgendamento(Short agendamento) {
		this.agendamento = agendamento;
	}

	/**
	 * Because mappedBy makes the log side the owner, adding a log to this list does not set
	 * ID_RELACIONAMENTO_PESSOA; the log's setRelacionamentoPessoa must point at this instance too.
	 * FetchMode.SELECT loads the list with a separate select on first access. This getter carries
	 * a report label but no query-finder entry.
	 */
	@OneToMany(mappedBy = "relacionamentoPessoa", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Agendamentos")
	public List<RelacionamentoPessoaLog> getAgendamentos() {
		return agendamentos;
	}

	/**
	 * With orphanRemoval, Hibernate tracks the collection instance it loaded. On a managed entity,
	 * change the list's contents instead of passing a new list here.
	 */
	public void setAgendamentos(List<RelacionamentoPessoaLog> agendamentos) {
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

	/**
	 * Stores the date part only, so any time of day on dataRelacionamento is lost after a save and
	 * reload.
	 */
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

	/**
	 * Lazy, like every many-to-one in this class: the Pessoa may be a proxy that loads on first
	 * access and needs an open persistence context.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoa.identificador", name = "Pessoa") })
	@DinamycReportMethods(name = "Pessoa")
	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

	@ManyToOne(targetEntity = PrioridadeMarketing.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRIORIDADE_MARKETING")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "prioridadeMarketing.identificador", name = "Prioridade Marketing") })
	@DinamycReportMethods(name = "Prioridade Marketing")
	public PrioridadeMarketing getPrioridadeMarketing() {
		return prioridadeMarketing;
	}

	public void setPrioridadeMarketing(PrioridadeMarketing prioridadeMarketing) {
		this.prioridadeMarketing = prioridadeMarketing;
	}

	@ManyToOne(targetEntity = ProcedenciaSolicitacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PROCEDENCIA_SOLICITACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "procedenciaSolicitacao.identificador", name = "Procedencia Solicitacao") })
	@DinamycReportMethods(name = "Procedencia Solicitacao")
	public ProcedenciaSolicitacao getProcedenciaSolicitacao() {
		return procedenciaSolicitacao;
	}

	public void setProcedenciaSolicitacao(ProcedenciaSolicitacao procedenciaSolicitacao) {
		this.procedenciaSolicitacao = procedenciaSolicitacao;
	}

	/**
	 * The property is named setor but maps to SetorUsuario through ID_SETOR, and its query-finder
	 * path is setor.identificador, so a rename must keep these strings in step.
	 */
	@ManyToOne(targetEntity = SetorUsuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SETOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "setor.identificador", name = "Setor") })
	@DinamycReportMethods(name = "Setor")
	public SetorUsuario getSetor() {
		return setor;
	}

	public void setSetor(SetorUsuario setor) {
		this.setor = setor;
	}

	@Column(name = "SOLUCIONADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "solucionado", name = "Solucionado") })
	@DinamycReportMethods(name = "Solucionado")
	public Short getSolucionado() {
		return solucionado;
	}

	public void setSolucionado(Short solucionado) {
		this.solucionado = solucionado;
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

	@ManyToOne(targetEntity = ClassificacaoMarketing.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLASSIFICACAO_MARKETING")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "classificacaoMarketing.identificador", name = "Classificacao Marketing") })
	@DinamycReportMethods(name = "Classificacao Marketing")
	public ClassificacaoMarketing getClassificacaoMarketing() {
		return classificacaoMarketing;
	}

	public void setClassificacaoMarketing(ClassificacaoMarketing classificacaoMarketing) {
		this.classificacaoMarketing = classificacaoMarketing;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RelacionamentoPessoa))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		RelacionamentoPessoa castOther = (RelacionamentoPessoa) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Only the id feeds the hash, not the agendamentos list, so hashing never triggers a lazy
	 * load. A null id gives 629 and id 10 gives 639.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

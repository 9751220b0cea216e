/*
 * Maps RELACIONAMENTO_PESSOA_LOG rows, the child entries of RelacionamentoPessoa.agendamentos.
 * Each row has three dates, a Short flag, a short text and the Usuario tied through
 * ID_USUARIO_AGENDAMENTO. This class owns the ID_RELACIONAMENTO_PESSOA foreign key for that list,
 * so setting relacionamentoPessoa here is what links a log to its parent. The parent cascades all
 * operations to these rows and deletes any that leave its list. Getter annotations select property
 * access, and identity follows the generated identificador.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "RELACIONAMENTO_PESSOA_LOG")
@DinamycReportClass(name = "Relacionamento Pessoa Log")
@QueryClassFinder(name = "Relacionamento Pessoa Log")
public class RelacionamentoPessoaLog implements Serializable {

	/**
	 * Null until persist; a log saved through the parent's cascade receives its value at that
	 * point.
	 */
	private Long identificador;
	private Date dataAgendamento;
	private Date dataFinalizacao;
	private Date dataInicial;
	/**
	 * Nullable Short; this class enforces no range.
	 */
	private Short finalizado;
	private String observacao;
	private RelacionamentoPessoa relacionamentoPessoa;
	private Usuario usuarioAgendamento;

	@Id
	@Column(name = "ID_RELACIONAMENTO_PESSOA_LOG", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_RELACIONAMENTO_PESSOA_LOG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE applies to dataAgendamento, dataFinalizacao and dataInicial alike, so none
	 * of the three keeps a time of day.
	 */
	@Column(name = "DATA_AGENDAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataAgendamento", name = "Data Agendamento") })
	@DinamycReportMethods(name = "Data Agendamento")
	public Date getDataAgendamento() {
		return dataAgendamento;
	}

	public void setDataAgendamento(Date dataAgendamento) {
		this.dataAgendamento = dataAgendamento;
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

	@Column(name = "DATA_INICIAL")
	@Temporal(TemporalType.DATE)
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
	 * Mapped with length 100; the setter neither trims nor checks length.
	 */
	@Column(name = "OBSERVACAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	/**
	 * Owning side of the parent's agendamentos list: when this and the list disagree, the value
	 * here decides what is written to ID_RELACIONAMENTO_PESSOA. The parent's list must also
	 * include this log so that cascade and orphan removal see it.
	 */
	@ManyToOne(targetEntity = RelacionamentoPessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_RELACIONAMENTO_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "relacionamentoPessoa.identificador", name = "Relacionamento Pessoa") })
	@DinamycReportMethods(name = "Relacionamento Pessoa")
	public RelacionamentoPessoa getRelacionamentoPessoa() {
		return relacionamentoPessoa;
	}

	public void setRelacionamentoPessoa(RelacionamentoPessoa relacionamentoPessoa) {
		this.relacionamentoPessoa = relacionamentoPessoa;
	}

	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO_AGENDAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuarioAgendamento.identificador", name = "Usuario Agendamento") })
	@DinamycReportMethods(name = "Usuario Agendamento")
	public Usuario getUsuarioAgendamento() {
		return usuarioAgendamento;
	}

	public void setUsuarioAgendamento(Usuario usuarioAgendamento) {
		this.usuarioAgendamento = usuarioAgendamento;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	/**
	 * An unsaved log added to the parent's list has a null id, so before the flush, list lookups
	 * such as contains or remove match it only by reference.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RelacionamentoPessoaLog))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		RelacionamentoPessoaLog castOther = (RelacionamentoPessoaLog) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A log's hash moves from 629 to 629 + id once the cascade assigns its id, for example 629
		// + 4 = 633.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

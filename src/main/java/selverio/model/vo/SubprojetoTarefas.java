/*
 * Maps a SUBPROJETO_TAREFAS row: one task of a Subprojeto with a description, a place and a note,
 * an optional SubprojetoTarefasStat status, and two child lists. It owns the foreign keys to its
 * Subprojeto and its status. It is in turn the parent named by the subprojetoTarefas property of
 * both SubprojetoTarefasResp and SubprojetoTarefasTempo. Both child lists cascade all operations
 * and remove orphans, so persisting, merging or deleting a task does the same to its
 * responsible-person links and time entries. Equality and hashing follow the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "SUBPROJETO_TAREFAS")
@DinamycReportClass(name = "Subprojeto Tarefas")
@QueryClassFinder(name = "Subprojeto Tarefas")
public class SubprojetoTarefas implements Serializable {

	private Long identificador;
	private String descricaoTarefa;
	private String localExecucao;
	private String observacao;
	private Subprojeto subprojeto;
	private SubprojetoTarefasStat subprojetoTarefasStat;
	private Integer indice;
	private List<SubprojetoTarefasResp> responsaveis = new ArrayList<SubprojetoTarefasResp>();
	private List<SubprojetoTarefasTempo> temposExecucao = new ArrayList<SubprojetoTarefasTempo>();

	@Id
	@Column(name = "ID_SUBPROJETO_TAREFAS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SUBPROJETO_TAREFAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Each of the three text columns is capped at 100 characters; the setters do not trim, so the
	 * database decides what happens to longer values.
	 */
	@Column(name = "DESCRICAO_TAREFA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricaoTarefa", name = "Descricao Tarefa") })
	@DinamycReportMethods(name = "Descricao Tarefa")
	public String getDescricaoTarefa() {
		return descricaoTarefa;
	}

	public void setDescricaoTarefa(String descricaoTarefa) {
		this.descricaoTarefa = descricaoTarefa;
	}

	@Column(name = "LOCAL_EXECUCAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "localExecucao", name = "Local Execucao") })
	@DinamycReportMethods(name = "Local Execucao")
	public String getLocalExecucao() {
		return localExecucao;
	}

	public void setLocalExecucao(String localExecucao) {
		this.localExecucao = localExecucao;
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

	/**
	 * Owning side of Subprojeto.subprojetoTarefas: the value set here fills ID_SUBPROJETO, so it
	 * must be set for the task to show up under its parent after a reload.
	 */
	@ManyToOne(targetEntity = Subprojeto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SUBPROJETO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "subprojeto.identificador", name = "Subprojeto") })
	@DinamycReportMethods(name = "Subprojeto")
	public Subprojeto getSubprojeto() {
		return subprojeto;
	}

	public void setSubprojeto(Subprojeto subprojeto) {
		this.subprojeto = subprojeto;
	}

	/**
	 * Lazy link to the status row through ID_SUBPROJETO_TAREFAS_STAT. It has no cascade, so the
	 * status must already be persistent when the task is flushed.
	 */
	@ManyToOne(targetEntity = SubprojetoTarefasStat.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SUBPROJETO_TAREFAS_STAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "subprojetoTarefasStat.identificador", name = "Subprojeto Tarefas Stat") })
	@DinamycReportMethods(name = "Subprojeto Tarefas Stat")
	public SubprojetoTarefasStat getSubprojetoTarefasStat() {
		return subprojetoTarefasStat;
	}

	public void setSubprojetoTarefasStat(SubprojetoTarefasStat subprojetoTarefasStat) {
		this.subprojetoTarefasStat = subprojetoTarefasStat;
	}

	@Column(name = "INDICE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indice", name = "Indice") })
	@DinamycReportMethods(name = "Indice")
	public Integer getIndice() {
		return indice;
	}

	public void setIndice(Integer indice) {
		this.indice = indice;
	}

	/**
	 * Inverse of SubprojetoTarefasResp.subprojetoTarefas: when adding an entry here, also set its
	 * subprojetoTarefas to this task, or its key stays empty. Removing an entry deletes its row on
	 * flush because of orphanRemoval.
	 */
	@OneToMany(mappedBy = "subprojetoTarefas", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Responsaveis")
	public List<SubprojetoTarefasResp> getResponsaveis() {
		return responsaveis;
	}

	public void setResponsaveis(List<SubprojetoTarefasResp> responsaveis) {
		this.responsaveis = responsaveis;
	}

	/**
	 * Same rules as responsaveis, applied to SubprojetoTarefasTempo entries; each list is fetched
	 * with its own SELECT the first time it is accessed.
	 */
	@OneToMany(mappedBy = "subprojetoTarefas", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Tempos Execucao")
	public List<SubprojetoTarefasTempo> getTemposExecucao() {
		return temposExecucao;
	}

	public void setTemposExecucao(List<SubprojetoTarefasTempo> temposExecucao) {
		this.temposExecucao = temposExecucao;
	}

	@Override
	public String toString() {
		// Yields only the id, so an unsaved task prints as "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SubprojetoTarefas))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SubprojetoTarefas castOther = (SubprojetoTarefas) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash uses only the id, so an unsaved task hashes to 629 (17 × 37 for a null append),
		// and its hash changes when the id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

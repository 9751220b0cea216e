/*
 * Maps a SUBPROJETO_TAREFAS_TEMPO row: one time interval, with start and end instants, logged
 * against a SubprojetoTarefas. It is the owning side of SubprojetoTarefas.temposExecucao, so the
 * parent's cascade saves and deletes it, while this entity's own key decides which task it belongs
 * to. Equality and hashing follow the generated id.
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
@Table(name = "SUBPROJETO_TAREFAS_TEMPO")
@DinamycReportClass(name = "Subprojeto Tarefas Tempo")
@QueryClassFinder(name = "Subprojeto Tarefas Tempo")
public class SubprojetoTarefasTempo implements Serializable {

	private Long identificador;
	/**
	 * Must point at the task whose list holds this entry; if the entry is only placed in that
	 * list, the ID_SUBPROJETO_TAREFAS column is left empty.
	 */
	private SubprojetoTarefas subprojetoTarefas;
	private Date dataInicial;
	private Date dataFinal;

	@Id
	@Column(name = "ID_SUBPROJETO_TAREFAS_TEMPO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SUBPROJETO_TAREFAS_TEMPO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = SubprojetoTarefas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SUBPROJETO_TAREFAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "subprojetoTarefas.identificador", name = "Subprojeto Tarefas") })
	@DinamycReportMethods(name = "Subprojeto Tarefas")
	public SubprojetoTarefas getSubprojetoTarefas() {
		return subprojetoTarefas;
	}

	public void setSubprojetoTarefas(SubprojetoTarefas subprojetoTarefas) {
		this.subprojetoTarefas = subprojetoTarefas;
	}

	/**
	 * TIMESTAMP keeps the time of day, unlike the DATE columns of Subprojeto, so a start and end
	 * on the same day stay distinct after a reload.
	 */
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

	/**
	 * No code here relates this to dataInicial, so either may be null, and callers that compute a
	 * duration must handle that.
	 */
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

	@Override
	public String toString() {
		// Shows only the id, or "null" for an entry not yet saved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SubprojetoTarefasTempo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SubprojetoTarefasTempo castOther = (SubprojetoTarefasTempo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// An id-only hash: an unsaved entry hashes to 629, and the value changes when the provider
		// sets the id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

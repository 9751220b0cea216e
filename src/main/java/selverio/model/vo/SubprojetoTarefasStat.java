/*
 * Maps a SUBPROJETO_TAREFAS_STAT row: a status with a description and a completion percentage,
 * which SubprojetoTarefas references through a many-to-one key. It holds no link back to the tasks
 * that use it. Equality and hashing follow the generated id.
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

@Entity
@Table(name = "SUBPROJETO_TAREFAS_STAT")
@DinamycReportClass(name = "Subprojeto Tarefas Stat")
@QueryClassFinder(name = "Subprojeto Tarefas Stat")
public class SubprojetoTarefasStat implements Serializable {

	private Long identificador;
	private String descricao;
	/**
	 * A nullable Double with no range check here, so whatever value is set is stored as given.
	 */
	private Double percConclusao;

	@Id
	@Column(name = "ID_SUBPROJETO_TAREFAS_STAT", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SUBPROJETO_TAREFAS_STAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Capped at 100 characters by the column; toString also shows it.
	 */
	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Column(name = "PERC_CONCLUSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percConclusao", name = "Perc Conclusao") })
	@DinamycReportMethods(name = "Perc Conclusao")
	public Double getPercConclusao() {
		return percConclusao;
	}

	public void setPercConclusao(Double percConclusao) {
		this.percConclusao = percConclusao;
	}

	@Override
	public String toString() {
		// Joins id and description with a dash: id 3 and "Aberto" give "3-Aberto". A new status
		// prints "null-null", because string concatenation writes null as that word.
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SubprojetoTarefasStat))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SubprojetoTarefasStat castOther = (SubprojetoTarefasStat) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, so editing the description or percentage leaves it
		// unchanged; a null id gives 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

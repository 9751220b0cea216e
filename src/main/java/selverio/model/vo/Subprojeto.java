/*
 * Maps one SUBPROJETO row to a JPA entity that belongs to a Projeto and holds a list of
 * SubprojetoTarefas. The mapping, query and report annotations all sit on the getters, so the
 * persistence provider reads and writes state through these accessors rather than the fields. The
 * task list is the inverse side of SubprojetoTarefas.subprojeto and cascades every operation,
 * orphan removal included, so saving or deleting a Subprojeto carries its tasks along. The
 * sequence-generated id is the basis of equals, hashCode and toString.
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
@Table(name = "SUBPROJETO")
@DinamycReportClass(name = "Subprojeto")
@QueryClassFinder(name = "Subprojeto")
public class Subprojeto implements Serializable {

	/**
	 * Stays null until the provider takes a value from GEN_SUBPROJETO on persist; equals and
	 * hashCode read it through the getter, so a lazy proxy still yields its id.
	 */
	private Long identificador;
	private Projeto projeto;
	private String descricao;
	private Double percentualSubprojeto;
	private Date dataInicial;
	private Date dataFinal;
	private Integer indice;
	/**
	 * Starts as an empty list, so tasks can be added before the first save without a null check.
	 * On load the provider calls the setter with its own collection.
	 */
	private List<SubprojetoTarefas> subprojetoTarefas = new ArrayList<SubprojetoTarefas>();

	@Id
	@Column(name = "ID_SUBPROJETO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SUBPROJETO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Loaded lazily, so this may return an uninitialized proxy, and reading any field other than
	 * its id needs an open session. The ID_PROJETO key lives in this table, so this side stores
	 * the link.
	 */
	@ManyToOne(targetEntity = Projeto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PROJETO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "projeto.identificador", name = "Projeto") })
	@DinamycReportMethods(name = "Projeto")
	public Projeto getProjeto() {
		return projeto;
	}

	public void setProjeto(Projeto projeto) {
		this.projeto = projeto;
	}

	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Column(name = "PERCENTUAL_SUBPROJETO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percentualSubprojeto", name = "Percentual Subprojeto") })
	@DinamycReportMethods(name = "Percentual Subprojeto")
	public Double getPercentualSubprojeto() {
		return percentualSubprojeto;
	}

	public void setPercentualSubprojeto(Double percentualSubprojeto) {
		this.percentualSubprojeto = percentualSubprojeto;
	}

	/**
	 * The DATE temporal type keeps only the calendar day, so a time of day set here is gone after
	 * a save and reload, unlike the TIMESTAMP dates of SubprojetoTarefasTempo.
	 */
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

	@Column(name = "DATA_FINAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinal", name = "Data Final") })
	@DinamycReportMethods(name = "Data Final")
	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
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
	 * This is the inverse side, so the key is written from each task's subprojeto, and a task
	 * added here also needs setSubprojeto(this). With CascadeType.ALL and orphanRemoval, dropping
	 * a task from this list deletes its row on flush. On a loaded entity, change this list in
	 * place rather than handing a new one to the setter, because Hibernate rejects a replaced
	 * orphan-removal collection.
	 */
	@OneToMany(mappedBy = "subprojeto", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Subprojeto Tarefas")
	public List<SubprojetoTarefas> getSubprojetoTarefas() {
		return subprojetoTarefas;
	}

	public void setSubprojetoTarefas(List<SubprojetoTarefas> subprojetoTarefas) {
		this.subprojetoTarefas = subprojetoTarefas;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Subprojeto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Subprojeto castOther = (Subprojeto) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes only the id through HashCodeBuilder (seed 17, multiplier 37). A null id gives 17
		// × 37 = 629 for every unsaved instance, and the hash changes once the id is set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

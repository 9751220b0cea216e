/*
 * Maps a PROJETO row as a JPA entity. It carries a description, a lazy link to a Pessoa, start and
 * end dates, a note, a total percentage, a Short PROJETO_CONCLUIDO column, and an owned list of
 * Subprojeto children. The mapping annotations are on the getters, so the provider goes through
 * these accessors. The children follow this entity through every cascaded operation and are
 * deleted when dropped from the list. Equality and hashing rest on the sequence-generated
 * identificador, and toString also adds the description.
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
@Table(name = "PROJETO")
@DinamycReportClass(name = "Projeto")
@QueryClassFinder(name = "Projeto")
public class Projeto implements Serializable {

	private Long identificador;
	private String descricao;
	private Pessoa pessoa;
	private Date dataInicial;
	private Date dataFinal;
	private String observacao;
	/**
	 * Stored as given. The entity neither computes it from the subprojects nor bounds it to any
	 * range.
	 */
	private Double percentualTotal;
	private Short projetoConcluido;
	/**
	 * Initialized empty so a new project can collect subprojects before its first save.
	 */
	private List<Subprojeto> subprojetos = new ArrayList<Subprojeto>();

	@Id
	@Column(name = "ID_PROJETO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PROJETO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The length of 100 shapes the generated column only. The entity itself does not check or trim
	 * longer strings.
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

	/**
	 * Both dates keep only the day and are stored independently. The code does not require
	 * dataFinal to fall on or after dataInicial.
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

	@Column(name = "OBSERVACAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	@Column(name = "PERCENTUAL_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percentualTotal", name = "Percentual Total") })
	@DinamycReportMethods(name = "Percentual Total")
	public Double getPercentualTotal() {
		return percentualTotal;
	}

	public void setPercentualTotal(Double percentualTotal) {
		this.percentualTotal = percentualTotal;
	}

	@Column(name = "PROJETO_CONCLUIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "projetoConcluido", name = "Projeto Concluido") })
	@DinamycReportMethods(name = "Projeto Concluido")
	public Short getProjetoConcluido() {
		return projetoConcluido;
	}

	public void setProjetoConcluido(Short projetoConcluido) {
		this.projetoConcluido = projetoConcluido;
	}

	/**
	 * Subprojeto owns the foreign key through its projeto property, so each child must point back
	 * at this Projeto to be linked. Removing a child from the list deletes its row, and the list
	 * is read with a separate select on first access.
	 */
	@OneToMany(mappedBy = "projeto", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Subprojetos")
	public List<Subprojeto> getSubprojetos() {
		return subprojetos;
	}

	public void setSubprojetos(List<Subprojeto> subprojetos) {
		this.subprojetos = subprojetos;
	}

	/**
	 * Concatenates the id and the description. For example, id 7 with "Pilot" gives "7-Pilot", and
	 * an unsaved project without a description gives "null-null".
	 */
	@Override
	public String toString() {
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	/**
	 * Unlike toString, equality ignores the description, so two projects with id 7 and different
	 * descricao values are equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Projeto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Projeto castOther = (Projeto) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Id 7 hashes to 17*37+7 = 636.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps one table row with a generated key, lazy many-to-one links to an Ano13oSalario and a
 * Colaborador, a payment date, three numeric values and a collection of ItemMovimentoFolhaDec
 * rows. Every mapped value is reached through the annotated getters. The item collection is the
 * inverse side of its link, so each item stores the link itself. Saving, merging or deleting this
 * row is carried on to its items. Equality and hashing rest only on the key.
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
@Table(name = "SALARIO13O_COLABORADOR")
@DinamycReportClass(name = "Salario13o Colaborador")
@QueryClassFinder(name = "Salario13o Colaborador")
public class Salario13oColaborador implements Serializable {

	private Long identificador;
	private Ano13oSalario ano13Salario;
	private Colaborador colaborador;
	private Date dataPagamento;
	/**
	 * The list starts empty, so a new instance can take items without a null check. The setter can
	 * still replace it with any list, or with null.
	 */
	private List<ItemMovimentoFolhaDec> itemMovimentoFolha = new ArrayList<ItemMovimentoFolhaDec>();
	private Integer nrAvos;
	private Double salarioNominal;
	private Double vrLiquido;

	@Id
	@Column(name = "ID_SALARIO13O_COLABORADOR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SALARIO13O_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Only the ID_ANO13_SALARIO column is read with the row. The Ano13oSalario itself is loaded on
	 * first access, which in Hibernate needs an open session.
	 */
	@ManyToOne(targetEntity = Ano13oSalario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ANO13_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ano13Salario.identificador", name = "Ano13 Salario") })
	@DinamycReportMethods(name = "Ano13 Salario")
	public Ano13oSalario getAno13Salario() {
		return ano13Salario;
	}

	public void setAno13Salario(Ano13oSalario ano13Salario) {
		this.ano13Salario = ano13Salario;
	}

	@ManyToOne(targetEntity = Colaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "colaborador.identificador", name = "Colaborador") })
	@DinamycReportMethods(name = "Colaborador")
	public Colaborador getColaborador() {
		return colaborador;
	}

	public void setColaborador(Colaborador colaborador) {
		this.colaborador = colaborador;
	}

	/**
	 * TemporalType.DATE keeps only the day, so a value set at 14:30 comes back as midnight of the
	 * same day after a reload.
	 */
	@Column(name = "DATA_PAGAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataPagamento", name = "Data Pagamento") })
	@DinamycReportMethods(name = "Data Pagamento")
	public Date getDataPagamento() {
		return dataPagamento;
	}

	public void setDataPagamento(Date dataPagamento) {
		this.dataPagamento = dataPagamento;
	}

	/**
	 * mappedBy makes each item's salarioDec property the owner of the link, so an item added here
	 * without its salarioDec set to this object stores no link. CascadeType.ALL carries persist,
	 * merge and remove to the items. orphanRemoval deletes an item's row once it is taken out of
	 * this list. FetchMode.SELECT loads the list with its own query when it is first touched.
	 */
	@OneToMany(mappedBy = "salarioDec", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Movimento Folha")
	public List<ItemMovimentoFolhaDec> getItemMovimentoFolha() {
		return itemMovimentoFolha;
	}

	/**
	 * With orphanRemoval, Hibernate tracks the list it loaded. On a managed instance, change that
	 * list in place, because swapping in a new list can make the flush raise an error.
	 */
	public void setItemMovimentoFolha(List<ItemMovimentoFolhaDec> itemMovimentoFolha) {
		this.itemMovimentoFolha = itemMovimentoFolha;
	}

	@Column(name = "NR_AVOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrAvos", name = "Nr Avos") })
	@DinamycReportMethods(name = "Nr Avos")
	public Integer getNrAvos() {
		return nrAvos;
	}

	public void setNrAvos(Integer nrAvos) {
		this.nrAvos = nrAvos;
	}

	@Column(name = "SALARIO_NOMINAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "salarioNominal", name = "Salario Nominal") })
	@DinamycReportMethods(name = "Salario Nominal")
	public Double getSalarioNominal() {
		return salarioNominal;
	}

	public void setSalarioNominal(Double salarioNominal) {
		this.salarioNominal = salarioNominal;
	}

	@Column(name = "VR_LIQUIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrLiquido", name = "Vr Liquido") })
	@DinamycReportMethods(name = "Vr Liquido")
	public Double getVrLiquido() {
		return vrLiquido;
	}

	public void setVrLiquido(Double vrLiquido) {
		this.vrLiquido = vrLiquido;
	}

	@Override
	public String toString() {
		// Prints the text null until the key is assigned.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and other types but lets subclasses through, so a lazy proxy of
		// this entity can equal a loaded instance.
		if (!(other instanceof Salario13oColaborador))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Salario13oColaborador castOther = (Salario13oColaborador) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// All instances with a null key share one hash value, and the hash changes when the key is
		// assigned. An unsaved instance put in a hash set should be re-added after it is saved.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

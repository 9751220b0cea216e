/*
 * Maps one row of FECHAMENTO_PONTO_FOLHA: a date range, a lazy link to a FechamentoPeriodo and a
 * cascaded list of ItemFechamentoPontoFolha children that each point back through their
 * fechamentoPontoFolha property. The child list is created empty, loaded by a separate select on
 * first access, and its setter keeps the list it already holds when given a plain list, copying
 * the new items into it. Identity, hashing and text form rest on the generated id only.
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
import org.hibernate.collection.spi.PersistentCollection;

@Entity
@Table(name = "FECHAMENTO_PONTO_FOLHA")
@DinamycReportClass(name = "Fechamento Ponto Folha")
@QueryClassFinder(name = "Fechamento Ponto Folha")
public class FechamentoPontoFolha implements Serializable {

	private Long identificador;
	/**
	 * End of the range, stored as a day only, so any time of day is dropped.
	 */
	private Date dataFinal;
	/**
	 * Start of the range, also stored as a day only; nothing here checks that it falls on or
	 * before the end date.
	 */
	private Date dataInicial;
	private FechamentoPeriodo fechamentoPeriodo;
	/**
	 * Begins as an empty ArrayList; Hibernate later swaps in its own collection when the entity is
	 * loaded.
	 */
	private List<ItemFechamentoPontoFolha> itensFechamento = new ArrayList<ItemFechamentoPontoFolha>();

	/**
	 * Ids are drawn from the GEN_FECHAMENTO_PONTO_FOLHA sequence through the generator named
	 * "sequence".
	 */
	@Id
	@Column(name = "ID_FECHAMENTO_PONTO_FOLHA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_FECHAMENTO_PONTO_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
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

	/**
	 * Lazy, so the getter may return a proxy; without a cascade, the linked FechamentoPeriodo is
	 * not saved along with this entity.
	 */
	@ManyToOne(targetEntity = FechamentoPeriodo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FECHAMENTO_PERIODO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fechamentoPeriodo.identificador", name = "Fechamento Periodo") })
	@DinamycReportMethods(name = "Fechamento Periodo")
	public FechamentoPeriodo getFechamentoPeriodo() {
		return fechamentoPeriodo;
	}

	public void setFechamentoPeriodo(FechamentoPeriodo fechamentoPeriodo) {
		this.fechamentoPeriodo = fechamentoPeriodo;
	}

	/**
	 * mappedBy leaves the foreign key on each item's fechamentoPontoFolha property, so that
	 * reference must point here for the item to be linked; orphan removal deletes any item that
	 * leaves this list once changes are flushed.
	 */
	@OneToMany(mappedBy = "fechamentoPontoFolha", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Fechamento")
	public List<ItemFechamentoPontoFolha> getItensFechamento() {
		return itensFechamento;
	}

	/**
	 * Hibernate hands in its own collection; a list set by the program replaces the contents of the
	 * one held, so that orphan removal deletes the old items.
	 */
	public void setItensFechamento(List<ItemFechamentoPontoFolha> itensFechamento) {
		// A null on either side, or a collection coming from Hibernate, is stored as given, so
		// loading and clearing the reference work as a plain assignment.
		if (itensFechamento instanceof PersistentCollection || this.itensFechamento == null || itensFechamento == null) {
			this.itensFechamento = itensFechamento;
			return;
		}
		// The copy is taken before clearing because the argument may be the held list itself:
		// setItensFechamento(getItensFechamento()) with three items would otherwise clear all
		// three and add none back.
		List<ItemFechamentoPontoFolha> novos = new ArrayList<ItemFechamentoPontoFolha>(itensFechamento);
		// Clearing the held list marks all the old items as orphans; any of them found again in
		// the new list are added back and kept.
		this.itensFechamento.clear();
		this.itensFechamento.addAll(novos);
	}

	@Override
	public String toString() {
		// Prints only the id, so neither the items nor the period are loaded to build this text.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof FechamentoPontoFolha))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		FechamentoPontoFolha castOther = (FechamentoPontoFolha) other;
		// Two instances with id 5 are equal even when their date ranges or item lists differ.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashing only the id keeps this from loading the lazy item list or the period.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps PAGTO_TRANSP_AGREGADO rows to an entity for one payment to a TransportadorAgregado covering
 * a date range. It also holds a payment date and a list of ItemConsumoPagtoTranspAgregado children
 * that it owns. The children are cascaded and orphan-removed, so saving or deleting the payment
 * does the same to its items, and dropping an item from the list deletes it. The three dates are
 * stored as calendar dates only. Equality, hashing and toString use the id.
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
@Table(name = "PAGTO_TRANSP_AGREGADO")
@DinamycReportClass(name = "Pagto Transp Agregado")
@QueryClassFinder(name = "Pagto Transp Agregado")
public class PagtoTranspAgregado implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty list, so a new payment can take items at once. The setter can still
	 * replace it with null.
	 */
	private List<ItemConsumoPagtoTranspAgregado> itemConsumoPagtoTranspAgregado = new ArrayList<ItemConsumoPagtoTranspAgregado>();
	private TransportadorAgregado transportadorAgregado;
	private Date dataInicial;
	private Date dataFinal;
	private Date dataPagamento;

	@Id
	@Column(name = "ID_PAGTO_TRANSP_AGREGADO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PAGTO_TRANSP_AGREGADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * mappedBy makes each item's pagtoTranspAgregado property the owner of the foreign key. An
	 * added item must therefore also point back at this payment, or the link is not written.
	 * FetchMode.SELECT loads the items with a separate query on first access.
	 */
	@OneToMany(mappedBy = "pagtoTranspAgregado", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Consumo Pagto Transp Agregado")
	public List<ItemConsumoPagtoTranspAgregado> getItemConsumoPagtoTranspAgregado() {
		return itemConsumoPagtoTranspAgregado;
	}

	/**
	 * With orphanRemoval, Hibernate tracks the collection instance it loaded. Clear and refill
	 * that list instead of swapping in a new list object, which Hibernate can reject on flush.
	 */
	public void setItemConsumoPagtoTranspAgregado(List<ItemConsumoPagtoTranspAgregado> itemConsumoPagtoTranspAgregado) {
		this.itemConsumoPagtoTranspAgregado = itemConsumoPagtoTranspAgregado;
	}

	/**
	 * A lazy link through ID_TRANSPORTADOR_AGREGADO. Searches on it go by
	 * transportadorAgregado.identificador.
	 */
	@ManyToOne(targetEntity = TransportadorAgregado.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TRANSPORTADOR_AGREGADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "transportadorAgregado.identificador", name = "Transportador Agregado") })
	@DinamycReportMethods(name = "Transportador Agregado")
	public TransportadorAgregado getTransportadorAgregado() {
		return transportadorAgregado;
	}

	public void setTransportadorAgregado(TransportadorAgregado transportadorAgregado) {
		this.transportadorAgregado = transportadorAgregado;
	}

	/**
	 * TemporalType.DATE keeps only year, month and day. Any time of day on the Date is dropped
	 * when stored and does not come back on load.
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

	@Override
	public String toString() {
		// Prints the id alone and never touches the item list, so printing does not trigger the
		// lazy load.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PagtoTranspAgregado))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PagtoTranspAgregado castOther = (PagtoTranspAgregado) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// An id-only hash. The item list and the dates do not take part, so adding items leaves
		// the hash unchanged.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

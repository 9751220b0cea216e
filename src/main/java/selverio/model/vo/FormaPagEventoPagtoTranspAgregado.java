/*
 * Maps FORMA_PAG_EVT_PAG_TRANSP_AGREG rows to an entity that ties a PagtoTranspAgregado and an
 * EventoTranspAgregado to dates, amounts and installment numbers. Both links are lazy many-to-one
 * relations. The other columns are plain nullable values stored as set, and no value in this class
 * is derived from another. Equality and hashing use only the generated id, and toString prints
 * just that id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.TemporalType;
import javax.persistence.Temporal;
import javax.persistence.ManyToOne;
import javax.persistence.JoinColumn;
import javax.persistence.FetchType;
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
@Table(name = "FORMA_PAG_EVT_PAG_TRANSP_AGREG")
@DinamycReportClass(name = "Forma Pag Evento Pagto Transp Agregado")
@QueryClassFinder(name = "Forma Pag Evento Pagto Transp Agregado")
public class FormaPagEventoPagtoTranspAgregado implements Serializable {

	private Long identificador;
	private PagtoTranspAgregado pagtoTranspAgregado;
	private EventoTranspAgregado eventoTranspAgregado;
	private Date data;
	private Double referencia;
	private Double valor;
	private Double valorParcela;
	private Short parcela;
	private Short totalParcela;
	private Date dataVencimento;
	private String observacao;

	/**
	 * With the id mapped on the getter, the provider uses property access. Persist fills a null id
	 * from the GEN_FORMA_PAG_EVT_PAG_TRANSP_AG sequence.
	 */
	@Id
	@Column(name = "ID_FORMA_PAG_EVT_PAG_TRANSP_AGR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_FORMA_PAG_EVT_PAG_TRANSP_AG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Fetched lazily through ID_PAGTO_TRANSP_AGREGADO, which is nullable by default. The related
	 * row is loaded on first use, so read it while the persistence context is still open.
	 */
	@ManyToOne(targetEntity = PagtoTranspAgregado.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PAGTO_TRANSP_AGREGADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pagtoTranspAgregado.identificador", name = "Pagto Transp Agregado") })
	@DinamycReportMethods(name = "Pagto Transp Agregado")
	public PagtoTranspAgregado getPagtoTranspAgregado() {
		return pagtoTranspAgregado;
	}

	public void setPagtoTranspAgregado(PagtoTranspAgregado pagtoTranspAgregado) {
		this.pagtoTranspAgregado = pagtoTranspAgregado;
	}

	/**
	 * The same lazy, optional pattern through ID_EVENTO_TRANSP_AGREGADO. The finder path addresses
	 * the event by its identificador.
	 */
	@ManyToOne(targetEntity = EventoTranspAgregado.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EVENTO_TRANSP_AGREGADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "eventoTranspAgregado.identificador", name = "Evento Transp Agregado") })
	@DinamycReportMethods(name = "Evento Transp Agregado")
	public EventoTranspAgregado getEventoTranspAgregado() {
		return eventoTranspAgregado;
	}

	public void setEventoTranspAgregado(EventoTranspAgregado eventoTranspAgregado) {
		this.eventoTranspAgregado = eventoTranspAgregado;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day set on the Date is
	 * dropped when it is saved.
	 */
	@Column(name = "DATA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "data", name = "Data") })
	@DinamycReportMethods(name = "Data")
	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	@Column(name = "REFERENCIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "referencia", name = "Referencia") })
	@DinamycReportMethods(name = "Referencia")
	public Double getReferencia() {
		return referencia;
	}

	public void setReferencia(Double referencia) {
		this.referencia = referencia;
	}

	/**
	 * VALOR, REFERENCIA and VALOR_PARCELA are independent nullable Doubles.
	 */
	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	/**
	 * VALOR_PARCELA is stored on its own and is not computed from VALOR and TOTAL_PARCELA.
	 * Changing one of them leaves the others as they were.
	 */
	@Column(name = "VALOR_PARCELA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorParcela", name = "Valor Parcela") })
	@DinamycReportMethods(name = "Valor Parcela")
	public Double getValorParcela() {
		return valorParcela;
	}

	public void setValorParcela(Double valorParcela) {
		this.valorParcela = valorParcela;
	}

	/**
	 * PARCELA and TOTAL_PARCELA are Shorts, so each holds a value from -32768 to 32767 or null.
	 * Nothing here keeps PARCELA at or below TOTAL_PARCELA.
	 */
	@Column(name = "PARCELA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "parcela", name = "Parcela") })
	@DinamycReportMethods(name = "Parcela")
	public Short getParcela() {
		return parcela;
	}

	public void setParcela(Short parcela) {
		this.parcela = parcela;
	}

	@Column(name = "TOTAL_PARCELA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "totalParcela", name = "Total Parcela") })
	@DinamycReportMethods(name = "Total Parcela")
	public Short getTotalParcela() {
		return totalParcela;
	}

	public void setTotalParcela(Short totalParcela) {
		this.totalParcela = totalParcela;
	}

	/**
	 * DATA_VENCIMENTO is also date-only and separate from DATA, and no order between the two is
	 * enforced here.
	 */
	@Column(name = "DATA_VENCIMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataVencimento", name = "Data Vencimento") })
	@DinamycReportMethods(name = "Data Vencimento")
	public Date getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	/**
	 * A nullable column declared at up to 200 characters.
	 */
	@Column(name = "OBSERVACAO", length = 200)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	@Override
	public String toString() {
		// String.valueOf shows an unsaved instance as "null" and id 15 as "15", whatever the
		// amounts and dates.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof FormaPagEventoPagtoTranspAgregado))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		FormaPagEventoPagtoTranspAgregado castOther = (FormaPagEventoPagtoTranspAgregado) other;
		// Two unsaved instances with identical amounts, dates and links are still unequal unless
		// they are the same object.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash ignores every column but the id, which matches equals, and it changes when the
		// id is first assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

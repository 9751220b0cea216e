/*
 * Records in LOG_ITEM_PEDIDO a timestamped entry for one ItemPedidoComercio, under a
 * sequence-generated key. The JPA provider works through the annotated getters, keeps both date
 * and time in dataLog, and loads the item lazily through ID_ITEM_PEDIDO_COMERCIO. Only the id
 * feeds equals, hashCode and toString.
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
@Table(name = "LOG_ITEM_PEDIDO")
@DinamycReportClass(name = "Log Item Pedido")
@QueryClassFinder(name = "Log Item Pedido")
public class LogItemPedido implements Serializable {

	/**
	 * Assigned from GEN_LOG_ITEM_PEDIDO on persist; null before that, when equals falls back to
	 * object identity.
	 */
	private Long identificador;
	/**
	 * Nothing here fills this in automatically, so a caller must set it before saving if the
	 * column should have a value.
	 */
	private Date dataLog;
	private ItemPedidoComercio itemPedidoComercio;

	@Id
	@Column(name = "ID_LOG_ITEM_PEDIDO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LOG_ITEM_PEDIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TIMESTAMP precision keeps the time of day, so two entries on the same day still sort by
	 * their hour and minute.
	 */
	@Column(name = "DATA_LOG")
	@Temporal(TemporalType.TIMESTAMP)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataLog", name = "Data Log") })
	@DinamycReportMethods(name = "Data Log")
	public Date getDataLog() {
		return dataLog;
	}

	public void setDataLog(Date dataLog) {
		this.dataLog = dataLog;
	}

	/**
	 * Many-to-one: one item may have many log rows. The proxy from the lazy fetch needs an open
	 * persistence context before its fields are read, and the finder searches by the item's
	 * identificador.
	 */
	@ManyToOne(targetEntity = ItemPedidoComercio.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_PEDIDO_COMERCIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemPedidoComercio.identificador", name = "Item Pedido Comercio") })
	@DinamycReportMethods(name = "Item Pedido Comercio")
	public ItemPedidoComercio getItemPedidoComercio() {
		return itemPedidoComercio;
	}

	public void setItemPedidoComercio(ItemPedidoComercio itemPedidoComercio) {
		this.itemPedidoComercio = itemPedidoComercio;
	}

	@Override
	public String toString() {
		// Prints only the id, never the item or the date.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LogItemPedido))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LogItemPedido castOther = (LogItemPedido) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 8 hashes to 629 + 8 = 637; unsaved rows hash to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps ITEM_CONSUMO_PAG_TRANSP_AGR, a link row holding two lazy many-to-one references: one to an
 * ItemConsumoAtivo and one to a PagtoTranspAgregado. Several link rows may point at the same
 * ItemConsumoAtivo, because nothing in the mapping makes ID_ITEM_CONSUMO_ATIVO unique. Equality
 * and hashing follow the row's own generated id, not the pair of referenced rows, so two links to
 * the same pair remain distinct entities.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Consumption item charged to an aggregate transporter's payment.
 */
@Entity
@Table(name = "ITEM_CONSUMO_PAG_TRANSP_AGR")
@DinamycReportClass(name = "Item Consumo Pagto Transp Agregado")
@QueryClassFinder(name = "Item Consumo Pagto Transp Agregado")
public class ItemConsumoPagtoTranspAgregado implements Serializable {

	/**
	 * Null until the provider assigns a value from GEN_ITEM_CONSUMO_PAG_TRANSP_AGR on persist.
	 */
	private Long identificador;
	private ItemConsumoAtivo itemConsumoAtivo;
	private PagtoTranspAgregado pagtoTranspAgregado;

	@Id
	@Column(name = "ID_ITEM_CONSUMO_PAG_TRANSP_AGR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_CONSUMO_PAG_TRANSP_AGR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Many-to-one through ID_ITEM_CONSUMO_ATIVO, loaded lazily, so reading the referenced item's
	 * amounts needs an open persistence context.
	 */
	@ManyToOne(targetEntity = ItemConsumoAtivo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_CONSUMO_ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemConsumoAtivo.identificador", name = "Item Consumo Ativo") })
	@DinamycReportMethods(name = "Item Consumo Ativo")
	public ItemConsumoAtivo getItemConsumoAtivo() {
		return itemConsumoAtivo;
	}

	public void setItemConsumoAtivo(ItemConsumoAtivo itemConsumoAtivo) {
		this.itemConsumoAtivo = itemConsumoAtivo;
	}

	/**
	 * Written through ID_PAGTO_TRANSP_AGREGADO. The finder filters by
	 * pagtoTranspAgregado.identificador, and the getter may return a lazy proxy.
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

	@Override
	public String toString() {
		// An unsaved link prints as "null", because String.valueOf maps a null Long to that text.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemConsumoPagtoTranspAgregado))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemConsumoPagtoTranspAgregado castOther = (ItemConsumoPagtoTranspAgregado) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash ignores both references, so it is the same for every unsaved link and changes
		// once the id is set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps table ITEM_ORDEM_COMPRA_NEC_COMPRA as a JPA entity, and each row pairs one
 * NecessidadeCompra with one ItemOrdemCompra through two foreign keys. The mapping annotations sit
 * on the getters, so the provider uses property access and moves state through these getters and
 * setters, and any logic added to them runs on every load and flush. Equality, hashing and
 * toString read only the generated id, so none of them touches the lazy associations.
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

@Entity
@Table(name = "ITEM_ORDEM_COMPRA_NEC_COMPRA")
@DinamycReportClass(name = "Item Ordem Compra Nec Compra")
@QueryClassFinder(name = "Item Ordem Compra Nec Compra")
public class ItemOrdemCompraNecCompra implements Serializable {

	/**
	 * Null on a new instance until the first persist draws a value from the sequence; equals and
	 * hashCode depend on it.
	 */
	private Long identificador;
	private NecessidadeCompra necessidadeCompra;
	private ItemOrdemCompra itemOrdemCompra;

	/**
	 * The column and sequence names are cut to 31 characters, so copy them exactly as written
	 * rather than building them from the property name.
	 */
	@Id
	@Column(name = "ID_ITEM_ORDEM_COMPRA_NEC_COMPRA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_ORDEM_COMPRA_NEC_COMPR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Loaded lazily, so the getter may return an uninitialized proxy, and in Hibernate reading
	 * anything past its id after the session closes throws.
	 */
	@ManyToOne(targetEntity = NecessidadeCompra.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NECESSIDADE_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "necessidadeCompra.identificador", name = "Necessidade Compra") })
	@DinamycReportMethods(name = "Necessidade Compra")
	public NecessidadeCompra getNecessidadeCompra() {
		return necessidadeCompra;
	}

	public void setNecessidadeCompra(NecessidadeCompra necessidadeCompra) {
		this.necessidadeCompra = necessidadeCompra;
	}

	@ManyToOne(targetEntity = ItemOrdemCompra.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_ORDEM_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemOrdemCompra.identificador", name = "Item Ordem Compra") })
	@DinamycReportMethods(name = "Item Ordem Compra")
	public ItemOrdemCompra getItemOrdemCompra() {
		return itemOrdemCompra;
	}

	public void setItemOrdemCompra(ItemOrdemCompra itemOrdemCompra) {
		this.itemOrdemCompra = itemOrdemCompra;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemOrdemCompraNecCompra))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemOrdemCompraNecCompra castOther = (ItemOrdemCompraNecCompra) other;
		// Example: two unsaved instances with null ids are equal only if they are the same object,
		// while a row with id 7 loaded twice gives two equal objects.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash follows only the id, so it changes when persist assigns one; put instances into
		// hash sets or map keys only after the id is set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

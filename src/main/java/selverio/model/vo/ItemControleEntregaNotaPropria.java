/*
 * Maps one row of ITEM_CONTROLE_ENTREGA_NOTA_PROP, pairing a ControleEntregaNotaPropria with an
 * ItemNotaFiscalPropria and recording a quantidadeEntregue for that pair. Both links are lazy
 * many-to-one joins with no cascade, so each target must be saved on its own before this row is
 * flushed. The mapping sits on the getters, so the provider goes through the accessors. equals,
 * hashCode and toString depend only on the generated identificador.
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
@Table(name = "ITEM_CONTROLE_ENTREGA_NOTA_PROP")
@DinamycReportClass(name = "Item Controle Entrega Nota Propria")
@QueryClassFinder(name = "Item Controle Entrega Nota Propria")
public class ItemControleEntregaNotaPropria implements Serializable {

	private Long identificador;
	private ControleEntregaNotaPropria controleEntregaNotaPropria;
	private ItemNotaFiscalPropria itemNotaFiscalPropria;
	private Double quantidadeEntregue;

	/**
	 * Null until the entity is persisted, then filled from sequence
	 * GEN_ITEM_CONTROLE_ENTREGA_NOTA. As a result, equals and hashCode can answer differently for
	 * the same object before and after it is saved.
	 */
	@Id
	@Column(name = "ID_ITEM_CONTROLE_ENTREGA_NOTA_P", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_CONTROLE_ENTREGA_NOTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Many rows may share one control record through ID_CONTROLE_ENTREGA_NOTA_PROPRI. The finder
	 * path controleEntregaNotaPropria.identificador reaches through this join to the parent's id.
	 */
	@ManyToOne(targetEntity = ControleEntregaNotaPropria.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONTROLE_ENTREGA_NOTA_PROPRI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "controleEntregaNotaPropria.identificador", name = "Controle Entrega Nota Propria") })
	@DinamycReportMethods(name = "Controle Entrega Nota Propria")
	public ControleEntregaNotaPropria getControleEntregaNotaPropria() {
		return controleEntregaNotaPropria;
	}

	public void setControleEntregaNotaPropria(ControleEntregaNotaPropria controleEntregaNotaPropria) {
		this.controleEntregaNotaPropria = controleEntregaNotaPropria;
	}

	/**
	 * Lazy: outside an open session, reading anything but the id of the returned proxy fails with
	 * a lazy initialisation error.
	 */
	@ManyToOne(targetEntity = ItemNotaFiscalPropria.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_NOTA_FISCAL_PROPRIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemNotaFiscalPropria.identificador", name = "Item Nota Fiscal Propria") })
	@DinamycReportMethods(name = "Item Nota Fiscal Propria")
	public ItemNotaFiscalPropria getItemNotaFiscalPropria() {
		return itemNotaFiscalPropria;
	}

	public void setItemNotaFiscalPropria(ItemNotaFiscalPropria itemNotaFiscalPropria) {
		this.itemNotaFiscalPropria = itemNotaFiscalPropria;
	}

	/**
	 * Stored as a nullable Double column with no sign or range check in this class, so zero,
	 * negative or null values are saved as given.
	 */
	@Column(name = "QUANTIDADE_ENTREGUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadeEntregue", name = "Quantidade Entregue") })
	@DinamycReportMethods(name = "Quantidade Entregue")
	public Double getQuantidadeEntregue() {
		return quantidadeEntregue;
	}

	public void setQuantidadeEntregue(Double quantidadeEntregue) {
		this.quantidadeEntregue = quantidadeEntregue;
	}

	@Override
	public String toString() {
		// String.valueOf turns a null id into "null" instead of throwing.
		return String.valueOf(this.getIdentificador());
	}

	/**
	 * Reads the other object's id through getIdentificador() rather than its field. A Hibernate
	 * proxy subclasses the entity and passes instanceof, so it still reports its real id this way.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemControleEntregaNotaPropria))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemControleEntregaNotaPropria castOther = (ItemControleEntregaNotaPropria) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, so an item put into a hash-based collection before saving
		// hashes differently once the sequence assigns its id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

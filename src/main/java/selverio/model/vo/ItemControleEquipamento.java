/*
 * Maps one row of ITEM_CONTROLE_EQUIPAMENTO, tying an ItemEquipamento to a
 * ControleEntregaEquipamento and storing a dataVencimento. A row may also point through
 * ID_ITEM_ANTERIOR to another row of this same table, so rows can form a backward chain. All three
 * links load lazily and none cascade, so any row linked here must already be saved. Equality and
 * hashing follow only the generated identificador.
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
@Table(name = "ITEM_CONTROLE_EQUIPAMENTO")
@DinamycReportClass(name = "Item Controle Equipamento")
@QueryClassFinder(name = "Item Controle Equipamento")
public class ItemControleEquipamento implements Serializable {

	private Long identificador;
	private ControleEntregaEquipamento controleEntregaEquipamento;
	private Date dataVencimento;
	private ItemEquipamento itemEquipamento;
	/**
	 * A reference to the same entity type. It is null when a row has no itemAnterior.
	 */
	private ItemControleEquipamento itemAnterior;

	@Id
	@Column(name = "ID_ITEM_CONTROLE_EQUIPAMENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_CONTROLE_EQUIPAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Many items can share one ControleEntregaEquipamento through ID_CONTROLE_ENTREGA_EQUIPAMENTO.
	 * Without a cascade, saving this item does not save a new parent.
	 */
	@ManyToOne(targetEntity = ControleEntregaEquipamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONTROLE_ENTREGA_EQUIPAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "controleEntregaEquipamento.identificador", name = "Controle Entrega Equipamento") })
	@DinamycReportMethods(name = "Controle Entrega Equipamento")
	public ControleEntregaEquipamento getControleEntregaEquipamento() {
		return controleEntregaEquipamento;
	}

	public void setControleEntregaEquipamento(ControleEntregaEquipamento controleEntregaEquipamento) {
		this.controleEntregaEquipamento = controleEntregaEquipamento;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day. A Date set with a time such as 10:30 comes
	 * back at midnight of that day after a reload, so comparisons against this value should ignore
	 * the time of day.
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
	 * Lazy and not cascaded. The ItemEquipamento must already be persistent, and its proxy needs
	 * an open session to read more than its id.
	 */
	@ManyToOne(targetEntity = ItemEquipamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_EQUIPAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemEquipamento.identificador", name = "Item Equipamento") })
	@DinamycReportMethods(name = "Item Equipamento")
	public ItemEquipamento getItemEquipamento() {
		return itemEquipamento;
	}

	public void setItemEquipamento(ItemEquipamento itemEquipamento) {
		this.itemEquipamento = itemEquipamento;
	}

	/**
	 * Each step back through getItemAnterior() may issue its own select, because every link in the
	 * chain is a separate lazy proxy.
	 */
	@ManyToOne(targetEntity = ItemControleEquipamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_ANTERIOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemAnterior.identificador", name = "Item Anterior") })
	@DinamycReportMethods(name = "Item Anterior")
	public ItemControleEquipamento getItemAnterior() {
		return itemAnterior;
	}

	public void setItemAnterior(ItemControleEquipamento itemAnterior) {
		this.itemAnterior = itemAnterior;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A subclass proxy passes this instanceof check, and its id is read through the getter, so
		// a proxy and the loaded entity with the same id compare equal.
		if (!(other instanceof ItemControleEquipamento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemControleEquipamento castOther = (ItemControleEquipamento) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Built from the id alone, which keeps it consistent with the id branch of equals. Unsaved
		// items all share the hash of a null id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

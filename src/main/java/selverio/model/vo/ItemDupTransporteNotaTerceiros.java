/*
 * Persists one allocation row that ties a transport duplicate item to a third-party fiscal note,
 * with the allocated amount, a freight percentage and a Short flag. The owning
 * ItemDuplicataTransporte reaches these rows through its itemDuplicataTransNFTerc list, but the
 * foreign key lives in this class's itemDuplicataTransporte property. Mapping annotations sit on
 * the getters, so Hibernate reads and writes state through the accessors, and identity rests on
 * identificador alone.
 */
package selverio.model.vo;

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
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "item_dup_transp_nf_terceiros")
@DinamycReportClass(name = "Item Dup. Tranportes Nota Terceiros")
public class ItemDupTransporteNotaTerceiros implements Serializable {

	private Long identificador;
	private ItemDuplicataTransporte itemDuplicataTransporte;
	private NotaFiscalTerceiros notaFiscalTerceiros;
	/**
	 * Starts at 0 so a new row meets the not-null valor_rateio column without being set; passing
	 * null to the setter gives that up and the insert fails.
	 */
	private Double valorRateio = 0.;

	private Double percFrete;
	private Short informarManual;

	/**
	 * The id is null until the row is persisted and then comes from the
	 * GEN_item_dup_transp_nf_terc sequence; equals and hashCode depend on it.
	 */
	@Id
	@Column(name = "ID_item_dup_transp_nf_terceiros", nullable = false)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(sequenceName = "GEN_item_dup_transp_nf_terc", name = "sequence")
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This is the owning side of the parent's itemDuplicataTransNFTerc list, so
	 * ID_ITEM_DUP_TRANSPORTE is written from this field; adding the row to the parent's list
	 * without calling the setter leaves the column null.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_DUP_TRANSPORTE")
	@DinamycReportMethods(name = "Item Duplicata Transporte")
	@ForeignKey(name = "FK_ITEM_DUP_TR_NF_TERC_DUP_TRAN")
	public ItemDuplicataTransporte getItemDuplicataTransporte() {
		return itemDuplicataTransporte;
	}

	public void setItemDuplicataTransporte(ItemDuplicataTransporte itemDuplicataTransporte) {
		this.itemDuplicataTransporte = itemDuplicataTransporte;
	}

	/**
	 * Merging or saving this row also merges or saves the linked note, so a new
	 * NotaFiscalTerceiros set here is inserted with it; no delete is cascaded.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_nota_terceiros")
	@DinamycReportMethods(name = "Nota fiscal Terceiros")
	@ForeignKey(name = "FK_ITEM_DUP_TR_NF_TERC_NF_TERCE")
	@Cascade(value = { CascadeType.MERGE, CascadeType.PERSIST, CascadeType.SAVE_UPDATE })
	public NotaFiscalTerceiros getNotaFiscalTerceiros() {
		return notaFiscalTerceiros;
	}

	public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
		this.notaFiscalTerceiros = notaFiscalTerceiros;
	}

	@Column(name = "valor_rateio", scale = 15, precision = 2, nullable = false)
	@DinamycReportMethods(name = "Valor Rateio")
	public Double getValorRateio() {
		return valorRateio;
	}

	public void setValorRateio(Double valorRateio) {
		this.valorRateio = valorRateio;
	}

	@Override
	public boolean equals(Object other) {
		// Two distinct unsaved instances never compare equal, because a null identifier
		// on the other side returns false. So a set of new rows keeps duplicates, and an entity's
		// hash changes once it receives its id.
		if (this == other)
			return true;
		if (!(other instanceof ItemDupTransporteNotaTerceiros))
			return false;
		ItemDupTransporteNotaTerceiros castOther = (ItemDupTransporteNotaTerceiros) other;
		if (castOther.getIdentificador() == null)
			return false;
		// Reached only when the other id is non-null, so the result is true only if both ids are
		// present and equal; a null id on this side gives false.
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, so with HashCodeBuilder's defaults every unsaved row hashes
		// to 17 * 37 = 629 until it gets an id.
		return new HashCodeBuilder()
				.append(getIdentificador())
				.toHashCode();
	}

	@Column(name = "perc_frete", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Percentual Frete")
	public Double getPercFrete() {
		return percFrete;
	}

	public void setPercFrete(Double percFrete) {
		this.percFrete = percFrete;
	}

	@Column(name = "informar_manual", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Informar Manual")
	public Short getInformarManual() {
		return informarManual;
	}

	public void setInformarManual(Short informarManual) {
		this.informarManual = informarManual;
	}

}

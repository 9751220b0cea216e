/*
 * Persists ITEM_MOD_FICHA_TEC_VLR_PAD rows holding a generated id and a lazy many-to-one link to
 * an ItemModeloFichaTecnica through ID_ITEM_MODELO_FICHA_TECNICA. Mapping goes through getters
 * because @Id is on one, and equals and hashCode rest on the id alone.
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
@Table(name = "ITEM_MOD_FICHA_TEC_VLR_PAD")
@DinamycReportClass(name = "Item Mod Ficha Tec Vlr Pad")
@QueryClassFinder(name = "Item Mod Ficha Tec Vlr Pad")
public class ItemModFichaTecVlrPad implements Serializable {

	private Long identificador;
	private ItemModeloFichaTecnica itemModeloFichaTecnica;

	/**
	 * Sequence GEN_ITEM_MOD_FICHA_TEC_VLR_PAD supplies the id on insert; until then
	 * getIdentificador returns null.
	 */
	@Id
	@Column(name = "ID_ITEM_MOD_FICHA_TEC_VLR_PAD", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_MOD_FICHA_TEC_VLR_PAD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Many rows here may point at the same ItemModeloFichaTecnica; the link is loaded lazily and
	 * may be a proxy, and the finder searches on the parent's identificador.
	 */
	@ManyToOne(targetEntity = ItemModeloFichaTecnica.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_MODELO_FICHA_TECNICA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemModeloFichaTecnica.identificador", name = "Item Modelo Ficha Tecnica") })
	@DinamycReportMethods(name = "Item Modelo Ficha Tecnica")
	public ItemModeloFichaTecnica getItemModeloFichaTecnica() {
		return itemModeloFichaTecnica;
	}

	public void setItemModeloFichaTecnica(ItemModeloFichaTecnica itemModeloFichaTecnica) {
		this.itemModeloFichaTecnica = itemModeloFichaTecnica;
	}

	@Override
	public String toString() {
		// The text form is the id only, so it shows "null" before insert.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemModFichaTecVlrPad))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemModFichaTecVlrPad castOther = (ItemModFichaTecVlrPad) other;
		// When either id is null the result comes from Object.equals, so only the same instance
		// matches.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashing only the id keeps equal saved rows on equal hashes; for example id 10 gives 629
		// + 10 = 639.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps one row of table ITEM_PLANEJAMENTO_PROD_LIN_PROD as a JPA entity that owns a list of
 * ItemPlanProducaoOSLinProd children and points lazily at one PlanejamentoProdLinhaProd. Each
 * child's itemPlanejamentoProdLinProd link holds the foreign key, so a child joins this list in
 * the database only through that link. Persist, merge and remove cascade from this entity to its
 * children, and a child taken out of the list is deleted. Getter annotations give property access
 * and supply the finder and report labels, while equality, hashing and text form depend on the id
 * only.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "ITEM_PLANEJAMENTO_PROD_LIN_PROD")
@DinamycReportClass(name = "Item Planejamento Prod Lin Prod")
@QueryClassFinder(name = "Item Planejamento Prod Lin Prod")
public class ItemPlanejamentoProdLinProd implements Serializable {

	private Long identificador;
	/**
	 * Starts empty, so a new instance can take children before it is saved, and the getter returns
	 * null only if the setter was given null.
	 */
	private List<ItemPlanProducaoOSLinProd> itemPlanProducaoOS = new ArrayList<ItemPlanProducaoOSLinProd>();
	private PlanejamentoProdLinhaProd planejamentoProdLinhaProd;

	@Id
	@Column(name = "ID_ITEM_PLANEJAMENTO_PROD_LIN_P", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_PLANEJAMENTO_PROD_LIN")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Each child added here must also be pointed back at this instance, because the child's side
	 * owns the column; orphanRemoval deletes a child removed from this list, and FetchMode.SELECT
	 * loads the list with its own query on first access instead of a join.
	 */
	@OneToMany(mappedBy = "itemPlanejamentoProdLinProd", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Plan Producao OS")
	public List<ItemPlanProducaoOSLinProd> getItemPlanProducaoOS() {
		return itemPlanProducaoOS;
	}

	/**
	 * On a loaded entity, changing the managed list in place keeps orphan tracking working;
	 * Hibernate rejects an all-delete-orphan collection that has been replaced by another list at
	 * flush.
	 */
	public void setItemPlanProducaoOS(List<ItemPlanProducaoOSLinProd> itemPlanProducaoOS) {
		this.itemPlanProducaoOS = itemPlanProducaoOS;
	}

	/**
	 * Lazy link written through ID_PLANEJAMENTO_PROD_LINHA_PROD; the finder searches it by the
	 * target's identificador.
	 */
	@ManyToOne(targetEntity = PlanejamentoProdLinhaProd.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANEJAMENTO_PROD_LINHA_PROD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planejamentoProdLinhaProd.identificador", name = "Planejamento Prod Linha Prod") })
	@DinamycReportMethods(name = "Planejamento Prod Linha Prod")
	public PlanejamentoProdLinhaProd getPlanejamentoProdLinhaProd() {
		return planejamentoProdLinhaProd;
	}

	public void setPlanejamentoProdLinhaProd(PlanejamentoProdLinhaProd planejamentoProdLinhaProd) {
		this.planejamentoProdLinhaProd = planejamentoProdLinhaProd;
	}

	@Override
	public String toString() {
		// Returns the id as text, or "null" before one is set.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemPlanejamentoProdLinProd))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemPlanejamentoProdLinProd castOther = (ItemPlanejamentoProdLinProd) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Object identity decides here, so for example a saved instance with id 9 and an unsaved
		// one are unequal unless they are the same reference.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The list and link are left out of the hash, so only the id counts, and all instances
		// without an id share one hash.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps one row of table ITEM_PLAN_PRODUCAO_OS_LIN_PROD as a JPA entity, keyed by a value from
 * sequence GEN_ITEM_PLAN_PRODUCAO_OS_LIN_P. Each row carries a quantity and three lazy many-to-one
 * links, to GradeFormulaProduto, ItemPlanejamentoProducao and ItemPlanejamentoProdLinProd. The
 * last link is the owning side of the itemPlanProducaoOS list in ItemPlanejamentoProdLinProd, so
 * its join column is what records which parent a row belongs to. Mapping annotations on the
 * getters make the provider go through the getter and setter pairs, and those getters also carry
 * the finder and report labels. Equality, hashing and text form depend on the id only.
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
@Table(name = "ITEM_PLAN_PRODUCAO_OS_LIN_PROD")
@DinamycReportClass(name = "Item Plan Producao OSLin Prod")
@QueryClassFinder(name = "Item Plan Producao OSLin Prod")
public class ItemPlanProducaoOSLinProd implements Serializable {

	/**
	 * Null until the id is generated on persist or set through the setter.
	 */
	private Long identificador;
	private GradeFormulaProduto gradeFormulaProduto;
	private ItemPlanejamentoProducao itemPlanejamentoProducao;
	/**
	 * A wrapper type, so an unset quantity is written as NULL in QUANTIDADE rather than zero.
	 */
	private Double quantidade;
	private ItemPlanejamentoProdLinProd itemPlanejamentoProdLinProd;

	@Id
	@Column(name = "ID_ITEM_PLAN_PRODUCAO_OS_LIN_PR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_PLAN_PRODUCAO_OS_LIN_P")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Each lazy link here may be fetched only on first access; the finder searches every link by
	 * the target's identificador.
	 */
	@ManyToOne(targetEntity = GradeFormulaProduto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRADE_FORMULA_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gradeFormulaProduto.identificador", name = "Grade Formula Produto") })
	@DinamycReportMethods(name = "Grade Formula Produto")
	public GradeFormulaProduto getGradeFormulaProduto() {
		return gradeFormulaProduto;
	}

	public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
		this.gradeFormulaProduto = gradeFormulaProduto;
	}

	@ManyToOne(targetEntity = ItemPlanejamentoProducao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_PLANEJAMENTO_PRODUCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemPlanejamentoProducao.identificador", name = "Item Planejamento Producao") })
	@DinamycReportMethods(name = "Item Planejamento Producao")
	public ItemPlanejamentoProducao getItemPlanejamentoProducao() {
		return itemPlanejamentoProducao;
	}

	public void setItemPlanejamentoProducao(ItemPlanejamentoProducao itemPlanejamentoProducao) {
		this.itemPlanejamentoProducao = itemPlanejamentoProducao;
	}

	@Column(name = "QUANTIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidade", name = "Quantidade") })
	@DinamycReportMethods(name = "Quantidade")
	public Double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}

	/**
	 * This side owns ID_ITEM_PLANEJAMENTO_PROD_LIN_P; the parent's list maps to it through
	 * mappedBy.
	 */
	@ManyToOne(targetEntity = ItemPlanejamentoProdLinProd.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_PLANEJAMENTO_PROD_LIN_P")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemPlanejamentoProdLinProd.identificador", name = "Item Planejamento Prod Lin Prod") })
	@DinamycReportMethods(name = "Item Planejamento Prod Lin Prod")
	public ItemPlanejamentoProdLinProd getItemPlanejamentoProdLinProd() {
		return itemPlanejamentoProdLinProd;
	}

	/**
	 * Setting this is what writes the foreign key; adding the instance to the parent's
	 * itemPlanProducaoOS list alone does not, since that list is the inverse side.
	 */
	public void setItemPlanejamentoProdLinProd(ItemPlanejamentoProdLinProd itemPlanejamentoProdLinProd) {
		this.itemPlanejamentoProdLinProd = itemPlanejamentoProdLinProd;
	}

	@Override
	public String toString() {
		// Gives the id as text, or "null" for an unsaved row.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemPlanProducaoOSLinProd))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemPlanProducaoOSLinProd castOther = (ItemPlanProducaoOSLinProd) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Falls back to Object identity, so an unsaved instance equals only itself, even if
		// another has the same quantity and links.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, so every instance without an id hashes alike and the hash
		// changes once the id is set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

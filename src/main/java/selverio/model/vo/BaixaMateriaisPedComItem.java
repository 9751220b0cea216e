/*
 * Maps one BAIXA_MATE_PED_COM_ITEM row as a JPA entity. The mapping annotations sit on the
 * getters, so the provider reads and writes state through the accessors. The row links to a
 * GradeCor and a GradeFormulaProduto by foreign key and carries a quantity. It also exposes the
 * ItemPedidoComercio rows that point back to it. Identity, hashing and the text form come from the
 * generated id alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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
@Table(name = "BAIXA_MATE_PED_COM_ITEM")
@DinamycReportClass(name = "Baixa Materiais Ped Com Item")
@QueryClassFinder(name = "Baixa Materiais Ped Com Item")
public class BaixaMateriaisPedComItem implements Serializable {

	/**
	 * Null until a value from the GEN_BAIXA_MATE_PED_COM_ITEM sequence is assigned on persist.
	 */
	private Long identificador;
	private GradeCor gradeCor;
	private GradeFormulaProduto gradeFormulaProduto;
	/**
	 * Starts as an empty list, so a new instance can be filled without a null check. On load, the
	 * provider passes in its own lazy collection through the setter.
	 */
	private List<ItemPedidoComercio> itemPedidoComercio = new ArrayList<ItemPedidoComercio>();
	/**
	 * Defaults to 0.0 on a new instance. A row whose QUANTIDADE is NULL sets it to null through
	 * the setter, so code that unboxes it must handle null.
	 */
	private Double quantidade = 0.0;

	@Id
	@Column(name = "ID_BAIXA_MATE_PED_COM_ITEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_BAIXA_MATE_PED_COM_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = GradeCor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRADE_COR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gradeCor.identificador", name = "Grade Cor") })
	@DinamycReportMethods(name = "Grade Cor")
	public GradeCor getGradeCor() {
		return gradeCor;
	}

	public void setGradeCor(GradeCor gradeCor) {
		this.gradeCor = gradeCor;
	}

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

	/**
	 * This is the inverse side: the foreign key belongs to the baixaMateriaisItem property of
	 * ItemPedidoComercio. Adding an item to this list alone writes nothing, so each item must also
	 * point at this entity. The items load by a separate select on first access, which needs an
	 * open session.
	 */
	@OneToMany(mappedBy = "baixaMateriaisItem", fetch = FetchType.LAZY)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Pedido Comercio")
	public List<ItemPedidoComercio> getItemPedidoComercio() {
		return itemPedidoComercio;
	}

	public void setItemPedidoComercio(List<ItemPedidoComercio> itemPedidoComercio) {
		this.itemPedidoComercio = itemPedidoComercio;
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

	@Override
	public String toString() {
		// An unsaved instance yields the string "null", because String.valueOf receives a null
		// Long.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// The instanceof test also rejects null. It accepts subclasses, so a lazy proxy of this
		// class still compares by its id.
		if (!(other instanceof BaixaMateriaisPedComItem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		BaixaMateriaisPedComItem castOther = (BaixaMateriaisPedComItem) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes the id alone, which matches equals: ids 5 and 5 give the same hash. Every unsaved
		// instance shares one hash, and the hash changes once the id is set, so add instances to
		// hash-based sets only after saving.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps each row of table ATEND_PEDIDO_ALMOX_ITEM_GRADE to a JPA entity. It holds a
 * sequence-generated id, lazy many-to-one links to an AtendPedidoAlmoxItem and a GradeCor, a
 * Double quantity, and the inverse side of a one-to-one with AtendPedItemGradeNecCompra. The
 * mapping annotations sit on the getters, so the persistence provider reads and writes state
 * through these accessors, and any logic added to them runs on every load and flush. Equality,
 * hashing and toString all go through the id alone.
 */
package selverio.model.vo;

import javax.persistence.OneToOne;
import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import javax.persistence.CascadeType;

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
@Table(name = "ATEND_PEDIDO_ALMOX_ITEM_GRADE")
@DinamycReportClass(name = "Atend. Pedido Almox. Item Grade")
@QueryClassFinder(name = "Atend. Pedido Almox. Item Grade")
public class AtendPedidoAlmoxItemGrade implements Serializable {

	private Long identificador;
	private AtendPedidoAlmoxItem atendPedidoAlmoxItem;
	private GradeCor gradeCor;
	private Double quantidadeCotar;
	private AtendPedItemGradeNecCompra atendPedItemGradeNecCompra;

	/**
	 * The provider fills this id from database sequence GEN_ATEND_PEDIDO_ALMOX_ITEM_GRA when the
	 * entity is persisted, so a new instance has a null id until then.
	 */
	@Id
	@Column(name = "ID_ATEND_PEDIDO_ALMOX_ITEM_GRAD", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ATEND_PEDIDO_ALMOX_ITEM_GRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * With lazy fetching this may return an uninitialized proxy, and reading anything beyond its
	 * id after the session has closed can fail.
	 */
	@ManyToOne(targetEntity = AtendPedidoAlmoxItem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ATEND_PEDIDO_ALMOX_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "atendPedidoAlmoxItem.identificador", name = "Atend Pedido Almox Item") })
	@DinamycReportMethods(name = "Atend Pedido Almox Item")
	public AtendPedidoAlmoxItem getAtendPedidoAlmoxItem() {
		return atendPedidoAlmoxItem;
	}

	public void setAtendPedidoAlmoxItem(AtendPedidoAlmoxItem atendPedidoAlmoxItem) {
		this.atendPedidoAlmoxItem = atendPedidoAlmoxItem;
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

	@Column(name = "QUANTIDADE_COTAR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadeCotar", name = "Quantidade Cotar") })
	@DinamycReportMethods(name = "Quantidade Cotar")
	public Double getQuantidadeCotar() {
		return quantidadeCotar;
	}

	public void setQuantidadeCotar(Double quantidadeCotar) {
		this.quantidadeCotar = quantidadeCotar;
	}

	/**
	 * The other entity owns the foreign key through its atendPedidoAlmoxItemGrade property, so
	 * setting only this side writes nothing to the database. Cascade ALL carries persist, merge
	 * and remove of this row on to the linked record.
	 */
	@OneToOne(mappedBy = "atendPedidoAlmoxItemGrade", fetch = FetchType.LAZY, cascade = { CascadeType.ALL })
	@DinamycReportMethods(name = "Atend Ped Item Grade Nec Compra")
	public AtendPedItemGradeNecCompra getAtendPedItemGradeNecCompra() {
		return atendPedItemGradeNecCompra;
	}

	public void setAtendPedItemGradeNecCompra(AtendPedItemGradeNecCompra atendPedItemGradeNecCompra) {
		this.atendPedItemGradeNecCompra = atendPedItemGradeNecCompra;
	}

	@Override
	public String toString() {
		// String.valueOf turns a null id into the text "null", and id 42 prints as "42".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AtendPedidoAlmoxItemGrade))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AtendPedidoAlmoxItemGrade castOther = (AtendPedidoAlmoxItemGrade) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash depends only on the id, so it changes once the id is assigned. An instance held
		// in a hash-based set or map before persist must be re-inserted afterwards. Two unsaved
		// instances share one hash but are unequal, which the hash contract allows.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

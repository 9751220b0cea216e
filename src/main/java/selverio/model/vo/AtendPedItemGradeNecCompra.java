/*
 * Links one AtendPedidoAlmoxItemGrade to a NecessidadeCompra, each through its own foreign-key
 * column in table ATEND_PED_ITEM_GRADE_NEC_COMPRA. This entity owns both keys, so setting either
 * reference and saving writes the column directly. Neither association cascades, so both targets
 * must already be persisted. Identity, hashing and text all come from the sequence-generated id.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ATEND_PED_ITEM_GRADE_NEC_COMPRA")
@DinamycReportClass(name = "Atend. Ped. Item Grade Nec. Compra")
@QueryClassFinder(name = "Atend. Ped. Item Grade Nec. Compra")
public class AtendPedItemGradeNecCompra implements Serializable {

	private Long identificador;
	private AtendPedidoAlmoxItemGrade atendPedidoAlmoxItemGrade;
	private NecessidadeCompra necessidadeCompra;

	/**
	 * The column and sequence names ID_ATEND_PED_ITEM_GRADE_NEC_COM and
	 * GEN_ATEND_PED_ITEM_GRADE_NEC_CO differ from the table name and must be kept exactly as
	 * spelled, because the mapping binds to them literally.
	 */
	@Id
	@Column(name = "ID_ATEND_PED_ITEM_GRADE_NEC_COM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ATEND_PED_ITEM_GRADE_NEC_CO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * A lazy one-to-one owned here through column ID_ATEND_PEDIDO_ALMOX_ITEM_GRAD; the grade is
	 * fetched only when it is first accessed.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ATEND_PEDIDO_ALMOX_ITEM_GRAD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "atendPedidoAlmoxItemGrade.identificador", name = "Atend Pedido Almox Item Grade") })
	@DinamycReportMethods(name = "Atend Pedido Almox Item Grade")
	public AtendPedidoAlmoxItemGrade getAtendPedidoAlmoxItemGrade() {
		return atendPedidoAlmoxItemGrade;
	}

	public void setAtendPedidoAlmoxItemGrade(AtendPedidoAlmoxItemGrade atendPedidoAlmoxItemGrade) {
		this.atendPedidoAlmoxItemGrade = atendPedidoAlmoxItemGrade;
	}

	/**
	 * Many rows may point at the same NecessidadeCompra, and the finder filters by that entity's
	 * identificador.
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

	@Override
	public String toString() {
		// Shows the id, or "null" before saving.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AtendPedItemGradeNecCompra))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AtendPedItemGradeNecCompra castOther = (AtendPedItemGradeNecCompra) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// A lazy proxy of this class still passes the instanceof check and yields its id
			// through the getter, so it compares equal to the loaded row with the same id.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Instances without an id all share one hash, and the hash changes when the id is
		// assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

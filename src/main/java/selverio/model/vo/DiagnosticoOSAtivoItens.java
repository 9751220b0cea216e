/*
 * Maps the leaf level of the DiagnosticoOSAtivo tree in DIAGNOSTICO_OS_ATIVO_ITENS: each row
 * records a quantidade against a GradeCor, belongs to one DiagnosticoOSAtivoServProc and can point
 * to an ItemPedidoAlmoxarifado. It owns no collections, so cascades from its parent stop here. Its
 * parent reaches it through the itens list mapped by diagnosticoOSAtivoServProc.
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
@Table(name = "DIAGNOSTICO_OS_ATIVO_ITENS")
@DinamycReportClass(name = "Diagnostico OSAtivo Itens")
@QueryClassFinder(name = "Diagnostico OSAtivo Itens")
public class DiagnosticoOSAtivoItens implements Serializable {

	private Long identificador;
	private DiagnosticoOSAtivoServProc diagnosticoOSAtivoServProc;
	private GradeCor gradeCor;
	private ItemPedidoAlmoxarifado itemPedidoAlmoxarifado;
	private Double quantidade;

	/**
	 * Filled from GEN_DIAGNOSTICO_OS_ATIVO_ITENS on persist, including when the row is saved by
	 * cascade from its parent.
	 */
	@Id
	@Column(name = "ID_DIAGNOSTICO_OS_ATIVO_ITENS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DIAGNOSTICO_OS_ATIVO_ITENS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This is the property the parent's itens list names in mappedBy, so it alone writes the
	 * foreign key; an item added to the parent's list without this set is saved with a null link.
	 */
	@ManyToOne(targetEntity = DiagnosticoOSAtivoServProc.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DIAGNO_OS_ATIVO_SERV_PROC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diagnosticoOSAtivoServProc.identificador", name = "Diagnostico OSAtivo Serv Proc") })
	@DinamycReportMethods(name = "Diagnostico OSAtivo Serv Proc")
	public DiagnosticoOSAtivoServProc getDiagnosticoOSAtivoServProc() {
		return diagnosticoOSAtivoServProc;
	}

	public void setDiagnosticoOSAtivoServProc(DiagnosticoOSAtivoServProc diagnosticoOSAtivoServProc) {
		this.diagnosticoOSAtivoServProc = diagnosticoOSAtivoServProc;
	}

	/**
	 * Lazy and owning with no cascade, so the GradeCor must already be persisted or managed before
	 * this row is flushed.
	 */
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

	/**
	 * Same rule as gradeCor: no cascade, so a new ItemPedidoAlmoxarifado has to be saved on its
	 * own first; null is allowed.
	 */
	@ManyToOne(targetEntity = ItemPedidoAlmoxarifado.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_PEDIDO_ALMOXARIFADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemPedidoAlmoxarifado.identificador", name = "Item Pedido Almoxarifado") })
	@DinamycReportMethods(name = "Item Pedido Almoxarifado")
	public ItemPedidoAlmoxarifado getItemPedidoAlmoxarifado() {
		return itemPedidoAlmoxarifado;
	}

	public void setItemPedidoAlmoxarifado(ItemPedidoAlmoxarifado itemPedidoAlmoxarifado) {
		this.itemPedidoAlmoxarifado = itemPedidoAlmoxarifado;
	}

	/**
	 * Double with no sign or range check here; null is stored as null, not zero.
	 */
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
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DiagnosticoOSAtivoItens))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		DiagnosticoOSAtivoItens castOther = (DiagnosticoOSAtivoItens) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Identity rests on the id alone, so two items for the same GradeCor and parent stay
			// distinct rows.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Changes once the id is set; rebuild hash-based collections of new items after saving.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

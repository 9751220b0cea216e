/*
 * Maps a CONTROLE_ENTREGA_PEDIDO_COMERCIO row to a JPA entity made of a sequence-generated Long
 * key and a lazy many-to-one reference to a PedidoComercio. Property access through the annotated
 * getters means the setters are the path both the provider and callers use to change state.
 * Equality, hashing and the text form depend on the key only.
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
@Table(name = "CONTROLE_ENTREGA_PEDIDO_COMERCI")
@DinamycReportClass(name = "Controle Entrega Pedido Comercio")
@QueryClassFinder(name = "Controle Entrega Pedido Comercio")
public class ControleEntregaPedidoComercio implements Serializable {

	private Long identificador;
	private PedidoComercio pedidoComercio;

	/**
	 * The key is drawn from GEN_CONTROLE_ENTREGA_PEDIDO_COM when the entity is persisted. The
	 * setter exists so the provider can fill it on load.
	 */
	@Id
	@Column(name = "ID_CONTROLE_ENTREGA_PEDIDO_COME", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONTROLE_ENTREGA_PEDIDO_COM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Only the order's key goes into ID_PEDIDO_COMERCIO. The order itself is neither cascaded nor
	 * loaded until first used.
	 */
	@ManyToOne(targetEntity = PedidoComercio.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PEDIDO_COMERCIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pedidoComercio.identificador", name = "Pedido Comercio") })
	@DinamycReportMethods(name = "Pedido Comercio")
	public PedidoComercio getPedidoComercio() {
		return pedidoComercio;
	}

	/**
	 * A new reference replaces the ID_PEDIDO_COMERCIO value on the next flush, and null clears the
	 * column because the join column is nullable by default.
	 */
	public void setPedidoComercio(PedidoComercio pedidoComercio) {
		this.pedidoComercio = pedidoComercio;
	}

	@Override
	public String toString() {
		// Printing only the key keeps toString from triggering a load of the lazy order.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ControleEntregaPedidoComercio))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ControleEntregaPedidoComercio castOther = (ControleEntregaPedidoComercio) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null key hashes to 629. Key 3 hashes to 629 + 3 = 632.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

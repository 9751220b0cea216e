/*
 * Persists a row of DEVOL_PED_COMERCIO_PEDIDOS that ties a DevolucaoPedComercio to one
 * PedidoComercio it covers. Both are required, lazily loaded many-to-one links. Hibernate accesses
 * state through the annotated getters. Equality uses the generated identificador once it is set
 * and object identity before that.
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
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "DEVOL_PED_COMERCIO_PEDIDOS")
@DinamycReportClass(name = "Devolucao Pedido Comercios Pedidos")
public class DevolucaoPedComercioPedidos implements Serializable {

	/**
	 * Null until the GEN_DEVOL_PED_COMERCIO_PEDIDOS sequence supplies it on save.
	 */
	private Long identificador;
	private PedidoComercio pedidoComercio;
	private DevolucaoPedComercio devolucaoPedComercio;

	@Id
	@Column(name = "ID_DEVOL_PED_COMERCIO_PEDIDOS", nullable = false)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DEVOL_PED_COMERCIO_PEDIDOS")
	@DinamycReportMethods(name = "Identificador")	
	public Long getIdentificador() {
		return this.identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Override
	public String toString() {
		return super.toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DevolucaoPedComercioPedidos))
			return false;
		// For example, a saved row with id 7 equals any other instance with id 7, while a new row
		// with a null id equals only itself.
		if (getIdentificador() == null || ((DevolucaoPedComercioPedidos) other).getIdentificador() == null)
			return super.equals(other);
		DevolucaoPedComercioPedidos castOther = (DevolucaoPedComercioPedidos) other;
		return new EqualsBuilder().append(getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		// Only the identifier feeds the hash, so the value changes once a new row is saved.
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_pedido_comercio", nullable = false)
	@DinamycReportMethods(name = "Pedido Comercio")
	@ForeignKey(name = "FK_DEVOL_PED_COM_PED_PED_COM")
	public PedidoComercio getPedidoComercio() {
		return pedidoComercio;
	}

	public void setPedidoComercio(PedidoComercio pedidoComercio) {
		this.pedidoComercio = pedidoComercio;
	}
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_devol_ped_comercio", nullable = false)
	@DinamycReportMethods(name = "Devolucao Ped. Comercio")
	@ForeignKey(name = "FK_DEVOL_PED_COM_PED_DEVOL_PED")	
	public DevolucaoPedComercio getDevolucaoPedComercio() {
		return devolucaoPedComercio;
	}
	
	public void setDevolucaoPedComercio(DevolucaoPedComercio devolucaoPedComercio) {
		this.devolucaoPedComercio = devolucaoPedComercio;
	}

}

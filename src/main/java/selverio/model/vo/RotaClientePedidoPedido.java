/*
 * Maps one ROTA_CLIENTE_PEDIDO_PEDIDO row tying a Pedido to a RotaClientePedido with a sequence
 * number, mapped through its getters. Saving a row also saves or merges its Pedido but not its
 * RotaClientePedido. Equality uses identifiers once both sides have one and falls back to object
 * identity before that.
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
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "ROTA_CLIENTE_PEDIDO_PEDIDO")
@QueryClassFinder(name = "Rota Cliente Pedido Pedido")
@DinamycReportClass(name = "Rota Cliente Pedido Pedido")
public class RotaClientePedidoPedido implements Serializable{

	private Long identificador;
	private Pedido pedido;
	private RotaClientePedido rotaClientePedido;
	/**
	 * Starts at 0, so a new link has a number before one is set.
	 */
	private Integer nrSequencial = 0;
	
	@Id
	@Column(name = "ID_ROTA_CLIENTE_PEDIDO_PEDIDO", nullable = false)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ROTA_CLIENTE_PEDIDO_PEDIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name="Identificador")		
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}
	
	
	/**
	 * The Hibernate cascades carry persist, merge and saveOrUpdate to the Pedido, so a new Pedido
	 * set here is inserted along with the link.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="ID_PEDIDO")
	@DinamycReportMethods(name = "Pedido")
	@Cascade({CascadeType.MERGE, CascadeType.PERSIST, CascadeType.SAVE_UPDATE})
	@ForeignKey(name = "FK_ROTA_CLIENTE_PEDIDO_PEDIDO_P")
	public Pedido getPedido() {
		return pedido;
	}

	public void setPedido(Pedido pedido) {
		this.pedido = pedido;
	}
	
	
	/**
	 * No cascade here: the RotaClientePedido must already be persistent when this row is flushed,
	 * or Hibernate reports a transient reference.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="ID_ROTA_CLIENTE_PEDIDO")
	@DinamycReportMethods(name = "Rota Cliente Pedido")	
	@ForeignKey(name = "FK_ROTA_CLIENTE_PEDIDO_PEDIDO_R")
	public RotaClientePedido getRotaClientePedido() {
		return rotaClientePedido;
	}

	public void setRotaClientePedido(RotaClientePedido rotaClientePedido) {
		this.rotaClientePedido = rotaClientePedido;
	}
	
	@Column(name="nr_sequencial")
	@DinamycReportMethods(name = "Nr Sequencial")	
	public Integer getNrSequencial() {
		return nrSequencial;
	}

	public void setNrSequencial(Integer nrSequencial) {
		this.nrSequencial = nrSequencial;
	}
	
	
	@Override
	public String toString() {
		// Saved instances print only their identifier; unsaved ones fall back to Object's
		// class-and-hash text.
		return getIdentificador() != null ? getIdentificador().toString() : super.toString();
	}
	
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RotaClientePedidoPedido))
			return false;
		RotaClientePedidoPedido castOther = (RotaClientePedidoPedido) other;
		// If either side lacks an identifier, Object.equals applies, so an unsaved instance equals
		// only itself and never a saved one.
		if (this.getIdentificador() == null || castOther.getIdentificador() == null)
			return super.equals(other);
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		// A null identifier hashes to 17*37 = 629, which stays consistent with the identity
		// fallback because one object always yields the same value.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

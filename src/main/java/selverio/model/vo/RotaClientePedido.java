/*
 * Maps table ROTA_CLIENTE_PEDIDO: the date dataEmissao, kept as a calendar day, and a lazy
 * many-to-one link to a RotaClientes through column ID_ROTA_CLIENTES. All mapping sits on the
 * getters, so the provider works through the getter and setter pairs. The generated identificador
 * alone drives toString, equals and hashCode.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ROTA_CLIENTE_PEDIDO")
@DinamycReportClass(name = "Rota Cliente Pedido")
@QueryClassFinder(name = "Rota Cliente Pedido")
public class RotaClientePedido implements Serializable {

	private Long identificador;
	private Date dataEmissao;
	private RotaClientes rotaClientes;

	@Id
	@Column(name = "ID_ROTA_CLIENTE_PEDIDO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ROTA_CLIENTE_PEDIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Only the day is persisted. For example, a Date holding 14:30 on some day reloads as that day
	 * with no time part.
	 */
	@Column(name = "DATA_EMISSAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEmissao", name = "Data Emissao") })
	@DinamycReportMethods(name = "Data Emissao")
	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	/**
	 * Many rows here can point to the same RotaClientes, and this side owns ID_ROTA_CLIENTES.
	 * RotaClientes holds no collection of these rows, so the link can be navigated only from here.
	 * LAZY fetching may return a proxy that needs an open persistence context before its fields
	 * are read.
	 */
	@ManyToOne(targetEntity = RotaClientes.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ROTA_CLIENTES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "rotaClientes.identificador", name = "Rota Clientes") })
	@DinamycReportMethods(name = "Rota Clientes")
	public RotaClientes getRotaClientes() {
		return rotaClientes;
	}

	/**
	 * Passing null clears ID_ROTA_CLIENTES on the next flush.
	 */
	public void setRotaClientes(RotaClientes rotaClientes) {
		this.rotaClientes = rotaClientes;
	}

	@Override
	public String toString() {
		// Uses the id only, so printing never triggers loading of the lazy RotaClientes.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RotaClientePedido))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		RotaClientePedido castOther = (RotaClientePedido) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashing only the id leaves the lazy RotaClientes untouched and matches equals for saved
		// rows.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps table ROTA_CLIENTES_ITEM, one entry of a RotaClientes: an integer nrSequencial, the owning
 * RotaClientes, and a lazy link to a UnidadeFatCliente. This class owns the ID_ROTA_CLIENTES
 * column that RotaClientes.itens is mapped by, so the link is saved from here. Equality and
 * hashing follow the generated id only.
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
@Table(name = "ROTA_CLIENTES_ITEM")
@DinamycReportClass(name = "Rota Clientes Item")
@QueryClassFinder(name = "Rota Clientes Item")
public class RotaClientesItem implements Serializable {

	private Long identificador;
	/**
	 * This is a boxed Integer, so an item saved without a number keeps NULL in NR_SEQUENCIAL.
	 * Nothing in this class checks that numbers are unique or consecutive within a RotaClientes.
	 */
	private Integer nrSequencial;
	private RotaClientes rotaClientes;
	private UnidadeFatCliente unidadeFatCliente;

	@Id
	@Column(name = "ID_ROTA_CLIENTES_ITEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ROTA_CLIENTES_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "NR_SEQUENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrSequencial", name = "Nr Sequencial") })
	@DinamycReportMethods(name = "Nr Sequencial")
	public Integer getNrSequencial() {
		return nrSequencial;
	}

	public void setNrSequencial(Integer nrSequencial) {
		this.nrSequencial = nrSequencial;
	}

	/**
	 * This is the owning side: the value set here, not membership in RotaClientes.itens, decides
	 * what ID_ROTA_CLIENTES holds in the database.
	 */
	@ManyToOne(targetEntity = RotaClientes.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ROTA_CLIENTES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "rotaClientes.identificador", name = "Rota Clientes") })
	@DinamycReportMethods(name = "Rota Clientes")
	public RotaClientes getRotaClientes() {
		return rotaClientes;
	}

	/**
	 * Set this together with adding the item to the parent's itens list, so that the in-memory
	 * list and the stored foreign key agree.
	 */
	public void setRotaClientes(RotaClientes rotaClientes) {
		this.rotaClientes = rotaClientes;
	}

	/**
	 * LAZY link to the row stored in ID_UNIDADE_FAT_CLIENTE; reading anything beyond its id may
	 * need an open persistence context.
	 */
	@ManyToOne(targetEntity = UnidadeFatCliente.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_FAT_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeFatCliente.identificador", name = "Unidade Fat Cliente") })
	@DinamycReportMethods(name = "Unidade Fat Cliente")
	public UnidadeFatCliente getUnidadeFatCliente() {
		return unidadeFatCliente;
	}

	public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
		this.unidadeFatCliente = unidadeFatCliente;
	}

	@Override
	public String toString() {
		// Prints the id only, which keeps both lazy links unloaded.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RotaClientesItem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		RotaClientesItem castOther = (RotaClientesItem) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Comparing ids never touches the RotaClientes or UnidadeFatCliente proxies.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Unsaved items all share one hash value, so in a hash set they collide, but they stay
		// distinct through identity equality until their ids are assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

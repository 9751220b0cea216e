/*
 * JPA entity for table SEGURO_C_TE_CLIENTE that links one generated key to a many-to-many list of
 * Cliente rows. The mapping annotations sit on the getters, so the provider reads and writes state
 * through the accessors rather than the fields. The same getters carry the finder and report
 * annotations that expose the id and the client list under display labels. Equality and hash come
 * from the id alone.
 */
package selverio.model.vo;

import java.util.ArrayList;
import java.util.List;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "SEGURO_C_TE_CLIENTE")
@DinamycReportClass(name = "Seguro CTe Cliente")
@QueryClassFinder(name = "Seguro CTe Cliente")
public class SeguroCTeCliente implements Serializable {

	private Long identificador;
	/**
	 * Starts empty, so a new instance returns a usable list before any client is added or any load
	 * happens.
	 */
	private List<Cliente> clientes = new ArrayList<Cliente>();

	@Id
	@Column(name = "ID_SEGURO_C_TE_CLIENTE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SEGURO_C_TE_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The link goes through join table SEGURO_CTE_CLIENTE_CLIENTES, where ID_SEGURO_CTE_CLIENTE
	 * holds this entity's key and ID_CLIENTE holds the Cliente's key. With LAZY, the rows are read
	 * on first access to the list.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "SEGURO_CTE_CLIENTE_CLIENTES", joinColumns = { @JoinColumn(name = "ID_SEGURO_CTE_CLIENTE") }, inverseJoinColumns = { @JoinColumn(name = "ID_CLIENTE") })
	@DinamycReportMethods(name = "Clientes")
	public List<Cliente> getClientes() {
		return clientes;
	}

	public void setClientes(List<Cliente> clientes) {
		this.clientes = clientes;
	}

	@Override
	public String toString() {
		// String.valueOf turns a null id into the text "null" instead of throwing.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SeguroCTeCliente))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SeguroCTeCliente castOther = (SeguroCTeCliente) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

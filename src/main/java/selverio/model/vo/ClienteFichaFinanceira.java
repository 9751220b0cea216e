/*
 * Maps CLIENTE_FICHA_FINANCEIRA to an entity tied to one Cliente by a lazy foreign key, and acting
 * as parent of two child lists, ClienteFinanceiroFornecedor and ClienteFinanceiroSocioAutorizado.
 * Both lists are the inverse side of a clienteFichaFinanceira property on the child classes, so
 * the child rows hold the foreign key. Persisting, merging or removing the ficha cascades to the
 * children, and a child dropped from a list is deleted. Equality, hashing and text rely only on
 * the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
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
@Table(name = "CLIENTE_FICHA_FINANCEIRA")
@DinamycReportClass(name = "Cliente Ficha Financeira")
@QueryClassFinder(name = "Cliente Ficha Financeira")
public class ClienteFichaFinanceira implements Serializable {

	private Long identificador;
	private Cliente cliente;
	/**
	 * Both lists start empty so a new ficha can take children at once; the setters replace the
	 * reference as given.
	 */
	private List<ClienteFinanceiroFornecedor> fornecedores = new ArrayList<ClienteFinanceiroFornecedor>();
	private List<ClienteFinanceiroSocioAutorizado> sociosAutorizadas = new ArrayList<ClienteFinanceiroSocioAutorizado>();

	@Id
	@Column(name = "ID_CLIENTE_FICHA_FINANCEIRA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CLIENTE_FICHA_FINANCEIRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy Cliente joined by ID_CLIENTE; its columns load on first access while the persistence
	 * context is open, and the finder filters on cliente.identificador.
	 */
	@ManyToOne(targetEntity = Cliente.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cliente.identificador", name = "Cliente") })
	@DinamycReportMethods(name = "Cliente")
	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	/**
	 * mappedBy makes the child's clienteFichaFinanceira the owner, so a fornecedor added here gets
	 * its foreign key only if that property also points back to this ficha. CascadeType.ALL
	 * carries persist, merge and remove to the children, and orphanRemoval deletes a child removed
	 * from the list. FetchMode.SELECT loads the list with its own select on first access instead
	 * of a join.
	 */
	@OneToMany(mappedBy = "clienteFichaFinanceira", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Fornecedores")
	public List<ClienteFinanceiroFornecedor> getFornecedores() {
		return fornecedores;
	}

	/**
	 * On a managed ficha, Hibernate tracks orphans in the list instance it loaded, so changes are
	 * expected to go through that list rather than through a new one passed here.
	 */
	public void setFornecedores(List<ClienteFinanceiroFornecedor> fornecedores) {
		this.fornecedores = fornecedores;
	}

	/**
	 * Same rules as fornecedores: the child's clienteFichaFinanceira must be set, removal from the
	 * list deletes the row, and all operations on the ficha cascade.
	 */
	@OneToMany(mappedBy = "clienteFichaFinanceira", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Socios Autorizadas")
	public List<ClienteFinanceiroSocioAutorizado> getSociosAutorizadas() {
		return sociosAutorizadas;
	}

	public void setSociosAutorizadas(List<ClienteFinanceiroSocioAutorizado> sociosAutorizadas) {
		this.sociosAutorizadas = sociosAutorizadas;
	}

	@Override
	public String toString() {
		// Only the id, so printing never loads the Cliente or either child list.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ClienteFichaFinanceira))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ClienteFichaFinanceira castOther = (ClienteFichaFinanceira) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes the id only, so adding or removing children does not change it; a null id gives
		// 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

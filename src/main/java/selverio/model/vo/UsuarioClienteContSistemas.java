/*
 * Maps rows of table USUARIO_CLIENTE_CONT_SISTEMAS to a JPA entity that ties one
 * ClienteContSistemas to one Pessoa. The two links are lazy many-to-one foreign keys, and the
 * entity has a generated Long key. The mapping, query-field and report annotations all sit on the
 * getters, so the persistence provider reads and writes state through these accessors. Only
 * identificador feeds equals, hashCode and toString, and the two links never take part.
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
@Table(name = "USUARIO_CLIENTE_CONT_SISTEMAS")
@DinamycReportClass(name = "Usuario Cliente Cont Sistemas")
@QueryClassFinder(name = "Usuario Cliente Cont Sistemas")
public class UsuarioClienteContSistemas implements Serializable {

	/**
	 * Null until the provider assigns a value from the sequence when the entity is persisted, or
	 * until a caller sets one.
	 */
	private Long identificador;
	private ClienteContSistemas clienteContSistemas;
	private Pessoa pessoa;

	@Id
	@Column(name = "ID_USUARIO_CLIENTE_CONT_SISTEMA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_USUARIO_CLIENTE_CONT_SISTEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * LAZY fetch lets a loaded instance hold an unloaded reference here, and reading its fields
	 * may need the persistence context that loaded this row to still be open; the query path goes
	 * through to the related identificador rather than the object.
	 */
	@ManyToOne(targetEntity = ClienteContSistemas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLIENTE_CONT_SISTEMAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "clienteContSistemas.identificador", name = "Cliente Cont Sistemas") })
	@DinamycReportMethods(name = "Cliente Cont Sistemas")
	public ClienteContSistemas getClienteContSistemas() {
		return clienteContSistemas;
	}

	public void setClienteContSistemas(ClienteContSistemas clienteContSistemas) {
		this.clienteContSistemas = clienteContSistemas;
	}

	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoa.identificador", name = "Pessoa") })
	@DinamycReportMethods(name = "Pessoa")
	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

	@Override
	public String toString() {
		// String.valueOf on a null Long gives the text null, so an unsaved instance prints as null
		// and id 5 prints as 5.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof is false for null, so equals(null) returns false; subclass instances pass the
		// check.
		if (!(other instanceof UsuarioClienteContSistemas))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		UsuarioClienteContSistemas castOther = (UsuarioClienteContSistemas) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37 before adding the id's hash: an unset
		// id gives 629 and id 5 gives 634, so the hash of one instance changes when its id is
		// first assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps LIBERACAO_TITULOS as a JPA entity: a header holding the Usuario and a registration date and
 * owning a list of ItemLiberacaoTitulo children that are saved and removed with it. The annotated
 * getters give property access, and the finder and report annotations publish the same properties
 * by name. Equality and hashing follow the generated identifier.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "LIBERACAO_TITULOS")
@DinamycReportClass(name = "Liberacao Titulos")
@QueryClassFinder(name = "Liberacao Titulos")
public class LiberacaoTitulos implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty ArrayList so a new header can take items before it is saved; the setter
	 * can still replace it with null.
	 */
	private List<ItemLiberacaoTitulo> itemLiberacao = new ArrayList<ItemLiberacaoTitulo>();
	private Usuario usuario;
	private Date dataCadastro;

	@Id
	@Column(name = "ID_LIBERACAO_TITULOS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LIBERACAO_TITULOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * mappedBy makes the child's liberacaoTitulo property own the foreign key, so an item added
	 * here must also point back to this header or it is stored without the link. Cascade ALL saves
	 * and deletes items with the header, orphanRemoval deletes any item taken out of the list, and
	 * FetchMode.SELECT loads the list with its own query on first access.
	 */
	@OneToMany(mappedBy = "liberacaoTitulo", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Liberacao")
	public List<ItemLiberacaoTitulo> getItemLiberacao() {
		return itemLiberacao;
	}

	public void setItemLiberacao(List<ItemLiberacaoTitulo> itemLiberacao) {
		this.itemLiberacao = itemLiberacao;
	}

	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuario.identificador", name = "Usuario") })
	@DinamycReportMethods(name = "Usuario")
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	/**
	 * TemporalType.DATE stores only the calendar day, so any time of day set here is gone after a
	 * reload.
	 */
	@Column(name = "DATA_CADASTRO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCadastro", name = "Data Cadastro") })
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	@Override
	public String toString() {
		// Prints "null" for a header not yet saved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LiberacaoTitulos))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LiberacaoTitulos castOther = (LiberacaoTitulos) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Falls back to Object.equals when either id is missing, so two new headers never match
		// each other.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hash of the identifier only; it changes when the sequence assigns one on persist.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

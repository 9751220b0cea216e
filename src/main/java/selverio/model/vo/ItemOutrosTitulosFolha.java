/*
 * Maps each row of ITEM_OUTROS_TITULOS_FOLHA to an entity that pairs a Titulo with a Short
 * tipoTitulo code. Each property is registered with the query-finder and dynamic-report
 * annotations under the labels shown. The provider assigns the id from a sequence on persist and
 * moves state through the annotated getters and setters. Equality, hashing and the string form all
 * depend on that id.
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
@Table(name = "ITEM_OUTROS_TITULOS_FOLHA")
@DinamycReportClass(name = "Item Outros Titulos Folha")
@QueryClassFinder(name = "Item Outros Titulos Folha")
public class ItemOutrosTitulosFolha implements Serializable {

	private Long identificador;
	private Titulo titulo;
	private Short tipoTitulo;

	@Id
	@Column(name = "ID_ITEM_OUTROS_TITULOS_FOLHA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_OUTROS_TITULOS_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Because the link is lazy, this may return an uninitialised proxy, and its data loads only
	 * inside an open persistence context.
	 */
	@ManyToOne(targetEntity = Titulo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "titulo.identificador", name = "Titulo") })
	@DinamycReportMethods(name = "Titulo")
	public Titulo getTitulo() {
		return titulo;
	}

	public void setTitulo(Titulo titulo) {
		this.titulo = titulo;
	}

	@Column(name = "TIPO_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoTitulo", name = "Tipo Titulo") })
	@DinamycReportMethods(name = "Tipo Titulo")
	public Short getTipoTitulo() {
		return tipoTitulo;
	}

	public void setTipoTitulo(Short tipoTitulo) {
		this.tipoTitulo = tipoTitulo;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemOutrosTitulosFolha))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemOutrosTitulosFolha castOther = (ItemOutrosTitulosFolha) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 with multiplier 37, so a null id gives 629 and id 5 gives
		// 629 + 5 = 634. The hash therefore changes when the id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * JPA requires a no-argument constructor, and declaring the two-argument one below stops Java
	 * from supplying a default.
	 */
	public ItemOutrosTitulosFolha() {
	}

	/**
	 * The id stays null here, so the new object equals only itself until it is persisted.
	 */
	public ItemOutrosTitulosFolha(Titulo titulo, Short tipoTitulo) {
		this.titulo = titulo;
		this.tipoTitulo = tipoTitulo;
	}

}

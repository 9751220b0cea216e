/*
 * Maps a row of INF_ADICIONAL_PRODUTO to a JPA entity that holds a generated id and an optional
 * lazy link to a Produto. The mapping annotations sit on the getters, so the provider reads and
 * writes state through the getter and setter pairs. Equality, hashing and text form all depend on
 * the id, which stays null until the entity is persisted.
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
@Table(name = "INF_ADICIONAL_PRODUTO")
@DinamycReportClass(name = "Inf Adicional Produto")
@QueryClassFinder(name = "Inf Adicional Produto")
public class InfAdicionalProduto implements Serializable {

	/**
	 * Null until the generator backed by GEN_INF_ADICIONAL_PRODUTO assigns it on persist.
	 */
	private Long identificador;
	private Produto produto;

	@Id
	@Column(name = "ID_INF_ADICIONAL_PRODUTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_INF_ADICIONAL_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Because fetch is lazy, this getter can return an uninitialized proxy whose fields load on
	 * first access and need an open persistence context. The query path produto.identificador
	 * points at the related product's id, stored in ID_PRODUTO.
	 */
	@ManyToOne(targetEntity = Produto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "produto.identificador", name = "Produto") })
	@DinamycReportMethods(name = "Produto")
	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	@Override
	public String toString() {
		// String.valueOf turns a null id into the text "null", so an unsaved instance prints as
		// null, and one with id 42 prints as 42.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof InfAdicionalProduto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		InfAdicionalProduto castOther = (InfAdicionalProduto) other;
		// Uses the getters rather than the fields, so a lazy proxy on either side still reports
		// its id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, so entities that are equal by id hash alike. An unsaved
		// instance hashes on null, and its hash changes once an id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

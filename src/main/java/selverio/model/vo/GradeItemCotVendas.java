/*
 * Persists a GRADE_ITEM_COT_VENDAS row that records a quantity against one ItemCotacaoVendas.
 * Unlike the other grade classes here, it holds no GradeCor link. The item link loads lazily, and
 * the id is drawn from GEN_GRADE_ITEM_COT_VENDAS on persist. Equality and hashing use only the id.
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
@Table(name = "GRADE_ITEM_COT_VENDAS")
@DinamycReportClass(name = "Grade Item Cot Vendas")
@QueryClassFinder(name = "Grade Item Cot Vendas")
public class GradeItemCotVendas implements Serializable {

	/**
	 * Null before persist. The sequence generator fills it, and from then on equals and hashCode
	 * follow it.
	 */
	private Long identificador;
	private ItemCotacaoVendas itemCotacaoVendas;
	/**
	 * A Double wrapper with no default, so an unset quantity is null rather than 0.
	 */
	private Double quantidade;

	@Id
	@Column(name = "ID_GRADE_ITEM_COT_VENDAS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRADE_ITEM_COT_VENDAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy and nullable by default: the getter may return null, or an uninitialised proxy that
	 * needs an open session to read beyond its id.
	 */
	@ManyToOne(targetEntity = ItemCotacaoVendas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_COTACAO_VENDAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemCotacaoVendas.identificador", name = "Item Cotacao Vendas") })
	@DinamycReportMethods(name = "Item Cotacao Vendas")
	public ItemCotacaoVendas getItemCotacaoVendas() {
		return itemCotacaoVendas;
	}

	public void setItemCotacaoVendas(ItemCotacaoVendas itemCotacaoVendas) {
		this.itemCotacaoVendas = itemCotacaoVendas;
	}

	/**
	 * Nothing in this class checks the sign or zero. Any Double, including a negative value, is
	 * stored as given.
	 */
	@Column(name = "QUANTIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidade", name = "Quantidade") })
	@DinamycReportMethods(name = "Quantidade")
	public Double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}

	@Override
	public String toString() {
		// String.valueOf on the Long gives "null" for an unsaved row instead of throwing.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GradeItemCotVendas))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GradeItemCotVendas castOther = (GradeItemCotVendas) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Uses the same input as equals, so equal rows share a hash. With no id, the hash is the
		// fixed value 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

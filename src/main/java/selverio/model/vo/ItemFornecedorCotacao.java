/*
 * Maps table ITEM_FORNECEDOR_COTACAO as a pairing of a FornecedorCotacao and a Produto, both lazy
 * many-to-one links, under an id drawn from sequence GEN_ITEM_FORNECEDOR_COTACAO. Nothing here
 * stops two rows from pairing the same FornecedorCotacao and Produto. equals and hashCode treat
 * such rows as distinct whenever their ids differ.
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
@Table(name = "ITEM_FORNECEDOR_COTACAO")
@DinamycReportClass(name = "Item Fornecedor Cotacao")
@QueryClassFinder(name = "Item Fornecedor Cotacao")
public class ItemFornecedorCotacao implements Serializable {

	private Long identificador;
	private FornecedorCotacao fornecedorCotacao;
	private Produto produto;

	/**
	 * nullable and unique on the column describe the primary key for schema generation. The value
	 * itself is set by the provider at persist time, not by callers.
	 */
	@Id
	@Column(name = "ID_ITEM_FORNECEDOR_COTACAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_FORNECEDOR_COTACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This is the owning side of the link: the foreign key ID_FORNECEDOR_COTACAO is written from
	 * this field. The FornecedorCotacao is loaded only when first accessed.
	 */
	@ManyToOne(targetEntity = FornecedorCotacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FORNECEDOR_COTACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fornecedorCotacao.identificador", name = "Fornecedor Cotacao") })
	@DinamycReportMethods(name = "Fornecedor Cotacao")
	public FornecedorCotacao getFornecedorCotacao() {
		return fornecedorCotacao;
	}

	public void setFornecedorCotacao(FornecedorCotacao fornecedorCotacao) {
		this.fornecedorCotacao = fornecedorCotacao;
	}

	/**
	 * This link uses the same join column name, ID_PRODUTO, as the product link in
	 * ItemEquipamento, but in a different table.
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
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemFornecedorCotacao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemFornecedorCotacao castOther = (ItemFornecedorCotacao) other;
		// In the mixed case, a saved item with id 3 compared against an unsaved one gives false.
		// The identity check that follows decides it, and they are different objects.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * The hash depends on the id only, which keeps it consistent with equals for saved rows.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps MODELO_FISCAL_PRODUTO as a JPA entity that ties one ModeloFiscal to a list of
 * ProdutoModeloFaturamento rows, the first through a lazy one-to-one foreign key. The child rows
 * own the relation through their modeloFiscalProduto property. This side cascades every operation
 * to them and deletes any child removed from the list. Equality, hashing and the text form all use
 * the generated id.
 */
package selverio.model.vo;

import java.util.ArrayList;
import java.util.List;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.Fetch;
import javax.persistence.CascadeType;
import javax.persistence.OneToMany;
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "MODELO_FISCAL_PRODUTO")
@DinamycReportClass(name = "Modelo Fiscal Produto")
@QueryClassFinder(name = "Modelo Fiscal Produto")
public class ModeloFiscalProduto implements Serializable {

	private Long identificador;
	private ModeloFiscal modeloFiscal;
	/**
	 * Starts as an empty list so a new instance can take children before it is saved. When the
	 * entity is loaded, the provider sets its own collection through setProduto.
	 */
	private List<ProdutoModeloFaturamento> produto = new ArrayList<ProdutoModeloFaturamento>();

	@Id
	@Column(name = "ID_MODELO_FISCAL_PRODUTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MODELO_FISCAL_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This table holds the ID_MODELO_FISCAL foreign key. Because the link is lazy, the provider
	 * may return a proxy until the linked row is used.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloFiscal.identificador", name = "Modelo Fiscal") })
	@DinamycReportMethods(name = "Modelo Fiscal")
	public ModeloFiscal getModeloFiscal() {
		return modeloFiscal;
	}

	public void setModeloFiscal(ModeloFiscal modeloFiscal) {
		this.modeloFiscal = modeloFiscal;
	}

	/**
	 * Because of mappedBy, the child's modeloFiscalProduto property writes the foreign key, so a
	 * child added here without that property pointing back is saved with no link. FetchMode.SELECT
	 * loads the list with a separate select on first access.
	 */
	@OneToMany(mappedBy = "modeloFiscalProduto", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Produto")
	public List<ProdutoModeloFaturamento> getProduto() {
		return produto;
	}

	public void setProduto(List<ProdutoModeloFaturamento> produto) {
		// With orphanRemoval, Hibernate fails the flush if a loaded entity's collection is swapped
		// for a different list instance. On loaded rows, callers change the contents of the list
		// that getProduto returns.
		this.produto = produto;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ModeloFiscalProduto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ModeloFiscalProduto castOther = (ModeloFiscalProduto) other;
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

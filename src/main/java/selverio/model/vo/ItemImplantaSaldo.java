/*
 * Maps table ITEM_IMPLANTA_SALDO. Each row has a sequence-generated id, lazy links to a stock
 * centre, a parent ImplantacaoSaldos, a product and a unit of measure, a total quantity, and a
 * child list of GradeItemImpSaldo rows. The item owns those rows through cascade and orphan
 * removal. Annotations sit on the getters, and the id alone decides equality and hash.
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
@Table(name = "ITEM_IMPLANTA_SALDO")
@DinamycReportClass(name = "Item Implanta Saldo")
@QueryClassFinder(name = "Item Implanta Saldo")
public class ItemImplantaSaldo implements Serializable {

	private Long identificador;
	/**
	 * Starts empty, so getGradeItem returns an empty list on a new instance unless a setter has
	 * replaced it.
	 */
	private List<GradeItemImpSaldo> gradeItem = new ArrayList<GradeItemImpSaldo>();
	private CentroEstoque centroEstoque;
	private ImplantacaoSaldos implantacaoSaldos;
	private Produto produto;
	/**
	 * Stored as given; nothing in this class sums the grade rows into it.
	 */
	private Double quantidadeTotal;
	private UnidadeMedida unidadeMedida;

	@Id
	@Column(name = "ID_ITEM_IMPLANTA_SALDO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_IMPLANTA_SALDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * GradeItemImpSaldo holds the foreign key through its itemImplantaSaldo property. Saving or
	 * deleting this item cascades to those rows, and a row removed from the list is deleted on
	 * flush. FetchMode.SELECT loads the list in a separate query on first access.
	 */
	@OneToMany(mappedBy = "itemImplantaSaldo", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Grade Item")
	public List<GradeItemImpSaldo> getGradeItem() {
		return gradeItem;
	}

	public void setGradeItem(List<GradeItemImpSaldo> gradeItem) {
		this.gradeItem = gradeItem;
	}

	@ManyToOne(targetEntity = CentroEstoque.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroEstoque.identificador", name = "Centro Estoque") })
	@DinamycReportMethods(name = "Centro Estoque")
	public CentroEstoque getCentroEstoque() {
		return centroEstoque;
	}

	public void setCentroEstoque(CentroEstoque centroEstoque) {
		this.centroEstoque = centroEstoque;
	}

	/**
	 * Lazy link to the row named by ID_IMPLANTACAO_SALDOS, loaded on first access to this getter.
	 */
	@ManyToOne(targetEntity = ImplantacaoSaldos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_IMPLANTACAO_SALDOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "implantacaoSaldos.identificador", name = "Implantacao Saldos") })
	@DinamycReportMethods(name = "Implantacao Saldos")
	public ImplantacaoSaldos getImplantacaoSaldos() {
		return implantacaoSaldos;
	}

	public void setImplantacaoSaldos(ImplantacaoSaldos implantacaoSaldos) {
		this.implantacaoSaldos = implantacaoSaldos;
	}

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

	@Column(name = "QUANTIDADE_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadeTotal", name = "Quantidade Total") })
	@DinamycReportMethods(name = "Quantidade Total")
	public Double getQuantidadeTotal() {
		return quantidadeTotal;
	}

	public void setQuantidadeTotal(Double quantidadeTotal) {
		this.quantidadeTotal = quantidadeTotal;
	}

	/**
	 * The unit link is independent of the product link; nothing here checks that the two fit
	 * together.
	 */
	@ManyToOne(targetEntity = UnidadeMedida.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_MEDIDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeMedida.identificador", name = "Unidade Medida") })
	@DinamycReportMethods(name = "Unidade Medida")
	public UnidadeMedida getUnidadeMedida() {
		return unidadeMedida;
	}

	public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
		this.unidadeMedida = unidadeMedida;
	}

	@Override
	public String toString() {
		// Shows the id only, or "null" before insert.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument or an object of another type returns false before any id is compared.
		if (!(other instanceof ItemImplantaSaldo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemImplantaSaldo castOther = (ItemImplantaSaldo) other;
		// Example: two instances with id 12 are equal even if their products differ; if either id
		// is null, only the same object is equal.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hash comes from the id only, so all unsaved instances share one value.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

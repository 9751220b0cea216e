/*
 * Maps a PRE_FATURAMENTO_NF_ITEM row, the middle level between a PreFaturamentoNF header and its
 * PreFaturamentoNFItemGrade rows. It holds lazy references to CentroEstoque, ModeloFiscal and
 * Produto, three Double amounts, and the back-reference whose ID_PRE_FATURAMENTO_NF column ties it
 * to its header. Its own grades list is inverse and owned: the grades carry the key to this item,
 * and cascade ALL with orphan removal ties their lifecycle to it. Equality and hashing go by id
 * alone.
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
@Table(name = "PRE_FATURAMENTO_NF_ITEM")
@DinamycReportClass(name = "Pre Faturamento NFItem")
@QueryClassFinder(name = "Pre Faturamento NFItem")
public class PreFaturamentoNFItem implements Serializable {

	/**
	 * Generated from sequence GEN_PRE_FATURAMENTO_NF_ITEM on persist, which happens when the item
	 * is persisted directly or through cascade from its header.
	 */
	private Long identificador;
	private CentroEstoque centroEstoque;
	/**
	 * Begins empty rather than null, so grades can be added before the item is saved; setGrades
	 * may still replace it.
	 */
	private List<PreFaturamentoNFItemGrade> grades = new ArrayList<PreFaturamentoNFItemGrade>();
	private ModeloFiscal modeloFiscal;
	private Produto produto;
	/**
	 * The three amounts are independent Doubles and are null when unset; nothing in this class
	 * computes valorTotal from quantity and unit value or checks them against each other.
	 */
	private Double quantidadeTotal;
	private Double valorTotal;
	private Double valorUnitario;
	private PreFaturamentoNF preFaturamentoNF;

	@Id
	@Column(name = "ID_PRE_FATURAMENTO_NF_ITEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PRE_FATURAMENTO_NF_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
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
	 * mappedBy "preFaturamentoNFItem" names the property on PreFaturamentoNFItemGrade that writes
	 * ID_PRE_FATURAMENTO_NF_ITEM, so each grade added here also needs that property set. A grade
	 * removed from the list is deleted, and deleting the item deletes all its grades.
	 */
	@OneToMany(mappedBy = "preFaturamentoNFItem", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Grades")
	public List<PreFaturamentoNFItemGrade> getGrades() {
		return grades;
	}

	/**
	 * For a managed item, changing the contents of the existing list is the usual way to avoid
	 * Hibernate rejecting a replaced orphan-removal collection at flush time.
	 */
	public void setGrades(List<PreFaturamentoNFItemGrade> grades) {
		this.grades = grades;
	}

	@ManyToOne(targetEntity = ModeloFiscal.class, fetch = FetchType.LAZY)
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
	 * Produto is fetched lazily like the other references; only its key, in ID_PRODUTO, is loaded
	 * with the item.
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

	@Column(name = "QUANTIDADE_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadeTotal", name = "Quantidade Total") })
	@DinamycReportMethods(name = "Quantidade Total")
	public Double getQuantidadeTotal() {
		return quantidadeTotal;
	}

	public void setQuantidadeTotal(Double quantidadeTotal) {
		this.quantidadeTotal = quantidadeTotal;
	}

	@Column(name = "VALOR_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotal", name = "Valor Total") })
	@DinamycReportMethods(name = "Valor Total")
	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	@Column(name = "VALOR_UNITARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorUnitario", name = "Valor Unitario") })
	@DinamycReportMethods(name = "Valor Unitario")
	public Double getValorUnitario() {
		return valorUnitario;
	}

	public void setValorUnitario(Double valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	/**
	 * This is the owning side of the header-to-item link: the value set here, not membership in
	 * the header's itens list, decides what goes into ID_PRE_FATURAMENTO_NF.
	 */
	@ManyToOne(targetEntity = PreFaturamentoNF.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRE_FATURAMENTO_NF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "preFaturamentoNF.identificador", name = "Pre Faturamento NF") })
	@DinamycReportMethods(name = "Pre Faturamento NF")
	public PreFaturamentoNF getPreFaturamentoNF() {
		return preFaturamentoNF;
	}

	/**
	 * Setting the header here without also adding the item to that header's itens list leaves an
	 * already loaded list out of step until it is reloaded.
	 */
	public void setPreFaturamentoNF(PreFaturamentoNF preFaturamentoNF) {
		this.preFaturamentoNF = preFaturamentoNF;
	}

	@Override
	public String toString() {
		// Shows only the id, for example "41", or "null" before the first save.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PreFaturamentoNFItem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PreFaturamentoNFItem castOther = (PreFaturamentoNFItem) other;
		// With ids 41 and 41 the result is true, and with 41 and null it is true only when other
		// is this same object.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash is built from the id alone, so it is 629 for every unsaved item and changes
		// when the id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

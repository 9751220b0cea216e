/*
 * Maps a PRE_FATURAMENTO_NF_ITEM_GRADE row, the leaf of the header, item and grade tree. It holds
 * a Double quantity and lazy references to GradeCor and LoteFabricacao. It also holds the owning
 * back-reference to its PreFaturamentoNFItem, and that reference writes
 * ID_PRE_FATURAMENTO_NF_ITEM. Rows are created and deleted through the item's grades list by
 * cascade and orphan removal, and instances compare and hash by id.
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
@Table(name = "PRE_FATURAMENTO_NF_ITEM_GRADE")
@DinamycReportClass(name = "Pre Faturamento NFItem Grade")
@QueryClassFinder(name = "Pre Faturamento NFItem Grade")
public class PreFaturamentoNFItemGrade implements Serializable {

	/**
	 * Null until the provider draws a value from GEN_PRE_FATURAMENTO_NF_ITEM_GRA, which usually
	 * happens when the parent item cascades a persist.
	 */
	private Long identificador;
	private GradeCor gradeCor;
	private LoteFabricacao loteFabricacao;
	/**
	 * A nullable Double; nothing in this class compares it with the parent item's quantidadeTotal
	 * or sums it with other grades.
	 */
	private Double quantidade;
	private PreFaturamentoNFItem preFaturamentoNFItem;

	/**
	 * The column and sequence names here do not follow the full table name the way the other
	 * entities do, and they must match the schema exactly as spelled.
	 */
	@Id
	@Column(name = "ID_PRE_FATURAMENTO_NF_ITEM_GRAD", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PRE_FATURAMENTO_NF_ITEM_GRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = GradeCor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRADE_COR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gradeCor.identificador", name = "Grade Cor") })
	@DinamycReportMethods(name = "Grade Cor")
	public GradeCor getGradeCor() {
		return gradeCor;
	}

	public void setGradeCor(GradeCor gradeCor) {
		this.gradeCor = gradeCor;
	}

	@ManyToOne(targetEntity = LoteFabricacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LOTE_FABRICACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "loteFabricacao.identificador", name = "Lote Fabricacao") })
	@DinamycReportMethods(name = "Lote Fabricacao")
	public LoteFabricacao getLoteFabricacao() {
		return loteFabricacao;
	}

	public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
		this.loteFabricacao = loteFabricacao;
	}

	@Column(name = "QUANTIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidade", name = "Quantidade") })
	@DinamycReportMethods(name = "Quantidade")
	public Double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}

	/**
	 * Owning side of the item-to-grade link: only the value set here reaches
	 * ID_PRE_FATURAMENTO_NF_ITEM, while the item's grades list merely mirrors it.
	 */
	@ManyToOne(targetEntity = PreFaturamentoNFItem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRE_FATURAMENTO_NF_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "preFaturamentoNFItem.identificador", name = "Pre Faturamento NFItem") })
	@DinamycReportMethods(name = "Pre Faturamento NFItem")
	public PreFaturamentoNFItem getPreFaturamentoNFItem() {
		return preFaturamentoNFItem;
	}

	/**
	 * Set this and add the grade to the item's grades list together; setting only one of them
	 * leaves the loaded graph and the stored key disagreeing.
	 */
	public void setPreFaturamentoNFItem(PreFaturamentoNFItem preFaturamentoNFItem) {
		this.preFaturamentoNFItem = preFaturamentoNFItem;
	}

	@Override
	public String toString() {
		// Prints the id alone, so an unsaved grade shows "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PreFaturamentoNFItemGrade))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PreFaturamentoNFItemGrade castOther = (PreFaturamentoNFItemGrade) other;
		// Two grades with id 8 are equal even as separate objects, and a null id on either side
		// reduces the test to reference identity.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 629 and id 5 to 634, so a grade's hash shifts when its id is first
		// assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Persists a GRADE_ITEM_CUPOM_FISCAL row, linking one GradeCor to one ItemCupomFiscal together
 * with a date, a Short value and a quantity. Both links are lazy many-to-one joins whose columns
 * stay nullable by default. The provider reads and writes through the annotated getters and
 * setters, and the GEN_GRADE_ITEM_CUPOM_FISCAL sequence assigns the id on persist. Equality,
 * hashing and toString use that id alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Grade (colour/size) line of a fiscal coupon item, with its quantity and stock movement date.
 */
@Entity
@Table(name = "GRADE_ITEM_CUPOM_FISCAL")
@DinamycReportClass(name = "Grade Item Cupom Fiscal")
@QueryClassFinder(name = "Grade Item Cupom Fiscal")
public class GradeItemCupomFiscal implements Serializable {

	/**
	 * Null until persist. Before then, equals falls back to identity.
	 */
	private Long identificador;
	/**
	 * Kept at date precision by TemporalType.DATE, so a time of day set here is lost on save and
	 * reload.
	 */
	private Date dataEntradaSaida;
	private GradeCor gradeCor;
	private ItemCupomFiscal itemCupomFiscal;
	/**
	 * A nullable Short. This class attaches no meaning or range check to its values.
	 */
	private Short movimentacaoFisica;
	/**
	 * A Double wrapper that is null when unset. Nothing in this class rejects zero or negative
	 * amounts.
	 */
	private Double quantidade;

	@Id
	@Column(name = "ID_GRADE_ITEM_CUPOM_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRADE_ITEM_CUPOM_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "DATA_ENTRADA_SAIDA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEntradaSaida", name = "Data Entrada Saida") })
	@DinamycReportMethods(name = "Data Entrada Saida")
	public Date getDataEntradaSaida() {
		return dataEntradaSaida;
	}

	public void setDataEntradaSaida(Date dataEntradaSaida) {
		this.dataEntradaSaida = dataEntradaSaida;
	}

	/**
	 * Lazy: the getter may return an uninitialised proxy, which can be read beyond its id only
	 * while a session is open.
	 */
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

	/**
	 * Also lazy, so walking from this grade line to the coupon item may trigger an extra query.
	 */
	@ManyToOne(targetEntity = ItemCupomFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_CUPOM_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemCupomFiscal.identificador", name = "Item Cupom Fiscal") })
	@DinamycReportMethods(name = "Item Cupom Fiscal")
	public ItemCupomFiscal getItemCupomFiscal() {
		return itemCupomFiscal;
	}

	public void setItemCupomFiscal(ItemCupomFiscal itemCupomFiscal) {
		this.itemCupomFiscal = itemCupomFiscal;
	}

	@Column(name = "MOVIMENTACAO_FISICA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "movimentacaoFisica", name = "Movimentacao Fisica") })
	@DinamycReportMethods(name = "Movimentacao Fisica")
	public Short getMovimentacaoFisica() {
		return movimentacaoFisica;
	}

	public void setMovimentacaoFisica(Short movimentacaoFisica) {
		this.movimentacaoFisica = movimentacaoFisica;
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

	@Override
	public String toString() {
		// Shows only the id, or "null" for an unsaved line.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GradeItemCupomFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GradeItemCupomFiscal castOther = (GradeItemCupomFiscal) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Matches equals by hashing only the id. For id 100, HashCodeBuilder gives 629 + 100 =
		// 729.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

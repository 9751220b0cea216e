/*
 * Maps rows of GRADE_ITEM_IMP_SALDO to objects through JPA. Every mapping sits on a getter, so the
 * persistence provider reads and writes state through the getter and setter pairs. Each row links
 * a GradeCor, an ItemImplantaSaldo and a LoteFabricacao, and records a movement date, a quantity
 * and a unit value. equals, hashCode and toString all read the generated id, so their results
 * change once the provider assigns it.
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

@Entity
@Table(name = "GRADE_ITEM_IMP_SALDO")
@DinamycReportClass(name = "Grade Item Imp Saldo")
@QueryClassFinder(name = "Grade Item Imp Saldo")
public class GradeItemImpSaldo implements Serializable {

	/**
	 * Null until the provider assigns it from the sequence generator declared on the getter.
	 */
	private Long identificador;
	private Date dataMovimentacao;
	private GradeCor gradeCor;
	private ItemImplantaSaldo itemImplantaSaldo;
	private LoteFabricacao loteFabricacao;
	private Double quantidade;
	private Double valorUnitario;

	@Id
	@Column(name = "ID_GRADE_ITEM_IMP_SALDO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRADE_ITEM_IMP_SALDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so a time of day set on the Date does not
	 * survive a round trip through the database.
	 */
	@Column(name = "DATA_MOVIMENTACAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataMovimentacao", name = "Data Movimentacao") })
	@DinamycReportMethods(name = "Data Movimentacao")
	public Date getDataMovimentacao() {
		return dataMovimentacao;
	}

	public void setDataMovimentacao(Date dataMovimentacao) {
		this.dataMovimentacao = dataMovimentacao;
	}

	/**
	 * Lazy fetch loads the GradeCor on first access, so reading its fields after the persistence
	 * context closes can fail unless it was loaded earlier. The finder path
	 * "gradeCor.identificador" searches by the related key, not by the object.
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

	@ManyToOne(targetEntity = ItemImplantaSaldo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_IMPLANTA_SALDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemImplantaSaldo.identificador", name = "Item Implanta Saldo") })
	@DinamycReportMethods(name = "Item Implanta Saldo")
	public ItemImplantaSaldo getItemImplantaSaldo() {
		return itemImplantaSaldo;
	}

	public void setItemImplantaSaldo(ItemImplantaSaldo itemImplantaSaldo) {
		this.itemImplantaSaldo = itemImplantaSaldo;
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

	/**
	 * Boxed, so a null column comes back as null, and callers must check for null before unboxing
	 * for arithmetic.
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

	@Column(name = "VALOR_UNITARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorUnitario", name = "Valor Unitario") })
	@DinamycReportMethods(name = "Valor Unitario")
	public Double getValorUnitario() {
		return valorUnitario;
	}

	public void setValorUnitario(Double valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GradeItemImpSaldo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GradeItemImpSaldo castOther = (GradeItemImpSaldo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * With its defaults, HashCodeBuilder gives 17 × 37 = 629 for a null id and 629 +
	 * Long.hashCode(5) = 634 for id 5. The hash therefore changes when the id is assigned, so keep
	 * objects out of hash-based collections until they have an id.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

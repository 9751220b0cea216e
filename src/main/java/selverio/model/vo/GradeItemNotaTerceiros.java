/*
 * Maps rows of GRADE_ITEM_NOTA_TERCEIROS to objects through JPA, with the same field set as
 * GradeItemNotaFiscalPropria but linked to an ItemNotaTerceiros instead. The mapping sits on the
 * getters, so the provider reads and writes through them, and the same getters carry query-finder
 * and report labels. equals and hashCode use the generated id, which is null until the object is
 * persisted.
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
@Table(name = "GRADE_ITEM_NOTA_TERCEIROS")
@DinamycReportClass(name = "Grade Item Nota Terceiros")
@QueryClassFinder(name = "Grade Item Nota Terceiros")
public class GradeItemNotaTerceiros implements Serializable {

	/**
	 * Null before persistence; the provider writes it through setIdentificador after drawing a
	 * value from GEN_GRADE_ITEM_NOTA_TERCEIROS.
	 */
	private Long identificador;
	private Date dataEntradaSaida;
	private GradeCor gradeCor;
	private ItemNotaTerceiros itemNotaTerceiros;
	private LoteFabricacao loteFabricacao;
	private Short movimentacaoFisica;
	private Double quantidade;
	private Double valorCusto;

	@Id
	@Column(name = "ID_GRADE_ITEM_NOTA_TERCEIROS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRADE_ITEM_NOTA_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * DATE precision: 23:59 on a day and 00:00 on that same day are stored as the same value.
	 */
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
	 * Many of these rows may point at one GradeCor, and a null here leaves ID_GRADE_COR null.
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
	 * Loaded lazily; touching it outside an open persistence context can fail if it was not loaded
	 * before.
	 */
	@ManyToOne(targetEntity = ItemNotaTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_NOTA_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemNotaTerceiros.identificador", name = "Item Nota Terceiros") })
	@DinamycReportMethods(name = "Item Nota Terceiros")
	public ItemNotaTerceiros getItemNotaTerceiros() {
		return itemNotaTerceiros;
	}

	public void setItemNotaTerceiros(ItemNotaTerceiros itemNotaTerceiros) {
		this.itemNotaTerceiros = itemNotaTerceiros;
	}

	/**
	 * The finder searches the lote by its key path "loteFabricacao.identificador" rather than by
	 * the object.
	 */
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
	 * No range is enforced here; any Short, including null, is stored as given.
	 */
	@Column(name = "MOVIMENTACAO_FISICA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "movimentacaoFisica", name = "Movimentacao Fisica") })
	@DinamycReportMethods(name = "Movimentacao Fisica")
	public Short getMovimentacaoFisica() {
		return movimentacaoFisica;
	}

	public void setMovimentacaoFisica(Short movimentacaoFisica) {
		this.movimentacaoFisica = movimentacaoFisica;
	}

	/**
	 * Boxed quantity; null is possible and must be handled before unboxing.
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

	@Column(name = "VALOR_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorCusto", name = "Valor Custo") })
	@DinamycReportMethods(name = "Valor Custo")
	public Double getValorCusto() {
		return valorCusto;
	}

	public void setValorCusto(Double valorCusto) {
		this.valorCusto = valorCusto;
	}

	/**
	 * The text form is just the id, so two unsaved objects both print "null".
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	/**
	 * Objects of other types, and null, fail the instanceof test and return false.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GradeItemNotaTerceiros))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GradeItemNotaTerceiros castOther = (GradeItemNotaTerceiros) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Only the id feeds the hash, which is consistent with equals for saved objects. An unsaved
	 * object hashes to 629, and to a different value once its id is set.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

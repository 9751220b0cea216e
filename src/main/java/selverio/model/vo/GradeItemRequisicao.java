/*
 * Maps one row of GRADE_ITEM_REQUISICAO: a quantity moved on a given date, tied to a GradeCor, an
 * ItemRequisicao and a LoteFabricacao. The mapping annotations sit on the getters, so the
 * persistence provider reads and fills the object through these getters and setters rather than
 * the fields. Each property also carries a report label and a query-finder label. Identity rests
 * on the generated id alone: equals and hashCode compare only it, and toString prints only it.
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
@Table(name = "GRADE_ITEM_REQUISICAO")
@DinamycReportClass(name = "Grade Item Requisicao")
@QueryClassFinder(name = "Grade Item Requisicao")
public class GradeItemRequisicao implements Serializable {

	private Long identificador;
	private Date dataMovimentacao;
	private GradeCor gradeCor;
	private ItemRequisicao itemRequisicao;
	private LoteFabricacao loteFabricacao;
	private Double quantidade;

	/**
	 * The id is null on a new object and is drawn from the database sequence
	 * GEN_GRADE_ITEM_REQUISICAO when the row is first persisted, so callers should not set it
	 * themselves.
	 */
	@Id
	@Column(name = "ID_GRADE_ITEM_REQUISICAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRADE_ITEM_REQUISICAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Stored as a DATE, so only the calendar day survives a save and reload, and any time of day
	 * set here is lost.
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
	 * This relation and the two below are lazy, so the getter may return an uninitialised proxy.
	 * Its fields load on first access, which needs an open session. The finder path reaches into
	 * the related row's identificador rather than naming the relation itself.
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

	@ManyToOne(targetEntity = ItemRequisicao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_REQUISICAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemRequisicao.identificador", name = "Item Requisicao") })
	@DinamycReportMethods(name = "Item Requisicao")
	public ItemRequisicao getItemRequisicao() {
		return itemRequisicao;
	}

	public void setItemRequisicao(ItemRequisicao itemRequisicao) {
		this.itemRequisicao = itemRequisicao;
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
	 * The wrapper type maps a nullable column, so a quantity never set is saved as NULL. Unboxing
	 * that null into a double throws NullPointerException.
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
		// Prints "null" while the id is unset, as on a new object before its first save; with id
		// 42 it prints "42".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof also rejects null and lets lazy proxies of this entity through. The getters
		// are used instead of the fields so that a proxy, whose own fields stay unset, still
		// yields its id.
		if (!(other instanceof GradeItemRequisicao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GradeItemRequisicao castOther = (GradeItemRequisicao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes the id only, in line with equals. Every object without an id gets the same hash,
		// and the hash changes once the id is assigned, so add instances to hash-based collections
		// only after they have been saved.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

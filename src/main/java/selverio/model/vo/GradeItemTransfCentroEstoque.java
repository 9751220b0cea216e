/*
 * Maps a row of GRADE_ITEM_TRANSF_CENTRO_EST: a quantity transferred on a date for one GradeCor
 * and LoteFabricacao, under an ItemTransfCentroEstoque. Mapping sits on the getters, so the
 * provider reads and writes through the accessors. The finder and report annotations refer to
 * properties by their string names, so a rename has to update those strings as well. Equality,
 * hash and text rest on the generated id.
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
@Table(name = "GRADE_ITEM_TRANSF_CENTRO_EST")
@DinamycReportClass(name = "Grade Item Transf Centro Estoque")
@QueryClassFinder(name = "Grade Item Transf Centro Estoque")
public class GradeItemTransfCentroEstoque implements Serializable {

	private Long identificador;
	private Date dataTransferencia;
	private GradeCor gradeCor;
	private ItemTransfCentroEstoque itemTransfCentroEst;
	private LoteFabricacao loteFabricacao;
	private Double quantidade;

	/**
	 * The id is assigned from the database sequence GEN_GRADE_ITEM_TRANSF_CENTRO_ES on first
	 * persist. This name is spelled differently from the column suffix and must match the
	 * sequence's name in the database exactly.
	 */
	@Id
	@Column(name = "ID_GRADE_ITEM_TRANSF_CENTRO_EST", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRADE_ITEM_TRANSF_CENTRO_ES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Stored as a DATE, so only the day of the transfer is kept and any time of day is dropped on
	 * save.
	 */
	@Column(name = "DATA_TRANSFERENCIA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataTransferencia", name = "Data Transferencia") })
	@DinamycReportMethods(name = "Data Transferencia")
	public Date getDataTransferencia() {
		return dataTransferencia;
	}

	public void setDataTransferencia(Date dataTransferencia) {
		this.dataTransferencia = dataTransferencia;
	}

	/**
	 * Lazy many-to-one: the getter may hand back a proxy, and its fields need an open session when
	 * first read.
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
	 * The finder string "itemTransfCentroEst.identificador" is tied to this getter's property
	 * name, so renaming the getter means changing that string too. The relation is lazy, like the
	 * others in this class.
	 */
	@ManyToOne(targetEntity = ItemTransfCentroEstoque.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_TRANSF_CENTRO_EST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemTransfCentroEst.identificador", name = "Item Transf Centro Est") })
	@DinamycReportMethods(name = "Item Transf Centro Est")
	public ItemTransfCentroEstoque getItemTransfCentroEst() {
		return itemTransfCentroEst;
	}

	public void setItemTransfCentroEst(ItemTransfCentroEstoque itemTransfCentroEst) {
		this.itemTransfCentroEst = itemTransfCentroEst;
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
	 * A nullable wrapper: an unset quantity is saved as NULL, and unboxing it into a double throws
	 * NullPointerException.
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
		// Prints only the id, or "null" before the first save.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and accepts lazy proxies of this entity. Reading through the
		// getters lets a proxy report its id.
		if (!(other instanceof GradeItemTransfCentroEstoque))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GradeItemTransfCentroEstoque castOther = (GradeItemTransfCentroEstoque) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash uses the id alone, matching equals. It changes when the id is assigned, so put
		// new instances into hash sets only after saving.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

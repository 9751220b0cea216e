/*
 * Persists a GRADE_ITEM_COMUNICADO_PRODUCAO row: a quantity and a unit value for one GradeCor
 * within one ItemComunicadoProducao, optionally tied to a LoteFabricacao. All three links load
 * lazily, and the id comes from the GEN_GRADE_ITEM_COMUNICADO_PRODU sequence on persist. The
 * provider works through the annotated getters and setters. Equality and hashing look only at the
 * id.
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
@Table(name = "GRADE_ITEM_COMUNICADO_PRODUCAO")
@DinamycReportClass(name = "Grade Item Comunicado Producao")
@QueryClassFinder(name = "Grade Item Comunicado Producao")
public class GradeItemComunicadoProducao implements Serializable {

	/**
	 * Its column, ID_GRADE_ITEM_COMUNICADO_PROD, is a shortened form of the table name, so native
	 * queries must use that exact spelling.
	 */
	private Long identificador;
	private GradeCor gradeCor;
	private ItemComunicadoProducao itemComunicadoProducao;
	/**
	 * No total is derived in this class. A caller multiplying quantidade by valorUnitario (for
	 * example 3.0 × 12.5 = 37.5) must handle either one being null, since both are wrapper types.
	 */
	private Double quantidade;
	/**
	 * Double is binary floating point, so sums of unit values can carry small rounding
	 * differences.
	 */
	private Double valorUnitario;
	private LoteFabricacao loteFabricacao;

	@Id
	@Column(name = "ID_GRADE_ITEM_COMUNICADO_PROD", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRADE_ITEM_COMUNICADO_PRODU")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy: the getter may return a proxy whose fields need an open session to be read.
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
	 * Lazy and nullable by default, like the other links in this class.
	 */
	@ManyToOne(targetEntity = ItemComunicadoProducao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_COMUNICADO_PRODUCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemComunicadoProducao.identificador", name = "Item Comunicado Producao") })
	@DinamycReportMethods(name = "Item Comunicado Producao")
	public ItemComunicadoProducao getItemComunicadoProducao() {
		return itemComunicadoProducao;
	}

	public void setItemComunicadoProducao(ItemComunicadoProducao itemComunicadoProducao) {
		this.itemComunicadoProducao = itemComunicadoProducao;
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
	 * The batch link is optional in the mapping, since the join column keeps the default nullable
	 * = true.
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

	@Override
	public String toString() {
		// Prints only the id, which is "null" before the row is saved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GradeItemComunicadoProducao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GradeItemComunicadoProducao castOther = (GradeItemComunicadoProducao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Consistent with equals because both use only the id. The hash is 629 when the id is
		// null.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

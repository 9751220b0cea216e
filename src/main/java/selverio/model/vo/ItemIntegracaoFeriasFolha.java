/*
 * Maps one row of ITEM_INTEGRACAO_FERIAS_FOLHA as a JPA entity holding a generated id, two
 * independent lazy many-to-one links (to ItemMovimentoFerias and to ItemMovimentoRescisao) and
 * four nullable Double amounts. All mapping sits on the getters, so the provider works through
 * property access and any logic added to an accessor also runs on load and save. The class stores
 * values as given and computes nothing between them; identity, text form and hash depend only on
 * the id.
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
@Table(name = "ITEM_INTEGRACAO_FERIAS_FOLHA")
@DinamycReportClass(name = "Item Integracao Ferias Folha")
@QueryClassFinder(name = "Item Integracao Ferias Folha")
public class ItemIntegracaoFeriasFolha implements Serializable {

	private Long identificador;
	private ItemMovimentoFerias itemFerias;
	private ItemMovimentoRescisao itemRecisao;
	private Double valorEvento;
	private Double vlrIrrf;
	private Double aliquotaIrrfFerias;
	private Double bcIrrfFerias;

	/**
	 * Generated from sequence GEN_ITEM_INTEGRACAO_FERIAS_FOLH via the generator named sequence;
	 * the column is declared non-null and unique, so the id is null only before the provider fills
	 * it.
	 */
	@Id
	@Column(name = "ID_ITEM_INTEGRACAO_FERIAS_FOLHA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_INTEGRACAO_FERIAS_FOLH")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy link through ID_ITEM_FERIAS; the returned object may be a placeholder whose state loads
	 * on first access.
	 */
	@ManyToOne(targetEntity = ItemMovimentoFerias.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemFerias.identificador", name = "Item Ferias") })
	@DinamycReportMethods(name = "Item Ferias")
	public ItemMovimentoFerias getItemFerias() {
		return itemFerias;
	}

	public void setItemFerias(ItemMovimentoFerias itemFerias) {
		this.itemFerias = itemFerias;
	}

	/**
	 * Second link through ID_ITEM_RECISAO; nothing in this class requires either link to be set or
	 * stops both being set at once.
	 */
	@ManyToOne(targetEntity = ItemMovimentoRescisao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_RECISAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemRecisao.identificador", name = "Item Recisao") })
	@DinamycReportMethods(name = "Item Recisao")
	public ItemMovimentoRescisao getItemRecisao() {
		return itemRecisao;
	}

	public void setItemRecisao(ItemMovimentoRescisao itemRecisao) {
		this.itemRecisao = itemRecisao;
	}

	/**
	 * Double wrapper, so an empty VALOR_EVENTO reads back as null, not 0.0; callers must check
	 * before arithmetic.
	 */
	@Column(name = "VALOR_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorEvento", name = "Valor Evento") })
	@DinamycReportMethods(name = "Valor Evento")
	public Double getValorEvento() {
		return valorEvento;
	}

	public void setValorEvento(Double valorEvento) {
		this.valorEvento = valorEvento;
	}

	/**
	 * Stored exactly as set; this class derives nothing from it or from the rate and base below.
	 */
	@Column(name = "VLR_IRRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrIrrf", name = "Vlr Irrf") })
	@DinamycReportMethods(name = "Vlr Irrf")
	public Double getVlrIrrf() {
		return vlrIrrf;
	}

	public void setVlrIrrf(Double vlrIrrf) {
		this.vlrIrrf = vlrIrrf;
	}

	/**
	 * Kept independently of vlrIrrf and bcIrrfFerias; no code here checks that the three agree.
	 */
	@Column(name = "ALIQUOTA_IRRF_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaIrrfFerias", name = "Aliquota Irrf Ferias") })
	@DinamycReportMethods(name = "Aliquota Irrf Ferias")
	public Double getAliquotaIrrfFerias() {
		return aliquotaIrrfFerias;
	}

	public void setAliquotaIrrfFerias(Double aliquotaIrrfFerias) {
		this.aliquotaIrrfFerias = aliquotaIrrfFerias;
	}

	/**
	 * Null when BC_IRRF_FERIAS is empty, like the other Double columns in this row.
	 */
	@Column(name = "BC_IRRF_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bcIrrfFerias", name = "Bc Irrf Ferias") })
	@DinamycReportMethods(name = "Bc Irrf Ferias")
	public Double getBcIrrfFerias() {
		return bcIrrfFerias;
	}

	public void setBcIrrfFerias(Double bcIrrfFerias) {
		this.bcIrrfFerias = bcIrrfFerias;
	}

	@Override
	public String toString() {
		// Id 7 prints as "7"; before saving the row prints "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemIntegracaoFeriasFolha))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemIntegracaoFeriasFolha castOther = (ItemIntegracaoFeriasFolha) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Equal ids mean equal objects even when the linked items or amounts differ, since
			// only the id is compared.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id-only hash matches equals; with the builder's 17 and 37, id 7 gives 629+7 = 636 and an
		// unsaved row 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps LANC_CTO_ITEM_NOTA as a JPA entity that ties an ItemNotaTerceiros to a
 * LancamentoCentroCusto and carries a Short gerarRequisicao value. Only the centre-cost link
 * cascades: saving or updating this row through a Hibernate session also saves or updates the
 * LancamentoCentroCusto it holds. The item link does not cascade, so its target must already be
 * stored. Both links load lazily, and equality and hashing use identificador alone.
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
@Table(name = "LANC_CTO_ITEM_NOTA")
@DinamycReportClass(name = "Lanc Cto Item Nota")
@QueryClassFinder(name = "Lanc Cto Item Nota")
public class LancCtoItemNota implements Serializable {

	private Long identificador;
	private LancamentoCentroCusto lancCtoCusto;
	/**
	 * A Short code whose values are not interpreted in this class; null is stored as NULL.
	 */
	private Short gerarRequisicao;
	private ItemNotaTerceiros itemNotaTerceiros;

	@Id
	@Column(name = "ID_LANC_CTO_ITEM_NOTA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LANC_CTO_ITEM_NOTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This is Hibernate's own SAVE_UPDATE cascade, so a LancamentoCentroCusto that has never been
	 * saved can be attached here and is written along with this row. Deletion is not covered, so
	 * removing this row leaves the LancamentoCentroCusto in place.
	 */
	@ManyToOne(targetEntity = LancamentoCentroCusto.class, fetch = FetchType.LAZY)
	@org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
	@JoinColumn(name = "ID_LANC_CTO_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "lancCtoCusto.identificador", name = "Lanc Cto Custo") })
	@DinamycReportMethods(name = "Lanc Cto Custo")
	public LancamentoCentroCusto getLancCtoCusto() {
		return lancCtoCusto;
	}

	public void setLancCtoCusto(LancamentoCentroCusto lancCtoCusto) {
		this.lancCtoCusto = lancCtoCusto;
	}

	@Column(name = "GERAR_REQUISICAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarRequisicao", name = "Gerar Requisicao") })
	@DinamycReportMethods(name = "Gerar Requisicao")
	public Short getGerarRequisicao() {
		return gerarRequisicao;
	}

	public void setGerarRequisicao(Short gerarRequisicao) {
		this.gerarRequisicao = gerarRequisicao;
	}

	/**
	 * Unlike lancCtoCusto, this reference has no cascade, so the ItemNotaTerceiros must already be
	 * persistent when this row is flushed.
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

	@Override
	public String toString() {
		// Shows only the id, for example "15", or "null" before the first persist.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LancCtoItemNota))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LancCtoItemNota castOther = (LancCtoItemNota) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id counts: null gives 629 and id 15 gives 644.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

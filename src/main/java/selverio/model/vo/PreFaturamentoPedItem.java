/*
 * Maps one row of PRE_PRODUCT_FATURAMENTO_PED_ITEM as a JPA entity holding a Short flag, a Double
 * amount and a lazy link to its owning PreFaturamentoPed. The mapping annotations sit on the
 * getters, so the persistence provider reads and writes state through these getters and setters
 * rather than the fields. The generated identificador drives equals, hashCode and toString, so an
 * instance behaves differently before and after it is saved.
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
@Table(name = "PRE_FATURAMENTO_PED_ITEM")
@DinamycReportClass(name = "Pre Faturamento Ped Item")
@QueryClassFinder(name = "Pre Faturamento Ped Item")
public class PreFaturamentoPedItem implements Serializable {

	/**
	 * Null until the provider draws a value from the GEN_PRE_FATURAMENTO_PED_ITEM sequence on
	 * persist.
	 */
	private Long identificador;
	/**
	 * Stored exactly as set; the class puts no range on it, and null writes NULL to
	 * GERAR_FINANCEIRO.
	 */
	private Short gerarFinanceiro;
	private Double valorTotal;
	private PreFaturamentoPed preFaturamentoPed;

	@Id
	@Column(name = "ID_PRE_FATURAMENTO_PED_ITEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PRE_FATURAMENTO_PED_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "GERAR_FINANCEIRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarFinanceiro", name = "Gerar Financeiro") })
	@DinamycReportMethods(name = "Gerar Financeiro")
	public Short getGerarFinanceiro() {
		return gerarFinanceiro;
	}

	public void setGerarFinanceiro(Short gerarFinanceiro) {
		this.gerarFinanceiro = gerarFinanceiro;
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

	/**
	 * Lazy, so the getter may return an uninitialized proxy; reading its fields needs an open
	 * persistence session. There is no cascade, so the referenced PreFaturamentoPed must already
	 * be persistent when this item is flushed.
	 */
	@ManyToOne(targetEntity = PreFaturamentoPed.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRE_FATURAMENTO_PED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "preFaturamentoPed.identificador", name = "Pre Faturamento Ped") })
	@DinamycReportMethods(name = "Pre Faturamento Ped")
	public PreFaturamentoPed getPreFaturamentoPed() {
		return preFaturamentoPed;
	}

	public void setPreFaturamentoPed(PreFaturamentoPed preFaturamentoPed) {
		this.preFaturamentoPed = preFaturamentoPed;
	}

	@Override
	public String toString() {
		// String.valueOf turns a null id into the text "null", so an unsaved item prints "null"
		// and one with id 12 prints "12".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PreFaturamentoPedItem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PreFaturamentoPedItem castOther = (PreFaturamentoPedItem) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes only the id. Every unsaved item shares the hash of a null id, and the hash
		// changes once an id is assigned, so an instance should not sit in a hash-based set or
		// serve as a map key while it is being persisted.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps a row of ITEM_AGRUPAMENTO_CENTRO_CUSTO to a JPA entity that ties one CentroCusto to one
 * AgrupamentoCentroCusto through two lazy foreign keys. The id is drawn from a database sequence
 * when the entity is persisted, and it is the only state that toString, equals and hashCode read.
 * Each getter also carries labels in the QueryFieldsFinder and DinamycReportMethods annotations,
 * and the relation getters point at the related entity's identificador path.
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
@Table(name = "ITEM_AGRUPAMENTO_CENTRO_CUSTO")
@DinamycReportClass(name = "Item Agrupamento Centro Custo")
@QueryClassFinder(name = "Item Agrupamento Centro Custo")
public class ItemAgrupamentoCentroCusto implements Serializable {

	/**
	 * Stays null until the provider persists the entity or a caller sets it, and that is what
	 * decides whether equals compares ids or identity.
	 */
	private Long identificador;
	private CentroCusto centroCusto;
	private AgrupamentoCentroCusto agrupamento;

	@Id
	@Column(name = "ID_ITEM_AGRUPAMENTO_CENTRO_CUST", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_AGRUPAMENTO_CENTRO_CUS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * With LAZY fetch the getter can return an uninitialised proxy, and reading anything beyond
	 * its id needs an open persistence context.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCusto.identificador", name = "Centro Custo") })
	@DinamycReportMethods(name = "Centro Custo")
	public CentroCusto getCentroCusto() {
		return centroCusto;
	}

	public void setCentroCusto(CentroCusto centroCusto) {
		this.centroCusto = centroCusto;
	}

	@ManyToOne(targetEntity = AgrupamentoCentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_AGRUPAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "agrupamento.identificador", name = "Agrupamento") })
	@DinamycReportMethods(name = "Agrupamento")
	public AgrupamentoCentroCusto getAgrupamento() {
		return agrupamento;
	}

	public void setAgrupamento(AgrupamentoCentroCusto agrupamento) {
		this.agrupamento = agrupamento;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemAgrupamentoCentroCusto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemAgrupamentoCentroCusto castOther = (ItemAgrupamentoCentroCusto) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * For example, id 5 gives 17 * 37 + 5 = 634 and a null id gives 629, so the hash changes when
	 * the id is assigned and an instance should not sit in a hash-based collection across that
	 * moment.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

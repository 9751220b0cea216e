/*
 * Maps table PLANEJ_VENDAS_PROD_PLAN_LIN_PRO as a JPA entity whose rows pair one
 * PlanejamentoProdLinhaProd with one PlanejVendasProd through two lazy many-to-one links, with a
 * generated identificador of its own. Mappings sit on the getters, so the provider uses property
 * access, and equals, hashCode and toString follow the same id-based rules as
 * PlanejVendasProdItens.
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
@Table(name = "PLANEJ_VENDAS_PROD_PLAN_LIN_PRO")
@DinamycReportClass(name = "Planej Vendas Prod Plan Lin Prod")
@QueryClassFinder(name = "Planej Vendas Prod Plan Lin Prod")
public class PlanejVendasProdPlanLinProd implements Serializable {

	/**
	 * Identity rests on this id and not on the pair of links, so two unsaved rows pointing at the
	 * same two parents are still unequal, and nothing in this class stops a pair from being stored
	 * twice.
	 */
	private Long identificador;
	private PlanejamentoProdLinhaProd planejProdLinhaProd;
	private PlanejVendasProd planejVendasProd;

	@Id
	@Column(name = "ID_PLANEJ_VENDAS_PROD_PLAN_LIN", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PLANEJ_VENDAS_PROD_PLAN_LIN")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The property is named planejProdLinhaProd, so JPQL queries and the finder path use that name
	 * rather than the class name; setting it writes ID_PLANEJ_PROD_LINHA_PROD.
	 */
	@ManyToOne(targetEntity = PlanejamentoProdLinhaProd.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANEJ_PROD_LINHA_PROD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planejProdLinhaProd.identificador", name = "Planej Prod Linha Prod") })
	@DinamycReportMethods(name = "Planej Prod Linha Prod")
	public PlanejamentoProdLinhaProd getPlanejProdLinhaProd() {
		return planejProdLinhaProd;
	}

	public void setPlanejProdLinhaProd(PlanejamentoProdLinhaProd planejProdLinhaProd) {
		this.planejProdLinhaProd = planejProdLinhaProd;
	}

	/**
	 * Unlike the same-named link in PlanejVendasProdItens, this join column carries no insertable
	 * or updatable flags, so setPlanejVendasProd is what writes ID_PLANEJ_VENDAS_PROD for this
	 * table.
	 */
	@ManyToOne(targetEntity = PlanejVendasProd.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANEJ_VENDAS_PROD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planejVendasProd.identificador", name = "Planej Vendas Prod") })
	@DinamycReportMethods(name = "Planej Vendas Prod")
	public PlanejVendasProd getPlanejVendasProd() {
		return planejVendasProd;
	}

	public void setPlanejVendasProd(PlanejVendasProd planejVendasProd) {
		this.planejVendasProd = planejVendasProd;
	}

	/**
	 * A row whose id is still null prints as null; a saved one prints its id digits.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PlanejVendasProdPlanLinProd))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PlanejVendasProdPlanLinProd castOther = (PlanejVendasProdPlanLinProd) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

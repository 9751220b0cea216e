/*
 * Maps one item row of table PLANEJ_VENDAS_PROD_ITENS as a JPA entity: planned quantities,
 * capacity figures, unit and total sale values, cost and margin values, and lazy links to a
 * GradeCor, a GradeFormulaProduto and a parent PlanejVendasProd. Every persistent property is
 * mapped on its getter, so the provider reads and writes state through the getter and setter pairs
 * rather than through the fields. The class computes nothing: totals, margins and differences are
 * stored exactly as callers set them. Identity rests on the generated identificador, which drives
 * equals, hashCode and toString.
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
@Table(name = "PLANEJ_VENDAS_PROD_ITENS")
@DinamycReportClass(name = "Planej Vendas Prod Itens")
@QueryClassFinder(name = "Planej Vendas Prod Itens")
public class PlanejVendasProdItens implements Serializable {

	/**
	 * Stays null on a new instance until the provider assigns it from the sequence at persist;
	 * until then equals falls back to identity, hashCode uses the null-id value and toString
	 * returns the text null.
	 */
	private Long identificador;
	private Double capacidadeProdutivaTotal;
	private Double capacidadeProdutivaUtilizada;
	private Double valorCustoPrMedio;
	private Double valorCustoUltCusto;
	private Double valorDifMargemPrMedio;
	private Double valorDifMargemTotal;
	private Double valorMargemPrMedio;
	private Double valorMargemUltCusto;
	private GradeCor gradeCor;
	private GradeFormulaProduto gradeFormulaProduto;
	/**
	 * These three quantities start at 0.0, so a freshly built item can be summed without unboxing
	 * a null; a row loaded from the database overwrites them through the setters, so a NULL column
	 * still yields null here.
	 */
	private Double quantidadePlanProducao = 0.0;
	private Double quantidadePlanVendaMan = 0.0;
	private Double quantidadePlanVendaPed = 0.0;
	/**
	 * Unlike the three quantities above, the total starts null, and no setter recomputes it when
	 * the parts change; it holds whatever value was last set or loaded.
	 */
	private Double quantidadePlanVendaTotal;
	private Double valorTotalVenda;
	private Double valorVendaUnit;
	private PlanejVendasProd planejVendasProd;

	/**
	 * The generator named sequence is bound to the database sequence GEN_PLANEJ_VENDAS_PROD_ITENS,
	 * so ids are drawn from it on persist; nullable and unique only describe the column and are
	 * not checked in Java.
	 */
	@Id
	@Column(name = "ID_PLANEJ_VENDAS_PROD_ITENS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PLANEJ_VENDAS_PROD_ITENS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "CAPACIDADE_PRODUTIVA_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "capacidadeProdutivaTotal", name = "Capacidade Produtiva Total") })
	@DinamycReportMethods(name = "Capacidade Produtiva Total")
	public Double getCapacidadeProdutivaTotal() {
		return capacidadeProdutivaTotal;
	}

	public void setCapacidadeProdutivaTotal(Double capacidadeProdutivaTotal) {
		this.capacidadeProdutivaTotal = capacidadeProdutivaTotal;
	}

	@Column(name = "CAPACIDADE_PRODUTIVA_UTILIZADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "capacidadeProdutivaUtilizada", name = "Capacidade Produtiva Utilizada") })
	@DinamycReportMethods(name = "Capacidade Produtiva Utilizada")
	public Double getCapacidadeProdutivaUtilizada() {
		return capacidadeProdutivaUtilizada;
	}

	public void setCapacidadeProdutivaUtilizada(Double capacidadeProdutivaUtilizada) {
		this.capacidadeProdutivaUtilizada = capacidadeProdutivaUtilizada;
	}

	@Column(name = "VALOR_CUSTO_PR_MEDIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorCustoPrMedio", name = "Valor Custo Pr Medio") })
	@DinamycReportMethods(name = "Valor Custo Pr Medio")
	public Double getValorCustoPrMedio() {
		return valorCustoPrMedio;
	}

	public void setValorCustoPrMedio(Double valorCustoPrMedio) {
		this.valorCustoPrMedio = valorCustoPrMedio;
	}

	@Column(name = "VALOR_CUSTO_ULT_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorCustoUltCusto", name = "Valor Custo Ult Custo") })
	@DinamycReportMethods(name = "Valor Custo Ult Custo")
	public Double getValorCustoUltCusto() {
		return valorCustoUltCusto;
	}

	public void setValorCustoUltCusto(Double valorCustoUltCusto) {
		this.valorCustoUltCusto = valorCustoUltCusto;
	}

	@Column(name = "VALOR_DIF_MARGEM_PR_MEDIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDifMargemPrMedio", name = "Valor Dif Margem Pr Medio") })
	@DinamycReportMethods(name = "Valor Dif Margem Pr Medio")
	public Double getValorDifMargemPrMedio() {
		return valorDifMargemPrMedio;
	}

	public void setValorDifMargemPrMedio(Double valorDifMargemPrMedio) {
		this.valorDifMargemPrMedio = valorDifMargemPrMedio;
	}

	@Column(name = "VALOR_DIF_MARGEM_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDifMargemTotal", name = "Valor Dif Margem Total") })
	@DinamycReportMethods(name = "Valor Dif Margem Total")
	public Double getValorDifMargemTotal() {
		return valorDifMargemTotal;
	}

	public void setValorDifMargemTotal(Double valorDifMargemTotal) {
		this.valorDifMargemTotal = valorDifMargemTotal;
	}

	@Column(name = "VALOR_MARGEM_PR_MEDIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorMargemPrMedio", name = "Valor Margem Pr Medio") })
	@DinamycReportMethods(name = "Valor Margem Pr Medio")
	public Double getValorMargemPrMedio() {
		return valorMargemPrMedio;
	}

	public void setValorMargemPrMedio(Double valorMargemPrMedio) {
		this.valorMargemPrMedio = valorMargemPrMedio;
	}

	@Column(name = "VALOR_MARGEM_ULT_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorMargemUltCusto", name = "Valor Margem Ult Custo") })
	@DinamycReportMethods(name = "Valor Margem Ult Custo")
	public Double getValorMargemUltCusto() {
		return valorMargemUltCusto;
	}

	public void setValorMargemUltCusto(Double valorMargemUltCusto) {
		this.valorMargemUltCusto = valorMargemUltCusto;
	}

	/**
	 * The association is LAZY, so on a loaded item this getter may return an uninitialized proxy
	 * whose state loads on first access and needs an open session; the finder path names
	 * gradeCor.identificador, the related row's id, not the object itself.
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

	@ManyToOne(targetEntity = GradeFormulaProduto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRADE_FORMULA_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gradeFormulaProduto.identificador", name = "Grade Formula Produto") })
	@DinamycReportMethods(name = "Grade Formula Produto")
	public GradeFormulaProduto getGradeFormulaProduto() {
		return gradeFormulaProduto;
	}

	public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
		this.gradeFormulaProduto = gradeFormulaProduto;
	}

	@Column(name = "QUANTIDADE_PLAN_PRODUCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadePlanProducao", name = "Quantidade Plan Producao") })
	@DinamycReportMethods(name = "Quantidade Plan Producao")
	public Double getQuantidadePlanProducao() {
		return quantidadePlanProducao;
	}

	public void setQuantidadePlanProducao(Double quantidadePlanProducao) {
		this.quantidadePlanProducao = quantidadePlanProducao;
	}

	@Column(name = "QUANTIDADE_PLAN_VENDA_MAN")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadePlanVendaMan", name = "Quantidade Plan Venda Man") })
	@DinamycReportMethods(name = "Quantidade Plan Venda Man")
	public Double getQuantidadePlanVendaMan() {
		return quantidadePlanVendaMan;
	}

	public void setQuantidadePlanVendaMan(Double quantidadePlanVendaMan) {
		this.quantidadePlanVendaMan = quantidadePlanVendaMan;
	}

	@Column(name = "QUANTIDADE_PLAN_VENDA_PED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadePlanVendaPed", name = "Quantidade Plan Venda Ped") })
	@DinamycReportMethods(name = "Quantidade Plan Venda Ped")
	public Double getQuantidadePlanVendaPed() {
		return quantidadePlanVendaPed;
	}

	public void setQuantidadePlanVendaPed(Double quantidadePlanVendaPed) {
		this.quantidadePlanVendaPed = quantidadePlanVendaPed;
	}

	@Column(name = "QUANTIDADE_PLAN_VENDA_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadePlanVendaTotal", name = "Quantidade Plan Venda Total") })
	@DinamycReportMethods(name = "Quantidade Plan Venda Total")
	public Double getQuantidadePlanVendaTotal() {
		return quantidadePlanVendaTotal;
	}

	public void setQuantidadePlanVendaTotal(Double quantidadePlanVendaTotal) {
		this.quantidadePlanVendaTotal = quantidadePlanVendaTotal;
	}

	@Column(name = "VALOR_TOTAL_VENDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotalVenda", name = "Valor Total Venda") })
	@DinamycReportMethods(name = "Valor Total Venda")
	public Double getValorTotalVenda() {
		return valorTotalVenda;
	}

	public void setValorTotalVenda(Double valorTotalVenda) {
		this.valorTotalVenda = valorTotalVenda;
	}

	@Column(name = "VALOR_VENDA_UNIT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorVendaUnit", name = "Valor Venda Unit") })
	@DinamycReportMethods(name = "Valor Venda Unit")
	public Double getValorVendaUnit() {
		return valorVendaUnit;
	}

	public void setValorVendaUnit(Double valorVendaUnit) {
		this.valorVendaUnit = valorVendaUnit;
	}

	/**
	 * With insertable and updatable false, the provider leaves ID_PLANEJ_VENDAS_PROD out of the
	 * INSERT and UPDATE statements it builds for this mapping, so this association only reads the
	 * column.
	 */
	@ManyToOne(targetEntity = PlanejVendasProd.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANEJ_VENDAS_PROD", insertable = false, updatable = false)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planejVendasProd.identificador", name = "Planej Vendas Prod") })
	@DinamycReportMethods(name = "Planej Vendas Prod")
	public PlanejVendasProd getPlanejVendasProd() {
		return planejVendasProd;
	}

	/**
	 * Changes only the in-memory reference; after a reload the parent comes back from whatever
	 * ID_PLANEJ_VENDAS_PROD holds.
	 */
	public void setPlanejVendasProd(PlanejVendasProd planejVendasProd) {
		this.planejVendasProd = planejVendasProd;
	}

	/**
	 * String.valueOf on the Long gives the id digits, for example id 42 gives the text 42, while
	 * an unsaved item with a null id gives the text null rather than throwing.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	/**
	 * Reads both ids through getIdentificador, so a Hibernate lazy proxy, which subclasses the
	 * entity and passes the instanceof test, answers with its id instead of its empty fields.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PlanejVendasProdItens))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PlanejVendasProdItens castOther = (PlanejVendasProdItens) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// With either id null this reaches Object.equals, so a new item equals only itself, and a
		// saved item never equals an unsaved copy even when the copy holds the same data.
		return super.equals(other);
	}

	/**
	 * HashCodeBuilder starts at 17 and multiplies by 37 for each appended value, so a null id
	 * hashes to 17 times 37, which is 629, and id 5 hashes to 629 plus Long.hashCode(5), which is
	 * 634; the hash therefore changes when the id is assigned, so put instances in hash-based
	 * collections only once they have an id.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

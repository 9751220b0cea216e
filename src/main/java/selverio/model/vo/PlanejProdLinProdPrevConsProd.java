/*
 * Maps table PLANEJ_PROD_LIN_PROD_PREV_CONS: each row links one GradeCor and one
 * PlanejamentoProdLinhaProd and carries the Short flag enviarParaCompras plus six Double
 * quantities. Every value passes through its accessors unchanged; the class computes nothing from
 * the quantities and keeps no relation among them. Both links are lazy many-to-one and are owned
 * by this side. Equality and hash rest on the generated id only.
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
@Table(name = "PLANEJ_PROD_LIN_PROD_PREV_CONS")
@DinamycReportClass(name = "Planej Prod Lin Prod Prev Cons Prod")
@QueryClassFinder(name = "Planej Prod Lin Prod Prev Cons Prod")
public class PlanejProdLinProdPrevConsProd implements Serializable {

	private Long identificador;
	/**
	 * Stored as a Short; null means the column is NULL, and this class gives the other values no
	 * meaning.
	 */
	private Short enviarParaCompras;
	private GradeCor gradeCor;
	/**
	 * Quantities are Double wrappers: null maps to a NULL column, and unboxing a null into a
	 * double throws NullPointerException.
	 */
	private Double qtdCompra;
	private Double qtdeFalta;
	private Double qtdeMax;
	private Double qtdeMin;
	private Double qtdeRessuprimento;
	private Double qtdeSaldo;
	private PlanejamentoProdLinhaProd planejamentoProdLinhaProd;

	/**
	 * The id column and sequence names are shortened differently from the class name and from each
	 * other, so the mapping must match the schema's spelling exactly as written.
	 */
	@Id
	@Column(name = "ID_PLANEJ_PROD_LIN_PROD_PREV_CO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PLANEJ_PROD_LIN_PROD_PREV_C")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ENVIAR_PARA_COMPRAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "enviarParaCompras", name = "Enviar Para Compras") })
	@DinamycReportMethods(name = "Enviar Para Compras")
	public Short getEnviarParaCompras() {
		return enviarParaCompras;
	}

	public void setEnviarParaCompras(Short enviarParaCompras) {
		this.enviarParaCompras = enviarParaCompras;
	}

	/**
	 * Writes ID_GRADE_COR; the getter may return a proxy that loads on first access and needs an
	 * open session for that.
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
	 * No rounding or range check happens here, so negative values are stored as given.
	 */
	@Column(name = "QTD_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "qtdCompra", name = "Qtd Compra") })
	@DinamycReportMethods(name = "Qtd Compra")
	public Double getQtdCompra() {
		return qtdCompra;
	}

	public void setQtdCompra(Double qtdCompra) {
		this.qtdCompra = qtdCompra;
	}

	@Column(name = "QTDE_FALTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "qtdeFalta", name = "Qtde Falta") })
	@DinamycReportMethods(name = "Qtde Falta")
	public Double getQtdeFalta() {
		return qtdeFalta;
	}

	public void setQtdeFalta(Double qtdeFalta) {
		this.qtdeFalta = qtdeFalta;
	}

	/**
	 * qtdeMax and qtdeMin are independent columns; nothing in this class keeps qtdeMin at or below
	 * qtdeMax.
	 */
	@Column(name = "QTDE_MAX")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "qtdeMax", name = "Qtde Max") })
	@DinamycReportMethods(name = "Qtde Max")
	public Double getQtdeMax() {
		return qtdeMax;
	}

	public void setQtdeMax(Double qtdeMax) {
		this.qtdeMax = qtdeMax;
	}

	@Column(name = "QTDE_MIN")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "qtdeMin", name = "Qtde Min") })
	@DinamycReportMethods(name = "Qtde Min")
	public Double getQtdeMin() {
		return qtdeMin;
	}

	public void setQtdeMin(Double qtdeMin) {
		this.qtdeMin = qtdeMin;
	}

	@Column(name = "QTDE_RESSUPRIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "qtdeRessuprimento", name = "Qtde Ressuprimento") })
	@DinamycReportMethods(name = "Qtde Ressuprimento")
	public Double getQtdeRessuprimento() {
		return qtdeRessuprimento;
	}

	public void setQtdeRessuprimento(Double qtdeRessuprimento) {
		this.qtdeRessuprimento = qtdeRessuprimento;
	}

	/**
	 * Stored as set, without being derived from the other quantities; callers that need it
	 * consistent with qtdeFalta or qtdeRessuprimento must compute it themselves.
	 */
	@Column(name = "QTDE_SALDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "qtdeSaldo", name = "Qtde Saldo") })
	@DinamycReportMethods(name = "Qtde Saldo")
	public Double getQtdeSaldo() {
		return qtdeSaldo;
	}

	public void setQtdeSaldo(Double qtdeSaldo) {
		this.qtdeSaldo = qtdeSaldo;
	}

	/**
	 * This side owns ID_PLANEJAMENTO_PROD_LINHA_PROD, so setting this property is what writes the
	 * link to the parent planning row.
	 */
	@ManyToOne(targetEntity = PlanejamentoProdLinhaProd.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANEJAMENTO_PROD_LINHA_PROD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planejamentoProdLinhaProd.identificador", name = "Planejamento Prod Linha Prod") })
	@DinamycReportMethods(name = "Planejamento Prod Linha Prod")
	public PlanejamentoProdLinhaProd getPlanejamentoProdLinhaProd() {
		return planejamentoProdLinhaProd;
	}

	public void setPlanejamentoProdLinhaProd(PlanejamentoProdLinhaProd planejamentoProdLinhaProd) {
		this.planejamentoProdLinhaProd = planejamentoProdLinhaProd;
	}

	@Override
	public String toString() {
		// Prints only the id, so no lazy link is touched.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PlanejProdLinProdPrevConsProd))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PlanejProdLinProdPrevConsProd castOther = (PlanejProdLinProdPrevConsProd) other;
		// Comparing ids through the getter works when the other object is a lazy proxy subclass.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 629 with the builder's default seeds; id 5 hashes to 634.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

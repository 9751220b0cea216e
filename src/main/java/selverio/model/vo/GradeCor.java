/*
 * Persists a GRADE_COR row that pairs one Cor with one ProdutoGrade and carries two Short flags, a
 * bar code and a position index. Several other entities in this package refer to it through their
 * ID_GRADE_COR join columns. The provider reads and writes through the annotated getters and
 * setters, and the id comes from GEN_GRADE_COR on persist. Equality and hashing use only the id.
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
@Table(name = "GRADE_COR")
@DinamycReportClass(name = "Grade Cor")
@QueryClassFinder(name = "Grade Cor")
public class GradeCor implements Serializable {

	private Long identificador;
	/**
	 * Held as a nullable Short with no default in this class, so a new instance stays null until
	 * it is set.
	 */
	private Short ativo;
	/**
	 * Mapped to a 100-character column. This class does no length or format check before saving.
	 */
	private String codigoBarras;
	private Cor cor;
	/**
	 * Another nullable Short. Nothing in this class keeps it consistent across the grades of one
	 * ProdutoGrade.
	 */
	private Short gradePrincipal;
	/**
	 * An Integer wrapper, so an unset index is null rather than 0.
	 */
	private Integer indice;
	private ProdutoGrade produtoGrade;

	@Id
	@Column(name = "ID_GRADE_COR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRADE_COR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ativo", name = "Ativo") })
	@DinamycReportMethods(name = "Ativo")
	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

	@Column(name = "CODIGO_BARRAS", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoBarras", name = "Codigo Barras") })
	@DinamycReportMethods(name = "Codigo Barras")
	public String getCodigoBarras() {
		return codigoBarras;
	}

	public void setCodigoBarras(String codigoBarras) {
		this.codigoBarras = codigoBarras;
	}

	/**
	 * Lazy link: the getter may return an uninitialised proxy, which needs an open session before
	 * its other fields are read.
	 */
	@ManyToOne(targetEntity = Cor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cor.identificador", name = "Cor") })
	@DinamycReportMethods(name = "Cor")
	public Cor getCor() {
		return cor;
	}

	public void setCor(Cor cor) {
		this.cor = cor;
	}

	@Column(name = "GRADE_PRINCIPAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gradePrincipal", name = "Grade Principal") })
	@DinamycReportMethods(name = "Grade Principal")
	public Short getGradePrincipal() {
		return gradePrincipal;
	}

	public void setGradePrincipal(Short gradePrincipal) {
		this.gradePrincipal = gradePrincipal;
	}

	@Column(name = "INDICE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indice", name = "Indice") })
	@DinamycReportMethods(name = "Indice")
	public Integer getIndice() {
		return indice;
	}

	public void setIndice(Integer indice) {
		this.indice = indice;
	}

	/**
	 * Also lazy and nullable by default, so a grade can be saved without a ProdutoGrade.
	 */
	@ManyToOne(targetEntity = ProdutoGrade.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRODUTO_GRADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "produtoGrade.identificador", name = "Produto Grade") })
	@DinamycReportMethods(name = "Produto Grade")
	public ProdutoGrade getProdutoGrade() {
		return produtoGrade;
	}

	public void setProdutoGrade(ProdutoGrade produtoGrade) {
		this.produtoGrade = produtoGrade;
	}

	@Override
	public String toString() {
		// Only the id is shown, so toString says nothing about the colour or the bar code.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GradeCor))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GradeCor castOther = (GradeCor) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// An id-only hash that matches equals: 629 for a null id, and 17 * 37 plus the Long's hash
		// otherwise.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

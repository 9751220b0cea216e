/*
 * Maps a PRODUTO_MODELO_FATURAMENTO row as a JPA entity that pairs a Produto with a
 * ModeloFiscalProduto, both as lazy many-to-one references, and adds a nullable Short ATIVO
 * column. The mapping annotations sit on the getters, so the provider accesses state through these
 * accessors. The sequence-generated identificador alone drives equals, hashCode and toString.
 */
package selverio.model.vo;

import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "PRODUTO_MODELO_FATURAMENTO")
@DinamycReportClass(name = "Produto Modelo Faturamento")
@QueryClassFinder(name = "Produto Modelo Faturamento")
public class ProdutoModeloFaturamento implements Serializable {

	private Long identificador;
	private ModeloFiscalProduto modeloFiscalProduto;
	private Produto produto;
	/**
	 * A nullable wrapper, so a NULL in ATIVO reads back as null rather than 0, and callers
	 * comparing it must handle that case.
	 */
	private Short ativo;

	@Id
	@Column(name = "ID_PRODUTO_MODELO_FATURAMENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PRODUTO_MODELO_FATURAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * A foreign key column. With lazy fetching the related object loads only on first use inside
	 * an open session, and setting null writes NULL into ID_MODELO_FISCAL_PRODUTO.
	 */
	@ManyToOne(targetEntity = ModeloFiscalProduto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_FISCAL_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloFiscalProduto.identificador", name = "Modelo Fiscal Produto") })
	@DinamycReportMethods(name = "Modelo Fiscal Produto")
	public ModeloFiscalProduto getModeloFiscalProduto() {
		return modeloFiscalProduto;
	}

	public void setModeloFiscalProduto(ModeloFiscalProduto modeloFiscalProduto) {
		this.modeloFiscalProduto = modeloFiscalProduto;
	}

	@ManyToOne(targetEntity = Produto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "produto.identificador", name = "Produto") })
	@DinamycReportMethods(name = "Produto")
	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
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

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	/**
	 * The check is instanceof rather than an exact class match, so a subclass instance with the
	 * same id, such as a provider proxy, compares equal. For example, two separate loads of id 12
	 * are equal even though they are distinct objects.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ProdutoModeloFaturamento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ProdutoModeloFaturamento castOther = (ProdutoModeloFaturamento) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Id 12 hashes to 17*37+12 = 641, so instances that are equal by id agree on the hash.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Persists in DEPARA_ITEM_EST_FORNECEDOR a row that pairs a code string with a Produto and a
 * Fornecedor, keyed by an id drawn from sequence GEN_DE_PARA_ITEM_EST_FORNECEDOR. Both related
 * entities are lazy many-to-one links, written through the ID_PRODUTO and ID_FORNECEDOR columns.
 * The provider goes through the annotated getters and their setters. Equality and hashing rest on
 * the generated id only, and the text form joins the id with the code.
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
@Table(name = "DEPARA_ITEM_EST_FORNECEDOR")
@DinamycReportClass(name = "De Para Item Est Fornecedor")
@QueryClassFinder(name = "De Para Item Est Fornecedor")
public class DeParaItemEstFornecedor implements Serializable {

	private Long identificador;
	/**
	 * The CODIGO column is declared 100 characters long, and setCodigo stores whatever it is given
	 * without trimming or checking.
	 */
	private String codigo;
	private Produto produto;
	private Fornecedor fornecedor;

	@Id
	@Column(name = "ID_DE_PARA_ITEM_EST_FORNECEDOR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DE_PARA_ITEM_EST_FORNECEDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "CODIGO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Codigo") })
	@DinamycReportMethods(name = "Codigo")
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	/**
	 * The product is requested lazily, so it may be read from the database only on first access.
	 * The finder path produto.identificador names the product's key, not the product object.
	 */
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

	/**
	 * Same pattern as the product link: the supplier is lazy, joined through ID_FORNECEDOR, and
	 * found by fornecedor.identificador.
	 */
	@ManyToOne(targetEntity = Fornecedor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FORNECEDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fornecedor.identificador", name = "Fornecedor") })
	@DinamycReportMethods(name = "Fornecedor")
	public Fornecedor getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(Fornecedor fornecedor) {
		this.fornecedor = fornecedor;
	}

	@Override
	public String toString() {
		// Joins id and code with a dash. Id 12 with code "A7" gives "12-A7", and a fresh instance
		// with neither set gives "null-null".
		return this.getIdentificador() + "-" + this.getCodigo();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DeParaItemEstFornecedor))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		DeParaItemEstFornecedor castOther = (DeParaItemEstFornecedor) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With only the id hashed, key 12 gives 629 + 12 = 641 and an unsaved row gives 629.
		// Changing the id of an instance held in a hashed collection leaves it stranded in the
		// wrong bucket.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

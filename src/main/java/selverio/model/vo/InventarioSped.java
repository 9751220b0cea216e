/*
 * Maps INVENTARIO_SPED to a JPA entity holding quantidade, vlrUnitario and vlrItem for a row, tied
 * by lazy many-to-one links to Produto, Pessoa, PlanoConta and SpedFiscal, plus the Short
 * indicadorPropriedade. State flows through the annotated getter/setter pairs under property
 * access. Equals, hashCode and toString rely only on the id.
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
@Table(name = "INVENTARIO_SPED")
@DinamycReportClass(name = "Inventario Sped")
@QueryClassFinder(name = "Inventario Sped")
public class InventarioSped implements Serializable {

	private Long identificador;
	private Short indicadorPropriedade;
	private Pessoa pessoa;
	private PlanoConta planoConta;
	private Produto produto;
	private Double quantidade;
	private Double vlrItem;
	private Double vlrUnitario;
	private SpedFiscal spedFiscal;

	/**
	 * Filled from sequence GEN_INVENTARIO_SPED on persist; it is null on a new instance, which
	 * makes equals use object identity.
	 */
	@Id
	@Column(name = "ID_INVENTARIO_SPED", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_INVENTARIO_SPED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * No allowed values are enforced here; any Short, or null, is stored as given.
	 */
	@Column(name = "INDICADOR_PROPRIEDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorPropriedade", name = "Indicador Propriedade") })
	@DinamycReportMethods(name = "Indicador Propriedade")
	public Short getIndicadorPropriedade() {
		return indicadorPropriedade;
	}

	public void setIndicadorPropriedade(Short indicadorPropriedade) {
		this.indicadorPropriedade = indicadorPropriedade;
	}

	/**
	 * Each association below is lazy, so its row is loaded on first access to the returned object
	 * and needs an open persistence context; the foreign key for this one is ID_PESSOA.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoa.identificador", name = "Pessoa") })
	@DinamycReportMethods(name = "Pessoa")
	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

	/**
	 * Foreign key ID_PLANO_CONTA; the finder path planoConta.identificador queries by the related
	 * id.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoConta.identificador", name = "Plano Conta") })
	@DinamycReportMethods(name = "Plano Conta")
	public PlanoConta getPlanoConta() {
		return planoConta;
	}

	public void setPlanoConta(PlanoConta planoConta) {
		this.planoConta = planoConta;
	}

	/**
	 * Foreign key ID_PRODUTO, fetched lazily like the other links.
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
	 * Amounts are stored as Double, so decimal values are kept in binary floating point; 0.1 plus
	 * 0.2, for instance, gives 0.30000000000000004.
	 */
	@Column(name = "QUANTIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidade", name = "Quantidade") })
	@DinamycReportMethods(name = "Quantidade")
	public Double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}

	/**
	 * vlrItem is stored independently: with quantidade 3 and vlrUnitario 2.5 it holds whatever was
	 * set, not necessarily 7.5, since nothing here multiplies the two.
	 */
	@Column(name = "VLR_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrItem", name = "Vlr Item") })
	@DinamycReportMethods(name = "Vlr Item")
	public Double getVlrItem() {
		return vlrItem;
	}

	public void setVlrItem(Double vlrItem) {
		this.vlrItem = vlrItem;
	}

	@Column(name = "VLR_UNITARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrUnitario", name = "Vlr Unitario") })
	@DinamycReportMethods(name = "Vlr Unitario")
	public Double getVlrUnitario() {
		return vlrUnitario;
	}

	public void setVlrUnitario(Double vlrUnitario) {
		this.vlrUnitario = vlrUnitario;
	}

	/**
	 * The SpedFiscal link uses foreign key ID_SPED_FISCAL; like the other associations, its column
	 * is nullable by default.
	 */
	@ManyToOne(targetEntity = SpedFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SPED_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "spedFiscal.identificador", name = "Sped Fiscal") })
	@DinamycReportMethods(name = "Sped Fiscal")
	public SpedFiscal getSpedFiscal() {
		return spedFiscal;
	}

	public void setSpedFiscal(SpedFiscal spedFiscal) {
		this.spedFiscal = spedFiscal;
	}

	@Override
	public String toString() {
		// Shows the id alone, e.g. "105", or "null" before persist.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof InventarioSped))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		InventarioSped castOther = (InventarioSped) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Equal ids give the same hash, which keeps this consistent with the id branch of equals;
		// a null id also hashes to a fixed value.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

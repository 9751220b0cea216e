/*
 * Maps one row of TABELA_PRECO_CUPOM_KIT: a sale value for a KitProdutos under one
 * TabelaPrecoCupomFiscal. JPA reads and writes the id, both lazy links and the value through the
 * annotated getters and setters, which also carry finder and report labels. Equality, hashing and
 * text come from identificador only.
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

/**
 * Mapping annotations on getters select property access, so each mapped getter needs its setter.
 */
@Entity
@Table(name = "TABELA_PRECO_CUPOM_KIT")
@DinamycReportClass(name = "Tabela Preco Cupom Kit")
@QueryClassFinder(name = "Tabela Preco Cupom Kit")
public class TabelaPrecoCupomKit implements Serializable {

	/**
	 * Null until persist or load fills it, or a caller sets it.
	 */
	private Long identificador;
	/**
	 * Both links are lazy and may hold proxies that load their rows on first access to non-id
	 * attributes.
	 */
	private KitProdutos kitProdutos;
	private TabelaPrecoCupomFiscal tabelaPrecoCupomFiscal;
	/**
	 * Boxed Double, so a NULL VALOR_VENDA column loads as null and unboxing it throws
	 * NullPointerException.
	 */
	private Double valorVenda;

	/**
	 * Drawn from GEN_TABELA_PRECO_CUPOM_KIT through the generator named sequence; non-null and
	 * unique.
	 */
	@Id
	@Column(name = "ID_TABELA_PRECO_CUPOM_KIT", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TABELA_PRECO_CUPOM_KIT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * ID_KIT_PRODUTOS holds the foreign key; the finder names the kit's identificador as text.
	 */
	@ManyToOne(targetEntity = KitProdutos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_KIT_PRODUTOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "kitProdutos.identificador", name = "Kit Produtos") })
	@DinamycReportMethods(name = "Kit Produtos")
	public KitProdutos getKitProdutos() {
		return kitProdutos;
	}

	public void setKitProdutos(KitProdutos kitProdutos) {
		this.kitProdutos = kitProdutos;
	}

	/**
	 * ID_TABELA_PRECO_CUPOM_FISCAL holds the foreign key to the parent table, also addressed by
	 * its identificador.
	 */
	@ManyToOne(targetEntity = TabelaPrecoCupomFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TABELA_PRECO_CUPOM_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tabelaPrecoCupomFiscal.identificador", name = "Tabela Preco Cupom Fiscal") })
	@DinamycReportMethods(name = "Tabela Preco Cupom Fiscal")
	public TabelaPrecoCupomFiscal getTabelaPrecoCupomFiscal() {
		return tabelaPrecoCupomFiscal;
	}

	public void setTabelaPrecoCupomFiscal(TabelaPrecoCupomFiscal tabelaPrecoCupomFiscal) {
		this.tabelaPrecoCupomFiscal = tabelaPrecoCupomFiscal;
	}

	@Column(name = "VALOR_VENDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorVenda", name = "Valor Venda") })
	@DinamycReportMethods(name = "Valor Venda")
	public Double getValorVenda() {
		return valorVenda;
	}

	public void setValorVenda(Double valorVenda) {
		this.valorVenda = valorVenda;
	}

	@Override
	public String toString() {
		// Prints null for an unset id and 8 for an id of 8.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TabelaPrecoCupomKit))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TabelaPrecoCupomKit castOther = (TabelaPrecoCupomKit) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Ids 8 and 8 compare equal across distinct instances; 8 and 9 do not.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Reference comparison, so an unsaved row equals only itself.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 629 and an id of 5 to 629 + 5 = 634, so the hash moves once the id
		// is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

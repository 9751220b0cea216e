/*
 * Maps one row of TABELA_PRECO_BASE_PRODUTO_COMIS: a commission percentage, an active flag and a
 * pair of sale values, attached lazily to one TabelaPrecoBaseProduto. JPA moves each value through
 * the annotated getters and setters, which also carry the query-finder and dynamic-report labels.
 * Equality, hashing and text come from identificador only.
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
 * Annotations on getters make JPA use property access, so each persisted value passes through its
 * getter and setter pair.
 */
@Entity
@Table(name = "TABELA_PRECO_BASE_PRODUTO_COMIS")
@DinamycReportClass(name = "Tabela Preco Base Produto Comissao")
@QueryClassFinder(name = "Tabela Preco Base Produto Comissao")
public class TabelaPrecoBaseProdutoComissao implements Serializable {

	/**
	 * Null until persist draws it from the sequence, a load fills it, or a caller sets it.
	 */
	private Long identificador;
	private Short ativo;
	/**
	 * Boxed Double, so a NULL column comes back as null.
	 */
	private Double percComissao;
	/**
	 * Lazy link; the getter may return a proxy that loads the parent row on first use of its other
	 * attributes.
	 */
	private TabelaPrecoBaseProduto tabelaPrecoBaseProduto;
	private Double valorVendaFinal;
	/**
	 * Neither setter compares valorVendaInicial with valorVendaFinal, so an inverted pair is
	 * stored as given.
	 */
	private Double valorVendaInicial;

	/**
	 * The id comes from GEN_TABELA_PRECO_BASE_PRODUTO_C via the generator named sequence; the
	 * column is non-null and unique.
	 */
	@Id
	@Column(name = "ID_TABELA_PRECO_BASE_PRODUTO_CO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TABELA_PRECO_BASE_PRODUTO_C")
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

	@Column(name = "PERC_COMISSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percComissao", name = "Perc Comissao") })
	@DinamycReportMethods(name = "Perc Comissao")
	public Double getPercComissao() {
		return percComissao;
	}

	public void setPercComissao(Double percComissao) {
		this.percComissao = percComissao;
	}

	/**
	 * ID_TABELA_PRECO_BASE_PRODUTO holds the foreign key; the finder names the parent's
	 * identificador as text.
	 */
	@ManyToOne(targetEntity = TabelaPrecoBaseProduto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TABELA_PRECO_BASE_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tabelaPrecoBaseProduto.identificador", name = "Tabela Preco Base Produto") })
	@DinamycReportMethods(name = "Tabela Preco Base Produto")
	public TabelaPrecoBaseProduto getTabelaPrecoBaseProduto() {
		return tabelaPrecoBaseProduto;
	}

	public void setTabelaPrecoBaseProduto(TabelaPrecoBaseProduto tabelaPrecoBaseProduto) {
		this.tabelaPrecoBaseProduto = tabelaPrecoBaseProduto;
	}

	@Column(name = "VALOR_VENDA_FINAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorVendaFinal", name = "Valor Venda Final") })
	@DinamycReportMethods(name = "Valor Venda Final")
	public Double getValorVendaFinal() {
		return valorVendaFinal;
	}

	public void setValorVendaFinal(Double valorVendaFinal) {
		this.valorVendaFinal = valorVendaFinal;
	}

	@Column(name = "VALOR_VENDA_INICIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorVendaInicial", name = "Valor Venda Inicial") })
	@DinamycReportMethods(name = "Valor Venda Inicial")
	public Double getValorVendaInicial() {
		return valorVendaInicial;
	}

	public void setValorVendaInicial(Double valorVendaInicial) {
		this.valorVendaInicial = valorVendaInicial;
	}

	@Override
	public String toString() {
		// An unset id prints as null, an id of 12 as 12.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TabelaPrecoBaseProdutoComissao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TabelaPrecoBaseProdutoComissao castOther = (TabelaPrecoBaseProdutoComissao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Ids 3 and 3 compare equal even on distinct instances.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Falls back to reference comparison.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 17 * 37 = 629 and an id of 5 to 634, so the hash moves once persist
		// assigns the id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

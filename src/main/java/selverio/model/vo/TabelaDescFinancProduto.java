/*
 * Maps one row of TABELA_DESC_FINANC_PRODUTO, which links a Produto to a TabelaDescFinanceiro and
 * holds a valorDesc amount. The mapping annotations sit on the getters, so JPA uses property
 * access and reads and writes state through these getters and setters. Both references load
 * lazily. The id alone drives toString, equals and hashCode.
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
@Table(name = "TABELA_DESC_FINANC_PRODUTO")
@DinamycReportClass(name = "Tabela Desc Financ Produto")
@QueryClassFinder(name = "Tabela Desc Financ Produto")
public class TabelaDescFinancProduto implements Serializable {

	private Long identificador;
	private Produto produto;
	/**
	 * This is the owning side of the list in TabelaDescFinanceiro. This field's
	 * ID_TABELA_DESC_FINANCEIRO column is what links a row to its table, so set it on every entry
	 * added to that list.
	 */
	private TabelaDescFinanceiro tabelaDescFinanceiro;
	private Double valorDesc;

	@Id
	@Column(name = "ID_TABELA_DESC_FINANC_PRODUTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TABELA_DESC_FINANC_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The Produto loads on first access. Search filters on produto.identificador, so a lookup
	 * compares the referenced id rather than the whole object.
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

	@ManyToOne(targetEntity = TabelaDescFinanceiro.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TABELA_DESC_FINANCEIRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tabelaDescFinanceiro.identificador", name = "Tabela Desc Financeiro") })
	@DinamycReportMethods(name = "Tabela Desc Financeiro")
	public TabelaDescFinanceiro getTabelaDescFinanceiro() {
		return tabelaDescFinanceiro;
	}

	public void setTabelaDescFinanceiro(TabelaDescFinanceiro tabelaDescFinanceiro) {
		this.tabelaDescFinanceiro = tabelaDescFinanceiro;
	}

	@Column(name = "VALOR_DESC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDesc", name = "Valor Desc") })
	@DinamycReportMethods(name = "Valor Desc")
	public Double getValorDesc() {
		return valorDesc;
	}

	public void setValorDesc(Double valorDesc) {
		this.valorDesc = valorDesc;
	}

	@Override
	public String toString() {
		// Yields the id as text: id 42 gives "42", and an unsaved row gives "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TabelaDescFinancProduto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TabelaDescFinancProduto castOther = (TabelaDescFinancProduto) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash tracks the id only, so it changes once an id is assigned. All unsaved instances
		// share one hash value.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

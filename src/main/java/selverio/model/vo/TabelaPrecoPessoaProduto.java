/*
 * Maps TABELA_PRECO_PESSOA_PRODUTO, a row linking a TabelaPrecoPessoa to a single Produto, with an
 * ATIVO column and the same five percentage columns as TabelaPrecoPessoaGrupoProdutos. Both links
 * are lazy many-to-one associations held in ID_TAB_PRECO_PESSOA and ID_PRODUTO, loaded only when
 * their getters are used in an open session. Every value passes through the annotated getters and
 * plain setters. The generated identificador alone drives equals, hashCode and toString.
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
@Table(name = "TABELA_PRECO_PESSOA_PRODUTO")
@DinamycReportClass(name = "Tabela Preco Pessoa Produto")
@QueryClassFinder(name = "Tabela Preco Pessoa Produto")
public class TabelaPrecoPessoaProduto implements Serializable {

	private Long identificador;
	/**
	 * This is a nullable wrapper: auto-unboxing a missing ATIVO value into a short throws
	 * NullPointerException.
	 */
	private Short ativo;
	/**
	 * The percentages are nullable Doubles with no range check, so 0, negative values and values
	 * above 100 all pass through unchanged.
	 */
	private Double percBonusRep;
	private Double percComissao;
	private Double percMaxMinorComissao;
	private Double percMinoracaoComissao;
	private Double percReajuste;
	private Produto produto;
	private TabelaPrecoPessoa tabPrecoPessoa;

	/**
	 * Generated from the GEN_TABELA_PRECO_PESSOA_PRODUTO sequence on persist; a fresh instance
	 * carries null.
	 */
	@Id
	@Column(name = "ID_TABELA_PRECO_PESSOA_PRODUTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TABELA_PRECO_PESSOA_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * The provider calls this while loading a row, so any logic placed here also runs at load
	 * time.
	 */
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

	@Column(name = "PERC_BONUS_REP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percBonusRep", name = "Perc Bonus Rep") })
	@DinamycReportMethods(name = "Perc Bonus Rep")
	public Double getPercBonusRep() {
		return percBonusRep;
	}

	public void setPercBonusRep(Double percBonusRep) {
		this.percBonusRep = percBonusRep;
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
	 * PERC_MAX_MINOR_COMISSAO and PERC_MINORACAO_COMISSAO are separate columns, and nothing here
	 * relates one to the other.
	 */
	@Column(name = "PERC_MAX_MINOR_COMISSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percMaxMinorComissao", name = "Perc Max Minor Comissao") })
	@DinamycReportMethods(name = "Perc Max Minor Comissao")
	public Double getPercMaxMinorComissao() {
		return percMaxMinorComissao;
	}

	public void setPercMaxMinorComissao(Double percMaxMinorComissao) {
		this.percMaxMinorComissao = percMaxMinorComissao;
	}

	@Column(name = "PERC_MINORACAO_COMISSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percMinoracaoComissao", name = "Perc Minoracao Comissao") })
	@DinamycReportMethods(name = "Perc Minoracao Comissao")
	public Double getPercMinoracaoComissao() {
		return percMinoracaoComissao;
	}

	public void setPercMinoracaoComissao(Double percMinoracaoComissao) {
		this.percMinoracaoComissao = percMinoracaoComissao;
	}

	@Column(name = "PERC_REAJUSTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percReajuste", name = "Perc Reajuste") })
	@DinamycReportMethods(name = "Perc Reajuste")
	public Double getPercReajuste() {
		return percReajuste;
	}

	public void setPercReajuste(Double percReajuste) {
		this.percReajuste = percReajuste;
	}

	/**
	 * Mapped to ID_PRODUTO; the product may come back as an uninitialized proxy. The finder entry
	 * points at produto.identificador.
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
	 * This side owns ID_TAB_PRECO_PESSOA, and TabelaPrecoPessoa holds no list of these rows, so
	 * the link is made only through this property.
	 */
	@ManyToOne(targetEntity = TabelaPrecoPessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TAB_PRECO_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tabPrecoPessoa.identificador", name = "Tab Preco Pessoa") })
	@DinamycReportMethods(name = "Tab Preco Pessoa")
	public TabelaPrecoPessoa getTabPrecoPessoa() {
		return tabPrecoPessoa;
	}

	public void setTabPrecoPessoa(TabelaPrecoPessoa tabPrecoPessoa) {
		this.tabPrecoPessoa = tabPrecoPessoa;
	}

	/**
	 * The text form is the id only: 42 becomes "42", and an unsaved row becomes "null".
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// The instanceof test also rejects null, returning false without reading any id.
		if (!(other instanceof TabelaPrecoPessoaProduto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TabelaPrecoPessoaProduto castOther = (TabelaPrecoPessoaProduto) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * For two instances with id 42, equals is true and the hashes match; without ids they still
	 * share a hash but compare by identity.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps table PRODUTO_FICHA_CONTEUDO_IMPORTAC as a JPA entity that ties a Produto to a
 * FichaConteudoImportacao. For that product it records an import coefficient, a value for the
 * imported portion, a value for goods leaving and an FCI code. Both associations are many-to-one
 * and lazily loaded, and every mapping annotation sits on a getter, so JPA goes through the
 * accessors. The class computes nothing from these values, and each setter stores its argument as
 * given. Equality and hashing depend only on the sequence-generated identificador.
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
@Table(name = "PRODUTO_FICHA_CONTEUDO_IMPORTAC")
@DinamycReportClass(name = "Produto Ficha Conteudo Importacao")
@QueryClassFinder(name = "Produto Ficha Conteudo Importacao")
public class ProdutoFichaConteudoImportacao implements Serializable {

	private Long identificador;
	private Double coeficienteImportacao;
	private Produto produto;
	private Double valorParcelaImportada;
	private Double valorSaidaMercadoria;
	private String codigoFCI;
	private FichaConteudoImportacao fichaConteudoImportacao;

	/**
	 * The column and sequence names are spelled differently from the table name and must match the
	 * schema exactly. The value stays null until persist draws it from
	 * GEN_PRODUTO_FICHA_CONTEUDO_IMPO.
	 */
	@Id
	@Column(name = "ID_PRODUTO_FICHA_CONTEUDO_IMPOR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PRODUTO_FICHA_CONTEUDO_IMPO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * All three Double columns are nullable boxed values, so any arithmetic on them must handle
	 * null first.
	 */
	@Column(name = "COEFICIENTE_IMPORTACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "coeficienteImportacao", name = "Coeficiente Importacao") })
	@DinamycReportMethods(name = "Coeficiente Importacao")
	public Double getCoeficienteImportacao() {
		return coeficienteImportacao;
	}

	public void setCoeficienteImportacao(Double coeficienteImportacao) {
		this.coeficienteImportacao = coeficienteImportacao;
	}

	/**
	 * Lazy association: the Produto may be a proxy that loads on first access, and searches filter
	 * on produto.identificador.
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

	@Column(name = "VALOR_PARCELA_IMPORTADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorParcelaImportada", name = "Valor Parcela Importada") })
	@DinamycReportMethods(name = "Valor Parcela Importada")
	public Double getValorParcelaImportada() {
		return valorParcelaImportada;
	}

	public void setValorParcelaImportada(Double valorParcelaImportada) {
		this.valorParcelaImportada = valorParcelaImportada;
	}

	@Column(name = "VALOR_SAIDA_MERCADORIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorSaidaMercadoria", name = "Valor Saida Mercadoria") })
	@DinamycReportMethods(name = "Valor Saida Mercadoria")
	public Double getValorSaidaMercadoria() {
		return valorSaidaMercadoria;
	}

	public void setValorSaidaMercadoria(Double valorSaidaMercadoria) {
		this.valorSaidaMercadoria = valorSaidaMercadoria;
	}

	/**
	 * Mapped to a column of at most 100 characters, but the setter does not shorten a longer
	 * string.
	 */
	@Column(name = "CODIGO_FCI", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoFCI", name = "Codigo FCI") })
	@DinamycReportMethods(name = "Codigo FCI")
	public String getCodigoFCI() {
		return codigoFCI;
	}

	public void setCodigoFCI(String codigoFCI) {
		this.codigoFCI = codigoFCI;
	}

	/**
	 * Also lazy; it is joined through column ID_FICHA_CONTEUDO_IMPORTACAO and searched by the
	 * related entity's identificador.
	 */
	@ManyToOne(targetEntity = FichaConteudoImportacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FICHA_CONTEUDO_IMPORTACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fichaConteudoImportacao.identificador", name = "Ficha Conteudo Importacao") })
	@DinamycReportMethods(name = "Ficha Conteudo Importacao")
	public FichaConteudoImportacao getFichaConteudoImportacao() {
		return fichaConteudoImportacao;
	}

	public void setFichaConteudoImportacao(FichaConteudoImportacao fichaConteudoImportacao) {
		this.fichaConteudoImportacao = fichaConteudoImportacao;
	}

	@Override
	public String toString() {
		// Prints only the id, so logging never touches the lazy associations; an unsaved instance
		// prints null.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ProdutoFichaConteudoImportacao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ProdutoFichaConteudoImportacao castOther = (ProdutoFichaConteudoImportacao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// For example, two separately loaded copies with id 15 are equal even though they are
			// different objects.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Depends only on the id, matching equals. The hash changes when the id is assigned, so a
		// hashed collection must not hold the instance across that step.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

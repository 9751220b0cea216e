/*
 * Maps TABELA_PRECO_BASE_GRUPO_PRODUTO, where each row links a GrupoProdutos to a TabelaPrecoBase.
 * Each row also carries an ativo value, valorCusto and valorVenda, and the percentage fields
 * percBonusRep, percComissaoPadrao, percMinimo and percMaximo. Both links are lazy many-to-one
 * references stored as foreign-key columns here. Mapping annotations on the getters give property
 * access, and the generated id alone drives toString, equals and hashCode. The class stores these
 * numbers as given and checks no range or relation between them.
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
@Table(name = "TABELA_PRECO_BASE_GRUPO_PRODUTO")
@DinamycReportClass(name = "Tabela Preco Base Grupo Produtos")
@QueryClassFinder(name = "Tabela Preco Base Grupo Produtos")
public class TabelaPrecoBaseGrupoProdutos implements Serializable {

	private Long identificador;
	/**
	 * A Short whose values carry no meaning inside this class; it is stored and read back as is,
	 * and may be null.
	 */
	private Short ativo;
	private GrupoProdutos grupoProdutos;
	/**
	 * All four percentages and both values are Double wrappers, so each column may be NULL and
	 * reads back as null. Nothing here checks that percMinimo is at most percMaximo.
	 */
	private Double percBonusRep;
	private Double percComissaoPadrao;
	private Double percMaximo;
	private Double percMinimo;
	private TabelaPrecoBase tabelaPrecoBase;
	private Double valorCusto;
	private Double valorVenda;

	/**
	 * The column and sequence names here must be kept exactly as spelled to match the database.
	 * The generator named "sequence" on this getter supplies the id.
	 */
	@Id
	@Column(name = "ID_TABELA_PRECO_BASE_GRUPO_PROD", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TABELA_PRECO_BASE_GRUPO_PRO")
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

	/**
	 * The GrupoProdutos loads on first access, and filters use grupoProdutos.identificador, the
	 * referenced id.
	 */
	@ManyToOne(targetEntity = GrupoProdutos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_PRODUTOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoProdutos.identificador", name = "Grupo Produtos") })
	@DinamycReportMethods(name = "Grupo Produtos")
	public GrupoProdutos getGrupoProdutos() {
		return grupoProdutos;
	}

	public void setGrupoProdutos(GrupoProdutos grupoProdutos) {
		this.grupoProdutos = grupoProdutos;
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

	@Column(name = "PERC_COMISSAO_PADRAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percComissaoPadrao", name = "Perc Comissao Padrao") })
	@DinamycReportMethods(name = "Perc Comissao Padrao")
	public Double getPercComissaoPadrao() {
		return percComissaoPadrao;
	}

	public void setPercComissaoPadrao(Double percComissaoPadrao) {
		this.percComissaoPadrao = percComissaoPadrao;
	}

	/**
	 * Read as stored; whatever scale the percentages use is set by the code that fills them, not
	 * here.
	 */
	@Column(name = "PERC_MAXIMO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percMaximo", name = "Perc Maximo") })
	@DinamycReportMethods(name = "Perc Maximo")
	public Double getPercMaximo() {
		return percMaximo;
	}

	public void setPercMaximo(Double percMaximo) {
		this.percMaximo = percMaximo;
	}

	@Column(name = "PERC_MINIMO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percMinimo", name = "Perc Minimo") })
	@DinamycReportMethods(name = "Perc Minimo")
	public Double getPercMinimo() {
		return percMinimo;
	}

	public void setPercMinimo(Double percMinimo) {
		this.percMinimo = percMinimo;
	}

	/**
	 * Written to ID_TABELA_PRECO_BASE. The TabelaPrecoBase loads lazily and is searched by its id.
	 */
	@ManyToOne(targetEntity = TabelaPrecoBase.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TABELA_PRECO_BASE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tabelaPrecoBase.identificador", name = "Tabela Preco Base") })
	@DinamycReportMethods(name = "Tabela Preco Base")
	public TabelaPrecoBase getTabelaPrecoBase() {
		return tabelaPrecoBase;
	}

	public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
		this.tabelaPrecoBase = tabelaPrecoBase;
	}

	@Column(name = "VALOR_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorCusto", name = "Valor Custo") })
	@DinamycReportMethods(name = "Valor Custo")
	public Double getValorCusto() {
		return valorCusto;
	}

	public void setValorCusto(Double valorCusto) {
		this.valorCusto = valorCusto;
	}

	/**
	 * A Double, so amounts carry binary floating-point rounding; for example, 0.1 plus 0.2 sums to
	 * 0.30000000000000004.
	 */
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
		// Shows only the id, so printing loads neither lazy reference.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TabelaPrecoBaseGrupoProdutos))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TabelaPrecoBaseGrupoProdutos castOther = (TabelaPrecoBaseGrupoProdutos) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Equal ids decide even when prices or percentages differ: two loaded copies of id 9
			// with valorVenda 50.0 and 55.0 are still equal.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash comes from the id alone, so unsaved rows share one value.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

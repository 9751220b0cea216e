/*
 * Maps TABELA_PRECOS_DINAMICA_COND, a row that combines an ATIVO column with lazy many-to-one
 * links to a TabelaPrecosDinamica, a TabelaPrecoBase, a Pessoa, a GrupoPessoas, a
 * RegiaoTabPrecoDinamica and two separate AvaliadorExpressoes. Each link has its own foreign key
 * column and is fetched only when its getter is used in an open session. The entity defines no
 * rule about which links must be filled, and any of them may be null as mapped. The generated
 * identificador alone decides equals, hashCode and toString.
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
@Table(name = "TABELA_PRECOS_DINAMICA_COND")
@DinamycReportClass(name = "Tabela Precos Dinamica Cond")
@QueryClassFinder(name = "Tabela Precos Dinamica Cond")
public class TabelaPrecosDinamicaCond implements Serializable {

	private Long identificador;
	/**
	 * This is a nullable wrapper; unboxing a null ATIVO into a primitive throws
	 * NullPointerException.
	 */
	private Short ativo;
	/**
	 * These two fields share a type but each maps to its own column, so the same
	 * AvaliadorExpressoes may appear in both, in one, or in neither.
	 */
	private AvaliadorExpressoes avaliadorExpressoes;
	private AvaliadorExpressoes avaliadorExpressoesComissao;
	private GrupoPessoas grupoPessoas;
	private Pessoa pessoa;
	private RegiaoTabPrecoDinamica regiaoTabPrecoDinamica;
	private TabelaPrecosDinamica tabelaPrecDinamica;
	private TabelaPrecoBase tabelaPrecoBase;

	/**
	 * The GEN_TABELA_PRECOS_DINAMICA_COND sequence supplies the key on persist.
	 */
	@Id
	@Column(name = "ID_TABELA_PRECOS_DINAMICA_COND", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TABELA_PRECOS_DINAMICA_COND")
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
	 * Stored in ID_AVALIADOR_EXPRESSOES and kept apart from the commission evaluator below, so
	 * setting one never changes the other.
	 */
	@ManyToOne(targetEntity = AvaliadorExpressoes.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_AVALIADOR_EXPRESSOES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "avaliadorExpressoes.identificador", name = "Avaliador Expressoes") })
	@DinamycReportMethods(name = "Avaliador Expressoes")
	public AvaliadorExpressoes getAvaliadorExpressoes() {
		return avaliadorExpressoes;
	}

	public void setAvaliadorExpressoes(AvaliadorExpressoes avaliadorExpressoes) {
		this.avaliadorExpressoes = avaliadorExpressoes;
	}

	/**
	 * Uses the column ID_AVALIADOR_EXPRESSOES_COMISSA and the finder path
	 * avaliadorExpressoesComissao.identificador, both distinct from the plain evaluator link.
	 */
	@ManyToOne(targetEntity = AvaliadorExpressoes.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_AVALIADOR_EXPRESSOES_COMISSA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "avaliadorExpressoesComissao.identificador", name = "Avaliador Expressoes Comissao") })
	@DinamycReportMethods(name = "Avaliador Expressoes Comissao")
	public AvaliadorExpressoes getAvaliadorExpressoesComissao() {
		return avaliadorExpressoesComissao;
	}

	public void setAvaliadorExpressoesComissao(AvaliadorExpressoes avaliadorExpressoesComissao) {
		this.avaliadorExpressoesComissao = avaliadorExpressoesComissao;
	}

	@ManyToOne(targetEntity = GrupoPessoas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_PESSOAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoPessoas.identificador", name = "Grupo Pessoas") })
	@DinamycReportMethods(name = "Grupo Pessoas")
	public GrupoPessoas getGrupoPessoas() {
		return grupoPessoas;
	}

	public void setGrupoPessoas(GrupoPessoas grupoPessoas) {
		this.grupoPessoas = grupoPessoas;
	}

	/**
	 * This lazy getter returns a proxy or null; the finder path pessoa.identificador refers to the
	 * linked person's key.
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
	 * The region link in ID_REGIAO_TAB_PRECO_DINAMICA is independent of the person and group
	 * links, and nothing here checks that they agree.
	 */
	@ManyToOne(targetEntity = RegiaoTabPrecoDinamica.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REGIAO_TAB_PRECO_DINAMICA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "regiaoTabPrecoDinamica.identificador", name = "Regiao Tab Preco Dinamica") })
	@DinamycReportMethods(name = "Regiao Tab Preco Dinamica")
	public RegiaoTabPrecoDinamica getRegiaoTabPrecoDinamica() {
		return regiaoTabPrecoDinamica;
	}

	public void setRegiaoTabPrecoDinamica(RegiaoTabPrecoDinamica regiaoTabPrecoDinamica) {
		this.regiaoTabPrecoDinamica = regiaoTabPrecoDinamica;
	}

	/**
	 * This is the owning side toward TabelaPrecosDinamica via ID_TABELA_PREC_DINAMICA. That
	 * parent's empresas list holds TabelaPrecosDinamicaEmpresa, not these rows, so its cascade and
	 * orphan removal do not reach them.
	 */
	@ManyToOne(targetEntity = TabelaPrecosDinamica.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TABELA_PREC_DINAMICA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tabelaPrecDinamica.identificador", name = "Tabela Prec Dinamica") })
	@DinamycReportMethods(name = "Tabela Prec Dinamica")
	public TabelaPrecosDinamica getTabelaPrecDinamica() {
		return tabelaPrecDinamica;
	}

	public void setTabelaPrecDinamica(TabelaPrecosDinamica tabelaPrecDinamica) {
		this.tabelaPrecDinamica = tabelaPrecDinamica;
	}

	/**
	 * The price base is kept in ID_TABELA_PRECO_BASE and loaded lazily like the other links.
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

	/**
	 * Shows only the id, for example "15", or "null" before persist.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Rejects null and other types before reading any id.
		if (!(other instanceof TabelaPrecosDinamicaCond))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TabelaPrecosDinamicaCond castOther = (TabelaPrecosDinamicaCond) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Hashes the id alone: saved rows with equal ids match, and unsaved rows all share one hash.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

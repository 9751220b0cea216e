/*
 * Maps NATUREZA_OPERACAO as a JPA entity. It combines an id from GEN_NATUREZA_OPERACAO,
 * descriptive strings, several Short-valued settings and three lazy many-to-one links to
 * CentroEstoque, ModeloDocFiscal and TipoMovimentoPneu. Because @Id sits on a getter, the provider
 * reads and writes every column through these getter/setter pairs. equals and hashCode use only
 * the id, while toString adds the description. Several other entities in this package link to this
 * one through their own naturezaOperacao property.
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
@Table(name = "NATUREZA_OPERACAO")
@DinamycReportClass(name = "Natureza Operacao")
@QueryClassFinder(name = "Natureza Operacao")
public class NaturezaOperacao implements Serializable {

	private Long identificador;
	private CentroEstoque centroEstoque;
	private String descricao;
	/**
	 * The flag-like settings are nullable Short wrappers, so a NULL column loads as null rather
	 * than 0; callers must check for null before unboxing. The code itself gives no meaning to any
	 * particular value.
	 */
	private Short entradaSaida;
	private Short gerarComissaoRep;
	private ModeloDocFiscal modeloDocFiscal;
	private String serie;
	private Short tipoBonusRep;
	private Short tipoEstoque;
	private Short tipoLancCampVendas;
	private Short ativo;
	/**
	 * Typed as TipoMovimentoPneu but joined through the ID_TIPO_MOVIMENTO column; the property
	 * name, not the type, is what query paths and the finder use.
	 */
	private TipoMovimentoPneu tipoMovimento;

	@Id
	@Column(name = "ID_NATUREZA_OPERACAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_NATUREZA_OPERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Each of the three relations is lazy, so reading one outside an open persistence context may
	 * fail. Its finder path points at the related row's identificador.
	 */
	@ManyToOne(targetEntity = CentroEstoque.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroEstoque.identificador", name = "Centro Estoque") })
	@DinamycReportMethods(name = "Centro Estoque")
	public CentroEstoque getCentroEstoque() {
		return centroEstoque;
	}

	public void setCentroEstoque(CentroEstoque centroEstoque) {
		this.centroEstoque = centroEstoque;
	}

	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Column(name = "ENTRADA_SAIDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "entradaSaida", name = "Entrada Saida") })
	@DinamycReportMethods(name = "Entrada Saida")
	public Short getEntradaSaida() {
		return entradaSaida;
	}

	public void setEntradaSaida(Short entradaSaida) {
		this.entradaSaida = entradaSaida;
	}

	@Column(name = "GERAR_COMISSAO_REP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarComissaoRep", name = "Gerar Comissao Rep") })
	@DinamycReportMethods(name = "Gerar Comissao Rep")
	public Short getGerarComissaoRep() {
		return gerarComissaoRep;
	}

	public void setGerarComissaoRep(Short gerarComissaoRep) {
		this.gerarComissaoRep = gerarComissaoRep;
	}

	@ManyToOne(targetEntity = ModeloDocFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_DOC_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloDocFiscal.identificador", name = "Modelo Doc Fiscal") })
	@DinamycReportMethods(name = "Modelo Doc Fiscal")
	public ModeloDocFiscal getModeloDocFiscal() {
		return modeloDocFiscal;
	}

	public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
		this.modeloDocFiscal = modeloDocFiscal;
	}

	/**
	 * Stored as a string of up to 100 characters in the generated schema rather than as a number,
	 * so leading zeros and letters are kept.
	 */
	@Column(name = "SERIE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "serie", name = "Serie") })
	@DinamycReportMethods(name = "Serie")
	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	@Column(name = "TIPO_BONUS_REP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoBonusRep", name = "Tipo Bonus Rep") })
	@DinamycReportMethods(name = "Tipo Bonus Rep")
	public Short getTipoBonusRep() {
		return tipoBonusRep;
	}

	public void setTipoBonusRep(Short tipoBonusRep) {
		this.tipoBonusRep = tipoBonusRep;
	}

	@Column(name = "TIPO_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoEstoque", name = "Tipo Estoque") })
	@DinamycReportMethods(name = "Tipo Estoque")
	public Short getTipoEstoque() {
		return tipoEstoque;
	}

	public void setTipoEstoque(Short tipoEstoque) {
		this.tipoEstoque = tipoEstoque;
	}

	@Column(name = "TIPO_LANC_CAMP_VENDAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoLancCampVendas", name = "Tipo Lanc Camp Vendas") })
	@DinamycReportMethods(name = "Tipo Lanc Camp Vendas")
	public Short getTipoLancCampVendas() {
		return tipoLancCampVendas;
	}

	public void setTipoLancCampVendas(Short tipoLancCampVendas) {
		this.tipoLancCampVendas = tipoLancCampVendas;
	}

	/**
	 * ativo is just another Short column here; nothing in this class filters inactive rows.
	 */
	@Column(name = "ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ativo", name = "Ativo") })
	@DinamycReportMethods(name = "Ativo")
	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

	@ManyToOne(targetEntity = TipoMovimentoPneu.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_MOVIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoMovimento.identificador", name = "Tipo Movimento") })
	@DinamycReportMethods(name = "Tipo Movimento")
	public TipoMovimentoPneu getTipoMovimento() {
		return tipoMovimento;
	}

	public void setTipoMovimento(TipoMovimentoPneu tipoMovimento) {
		this.tipoMovimento = tipoMovimento;
	}

	@Override
	public String toString() {
		// Only the id and description are read, so printing never touches the lazy relations. Id 3
		// with description "Test" gives "3-Test".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof NaturezaOperacao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		NaturezaOperacao castOther = (NaturezaOperacao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 629 (17 × 37). Once an id is set, the hash is 629 plus the Long's
		// own hash.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

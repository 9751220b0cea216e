/*
 * Maps table CONFIGURACAO_AJUSTE_ICMS_DOC_FI as a JPA entity that gathers a complementary
 * description, five references to AvaliadorExpressoes, an ObsFaturamento and a
 * TipoAjusteICMSDocFiscal. Every reference is a separate lazy many-to-one with its own foreign key
 * column. Each may therefore be null, and several may point at the same AvaliadorExpressoes row.
 * ConfigAjusteIcmsDocFiscalModFiscal rows point back at this entity, though no collection of them
 * is mapped here. Text, equality and hashing come from the id alone.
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
@Table(name = "CONFIGURACAO_AJUSTE_ICMS_DOC_FI")
@DinamycReportClass(name = "Configuracao Ajuste Icms Doc Fiscal")
@QueryClassFinder(name = "Configuracao Ajuste Icms Doc Fiscal")
public class ConfiguracaoAjusteIcmsDocFiscal implements Serializable {

	private Long identificador;
	private String descricaoComplementar;
	/**
	 * The five AvaliadorExpressoes fields are independent: changing one leaves the others and
	 * their columns untouched.
	 */
	private AvaliadorExpressoes formulaAliqIcms;
	private AvaliadorExpressoes formulaBCIcms;
	private AvaliadorExpressoes formulaCondicaoAplicacao;
	private AvaliadorExpressoes formulaValorIcms;
	private AvaliadorExpressoes formulaValorOutros;
	private ObsFaturamento obsFaturamento;
	private TipoAjusteICMSDocFiscal tipoAjusteIcmsDocFiscal;

	/**
	 * Annotations placed on the getters make JPA read and write each column through these
	 * accessors.
	 */
	@Id
	@Column(name = "ID_CONFIGURACAO_AJUSTE_ICMS_DOC", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONFIGURACAO_AJUSTE_ICMS_DO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Mapped with length 100; the setter does no trimming or checking.
	 */
	@Column(name = "DESCRICAO_COMPLEMENTAR", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricaoComplementar", name = "Descricao Complementar") })
	@DinamycReportMethods(name = "Descricao Complementar")
	public String getDescricaoComplementar() {
		return descricaoComplementar;
	}

	public void setDescricaoComplementar(String descricaoComplementar) {
		this.descricaoComplementar = descricaoComplementar;
	}

	/**
	 * Each formula getter returns an uninitialized proxy until it is used; reading more than its
	 * id outside an open session fails with a lazy-initialization error.
	 */
	@ManyToOne(targetEntity = AvaliadorExpressoes.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FORMULA_ALIQ_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "formulaAliqIcms.identificador", name = "Formula Aliq Icms") })
	@DinamycReportMethods(name = "Formula Aliq Icms")
	public AvaliadorExpressoes getFormulaAliqIcms() {
		return formulaAliqIcms;
	}

	/**
	 * Setting null clears the ID_FORMULA_ALIQ_ICMS column on the next flush. The referenced
	 * AvaliadorExpressoes row itself is not deleted, as no cascade is declared.
	 */
	public void setFormulaAliqIcms(AvaliadorExpressoes formulaAliqIcms) {
		this.formulaAliqIcms = formulaAliqIcms;
	}

	@ManyToOne(targetEntity = AvaliadorExpressoes.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FORMULA_BC_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "formulaBCIcms.identificador", name = "Formula BCIcms") })
	@DinamycReportMethods(name = "Formula BCIcms")
	public AvaliadorExpressoes getFormulaBCIcms() {
		return formulaBCIcms;
	}

	public void setFormulaBCIcms(AvaliadorExpressoes formulaBCIcms) {
		this.formulaBCIcms = formulaBCIcms;
	}

	/**
	 * Like the other references, the search path on this getter targets the linked row's
	 * identificador, so searches match on ids.
	 */
	@ManyToOne(targetEntity = AvaliadorExpressoes.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FORMULA_CONDICAO_APLICACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "formulaCondicaoAplicacao.identificador", name = "Formula Condicao Aplicacao") })
	@DinamycReportMethods(name = "Formula Condicao Aplicacao")
	public AvaliadorExpressoes getFormulaCondicaoAplicacao() {
		return formulaCondicaoAplicacao;
	}

	public void setFormulaCondicaoAplicacao(AvaliadorExpressoes formulaCondicaoAplicacao) {
		this.formulaCondicaoAplicacao = formulaCondicaoAplicacao;
	}

	@ManyToOne(targetEntity = AvaliadorExpressoes.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FORMULA_VALOR_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "formulaValorIcms.identificador", name = "Formula Valor Icms") })
	@DinamycReportMethods(name = "Formula Valor Icms")
	public AvaliadorExpressoes getFormulaValorIcms() {
		return formulaValorIcms;
	}

	public void setFormulaValorIcms(AvaliadorExpressoes formulaValorIcms) {
		this.formulaValorIcms = formulaValorIcms;
	}

	@ManyToOne(targetEntity = AvaliadorExpressoes.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FORMULA_VALOR_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "formulaValorOutros.identificador", name = "Formula Valor Outros") })
	@DinamycReportMethods(name = "Formula Valor Outros")
	public AvaliadorExpressoes getFormulaValorOutros() {
		return formulaValorOutros;
	}

	public void setFormulaValorOutros(AvaliadorExpressoes formulaValorOutros) {
		this.formulaValorOutros = formulaValorOutros;
	}

	/**
	 * Lazy and without cascade, so the ObsFaturamento must already be saved before this entity is
	 * flushed with it.
	 */
	@ManyToOne(targetEntity = ObsFaturamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_OBS_FATURAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "obsFaturamento.identificador", name = "Obs Faturamento") })
	@DinamycReportMethods(name = "Obs Faturamento")
	public ObsFaturamento getObsFaturamento() {
		return obsFaturamento;
	}

	public void setObsFaturamento(ObsFaturamento obsFaturamento) {
		this.obsFaturamento = obsFaturamento;
	}

	/**
	 * Also lazy with no cascade, so the TipoAjusteICMSDocFiscal is saved and deleted on its own.
	 */
	@ManyToOne(targetEntity = TipoAjusteICMSDocFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_AJUSTE_ICMS_DOC_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoAjusteIcmsDocFiscal.identificador", name = "Tipo Ajuste Icms Doc Fiscal") })
	@DinamycReportMethods(name = "Tipo Ajuste Icms Doc Fiscal")
	public TipoAjusteICMSDocFiscal getTipoAjusteIcmsDocFiscal() {
		return tipoAjusteIcmsDocFiscal;
	}

	public void setTipoAjusteIcmsDocFiscal(TipoAjusteICMSDocFiscal tipoAjusteIcmsDocFiscal) {
		this.tipoAjusteIcmsDocFiscal = tipoAjusteIcmsDocFiscal;
	}

	@Override
	public String toString() {
		// Only the id is printed, for example "5"; no linked entity is touched, so no lazy load
		// runs.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Hibernate proxies subclass this class, so they pass this test; null fails it.
		if (!(other instanceof ConfiguracaoAjusteIcmsDocFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ConfiguracaoAjusteIcmsDocFiscal castOther = (ConfiguracaoAjusteIcmsDocFiscal) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// The linked formulas and the description take no part in equality; two rows with the
			// same id are equal whatever else differs.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// New instances share one hash, and it changes when the id is assigned, so do not keep one
		// in a hash-based collection across its first save.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps one fiscal model row of table MODELO_FISCAL through JPA and Hibernate annotations placed on
 * the getters, so the provider reads and writes state through these accessors rather than the
 * fields. Most settings are Short codes that the constructor presets to 0, with ativo set to 1, so
 * the non-null columns have a value. cfop, descricao, dataCadastro and empresa start as null and
 * must be set before an insert. Child lists marked with mappedBy are owned by the child rows, so
 * each child must point back to this instance for its link to be stored. equals and hashCode
 * depend only on the generated identificador.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "MODELO_FISCAL")
@QueryClassFinder(name = "Modelo Fiscal")
@DinamycReportClass(name = "Modelo Fiscal")
public class ModeloFiscal implements Serializable {

	/**
	 * Stays null until the provider assigns a value from the sequence when the entity is
	 * persisted. equals, hashCode and toString all read it.
	 */
	private Long identificador;
	private NaturezaOperacao naturezaOperacaoDev;
	private String cfopDevolucao;
	/**
	 * The Short fields from here on hold numeric codes or flags. The code in this class gives them
	 * no meaning beyond the defaults the constructor writes.
	 */
	private Short compoeFluxoVenda;
	private Short suframa;
	private String cfop;
	private Short tipoInscricaoFederal;
	private Short tipoInscricaoEstadual;
	private List<ObsFaturamento> observacoes;
	private List<ObsFaturamento> observacoesIntFisco;
	private List<ObsFaturamento> observacoesDevolucao;
	/**
	 * Unlike the other flags, this one is defaulted to 1, not 0.
	 */
	private Short ativo;
	private Date dataCadastro;
	/**
	 * Version stamp for optimistic locking. It is managed by the provider, not by callers.
	 */
	private Timestamp dataAtualizacao;
	private Empresa empresa;
	private Short opcaoContabilizacao;
	private List<ModeloFiscalUF> unidadeFederativas;
	private Short movimentacaoFisica;
	private Short gerarFinanceiro;
	private String descricao;
	private Short issRetido;
	private Short tipoFunrural;
	private Short tipoOutros;
	private Short tipoContSoc;
	private Short tipoIRRF;
	private Short tipoSestSenat;
	private Short tipoINSS;
	private Short tipoLei10833;
	private ModeloFiscalProduto modeloFiscalProduto;
	private Short tipoCfop;
	private Short integrarPatrimonio;
	private Short tipoCalculoCide;
	private Short tipoCalculoImpImportacao;
	private ModeloFiscalIpi modeloFiscalIpi;
	private ModeloFiscalPisCofins modeloFiscalPisCofins;
	private ModeloFiscalIcms modeloFiscalIcms;
	private Short imprimirPrevImpInfProd;
	private List<ModeloFiscalEmpresa> empresas;
	private List<NcmModFiscal> ncms;
	/**
	 * Field initializers run before the constructor body, so these minimums start at 0.0 even
	 * though the constructor never touches them.
	 */
	private Double valorMinimoCSLL = 0.0;
	private Double valorMinimoIR = 0.0;
	private Double valorMinimoInss = 0.0;
	private Double valorMinimoOutros = 0.0;
	private Double valorMinimoISS = 0.0;
	private List<CategoriaPessoaModFiscal> categoriaPessoa;
	private List<NaturezaOperacaoModFiscal> naturezaOperacao;
	private Short criarAjustesDocumentoFiscal;
	private List<ConfigAjusteIcmsDocFiscalModFiscal> configuracaoAjusteIcmsDocFiscal;
	private CNAE cnae;

	/**
	 * Presets every non-null Short column and every collection, so a new instance can be filled
	 * and persisted without null checks on lists. The required cfop, descricao, dataCadastro and
	 * empresa are deliberately left for the caller.
	 */
	public ModeloFiscal() {
		categoriaPessoa = new ArrayList<>();
		naturezaOperacao = new ArrayList<>();
		configuracaoAjusteIcmsDocFiscal = new ArrayList<>();
		compoeFluxoVenda = 0;
		suframa = 0;
		tipoInscricaoFederal = 0;
		tipoInscricaoEstadual = 0;
		observacoes = new ArrayList<ObsFaturamento>();
		observacoesIntFisco = new ArrayList<ObsFaturamento>();
		observacoesDevolucao = new ArrayList<ObsFaturamento>();
		ativo = 1;
		opcaoContabilizacao = 0;
		unidadeFederativas = new ArrayList<ModeloFiscalUF>();
		movimentacaoFisica = 0;
		gerarFinanceiro = 0;
		issRetido = 0;
		tipoFunrural = 0;
		tipoOutros = 0;
		tipoContSoc = 0;
		tipoIRRF = 0;
		tipoSestSenat = 0;
		tipoINSS = 0;
		tipoLei10833 = 0;
		tipoCfop = 0;
		integrarPatrimonio = 0;
		tipoCalculoCide = 0;
		tipoCalculoImpImportacao = 0;
		imprimirPrevImpInfProd = 0;
		empresas = new ArrayList<>();
		ncms = new ArrayList<>();
		criarAjustesDocumentoFiscal = 0;
	}

	/**
	 * The id is generated from the sequence GEN_MODELO_Fiscal when the entity is persisted.
	 * Callers normally leave it null for new rows.
	 */
	@Id
	@Column(name = "ID_MODELO_FISCAL")
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MODELO_Fiscal")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Id. Modelo Fiscal")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Non-null and limited to 3 characters by the column definition.
	 */
	@Column(name = "CFOP", nullable = false, length = 3)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cfop", name = "CFOP", length = 3) })
	@DinamycReportMethods(name = "CFOP")
	public String getCfop() {
		return cfop;
	}

	public void setCfop(String cfop) {
		this.cfop = cfop;
	}

	@Column(name = "TIPO_INSCRICAO_FEDERAL", nullable = false)
	@DinamycReportMethods(name = "Inscricao Federal")
	public Short getTipoInscricaoFederal() {
		return tipoInscricaoFederal;
	}

	public void setTipoInscricaoFederal(Short tipoInscricaoFederal) {
		this.tipoInscricaoFederal = tipoInscricaoFederal;
	}

	@Column(name = "TIPO_INSCRICAO_ESTADUAL", nullable = false)
	@DinamycReportMethods(name = "Inscricao Estadual")
	public Short getTipoInscricaoEstadual() {
		return tipoInscricaoEstadual;
	}

	public void setTipoInscricaoEstadual(Short tipoincricaoEstadual) {
		this.tipoInscricaoEstadual = tipoincricaoEstadual;
	}

	@Transient
	@OneToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "OBS_MODELO_FATURAMENTO", joinColumns = { @JoinColumn(name = "ID_MODELO_FATURAMENTO") }, inverseJoinColumns = { @JoinColumn(name = "ID_OBS_FATURAMENTO") })
	@Fetch(FetchMode.SELECT)
	@DinamycReportMethods(name = "Observacoes")
	@ForeignKey(name = "FK_OBS_MODELO_FAT_MOD_FISCAL", inverseName = "FK_OBS_MODELO_FATU_OBS_FAT")
	public List<ObsFaturamento> getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(List<ObsFaturamento> observacoes) {
		this.observacoes = observacoes;
	}

	@Column(name = "ATIVO", nullable = false)
	@DinamycReportMethods(name = "Ativo")
	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day in the Date is dropped
	 * when the value is stored.
	 */
	@Column(name = "DATA_CADASTRO", nullable = false)
	@Temporal(TemporalType.DATE)
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	@Version
	@Column(name = "DATA_ATUALIZACAO")
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		// Callers should not set this for concurrency purposes; the provider owns the value after
		// load.
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	/**
	 * Required and loaded lazily. Reading the company's fields after the session has closed can
	 * raise Hibernate's lazy initialization error unless it was fetched earlier.
	 */
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA", nullable = false)
	@DinamycReportMethods(name = "Empresa")
	@ForeignKey(name = "FK_MODELO_FISCAL_10")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@Column(name = "OPCAO_CONTABILIZACAO", nullable = false)
	@DinamycReportMethods(name = "Opcao Contabilizacao")
	public Short getOpcaoContabilizacao() {
		return opcaoContabilizacao;
	}

	public void setOpcaoContabilizacao(Short opcaoContabilizacao) {
		this.opcaoContabilizacao = opcaoContabilizacao;
	}

	/**
	 * ModeloFiscalUF owns the foreign key (mappedBy), so each element's modeloFiscal must
	 * reference this object. With CascadeType.ALL and orphanRemoval, removing an element from this
	 * list deletes that row on flush. On a managed instance, Hibernate expects this same list
	 * object to be kept, so changing its contents is preferred over swapping it through the
	 * setter.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "modeloFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
	public List<ModeloFiscalUF> getUnidadeFederativas() {
		return unidadeFederativas;
	}

	public void setUnidadeFederativas(List<ModeloFiscalUF> unidadeFederativas) {
		this.unidadeFederativas = unidadeFederativas;
	}

	@Column(name = "MOVIMENTACAO_FISICA", nullable = false)
	@DinamycReportMethods(name = "Movimentacao Fisica")
	public Short getMovimentacaoFisica() {
		return movimentacaoFisica;
	}

	public void setMovimentacaoFisica(Short movimentacaoFisica) {
		this.movimentacaoFisica = movimentacaoFisica;
	}

	@Override
	public String toString() {
		// Example: id 5, descricao "Venda", cfop "102" gives "5 - Venda - 102". An unsaved model
		// gives "Venda - 102". A null descricao or cfop prints as "null".
		return (getIdentificador() != null ? getIdentificador() + " - " : "") + descricao + " - " + getCfop();
	}

	@Override
	public boolean equals(final Object other) {
		// instanceof also returns false for null. It accepts subclasses such as Hibernate proxies,
		// which is why the comparison goes through getters and not fields.
		if (!(other instanceof ModeloFiscal)) {
			return false;
		}
		ModeloFiscal castOther = (ModeloFiscal) other;
		// Only identificador is compared. Two unsaved instances, both with null ids, are therefore
		// equal, and any two objects with the same id are equal whatever their other fields hold.
		return new EqualsBuilder().append(getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		// Consistent with equals because it hashes the id alone. With the builder's defaults, a
		// null id yields 17 * 37 = 629. The hash changes once the id is assigned, so an instance
		// added to a hash-based set before persisting cannot be found there afterwards.
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

	@Column(name = "GERAR_FINANCEIRO", nullable = false)
	@DinamycReportMethods(name = "Gerar Financeiro")
	public Short getGerarFinanceiro() {
		return gerarFinanceiro;
	}

	public void setGerarFinanceiro(Short gerarFinanceiro) {
		this.gerarFinanceiro = gerarFinanceiro;
	}

	/**
	 * Required, at most 100 characters, and unique across the whole column. Two companies cannot
	 * share the same description, because the constraint does not include ID_EMPRESA.
	 */
	@Column(name = "DESCRICAO", nullable = false, unique = true, length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descri\u00e7\u00e3o") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Column(name = "ISS_RETIDO")
	@DinamycReportMethods(name = "ISS Retido")
	public Short getIssRetido() {
		return issRetido;
	}

	public void setIssRetido(Short issRetido) {
		this.issRetido = issRetido;
	}

	/**
	 * Optional and lazily loaded. It is paired with cfopDevolucao, which is also nullable, for the
	 * return-operation settings.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_natureza_operacao_dev")
	@DinamycReportMethods(name = "Natureza Operacao Devolucao")
	@ForeignKey(name = "FK_MODELO_FISCAL_25")
	public NaturezaOperacao getNaturezaOperacaoDev() {
		return naturezaOperacaoDev;
	}

	public void setNaturezaOperacaoDev(NaturezaOperacao naturezaOperacaoDev) {
		this.naturezaOperacaoDev = naturezaOperacaoDev;
	}

	@Column(name = "cfop_devolucao", length = 3)
	@DinamycReportMethods(name = "CFOP Devolucao")
	public String getCfopDevolucao() {
		return cfopDevolucao;
	}

	public void setCfopDevolucao(String cfopDevolucao) {
		this.cfopDevolucao = cfopDevolucao;
	}

	@Transient
	@OneToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "OBS_MODELO_fiscal_dev", joinColumns = { @JoinColumn(name = "ID_MODELO_fiscal") }, inverseJoinColumns = { @JoinColumn(name = "ID_OBS_FATURAMENTO") }, uniqueConstraints = { @UniqueConstraint(name = "UNQ1_OBS_MODELO_FATURAMENTO", columnNames = { "ID_OBS_FATURAMENTO", "ID_MODELO_FISCAL" }) })
	@Fetch(FetchMode.SELECT)
	@DinamycReportMethods(name = "Observacoes Devolucao")
	@ForeignKey(name = "FK_OBS_MOD_f_dev_mod_fisc", inverseName = "FK_OBS_MOD_f_dev_obs_fat")
	public List<ObsFaturamento> getObservacoesDevolucao() {
		return observacoesDevolucao;
	}

	public void setObservacoesDevolucao(List<ObsFaturamento> observacoesDevolucao) {
		this.observacoesDevolucao = observacoesDevolucao;
	}

	@DinamycReportMethods(name = "SUFRAMA")
	@Column(name = "SUFRAMA")
	public Short getSuframa() {
		return suframa;
	}

	public void setSuframa(Short suframa) {
		this.suframa = suframa;
	}

	@Column(name = "compoe_fluxo_venda")
	@DinamycReportMethods(name = "Compoe Fluxo Venda")
	public Short getCompoeFluxoVenda() {
		return compoeFluxoVenda;
	}

	public void setCompoeFluxoVenda(Short compoeFluxoVenda) {
		this.compoeFluxoVenda = compoeFluxoVenda;
	}

	@Column(name = "tipo_funrural")
	@DinamycReportMethods(name = "Tipo Funrural")
	public Short getTipoFunrural() {
		return tipoFunrural;
	}

	public void setTipoFunrural(Short tipoFunrural) {
		this.tipoFunrural = tipoFunrural;
	}

	@Column(name = "tipo_outros")
	@DinamycReportMethods(name = "Tipo Outros")
	public Short getTipoOutros() {
		return tipoOutros;
	}

	public void setTipoOutros(Short tipoOutros) {
		this.tipoOutros = tipoOutros;
	}

	@Column(name = "tipo_cont_soc")
	@DinamycReportMethods(name = "Tipo Contribuicao Social")
	public Short getTipoContSoc() {
		return tipoContSoc;
	}

	public void setTipoContSoc(Short tipoContSoc) {
		this.tipoContSoc = tipoContSoc;
	}

	@Column(name = "tipo_irrf")
	@DinamycReportMethods(name = "Tipo IRRF")
	public Short getTipoIRRF() {
		return tipoIRRF;
	}

	public void setTipoIRRF(Short tipoIRRF) {
		this.tipoIRRF = tipoIRRF;
	}

	@Column(name = "tipo_sest_senat")
	@DinamycReportMethods(name = "Tipo SEST SENAT")
	public Short getTipoSestSenat() {
		return tipoSestSenat;
	}

	public void setTipoSestSenat(Short tipoSestSenat) {
		this.tipoSestSenat = tipoSestSenat;
	}

	@Column(name = "tipo_inss")
	@DinamycReportMethods(name = "Tipo INSS")
	public Short getTipoINSS() {
		return tipoINSS;
	}

	public void setTipoINSS(Short tipoINSS) {
		this.tipoINSS = tipoINSS;
	}

	@Column(name = "tipo_lei10833")
	@DinamycReportMethods(name = "Tipo Lei 10833")
	public Short getTipoLei10833() {
		return tipoLei10833;
	}

	public void setTipoLei10833(Short tipoLei10833) {
		this.tipoLei10833 = tipoLei10833;
	}

	@Transient
	@OneToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "OBS_MOD_fiscal_int_fisco", joinColumns = { @JoinColumn(name = "ID_MODELO_fiscal") }, inverseJoinColumns = { @JoinColumn(name = "ID_OBS_FATURAMENTO") })
	@Fetch(FetchMode.SELECT)
	@DinamycReportMethods(name = "Observacoes Int. Fisco")
	@ForeignKey(name = "fk_OBS_MOD_f_int_fisco_mod_f", inverseName = "FK_OBS_MOD_f_int_fisco_obs_f")
	public List<ObsFaturamento> getObservacoesIntFisco() {
		return observacoesIntFisco;
	}

	public void setObservacoesIntFisco(List<ObsFaturamento> observacoesIntFisco) {
		this.observacoesIntFisco = observacoesIntFisco;
	}

	/**
	 * The inverse side of a one-to-one: ModeloFiscalProduto holds the foreign key. With ALL plus
	 * DELETE_ORPHAN, the product model is saved and deleted together with this entity, and
	 * clearing the reference removes its row.
	 */
	@OneToOne(mappedBy = "modeloFiscal", fetch = FetchType.LAZY, targetEntity = ModeloFiscalProduto.class)
	@Cascade(value = { org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@DinamycReportMethods(name = "Modelo Fiscal Produto")
	public ModeloFiscalProduto getModeloFiscalProduto() {
		return modeloFiscalProduto;
	}

	public void setModeloFiscalProduto(ModeloFiscalProduto modeloFiscalProduto) {
		this.modeloFiscalProduto = modeloFiscalProduto;
	}

	@Column(name = "tipo_cfop")
	@DinamycReportMethods(name = "Tipo CFOP")
	public Short getTipoCfop() {
		return tipoCfop;
	}

	public void setTipoCfop(Short tipoCfop) {
		this.tipoCfop = tipoCfop;
	}

	@Column(name = "INTEGRAR_PATRIMONIO")
	@DinamycReportMethods(name = "Integrar Patrimonio")
	public Short getIntegrarPatrimonio() {
		return integrarPatrimonio;
	}

	public void setIntegrarPatrimonio(Short integrarPatrimonio) {
		this.integrarPatrimonio = integrarPatrimonio;
	}

	@Column(name = "tipo_calculo_cide")
	@DinamycReportMethods(name = "Tipo Calculo CIDE")
	public Short getTipoCalculoCide() {
		return tipoCalculoCide;
	}

	public void setTipoCalculoCide(Short tipoCalculoCide) {
		this.tipoCalculoCide = tipoCalculoCide;
	}

	/**
	 * Cascades only save, persist and merge. Saving this entity stores a new or changed IPI model
	 * with it, but deleting this entity leaves the IPI row in place. Several fiscal models may
	 * share one IPI model.
	 */
	@ManyToOne(targetEntity = ModeloFiscalIpi.class, fetch = FetchType.LAZY)
	@Cascade(value = { org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.PERSIST, org.hibernate.annotations.CascadeType.MERGE })
	@JoinColumn(name = "ID_MODELO_FISCAL_IPI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloFiscalIpi.incidenciaIpi.codigo", name = "Cod. Inc. IPI"), @QueryFieldFinder(field = "modeloFiscalIpi.incidenciaIpi.descricao", name = "Desc. Inc. IPI") })
	@DinamycReportMethods(name = "IPI")
	@ForeignKey(name = "FK_MODELO_FISCAL_MOD_IPI")
	public ModeloFiscalIpi getModeloFiscalIpi() {
		return modeloFiscalIpi;
	}

	public void setModeloFiscalIpi(ModeloFiscalIpi modeloFiscalIpi) {
		this.modeloFiscalIpi = modeloFiscalIpi;
	}

	/**
	 * Same cascade rules as the IPI model: saves and merges are propagated, and deletes are not.
	 */
	@ManyToOne(targetEntity = ModeloFiscalPisCofins.class, fetch = FetchType.LAZY)
	@Cascade(value = { org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.PERSIST, org.hibernate.annotations.CascadeType.MERGE })
	@JoinColumn(name = "ID_MODELO_FISCAL_PIS_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloFiscalPisCofins.incidenciaPisCofins.codigo", name = "Cod. Inc. PIS/COFINS"), @QueryFieldFinder(field = "modeloFiscalPisCofins.incidenciaPisCofins.descricao", name = "Desc. Inc. PIS/COFINS") })
	@DinamycReportMethods(name = "Pis/Cofins")
	@ForeignKey(name = "FK_MODELO_FISCAL_MOD_PIS_COFINS")
	public ModeloFiscalPisCofins getModeloFiscalPisCofins() {
		return modeloFiscalPisCofins;
	}

	public void setModeloFiscalPisCofins(ModeloFiscalPisCofins modeloFiscalPisCofins) {
		this.modeloFiscalPisCofins = modeloFiscalPisCofins;
	}

	/**
	 * Same cascade rules as the IPI and PIS/COFINS models. The row is optional because the join
	 * column is nullable.
	 */
	@ManyToOne(targetEntity = ModeloFiscalIcms.class, fetch = FetchType.LAZY)
	@Cascade(value = { org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.PERSIST, org.hibernate.annotations.CascadeType.MERGE })
	@JoinColumn(name = "ID_MODELO_FISCAL_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloFiscalIcms.incidenciaIcms.codigo", name = "Cod. Inc. ICMS"), @QueryFieldFinder(field = "modeloFiscalIcms.incidenciaIcms.descricao", name = "Desc. Inc. ICMS") })
	@DinamycReportMethods(name = "ICMS")
	@ForeignKey(name = "FK_MODELO_FISCAL_MOD_ICMS")
	public ModeloFiscalIcms getModeloFiscalIcms() {
		return modeloFiscalIcms;
	}

	public void setModeloFiscalIcms(ModeloFiscalIcms modeloFiscalIcms) {
		this.modeloFiscalIcms = modeloFiscalIcms;
	}

	/**
	 * Unlike most properties, this one carries no report label.
	 */
	@Column(name = "imprimir_prev_imp_inf_prod")
	public Short getImprimirPrevImpInfProd() {
		return imprimirPrevImpInfProd;
	}

	public void setImprimirPrevImpInfProd(Short imprimirPrevImpInfProd) {
		this.imprimirPrevImpInfProd = imprimirPrevImpInfProd;
	}

	/**
	 * The child rows own the link through their modeloFiscal field. Under JPA's default lazy fetch
	 * for one-to-many, the list loads on first access. Removing an element deletes that
	 * ModeloFiscalEmpresa row on flush.
	 */
	@OneToMany(mappedBy = "modeloFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
	public List<ModeloFiscalEmpresa> getEmpresas() {
		return empresas;
	}

	public void setEmpresas(List<ModeloFiscalEmpresa> empresas) {
		this.empresas = empresas;
	}

	@Column(name = "tipo_calcul_imp_import")
	@DinamycReportMethods(name = "Tipo Calculo Imp Importacao")
	public Short getTipoCalculoImpImportacao() {
		return tipoCalculoImpImportacao;
	}

	public void setTipoCalculoImpImportacao(Short tipoCalculoImpImportacao) {
		this.tipoCalculoImpImportacao = tipoCalculoImpImportacao;
	}

	/**
	 * This minimum and the INSS minimum map to nullable columns. The IR, Outros and ISS minimums
	 * are declared non-null, so a null passed to their setters only fails when the row is flushed.
	 */
	@Column(name = "valor_minimo_csll", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor Minimo CSLL")
	public Double getValorMinimoCSLL() {
		return valorMinimoCSLL;
	}

	public void setValorMinimoCSLL(Double valorMinimoCSLL) {
		this.valorMinimoCSLL = valorMinimoCSLL;
	}

	/**
	 * Non-null column. The 0.0 field default keeps inserts valid when the caller never sets it.
	 */
	@Column(name = "valor_minimo_ir", scale = 15, precision = 2, nullable = false)
	@DinamycReportMethods(name = "Valor Minimo IR")
	public Double getValorMinimoIR() {
		return valorMinimoIR;
	}

	public void setValorMinimoIR(Double valorMinimoIR) {
		this.valorMinimoIR = valorMinimoIR;
	}

	@Column(name = "valor_minimo_inss", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor Minimo Inss")
	public Double getValorMinimoInss() {
		return valorMinimoInss;
	}

	public void setValorMinimoInss(Double valorMinimoInss) {
		this.valorMinimoInss = valorMinimoInss;
	}

	@Column(name = "valor_minimo_outros", scale = 15, precision = 2, nullable = false)
	@DinamycReportMethods(name = "Valor Minimo Outros")
	public Double getValorMinimoOutros() {
		return valorMinimoOutros;
	}

	public void setValorMinimoOutros(Double valorMinimoOutros) {
		this.valorMinimoOutros = valorMinimoOutros;
	}

	@Column(name = "valor_minimo_iss", scale = 15, precision = 2, nullable = false)
	@DinamycReportMethods(name = "Valor minimo ISS")
	public Double getValorMinimoISS() {
		return valorMinimoISS;
	}

	public void setValorMinimoISS(Double valorMinimoISS) {
		this.valorMinimoISS = valorMinimoISS;
	}

	/**
	 * Hibernate's ALL plus DELETE_ORPHAN has the same effect as orphanRemoval on the lists above.
	 * Elements must point back to this model, and removing one deletes its row.
	 */
	@OneToMany(mappedBy = "modeloFiscal", fetch = FetchType.LAZY)
	@Cascade(value = { org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@DinamycReportMethods(name = "Tabela Categoria Pessoa")
	public List<CategoriaPessoaModFiscal> getCategoriaPessoa() {
		return categoriaPessoa;
	}

	public void setCategoriaPessoa(List<CategoriaPessoaModFiscal> categoriaPessoa) {
		this.categoriaPessoa = categoriaPessoa;
	}

	/**
	 * Same ownership and orphan-deletion rules as categoriaPessoa. This list is distinct from the
	 * single naturezaOperacaoDev reference.
	 */
	@OneToMany(mappedBy = "modeloFiscal", fetch = FetchType.LAZY)
	@Cascade(value = { org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@DinamycReportMethods(name = "Natureza Operacao")
	public List<NaturezaOperacaoModFiscal> getNaturezaOperacao() {
		return naturezaOperacao;
	}

	public void setNaturezaOperacao(List<NaturezaOperacaoModFiscal> naturezaOperacao) {
		this.naturezaOperacao = naturezaOperacao;
	}

	/**
	 * Defaulted to 0 in the constructor. It maps to a nullable column, so null is also storable.
	 */
	@Column(name = "criar_ajuste_doc_fiscal")
	@DinamycReportMethods(name = "Criar ajustes documento fiscal")
	public Short getCriarAjustesDocumentoFiscal() {
		return criarAjustesDocumentoFiscal;
	}

	public void setCriarAjustesDocumentoFiscal(Short criarAjustesDocumentoFiscal) {
		this.criarAjustesDocumentoFiscal = criarAjustesDocumentoFiscal;
	}

	/**
	 * Child configuration rows owned through their modeloFiscal field. They are cascaded and
	 * orphan-deleted like the other owned lists.
	 */
	@OneToMany(mappedBy = "modeloFiscal", fetch = FetchType.LAZY)
	@Cascade(value = { org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@DinamycReportMethods(name = "Configuracao Ajuste Icms Doc Fiscal")
	public List<ConfigAjusteIcmsDocFiscalModFiscal> getConfiguracaoAjusteIcmsDocFiscal() {
		return configuracaoAjusteIcmsDocFiscal;
	}

	public void setConfiguracaoAjusteIcmsDocFiscal(List<ConfigAjusteIcmsDocFiscalModFiscal> configuracaoAjusteIcmsDocFiscal) {
		this.configuracaoAjusteIcmsDocFiscal = configuracaoAjusteIcmsDocFiscal;
	}

	/**
	 * NCM links owned by NcmModFiscal rows. They are saved, merged and deleted with this model
	 * through the cascade.
	 */
	@OneToMany(mappedBy = "modeloFiscal", fetch = FetchType.LAZY)
	@Cascade(value = { org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@DinamycReportMethods(name = "Ncm Modelo Fiscal")
	public List<NcmModFiscal> getNcms() {
		return ncms;
	}

	public void setNcms(List<NcmModFiscal> ncms) {
		this.ncms = ncms;
	}

	/**
	 * Optional and lazily loaded. It is not preset by the constructor, so it stays null until it
	 * is set.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CNAE")
	@DinamycReportMethods(name = "Cnae")
	@ForeignKey(name = "")
	public CNAE getCnae() {
		return cnae;
	}

	public void setCnae(CNAE cnae) {
		this.cnae = cnae;
	}
}

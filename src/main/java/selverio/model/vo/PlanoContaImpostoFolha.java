/*
 * Maps one PLANO_CONTA_IMPOSTO_FOLHA row, with ids from GEN_PLANO_CONTA_IMPOSTO_FOLHA, to an
 * entity that is mostly a wide set of nullable references. These are HistoricoPadrao entries,
 * credit and debit PlanoConta accounts, and PlanoContaGerencial accounts, grouped by shared name
 * suffixes such as FgtsFolha or InssRat. Alongside them sit four buscarConta Short columns, an
 * incideImpostoGuiInss Short and one CentroCusto. Every reference is a lazy many-to-one with its
 * own join column, so loading a row issues no joins until related state is used. Two child lists
 * are owned through cascade and orphan removal, and each child's planoContaImpostoFolha property
 * writes its foreign key.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "PLANO_CONTA_IMPOSTO_FOLHA")
@DinamycReportClass(name = "Plano Conta Imposto Folha")
@QueryClassFinder(name = "Plano Conta Imposto Folha")
public class PlanoContaImpostoFolha implements Serializable {

	private Long identificador;
	/**
	 * Four Short columns named BUSCAR_CONTA_*. Being wrappers, they read as null, not 0, when the
	 * column is NULL, so callers must handle null. What their values mean is decided outside this
	 * class.
	 */
	private Short buscarContaCreditoInss;
	private Short buscarContaCreditoIrrf;
	private Short buscarContaDebitoInss;
	private Short buscarContaDebitoIrrf;
	/**
	 * Nineteen HistoricoPadrao references, each in its own ID_HISTORICO_* column. All are optional
	 * in the mapping, since no join column here is declared non-null.
	 */
	private HistoricoPadrao historicoAposentEspecial;
	private HistoricoPadrao historicoDecSalarioProv;
	private HistoricoPadrao historicoDesoneracao;
	private HistoricoPadrao historicoFeriasProv;
	private HistoricoPadrao historicoFgtsDecProv;
	private HistoricoPadrao historicoFgtsFolha;
	private HistoricoPadrao historicoFgtsProvFerias;
	private HistoricoPadrao historicoInssDecProv;
	private HistoricoPadrao historicoInssEmpresa;
	private HistoricoPadrao historicoInssFolha;
	private HistoricoPadrao historicoInssProvFerias;
	private HistoricoPadrao historicoInssRat;
	private HistoricoPadrao historicoInssTerceiros;
	private HistoricoPadrao historicoIrrfFolha;
	private HistoricoPadrao historicoRatDecProv;
	private HistoricoPadrao historicoRatProvFerias;
	private HistoricoPadrao historicoTerceirosProvDec;
	private HistoricoPadrao historicoTerceirosProvFerias;
	private HistoricoPadrao historicoUmTercFerias;
	/**
	 * Another Short wrapper column, INCIDE_IMPOSTO_GUI_INSS, which also reads as null when unset.
	 */
	private Short incideImpostoGuiInss;
	/**
	 * Credit-side PlanoConta references. All but TercProvFerias have a debit field with the same
	 * suffix, but each is a separate column, and the class keeps no rule tying a credit account to
	 * its debit one.
	 */
	private PlanoConta planoCCCreditoAposentEspecial;
	private PlanoConta planoCCCreditoDecSalarioProv;
	private PlanoConta planoCCCreditoDesoneracao;
	private PlanoConta planoCCCreditoFeriasProv;
	private PlanoConta planoCCCreditoFgtsDecProv;
	private PlanoConta planoCCCreditoFgtsFolha;
	private PlanoConta planoCCCreditoFgtsProvFerias;
	private PlanoConta planoCCCreditoInssDecProv;
	private PlanoConta planoCCCreditoInssEmpresa;
	private PlanoConta planoCCCreditoInssFolha;
	private PlanoConta planoCCCreditoInssProvFerias;
	private PlanoConta planoCCCreditoInssRat;
	private PlanoConta planoCCCreditoInssTerceiros;
	private PlanoConta planoCCCreditoIrrfFolha;
	private PlanoConta planoCCCreditoRatDecProv;
	private PlanoConta planoCCCreditoRatProvFerias;
	/**
	 * Mapped to ID_PLANO_CC_CREDITO_TERC_PROV_F, a column separate from the one behind
	 * planoCCCreditoTerceirosProvFerias. Writing one of the two properties leaves the other
	 * unchanged.
	 */
	private PlanoConta planoCCCreditoTercProvFerias;
	private PlanoConta planoCCCreditoTerceirosDecProv;
	private PlanoConta planoCCCreditoTerceirosProvFerias;
	/**
	 * Nineteen debit-side PlanoConta references, each in an ID_PLANO_CC_DEBITO_* column except the
	 * last, whose column is spelled ID_PLANO_C_CDEBITO_UM_TERC_PROV.
	 */
	private PlanoConta planoCCDebitoAposentEspecial;
	private PlanoConta planoCCDebitoDecSalarioProv;
	private PlanoConta planoCCDebitoDesoneracao;
	private PlanoConta planoCCDebitoFeriasProv;
	private PlanoConta planoCCDebitoFgtsDecProv;
	private PlanoConta planoCCDebitoFgtsFolha;
	private PlanoConta planoCCDebitoFgtsProvFerias;
	private PlanoConta planoCCDebitoInssDecProv;
	private PlanoConta planoCCDebitoInssEmpresa;
	private PlanoConta planoCCDebitoInssFolha;
	private PlanoConta planoCCDebitoInssProvFerias;
	private PlanoConta planoCCDebitoInssRat;
	private PlanoConta planoCCDebitoInssTerceiros;
	private PlanoConta planoCCDebitoIrrfFolha;
	private PlanoConta planoCCDebitoRatDecProv;
	private PlanoConta planoCCDebitoRatProvFerias;
	private PlanoConta planoCCDebitoTerceirosDecProv;
	private PlanoConta planoCCDebitoTerceirosProvFerias;
	/**
	 * The lowercase "d" in this name carries into the accessors getPlanoCCdebitoUmTercProvFerias
	 * and setPlanoCCdebitoUmTercProvFerias and into the finder path, so a rename must change all
	 * three together.
	 */
	private PlanoConta planoCCdebitoUmTercProvFerias;
	/**
	 * Ten PlanoContaGerencial references. Nine more of the same type are declared after the
	 * CentroCusto field, and both groups map the same way.
	 */
	private PlanoContaGerencial planoCGDecSalarioProv;
	private PlanoContaGerencial planoCGFeriasProv;
	private PlanoContaGerencial planoCGFgtsDecProv;
	private PlanoContaGerencial planoCGFgtsProvFerias;
	private PlanoContaGerencial planoCGInssDecProv;
	private PlanoContaGerencial planoCGInssProvFerias;
	private PlanoContaGerencial planoCGRatDecProv;
	private PlanoContaGerencial planoCGRatProvFerias;
	private PlanoContaGerencial planoCGTerceirosDecProv;
	private PlanoContaGerencial planoCGTerceirosProvFerias;
	/**
	 * Starts as an empty list so a new entity can take items before it is saved. Under
	 * orphanRemoval, Hibernate tracks this list instance, so on a loaded entity edit its contents
	 * instead of handing a new list to the setter.
	 */
	private List<PlanoContaImpostoFolhaCentroCusto> itensCentroCusto = new ArrayList<PlanoContaImpostoFolhaCentroCusto>();
	/**
	 * Same ownership and lifecycle as itensCentroCusto, holding PlanoContaImpostoFolhaTipoFolha
	 * children.
	 */
	private List<PlanoContaImpostoFolhaTipoFolha> itensTipoFolha = new ArrayList<PlanoContaImpostoFolhaTipoFolha>();
	/**
	 * A single CentroCusto reference in ID_CENTRO_CUSTO, the same column name PlanoConta uses in
	 * its own table.
	 */
	private CentroCusto centroCusto;
	/**
	 * Second group of PlanoContaGerencial references. The suffixes InssAutonomoFrete,
	 * InssSestSenac and InssOutrasCooperativas appear only in this group.
	 */
	private PlanoContaGerencial planoCGInssFolha;
	private PlanoContaGerencial planoCGIrrfFolha;
	private PlanoContaGerencial planoCGFgtsFolha;
	private PlanoContaGerencial planoCGInssEmpresa;
	private PlanoContaGerencial planoCGInssTerceiros;
	private PlanoContaGerencial planoCGInssRat;
	private PlanoContaGerencial planoCGInssAutonomoFrete;
	private PlanoContaGerencial planoCGInssSestSenac;
	private PlanoContaGerencial planoCGInssOutrasCooperativas;

	/**
	 * Null until the first persist, when GEN_PLANO_CONTA_IMPOSTO_FOLHA supplies it. Cascaded
	 * children saved in the same flush take their foreign key from this id.
	 */
	@Id
	@Column(name = "ID_PLANO_CONTA_IMPOSTO_FOLHA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PLANO_CONTA_IMPOSTO_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * A plain Short column with no conversion. The value read is whatever
	 * BUSCAR_CONTA_CREDITO_INSS holds, or null.
	 */
	@Column(name = "BUSCAR_CONTA_CREDITO_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "buscarContaCreditoInss", name = "Buscar Conta Credito Inss") })
	@DinamycReportMethods(name = "Buscar Conta Credito Inss")
	public Short getBuscarContaCreditoInss() {
		return buscarContaCreditoInss;
	}

	/**
	 * Passing null writes NULL to the column on the next flush. The other Short setters behave the
	 * same way.
	 */
	public void setBuscarContaCreditoInss(Short buscarContaCreditoInss) {
		this.buscarContaCreditoInss = buscarContaCreditoInss;
	}

	/**
	 * Handled like the INSS credit column, for BUSCAR_CONTA_CREDITO_IRRF.
	 */
	@Column(name = "BUSCAR_CONTA_CREDITO_IRRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "buscarContaCreditoIrrf", name = "Buscar Conta Credito Irrf") })
	@DinamycReportMethods(name = "Buscar Conta Credito Irrf")
	public Short getBuscarContaCreditoIrrf() {
		return buscarContaCreditoIrrf;
	}

	public void setBuscarContaCreditoIrrf(Short buscarContaCreditoIrrf) {
		this.buscarContaCreditoIrrf = buscarContaCreditoIrrf;
	}

	/**
	 * Debit-side Short for INSS in BUSCAR_CONTA_DEBITO_INSS. It is stored separately from its
	 * credit twin, and the two are not kept in step.
	 */
	@Column(name = "BUSCAR_CONTA_DEBITO_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "buscarContaDebitoInss", name = "Buscar Conta Debito Inss") })
	@DinamycReportMethods(name = "Buscar Conta Debito Inss")
	public Short getBuscarContaDebitoInss() {
		return buscarContaDebitoInss;
	}

	public void setBuscarContaDebitoInss(Short buscarContaDebitoInss) {
		this.buscarContaDebitoInss = buscarContaDebitoInss;
	}

	/**
	 * Last of the four BUSCAR_CONTA_* columns. None of them has a default, so a new entity starts
	 * with all four null.
	 */
	@Column(name = "BUSCAR_CONTA_DEBITO_IRRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "buscarContaDebitoIrrf", name = "Buscar Conta Debito Irrf") })
	@DinamycReportMethods(name = "Buscar Conta Debito Irrf")
	public Short getBuscarContaDebitoIrrf() {
		return buscarContaDebitoIrrf;
	}

	public void setBuscarContaDebitoIrrf(Short buscarContaDebitoIrrf) {
		this.buscarContaDebitoIrrf = buscarContaDebitoIrrf;
	}

	/**
	 * Returns null or a lazy HistoricoPadrao proxy from ID_HISTORICO_APOSENT_ESPECIAL. Reading
	 * anything but its id needs an open session, and this holds for every reference getter in this
	 * class.
	 */
	@ManyToOne(targetEntity = HistoricoPadrao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HISTORICO_APOSENT_ESPECIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historicoAposentEspecial.identificador", name = "Historico Aposent Especial") })
	@DinamycReportMethods(name = "Historico Aposent Especial")
	public HistoricoPadrao getHistoricoAposentEspecial() {
		return historicoAposentEspecial;
	}

	/**
	 * Assigning null detaches the HistoricoPadrao, and JPA writes NULL to the join column on the
	 * next flush. The same holds for every reference setter below.
	 */
	public void setHistoricoAposentEspecial(HistoricoPadrao historicoAposentEspecial) {
		this.historicoAposentEspecial = historicoAposentEspecial;
	}

	/**
	 * Joined on ID_HISTORICO_DEC_SALARIO_PROV, while the credit and debit PlanoConta columns with
	 * the DecSalarioProv suffix drop the trailing PROV.
	 */
	@ManyToOne(targetEntity = HistoricoPadrao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HISTORICO_DEC_SALARIO_PROV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historicoDecSalarioProv.identificador", name = "Historico Dec Salario Prov") })
	@DinamycReportMethods(name = "Historico Dec Salario Prov")
	public HistoricoPadrao getHistoricoDecSalarioProv() {
		return historicoDecSalarioProv;
	}

	public void setHistoricoDecSalarioProv(HistoricoPadrao historicoDecSalarioProv) {
		this.historicoDecSalarioProv = historicoDecSalarioProv;
	}

	/**
	 * ID_HISTORICO_DESONERACAO keeps the full suffix, as do the columns behind
	 * planoCCCreditoDesoneracao and planoCCDebitoDesoneracao.
	 */
	@ManyToOne(targetEntity = HistoricoPadrao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HISTORICO_DESONERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historicoDesoneracao.identificador", name = "Historico Desoneracao") })
	@DinamycReportMethods(name = "Historico Desoneracao")
	public HistoricoPadrao getHistoricoDesoneracao() {
		return historicoDesoneracao;
	}

	public void setHistoricoDesoneracao(HistoricoPadrao historicoDesoneracao) {
		this.historicoDesoneracao = historicoDesoneracao;
	}

	/**
	 * This suffix reads FeriasProv, while the Fgts, Inss and Rat fields use ProvFerias. Match
	 * property names exactly when searching for related fields.
	 */
	@ManyToOne(targetEntity = HistoricoPadrao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HISTORICO_FERIAS_PROV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historicoFeriasProv.identificador", name = "Historico Ferias Prov") })
	@DinamycReportMethods(name = "Historico Ferias Prov")
	public HistoricoPadrao getHistoricoFeriasProv() {
		return historicoFeriasProv;
	}

	public void setHistoricoFeriasProv(HistoricoPadrao historicoFeriasProv) {
		this.historicoFeriasProv = historicoFeriasProv;
	}

	/**
	 * ID_HISTORICO_FGTS_DEC_PROV is written out in full, whereas the credit column for the same
	 * suffix is cut to ID_PLANO_CC_CREDITO_FGTS_DEC_PR.
	 */
	@ManyToOne(targetEntity = HistoricoPadrao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HISTORICO_FGTS_DEC_PROV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historicoFgtsDecProv.identificador", name = "Historico Fgts Dec Prov") })
	@DinamycReportMethods(name = "Historico Fgts Dec Prov")
	public HistoricoPadrao getHistoricoFgtsDecProv() {
		return historicoFgtsDecProv;
	}

	public void setHistoricoFgtsDecProv(HistoricoPadrao historicoFgtsDecProv) {
		this.historicoFgtsDecProv = historicoFgtsDecProv;
	}

	/**
	 * The finder path historicoFgtsFolha.identificador targets the related HistoricoPadrao's
	 * identificador.
	 */
	@ManyToOne(targetEntity = HistoricoPadrao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HISTORICO_FGTS_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historicoFgtsFolha.identificador", name = "Historico Fgts Folha") })
	@DinamycReportMethods(name = "Historico Fgts Folha")
	public HistoricoPadrao getHistoricoFgtsFolha() {
		return historicoFgtsFolha;
	}

	public void setHistoricoFgtsFolha(HistoricoPadrao historicoFgtsFolha) {
		this.historicoFgtsFolha = historicoFgtsFolha;
	}

	/**
	 * ID_HISTORICO_FGTS_PROV_FERIAS fits whole at 29 characters, while the credit and debit
	 * columns for FgtsProvFerias are cut to _PROV_F and _PROV_FE.
	 */
	@ManyToOne(targetEntity = HistoricoPadrao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HISTORICO_FGTS_PROV_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historicoFgtsProvFerias.identificador", name = "Historico Fgts Prov Ferias") })
	@DinamycReportMethods(name = "Historico Fgts Prov Ferias")
	public HistoricoPadrao getHistoricoFgtsProvFerias() {
		return historicoFgtsProvFerias;
	}

	public void setHistoricoFgtsProvFerias(HistoricoPadrao historicoFgtsProvFerias) {
		this.historicoFgtsProvFerias = historicoFgtsProvFerias;
	}

	/**
	 * Mapped to ID_HISTORICO_INSS_DEC_PROV. With lazy fetching, calling this getter triggers no
	 * query; only using the proxy's non-id state does.
	 */
	@ManyToOne(targetEntity = HistoricoPadrao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HISTORICO_INSS_DEC_PROV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historicoInssDecProv.identificador", name = "Historico Inss Dec Prov") })
	@DinamycReportMethods(name = "Historico Inss Dec Prov")
	public HistoricoPadrao getHistoricoInssDecProv() {
		return historicoInssDecProv;
	}

	public void setHistoricoInssDecProv(HistoricoPadrao historicoInssDecProv) {
		this.historicoInssDecProv = historicoInssDecProv;
	}

	/**
	 * The InssEmpresa suffix also names a credit account, a debit account and a
	 * PlanoContaGerencial, planoCGInssEmpresa.
	 */
	@ManyToOne(targetEntity = HistoricoPadrao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HISTORICO_INSS_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historicoInssEmpresa.identificador", name = "Historico Inss Empresa") })
	@DinamycReportMethods(name = "Historico Inss Empresa")
	public HistoricoPadrao getHistoricoInssEmpresa() {
		return historicoInssEmpresa;
	}

	public void setHistoricoInssEmpresa(HistoricoPadrao historicoInssEmpresa) {
		this.historicoInssEmpresa = historicoInssEmpresa;
	}

	/**
	 * ID_HISTORICO_INSS_FOLHA. This suffix has all four kinds of reference: HistoricoPadrao,
	 * credit, debit and PlanoContaGerencial.
	 */
	@ManyToOne(targetEntity = HistoricoPadrao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HISTORICO_INSS_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historicoInssFolha.identificador", name = "Historico Inss Folha") })
	@DinamycReportMethods(name = "Historico Inss Folha")
	public HistoricoPadrao getHistoricoInssFolha() {
		return historicoInssFolha;
	}

	public void setHistoricoInssFolha(HistoricoPadrao historicoInssFolha) {
		this.historicoInssFolha = historicoInssFolha;
	}

	/**
	 * Joined on ID_HISTORICO_INSS_PROV_FERIAS. The PlanoContaGerencial field for this suffix is
	 * planoCGInssProvFerias in the first group.
	 */
	@ManyToOne(targetEntity = HistoricoPadrao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HISTORICO_INSS_PROV_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historicoInssProvFerias.identificador", name = "Historico Inss Prov Ferias") })
	@DinamycReportMethods(name = "Historico Inss Prov Ferias")
	public HistoricoPadrao getHistoricoInssProvFerias() {
		return historicoInssProvFerias;
	}

	public void setHistoricoInssProvFerias(HistoricoPadrao historicoInssProvFerias) {
		this.historicoInssProvFerias = historicoInssProvFerias;
	}

	/**
	 * None of the InssRat column names is cut in any of the four groups, so each equals ID_ plus
	 * its group prefix plus INSS_RAT.
	 */
	@ManyToOne(targetEntity = HistoricoPadrao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HISTORICO_INSS_RAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historicoInssRat.identificador", name = "Historico Inss Rat") })
	@DinamycReportMethods(name = "Historico Inss Rat")
	public HistoricoPadrao getHistoricoInssRat() {
		return historicoInssRat;
	}

	public void setHistoricoInssRat(HistoricoPadrao historicoInssRat) {
		this.historicoInssRat = historicoInssRat;
	}

	/**
	 * The history column keeps the full ID_HISTORICO_INSS_TERCEIROS, while the credit column is
	 * cut to _TERCEI and the debit column to _TERCEIR.
	 */
	@ManyToOne(targetEntity = HistoricoPadrao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HISTORICO_INSS_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historicoInssTerceiros.identificador", name = "Historico Inss Terceiros") })
	@DinamycReportMethods(name = "Historico Inss Terceiros")
	public HistoricoPadrao getHistoricoInssTerceiros() {
		return historicoInssTerceiros;
	}

	public void setHistoricoInssTerceiros(HistoricoPadrao historicoInssTerceiros) {
		this.historicoInssTerceiros = historicoInssTerceiros;
	}

	/**
	 * The IrrfFolha columns are written in full in every group that uses this suffix.
	 */
	@ManyToOne(targetEntity = HistoricoPadrao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HISTORICO_IRRF_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historicoIrrfFolha.identificador", name = "Historico Irrf Folha") })
	@DinamycReportMethods(name = "Historico Irrf Folha")
	public HistoricoPadrao getHistoricoIrrfFolha() {
		return historicoIrrfFolha;
	}

	public void setHistoricoIrrfFolha(HistoricoPadrao historicoIrrfFolha) {
		this.historicoIrrfFolha = historicoIrrfFolha;
	}

	/**
	 * ID_HISTORICO_RAT_DEC_PROV. The credit column for RatDecProv is cut to _RAT_DEC_PRO, but the
	 * debit one fits exactly at 31 characters.
	 */
	@ManyToOne(targetEntity = HistoricoPadrao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HISTORICO_RAT_DEC_PROV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historicoRatDecProv.identificador", name = "Historico Rat Dec Prov") })
	@DinamycReportMethods(name = "Historico Rat Dec Prov")
	public HistoricoPadrao getHistoricoRatDecProv() {
		return historicoRatDecProv;
	}

	public void setHistoricoRatDecProv(HistoricoPadrao historicoRatDecProv) {
		this.historicoRatDecProv = historicoRatDecProv;
	}

	/**
	 * Joined on ID_HISTORICO_RAT_PROV_FERIAS. The PlanoConta columns for this suffix are cut to
	 * _RAT_PROV_FE and _RAT_PROV_FER.
	 */
	@ManyToOne(targetEntity = HistoricoPadrao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HISTORICO_RAT_PROV_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historicoRatProvFerias.identificador", name = "Historico Rat Prov Ferias") })
	@DinamycReportMethods(name = "Historico Rat Prov Ferias")
	public HistoricoPadrao getHistoricoRatProvFerias() {
		return historicoRatProvFerias;
	}

	public void setHistoricoRatProvFerias(HistoricoPadrao historicoRatProvFerias) {
		this.historicoRatProvFerias = historicoRatProvFerias;
	}

	/**
	 * The word order TerceirosProvDec differs from the TerceirosDecProv used by the credit, debit
	 * and PlanoContaGerencial fields. The column ID_HISTORICO_TERCEIROS_PROV_DEC follows this
	 * property's order.
	 */
	@ManyToOne(targetEntity = HistoricoPadrao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HISTORICO_TERCEIROS_PROV_DEC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historicoTerceirosProvDec.identificador", name = "Historico Terceiros Prov Dec") })
	@DinamycReportMethods(name = "Historico Terceiros Prov Dec")
	public HistoricoPadrao getHistoricoTerceirosProvDec() {
		return historicoTerceirosProvDec;
	}

	public void setHistoricoTerceirosProvDec(HistoricoPadrao historicoTerceirosProvDec) {
		this.historicoTerceirosProvDec = historicoTerceirosProvDec;
	}

	/**
	 * The column is cut to ID_HISTORICO_TERCEIROS_PROV_FER, while the property keeps the full word
	 * Ferias.
	 */
	@ManyToOne(targetEntity = HistoricoPadrao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HISTORICO_TERCEIROS_PROV_FER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historicoTerceirosProvFerias.identificador", name = "Historico Terceiros Prov Ferias") })
	@DinamycReportMethods(name = "Historico Terceiros Prov Ferias")
	public HistoricoPadrao getHistoricoTerceirosProvFerias() {
		return historicoTerceirosProvFerias;
	}

	public void setHistoricoTerceirosProvFerias(HistoricoPadrao historicoTerceirosProvFerias) {
		this.historicoTerceirosProvFerias = historicoTerceirosProvFerias;
	}

	/**
	 * Joined on ID_HISTORICO_UM_TERC_FERIAS. The debit field with a similar name,
	 * planoCCdebitoUmTercProvFerias, adds Prov, and no credit field uses either suffix.
	 */
	@ManyToOne(targetEntity = HistoricoPadrao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HISTORICO_UM_TERC_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historicoUmTercFerias.identificador", name = "Historico Um Terc Ferias") })
	@DinamycReportMethods(name = "Historico Um Terc Ferias")
	public HistoricoPadrao getHistoricoUmTercFerias() {
		return historicoUmTercFerias;
	}

	public void setHistoricoUmTercFerias(HistoricoPadrao historicoUmTercFerias) {
		this.historicoUmTercFerias = historicoUmTercFerias;
	}

	/**
	 * INCIDE_IMPOSTO_GUI_INSS is read as-is with no default applied, so an unset row yields null.
	 */
	@Column(name = "INCIDE_IMPOSTO_GUI_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incideImpostoGuiInss", name = "Incide Imposto Gui Inss") })
	@DinamycReportMethods(name = "Incide Imposto Gui Inss")
	public Short getIncideImpostoGuiInss() {
		return incideImpostoGuiInss;
	}

	public void setIncideImpostoGuiInss(Short incideImpostoGuiInss) {
		this.incideImpostoGuiInss = incideImpostoGuiInss;
	}

	/**
	 * The column is cut to ID_PLANO_CC_CREDITO_APOSENT_ESP. The debit column uses APOSENT_ESPE,
	 * one letter longer, so the two names cannot be derived from each other.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_CREDITO_APOSENT_ESP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCCreditoAposentEspecial.identificador", name = "Plano CCCredito Aposent Especial") })
	@DinamycReportMethods(name = "Plano CCCredito Aposent Especial")
	public PlanoConta getPlanoCCCreditoAposentEspecial() {
		return planoCCCreditoAposentEspecial;
	}

	public void setPlanoCCCreditoAposentEspecial(PlanoConta planoCCCreditoAposentEspecial) {
		this.planoCCCreditoAposentEspecial = planoCCCreditoAposentEspecial;
	}

	/**
	 * ID_PLANO_CC_CREDITO_DEC_SALARIO omits PROV, and the debit column has the same shape.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_CREDITO_DEC_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCCreditoDecSalarioProv.identificador", name = "Plano CCCredito Dec Salario Prov") })
	@DinamycReportMethods(name = "Plano CCCredito Dec Salario Prov")
	public PlanoConta getPlanoCCCreditoDecSalarioProv() {
		return planoCCCreditoDecSalarioProv;
	}

	public void setPlanoCCCreditoDecSalarioProv(PlanoConta planoCCCreditoDecSalarioProv) {
		this.planoCCCreditoDecSalarioProv = planoCCCreditoDecSalarioProv;
	}

	/**
	 * Returns a lazy PlanoConta proxy or null. Calling toString on it reads getDescricao, so that
	 * call needs an open session.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_CREDITO_DESONERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCCreditoDesoneracao.identificador", name = "Plano CCCredito Desoneracao") })
	@DinamycReportMethods(name = "Plano CCCredito Desoneracao")
	public PlanoConta getPlanoCCCreditoDesoneracao() {
		return planoCCCreditoDesoneracao;
	}

	public void setPlanoCCCreditoDesoneracao(PlanoConta planoCCCreditoDesoneracao) {
		this.planoCCCreditoDesoneracao = planoCCCreditoDesoneracao;
	}

	/**
	 * ID_PLANO_CC_CREDITO_FERIAS_PROV fills exactly 31 characters without being cut.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_CREDITO_FERIAS_PROV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCCreditoFeriasProv.identificador", name = "Plano CCCredito Ferias Prov") })
	@DinamycReportMethods(name = "Plano CCCredito Ferias Prov")
	public PlanoConta getPlanoCCCreditoFeriasProv() {
		return planoCCCreditoFeriasProv;
	}

	public void setPlanoCCCreditoFeriasProv(PlanoConta planoCCCreditoFeriasProv) {
		this.planoCCCreditoFeriasProv = planoCCCreditoFeriasProv;
	}

	/**
	 * The column is cut to ID_PLANO_CC_CREDITO_FGTS_DEC_PR, while the history and
	 * PlanoContaGerencial columns for FgtsDecProv are written in full.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_CREDITO_FGTS_DEC_PR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCCreditoFgtsDecProv.identificador", name = "Plano CCCredito Fgts Dec Prov") })
	@DinamycReportMethods(name = "Plano CCCredito Fgts Dec Prov")
	public PlanoConta getPlanoCCCreditoFgtsDecProv() {
		return planoCCCreditoFgtsDecProv;
	}

	public void setPlanoCCCreditoFgtsDecProv(PlanoConta planoCCCreditoFgtsDecProv) {
		this.planoCCCreditoFgtsDecProv = planoCCCreditoFgtsDecProv;
	}

	/**
	 * ID_PLANO_CC_CREDITO_FGTS_FOLHA is complete at 30 characters.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_CREDITO_FGTS_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCCreditoFgtsFolha.identificador", name = "Plano CCCredito Fgts Folha") })
	@DinamycReportMethods(name = "Plano CCCredito Fgts Folha")
	public PlanoConta getPlanoCCCreditoFgtsFolha() {
		return planoCCCreditoFgtsFolha;
	}

	public void setPlanoCCCreditoFgtsFolha(PlanoConta planoCCCreditoFgtsFolha) {
		this.planoCCCreditoFgtsFolha = planoCCCreditoFgtsFolha;
	}

	/**
	 * The column is cut to ID_PLANO_CC_CREDITO_FGTS_PROV_F.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_CREDITO_FGTS_PROV_F")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCCreditoFgtsProvFerias.identificador", name = "Plano CCCredito Fgts Prov Ferias") })
	@DinamycReportMethods(name = "Plano CCCredito Fgts Prov Ferias")
	public PlanoConta getPlanoCCCreditoFgtsProvFerias() {
		return planoCCCreditoFgtsProvFerias;
	}

	public void setPlanoCCCreditoFgtsProvFerias(PlanoConta planoCCCreditoFgtsProvFerias) {
		this.planoCCCreditoFgtsProvFerias = planoCCCreditoFgtsProvFerias;
	}

	/**
	 * The column is cut to ID_PLANO_CC_CREDITO_INSS_DEC_PR, the same cut used for the FgtsDecProv
	 * credit column.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_CREDITO_INSS_DEC_PR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCCreditoInssDecProv.identificador", name = "Plano CCCredito Inss Dec Prov") })
	@DinamycReportMethods(name = "Plano CCCredito Inss Dec Prov")
	public PlanoConta getPlanoCCCreditoInssDecProv() {
		return planoCCCreditoInssDecProv;
	}

	public void setPlanoCCCreditoInssDecProv(PlanoConta planoCCCreditoInssDecProv) {
		this.planoCCCreditoInssDecProv = planoCCCreditoInssDecProv;
	}

	/**
	 * The column is cut to ID_PLANO_CC_CREDITO_INSS_EMPRES. The debit column
	 * ID_PLANO_CC_DEBITO_INSS_EMPRESA stays whole because DEBITO is one letter shorter than
	 * CREDITO.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_CREDITO_INSS_EMPRES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCCreditoInssEmpresa.identificador", name = "Plano CCCredito Inss Empresa") })
	@DinamycReportMethods(name = "Plano CCCredito Inss Empresa")
	public PlanoConta getPlanoCCCreditoInssEmpresa() {
		return planoCCCreditoInssEmpresa;
	}

	public void setPlanoCCCreditoInssEmpresa(PlanoConta planoCCCreditoInssEmpresa) {
		this.planoCCCreditoInssEmpresa = planoCCCreditoInssEmpresa;
	}

	/**
	 * ID_PLANO_CC_CREDITO_INSS_FOLHA is complete. The finder path reaches the account through its
	 * identificador.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_CREDITO_INSS_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCCreditoInssFolha.identificador", name = "Plano CCCredito Inss Folha") })
	@DinamycReportMethods(name = "Plano CCCredito Inss Folha")
	public PlanoConta getPlanoCCCreditoInssFolha() {
		return planoCCCreditoInssFolha;
	}

	public void setPlanoCCCreditoInssFolha(PlanoConta planoCCCreditoInssFolha) {
		this.planoCCCreditoInssFolha = planoCCCreditoInssFolha;
	}

	/**
	 * The column is cut to ID_PLANO_CC_CREDITO_INSS_PROV_F.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_CREDITO_INSS_PROV_F")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCCreditoInssProvFerias.identificador", name = "Plano CCCredito Inss Prov Ferias") })
	@DinamycReportMethods(name = "Plano CCCredito Inss Prov Ferias")
	public PlanoConta getPlanoCCCreditoInssProvFerias() {
		return planoCCCreditoInssProvFerias;
	}

	public void setPlanoCCCreditoInssProvFerias(PlanoConta planoCCCreditoInssProvFerias) {
		this.planoCCCreditoInssProvFerias = planoCCCreditoInssProvFerias;
	}

	/**
	 * ID_PLANO_CC_CREDITO_INSS_RAT is complete.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_CREDITO_INSS_RAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCCreditoInssRat.identificador", name = "Plano CCCredito Inss Rat") })
	@DinamycReportMethods(name = "Plano CCCredito Inss Rat")
	public PlanoConta getPlanoCCCreditoInssRat() {
		return planoCCCreditoInssRat;
	}

	public void setPlanoCCCreditoInssRat(PlanoConta planoCCCreditoInssRat) {
		this.planoCCCreditoInssRat = planoCCCreditoInssRat;
	}

	/**
	 * The column is cut to ID_PLANO_CC_CREDITO_INSS_TERCEI.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_CREDITO_INSS_TERCEI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCCreditoInssTerceiros.identificador", name = "Plano CCCredito Inss Terceiros") })
	@DinamycReportMethods(name = "Plano CCCredito Inss Terceiros")
	public PlanoConta getPlanoCCCreditoInssTerceiros() {
		return planoCCCreditoInssTerceiros;
	}

	public void setPlanoCCCreditoInssTerceiros(PlanoConta planoCCCreditoInssTerceiros) {
		this.planoCCCreditoInssTerceiros = planoCCCreditoInssTerceiros;
	}

	/**
	 * ID_PLANO_CC_CREDITO_IRRF_FOLHA is complete. The history field for this suffix is
	 * historicoIrrfFolha.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_CREDITO_IRRF_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCCreditoIrrfFolha.identificador", name = "Plano CCCredito Irrf Folha") })
	@DinamycReportMethods(name = "Plano CCCredito Irrf Folha")
	public PlanoConta getPlanoCCCreditoIrrfFolha() {
		return planoCCCreditoIrrfFolha;
	}

	public void setPlanoCCCreditoIrrfFolha(PlanoConta planoCCCreditoIrrfFolha) {
		this.planoCCCreditoIrrfFolha = planoCCCreditoIrrfFolha;
	}

	/**
	 * The column is cut to ID_PLANO_CC_CREDITO_RAT_DEC_PRO.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_CREDITO_RAT_DEC_PRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCCreditoRatDecProv.identificador", name = "Plano CCCredito Rat Dec Prov") })
	@DinamycReportMethods(name = "Plano CCCredito Rat Dec Prov")
	public PlanoConta getPlanoCCCreditoRatDecProv() {
		return planoCCCreditoRatDecProv;
	}

	public void setPlanoCCCreditoRatDecProv(PlanoConta planoCCCreditoRatDecProv) {
		this.planoCCCreditoRatDecProv = planoCCCreditoRatDecProv;
	}

	/**
	 * The column is cut to ID_PLANO_CC_CREDITO_RAT_PROV_FE.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_CREDITO_RAT_PROV_FE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCCreditoRatProvFerias.identificador", name = "Plano CCCredito Rat Prov Ferias") })
	@DinamycReportMethods(name = "Plano CCCredito Rat Prov Ferias")
	public PlanoConta getPlanoCCCreditoRatProvFerias() {
		return planoCCCreditoRatProvFerias;
	}

	public void setPlanoCCCreditoRatProvFerias(PlanoConta planoCCCreditoRatProvFerias) {
		this.planoCCCreditoRatProvFerias = planoCCCreditoRatProvFerias;
	}

	/**
	 * Reads ID_PLANO_CC_CREDITO_TERC_PROV_F. This account is stored apart from
	 * getPlanoCCCreditoTerceirosProvFerias, and the two may hold different accounts.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_CREDITO_TERC_PROV_F")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCCreditoTercProvFerias.identificador", name = "Plano CCCredito Terc Prov Ferias") })
	@DinamycReportMethods(name = "Plano CCCredito Terc Prov Ferias")
	public PlanoConta getPlanoCCCreditoTercProvFerias() {
		return planoCCCreditoTercProvFerias;
	}

	public void setPlanoCCCreditoTercProvFerias(PlanoConta planoCCCreditoTercProvFerias) {
		this.planoCCCreditoTercProvFerias = planoCCCreditoTercProvFerias;
	}

	/**
	 * The column is cut to ID_PLANO_CC_CREDITO_TERCEIROS_D.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_CREDITO_TERCEIROS_D")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCCreditoTerceirosDecProv.identificador", name = "Plano CCCredito Terceiros Dec Prov") })
	@DinamycReportMethods(name = "Plano CCCredito Terceiros Dec Prov")
	public PlanoConta getPlanoCCCreditoTerceirosDecProv() {
		return planoCCCreditoTerceirosDecProv;
	}

	public void setPlanoCCCreditoTerceirosDecProv(PlanoConta planoCCCreditoTerceirosDecProv) {
		this.planoCCCreditoTerceirosDecProv = planoCCCreditoTerceirosDecProv;
	}

	/**
	 * The column is cut to ID_PLANO_CC_CREDITO_TERCEIROS_P. It differs from the TercProvFerias
	 * column from the TERC part onward, so the two cannot be confused in the table.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_CREDITO_TERCEIROS_P")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCCreditoTerceirosProvFerias.identificador", name = "Plano CCCredito Terceiros Prov Ferias") })
	@DinamycReportMethods(name = "Plano CCCredito Terceiros Prov Ferias")
	public PlanoConta getPlanoCCCreditoTerceirosProvFerias() {
		return planoCCCreditoTerceirosProvFerias;
	}

	public void setPlanoCCCreditoTerceirosProvFerias(PlanoConta planoCCCreditoTerceirosProvFerias) {
		this.planoCCCreditoTerceirosProvFerias = planoCCCreditoTerceirosProvFerias;
	}

	/**
	 * The column is cut to ID_PLANO_CC_DEBITO_APOSENT_ESPE.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_DEBITO_APOSENT_ESPE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCDebitoAposentEspecial.identificador", name = "Plano CCDebito Aposent Especial") })
	@DinamycReportMethods(name = "Plano CCDebito Aposent Especial")
	public PlanoConta getPlanoCCDebitoAposentEspecial() {
		return planoCCDebitoAposentEspecial;
	}

	public void setPlanoCCDebitoAposentEspecial(PlanoConta planoCCDebitoAposentEspecial) {
		this.planoCCDebitoAposentEspecial = planoCCDebitoAposentEspecial;
	}

	/**
	 * ID_PLANO_CC_DEBITO_DEC_SALARIO is only 30 characters, yet it still omits PROV, matching the
	 * credit column's shape.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_DEBITO_DEC_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCDebitoDecSalarioProv.identificador", name = "Plano CCDebito Dec Salario Prov") })
	@DinamycReportMethods(name = "Plano CCDebito Dec Salario Prov")
	public PlanoConta getPlanoCCDebitoDecSalarioProv() {
		return planoCCDebitoDecSalarioProv;
	}

	public void setPlanoCCDebitoDecSalarioProv(PlanoConta planoCCDebitoDecSalarioProv) {
		this.planoCCDebitoDecSalarioProv = planoCCDebitoDecSalarioProv;
	}

	/**
	 * ID_PLANO_CC_DEBITO_DESONERACAO is complete.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_DEBITO_DESONERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCDebitoDesoneracao.identificador", name = "Plano CCDebito Desoneracao") })
	@DinamycReportMethods(name = "Plano CCDebito Desoneracao")
	public PlanoConta getPlanoCCDebitoDesoneracao() {
		return planoCCDebitoDesoneracao;
	}

	public void setPlanoCCDebitoDesoneracao(PlanoConta planoCCDebitoDesoneracao) {
		this.planoCCDebitoDesoneracao = planoCCDebitoDesoneracao;
	}

	/**
	 * ID_PLANO_CC_DEBITO_FERIAS_PROV is complete.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_DEBITO_FERIAS_PROV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCDebitoFeriasProv.identificador", name = "Plano CCDebito Ferias Prov") })
	@DinamycReportMethods(name = "Plano CCDebito Ferias Prov")
	public PlanoConta getPlanoCCDebitoFeriasProv() {
		return planoCCDebitoFeriasProv;
	}

	public void setPlanoCCDebitoFeriasProv(PlanoConta planoCCDebitoFeriasProv) {
		this.planoCCDebitoFeriasProv = planoCCDebitoFeriasProv;
	}

	/**
	 * The column is cut to ID_PLANO_CC_DEBITO_FGTS_DEC_PRO, one letter longer than the credit
	 * column's cut.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_DEBITO_FGTS_DEC_PRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCDebitoFgtsDecProv.identificador", name = "Plano CCDebito Fgts Dec Prov") })
	@DinamycReportMethods(name = "Plano CCDebito Fgts Dec Prov")
	public PlanoConta getPlanoCCDebitoFgtsDecProv() {
		return planoCCDebitoFgtsDecProv;
	}

	public void setPlanoCCDebitoFgtsDecProv(PlanoConta planoCCDebitoFgtsDecProv) {
		this.planoCCDebitoFgtsDecProv = planoCCDebitoFgtsDecProv;
	}

	/**
	 * ID_PLANO_CC_DEBITO_FGTS_FOLHA is complete.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_DEBITO_FGTS_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCDebitoFgtsFolha.identificador", name = "Plano CCDebito Fgts Folha") })
	@DinamycReportMethods(name = "Plano CCDebito Fgts Folha")
	public PlanoConta getPlanoCCDebitoFgtsFolha() {
		return planoCCDebitoFgtsFolha;
	}

	public void setPlanoCCDebitoFgtsFolha(PlanoConta planoCCDebitoFgtsFolha) {
		this.planoCCDebitoFgtsFolha = planoCCDebitoFgtsFolha;
	}

	/**
	 * The column is cut to ID_PLANO_CC_DEBITO_FGTS_PROV_FE.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_DEBITO_FGTS_PROV_FE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCDebitoFgtsProvFerias.identificador", name = "Plano CCDebito Fgts Prov Ferias") })
	@DinamycReportMethods(name = "Plano CCDebito Fgts Prov Ferias")
	public PlanoConta getPlanoCCDebitoFgtsProvFerias() {
		return planoCCDebitoFgtsProvFerias;
	}

	public void setPlanoCCDebitoFgtsProvFerias(PlanoConta planoCCDebitoFgtsProvFerias) {
		this.planoCCDebitoFgtsProvFerias = planoCCDebitoFgtsProvFerias;
	}

	/**
	 * The column is cut to ID_PLANO_CC_DEBITO_INSS_DEC_PRO.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_DEBITO_INSS_DEC_PRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCDebitoInssDecProv.identificador", name = "Plano CCDebito Inss Dec Prov") })
	@DinamycReportMethods(name = "Plano CCDebito Inss Dec Prov")
	public PlanoConta getPlanoCCDebitoInssDecProv() {
		return planoCCDebitoInssDecProv;
	}

	public void setPlanoCCDebitoInssDecProv(PlanoConta planoCCDebitoInssDecProv) {
		this.planoCCDebitoInssDecProv = planoCCDebitoInssDecProv;
	}

	/**
	 * ID_PLANO_CC_DEBITO_INSS_EMPRESA fits exactly at 31 characters.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_DEBITO_INSS_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCDebitoInssEmpresa.identificador", name = "Plano CCDebito Inss Empresa") })
	@DinamycReportMethods(name = "Plano CCDebito Inss Empresa")
	public PlanoConta getPlanoCCDebitoInssEmpresa() {
		return planoCCDebitoInssEmpresa;
	}

	public void setPlanoCCDebitoInssEmpresa(PlanoConta planoCCDebitoInssEmpresa) {
		this.planoCCDebitoInssEmpresa = planoCCDebitoInssEmpresa;
	}

	/**
	 * ID_PLANO_CC_DEBITO_INSS_FOLHA is complete. Like every debit getter, it returns null when its
	 * column is NULL.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_DEBITO_INSS_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCDebitoInssFolha.identificador", name = "Plano CCDebito Inss Folha") })
	@DinamycReportMethods(name = "Plano CCDebito Inss Folha")
	public PlanoConta getPlanoCCDebitoInssFolha() {
		return planoCCDebitoInssFolha;
	}

	public void setPlanoCCDebitoInssFolha(PlanoConta planoCCDebitoInssFolha) {
		this.planoCCDebitoInssFolha = planoCCDebitoInssFolha;
	}

	/**
	 * The column is cut to ID_PLANO_CC_DEBITO_INSS_PROV_FE.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_DEBITO_INSS_PROV_FE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCDebitoInssProvFerias.identificador", name = "Plano CCDebito Inss Prov Ferias") })
	@DinamycReportMethods(name = "Plano CCDebito Inss Prov Ferias")
	public PlanoConta getPlanoCCDebitoInssProvFerias() {
		return planoCCDebitoInssProvFerias;
	}

	public void setPlanoCCDebitoInssProvFerias(PlanoConta planoCCDebitoInssProvFerias) {
		this.planoCCDebitoInssProvFerias = planoCCDebitoInssProvFerias;
	}

	/**
	 * ID_PLANO_CC_DEBITO_INSS_RAT is complete.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_DEBITO_INSS_RAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCDebitoInssRat.identificador", name = "Plano CCDebito Inss Rat") })
	@DinamycReportMethods(name = "Plano CCDebito Inss Rat")
	public PlanoConta getPlanoCCDebitoInssRat() {
		return planoCCDebitoInssRat;
	}

	public void setPlanoCCDebitoInssRat(PlanoConta planoCCDebitoInssRat) {
		this.planoCCDebitoInssRat = planoCCDebitoInssRat;
	}

	/**
	 * The column is cut to ID_PLANO_CC_DEBITO_INSS_TERCEIR.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_DEBITO_INSS_TERCEIR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCDebitoInssTerceiros.identificador", name = "Plano CCDebito Inss Terceiros") })
	@DinamycReportMethods(name = "Plano CCDebito Inss Terceiros")
	public PlanoConta getPlanoCCDebitoInssTerceiros() {
		return planoCCDebitoInssTerceiros;
	}

	public void setPlanoCCDebitoInssTerceiros(PlanoConta planoCCDebitoInssTerceiros) {
		this.planoCCDebitoInssTerceiros = planoCCDebitoInssTerceiros;
	}

	/**
	 * ID_PLANO_CC_DEBITO_IRRF_FOLHA is complete.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_DEBITO_IRRF_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCDebitoIrrfFolha.identificador", name = "Plano CCDebito Irrf Folha") })
	@DinamycReportMethods(name = "Plano CCDebito Irrf Folha")
	public PlanoConta getPlanoCCDebitoIrrfFolha() {
		return planoCCDebitoIrrfFolha;
	}

	public void setPlanoCCDebitoIrrfFolha(PlanoConta planoCCDebitoIrrfFolha) {
		this.planoCCDebitoIrrfFolha = planoCCDebitoIrrfFolha;
	}

	/**
	 * ID_PLANO_CC_DEBITO_RAT_DEC_PROV fills exactly 31 characters, while its credit twin is cut.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_DEBITO_RAT_DEC_PROV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCDebitoRatDecProv.identificador", name = "Plano CCDebito Rat Dec Prov") })
	@DinamycReportMethods(name = "Plano CCDebito Rat Dec Prov")
	public PlanoConta getPlanoCCDebitoRatDecProv() {
		return planoCCDebitoRatDecProv;
	}

	public void setPlanoCCDebitoRatDecProv(PlanoConta planoCCDebitoRatDecProv) {
		this.planoCCDebitoRatDecProv = planoCCDebitoRatDecProv;
	}

	/**
	 * The column is cut to ID_PLANO_CC_DEBITO_RAT_PROV_FER.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_DEBITO_RAT_PROV_FER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCDebitoRatProvFerias.identificador", name = "Plano CCDebito Rat Prov Ferias") })
	@DinamycReportMethods(name = "Plano CCDebito Rat Prov Ferias")
	public PlanoConta getPlanoCCDebitoRatProvFerias() {
		return planoCCDebitoRatProvFerias;
	}

	public void setPlanoCCDebitoRatProvFerias(PlanoConta planoCCDebitoRatProvFerias) {
		this.planoCCDebitoRatProvFerias = planoCCDebitoRatProvFerias;
	}

	/**
	 * The column is cut to ID_PLANO_CC_DEBITO_TERCEIROS_DE.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_DEBITO_TERCEIROS_DE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCDebitoTerceirosDecProv.identificador", name = "Plano CCDebito Terceiros Dec Prov") })
	@DinamycReportMethods(name = "Plano CCDebito Terceiros Dec Prov")
	public PlanoConta getPlanoCCDebitoTerceirosDecProv() {
		return planoCCDebitoTerceirosDecProv;
	}

	public void setPlanoCCDebitoTerceirosDecProv(PlanoConta planoCCDebitoTerceirosDecProv) {
		this.planoCCDebitoTerceirosDecProv = planoCCDebitoTerceirosDecProv;
	}

	/**
	 * The column is cut to ID_PLANO_CC_DEBITO_TERCEIROS_PR.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CC_DEBITO_TERCEIROS_PR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCDebitoTerceirosProvFerias.identificador", name = "Plano CCDebito Terceiros Prov Ferias") })
	@DinamycReportMethods(name = "Plano CCDebito Terceiros Prov Ferias")
	public PlanoConta getPlanoCCDebitoTerceirosProvFerias() {
		return planoCCDebitoTerceirosProvFerias;
	}

	public void setPlanoCCDebitoTerceirosProvFerias(PlanoConta planoCCDebitoTerceirosProvFerias) {
		this.planoCCDebitoTerceirosProvFerias = planoCCDebitoTerceirosProvFerias;
	}

	/**
	 * The column is ID_PLANO_C_CDEBITO_UM_TERC_PROV, which breaks the ID_PLANO_CC_DEBITO_ prefix
	 * pattern and drops Ferias. Queries against the table must use this exact name.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_C_CDEBITO_UM_TERC_PROV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCCdebitoUmTercProvFerias.identificador", name = "Plano CCdebito Um Terc Prov Ferias") })
	@DinamycReportMethods(name = "Plano CCdebito Um Terc Prov Ferias")
	public PlanoConta getPlanoCCdebitoUmTercProvFerias() {
		return planoCCdebitoUmTercProvFerias;
	}

	public void setPlanoCCdebitoUmTercProvFerias(PlanoConta planoCCdebitoUmTercProvFerias) {
		this.planoCCdebitoUmTercProvFerias = planoCCdebitoUmTercProvFerias;
	}

	/**
	 * Returns a lazy PlanoContaGerencial proxy or null. Its toString reads the description, so
	 * calling it needs an open session.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CG_DEC_SALARIO_PROV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCGDecSalarioProv.identificador", name = "Plano CGDec Salario Prov") })
	@DinamycReportMethods(name = "Plano CGDec Salario Prov")
	public PlanoContaGerencial getPlanoCGDecSalarioProv() {
		return planoCGDecSalarioProv;
	}

	public void setPlanoCGDecSalarioProv(PlanoContaGerencial planoCGDecSalarioProv) {
		this.planoCGDecSalarioProv = planoCGDecSalarioProv;
	}

	/**
	 * ID_PLANO_CG_FERIAS_PROV. This group keeps the FeriasProv word order seen in the history and
	 * PlanoConta fields.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CG_FERIAS_PROV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCGFeriasProv.identificador", name = "Plano CGFerias Prov") })
	@DinamycReportMethods(name = "Plano CGFerias Prov")
	public PlanoContaGerencial getPlanoCGFeriasProv() {
		return planoCGFeriasProv;
	}

	public void setPlanoCGFeriasProv(PlanoContaGerencial planoCGFeriasProv) {
		this.planoCGFeriasProv = planoCGFeriasProv;
	}

	/**
	 * ID_PLANO_CG_FGTS_DEC_PROV is complete.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CG_FGTS_DEC_PROV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCGFgtsDecProv.identificador", name = "Plano CGFgts Dec Prov") })
	@DinamycReportMethods(name = "Plano CGFgts Dec Prov")
	public PlanoContaGerencial getPlanoCGFgtsDecProv() {
		return planoCGFgtsDecProv;
	}

	public void setPlanoCGFgtsDecProv(PlanoContaGerencial planoCGFgtsDecProv) {
		this.planoCGFgtsDecProv = planoCGFgtsDecProv;
	}

	/**
	 * ID_PLANO_CG_FGTS_PROV_FERIAS is complete, unlike the PlanoConta columns for this suffix.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CG_FGTS_PROV_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCGFgtsProvFerias.identificador", name = "Plano CGFgts Prov Ferias") })
	@DinamycReportMethods(name = "Plano CGFgts Prov Ferias")
	public PlanoContaGerencial getPlanoCGFgtsProvFerias() {
		return planoCGFgtsProvFerias;
	}

	public void setPlanoCGFgtsProvFerias(PlanoContaGerencial planoCGFgtsProvFerias) {
		this.planoCGFgtsProvFerias = planoCGFgtsProvFerias;
	}

	/**
	 * ID_PLANO_CG_INSS_DEC_PROV is complete.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CG_INSS_DEC_PROV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCGInssDecProv.identificador", name = "Plano CGInss Dec Prov") })
	@DinamycReportMethods(name = "Plano CGInss Dec Prov")
	public PlanoContaGerencial getPlanoCGInssDecProv() {
		return planoCGInssDecProv;
	}

	public void setPlanoCGInssDecProv(PlanoContaGerencial planoCGInssDecProv) {
		this.planoCGInssDecProv = planoCGInssDecProv;
	}

	/**
	 * ID_PLANO_CG_INSS_PROV_FERIAS is complete.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CG_INSS_PROV_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCGInssProvFerias.identificador", name = "Plano CGInss Prov Ferias") })
	@DinamycReportMethods(name = "Plano CGInss Prov Ferias")
	public PlanoContaGerencial getPlanoCGInssProvFerias() {
		return planoCGInssProvFerias;
	}

	public void setPlanoCGInssProvFerias(PlanoContaGerencial planoCGInssProvFerias) {
		this.planoCGInssProvFerias = planoCGInssProvFerias;
	}

	/**
	 * ID_PLANO_CG_RAT_DEC_PROV is complete.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CG_RAT_DEC_PROV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCGRatDecProv.identificador", name = "Plano CGRat Dec Prov") })
	@DinamycReportMethods(name = "Plano CGRat Dec Prov")
	public PlanoContaGerencial getPlanoCGRatDecProv() {
		return planoCGRatDecProv;
	}

	public void setPlanoCGRatDecProv(PlanoContaGerencial planoCGRatDecProv) {
		this.planoCGRatDecProv = planoCGRatDecProv;
	}

	/**
	 * ID_PLANO_CG_RAT_PROV_FERIAS is complete.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CG_RAT_PROV_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCGRatProvFerias.identificador", name = "Plano CGRat Prov Ferias") })
	@DinamycReportMethods(name = "Plano CGRat Prov Ferias")
	public PlanoContaGerencial getPlanoCGRatProvFerias() {
		return planoCGRatProvFerias;
	}

	public void setPlanoCGRatProvFerias(PlanoContaGerencial planoCGRatProvFerias) {
		this.planoCGRatProvFerias = planoCGRatProvFerias;
	}

	/**
	 * ID_PLANO_CG_TERCEIROS_DEC_PROV uses the DecProv order, unlike historicoTerceirosProvDec.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CG_TERCEIROS_DEC_PROV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCGTerceirosDecProv.identificador", name = "Plano CGTerceiros Dec Prov") })
	@DinamycReportMethods(name = "Plano CGTerceiros Dec Prov")
	public PlanoContaGerencial getPlanoCGTerceirosDecProv() {
		return planoCGTerceirosDecProv;
	}

	public void setPlanoCGTerceirosDecProv(PlanoContaGerencial planoCGTerceirosDecProv) {
		this.planoCGTerceirosDecProv = planoCGTerceirosDecProv;
	}

	/**
	 * The column is cut to ID_PLANO_CG_TERCEIROS_PROV_FERI, the only cut column among the
	 * PlanoContaGerencial references besides InssOutrasCooperativas.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CG_TERCEIROS_PROV_FERI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCGTerceirosProvFerias.identificador", name = "Plano CGTerceiros Prov Ferias") })
	@DinamycReportMethods(name = "Plano CGTerceiros Prov Ferias")
	public PlanoContaGerencial getPlanoCGTerceirosProvFerias() {
		return planoCGTerceirosProvFerias;
	}

	public void setPlanoCGTerceirosProvFerias(PlanoContaGerencial planoCGTerceirosProvFerias) {
		this.planoCGTerceirosProvFerias = planoCGTerceirosProvFerias;
	}

	/**
	 * This is the inverse side. mappedBy requires PlanoContaImpostoFolhaCentroCusto to have a
	 * planoContaImpostoFolha property, and that property, not this list, writes the foreign key,
	 * so set it on each item added here. CascadeType.ALL saves and deletes items with this entity,
	 * and orphanRemoval deletes an item dropped from the list. FetchMode.SELECT loads the list by
	 * its own query on first access. Unlike the references, the list carries a report label but no
	 * finder entry.
	 */
	@OneToMany(mappedBy = "planoContaImpostoFolha", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Centro Custo")
	public List<PlanoContaImpostoFolhaCentroCusto> getItensCentroCusto() {
		return itensCentroCusto;
	}

	public void setItensCentroCusto(List<PlanoContaImpostoFolhaCentroCusto> itensCentroCusto) {
		this.itensCentroCusto = itensCentroCusto;
	}

	/**
	 * Mapped exactly like itensCentroCusto. The two lists load independently, each by its own
	 * select when first touched.
	 */
	@OneToMany(mappedBy = "planoContaImpostoFolha", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Tipo Folha")
	public List<PlanoContaImpostoFolhaTipoFolha> getItensTipoFolha() {
		return itensTipoFolha;
	}

	public void setItensTipoFolha(List<PlanoContaImpostoFolhaTipoFolha> itensTipoFolha) {
		this.itensTipoFolha = itensTipoFolha;
	}

	/**
	 * Stored in ID_CENTRO_CUSTO. It is the only CentroCusto reference here and is independent of
	 * the centro de custo items in itensCentroCusto.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCusto.identificador", name = "Centro Custo") })
	@DinamycReportMethods(name = "Centro Custo")
	public CentroCusto getCentroCusto() {
		return centroCusto;
	}

	public void setCentroCusto(CentroCusto centroCusto) {
		this.centroCusto = centroCusto;
	}

	/**
	 * First of the second PlanoContaGerencial group, stored in ID_PLANO_CG_INSS_FOLHA.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CG_INSS_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCGInssFolha.identificador", name = "Plano CGInss Folha") })
	@DinamycReportMethods(name = "Plano CGInss Folha")
	public PlanoContaGerencial getPlanoCGInssFolha() {
		return planoCGInssFolha;
	}

	public void setPlanoCGInssFolha(PlanoContaGerencial planoCGInssFolha) {
		this.planoCGInssFolha = planoCGInssFolha;
	}

	/**
	 * ID_PLANO_CG_IRRF_FOLHA is complete.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CG_IRRF_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCGIrrfFolha.identificador", name = "Plano CGIrrf Folha") })
	@DinamycReportMethods(name = "Plano CGIrrf Folha")
	public PlanoContaGerencial getPlanoCGIrrfFolha() {
		return planoCGIrrfFolha;
	}

	public void setPlanoCGIrrfFolha(PlanoContaGerencial planoCGIrrfFolha) {
		this.planoCGIrrfFolha = planoCGIrrfFolha;
	}

	/**
	 * ID_PLANO_CG_FGTS_FOLHA is complete.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CG_FGTS_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCGFgtsFolha.identificador", name = "Plano CGFgts Folha") })
	@DinamycReportMethods(name = "Plano CGFgts Folha")
	public PlanoContaGerencial getPlanoCGFgtsFolha() {
		return planoCGFgtsFolha;
	}

	public void setPlanoCGFgtsFolha(PlanoContaGerencial planoCGFgtsFolha) {
		this.planoCGFgtsFolha = planoCGFgtsFolha;
	}

	/**
	 * ID_PLANO_CG_INSS_EMPRESA is complete.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CG_INSS_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCGInssEmpresa.identificador", name = "Plano CGInss Empresa") })
	@DinamycReportMethods(name = "Plano CGInss Empresa")
	public PlanoContaGerencial getPlanoCGInssEmpresa() {
		return planoCGInssEmpresa;
	}

	public void setPlanoCGInssEmpresa(PlanoContaGerencial planoCGInssEmpresa) {
		this.planoCGInssEmpresa = planoCGInssEmpresa;
	}

	/**
	 * ID_PLANO_CG_INSS_TERCEIROS is written in full, unlike the credit and debit columns for this
	 * suffix.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CG_INSS_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCGInssTerceiros.identificador", name = "Plano CGInss Terceiros") })
	@DinamycReportMethods(name = "Plano CGInss Terceiros")
	public PlanoContaGerencial getPlanoCGInssTerceiros() {
		return planoCGInssTerceiros;
	}

	public void setPlanoCGInssTerceiros(PlanoContaGerencial planoCGInssTerceiros) {
		this.planoCGInssTerceiros = planoCGInssTerceiros;
	}

	/**
	 * ID_PLANO_CG_INSS_RAT is complete.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CG_INSS_RAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCGInssRat.identificador", name = "Plano CGInss Rat") })
	@DinamycReportMethods(name = "Plano CGInss Rat")
	public PlanoContaGerencial getPlanoCGInssRat() {
		return planoCGInssRat;
	}

	public void setPlanoCGInssRat(PlanoContaGerencial planoCGInssRat) {
		this.planoCGInssRat = planoCGInssRat;
	}

	/**
	 * ID_PLANO_CG_INSS_AUTONOMO_FRETE fills exactly 31 characters. This suffix has no counterpart
	 * in the other groups.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CG_INSS_AUTONOMO_FRETE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCGInssAutonomoFrete.identificador", name = "Plano CGInss Autonomo Frete") })
	@DinamycReportMethods(name = "Plano CGInss Autonomo Frete")
	public PlanoContaGerencial getPlanoCGInssAutonomoFrete() {
		return planoCGInssAutonomoFrete;
	}

	public void setPlanoCGInssAutonomoFrete(PlanoContaGerencial planoCGInssAutonomoFrete) {
		this.planoCGInssAutonomoFrete = planoCGInssAutonomoFrete;
	}

	/**
	 * ID_PLANO_CG_INSS_SEST_SENAC is complete. This suffix appears only in this group.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CG_INSS_SEST_SENAC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCGInssSestSenac.identificador", name = "Plano CGInss Sest Senac") })
	@DinamycReportMethods(name = "Plano CGInss Sest Senac")
	public PlanoContaGerencial getPlanoCGInssSestSenac() {
		return planoCGInssSestSenac;
	}

	public void setPlanoCGInssSestSenac(PlanoContaGerencial planoCGInssSestSenac) {
		this.planoCGInssSestSenac = planoCGInssSestSenac;
	}

	/**
	 * The column is cut to ID_PLANO_CG_INSS_OUTRAS_COOPERA, while the property and finder path
	 * keep the full word.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CG_INSS_OUTRAS_COOPERA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoCGInssOutrasCooperativas.identificador", name = "Plano CGInss Outras Cooperativas") })
	@DinamycReportMethods(name = "Plano CGInss Outras Cooperativas")
	public PlanoContaGerencial getPlanoCGInssOutrasCooperativas() {
		return planoCGInssOutrasCooperativas;
	}

	public void setPlanoCGInssOutrasCooperativas(PlanoContaGerencial planoCGInssOutrasCooperativas) {
		this.planoCGInssOutrasCooperativas = planoCGInssOutrasCooperativas;
	}

	@Override
	public String toString() {
		// Prints only the id: id 12 gives "12", and an unsaved entity gives "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PlanoContaImpostoFolha))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PlanoContaImpostoFolha castOther = (PlanoContaImpostoFolha) other;
		// Two unsaved instances are never equal to each other, even with identical field values,
		// because neither has an id yet.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id gives 629, and id 100 gives 629 + 100 = 729. The hash changes when persisting
		// assigns the id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps one CONTAS_BAIXA row as an entity holding only a sequence-generated Long id and lazy
 * many-to-one references. There are 13 references to CentroCusto, 22 to PlanoConta and 18 to
 * PlanoContaGerencial, each through its own join column. Suffixes such as Juros, Multa, Pis,
 * Cofins, IR and Cartorio appear with all three target types, so each can point to different rows
 * independently. The class only stores these references and derives, checks or copies nothing
 * between them. Mapping on the getters gives property access, and equals, hashCode and toString
 * use the id alone.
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
 * No constructor is declared. JPA builds instances through the implicit public no-argument
 * constructor and then fills each reference through its setter.
 */
@Entity
@Table(name = "CONTAS_BAIXA")
@DinamycReportClass(name = "Contas Baixa")
@QueryClassFinder(name = "Contas Baixa")
public class ContasBaixa implements Serializable {

	/**
	 * identificador is the only non-reference state; every other field is an association and
	 * starts null.
	 */
	private Long identificador;
	/**
	 * Thirteen CentroCusto references, each with its own ID_CENTRO_CUSTO_ column. DespBanc and Iof
	 * have a single CentroCusto here, whereas the PlanoConta and PlanoContaGerencial sides split
	 * them into Pag and Rec fields.
	 */
	private CentroCusto centroCustoAbatimento;
	private CentroCusto centroCustoAt;
	private CentroCusto centroCustoCartorio;
	private CentroCusto centroCustoCofins;
	private CentroCusto centroCustoContrSoc;
	private CentroCusto centroCustoDesc;
	private CentroCusto centroCustoDespBanc;
	private CentroCusto centroCustoIR;
	private CentroCusto centroCustoIof;
	private CentroCusto centroCustoJuros;
	private CentroCusto centroCustoMulta;
	private CentroCusto centroCustoPis;
	private CentroCusto centroCustoVrAdicional;
	/**
	 * PlanoConta references are declared in two runs, here and after the PlanoContaGerencial
	 * block, for 22 fields in total. They include the plain planoConta and the Emb, Antecipacao
	 * and ValorAdd variants, none of which has a CentroCusto field with the same suffix.
	 */
	private PlanoConta planoConta;
	private PlanoConta planoContaAbatimento;
	private PlanoConta planoContaAntecipacao;
	private PlanoConta planoContaAt;
	private PlanoConta planoContaCartorio;
	private PlanoConta planoContaCofins;
	private PlanoConta planoContaContrSoc;
	private PlanoConta planoContaDesc;
	private PlanoConta planoContaDescontosEmb;
	private PlanoConta planoContaDespBancCnabPag;
	private PlanoConta planoContaDespBancCnabRec;
	private PlanoConta planoContaDespBancPag;
	private PlanoConta planoContaDespBancRec;
	/**
	 * Eighteen PlanoContaGerencial references. FaltaPagamento appears only on this side, and the
	 * suffixes VrAdd, VrAdicional and ValorAdd differ between the three target types, so each must
	 * be searched by its exact name.
	 */
	private PlanoContaGerencial planoContaGerencialAbatimento;
	private PlanoContaGerencial planoContaGerencialAt;
	private PlanoContaGerencial planoContaGerencialCartorio;
	private PlanoContaGerencial planoContaGerencialCofins;
	private PlanoContaGerencial planoContaGerencialContrSoc;
	private PlanoContaGerencial planoContaGerencialDesc;
	private PlanoContaGerencial planoContaGerencialDespBancCnabPag;
	private PlanoContaGerencial planoContaGerencialDespBancCnabRec;
	private PlanoContaGerencial planoContaGerencialDespBancPag;
	private PlanoContaGerencial planoContaGerencialDespBancRec;
	private PlanoContaGerencial planoContaGerencialFaltaPagamento;
	private PlanoContaGerencial planoContaGerencialIR;
	private PlanoContaGerencial planoContaGerencialIofPag;
	private PlanoContaGerencial planoContaGerencialIofRec;
	private PlanoContaGerencial planoContaGerencialJuros;
	private PlanoContaGerencial planoContaGerencialMulta;
	private PlanoContaGerencial planoContaGerencialPis;
	private PlanoContaGerencial planoContaGerencialVrAdd;
	/**
	 * Second run of PlanoConta references, continuing from planoContaDespBancRec above.
	 */
	private PlanoConta planoContaIR;
	private PlanoConta planoContaIofPag;
	private PlanoConta planoContaIofRec;
	private PlanoConta planoContaJuros;
	private PlanoConta planoContaJurosEmb;
	private PlanoConta planoContaMulta;
	private PlanoConta planoContaMultaEmb;
	private PlanoConta planoContaPis;
	private PlanoConta planoContaValorAdd;

	@Id
	@Column(name = "ID_CONTAS_BAIXA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONTAS_BAIXA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * Setting the id by hand also changes hashCode and the value equals compares against.
	 */
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Loaded lazily through ID_CENTRO_CUSTO_ABATIMENTO. The column is not declared non-null, so
	 * leaving the reference null stores no CentroCusto for this case.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO_ABATIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCustoAbatimento.identificador", name = "Centro Custo Abatimento") })
	@DinamycReportMethods(name = "Centro Custo Abatimento")
	public CentroCusto getCentroCustoAbatimento() {
		return centroCustoAbatimento;
	}

	/**
	 * Accepts null to clear the link. No check is made, so whatever CentroCusto is passed is
	 * stored as given.
	 */
	public void setCentroCustoAbatimento(CentroCusto centroCustoAbatimento) {
		this.centroCustoAbatimento = centroCustoAbatimento;
	}

	/**
	 * Independent of planoContaAt and planoContaGerencialAt; setting one of the three At
	 * references does not set the others.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO_AT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCustoAt.identificador", name = "Centro Custo At") })
	@DinamycReportMethods(name = "Centro Custo At")
	public CentroCusto getCentroCustoAt() {
		return centroCustoAt;
	}

	public void setCentroCustoAt(CentroCusto centroCustoAt) {
		this.centroCustoAt = centroCustoAt;
	}

	/**
	 * Several fields may reference the same CentroCusto row, since many-to-one imposes no
	 * uniqueness on ID_CENTRO_CUSTO_CARTORIO.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO_CARTORIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCustoCartorio.identificador", name = "Centro Custo Cartorio") })
	@DinamycReportMethods(name = "Centro Custo Cartorio")
	public CentroCusto getCentroCustoCartorio() {
		return centroCustoCartorio;
	}

	public void setCentroCustoCartorio(CentroCusto centroCustoCartorio) {
		this.centroCustoCartorio = centroCustoCartorio;
	}

	/**
	 * The finder field string is a dotted path ending in the linked CentroCusto's identificador,
	 * not a column name of this table.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCustoCofins.identificador", name = "Centro Custo Cofins") })
	@DinamycReportMethods(name = "Centro Custo Cofins")
	public CentroCusto getCentroCustoCofins() {
		return centroCustoCofins;
	}

	public void setCentroCustoCofins(CentroCusto centroCustoCofins) {
		this.centroCustoCofins = centroCustoCofins;
	}

	/**
	 * ID_CENTRO_CUSTO_CONTR_SOC pairs by suffix with ID_PLANO_CONTA_CONTR_SOC and
	 * ID_PLANO_CONTA_GERENC_CONTR_SOC below; all three are separate foreign keys.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO_CONTR_SOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCustoContrSoc.identificador", name = "Centro Custo Contr Soc") })
	@DinamycReportMethods(name = "Centro Custo Contr Soc")
	public CentroCusto getCentroCustoContrSoc() {
		return centroCustoContrSoc;
	}

	public void setCentroCustoContrSoc(CentroCusto centroCustoContrSoc) {
		this.centroCustoContrSoc = centroCustoContrSoc;
	}

	/**
	 * With LAZY fetching, the getter may return a reference whose CentroCusto state is loaded only
	 * when first used.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO_DESC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCustoDesc.identificador", name = "Centro Custo Desc") })
	@DinamycReportMethods(name = "Centro Custo Desc")
	public CentroCusto getCentroCustoDesc() {
		return centroCustoDesc;
	}

	public void setCentroCustoDesc(CentroCusto centroCustoDesc) {
		this.centroCustoDesc = centroCustoDesc;
	}

	/**
	 * A single CentroCusto serves DespBanc here, while the PlanoConta and PlanoContaGerencial
	 * mappings each keep four DespBanc columns: Pag, Rec and their Cnab forms.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO_DESP_BANC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCustoDespBanc.identificador", name = "Centro Custo Desp Banc") })
	@DinamycReportMethods(name = "Centro Custo Desp Banc")
	public CentroCusto getCentroCustoDespBanc() {
		return centroCustoDespBanc;
	}

	public void setCentroCustoDespBanc(CentroCusto centroCustoDespBanc) {
		this.centroCustoDespBanc = centroCustoDespBanc;
	}

	/**
	 * Property and finder field both spell IR in capitals, so the accessors are getCentroCustoIR
	 * and setCentroCustoIR.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO_IR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCustoIR.identificador", name = "Centro Custo IR") })
	@DinamycReportMethods(name = "Centro Custo IR")
	public CentroCusto getCentroCustoIR() {
		return centroCustoIR;
	}

	public void setCentroCustoIR(CentroCusto centroCustoIR) {
		this.centroCustoIR = centroCustoIR;
	}

	/**
	 * Here the suffix is Iof in mixed case, unlike IR above. The PlanoConta and
	 * PlanoContaGerencial sides split it into IofPag and IofRec.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO_IOF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCustoIof.identificador", name = "Centro Custo Iof") })
	@DinamycReportMethods(name = "Centro Custo Iof")
	public CentroCusto getCentroCustoIof() {
		return centroCustoIof;
	}

	public void setCentroCustoIof(CentroCusto centroCustoIof) {
		this.centroCustoIof = centroCustoIof;
	}

	/**
	 * The Juros suffix appears with all three target types and again as JurosEmb for PlanoConta;
	 * each is a separate column and reference.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO_JUROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCustoJuros.identificador", name = "Centro Custo Juros") })
	@DinamycReportMethods(name = "Centro Custo Juros")
	public CentroCusto getCentroCustoJuros() {
		return centroCustoJuros;
	}

	public void setCentroCustoJuros(CentroCusto centroCustoJuros) {
		this.centroCustoJuros = centroCustoJuros;
	}

	/**
	 * Like Juros, Multa appears with all three target types, plus MultaEmb on the PlanoConta side.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO_MULTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCustoMulta.identificador", name = "Centro Custo Multa") })
	@DinamycReportMethods(name = "Centro Custo Multa")
	public CentroCusto getCentroCustoMulta() {
		return centroCustoMulta;
	}

	public void setCentroCustoMulta(CentroCusto centroCustoMulta) {
		this.centroCustoMulta = centroCustoMulta;
	}

	/**
	 * Joined through ID_CENTRO_CUSTO_PIS. Assigning the same CentroCusto here and in
	 * centroCustoCofins is allowed and stores the same id in both columns.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCustoPis.identificador", name = "Centro Custo Pis") })
	@DinamycReportMethods(name = "Centro Custo Pis")
	public CentroCusto getCentroCustoPis() {
		return centroCustoPis;
	}

	public void setCentroCustoPis(CentroCusto centroCustoPis) {
		this.centroCustoPis = centroCustoPis;
	}

	/**
	 * Column ID_CENTRO_CUSTO_VR_ADICIONAL and property centroCustoVrAdicional use a longer suffix
	 * than planoContaValorAdd and planoContaGerencialVrAdd.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO_VR_ADICIONAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCustoVrAdicional.identificador", name = "Centro Custo Vr Adicional") })
	@DinamycReportMethods(name = "Centro Custo Vr Adicional")
	public CentroCusto getCentroCustoVrAdicional() {
		return centroCustoVrAdicional;
	}

	public void setCentroCustoVrAdicional(CentroCusto centroCustoVrAdicional) {
		this.centroCustoVrAdicional = centroCustoVrAdicional;
	}

	/**
	 * The unsuffixed planoConta maps to plain ID_PLANO_CONTA and has no CentroCusto or
	 * PlanoContaGerencial partner in this class.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoConta.identificador", name = "Plano Conta") })
	@DinamycReportMethods(name = "Plano Conta")
	public PlanoConta getPlanoConta() {
		return planoConta;
	}

	/**
	 * Setters only assign. Under property access the provider calls them when loading a row, so
	 * any logic added here would also run on every load.
	 */
	public void setPlanoConta(PlanoConta planoConta) {
		this.planoConta = planoConta;
	}

	/**
	 * Abatimento exists on all three sides; the PlanoContaGerencial column shortens it to
	 * ID_PLANO_CONTA_GERENC_ABATIM.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_ABATIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaAbatimento.identificador", name = "Plano Conta Abatimento") })
	@DinamycReportMethods(name = "Plano Conta Abatimento")
	public PlanoConta getPlanoContaAbatimento() {
		return planoContaAbatimento;
	}

	public void setPlanoContaAbatimento(PlanoConta planoContaAbatimento) {
		this.planoContaAbatimento = planoContaAbatimento;
	}

	/**
	 * Antecipacao appears only as a PlanoConta reference; there is no CentroCusto or
	 * PlanoContaGerencial field for it here.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_ANTECIPACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaAntecipacao.identificador", name = "Plano Conta Antecipacao") })
	@DinamycReportMethods(name = "Plano Conta Antecipacao")
	public PlanoConta getPlanoContaAntecipacao() {
		return planoContaAntecipacao;
	}

	public void setPlanoContaAntecipacao(PlanoConta planoContaAntecipacao) {
		this.planoContaAntecipacao = planoContaAntecipacao;
	}

	/**
	 * ID_PLANO_CONTA_AT is its own foreign key and can point at a different PlanoConta than any
	 * other field.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_AT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaAt.identificador", name = "Plano Conta At") })
	@DinamycReportMethods(name = "Plano Conta At")
	public PlanoConta getPlanoContaAt() {
		return planoContaAt;
	}

	public void setPlanoContaAt(PlanoConta planoContaAt) {
		this.planoContaAt = planoContaAt;
	}

	/**
	 * Lazily loaded. Replacing the reference through the setter changes only
	 * ID_PLANO_CONTA_CARTORIO when a managed instance is next flushed.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_CARTORIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaCartorio.identificador", name = "Plano Conta Cartorio") })
	@DinamycReportMethods(name = "Plano Conta Cartorio")
	public PlanoConta getPlanoContaCartorio() {
		return planoContaCartorio;
	}

	public void setPlanoContaCartorio(PlanoConta planoContaCartorio) {
		this.planoContaCartorio = planoContaCartorio;
	}

	/**
	 * Cofins, Pis, ContrSoc and IR each appear with all three target types, and each appearance
	 * has its own column.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaCofins.identificador", name = "Plano Conta Cofins") })
	@DinamycReportMethods(name = "Plano Conta Cofins")
	public PlanoConta getPlanoContaCofins() {
		return planoContaCofins;
	}

	public void setPlanoContaCofins(PlanoConta planoContaCofins) {
		this.planoContaCofins = planoContaCofins;
	}

	/**
	 * Null is allowed, since no nullable = false is declared on ID_PLANO_CONTA_CONTR_SOC.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_CONTR_SOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaContrSoc.identificador", name = "Plano Conta Contr Soc") })
	@DinamycReportMethods(name = "Plano Conta Contr Soc")
	public PlanoConta getPlanoContaContrSoc() {
		return planoContaContrSoc;
	}

	public void setPlanoContaContrSoc(PlanoConta planoContaContrSoc) {
		this.planoContaContrSoc = planoContaContrSoc;
	}

	/**
	 * Desc and DescontosEmb are distinct PlanoConta references with separate columns, and neither
	 * is derived from the other.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DESC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDesc.identificador", name = "Plano Conta Desc") })
	@DinamycReportMethods(name = "Plano Conta Desc")
	public PlanoConta getPlanoContaDesc() {
		return planoContaDesc;
	}

	public void setPlanoContaDesc(PlanoConta planoContaDesc) {
		this.planoContaDesc = planoContaDesc;
	}

	/**
	 * One of three Emb variants (DescontosEmb, JurosEmb, MultaEmb), all present only on the
	 * PlanoConta side.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DESCONTOS_EMB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDescontosEmb.identificador", name = "Plano Conta Descontos Emb") })
	@DinamycReportMethods(name = "Plano Conta Descontos Emb")
	public PlanoConta getPlanoContaDescontosEmb() {
		return planoContaDescontosEmb;
	}

	public void setPlanoContaDescontosEmb(PlanoConta planoContaDescontosEmb) {
		this.planoContaDescontosEmb = planoContaDescontosEmb;
	}

	/**
	 * The column name ID_PLAN_CONT_DESP_BANC_CNAB_PAG is abbreviated differently from the
	 * property, so renaming either must keep the exact column string.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLAN_CONT_DESP_BANC_CNAB_PAG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDespBancCnabPag.identificador", name = "Plano Conta Desp Banc Cnab Pag") })
	@DinamycReportMethods(name = "Plano Conta Desp Banc Cnab Pag")
	public PlanoConta getPlanoContaDespBancCnabPag() {
		return planoContaDespBancCnabPag;
	}

	public void setPlanoContaDespBancCnabPag(PlanoConta planoContaDespBancCnabPag) {
		this.planoContaDespBancCnabPag = planoContaDespBancCnabPag;
	}

	/**
	 * Rec counterpart of the Cnab Pag reference above. The two are separate columns and may point
	 * at different PlanoConta rows.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLAN_CONT_DESP_BANC_CNAB_REC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDespBancCnabRec.identificador", name = "Plano Conta Desp Banc Cnab Rec") })
	@DinamycReportMethods(name = "Plano Conta Desp Banc Cnab Rec")
	public PlanoConta getPlanoContaDespBancCnabRec() {
		return planoContaDespBancCnabRec;
	}

	public void setPlanoContaDespBancCnabRec(PlanoConta planoContaDespBancCnabRec) {
		this.planoContaDespBancCnabRec = planoContaDespBancCnabRec;
	}

	/**
	 * The non-Cnab DespBanc pair uses full-length column names, ID_PLANO_CONTA_DESP_BANC_PAG and
	 * ID_PLANO_CONTA_DESP_BANC_REC.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DESP_BANC_PAG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDespBancPag.identificador", name = "Plano Conta Desp Banc Pag") })
	@DinamycReportMethods(name = "Plano Conta Desp Banc Pag")
	public PlanoConta getPlanoContaDespBancPag() {
		return planoContaDespBancPag;
	}

	public void setPlanoContaDespBancPag(PlanoConta planoContaDespBancPag) {
		this.planoContaDespBancPag = planoContaDespBancPag;
	}

	/**
	 * Four PlanoConta DespBanc references coexist (Pag, Rec, CnabPag and CnabRec), and the class
	 * itself selects between none of them.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DESP_BANC_REC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDespBancRec.identificador", name = "Plano Conta Desp Banc Rec") })
	@DinamycReportMethods(name = "Plano Conta Desp Banc Rec")
	public PlanoConta getPlanoContaDespBancRec() {
		return planoContaDespBancRec;
	}

	public void setPlanoContaDespBancRec(PlanoConta planoContaDespBancRec) {
		this.planoContaDespBancRec = planoContaDespBancRec;
	}

	/**
	 * First of the PlanoContaGerencial references. Like the others, it is LAZY and joined by its
	 * own column, here ID_PLANO_CONTA_GERENC_ABATIM.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GERENC_ABATIM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencialAbatimento.identificador", name = "Plano Conta Gerencial Abatimento") })
	@DinamycReportMethods(name = "Plano Conta Gerencial Abatimento")
	public PlanoContaGerencial getPlanoContaGerencialAbatimento() {
		return planoContaGerencialAbatimento;
	}

	/**
	 * Assigning here does not touch planoContaAbatimento or centroCustoAbatimento.
	 */
	public void setPlanoContaGerencialAbatimento(PlanoContaGerencial planoContaGerencialAbatimento) {
		this.planoContaGerencialAbatimento = planoContaGerencialAbatimento;
	}

	/**
	 * Lazily loaded. A null reference leaves ID_PLANO_CONTA_GERENCIAL_AT empty, since no non-null
	 * constraint is declared.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL_AT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencialAt.identificador", name = "Plano Conta Gerencial At") })
	@DinamycReportMethods(name = "Plano Conta Gerencial At")
	public PlanoContaGerencial getPlanoContaGerencialAt() {
		return planoContaGerencialAt;
	}

	public void setPlanoContaGerencialAt(PlanoContaGerencial planoContaGerencialAt) {
		this.planoContaGerencialAt = planoContaGerencialAt;
	}

	/**
	 * The column spelling ID_PLANO_CONTA_GERENC_CARTOR is shortened relative to the property and
	 * must be kept verbatim.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GERENC_CARTOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencialCartorio.identificador", name = "Plano Conta Gerencial Cartorio") })
	@DinamycReportMethods(name = "Plano Conta Gerencial Cartorio")
	public PlanoContaGerencial getPlanoContaGerencialCartorio() {
		return planoContaGerencialCartorio;
	}

	public void setPlanoContaGerencialCartorio(PlanoContaGerencial planoContaGerencialCartorio) {
		this.planoContaGerencialCartorio = planoContaGerencialCartorio;
	}

	/**
	 * Joined through ID_PLANO_CONTA_GERENCIAL_COFINS, separate from the CentroCusto and PlanoConta
	 * Cofins columns.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencialCofins.identificador", name = "Plano Conta Gerencial Cofins") })
	@DinamycReportMethods(name = "Plano Conta Gerencial Cofins")
	public PlanoContaGerencial getPlanoContaGerencialCofins() {
		return planoContaGerencialCofins;
	}

	public void setPlanoContaGerencialCofins(PlanoContaGerencial planoContaGerencialCofins) {
		this.planoContaGerencialCofins = planoContaGerencialCofins;
	}

	/**
	 * Uses the GERENC abbreviation in its column, unlike ID_PLANO_CONTA_GERENCIAL_COFINS above;
	 * both spellings occur in this class.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GERENC_CONTR_SOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencialContrSoc.identificador", name = "Plano Conta Gerencial Contr Soc") })
	@DinamycReportMethods(name = "Plano Conta Gerencial Contr Soc")
	public PlanoContaGerencial getPlanoContaGerencialContrSoc() {
		return planoContaGerencialContrSoc;
	}

	public void setPlanoContaGerencialContrSoc(PlanoContaGerencial planoContaGerencialContrSoc) {
		this.planoContaGerencialContrSoc = planoContaGerencialContrSoc;
	}

	/**
	 * The PlanoContaGerencial side has only Desc, with no DescontosEmb counterpart.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL_DESC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencialDesc.identificador", name = "Plano Conta Gerencial Desc") })
	@DinamycReportMethods(name = "Plano Conta Gerencial Desc")
	public PlanoContaGerencial getPlanoContaGerencialDesc() {
		return planoContaGerencialDesc;
	}

	public void setPlanoContaGerencialDesc(PlanoContaGerencial planoContaGerencialDesc) {
		this.planoContaGerencialDesc = planoContaGerencialDesc;
	}

	/**
	 * Join column ID_PLA_CON_GER_DES_BAN_CNA_PAG abbreviates every word, while the property and
	 * finder field keep the full name. Both forms are fixed by the mapping.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLA_CON_GER_DES_BAN_CNA_PAG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencialDespBancCnabPag.identificador", name = "Plano Conta Gerencial Desp Banc Cnab Pag") })
	@DinamycReportMethods(name = "Plano Conta Gerencial Desp Banc Cnab Pag")
	public PlanoContaGerencial getPlanoContaGerencialDespBancCnabPag() {
		return planoContaGerencialDespBancCnabPag;
	}

	public void setPlanoContaGerencialDespBancCnabPag(PlanoContaGerencial planoContaGerencialDespBancCnabPag) {
		this.planoContaGerencialDespBancCnabPag = planoContaGerencialDespBancCnabPag;
	}

	/**
	 * Rec partner of the reference above, with the same abbreviation pattern ending in _REC.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLA_CON_GER_DES_BAN_CNA_REC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencialDespBancCnabRec.identificador", name = "Plano Conta Gerencial Desp Banc Cnab Rec") })
	@DinamycReportMethods(name = "Plano Conta Gerencial Desp Banc Cnab Rec")
	public PlanoContaGerencial getPlanoContaGerencialDespBancCnabRec() {
		return planoContaGerencialDespBancCnabRec;
	}

	public void setPlanoContaGerencialDespBancCnabRec(PlanoContaGerencial planoContaGerencialDespBancCnabRec) {
		this.planoContaGerencialDespBancCnabRec = planoContaGerencialDespBancCnabRec;
	}

	/**
	 * Joined through ID_PC_GER_DESP_BANC_PAG, a third column-spelling style within the same class.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PC_GER_DESP_BANC_PAG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencialDespBancPag.identificador", name = "Plano Conta Gerencial Desp Banc Pag") })
	@DinamycReportMethods(name = "Plano Conta Gerencial Desp Banc Pag")
	public PlanoContaGerencial getPlanoContaGerencialDespBancPag() {
		return planoContaGerencialDespBancPag;
	}

	public void setPlanoContaGerencialDespBancPag(PlanoContaGerencial planoContaGerencialDespBancPag) {
		this.planoContaGerencialDespBancPag = planoContaGerencialDespBancPag;
	}

	/**
	 * Rec partner of the reference above. Many-to-one lets both point at one PlanoContaGerencial
	 * or at two different ones.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PC_GER_DESP_BANC_REC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencialDespBancRec.identificador", name = "Plano Conta Gerencial Desp Banc Rec") })
	@DinamycReportMethods(name = "Plano Conta Gerencial Desp Banc Rec")
	public PlanoContaGerencial getPlanoContaGerencialDespBancRec() {
		return planoContaGerencialDespBancRec;
	}

	public void setPlanoContaGerencialDespBancRec(PlanoContaGerencial planoContaGerencialDespBancRec) {
		this.planoContaGerencialDespBancRec = planoContaGerencialDespBancRec;
	}

	/**
	 * FaltaPagamento exists only on the PlanoContaGerencial side; no CentroCusto or PlanoConta
	 * field shares the suffix.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLAN_CONT_GERE_FALT_PAGA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencialFaltaPagamento.identificador", name = "Plano Conta Gerencial Falta Pagamento") })
	@DinamycReportMethods(name = "Plano Conta Gerencial Falta Pagamento")
	public PlanoContaGerencial getPlanoContaGerencialFaltaPagamento() {
		return planoContaGerencialFaltaPagamento;
	}

	/**
	 * Stores the reference as given; null clears ID_PLAN_CONT_GERE_FALT_PAGA on the next flush of
	 * a managed instance.
	 */
	public void setPlanoContaGerencialFaltaPagamento(PlanoContaGerencial planoContaGerencialFaltaPagamento) {
		this.planoContaGerencialFaltaPagamento = planoContaGerencialFaltaPagamento;
	}

	/**
	 * IR is capitalised in the property, getter and finder field, matching centroCustoIR and
	 * planoContaIR.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL_IR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencialIR.identificador", name = "Plano Conta Gerencial IR") })
	@DinamycReportMethods(name = "Plano Conta Gerencial IR")
	public PlanoContaGerencial getPlanoContaGerencialIR() {
		return planoContaGerencialIR;
	}

	public void setPlanoContaGerencialIR(PlanoContaGerencial planoContaGerencialIR) {
		this.planoContaGerencialIR = planoContaGerencialIR;
	}

	/**
	 * Iof is split into Pag and Rec here and on PlanoConta, but centroCustoIof is a single
	 * reference.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GERENC_IOF_PAG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencialIofPag.identificador", name = "Plano Conta Gerencial Iof Pag") })
	@DinamycReportMethods(name = "Plano Conta Gerencial Iof Pag")
	public PlanoContaGerencial getPlanoContaGerencialIofPag() {
		return planoContaGerencialIofPag;
	}

	public void setPlanoContaGerencialIofPag(PlanoContaGerencial planoContaGerencialIofPag) {
		this.planoContaGerencialIofPag = planoContaGerencialIofPag;
	}

	/**
	 * A separate column from the Pag reference above, so updating one leaves the other untouched.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GERENC_IOF_REC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencialIofRec.identificador", name = "Plano Conta Gerencial Iof Rec") })
	@DinamycReportMethods(name = "Plano Conta Gerencial Iof Rec")
	public PlanoContaGerencial getPlanoContaGerencialIofRec() {
		return planoContaGerencialIofRec;
	}

	public void setPlanoContaGerencialIofRec(PlanoContaGerencial planoContaGerencialIofRec) {
		this.planoContaGerencialIofRec = planoContaGerencialIofRec;
	}

	/**
	 * Joined through ID_PLANO_CONTA_GERENCIAL_JUROS; there is no JurosEmb on this side.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL_JUROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencialJuros.identificador", name = "Plano Conta Gerencial Juros") })
	@DinamycReportMethods(name = "Plano Conta Gerencial Juros")
	public PlanoContaGerencial getPlanoContaGerencialJuros() {
		return planoContaGerencialJuros;
	}

	public void setPlanoContaGerencialJuros(PlanoContaGerencial planoContaGerencialJuros) {
		this.planoContaGerencialJuros = planoContaGerencialJuros;
	}

	/**
	 * Like Juros here, Multa has no Emb variant among the PlanoContaGerencial references.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL_MULTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencialMulta.identificador", name = "Plano Conta Gerencial Multa") })
	@DinamycReportMethods(name = "Plano Conta Gerencial Multa")
	public PlanoContaGerencial getPlanoContaGerencialMulta() {
		return planoContaGerencialMulta;
	}

	public void setPlanoContaGerencialMulta(PlanoContaGerencial planoContaGerencialMulta) {
		this.planoContaGerencialMulta = planoContaGerencialMulta;
	}

	/**
	 * Lazily loaded, so the getter may return a reference not yet initialised from the database.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencialPis.identificador", name = "Plano Conta Gerencial Pis") })
	@DinamycReportMethods(name = "Plano Conta Gerencial Pis")
	public PlanoContaGerencial getPlanoContaGerencialPis() {
		return planoContaGerencialPis;
	}

	public void setPlanoContaGerencialPis(PlanoContaGerencial planoContaGerencialPis) {
		this.planoContaGerencialPis = planoContaGerencialPis;
	}

	/**
	 * VrAdd is the PlanoContaGerencial spelling of this suffix; its column is
	 * ID_PLANO_CONTA_GERENCIAL_VR_ADD.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL_VR_ADD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencialVrAdd.identificador", name = "Plano Conta Gerencial Vr Add") })
	@DinamycReportMethods(name = "Plano Conta Gerencial Vr Add")
	public PlanoContaGerencial getPlanoContaGerencialVrAdd() {
		return planoContaGerencialVrAdd;
	}

	public void setPlanoContaGerencialVrAdd(PlanoContaGerencial planoContaGerencialVrAdd) {
		this.planoContaGerencialVrAdd = planoContaGerencialVrAdd;
	}

	/**
	 * Start of the second PlanoConta run. Field order in the class does not affect the mapping,
	 * which comes from the annotated getters.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_IR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaIR.identificador", name = "Plano Conta IR") })
	@DinamycReportMethods(name = "Plano Conta IR")
	public PlanoConta getPlanoContaIR() {
		return planoContaIR;
	}

	public void setPlanoContaIR(PlanoConta planoContaIR) {
		this.planoContaIR = planoContaIR;
	}

	/**
	 * Joined through ID_PLANO_CONTA_IOF_PAG, distinct from ID_PLANO_CONTA_IOF_REC and from the
	 * PlanoContaGerencial Iof columns.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_IOF_PAG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaIofPag.identificador", name = "Plano Conta Iof Pag") })
	@DinamycReportMethods(name = "Plano Conta Iof Pag")
	public PlanoConta getPlanoContaIofPag() {
		return planoContaIofPag;
	}

	public void setPlanoContaIofPag(PlanoConta planoContaIofPag) {
		this.planoContaIofPag = planoContaIofPag;
	}

	/**
	 * Nullable like every association here; a missing reference stores null in
	 * ID_PLANO_CONTA_IOF_REC.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_IOF_REC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaIofRec.identificador", name = "Plano Conta Iof Rec") })
	@DinamycReportMethods(name = "Plano Conta Iof Rec")
	public PlanoConta getPlanoContaIofRec() {
		return planoContaIofRec;
	}

	public void setPlanoContaIofRec(PlanoConta planoContaIofRec) {
		this.planoContaIofRec = planoContaIofRec;
	}

	/**
	 * planoContaJuros and planoContaJurosEmb are separate references, and neither falls back to
	 * the other when null.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_JUROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaJuros.identificador", name = "Plano Conta Juros") })
	@DinamycReportMethods(name = "Plano Conta Juros")
	public PlanoConta getPlanoContaJuros() {
		return planoContaJuros;
	}

	public void setPlanoContaJuros(PlanoConta planoContaJuros) {
		this.planoContaJuros = planoContaJuros;
	}

	/**
	 * Emb variant of Juros, stored in ID_PLANO_CONTA_JUROS_EMB.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_JUROS_EMB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaJurosEmb.identificador", name = "Plano Conta Juros Emb") })
	@DinamycReportMethods(name = "Plano Conta Juros Emb")
	public PlanoConta getPlanoContaJurosEmb() {
		return planoContaJurosEmb;
	}

	public void setPlanoContaJurosEmb(PlanoConta planoContaJurosEmb) {
		this.planoContaJurosEmb = planoContaJurosEmb;
	}

	/**
	 * Joined via ID_PLANO_CONTA_MULTA; the Emb variant follows.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_MULTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaMulta.identificador", name = "Plano Conta Multa") })
	@DinamycReportMethods(name = "Plano Conta Multa")
	public PlanoConta getPlanoContaMulta() {
		return planoContaMulta;
	}

	public void setPlanoContaMulta(PlanoConta planoContaMulta) {
		this.planoContaMulta = planoContaMulta;
	}

	/**
	 * Last of the three Emb references; like the others, it exists only for PlanoConta.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_MULTA_EMB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaMultaEmb.identificador", name = "Plano Conta Multa Emb") })
	@DinamycReportMethods(name = "Plano Conta Multa Emb")
	public PlanoConta getPlanoContaMultaEmb() {
		return planoContaMultaEmb;
	}

	public void setPlanoContaMultaEmb(PlanoConta planoContaMultaEmb) {
		this.planoContaMultaEmb = planoContaMultaEmb;
	}

	/**
	 * Joined via ID_PLANO_CONTA_PIS, separate from the CentroCusto and PlanoContaGerencial Pis
	 * columns.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaPis.identificador", name = "Plano Conta Pis") })
	@DinamycReportMethods(name = "Plano Conta Pis")
	public PlanoConta getPlanoContaPis() {
		return planoContaPis;
	}

	public void setPlanoContaPis(PlanoConta planoContaPis) {
		this.planoContaPis = planoContaPis;
	}

	/**
	 * ValorAdd is the PlanoConta spelling of this suffix, with column ID_PLANO_CONTA_VALOR_ADD.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_VALOR_ADD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaValorAdd.identificador", name = "Plano Conta Valor Add") })
	@DinamycReportMethods(name = "Plano Conta Valor Add")
	public PlanoConta getPlanoContaValorAdd() {
		return planoContaValorAdd;
	}

	/**
	 * Like every setter in this class, it changes neither the id nor the hash code.
	 */
	public void setPlanoContaValorAdd(PlanoConta planoContaValorAdd) {
		this.planoContaValorAdd = planoContaValorAdd;
	}

	@Override
	public String toString() {
		// Printing an instance reads only the id, so toString loads none of the 53 lazy
		// references.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof makes the result false for null or any other type before the cast runs.
		if (!(other instanceof ContasBaixa))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ContasBaixa castOther = (ContasBaixa) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Only ids are compared. Two rows with identical references but different ids are
			// unequal, and rows with equal ids are equal whatever their references.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash ignores every reference. With the builder defaults of 17 and 37, id 10 hashes
		// to 17 × 37 + 10 = 639.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

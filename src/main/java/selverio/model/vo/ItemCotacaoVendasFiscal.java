/*
 * Maps one row of table ITEM_COTACAO_VENDAS_FISCAL to a JPA entity holding a generated Long id, a
 * long run of nullable Double amounts, rates and reduction values, and five lazily loaded
 * many-to-one links to other entity types. All mapping annotations sit on getters, so the
 * persistence provider reads and writes state through the getter and setter pairs. Every getter
 * also carries a QueryFieldFinder entry and a DinamycReportMethods entry with the same label, and
 * the class carries matching class-level labels. No method computes or checks a value; callers
 * fill the properties and the provider stores them as given. Identity rests on the id alone:
 * toString prints it, and equals and hashCode compare and hash it.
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
 * The implicit public no-argument constructor, present because no other constructor is declared,
 * is what the provider uses to build instances on load. Implementing Serializable lets instances
 * be serialized, but that succeeds only if any loaded related objects reachable from the relation
 * fields are serializable as well.
 */
@Entity
@Table(name = "ITEM_COTACAO_VENDAS_FISCAL")
@DinamycReportClass(name = "Item Cotacao Vendas Fiscal")
@QueryClassFinder(name = "Item Cotacao Vendas Fiscal")
public class ItemCotacaoVendasFiscal implements Serializable {

	/**
	 * Stays null on a new instance until the provider assigns a generated value, and equals and
	 * hashCode behave differently in that state.
	 */
	private Long identificador;
	/**
	 * Every value field uses the Double wrapper rather than double, so an empty column loads as
	 * null; arithmetic that unboxes a getter result, such as getVrIcms() * 2, throws
	 * NullPointerException when the column is null.
	 */
	private Double aliquotaICMSSimples;
	private Double aliquotaIcms;
	private Double aliquotaIpi;
	private Double aliquotaIss;
	private Double percReducaoBCIcms;
	private Double vrCofins;
	private Double vrDevICMSST;
	private Double vrFunrural;
	private Double vrICMSDispensado;
	private Double vrIcms;
	private Double vrIcmsSt;
	private Double vrIpiIndustria;
	private Double vrIpiObservacao;
	private Double vrIrrf;
	private Double vrIss;
	private Double vrLei10833;
	private Double vrOutros;
	private Double vrPis;
	private Double aliquotaCofins;
	private Double aliquotaContSoc;
	private Double aliquotaFunrural;
	private Double aliquotaIcmsST;
	private Double aliquotaInss;
	private Double aliquotaIrrf;
	private Double aliquotaLei10833;
	private Double aliquotaOutros;
	private Double aliquotaPis;
	private Double descontoPadraoIcmsST;
	/**
	 * The relation fields hold the referenced entity objects themselves, not foreign-key numbers;
	 * the key columns are named by the JoinColumn annotations on their getters.
	 */
	private IncidenciaIcms incidenciaIcms;
	private IncidenciaIpi incidenciaIpi;
	private IncidenciaPisCofins incidenciaPisCofins;
	private Double indiceAlteracaoIcmsST;
	private ModalidadeIcms modalidadeIcms;
	private ModalidadeIcmsSt modalidadeIcmsSt;
	private Double percRedBcInss;
	private Double percRedContSoc;
	private Double percRedFunrural;
	private Double percRedLei10833;
	private Double percRedOutros;
	private Double valorICMSSimples;
	private Double vrBCCofins;
	private Double vrBCPis;
	private Double vrBcCalculoIcms;
	private Double vrBcCalculoIcmsSt;
	private Double vrCofinsSt;
	private Double vrContSoc;
	private Double vrIcmsIsento;
	private Double vrIcmsOutros;
	private Double vrIcmsSemAprov;
	private Double vrIcmsTributado;
	private Double vrInss;
	private Double vrIpiIsento;
	private Double vrIpiOutros;
	private Double vrIpiTributado;
	private Double vrPisSt;

	@Id
	@Column(name = "ID_ITEM_COTACAO_VENDAS_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_COTACAO_VENDAS_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		// Under property access the provider reads the id through this getter, so any logic added
		// here changes what is persisted as well as what equals, hashCode and toString see.
		return identificador;
	}

	/**
	 * Changing the id on an instance already held in a HashSet or used as a HashMap key changes
	 * its hashCode, so that collection can no longer find it; assign or load the id before
	 * inserting.
	 */
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * No nullable flag is given on this or any other value column, so the JPA default applies and
	 * a null property is written as SQL NULL.
	 */
	@Column(name = "ALIQUOTA_ICMS_SIMPLES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaICMSSimples", name = "Aliquota ICMSSimples") })
	@DinamycReportMethods(name = "Aliquota ICMSSimples")
	public Double getAliquotaICMSSimples() {
		return aliquotaICMSSimples;
	}

	/**
	 * The provider calls setters like this one when it loads a row, so validation or side effects
	 * added to any setter would also run on every load, not only on caller updates.
	 */
	public void setAliquotaICMSSimples(Double aliquotaICMSSimples) {
		this.aliquotaICMSSimples = aliquotaICMSSimples;
	}

	@Column(name = "ALIQUOTA_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaIcms", name = "Aliquota Icms") })
	@DinamycReportMethods(name = "Aliquota Icms")
	public Double getAliquotaIcms() {
		return aliquotaIcms;
	}

	public void setAliquotaIcms(Double aliquotaIcms) {
		this.aliquotaIcms = aliquotaIcms;
	}

	@Column(name = "ALIQUOTA_IPI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaIpi", name = "Aliquota Ipi") })
	@DinamycReportMethods(name = "Aliquota Ipi")
	public Double getAliquotaIpi() {
		return aliquotaIpi;
	}

	public void setAliquotaIpi(Double aliquotaIpi) {
		this.aliquotaIpi = aliquotaIpi;
	}

	@Column(name = "ALIQUOTA_ISS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaIss", name = "Aliquota Iss") })
	@DinamycReportMethods(name = "Aliquota Iss")
	public Double getAliquotaIss() {
		return aliquotaIss;
	}

	public void setAliquotaIss(Double aliquotaIss) {
		this.aliquotaIss = aliquotaIss;
	}

	/**
	 * Rates and reduction values are stored exactly as set; no method scales or bounds them, so
	 * whichever unit a caller uses is what the table receives.
	 */
	@Column(name = "PERC_REDUCAO_BC_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percReducaoBCIcms", name = "Perc Reducao BCIcms") })
	@DinamycReportMethods(name = "Perc Reducao BCIcms")
	public Double getPercReducaoBCIcms() {
		return percReducaoBCIcms;
	}

	public void setPercReducaoBCIcms(Double percReducaoBCIcms) {
		this.percReducaoBCIcms = percReducaoBCIcms;
	}

	/**
	 * The label strings in QueryFieldFinder and DinamycReportMethods are plain text copied per
	 * property; renaming the Java property requires updating the field string by hand, since
	 * nothing ties it to the getter name.
	 */
	@Column(name = "VR_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrCofins", name = "Vr Cofins") })
	@DinamycReportMethods(name = "Vr Cofins")
	public Double getVrCofins() {
		return vrCofins;
	}

	public void setVrCofins(Double vrCofins) {
		this.vrCofins = vrCofins;
	}

	@Column(name = "VR_DEV_ICMSST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrDevICMSST", name = "Vr Dev ICMSST") })
	@DinamycReportMethods(name = "Vr Dev ICMSST")
	public Double getVrDevICMSST() {
		return vrDevICMSST;
	}

	public void setVrDevICMSST(Double vrDevICMSST) {
		this.vrDevICMSST = vrDevICMSST;
	}

	@Column(name = "VR_FUNRURAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrFunrural", name = "Vr Funrural") })
	@DinamycReportMethods(name = "Vr Funrural")
	public Double getVrFunrural() {
		return vrFunrural;
	}

	public void setVrFunrural(Double vrFunrural) {
		this.vrFunrural = vrFunrural;
	}

	@Column(name = "VR_ICMS_DISPENSADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrICMSDispensado", name = "Vr ICMSDispensado") })
	@DinamycReportMethods(name = "Vr ICMSDispensado")
	public Double getVrICMSDispensado() {
		return vrICMSDispensado;
	}

	public void setVrICMSDispensado(Double vrICMSDispensado) {
		this.vrICMSDispensado = vrICMSDispensado;
	}

	@Column(name = "VR_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcms", name = "Vr Icms") })
	@DinamycReportMethods(name = "Vr Icms")
	public Double getVrIcms() {
		return vrIcms;
	}

	public void setVrIcms(Double vrIcms) {
		this.vrIcms = vrIcms;
	}

	/**
	 * Each amount is an independent column; nothing here derives one value from another, so
	 * keeping related amounts, rates and bases consistent is left to the code that sets them.
	 */
	@Column(name = "VR_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcmsSt", name = "Vr Icms St") })
	@DinamycReportMethods(name = "Vr Icms St")
	public Double getVrIcmsSt() {
		return vrIcmsSt;
	}

	public void setVrIcmsSt(Double vrIcmsSt) {
		this.vrIcmsSt = vrIcmsSt;
	}

	@Column(name = "VR_IPI_INDUSTRIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIpiIndustria", name = "Vr Ipi Industria") })
	@DinamycReportMethods(name = "Vr Ipi Industria")
	public Double getVrIpiIndustria() {
		return vrIpiIndustria;
	}

	public void setVrIpiIndustria(Double vrIpiIndustria) {
		this.vrIpiIndustria = vrIpiIndustria;
	}

	@Column(name = "VR_IPI_OBSERVACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIpiObservacao", name = "Vr Ipi Observacao") })
	@DinamycReportMethods(name = "Vr Ipi Observacao")
	public Double getVrIpiObservacao() {
		return vrIpiObservacao;
	}

	public void setVrIpiObservacao(Double vrIpiObservacao) {
		this.vrIpiObservacao = vrIpiObservacao;
	}

	@Column(name = "VR_IRRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIrrf", name = "Vr Irrf") })
	@DinamycReportMethods(name = "Vr Irrf")
	public Double getVrIrrf() {
		return vrIrrf;
	}

	public void setVrIrrf(Double vrIrrf) {
		this.vrIrrf = vrIrrf;
	}

	@Column(name = "VR_ISS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIss", name = "Vr Iss") })
	@DinamycReportMethods(name = "Vr Iss")
	public Double getVrIss() {
		return vrIss;
	}

	public void setVrIss(Double vrIss) {
		this.vrIss = vrIss;
	}

	/**
	 * The column name is built from the property name by the same upper-case, underscore pattern
	 * as the others, with the digits kept attached as in VR_LEI10833.
	 */
	@Column(name = "VR_LEI10833")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrLei10833", name = "Vr Lei10833") })
	@DinamycReportMethods(name = "Vr Lei10833")
	public Double getVrLei10833() {
		return vrLei10833;
	}

	public void setVrLei10833(Double vrLei10833) {
		this.vrLei10833 = vrLei10833;
	}

	@Column(name = "VR_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrOutros", name = "Vr Outros") })
	@DinamycReportMethods(name = "Vr Outros")
	public Double getVrOutros() {
		return vrOutros;
	}

	public void setVrOutros(Double vrOutros) {
		this.vrOutros = vrOutros;
	}

	@Column(name = "VR_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrPis", name = "Vr Pis") })
	@DinamycReportMethods(name = "Vr Pis")
	public Double getVrPis() {
		return vrPis;
	}

	public void setVrPis(Double vrPis) {
		this.vrPis = vrPis;
	}

	@Column(name = "ALIQUOTA_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaCofins", name = "Aliquota Cofins") })
	@DinamycReportMethods(name = "Aliquota Cofins")
	public Double getAliquotaCofins() {
		return aliquotaCofins;
	}

	public void setAliquotaCofins(Double aliquotaCofins) {
		this.aliquotaCofins = aliquotaCofins;
	}

	@Column(name = "ALIQUOTA_CONT_SOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaContSoc", name = "Aliquota Cont Soc") })
	@DinamycReportMethods(name = "Aliquota Cont Soc")
	public Double getAliquotaContSoc() {
		return aliquotaContSoc;
	}

	public void setAliquotaContSoc(Double aliquotaContSoc) {
		this.aliquotaContSoc = aliquotaContSoc;
	}

	@Column(name = "ALIQUOTA_FUNRURAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaFunrural", name = "Aliquota Funrural") })
	@DinamycReportMethods(name = "Aliquota Funrural")
	public Double getAliquotaFunrural() {
		return aliquotaFunrural;
	}

	public void setAliquotaFunrural(Double aliquotaFunrural) {
		this.aliquotaFunrural = aliquotaFunrural;
	}

	@Column(name = "ALIQUOTA_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaIcmsST", name = "Aliquota Icms ST") })
	@DinamycReportMethods(name = "Aliquota Icms ST")
	public Double getAliquotaIcmsST() {
		return aliquotaIcmsST;
	}

	public void setAliquotaIcmsST(Double aliquotaIcmsST) {
		this.aliquotaIcmsST = aliquotaIcmsST;
	}

	@Column(name = "ALIQUOTA_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaInss", name = "Aliquota Inss") })
	@DinamycReportMethods(name = "Aliquota Inss")
	public Double getAliquotaInss() {
		return aliquotaInss;
	}

	public void setAliquotaInss(Double aliquotaInss) {
		this.aliquotaInss = aliquotaInss;
	}

	@Column(name = "ALIQUOTA_IRRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaIrrf", name = "Aliquota Irrf") })
	@DinamycReportMethods(name = "Aliquota Irrf")
	public Double getAliquotaIrrf() {
		return aliquotaIrrf;
	}

	public void setAliquotaIrrf(Double aliquotaIrrf) {
		this.aliquotaIrrf = aliquotaIrrf;
	}

	@Column(name = "ALIQUOTA_LEI10833")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaLei10833", name = "Aliquota Lei10833") })
	@DinamycReportMethods(name = "Aliquota Lei10833")
	public Double getAliquotaLei10833() {
		return aliquotaLei10833;
	}

	public void setAliquotaLei10833(Double aliquotaLei10833) {
		this.aliquotaLei10833 = aliquotaLei10833;
	}

	@Column(name = "ALIQUOTA_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaOutros", name = "Aliquota Outros") })
	@DinamycReportMethods(name = "Aliquota Outros")
	public Double getAliquotaOutros() {
		return aliquotaOutros;
	}

	public void setAliquotaOutros(Double aliquotaOutros) {
		this.aliquotaOutros = aliquotaOutros;
	}

	@Column(name = "ALIQUOTA_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaPis", name = "Aliquota Pis") })
	@DinamycReportMethods(name = "Aliquota Pis")
	public Double getAliquotaPis() {
		return aliquotaPis;
	}

	public void setAliquotaPis(Double aliquotaPis) {
		this.aliquotaPis = aliquotaPis;
	}

	/**
	 * Like the other values, this one is stored as given, with no default; a row saved without it
	 * keeps SQL NULL rather than zero.
	 */
	@Column(name = "DESCONTO_PADRAO_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descontoPadraoIcmsST", name = "Desconto Padrao Icms ST") })
	@DinamycReportMethods(name = "Desconto Padrao Icms ST")
	public Double getDescontoPadraoIcmsST() {
		return descontoPadraoIcmsST;
	}

	public void setDescontoPadraoIcmsST(Double descontoPadraoIcmsST) {
		this.descontoPadraoIcmsST = descontoPadraoIcmsST;
	}

	/**
	 * FetchType.LAZY lets loading this row skip loading the referenced row; the object returned
	 * may be a provider proxy that loads its own state on first access, which can fail once the
	 * persistence context that loaded this entity is closed. The query path
	 * incidenciaIcms.identificador reaches through the relation to the related entity's id.
	 */
	@ManyToOne(targetEntity = IncidenciaIcms.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INCIDENCIA_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidenciaIcms.identificador", name = "Incidencia Icms") })
	@DinamycReportMethods(name = "Incidencia Icms")
	public IncidenciaIcms getIncidenciaIcms() {
		return incidenciaIcms;
	}

	/**
	 * Passing null clears the link and writes ID_INCIDENCIA_ICMS as null on the next flush. No
	 * cascade is declared, so a referenced object that was never persisted is not saved along with
	 * this one and makes the flush fail.
	 */
	public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
		this.incidenciaIcms = incidenciaIcms;
	}

	@ManyToOne(targetEntity = IncidenciaIpi.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INCIDENCIA_IPI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidenciaIpi.identificador", name = "Incidencia Ipi") })
	@DinamycReportMethods(name = "Incidencia Ipi")
	public IncidenciaIpi getIncidenciaIpi() {
		return incidenciaIpi;
	}

	public void setIncidenciaIpi(IncidenciaIpi incidenciaIpi) {
		this.incidenciaIpi = incidenciaIpi;
	}

	/**
	 * The single join column ID_INCIDENCIA_PIS_COFINS is the only link to one IncidenciaPisCofins
	 * entity, shared here for both of its tax groups rather than split into two relations.
	 */
	@ManyToOne(targetEntity = IncidenciaPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INCIDENCIA_PIS_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidenciaPisCofins.identificador", name = "Incidencia Pis Cofins") })
	@DinamycReportMethods(name = "Incidencia Pis Cofins")
	public IncidenciaPisCofins getIncidenciaPisCofins() {
		return incidenciaPisCofins;
	}

	public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
		this.incidenciaPisCofins = incidenciaPisCofins;
	}

	/**
	 * Unlike the relations just above, this is a plain numeric column, stored and reported like
	 * the other Double values.
	 */
	@Column(name = "INDICE_ALTERACAO_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indiceAlteracaoIcmsST", name = "Indice Alteracao Icms ST") })
	@DinamycReportMethods(name = "Indice Alteracao Icms ST")
	public Double getIndiceAlteracaoIcmsST() {
		return indiceAlteracaoIcmsST;
	}

	public void setIndiceAlteracaoIcmsST(Double indiceAlteracaoIcmsST) {
		this.indiceAlteracaoIcmsST = indiceAlteracaoIcmsST;
	}

	/**
	 * Same lazy many-to-one pattern as the incidence relations, keyed by ID_MODALIDADE_ICMS.
	 */
	@ManyToOne(targetEntity = ModalidadeIcms.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODALIDADE_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modalidadeIcms.identificador", name = "Modalidade Icms") })
	@DinamycReportMethods(name = "Modalidade Icms")
	public ModalidadeIcms getModalidadeIcms() {
		return modalidadeIcms;
	}

	/**
	 * No cascade is declared, so the ModalidadeIcms passed here must already be persisted or
	 * managed before this entity is flushed.
	 */
	public void setModalidadeIcms(ModalidadeIcms modalidadeIcms) {
		this.modalidadeIcms = modalidadeIcms;
	}

	/**
	 * A separate relation with its own column ID_MODALIDADE_ICMS_ST, so it can point to a
	 * different row than getModalidadeIcms does.
	 */
	@ManyToOne(targetEntity = ModalidadeIcmsSt.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODALIDADE_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modalidadeIcmsSt.identificador", name = "Modalidade Icms St") })
	@DinamycReportMethods(name = "Modalidade Icms St")
	public ModalidadeIcmsSt getModalidadeIcmsSt() {
		return modalidadeIcmsSt;
	}

	public void setModalidadeIcmsSt(ModalidadeIcmsSt modalidadeIcmsSt) {
		this.modalidadeIcmsSt = modalidadeIcmsSt;
	}

	@Column(name = "PERC_RED_BC_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percRedBcInss", name = "Perc Red Bc Inss") })
	@DinamycReportMethods(name = "Perc Red Bc Inss")
	public Double getPercRedBcInss() {
		return percRedBcInss;
	}

	public void setPercRedBcInss(Double percRedBcInss) {
		this.percRedBcInss = percRedBcInss;
	}

	@Column(name = "PERC_RED_CONT_SOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percRedContSoc", name = "Perc Red Cont Soc") })
	@DinamycReportMethods(name = "Perc Red Cont Soc")
	public Double getPercRedContSoc() {
		return percRedContSoc;
	}

	public void setPercRedContSoc(Double percRedContSoc) {
		this.percRedContSoc = percRedContSoc;
	}

	@Column(name = "PERC_RED_FUNRURAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percRedFunrural", name = "Perc Red Funrural") })
	@DinamycReportMethods(name = "Perc Red Funrural")
	public Double getPercRedFunrural() {
		return percRedFunrural;
	}

	public void setPercRedFunrural(Double percRedFunrural) {
		this.percRedFunrural = percRedFunrural;
	}

	@Column(name = "PERC_RED_LEI10833")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percRedLei10833", name = "Perc Red Lei10833") })
	@DinamycReportMethods(name = "Perc Red Lei10833")
	public Double getPercRedLei10833() {
		return percRedLei10833;
	}

	public void setPercRedLei10833(Double percRedLei10833) {
		this.percRedLei10833 = percRedLei10833;
	}

	@Column(name = "PERC_RED_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percRedOutros", name = "Perc Red Outros") })
	@DinamycReportMethods(name = "Perc Red Outros")
	public Double getPercRedOutros() {
		return percRedOutros;
	}

	public void setPercRedOutros(Double percRedOutros) {
		this.percRedOutros = percRedOutros;
	}

	/**
	 * This column is VALOR_ICMS_SIMPLES, spelled out in full, while most amounts use a VR_ prefix;
	 * queries and reports must use the exact property name valorICMSSimples.
	 */
	@Column(name = "VALOR_ICMS_SIMPLES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorICMSSimples", name = "Valor ICMSSimples") })
	@DinamycReportMethods(name = "Valor ICMSSimples")
	public Double getValorICMSSimples() {
		return valorICMSSimples;
	}

	public void setValorICMSSimples(Double valorICMSSimples) {
		this.valorICMSSimples = valorICMSSimples;
	}

	/**
	 * Base and value columns are separate and independent: setting a base here does not recompute
	 * any value column, so callers must set both when either changes.
	 */
	@Column(name = "VR_BC_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrBCCofins", name = "Vr BCCofins") })
	@DinamycReportMethods(name = "Vr BCCofins")
	public Double getVrBCCofins() {
		return vrBCCofins;
	}

	public void setVrBCCofins(Double vrBCCofins) {
		this.vrBCCofins = vrBCCofins;
	}

	@Column(name = "VR_BC_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrBCPis", name = "Vr BCPis") })
	@DinamycReportMethods(name = "Vr BCPis")
	public Double getVrBCPis() {
		return vrBCPis;
	}

	public void setVrBCPis(Double vrBCPis) {
		this.vrBCPis = vrBCPis;
	}

	@Column(name = "VR_BC_CALCULO_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrBcCalculoIcms", name = "Vr Bc Calculo Icms") })
	@DinamycReportMethods(name = "Vr Bc Calculo Icms")
	public Double getVrBcCalculoIcms() {
		return vrBcCalculoIcms;
	}

	public void setVrBcCalculoIcms(Double vrBcCalculoIcms) {
		this.vrBcCalculoIcms = vrBcCalculoIcms;
	}

	/**
	 * Stored independently of getVrBcCalculoIcms; no rule in this class links the two bases.
	 */
	@Column(name = "VR_BC_CALCULO_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrBcCalculoIcmsSt", name = "Vr Bc Calculo Icms St") })
	@DinamycReportMethods(name = "Vr Bc Calculo Icms St")
	public Double getVrBcCalculoIcmsSt() {
		return vrBcCalculoIcmsSt;
	}

	public void setVrBcCalculoIcmsSt(Double vrBcCalculoIcmsSt) {
		this.vrBcCalculoIcmsSt = vrBcCalculoIcmsSt;
	}

	@Column(name = "VR_COFINS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrCofinsSt", name = "Vr Cofins St") })
	@DinamycReportMethods(name = "Vr Cofins St")
	public Double getVrCofinsSt() {
		return vrCofinsSt;
	}

	public void setVrCofinsSt(Double vrCofinsSt) {
		this.vrCofinsSt = vrCofinsSt;
	}

	@Column(name = "VR_CONT_SOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrContSoc", name = "Vr Cont Soc") })
	@DinamycReportMethods(name = "Vr Cont Soc")
	public Double getVrContSoc() {
		return vrContSoc;
	}

	public void setVrContSoc(Double vrContSoc) {
		this.vrContSoc = vrContSoc;
	}

	@Column(name = "VR_ICMS_ISENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcmsIsento", name = "Vr Icms Isento") })
	@DinamycReportMethods(name = "Vr Icms Isento")
	public Double getVrIcmsIsento() {
		return vrIcmsIsento;
	}

	public void setVrIcmsIsento(Double vrIcmsIsento) {
		this.vrIcmsIsento = vrIcmsIsento;
	}

	@Column(name = "VR_ICMS_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcmsOutros", name = "Vr Icms Outros") })
	@DinamycReportMethods(name = "Vr Icms Outros")
	public Double getVrIcmsOutros() {
		return vrIcmsOutros;
	}

	public void setVrIcmsOutros(Double vrIcmsOutros) {
		this.vrIcmsOutros = vrIcmsOutros;
	}

	@Column(name = "VR_ICMS_SEM_APROV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcmsSemAprov", name = "Vr Icms Sem Aprov") })
	@DinamycReportMethods(name = "Vr Icms Sem Aprov")
	public Double getVrIcmsSemAprov() {
		return vrIcmsSemAprov;
	}

	public void setVrIcmsSemAprov(Double vrIcmsSemAprov) {
		this.vrIcmsSemAprov = vrIcmsSemAprov;
	}

	/**
	 * The tributado, isento and outros amounts are three distinct columns, and nothing checks that
	 * they add up to any total.
	 */
	@Column(name = "VR_ICMS_TRIBUTADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcmsTributado", name = "Vr Icms Tributado") })
	@DinamycReportMethods(name = "Vr Icms Tributado")
	public Double getVrIcmsTributado() {
		return vrIcmsTributado;
	}

	public void setVrIcmsTributado(Double vrIcmsTributado) {
		this.vrIcmsTributado = vrIcmsTributado;
	}

	@Column(name = "VR_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrInss", name = "Vr Inss") })
	@DinamycReportMethods(name = "Vr Inss")
	public Double getVrInss() {
		return vrInss;
	}

	public void setVrInss(Double vrInss) {
		this.vrInss = vrInss;
	}

	@Column(name = "VR_IPI_ISENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIpiIsento", name = "Vr Ipi Isento") })
	@DinamycReportMethods(name = "Vr Ipi Isento")
	public Double getVrIpiIsento() {
		return vrIpiIsento;
	}

	public void setVrIpiIsento(Double vrIpiIsento) {
		this.vrIpiIsento = vrIpiIsento;
	}

	@Column(name = "VR_IPI_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIpiOutros", name = "Vr Ipi Outros") })
	@DinamycReportMethods(name = "Vr Ipi Outros")
	public Double getVrIpiOutros() {
		return vrIpiOutros;
	}

	public void setVrIpiOutros(Double vrIpiOutros) {
		this.vrIpiOutros = vrIpiOutros;
	}

	/**
	 * Stored as set, like every other Double property here, with null allowed.
	 */
	@Column(name = "VR_IPI_TRIBUTADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIpiTributado", name = "Vr Ipi Tributado") })
	@DinamycReportMethods(name = "Vr Ipi Tributado")
	public Double getVrIpiTributado() {
		return vrIpiTributado;
	}

	public void setVrIpiTributado(Double vrIpiTributado) {
		this.vrIpiTributado = vrIpiTributado;
	}

	/**
	 * This is the last mapped property; any new property must follow the same getter-annotation
	 * pattern, because under property access a field annotation alone would not be used.
	 */
	@Column(name = "VR_PIS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrPisSt", name = "Vr Pis St") })
	@DinamycReportMethods(name = "Vr Pis St")
	public Double getVrPisSt() {
		return vrPisSt;
	}

	public void setVrPisSt(Double vrPisSt) {
		this.vrPisSt = vrPisSt;
	}

	@Override
	public String toString() {
		// Because getIdentificador returns an object, String.valueOf(Object) is chosen, which
		// gives the text null for an unsaved instance instead of throwing; an instance with id 42
		// prints as 42.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof also returns false for a null argument and accepts subclasses, so a provider
		// proxy subclass can equal a plain instance that has the same id.
		if (!(other instanceof ItemCotacaoVendasFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemCotacaoVendasFiscal castOther = (ItemCotacaoVendasFiscal) other;
		// Ids are read through the getter rather than the field, so a proxy that overrides the
		// getter still reports its real id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// EqualsBuilder compares the two Long objects with equals, not ==, so two separate
			// Long objects both holding 1000 count as equal.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Object.equals is identity, so with either id null only the very same instance matches: a
		// new instance and a loaded copy with id 5 stay unequal until the new one gets its id.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37, so a null id gives 17 * 37 = 629 for
		// every unsaved instance, and id 5 gives 629 + 5 = 634. Equal ids always give equal
		// hashes, which keeps the equals contract, since the identity fallback in equals can only
		// make objects unequal.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

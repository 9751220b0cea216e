/*
 * Maps LIVRO_FISCAL as a JPA entity: one summary line of Double amounts tied to a company, city
 * and UF, with links to NotaFiscalTerceiros, ReducaoZ and NotaFiscalPropria and child observations
 * saved through a cascade. Unlike the other entities, equality ignores the id: thirteen fields
 * (cfop, planoConta, the four incidence links, six rates and dataLivro) form a grouping key shared
 * by equals, hashCode and the keyed constructor. That constructor fills only the key, so a fresh
 * summary holds 0.0 rather than null in every amount. Mapping sits on the getters, so state is
 * read and written through them.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "LIVRO_FISCAL")
@DinamycReportClass(name = "Livro Fiscal")
@QueryClassFinder(name = "Livro Fiscal")
public class LivroFiscal implements Serializable {

	/**
	 * Null until the GEN_LIVRO_FISCAL sequence sets it on persist; it takes no part in equals or
	 * hashCode, so a saved and an unsaved summary with the same key compare equal.
	 */
	private Long identificador;
	/**
	 * Empty list from the start, so a new summary can collect observations before being saved.
	 */
	private List<ObservacaoLivroFiscal> obsLivroFiscal = new ArrayList<ObservacaoLivroFiscal>();
	/**
	 * Every amount starts at 0.0 under both constructors; with property access, loading a row
	 * whose column is NULL calls the setter with null and replaces that zero, and unboxing it for
	 * arithmetic would then throw NullPointerException.
	 */
	private Double valorBCIcmsSt = 0.0;
	private Double valorCofins = 0.0;
	private Double valorContSocial = 0.0;
	private Double valorDifAliquota = 0.0;
	private Double valorFundoPobreza = 0.0;
	private Double valorFunrural = 0.0;
	private Double valorIcms = 0.0;
	private Double valorIcmsDesonerado = 0.0;
	private Double valorIcmsIsento = 0.0;
	private Double valorIcmsOutros = 0.0;
	private Double valorIcmsPartilhaDest = 0.0;
	private Double valorIcmsPartilhaRem = 0.0;
	private Double valorIcmsSemAprov = 0.0;
	private Double valorIcmsSt = 0.0;
	private Double valorIcmsTributado = 0.0;
	private Double valorInss = 0.0;
	private Double valorIpiComercio = 0.0;
	private Double valorIpiIndustria = 0.0;
	private Double valorIpiIsento = 0.0;
	private Double valorIpiObservacao = 0.0;
	private Double valorIpiOutros = 0.0;
	private Double valorIpiTributado = 0.0;
	private Double valorIrrf = 0.0;
	private Double valorIss = 0.0;
	private Double valorLei10833 = 0.0;
	private Double valorOutros = 0.0;
	private Double valorPis = 0.0;
	private Double valorSestSenat = 0.0;
	private Double valorTotal = 0.0;
	private Double vrBCCofins = 0.0;
	private Double vrBCCustoICMSST = 0.0;
	private Double vrBCPis = 0.0;
	private Double vrCustoICMSST = 0.0;
	private Double vrNaoTribIcms = 0.0;
	/**
	 * Nullable Short with no default and no range check in this class.
	 */
	private Short cancelado;
	/**
	 * Location and company links that, unlike cfop and the incidence links, stay out of equals and
	 * hashCode.
	 */
	private Cidade cidade;
	private Empresa empresa;
	private Short entradaSaidaNaturezaOp;
	/**
	 * A lazy UnidadeFederativa association, separate from the free-text ufIcmsSt below; this class
	 * does not tie the two together.
	 */
	private UnidadeFederativa uf;
	private String ufIcmsSt;
	private Double valorFreteIcmsST = 0.0;
	/**
	 * COFINS and PIS incidence share the IncidenciaPisCofins type but map to separate join
	 * columns, ID_INCIDENCIA_COFINS and ID_INCIDENCIA_PIS.
	 */
	private IncidenciaPisCofins incidenciaCofins;
	private IncidenciaPisCofins incidenciaPis;
	/**
	 * cfop, planoConta and the incidence links are key fields, compared in equals through each
	 * associated type's own equals.
	 */
	private Cfop cfop;
	private PlanoConta planoConta;
	private IncidenciaIcms incidenciaIcms;
	private IncidenciaIpi incidenciaIpi;
	/**
	 * The six rates start at 0.0 but belong to the equality key, so the keyed constructor may
	 * overwrite them with null, and null never equals 0.0 in that comparison.
	 */
	private Double aliquotaIcms = 0.0;
	private Double aliquotaIcmsProduto = 0.0;
	private Date dataLivro;
	private Double aliquotaPis = 0.0;
	private Double aliquotaCofins = 0.0;
	private Double aliquotaPisQtde = 0.0;
	private Double aliquotaCofinsQtde = 0.0;
	/**
	 * Three separate lazy links, each with its own nullable join column; nothing here requires or
	 * limits how many of them are set.
	 */
	private NotaFiscalTerceiros notaFiscalTerceiros;
	private ReducaoZ reducaoZ;
	private NotaFiscalPropria notaFiscalPropria;

	@Id
	@Column(name = "ID_LIVRO_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LIVRO_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * mappedBy puts the foreign key on ObservacaoLivroFiscal.livroFiscal, so each observation
	 * added here must point back to this summary to be linked in the table. Cascade ALL and
	 * orphanRemoval save, delete and prune observations with their summary, and FetchMode.SELECT
	 * loads them with a separate query when first touched.
	 */
	@OneToMany(mappedBy = "livroFiscal", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Obs Livro Fiscal")
	public List<ObservacaoLivroFiscal> getObsLivroFiscal() {
		// Returns the live list, so additions made through it are what the cascade saves.
		return obsLivroFiscal;
	}

	public void setObsLivroFiscal(List<ObservacaoLivroFiscal> obsLivroFiscal) {
		this.obsLivroFiscal = obsLivroFiscal;
	}

	/**
	 * Each amount below follows one pattern: a Double column, a finder entry whose field string
	 * must equal the property name derived from the getter, and a report label.
	 */
	@Column(name = "VALOR_BC_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorBCIcmsSt", name = "Valor BCIcms St") })
	@DinamycReportMethods(name = "Valor BCIcms St")
	public Double getValorBCIcmsSt() {
		return valorBCIcmsSt;
	}

	public void setValorBCIcmsSt(Double valorBCIcmsSt) {
		this.valorBCIcmsSt = valorBCIcmsSt;
	}

	/**
	 * Stored apart from vrBCCofins and aliquotaCofins; no code here derives one from the others.
	 */
	@Column(name = "VALOR_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorCofins", name = "Valor Cofins") })
	@DinamycReportMethods(name = "Valor Cofins")
	public Double getValorCofins() {
		return valorCofins;
	}

	public void setValorCofins(Double valorCofins) {
		this.valorCofins = valorCofins;
	}

	@Column(name = "VALOR_CONT_SOCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorContSocial", name = "Valor Cont Social") })
	@DinamycReportMethods(name = "Valor Cont Social")
	public Double getValorContSocial() {
		return valorContSocial;
	}

	public void setValorContSocial(Double valorContSocial) {
		this.valorContSocial = valorContSocial;
	}

	@Column(name = "VALOR_DIF_ALIQUOTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDifAliquota", name = "Valor Dif Aliquota") })
	@DinamycReportMethods(name = "Valor Dif Aliquota")
	public Double getValorDifAliquota() {
		return valorDifAliquota;
	}

	public void setValorDifAliquota(Double valorDifAliquota) {
		this.valorDifAliquota = valorDifAliquota;
	}

	@Column(name = "VALOR_FUNDO_POBREZA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorFundoPobreza", name = "Valor Fundo Pobreza") })
	@DinamycReportMethods(name = "Valor Fundo Pobreza")
	public Double getValorFundoPobreza() {
		return valorFundoPobreza;
	}

	public void setValorFundoPobreza(Double valorFundoPobreza) {
		this.valorFundoPobreza = valorFundoPobreza;
	}

	@Column(name = "VALOR_FUNRURAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorFunrural", name = "Valor Funrural") })
	@DinamycReportMethods(name = "Valor Funrural")
	public Double getValorFunrural() {
		return valorFunrural;
	}

	public void setValorFunrural(Double valorFunrural) {
		this.valorFunrural = valorFunrural;
	}

	/**
	 * Amount outside the equality key: changing it never alters equals or hashCode, so it can be
	 * updated while the summary serves as a map key.
	 */
	@Column(name = "VALOR_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIcms", name = "Valor Icms") })
	@DinamycReportMethods(name = "Valor Icms")
	public Double getValorIcms() {
		return valorIcms;
	}

	public void setValorIcms(Double valorIcms) {
		this.valorIcms = valorIcms;
	}

	@Column(name = "VALOR_ICMS_DESONERADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIcmsDesonerado", name = "Valor Icms Desonerado") })
	@DinamycReportMethods(name = "Valor Icms Desonerado")
	public Double getValorIcmsDesonerado() {
		return valorIcmsDesonerado;
	}

	public void setValorIcmsDesonerado(Double valorIcmsDesonerado) {
		this.valorIcmsDesonerado = valorIcmsDesonerado;
	}

	@Column(name = "VALOR_ICMS_ISENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIcmsIsento", name = "Valor Icms Isento") })
	@DinamycReportMethods(name = "Valor Icms Isento")
	public Double getValorIcmsIsento() {
		return valorIcmsIsento;
	}

	public void setValorIcmsIsento(Double valorIcmsIsento) {
		this.valorIcmsIsento = valorIcmsIsento;
	}

	@Column(name = "VALOR_ICMS_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIcmsOutros", name = "Valor Icms Outros") })
	@DinamycReportMethods(name = "Valor Icms Outros")
	public Double getValorIcmsOutros() {
		return valorIcmsOutros;
	}

	public void setValorIcmsOutros(Double valorIcmsOutros) {
		this.valorIcmsOutros = valorIcmsOutros;
	}

	/**
	 * The two Partilha columns are stored independently; this class neither splits nor checks them
	 * against valorIcms.
	 */
	@Column(name = "VALOR_ICMS_PARTILHA_DEST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIcmsPartilhaDest", name = "Valor Icms Partilha Dest") })
	@DinamycReportMethods(name = "Valor Icms Partilha Dest")
	public Double getValorIcmsPartilhaDest() {
		return valorIcmsPartilhaDest;
	}

	public void setValorIcmsPartilhaDest(Double valorIcmsPartilhaDest) {
		this.valorIcmsPartilhaDest = valorIcmsPartilhaDest;
	}

	@Column(name = "VALOR_ICMS_PARTILHA_REM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIcmsPartilhaRem", name = "Valor Icms Partilha Rem") })
	@DinamycReportMethods(name = "Valor Icms Partilha Rem")
	public Double getValorIcmsPartilhaRem() {
		return valorIcmsPartilhaRem;
	}

	public void setValorIcmsPartilhaRem(Double valorIcmsPartilhaRem) {
		this.valorIcmsPartilhaRem = valorIcmsPartilhaRem;
	}

	@Column(name = "VALOR_ICMS_SEM_APROV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIcmsSemAprov", name = "Valor Icms Sem Aprov") })
	@DinamycReportMethods(name = "Valor Icms Sem Aprov")
	public Double getValorIcmsSemAprov() {
		return valorIcmsSemAprov;
	}

	public void setValorIcmsSemAprov(Double valorIcmsSemAprov) {
		this.valorIcmsSemAprov = valorIcmsSemAprov;
	}

	/**
	 * valorIcmsSt sits beside valorBCIcmsSt, valorFreteIcmsST and the Custo ICMSST fields; each is
	 * its own column with no relation enforced here.
	 */
	@Column(name = "VALOR_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIcmsSt", name = "Valor Icms St") })
	@DinamycReportMethods(name = "Valor Icms St")
	public Double getValorIcmsSt() {
		return valorIcmsSt;
	}

	public void setValorIcmsSt(Double valorIcmsSt) {
		this.valorIcmsSt = valorIcmsSt;
	}

	@Column(name = "VALOR_ICMS_TRIBUTADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIcmsTributado", name = "Valor Icms Tributado") })
	@DinamycReportMethods(name = "Valor Icms Tributado")
	public Double getValorIcmsTributado() {
		return valorIcmsTributado;
	}

	public void setValorIcmsTributado(Double valorIcmsTributado) {
		this.valorIcmsTributado = valorIcmsTributado;
	}

	@Column(name = "VALOR_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorInss", name = "Valor Inss") })
	@DinamycReportMethods(name = "Valor Inss")
	public Double getValorInss() {
		return valorInss;
	}

	public void setValorInss(Double valorInss) {
		this.valorInss = valorInss;
	}

	/**
	 * The IPI amounts are separate columns, all starting at 0.0, and this class sums none of them
	 * into another.
	 */
	@Column(name = "VALOR_IPI_COMERCIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIpiComercio", name = "Valor Ipi Comercio") })
	@DinamycReportMethods(name = "Valor Ipi Comercio")
	public Double getValorIpiComercio() {
		return valorIpiComercio;
	}

	public void setValorIpiComercio(Double valorIpiComercio) {
		this.valorIpiComercio = valorIpiComercio;
	}

	@Column(name = "VALOR_IPI_INDUSTRIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIpiIndustria", name = "Valor Ipi Industria") })
	@DinamycReportMethods(name = "Valor Ipi Industria")
	public Double getValorIpiIndustria() {
		return valorIpiIndustria;
	}

	public void setValorIpiIndustria(Double valorIpiIndustria) {
		this.valorIpiIndustria = valorIpiIndustria;
	}

	@Column(name = "VALOR_IPI_ISENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIpiIsento", name = "Valor Ipi Isento") })
	@DinamycReportMethods(name = "Valor Ipi Isento")
	public Double getValorIpiIsento() {
		return valorIpiIsento;
	}

	public void setValorIpiIsento(Double valorIpiIsento) {
		this.valorIpiIsento = valorIpiIsento;
	}

	@Column(name = "VALOR_IPI_OBSERVACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIpiObservacao", name = "Valor Ipi Observacao") })
	@DinamycReportMethods(name = "Valor Ipi Observacao")
	public Double getValorIpiObservacao() {
		return valorIpiObservacao;
	}

	public void setValorIpiObservacao(Double valorIpiObservacao) {
		this.valorIpiObservacao = valorIpiObservacao;
	}

	@Column(name = "VALOR_IPI_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIpiOutros", name = "Valor Ipi Outros") })
	@DinamycReportMethods(name = "Valor Ipi Outros")
	public Double getValorIpiOutros() {
		return valorIpiOutros;
	}

	public void setValorIpiOutros(Double valorIpiOutros) {
		this.valorIpiOutros = valorIpiOutros;
	}

	@Column(name = "VALOR_IPI_TRIBUTADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIpiTributado", name = "Valor Ipi Tributado") })
	@DinamycReportMethods(name = "Valor Ipi Tributado")
	public Double getValorIpiTributado() {
		return valorIpiTributado;
	}

	public void setValorIpiTributado(Double valorIpiTributado) {
		this.valorIpiTributado = valorIpiTributado;
	}

	@Column(name = "VALOR_IRRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIrrf", name = "Valor Irrf") })
	@DinamycReportMethods(name = "Valor Irrf")
	public Double getValorIrrf() {
		return valorIrrf;
	}

	public void setValorIrrf(Double valorIrrf) {
		this.valorIrrf = valorIrrf;
	}

	@Column(name = "VALOR_ISS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIss", name = "Valor Iss") })
	@DinamycReportMethods(name = "Valor Iss")
	public Double getValorIss() {
		return valorIss;
	}

	public void setValorIss(Double valorIss) {
		this.valorIss = valorIss;
	}

	@Column(name = "VALOR_LEI10833")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorLei10833", name = "Valor Lei10833") })
	@DinamycReportMethods(name = "Valor Lei10833")
	public Double getValorLei10833() {
		return valorLei10833;
	}

	public void setValorLei10833(Double valorLei10833) {
		this.valorLei10833 = valorLei10833;
	}

	@Column(name = "VALOR_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorOutros", name = "Valor Outros") })
	@DinamycReportMethods(name = "Valor Outros")
	public Double getValorOutros() {
		return valorOutros;
	}

	public void setValorOutros(Double valorOutros) {
		this.valorOutros = valorOutros;
	}

	/**
	 * A setter call with null is stored as NULL like any amount, and later arithmetic on the
	 * unboxed value would then fail.
	 */
	@Column(name = "VALOR_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorPis", name = "Valor Pis") })
	@DinamycReportMethods(name = "Valor Pis")
	public Double getValorPis() {
		return valorPis;
	}

	public void setValorPis(Double valorPis) {
		this.valorPis = valorPis;
	}

	@Column(name = "VALOR_SEST_SENAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorSestSenat", name = "Valor Sest Senat") })
	@DinamycReportMethods(name = "Valor Sest Senat")
	public Double getValorSestSenat() {
		return valorSestSenat;
	}

	public void setValorSestSenat(Double valorSestSenat) {
		this.valorSestSenat = valorSestSenat;
	}

	/**
	 * valorTotal is stored on its own; this class does not derive it from the other amounts.
	 */
	@Column(name = "VALOR_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotal", name = "Valor Total") })
	@DinamycReportMethods(name = "Valor Total")
	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	/**
	 * Column VR_BC_COFINS; the finder field string "vrBCCofins" must keep matching the property
	 * name built from getVrBCCofins.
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

	@Column(name = "VR_BC_CUSTO_ICMSST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrBCCustoICMSST", name = "Vr BCCusto ICMSST") })
	@DinamycReportMethods(name = "Vr BCCusto ICMSST")
	public Double getVrBCCustoICMSST() {
		return vrBCCustoICMSST;
	}

	public void setVrBCCustoICMSST(Double vrBCCustoICMSST) {
		this.vrBCCustoICMSST = vrBCCustoICMSST;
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

	@Column(name = "VR_CUSTO_ICMSST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrCustoICMSST", name = "Vr Custo ICMSST") })
	@DinamycReportMethods(name = "Vr Custo ICMSST")
	public Double getVrCustoICMSST() {
		return vrCustoICMSST;
	}

	public void setVrCustoICMSST(Double vrCustoICMSST) {
		this.vrCustoICMSST = vrCustoICMSST;
	}

	@Column(name = "VR_NAO_TRIB_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrNaoTribIcms", name = "Vr Nao Trib Icms") })
	@DinamycReportMethods(name = "Vr Nao Trib Icms")
	public Double getVrNaoTribIcms() {
		return vrNaoTribIcms;
	}

	public void setVrNaoTribIcms(Double vrNaoTribIcms) {
		this.vrNaoTribIcms = vrNaoTribIcms;
	}

	/**
	 * Nullable Short outside the equality key, so its value does not separate summaries.
	 */
	@Column(name = "CANCELADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cancelado", name = "Cancelado") })
	@DinamycReportMethods(name = "Cancelado")
	public Short getCancelado() {
		return cancelado;
	}

	public void setCancelado(Short cancelado) {
		this.cancelado = cancelado;
	}

	/**
	 * Lazy association outside the key: summaries for different cities that share the thirteen key
	 * values compare equal.
	 */
	@ManyToOne(targetEntity = Cidade.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cidade.identificador", name = "Cidade") })
	@DinamycReportMethods(name = "Cidade")
	public Cidade getCidade() {
		return cidade;
	}

	public void setCidade(Cidade cidade) {
		this.cidade = cidade;
	}

	/**
	 * Outside the key like cidade, so a lookup among summaries of several companies can match one
	 * from another company.
	 */
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * Nullable Short with no default; the class attaches no meaning to its values.
	 */
	@Column(name = "ENTRADA_SAIDA_NATUREZA_OP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "entradaSaidaNaturezaOp", name = "Entrada Saida Natureza Op") })
	@DinamycReportMethods(name = "Entrada Saida Natureza Op")
	public Short getEntradaSaidaNaturezaOp() {
		return entradaSaidaNaturezaOp;
	}

	public void setEntradaSaidaNaturezaOp(Short entradaSaidaNaturezaOp) {
		this.entradaSaidaNaturezaOp = entradaSaidaNaturezaOp;
	}

	/**
	 * Lazy association outside the key.
	 */
	@ManyToOne(targetEntity = UnidadeFederativa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "uf.identificador", name = "Uf") })
	@DinamycReportMethods(name = "Uf")
	public UnidadeFederativa getUf() {
		return uf;
	}

	public void setUf(UnidadeFederativa uf) {
		this.uf = uf;
	}

	/**
	 * Free text of up to 100 characters, not checked against the uf association.
	 */
	@Column(name = "UF_ICMS_ST", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ufIcmsSt", name = "Uf Icms St") })
	@DinamycReportMethods(name = "Uf Icms St")
	public String getUfIcmsSt() {
		return ufIcmsSt;
	}

	public void setUfIcmsSt(String ufIcmsSt) {
		this.ufIcmsSt = ufIcmsSt;
	}

	@Column(name = "VALOR_FRETE_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorFreteIcmsST", name = "Valor Frete Icms ST") })
	@DinamycReportMethods(name = "Valor Frete Icms ST")
	public Double getValorFreteIcmsST() {
		return valorFreteIcmsST;
	}

	public void setValorFreteIcmsST(Double valorFreteIcmsST) {
		this.valorFreteIcmsST = valorFreteIcmsST;
	}

	/**
	 * Key field sharing its type with incidenciaPis; the two are compared separately, so swapping
	 * them gives a different key.
	 */
	@ManyToOne(targetEntity = IncidenciaPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INCIDENCIA_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidenciaCofins.identificador", name = "Incidencia Cofins") })
	@DinamycReportMethods(name = "Incidencia Cofins")
	public IncidenciaPisCofins getIncidenciaCofins() {
		return incidenciaCofins;
	}

	public void setIncidenciaCofins(IncidenciaPisCofins incidenciaCofins) {
		this.incidenciaCofins = incidenciaCofins;
	}

	@ManyToOne(targetEntity = IncidenciaPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INCIDENCIA_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidenciaPis.identificador", name = "Incidencia Pis") })
	@DinamycReportMethods(name = "Incidencia Pis")
	public IncidenciaPisCofins getIncidenciaPis() {
		return incidenciaPis;
	}

	public void setIncidenciaPis(IncidenciaPisCofins incidenciaPis) {
		this.incidenciaPis = incidenciaPis;
	}

	/**
	 * First field of the equality key; compared through Cfop's own equals, so whatever that method
	 * decides about ids and proxies carries into this class.
	 */
	@ManyToOne(targetEntity = Cfop.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CFOP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cfop.identificador", name = "Cfop") })
	@DinamycReportMethods(name = "Cfop")
	public Cfop getCfop() {
		return cfop;
	}

	public void setCfop(Cfop cfop) {
		this.cfop = cfop;
	}

	/**
	 * Key field; EqualsBuilder treats two nulls as equal, so a summary with no account plan
	 * matches only another with none.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoConta.identificador", name = "Plano Conta") })
	@DinamycReportMethods(name = "Plano Conta")
	public PlanoConta getPlanoConta() {
		return planoConta;
	}

	public void setPlanoConta(PlanoConta planoConta) {
		this.planoConta = planoConta;
	}

	/**
	 * Key field, compared through the associated type's equals like incidenciaIpi below.
	 */
	@ManyToOne(targetEntity = IncidenciaIcms.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INCIDENCIA_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidenciaIcms.identificador", name = "Incidencia Icms") })
	@DinamycReportMethods(name = "Incidencia Icms")
	public IncidenciaIcms getIncidenciaIcms() {
		return incidenciaIcms;
	}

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
	 * Key field compared with Double.equals through EqualsBuilder: 18.0 matches 18.0, but 0.0 does
	 * not match null and 0.0 does not match -0.0.
	 */
	@Column(name = "ALIQUOTA_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaIcms", name = "Aliquota Icms") })
	@DinamycReportMethods(name = "Aliquota Icms")
	public Double getAliquotaIcms() {
		return aliquotaIcms;
	}

	public void setAliquotaIcms(Double aliquotaIcms) {
		this.aliquotaIcms = aliquotaIcms;
	}

	/**
	 * Kept apart from aliquotaIcms in the key, so two summaries differing only in this rate stay
	 * separate.
	 */
	@Column(name = "ALIQUOTA_ICMS_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaIcmsProduto", name = "Aliquota Icms Produto") })
	@DinamycReportMethods(name = "Aliquota Icms Produto")
	public Double getAliquotaIcmsProduto() {
		return aliquotaIcmsProduto;
	}

	public void setAliquotaIcmsProduto(Double aliquotaIcmsProduto) {
		this.aliquotaIcmsProduto = aliquotaIcmsProduto;
	}

	/**
	 * Key field stored as DATE: only the day survives a reload, so a key built from a Date
	 * carrying a time of day, say 14:30, fails Date.equals against the reloaded value of the same
	 * day.
	 */
	@Column(name = "DATA_LIVRO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataLivro", name = "Data Livro") })
	@DinamycReportMethods(name = "Data Livro")
	public Date getDataLivro() {
		// Returns the stored Date object itself, so changing it in place alters the key without
		// going through the setter.
		return dataLivro;
	}

	/**
	 * Keeps the caller's Date object; later changes to that object change this summary's key.
	 */
	public void setDataLivro(Date dataLivro) {
		this.dataLivro = dataLivro;
	}

	/**
	 * aliquotaPis and aliquotaCofins are key fields; Double.equals is exact, so 1.65 against
	 * 1.6500001 already gives a different key.
	 */
	@Column(name = "ALIQUOTA_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaPis", name = "Aliquota Pis") })
	@DinamycReportMethods(name = "Aliquota Pis")
	public Double getAliquotaPis() {
		return aliquotaPis;
	}

	public void setAliquotaPis(Double aliquotaPis) {
		this.aliquotaPis = aliquotaPis;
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

	/**
	 * The Qtde rates are key fields separate from aliquotaPis and aliquotaCofins; all four must
	 * match for two summaries to be equal.
	 */
	@Column(name = "ALIQUOTA_PIS_QTDE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaPisQtde", name = "Aliquota Pis Qtde") })
	@DinamycReportMethods(name = "Aliquota Pis Qtde")
	public Double getAliquotaPisQtde() {
		return aliquotaPisQtde;
	}

	public void setAliquotaPisQtde(Double aliquotaPisQtde) {
		this.aliquotaPisQtde = aliquotaPisQtde;
	}

	@Column(name = "ALIQUOTA_COFINS_QTDE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaCofinsQtde", name = "Aliquota Cofins Qtde") })
	@DinamycReportMethods(name = "Aliquota Cofins Qtde")
	public Double getAliquotaCofinsQtde() {
		return aliquotaCofinsQtde;
	}

	public void setAliquotaCofinsQtde(Double aliquotaCofinsQtde) {
		this.aliquotaCofinsQtde = aliquotaCofinsQtde;
	}

	@ManyToOne(targetEntity = NotaFiscalTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_FISCAL_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaFiscalTerceiros.identificador", name = "Nota Fiscal Terceiros") })
	@DinamycReportMethods(name = "Nota Fiscal Terceiros")
	public NotaFiscalTerceiros getNotaFiscalTerceiros() {
		return notaFiscalTerceiros;
	}

	public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
		this.notaFiscalTerceiros = notaFiscalTerceiros;
	}

	/**
	 * Lazy link outside the key, like the two note links beside it.
	 */
	@ManyToOne(targetEntity = ReducaoZ.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REDUCAO_Z")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "reducaoZ.identificador", name = "Reducao Z") })
	@DinamycReportMethods(name = "Reducao Z")
	public ReducaoZ getReducaoZ() {
		return reducaoZ;
	}

	public void setReducaoZ(ReducaoZ reducaoZ) {
		this.reducaoZ = reducaoZ;
	}

	@ManyToOne(targetEntity = NotaFiscalPropria.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaFiscalPropria.identificador", name = "Nota Fiscal Propria") })
	@DinamycReportMethods(name = "Nota Fiscal Propria")
	public NotaFiscalPropria getNotaFiscalPropria() {
		return notaFiscalPropria;
	}

	public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
		this.notaFiscalPropria = notaFiscalPropria;
	}

	@Override
	public String toString() {
		// Prints only the identifier, so equal summaries can print differently and a new one
		// prints "null".
		return String.valueOf(this.getIdentificador());
	}

	/**
	 * Equality is the grouping key of the summary (CFOP, account, incidences, rates and date), not the
	 * identifier: the note utilities find an existing summary for an item with indexOf and use the
	 * summaries as HashMap keys, and match new summaries against stored ones the same way.
	 */
	@Override
	public boolean equals(Object other) {
		// instanceof also admits subclasses, including lazy proxies of this entity, and rejects
		// null.
		if (!(other instanceof LivroFiscal))
			return false;
		LivroFiscal castOther = (LivroFiscal) other;
		// The identifier and every amount are left out: two summaries with the same key but
		// valorIcms of 100.0 and 50.0 are equal, so a lookup returns the existing summary whatever
		// amounts it holds.
		return new EqualsBuilder()
				.append(this.getCfop(), castOther.getCfop())
				.append(this.getPlanoConta(), castOther.getPlanoConta())
				.append(this.getIncidenciaIcms(), castOther.getIncidenciaIcms())
				.append(this.getIncidenciaIpi(), castOther.getIncidenciaIpi())
				.append(this.getAliquotaIcms(), castOther.getAliquotaIcms())
				.append(this.getAliquotaIcmsProduto(), castOther.getAliquotaIcmsProduto())
				.append(this.getDataLivro(), castOther.getDataLivro())
				.append(this.getIncidenciaPis(), castOther.getIncidenciaPis())
				.append(this.getIncidenciaCofins(), castOther.getIncidenciaCofins())
				.append(this.getAliquotaPis(), castOther.getAliquotaPis())
				.append(this.getAliquotaCofins(), castOther.getAliquotaCofins())
				.append(this.getAliquotaPisQtde(), castOther.getAliquotaPisQtde())
				.append(this.getAliquotaCofinsQtde(), castOther.getAliquotaCofinsQtde())
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Appends the same thirteen fields in the same order as equals, so equal summaries hash
		// alike, and a field added to one method must go into the other. Calling a key setter on a
		// summary already used as a HashMap key changes its hash, and the map can no longer find
		// it.
		return new HashCodeBuilder()
				.append(this.getCfop())
				.append(this.getPlanoConta())
				.append(this.getIncidenciaIcms())
				.append(this.getIncidenciaIpi())
				.append(this.getAliquotaIcms())
				.append(this.getAliquotaIcmsProduto())
				.append(this.getDataLivro())
				.append(this.getIncidenciaPis())
				.append(this.getIncidenciaCofins())
				.append(this.getAliquotaPis())
				.append(this.getAliquotaCofins())
				.append(this.getAliquotaPisQtde())
				.append(this.getAliquotaCofinsQtde())
				.toHashCode();
	}

	/**
	 * No-argument constructor for the persistence provider; Java drops the implicit one once the
	 * keyed constructor exists, so this one must stay.
	 */
	public LivroFiscal() {
	}

	/**
	 * Fills only the thirteen key fields; the id, the links outside the key and every amount keep
	 * their defaults of null or 0.0. A rate passed as null replaces its 0.0 default, and the
	 * result then differs from a summary holding 0.0. Example: new LivroFiscal(cfop, plano, icms,
	 * ipi, 18.0, 18.0, day, pis, cofins, 1.65, 7.6, 0.0, 0.0) equals any summary holding those
	 * same thirteen values.
	 */
	public LivroFiscal(Cfop cfop, PlanoConta planoConta, IncidenciaIcms incidenciaIcms, IncidenciaIpi incidenciaIpi, Double aliquotaIcms, Double aliquotaIcmsProduto, Date dataLivro, IncidenciaPisCofins incidenciaPis, IncidenciaPisCofins incidenciaCofins, Double aliquotaPis, Double aliquotaCofins, Double aliquotaPisQtde, Double aliquotaCofinsQtde) {
		this.cfop = cfop;
		this.planoConta = planoConta;
		this.incidenciaIcms = incidenciaIcms;
		this.incidenciaIpi = incidenciaIpi;
		this.aliquotaIcms = aliquotaIcms;
		this.aliquotaIcmsProduto = aliquotaIcmsProduto;
		this.dataLivro = dataLivro;
		this.incidenciaPis = incidenciaPis;
		this.incidenciaCofins = incidenciaCofins;
		this.aliquotaPis = aliquotaPis;
		this.aliquotaCofins = aliquotaCofins;
		this.aliquotaPisQtde = aliquotaPisQtde;
		this.aliquotaCofinsQtde = aliquotaCofinsQtde;
	}

}

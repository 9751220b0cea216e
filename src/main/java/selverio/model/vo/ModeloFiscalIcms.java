/*
 * Maps MODELO_FISCAL_ICMS rows: a generated id plus a wide set of ICMS settings held as Double
 * values, Short flags and codes, and lazy many-to-one links to CategoriaSt, IncidenciaIcms,
 * ModalidadeIcms and ModalidadeIcmsSt. Many settings come in pairs, one plain and one suffixed ST,
 * such as incluiFrete and incluiFreteST or reducaoBaseCalcIcms and reducaoBaseCalcIcmsST, while
 * incluiIPIST has no plain partner. Mapping sits on the getters, so the provider goes through each
 * getter/setter pair, and each finder field string repeats its property name. Beyond storage, the
 * only behavior is id-based equals, hashCode and toString.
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
@Table(name = "MODELO_FISCAL_ICMS")
@DinamycReportClass(name = "Modelo Fiscal Icms")
@QueryClassFinder(name = "Modelo Fiscal Icms")
public class ModeloFiscalIcms implements Serializable {

	private Long identificador;
	/**
	 * Nullable rate; null is stored as SQL NULL and is distinct from 0.0.
	 */
	private Double aliquotaIcms;
	/**
	 * The flags are Short wrappers rather than boolean, and the mapping fixes no allowed values;
	 * unboxing a null one into short throws NullPointerException.
	 */
	private Short calcularDiferencaAliquota;
	private Short calcularIcmsSimples;
	private Short calcularIcmsStCliente;
	/**
	 * Lazy link; where the provider honors the hint it is fetched on the first getter call, which
	 * needs an open persistence context.
	 */
	private CategoriaSt categoriaST;
	private Short icmsDispensadoDesconto;
	private IncidenciaIcms incidenciaIcms;
	/**
	 * incluiDesconto through incluiSeguroST form plain/ST pairs over Desconto, DespAcess, Frete
	 * and Seguro, with each pair mapped to two columns that differ only by the _ST suffix; the two
	 * members of a pair are set independently.
	 */
	private Short incluiDesconto;
	private Short incluiDescontoST;
	private Short incluiDespAcess;
	private Short incluiDespAcessST;
	private Short incluiFrete;
	private Short incluiFreteST;
	/**
	 * The only ST inclusion flag without a plain partner; its column is INCLUI_IPIST, with no
	 * underscore before ST, unlike the other ST columns.
	 */
	private Short incluiIPIST;
	private Short incluiSeguro;
	private Short incluiSeguroST;
	/**
	 * Nullable Double like the other numeric settings; no range is enforced.
	 */
	private Double indiceCalcImportacao;
	/**
	 * Its column IPI_COMPOE_BC_DIF_ALIQUOTA splits the camel-case BCDif into BC_DIF; hand-written
	 * SQL needs the column name, while finder paths need the property name.
	 */
	private Short ipiCompoeBCDifAliquota;
	/**
	 * Two separate links with distinct target types and join columns ID_MODALIDADE_ICMS and
	 * ID_MODALIDADE_ICMS_ST; setting one never sets the other.
	 */
	private ModalidadeIcms modalidadeIcms;
	private ModalidadeIcmsSt modalidadeIcmsSt;
	private Short modoDifAliquota;
	private Short recuperarTributosIcms;
	/**
	 * The plain and ST base-reduction values are independent columns, and nothing here derives one
	 * from the other.
	 */
	private Double reducaoBaseCalcIcms;
	private Double reducaoBaseCalcIcmsST;
	private Short tipoAliquotaIcms;
	private Short tipoTributacaoIcmsSt;

	/**
	 * The provider assigns the id from GEN_MODELO_FISCAL_ICMS on persist; until then it is null,
	 * which sends equals to object identity.
	 */
	@Id
	@Column(name = "ID_MODELO_FISCAL_ICMS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MODELO_FISCAL_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The field string repeats the property name aliquotaIcms, while the name attribute is the
	 * display label shared with the report annotation.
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
	 * calcularDiferencaAliquota, calcularIcmsSimples and calcularIcmsStCliente are stored as
	 * given; this class attaches no meaning to their numbers.
	 */
	@Column(name = "CALCULAR_DIFERENCA_ALIQUOTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "calcularDiferencaAliquota", name = "Calcular Diferenca Aliquota") })
	@DinamycReportMethods(name = "Calcular Diferenca Aliquota")
	public Short getCalcularDiferencaAliquota() {
		return calcularDiferencaAliquota;
	}

	public void setCalcularDiferencaAliquota(Short calcularDiferencaAliquota) {
		this.calcularDiferencaAliquota = calcularDiferencaAliquota;
	}

	@Column(name = "CALCULAR_ICMS_SIMPLES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "calcularIcmsSimples", name = "Calcular Icms Simples") })
	@DinamycReportMethods(name = "Calcular Icms Simples")
	public Short getCalcularIcmsSimples() {
		return calcularIcmsSimples;
	}

	public void setCalcularIcmsSimples(Short calcularIcmsSimples) {
		this.calcularIcmsSimples = calcularIcmsSimples;
	}

	@Column(name = "CALCULAR_ICMS_ST_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "calcularIcmsStCliente", name = "Calcular Icms St Cliente") })
	@DinamycReportMethods(name = "Calcular Icms St Cliente")
	public Short getCalcularIcmsStCliente() {
		return calcularIcmsStCliente;
	}

	public void setCalcularIcmsStCliente(Short calcularIcmsStCliente) {
		this.calcularIcmsStCliente = calcularIcmsStCliente;
	}

	/**
	 * Same target and ID_CATEGORIA_ST column as in ModeloFiscalICMSSTItem, searched by
	 * categoriaST.identificador with the property's capital ST.
	 */
	@ManyToOne(targetEntity = CategoriaSt.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CATEGORIA_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "categoriaST.identificador", name = "Categoria ST") })
	@DinamycReportMethods(name = "Categoria ST")
	public CategoriaSt getCategoriaST() {
		return categoriaST;
	}

	public void setCategoriaST(CategoriaSt categoriaST) {
		this.categoriaST = categoriaST;
	}

	@Column(name = "ICMS_DISPENSADO_DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "icmsDispensadoDesconto", name = "Icms Dispensado Desconto") })
	@DinamycReportMethods(name = "Icms Dispensado Desconto")
	public Short getIcmsDispensadoDesconto() {
		return icmsDispensadoDesconto;
	}

	public void setIcmsDispensadoDesconto(Short icmsDispensadoDesconto) {
		this.icmsDispensadoDesconto = icmsDispensadoDesconto;
	}

	/**
	 * Same IncidenciaIcms link as in ModeloFiscalICMSSTItem, joined on ID_INCIDENCIA_ICMS and
	 * searched by its id.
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

	@Column(name = "INCLUI_DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incluiDesconto", name = "Inclui Desconto") })
	@DinamycReportMethods(name = "Inclui Desconto")
	public Short getIncluiDesconto() {
		return incluiDesconto;
	}

	public void setIncluiDesconto(Short incluiDesconto) {
		this.incluiDesconto = incluiDesconto;
	}

	@Column(name = "INCLUI_DESCONTO_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incluiDescontoST", name = "Inclui Desconto ST") })
	@DinamycReportMethods(name = "Inclui Desconto ST")
	public Short getIncluiDescontoST() {
		return incluiDescontoST;
	}

	public void setIncluiDescontoST(Short incluiDescontoST) {
		this.incluiDescontoST = incluiDescontoST;
	}

	@Column(name = "INCLUI_DESP_ACESS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incluiDespAcess", name = "Inclui Desp Acess") })
	@DinamycReportMethods(name = "Inclui Desp Acess")
	public Short getIncluiDespAcess() {
		return incluiDespAcess;
	}

	public void setIncluiDespAcess(Short incluiDespAcess) {
		this.incluiDespAcess = incluiDespAcess;
	}

	@Column(name = "INCLUI_DESP_ACESS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incluiDespAcessST", name = "Inclui Desp Acess ST") })
	@DinamycReportMethods(name = "Inclui Desp Acess ST")
	public Short getIncluiDespAcessST() {
		return incluiDespAcessST;
	}

	public void setIncluiDespAcessST(Short incluiDespAcessST) {
		this.incluiDespAcessST = incluiDespAcessST;
	}

	@Column(name = "INCLUI_FRETE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incluiFrete", name = "Inclui Frete") })
	@DinamycReportMethods(name = "Inclui Frete")
	public Short getIncluiFrete() {
		return incluiFrete;
	}

	public void setIncluiFrete(Short incluiFrete) {
		this.incluiFrete = incluiFrete;
	}

	@Column(name = "INCLUI_FRETE_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incluiFreteST", name = "Inclui Frete ST") })
	@DinamycReportMethods(name = "Inclui Frete ST")
	public Short getIncluiFreteST() {
		return incluiFreteST;
	}

	public void setIncluiFreteST(Short incluiFreteST) {
		this.incluiFreteST = incluiFreteST;
	}

	/**
	 * The label Inclui IPIST keeps the property's run of capitals instead of splitting IPI from
	 * ST.
	 */
	@Column(name = "INCLUI_IPIST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incluiIPIST", name = "Inclui IPIST") })
	@DinamycReportMethods(name = "Inclui IPIST")
	public Short getIncluiIPIST() {
		return incluiIPIST;
	}

	public void setIncluiIPIST(Short incluiIPIST) {
		this.incluiIPIST = incluiIPIST;
	}

	@Column(name = "INCLUI_SEGURO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incluiSeguro", name = "Inclui Seguro") })
	@DinamycReportMethods(name = "Inclui Seguro")
	public Short getIncluiSeguro() {
		return incluiSeguro;
	}

	public void setIncluiSeguro(Short incluiSeguro) {
		this.incluiSeguro = incluiSeguro;
	}

	@Column(name = "INCLUI_SEGURO_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incluiSeguroST", name = "Inclui Seguro ST") })
	@DinamycReportMethods(name = "Inclui Seguro ST")
	public Short getIncluiSeguroST() {
		return incluiSeguroST;
	}

	public void setIncluiSeguroST(Short incluiSeguroST) {
		this.incluiSeguroST = incluiSeguroST;
	}

	/**
	 * Another nullable Double; code that unboxes it to double must handle null first.
	 */
	@Column(name = "INDICE_CALC_IMPORTACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indiceCalcImportacao", name = "Indice Calc Importacao") })
	@DinamycReportMethods(name = "Indice Calc Importacao")
	public Double getIndiceCalcImportacao() {
		return indiceCalcImportacao;
	}

	public void setIndiceCalcImportacao(Double indiceCalcImportacao) {
		this.indiceCalcImportacao = indiceCalcImportacao;
	}

	/**
	 * The label Ipi Compoe BCDif Aliquota mirrors the camel-case split of the property name rather
	 * than the column name.
	 */
	@Column(name = "IPI_COMPOE_BC_DIF_ALIQUOTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ipiCompoeBCDifAliquota", name = "Ipi Compoe BCDif Aliquota") })
	@DinamycReportMethods(name = "Ipi Compoe BCDif Aliquota")
	public Short getIpiCompoeBCDifAliquota() {
		return ipiCompoeBCDifAliquota;
	}

	public void setIpiCompoeBCDifAliquota(Short ipiCompoeBCDifAliquota) {
		this.ipiCompoeBCDifAliquota = ipiCompoeBCDifAliquota;
	}

	@ManyToOne(targetEntity = ModalidadeIcms.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODALIDADE_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modalidadeIcms.identificador", name = "Modalidade Icms") })
	@DinamycReportMethods(name = "Modalidade Icms")
	public ModalidadeIcms getModalidadeIcms() {
		return modalidadeIcms;
	}

	public void setModalidadeIcms(ModalidadeIcms modalidadeIcms) {
		this.modalidadeIcms = modalidadeIcms;
	}

	/**
	 * The finder path modalidadeIcmsSt.identificador uses lower-case St, unlike categoriaST, so
	 * each path follows its own getter's casing.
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

	@Column(name = "MODO_DIF_ALIQUOTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modoDifAliquota", name = "Modo Dif Aliquota") })
	@DinamycReportMethods(name = "Modo Dif Aliquota")
	public Short getModoDifAliquota() {
		return modoDifAliquota;
	}

	public void setModoDifAliquota(Short modoDifAliquota) {
		this.modoDifAliquota = modoDifAliquota;
	}

	@Column(name = "RECUPERAR_TRIBUTOS_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "recuperarTributosIcms", name = "Recuperar Tributos Icms") })
	@DinamycReportMethods(name = "Recuperar Tributos Icms")
	public Short getRecuperarTributosIcms() {
		return recuperarTributosIcms;
	}

	public void setRecuperarTributosIcms(Short recuperarTributosIcms) {
		this.recuperarTributosIcms = recuperarTributosIcms;
	}

	/**
	 * No range is enforced here, so negatives or values above 100 are stored exactly as given.
	 */
	@Column(name = "REDUCAO_BASE_CALC_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "reducaoBaseCalcIcms", name = "Reducao Base Calc Icms") })
	@DinamycReportMethods(name = "Reducao Base Calc Icms")
	public Double getReducaoBaseCalcIcms() {
		return reducaoBaseCalcIcms;
	}

	public void setReducaoBaseCalcIcms(Double reducaoBaseCalcIcms) {
		this.reducaoBaseCalcIcms = reducaoBaseCalcIcms;
	}

	@Column(name = "REDUCAO_BASE_CALC_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "reducaoBaseCalcIcmsST", name = "Reducao Base Calc Icms ST") })
	@DinamycReportMethods(name = "Reducao Base Calc Icms ST")
	public Double getReducaoBaseCalcIcmsST() {
		return reducaoBaseCalcIcmsST;
	}

	public void setReducaoBaseCalcIcmsST(Double reducaoBaseCalcIcmsST) {
		this.reducaoBaseCalcIcmsST = reducaoBaseCalcIcmsST;
	}

	/**
	 * tipoAliquotaIcms and tipoTributacaoIcmsSt are Short codes stored as given; this class
	 * attaches no meaning to the numbers.
	 */
	@Column(name = "TIPO_ALIQUOTA_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoAliquotaIcms", name = "Tipo Aliquota Icms") })
	@DinamycReportMethods(name = "Tipo Aliquota Icms")
	public Short getTipoAliquotaIcms() {
		return tipoAliquotaIcms;
	}

	public void setTipoAliquotaIcms(Short tipoAliquotaIcms) {
		this.tipoAliquotaIcms = tipoAliquotaIcms;
	}

	@Column(name = "TIPO_TRIBUTACAO_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoTributacaoIcmsSt", name = "Tipo Tributacao Icms St") })
	@DinamycReportMethods(name = "Tipo Tributacao Icms St")
	public Short getTipoTributacaoIcmsSt() {
		return tipoTributacaoIcmsSt;
	}

	public void setTipoTributacaoIcmsSt(Short tipoTributacaoIcmsSt) {
		this.tipoTributacaoIcmsSt = tipoTributacaoIcmsSt;
	}

	@Override
	public String toString() {
		// A null id prints as the text null, which keeps logging safe for unsaved rows.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ModeloFiscalIcms))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ModeloFiscalIcms castOther = (ModeloFiscalIcms) other;
		// Only the ids are compared, so two rows that differ in every setting are still equal when
		// their ids match.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The many settings take no part in the hash; only the id does, for example id 3 gives 629
		// + 3 = 632.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps rows of MODELO_FISCAL_ICMSST_ITEM, each a detail of one ModeloFiscalICMSST reached through
 * a lazy many-to-one on ID_MODELO_FISCAL_ICMSST. A row carries three Double values, two Short
 * columns, and lazy links to IncidenciaIcms and CategoriaSt. It also owns two many-to-many lists:
 * CNAE entries in MODELO_FISCAL__CNAES and Ncm entries in MODELO_FISCAL__NCMS, both keyed by the
 * item id. Getter annotations give property access, and identity is by id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "MODELO_FISCAL_ICMSST_ITEM")
@DinamycReportClass(name = "Modelo Fiscal ICMSSTItem")
@QueryClassFinder(name = "Modelo Fiscal ICMSSTItem")
public class ModeloFiscalICMSSTItem implements Serializable {

	private Long identificador;
	/**
	 * aliquotaIcms, descontoPadrao and indiceAlteracao are nullable Doubles; a missing value is
	 * SQL NULL rather than 0.0, so callers must test for null before doing arithmetic.
	 */
	private Double aliquotaIcms;
	private Double descontoPadrao;
	private Double indiceAlteracao;
	/**
	 * The parent header; ModeloFiscalICMSST holds no list of items, so finding a header's items
	 * means querying on this column.
	 */
	private ModeloFiscalICMSST modeloFiscalICMSST;
	private IncidenciaIcms incidenciaIcms;
	/**
	 * contribuinteEstado and consumidorFinal are nullable Short columns, and the mapping fixes no
	 * allowed values.
	 */
	private Short contribuinteEstado;
	private Short consumidorFinal;
	private CategoriaSt categoriaST;

	@Id
	@Column(name = "ID_MODELO_FISCAL_ICMSST_ITEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MODELO_FISCAL_ICMSST_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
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

	@Column(name = "DESCONTO_PADRAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descontoPadrao", name = "Desconto Padrao") })
	@DinamycReportMethods(name = "Desconto Padrao")
	public Double getDescontoPadrao() {
		return descontoPadrao;
	}

	public void setDescontoPadrao(Double descontoPadrao) {
		this.descontoPadrao = descontoPadrao;
	}

	@Column(name = "INDICE_ALTERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indiceAlteracao", name = "Indice Alteracao") })
	@DinamycReportMethods(name = "Indice Alteracao")
	public Double getIndiceAlteracao() {
		return indiceAlteracao;
	}

	public void setIndiceAlteracao(Double indiceAlteracao) {
		this.indiceAlteracao = indiceAlteracao;
	}

	/**
	 * The finder path modeloFiscalICMSST.identificador lets items be searched by their header's
	 * id.
	 */
	@ManyToOne(targetEntity = ModeloFiscalICMSST.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_FISCAL_ICMSST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloFiscalICMSST.identificador", name = "Modelo Fiscal ICMSST") })
	@DinamycReportMethods(name = "Modelo Fiscal ICMSST")
	public ModeloFiscalICMSST getModeloFiscalICMSST() {
		return modeloFiscalICMSST;
	}

	public void setModeloFiscalICMSST(ModeloFiscalICMSST modeloFiscalICMSST) {
		this.modeloFiscalICMSST = modeloFiscalICMSST;
	}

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

	@Column(name = "CONTRIBUINTE_ESTADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contribuinteEstado", name = "Contribuinte Estado") })
	@DinamycReportMethods(name = "Contribuinte Estado")
	public Short getContribuinteEstado() {
		return contribuinteEstado;
	}

	public void setContribuinteEstado(Short contribuinteEstado) {
		this.contribuinteEstado = contribuinteEstado;
	}

	@Column(name = "CONSUMIDOR_FINAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "consumidorFinal", name = "Consumidor Final") })
	@DinamycReportMethods(name = "Consumidor Final")
	public Short getConsumidorFinal() {
		return consumidorFinal;
	}

	public void setConsumidorFinal(Short consumidorFinal) {
		this.consumidorFinal = consumidorFinal;
	}

	/**
	 * The property is spelled categoriaST with capital ST, and the finder string repeats that
	 * spelling.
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

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null, so equals(null) returns false before any id is read.
		if (!(other instanceof ModeloFiscalICMSSTItem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ModeloFiscalICMSSTItem castOther = (ModeloFiscalICMSSTItem) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash; the cnaes and ncms lists do not, so editing them leaves the
		// hash unchanged.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Starts empty so a new item can add CNAE entries at once; setCnaes swaps in the caller's
	 * list, null included.
	 */
	private List<CNAE> cnaes = new ArrayList<CNAE>();

	/**
	 * Join rows pair ID_MODELO_FISCAL_ICMSST_ITEM with ID_CNAE; this side declares the table, so
	 * edits to the live list are written there on flush.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "MODELO_FISCAL__CNAES", joinColumns = { @JoinColumn(name = "ID_MODELO_FISCAL_ICMSST_ITEM") }, inverseJoinColumns = { @JoinColumn(name = "ID_CNAE") })
	@DinamycReportMethods(name = "Cnaes")
	public List<CNAE> getCnaes() {
		return cnaes;
	}

	public void setCnaes(List<CNAE> cnaes) {
		this.cnaes = cnaes;
	}

	/**
	 * Same pattern as cnaes: an empty list at construction, replaced wholesale by setNcms.
	 */
	private List<Ncm> ncms = new ArrayList<Ncm>();

	/**
	 * Join rows pair ID_MODELO_FISCAL_ICMSST_ITEM with ID_NCM, and a List can hold the same Ncm
	 * twice.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "MODELO_FISCAL__NCMS", joinColumns = { @JoinColumn(name = "ID_MODELO_FISCAL_ICMSST_ITEM") }, inverseJoinColumns = { @JoinColumn(name = "ID_NCM") })
	@DinamycReportMethods(name = "Ncms")
	public List<Ncm> getNcms() {
		return ncms;
	}

	public void setNcms(List<Ncm> ncms) {
		this.ncms = ncms;
	}

}

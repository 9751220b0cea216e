/*
 * Maps a row of TRIBUTACAO_ITEM: a sequence-generated id, a description, lazy many-to-one links to
 * Cfop, Empresa, IncidenciaIcms, IncidenciaIpi, IncidenciaPisCofins and
 * TipoTributacaoItemCPFiscal, and the list of TributacaoItemProduto rows that point back at it.
 * The child list is the inverse side of TributacaoItemProduto.tributacaoItem, and every JPA
 * operation on this entity cascades to the children in it. The annotations on the getters give
 * property access and feed the query finder and dynamic reports. Equality rests on the id alone.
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
@Table(name = "TRIBUTACAO_ITEM")
@DinamycReportClass(name = "Tributacao Item")
@QueryClassFinder(name = "Tributacao Item")
public class TributacaoItem implements Serializable {

	private Long identificador;
	private Cfop cfop;
	private String descricao;
	private Empresa empresa;
	private IncidenciaIcms incidenciaIcms;
	private IncidenciaIpi incidenciaIpi;
	private IncidenciaPisCofins incidenciaPisCofins;
	private TipoTributacaoItemCPFiscal tipoTributacaoItemCpFiscal;
	/**
	 * Starts as an empty ArrayList so that a new item can take children before it is saved; on
	 * load, the provider puts its own collection in place through the setter.
	 */
	private List<TributacaoItemProduto> tributacaoItemProduto = new ArrayList<TributacaoItemProduto>();

	@Id
	@Column(name = "ID_TRIB_ITEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TRIBUTACAO_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy, like every many-to-one here: the getter may return an uninitialized proxy, so its
	 * fields should be read while the session is open. The finder searches by cfop.identificador.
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

	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * ID_EMPRESA has no nullable flag in the mapping, so as far as this class is concerned an item
	 * can be stored without an Empresa.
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
	 * The join column name ID_TIPO_TRIBUTACAO_ITEM_CP_FISC does not follow the property name, so
	 * it has to stay spelled exactly as the table column.
	 */
	@ManyToOne(targetEntity = TipoTributacaoItemCPFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_TRIBUTACAO_ITEM_CP_FISC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoTributacaoItemCpFiscal.identificador", name = "Tipo Tributacao Item Cp Fiscal") })
	@DinamycReportMethods(name = "Tipo Tributacao Item Cp Fiscal")
	public TipoTributacaoItemCPFiscal getTipoTributacaoItemCpFiscal() {
		return tipoTributacaoItemCpFiscal;
	}

	public void setTipoTributacaoItemCpFiscal(TipoTributacaoItemCPFiscal tipoTributacaoItemCpFiscal) {
		this.tipoTributacaoItemCpFiscal = tipoTributacaoItemCpFiscal;
	}

	/**
	 * The child owns this link: ID_TRIBUTACAO_ITEM is written from each TributacaoItemProduto's
	 * tributacaoItem property, so a child added here without setTributacaoItem(this) is stored
	 * with no parent. CascadeType.ALL carries persist, merge and remove down to the children, and
	 * orphanRemoval deletes a child row once it is taken out of this list. FetchMode.SELECT loads
	 * the children with a query of their own on first access instead of a join.
	 */
	@OneToMany(mappedBy = "tributacaoItem", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Tributacao Item Produto")
	public List<TributacaoItemProduto> getTributacaoItemProduto() {
		return tributacaoItemProduto;
	}

	/**
	 * On a managed instance, change the existing list in place; with orphanRemoval set, swapping
	 * in a different list object makes Hibernate reject the flush.
	 */
	public void setTributacaoItemProduto(List<TributacaoItemProduto> tributacaoItemProduto) {
		this.tributacaoItemProduto = tributacaoItemProduto;
	}

	/**
	 * Prints "id-descricao", for example "12-Revenda"; either part reads "null" when unset.
	 */
	@Override
	public String toString() {
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	/**
	 * The ids are read through getters, so when the other object is a Hibernate proxy it still
	 * reports its real id.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TributacaoItem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TributacaoItem castOther = (TributacaoItem) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Built from the id only; every unsaved item gets the same value whatever its description or
	 * children.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

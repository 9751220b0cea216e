/*
 * Stores one line of a fiscal receipt as a JPA entity. Each line holds a product, a quantity,
 * total and final values, and tax bases, rates and amounts for PIS, COFINS and ICMS, plus an ISS
 * base and a cancel flag. It has lazy links to its CupomFiscal, a representative and several
 * tax-classification rows. The class only holds these values and never derives an amount from a
 * base and a rate, so callers keep them consistent. It owns a list of grade child rows that are
 * saved, merged and deleted together with it. Equality, hash and text rest on the id alone.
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
@Table(name = "ITEM_CUPOM_FISCAL")
@DinamycReportClass(name = "Item Cupom Fiscal")
@QueryClassFinder(name = "Item Cupom Fiscal")
public class ItemCupomFiscal implements Serializable {

	private Long identificador;
	private Representante representante;
	private Double valorTotal;
	/**
	 * Every amount and rate field is a boxed Double that may be null. Unboxing a null one in
	 * arithmetic throws NullPointerException, so code that sums items must check each value first.
	 */
	private Double aliqCofins;
	private Double aliqPis;
	private Double aliquotaICMS;
	private Double bcCofins;
	private Double bcICMS;
	private Double bcISS;
	private Double bcPis;
	private Cfop cfop;
	private IncidenciaIcms incidenciaIcms;
	private IncidenciaIpi incidenciaIpi;
	private Produto produto;
	private Double quantidadeTotal;
	private TipoTributacaoItemCPFiscal tipoTributacaoItemCPFiscal;
	private Double valorFinal;
	private Double vrCofins;
	private Double vrICMS;
	private Double vrPis;
	private IncidenciaPisCofins incidPisCofins;
	/**
	 * Starts as an empty ArrayList so a new item can take grade rows at once. Only a call to
	 * setGrade with null can make getGrade return null.
	 */
	private List<GradeItemCupomFiscal> grade = new ArrayList<GradeItemCupomFiscal>();
	private CupomFiscal cupomFiscal;
	private Short cancelado;
	private TributacaoItemProduto tributacaoItemProduto;

	/**
	 * The id is null until the provider persists the row and takes a value from
	 * GEN_ITEM_CUPOM_FISCAL. Place items in hash-based collections only after that, because the
	 * hash follows the id.
	 */
	@Id
	@Column(name = "ID_ITEM_CUPOM_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_CUPOM_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * None of the many-to-one links in this class sets nullable=false, so each may be null. A
	 * loaded one may be a proxy whose fields other than the id need an open persistence context.
	 */
	@ManyToOne(targetEntity = Representante.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REPRESENTANTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "representante.identificador", name = "Representante") })
	@DinamycReportMethods(name = "Representante")
	public Representante getRepresentante() {
		return representante;
	}

	public void setRepresentante(Representante representante) {
		this.representante = representante;
	}

	/**
	 * The field strings such as "valorTotal" are plain text that the compiler does not check, so
	 * renaming a property means renaming its finder entry too.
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

	@Column(name = "ALIQ_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliqCofins", name = "Aliq Cofins") })
	@DinamycReportMethods(name = "Aliq Cofins")
	public Double getAliqCofins() {
		return aliqCofins;
	}

	public void setAliqCofins(Double aliqCofins) {
		this.aliqCofins = aliqCofins;
	}

	@Column(name = "ALIQ_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliqPis", name = "Aliq Pis") })
	@DinamycReportMethods(name = "Aliq Pis")
	public Double getAliqPis() {
		return aliqPis;
	}

	public void setAliqPis(Double aliqPis) {
		this.aliqPis = aliqPis;
	}

	@Column(name = "ALIQUOTA_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaICMS", name = "Aliquota ICMS") })
	@DinamycReportMethods(name = "Aliquota ICMS")
	public Double getAliquotaICMS() {
		return aliquotaICMS;
	}

	public void setAliquotaICMS(Double aliquotaICMS) {
		this.aliquotaICMS = aliquotaICMS;
	}

	@Column(name = "BC_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bcCofins", name = "Bc Cofins") })
	@DinamycReportMethods(name = "Bc Cofins")
	public Double getBcCofins() {
		return bcCofins;
	}

	public void setBcCofins(Double bcCofins) {
		this.bcCofins = bcCofins;
	}

	@Column(name = "BC_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bcICMS", name = "Bc ICMS") })
	@DinamycReportMethods(name = "Bc ICMS")
	public Double getBcICMS() {
		return bcICMS;
	}

	public void setBcICMS(Double bcICMS) {
		this.bcICMS = bcICMS;
	}

	@Column(name = "BC_ISS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bcISS", name = "Bc ISS") })
	@DinamycReportMethods(name = "Bc ISS")
	public Double getBcISS() {
		return bcISS;
	}

	public void setBcISS(Double bcISS) {
		this.bcISS = bcISS;
	}

	@Column(name = "BC_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bcPis", name = "Bc Pis") })
	@DinamycReportMethods(name = "Bc Pis")
	public Double getBcPis() {
		return bcPis;
	}

	public void setBcPis(Double bcPis) {
		this.bcPis = bcPis;
	}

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

	@ManyToOne(targetEntity = Produto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "produto.identificador", name = "Produto") })
	@DinamycReportMethods(name = "Produto")
	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	@Column(name = "QUANTIDADE_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadeTotal", name = "Quantidade Total") })
	@DinamycReportMethods(name = "Quantidade Total")
	public Double getQuantidadeTotal() {
		return quantidadeTotal;
	}

	public void setQuantidadeTotal(Double quantidadeTotal) {
		this.quantidadeTotal = quantidadeTotal;
	}

	/**
	 * The join column name ID_TIPO_TRIBUTACAO_ITEM_CP_F is abbreviated, and the mapping must keep
	 * it exactly as written.
	 */
	@ManyToOne(targetEntity = TipoTributacaoItemCPFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_TRIBUTACAO_ITEM_CP_F")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoTributacaoItemCPFiscal.identificador", name = "Tipo Tributacao Item CPFiscal") })
	@DinamycReportMethods(name = "Tipo Tributacao Item CPFiscal")
	public TipoTributacaoItemCPFiscal getTipoTributacaoItemCPFiscal() {
		return tipoTributacaoItemCPFiscal;
	}

	public void setTipoTributacaoItemCPFiscal(TipoTributacaoItemCPFiscal tipoTributacaoItemCPFiscal) {
		this.tipoTributacaoItemCPFiscal = tipoTributacaoItemCPFiscal;
	}

	@Column(name = "VALOR_FINAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorFinal", name = "Valor Final") })
	@DinamycReportMethods(name = "Valor Final")
	public Double getValorFinal() {
		return valorFinal;
	}

	public void setValorFinal(Double valorFinal) {
		this.valorFinal = valorFinal;
	}

	@Column(name = "VR_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrCofins", name = "Vr Cofins") })
	@DinamycReportMethods(name = "Vr Cofins")
	public Double getVrCofins() {
		return vrCofins;
	}

	public void setVrCofins(Double vrCofins) {
		this.vrCofins = vrCofins;
	}

	/**
	 * This column is VLR_ICMS, not the VR_ prefix that the PIS and COFINS amount columns use. Keep
	 * that spelling if the property is renamed.
	 */
	@Column(name = "VLR_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrICMS", name = "Vr ICMS") })
	@DinamycReportMethods(name = "Vr ICMS")
	public Double getVrICMS() {
		return vrICMS;
	}

	public void setVrICMS(Double vrICMS) {
		this.vrICMS = vrICMS;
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

	@ManyToOne(targetEntity = IncidenciaPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INCID_PIS_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidPisCofins.identificador", name = "Incid Pis Cofins") })
	@DinamycReportMethods(name = "Incid Pis Cofins")
	public IncidenciaPisCofins getIncidPisCofins() {
		return incidPisCofins;
	}

	public void setIncidPisCofins(IncidenciaPisCofins incidPisCofins) {
		this.incidPisCofins = incidPisCofins;
	}

	/**
	 * mappedBy makes the grade row's itemCupomFiscal the owning side, so a row added to this list
	 * is linked only if its itemCupomFiscal is also set to this item. Cascade ALL carries persist,
	 * merge, remove, refresh and detach to the rows. orphanRemoval deletes any row taken out of
	 * the list. FetchMode.SELECT loads the list with a separate query on first access.
	 */
	@OneToMany(mappedBy = "itemCupomFiscal", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Grade")
	public List<GradeItemCupomFiscal> getGrade() {
		return grade;
	}

	/**
	 * On a managed item, change the contents of the list from getGrade instead of passing a new
	 * list. Hibernate tracks the collection instance for orphan removal and rejects a
	 * delete-orphan collection that is no longer referenced.
	 */
	public void setGrade(List<GradeItemCupomFiscal> grade) {
		this.grade = grade;
	}

	/**
	 * This side holds the ID_CUPOM_FISCAL foreign key, so calling this setter is what writes the
	 * link to the parent receipt.
	 */
	@ManyToOne(targetEntity = CupomFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CUPOM_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cupomFiscal.identificador", name = "Cupom Fiscal") })
	@DinamycReportMethods(name = "Cupom Fiscal")
	public CupomFiscal getCupomFiscal() {
		return cupomFiscal;
	}

	public void setCupomFiscal(CupomFiscal cupomFiscal) {
		this.cupomFiscal = cupomFiscal;
	}

	@Column(name = "CANCELADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cancelado", name = "Cancelado") })
	@DinamycReportMethods(name = "Cancelado")
	public Short getCancelado() {
		return cancelado;
	}

	public void setCancelado(Short cancelado) {
		this.cancelado = cancelado;
	}

	@ManyToOne(targetEntity = TributacaoItemProduto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TRIBUTACAO_ITEM_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tributacaoItemProduto.identificador", name = "Tributacao Item Produto") })
	@DinamycReportMethods(name = "Tributacao Item Produto")
	public TributacaoItemProduto getTributacaoItemProduto() {
		return tributacaoItemProduto;
	}

	public void setTributacaoItemProduto(TributacaoItemProduto tributacaoItemProduto) {
		this.tributacaoItemProduto = tributacaoItemProduto;
	}

	@Override
	public String toString() {
		// Prints the id, for example "42", or "null" for an unsaved item.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof lets subclasses through, which includes the proxy classes Hibernate generates
		// for lazy links. The id is read through the getter rather than the field, which a proxy
		// instance leaves unset.
		if (!(other instanceof ItemCupomFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemCupomFiscal castOther = (ItemCupomFiscal) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Long values are compared with equals, not ==, so two different Long objects that
			// both hold 42 are equal.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With the builder's defaults of 17 and 37, an unsaved item hashes to 17 × 37 = 629 and id
		// 42 to 629 + 42 = 671. An item stored in a HashSet before it got its id sits under 629
		// and is not found there afterwards.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

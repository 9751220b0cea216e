/*
 * Maps MOV_BEM_SPED_PIS_COFINS rows to a JPA entity keyed by a generated Long. It has three lazy
 * many-to-one links (to BemSpedPisCofins, ItemCiapDepreciacaoBaixaBem and DepreciacaoBem), plus
 * one Short column and seven Double columns. Values are stored as set: nothing in the class
 * computes vrPis or vrCofins from their bases or checks that the amounts agree. Property access
 * applies through the annotated getters, and only the key takes part in toString, equals and
 * hashCode.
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
@Table(name = "MOV_BEM_SPED_PIS_COFINS")
@DinamycReportClass(name = "Mov Bem Sped Pis Cofins")
@QueryClassFinder(name = "Mov Bem Sped Pis Cofins")
public class MovBemSpedPisCofins implements Serializable {

	/**
	 * Remains null for a transient row, which makes the row unequal to every instance except
	 * itself.
	 */
	private Long identificador;
	/**
	 * Each of the three relation fields may be null, since none of their join columns is declared
	 * non-null.
	 */
	private BemSpedPisCofins bemSpedPisCofins;
	private ItemCiapDepreciacaoBaixaBem itemCiapDepreciacaoBaixaBem;
	/**
	 * The Double amount fields are wrappers mapped to nullable columns, so a missing amount reads
	 * back as null, and unboxing it throws NullPointerException.
	 */
	private Double parcOperNaoBcCred;
	/**
	 * The Short type caps parcela at 32767, so a larger value cannot be held in this field.
	 */
	private Short parcela;
	private Double vrBcCred;
	private Double vrBcCofins;
	private Double vrBcPis;
	private Double vrCofins;
	private Double vrOperDep;
	private Double vrPis;
	private DepreciacaoBem depreciacaoBem;

	@Id
	@Column(name = "ID_MOV_BEM_SPED_PIS_COFINS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MOV_BEM_SPED_PIS_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = BemSpedPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BEM_SPED_PIS_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bemSpedPisCofins.identificador", name = "Bem Sped Pis Cofins") })
	@DinamycReportMethods(name = "Bem Sped Pis Cofins")
	public BemSpedPisCofins getBemSpedPisCofins() {
		return bemSpedPisCofins;
	}

	public void setBemSpedPisCofins(BemSpedPisCofins bemSpedPisCofins) {
		this.bemSpedPisCofins = bemSpedPisCofins;
	}

	/**
	 * The join column ID_ITEM_CIAP_DEPRECIACAO_BAIXA does not spell out the full property name, so
	 * SQL against this table must use that exact column name.
	 */
	@ManyToOne(targetEntity = ItemCiapDepreciacaoBaixaBem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_CIAP_DEPRECIACAO_BAIXA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemCiapDepreciacaoBaixaBem.identificador", name = "Item Ciap Depreciacao Baixa Bem") })
	@DinamycReportMethods(name = "Item Ciap Depreciacao Baixa Bem")
	public ItemCiapDepreciacaoBaixaBem getItemCiapDepreciacaoBaixaBem() {
		return itemCiapDepreciacaoBaixaBem;
	}

	public void setItemCiapDepreciacaoBaixaBem(ItemCiapDepreciacaoBaixaBem itemCiapDepreciacaoBaixaBem) {
		this.itemCiapDepreciacaoBaixaBem = itemCiapDepreciacaoBaixaBem;
	}

	@Column(name = "PARC_OPER_NAO_BC_CRED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "parcOperNaoBcCred", name = "Parc Oper Nao Bc Cred") })
	@DinamycReportMethods(name = "Parc Oper Nao Bc Cred")
	public Double getParcOperNaoBcCred() {
		return parcOperNaoBcCred;
	}

	public void setParcOperNaoBcCred(Double parcOperNaoBcCred) {
		this.parcOperNaoBcCred = parcOperNaoBcCred;
	}

	/**
	 * Stored as given; nothing here keeps the value positive or within any count of installments.
	 */
	@Column(name = "PARCELA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "parcela", name = "Parcela") })
	@DinamycReportMethods(name = "Parcela")
	public Short getParcela() {
		return parcela;
	}

	public void setParcela(Short parcela) {
		this.parcela = parcela;
	}

	/**
	 * The amount getters return the stored wrapper unchanged, with no rounding or default applied.
	 */
	@Column(name = "VR_BC_CRED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrBcCred", name = "Vr Bc Cred") })
	@DinamycReportMethods(name = "Vr Bc Cred")
	public Double getVrBcCred() {
		return vrBcCred;
	}

	public void setVrBcCred(Double vrBcCred) {
		this.vrBcCred = vrBcCred;
	}

	@Column(name = "VR_BC_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrBcCofins", name = "Vr Bc Cofins") })
	@DinamycReportMethods(name = "Vr Bc Cofins")
	public Double getVrBcCofins() {
		return vrBcCofins;
	}

	public void setVrBcCofins(Double vrBcCofins) {
		this.vrBcCofins = vrBcCofins;
	}

	@Column(name = "VR_BC_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrBcPis", name = "Vr Bc Pis") })
	@DinamycReportMethods(name = "Vr Bc Pis")
	public Double getVrBcPis() {
		return vrBcPis;
	}

	public void setVrBcPis(Double vrBcPis) {
		this.vrBcPis = vrBcPis;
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

	@Column(name = "VR_OPER_DEP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrOperDep", name = "Vr Oper Dep") })
	@DinamycReportMethods(name = "Vr Oper Dep")
	public Double getVrOperDep() {
		return vrOperDep;
	}

	public void setVrOperDep(Double vrOperDep) {
		this.vrOperDep = vrOperDep;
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

	/**
	 * Declared last among the fields, but mapped like the other two relations: lazy, nullable, and
	 * reached in the finder through its identificador.
	 */
	@ManyToOne(targetEntity = DepreciacaoBem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DEPRECIACAO_BEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "depreciacaoBem.identificador", name = "Depreciacao Bem") })
	@DinamycReportMethods(name = "Depreciacao Bem")
	public DepreciacaoBem getDepreciacaoBem() {
		return depreciacaoBem;
	}

	public void setDepreciacaoBem(DepreciacaoBem depreciacaoBem) {
		this.depreciacaoBem = depreciacaoBem;
	}

	@Override
	public String toString() {
		// Amounts are left out, so a logged movement shows only its key, for example 15, or null
		// before it is saved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof MovBemSpedPisCofins))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		MovBemSpedPisCofins castOther = (MovBemSpedPisCofins) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// With either key missing, two movements holding identical amounts and links are still
		// unequal unless they are the same object.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

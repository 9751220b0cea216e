/*
 * Maps ITEM_CIAP_DEPRECIACAO_BAIXA_BEM to a JPA entity with property access that links one Bem and
 * one DepreciacaoCiap and holds three child lists: CiapBem, DepreciacaoBem and
 * MovBemSpedPisCofins. Each list is the inverse side of a property named
 * itemCiapDepreciacaoBaixaBem on its child class. Each list also cascades every operation and
 * removes the children dropped from it. Equality and hashing follow the generated id.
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
@Table(name = "ITEM_CIAP_DEPRECIACAO_BAIXA_BEM")
@DinamycReportClass(name = "Item Ciap Depreciacao Baixa Bem")
@QueryClassFinder(name = "Item Ciap Depreciacao Baixa Bem")
public class ItemCiapDepreciacaoBaixaBem implements Serializable {

	private Long identificador;
	private Bem bem;
	/**
	 * The three lists start empty, so their getters return an empty list rather than null on a new
	 * instance.
	 */
	private List<CiapBem> ciapBem = new ArrayList<CiapBem>();
	private List<DepreciacaoBem> depreciacaoBem = new ArrayList<DepreciacaoBem>();
	private List<MovBemSpedPisCofins> movBemSpedPisCofins = new ArrayList<MovBemSpedPisCofins>();
	private DepreciacaoCiap depreciacaoCiap;

	@Id
	@Column(name = "ID_ITEM_CIAP_DEPRECIACAO_BAIXA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_CIAP_DEPRECIACAO_BAIXA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = Bem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bem.identificador", name = "Bem") })
	@DinamycReportMethods(name = "Bem")
	public Bem getBem() {
		return bem;
	}

	public void setBem(Bem bem) {
		this.bem = bem;
	}

	/**
	 * Because of mappedBy, CiapBem must expose a property itemCiapDepreciacaoBaixaBem that holds
	 * the foreign key. Set it on the child as well as adding the child here, or no key is written.
	 */
	@OneToMany(mappedBy = "itemCiapDepreciacaoBaixaBem", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Ciap Bem")
	public List<CiapBem> getCiapBem() {
		return ciapBem;
	}

	public void setCiapBem(List<CiapBem> ciapBem) {
		this.ciapBem = ciapBem;
	}

	/**
	 * Same rules as ciapBem. Each list loads with its own select on first access, so touching all
	 * three runs three queries.
	 */
	@OneToMany(mappedBy = "itemCiapDepreciacaoBaixaBem", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Depreciacao Bem")
	public List<DepreciacaoBem> getDepreciacaoBem() {
		return depreciacaoBem;
	}

	public void setDepreciacaoBem(List<DepreciacaoBem> depreciacaoBem) {
		this.depreciacaoBem = depreciacaoBem;
	}

	/**
	 * Removing an element from this list deletes that MovBemSpedPisCofins row on flush because of
	 * orphanRemoval.
	 */
	@OneToMany(mappedBy = "itemCiapDepreciacaoBaixaBem", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Mov Bem Sped Pis Cofins")
	public List<MovBemSpedPisCofins> getMovBemSpedPisCofins() {
		return movBemSpedPisCofins;
	}

	public void setMovBemSpedPisCofins(List<MovBemSpedPisCofins> movBemSpedPisCofins) {
		this.movBemSpedPisCofins = movBemSpedPisCofins;
	}

	/**
	 * Lazy link; the finder entry uses depreciacaoCiap.identificador.
	 */
	@ManyToOne(targetEntity = DepreciacaoCiap.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DEPRECIACAO_CIAP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "depreciacaoCiap.identificador", name = "Depreciacao Ciap") })
	@DinamycReportMethods(name = "Depreciacao Ciap")
	public DepreciacaoCiap getDepreciacaoCiap() {
		return depreciacaoCiap;
	}

	public void setDepreciacaoCiap(DepreciacaoCiap depreciacaoCiap) {
		this.depreciacaoCiap = depreciacaoCiap;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemCiapDepreciacaoBaixaBem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemCiapDepreciacaoBaixaBem castOther = (ItemCiapDepreciacaoBaixaBem) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// So List.contains or List.remove matches an unsaved item only as that same instance.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 20 gives 17*37 + 20 = 649, and without an id the result is 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps a PRE_FATURAMENTO_PED row that holds a generated id, a lazily loaded Expedicao and an owned
 * list of PreFaturamentoPedItem rows. Each item carries the foreign key back through its
 * preFaturamentoPed property. Cascade ALL and orphan removal on the list make saving, merging or
 * deleting this row apply to its items, and items dropped from the list are deleted. String form,
 * equality and hash all come from the id.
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
@Table(name = "PRE_FATURAMENTO_PED")
@DinamycReportClass(name = "Pre Faturamento Ped")
@QueryClassFinder(name = "Pre Faturamento Ped")
public class PreFaturamentoPed implements Serializable {

	/**
	 * Filled from sequence GEN_PRE_FATURAMENTO_PED at persist time; null until then.
	 */
	private Long identificador;
	private Expedicao expedicao;
	/**
	 * Despite its singular name the field holds a list, starting empty so items can be added
	 * before the row is saved; its setter may replace it with any list or null.
	 */
	private List<PreFaturamentoPedItem> preFaturamentoPedItem = new ArrayList<PreFaturamentoPedItem>();

	@Id
	@Column(name = "ID_PRE_FATURAMENTO_PED", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PRE_FATURAMENTO_PED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = Expedicao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EXPEDICAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "expedicao.identificador", name = "Expedicao") })
	@DinamycReportMethods(name = "Expedicao")
	public Expedicao getExpedicao() {
		return expedicao;
	}

	public void setExpedicao(Expedicao expedicao) {
		this.expedicao = expedicao;
	}

	/**
	 * The list is the inverse side, so the key column is written from each item's
	 * preFaturamentoPed value; an item only added here, without that back-reference set, is saved
	 * with no link to this row.
	 */
	@OneToMany(mappedBy = "preFaturamentoPed", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Pre Faturamento Ped Item")
	public List<PreFaturamentoPedItem> getPreFaturamentoPedItem() {
		return preFaturamentoPedItem;
	}

	/**
	 * On a managed instance, replacing the orphan-removal list instead of editing it can make
	 * Hibernate reject the flush.
	 */
	public void setPreFaturamentoPedItem(List<PreFaturamentoPedItem> preFaturamentoPedItem) {
		this.preFaturamentoPedItem = preFaturamentoPedItem;
	}

	@Override
	public String toString() {
		// An unsaved instance prints "null", and one with id 15 prints "15".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PreFaturamentoPed))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PreFaturamentoPed castOther = (PreFaturamentoPed) other;
		// Example: ids 15 and 15 are equal, ids 15 and 16 are not, and with a null on either side
		// only the same object is equal.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash depends on the id alone, so every unsaved instance shares the value 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

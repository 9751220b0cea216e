/*
 * Maps each CHECK_LIST_ITEM row to a persistent object with a generated Long id, a lazily loaded
 * CheckList parent reached through ID_CHECK_LIST, and a nullable BigInteger stored in ID_MOBILE.
 * Many items can point at the same CheckList, and the link is held only on this side, since
 * CheckList keeps no collection of items. Equality and hashing use the id only, and the parent is
 * never consulted.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.math.BigInteger;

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
@Table(name = "CHECK_LIST_ITEM")
@DinamycReportClass(name = "Check List Item")
@QueryClassFinder(name = "Check List Item")
public class CheckListItem implements Serializable {

	private Long identificador;
	private CheckList checkList;
	/**
	 * Declared with precision 18, so the column is sized for at most eighteen digits even though a
	 * BigInteger itself has no such bound.
	 */
	private BigInteger idMobile;

	@Id
	@Column(name = "ID_CHECK_LIST_ITEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CHECK_LIST_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = CheckList.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CHECK_LIST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "checkList.identificador", name = "Check List") })
	@DinamycReportMethods(name = "Check List")
	public CheckList getCheckList() {
		return checkList;
	}

	public void setCheckList(CheckList checkList) {
		this.checkList = checkList;
	}

	/**
	 * ID_MOBILE is neither generated nor marked unique, so nothing in this class stops two items
	 * from holding the same value.
	 */
	@Column(name = "ID_MOBILE", precision = 18)
	@DinamycReportMethods(name = "Id Mobile")
	public BigInteger getIdMobile() {
		return idMobile;
	}

	public void setIdMobile(BigInteger idMobile) {
		this.idMobile = idMobile;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CheckListItem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CheckListItem castOther = (CheckListItem) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37, so an id of 42 hashes to 17*37+42 =
		// 671, while every unsaved instance with a null id hashes to 629 yet stays unequal to the
		// others by identity.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

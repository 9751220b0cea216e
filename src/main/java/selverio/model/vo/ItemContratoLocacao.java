/*
 * Maps one row of ITEM_CONTRATO_LOCACAO as a JPA entity that sits between a ContratoLocacao and
 * the ContratoLocacaoBem rows that point back to it. Many items can share one contract through
 * ID_CONTRATO_LOCACAO. Because @Id sits on a getter, the provider reads and writes state through
 * the getters and setters, not the fields. equals, hashCode and toString rest only on the
 * generated identificador.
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
@Table(name = "ITEM_CONTRATO_LOCACAO")
@DinamycReportClass(name = "Item Contrato Locacao")
@QueryClassFinder(name = "Item Contrato Locacao")
public class ItemContratoLocacao implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty list, so a new item can take children before it is saved. A loaded entity
	 * gets the provider's own list through the setter instead.
	 */
	private List<ContratoLocacaoBem> contratoLocacaoBem = new ArrayList<ContratoLocacaoBem>();
	private ContratoLocacao contratoLocacao;

	@Id
	@Column(name = "ID_ITEM_CONTRATO_LOCACAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_CONTRATO_LOCACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * ContratoLocacaoBem.itemContratoLocacao owns the link, so a child added here is saved with
	 * this item only if its back reference is also set. Cascade ALL and orphanRemoval mean that a
	 * child taken out of the list is deleted on flush.
	 */
	@OneToMany(mappedBy = "itemContratoLocacao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Contrato Locacao Bem")
	public List<ContratoLocacaoBem> getContratoLocacaoBem() {
		return contratoLocacaoBem;
	}

	/**
	 * On a managed entity, change the existing list in place. Swapping in a new list can make
	 * Hibernate reject the flush, because it tracks orphans through the collection it loaded.
	 */
	public void setContratoLocacaoBem(List<ContratoLocacaoBem> contratoLocacaoBem) {
		this.contratoLocacaoBem = contratoLocacaoBem;
	}

	/**
	 * The fetch is lazy, so this getter may return an uninitialised proxy that needs an open
	 * session for anything but its id. There is no cascade, so the contract must already be
	 * persistent when this item is flushed.
	 */
	@ManyToOne(targetEntity = ContratoLocacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONTRATO_LOCACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contratoLocacao.identificador", name = "Contrato Locacao") })
	@DinamycReportMethods(name = "Contrato Locacao")
	public ContratoLocacao getContratoLocacao() {
		return contratoLocacao;
	}

	public void setContratoLocacao(ContratoLocacao contratoLocacao) {
		this.contratoLocacao = contratoLocacao;
	}

	@Override
	public String toString() {
		// Prints "null" for an item that has not been saved yet.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemContratoLocacao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemContratoLocacao castOther = (ItemContratoLocacao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash follows only the id, so it changes when the id is first set. Two unsaved items
		// both hash the null id and get the same value.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

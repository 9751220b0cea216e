/*
 * Maps table ITEM_EQUIPAMENTO with a generated id, a lazy many-to-one Produto through ID_PRODUTO,
 * and an Integer from VIDA_UTIL. JPA reads every mapped value through the annotated getters.
 * toString, equals and hashCode depend on the id only and never on produto or vidaUtil.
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
@Table(name = "ITEM_EQUIPAMENTO")
@DinamycReportClass(name = "Item Equipamento")
@QueryClassFinder(name = "Item Equipamento")
public class ItemEquipamento implements Serializable {

	private Long identificador;
	private Integer vidaUtil;
	private Produto produto;

	@Id
	@Column(name = "ID_ITEM_EQUIPAMENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_EQUIPAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Several ItemEquipamento rows may point at one Produto. The Produto is fetched only when
	 * first touched, which needs the persistence context to be still open.
	 */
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

	/**
	 * This is an Integer wrapper, so an empty VIDA_UTIL column reads back as null rather than
	 * zero; check for null before unboxing.
	 */
	@Column(name = "VIDA_UTIL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vidaUtil", name = "Vida Util") })
	@DinamycReportMethods(name = "Vida Util")
	public Integer getVidaUtil() {
		return vidaUtil;
	}

	public void setVidaUtil(Integer vidaUtil) {
		this.vidaUtil = vidaUtil;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof also rejects null, so equals(null) returns false, and it admits subclasses of
		// this entity.
		if (!(other instanceof ItemEquipamento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemEquipamento castOther = (ItemEquipamento) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Because only the id is hashed, an unsaved instance hashes to 629 and then changes hash once
	 * the sequence assigns an id; id 12, for example, gives 629 + 12 = 641. Add instances to hash
	 * sets only after persisting, or keep the id stable while they are in one.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

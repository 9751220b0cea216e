/*
 * Maps one row of TRIBUTACAO_ITEM_PRODUTO, which links a Produto to a TributacaoItem through lazy
 * many-to-one associations. This class owns that link: its tributacaoItem property writes
 * ID_TRIBUTACAO_ITEM, and the parent's tributacaoItemProduto list is only the inverse view of it.
 * Cascades come from the parent, so persisting or removing a TributacaoItem also acts on these
 * rows. Equality, hashing and text form use the id alone.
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
@Table(name = "TRIBUTACAO_ITEM_PRODUTO")
@DinamycReportClass(name = "Tributacao Item Produto")
@QueryClassFinder(name = "Tributacao Item Produto")
public class TributacaoItemProduto implements Serializable {

	private Long identificador;
	private Produto produto;
	/**
	 * Must point at the parent whose list holds this object, because the database link is taken
	 * from this field, not from the list.
	 */
	private TributacaoItem tributacaoItem;

	@Id
	@Column(name = "ID_TRIB_ITEM_PROD", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TRIBUTACAO_ITEM_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Can return a lazy proxy; the finder path goes through produto.identificador.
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
	 * The property name tributacaoItem is what mappedBy on the parent refers to, so renaming it
	 * breaks that mapping.
	 */
	@ManyToOne(targetEntity = TributacaoItem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TRIBUTACAO_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tributacaoItem.identificador", name = "Tributacao Item") })
	@DinamycReportMethods(name = "Tributacao Item")
	public TributacaoItem getTributacaoItem() {
		return tributacaoItem;
	}

	public void setTributacaoItem(TributacaoItem tributacaoItem) {
		this.tributacaoItem = tributacaoItem;
	}

	/**
	 * Shows only the id, or "null" before the row is saved.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TributacaoItemProduto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TributacaoItemProduto castOther = (TributacaoItemProduto) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Same id-only hash as the parent entity; unsaved rows all share one value.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

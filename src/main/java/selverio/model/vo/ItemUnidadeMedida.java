/*
 * Maps rows of ITEM_UNIDADE_MEDIDA to a JPA entity that links a Produto to a UnidadeMedida with a
 * Double fatorConversao. Both links are lazy many-to-one foreign keys, and state goes through the
 * getters because @Id is on a getter. The generated id alone decides toString, equals and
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
@Table(name = "ITEM_UNIDADE_MEDIDA")
@DinamycReportClass(name = "Item Unidade Medida")
@QueryClassFinder(name = "Item Unidade Medida")
public class ItemUnidadeMedida implements Serializable {

	/**
	 * Null until the provider draws a value from GEN_ITEM_UNIDADE_MEDIDA on persist.
	 */
	private Long identificador;
	private Double fatorConversao;
	private UnidadeMedida unidadeMedida;
	private Produto produto;

	@Id
	@Column(name = "ID_ITEM_UNIDADE_MEDIDA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_UNIDADE_MEDIDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * A boxed Double, so it can be null, and zero or negative values are not rejected here; any
	 * code that divides by it has to handle those cases.
	 */
	@Column(name = "FATOR_CONVERSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fatorConversao", name = "Fator Conversao") })
	@DinamycReportMethods(name = "Fator Conversao")
	public Double getFatorConversao() {
		return fatorConversao;
	}

	public void setFatorConversao(Double fatorConversao) {
		this.fatorConversao = fatorConversao;
	}

	/**
	 * Lazy, so the UnidadeMedida may be a proxy until a field other than its id is read; the
	 * finder addresses it as unidadeMedida.identificador.
	 */
	@ManyToOne(targetEntity = UnidadeMedida.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_MEDIDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeMedida.identificador", name = "Unidade Medida") })
	@DinamycReportMethods(name = "Unidade Medida")
	public UnidadeMedida getUnidadeMedida() {
		return unidadeMedida;
	}

	public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
		this.unidadeMedida = unidadeMedida;
	}

	/**
	 * Stored in ID_PRODUTO. The mapping puts no uniqueness constraint on the Produto and
	 * UnidadeMedida pair, so duplicate pairs are possible at this level.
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

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	/**
	 * Two rows with ids 1 and 2 are unequal even if their product, unit and factor all match,
	 * because only the ids are compared.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemUnidadeMedida))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemUnidadeMedida castOther = (ItemUnidadeMedida) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * The hash is 629 for an unsaved row and 630 for id 1, so it moves once the id is assigned.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps FORNECEDOR_COTACAO to an entity that points at one UnidadeFatFornecedor and owns a list of
 * ItemFornecedorCotacao rows. The list is the inverse side of the items' fornecedorCotacao
 * property. Persist, merge and remove cascade from this entity to every item in the list, and an
 * item dropped from the list is deleted as an orphan. Identity and hashing rest on the generated
 * identificador alone.
 */
package selverio.model.vo;

import java.util.ArrayList;
import java.util.List;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.Fetch;
import javax.persistence.CascadeType;
import javax.persistence.OneToMany;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "FORNECEDOR_COTACAO")
@DinamycReportClass(name = "Fornecedor Cotacao")
@QueryClassFinder(name = "Fornecedor Cotacao")
public class FornecedorCotacao implements Serializable {

	private Long identificador;
	private UnidadeFatFornecedor unidadeFatFornecedor;
	/**
	 * Starts as an empty list, so a new instance can take items before it is saved; the getter
	 * returns null only after null is passed to the setter.
	 */
	private List<ItemFornecedorCotacao> itemFornecedorCotacao = new ArrayList<ItemFornecedorCotacao>();

	@Id
	@Column(name = "ID_FORNECEDOR_COTACAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_FORNECEDOR_COTACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy many-to-one through ID_UNIDADE_FAT_FORNECEDOR. This side owns the foreign key, so the
	 * object set here decides what is written to that column on flush.
	 */
	@ManyToOne(targetEntity = UnidadeFatFornecedor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_FAT_FORNECEDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeFatFornecedor.identificador", name = "Unidade Fat Fornecedor") })
	@DinamycReportMethods(name = "Unidade Fat Fornecedor")
	public UnidadeFatFornecedor getUnidadeFatFornecedor() {
		return unidadeFatFornecedor;
	}

	public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
		this.unidadeFatFornecedor = unidadeFatFornecedor;
	}

	/**
	 * mappedBy makes this the inverse side, so each item's own fornecedorCotacao writes the
	 * foreign key; an item added here without that back-reference set is not linked by this list.
	 * FetchMode.SELECT loads the items with a separate query on first access. The list has a
	 * report label but no finder entry.
	 */
	@OneToMany(mappedBy = "fornecedorCotacao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Fornecedor Cotacao")
	public List<ItemFornecedorCotacao> getItemFornecedorCotacao() {
		return itemFornecedorCotacao;
	}

	/**
	 * Replaces the list reference itself. On a loaded entity, Hibernate follows orphan removal
	 * through the collection instance it manages, so edits made on the list returned by the getter
	 * are the ones it tracks.
	 */
	public void setItemFornecedorCotacao(List<ItemFornecedorCotacao> itemFornecedorCotacao) {
		this.itemFornecedorCotacao = itemFornecedorCotacao;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof FornecedorCotacao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		FornecedorCotacao castOther = (FornecedorCotacao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Neither the unit reference nor the items enter the hash, so every unsaved instance
		// hashes to 17*37 = 629 whatever its list holds.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

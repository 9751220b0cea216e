/*
 * Maps MODELO_LANC_BANCARIO as a JPA entity holding a description, a Short flag column and an
 * owned list of ItemModeloLancBancario rows. The items carry the foreign key through their
 * modeloLancBancario property. This side cascades all operations to them and deletes items dropped
 * from the list. The generated id decides equality and hashing, and toString joins it with the
 * description.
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
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * Bank posting template: the contra entries a bank movement gets.
 */
@Entity
@Table(name = "MODELO_LANC_BANCARIO")
@DinamycReportClass(name = "Modelo Lanc Bancario")
@QueryClassFinder(name = "Modelo Lanc Bancario")
public class ModeloLancBancario implements Serializable {

	private Long identificador;
	/**
	 * The column length of 100 is used for schema generation. Nothing in this class checks or
	 * truncates longer text.
	 */
	private String descricao;
	/**
	 * Stored as a Short, not a boolean, and accepted as given, including null.
	 */
	private Short naoContabilizarMov;
	/**
	 * Begins empty so items can be added before the first save. The provider replaces it with its
	 * own collection when loading.
	 */
	private List<ItemModeloLancBancario> itemModeloLancBancario = new ArrayList<ItemModeloLancBancario>();

	@Id
	@Column(name = "ID_MODELO_LANC_BANCARIO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MODELO_LANC_BANCARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Column(name = "NAO_CONTABILIZAR_MOV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naoContabilizarMov", name = "Nao Contabilizar Mov") })
	@DinamycReportMethods(name = "Nao Contabilizar Mov")
	public Short getNaoContabilizarMov() {
		return naoContabilizarMov;
	}

	public void setNaoContabilizarMov(Short naoContabilizarMov) {
		this.naoContabilizarMov = naoContabilizarMov;
	}

	/**
	 * Because of mappedBy, each item's modeloLancBancario property must point back to this entity,
	 * or the item is saved without the link. orphanRemoval deletes an item's row once it leaves
	 * this list, and FetchMode.SELECT loads the list with its own select on first access.
	 */
	@OneToMany(mappedBy = "modeloLancBancario", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Modelo Lanc Bancario")
	public List<ItemModeloLancBancario> getItemModeloLancBancario() {
		return itemModeloLancBancario;
	}

	public void setItemModeloLancBancario(List<ItemModeloLancBancario> itemModeloLancBancario) {
		// With orphanRemoval, Hibernate rejects a flush after a loaded entity's list is replaced
		// by another instance. On loaded rows, callers change the contents of the list instead.
		this.itemModeloLancBancario = itemModeloLancBancario;
	}

	@Override
	public String toString() {
		// String concatenation prints null parts as "null": id 7 with description Fees gives
		// "7-Fees", and a new blank instance gives "null-null".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		// Subclasses such as lazy proxies pass this check, and the id is read through the getter
		// so a proxy returns its key.
		if (!(other instanceof ModeloLancBancario))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ModeloLancBancario castOther = (ModeloLancBancario) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Reached when either id is null, so an unsaved template equals only itself.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash depends only on the id, matching equals. It shifts when the first save assigns
		// the id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

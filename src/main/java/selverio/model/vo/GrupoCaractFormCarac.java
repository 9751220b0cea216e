/*
 * Maps GRUPO_CARACT_FORM_CARAC as a middle-level row that sits between a GrupoCaractFormulacao
 * parent and its own GrupoCaractFormCaracItem children, and also points to a
 * CaracteristicaProduto. Its grupoCaractFormulacao property is the foreign key behind
 * GrupoCaractFormulacao.caracteristicasForm. Its itens list is the inverse side of each item's
 * grupoCaractFormCarac. Cascades reach down through this class: persisting or deleting the
 * formulation reaches these rows and, through itens, their items. All mappings sit on the getters,
 * and identity rests on identificador alone.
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
@Table(name = "GRUPO_CARACT_FORM_CARAC")
@DinamycReportClass(name = "Grupo Caract Form Carac")
@QueryClassFinder(name = "Grupo Caract Form Carac")
public class GrupoCaractFormCarac implements Serializable {

	private Long identificador;
	private CaracteristicaProduto caractertisticaProduto;
	private GrupoCaractFormulacao grupoCaractFormulacao;
	/**
	 * Initialised empty so a new instance can take items right away. The setter, however, accepts
	 * any list.
	 */
	private List<GrupoCaractFormCaracItem> itens = new ArrayList<GrupoCaractFormCaracItem>();

	@Id
	@Column(name = "ID_GRUPO_CARACT_FORM_CARAC", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRUPO_CARACT_FORM_CARAC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The property name is used as it stands, in both the finder path and the report label. Lazy
	 * loading can return a proxy that needs an open persistence context.
	 */
	@ManyToOne(targetEntity = CaracteristicaProduto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CARACTERTISTICA_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "caractertisticaProduto.identificador", name = "Caractertistica Produto") })
	@DinamycReportMethods(name = "Caractertistica Produto")
	public CaracteristicaProduto getCaractertisticaProduto() {
		return caractertisticaProduto;
	}

	public void setCaractertisticaProduto(CaracteristicaProduto caractertisticaProduto) {
		this.caractertisticaProduto = caractertisticaProduto;
	}

	/**
	 * The owning side for GrupoCaractFormulacao.caracteristicasForm. Setting this reference, not
	 * just adding the instance to that list, is what writes ID_GRUPO_CARACT_FORMULACAO.
	 */
	@ManyToOne(targetEntity = GrupoCaractFormulacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_CARACT_FORMULACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoCaractFormulacao.identificador", name = "Grupo Caract Formulacao") })
	@DinamycReportMethods(name = "Grupo Caract Formulacao")
	public GrupoCaractFormulacao getGrupoCaractFormulacao() {
		return grupoCaractFormulacao;
	}

	public void setGrupoCaractFormulacao(GrupoCaractFormulacao grupoCaractFormulacao) {
		this.grupoCaractFormulacao = grupoCaractFormulacao;
	}

	/**
	 * Inverse side: each item's grupoCaractFormCarac must point here for the link to be stored.
	 * Cascade ALL saves and deletes the items together with this row, and removing an item from
	 * the list deletes it. FetchMode.SELECT loads the list with a separate query on first access.
	 */
	@OneToMany(mappedBy = "grupoCaractFormCarac", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens")
	public List<GrupoCaractFormCaracItem> getItens() {
		return itens;
	}

	/**
	 * For a managed instance, change the existing list in place. Swapping in a new list breaks
	 * Hibernate's orphan tracking for this collection.
	 */
	public void setItens(List<GrupoCaractFormCaracItem> itens) {
		this.itens = itens;
	}

	@Override
	public String toString() {
		// Id 42 yields "42", and an unsaved row yields "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GrupoCaractFormCarac))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GrupoCaractFormCarac castOther = (GrupoCaractFormCarac) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 7 hashes to 636 (17*37+7) and a null id to 629, so the value changes once the row is
		// saved.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

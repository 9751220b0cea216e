/*
 * Maps ITEM_COMPLEMENTO_SALARIO_EVENTO, which ties a TipoCalculoEvento and a
 * CalculoComplementoSalario to a list of ItemCompSalarioEventoPeriodo children. Cascade carries
 * persisting, merging and removing this item over to those children, and a child dropped from the
 * list is deleted on flush. The child side holds the foreign key, so each child must point back to
 * this item for the link to be stored. Equality and hashing follow the generated id alone.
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
@Table(name = "ITEM_COMPLEMENTO_SALARIO_EVENTO")
@DinamycReportClass(name = "Item Complemento Salario Evento")
@QueryClassFinder(name = "Item Complemento Salario Evento")
public class ItemComplementoSalarioEvento implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty list so a new item can take children before being saved. Because of
	 * orphanRemoval, Hibernate tracks this list instance once the item is managed, so change its
	 * contents rather than handing a new list to the setter on a managed item.
	 */
	private List<ItemCompSalarioEventoPeriodo> eventosPeriodo = new ArrayList<ItemCompSalarioEventoPeriodo>();
	private TipoCalculoEvento tipoCalculo;
	private CalculoComplementoSalario complementoSalario;

	@Id
	@Column(name = "ID_ITEM_COMPLEMENTO_SALARIO_EVE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_COMPLEMENTO_SALARIO_EV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * mappedBy "itemEvento" makes the child's itemEvento property the owning side, so adding a
	 * child here without setting that property stores no link. FetchMode.SELECT loads the list
	 * with its own query the first time it is touched.
	 */
	@OneToMany(mappedBy = "itemEvento", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Eventos Periodo")
	public List<ItemCompSalarioEventoPeriodo> getEventosPeriodo() {
		return eventosPeriodo;
	}

	public void setEventosPeriodo(List<ItemCompSalarioEventoPeriodo> eventosPeriodo) {
		this.eventosPeriodo = eventosPeriodo;
	}

	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_CALCULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCalculo.identificador", name = "Tipo Calculo") })
	@DinamycReportMethods(name = "Tipo Calculo")
	public TipoCalculoEvento getTipoCalculo() {
		return tipoCalculo;
	}

	public void setTipoCalculo(TipoCalculoEvento tipoCalculo) {
		this.tipoCalculo = tipoCalculo;
	}

	/**
	 * Join column ID_COMPLEMENTO_SALARIO. This is a different column name from the one
	 * ItemComplementoSalarioColaboradores uses for the same target entity.
	 */
	@ManyToOne(targetEntity = CalculoComplementoSalario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COMPLEMENTO_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "complementoSalario.identificador", name = "Complemento Salario") })
	@DinamycReportMethods(name = "Complemento Salario")
	public CalculoComplementoSalario getComplementoSalario() {
		return complementoSalario;
	}

	public void setComplementoSalario(CalculoComplementoSalario complementoSalario) {
		this.complementoSalario = complementoSalario;
	}

	@Override
	public String toString() {
		// An unsaved item prints as "null", because String.valueOf maps a null Long to that text.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemComplementoSalarioEvento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemComplementoSalarioEvento castOther = (ItemComplementoSalarioEvento) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Depends only on the id, so the hash changes when an id is first assigned, and the
		// children list never affects it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

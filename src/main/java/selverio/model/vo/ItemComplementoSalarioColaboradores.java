/*
 * Maps one row of ITEM_COMPLEMENTO_SALARIO_COLABO, which links a Colaborador to a
 * CalculoComplementoSalario and holds a percentage and an additional value as nullable Doubles.
 * The class only holds data. It computes nothing from percAumento or valorAdicional, and both
 * associations are plain lazy many-to-one references. Identity rests on the generated id: equals,
 * hashCode and toString all read getIdentificador, and each gives a different result before and
 * after the entity is persisted.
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
@Table(name = "ITEM_COMPLEMENTO_SALARIO_COLABO")
@DinamycReportClass(name = "Item Complemento Salario Colaboradores")
@QueryClassFinder(name = "Item Complemento Salario Colaboradores")
public class ItemComplementoSalarioColaboradores implements Serializable {

	/**
	 * Null until the persistence provider assigns a value from the GEN_ITEM_COMPLEMENTO_SALARIO_CO
	 * sequence on persist.
	 */
	private Long identificador;
	private Colaborador colaborador;
	private Double percAumento;
	private Double valorAdicional;
	private CalculoComplementoSalario calculoComplementoSalario;

	@Id
	@Column(name = "ID_ITEM_COMPLEMENTO_SALARIO_COL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_COMPLEMENTO_SALARIO_CO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Loaded lazily, so the getter may return a proxy whose state is fetched only when first read,
	 * and that needs an open persistence context. The finder entry filters by the related row's
	 * identificador path, not by the object itself.
	 */
	@ManyToOne(targetEntity = Colaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "colaborador.identificador", name = "Colaborador") })
	@DinamycReportMethods(name = "Colaborador")
	public Colaborador getColaborador() {
		return colaborador;
	}

	public void setColaborador(Colaborador colaborador) {
		this.colaborador = colaborador;
	}

	/**
	 * Nothing in this class checks the range or scale of the percentage, and a null value is
	 * stored as a NULL column.
	 */
	@Column(name = "PERC_AUMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percAumento", name = "Perc Aumento") })
	@DinamycReportMethods(name = "Perc Aumento")
	public Double getPercAumento() {
		return percAumento;
	}

	public void setPercAumento(Double percAumento) {
		this.percAumento = percAumento;
	}

	@Column(name = "VALOR_ADICIONAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorAdicional", name = "Valor Adicional") })
	@DinamycReportMethods(name = "Valor Adicional")
	public Double getValorAdicional() {
		return valorAdicional;
	}

	public void setValorAdicional(Double valorAdicional) {
		this.valorAdicional = valorAdicional;
	}

	/**
	 * Join column ID_CALCULO_COMPLEMENTO_SALARIO. As the many-to-one side, this field is what
	 * writes the foreign key, so an item is linked to its calculation only when this is set.
	 */
	@ManyToOne(targetEntity = CalculoComplementoSalario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CALCULO_COMPLEMENTO_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "calculoComplementoSalario.identificador", name = "Calculo Complemento Salario") })
	@DinamycReportMethods(name = "Calculo Complemento Salario")
	public CalculoComplementoSalario getCalculoComplementoSalario() {
		return calculoComplementoSalario;
	}

	public void setCalculoComplementoSalario(CalculoComplementoSalario calculoComplementoSalario) {
		this.calculoComplementoSalario = calculoComplementoSalario;
	}

	@Override
	public String toString() {
		// String.valueOf turns a null id into the text "null", so an unsaved item prints as null.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemComplementoSalarioColaboradores))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemComplementoSalarioColaboradores castOther = (ItemComplementoSalarioColaboradores) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash depends only on the id. Every unsaved item shares the hash HashCodeBuilder
		// gives for a null value, and the hash changes once the id is set, which matters for
		// unsaved items kept in hash-based collections.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps each row of ANO13O_SALARIO to a JPA entity that holds a year, a calculation type and a
 * collection of Salario13oColaborador children. The children are owned through cascade and orphan
 * removal, so saving, merging or deleting this entity carries the same operation to its list
 * entries. The mapping is on the getters, so the provider works through them. The generated id
 * drives equality and hashing.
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

@Entity
@Table(name = "ANO13O_SALARIO")
@DinamycReportClass(name = "Ano13o Salario")
@QueryClassFinder(name = "Ano13o Salario")
public class Ano13oSalario implements Serializable {

	private Long identificador;
	/**
	 * Initialised to an empty list, so a new instance can be added to without a null check; the
	 * setter can still replace the list with null.
	 */
	private List<Salario13oColaborador> salario13oColaborador = new ArrayList<Salario13oColaborador>();
	private Integer ano;
	private Short tipoCalculo;

	@Id
	@Column(name = "ID_ANO13O_SALARIO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ANO13O_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * mappedBy means the foreign key sits on the child rows, through the children's ano13Salario
	 * property. Adding a child to this list does not link it unless that property also points back
	 * here. Removing an entry from the list deletes its row because of orphanRemoval.
	 * FetchMode.SELECT loads the list with its own query when first accessed.
	 */
	@OneToMany(mappedBy = "ano13Salario", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Salario13o Colaborador")
	public List<Salario13oColaborador> getSalario13oColaborador() {
		return salario13oColaborador;
	}

	public void setSalario13oColaborador(List<Salario13oColaborador> salario13oColaborador) {
		this.salario13oColaborador = salario13oColaborador;
	}

	@Column(name = "ANO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ano", name = "Ano") })
	@DinamycReportMethods(name = "Ano")
	public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	/**
	 * Stored as a Short with no range check here, so any value the caller sets is written
	 * unchanged.
	 */
	@Column(name = "TIPO_CALCULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCalculo", name = "Tipo Calculo") })
	@DinamycReportMethods(name = "Tipo Calculo")
	public Short getTipoCalculo() {
		return tipoCalculo;
	}

	public void setTipoCalculo(Short tipoCalculo) {
		this.tipoCalculo = tipoCalculo;
	}

	@Override
	public String toString() {
		// Returns the id as text, or "null" before persistence assigns one.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// False for null or for other types; subclasses are accepted.
		if (!(other instanceof Ano13oSalario))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Ano13oSalario castOther = (Ano13oSalario) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Depends on the id only, so it moves from 629 for a null id to 629 + id's hash once
		// saved, for example 629 + 1 = 630 for id 1.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps MEDIA13O_SALARIO_COLABORADOR as a JPA entity that stores a numeric referencia against one
 * Salario13oColaborador and one TipoCalculoEvento, each reached through a lazy many-to-one foreign
 * key. Every column and link is exposed to the report and query-finder annotations. Equality,
 * hashing and toString use only the generated id, so neither linked entity is loaded by them.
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
@Table(name = "MEDIA13O_SALARIO_COLABORADOR")
@DinamycReportClass(name = "Media13o Salario Colaborador")
@QueryClassFinder(name = "Media13o Salario Colaborador")
public class Media13oSalarioColaborador implements Serializable {

	private Long identificador;
	/**
	 * Boxed Double, so an unset value maps to SQL NULL in REFERENCIA rather than 0.
	 */
	private Double referencia;
	/**
	 * The property name salario13Colaborador differs from its type's name and from the column
	 * ID_SALARIO13_COLABORADOR. The query-finder path and the getter and setter names all depend
	 * on the property spelling.
	 */
	private Salario13oColaborador salario13Colaborador;
	/**
	 * Joined on ID_TP_CALCULO. The short property name appears in the finder path
	 * tpCalculo.identificador.
	 */
	private TipoCalculoEvento tpCalculo;

	/**
	 * Filled from GEN_MEDIA13O_SALARIO_COLABORADO on persist. The column and sequence names are
	 * shortened and must match the schema.
	 */
	@Id
	@Column(name = "ID_MEDIA13O_SALARIO_COLABORADOR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MEDIA13O_SALARIO_COLABORADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Stored as given, with no range check here.
	 */
	@Column(name = "REFERENCIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "referencia", name = "Referencia") })
	@DinamycReportMethods(name = "Referencia")
	public Double getReferencia() {
		return referencia;
	}

	public void setReferencia(Double referencia) {
		this.referencia = referencia;
	}

	/**
	 * Lazy, so the related record is normally loaded only on first access. Renaming this getter
	 * also requires changing the path string salario13Colaborador.identificador.
	 */
	@ManyToOne(targetEntity = Salario13oColaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SALARIO13_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "salario13Colaborador.identificador", name = "Salario13 Colaborador") })
	@DinamycReportMethods(name = "Salario13 Colaborador")
	public Salario13oColaborador getSalario13Colaborador() {
		return salario13Colaborador;
	}

	public void setSalario13Colaborador(Salario13oColaborador salario13Colaborador) {
		this.salario13Colaborador = salario13Colaborador;
	}

	/**
	 * Same lazy pattern for the calculation type. It may be null, since the join column keeps the
	 * default nullable setting.
	 */
	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TP_CALCULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tpCalculo.identificador", name = "Tp Calculo") })
	@DinamycReportMethods(name = "Tp Calculo")
	public TipoCalculoEvento getTpCalculo() {
		return tpCalculo;
	}

	public void setTpCalculo(TipoCalculoEvento tpCalculo) {
		this.tpCalculo = tpCalculo;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Example: two rows with id 9 are equal even when their referencia or calculation type
		// differ.
		if (!(other instanceof Media13oSalarioColaborador))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Media13oSalarioColaborador castOther = (Media13oSalarioColaborador) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash covers only the id, consistent with equals. It is 629 for an unsaved row.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

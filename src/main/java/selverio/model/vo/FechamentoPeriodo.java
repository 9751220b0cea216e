/*
 * Maps the FECHAMENTO_PERIODO table with a generated id and a lazy many-to-one link to a
 * CalculoInssEmpresa through ID_CALCULO_INSS. Equality, hash and text form are decided by the id
 * alone.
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

/**
 * Closing of a payroll period; holds the company INSS calculation of that period.
 */
@Entity
@Table(name = "FECHAMENTO_PERIODO")
@DinamycReportClass(name = "Fechamento Periodo")
@QueryClassFinder(name = "Fechamento Periodo")
public class FechamentoPeriodo implements Serializable {

	/**
	 * Null until persisting assigns a value; property access applies because the id annotations
	 * sit on the getter.
	 */
	private Long identificador;
	/**
	 * Only a reference is kept; the related calculation is not saved with this entity because no
	 * cascade is declared.
	 */
	private CalculoInssEmpresa calculoInss;

	/**
	 * The GEN_FECHAMENTO_PERIODO sequence supplies each new id through the generator named
	 * "sequence".
	 */
	@Id
	@Column(name = "ID_FECHAMENTO_PERIODO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_FECHAMENTO_PERIODO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy fetch means the getter may return an unloaded proxy that queries the database on first
	 * use; the finder path calculoInss.identificador targets the related row's id.
	 */
	@ManyToOne(targetEntity = CalculoInssEmpresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CALCULO_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "calculoInss.identificador", name = "Calculo Inss") })
	@DinamycReportMethods(name = "Calculo Inss")
	public CalculoInssEmpresa getCalculoInss() {
		return calculoInss;
	}

	public void setCalculoInss(CalculoInssEmpresa calculoInss) {
		this.calculoInss = calculoInss;
	}

	@Override
	public String toString() {
		// Shows only the id, so the linked calculation is never loaded just to print this object.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof FechamentoPeriodo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		FechamentoPeriodo castOther = (FechamentoPeriodo) other;
		// The getter is used on both sides so a lazy proxy, such as one reached from
		// FechamentoPontoFolha, still reports its id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id is hashed, so computing the hash never touches the lazy link.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

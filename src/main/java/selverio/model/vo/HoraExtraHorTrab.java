/*
 * Maps rows of HORA_EXTRA_HOR_TRAB, each with a generated key, a Short feriado value, an Integer
 * numeroHoras and two lazy many-to-one links to HorarioTrabalho and TipoCalculoEvento. This entity
 * is the owning side of the relation whose other end is HorarioTrabalho.horasExtras. The
 * ID_HORARIO_TRABALHO column is written from this entity's horarioTrabalho property, and the
 * parent's list only mirrors it. The parent's cascade and orphan removal also save and delete
 * these rows. Equality and hashing use the key alone.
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
@Table(name = "HORA_EXTRA_HOR_TRAB")
@DinamycReportClass(name = "Hora Extra Hor Trab")
@QueryClassFinder(name = "Hora Extra Hor Trab")
public class HoraExtraHorTrab implements Serializable {

	private Long identificador;
	/**
	 * Stored in FERIADO as a nullable Short, with no default when unset.
	 */
	private Short feriado;
	private HorarioTrabalho horarioTrabalho;
	/**
	 * Boxed so that null can stand for an empty NUMERO_HORAS column. No range is checked here.
	 */
	private Integer numeroHoras;
	private TipoCalculoEvento tipoCalculo;

	/**
	 * The key is null until persist, when sequence GEN_HORA_EXTRA_HOR_TRAB supplies it.
	 */
	@Id
	@Column(name = "ID_HORA_EXTRA_HOR_TRAB", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_HORA_EXTRA_HOR_TRAB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "FERIADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "feriado", name = "Feriado") })
	@DinamycReportMethods(name = "Feriado")
	public Short getFeriado() {
		return feriado;
	}

	public void setFeriado(Short feriado) {
		this.feriado = feriado;
	}

	/**
	 * This reference is what links the row to a HorarioTrabalho in the database. Adding the row
	 * only to the parent's horasExtras list leaves ID_HORARIO_TRABALHO unset, because that list is
	 * the mappedBy side. The parent is loaded lazily, so reading it outside an open persistence
	 * context can fail.
	 */
	@ManyToOne(targetEntity = HorarioTrabalho.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HORARIO_TRABALHO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "horarioTrabalho.identificador", name = "Horario Trabalho") })
	@DinamycReportMethods(name = "Horario Trabalho")
	public HorarioTrabalho getHorarioTrabalho() {
		return horarioTrabalho;
	}

	public void setHorarioTrabalho(HorarioTrabalho horarioTrabalho) {
		this.horarioTrabalho = horarioTrabalho;
	}

	@Column(name = "NUMERO_HORAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroHoras", name = "Numero Horas") })
	@DinamycReportMethods(name = "Numero Horas")
	public Integer getNumeroHoras() {
		return numeroHoras;
	}

	public void setNumeroHoras(Integer numeroHoras) {
		this.numeroHoras = numeroHoras;
	}

	/**
	 * TipoCalculoEvento is joined through ID_TIPO_CALCULO and loaded on first access. The finder
	 * path tipoCalculo.identificador must keep matching this property's name.
	 */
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

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof HoraExtraHorTrab))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		HoraExtraHorTrab castOther = (HoraExtraHorTrab) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Rows with equal keys are equal whatever their hours, feriado or links hold.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash ignores every field but the key. Id 8 gives 17*37+8 = 637.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

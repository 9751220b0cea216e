/*
 * Maps PERIODO_TRABALHO rows, each giving a horaInicial and horaFinal within a DiaHorarioTrabalho.
 * Annotations on the getters make the provider use property access and also expose each field to
 * the query finder and the dynamic reports. The hours and the parent day are plain data here,
 * while toString, equals and hashCode depend only on the generated key.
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
 * Working period of a day's schedule, as hours.
 */
@Entity
@Table(name = "PERIODO_TRABALHO")
@DinamycReportClass(name = "Periodo Trabalho")
@QueryClassFinder(name = "Periodo Trabalho")
public class PeriodoTrabalho implements Serializable {

	private Long identificador;
	/**
	 * The hour values are Double and stored as given; no range or order between horaInicial and
	 * horaFinal is enforced in this class.
	 */
	private Double horaInicial;
	private Double horaFinal;
	/**
	 * Many PeriodoTrabalho rows can point to the same DiaHorarioTrabalho through
	 * ID_DIA_HORARIO_TRABALHO.
	 */
	private DiaHorarioTrabalho diaHorarioTrabalho;

	/**
	 * GEN_PERIODO_TRABALHO fills this key through the generator named "sequence"; until then it is
	 * null.
	 */
	@Id
	@Column(name = "ID_PERIODO_TRABALHO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PERIODO_TRABALHO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "HORA_INICIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "horaInicial", name = "Hora Inicial") })
	@DinamycReportMethods(name = "Hora Inicial")
	public Double getHoraInicial() {
		return horaInicial;
	}

	public void setHoraInicial(Double horaInicial) {
		this.horaInicial = horaInicial;
	}

	@Column(name = "HORA_FINAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "horaFinal", name = "Hora Final") })
	@DinamycReportMethods(name = "Hora Final")
	public Double getHoraFinal() {
		return horaFinal;
	}

	public void setHoraFinal(Double horaFinal) {
		this.horaFinal = horaFinal;
	}

	/**
	 * Loaded lazily, so the day may be fetched only when first used; the finder matches it by
	 * diaHorarioTrabalho.identificador.
	 */
	@ManyToOne(targetEntity = DiaHorarioTrabalho.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DIA_HORARIO_TRABALHO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaHorarioTrabalho.identificador", name = "Dia Horario Trabalho") })
	@DinamycReportMethods(name = "Dia Horario Trabalho")
	public DiaHorarioTrabalho getDiaHorarioTrabalho() {
		return diaHorarioTrabalho;
	}

	public void setDiaHorarioTrabalho(DiaHorarioTrabalho diaHorarioTrabalho) {
		this.diaHorarioTrabalho = diaHorarioTrabalho;
	}

	@Override
	public String toString() {
		// Prints the key only, which is "null" before saving.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Null and other types give false, while subclasses pass the test.
		if (!(other instanceof PeriodoTrabalho))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PeriodoTrabalho castOther = (PeriodoTrabalho) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Two periods with key 10 are equal here even if their hours or day differ.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null key hashes to 629 and key 10 to 639, so the hash shifts when the key is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

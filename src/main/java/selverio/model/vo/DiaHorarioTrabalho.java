/*
 * Maps one dated entry of a work schedule to the DIA_HORARIO_TRABALHO table through JPA property
 * access, so Hibernate reads and writes each column through the annotated getters and their
 * setters. Each row points up to a HorarioTrabalho and owns a list of PeriodoTrabalho rows, which
 * are saved, merged and removed along with it. The query-finder and report annotations attach a
 * readable name to the class and to each exposed property. Nothing here computes totalHorasDia
 * from the periods.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "DIA_HORARIO_TRABALHO")
@DinamycReportClass(name = "Dia Horario Trabalho")
@QueryClassFinder(name = "Dia Horario Trabalho")
public class DiaHorarioTrabalho implements Serializable {

	private Long identificador;
	private Date dataHorTrab;
	private HorarioTrabalho horarioTrabalho;
	private List<PeriodoTrabalho> periodosTrabalho = new ArrayList<PeriodoTrabalho>();
	private Double totalHorasDia;

	/**
	 * The id stays null until Hibernate draws a value from the GEN_DIA_HORARIO_TRABALHO sequence
	 * on persist, and equals and hashCode both change behaviour at that moment.
	 */
	@Id
	@Column(name = "ID_DIA_HORARIO_TRABALHO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DIA_HORARIO_TRABALHO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day set on the Date is lost
	 * after a save and reload.
	 */
	@Column(name = "DATA_HOR_TRAB")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataHorTrab", name = "Data Hor Trab") })
	@DinamycReportMethods(name = "Data Hor Trab")
	public Date getDataHorTrab() {
		return dataHorTrab;
	}

	public void setDataHorTrab(Date dataHorTrab) {
		this.dataHorTrab = dataHorTrab;
	}

	/**
	 * Lazy: the getter may return an uninitialized proxy, which must be read while the Hibernate
	 * session is still open or the access fails.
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

	/**
	 * PeriodoTrabalho owns the foreign key through its diaHorarioTrabalho property, so each child
	 * must have that property pointing here for the link to be written. Removing a child from this
	 * list deletes its row at flush, and FetchMode.SELECT loads the list with its own query on
	 * first access.
	 */
	@OneToMany(mappedBy = "diaHorarioTrabalho", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Periodos Trabalho")
	public List<PeriodoTrabalho> getPeriodosTrabalho() {
		return periodosTrabalho;
	}

	/**
	 * On a managed instance, change the contents of the current list instead of passing a new one,
	 * because Hibernate refuses at flush when an orphan-removal collection it tracks is no longer
	 * referenced.
	 */
	public void setPeriodosTrabalho(List<PeriodoTrabalho> periodosTrabalho) {
		this.periodosTrabalho = periodosTrabalho;
	}

	/**
	 * Stored as given; no code in this class adds up periodosTrabalho into it.
	 */
	@Column(name = "TOTAL_HORAS_DIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "totalHorasDia", name = "Total Horas Dia") })
	@DinamycReportMethods(name = "Total Horas Dia")
	public Double getTotalHorasDia() {
		return totalHorasDia;
	}

	public void setTotalHorasDia(Double totalHorasDia) {
		this.totalHorasDia = totalHorasDia;
	}

	@Override
	public String toString() {
		// Shows only the id, giving "null" before the first save.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DiaHorarioTrabalho))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		DiaHorarioTrabalho castOther = (DiaHorarioTrabalho) other;
		// Reads the other id through its getter, not the field, so a lazy Hibernate proxy, which
		// is a subclass and passes instanceof, still yields its id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Built from the id alone, so the hash changes when the id is assigned; keep unsaved
		// instances out of hash-based sets and maps until after persist.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

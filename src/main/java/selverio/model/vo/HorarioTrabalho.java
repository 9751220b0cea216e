/*
 * Maps table HORARIO_TRABALHO with a generated key, seven Short folga columns, two Integer
 * revezamento hour counts, a lazy link to TurnoDeTrabalho and a one-to-many list of
 * HoraExtraHorTrab children. The list is the inverse side of HoraExtraHorTrab.horarioTrabalho.
 * With cascade ALL and orphanRemoval, the parent's persist, merge and remove flow down to the
 * children, and a child taken out of the list is deleted on flush. Annotations on the getters give
 * property access throughout. equals, hashCode and toString rest on the key only.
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
@Table(name = "HORARIO_TRABALHO")
@DinamycReportClass(name = "Horario Trabalho")
@QueryClassFinder(name = "Horario Trabalho")
public class HorarioTrabalho implements Serializable {

	private Long identificador;
	/**
	 * Each folga field maps to its own column and is an independent nullable Short. Nothing here
	 * checks one against another or gives meaning to particular values.
	 */
	private Short folgaDomingo;
	private Short folgaQuarta;
	private Short folgaQuinta;
	private Short folgaSabado;
	private Short folgaSegunda;
	private Short folgaSexta;
	private Short folgaTerca;
	/**
	 * Starts as an empty ArrayList so that a new instance can take children without a null check.
	 * Hibernate swaps in its own collection when the entity is loaded.
	 */
	private List<HoraExtraHorTrab> horasExtras = new ArrayList<HoraExtraHorTrab>();
	/**
	 * Nullable hour counts stored in HORAS_FOLGAS_REVEZAMENTO and HORAS_TRABALHADAS_REVEZAMENTO.
	 * No rule here ties the two together.
	 */
	private Integer horasFolgasRevezamento;
	private Integer horasTrabalhadasRevezamento;
	private TurnoDeTrabalho turnoDeTrabalho;

	/**
	 * The key is null until persist draws it from sequence GEN_HORARIO_TRABALHO.
	 */
	@Id
	@Column(name = "ID_HORARIO_TRABALHO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_HORARIO_TRABALHO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Each folga getter is registered with the finder and report annotations under its own label.
	 * The field string in each finder entry must equal the property name, so renaming a property
	 * means updating that string as well.
	 */
	@Column(name = "FOLGA_DOMINGO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "folgaDomingo", name = "Folga Domingo") })
	@DinamycReportMethods(name = "Folga Domingo")
	public Short getFolgaDomingo() {
		return folgaDomingo;
	}

	public void setFolgaDomingo(Short folgaDomingo) {
		this.folgaDomingo = folgaDomingo;
	}

	@Column(name = "FOLGA_QUARTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "folgaQuarta", name = "Folga Quarta") })
	@DinamycReportMethods(name = "Folga Quarta")
	public Short getFolgaQuarta() {
		return folgaQuarta;
	}

	public void setFolgaQuarta(Short folgaQuarta) {
		this.folgaQuarta = folgaQuarta;
	}

	@Column(name = "FOLGA_QUINTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "folgaQuinta", name = "Folga Quinta") })
	@DinamycReportMethods(name = "Folga Quinta")
	public Short getFolgaQuinta() {
		return folgaQuinta;
	}

	public void setFolgaQuinta(Short folgaQuinta) {
		this.folgaQuinta = folgaQuinta;
	}

	@Column(name = "FOLGA_SABADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "folgaSabado", name = "Folga Sabado") })
	@DinamycReportMethods(name = "Folga Sabado")
	public Short getFolgaSabado() {
		return folgaSabado;
	}

	public void setFolgaSabado(Short folgaSabado) {
		this.folgaSabado = folgaSabado;
	}

	@Column(name = "FOLGA_SEGUNDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "folgaSegunda", name = "Folga Segunda") })
	@DinamycReportMethods(name = "Folga Segunda")
	public Short getFolgaSegunda() {
		return folgaSegunda;
	}

	public void setFolgaSegunda(Short folgaSegunda) {
		this.folgaSegunda = folgaSegunda;
	}

	@Column(name = "FOLGA_SEXTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "folgaSexta", name = "Folga Sexta") })
	@DinamycReportMethods(name = "Folga Sexta")
	public Short getFolgaSexta() {
		return folgaSexta;
	}

	public void setFolgaSexta(Short folgaSexta) {
		this.folgaSexta = folgaSexta;
	}

	@Column(name = "FOLGA_TERCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "folgaTerca", name = "Folga Terca") })
	@DinamycReportMethods(name = "Folga Terca")
	public Short getFolgaTerca() {
		return folgaTerca;
	}

	public void setFolgaTerca(Short folgaTerca) {
		this.folgaTerca = folgaTerca;
	}

	/**
	 * mappedBy names the horarioTrabalho property of HoraExtraHorTrab as the owner, so the foreign
	 * key comes from each child's own reference. To attach a child, set its horarioTrabalho to
	 * this instance and also add it here, or the in-memory list and the stored rows will differ.
	 * With FetchMode.SELECT the children are read by a separate query the first time the list is
	 * touched. Unlike the scalar getters, this one has a report label but no finder entry.
	 */
	@OneToMany(mappedBy = "horarioTrabalho", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Horas Extras")
	public List<HoraExtraHorTrab> getHorasExtras() {
		return horasExtras;
	}

	/**
	 * On a managed instance Hibernate tracks the collection object it loaded. With orphanRemoval,
	 * assigning a different list here makes Hibernate report on flush that the orphan-tracked
	 * collection is no longer referenced. Changing the contents of the existing list avoids that.
	 */
	public void setHorasExtras(List<HoraExtraHorTrab> horasExtras) {
		this.horasExtras = horasExtras;
	}

	@Column(name = "HORAS_FOLGAS_REVEZAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "horasFolgasRevezamento", name = "Horas Folgas Revezamento") })
	@DinamycReportMethods(name = "Horas Folgas Revezamento")
	public Integer getHorasFolgasRevezamento() {
		return horasFolgasRevezamento;
	}

	public void setHorasFolgasRevezamento(Integer horasFolgasRevezamento) {
		this.horasFolgasRevezamento = horasFolgasRevezamento;
	}

	@Column(name = "HORAS_TRABALHADAS_REVEZAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "horasTrabalhadasRevezamento", name = "Horas Trabalhadas Revezamento") })
	@DinamycReportMethods(name = "Horas Trabalhadas Revezamento")
	public Integer getHorasTrabalhadasRevezamento() {
		return horasTrabalhadasRevezamento;
	}

	public void setHorasTrabalhadasRevezamento(Integer horasTrabalhadasRevezamento) {
		this.horasTrabalhadasRevezamento = horasTrabalhadasRevezamento;
	}

	/**
	 * TurnoDeTrabalho is joined through ID_TURNO_DE_TRABALHO and read lazily. Only its key is
	 * exposed to the finder, through the path turnoDeTrabalho.identificador.
	 */
	@ManyToOne(targetEntity = TurnoDeTrabalho.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TURNO_DE_TRABALHO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "turnoDeTrabalho.identificador", name = "Turno De Trabalho") })
	@DinamycReportMethods(name = "Turno De Trabalho")
	public TurnoDeTrabalho getTurnoDeTrabalho() {
		return turnoDeTrabalho;
	}

	public void setTurnoDeTrabalho(TurnoDeTrabalho turnoDeTrabalho) {
		this.turnoDeTrabalho = turnoDeTrabalho;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof HorarioTrabalho))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		HorarioTrabalho castOther = (HorarioTrabalho) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// The children, folgas and shift take no part here, so two instances with the same key
			// are equal even when their lists differ.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the key feeds the hash, which keeps it unaffected by lazy collections. Id 2 gives
		// 17*37+2 = 631.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

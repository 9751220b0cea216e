/*
 * Maps COLABORADOR_CENTRO_CUSTO rows to a JPA entity tying a Colaborador to a CentroCusto together
 * with a PERIODO date; each link is a lazily loaded many-to-one foreign key. State is read and
 * written through the getters, because @Id sits on a getter. The mapping declares no unique
 * constraint over the colaborador, centro de custo and periodo, so several rows can share them and
 * are told apart by the generated id, which alone drives equals, hashCode and toString.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "COLABORADOR_CENTRO_CUSTO")
@DinamycReportClass(name = "Colaborador Centro Custo")
@QueryClassFinder(name = "Colaborador Centro Custo")
public class ColaboradorCentroCusto implements Serializable {

	/**
	 * Null until persist takes a value from GEN_COLABORADOR_CENTRO_CUSTO.
	 */
	private Long identificador;
	/**
	 * Lazy many-to-one held in ID_CENTRO_CUSTO; the getter may return a proxy that loads its
	 * non-id state on first access.
	 */
	private CentroCusto centroCusto;
	private Colaborador colaborador;
	/**
	 * Stored as a DATE column, so the time of day is dropped: a value set at 14:30 reads back at
	 * midnight of the same day.
	 */
	private Date periodo;

	@Id
	@Column(name = "ID_COLABORADOR_CENTRO_CUSTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_COLABORADOR_CENTRO_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCusto.identificador", name = "Centro Custo") })
	@DinamycReportMethods(name = "Centro Custo")
	public CentroCusto getCentroCusto() {
		return centroCusto;
	}

	public void setCentroCusto(CentroCusto centroCusto) {
		this.centroCusto = centroCusto;
	}

	/**
	 * No cascade is set, so the Colaborador must already be persistent when this row is saved.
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

	@Column(name = "PERIODO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodo", name = "Periodo") })
	@DinamycReportMethods(name = "Periodo")
	public Date getPeriodo() {
		return periodo;
	}

	public void setPeriodo(Date periodo) {
		this.periodo = periodo;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ColaboradorCentroCusto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ColaboradorCentroCusto castOther = (ColaboradorCentroCusto) other;
		// Two rows for the same colaborador and centro de custo still differ here when their ids
		// differ.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashing reads only the id, so a lazy association is never loaded just to compute the
		// hash.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

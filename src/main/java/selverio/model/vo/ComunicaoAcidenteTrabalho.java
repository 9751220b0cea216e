/*
 * Maps a COMUNICAO_ACIDENTE_TRABALHO row to a JPA entity that links one Colaborador and one
 * Empresa, both loaded lazily, to the date and time of the accident. Hibernate reads and writes
 * the state through the annotated getters and setters, so any logic added to them runs on every
 * load and flush. Equality follows the sequence-assigned id once both sides have one.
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
@Table(name = "COMUNICAO_ACIDENTE_TRABALHO")
@DinamycReportClass(name = "Comunicao Acidente Trabalho")
@QueryClassFinder(name = "Comunicao Acidente Trabalho")
public class ComunicaoAcidenteTrabalho implements Serializable {

	private Long identificador;
	private Colaborador colaborador;
	private Date dataHoraAcidente;
	private Empresa empresa;

	/**
	 * The id is drawn from the sequence GEN_COMUNICAO_ACIDENTE_TRABALHO when the entity is
	 * persisted; until then it is null, which equals and hashCode treat as unsaved.
	 */
	@Id
	@Column(name = "ID_COMUNICAO_ACIDENTE_TRABALHO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_COMUNICAO_ACIDENTE_TRABALHO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy many-to-one: the getter may return an uninitialized proxy, and reading anything beyond
	 * its id after the session has closed throws a lazy-initialization error. The finder entry
	 * targets colaborador.identificador, so searches match on the collaborator's id.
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
	 * TIMESTAMP keeps both date and time, unlike the DATE-only columns of ComunicadoProducao; the
	 * setter stores the caller's Date by reference, so later changes to that object show through
	 * here.
	 */
	@Column(name = "DATA_HORA_ACIDENTE")
	@Temporal(TemporalType.TIMESTAMP)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataHoraAcidente", name = "Data Hora Acidente") })
	@DinamycReportMethods(name = "Data Hora Acidente")
	public Date getDataHoraAcidente() {
		return dataHoraAcidente;
	}

	public void setDataHoraAcidente(Date dataHoraAcidente) {
		this.dataHoraAcidente = dataHoraAcidente;
	}

	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@Override
	public String toString() {
		// Returns just the id as text, for example "42", or the string "null" for an unsaved
		// instance.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ComunicaoAcidenteTrabalho))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ComunicaoAcidenteTrabalho castOther = (ComunicaoAcidenteTrabalho) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

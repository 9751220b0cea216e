/*
 * Maps one MOV_PTO_COLABORADOR row to a JPA entity that ties a Colaborador and a
 * TipoOcorrenciaPonto to a date-only dataOcorrencia and a numeric referencia. Both links are lazy
 * many-to-one joins, so their targets load only when first read inside an open persistence
 * context. Identity rests on the sequence-generated id, which equals, hashCode and toString all
 * read through getIdentificador.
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
@Table(name = "MOV_PTO_COLABORADOR")
@DinamycReportClass(name = "Mov Pto Colaborador")
@QueryClassFinder(name = "Mov Pto Colaborador")
public class MovPtoColaborador implements Serializable {

	private Long identificador;
	private Colaborador colaborador;
	private Date dataOcorrencia;
	private Double referencia;
	private TipoOcorrenciaPonto tipoOcorrencia;

	/**
	 * A new instance has a null id until the provider takes a value from the
	 * GEN_MOV_PTO_COLABORADOR sequence on persist; until then equals compares by identity.
	 */
	@Id
	@Column(name = "ID_MOV_PTO_COLABORADOR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MOV_PTO_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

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
	 * TemporalType.DATE keeps only the calendar day, so a Date set at 14:30 comes back at the
	 * start of that day after a reload.
	 */
	@Column(name = "DATA_OCORRENCIA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataOcorrencia", name = "Data Ocorrencia") })
	@DinamycReportMethods(name = "Data Ocorrencia")
	public Date getDataOcorrencia() {
		return dataOcorrencia;
	}

	public void setDataOcorrencia(Date dataOcorrencia) {
		this.dataOcorrencia = dataOcorrencia;
	}

	@Column(name = "REFERENCIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "referencia", name = "Referencia") })
	@DinamycReportMethods(name = "Referencia")
	public Double getReferencia() {
		return referencia;
	}

	public void setReferencia(Double referencia) {
		this.referencia = referencia;
	}

	@ManyToOne(targetEntity = TipoOcorrenciaPonto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_OCORRENCIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoOcorrencia.identificador", name = "Tipo Ocorrencia") })
	@DinamycReportMethods(name = "Tipo Ocorrencia")
	public TipoOcorrenciaPonto getTipoOcorrencia() {
		return tipoOcorrencia;
	}

	public void setTipoOcorrencia(TipoOcorrenciaPonto tipoOcorrencia) {
		this.tipoOcorrencia = tipoOcorrencia;
	}

	@Override
	public String toString() {
		// String.valueOf prints an unsaved row as the text null and a saved one by its id, for
		// example 42.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof MovPtoColaborador))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		MovPtoColaborador castOther = (MovPtoColaborador) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// EqualsBuilder compares the two Long values with equals, so two distinct Long objects
			// both holding 7 match.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37 before adding the id's hash, so id 5
		// gives 17*37+5 = 634 and a null id gives 629. Keep new instances out of hash-based
		// collections until the id is set, since the value moves then.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

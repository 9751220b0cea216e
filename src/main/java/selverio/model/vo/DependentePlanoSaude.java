/*
 * Persists in DEPENDENTE_PLANO_SAUDE a row tied lazily to one Colaborador and carrying three
 * calendar dates: DATA_BAIXA, DATA_VIGENCIA_INICIAL and DATA_VIGENCIA_FINAL. Ids come from
 * sequence GEN_DEPENDENTE_PLANO_SAUDE, and the provider accesses state through the getters and
 * setters. Equality, hashing and toString use only that id. Each date is stored on its own, and
 * nothing here compares the start date with the end date or with the write-off date.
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
@Table(name = "DEPENDENTE_PLANO_SAUDE")
@DinamycReportClass(name = "Dependente Plano Saude")
@QueryClassFinder(name = "Dependente Plano Saude")
public class DependentePlanoSaude implements Serializable {

	private Long identificador;
	private Colaborador colaborador;
	/**
	 * The getters below return these Date objects themselves, so mutating a returned Date changes
	 * this entity's state directly.
	 */
	private Date dataBaixa;
	private Date dataVigenciaFinal;
	private Date dataVigenciaInicial;

	@Id
	@Column(name = "ID_DEPENDENTE_PLANO_SAUDE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DEPENDENTE_PLANO_SAUDE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The Colaborador is lazy and joined on ID_COLABORADOR. Its finder entry uses
	 * colaborador.identificador.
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
	 * TemporalType.DATE keeps only the calendar day, so a Date carrying 14:30 reads back as
	 * midnight of that day.
	 */
	@Column(name = "DATA_BAIXA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataBaixa", name = "Data Baixa") })
	@DinamycReportMethods(name = "Data Baixa")
	public Date getDataBaixa() {
		return dataBaixa;
	}

	public void setDataBaixa(Date dataBaixa) {
		this.dataBaixa = dataBaixa;
	}

	/**
	 * The end of validity, also day-only. A null value maps to NULL.
	 */
	@Column(name = "DATA_VIGENCIA_FINAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataVigenciaFinal", name = "Data Vigencia Final") })
	@DinamycReportMethods(name = "Data Vigencia Final")
	public Date getDataVigenciaFinal() {
		return dataVigenciaFinal;
	}

	public void setDataVigenciaFinal(Date dataVigenciaFinal) {
		this.dataVigenciaFinal = dataVigenciaFinal;
	}

	/**
	 * The start of validity, day-only like the other two dates.
	 */
	@Column(name = "DATA_VIGENCIA_INICIAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataVigenciaInicial", name = "Data Vigencia Inicial") })
	@DinamycReportMethods(name = "Data Vigencia Inicial")
	public Date getDataVigenciaInicial() {
		return dataVigenciaInicial;
	}

	public void setDataVigenciaInicial(Date dataVigenciaInicial) {
		this.dataVigenciaInicial = dataVigenciaInicial;
	}

	@Override
	public String toString() {
		// Prints just the id, or "null" before persisting.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DependentePlanoSaude))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		DependentePlanoSaude castOther = (DependentePlanoSaude) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Two unsaved plan entries with identical dates and Colaborador are unequal unless they
		// are the same object.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id is hashed: 629 before save, 629 + id after.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

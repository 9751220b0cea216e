/*
 * Maps a row with a generated key and four independent date columns. The mapping is on the
 * getters, so the provider reads and writes each date through its getter and setter. The class
 * does not check how the dates relate, so any of them may be null, and a later stage may hold an
 * earlier date than a previous one. Equality, hashing and text come from the key alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "PROCESSO_IMPORTACAO")
@DinamycReportClass(name = "Processo Importacao")
@QueryClassFinder(name = "Processo Importacao")
public class ProcessoImportacao implements Serializable {

	private Long identificador;
	/**
	 * Each of the four dates is wrapped as a java.util.Date, and a null leaves its column empty.
	 */
	private Date dataEmbarque;
	private Date dataChegadaPorto;
	private Date dataFabrica;
	private Date dataEncerramento;

	/**
	 * The key comes from the named sequence when the row is first persisted and stays null until
	 * then.
	 */
	@Id
	@Column(name = "ID_PROCESSO_IMPORTACAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PROCESSO_IMPORTACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE stores the calendar day only, so a value carrying 14:30 is written as that
	 * day without the time. After loading, the time part reads as midnight. The other three dates
	 * behave the same way.
	 */
	@Column(name = "DATA_EMBARQUE")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEmbarque", name = "Data Embarque") })
	@DinamycReportMethods(name = "Data Embarque")
	public Date getDataEmbarque() {
		return dataEmbarque;
	}

	public void setDataEmbarque(Date dataEmbarque) {
		this.dataEmbarque = dataEmbarque;
	}

	/**
	 * A plain date column with no link to the shipping date, so no ordering between the two is
	 * enforced here.
	 */
	@Column(name = "DATA_CHEGADA_PORTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataChegadaPorto", name = "Data Chegada Porto") })
	@DinamycReportMethods(name = "Data Chegada Porto")
	public Date getDataChegadaPorto() {
		return dataChegadaPorto;
	}

	public void setDataChegadaPorto(Date dataChegadaPorto) {
		this.dataChegadaPorto = dataChegadaPorto;
	}

	@Column(name = "DATA_FABRICA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFabrica", name = "Data Fabrica") })
	@DinamycReportMethods(name = "Data Fabrica")
	public Date getDataFabrica() {
		return dataFabrica;
	}

	public void setDataFabrica(Date dataFabrica) {
		this.dataFabrica = dataFabrica;
	}

	/**
	 * Like the other dates, it is independent of the rest. Setting it does not clear or check the
	 * earlier stages.
	 */
	@Column(name = "DATA_ENCERRAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEncerramento", name = "Data Encerramento") })
	@DinamycReportMethods(name = "Data Encerramento")
	public Date getDataEncerramento() {
		return dataEncerramento;
	}

	public void setDataEncerramento(Date dataEncerramento) {
		this.dataEncerramento = dataEncerramento;
	}

	@Override
	public String toString() {
		// Prints only the key, not any of the dates, for example "15", or null while unsaved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument or another type fails instanceof. A proxy of this entity passes it and
		// yields its key through the getter.
		if (!(other instanceof ProcessoImportacao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ProcessoImportacao castOther = (ProcessoImportacao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes only the key, so changing dates leaves the hash unchanged. Key 2 gives 629 + 2 =
		// 631, and a null key gives 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Records in LOG_ENVIO_EMAIL_BI the moment an EnvioEmailBI was sent, under a sequence-generated
 * key. The provider uses the annotated getters, keeps the full date and time of dataHoraEnvio, and
 * stores the EnvioEmailBI link lazily through ID_ENVIO_EMAIL_BI. Equality, hashing and toString
 * rest only on the id.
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
@Table(name = "LOG_ENVIO_EMAIL_BI")
@DinamycReportClass(name = "Log Envio Email BI")
@QueryClassFinder(name = "Log Envio Email BI")
public class LogEnvioEmailBI implements Serializable {

	/**
	 * Drawn from GEN_LOG_ENVIO_EMAIL_BI on persist; while it is null, equals compares object
	 * identity.
	 */
	private Long identificador;
	/**
	 * Unlike a DATE-typed column, this one keeps hours, minutes and seconds.
	 */
	private Date dataHoraEnvio;
	private EnvioEmailBI envioEmailBI;

	@Id
	@Column(name = "ID_LOG_ENVIO_EMAIL_BI", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LOG_ENVIO_EMAIL_BI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.TIMESTAMP maps to a date-and-time column, so a value of 14:30:05 reads back
	 * with its time intact.
	 */
	@Column(name = "DATA_HORA_ENVIO")
	@Temporal(TemporalType.TIMESTAMP)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataHoraEnvio", name = "Data Hora Envio") })
	@DinamycReportMethods(name = "Data Hora Envio")
	public Date getDataHoraEnvio() {
		return dataHoraEnvio;
	}

	public void setDataHoraEnvio(Date dataHoraEnvio) {
		this.dataHoraEnvio = dataHoraEnvio;
	}

	/**
	 * Several log rows may reference one EnvioEmailBI. The lazy fetch returns a proxy that must be
	 * initialized inside an open persistence context, and the finder entry searches by
	 * envioEmailBI.identificador.
	 */
	@ManyToOne(targetEntity = EnvioEmailBI.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ENVIO_EMAIL_BI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "envioEmailBI.identificador", name = "Envio Email BI") })
	@DinamycReportMethods(name = "Envio Email BI")
	public EnvioEmailBI getEnvioEmailBI() {
		return envioEmailBI;
	}

	public void setEnvioEmailBI(EnvioEmailBI envioEmailBI) {
		this.envioEmailBI = envioEmailBI;
	}

	@Override
	public String toString() {
		// Prints the id alone, so a log for send 9 with id 20 shows "20", not the send.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LogEnvioEmailBI))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LogEnvioEmailBI castOther = (LogEnvioEmailBI) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// An id of 20 hashes to 629 + 20 = 649; null ids give 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

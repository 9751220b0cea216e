/*
 * Records in LOG_CONSULTA_ATENDIMENTOS a dated consultation linked to one
 * UsuarioClienteContSistemas, under a sequence-generated key. The JPA provider reaches state
 * through the annotated getters. The user link is lazy and stored as a foreign key, and the date
 * keeps only its calendar day. Identity, hashing and text output depend solely on the id.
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
@Table(name = "LOG_CONSULTA_ATENDIMENTOS")
@DinamycReportClass(name = "Log Consulta Atendimentos")
@QueryClassFinder(name = "Log Consulta Atendimentos")
public class LogConsultaAtendimentos implements Serializable {

	/**
	 * Filled from GEN_LOG_CONSULTA_ATENDIMENTOS when the entity is persisted; until then equals
	 * falls back to object identity.
	 */
	private Long identificador;
	/**
	 * Accepts any java.util.Date, but only the day part survives a round trip through
	 * DATA_CONSULTA.
	 */
	private Date dataConsulta;
	private UsuarioClienteContSistemas usuarioClienteContSistemas;

	@Id
	@Column(name = "ID_LOG_CONSULTA_ATENDIMENTOS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LOG_CONSULTA_ATENDIMENTOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE stores just the date. A value set at 14:30 reads back after reload as the
	 * same day with its time part zeroed.
	 */
	@Column(name = "DATA_CONSULTA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataConsulta", name = "Data Consulta") })
	@DinamycReportMethods(name = "Data Consulta")
	public Date getDataConsulta() {
		return dataConsulta;
	}

	public void setDataConsulta(Date dataConsulta) {
		this.dataConsulta = dataConsulta;
	}

	/**
	 * The join column is spelled ID_USUARIO_CLIENTE_CONT_SISTEMA, and it must match the table
	 * exactly. The lazy fetch hands back a proxy that needs an open persistence context to
	 * initialize.
	 */
	@ManyToOne(targetEntity = UsuarioClienteContSistemas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO_CLIENTE_CONT_SISTEMA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuarioClienteContSistemas.identificador", name = "Usuario Cliente Cont Sistemas") })
	@DinamycReportMethods(name = "Usuario Cliente Cont Sistemas")
	public UsuarioClienteContSistemas getUsuarioClienteContSistemas() {
		return usuarioClienteContSistemas;
	}

	public void setUsuarioClienteContSistemas(UsuarioClienteContSistemas usuarioClienteContSistemas) {
		this.usuarioClienteContSistemas = usuarioClienteContSistemas;
	}

	@Override
	public String toString() {
		// Shows the id as text, or null before the first save.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LogConsultaAtendimentos))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LogConsultaAtendimentos castOther = (LogConsultaAtendimentos) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Built from the id only: id 7 hashes to 629 + 7 = 636, and any unsaved instance gives
		// 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

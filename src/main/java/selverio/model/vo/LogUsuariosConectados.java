/*
 * Maps a JPA entity to LOG_USUARIOS_CONECTADOS. Each row pairs a lazily loaded Usuario with a
 * login timestamp and a logout timestamp. A sequence-generated id identifies the row and is the
 * only input to toString, equals and hashCode.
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
@Table(name = "LOG_USUARIOS_CONECTADOS")
@DinamycReportClass(name = "Log Usuarios Conectados")
@QueryClassFinder(name = "Log Usuarios Conectados")
public class LogUsuariosConectados implements Serializable {

	/**
	 * Null until persist fills it from GEN_LOG_USUARIOS_CONECTADOS.
	 */
	private Long identificador;
	/**
	 * Both timestamps are nullable wrappers. Nothing in this class requires logout to come after
	 * login, or requires either one to be set.
	 */
	private Date dataLogin;
	private Date dataLogout;
	private Usuario usuario;

	@Id
	@Column(name = "ID_LOG_USUARIOS_CONECTADOS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LOG_USUARIOS_CONECTADOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TIMESTAMP keeps the time of day, so a login at 14:30 reads back as 14:30, to whatever
	 * precision the column stores.
	 */
	@Column(name = "DATA_LOGIN")
	@Temporal(TemporalType.TIMESTAMP)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataLogin", name = "Data Login") })
	@DinamycReportMethods(name = "Data Login")
	public Date getDataLogin() {
		return dataLogin;
	}

	public void setDataLogin(Date dataLogin) {
		this.dataLogin = dataLogin;
	}

	@Column(name = "DATA_LOGOUT")
	@Temporal(TemporalType.TIMESTAMP)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataLogout", name = "Data Logout") })
	@DinamycReportMethods(name = "Data Logout")
	public Date getDataLogout() {
		return dataLogout;
	}

	public void setDataLogout(Date dataLogout) {
		this.dataLogout = dataLogout;
	}

	/**
	 * May return an uninitialized proxy. Touching its state needs an open persistence context.
	 */
	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuario.identificador", name = "Usuario") })
	@DinamycReportMethods(name = "Usuario")
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	@Override
	public String toString() {
		// Prints the id, for example "3", or "null" before it is assigned.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Returns false for null or any other type. Proxies of this entity pass the check.
		if (!(other instanceof LogUsuariosConectados))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LogUsuariosConectados castOther = (LogUsuariosConectados) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Shares a single value across every instance without an id, and changes once the id is
		// assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

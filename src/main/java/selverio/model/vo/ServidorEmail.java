/*
 * JPA entity for table SERVIDOR_EMAIL that stores an email address, an SMTP host, port, user and
 * password, plus two Short codes, tipoSeguranca and ziparEmails. Every value is a nullable column
 * mapped through its getter, and each getter also carries finder and report labels under matching
 * names. Nothing here validates or defaults a value, so callers read back whatever was saved, null
 * included. Equality and hash use the generated id alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "SERVIDOR_EMAIL")
@DinamycReportClass(name = "Servidor Email")
@QueryClassFinder(name = "Servidor Email")
public class ServidorEmail implements Serializable {

	private Long identificador;
	private String email;
	/**
	 * Integer rather than int, so an unset port stays null. Unboxing it without a check throws
	 * NullPointerException.
	 */
	private Integer portaSmtp;
	private String senhaSmtp;
	private String servidorSmtp;
	/**
	 * A Short code stored as given; nothing here limits or names the values it may take.
	 */
	private Short tipoSeguranca;
	private String usuarioSmtp;
	/**
	 * Like tipoSeguranca, a nullable Short with no range check, typed as a number rather than a
	 * boolean.
	 */
	private Short ziparEmails;

	@Id
	@Column(name = "ID_SERVIDOR_EMAIL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SERVIDOR_EMAIL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Each String column here is declared with length 100; the setters accept longer text without
	 * checking.
	 */
	@Column(name = "EMAIL", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "email", name = "Email") })
	@DinamycReportMethods(name = "Email")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Column(name = "PORTA_SMTP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "portaSmtp", name = "Porta Smtp") })
	@DinamycReportMethods(name = "Porta Smtp")
	public Integer getPortaSmtp() {
		return portaSmtp;
	}

	public void setPortaSmtp(Integer portaSmtp) {
		this.portaSmtp = portaSmtp;
	}

	/**
	 * Mapped and labelled the same way as the other columns, so the finder and report annotations
	 * cover this value too.
	 */
	@Column(name = "SENHA_SMTP", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "senhaSmtp", name = "Senha Smtp") })
	@DinamycReportMethods(name = "Senha Smtp")
	public String getSenhaSmtp() {
		return senhaSmtp;
	}

	public void setSenhaSmtp(String senhaSmtp) {
		this.senhaSmtp = senhaSmtp;
	}

	@Column(name = "SERVIDOR_SMTP", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "servidorSmtp", name = "Servidor Smtp") })
	@DinamycReportMethods(name = "Servidor Smtp")
	public String getServidorSmtp() {
		return servidorSmtp;
	}

	public void setServidorSmtp(String servidorSmtp) {
		this.servidorSmtp = servidorSmtp;
	}

	@Column(name = "TIPO_SEGURANCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoSeguranca", name = "Tipo Seguranca") })
	@DinamycReportMethods(name = "Tipo Seguranca")
	public Short getTipoSeguranca() {
		return tipoSeguranca;
	}

	public void setTipoSeguranca(Short tipoSeguranca) {
		this.tipoSeguranca = tipoSeguranca;
	}

	@Column(name = "USUARIO_SMTP", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuarioSmtp", name = "Usuario Smtp") })
	@DinamycReportMethods(name = "Usuario Smtp")
	public String getUsuarioSmtp() {
		return usuarioSmtp;
	}

	public void setUsuarioSmtp(String usuarioSmtp) {
		this.usuarioSmtp = usuarioSmtp;
	}

	@Column(name = "ZIPAR_EMAILS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ziparEmails", name = "Zipar Emails") })
	@DinamycReportMethods(name = "Zipar Emails")
	public Short getZiparEmails() {
		return ziparEmails;
	}

	public void setZiparEmails(Short ziparEmails) {
		this.ziparEmails = ziparEmails;
	}

	@Override
	public String toString() {
		// Only the id is printed, so an instance's text shows none of the SMTP values.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ServidorEmail))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ServidorEmail castOther = (ServidorEmail) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hash of the id alone, so all instances with a null id share one value.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

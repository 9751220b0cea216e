/*
 * Maps each row of LOCAL_TICKET_ATEND_TOUCH_FILE to a JPA entity that holds a generated id, a path
 * string of up to 100 characters and a lazy many-to-one link to LocalTicketAtendTouch through
 * ID_LOCAL_TICKET_ATEND_TOUCH. Because @Id sits on a getter, the provider reads and writes state
 * through the getters and setters, so any logic added to them runs on every load and flush.
 * Identity, hashing and toString all rest on the id, which stays null until the sequence assigns
 * it.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "LOCAL_TICKET_ATEND_TOUCH_FILE")
@DinamycReportClass(name = "Local Ticket Atend Touch File")
@QueryClassFinder(name = "Local Ticket Atend Touch File")
public class LocalTicketAtendTouchFile implements Serializable {

	private Long identificador;
	private String caminhoArquivo;
	private LocalTicketAtendTouch localTicketAtendTouch;

	/**
	 * The database sequence GEN_LOCAL_TICKET_ATEND_TOUCH_FI fills this id when the entity is
	 * persisted; before then the id is null, toString returns "null" and equality is plain object
	 * identity.
	 */
	@Id
	@Column(name = "ID_LOCAL_TICKET_ATEND_TOUCH_FIL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LOCAL_TICKET_ATEND_TOUCH_FI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "CAMINHO_ARQUIVO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "caminhoArquivo", name = "Caminho Arquivo") })
	@DinamycReportMethods(name = "Caminho Arquivo")
	public String getCaminhoArquivo() {
		return caminhoArquivo;
	}

	public void setCaminhoArquivo(String caminhoArquivo) {
		this.caminhoArquivo = caminhoArquivo;
	}

	/**
	 * The finder path localTicketAtendTouch.identificador is a plain string, so renaming this
	 * property or the related entity's id property breaks it without any compile error.
	 */
	@ManyToOne(targetEntity = LocalTicketAtendTouch.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LOCAL_TICKET_ATEND_TOUCH")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "localTicketAtendTouch.identificador", name = "Local Ticket Atend Touch") })
	@DinamycReportMethods(name = "Local Ticket Atend Touch")
	public LocalTicketAtendTouch getLocalTicketAtendTouch() {
		return localTicketAtendTouch;
	}

	public void setLocalTicketAtendTouch(LocalTicketAtendTouch localTicketAtendTouch) {
		this.localTicketAtendTouch = localTicketAtendTouch;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LocalTicketAtendTouchFile))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LocalTicketAtendTouchFile castOther = (LocalTicketAtendTouchFile) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * HashCodeBuilder starts at 17 and multiplies by 37, so a null id hashes to 629 and id 5 to
	 * 629 + 5 = 634; the hash therefore changes when the id is assigned on persist.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

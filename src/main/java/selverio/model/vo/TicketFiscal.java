/*
 * Maps TICKET_FISCAL as a JPA entity with an opening date, a lazy link to Empresa, a Short fechado
 * value, an Integer numero and the text columns placa and serie. The annotated getters carry the
 * persistence mapping and the finder and report labels, so the provider works through these
 * accessors. Equality, hashing and toString depend only on the generated identificador.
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
@Table(name = "TICKET_FISCAL")
@DinamycReportClass(name = "Ticket Fiscal")
@QueryClassFinder(name = "Ticket Fiscal")
public class TicketFiscal implements Serializable {

	private Long identificador;
	private Date dataAbertura;
	private Empresa empresa;
	private Short fechado;
	private Integer numero;
	private String placa;
	private String serie;

	/**
	 * The id comes from GEN_TICKET_FISCAL on persist and stays null until then.
	 */
	@Id
	@Column(name = "ID_TICKET_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TICKET_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day set on dataAbertura is not
	 * stored.
	 */
	@Column(name = "DATA_ABERTURA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataAbertura", name = "Data Abertura") })
	@DinamycReportMethods(name = "Data Abertura")
	public Date getDataAbertura() {
		return dataAbertura;
	}

	public void setDataAbertura(Date dataAbertura) {
		this.dataAbertura = dataAbertura;
	}

	/**
	 * The Empresa is fetched lazily through ID_EMPRESA, and the finder path targets its
	 * identificador rather than the object.
	 */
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

	/**
	 * fechado is a Short column; this class gives no meaning or range to its values.
	 */
	@Column(name = "FECHADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fechado", name = "Fechado") })
	@DinamycReportMethods(name = "Fechado")
	public Short getFechado() {
		return fechado;
	}

	public void setFechado(Short fechado) {
		this.fechado = fechado;
	}

	/**
	 * numero is an Integer separate from the generated identificador, so two tickets may share a
	 * numero yet still differ under equals.
	 */
	@Column(name = "NUMERO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numero", name = "Numero") })
	@DinamycReportMethods(name = "Numero")
	public Integer getNumero() {
		return numero;
	}

	public void setNumero(Integer numero) {
		this.numero = numero;
	}

	/**
	 * PLACA and SERIE are both declared with length 100.
	 */
	@Column(name = "PLACA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "placa", name = "Placa") })
	@DinamycReportMethods(name = "Placa")
	public String getPlaca() {
		return placa;
	}

	public void setPlaca(String placa) {
		this.placa = placa;
	}

	@Column(name = "SERIE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "serie", name = "Serie") })
	@DinamycReportMethods(name = "Serie")
	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	/**
	 * Prints the id alone, so numero, serie and placa do not appear; an unsaved ticket prints
	 * null.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument or an object of another class returns false here.
		if (!(other instanceof TicketFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TicketFiscal castOther = (TicketFiscal) other;
		// Example: ids 9 and 9 give true even if numero differs, while a ticket with a null id is
		// equal only to itself.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash is derived from the id only, so it agrees with equals and changes when the id
		// is first set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

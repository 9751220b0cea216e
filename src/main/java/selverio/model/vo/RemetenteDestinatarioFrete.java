/*
 * Maps REMETENTE_DESTINATARIO_FRETE to a JPA entity that joins two UnidadeFatTransporte rows, held
 * in the ID_PESSOA_REMETENTE and ID_PESSOA_DESTINATARIO columns, and one UnidadeFatCliente row
 * held in ID_TOMADOR. All three references load lazily. The annotations on the getters give
 * property access. equals, hashCode and toString are keyed on a sequence-generated id that is null
 * until persist.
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
@Table(name = "REMETENTE_DESTINATARIO_FRETE")
@DinamycReportClass(name = "Remetente Destinatario Frete")
@QueryClassFinder(name = "Remetente Destinatario Frete")
public class RemetenteDestinatarioFrete implements Serializable {

	private Long identificador;
	/**
	 * pessoaDestinatario and pessoaRemetente have the same type and differ only in their join
	 * column, so the compiler cannot catch the two being passed to the wrong setter.
	 */
	private UnidadeFatTransporte pessoaDestinatario;
	private UnidadeFatTransporte pessoaRemetente;
	private UnidadeFatCliente tomador;

	/**
	 * The id column and the sequence name are 31 characters each, with the sequence name clipped,
	 * and they must match the schema exactly; the id stays null until persist draws a value from
	 * that sequence.
	 */
	@Id
	@Column(name = "ID_REMETENTE_DESTINATARIO_FRETE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_REMETENTE_DESTINATARIO_FRET")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = UnidadeFatTransporte.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_DESTINATARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaDestinatario.identificador", name = "Pessoa Destinatario") })
	@DinamycReportMethods(name = "Pessoa Destinatario")
	public UnidadeFatTransporte getPessoaDestinatario() {
		return pessoaDestinatario;
	}

	public void setPessoaDestinatario(UnidadeFatTransporte pessoaDestinatario) {
		this.pessoaDestinatario = pessoaDestinatario;
	}

	@ManyToOne(targetEntity = UnidadeFatTransporte.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_REMETENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaRemetente.identificador", name = "Pessoa Remetente") })
	@DinamycReportMethods(name = "Pessoa Remetente")
	public UnidadeFatTransporte getPessoaRemetente() {
		return pessoaRemetente;
	}

	public void setPessoaRemetente(UnidadeFatTransporte pessoaRemetente) {
		this.pessoaRemetente = pessoaRemetente;
	}

	/**
	 * tomador uses a different type, UnidadeFatCliente, from the two pessoa references, so it
	 * cannot hold a UnidadeFatTransporte.
	 */
	@ManyToOne(targetEntity = UnidadeFatCliente.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TOMADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tomador.identificador", name = "Tomador") })
	@DinamycReportMethods(name = "Tomador")
	public UnidadeFatCliente getTomador() {
		return tomador;
	}

	public void setTomador(UnidadeFatCliente tomador) {
		this.tomador = tomador;
	}

	@Override
	public String toString() {
		// Returns "null" for an unsaved instance and the id's digits after persist.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument fails instanceof and yields false before the cast on the next line can
		// run.
		if (!(other instanceof RemetenteDestinatarioFrete))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		RemetenteDestinatarioFrete castOther = (RemetenteDestinatarioFrete) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// If either id is unset, only the same object counts as equal.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Every unsaved instance gets the same hash, and the hash changes when the id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Root JPA entity for table EVENTO_NFE in a joined-inheritance hierarchy, holding the columns
 * shared by the whole hierarchy: the LoteEventosNFe batch, the NotaFiscalPropria and a textual
 * sequence number. Subclass tables join back on the shared primary key, so one id from
 * GEN_EVENTO_NFE identifies the row in both tables. Mapping on the getters gives property access
 * throughout. Because equals tests instanceof EventoNFe, a base instance and a subclass instance
 * with the same id compare equal.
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
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * An NF-e event; each kind of event (cancellation, correction letter, EPEC, recipient manifest) is a subclass with its own table.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "EVENTO_NFE")
@DinamycReportClass(name = "Evento NFe")
@QueryClassFinder(name = "Evento NFe")
public class EventoNFe implements Serializable {

	private Long identificador;
	private LoteEventosNFe loteEventos;
	private NotaFiscalPropria notaFiscalPropria;
	private String numSeqEvento;

	/**
	 * Assigned once for the whole hierarchy from GEN_EVENTO_NFE; subclasses inherit this id
	 * mapping instead of declaring their own.
	 */
	@Id
	@Column(name = "ID_EVENTO_NFE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_EVENTO_NFE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy link to the batch, so several events can share one LoteEventosNFe.
	 */
	@ManyToOne(targetEntity = LoteEventosNFe.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LOTE_EVENTOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "loteEventos.identificador", name = "Lote Eventos") })
	@DinamycReportMethods(name = "Lote Eventos")
	public LoteEventosNFe getLoteEventos() {
		return loteEventos;
	}

	public void setLoteEventos(LoteEventosNFe loteEventos) {
		this.loteEventos = loteEventos;
	}

	/**
	 * Lazy link, so many events may reference the same NotaFiscalPropria.
	 */
	@ManyToOne(targetEntity = NotaFiscalPropria.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaFiscalPropria.identificador", name = "Nota Fiscal Propria") })
	@DinamycReportMethods(name = "Nota Fiscal Propria")
	public NotaFiscalPropria getNotaFiscalPropria() {
		return notaFiscalPropria;
	}

	public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
		this.notaFiscalPropria = notaFiscalPropria;
	}

	/**
	 * Stored as a String of at most 10 characters, so ordering by this column is textual, e.g.
	 * "10" sorts before "2".
	 */
	@Column(name = "NUM_SEQ_EVENTO", length = 10)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numSeqEvento", name = "Num Seq Evento") })
	@DinamycReportMethods(name = "Num Seq Evento")
	public String getNumSeqEvento() {
		return numSeqEvento;
	}

	public void setNumSeqEvento(String numSeqEvento) {
		this.numSeqEvento = numSeqEvento;
	}

	/**
	 * Prints the id only, for subclasses too, unless they override it.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Because instanceof accepts any subclass, two events of different subtypes with the same
		// id compare equal.
		if (!(other instanceof EventoNFe))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		EventoNFe castOther = (EventoNFe) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}

/*
 * Maps EVT_NFE_EPEC as a subclass table of EventoNFe that adds a protocol timestamp and a protocol
 * number to the inherited columns. Its key column ID_EVT_NFE_EPEC joins each row to the parent
 * EventoNFe row. The id read by equals, hashCode and toString comes from that parent class.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "EVT_NFE_EPEC")
@DinamycReportClass(name = "Evt NFe Epec")
@QueryClassFinder(name = "Evt NFe Epec")
@PrimaryKeyJoinColumn(name = "ID_EVT_NFE_EPEC")
public class EvtNFeEpec extends EventoNFe {

	private Date dataHoraProt;
	private Integer nrProtocolo;

	/**
	 * TemporalType.TIMESTAMP keeps both the date and the time of day, unlike a DATE mapping.
	 */
	@Column(name = "DATA_HORA_PROT")
	@Temporal(TemporalType.TIMESTAMP)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataHoraProt", name = "Data Hora Prot") })
	@DinamycReportMethods(name = "Data Hora Prot")
	public Date getDataHoraProt() {
		return dataHoraProt;
	}

	public void setDataHoraProt(Date dataHoraProt) {
		this.dataHoraProt = dataHoraProt;
	}

	/**
	 * An Integer wrapper, so a missing protocol number loads as null. Values above
	 * Integer.MAX_VALUE cannot be held in this field.
	 */
	@Column(name = "NR_PROTOCOLO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrProtocolo", name = "Nr Protocolo") })
	@DinamycReportMethods(name = "Nr Protocolo")
	public Integer getNrProtocolo() {
		return nrProtocolo;
	}

	public void setNrProtocolo(Integer nrProtocolo) {
		this.nrProtocolo = nrProtocolo;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Only this exact subclass passes, so a plain EventoNFe with an equal id is never equal
		// here.
		if (!(other instanceof EvtNFeEpec))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		EvtNFeEpec castOther = (EvtNFeEpec) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// If either id is null, the result falls to EventoNFe's equals.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Uses the inherited id alone; the value changes once that id is set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
